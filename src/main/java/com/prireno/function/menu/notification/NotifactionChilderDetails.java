/*
 * Detail view for a single notification. onInitData looks up four text views, then sets title and
 * content directly and takes the publisher and send time from an "extend" JSON string parsed
 * through PublishInfo. For a stored message that JSON is mInfo.extend; for a push it sits under
 * "extend" inside the push extras. The title bar's back action finishes the screen through
 * ChilderDetailsBackListener.
 */
package com.prireno.function.menu.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.MessageItem;
import com.prireno.common.model.entity.PublishInfo;
import com.prireno.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one notification's title, content, publisher and send time. They come from a MessageItem in
 * the "data" extra or from push extras in the "bundle" extra; "data" wins when both are present.
 */
public class NotifactionChilderDetails extends KActivity implements View.OnClickListener {

	private void showPushExtras(Bundle bundle) {

		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		String content = bundle.getString(JPushInterface.EXTRA_ALERT);
		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		
		// Title and content are set before any JSON parsing, so they still show when the extras
		// are empty or malformed.
		titleView.setText(title);
		contentView.setText(content);
		JSONObject jsonObject = null;
		try {
			if (!TextUtils.isEmpty(extra)) {
				jsonObject = new JSONObject(extra);
				if (jsonObject.has("extend")){
					// Every backslash is stripped before parsing, so an escaped string such as
					// {\"a\":1} becomes {"a":1}; backslashes inside values are removed too.
					String strextend = jsonObject.getString("extend").replace("\\", "");
					LogUtils.log("strextend==\\=============="+strextend);
					JSONObject extendObject = new JSONObject(strextend);
					PublishInfo pInfo = new PublishInfo();
					pInfo.parseFromJson(extendObject);
					titleView.setText(title);
					contentView.setText(content);
					extraFirstView.setText(pInfo.publishers);
					extraSecondView.setText(pInfo.sendDate);
				}
				LogUtils.log("title==="+title);
				LogUtils.log("content==="+content);
				LogUtils.log("extra==="+extra);
			}
		} catch (JSONException e) {
			// On a JSON error the publisher and send-time views keep whatever text the layout gave
			// them.
			e.printStackTrace();
		}
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sw_menu_notification_childer;
	}

	private TextView titleView;
	private TextView contentView;
	private TextView extraFirstView;
	private TextView extraSecondView;

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.sw_title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.sw_notification_chilerndetaile));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new ChilderDetailsBackListener(NotifactionChilderDetails.this));

		Intent intent = getIntent();
		MessageItem mInfo = (MessageItem) intent.getSerializableExtra("data");
		Bundle mbundle = intent.getBundleExtra("bundle");
		
		// The views are looked up before either branch runs because showPushExtras writes to these
		// fields.
		titleView = (TextView) findView(R.id.sw_detailes_title);
		contentView = (TextView) findView(R.id.sw_detailes_content);
		extraFirstView = (TextView) findView(R.id.sw_detailes_publisher);
		extraSecondView = (TextView) findView(R.id.sw_detailes_sendtime);
		if (mInfo != null) {
			titleView.setText(mInfo.msgTitle);
			contentView.setText(mInfo.msgInfo);

			try {
				JSONObject extendObject = new JSONObject(mInfo.extend);

				PublishInfo pInfo = new PublishInfo();
				pInfo.parseFromJson(extendObject);
				extraFirstView.setText(pInfo.publishers);
				extraSecondView.setText(pInfo.sendDate);

			} catch (JSONException e) {
				// Same failure handling as the push path: title and content stay set, while
				// publisher and time are left unchanged.
				e.printStackTrace();
			}
		} else if (mbundle != null) {
			showPushExtras(mbundle);
		}
	}
	
	@Override
	public void onClick(View view) {
		
	}
}
