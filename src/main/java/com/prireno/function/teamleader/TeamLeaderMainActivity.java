/*
 * Main screen for a team leader: it shows the user's profile, balances and star rating, a banner
 * gallery and a left sliding menu, and routes taps to other screens. onInitData binds views and
 * builds the menu, and onViewReady attaches this class and the sibling listener classes. onResume
 * then reloads data according to package-visible flags, which helpers such as
 * BannerResponseHandler also update. Requests go through HttpHelper.post with callbacks that hold
 * this activity. Back presses close the menu or arm a two-second exit window, which MainHandler
 * clears.
 */
package com.prireno.function.teamleader;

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
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.WifiUtils;
import com.prireno.common.view.component.advertisment.MyAdGallery;
import com.prireno.common.view.adapter.IconAdapter;
import com.prireno.common.view.adapter.model.MenuItem;
import com.prireno.function.menu.advancepay.AdvanceApplyLifeFeeAct;
import com.prireno.function.menu.clocknum.MapClockPeopleNumAct;
import com.prireno.function.menu.platform.PlatformInformatiomActivity;
import com.prireno.function.menu.refund.RefundActivity;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 班组 主界面
 */
public class TeamLeaderMainActivity extends KActivity implements
		View.OnClickListener, OnFinishListener {

	private LinearLayout infoLayout;
	LinearLayout memberLayout, advanceLayout, clockLayout;
	public SWTitleBar titleBar;
	private MyAdGallery adGallery;
	LinearLayout bannerContainer;
	private ImageView avatarView, starView1, starView2, starView3, starView4, starView5;
	private TextView nameView, subcontractView, levelView, idView, rankView, phoneView;
	TextView balanceView,accLoanView;
	private Button withdrawButton;
	private TextView projectCountView, workerCountView;

	private SlidingMenu slidingMenu;
	private ImageView menuAvatarView, menuStarView1, menuStarView2, menuStarView3,
			menuStarView4, menuStarView5;
	private TextView menuNameView, menuSubcontractView, menuLevelView;
	/**
	 * Image URLs for the gallery. BannerResponseHandler creates the list lazily, so it stays null
	 * until the first response with a "list".
	 */
	List bannerUrls;

	/**
	 * Parsed Banner objects kept in the same order as bannerUrls. AdClickListener indexes this
	 * list by gallery position.
	 */
	List bannerEntities = new ArrayList();
	private int[] bannerImageIds = { R.drawable.board1 };
	WifiEntity wifiEntity = null;
	/**
	 * wifiUtils and wifiName are set by AdClickListener for a wifi banner. onResume clears both
	 * only after connectBySsid succeeds, so the reconnect is retried on each resume until then.
	 */
	WifiUtils wifiUtils = null;
	String wifiName;
	UserInfo userInfo = null;
	List projectList = null;
	List projectEntries = null;
	/**
	 * Star count taken from honestyGrade. Only values 1 to 5 light stars; any other value,
	 * including the initial 0, shows five empty ones.
	 */
	private int starLevel = 0;
	/**
	 * Set just before image selection is launched, so the resume that follows skips all reloads.
	 * onResume clears it again.
	 */
	private boolean skipResumeRefresh;
	/**
	 * needAccountRefresh, needProjectRefresh and needBannerRefresh gate the reloads in onResume.
	 * useCachedUserInfo chooses between showing the cached user info and syncing it from the
	 * server.
	 */
	boolean needAccountRefresh;
	boolean needProjectRefresh;
	boolean needBannerRefresh;
	boolean useCachedUserInfo;
	/**
	 * Id of the last view whose tap was handled. onClick ignores further taps on that same view
	 * until onResume resets it to 0, so one view cannot open its screen twice in a row.
	 */
	private int lastClickedId;

	/**
	 * Attaches a left sliding menu built from slidingmenu_main to the activity content. Its width
	 * is 80% of the screen, e.g. 1080 px gives 864 px. This must run before initMenu, which looks
	 * up views inside the menu.
	 */
	private void initSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // 设置触摸屏幕的模式
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.slidingmenu_main);
		slidingMenu.setMode(SlidingMenu.LEFT);
		long w = DisplayUtils.getScreenWidth(getApplicationContext());
		slidingMenu.setBehindWidth((int) (w * 0.8));
	}

	/**
	 * Index of the messages row, found by title in initMenu; with the current row order it is 8.
	 */
	int defaultMenuIndex;
	public ListView menuListView;
	public List menuItems;
	IconAdapter menuAdapter;

	/**
	 * Binds the menu header views, including phoneView, which lives in the menu and not in the
	 * main layout, and builds the ten rows. MenuItemClickListener dispatches by position, so
	 * reordering these rows means changing it too.
	 */
	private void initMenu() {
		menuStarView1 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.star1);
		menuStarView2 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.star2);
		menuStarView3 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.star3);
		menuStarView4 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.star4);
		menuStarView5 = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.star5);
		menuAvatarView = (ImageView) slidingMenu.getMenu().findViewById(
				R.id.menu_avatar);
		menuNameView = (TextView) slidingMenu.getMenu().findViewById(
				R.id.name);
		menuSubcontractView = (TextView) slidingMenu.getMenu().findViewById(
				R.id.subcontract);
		menuLevelView = (TextView) slidingMenu.getMenu().findViewById(
				R.id.level);
		menuListView = (ListView) slidingMenu.getMenu().findViewById(
				R.id.my_listview);
		phoneView = (TextView) slidingMenu.getMenu().findViewById(
				R.id.menu_phone);
		menuItems = new ArrayList();
		menuItems.add(new MenuItem(R.drawable.e_08,
				resources.getString(R.string.menu_personalinfo)));
		
		menuItems.add(new MenuItem(R.drawable.e_02,
				resources.getString(R.string.menu_project)));
		menuItems.add(new MenuItem(R.drawable.e_11,
				resources.getString(R.string.menu_wallet)));
		menuItems.add(new MenuItem(R.drawable.e_05,
				resources.getString(R.string.menu_contact)));

		menuItems.add(new MenuItem(R.drawable.e_12,
				resources.getString(R.string.menu_adjunctTeamMoney)));
		menuItems.add(new MenuItem(R.drawable.e_15,
				resources.getString(R.string.menu_reviewCompanyMoney)));

		menuItems.add(new MenuItem(R.drawable.e_14,
				resources.getString(R.string.menu_rechargePhone)));

		menuItems.add(new MenuItem(R.drawable.e_03,
				resources.getString(R.string.menu_punchCardList)));
		menuItems.add(new MenuItem(R.drawable.e_06,
				resources.getString(R.string.menu_message)));
		menuItems.add(new MenuItem(R.drawable.e_09,
				resources.getString(R.string.menu_sysSetting)));
		menuAdapter = new IconAdapter(this, menuItems);
		menuListView.setAdapter(menuAdapter);
		// Titles are compared case-insensitively and the loop stops at the first match. If no
		// title matches, defaultMenuIndex keeps 0.
		for (MenuItem item : (List<MenuItem>) menuItems) {
			if (item.getTitle().equalsIgnoreCase(resources.getString(R.string.menu_message))) {
				defaultMenuIndex = menuItems.indexOf(item);
				break;
			}
		}
	}

	/**
	 * Releases the five main star images, then shows the first starLevel as full stars and the
	 * rest as empty. For example, starLevel 3 gives three full stars and two empty ones.
	 */
	private void refreshMainStars() {
		ImageUtils.releaseImage(starView1);
		ImageUtils.releaseImage(starView2);
		ImageUtils.releaseImage(starView3);
		ImageUtils.releaseImage(starView4);
		ImageUtils.releaseImage(starView5);
		if (starLevel == 1) {
			starView1.setImageResource(R.drawable.star);
			starView2.setImageResource(R.drawable.star_empty);
			starView3.setImageResource(R.drawable.star_empty);
			starView4.setImageResource(R.drawable.star_empty);
			starView5.setImageResource(R.drawable.star_empty);
		} else if (starLevel == 2) {
			starView1.setImageResource(R.drawable.star);
			starView2.setImageResource(R.drawable.star);
			starView3.setImageResource(R.drawable.star_empty);
			starView4.setImageResource(R.drawable.star_empty);
			starView5.setImageResource(R.drawable.star_empty);
		} else if (starLevel == 3) {
			starView1.setImageResource(R.drawable.star);
			starView2.setImageResource(R.drawable.star);
			starView3.setImageResource(R.drawable.star);
			starView4.setImageResource(R.drawable.star_empty);
			starView5.setImageResource(R.drawable.star_empty);
		} else if (starLevel == 4) {
			starView1.setImageResource(R.drawable.star);
			starView2.setImageResource(R.drawable.star);
			starView3.setImageResource(R.drawable.star);
			starView4.setImageResource(R.drawable.star);
			starView5.setImageResource(R.drawable.star_empty);
		} else if (starLevel == 5) {
			starView1.setImageResource(R.drawable.star);
			starView2.setImageResource(R.drawable.star);
			starView3.setImageResource(R.drawable.star);
			starView4.setImageResource(R.drawable.star);
			starView5.setImageResource(R.drawable.star);
		} else {
			starView1.setImageResource(R.drawable.star_empty);
			starView2.setImageResource(R.drawable.star_empty);
			starView3.setImageResource(R.drawable.star_empty);
			starView4.setImageResource(R.drawable.star_empty);
			starView5.setImageResource(R.drawable.star_empty);
		}
	}

	/**
	 * Applies the same mapping as refreshMainStars to the menu header, so both rows agree for the
	 * same starLevel.
	 */
	private void refreshMenuStars() {
		ImageUtils.releaseImage(menuStarView1);
		ImageUtils.releaseImage(menuStarView2);
		ImageUtils.releaseImage(menuStarView3);
		ImageUtils.releaseImage(menuStarView4);
		ImageUtils.releaseImage(menuStarView5);
		if (starLevel == 1) {
			menuStarView1.setImageResource(R.drawable.star);
			menuStarView2.setImageResource(R.drawable.star_empty);
			menuStarView3.setImageResource(R.drawable.star_empty);
			menuStarView4.setImageResource(R.drawable.star_empty);
			menuStarView5.setImageResource(R.drawable.star_empty);
		} else if (starLevel == 2) {
			menuStarView1.setImageResource(R.drawable.star);
			menuStarView2.setImageResource(R.drawable.star);
			menuStarView3.setImageResource(R.drawable.star_empty);
			menuStarView4.setImageResource(R.drawable.star_empty);
			menuStarView5.setImageResource(R.drawable.star_empty);
		} else if (starLevel == 3) {
			menuStarView1.setImageResource(R.drawable.star);
			menuStarView2.setImageResource(R.drawable.star);
			menuStarView3.setImageResource(R.drawable.star);
			menuStarView4.setImageResource(R.drawable.star_empty);
			menuStarView5.setImageResource(R.drawable.star_empty);
		} else if (starLevel == 4) {
			menuStarView1.setImageResource(R.drawable.star);
			menuStarView2.setImageResource(R.drawable.star);
			menuStarView3.setImageResource(R.drawable.star);
			menuStarView4.setImageResource(R.drawable.star);
			menuStarView5.setImageResource(R.drawable.star_empty);
		} else if (starLevel == 5) {
			menuStarView1.setImageResource(R.drawable.star);
			menuStarView2.setImageResource(R.drawable.star);
			menuStarView3.setImageResource(R.drawable.star);
			menuStarView4.setImageResource(R.drawable.star);
			menuStarView5.setImageResource(R.drawable.star);
		} else {
			menuStarView1.setImageResource(R.drawable.star_empty);
			menuStarView2.setImageResource(R.drawable.star_empty);
			menuStarView3.setImageResource(R.drawable.star_empty);
			menuStarView4.setImageResource(R.drawable.star_empty);
			menuStarView5.setImageResource(R.drawable.star_empty);
		}
	}

	/**
	 * Called by BannerResponseHandler after parsing. With a null or empty bannerUrls it does
	 * nothing, and the gallery keeps what it showed before.
	 */
	final void showBanners() {
		if (bannerUrls != null && bannerUrls.size() > 0) {
			adGallery.setVisibility(View.VISIBLE);
			adGallery.start(this, bannerUrls,
					bannerImageIds, 5000, bannerContainer,
					R.drawable.entry_page_banner_lb_selected,
					R.drawable.entry_page_banner_lb_unselected);
		}
	}

	/**
	 * Requests banners for the current user type and project. BannerResponseHandler handles the
	 * reply. This runs on resume while needBannerRefresh is set, and after a project is chosen.
	 */
	private void loadBanners() {
		ApiRequestParams requestParams = new ApiRequestParams();
		requestParams.addParam("usertype", AppUtils.getApp().getUserType());
		requestParams.addParam("proid", AppUtils.getApp().getProjectId());
		HttpHelper.post("front/superworker/SwBannerAPI/getUserTypeBanner.do",
				new BannerResponseHandler(this, this), requestParams);
	}

	/**
	 * Requests all project names with no parameters, and LeaderListCallback handles the reply.
	 * onResume calls it while needProjectRefresh is set, and onPause sets that flag again, so
	 * projects reload on each resume that is not skipped.
	 */
	private void loadProjects() {
		HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getAllProjectName.do",
				new LeaderListCallback(this, this), null);
	}

	/**
	 * Runs on destroy. It frees the avatar and star images of both panels and drops the gallery
	 * reference, which is why onPause and onResume check adGallery for null before using it.
	 */
	private void releaseViews() {
		ImageUtils.releaseImage(avatarView);
		ImageUtils.releaseImage(starView1);
		ImageUtils.releaseImage(starView2);
		ImageUtils.releaseImage(starView3);
		ImageUtils.releaseImage(starView4);
		ImageUtils.releaseImage(starView5);
		ImageUtils.releaseImage(menuAvatarView);
		ImageUtils.releaseImage(menuStarView1);
		ImageUtils.releaseImage(menuStarView2);
		ImageUtils.releaseImage(menuStarView3);
		ImageUtils.releaseImage(menuStarView4);
		ImageUtils.releaseImage(menuStarView5);
		if (adGallery != null) {
			adGallery = null;
		}
	}

	/**
	 * Sends the app's version code, version name and project id to sync user info, and
	 * ContactSyncCallback handles the reply. Used on resume when useCachedUserInfo is false, and
	 * after a project is chosen.
	 */
	private void syncUserInfo() {
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("version", AppUtils.getApp().getVersionCode());
		params.addParam("versionname", AppUtils.getApp().getVersionName());
		params.addParam("proid", AppUtils.getApp().getProjectId());
		HttpHelper.post("front/superworker/SwMembersAPI/synchroUserInfo.do",
				new ContactSyncCallback(this, this), params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main;
	}

	@Override
	protected void onInitData(Bundle bundle) {
		// Every flag starts set, so the first onResume loads banners, account info and projects,
		// and shows the cached user info.
		skipResumeRefresh = false;
		needAccountRefresh = true;
		useCachedUserInfo = true;
		needBannerRefresh = true;
		needProjectRefresh = true;
		titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setLeftIcon(R.drawable.image1);
		titleBar.setTextColor(resources.getColor(R.color.white));
		titleBar.setRightIcon(R.drawable.pile_cars);
		adGallery = (MyAdGallery) findViewById(R.id.imageCycle_gallery);
		bannerContainer = (LinearLayout) findViewById(R.id.ll_pointbox);

		avatarView = (ImageView) findView(R.id.avatar);
		starView1 = (ImageView) findView(R.id.star1);
		starView2 = (ImageView) findView(R.id.star2);
		starView3 = (ImageView) findView(R.id.star3);
		starView4 = (ImageView) findView(R.id.star4);
		starView5 = (ImageView) findView(R.id.star5);
		nameView = (TextView) findView(R.id.name);
		subcontractView = (TextView) findView(R.id.subcontract);
		levelView = (TextView) findView(R.id.level);
		idView = (TextView) findView(R.id.ID);
		rankView = (TextView) findView(R.id.rank);
		balanceView = (TextView) findView(R.id.balance);
		accLoanView=(TextView) findView(R.id.accLoanValid);
		withdrawButton = (Button) findView(R.id.withdraw);
		infoLayout = (LinearLayout) findView(R.id.information);

		projectCountView = (TextView) findView(R.id.projectCount);
		workerCountView = (TextView) findView(R.id.workerCount);

		memberLayout = (LinearLayout) findView(R.id.member);
		advanceLayout = (LinearLayout) findView(R.id.advance);
		clockLayout = (LinearLayout) findView(R.id.clockNum);

		// initSlidingMenu must come before initMenu, because initMenu reads views from
		// slidingMenu.getMenu().
		initSlidingMenu();
		initMenu();
	}

	/**
	 * Needs onInitData to have run first, since menuAvatarView and phoneView are bound in initMenu
	 * and would otherwise be null here.
	 */
	@Override
	protected void onViewReady() {
		withdrawButton.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		memberLayout.setOnClickListener(this);
		advanceLayout.setOnClickListener(this);
		clockLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		menuAvatarView.setOnClickListener(this);
		phoneView.setOnClickListener(this);
		adGallery.setOnAdClickListener(new AdClickListener(this));
		titleBar.setMenuListener(new ProjectChooserListener(this));
		menuListView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	@Override
	public void onFinished() {
		slidingMenu.showMenu();
	}

	@Override
	protected void dismissDialog() {
		super.dismissDialog();
	}

	/**
	 * Walks projectEntries to the first entry whose proId equals that of the entry at position. It
	 * stores that entry's id and name in the app's user info, then resyncs user info and reloads
	 * banners. Nothing happens when projectEntries is null or empty, and position must be in range
	 * or get throws.
	 */
	@Override
	protected void onProjectSelected(int position) {
		if (projectEntries != null && projectEntries.size() > 0) {
			Iterator iterator = projectEntries.iterator();
			ProjectRegion region;
			do {
				if (!iterator.hasNext()) {
					return;
				}
				region = (ProjectRegion) iterator.next();
			} while (!region.proId
					.equals(((ProjectRegion) projectEntries.get(position)).proId));
			AppUtils.getApp().getUserInfo().setProId(region.proId);
			AppUtils.getApp().getUserInfo().setProName(region.proName);
			syncUserInfo();
			loadBanners();
		}
	}

	/**
	 * Each time the base class hides a dialog, this dials the trimmed number shown in phoneView.
	 * The only dialog opened here is the service-number confirm in onClick.
	 */
	@Override
	protected void hideDialog() {
		super.hideDialog();
		callPhone(phoneView.getText().toString().trim());
	}

	/**
	 * Fills the main panel from the cached user info, then the menu header through
	 * fillMenuHeader. A non-empty honestyGrade must be an integer string or parseInt throws;
	 * an empty one keeps the previous starLevel. rank must be non-null.
	 */
	protected void showUserInfo() {
		// userInfo is reread from the app on every call, so values changed by syncing or by
		// choosing a project are picked up.
		userInfo = AppUtils.getApp().getUserInfo();
		loadMessageCount();
		titleBar.setCenterTitle(userInfo.proName);
		if (!TextUtils.isEmpty(userInfo.headPortrait)) {
			HttpHelper.displayRoundImage(userInfo.headPortrait,
					avatarView);
		}
		levelView.setText(new StringBuilder(String.valueOf(userInfo.honestyGrade))
				.append("星").toString());
		if (!TextUtils.isEmpty(userInfo.honestyGrade)) {
			// parseInt runs only for a non-empty grade, so an empty grade leaves starLevel
			// unchanged before the stars are redrawn.
			starLevel = Integer.parseInt(userInfo.honestyGrade);
		}
		refreshMainStars();
		nameView.setText(userInfo.realName);
		subcontractView.setText("分包");
		idView.setText(userInfo.projectDays+"");
		rankView.setText(userInfo.rank.toString());
		balanceView.setText(userInfo.withdrawMoney);
		accLoanView.setText(userInfo.accLoanValid);
		projectCountView.setText(userInfo.yesIncome);
		workerCountView.setText(userInfo.financeAccMoney);
		fillMenuHeader();
	}

	/**
	 * Fills the side menu header. It needs userInfo, which showUserInfo assigns first. When
	 * serviceHotline is empty, the fixed fallback number is shown instead.
	 */
	protected void fillMenuHeader() {
		if (!TextUtils.isEmpty(userInfo.headPortrait)) {
			HttpHelper.displayRoundImage(userInfo.headPortrait,
					menuAvatarView);
		}
		menuLevelView.setText(new StringBuilder(String.valueOf(userInfo.honestyGrade))
				.append("星").toString());
		menuNameView.setText(userInfo.realName);
		menuSubcontractView.setText("分包");
		phoneView
				.setText(TextUtils.isEmpty(userInfo.serviceHotline) ? "12345678901"
						: userInfo.serviceHotline);
		refreshMenuStars();
	}

	/**
	 * Requests account info with no parameters, and InfoCallback handles the reply. onResume calls
	 * it while needAccountRefresh is set.
	 */
	public void loadAccountInfo() {
		HttpHelper.post("front/superworker/SwMembersAPI/searchAccInfo.do",
				new InfoCallback(this, this), null);
	}

	/**
	 * Requests the unread message total for the current project, and UnreadCountCallback handles
	 * the reply. showUserInfo calls it, so the count reloads whenever user info is shown.
	 * getProjectId must be non-null because toString is called on it.
	 */
	public void loadMessageCount() {
		HttpHelper.post("front/superworker/SwMsgRecordAPI/getMsgTotal.do",
				new UnreadCountCallback(this, this), "proid", AppUtils
						.getApp().getProjectId().toString());
	}

	/**
	 * True for the two seconds after a first back press; MainHandler resets it.
	 */
	boolean exitPending = false;
	Handler handler = new MainHandler(this);

	/**
	 * A first press arms exitPending, shows a "press again to exit" toast and posts a message 2000
	 * ms later to disarm it. A second press inside that window exits the app through AppUtils.
	 */
	public void handleExit() {
		if (!exitPending) {
			exitPending = true;
			showToastText("再按一次退出程序");
			handler.sendEmptyMessageDelayed(0, 2000L);
		} else {
			AppUtils.getApp().exitApp();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 1000 is handled. The returned URI is resolved to a file
		// path, shown in both avatar views at once and uploaded; an empty path does nothing.
		if (resultCode == RESULT_OK && requestCode == 1000) {
			String path = ActivitySelectImage.getRealPathFromUri(this,
					data.getData());
			if (!TextUtils.isEmpty(path)) {
				HttpHelper.displayRoundImage("file://" + path,
						menuAvatarView);
				HttpHelper.displayRoundImage("file://" + path, avatarView);
				AppUtils.uploadUserImage(activity, path, 1, "");
			}
		}
	}

	/**
	 * Taps on the view handled last are ignored until onResume resets lastClickedId. The two
	 * avatar cases set skipResumeRefresh before opening image selection, so returning from it
	 * skips the reloads.
	 */
	@Override
	public void onClick(View view) {
		if (lastClickedId != view.getId()) {
			switch (view.getId()) {
			case R.id.avatar:
				skipResumeRefresh = true;
				ActivitySelectImage.start(this, 640, 640.0, true);
				break;
			case R.id.withdraw:
				String withdraw_money = balanceView.getText().toString()
						.trim();
				// The balance text is parsed as a double and passed with currpage 1 to the refund
				// screen. An empty balance returns early, and non-numeric text makes parseDouble
				// throw NumberFormatException.
				if (!TextUtils.isEmpty(withdraw_money)) {
					Double dMoney = Double.parseDouble(withdraw_money);
					Bundle bData = new Bundle();
					bData.putInt("currpage", 1);
					bData.putDouble("withdraw_money", dMoney);
					LogUtils.debug("dMoney===" + dMoney);
					openActivityWithBundle(RefundActivity.class, "bundle", bData);
				} else {
					return;
				}
				break;
			case R.id.information:
				openActivity(PlatformInformatiomActivity.class);
				break;
			case R.id.member:
				openActivity(TeamMemberMngAct.class);
				break;
			case R.id.advance:
				openActivity(AdvanceApplyLifeFeeAct.class);
				break;
			case R.id.clockNum:
				openActivity(MapClockPeopleNumAct.class);
				break;
			case R.id.menu_avatar:
				skipResumeRefresh = true;
				ActivitySelectImage.start(this, 640, 640.0, true);
				break;
			case R.id.menu_phone:
				showConfirmDialog(
						(new StringBuilder("客服电话\n ")).append(
								phoneView.getText().toString().trim())
								.toString(),
						"取消", "拨打");
				break;
			}
			// The phone row is never recorded, so the service-number dialog can be reopened at
			// once. Every other view stays blocked until the next resume.
			if(view.getId()!=R.id.menu_phone){
				lastClickedId = view.getId();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseViews();
	}

	/**
	 * Back closes an open menu, or otherwise goes through handleExit, and returns false in both
	 * cases. Menu opens the sliding menu and then defers to the base class, as do all other keys.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				handleExit();
			}
			result = false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			slidingMenu.showMenu();
			result = super.onKeyDown(keyCode, event);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Set on every pause so that the next resume that is not skipped reloads the project list.
		needProjectRefresh = true;
		if (adGallery != null) {
			adGallery.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (lastClickedId != 0) {
			lastClickedId = 0;
		}
		// After a wifi banner, a reconnect to the recorded SSID is tried on each resume. The
		// fields are cleared only when connectBySsid returns true.
		if (wifiUtils != null && !TextUtils.isEmpty(wifiName)) {
			if (wifiUtils.connectBySsid(wifiName)) {
				wifiUtils = null;
				wifiName = null;
			}
		}

		// When skipResumeRefresh is set, this resume skips all reloads but still restarts the
		// gallery timer, and clears the flag so the next resume refreshes normally.
		if (!skipResumeRefresh) {
			if (needBannerRefresh) {
				loadBanners();
			}
			if (adGallery != null) {
				adGallery.resume();
			}
			if (!useCachedUserInfo) {
				syncUserInfo();
			} else {
				showUserInfo();
			}
			if (needAccountRefresh) {
				loadAccountInfo();
			}
			if (needProjectRefresh) {
				loadProjects();
			}
		} else {
			skipResumeRefresh = false;
			if (adGallery != null) {
				adGallery.resume();
			}
		}
	}
}
