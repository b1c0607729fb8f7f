/*
 * Runs the foreman home page: a header with avatar, attendance stars, stats and money figures, a
 * rotating ad banner, a sign-in button, and a left sliding menu that repeats part of the header.
 * onInitData looks up views and builds the menu, and onViewReady attaches listeners. onResume then
 * uses a set of boolean flags to decide which server requests to send, each posted through
 * HttpHelper with a callback object built from this activity. All clicks go through one onClick
 * that ignores a repeat of the last clicked id until lastClickId is cleared. Results from the
 * image picker and the sign-in screen come back through onActivityResult.
 */
package com.prireno.function.foreman;

import android.app.Activity;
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
import android.widget.RelativeLayout;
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
import com.prireno.common.view.adapter.IconAdapter;
import com.prireno.common.view.adapter.model.MenuItem;
import com.prireno.common.view.component.advertisment.MyAdGallery;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.singin.SignWorkAct;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 工长首页
 */
public class ForemanMainActivity extends KActivity implements View.OnClickListener,
        OnFinishListener {
    /* 恢复页面时是否需要加载签到状态 */
    public static boolean refreshSignState;

    /* 星级 */
    private int starLevel = 0;

    /* 是否已按过一次返回键 */
    boolean exitPending = false;

    /* 双击退出的时间等待 */
    Handler exitHandler = new ExitHandler(this);

    /* 菜单中的星级等级 */
    private ImageView menuStarImage1, menuStarImage2, menuStarImage3, menuStarImage4, menuStarImage5;

    /* 星级等级图标 */
    private ImageView starImage1, starImage2, starImage3, starImage4, starImage5;

    /* 用户姓名 */
    private TextView nameText;

    /* 用户基本信息 */
    private TextView infoText;

    /* 用户出勤率等级 */
    private TextView levelText;

    /* 用户项目参与天数 */
    private TextView statOneText;

    /* 用户工作天数 */
    private TextView statTwoText;

    /* 用户开工人次 */
    private TextView statThreeText;

    /* 用户可提现钱数 */
    TextView moneyText;

    /* 用户消息未读个数 */
    TextView messageBadge;

    /* 用户昨日收益 */
    private TextView accountText;

    /* 用户总收益 */
    private TextView phoneText;

    /* 用户签到状态 */
    TextView signinStateText;

    /* 提现按钮 */
    private Button withdrawButton;

    /* 点击签到时是否正在重新获取签到状态 */
    boolean needSignState;

    /* 签到签退状态 */
    Integer signinState;

    /* 用户头像 */
    private ImageView avatarImage;

    /* 菜单上用户头像 */
    private ImageView menuAvatar;

    /* 菜单上的用户姓名 */
    private TextView menuNameText;

    /* 用户基本信息 */
    private TextView menuStatOneText;

    /* 菜单上的等级 */
    private TextView menuLevelText;

    /* 服务热线 */
    private TextView servicePhoneText;

    /* 广告轮播显示小圆点 */
    private LinearLayout adDotLayout;

    /* 成员管理按钮 */
    private LinearLayout memberLayout;

    /* 签到按钮 */
    private LinearLayout signinLayout;

    /* 通知按钮 */
    private RelativeLayout notifyLayout;

    /* 页面标题栏菜单栏 */
    public SWTitleBar titleBar;

    /* 是否需要加载项目名称列表 */
    boolean needProjectList;

    /* 当前轮播广告对象列表 */
    List bannerList;

    /* 是否需要加载图片轮播对象 */
    boolean needBanner;

    /* 轮播广告 */
    private MyAdGallery adGallery;

    /* 广告轮播的默认图片 */
    private int[] bannerImageIds = {R.drawable.banner_bkg};

    /* 上次点击按钮id */
    private int lastClickId;

    /* 是否跳过恢复, 一般是选择图片后已经进行设置, 不需要再次刷新 */
    private boolean skipNextResume;

    /* 侧边菜单 */
    private SlidingMenu slidingMenu;

    /* 侧边栏所有菜单页面 */
    public ListView menuList;

    /* 侧边栏指定的选项 */
    public List menuItems;

    /* 侧边栏activity Adapter */
    private IconAdapter menuAdapter;

    WifiEntity projectEntity = null;

    /**
     * When this is non-null and cacheKey is non-empty, onResume calls connectBySsid with cacheKey.
     * Both fields are cleared only when that call returns true, so a failed attempt is tried again
     * on every later resume.
     */
    WifiUtils cacheHelper = null;

    /**
     * The SSID that onResume passes to cacheHelper.connectBySsid; it is set to null together with
     * cacheHelper once a connection attempt succeeds.
     */
    String cacheKey;

    /* 是否需要搜索账户属性 */
    boolean needSearchAccount;

    /* 为false时先同步用户信息, 为true时直接显示用户信息 */
    boolean needSyncUserInfo;

    /* 用户对象信息 */
    UserInfo userInfo = null;

    List pendingList = null;

    /* 用户项目列表 */
    List projectList = null;

    List cachedItems = new ArrayList();

    /**
     * Builds a left menu that slides in over the page content, can be opened by a swipe anywhere
     * on the screen, and uses the sliding_menu_main layout. initMenuView relies on that layout
     * being set here first.
     */
    private void initSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.sliding_menu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.sliding_menu_main);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // The menu width is 80% of the screen width, truncated by the int cast. For example, a
        // 1080 wide screen gives 864, and a 1081 wide screen gives 864.8, which becomes 864.
        long width = DisplayUtils.getScreenWidth(getApplicationContext());
        slidingMenu.setBehindWidth((int) (width * 0.8));
    }

    /**
     * Reads its views from slidingMenu.getMenu(), so it must run after initSlidingMenu has set the
     * menu layout. The order of the add calls below fixes each entry's position in menuList, which
     * is the position MenuItemClickListener receives.
     */
    private void initMenuView() {
        menuStarImage1 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star_image_one);
        menuStarImage2 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star_image_two);
        menuStarImage3 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star_image_three);
        menuStarImage4 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star_image_four);
        menuStarImage5 = (ImageView) slidingMenu.getMenu().findViewById(R.id.star_image_five);
        menuAvatar = (ImageView) slidingMenu.getMenu().findViewById(R.id.avatar_image1);
        menuNameText = (TextView) slidingMenu.getMenu().findViewById(R.id.name_text);
        menuStatOneText = (TextView) slidingMenu.getMenu().findViewById(R.id.info_text);
        menuLevelText = (TextView) slidingMenu.getMenu().findViewById(R.id.level_text);
        menuList = (ListView) slidingMenu.getMenu().findViewById(R.id.nav_listview);
        servicePhoneText = (TextView) slidingMenu.getMenu().findViewById(R.id.service_phone_text);
        menuItems = new ArrayList();
        menuItems.add(new MenuItem(R.drawable.level_icon, resources.getString(R.string.my_level_title)));
        menuItems.add(new MenuItem(R.drawable.exchange_icon, resources.getString(R.string.changephoneactivity_title)));
        menuItems.add(new MenuItem(R.drawable.pay_icon, resources.getString(R.string.modify_paypassward_title)));
        menuItems.add(new MenuItem(R.drawable.card_icon, resources.getString(R.string.mybindcardactivity_title)));
        menuItems.add(new MenuItem(R.drawable.collect_icon, resources.getString(R.string.mycollectactivity_title)));
        menuItems.add(new MenuItem(R.drawable.feedback_icon, resources.getString(R.string.feedbackactivity_title)));
        menuItems.add(new MenuItem(R.drawable.contact_phone_icon, resources.getString(R.string.mycontactsactivity_title)));
        menuItems.add(new MenuItem(R.drawable.recommond_people_icon, resources.getString(R.string.recommend_people)));
        menuItems.add(new MenuItem(R.drawable.img_version_icon, resources.getString(R.string.checkupdatefileactivity_title)));
        menuItems.add(new MenuItem(R.drawable.about_icon, resources.getString(R.string.aboutactivity_title)));
        menuItems.add(new MenuItem(R.drawable.apply_livingcost_icon, resources.getString(R.string.menu_apply_livingcost)));
        menuItems.add(new MenuItem(R.drawable.update_livingcost_icon, resources.getString(R.string.menu_update_livingcost)));
        menuAdapter = new IconAdapter(this, menuItems);
        menuList.setAdapter(menuAdapter);
    }

    /**
     * Releases the five page star images, then fills the first starLevel of them and leaves the
     * rest empty. For example, starLevel 3 gives three full stars and two empty ones. Any value
     * outside 1 to 5, including the initial 0, shows five empty stars.
     */
    private void updateStarImages() {
        ImageUtils.releaseImage(starImage1);
        ImageUtils.releaseImage(starImage2);
        ImageUtils.releaseImage(starImage3);
        ImageUtils.releaseImage(starImage4);
        ImageUtils.releaseImage(starImage5);

        if (starLevel == 1) {
            starImage1.setImageResource(R.drawable.star_image_full);
            starImage2.setImageResource(R.drawable.star_image_empty);
            starImage3.setImageResource(R.drawable.star_image_empty);
            starImage4.setImageResource(R.drawable.star_image_empty);
            starImage5.setImageResource(R.drawable.star_image_empty);
        } else if (starLevel == 2) {
            starImage1.setImageResource(R.drawable.star_image_full);
            starImage2.setImageResource(R.drawable.star_image_full);
            starImage3.setImageResource(R.drawable.star_image_empty);
            starImage4.setImageResource(R.drawable.star_image_empty);
            starImage5.setImageResource(R.drawable.star_image_empty);
        } else if (starLevel == 3) {
            starImage1.setImageResource(R.drawable.star_image_full);
            starImage2.setImageResource(R.drawable.star_image_full);
            starImage3.setImageResource(R.drawable.star_image_full);
            starImage4.setImageResource(R.drawable.star_image_empty);
            starImage5.setImageResource(R.drawable.star_image_empty);
        } else if (starLevel == 4) {
            starImage1.setImageResource(R.drawable.star_image_full);
            starImage2.setImageResource(R.drawable.star_image_full);
            starImage3.setImageResource(R.drawable.star_image_full);
            starImage4.setImageResource(R.drawable.star_image_full);
            starImage5.setImageResource(R.drawable.star_image_empty);
        } else if (starLevel == 5) {
            starImage1.setImageResource(R.drawable.star_image_full);
            starImage2.setImageResource(R.drawable.star_image_full);
            starImage3.setImageResource(R.drawable.star_image_full);
            starImage4.setImageResource(R.drawable.star_image_full);
            starImage5.setImageResource(R.drawable.star_image_full);
        } else {
            starImage1.setImageResource(R.drawable.star_image_empty);
            starImage2.setImageResource(R.drawable.star_image_empty);
            starImage3.setImageResource(R.drawable.star_image_empty);
            starImage4.setImageResource(R.drawable.star_image_empty);
            starImage5.setImageResource(R.drawable.star_image_empty);
        }
    }

    /**
     * Uses the same starLevel mapping as updateStarImages, but applies it to the five star images
     * in the side menu header. fillMenuHeader calls it after showUserInfo has updated starLevel.
     */
    private void updateMenuStars() {
        ImageUtils.releaseImage(menuStarImage1);
        ImageUtils.releaseImage(menuStarImage2);
        ImageUtils.releaseImage(menuStarImage3);
        ImageUtils.releaseImage(menuStarImage4);
        ImageUtils.releaseImage(menuStarImage5);

        if (starLevel == 1) {
            menuStarImage1.setImageResource(R.drawable.star_image_full);
            menuStarImage2.setImageResource(R.drawable.star_image_empty);
            menuStarImage3.setImageResource(R.drawable.star_image_empty);
            menuStarImage4.setImageResource(R.drawable.star_image_empty);
            menuStarImage5.setImageResource(R.drawable.star_image_empty);
        } else if (starLevel == 2) {
            menuStarImage1.setImageResource(R.drawable.star_image_full);
            menuStarImage2.setImageResource(R.drawable.star_image_full);
            menuStarImage3.setImageResource(R.drawable.star_image_empty);
            menuStarImage4.setImageResource(R.drawable.star_image_empty);
            menuStarImage5.setImageResource(R.drawable.star_image_empty);
        } else if (starLevel == 3) {
            menuStarImage1.setImageResource(R.drawable.star_image_full);
            menuStarImage2.setImageResource(R.drawable.star_image_full);
            menuStarImage3.setImageResource(R.drawable.star_image_full);
            menuStarImage4.setImageResource(R.drawable.star_image_empty);
            menuStarImage5.setImageResource(R.drawable.star_image_empty);
        } else if (starLevel == 4) {
            menuStarImage1.setImageResource(R.drawable.star_image_full);
            menuStarImage2.setImageResource(R.drawable.star_image_full);
            menuStarImage3.setImageResource(R.drawable.star_image_full);
            menuStarImage4.setImageResource(R.drawable.star_image_full);
            menuStarImage5.setImageResource(R.drawable.star_image_empty);
        } else if (starLevel == 5) {
            menuStarImage1.setImageResource(R.drawable.star_image_full);
            menuStarImage2.setImageResource(R.drawable.star_image_full);
            menuStarImage3.setImageResource(R.drawable.star_image_full);
            menuStarImage4.setImageResource(R.drawable.star_image_full);
            menuStarImage5.setImageResource(R.drawable.star_image_full);
        } else {
            menuStarImage1.setImageResource(R.drawable.star_image_empty);
            menuStarImage2.setImageResource(R.drawable.star_image_empty);
            menuStarImage3.setImageResource(R.drawable.star_image_empty);
            menuStarImage4.setImageResource(R.drawable.star_image_empty);
            menuStarImage5.setImageResource(R.drawable.star_image_empty);
        }
    }

    /*
     * 显示轮播广告
     */
    final void showBanner() {
        // Does nothing when bannerList is null or empty, so the gallery keeps whatever visibility
        // it already had. Otherwise it shows the gallery and starts rotation with the default
        // images, the 5000 interval, and orange and gray dots for the current and other slides.
        if (bannerList != null && bannerList.size() > 0) {
            adGallery.setVisibility(View.VISIBLE);
            adGallery.start(this, bannerList, bannerImageIds, 5000, adDotLayout,
                    R.drawable.orange_dot, R.drawable.gray_dot);
        }
    }

    /*
     * 获取用户界面广告图片
     */
    private void loadUserBanner() {
        // Asks for the banners that match the current user type and project id. onResume calls
        // this while needBanner is true, and onProjectSelected calls it after a project switch so
        // the banners follow the new project.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("usertype", AppUtils.getApp().getUserType());
        params.addParam("proid", AppUtils.getApp().getProjectId());
        HttpHelper.post("front/superworker/SwBannerAPI/getUserTypeBanner.do",
                new BannerCallback(this, this), params);
    }

    /*
     * 获取用户选择项目名字和ID
     */
    private void loadProjectNames() {
        // Sends no parameters, so the list of project names does not depend on the current
        // project. onPause sets needProjectList to true, so the next onResume requests the list
        // again.
        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getAllProjectName.do",
                new ProjectNamesCallback(this, this), null);
    }

    /**
     * onResume calls this when refreshSignState is true. onClick also calls it when signinState is
     * 0, and in that case sets needSignState to true first, while onResume leaves needSignState as
     * it is.
     */
    final void loadSignState() {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId());
        HttpHelper.post("front/superworker/SwSigninAPI/getWorkSignState.do",
                new SignStateCallback(this, this), params);
    }

    /*
     * 同步用户信息
     */
    private void syncUserInfo() {
        // Sends the app version code, the version name and the current project id. It runs on
        // resume when needSyncUserInfo is false, and after onProjectSelected stores a new project
        // in the user info.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("version", AppUtils.getApp().getVersionCode());
        params.addParam("versionname", AppUtils.getApp().getVersionName());
        params.addParam("proid", AppUtils.getApp().getProjectId());
        HttpHelper.post("front/superworker/SwMembersAPI/synchroUserInfo.do",
                new SyncUserInfoCallback(this, this), params);
    }

    /**
     * Releases every avatar and star image on both the page and the menu. It also sets adGallery
     * to null, which makes the null checks in onPause and onResume skip the gallery afterwards.
     */
    private void releaseViews() {
        ImageUtils.releaseImage(avatarImage);
        ImageUtils.releaseImage(starImage1);
        ImageUtils.releaseImage(starImage2);
        ImageUtils.releaseImage(starImage3);
        ImageUtils.releaseImage(starImage4);
        ImageUtils.releaseImage(starImage5);
        ImageUtils.releaseImage(menuAvatar);
        ImageUtils.releaseImage(menuStarImage1);
        ImageUtils.releaseImage(menuStarImage2);
        ImageUtils.releaseImage(menuStarImage3);
        ImageUtils.releaseImage(menuStarImage4);
        ImageUtils.releaseImage(menuStarImage5);
        if (adGallery != null) {
            adGallery = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foreman_main;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // needSyncUserInfo starts true, so the first resume shows the cached user info through
        // showUserInfo instead of requesting a sync.
        skipNextResume = false;
        // refreshSignState is static, so its value is shared by every instance of this activity;
        // it is set to true here each time the activity is created. The remaining flags start in a
        // state that makes the first onResume load the banner, the account info, the sign state
        // and the project names.
        refreshSignState = true;
        needSearchAccount = true;
        needSyncUserInfo = true;
        needSignState = false;
        needBanner = true;
        needProjectList = true;

        titleBar = (SWTitleBar) findView(R.id.titlebar);
        titleBar.setLeftIcon(R.drawable.menu_icon);
        titleBar.setTextColor(resources.getColor(R.color.white));
        titleBar.setRightIcon(R.drawable.project_select_icon_normal);

        adGallery = (MyAdGallery) findViewById(R.id.adgallery);
        adDotLayout = (LinearLayout) findViewById(R.id.ad_dot_layout);
        avatarImage = (ImageView) findView(R.id.avatar_image);
        starImage1 = (ImageView) findView(R.id.star_image_one);
        starImage2 = (ImageView) findView(R.id.star_image_two);
        starImage3 = (ImageView) findView(R.id.star_image_three);
        starImage4 = (ImageView) findView(R.id.star_image_four);
        starImage5 = (ImageView) findView(R.id.star_image_five);
        nameText = (TextView) findView(R.id.name_text);
        infoText = (TextView) findView(R.id.info_text);
        levelText = (TextView) findView(R.id.level_text);
        statOneText = (TextView) findView(R.id.state_one_value_text);
        statTwoText = (TextView) findView(R.id.state_two_value_text);
        statThreeText = (TextView) findView(R.id.state_three_value_text);
        moneyText = (TextView) findView(R.id.money_text);
        withdrawButton = (Button) findView(R.id.withdraw_button);
        signinStateText = (TextView) findView(R.id.state_text);
        accountText = (TextView) findView(R.id.account_text);
        phoneText = (TextView) findView(R.id.phone_text);
        memberLayout = (LinearLayout) findView(R.id.member_manage_layout);
        signinLayout = (LinearLayout) findView(R.id.signin_state_layout);
        notifyLayout = (RelativeLayout) findView(R.id.notify_layout);
        messageBadge = (TextView) findView(R.id.msg_badge_text);
        // Seeds signinState from the cached user info. onClick branches on this value, and
        // onActivityResult replaces it with the value that SignWorkAct returns.
        signinState = AppUtils.getApp().getUserInfo().getSigninState();

        // The order matters: initMenuView finds its views inside the menu that initSlidingMenu
        // creates.
        initSlidingMenu();
        initMenuView();
    }

    @Override
    protected void onViewReady() {
        // These views all share this activity's onClick, which tells them apart by view id. The
        // menu avatar goes through the same image-picker branch as the page avatar.
        withdrawButton.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        signinLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        menuAvatar.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);

        adGallery.setOnAdClickListener(new BannerClickListener(this));

        titleBar.setRightListener(new ForemanTitleRightListener(this));

        menuList.setOnItemClickListener(new MenuItemClickListener(this));
    }

    @Override
    public void onFinished() {
        // Implements OnFinishListener by sliding the side menu open instead of closing the
        // activity.
        slidingMenu.showMenu();
    }

    @Override
    protected void dismissDialog() {
        super.dismissDialog();
    }

    /**
     * position indexes projectList, so it must be in range whenever the list is non-empty; a null
     * or empty list does nothing. The loop stops at the first region whose proId equals that of
     * the region at position. For example, with [A, B, A2] where A2 has the same proId as A,
     * position 2 stores A's proName. It then marks the sign state for reload and requests a user
     * sync and new banners.
     */
    @Override
    protected void onProjectSelected(int position) {
        if (projectList != null && projectList.size() > 0) {
            for (Iterator iterator = projectList.iterator(); iterator.hasNext(); ) {
                ProjectRegion projectRegion = (ProjectRegion) iterator.next();
                if (projectRegion.proId.equals(((ProjectRegion) projectList.get(position)).proId)) {
                    AppUtils.getApp().getUserInfo().setProId(projectRegion.proId);
                    AppUtils.getApp().getUserInfo().setProName(projectRegion.proName);
                    LogUtils.debug("-----chooseProject----");
                    refreshSignState = true;
                    syncUserInfo();
                    loadUserBanner();
                    return;
                }
            }
        }
    }

    @Override
    protected void hideDialog() {
        // After the dialog closes, this override dials whatever number servicePhoneText holds.
        // That is the same number the confirm dialog from onClick showed.
        super.hideDialog();
        callPhone(servicePhoneText.getText().toString().trim());
    }

    protected void showUserInfo() {
        // Fills the page header from the cached userInfo, then starts a message-count request and
        // refreshes the side menu through fillMenuHeader.
        userInfo = AppUtils.getApp().getUserInfo();

        loadMessageTotal();

        // The title shows the name of the selected project, which onProjectSelected stores into
        // the user info.
        titleBar.setCenterTitle(userInfo.proName);

        if (!TextUtils.isEmpty(userInfo.headPortrait)) {
            HttpHelper.displayRoundImage(userInfo.headPortrait, avatarImage);
        }
        levelText.setText(userInfo.attendanceRateStar + "星");
        // starLevel changes only when attendanceRateStar is non-empty; otherwise it keeps its
        // previous value. The text must parse as an int, for example "4" gives four full stars.
        if (!TextUtils.isEmpty(userInfo.attendanceRateStar)) {
            starLevel = Integer.parseInt(userInfo.attendanceRateStar);
        }
        updateStarImages();
        nameText.setText(userInfo.realName);
        // An empty typeOfWork shows the placeholder text "暂无填写" instead.
        infoText.setText(TextUtils.isEmpty(userInfo.typeOfWork) ? "暂无填写" : userInfo.typeOfWork);
        // toString is called directly on projectDays, workDays and startWorkPeopleNumber, so all
        // three must be non-null in the cached user info.
        statOneText.setText(userInfo.projectDays.toString());
        statTwoText.setText(userInfo.workDays.toString());
        statThreeText.setText(userInfo.startWorkPeopleNumber.toString());
        moneyText.setText(userInfo.withdrawMoney);
        accountText.setText(userInfo.yesIncome);
        phoneText.setText(userInfo.financeAccMoney);

        fillMenuHeader();
    }

    protected void fillMenuHeader() {
        // Fills the side menu header from userInfo, so userInfo must already be set, as
        // showUserInfo does before calling this.
        if (!TextUtils.isEmpty(userInfo.headPortrait)) {
            HttpHelper.displayRoundImage(userInfo.headPortrait, menuAvatar);
        }
        menuLevelText.setText(userInfo.attendanceRateStar + "星");
        menuNameText.setText(userInfo.realName);
        menuStatOneText.setText(TextUtils.isEmpty(userInfo.typeOfWork) ? "暂无填写"
                : userInfo.typeOfWork);
        // An empty serviceHotline shows the fixed default number instead. hideDialog dials
        // whatever this text ends up holding.
        servicePhoneText.setText(TextUtils.isEmpty(userInfo.serviceHotline) ? "10000000000"
                : userInfo.serviceHotline);

        updateMenuStars();
    }

    public void loadAccountInfo() {
        // Posts with no parameters. onResume calls this whenever needSearchAccount is true.
        HttpHelper.post("front/superworker/SwMembersAPI/searchAccInfo.do",
                new AccountInfoCallback(this, this), null);
    }

    public void loadMessageTotal() {
        // getProjectId() must be non-null here, because toString() is called on it directly.
        HttpHelper.post("front/superworker/SwMsgRecordAPI/getMsgTotal.do",
                new MessageTotalCallback(this, this), "proid", AppUtils.getApp().getProjectId().toString());
    }

    /**
     * The first back press sets exitPending, shows a hint, and posts message 0 to exitHandler with
     * a 2000 ms delay. A press while exitPending is still true exits the whole app. This method
     * itself never sets exitPending back to false.
     */
    public void handleExit() {
        if (exitPending == false) {
            exitPending = true;
            showToastText("再按一次退出程序");
            // 启动计时
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppUtils.getApp().exitApp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            String filePath = ActivitySelectImage.getRealPathFromUri(this, data.getData());
            if (TextUtils.isEmpty(filePath) == true) {
                return;
            } else {
                String url = "file://" + filePath;
                HttpHelper.displayRoundImage(url, menuAvatar);
                HttpHelper.displayRoundImage(url, avatarImage);
                AppUtils.uploadUserImage(activity, filePath, 1, "");
            }
        }
        // Both codes must be 65536, which matches the request code onClick uses when opening
        // SignWorkAct. State 3 shows "已签到" and 2 shows "下班". Any other value, including the
        // default 0 when the extra is missing, shows "上班".
        if (requestCode == 65536 && resultCode == 65536) {
            signinState = data.getIntExtra("signinState", 0);
            LogUtils.debug("signinState==" + signinState);
            if (signinState == 3) {
                signinStateText.setText("已签到");
            } else if (signinState == 2) {
                signinStateText.setText("下班");
            } else {
                signinStateText.setText("上班");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A second click on the same view is ignored until lastClickId is reset. For example,
        // tapping the member layout twice opens MemberManageActivity once, and returning here runs
        // onResume, which clears the id.
        if (lastClickId == v.getId()) {
            return;
        }

        // The service phone text is never recorded, so it can open the call dialog again right
        // after a previous tap.
        if (v.getId() != R.id.service_phone_text) {
            lastClickId = v.getId();
        }

        switch (v.getId()) {
            case R.id.withdraw_button:
                // moneyText must hold a plain number, since parseDouble throws on anything else.
                // For example, "12.50" passes 12.5 to the wallet page together with currpage 1.
                Double dMoney = Double.parseDouble(moneyText.getText().toString().trim());
                Bundle bundle = new Bundle();
                bundle.putInt("currpage", 1);
                bundle.putDouble("withdraw_money", dMoney);
                LogUtils.log("dMoney===" + dMoney);
                openActivityWithBundle(WalletMainAct.class, "bundle", bundle);
                break;
            case R.id.avatar_image:
                // Makes the next onResume only resume the gallery, so the avatar preview that
                // onActivityResult sets is not replaced by a reload.
                skipNextResume = true;
                ActivitySelectImage.start(this, 640, 640.0, true);
                break;
            case R.id.avatar_image1:
                skipNextResume = true;
                ActivitySelectImage.start(this, 640, 640.0, true);
                break;
            case R.id.member_manage_layout:
                openActivity(MemberManageActivity.class);
                break;
            case R.id.service_phone_text:
                showConfirmDialog("客服电话\n " + servicePhoneText.getText().toString().trim(), "取消", "拨打");
                break;
            case R.id.notify_layout:
                // A hidden badge opens the notification page on its default tab. A visible badge
                // opens it with currFrgPage set to 2.
                if (messageBadge.getVisibility() == View.GONE) {
                    openActivity(NotifactionMainAct.class);
                } else {
                    Bundle notificationBundle = new Bundle();
                    notificationBundle.putInt("currFrgPage", 2);
                    openActivityWithBundle(NotifactionMainAct.class, "bundle",
                            notificationBundle);
                }
                break;
            case R.id.signin_state_layout:
                // In states 3 and 0 no new screen opens, so onResume will not run to clear
                // lastClickId. That is why these branches reset it to 0 themselves. Any other
                // state opens SignWorkAct, and its answer returns through onActivityResult.
                if (signinState == 3) {
                    lastClickId = 0;
                    showToast(R.string.signin_work_hint);
                } else if (signinState == 0) {
                    lastClickId = 0;
                    needSignState = true;
                    loadSignState();
                } else {
                    openActivityForResultWithExtra(SignWorkAct.class, 65536, "signinState", signinState);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The images are released after the superclass has finished destroying the activity.
        releaseViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back closes an open menu; otherwise it goes to the double-press exit logic. Either way
        // the method returns false and does not pass back to super.onKeyDown. The menu key opens
        // the menu and is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.showContent();
            } else {
                handleExit();
            }
            handled = false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                slidingMenu.showMenu();
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the project names for reload on the next resume, and stops the banner rotation
        // while the page is hidden.
        needProjectList = true;
        if (adGallery != null) {
            adGallery.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing lastClickId on every resume lets the view clicked last be tapped again after
        // returning from the screen it opened.
        if (lastClickId != 0) {
            lastClickId = 0;
        }

        if (cacheHelper != null && !TextUtils.isEmpty(cacheKey)) {
            if (cacheHelper.connectBySsid(cacheKey)) {
                cacheHelper = null;
                cacheKey = null;
            }
        }

        // skipNextResume is used up by a single resume. That resume only restarts the gallery and
        // sends none of the requests in the else branch.
        if (skipNextResume != false) {
            skipNextResume = false;
            if (adGallery != null) {
                adGallery.resume();
            }
        } else {
            if (needBanner) {
                loadUserBanner();
            }
            if (adGallery != null) {
                adGallery.resume();
            }
            // When needSyncUserInfo is false the user info is fetched from the server. When it is
            // true the cached user info is shown directly.
            if (!needSyncUserInfo) {
                syncUserInfo();
            } else {
                showUserInfo();
            }
            if (needSearchAccount) {
                loadAccountInfo();
            }
            if (refreshSignState) {
                loadSignState();
            }
            if (needProjectList) {
                loadProjectNames();
            }
        }
    }
}
