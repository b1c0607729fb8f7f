/*
 * Hosts the notification pages in a ViewPager with a row of tab views: messages at page 0,
 * published notices at page 1 for non-WORKER users only, and system notices last (page 2, or page
 * 1 for WORKER users). selectTab restyles tabs and title for a page and is called both from tab
 * taps and from swipes via onPageSelected. The unread total is fetched on each resume until
 * MsgTotalCallback clears needRefreshTotal. MainTitleBarListener and selectState drive the message
 * page's select mode, which back or a page change leaves.
 */
package com.prireno.function.menu.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.quasavex.frame.KFragmentActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.function.menu.mywallet.adapter.FragmentTabAdapter;
import com.prireno.function.menu.notification.list.NotificationListFragment;
import com.prireno.function.menu.notification.list.SystemNotificationListFragment;
import com.prireno.function.menu.notification.list.NotificationPublishFragment;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class NotifactionMainAct extends KFragmentActivity implements OnPageChangeListener,OnFinishListener {
	
	private Bundle bundleArgs;
	boolean needRefreshTotal;
	
	@Override
	protected int getLayoutId() {
		return R.layout.sw_menu_notification_main;
	}
	
	public SWTitleBar titleBar;
	public LinearLayout bottomBar;
	
	@Override
	protected void onInitData(Bundle savedInstanceState) {
		JPushInterface.clearAllNotifications(this);
		needRefreshTotal = true;
		isNormalMode = true;
		// The optional "bundle" extra picks the opening page through "currFrgPage" and is passed
		// on to the system fragment; Bundle.getInt gives 0 when the key is absent, which opens the
		// messages page.
		bundleArgs = getIntent().getBundleExtra("bundle");
		if(bundleArgs != null){
			currentPage = bundleArgs.getInt("currFrgPage");
		}
		bottomBar = (LinearLayout)findView(R.id.sw_bottombar);
		titleBar = (SWTitleBar) findView(R.id.sw_title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.sw_msg_myorder));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setRightListener(new MainTitleBarListener(this));
		tabTwoLayout = (FrameLayout)findView(R.id.sw_tab_two_layout);
		tabOneView = (TextView) findView(R.id.sw_tab_one);
		tabTwoView = (TextView) findView(R.id.sw_tab_two);
		tabThreeView = (TextView) findView(R.id.sw_tab_three);
		unreadCountView = (TextView)findView(R.id.sw_unread_counttexview);
		viewPager = (ViewPager)findViewById(R.id.sw_viewpager);
		
		// WORKER users have no published-notices page, so the opening page is forced to 1, their
		// system page, and the second tab view is hidden.
		if (AppUtils.getApp().getUserType().equals("WORKER")) {
			currentPage = 1;
			tabTwoView.setVisibility(View.GONE);
		}
		
		// TabClickListener ignores taps on the view whose id equals selectedTabId while its page
		// shows, so this must name the view of the opening page.
		if (currentPage == 0) {
			selectedTabId = R.id.sw_tab_one;
		}else if(currentPage == (AppUtils.getApp().getUserType().equals("WORKER") ? 1 : 2)){
			selectedTabId = R.id.sw_tab_two_layout;
		}else{
			if (!AppUtils.getApp().getUserType().equals("WORKER")) {
				selectedTabId = R.id.sw_tab_two;
			}
		}

        
		// selectTab can run before the fragments and pager exist because it only styles views;
		// setupViewPager needs initFragments to have filled the fragment list first.
		selectTab(currentPage);
		initFragments();
		
	
        setupViewPager();
	}
	
	
	/**
	 * Applies the title and highlight for page index after resetting all tabs. Index 1 means the
	 * system page for WORKER users and the published page otherwise, and an index outside 0 to 2
	 * changes nothing. The right title-bar text, which toggles select mode, is shown only on page
	 * 0.
	 */
	final void selectTab(int index){
		switch (index) {
		case 0:
			resetTabs();
			titleBar.setCenterTitle(resources.getString(R.string.sw_msg_normal));
			titleBar.setRightTextVisibility(View.VISIBLE);
			tabOneView.setBackgroundColor(resources.getColor(R.color.tab_text_current));
			tabOneView.setTextColor(resources.getColor(R.color.text_main));
			break;
		case 1:
			titleBar.setRightTextVisibility(View.GONE);
			if (AppUtils.getApp().getUserType().equals("WORKER")) {
				resetTabs();
				titleBar.setCenterTitle(resources.getString(R.string.sw_msg_system));
				tabTwoLayout.setBackgroundColor(resources.getColor(R.color.tab_text_current));
				tabThreeView.setTextColor(resources.getColor(R.color.text_main));
			}else{
				resetTabs();
				titleBar.setCenterTitle(resources.getString(R.string.sw_msg_myorder));
				tabTwoView.setBackgroundColor(resources.getColor(R.color.tab_text_current));
				tabTwoView.setTextColor(resources.getColor(R.color.text_main));
			}
			break;
		case 2:
			titleBar.setRightTextVisibility(View.GONE);
			resetTabs();
			titleBar.setCenterTitle(resources.getString(R.string.sw_msg_system));
			tabTwoLayout.setBackgroundColor(resources.getColor(R.color.tab_text_current));
			tabThreeView.setTextColor(resources.getColor(R.color.text_main));
			break;
		}
	}
    
    private void initFragments(){
    	if(fragments == null){
    		fragments = new ArrayList();
    	}
    	fragments.clear();
    	if(messageFragment == null){
    		messageFragment = new NotificationListFragment();
    	}if(orderFragment == null){
    		orderFragment = new NotificationPublishFragment();
    	}if(systemFragment == null){
    		systemFragment = new SystemNotificationListFragment();
    	}
    	
    	if(bundleArgs != null){
    		systemFragment.setArguments(bundleArgs);
    	}
    	fragments.add(messageFragment);
    	if (!AppUtils.getApp().getUserType().equals("WORKER")) {
    		fragments.add(orderFragment);
		}
    	fragments.add(systemFragment);
    }


	
	private void setupViewPager(){
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// The current item is set before the page listener is attached, so the opening page does
		// not go through onPageSelected.
		viewPager.setCurrentItem(currentPage);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void onViewReady() {
		// tabThreeView gets no listener of its own; tabTwoLayout is the tap target for the system
		// page.
		tabOneView.setOnClickListener(tabClickListener);
		tabTwoView.setOnClickListener(tabClickListener);
		tabTwoLayout.setOnClickListener(tabClickListener);
	}
	
	/**
	 * Built during construction, before any views exist; it only touches views and pager when a
	 * tab is tapped.
	 */
	private TabClickListener tabClickListener = new TabClickListener(this);
	
	public void resetTabs() {
		tabOneView.setBackgroundResource(R.drawable.custom_tab_background_color_gesture);
		tabTwoView.setBackgroundResource(R.drawable.custom_tab_background_color_gesture);
		tabTwoLayout.setBackgroundResource(R.drawable.custom_tab_background_color_gesture);

		tabOneView.setTextColor(resources.getColor(R.color.tab_text_gesture));
		tabTwoView.setTextColor(resources.getColor(R.color.tab_text_gesture));
		tabThreeView.setTextColor(resources.getColor(R.color.tab_text_gesture));
	}
	
	/**
	 * Posts the project id; on success MsgTotalCallback updates unreadCountView and clears
	 * needRefreshTotal.
	 */
	public void loadMsgTotal(){
		HttpHelper.post("front/superworker/SwMsgRecordAPI/getMsgTotal.do", 
				new MsgTotalCallback(this,this), "proid", AppUtils.getApp().getProjectId().toString());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

	}

	private List fragments;
	FragmentTabAdapter pagerAdapter;
	ViewPager viewPager;
	private TextView tabOneView;
	private TextView tabTwoView;
	private TextView tabThreeView;
	private FrameLayout tabTwoLayout;
	/**
	 * Opening page when no bundle says otherwise: the published page for non-WORKER users, which
	 * onInitData turns into the system page for WORKER users.
	 */
	private int currentPage = 1;
	/**
	 * Id of the tab view last chosen; TabClickListener compares it with the tapped view to skip
	 * repeat taps.
	 */
	int selectedTabId = R.id.sw_tab_two;
	int selectState = 1;
	TextView unreadCountView;

	boolean isNormalMode;//是否是正常状态模式
	public NotificationListFragment messageFragment;
	public NotificationPublishFragment orderFragment;
	public SystemNotificationListFragment systemFragment;

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}



	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		// For WORKER users, returning to page 0 reloads the first page of 10 messages.
		if (position == 0 && AppUtils.getApp().getUserType().equals("WORKER")) {
			messageFragment.loadMessages(1, 10);
		}
		// Any page change while selecting, and every arrival at page 0, puts the message fragment
		// back in normal mode.
		if(selectState == 2 || position == 0){
			selectState = 1;
			messageFragment.exitSelectMode(false, selectState);
			isNormalMode = true;
		}
	}

	@Override
	public void onFinished() {
		finish();
	}

	/**
	 * msgIds goes out as the listmsgid parameter; DeleteMessagesCallback then reloads the messages
	 * from page 1.
	 */
	public void deleteRecords(String msgIds){
		HttpHelper.post("front/superworker/SwMsgRecordAPI/delMsgRecords.do", 
				new DeleteMessagesCallback(this,this),
				"listmsgid",msgIds);
	}
	
	@Override
	public void onBackPressed() {
		// While selecting, back leaves select mode instead of closing the screen.
		if(selectState == 2){
			selectState = 1;
			messageFragment.exitSelectMode(false, selectState);
			isNormalMode = true;
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (needRefreshTotal) {
			loadMsgTotal();
		}
	}
}
