/*
 * Shows the login screen: a rotating banner gallery, an optional drop-down of previously used
 * accounts, and links to password reset and registration. Saved account names are read from a
 * PreferenceStore in initViews, and the drop-down arrow stays hidden when there are none. While
 * their pending flags are true, each resume posts the version check and the banner request again,
 * and VersionCheckCallback and BannerListCallback handle the replies. showAds starts the gallery
 * only once bannerList holds entries. Login posts phone, password, app version and device id, and
 * the back key goes through a two-press exit built on exitPending and exitHandler.
 */
package com.prireno.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.quasavex.prefs.PreferenceStore;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.PhotoListAdapter;
import com.prireno.common.view.component.advertisment.MyAdGallery;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ActivityLogin extends Activity implements OnClickListener {
    LinearLayout phoneLayout;
    MyAdGallery adGallery;
    EditText phoneEdit;
    EditText passwordEdit;
    Button loginButton;
    Button forgotButton;
    Button registerButton;
    ImageView dropDownImage;
    LinearLayout adsLayout;
    protected PopupWindow accountPopup;
    List bannerList;
    private View popupView;
    private ListView accountListView;
    PreferenceStore accountCache;
    private PhotoListAdapter adapter;
    /**
     * Set in onCreate and checked in every onResume. While it is true, each resume posts the
     * version check.
     */
    boolean updateCheckPending;
    /**
     * Same pattern as updateCheckPending, but for the banner request.
     */
    boolean bannerLoadPending;
    List popupItems = new ArrayList();
    private int[] adPlaceholders = {R.drawable.login_ad_default};
    /**
     * Account names copied from the store. The same list is handed to the drop-down popup and its
     * adapter.
     */
    private List accountNames = new ArrayList();
    /**
     * Set on a drop-down tap so more taps are ignored until something clears it. A ClearFlagTask
     * is scheduled 1000 ms after each accepted tap.
     */
    boolean dropdownBusy = false;
    /**
     * true after a first back press, when the next press calls exitApp.
     */
    boolean exitPending = false;
    Handler exitHandler = new LoginHandler(this);

    /**
     * The caller shows the loading indicator first, and the reply goes to LoginSuccessCallback
     * with this activity as both arguments.
     */
    private void login(String phone, String password) {
        ApiRequestParams reqparams = new ApiRequestParams();
        reqparams.addParam("cellphone", phone);
        reqparams.addParam("password", password);
        reqparams.addParam("version", AppUtils.getApp().getVersionCode());
        reqparams.addParam("versionname", AppUtils.getApp().getVersionName());
        reqparams.addParam("mobilephoneuuid", AppUtils.getApp().getTelephonyDeviceId());
        HttpHelper.post(
                "front/superworker/SwMembersAPI/memberLogin.do",
                new LoginSuccessCallback(this, this), reqparams);
    }

    private void initViews() {
        SWTitleBar titlebar = (SWTitleBar) findViewById(R.id.title_bar);
        titlebar.setCenterTitle(R.string.title_login);
        titlebar.setLeftIcon(R.drawable.ic_title_user);
        titlebar.setBackClickable(false);
        titlebar.setBackClickable(false);
        if (this.accountCache == null)
            this.accountCache = new PreferenceStore(this, "");
        this.phoneLayout = ((LinearLayout) findViewById(R.id.llPhone));
        this.phoneEdit = ((EditText) findViewById(R.id.editPhone));
        this.dropDownImage = ((ImageView) findViewById(R.id.imgDropDown));
        this.passwordEdit = ((EditText) findViewById(R.id.editPassword));
        this.loginButton = ((Button) findViewById(R.id.btnLogin));
        this.forgotButton = ((Button) findViewById(R.id.btnForgot));
        this.registerButton = ((Button) findViewById(R.id.btnRegister));
        this.adGallery = ((MyAdGallery) findViewById(R.id.advertise_ads));
        this.adsLayout = ((LinearLayout) findViewById(R.id.layout_ads));
        adGallery.setOnAdClickListener(new BannerClickListener(this));
        // Copies the stored accounts in their returned order. With none stored, the list stays
        // empty and the popup never opens.
        for (String str : accountCache.getAccounts()) {
            accountNames.add(str);
        }
        // The arrow's visibility follows whether any accounts were found, so the drop-down is
        // offered only when it has entries.
        if(accountNames.size() == 0){
            dropDownImage.setVisibility(View.GONE);
        }
        else {
            dropDownImage.setVisibility(View.VISIBLE);
        } 
    }

    /**
     * Returns without change when bannerList is null or empty. Otherwise it shows the gallery and
     * starts it with the placeholder image, the adsLayout container and the selected and
     * unselected indicator drawables.
     */
    final void showAds() {
        if ((this.bannerList == null) || (this.bannerList.size() <= 0))
            return;
        this.adGallery.setVisibility(View.VISIBLE);
        this.adGallery.start(this, this.bannerList, this.adPlaceholders, 5000,
                this.adsLayout, R.drawable.selected, R.drawable.unselected);
    }

    /**
     * Sends no parameters. BannerListCallback gets this activity twice and handles the reply.
     */
    private void loadBanners() {
        HttpHelper.post("front/superworker/SwBannerAPI/getAllBanner.do",
                new BannerListCallback(this, this), null);
    }

    private void checkVersionUpdate() {
        ApiRequestParams reqparams = new ApiRequestParams();
        reqparams.addParam("version", AppUtils.getApp().getVersionCode());
        reqparams.addParam("versionname", AppUtils.getApp().getVersionName());
        HttpHelper.post(
                "front/superworker/SwUpdateVersionAPI/UpdateVersion.do",
                new VersionCheckCallback(this, this), reqparams);
    }

    protected void bindListeners() {
        this.loginButton.setOnClickListener(this);
        this.forgotButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.dropDownImage.setOnClickListener(this);
    }

    /**
     * Returns with no popup when accountList is empty, so accountPopup can stay null. The first
     * call builds the popup as wide as parentView and creates the adapter. Later calls only hand
     * the new list to that adapter.
     */
    public void showAccountPopup(View parentView, int parentAlignment,
            EditText text, List accountList, String label) {
        if (accountList.size() == 0) {
            return;
        }
        if (accountPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
            this.popupView = layoutInflater
                    .inflate(R.layout.popup_photo, null);
            this.popupView.setBackgroundResource(R.drawable.popup_bg);
            this.accountListView = ((ListView) this.popupView.findViewById(R.id.listViewPic));
            this.accountPopup = new PopupWindow(this.popupView, parentView.getWidth(), -2,
                    true);
            this.adapter = new PhotoListAdapter(this, accountList, accountPopup,
                    this.dropDownImage);
            this.accountListView.setAdapter(this.adapter);
        }
        else{
            adapter.setPaths(accountList);
        }
        this.accountPopup.setFocusable(true);
        // The dismiss listener, focus and outside-touch settings are reapplied on every call,
        // whether the popup is new or reused.
        this.accountPopup.setOnDismissListener(new PopupDismissListener(this));
        this.accountPopup.setOutsideTouchable(true);
        int xPos;
        this.accountPopup.setBackgroundDrawable(new BitmapDrawable());

        int halfParentWidth = parentView.getWidth() / 2;
        // Example: with a 600-pixel parent and the popup built at that width, xPos = -300 + 300 =
        // 0, so the popup lines up with the parent's left edge.
        xPos = -this.accountPopup.getWidth() / 2 + halfParentWidth;
        // 17 is Gravity.CENTER. onClick passes Gravity.BOTTOM, so that path uses the drop-down
        // branch placed 2 pixels below phoneLayout.
        if (parentAlignment == 17) {
            this.accountPopup.showAtLocation(parentView, parentAlignment, xPos,
                    parentView.getHeight());
        } else {
            this.accountPopup.showAsDropDown(parentView, xPos, 2);
        }
        // The item listener gets the target EditText and the same list, so a picked row can be
        // written into the phone field.
        this.accountListView.setOnItemClickListener(new DropdownItemClickListener(this, text, accountList));
    }

    // a second back press within two seconds exits the app
    public void confirmExit() {
        // The first press sets exitPending, shows the toast and posts message 0 to exitHandler
        // after 2000 ms. While exitPending is still true, the next press calls exitApp.
        if (!exitPending) {
            exitPending = true;
            AppUtils.getApp().showToast("再按一次退出程序");
            exitHandler.sendEmptyMessageDelayed(0, 2000L);
        } else {
            AppUtils.getApp().exitApp();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgDropDown:
            // The guard drops taps that arrive while dropdownBusy is still set.
            if (!dropdownBusy) {
                dropdownBusy = true;
                showAccountPopup(phoneLayout, Gravity.BOTTOM, phoneEdit, accountNames, "");
                // The arrow turns up when the popup is showing and down otherwise. It stays
                // unchanged if the popup was never built because there are no accounts.
                if (accountPopup != null) {
                    if (accountPopup.isShowing()) {
                        dropDownImage.setImageResource(R.drawable.ic_arrow_up);
                    } else {
                        dropDownImage.setImageResource(R.drawable.ic_arrow_down);
                    }
                }
                // Each accepted tap creates a new Timer to run ClearFlagTask one second later.
                new Timer().schedule(new ClearFlagTask(this), 1000L);
            }
            break;
        case R.id.btnLogin:
            String phone = phoneEdit.getText().toString().trim();
            String pwd = passwordEdit.getText().toString().trim();
            // Only empty fields are rejected here. Phone and password length are not checked on
            // this screen.
            if (TextUtils.isEmpty(phone))
                AppUtils.getApp().showToast(R.string.tip_input_phone);
            else if (TextUtils.isEmpty(pwd)) {
                AppUtils.getApp().showToast(R.string.tip_input_pwd);
            } else {
                // The loading indicator stays up until the login reply is handled or onDestroy
                // hides it.
                AppUtils.showLoading(this, 20000);
                login(phone, pwd);
            }
            break;
        case R.id.btnForgot:
            startActivity(new Intent(this, ActRePassword.class));
            break;
        case R.id.btnRegister:
            startActivity(new Intent(this, ActRegister.class));
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Both flags are set before the first onResume, so that call posts the version check and
        // the banner request.
        this.updateCheckPending = true;
        this.bannerLoadPending = true;
        initViews();
        bindListeners();        
        AppUtils.getApp().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.adGallery != null) {
            this.adGallery = null;
        }
        AppUtils.hideLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
        default:
            handled = super.onKeyDown(keyCode, event);
            break;
        // Back always goes to confirmExit. super.onKeyDown is skipped for this key and the method
        // returns false.
        case KeyEvent.KEYCODE_BACK:
            confirmExit();
            handled = false;
            break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The gallery is paused and resumed with the activity lifecycle. The null check matters
        // after onDestroy has cleared the field.
        if (this.adGallery != null)
            this.adGallery.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.updateCheckPending) {
            checkVersionUpdate();
        }
        if (this.bannerLoadPending) {
            loadBanners();
        }
        if (this.adGallery != null)
            this.adGallery.resume();
        // Clears every JPush notification each time the screen comes back to the foreground.
        JPushInterface.clearAllNotifications(AppUtils.getApp());
    }
}
