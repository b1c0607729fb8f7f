/*
 * Runs the worker's home screen: a header with avatar, star rating, points and wallet, a banner
 * gallery, and a left sliding menu holding a second copy of the header. onInitData binds the views
 * and sets the reload flags, and onViewReady wires the listener classes. onResume then sends
 * whichever HTTP requests their flags ask for. Each callback writes its results into this
 * activity's package fields and clears its own flag, while onPause sets needProjectLoad again.
 * Back either closes the menu or runs a two-second double-press exit.
 */
package com.prireno.function.worker;

import android.content.Intent;
import android.os.Bundle;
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
import com.prireno.common.model.entity.Banner;
import com.prireno.common.model.entity.ProjectRegion;
import com.prireno.common.model.entity.UserInfo;
import com.prireno.common.model.entity.WifiEntity;
import com.prireno.common.slidingmenu.lib.SlidingMenu;
import com.prireno.common.utils.DisplayUtils;
import com.prireno.common.utils.ImageUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.WifiUtils;
import com.prireno.common.view.adapter.IconAdapter;
import com.prireno.common.view.adapter.model.MenuItem;
import com.prireno.common.view.component.advertisment.MyAdGallery;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.singin.SignWorkAct;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *  工人端主界面
 */
public class WorkerMainActivity extends KActivity implements View.OnClickListener, OnFinishListener {
	
	/**
	 * Public and static, so code outside this instance can force a sign-state request on the next
	 * full onResume; onInitData and onProjectSelected set it.
	 */
	public static boolean needSignStateLoad;
	/**
	 * Set before the avatar picker opens, so the onResume that follows only resumes the gallery
	 * and skips every reload.
	 */
	private boolean skipNextResume;
	/**
	 * Cleared by AccountInfoCallback.
	 */
	boolean needAccountSearch;
	/**
	 * Cleared by ProjectListCallback; while true, onResume shows cached user info, and once false
	 * it calls syncUserInfo.
	 */
	boolean needUserSync;
	/**
	 * Set when the sign tile is tapped in state 0, right before loadSigninState.
	 */
	boolean pendingSignIn;
	/**
	 * Cleared by WorkerInfoCallback after each banner reply.
	 */
	boolean needBannerLoad;
	/**
	 * Cleared by ProjectListCallback and set again in every onPause, so project names are fetched
	 * on each full resume.
	 */
	boolean needProjectLoad;
	
	private SlidingMenu slidingMenu;//左侧菜单
	public SWTitleBar titleBar;//顶部导航栏
	public ListView menuListView;
	public List<MenuItem> menuItems;
	IconAdapter menuAdapter;
	/**
	 * Index of the notification entry, found by title in initMenuItems; 6 with the current order.
	 */
	int currentMenuIndex;

	List<String> bannerImageUrls;//自动轮播加载向导页图片
	/**
	 * Filled together with bannerImageUrls by WorkerInfoCallback, at the same indexes.
	 */
	List<Banner> bannerItems = new ArrayList<Banner>();
	private int[] bannerImageIds = new int[] { R.drawable.menu_bg }; //广告图片id

	private MyAdGallery adGallery;
	LinearLayout bannerLayout;
	
	LinearLayout walletLayout;//钱包布局
	LinearLayout signLayout;//签到布局
	LinearLayout contactsLayout;//通讯录布局
	WifiEntity wifiInfo = null;//连接工地wifi信息
	WifiUtils uploadHelper = null;
    UserInfo userInfo = null;
    
    /**
     * In onClick, values 3 and 0 have their own branches; in onActivityResult, 3 and 2 pick the
     * sign label; any other value takes the default branch.
     */
    Integer signinState;//工人签到状态
	List<String> projectNames = null;
	List<ProjectRegion> projectList = null;

	//头像
	private ImageView avatarImage;
	//工人级别星级
	private ImageView levelStar1, levelStar2, levelStar3,
						levelStar4, levelStar5;
	//姓名
	private TextView nameText;
	//备注
	private TextView remarkText;
	//级别
	private TextView levelText;
	//个人积分
	private TextView pointsText;
	//百分比
	private TextView percentText;
	//排名
	TextView rankText;
	TextView signStatusText;
	//当前薪资
	TextView moneyText;
	//menu星级
	private ImageView menuAvatarImage;
	private ImageView menuStar1, menuStar2, menuStar3, menuStar4, menuStar5;
	private TextView menuNameText;
	private TextView menuRemarkText;
	private TextView menuLevelText;
	private TextView serviceTelText;
	//合计工作天数
	private TextView workDaysText;
	//本月出勤天数
	private TextView checkInText;
	private Button withdrawButton;
	
	/**
	 * Id of the last clicked view, used to ignore a repeated tap on the same view until onResume
	 * or the sign branch resets it to 0.
	 */
	private int lastClickedId;
	/**
	 * Star count last drawn by updateLevelStars; it starts at 0, so a rating of 0 on the first
	 * call returns before any star is set.
	 */
	private int currentLevel = 0;
	
	@Override
	protected int getLayoutId() {
		return R.layout.my_main;
	}
	
	/**
	 * Attaches a left menu inflated from my_main_menu that opens by swiping anywhere on the
	 * screen. Its behind width is 80% of the screen width: for example, 1080 px gives (int)(1080 *
	 * 0.8) = 864 px.
	 */
	private void setupSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow_left);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.my_main_menu);
		slidingMenu.setMode(SlidingMenu.LEFT);
		long screenWidth = DisplayUtils.getScreenWidth(getApplicationContext());
		slidingMenu.setBehindWidth((int) (screenWidth * 0.8));
	}
	
	/**
	 * Looks up the header views inside the sliding menu, so setupSlidingMenu must run first. The
	 * eight entries are added in the order that MenuItemClickListener's positions assume.
	 */
	private void initMenuItems() {
		menuStar1 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star1);
		menuStar2 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star2);
		menuStar3 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star3);
		menuStar4 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star4);
		menuStar5 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star5);
		menuAvatarImage = (ImageView) slidingMenu.getMenu().findViewById(R.id.menu_head_image);
		menuNameText = (TextView) slidingMenu.getMenu().findViewById(R.id.userName);
		menuRemarkText = (TextView) slidingMenu.getMenu().findViewById(R.id.abstrct);
		menuLevelText = (TextView) slidingMenu.getMenu().findViewById(R.id.my_info_level);
		menuListView = (ListView) slidingMenu.getMenu().findViewById(R.id.menu_item_list);
		serviceTelText = (TextView) slidingMenu.getMenu().findViewById(R.id.customer_service_num);
		
		menuItems = new ArrayList<MenuItem>();
    	menuItems.add(new MenuItem(R.drawable.icon_user, resources.getString(R.string.personinfo_detail)));
    	menuItems.add(new MenuItem(R.drawable.icon_menu_project, resources.getString(R.string.list_pro_manager)));
    	menuItems.add(new MenuItem(R.drawable.icon_menu_wallet, resources.getString(R.string.wallet_title)));
    	menuItems.add(new MenuItem(R.drawable.icon_menu_work, resources.getString(R.string.check_in)));
    	menuItems.add(new MenuItem(R.drawable.icon_menu_log, resources.getString(R.string.work_diary)));
    	menuItems.add(new MenuItem(R.drawable.icon_menu_charge, resources.getString(R.string.recharge_phone)));
    	menuItems.add(new MenuItem(R.drawable.icon_menu_notify, resources.getString(R.string.my_notification)));
    	menuItems.add(new MenuItem(R.drawable.icon_menu_setting, resources.getString(R.string.menu_setting)));
		menuAdapter = new IconAdapter(this, menuItems);
    	menuListView.setAdapter(menuAdapter);
    		
        // The title match ignores case and stops at the first hit; if nothing matches,
        // currentMenuIndex keeps its default of 0.
        for (MenuItem item: menuItems) {
        	if (item.getTitle().equalsIgnoreCase(resources.getString(R.string.my_notification))) {
	        	currentMenuIndex = menuItems.indexOf(item);
	        	break;
        	}
        }
	}
	
    /**
     * Draws attendanceRateStar as filled stars in both the header and the menu. Example: "3" fills
     * stars 1 to 3 and empties 4 and 5 in both rows, and any number outside 1 to 5 empties all
     * five. An empty value returns early, and a value equal to the last drawn level skips the
     * redraw. A non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private void updateLevelStars() {
    	if (TextUtils.isEmpty(userInfo.attendanceRateStar)) {
    		return;
    	}
    	
    	if (currentLevel == Integer.parseInt(userInfo.attendanceRateStar)) {
    		return;
    	}
    	
    	currentLevel = Integer.parseInt(userInfo.attendanceRateStar);
    	ImageUtils.releaseImage(levelStar1);
    	ImageUtils.releaseImage(levelStar2);
    	ImageUtils.releaseImage(levelStar3);
    	ImageUtils.releaseImage(levelStar4);
    	ImageUtils.releaseImage(levelStar5);
        if (currentLevel == 1) {
        	levelStar1.setImageResource(R.drawable.star_full);
        	levelStar2.setImageResource(R.drawable.star_empty);
        	levelStar3.setImageResource(R.drawable.star_empty);
        	levelStar4.setImageResource(R.drawable.star_empty);
        	levelStar5.setImageResource(R.drawable.star_empty);
        } else if (currentLevel == 2) {
        	levelStar1.setImageResource(R.drawable.star_full);
        	levelStar2.setImageResource(R.drawable.star_full);
        	levelStar3.setImageResource(R.drawable.star_empty);
        	levelStar4.setImageResource(R.drawable.star_empty);
        	levelStar5.setImageResource(R.drawable.star_empty);
        } else if (currentLevel == 3) {
        	levelStar1.setImageResource(R.drawable.star_full);
        	levelStar2.setImageResource(R.drawable.star_full);
        	levelStar3.setImageResource(R.drawable.star_full);
        	levelStar4.setImageResource(R.drawable.star_empty);
        	levelStar5.setImageResource(R.drawable.star_empty);
        } else if (currentLevel == 4) {
        	levelStar1.setImageResource(R.drawable.star_full);
        	levelStar2.setImageResource(R.drawable.star_full);
        	levelStar3.setImageResource(R.drawable.star_full);
        	levelStar4.setImageResource(R.drawable.star_full);
        	levelStar5.setImageResource(R.drawable.star_empty);
        } else if (currentLevel == 5) {
        	levelStar1.setImageResource(R.drawable.star_full);
        	levelStar2.setImageResource(R.drawable.star_full);
        	levelStar3.setImageResource(R.drawable.star_full);
        	levelStar4.setImageResource(R.drawable.star_full);
        	levelStar5.setImageResource(R.drawable.star_full);
        } else {
        	levelStar1.setImageResource(R.drawable.star_empty);
        	levelStar2.setImageResource(R.drawable.star_empty);
        	levelStar3.setImageResource(R.drawable.star_empty);
        	levelStar4.setImageResource(R.drawable.star_empty);
        	levelStar5.setImageResource(R.drawable.star_empty);
        }
        
        ImageUtils.releaseImage(menuStar1);
        ImageUtils.releaseImage(menuStar2);
        ImageUtils.releaseImage(menuStar3);
        ImageUtils.releaseImage(menuStar4);
        ImageUtils.releaseImage(menuStar5);
        if (currentLevel == 1) {
        	menuStar1.setImageResource(R.drawable.star_full);
        	menuStar2.setImageResource(R.drawable.star_empty);
        	menuStar3.setImageResource(R.drawable.star_empty);
        	menuStar4.setImageResource(R.drawable.star_empty);
        	menuStar5.setImageResource(R.drawable.star_empty);
        } else if (currentLevel == 2) {
        	menuStar1.setImageResource(R.drawable.star_full);
        	menuStar2.setImageResource(R.drawable.star_full);
        	menuStar3.setImageResource(R.drawable.star_empty);
        	menuStar4.setImageResource(R.drawable.star_empty);
        	menuStar5.setImageResource(R.drawable.star_empty);
        } else if (currentLevel == 3) {
        	menuStar1.setImageResource(R.drawable.star_full);
        	menuStar2.setImageResource(R.drawable.star_full);
        	menuStar3.setImageResource(R.drawable.star_full);
        	menuStar4.setImageResource(R.drawable.star_empty);
        	menuStar5.setImageResource(R.drawable.star_empty);
        } else if (currentLevel == 4) {
        	menuStar1.setImageResource(R.drawable.star_full);
        	menuStar2.setImageResource(R.drawable.star_full);
        	menuStar3.setImageResource(R.drawable.star_full);
        	menuStar4.setImageResource(R.drawable.star_full);
        	menuStar5.setImageResource(R.drawable.star_empty);
        } else if (currentLevel == 5) {
        	menuStar1.setImageResource(R.drawable.star_full);
        	menuStar2.setImageResource(R.drawable.star_full);
        	menuStar3.setImageResource(R.drawable.star_full);
        	menuStar4.setImageResource(R.drawable.star_full);
        	menuStar5.setImageResource(R.drawable.star_full);
        } else {
        	menuStar1.setImageResource(R.drawable.star_empty);
        	menuStar2.setImageResource(R.drawable.star_empty);
        	menuStar3.setImageResource(R.drawable.star_empty);
        	menuStar4.setImageResource(R.drawable.star_empty);
        	menuStar5.setImageResource(R.drawable.star_empty);
        }
    }
    
	/**
	 * Called by WorkerInfoCallback; does nothing while no image URL is known, and otherwise makes
	 * the gallery visible and starts it with the URLs, the drawable array and the indicator
	 * layout.
	 */
	final void showBanner() {
		if (bannerImageUrls == null || bannerImageUrls.size() <= 0) {
			return;
		}
		
		adGallery.setVisibility(View.VISIBLE);
		adGallery.start(this, bannerImageUrls, bannerImageIds, 5000, bannerLayout, R.drawable.ad_on, R.drawable.ad_off);
	}
	
	/**
	 * Requests banners for the current user type and project, handled by WorkerInfoCallback; sent
	 * on resume while needBannerLoad is set and after each project change.
	 */
	private void loadUserTypeBanner() {
	   	 ApiRequestParams requestParams = new ApiRequestParams();
		 requestParams.addParam("usertype", AppUtils.getApp().getUserType());
		 requestParams.addParam("proid", AppUtils.getApp().getProjectId());
		 HttpHelper.post("front/superworker/SwBannerAPI/getUserTypeBanner.do", new WorkerInfoCallback(this, this), requestParams);
	}
	
	/**
	 * Posts with no parameters; ProjectListCallback fills the project lists and clears
	 * needProjectLoad and needUserSync.
	 */
	private void loadProjectNames() {
		HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getAllProjectName.do", new ProjectListCallback(this, this), null);
	}
	
	/**
	 * Fetches the sign state for the current project; also called from onClick in state 0, after
	 * pendingSignIn is set.
	 */
	final void loadSigninState() {
		ApiRequestParams requestParams = new ApiRequestParams();
		requestParams.addParam("proid", AppUtils.getApp().getProjectId());
	    HttpHelper.post("front/superworker/SwSigninAPI/getWorkSignState.do", new SigninStateCallback(this, this), requestParams);
	}
	
	/**
	 * Called from onDestroy after the base class; releases every avatar and star image in the
	 * header and the menu, then drops the gallery reference.
	 */
	private void releaseImages() {
		ImageUtils.releaseImage(avatarImage);
		ImageUtils.releaseImage(levelStar1);
		ImageUtils.releaseImage(levelStar2);
		ImageUtils.releaseImage(levelStar3);
		ImageUtils.releaseImage(levelStar4);
		ImageUtils.releaseImage(levelStar5);
		ImageUtils.releaseImage(menuAvatarImage);
		ImageUtils.releaseImage(menuStar1);
		ImageUtils.releaseImage(menuStar2);
		ImageUtils.releaseImage(menuStar3);
		ImageUtils.releaseImage(menuStar4);
		ImageUtils.releaseImage(menuStar5);
	      
	      if (this.adGallery != null) {
	    	  this.adGallery = null;
	      }
	}
    
    /**
     * Resets every flag, so the first onResume requests banners, account info, sign state and
     * project names and shows the cached user info. Views are bound before setupSlidingMenu and
     * initMenuItems, since the menu views only exist once the menu is attached.
     */
    @Override
	protected void onInitData(Bundle savedInstanceState) {
    	skipNextResume = false;
    	needSignStateLoad = true;
    	needAccountSearch= true;
    	needUserSync = true;
    	pendingSignIn = false;
    	needBannerLoad = true;
    	needProjectLoad = true;
    	
    	titleBar = (SWTitleBar) findView(R.id.mian_title_bar);
		titleBar.setLeftIcon(R.drawable.mine_icon);
		titleBar.setTextColor(resources.getColor(R.color.tab_bg));
		titleBar.setRightIcon(R.drawable.list_menu_down);
		
		adGallery = (MyAdGallery)findViewById(R.id.ad_gallery);
		bannerLayout = (LinearLayout) findViewById(R.id.ad_gallery_position);
		 
    	avatarImage = (ImageView) findView(R.id.head_image);
    	levelStar1 = (ImageView) findView(R.id.star1);
    	levelStar2 = (ImageView) findView(R.id.star2);
    	levelStar3 = (ImageView) findView(R.id.star3);
    	levelStar4 = (ImageView) findView(R.id.star4);
    	levelStar5 = (ImageView) findView(R.id.star5);
    	nameText = (TextView) findView(R.id.userName);
    	remarkText = (TextView) findView(R.id.abstrct);
    	levelText = (TextView) findView(R.id.my_info_level);
    	pointsText = (TextView) findView(R.id.personal_total_point);
    	percentText = (TextView) findView(R.id.points_number);
    	rankText = (TextView) findView(R.id.points_rank);
     	moneyText = (TextView) findView(R.id.wallet_balance);
     	withdrawButton = (Button) findView(R.id.wallet_withdraw);
    	signStatusText = (TextView) findView(R.id.bt_sign);
    	workDaysText = (TextView) findView(R.id.works_numbers);
    	checkInText = (TextView) findView(R.id.months_numbers);
    	walletLayout = (LinearLayout) findView(R.id.relay_wallet);
    	signLayout = (LinearLayout) findView(R.id.relay_sign);
    	contactsLayout = (LinearLayout) findView(R.id.relay_contacts);
		
		// Seeds the sign state from the cached user info, so onClick has a value before any
		// sign-state reply arrives.
		signinState = AppUtils.getApp().getUserInfo().getSigninState();
    	setupSlidingMenu();
    	initMenuItems();
	}

	/**
	 * Sends taps on the wallet, sign and contacts tiles, the withdraw button, both avatars and the
	 * service number to onClick; the gallery, the title bar menu and the menu list each get their
	 * own listener class.
	 */
	@Override
	protected void onViewReady() {
		withdrawButton.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		contactsLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		menuAvatarImage.setOnClickListener(this);
		serviceTelText.setOnClickListener(this);
		adGallery.setOnAdClickListener(new BannerClickListener(this));
        titleBar.setMenuListener(new ProjectChooseListener(this));
        menuListView.setOnItemClickListener(new MenuItemClickListener(this));
	}
    
    /**
     * Opens the sliding menu when the OnFinishListener callback fires.
     */
    @Override
    public void onFinished() {
        slidingMenu.showMenu();
    }
    
    @Override
    protected void dismissDialog() {
    	super.dismissDialog();
    }
    
	/**
	 * Finds the project whose proId equals that of the entry at position and stores its id and
	 * name in the cached user info. It then marks the sign state for reload, syncs user info and
	 * reloads banners. Nothing happens while the list is empty; a position outside the list makes
	 * get throw IndexOutOfBoundsException.
	 */
	@Override
	protected void onProjectSelected(int position) {
		if (projectList != null && projectList.size() > 0) {
			for (ProjectRegion entity: projectList) {
				if (entity.proId.equals(projectList.get(position).proId)) {
					AppUtils.getApp().getUserInfo().setProId(entity.proId);
					AppUtils.getApp().getUserInfo().setProName(entity.proName);
					needSignStateLoad = true;
					syncUserInfo();
					loadUserTypeBanner();
					break;
				}
			}
		} 
	}
    
  /**
   * After the base class hides its dialog, dials the number shown in the menu's service line, the
   * same text onClick put into the confirm dialog.
   */
  @Override
  protected void hideDialog() {
  	super.hideDialog();
  	callPhone(serviceTelText.getText().toString().trim());
  }
  
    /**
     * Fills the header from the app-wide user info and also requests the unread message count;
     * userInfo is assigned first because updateLevelStars and fillMenuHeader read it.
     */
    protected void showUserInfo() {	
    	userInfo = AppUtils.getApp().getUserInfo();
    	loadMsgTotal();
  	  
    	titleBar.setCenterTitle(userInfo.proName);
		// 加载头像
		if (!TextUtils.isEmpty(userInfo.headPortrait)) {
			HttpHelper.displayRoundImage(userInfo.headPortrait, avatarImage);
		} 
		// 加载星级
		levelText.setText(userInfo.attendanceRateStar + "星");
		// 加载用户名
		nameText.setText(userInfo.realName);
		// 加载备注
		remarkText.setText(TextUtils.isEmpty(userInfo.typeOfWork) ? "暂无填写" : userInfo.typeOfWork);
		// 加载积分
		pointsText.setText(userInfo.totalPoints + "");
		// 加载进度
		percentText.setText(userInfo.pointsPercent + "%");
		// 加载排名
		rankText.setText(userInfo.totalMoney);
		// 加载账户信息
		moneyText.setText(userInfo.withdrawMoney);
		// 加载出勤
		workDaysText.setText(userInfo.workDays + "");
		checkInText.setText(userInfo.monthDays);
		updateLevelStars();
		fillMenuHeader();
	}

	/**
	 * Fills the menu header. When serviceHotline is empty it falls back to a fixed number.
	 */
	protected void fillMenuHeader() {
		// 加载头像
		if (!TextUtils.isEmpty(userInfo.headPortrait)) {
			HttpHelper.displayRoundImage(userInfo.headPortrait, menuAvatarImage);
		}
		// 加载星级
		menuLevelText.setText(userInfo.attendanceRateStar + "星");
		// 加载用户名
		menuNameText.setText(userInfo.realName);
		// 加载备注
		menuRemarkText.setText(TextUtils.isEmpty(userInfo.typeOfWork) ? "暂无填写" : userInfo.typeOfWork);
		// 加载客服电话
		serviceTelText.setText(TextUtils.isEmpty(userInfo.serviceHotline) ? "12345678901" : userInfo.serviceHotline);
	}
    
	/**
	 * Sent on resume while needAccountSearch is set; AccountInfoCallback clears the flag and
	 * refreshes the two wallet labels.
	 */
	public void loadAccountInfo() {
		HttpHelper.post("front/superworker/SwMembersAPI/searchAccInfo.do", new AccountInfoCallback(this, this), null);
	}

	public void loadMsgTotal() {
		HttpHelper.post("front/superworker/SwMsgRecordAPI/getMsgTotal.do", new UnreadCountCallback(this, this), "proid", AppUtils.getApp().getProjectId().toString());
	}
    
	/**
	 * Sends the app version code and name together with the current project id; UserSyncCallback
	 * receives the reply.
	 */
	private void syncUserInfo() {
    	ApiRequestParams params = new ApiRequestParams();
	    params.addParam("version", AppUtils.getApp().getVersionCode());
	    params.addParam("versionname", AppUtils.getApp().getVersionName());
	    params.addParam("proid", AppUtils.getApp().getProjectId());
	      	
	    HttpHelper.post("front/superworker/SwMembersAPI/synchroUserInfo.do", new UserSyncCallback(this, activity), params);
	}
    
    /**
     * True during the two seconds after a first back press; ExitHandler clears it.
     */
    boolean exitPending = false;
    
    ExitHandler exitHandler = new ExitHandler(this);

    /**点击两次后退退出应用*/
	public void handleBackPress() {
		// The first press sets exitPending, shows a toast and schedules the reset after 2000 ms,
		// and a second press before the reset exits the app. Example: presses at 0 s and 1.5 s
		// exit, while presses at 0 s and 2.5 s only show the toast twice.
		if (!exitPending) {
			exitPending = true;
			showToastText("再按一次退出程序");
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			AppUtils.getApp().exitApp();
		}
	}
    
    /**
     * Handles two results. Request 1000 with RESULT_OK carries a picked image URI; request 65536
     * with result code 65536 carries the new sign state from SignWorkAct.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (resultCode == RESULT_OK) {
    		if (requestCode == 1000) {
    			String imagePath = ActivitySelectImage.getRealPathFromUri(this, data.getData());
    			// An empty path leaves both avatars unchanged and uploads nothing.
    			if (TextUtils.isEmpty(imagePath)) {
    				return;
    			} 
				// The local file is shown in both avatars before the upload starts.
				HttpHelper.displayRoundImage("file://" + imagePath, menuAvatarImage); 
				HttpHelper.displayRoundImage("file://" + imagePath, avatarImage); 
    		
    			AppUtils.uploadUserImage(activity, imagePath, 1, "");
    		}
    	}
    	
    	 if (requestCode == 65536 && resultCode == 65536) {
    		 signinState = data.getIntExtra("signinState", 0);
     		LogUtils.debug("signinState==" + signinState);

    		 // 3 shows the signed-in label, 2 the off-work label, and anything else the on-work
    		 // label.
    		 if (signinState == 3) {
    			 signStatusText.setText("已签到");
    		 } else if (signinState == 2) {
				signStatusText.setText("下班");	
    		 } else {
				signStatusText.setText("上班");	
    		 }
    	}
    }

    /**
     * Ignores a second tap on the same view until onResume or the sign branch resets
     * lastClickedId. The service number is never recorded, so it can be tapped again and again.
     */
    @Override
	public void onClick(View view) {
    	if (lastClickedId == view.getId()) {
    		return;
    	} 
    	
    	if (view.getId() != R.id.customer_service_num) {
    		lastClickedId = view.getId();
    	}
    	
		switch (view.getId()) { 
		case R.id.wallet_withdraw:
			// The wallet label is parsed as a double, and text that is not a number makes
			// parseDouble throw NumberFormatException; the wallet screen then opens on page 1 with
			// that amount.
			Double dMoney = Double.parseDouble(moneyText.getText().toString().trim());
			Bundle bundle = new Bundle();
			bundle.putInt("currpage", 1);
			bundle.putDouble("withdraw_money", dMoney);
			LogUtils.info("dMoney===" + dMoney);
	        openActivityWithBundle(WalletMainAct.class, "bundle", bundle);
	        break;
	        
	    case R.id.head_image://修改头像
	    case R.id.menu_head_image:
	    	// The onResume after the picker then only resumes the gallery.
	    	skipNextResume = true;
	    	ActivitySelectImage.start(this, 640, 640.0, true);
	    	break;
	    	 
	    case R.id.relay_wallet:
			// Shares bundleCache with the menu's wallet entry; both open page 3.
			if (bundleCache == null) {
				bundleCache = new Bundle();
			}
			bundleCache.putInt("currpage", 3);
	        openActivityWithBundle(WalletMainAct.class, "bundle", bundleCache);
	        break;
		
		case R.id.customer_service_num:
			showConfirmDialog("客服电话\n " +serviceTelText.getText().toString().trim(), "取消", "拨打");
			break;
	        
	    case R.id.relay_sign:
	    	// State 3 only shows a toast, and state 0 requests the state again with pendingSignIn
	    	// set. Any other state opens SignWorkAct for request 65536, which onActivityResult
	    	// handles. States 3 and 0 reset lastClickedId, so the tile can be tapped again at
	    	// once.
	    	if (signinState == 3) {
	    		if (lastClickedId != 0) {
	    			lastClickedId = 0;
	    		}
	    			showToast(R.string.sign_state_no_change);
	    	} else if (signinState == 0) {
	    		if (lastClickedId != 0) {
	    			lastClickedId = 0;
	    		}
	    			pendingSignIn = true;
	    			loadSigninState();
	    	} else {
		        openActivityForResultWithExtra(SignWorkAct.class, 65536, "signinState", signinState);
	    	}
	        break;
	    case R.id.relay_contacts:
	    	 openActivity(ContactsListAct.class);
	        break;
	        
		default:
			break;
		}
	}
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	releaseImages();
    }
	
	/**
	 * Back closes an open menu or else goes to handleBackPress, and is not passed to the base
	 * class, so false is returned. The menu key opens the sliding menu and, like every other key,
	 * is also passed to super, whose result is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				handleBackPress();
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				slidingMenu.showMenu();
			}
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
	
	/**
	 * Sets needProjectLoad so every full resume fetches project names again, and pauses the
	 * gallery.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		needProjectLoad = true;
        if (adGallery != null) {
            adGallery.pause();	
        }
	}

	/**
	 * The click guard is reset and a pending Wi-Fi connection retried first. After that, a skipped
	 * resume returns early; otherwise each request whose flag is set is sent.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if (lastClickedId != 0) {
			lastClickedId =  0;
		}
		
		// After a wifi banner, this connects to the SSID that BannerClickListener saved; if the
		// connection fails, both fields are kept and the next resume tries again.
		if (uploadHelper != null && !TextUtils.isEmpty(uploadPath)) {
			if (uploadHelper.connectBySsid(uploadPath)) {
				uploadHelper = null;
				uploadPath = null;
			} 
		}
		
		// Skips everything below once, but still resumes the gallery.
		if (skipNextResume) {
			skipNextResume = false;
			if (adGallery != null) {
				adGallery.resume();
			}
			return;
		}
		
		if (needBannerLoad) {
	    	 loadUserTypeBanner();
	    }
	    
	    if (adGallery != null) {
	    	adGallery.resume();	
	    }
	    
	    // needUserSync stays true until ProjectListCallback runs, so early resumes show cached
	    // data and later ones call syncUserInfo.
	    if (!needUserSync) {
	    	syncUserInfo();
	    } else {
	    	showUserInfo();
	    }
	    
	    if (needAccountSearch) {
	    	loadAccountInfo();
	    }
	    //重新加载签到信息
	    if (needSignStateLoad) {
	    	loadSigninState();
	    }
	    
	    if (needProjectLoad) {
			loadProjectNames();
		}
	}
		
	/**
	 * Created by the first wallet tap, from either the tile or the menu, and reused after that.
	 */
	Bundle bundleCache = null;
	/**
	 * SSID recorded by BannerClickListener for onResume to connect to; cleared after a successful
	 * connection.
	 */
	String uploadPath;
}
