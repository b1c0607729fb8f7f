/*
 * Pager guide with a single image. initViews builds one page and one indicator dot for each entry
 * in guideImages and gives the pages to ListPagerAdapter. It listens for page changes to move the
 * highlighted dot and to show the enter button on the last page. The enter button shows a loading
 * view and posts msgEnterAgreement to GuideHandler, which opens ActAgreement a second later. The
 * same handler ends the two-press back exit through msgResetExit, so both message values must
 * match the cases in GuideHandler.
 */
package com.prireno.welcome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.ImageUtils;

import java.util.ArrayList;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private Context context;
    /**
     * Drawable ids, one for each page; the array's length also sets the size of indicators.
     */
    private int[] guideImages;
    private Button startButton;
    private PagerAdapter pagerAdapter;
    private LinearLayout.LayoutParams indicatorParams;
    /**
     * Holds the page ImageViews in the same order as guideImages; onDestroy recycles them.
     */
    private ArrayList pageViews;
    private ImageView[] indicators = null;
    /**
     * 0x1001 is 4097 and 0x1002 is 4098, the numbers GuideHandler switches on.
     */
    private final int msgEnterAgreement = 0x1001;
    private final int msgResetExit = 0x1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        context = this;
        // There is only one image, so page 0 is also the last page.
        guideImages = new int[] { R.drawable.bg_store };
        AppUtils.getApp().addActivity(this);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // true asks ViewPager to draw the pages in reverse order while this transformer animates
        // them.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        startButton = (Button) findViewById(R.id.enterButton);
        startButton.setOnClickListener(this);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
        pageViews = new ArrayList();
        indicators = new ImageView[guideImages.length];
        indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every dot shares this one params object, with equal left and right margins.
        indicatorParams.setMargins((int) getResources().getDimension(R.dimen.layout_margin_micro), 0, (int) getResources().getDimension(R.dimen.layout_margin_micro), 0);
        for (int i = 0; i < guideImages.length; i++) {
            ImageView pageView = new ImageView(context);
            pageView.setBackgroundResource((guideImages[i]));
            pageViews.add(pageView);
            this.indicators[i] = new ImageView(context);
            this.indicators[i].setLayoutParams(indicatorParams);
            this.indicators[i].setImageResource(R.drawable.non_ic);
            // The first dot starts highlighted to match the pager's first page, index 0.
            if (i == 0) {
                this.indicators[i].setImageResource(R.drawable.ic);
            }
            indicatorLayout.addView(this.indicators[i]);
        }

        pagerAdapter = new ListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dots are released before the page views are recycled. hideLoading covers the case
        // where the activity is destroyed while the loading view from onClick is still showing.
        for (int i = 0; i < this.indicators.length; i++) {
            ImageUtils.releaseImage(this.indicators[i]);
        }
        AppUtils.hideLoading();
        ImageUtils.recycleViews(this.pageViews);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterButton:
                // The loading view is requested for 2000 ms, while the switch to ActAgreement
                // fires after 1000 ms.
                AppUtils.showLoading(GuideActivity.this, 2000);
                exitHandler.sendEmptyMessageDelayed(msgEnterAgreement, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With one image in guideImages, last is 0.
        int last = this.indicators.length - 1;
        if (position == last) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
        // The selected dot is highlighted first, then every other dot is dimmed; the layout params
        // are applied to each dot again along the way.
        this.indicators[position].setImageResource(R.drawable.ic);
        for (int i = 0; i < this.indicators.length; i++) {
            this.indicators[i].setLayoutParams(indicatorParams);
            if (position != i) {
                this.indicators[i].setImageResource(R.drawable.non_ic);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();// exit

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These are instance fields, so they are set when the object is built, even though onClick
     * above already uses exitHandler.
     */
    boolean isExitPending = false;
    Handler exitHandler = new GuideHandler(this);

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
