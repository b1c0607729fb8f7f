package com.prireno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.worker.WorkerMainActivity;

import org.json.JSONObject;
import org.junit.Test;

/** W1 to W10: the worker's home screen. */
public class WorkerHomeTest extends HomeTestBase {

    @Test
    public void dashboardShowsTheServersFigures() {
        JSONObject foreman = member("FOREMAN", "王工长");
        JSONObject worker = member("WORKER", "张三");
        int site = project(foreman, "阳光花园");
        join(foreman, worker, site);
        sign(worker, site);

        WorkerMainActivity home = (WorkerMainActivity) home(worker);
        waitLoaded("needProjectLoad");
        reenter();
        waitUntil(() -> "1".equals(text(R.id.works_numbers)), "the synced user info");
        assertEquals("阳光花园", titleBar().getCenterTitle().getText().toString());
        assertEquals("张三", ((TextView) home.findViewById(R.id.userName)).getText().toString());
        assertEquals("5星", text(R.id.my_info_level));
        assertEquals("10", text(R.id.personal_total_point));
        assertEquals("100%", text(R.id.points_number));
        assertEquals("1", text(R.id.months_numbers));
        assertEquals("0.00", text(R.id.wallet_balance));
        assertEquals("下班", text(R.id.bt_sign));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_gallery).getVisibility());
        assertEquals(site, AppUtils.getApp().getProjectId().intValue());
    }
}
