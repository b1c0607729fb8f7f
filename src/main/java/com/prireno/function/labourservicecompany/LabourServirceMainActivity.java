/*
 * Home screen for the labour-service user. It shows the profile with a five-star rating, account
 * figures, an advert banner, a project picker in the title bar and a left sliding menu that
 * repeats the profile. onInitData sets the load flags, finds the views and builds the sliding menu
 * before its inner views are looked up; onViewReady then attaches the listeners. On each resume,
 * onResume posts the requests for banners, user info, account info and project names that the
 * flags call for, unless skipNextResume was set by opening the image picker. Callbacks built with
 * this activity receive the replies, and showUserInfo with fillMenuHeader copy the stored user
 * info into both the main views and the menu views.
 */
package com.prireno.function.labourservicecompany;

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
import com.prireno.common.utils.WifiUtils;
import com.prireno.common.view.adapter.IconAdapter;
import com.prireno.common.view.adapter.model.MenuItem;
import com.prireno.common.view.component.advertisment.MyAdGallery;
import com.prireno.function.menu.accountbill.BillAct;
import com.prireno.function.menu.clocknum.MapClockPeopleNumAct;
import com.prireno.function.menu.giveout.GiveoutMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LabourServirceMainActivity extends KActivity implements
View.OnClickListener, OnFinishListener
{
    /** 用户头像 */
    private ImageView avatar;
    
    /** 五角星 */
    private ImageView ratingStar1;
    
    private ImageView ratingStar2;
    
    private ImageView ratingStar3;
    
    private ImageView ratingStar4;
    
    private ImageView ratingStar5;
    
    /** 下拉列表里边的头像 */
    private ImageView menuAvatar;
    
    /** 下拉列表里边的五角星 */
    private ImageView menuStar1;
    
    private ImageView menuStar2;
    
    private ImageView menuStar3;
    
    private ImageView menuStar4;
    
    private ImageView menuStar5;
    
    /** 用户姓名 */
    TextView nameText;
    
    /** 用户身份类型 */
    private TextView typeText;
    
    /** 用户等级 */
    private TextView levelText;
    
    /**
     * Filled from currentUser.projectDays in showUserInfo.
     */
    private TextView companyText;
    
    /**
     * Filled from currentUser.projectCount in showUserInfo.
     */
    private TextView projectText;
    
    /**
     * Filled from currentUser.withdrawMoney in showUserInfo.
     */
    TextView phoneText;
    
    /**
     * Filled from currentUser.accLoanValid in showUserInfo.
     */
    TextView accLoanValidText;
    
    /** 下拉列表用户姓名 */
    private TextView menuNameText;
    
    /** 下拉列表里边的用户身份类型 */
    private TextView menuTypeText;
    
    /** 下拉列表里边根据用户等级的星级 */
    private TextView menuLevelText;
    
    /** 消息数量显示 */
    TextView messageBadge;
    
    /** 客服电话文本框 */
    private TextView servicePhoneText;
    
    /** 文本框显示X */
    private TextView statTextX;
    /**
     * Shows currentUser.financeAccMoney, while statTextX shows yesIncome.
     */
    private TextView statTextY;
    
    /** 下发按钮 */
    private Button giveoutButton;
    /**
     * The stat area; tapping it opens the bill screen through onClick.
     */
    private LinearLayout accountLayout;
    SWTitleBar titleBar;
    /**
     * Created in initSlidingMenu; initMenuViews, onFinished and onKeyDown all use it, so it must
     * exist before any of them runs.
     */
    private SlidingMenu slidingMenu;
    
    /** 广告指示点容器 */
    LinearLayout menuRowTop;
    /**
     * Tapping it opens the member list screen, LabourPersonManageActivity.
     */
    LinearLayout menuRowMiddle;
    /**
     * Tapping it opens MapClockPeopleNumAct.
     */
    LinearLayout menuRowBottom;
    /**
     * Tapping it opens the notification screen, on a page chosen by whether messageBadge is
     * visible.
     */
    RelativeLayout messageLayout;
    
    /** 下拉列表 */
    public ListView menuList;
    /** 下拉列表填充事项 */
    public List menuItems;
    /** 适用器 */
    IconAdapter menuAdapter;
    
    /** 列表类型广告 */
    List bannerList;
    
    /** 广告图片显示 */
    private MyAdGallery adGallery;
    
    /** 是否需要加载账户信息 */
    boolean showAdBanner;
    
    /** 是否需要刷新用户信息 */
    boolean useUserInfoRefresh;
    
    /** 跳过下一个刷新 */
    private boolean skipNextResume;
    
    /** 是否需要加载工程名 */
    boolean needProjectLoad;
    
    /** 是否需要加载广告图片 */
    boolean needBannerLoad;
    
    /** 上一次点击的控件id */
    private int lastClickId;
    
    /** 项目序列 */
    List projectList = new ArrayList();
    
    /** 广告图片id */
    private int[] bannerImageIds = {
        R.drawable.banner_buttom_bg
    };
    
    WifiEntity bannerData = null;
    
    /**
     * Paired with cachedUserKey; onResume uses the two together.
     */
    WifiUtils cachedUser = null;
    
    /** 当前用户信息 */
    UserInfo currentUser = null;
    
    List orgList = null;
    
    /** 工程名称列表 */
    List projectNames = null;
    
    /** 用户星级评判 */
    private int starLevel = 0;
    
    String cachedUserKey;
    
    /** 用户退出是否处于就绪状态 */
    boolean exitPending = false;
    
    /** 退出提示的Handler */
    Handler exitHandler = new LabourServiceHandler(this);
    
    /** 初始化侧滑 */
    private void initSlidingMenu()
    {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // 设置滑动菜单阴影的宽度
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
        // 设置滑动菜单视图的宽度
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        slidingMenu.setFadeDegree(0.35f);
        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 为侧滑菜单设置布局
        slidingMenu.setMenu(R.layout.layout_slider_menu);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // The menu is 80% of the screen width: for example, a 1080-pixel-wide screen gives
        // (int)(1080 * 0.8) = 864 pixels.
        long canvasWidth = DisplayUtils.getScreenWidth(getApplicationContext());
        slidingMenu.setBehindWidth((int)(canvasWidth * 0.8));
    }
    
    /** 初始化侧滑菜单控件 */
    private void initMenuViews()
    {
        // These lookups search the sliding menu's own layout, not the activity layout, which also
        // has views such as R.id.star1 and R.id.name; the menu must already be attached, which is
        // why onInitData calls initSlidingMenu first.
        menuStar1 = (ImageView)slidingMenu.getMenu().findViewById(R.id.star1);
        menuStar2 = (ImageView)slidingMenu.getMenu().findViewById(R.id.star2);
        menuStar3 = (ImageView)slidingMenu.getMenu().findViewById(R.id.star3);
        menuStar4 = (ImageView)slidingMenu.getMenu().findViewById(R.id.star4);
        menuStar5 = (ImageView)slidingMenu.getMenu().findViewById(R.id.star5);
        menuAvatar = (ImageView)slidingMenu.getMenu().findViewById(R.id.menu_avatar);
        menuNameText = (TextView)slidingMenu.getMenu().findViewById(R.id.name);
        menuTypeText = (TextView)slidingMenu.getMenu().findViewById(R.id.type);
        menuLevelText = (TextView)slidingMenu.getMenu().findViewById(R.id.level);
        menuList = (ListView)slidingMenu.getMenu().findViewById(R.id.menu_list);
        servicePhoneText = (TextView)slidingMenu.getMenu().findViewById(R.id.service_phone);
        
        // 菜单项
        menuItems = new ArrayList();
        // Seven rows in display order, each built from an icon drawable and a string resource.
        menuItems.add(new MenuItem(R.drawable.mys_change_pass, resources
            .getString(R.string.index_change_menu)));
        menuItems.add(new MenuItem(R.drawable.mys_about, resources
            .getString(R.string.index_about_menu)));
        menuItems.add(new MenuItem(R.drawable.mys_setting, resources
            .getString(R.string.index_settings_menu)));
        menuItems.add(new MenuItem(R.drawable.mys_agreement, resources
            .getString(R.string.index_agreement_menu)));
        menuItems.add(new MenuItem(R.drawable.mys_version, resources
            .getString(R.string.index_version_menu)));
        menuItems.add(new MenuItem(R.drawable.mys_group, resources
            .getString(R.string.index_group_menu)));
        menuItems.add(new MenuItem(R.drawable.mys_phone, resources
            .getString(R.string.index_phone_menu)));
        
        // 绑定适配器
        menuAdapter = new IconAdapter(this, menuItems);
        menuList.setAdapter(menuAdapter);
    }
    
    /** 设置五角星图标 */
    private void updateRatingStars()
    {
        // Each star view goes through ImageUtils.releaseImage before it gets its new drawable.
        ImageUtils.releaseImage(ratingStar1);
        ImageUtils.releaseImage(ratingStar2);
        ImageUtils.releaseImage(ratingStar3);
        ImageUtils.releaseImage(ratingStar4);
        ImageUtils.releaseImage(ratingStar5);
        // A level n from 1 to 5 gives n star images followed by 5 - n star1 images: for example,
        // level 3 gives star, star, star, star1, star1. Any other value, including the starting 0,
        // shows five star1 images.
        if (starLevel == 1){ // 如果等级为1星
            ratingStar1.setImageResource(R.drawable.star);
            ratingStar2.setImageResource(R.drawable.star1);
            ratingStar3.setImageResource(R.drawable.star1);
            ratingStar4.setImageResource(R.drawable.star1);
            ratingStar5.setImageResource(R.drawable.star1);
        }
        else if (starLevel == 2){
            ratingStar1.setImageResource(R.drawable.star);
            ratingStar2.setImageResource(R.drawable.star);
            ratingStar3.setImageResource(R.drawable.star1);
            ratingStar4.setImageResource(R.drawable.star1);
            ratingStar5.setImageResource(R.drawable.star1);
        }
        else if (starLevel == 3){
            ratingStar1.setImageResource(R.drawable.star);
            ratingStar2.setImageResource(R.drawable.star);
            ratingStar3.setImageResource(R.drawable.star);
            ratingStar4.setImageResource(R.drawable.star1);
            ratingStar5.setImageResource(R.drawable.star1);
        }
        else if (starLevel == 4){
            ratingStar1.setImageResource(R.drawable.star);
            ratingStar2.setImageResource(R.drawable.star);
            ratingStar3.setImageResource(R.drawable.star);
            ratingStar4.setImageResource(R.drawable.star);
            ratingStar5.setImageResource(R.drawable.star1);
        }
        else if (starLevel == 5){
            ratingStar1.setImageResource(R.drawable.star);
            ratingStar2.setImageResource(R.drawable.star);
            ratingStar3.setImageResource(R.drawable.star);
            ratingStar4.setImageResource(R.drawable.star);
            ratingStar5.setImageResource(R.drawable.star);
        }
        else{
            ratingStar1.setImageResource(R.drawable.star1);
            ratingStar2.setImageResource(R.drawable.star1);
            ratingStar3.setImageResource(R.drawable.star1);
            ratingStar4.setImageResource(R.drawable.star1);
            ratingStar5.setImageResource(R.drawable.star1);
        }
    }
    
    /** 对下拉列表里边的评星进行评等评级 */
    private void updateMenuStars()
    {
        // Same rule as updateRatingStars, driven by the same starLevel but applied to the sliding
        // menu's five star views, so the two rows always match.
        ImageUtils.releaseImage(menuStar1);
        ImageUtils.releaseImage(menuStar2);
        ImageUtils.releaseImage(menuStar3);
        ImageUtils.releaseImage(menuStar4);
        ImageUtils.releaseImage(menuStar5);
        if (starLevel == 1){
            menuStar1.setImageResource(R.drawable.star);
            menuStar2.setImageResource(R.drawable.star1);
            menuStar3.setImageResource(R.drawable.star1);
            menuStar4.setImageResource(R.drawable.star1);
            menuStar5.setImageResource(R.drawable.star1);
        }
        else if (starLevel == 2){
            menuStar1.setImageResource(R.drawable.star);
            menuStar2.setImageResource(R.drawable.star);
            menuStar3.setImageResource(R.drawable.star1);
            menuStar4.setImageResource(R.drawable.star1);
            menuStar5.setImageResource(R.drawable.star1);
        }
        else if (starLevel == 3){
            menuStar1.setImageResource(R.drawable.star);
            menuStar2.setImageResource(R.drawable.star);
            menuStar3.setImageResource(R.drawable.star);
            menuStar4.setImageResource(R.drawable.star1);
            menuStar5.setImageResource(R.drawable.star1);
        }
        else if (starLevel == 4){
            menuStar1.setImageResource(R.drawable.star);
            menuStar2.setImageResource(R.drawable.star);
            menuStar3.setImageResource(R.drawable.star);
            menuStar4.setImageResource(R.drawable.star);
            menuStar5.setImageResource(R.drawable.star1);
        }
        else if (starLevel == 5){
            menuStar1.setImageResource(R.drawable.star);
            menuStar2.setImageResource(R.drawable.star);
            menuStar3.setImageResource(R.drawable.star);
            menuStar4.setImageResource(R.drawable.star);
            menuStar5.setImageResource(R.drawable.star);
        }
        else{
            menuStar1.setImageResource(R.drawable.star1);
            menuStar2.setImageResource(R.drawable.star1);
            menuStar3.setImageResource(R.drawable.star1);
            menuStar4.setImageResource(R.drawable.star1);
            menuStar5.setImageResource(R.drawable.star1);
        }
    }
    
    /** 显示广告图 */
    final void showBanner()
    {
        // A null or empty bannerList does nothing, and the gallery keeps its current visibility.
        if ((bannerList != null) && (bannerList.size() > 0))
        {
            adGallery.setVisibility(View.VISIBLE);
            // The fixed bannerImageIds array and the two dot drawables are passed with the list,
            // and menuRowTop is handed over as the dot container.
            adGallery.start(this,
                bannerList,
                bannerImageIds,
                5000,
                menuRowTop,
                R.drawable.shape_dot_banner_selected,
                R.drawable.shape_dot_banner_normal);
        }
    }
    
    /** 加载横幅 */
    private void loadBanners()
    {
        // Sends the user type and the current project id; MainListCallback handles the reply.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("usertype", AppUtils.getApp().getUserType());
        params.addParam("proid", AppUtils.getApp().getProjectId());
        HttpHelper.post("front/superworker/SwBannerAPI/getUserTypeBanner.do",
            new MainListCallback(this, this),
            params);
    }
    
    /** 加载工程名 */
    private void loadProjects()
    {
        // Posts with no parameters; ProjectListCallback handles the reply.
        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getAllProjectName.do",
            new ProjectListCallback(this, this),
            null);
    }
    
    /** 释放图片 */
    private void releaseImages()
    {
        // Called from onDestroy after the base class has run; it releases both avatars and all ten
        // star views.
        ImageUtils.releaseImage(avatar);
        ImageUtils.releaseImage(ratingStar1);
        ImageUtils.releaseImage(ratingStar2);
        ImageUtils.releaseImage(ratingStar3);
        ImageUtils.releaseImage(ratingStar4);
        ImageUtils.releaseImage(ratingStar5);
        ImageUtils.releaseImage(menuAvatar);
        ImageUtils.releaseImage(menuStar1);
        ImageUtils.releaseImage(menuStar2);
        ImageUtils.releaseImage(menuStar3);
        ImageUtils.releaseImage(menuStar4);
        ImageUtils.releaseImage(menuStar5);
        if (adGallery != null)
        {
            adGallery = null;
        }
    }
    
    /**
     * Sends the app's version code and name with the current project id, and UserInfoCallback
     * handles the reply. onResume calls it when useUserInfoRefresh is false, and onProjectSelected
     * calls it after each project switch.
     */
    private void syncUserInfo()
    {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("version", AppUtils.getApp().getVersionCode());
        params.addParam("versionname", AppUtils.getApp().getVersionName());
        params.addParam("proid", AppUtils.getApp().getProjectId());
        HttpHelper.post("front/superworker/SwMembersAPI/synchroUserInfo.do",
            new UserInfoCallback(this, this),
            params);
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.act_labour_service;
    }
    
    @Override
    protected void onInitData(Bundle savedInstanceState)
    {
        // Flags for the first onResume: no skip, and banners, account info and project names all
        // load. useUserInfoRefresh set to true makes onResume show the stored user info through
        // showUserInfo instead of calling syncUserInfo.
        skipNextResume = false;
        showAdBanner = true;
        useUserInfoRefresh = true;
        needBannerLoad = true;
        needProjectLoad = true;
        
        titleBar = (SWTitleBar)findView(R.id.title_layout);
        titleBar.setLeftIcon(R.drawable.btn_menu);
        titleBar.setTextColor(resources.getColor(R.color.white));
        titleBar.setRightIcon(R.drawable.btn_arrow);
        
        adGallery = (MyAdGallery)findViewById(R.id.ad_gallery);
        menuRowTop = (LinearLayout)findViewById(R.id.menu_row_top);
        avatar = (ImageView)findView(R.id.round_avatar);
        ratingStar1 = (ImageView)findView(R.id.star1);
        ratingStar2 = (ImageView)findView(R.id.star2);
        ratingStar3 = (ImageView)findView(R.id.star3);
        ratingStar4 = (ImageView)findView(R.id.star4);
        ratingStar5 = (ImageView)findView(R.id.star5);
        nameText = (TextView)findView(R.id.name);
        typeText = (TextView)findView(R.id.type);
        levelText = (TextView)findView(R.id.level);
        companyText = (TextView)findView(R.id.company);
        projectText = (TextView)findView(R.id.project);
        phoneText = (TextView)findView(R.id.telephone);
        accLoanValidText = (TextView)findView(R.id.accLoanValid);
        giveoutButton = (Button)findView(R.id.btn_giveout);
        accountLayout = (LinearLayout)findView(R.id.stat_layout);
        statTextX = (TextView)findView(R.id.stat_x_text);
        statTextY = (TextView)findView(R.id.stat_y_text);
        menuRowMiddle = (LinearLayout)findView(R.id.menu_row_middle);
        menuRowBottom = (LinearLayout)findView(R.id.menu_row_bottom);
        messageLayout = (RelativeLayout)findView(R.id.btn_message_layout);
        messageBadge = (TextView)findView(R.id.msg_badge_text);
        
        // The order matters: initMenuViews looks up views inside the sliding menu's layout, which
        // initSlidingMenu sets.
        initSlidingMenu();
        initMenuViews();
    }
    
    @Override
    protected void onViewReady()
    {
        // These eight views share this activity's onClick; the ad gallery, the title-bar menu and
        // the sliding-menu list each get their own listener object.
        giveoutButton.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        menuRowMiddle.setOnClickListener(this);
        menuRowBottom.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        avatar.setOnClickListener(this);
        menuAvatar.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);
        adGallery.setOnAdClickListener(new AdvertClickListener(this));
        // 监听事件
        titleBar.setMenuListener(new ProjectPickerCallback(this));
        menuList.setOnItemClickListener(new MainMenuItemClickListener(this));
    }
    
    @Override
    public void onFinished()
    {
        // Runs through the OnFinishListener interface and opens the sliding menu.
        slidingMenu.showMenu();
    }
    
    @Override
    protected void hideDialog()
    {
        super.hideDialog();
        // Dials the trimmed number shown in the menu once the dialog is hidden; servicePhoneText
        // must already be filled by fillMenuHeader.
        callPhone(servicePhoneText.getText().toString().trim());
    }
    
    @Override
    protected void dismissDialog()
    {
        super.dismissDialog();
    }
    
    @Override
    protected void onProjectSelected(int position)
    {
        // Does nothing until project names have been loaded. The loop finds the first entry whose
        // proId equals that of the entry at position; that is the entry itself unless an earlier
        // one shares its proId. It then stores that project's id and name in the user info and
        // reloads the user info and the banners. A position outside the list throws from get.
        if ((projectNames != null) && (projectNames.size() > 0))
        {
            Iterator it = projectNames.iterator();
            
            while (it.hasNext())
            {
                ProjectRegion region = (ProjectRegion)it.next();
                if (region.proId
                    .equals(((ProjectRegion)projectNames.get(position)).proId))
                {
                    AppUtils.getApp().getUserInfo().setProId(region.proId);
                    AppUtils.getApp().getUserInfo().setProName(region.proName);
                    syncUserInfo();
                    loadBanners();
                    break;
                }
            }
        }
    }
    
    protected void showUserInfo()
    {
        // Reads the user info already stored in the app, not a fresh server reply, so what shows
        // is only as current as the last sync.
        currentUser = AppUtils.getApp().getUserInfo();
        // The unread-count request goes out before the views are filled, and UnreadCountCallback
        // takes the reply.
        loadMessageTotal();

        // The title shows the current project name, so a project switch appears here the next time
        // showUserInfo runs.
        titleBar.setCenterTitle(currentUser.proName);
        
        if (!TextUtils.isEmpty(currentUser.headPortrait))
        {
            HttpHelper.displayRoundImage(currentUser.headPortrait, avatar);
        }
        
        // The label uses the raw attendanceRateStar value; a null value is turned into the text
        // "null" before the star character is added.
        levelText.setText(new StringBuilder(String
            .valueOf(currentUser.attendanceRateStar))
            .append("星")
            .toString());
        
        // A null or empty rating keeps starLevel at its earlier value, which is 0 on the first
        // show. A rating that is not a number makes parseInt throw NumberFormatException. For "4",
        // starLevel becomes 4, and four filled stars are shown.
        if (!TextUtils.isEmpty(currentUser.attendanceRateStar))
        {
            starLevel = Integer.parseInt(currentUser.attendanceRateStar);
        }
        
        updateRatingStars();
        nameText.setText(currentUser.realName);
        typeText.setText("劳务");
        // projectDays and projectCount must be non-null because of toString.
        companyText.setText(currentUser.projectDays.toString());
        projectText.setText(currentUser.projectCount.toString());
        phoneText.setText(currentUser.withdrawMoney);
        accLoanValidText.setText(currentUser.accLoanValid);
        statTextX.setText(currentUser.yesIncome);
        statTextY.setText(currentUser.financeAccMoney);
        fillMenuHeader();
    }
    
    protected void fillMenuHeader()
    {
        // Needs currentUser to be set, so it is only called from showUserInfo.
        if (!TextUtils.isEmpty(currentUser.headPortrait))
        {
            HttpHelper.displayRoundImage(currentUser.headPortrait, menuAvatar);
        }
        
        menuLevelText.setText(new StringBuilder(String
            .valueOf(currentUser.attendanceRateStar))
            .append("星")
            .toString());
        menuNameText.setText(currentUser.realName);
        menuTypeText.setText("劳务");
        // An empty or missing hotline falls back to the built-in number; onClick and hideDialog
        // read the number back from this view.
        servicePhoneText.setText((TextUtils.isEmpty(currentUser.serviceHotline))
            ? "12345678900"
            : currentUser.serviceHotline);
        updateMenuStars();
    }
    
    public void loadAccountInfo()
    {
        // Posts with no parameters, and AccountInfoCallback handles the reply; onResume calls it
        // while showAdBanner is true.
        HttpHelper.post("front/superworker/SwMembersAPI/searchAccInfo.do",
            new AccountInfoCallback(this, this),
            null);
    }
    
    /** 获取未读消息数 */
    public void loadMessageTotal()
    {
       // getProjectId() must be non-null here because of toString().
       HttpHelper.post("front/superworker/SwMsgRecordAPI/getMsgTotal.do",
            new UnreadCountCallback(this, this),
            "proid",
            AppUtils.getApp().getProjectId().toString());
    }
    
    public void exitOnBack()
    {
        // The first Back press sets exitPending, shows a toast and sends message 0 to exitHandler
        // after 2000 ms. A press while exitPending is still true exits the app;
        // LabourServiceHandler receives the delayed message.
        if (!exitPending)
        {
            exitPending = true;
            showToastText("再按一次退出程序");
            exitHandler.sendEmptyMessageDelayed(0, 2000L);
        }
        else
        {
            AppUtils.getApp().exitApp();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode,
        int resultCode,
        Intent data)
    {
        // Only request code 1000 with RESULT_OK is handled; other results are ignored.
        if ((resultCode == RESULT_OK) && (requestCode == 1000))
        {
            String imagePath = ActivitySelectImage.getRealPathFromUri(this,
                data.getData());
            if (!TextUtils.isEmpty(imagePath))
            {
                HttpHelper.displayRoundImage("file://" + imagePath, menuAvatar);
                HttpHelper.displayRoundImage("file://" + imagePath, avatar);
                AppUtils.uploadUserImage(activity, imagePath, 1, "");
            }
            
        }
    }
    
    @Override
    public void onClick(View view)
    {
        // A second tap on the same view is ignored until onResume resets lastClickId to 0, which
        // stops one screen being opened twice. The hotline view never sets lastClickId, so it can
        // be tapped again and again.
        if (lastClickId != view.getId())
        {
            if (view.getId() != R.id.service_phone)
            {
                lastClickId = view.getId();
            }
            switch (view.getId())
            {
                case R.id.service_phone:
                    // The trimmed hotline appears in a confirm dialog with cancel and dial labels;
                    // hideDialog places the call.
                    showConfirmDialog("客服电话\n " + servicePhoneText.getText().toString().trim(), "取消", "拨打");
                
                    break;
                case R.id.btn_giveout:
                    openActivity(GiveoutMainAct.class);
                    break;
                case R.id.round_avatar:
                    // skipNextResume makes the resume after the picker returns skip all reloads;
                    // the same setup is repeated for the menu avatar below.
                    skipNextResume = true;
                    boolean compress = true;
                    ActivitySelectImage.start(this, 640, 640.0D, compress);
                    break;
                case R.id.btn_message_layout:
                    // With the badge hidden, the notification screen opens on its default page;
                    // with the badge visible, the bundle asks for page 2 under the key
                    // "currFrgPage".
                    if (messageBadge.getVisibility() == View.GONE)
                    {
                        openActivity(NotifactionMainAct.class);
                    }
                    else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("currFrgPage", 2);
                        openActivityWithBundle(NotifactionMainAct.class,
                            "bundle",
                            bundle);
                        break;
                    }
                    break;
                case R.id.menu_avatar:
                    skipNextResume = true;
                    boolean compress2 = true;
                    ActivitySelectImage.start(this, 640, 640.0D, compress2);
                    break;
                case R.id.stat_layout:
                    openActivity(BillAct.class);
                    break;
                case R.id.menu_row_middle:
                    openActivity(LabourPersonManageActivity.class);
                    break;
                case R.id.menu_row_bottom:
                    openActivity(MapClockPeopleNumAct.class);
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Images are released after the base class's onDestroy has run.
        releaseImages();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is handled here and never reaches super.onKeyDown, so the default finish does not
        // happen: Back closes an open sliding menu or goes through exitOnBack, and the method
        // returns false. The Menu key opens the sliding menu and still goes on to super.
        boolean invokeSuper = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (slidingMenu.isMenuShowing())
            {
                slidingMenu.showContent();
            }
            else
            {
                exitOnBack();
            }
        }
        else
        {
            if (keyCode == KeyEvent.KEYCODE_MENU)
            {
                slidingMenu.showMenu();
            }
            invokeSuper = super.onKeyDown(keyCode, event);
        }
        return invokeSuper;
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // This makes every resume fetch the project names again.
        needProjectLoad = true;
        if (adGallery != null)
        {
            adGallery.pause();
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Clears the repeat-tap guard, so every view can be tapped again after returning to this
        // screen.
        if (lastClickId != 0)
        {
            lastClickId = 0;
        }
        if ((cachedUser != null) && (!TextUtils.isEmpty(cachedUserKey)))
        {
            // Both the pending key and cachedUser are cleared only when connectBySsid returns
            // true; if it returns false, they stay set and are tried again on the next resume.
            if (cachedUser.connectBySsid(cachedUserKey))
            {
                cachedUser = null;
                cachedUserKey = null;
            }
            
        }
        if (!skipNextResume)
        {
            // needBannerLoad is set in onInitData and not changed in this class, so banners reload
            // on each normal resume.
            if (needBannerLoad)
            {
                loadBanners();
            }
            if (adGallery != null)
            {
                adGallery.resume();
            }
            // useUserInfoRefresh true, its starting value, shows the stored info; false fetches it
            // from the server through syncUserInfo.
            if (!useUserInfoRefresh)
            {
                syncUserInfo();
            }
            else
            {
                showUserInfo();
            }
            if (showAdBanner)
            {
                loadAccountInfo();
            }
            if (needProjectLoad)
            {
                loadProjects();
            }
        }
        else
        {
            // A resume straight after the image picker only restarts the gallery and clears the
            // flag, so the resume after that loads normally.
            skipNextResume = false;
            if (adGallery != null)
            {
                adGallery.resume();
            }
        }
    }
}
