/*
 * Shows and edits the profile of a company or team-leader user, starting from the app-wide
 * UserInfo. onInitData binds the views and calls showUserInfo, which picks the star source and the
 * header label by userType. onResume loads the three certificate images until each load succeeds.
 * Every click clears the four pending flags and sets at most one before image selection starts;
 * onActivityResult uses that flag to choose the view for the picked file and the upload type.
 * saveInfo posts the edited name, ID number, company and gender, plus fields this screen does not
 * edit, taken from the global UserInfo.
 */
package com.prireno.function.menu.personinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.activity.ActivitySelectImage;
import com.prireno.common.model.entity.UserInfo;
import com.prireno.common.utils.ImageUtils;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

public class TeamLeaderPersonInfoAct extends KActivity implements View.OnClickListener, OnFinishListener {
	public ScrollView scrollView;

	private ImageView avatarImage;// 头像

	// 资质认证图片
	// 1.营业执照
	// 2.劳动合同
	// 3.身份证
	private ImageView certificateOneImage;
	private ImageView certificateTwoImage;
	private ImageView certificateThreeImage;
	/**
	 * An add icon starts an image pick for its certificate; tapping the certificate image itself
	 * opens a detail view of the stored URL.
	 */
	private ImageView certificateOneAddIcon;
	private ImageView certificateTwoAddIcon;
	private ImageView certificateThreeAddIcon;

	private TextView headerNameView; // 用户名字

	private TextView companyTypeView;// 用户类型

	private TextView starLevelView;

	private int starLevel = 0;// 星级

	private ImageView star1Image;
	private ImageView star2Image;
	private ImageView star3Image;
	private ImageView star4Image;
	private ImageView star5Image;

	private EditText nameEdit;// 姓名

	private EditText idCardEdit;// 身份证号

	private TextView phoneView;// 电话

	private LinearLayout genderLayout;// 性别选择布局

	TextView genderView;// 性别

	private Button saveButton;// 保存

	private EditText companyEdit;// 所属单位

	/**
	 * Sent unchanged as profession on save; this screen has no control that changes it.
	 */
	private String professionCode;

	// 性别列表
	int gender;
	String[] genderNames;
	/**
	 * Set once displayImageWithResult reports success, so that onResume stops reloading that
	 * certificate.
	 */
	private boolean certificateOneLoaded = false;
	private boolean certificateThreeLoaded = false;
	private boolean certificateTwoLoaded = false;

	public static boolean leaderInfoShown;
	/**
	 * At most one of these is true at a time: onClick clears all four, then sets the one that
	 * matches the tapped control. onActivityResult checks them in the order avatar, one, three,
	 * two.
	 */
	public boolean avatarUploadPending = false;
	public boolean certificateOnePending = false;
	public boolean certificateThreePending = false;
	public boolean certificateTwoPending = false;

	UserInfo userInfo;

	// 更新星级，1-5星
	private void updateStars()
	{

		// Previous images are released before new drawables are set; starLevel n from 1 to 5
		// lights the first n stars, and any other value leaves all five gray.
		ImageUtils.releaseImage(star1Image);
		ImageUtils.releaseImage(star2Image);
		ImageUtils.releaseImage(star3Image);
		ImageUtils.releaseImage(star4Image);
		ImageUtils.releaseImage(star5Image);

		if (starLevel == 1) {
			star1Image.setImageResource(R.drawable.light_star);
			star2Image.setImageResource(R.drawable.gray_star);
			star3Image.setImageResource(R.drawable.gray_star);
			star4Image.setImageResource(R.drawable.gray_star);
			star5Image.setImageResource(R.drawable.gray_star);
		} else if (starLevel == 2) {

			star1Image.setImageResource(R.drawable.light_star);
			star2Image.setImageResource(R.drawable.light_star);
			star3Image.setImageResource(R.drawable.gray_star);
			star4Image.setImageResource(R.drawable.gray_star);
			star5Image.setImageResource(R.drawable.gray_star);

		} else if (starLevel == 3) {
			star1Image.setImageResource(R.drawable.light_star);
			star2Image.setImageResource(R.drawable.light_star);
			star3Image.setImageResource(R.drawable.light_star);
			star4Image.setImageResource(R.drawable.gray_star);
			star5Image.setImageResource(R.drawable.gray_star);

		} else if (starLevel == 4) {
			star1Image.setImageResource(R.drawable.light_star);
			star2Image.setImageResource(R.drawable.light_star);
			star3Image.setImageResource(R.drawable.light_star);
			star4Image.setImageResource(R.drawable.light_star);
			star5Image.setImageResource(R.drawable.gray_star);
		} else if (starLevel == 5) {
			star1Image.setImageResource(R.drawable.light_star);
			star2Image.setImageResource(R.drawable.light_star);
			star3Image.setImageResource(R.drawable.light_star);
			star4Image.setImageResource(R.drawable.light_star);
			star5Image.setImageResource(R.drawable.light_star);
		} else {
			star1Image.setImageResource(R.drawable.gray_star);
			star2Image.setImageResource(R.drawable.gray_star);
			star3Image.setImageResource(R.drawable.gray_star);
			star4Image.setImageResource(R.drawable.gray_star);
			star5Image.setImageResource(R.drawable.gray_star);
		}
	}

	/**
	 * 
	 * 发起用户信息保存请求
	 */
	private void saveInfo() {
		String nameString = nameEdit.getText().toString().trim();
		// Only the name is required; the ID number and company may be empty.
		if (TextUtils.isEmpty(nameString)) {
			showToastText("姓名不能为空哦!");
		} else {
			String phoneString = phoneView.getText().toString().trim();
			String idString = idCardEdit.getText().toString().trim();
			String companyName = companyEdit.getText().toString().trim();
			ApiRequestParams params = new ApiRequestParams();
			params.addParam("realname", nameString);
			params.addParam("cellphone", phoneString);
			params.addParam("sex", gender);
			params.addParam("proid", AppUtils.getApp().getUserInfo().proId);

			params.addParam("profession", professionCode);
			params.addParam("companyName", companyName);

			params.addParam("idcardnumber", TextUtils.isEmpty(idString) ? "" : idString);
			// These fields cannot be edited here, so they are copied from the global UserInfo and
			// the save request carries their current values.
			params.addParam("experience", AppUtils.getApp().getUserInfo().experience);
			params.addParam("directlyforeman", AppUtils.getApp().getUserInfo().directlyForeman);
			params.addParam("foremancellphone", AppUtils.getApp().getUserInfo().foremanCellPhone);
			params.addParam("typeofwork", AppUtils.getApp().getUserInfo().typeOfWorkCode);
			// The callback receives only the four values edited on this screen.
			HttpHelper.post("front/superworker/SwMembersAPI/saveOrUpdateMemberInfo.do", new TeamLeaderSaveCallback(this, this, nameString, phoneString,
					idString, companyName), params);
		}
	}

	// 释放View中图片资源
	private void releaseImages() {
		// Covers the avatar, the five stars and all six certificate images and add icons.
		ImageUtils.releaseImage(avatarImage);
		ImageUtils.releaseImage(star1Image);
		ImageUtils.releaseImage(star2Image);
		ImageUtils.releaseImage(star3Image);
		ImageUtils.releaseImage(star4Image);
		ImageUtils.releaseImage(star5Image);
		ImageUtils.releaseImage(certificateThreeAddIcon);
		ImageUtils.releaseImage(certificateThreeImage);
		ImageUtils.releaseImage(certificateOneAddIcon);
		ImageUtils.releaseImage(certificateOneImage);
		ImageUtils.releaseImage(certificateTwoAddIcon);
		ImageUtils.releaseImage(certificateTwoImage);
	}

	/**
	 * Called first in every onClick.
	 */
	private void resetUploadFlags() {
		avatarUploadPending = false;
		certificateOnePending = false;
		certificateThreePending = false;
		certificateTwoPending = false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.team_leader_person_info_layout;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {

		userInfo = AppUtils.getApp().getUserInfo();
		// Kept only so that saveInfo can resend it.
		professionCode = userInfo.professionCode;
		leaderInfoShown = true;

		SWTitleBar titleToolBar = (SWTitleBar) findView(R.id.titlebar);
		titleToolBar.setCenterTitle(resources.getString(R.string.personal_info));
		titleToolBar.setTrailingIconVisibility(View.GONE);

		scrollView = (ScrollView) findView(R.id.worker_person_info_scrollview);
		avatarImage = (ImageView) findView(R.id.worker_person_info_avatar_image);
		headerNameView = (TextView) findView(R.id.worker_person_info_header_name);
		companyTypeView = (TextView) findView(R.id.worker_person_info_header_title);
		starLevelView = (TextView) findView(R.id.star_level_tv);
		star1Image = (ImageView) findView(R.id.star1_image);
		star2Image = (ImageView) findView(R.id.star2_image);
		star3Image = (ImageView) findView(R.id.star3_image);
		star4Image = (ImageView) findView(R.id.star4_image);
		star5Image = (ImageView) findView(R.id.star5_image);
		certificateOneImage = (ImageView) findView(R.id.worker_person_info_three_certificate_one);
		certificateTwoImage = (ImageView) findView(R.id.worker_person_info_three_certificate_two);
		certificateThreeImage = (ImageView) findView(R.id.worker_person_info_three_certificate_three);
		certificateOneAddIcon = (ImageView) findView(R.id.worker_person_info_three_certificate_one_add_icon);
		certificateTwoAddIcon = (ImageView) findView(R.id.worker_person_info_three_certificate_two_add_icon);
		certificateThreeAddIcon = (ImageView) findView(R.id.worker_person_info_three_certificate_three_add_icon);
		nameEdit = (EditText) findView(R.id.team_leader_info_name);
		idCardEdit = (EditText) findView(R.id.team_leader_info_id);
		phoneView = (TextView) findView(R.id.worker_person_info_phone);
		genderView = (TextView) findView(R.id.worker_person_info_type);
		companyEdit = (EditText) findView(R.id.team_leader_info_company);

		// The same array backs the gender chooser dialog opened in onClick.
		genderNames = resources.getStringArray(R.array.team_choose_worker_type_array);

		saveButton = (Button) findView(R.id.worker_person_info_save_button);
		genderLayout = (LinearLayout) findView(R.id.worker_person_info_type_layout);

		showUserInfo();
	}

	@Override
	protected void onViewReady() {
		certificateOneImage.setOnClickListener(this);
		certificateTwoImage.setOnClickListener(this);
		certificateThreeImage.setOnClickListener(this);
		certificateOneAddIcon.setOnClickListener(this);
		certificateTwoAddIcon.setOnClickListener(this);
		certificateThreeAddIcon.setOnClickListener(this);

		avatarImage.setOnClickListener(this);// 头像选择
		saveButton.setOnClickListener(this);// 保存按钮
		nameEdit.setOnClickListener(this);// 姓名编辑框
		genderLayout.setOnClickListener(this);// 性别选择
	}

	@Override
	public void onFinished() {
		finish();
	}

	// 将用户信息填入界面
	protected void showUserInfo()
	{
		// The avatar is loaded only when headPortrait is non-empty; otherwise the layout's own
		// image stays.
		if (!TextUtils.isEmpty(userInfo.headPortrait))
			HttpHelper.displayRoundImage(userInfo.headPortrait, avatarImage);// 加载头像

		// 根据 userType 选择星级来源
		if (userInfo.userType.equals("SUBCONTRACTCOM")) {
			starLevelView.setText(userInfo.honestyGrade + "星");
			if (!TextUtils.isEmpty(userInfo.honestyGrade)) {
				starLevel = Integer.parseInt(userInfo.honestyGrade);
			}
		} else {
			starLevelView.setText(userInfo.attendanceRateStar + "星");
			if (!TextUtils.isEmpty(userInfo.attendanceRateStar)) {
				starLevel = Integer.parseInt(userInfo.attendanceRateStar);
			}
		}

		updateStars();

		headerNameView.setText(userInfo.realName);

		// Four company types make the header label visible with a fixed text, two of them taken
		// from entries 4 and 5 of choose_worker_type_array. Any other type shows typeOfWork and
		// leaves the visibility unchanged.
		if (userInfo.userType.equals("SUBCONTRACTCOM")) {// 分包公司
			companyTypeView.setVisibility(View.VISIBLE);
			companyTypeView.setText("分包");
		} else if (userInfo.userType.equals("SERVICECOM")) {// 劳务公司
			companyTypeView.setVisibility(View.VISIBLE);
			companyTypeView.setText("劳务");
		} else if (userInfo.userType.equals("ARCHITECTURECOM")) {
			companyTypeView.setVisibility(View.VISIBLE);
			companyTypeView.setText(resources.getStringArray(R.array.choose_worker_type_array)[4]);
		} else if (userInfo.userType.equals("ARCHITECTURECOMCEO")) {
			companyTypeView.setVisibility(View.VISIBLE);
			companyTypeView.setText(resources.getStringArray(R.array.choose_worker_type_array)[5]);
		} else {
			companyTypeView.setText(userInfo.typeOfWork);// 用户类型
		}

		nameEdit.setText(userInfo.realName);// 用户真实姓名
		phoneView.setText(userInfo.cellPhone);// 用户手机号
		idCardEdit.setText(userInfo.idCardNumber);// 身份证号码

		// A sex of 0 gives gender 0 and any other value gives 1, which is used as the genderNames
		// index and sent as sex on save.
		if (userInfo.sex.intValue() == 0) {// 性别
			gender = 0;
		} else {
			gender = 1;
		}
		genderView.setText(genderNames[gender]);// 性别
		companyEdit.setText(userInfo.companyName);// 所属单位
	}

	/***
	 * 关联 avatarImage 选择的时候销毁.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1000 with RESULT_OK is handled, and only when the resolved path is
		// non-empty.
		if (resultCode == RESULT_OK && requestCode == 1000) {
			String imagePath = ActivitySelectImage.getRealPathFromUri(this, data.getData());
			if (!TextUtils.isEmpty(imagePath))
				if (avatarUploadPending) {
					ImageUtils.releaseImage(avatarImage);
					HttpHelper.displayRoundImage("file://" + imagePath, avatarImage);
					AppUtils.uploadUserImage(activity, imagePath, 1, "");// 头像
				} else if (certificateOnePending) {
					HttpHelper.displayImage("file://" + imagePath, certificateOneImage);
					AppUtils.uploadUserImage(activity, imagePath, 2, "");// 营业执照
				} else if (certificateThreePending) {
					HttpHelper.displayImage("file://" + imagePath, certificateThreeImage);
					AppUtils.uploadUserImage(activity, imagePath, 3, "");// 身份证
				} else if (certificateTwoPending) {
					HttpHelper.displayImage("file://" + imagePath, certificateTwoImage);
					AppUtils.uploadUserImage(activity, imagePath, 4, "");// 劳动合同
				}
		}
	}

	// 控件点击
	@Override
	public void onClick(View v) {
		// Flags are cleared on every click, including clicks that start no pick, so only the
		// control tapped last can receive a picked image.
		resetUploadFlags();
		switch (v.getId()) {
		// 更换头像
		case R.id.worker_person_info_avatar_image:
			avatarUploadPending = true;
			ActivitySelectImage.start(this, 640, 640, true);
			break;
		case R.id.worker_person_info_three_certificate_one:// 营业执照大图
			// Tapping a certificate image opens the stored URL from the global UserInfo in a
			// detail view; uploads go through the add icons instead.
			AppUtils.openImageDetail(this, AppUtils.getApp().getUserInfo().busLicense, certificateOneImage);
			break;
		case R.id.worker_person_info_three_certificate_one_add_icon:// 营业执照加号
			certificateOnePending = true;
			ActivitySelectImage.start(this, 0, 0, false);
			break;
		case R.id.worker_person_info_three_certificate_two:// 劳动合同大图
			AppUtils.openImageDetail(this, AppUtils.getApp().getUserInfo().proContract, certificateTwoImage);
			break;
		case R.id.worker_person_info_three_certificate_two_add_icon:// 劳动合同加号
			certificateTwoPending = true;
			ActivitySelectImage.start(this, 0, 0, false);
			break;
		case R.id.worker_person_info_three_certificate_three:// 身份证大图
			AppUtils.openImageDetail(this, AppUtils.getApp().getUserInfo().lePerIdCard, certificateThreeImage);
			break;
		case R.id.worker_person_info_three_certificate_three_add_icon:// 身份证加号
			certificateThreePending = true;
			ActivitySelectImage.start(this, 0, 0, false);
			break;
		// 姓名
		case R.id.team_leader_info_name:
			nameEdit.setCursorVisible(true);
			break;
		// 性别选择
		case R.id.worker_person_info_type_layout:

			AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
			// TeamLeaderTypeDialogListener handles the tap on one of the gender entries.
			builder1.setItems(R.array.team_choose_worker_type_array, new TeamLeaderTypeDialogListener(this));
			builder1.create().show();

			break;
		// 保存操作
		case R.id.worker_person_info_save_button:
			saveInfo();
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

	@Override
	protected void onResume() {
		super.onResume();
		// Each certificate is requested on every resume until displayImageWithResult returns true.
		// An empty URL skips the request and leaves the flag false.
		if (!certificateOneLoaded && !TextUtils.isEmpty(userInfo.busLicense))
			certificateOneLoaded = HttpHelper.displayImageWithResult(userInfo.busLicense, certificateOneImage);
		if (!certificateThreeLoaded && !TextUtils.isEmpty(userInfo.lePerIdCard))
			certificateThreeLoaded = HttpHelper.displayImageWithResult(userInfo.lePerIdCard, certificateThreeImage);
		if (!certificateTwoLoaded && !TextUtils.isEmpty(userInfo.proContract))
			certificateTwoLoaded = HttpHelper.displayImageWithResult(userInfo.proContract, certificateTwoImage);
	}
}
