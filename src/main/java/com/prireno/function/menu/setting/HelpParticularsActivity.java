/*
 * Shows one help entry: the title comes from the MessageItem passed in the "message" extra, and
 * the body is fetched by its id while shouldLoad is true.
 */
package com.prireno.function.menu.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.MessageItem;
import com.prireno.http.HttpHelper;

// 帮助详情
public class HelpParticularsActivity extends KActivity {
	MessageItem helpItem;
	TextView contentText;
	/**
	 * Static, so every instance shares it; onInitData sets it true and each resume reloads while
	 * it stays true.
	 */
	public static boolean shouldLoad = false;

	private void loadHelpContent() {
		HttpHelper.post(
				"front/superworker/SwUseTheHelpAPI/getAllHelpContent.do",
				new HelpContentCallback(this, this), "id", helpItem.id + "");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.help_particulars_layout;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		shouldLoad = true;
		helpItem = (MessageItem) getIntent()
				.getSerializableExtra("message");
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(helpItem.title);
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new HelpBackListener(this));
		contentText = (TextView) findView(R.id.wenzi);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shouldLoad) {
			this.loadHelpContent();
		}
	}
}
