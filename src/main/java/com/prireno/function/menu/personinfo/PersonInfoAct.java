/*
 * Shows and edits a worker's profile, starting from the app-wide UserInfo. onInitData binds the
 * views, changes the foreman wording for FOREMAN users and fills the screen through showUserInfo.
 * onResume fetches the work-type and profession dictionaries until their callbacks clear the
 * static reload flags. Those callbacks fill parallel name and entity lists, which the popups and
 * the onWorkTypeSelected and onProfessionSelected hooks read by index. Foreman name and phone are
 * edited in one reused dialog built by showEditDialog, and saveInfo posts the visible values plus
 * the selected codes, passing the display texts to PersonInfoSaveCallback.
 */
package com.prireno.function.menu.personinfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.prireno.common.model.entity.OptionItem;
import com.prireno.common.model.entity.UserInfo;
import com.prireno.common.utils.ImageUtils;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料
 */
public class PersonInfoAct extends KActivity implements View.OnClickListener,OnFinishListener{
	public ScrollView scrollView;
	
	private ImageView avatarImage;// 头像
	private TextView headerNameView; //用户名字
	private TextView headerTitleView;//工种
	
	private TextView starLevelView;
	
	private int starLevel = 0;//星级
	private ImageView star1Image;
	private ImageView star2Image;
	private ImageView star3Image;
	private ImageView star4Image;
	private ImageView star5Image;
	
	private LinearLayout workTypeLayout;// 工种选择布局
	
	private LinearLayout professionLayout;// 专业选择布局
	
	private LinearLayout genderLayout;//性别选择布局
	
	private LinearLayout directForemanLayout;//直属工长
	private LinearLayout foremanPhoneLayout;//工长电话

	private Button saveButton;
	
	private TextView nameView;
	private TextView phoneView;
	TextView genderView;
	private TextView idCardView;
	private TextView experienceView;
	private TextView companyView;
	private TextView foremanTypeView;
	private TextView directForemanView;//工长姓名
	private TextView foremanPhoneLabel;// 工长电话标题
	private TextView foremanPhoneView;//工长电话
	private TextView workTypeView;// 工种
	private TextView professionView;//专业 
	
	/**
	 * Display names for the work-type popup. Index i here matches entry i of workTypeEntities,
	 * because WorkTypeListCallback appends to both lists in the same loop.
	 */
	List workTypeList;
	/**
	 * OptionItem objects: on selection, the value becomes selectedWorkTypeCode and the description
	 * is copied into the global UserInfo.
	 */
	List workTypeEntities;
	/**
	 * Sent as typeofwork on save. It starts from userInfo.typeOfWorkCode and changes only when a
	 * popup entry is picked.
	 */
	String selectedWorkTypeCode;
	
	// 性别列表
	int gender;
	/**
	 * Labels from team_choose_worker_type_array, indexed by gender (0 or 1) in showUserInfo.
	 */
	String[] genderNames;
	
	// 弹出提示，修改工长电话和工长名称
	private View dialogView4;
	EditText dialogEditText;
	InputMethodManager inputMethodManager;
	/**
	 * Created on the first showEditDialog call and reused afterwards, so its input widget, texts
	 * and listeners are reset on every call.
	 */
	Dialog editDialog;
	private TextView dialogTitleView;
	private TextView dialogHintView;
	private Button dialogCancelButton;
	private Button dialogConfirmButton;

	/**
	 * Title and hint texts for the two edit dialogs; onInitData replaces all four for FOREMAN
	 * users.
	 */
	private String foremanPhoneTitle = "工长电话";
	private String foremanPhoneEditHint = "修改工长电话:";
	private String foremanNameTitle = "直属工长";
	private String foremanNameEditHint = "修改工长名字:";
	
	UserInfo userInfo;

	// 更新星级，1-5星
	private void updateStars()
	{

		// Each star's previous image is released before a new drawable resource is set.
		ImageUtils.releaseImage(star1Image);
		ImageUtils.releaseImage(star2Image);
		ImageUtils.releaseImage(star3Image);
		ImageUtils.releaseImage(star4Image);
		ImageUtils.releaseImage(star5Image);

		// starLevel n from 1 to 5 lights the first n stars and grays the rest; for example, 3
		// gives stars 1 to 3 light and stars 4 and 5 gray.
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
			// Reached for 0, negative values and anything above 5, so all five stars show gray.
			star1Image.setImageResource(R.drawable.gray_star);
			star2Image.setImageResource(R.drawable.gray_star);
			star3Image.setImageResource(R.drawable.gray_star);
			star4Image.setImageResource(R.drawable.gray_star);
			star5Image.setImageResource(R.drawable.gray_star);
		}
	}


	/**
	 * Lets the user edit the text of view in a dialog; view is handed to the editor-action and
	 * confirm listeners along with the activity.
	 */
	public void showEditDialog(final TextView view, int inputType, int maxLength, String title, String hint) {
		// The inflater and the input method manager are fetched from system services once and kept
		// for later calls.
		if(layoutInflater == null)
			layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inputMethodManager == null)
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 弹出提示
		if (editDialog == null) {
			// Create custom dialog object
			editDialog = new Dialog(PersonInfoAct.this, R.style.dialog);
			dialogView4 = layoutInflater.inflate(R.layout.popup_input, null);

			dialogEditText = (EditText) dialogView4.findViewById(R.id.popup_input_edittext);
			dialogTitleView = (TextView) dialogView4.findViewById(R.id.popup_input_title);
			dialogHintView = (TextView) dialogView4.findViewById(R.id.popup_input_hint);
			dialogCancelButton = (Button) dialogView4.findViewById(R.id.popup_input_cancel_button);
			dialogConfirmButton = (Button) dialogView4.findViewById(R.id.popup_input_done_button);

			editDialog.setContentView(dialogView4);
		}

		// 对话框复用，先清除上一次设置的长度限制
		dialogEditText.setFilters(new InputFilter[0]);
		// Prefills the input with the target view's current text, trimmed.
		dialogEditText.setText(view.getText().toString().trim());
		dialogEditText.setInputType(inputType);
		// maxLength 0 means no limit. Because of the filter reset above, the name dialog (0) is
		// not held to the 11 characters set by an earlier phone dialog.
		if (maxLength != 0)
			dialogEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		// An empty title or hint keeps whatever text the reused dialog showed last time.
		if (!TextUtils.isEmpty(title))
			dialogTitleView.setText(title);
		if (!TextUtils.isEmpty(hint))
			dialogHintView.setText(hint);

		// Listeners are replaced on every call so that they act on the current view, not the one
		// from the previous call.
		dialogEditText.setOnEditorActionListener(new InviteEditorActionListener(this,view));
		dialogCancelButton.setOnClickListener(new DismissClickListener(this));
		dialogConfirmButton.setOnClickListener(new SearchSubmitClickListener(this,view));


		editDialog.setOnShowListener(new DialogShowListener(this));
		editDialog.show();
	}
    
	/**
	 * Static, so one flag is shared by every instance. onInitData sets it, onResume loads work
	 * types while it is true, and WorkTypeListCallback clears it after a response that contains a
	 * list.
	 */
	public static boolean loadWorkTypeOnResume;
	/**
	 * Profession names for the popup, kept index for index with professionEntities by
	 * ProfessionListCallback.
	 */
	List professionList;
	List professionEntities;
	/**
	 * Sent as profession on save; it starts from userInfo.professionCode.
	 */
	String professionCode;
	public static boolean loadProfessionOnResume;
	
	private void loadWorkTypes(){
		// Posts groupCode=typeofwork to the data-dictionary endpoint; WorkTypeListCallback
		// receives the answer and refills workTypeList and workTypeEntities.
		HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do", new WorkTypeListCallback(this,this), "groupCode" , "typeofwork");
	}
	
	private void loadProfessions(){
		// Same request with groupCode=profession; the answer is handled by ProfessionListCallback.
		HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do", new ProfessionListCallback(this,this), "groupCode" , "profession");
	}
	
	/**
	 * 
	 * 发起用户信息保存请求
	 */
	private void saveInfo(){
		String nameString = nameView.getText().toString().trim();
		// Only the name is required; every other field is sent even when it is empty.
		if (TextUtils.isEmpty(nameString)) {
			showToastText("姓名不能为空哦!");
		} else {
			String phoneString = phoneView.getText().toString().trim();
			String idString = idCardView.getText().toString().trim();
			String experience = experienceView.getText().toString().trim();
			String name = directForemanView.getText().toString().trim();
			String phone = foremanPhoneView.getText().toString().trim();
			// type and proType are not request parameters (the codes are). They go to
			// PersonInfoSaveCallback together with the other displayed values.
			String type = workTypeView.getText().toString().trim();
			String proType = professionView.getText().toString().trim();
			
			ApiRequestParams params = new ApiRequestParams();
			params.addParam("realname", nameString);
			params.addParam("cellphone", phoneString);
			// 0 or 1, as mapped from userInfo.sex in showUserInfo.
			params.addParam("sex", gender);
			params.addParam("idcardnumber", idString);
			params.addParam("experience", experience);
			// proid comes from the global user info, not from a field on this screen.
			params.addParam("proid", AppUtils.getApp().getUserInfo().proId);
			params.addParam("directlyforeman", name);
			params.addParam("foremancellphone", phone);
			params.addParam("typeofwork",selectedWorkTypeCode);
			params.addParam("profession",professionCode);
			HttpHelper.post("front/superworker/SwMembersAPI/saveOrUpdateMemberInfo.do", new PersonInfoSaveCallback(this, this, nameString, phoneString,
					idString, experience, name, phone, type, proType), params);
		}
	}

	// 释放View中图片资源
	private void releaseImages(){
		// Called from onDestroy after super.onDestroy(); clears the avatar and all five star
		// images.
		ImageUtils.releaseImage(avatarImage);
		ImageUtils.releaseImage(star1Image);
		ImageUtils.releaseImage(star2Image);
		ImageUtils.releaseImage(star3Image);
		ImageUtils.releaseImage(star4Image);
		ImageUtils.releaseImage(star5Image);

	}
	@Override
	protected int getLayoutId() {
		return R.layout.worker_person_info_layout;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		
		// Kept for showUserInfo and the FOREMAN check. The selection hooks write through
		// AppUtils.getApp().getUserInfo() directly.
		userInfo = AppUtils.getApp().getUserInfo();
		
		
		// Copying the current codes means a save without a new pick resends them unchanged.
		selectedWorkTypeCode = userInfo.typeOfWorkCode;
		professionCode = userInfo.professionCode;
		// Both flags are raised on every creation, so the dictionaries are fetched again even if
		// an earlier instance has already cleared the flags.
		loadWorkTypeOnResume = true;
		loadProfessionOnResume = true;
		
		SWTitleBar titleToolBar = (SWTitleBar) findView(R.id.titlebar);
		titleToolBar.setCenterTitle(resources.getString(R.string.personal_info));
		titleToolBar.setTrailingIconVisibility(View.GONE);
		
		scrollView = (ScrollView) findView(R.id.worker_person_info_scrollview);
		avatarImage = (ImageView) findView(R.id.worker_person_info_avatar_image);
		headerNameView = (TextView) findView(R.id.worker_person_info_header_name);
		headerTitleView = (TextView) findView(R.id.worker_person_info_header_title);
		starLevelView = (TextView) findView(R.id.star_level_tv);
		star1Image = (ImageView) findView(R.id.star1_image);
		star2Image = (ImageView) findView(R.id.star2_image);
		star3Image = (ImageView) findView(R.id.star3_image);
		star4Image = (ImageView) findView(R.id.star4_image);
		star5Image = (ImageView) findView(R.id.star5_image);
		workTypeLayout = (LinearLayout) findView(R.id.worker_person_info_worktype_layout);
		professionLayout = (LinearLayout) findView(R.id.worker_person_info_profession_layout);
		genderLayout = (LinearLayout) findView(R.id.worker_person_info_type_layout);
		directForemanLayout = (LinearLayout) findView(R.id.worker_person_info_foremantype_layout);
		foremanPhoneLayout = (LinearLayout) findView(R.id.worker_person_info_foreman_phone_layout);
		saveButton = (Button) findView(R.id.worker_person_info_save_button);
		nameView = (TextView) findView(R.id.worker_person_info_name);
		phoneView = (TextView) findView(R.id.worker_person_info_phone);
		genderView = (TextView) findView(R.id.worker_person_info_type);
		idCardView = (TextView) findView(R.id.worker_person_info_id);
		experienceView = (TextView) findView(R.id.worker_person_info_worktime);
		companyView = (TextView) findView(R.id.worker_person_info_company);
		foremanTypeView = (TextView) findView(R.id.worker_person_info_foremantype);
		directForemanView = (TextView) findView(R.id.worker_person_info_foreman_name);
		foremanPhoneLabel = (TextView) findView(R.id.worker_person_info_foreman_phone_label);
		foremanPhoneView = (TextView) findView(R.id.worker_person_info_foreman_phone);
		workTypeView = (TextView) findView(R.id.worker_person_info_worktype);
		professionView = (TextView) findView(R.id.worker_person_info_profession);
		
		// The same array backs the gender chooser dialog opened in onClick.
		genderNames = resources.getStringArray(R.array.team_choose_worker_type_array);
		
		// 如果当前用户类型是 工长则需要修改文字描述，默认是工人FOREMAN
		if (userInfo.userType.equals("FOREMAN")) {
			// Only the dialog wording changes here; showUserInfo switches the matching
			// on-screen labels. userType must not be null.
			foremanNameTitle = "直属队长";
			foremanNameEditHint = "修改队长名字:";
			foremanPhoneTitle = "队长电话";
			foremanPhoneEditHint = "修改队长电话:";
		}
		
		// Also creates the four option lists, which the dictionary callbacks clear and refill, so
		// it has to run before any response arrives.
		showUserInfo();
	}
    
	@Override
	protected void onViewReady() {
		
		//点击事件
		workTypeLayout.setOnClickListener(this);
		// All these clicks go to onClick, which tells them apart by view id.
		professionLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		nameView.setOnClickListener(this);
		directForemanLayout.setOnClickListener(this);
		foremanPhoneLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);//头像
	}
	
	@Override
	public void onFinished() {
	 finish();
	}
	
	@Override
	protected void onWorkTypeSelected(int index) {
		// index points into workTypeEntities. Its code is kept for saveInfo, and its description
		// and code are also stored on the global UserInfo.
		selectedWorkTypeCode = ((OptionItem)workTypeEntities.get(index)).value;
		AppUtils.getApp().getUserInfo().setWorkType(((OptionItem)workTypeEntities.get(index)).description, selectedWorkTypeCode);
	}
	
	@Override
	protected void onProfessionSelected(int index) {
		// Same as the work-type hook, using professionEntities and professionCode.
		professionCode = ((OptionItem)professionEntities.get(index)).value;
		AppUtils.getApp().getUserInfo().setProfession(((OptionItem)professionEntities.get(index)).description, professionCode);
	}

	// 将用户信息填入界面
	protected void showUserInfo() {
		
		HttpHelper.displayRoundImage(userInfo.headPortrait, avatarImage);// 加载头像

		// The label uses the raw string, but starLevel is parsed only when the string is
		// non-empty. For example, "4" gives starLevel 4, while an empty value keeps the previous
		// level (0 at first). A non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		starLevelView.setText(userInfo.attendanceRateStar + "星");

		if (!TextUtils.isEmpty(userInfo.attendanceRateStar)) {
			starLevel = Integer.parseInt(userInfo.attendanceRateStar);
		}

		updateStars();

		headerNameView.setText(userInfo.realName);
		headerTitleView.setText(userInfo.typeOfWork);
		
		nameView.setText(userInfo.realName);
		phoneView.setText(userInfo.cellPhone);
		// A sex of 0 maps to gender 0 and any other value maps to 1. gender is both the index into
		// genderNames and the sex value sent on save.
		if (userInfo.sex.intValue() == 0) {
			gender = 0;
		} else {
			gender = 1;
		}
		genderView.setText(genderNames[gender]);
		idCardView.setText(userInfo.idCardNumber);
		experienceView.setText(userInfo.experience);
		companyView.setText(userInfo.proName);
		// Only the on-screen labels change here; the name and phone values below are the same for
		// both user types.
		if (userInfo.userType.equals("FOREMAN")) {
			foremanTypeView.setText("直属队长");
			foremanPhoneLabel.setText("队长电话");
		}
		directForemanView.setText(userInfo.directlyForeman);
		foremanPhoneView.setText(userInfo.foremanCellPhone);
		workTypeView.setText(userInfo.typeOfWork);
		professionView.setText(userInfo.profession);

		// Fresh empty lists on each call; the dictionary requests started in onResume fill them.
		workTypeList = new ArrayList();
		workTypeEntities = new ArrayList();
		professionList = new ArrayList();
		professionEntities = new ArrayList();
	}

	/***
	 * 关联 avatarImage 选择的时候销毁.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the avatar pick (request code 1000) with RESULT_OK is handled; any other result is
		// ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1000: {
				String imagePath = ActivitySelectImage.getRealPathFromUri(this,data.getData());
				ImageUtils.releaseImage(avatarImage);
				HttpHelper.displayRoundImage("file://" + imagePath, avatarImage);
				AppUtils.uploadUserImage(activity, imagePath,1, "");
			}
			default:
				break;
			}
		}
	}

	// 控件点击
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 更换头像
		case R.id.worker_person_info_avatar_image:
			// The picked image comes back through onActivityResult.
			ActivitySelectImage.start(this, 640, 640, true);
			break;
		case R.id.worker_person_info_name:
			nameView.setCursorVisible(true);
			break;
		case R.id.worker_person_info_type_layout:
			
			AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
			// PersonTypeDialogListener receives the tap on one of the gender entries.
			builder1.setItems(R.array.team_choose_worker_type_array, new PersonTypeDialogListener(this));
			builder1.create().show();
			
			break;
		case R.id.worker_person_info_worktype_layout:
			// If no names are loaded yet, the tap shows a toast and refetches; once
			// WorkTypeListCallback fills the list, the next tap opens the popup.
			if (workTypeList != null && workTypeList.size() > 0)
				showPopupList(workTypeLayout, Gravity.CENTER, workTypeView, workTypeList, "chooseWorkType");
			else {
				showToastText("无法获取信息，请您稍后再试");
				loadWorkTypes();
			}
			break;
		case R.id.worker_person_info_profession_layout:
			if (professionList != null && professionList.size() > 0)
				showPopupList(professionLayout, Gravity.CENTER, professionView, professionList, "chooseProfession");
			else {
				showToastText("无法获取信息，请您稍后再试");
				loadProfessions();
			}
			break;
			
		case R.id.worker_person_info_foremantype_layout:
			/* 弹出提示修改工长名字 */
			showEditDialog(directForemanView, InputType.TYPE_CLASS_TEXT, 0, foremanNameTitle, foremanNameEditHint);
			break;
			/* 弹出提示修改工长电话 */
		case R.id.worker_person_info_foreman_phone_layout:
			showEditDialog(foremanPhoneView, InputType.TYPE_CLASS_NUMBER, 11, foremanPhoneTitle, foremanPhoneEditHint);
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
		// Images are released after the base class has finished its own teardown.
		releaseImages();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Each resume retries the dictionary requests until the callbacks have cleared the flags.
		if(loadWorkTypeOnResume)
			loadWorkTypes();
		if(loadProfessionOnResume)
			loadProfessions();
	}
}
