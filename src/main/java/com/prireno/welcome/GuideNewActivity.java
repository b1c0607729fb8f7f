/*
 * Five-page parallax guide that SplashNavigator opens on a first run. onCreate lists the page
 * layouts, builds one indicator dot for each, and hands both to ParallaxContainer with looping
 * turned off. The start button's GuideNewStartClickListener acts only on the last page and posts
 * 4097 to GuideNewHandler, which opens ActAgreement. Back presses go through exitApp, and
 * GuideNewHandler clears isExitPending when it gets 4098.
 */
package com.prireno.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.welcome.guide.ParallaxContainer;

import java.util.ArrayList;
import java.util.List;

public class GuideNewActivity extends Activity {
    private LinearLayout indicatorLayout;
    private LinearLayout.LayoutParams indicatorParams;
    private Button startButton;
    private ImageView[] indicators = null;
    ParallaxContainer parallaxContainer;
    /**
     * Layout ids, not drawables; the click listener compares the pager position to size() - 1.
     */
    List guideImageIds = new ArrayList();
    /**
     * 0x1001 is 4097 and 0x1002 is 4098, the values GuideNewHandler handles; the click listener
     * posts the number 4097 directly.
     */
    private final int msgEnterAgreement = 0x1001;
    private final int msgResetExit = 0x1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_new);
        AppUtils.getApp().addActivity(this);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
        // The dots get a fixed square size from layout_tiny, plus the micro margin on both sides.
        indicatorParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.layout_tiny), (int) getResources().getDimension(
                R.dimen.layout_tiny));
        indicatorParams.setMargins((int) getResources().getDimension(R.dimen.layout_margin_micro), 0, (int) getResources().getDimension(R.dimen.layout_margin_micro), 0);
        guideImageIds.add(R.layout.main_view01);
        guideImageIds.add(R.layout.main_view02);
        guideImageIds.add(R.layout.main_view03);
        guideImageIds.add(R.layout.main_view_04);
        guideImageIds.add(R.layout.main_view_05);
        // Sized from the list after all five ids are added, so there is one dot per page.
        indicators = new ImageView[guideImageIds.size()];
        for (int i = 0; i < guideImageIds.size(); i++) {
            indicators[i] = new ImageView(this);
            indicators[i].setLayoutParams(indicatorParams);
            indicators[i].setImageResource(R.drawable.ic);
            // The first dot starts with non_ic and the rest with ic.
            if (i == 0) {
                indicators[i].setImageResource(R.drawable.non_ic);
            }
            indicatorLayout.addView(indicators[i]);
        }
        parallaxContainer = (ParallaxContainer) findViewById(R.id.parallaxContainer);
        // The container setup is skipped when the layout has no parallaxContainer view.
        if (parallaxContainer != null) {
            parallaxContainer.setIndicators(indicatorParams, indicators);
            parallaxContainer.setLooping(false);
            parallaxContainer.setUp(getLayoutInflater(), guideImageIds);
        }
        startButton = (Button) findViewById(R.id.enterBtn);
        startButton.setOnClickListener(new GuideNewStartClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the loading view that the start button may have left showing.
        AppUtils.hideLoading();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();// exit
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    boolean isExitPending = false;
    Handler exitHandler = new GuideNewHandler(this);

    /**
     * 防误操作方法，用于双击退出程序
     * */
    public void exitApp() {

        if (!isExitPending) {
            isExitPending = true;
            AppUtils.getApp().showToast("再按一次退出程序");

            // 利用handler延迟发送更改状态信息
            exitHandler.sendEmptyMessageDelayed(msgResetExit, 2000);

        } else {

            AppUtils.getApp().exitApp();

        }
    }
}
