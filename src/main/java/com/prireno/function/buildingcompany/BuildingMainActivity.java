/*
 * Main screen for a building-company user. It shows a header with profile, star level and money
 * figures, a banner gallery, a project chooser in the title bar, and a sliding left menu.
 * onInitData binds the views and builds the menu, and onViewReady hands events to the small
 * listener classes in this package. onResume decides which server loads to run, based on the need*
 * flags and skipNextResume. The HttpHelper callbacks receive this activity and write their results
 * back into its package-visible fields, such as adEntities, bannerUrls, wifiInfo and
 * needBannerLoad.
 */
package com.prireno.function.buildingcompany;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.activity.ActivitySelectImage;
import com.prireno.common.model.entity.ProjectRegion;
import com.prireno.common.model.entity.UserInfo;
import com.prireno.common.model.entity.WifiEntity;
import com.prireno.common.slidingmenu.lib.SlidingMenu;
import com.prireno.common.utils.DisplayUtils;
import com.prireno.common.utils.ImageUtils;
import com.prireno.common.utils.WifiUtils;
import com.prireno.common.view.adapter.IconAdapter;
import com.prireno.common.view.adapter.model.MenuItem;
import com.prireno.common.view.component.advertisment.MyAdGallery;
import com.prireno.function.menu.clocknum.MapClockPeopleNumAct;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BuildingMainActivity extends KActivity implements
		View.OnClickListener, OnFinishListener {

	private SlidingMenu slidingMenu;
	public SWTitleBar titleBar;
	private MyAdGallery adGallery;
	private LinearLayout adContainer;
	private ImageView avatar, topStar1, topStar2, topStar3, topStar4, topStar5;
	private TextView nameView, roleView, levelView, accountView, projectView;
	TextView phoneView, withdrawView;
	private ImageView menuAvatar, menuStar1, menuStar2, menuStar3, menuStar4,
			menuStar5;
	private TextView menuNameView, menuRoleView,servicePhoneView,addressView,departmentView;

	private TextView menuLevelView;
	private LinearLayout clockLayout, projectLayout, contactsLayout;

	/**
	 * Banner objects in the same order as bannerUrls, so a gallery position selects the matching
	 * entity in AdClickListener.
	 */
	List adEntities = new ArrayList();
	private Button walletButton;

	public ListView menuListView;
	public List menuItems;
	IconAdapter menuAdapter;
	/** 功能标志：为 false 时从服务器同步用户数据，否则直接显示本地用户数据 */
	boolean needUserSync;
	/** 功能标志：进行企业帐户信息查询 */
	boolean needAccountSearch;
	/** 功能标志：进行Banner广告的加载 */
	boolean needBannerLoad;
	/** 功能标志：进行项目列表的加载 */
	boolean needProjectLoad;

	/**
	 * Id of the last view handled by onClick. A second tap on the same id is ignored until
	 * onResume resets this to 0, so a double tap cannot open the same screen twice.
	 */
	private int lastClickedId;
	/**
	 * Local drawables passed to adGallery.start together with the downloaded banner URLs.
	 */
	private int[] adImages = new int[] { R.drawable.advertisment2, };
	/** 选择头像返回时跳过一次 onResume 中的刷新 */
	private boolean skipNextResume;
	/** 推荐Wifi的接入点 */
	WifiEntity wifiInfo = null;
	/** Wifi工具类 */
	WifiUtils wifiHelper = null;
	/** Wifi的SSID */
	String wifiSsid;
	/** 交易记录菜单项的位置 */
	int defaultMenuIndex;
	private UserInfo userInfo = null;
	/**
	 * bannerUrls stays null until the first banner response creates it, which is why showAdGallery
	 * checks for null.
	 */
	List bannerUrls, projectNames = null, projectList = null;
	/**
	 * Star count from 1 to 5 drives the star images; 0 and any other value show all stars grey.
	 */
	private int userLevel = 0;
	/**
	 * Armed by the first back press and cleared by ExitHandler two seconds later; a back press
	 * while it is true exits the app.
	 */
	boolean exitPending = false;
	Handler exitHandler = new ExitHandler(this);

	/**
	 * 配置滑动菜单
	 */
	private void setupSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu
				.setShadowWidthRes(com.prireno.R.dimen.shadow_width);
		slidingMenu
				.setShadowDrawable(com.prireno.R.drawable.slidingmenu_shadow);
		slidingMenu
				.setBehindOffsetRes(com.prireno.R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.activity_menu);
		slidingMenu.setMode(SlidingMenu.LEFT);

		// Menu width is 80% of the screen width, truncated to int: a 1080 px screen gives an 864
		// px menu.
		final long width = DisplayUtils.getScreenWidth(this
				.getApplicationContext());
		slidingMenu.setBehindWidth((int) (width * 0.8));
	}

	/**
	 * 配置侧滑菜单每个节点
	 */
	private void initMenu() {
		menuStar1 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.menu_star1);
		menuStar2 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.menu_star2);
		menuStar3 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.menu_star3);
		menuStar4 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.menu_star4);
		menuStar5 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.menu_star5);
		menuAvatar = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.menu_useravatar);
		menuNameView = (TextView) slidingMenu.getMenu().findViewById(
				R.id.menu_username);
		menuRoleView = (TextView) slidingMenu.getMenu().findViewById(
				R.id.menu_userrole);
		menuLevelView = (TextView) slidingMenu.getMenu().findViewById(
				R.id.menu_usergrade);
		menuListView = (ListView) slidingMenu.getMenu().findViewById(
				R.id.menu_list);
		servicePhoneView = (TextView) slidingMenu.getMenu().findViewById(
				R.id.menu_custom_hotline_content);

		// The order of these items fixes the positions that MenuItemClickListener switches on: 0
		// personal data, 1 project, 2 wallet, 3 phone recharge, 4 trade records, 5 settings.
		menuItems = new ArrayList();

		menuItems.add(new MenuItem(R.drawable.persenter_icon_unchecked, resources.getString(R.string.personal_data)));
		menuItems.add(new MenuItem(R.drawable.project_man,resources.getString(R.string.project_fillow)));
		menuItems.add(new MenuItem(R.drawable.wallet_icon,resources.getString(R.string.worker_purse)));
		menuItems.add(new MenuItem(R.drawable.traffic,resources.getString(R.string.charge_phone_bill)));
		menuItems.add(new MenuItem(R.drawable.trade,resources.getString(R.string.record_sublist_trade)));
		menuItems.add(new MenuItem(R.drawable.setting_icon,resources.getString(R.string.user_setting)));
		
		
		menuAdapter = new IconAdapter(this,menuItems);
		menuListView.setAdapter(menuAdapter);

		// Finds the trade-record item by comparing titles case-insensitively; with the list above
		// it yields 4. If no title matches, defaultMenuIndex keeps its default of 0.
		for (Iterator iterator = menuItems.iterator(); iterator.hasNext();) {
			MenuItem item = (MenuItem) iterator.next();
			if (item.getTitle().equalsIgnoreCase(
					resources.getString(R.string.record_sublist_trade))) {
				defaultMenuIndex = menuItems.indexOf(item);
				break;
			}
		}
	}

	/**
	 * 更新顶部的星等级显示
	 */
	private void updateTopStars() {
		// Each star's old image is released before a new resource is set. Level n lights the first
		// n stars; for example, level 3 gives three real stars and two grey ones.
		ImageUtils.releaseImage(topStar1);
		ImageUtils.releaseImage(topStar2);
		ImageUtils.releaseImage(topStar3);
		ImageUtils.releaseImage(topStar4);
		ImageUtils.releaseImage(topStar5);
		if (userLevel == 1) {
			topStar1.setImageResource(R.drawable.star_real);
			topStar2.setImageResource(R.drawable.star_grey);
			topStar3.setImageResource(R.drawable.star_grey);
			topStar4.setImageResource(R.drawable.star_grey);
			topStar5.setImageResource(R.drawable.star_grey);
		} else if (userLevel == 2) {
			topStar1.setImageResource(R.drawable.star_real);
			topStar2.setImageResource(R.drawable.star_real);
			topStar3.setImageResource(R.drawable.star_grey);
			topStar4.setImageResource(R.drawable.star_grey);
			topStar5.setImageResource(R.drawable.star_grey);
		} else if (userLevel == 3) {
			topStar1.setImageResource(R.drawable.star_real);
			topStar2.setImageResource(R.drawable.star_real);
			topStar3.setImageResource(R.drawable.star_real);
			topStar4.setImageResource(R.drawable.star_grey);
			topStar5.setImageResource(R.drawable.star_grey);
		} else if (userLevel == 4) {
			topStar1.setImageResource(R.drawable.star_real);
			topStar2.setImageResource(R.drawable.star_real);
			topStar3.setImageResource(R.drawable.star_real);
			topStar4.setImageResource(R.drawable.star_real);
			topStar5.setImageResource(R.drawable.star_grey);
		} else if (userLevel == 5) {
			topStar1.setImageResource(R.drawable.star_real);
			topStar2.setImageResource(R.drawable.star_real);
			topStar3.setImageResource(R.drawable.star_real);
			topStar4.setImageResource(R.drawable.star_real);
			topStar5.setImageResource(R.drawable.star_real);
		} else {
			topStar1.setImageResource(R.drawable.star_grey);
			topStar2.setImageResource(R.drawable.star_grey);
			topStar3.setImageResource(R.drawable.star_grey);
			topStar4.setImageResource(R.drawable.star_grey);
			topStar5.setImageResource(R.drawable.star_grey);
		}
	}
	
	
	/**
	 * 更新左侧侧滑菜单的星等级显示
	 */
	private void updateMenuStars() {
		// Same mapping as updateTopStars, but applied to the five stars in the sliding menu
		// header.
		ImageUtils.releaseImage(menuStar1);
		ImageUtils.releaseImage(menuStar2);
		ImageUtils.releaseImage(menuStar3);
		ImageUtils.releaseImage(menuStar4);
		ImageUtils.releaseImage(menuStar5);
		if (userLevel == 1) {
			menuStar1.setImageResource(R.drawable.star_real);
			menuStar2.setImageResource(R.drawable.star_grey);
			menuStar3.setImageResource(R.drawable.star_grey);
			menuStar4.setImageResource(R.drawable.star_grey);
			menuStar5.setImageResource(R.drawable.star_grey);
		} else if (userLevel == 2) {
			menuStar1.setImageResource(R.drawable.star_real);
			menuStar2.setImageResource(R.drawable.star_real);
			menuStar3.setImageResource(R.drawable.star_grey);
			menuStar4.setImageResource(R.drawable.star_grey);
			menuStar5.setImageResource(R.drawable.star_grey);
		} else if (userLevel == 3) {
			menuStar1.setImageResource(R.drawable.star_real);
			menuStar2.setImageResource(R.drawable.star_real);
			menuStar3.setImageResource(R.drawable.star_real);
			menuStar4.setImageResource(R.drawable.star_grey);
			menuStar5.setImageResource(R.drawable.star_grey);
		} else if (userLevel == 4) {
			menuStar1.setImageResource(R.drawable.star_real);
			menuStar2.setImageResource(R.drawable.star_real);
			menuStar3.setImageResource(R.drawable.star_real);
			menuStar4.setImageResource(R.drawable.star_real);
			menuStar5.setImageResource(R.drawable.star_grey);
		} else if (userLevel == 5) {
			menuStar1.setImageResource(R.drawable.star_real);
			menuStar2.setImageResource(R.drawable.star_real);
			menuStar3.setImageResource(R.drawable.star_real);
			menuStar4.setImageResource(R.drawable.star_real);
			menuStar5.setImageResource(R.drawable.star_real);
		} else {
			menuStar1.setImageResource(R.drawable.star_grey);
			menuStar2.setImageResource(R.drawable.star_grey);
			menuStar3.setImageResource(R.drawable.star_grey);
			menuStar4.setImageResource(R.drawable.star_grey);
			menuStar5.setImageResource(R.drawable.star_grey);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_buildingmain;
	}

	@Override
	protected void onViewReady() {

		// The views used here are only assigned in onInitData, so that method must already have
		// run or these calls throw.
		walletButton.setOnClickListener(this);
		clockLayout.setOnClickListener(this);
		projectLayout.setOnClickListener(this);
		contactsLayout.setOnClickListener(this);
		addressView.setOnClickListener(this);
		avatar.setOnClickListener(this);
		menuAvatar.setOnClickListener(this);
		servicePhoneView.setOnClickListener(this);

		// 广告栏点击监听
		adGallery.setOnAdClickListener(new AdClickListener(this));
		// 标题栏的项目选择监听
		titleBar.setMenuListener(new ProjectChooserListener(this));
		
		// 侧滑按钮监听
		menuListView.setOnItemClickListener(new MenuItemClickListener(this));

	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {

		// A fresh screen starts with every load enabled and with no resume skipped.
		skipNextResume = false;
		needAccountSearch = true;
		needUserSync = true;
		needBannerLoad = true;
		needProjectLoad = true;

		titleBar = (SWTitleBar) findView(R.id.title_above);
		titleBar.setLeftIcon(R.drawable.icon_left);
		titleBar.setTextColor(resources.getColor(R.color.color_top_font));
		titleBar.setRightIcon(R.drawable.topmenutriangle);

		adGallery = (MyAdGallery) findViewById(R.id.ad_container);
		adContainer = (LinearLayout) findViewById(R.id.ad_container_layout);

		avatar = (ImageView) findView(R.id.userimg);
		topStar1 = (ImageView) findView(R.id.star1);
		topStar2 = (ImageView) findView(R.id.star2);
		topStar3 = (ImageView) findView(R.id.star3);
		topStar4 = (ImageView) findView(R.id.star4);
		topStar5 = (ImageView) findView(R.id.star5);
		
		nameView = (TextView) findView(R.id.username);
		roleView = (TextView) findView(R.id.userrole);
		levelView = (TextView) findView(R.id.usergrade);
		accountView = (TextView) findView(R.id.team_count);
		addressView = (TextView) findView(R.id.team_leader_address_content);
		departmentView = (TextView) findView(R.id.team_leader_department_content);
		projectView = (TextView) findView(R.id.projectproceeding_count);
		phoneView = (TextView) findView(R.id.team_phone);
		withdrawView = (TextView) findView(R.id.withdrawtotal);
		walletButton = (Button) findView(R.id.walletbtn);

		clockLayout = (LinearLayout) findView(R.id.linearlayout_between_team_member_and_location);
		projectLayout = (LinearLayout) findView(R.id.linearlayout_between_project_follow_and_communicate);
		contactsLayout = (LinearLayout) findView(R.id.linearlayout_between_team_leader_el_and_worker_purse);

		// Must come before initMenu, because initMenu looks its views up in slidingMenu.getMenu(),
		// which exists only after setMenu.
		setupSlidingMenu();

		initMenu();

	}

	// ////////////////////////////////////////////////////
	// /////////////////// 服务器同步 //////////////////////
	// ////////////////////////////////////////////////////

	/**
	 * 加载推荐Wifi信息与广告数据
	 */
	private void loadBanner() {
		// Sends the user type and the current project id. UserTypeBannerCallback then fills
		// adEntities, bannerUrls and wifiInfo, clears needBannerLoad and shows the gallery.
		final ApiRequestParams params = new ApiRequestParams();
		params.addParam("usertype", AppUtils.getApp().getUserType()); // 角色类型
		params.addParam("proid", AppUtils.getApp().getProjectId()); // 加入项目Id
		HttpHelper
				.post("front/superworker/SwBannerAPI/getUserTypeBanner.do", new UserTypeBannerCallback(
						BuildingMainActivity.this, this), params);
	}

	/**
	 * 加载所有项目信息表
	 */
	private void loadProjectNames() {
		// Sent with no parameters; the reply is handled by MemberListCallback.
		HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getAllProjectName.do",
				new MemberListCallback(BuildingMainActivity.this,
						BuildingMainActivity.this), null);
	}

	/**
	 * 通过服务器与本地数据进行同步
	 */
	private void syncUserInfo() {
		final ApiRequestParams params = new ApiRequestParams();
		// Both version keys are filled from getVersionName.
		params.addParam("version", AppUtils.getApp().getVersionName()); // 系统版本
		params.addParam("versionname", AppUtils.getApp().getVersionName()); // 版本名
		params.addParam("proid", AppUtils.getApp().getProjectId()); // 加入项目Id

		HttpHelper.post("front/superworker/SwMembersAPI/synchroUserInfo.do", new UserInfoSyncCallback(this, this), params);
	}

	/**
	 * 查询账户信息
	 */
	public void searchAccountInfo() {
		HttpHelper.post("front/superworker/SwMembersAPI/searchAccInfo.do", new CompanyInfoCallback(this,
				this), null);
	}

	/**
	 * 加载未读的消息总数
	 */
	public void loadMsgTotal() {
		// The project id is sent as text through toString, so getProjectId must not return null here.
		HttpHelper.post("front/superworker/SwMsgRecordAPI/getMsgTotal.do", new UnreadCountCallback(this, this),
				"proid", AppUtils.getApp().getProjectId().toString());
	}

	// ////////////////////////////////////////////////////
	// /////////////////// 主界面事件 //////////////////////
	// ////////////////////////////////////////////////////

	/**
	 * 处理返回键的操作
	 */
	public void handleBackPress() {
		// Back is pressed twice to exit. The first press arms exitPending and posts an empty
		// message 2000 ms later, and ExitHandler disarms the flag when that message arrives. Only
		// a second press inside that window reaches exitApp.
		if (!exitPending) {
			exitPending = true;
			showToastText("再按一次退出程序");
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			AppUtils.getApp().exitApp();
		}
	}
	
	// ////////////////////////////////////////////////////
	// ///////////////// 侧滑菜单事件 //////////////////////
	// ////////////////////////////////////////////////////
	@Override
	public void onFinished() {
		// Callback from OnFinishListener; it opens the sliding menu.
		slidingMenu.showMenu();
	}

	// ////////////////////////////////////////////////////
	// ///////////////// 生命周期管理 //////////////////////
	// ////////////////////////////////////////////////////

	protected void showUserInfo() {
		// The header is filled from the cached user info. The menu side is filled afterwards by
		// fillMenuHeader, which reads the same userInfo.
		userInfo = AppUtils.getApp().getUserInfo();

		// The unread-message count is requested again every time the header is refreshed.
		loadMsgTotal();

		titleBar.setCenterTitle(userInfo.proName);
		if (!TextUtils.isEmpty(userInfo.headPortrait))
			HttpHelper.displayRoundImage(userInfo.headPortrait, avatar);

		// The label is built from the raw star string even when it is empty. userLevel changes
		// only for a non-empty value, so an empty one keeps the previous level. A non-numeric
		// value makes parseInt throw NumberFormatException.
		levelView.setText(userInfo.attendanceRateStar + "星");
		if (!TextUtils.isEmpty(userInfo.attendanceRateStar))
			userLevel = Integer.parseInt(userInfo.attendanceRateStar);
		updateTopStars();

		nameView.setText(userInfo.realName);
		// The role label is entry 5 of worker_randing_type_list for the ARCHITECTURECOMCEO user
		// type and entry 4 for every other type.
		if (AppUtils.getApp().getUserType().equals("ARCHITECTURECOMCEO"))
			roleView.setText(resources
					.getStringArray(R.array.worker_randing_type_list)[5]);
		else
			roleView.setText(resources
					.getStringArray(R.array.worker_randing_type_list)[4]);
		// projectDays and projectCount are converted with toString, so both must be non-null.
		accountView.setText(userInfo.projectDays.toString());
		projectView.setText(userInfo.projectCount.toString());
		// The money fields go into views named for other data: phoneView shows totalMoney,
		// withdrawView shows withdrawMoney, addressView shows yesIncome, and departmentView shows
		// financeAccMoney. Tapping addressView opens TotalInterestActivity.
		phoneView.setText(userInfo.totalMoney);
		withdrawView.setText(userInfo.withdrawMoney);
		addressView.setText(userInfo.yesIncome);
		departmentView.setText(userInfo.financeAccMoney);

		fillMenuHeader();

	}

	protected void fillMenuHeader() {

		if (!TextUtils.isEmpty(userInfo.headPortrait))
			HttpHelper.displayRoundImage(userInfo.headPortrait, menuAvatar);

		menuLevelView.setText(userInfo.attendanceRateStar + "星");

		menuNameView.setText(userInfo.realName);
		if (AppUtils.getApp().getUserType().equals("ARCHITECTURECOMCEO"))
			menuRoleView.setText(resources
					.getStringArray(R.array.worker_randing_type_list)[5]);
		else
			menuRoleView.setText(resources
					.getStringArray(R.array.worker_randing_type_list)[4]);
		// When serviceHotline is empty, fixed fallback text is shown. Whatever this view holds is
		// the number that the confirm dialog displays and that hideDialog dials.
		servicePhoneView
				.setText(TextUtils.isEmpty(userInfo.serviceHotline) ? "13000000000"
						: userInfo.serviceHotline);

		updateMenuStars();

	}

	@Override
	protected void dismissDialog() {
		super.dismissDialog();
	}

	@Override
	protected void hideDialog() {
		// Each time hideDialog runs, it dials the trimmed text of servicePhoneView after the base
		// dialog is hidden.
		super.hideDialog();
		// 联系客服
		callPhone(servicePhoneView.getText().toString().trim());
	}

	@Override
	protected void onProjectSelected(int item) {
		// item indexes projectList. The loop stops at the first region whose proId equals the
		// proId at that index; for item 2, indexes 0, 1 and 2 are compared in turn. The cached
		// user info then gets that project, and both user data and banners are reloaded. A null or
		// empty list does nothing.
		if (projectList != null && projectList.size() > 0) {
			for (Iterator iterator = projectList.iterator(); iterator.hasNext();) {
				ProjectRegion region = (ProjectRegion) iterator.next();
				if (region.proId.equals(((ProjectRegion) projectList
						.get(item)).proId)) {
					AppUtils.getApp().getUserInfo()
							.setProId(region.proId);
					AppUtils.getApp().getUserInfo()
							.setProName(region.proName);
					// 更新数据
					syncUserInfo();
					// 更新广告
					loadBanner();
					break;
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		if (resultCode == RESULT_OK) {
			if (requestCode == 1000) {
				final String filePath = ActivitySelectImage
						.getRealPathFromUri(this, data.getData());
				if (!TextUtils.isEmpty(filePath)) {

					HttpHelper.displayRoundImage("file://" + filePath,
							menuAvatar);
					HttpHelper.displayRoundImage("file://" + filePath,
							avatar);

					AppUtils.uploadUserImage(activity,filePath, 1, "");

				}
			}
		}

	}

	@Override
	public void onClick(View view) {
		// The switch runs only when the id differs from the last handled one; see lastClickedId.
		if (lastClickedId != view.getId()) {
			switch (view.getId()) {
			case R.id.userimg:
				// Skips the next onResume reload, which would call showUserInfo and replace the
				// freshly picked avatar with the cached headPortrait.
				skipNextResume = true;
				ActivitySelectImage.start(this,
						640, 640, true);
				break;

			case R.id.walletbtn:
				final Bundle bundle = new Bundle();
				bundle.putInt("currpage", 3);
				openActivityWithBundle(WalletMainAct.class, "bundle", bundle);
				break;

			case R.id.linearlayout_between_team_leader_el_and_worker_purse:
				openActivity(ContactsListAct.class);
				break;
			case R.id.linearlayout_between_project_follow_and_communicate:
				openActivity(ProManagerAct.class);
				break;
			case R.id.linearlayout_between_team_member_and_location:
				openActivity(MapClockPeopleNumAct.class);
				break;
			case R.id.team_leader_address_content:
				openActivity(TotalInterestActivity.class);
				break;

			case R.id.menu_useravatar:
				skipNextResume = true;
				ActivitySelectImage.start(this,
						640, 640, true);
				break;
			
			case R.id.menu_custom_hotline_content:
				showConfirmDialog("客服电话\n " + servicePhoneView.getText().toString().trim(),
						"取消", "拨打");
				break;
			}
			// The hotline is never recorded, so its dialog can be opened again without waiting for
			// onResume.
			if (view.getId() != R.id.menu_custom_hotline_content) {
				lastClickedId = view.getId();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Images are released after the base class's own onDestroy.
		releaseImages();
	}

	/**
	 * 释放图片资源
	 */
	private void releaseImages() {
		ImageUtils.releaseImage(avatar);
		ImageUtils.releaseImage(topStar1);
		ImageUtils.releaseImage(topStar2);
		ImageUtils.releaseImage(topStar3);
		ImageUtils.releaseImage(topStar4);
		ImageUtils.releaseImage(topStar5);
		ImageUtils.releaseImage(menuAvatar);
		ImageUtils.releaseImage(menuStar1);
		ImageUtils.releaseImage(menuStar2);
		ImageUtils.releaseImage(menuStar3);
		ImageUtils.releaseImage(menuStar4);
		ImageUtils.releaseImage(menuStar5);
		// Only the reference is dropped; later null checks in onPause and onResume then skip the
		// gallery.
		if (adGallery != null) {
			adGallery = null;
		}
	}

	/**
	 * 显示广告栏
	 */
	final void showAdGallery() {
		// Does nothing until at least one banner URL has been parsed.
		if (bannerUrls != null && bannerUrls.size() > 0) {
			adGallery.setVisibility(View.VISIBLE);
			adGallery.start(BuildingMainActivity.this, bannerUrls,
					adImages, 5000, adContainer,
					com.prireno.R.drawable.point_active,
					com.prireno.R.drawable.point_normal);
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back closes an open menu, or otherwise goes through the two-press exit, and returns
		// false without calling super. The Menu key opens the menu and then still falls through to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				handleBackPress();
			}
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			slidingMenu.showMenu();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Setting this on every pause makes each later full resume reload the project names.
		needProjectLoad = true;
		if (adGallery != null) {
			adGallery.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing lastClickedId lets the same view be tapped again after returning from another
		// screen.
		if (lastClickedId != 0)
			lastClickedId = 0;

		// 连接推荐内容
		if (wifiHelper != null && !TextUtils.isEmpty(wifiSsid)) {
			if (wifiHelper.connectBySsid(wifiSsid)) {
				wifiHelper = null;
				wifiSsid = null;
			}
		}

		if (!skipNextResume) {

			// UserTypeBannerCallback clears this after a successful response; in this class it is
			// set to true only in onInitData.
			if (needBannerLoad) {
				loadBanner();
			}
			if (adGallery != null) {
				adGallery.resume();
			}

			// needUserSync starts true, so a fresh screen shows the cached user data through
			// showUserInfo.
			if (!needUserSync) {
				syncUserInfo();
			} else {
				showUserInfo();
			}
			if (needAccountSearch) {
				searchAccountInfo();
			}
			if (needProjectLoad) {
				loadProjectNames();
			}
		} else {
			// The skip path consumes the flag once, so the following resume reloads normally, and
			// it only restarts the gallery.
			skipNextResume = false;
			if (adGallery != null) {
				adGallery.resume();
			}
		}
	}

}
