/*
 * Shows the clock-in or clock-out screen and submits a sign-in with the device's current position.
 * onInitData starts a location client whose LocationReceiver keeps latitude, longitude, city and
 * the address view up to date. onResume asks the server for its time, which ServerDateCallback
 * feeds into updateSignView. A click is accepted only once a position is known and no submit is
 * pending. submitSignIn then posts the position and address, SignWorkCallback handles the reply,
 * and a timer re-enables the button after five seconds.
 */
package com.prireno.function.menu.singin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.utils.DateUtils;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.Timer;

/**
 * 类描述: 打卡签到
 */
public class SignWorkAct extends KActivity implements View.OnClickListener,OnFinishListener{
	
	private Button 				signButton;//签到
	private TextView			timeText;//时间
	private TextView			dateText;//日期
	TextView			addressText;//签到地址
	private TextView			greetingText;//问候语
	private TextView			serverGreetingText;//服务端问候语
	private SWTitleBar 			titleBar;//标题
	/**
	 * 2 selects the clock-off title and greeting, and any other value selects clock-on; it starts
	 * from the launching intent (default 0), and SignWorkCallback may replace it.
	 */
	Integer						signinState;//控制上班和下班
	private static final String API_GET_DATE = "front/superworker/SwSigninAPI/getSerDate.do";
	private static final String API_SIGN_WORX = "front/superworker/SwSigninAPI/workSign.do";
	public LocationClient 		locationClient = null;
	public BDLocationListener locationListener = new LocationReceiver(this);//接收地址变化的
	/* 定位和地址*/
	String  		city;//城市
	/**
	 * Both start at -1.0, so onClick, which rejects any negative value, refuses sign-in until
	 * LocationReceiver records a successful fix.
	 */
	Double      	longitude = -1.0;//经度
	Double      	latitude = -1.0;//纬度
	/**
	 * True from a submit until ResetSubmitTask runs five seconds later; it blocks repeat clicks in
	 * the meantime.
	 */
	boolean submitting = false;
	private Timer submitTimer;
	
    /**
     * Needs the views and signinState that onInitData sets. When the server value yields no time
     * or date, the device clock is used instead, so the first call with empty strings shows local
     * time.
     */
    void updateSignView(String serverDate, String serverGreet) {
        String signTime = DateUtils.formatDateTime(serverDate);
        String time = DateUtils.extractTime(signTime,
                ":", false);
        String date = DateUtils.extractDate(signTime, "", true,
                true);
        if (TextUtils.isEmpty(time)) {
            time = DateUtils.formatNow("HH:mm");
        }
        if (TextUtils.isEmpty(date)) {
            date = DateUtils.formatNow("yyyy\u5e74MM\u6708dd\u65e5");
        }
        timeText.setText(time);
        dateText.setText(date);

        String[] splitTime = time.split(":");
        // The hour is the part before the first colon of an HH:mm string, so "09:30" gives 9.
        int hour = Integer.parseInt(splitTime[0]);
        
        if (signinState==2) {
        	 titleBar.setCenterTitle(resources.getString(R.string.sign_act_get_off));
			// Hours 13 to 18 use the first suffix, 19 and later the second, exactly 12 the third,
			// and 0 to 11 the last; the clock-on branch below uses the same split.
			if (hour > 12) {// 下午之后
				if (hour < 19) {
					greetingText.setText(String.format(resources.getString(R.string.sign_act_get_off_greeting), AppUtils.getApp().getUserInfo().realName
							+ "\t\u4e0b\u5348\u597d!"));

				} else {
					greetingText.setText(String.format(resources.getString(R.string.sign_act_get_off_greeting), AppUtils.getApp().getUserInfo().realName
							+ "\t\u665a\u4e0a\u597d!"));
				}
			} else if (hour == 12) {// 中午
				greetingText.setText(String.format(resources.getString(R.string.sign_act_get_off_greeting), AppUtils.getApp().getUserInfo().realName
						+ "\t\u4e2d\u5348\u597d!"));
			} else {// 上午
				greetingText.setText(String.format(resources.getString(R.string.sign_act_get_off_greeting), AppUtils.getApp().getUserInfo().realName
						+ "\t\u4e0a\u5348\u597d!"));
			}
		} else {
			 titleBar.setCenterTitle(resources.getString(R.string.sign_act_go_to_work));
			if (hour > 12) {// 下午之后
				if (hour < 19) {
					greetingText.setText(String.format(resources.getString(R.string.sign_act_go_to_work_greeting),  AppUtils.getApp().getUserInfo().realName
							+ "\t\u4e0b\u5348\u597d!"));

				} else {
					greetingText.setText(String.format(resources.getString(R.string.sign_act_go_to_work_greeting),  AppUtils.getApp().getUserInfo().realName
							+ "\t\u665a\u4e0a\u597d!"));
				}
			} else if (hour == 12) {// 中午
				greetingText.setText(String.format(resources.getString(R.string.sign_act_go_to_work_greeting), AppUtils.getApp().getUserInfo().realName
						+ "\t\u4e2d\u5348\u597d!"));
			} else {// 上午
				greetingText.setText(String.format(resources.getString(R.string.sign_act_go_to_work_greeting), AppUtils.getApp().getUserInfo().realName
						+ "\t\u4e0a\u5348\u597d!"));
			}

		}
        //签到问候语
        serverGreetingText.setText(serverGreet );
    }

    private void loadServerDate() {

        // The project id is sent as a string and the reply goes to ServerDateCallback; this runs
        // from onResume, so the time refreshes each time the screen returns.
        HttpHelper.post(API_GET_DATE, new ServerDateCallback(this, this), "proid", AppUtils.getApp().getProjectId()+"" );
    }
	
    /**
     * 上传
     */
	private void submitSignIn() {

		ApiRequestParams params = new ApiRequestParams();
		params.addParam("proid", AppUtils.getApp().getProjectId());// 项目id
		params.addParam("nowaddresslongitude", longitude);// 经度
		params.addParam("nowdaddresslatitude", latitude);// 纬度
		// When no city has been cut from a located address, the city stored in the user info is
		// sent.
		params.addParam("nowcity", null==city?AppUtils.getApp().getUserInfo().cityName:city);// 城市
		// Sends whatever the address view shows, which is the stored user address until the first
		// located address replaces it.
		params.addParam("nowaddress",addressText.getText().toString().trim());//打卡地址
		HttpHelper.post(API_SIGN_WORX, new SignWorkCallback(this, this), params);
	}

	
	//定位百度地图
	private void setupLocationOption() {
		
		LocationClientOption option = new LocationClientOption();
		// 高精度
		option.setLocationMode(LocationMode.Hight_Accuracy);
		
		// 设置返回的定位结果坐标系
		option.setCoorType("bd09ll");
		// 设置发起定位请求的间隔时间为1000ms
		option.setScanSpan(1000);
		// 设置需要地址信息
		option.setIsNeedAddress(true);
		// 设置使用gps
		option.setOpenGps(true);
		// 设置gps有效时输出GPS结果
		option.setLocationNotify(true);
		// 设置需要位置语义化结果
		option.setIsNeedLocationDescribe(true);
		// 设置需要POI结果
		option.setIsNeedLocationPoiList(true);
		// 设置不忽略杀死进程
		option.setIgnoreKillProcess(false);
		// 设置不忽略缓存异常
		option.SetIgnoreCacheException(false);
		// 设置不允许模拟Gps
		option.setEnableSimulateGps(false);
		// Must run after locationClient is created and before it starts, since it configures that
		// client.
		locationClient.setLocOption(option);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.act_sign_work;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		
		//启动定位
		AppUtils.showLoading(this, 1000);
		// The client is created and given the listener and options, and only then started.
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		setupLocationOption();
		locationClient.start();
		// signinState must be read before the updateSignView call below, which unboxes it.
		signinState = getIntent().getIntExtra("signinState", 0);
		//titlebar
		titleBar = (SWTitleBar) findView(R.id.act_sign_work_titleBar);
		titleBar.setTrailingIconVisibility(View.GONE);
		timeText = (TextView) findView(R.id.sign_tv_time);
		dateText = (TextView) findView(R.id.sign_tv_date);
		addressText = (TextView) findView(R.id.sign_tv_address);
		greetingText = (TextView) findView(R.id.sign_tv_title);
		serverGreetingText = (TextView) findView(R.id.sign_tv_greeting_content);
		signButton = (Button) findView(R.id.sign_btn_sign);
		updateSignView("", "");
		addressText.setText(AppUtils.getApp().getUserInfo().cityName+AppUtils.getApp().getUserInfo().nowAddress);
	}

	@Override
	protected void onViewReady() {
		signButton.setOnClickListener(this);
	}
	
	@Override
	public void onFinished() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_btn_sign:
			if(longitude<0||latitude<0){
				showToastText("\u5f53\u524d\u4f4d\u7f6e\u4fe1\u606f\u83b7\u53d6\u5931\u8d25,\u6682\u4e0d\u80fd\u6253\u5361,\u8bf7\u68c0\u67e5!");
				return;
			}
			// The timer clears submitting after 5000 ms whatever the server replies; one Timer is
			// created lazily and reused for every later submit.
			if(!submitting){
				submitting = true;
				AppUtils.showLoading(this, 5000);
				submitSignIn();
				if (submitTimer == null) {
					submitTimer = new Timer();
				}
				submitTimer.schedule(new ResetSubmitTask(this), 5000L);
			}else{
				showToastText("\u8bf7\u7a0d\u540e\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		AppUtils.hideLoading();
		// Cancelling the timer keeps a pending ResetSubmitTask from running after the screen is
		// gone; stopping the client ends the location callbacks.
		if (submitTimer != null) {
			submitTimer.cancel();
		}
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadServerDate();
	}
		
}
