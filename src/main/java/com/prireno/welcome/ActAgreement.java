/*
 * Shows the registration agreement in a WebView and controls the move on to the login screen.
 * onCreate wires the views and calls loadAgreement. Its AgreementLoadCallback fills the WebView
 * and sets contentLoaded. onClick then checks that flag and the agree checkbox before opening
 * ActivityLogin. A back press goes through exitApp, which works with AgreementHandler so that two
 * presses within 2000 ms exit the app.
 */
package com.prireno.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.http.HttpHelper;
import com.prireno.user.ActivityLogin;

public class ActAgreement extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private Button nextButton;
	private CheckBox agreeCheckBox;
	WebView webView;
	/**
	 * AgreementLoadCallback sets this; until it does, the next button only shows an error toast.
	 */
	boolean contentLoaded;
	TextView emptyView;
	/**
	 * True for the 2000 ms after a first back press; AgreementHandler sets it back to false.
	 */
	boolean isExitPending = false;
	Handler exitHandler = new AgreementHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionbar_agreement);
		SWTitleBar actionBar = (SWTitleBar) findViewById(R.id.baseTitle);
		actionBar.setLeftIconVisibility(View.GONE);
		emptyView = (TextView) findViewById(R.id.empty);
		nextButton = (Button) findViewById(R.id.next);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree);
		// The checkbox starts ticked, so the user can go on without touching it.
		agreeCheckBox.setChecked(true);
		webView = (WebView) findViewById(R.id.webView);
		
		WebSettings localWebSettings = webView.getSettings();

        localWebSettings.setJavaScriptEnabled(true);
        
        localWebSettings.setAllowFileAccess(true);

        localWebSettings.setDefaultTextEncodingName("UTF-8");

        localWebSettings.setBuiltInZoomControls(false);

        localWebSettings.setBlockNetworkImage(true);
        localWebSettings.setAppCacheEnabled(true);
        localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        
		// The empty view also works as a retry button that sends the agreement request again.
		emptyView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		agreeCheckBox.setOnCheckedChangeListener(this);
		loadAgreement();
	}

	private void loadAgreement() {
		// Each call sends a new request with a new callback, and the result is written into this
		// activity's fields.
		HttpHelper.post("front/superworker/SwSysContentConfAPI/getSysContent.do",
				new AgreementLoadCallback(this,this), "configkey","regagreement ");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// super is not called for back, so the platform does not start its own back handling
			// here.
			exitApp();// exit

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 防误操作方法，用于双击退出程序
	 * */
	public void exitApp() {

		// Example: a press at 0 ms shows the toast and a second press at 1500 ms exits. A second
		// press at 2500 ms finds the flag already cleared and only shows the toast again.
		if (!isExitPending) {
			isExitPending = true;
			AppUtils.getApp().showToast("再按一次退出程序");

			// 利用handler延迟发送更改状态信息
			exitHandler.sendEmptyMessageDelayed(0, 2000);

		} else {

			AppUtils.getApp().exitApp();
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty:
			loadAgreement();
			break;
		case R.id.next:
			if (agreeCheckBox.isChecked()) {
				if (!contentLoaded) {
					AppUtils.getApp().showToast(R.string.l_get_err_content);
				} else {
					// Stores false through saveFlag before leaving. finish() then drops this
					// screen, so back from the login screen does not return here.
					AppUtils.getApp().saveFlag(false);
					startActivity(new Intent(this,ActivityLogin.class));
					finish();
				}
			} else {
				AppUtils.getApp().showToast(
						R.string.l_get_err_check_desc);

			}
			break;

		default:
			break;
		}
	}
	
}
