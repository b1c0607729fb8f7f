/*
 * Lets a user resubmit company verification after it was rejected. onInitData binds the views and
 * pre-fills company, contact and phone from the stored user info. onViewReady wires the clickable
 * views to onClick, and onResume loads the saved ID and license images into any slot not yet
 * shown. A pick button sets one picking flag and opens ActivitySelectImage; onActivityResult reads
 * that flag to choose the slot and the upload type. Submit validates the text fields, shows a
 * loading indicator and posts the data, and SubmitCallback finishes the screen on success.
 */
package com.prireno.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.utils.ImageUtils;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

/**
 * 描述:公司认证未通过后再次认证
 */
public class ProjectNoPassActivity extends KActivity implements View.OnClickListener {

	/** 选择中的不同类型的图片 */
	private boolean pickingFront, pickingBack, pickingLicense;
	/** 各个图片是否加载完毕 */
	private boolean frontLoaded, licenseLoaded, backLoaded;
	/** 文本输入框 */
	private EditText companyEdit, phoneEdit, contactEdit;
	/** 身份证正反面、营业执照图片 */
	private ImageView frontImage, backImage, licenseImage;
	/** 选择图片的按钮及提示控件 */
	private ImageView pickFrontView, pickBackView, pickLicenseView;
	private TextView tipView;
	/** 提交 */
	private Button submitButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_project_no_pass;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.swtitlebar);
		titleBar.setCenterTitle(resources.getString(R.string.complete_data2));
		titleBar.setTrailingIconVisibility(View.GONE);
		// The title bar's back action finishes this activity through FinishCallback.
		titleBar.setBackListener(new FinishCallback(this));
		// 初始化控件
		companyEdit = (EditText) findView(R.id.companyEdit);
		contactEdit = (EditText) findView(R.id.contactEdit);
		phoneEdit = (EditText) findView(R.id.phoneEdit);
		// 图片控件
		frontImage = (ImageView) findView(R.id.frontImage);
		backImage = (ImageView) findView(R.id.backImage);
		licenseImage = (ImageView) findView(R.id.licenseImage);
		// 选择图片的控件
		pickFrontView = (ImageView) findView(R.id.pickFrontView);
		pickBackView = (ImageView) findView(R.id.pickBackView);
		pickLicenseView = (ImageView) findView(R.id.pickLicenseView);
		tipView = (TextView) findView(R.id.tipView);
		submitButton = (Button) findView(R.id.btn_confirm);
		// 填入已保存的公司认证信息
		companyEdit.setText(AppUtils.getApp().getUserInfo().companyName);
		contactEdit.setText(AppUtils.getApp().getUserInfo().realName);
		phoneEdit.setText(AppUtils.getApp().getUserInfo().cellPhone);
	}

	@Override
	protected void onViewReady() {
		pickFrontView.setOnClickListener(this);
		pickBackView.setOnClickListener(this);
		pickLicenseView.setOnClickListener(this);
		frontImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		licenseImage.setOnClickListener(this);
		tipView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/** 重置图片选择状态 */
	private void clearPickingFlags() {
		// onActivityResult checks license, then front, then back, and acts only on the first flag
		// that is true. The flags must therefore be cleared before a new one is set, or an older
		// pick would win.
		pickingLicense = pickingFront = pickingBack = false;
	}

	/** 释放图片资源 */
	private void releaseImages() {
		// Called from onDestroy after the loading indicator is hidden; it frees the bitmaps of all
		// six image views.
		ImageUtils.releaseImage(pickFrontView);
		ImageUtils.releaseImage(pickLicenseView);
		ImageUtils.releaseImage(pickBackView);
		ImageUtils.releaseImage(frontImage);
		ImageUtils.releaseImage(backImage);
		ImageUtils.releaseImage(licenseImage);
	}

	/**
	 * Builds and posts the resubmission request. The confirm button reaches it only after its own
	 * per-field empty checks have passed.
	 */
	public void submitCompanyInfo() {
		final String company = companyEdit.getText().toString().trim();
		final String contact = contactEdit.getText().toString().trim();
		final String phone = phoneEdit.getText().toString().trim();
		// If any text field is empty, it shows one generic toast and returns before a request is
		// built.
		if (TextUtils.isEmpty(company) || TextUtils.isEmpty(contact) || TextUtils.isEmpty(phone) || frontImage == null || backImage == null || licenseImage == null) {
			showToastText("信息不能为空！");
			return;
		}
		// Of the form values, only the company name goes into the request. The user id, project id
		// and user type come from the app object.
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("userid", AppUtils.getApp().getMemberId());
		params.addParam("proid", AppUtils.getApp().getProjectId());
		params.addParam("companyname", company);
		params.addParam("usertype", AppUtils.getApp().getUserType());
		// SubmitCallback receives this activity twice: once so it can finish the activity, and
		// once as the Context for its loading handler.
		HttpHelper.post("front/superworker/SwMembersAPI/userInfoNotThrough.do", new SubmitCallback(this, this), params);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with request code 1000 is handled. Any other result returns before
		// data is read.
		if (resultCode != Activity.RESULT_OK || requestCode != 1000) {
			return;
		}
		// 从相册回来
		String path = ActivitySelectImage.getRealPathFromUri(this, data.getData());
		// The slot is chosen by the flag set by the last pick button. The old image is released
		// before the new one is displayed. The file is then uploaded with type 2 for the license,
		// 3 for the ID front and 4 for the ID back.
		if (pickingLicense) {
			ImageUtils.releaseImage(licenseImage);
			HttpHelper.displayImage("file://" + path, licenseImage);
			AppUtils.uploadUserImage(activity, path, 2, "");
		} else if (pickingFront) {
			ImageUtils.releaseImage(frontImage);
			HttpHelper.displayImage("file://" + path, frontImage);
			AppUtils.uploadUserImage(activity, path, 3, "");
		} else if (pickingBack) {
			ImageUtils.releaseImage(backImage);
			HttpHelper.displayImage("file://" + path, backImage);
			AppUtils.uploadUserImage(activity, path, 4, "");
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// 点击选择图片时先清除上一次的选择状态
		if (id == R.id.pickFrontView || id == R.id.pickBackView || id == R.id.pickLicenseView) {
			clearPickingFlags();
		}
		switch (id) {
		case R.id.pickFrontView: // 选择身份证正面
			pickingFront = true;
			ActivitySelectImage.start(this, 0, 0, false);
			break;
		case R.id.pickBackView: // 选择身份证反面
			pickingBack = true;
			ActivitySelectImage.start(this, 0, 0, false);
			break;
		case R.id.pickLicenseView: // 选择营业执照照片
			pickingLicense = true;
			ActivitySelectImage.start(this, 0, 0, false);
			break;
		case R.id.frontImage: // 身份证正面照片
			// Tapping a shown image opens the detail view for the stored URL of that slot, not for
			// a newly picked local file. The back slot uses the proContract field.
			AppUtils.openImageDetail(this, AppUtils.getApp().getUserInfo().lePerIdCard, frontImage);
			break;
		case R.id.backImage: // 身份证反面照片
			AppUtils.openImageDetail(this, AppUtils.getApp().getUserInfo().proContract, backImage);
			break;
		case R.id.licenseImage: // 营业执照照片
			AppUtils.openImageDetail(this, AppUtils.getApp().getUserInfo().busLicense, licenseImage);
			break;
		case R.id.btn_confirm: // 提交
			String companyName = companyEdit.getText().toString().trim();
			String contactTel = phoneEdit.getText().toString().trim();
			String contactName = contactEdit.getText().toString().trim();
			// Fields are checked in the order company, contact, phone, and only the first missing
			// one is reported. The break leaves the switch without submitting.
			if (TextUtils.isEmpty(companyName)) {
				showToastText("请填写公司名称");
				break;
			} else if (TextUtils.isEmpty(contactName)) {
				showToastText("请填写联系人名字");
				break;
			} else if (TextUtils.isEmpty(contactTel)) {
				showToastText("请填写联系人电话");
				break;
			}
			// The loading indicator appears before the request is built. SubmitCallback hides it
			// on success, and onDestroy hides it when the screen closes.
			AppUtils.showLoading(activity, 3000);
			submitCompanyInfo();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppUtils.hideLoading();
		releaseImages();
	}

	/** 尚未显示的图片按已保存的地址加载 */
	@Override
	protected void onResume() {
		super.onResume();
		// Each loaded flag becomes true once displayImageWithResult reports success, so later
		// resumes skip that slot. An empty stored URL leaves the slot untouched and its flag
		// false.
		if (!frontLoaded && !TextUtils.isEmpty(AppUtils.getApp().getUserInfo().lePerIdCard)) {
			frontLoaded = HttpHelper.displayImageWithResult(AppUtils.getApp().getUserInfo().lePerIdCard, frontImage);
		}
		if (!licenseLoaded && !TextUtils.isEmpty(AppUtils.getApp().getUserInfo().busLicense)) {
			licenseLoaded = HttpHelper.displayImageWithResult(AppUtils.getApp().getUserInfo().busLicense, licenseImage);
		}
		if (!backLoaded && !TextUtils.isEmpty(AppUtils.getApp().getUserInfo().proContract)) {
			backLoaded = HttpHelper.displayImageWithResult(AppUtils.getApp().getUserInfo().proContract, backImage);
		}
	}

}
