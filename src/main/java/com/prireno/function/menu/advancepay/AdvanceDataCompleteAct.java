/*
 * Screen where a user completes and sends an advance-pay application for the current project.
 * onInitData reads the LoanProject and the isRecordStart flag from the launching intent's bundle,
 * binds the views and prefills them through showProjectInfo, and onViewReady then wires the
 * clicks. Date and rate fields are chosen from popup lists: onClick sets one picking flag and
 * opens a list, and onOtherItemSelected applies the chosen position to whichever flag is set. Save
 * and Submit both run validateInput first, which also derives the end date, then post the same
 * parameter set to different endpoints. Picked images are shown and uploaded in onActivityResult,
 * and stored ones are loaded in onResume.
 */
package com.prireno.function.menu.advancepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.activity.ActivitySelectImage;
import com.prireno.common.model.entity.LoanProject;
import com.prireno.common.utils.CodeUtils;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.ImageUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Implements OnClickListener itself, so one onClick handles every view registered in onViewReady.
 */
public class AdvanceDataCompleteAct extends KActivity implements View.OnClickListener{
	private	TextView yearText,monthText,dayText;
	TextView periodText,stagingRateText,feeRateText;
	private EditText companyNameInput,alimonyContactName,alimonyPhone,serviceCompanyName,serviceContactName,servicePhone;
	private ImageView licenseImage,contractImage,idImage,licenseUploadButton,contractUploadButton,idUploadButton;
	private TextView priceText,rateText,companyText,personCountText;
	private Button resetButton,saveButton,submitButton;
	/**
	 * Set from the isRecordStart bundle extra; when true the reset button deletes the plan on the
	 * server and the save button is hidden.
	 */
	public boolean recordStarted;
	private LoanProject projectInfo;
	//选择的授信起始日期
	private int startYear,startMonth,startDay;
	//授信结束日期
	private int endYear,endMonth,endDay;
	//今天日期
	private int todayYear,todayMonth,todayDay;
	
	/**
	 * After a click in onClick at most one of these is true, telling onOtherItemSelected which
	 * list the selected position belongs to.
	 */
	private boolean pickingYear,pickingMonth,pickingDay,pickingRate;
	/**
	 * Mark which document slot the next image returned from ActivitySelectImage fills; read in
	 * onActivityResult.
	 */
	private boolean pickingLicense,pickingId,pickingContract;
	
	/**
	 * Raw lists of label strings shown in the popups; onOtherItemSelected casts entries back to
	 * String and parses their leading digits.
	 */
	private List yearList = new ArrayList(),monthList = new ArrayList(),dayList = new ArrayList();
	/**
	 * Parallel lists: the label at a position gives the period count, and the map at the same
	 * position is looked up with that count as an Integer key to get the rate.
	 */
	List rateMaps = new ArrayList(),rateLabels = new ArrayList();	
	private String companyName="",contactPhone="",contactName="";
	private String serviceCompany="",servicePhoneValue="",serviceContact="";
	/**
	 * Defaults used until showProjectInfo or a rate selection replaces them; both are sent as
	 * paytimes and stagingrate.
	 */
	Integer payTimes = 3;
	Double stagingRate=0.015;
	/**
	 * Only displayed: it is never reassigned in this class and is not sent with either request.
	 */
	Double feeRate = 0.06;
	private boolean licenseLoaded,idLoaded,contractLoaded;
	/**
	 * Static, so it is shared by every instance and stays true after the first onInitData;
	 * onResume checks it before reloading the staging rate.
	 */
	public static boolean loaded;
	/**
	 * While true, onClick refuses to call submitApply again and shows a wait toast instead.
	 */
	boolean submitting = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_data_complete;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		// The extras are optional; without a bundle projectInfo stays null and showProjectInfo
		// substitutes an empty LoanProject.
		Bundle b = getIntent().getBundleExtra("bundle");
		if(b != null){
			projectInfo = (LoanProject) b.getSerializable("entity");	
			recordStarted = b.getBoolean("isRecordStart", false);
		}
		loaded = true;
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(resources.getString(R.string.lbl_data_complete));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new DataCompleteFinishListener(this));
		priceText = (TextView) findView(R.id.tv_price);
		rateText = (TextView) findView(R.id.tv_rate);
		companyText = (TextView) findView(R.id.tv_company_name);
		personCountText = (TextView) findView(R.id.tv_person_count);
		periodText = (TextView)findView(R.id.tv_period);
		stagingRateText = (TextView)findView(R.id.tv_staging_rate);
		feeRateText = (TextView)findView(R.id.tv_fee_rate);
		yearText = (TextView) findView(R.id.tv_year);
		monthText = (TextView) findView(R.id.tv_month);
		dayText = (TextView) findView(R.id.tv_day);
		licenseImage = (ImageView) findView(R.id.iv_license);
		contractImage = (ImageView) findView(R.id.iv_contract);
		idImage = (ImageView) findView(R.id.iv_id);
		licenseUploadButton = (ImageView) findView(R.id.iv_btn_upload_license);
		contractUploadButton = (ImageView) findView(R.id.iv_btn_upload_contract);
		idUploadButton = (ImageView) findView(R.id.iv_btn_upload_id);
		companyNameInput = (EditText) findView(R.id.et_name);
		alimonyContactName = (EditText) findView(R.id.et_contact_name);
		alimonyPhone = (EditText) findView(R.id.et_phone);
		serviceCompanyName = (EditText) findView(R.id.et_service_company);
		serviceContactName = (EditText) findView(R.id.et_contact_name_2);
		servicePhone = (EditText) findView(R.id.et_phone_2);
		resetButton = (Button) findView(R.id.btn_reset);
		saveButton = (Button) findView(R.id.btn_save);
		submitButton = (Button) findView(R.id.btn_submit);  
		// In record mode clearForm also calls deleteLoanWork, which matches the relabelled reset
		// button.
		if(recordStarted){
			resetButton.setText(resources.getString(R.string.btn_delete_plan));
			saveButton.setVisibility(View.GONE);
		}
		showProjectInfo();
	}

	@Override
	protected void onViewReady() {
		findViewById(R.id.ly_staging_rate).setOnClickListener(this);
		yearText.setOnClickListener(this);
		monthText.setOnClickListener(this);
		dayText.setOnClickListener(this);
		// Users with isOrgCheck 1 get no upload buttons, but the three preview images stay
		// clickable below so stored documents can still be opened.
		if(AppUtils.getApp().getUserInfo().isOrgCheck!=1){
		licenseUploadButton.setOnClickListener(this);
		contractUploadButton.setOnClickListener(this);
		idUploadButton.setOnClickListener(this);
		}else{
			idUploadButton.setVisibility(View.GONE);
			licenseUploadButton.setVisibility(View.GONE);
			contractUploadButton.setVisibility(View.GONE);
		}
		licenseImage.setOnClickListener(this);
		idImage.setOnClickListener(this);
		contractImage.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	private void showProjectInfo(){
		if(projectInfo == null){
			projectInfo = new LoanProject();
		}
		priceText.setText(projectInfo.loanMoney+"元");
		// The percent sign is appended only when missing, so "8" shows as "8%" and "8%" is left as
		// is.
		rateText.setText(projectInfo.honestyGrade.contains("%")?projectInfo.honestyGrade:projectInfo.honestyGrade+"%");
		companyText.setText(AppUtils.getApp().getUserInfo().companyName);
		personCountText.setText(projectInfo.loanTotalPeople+"人");
		// Empty strings keep the field defaults of 3 periods and 0.015; a non-numeric value makes
		// the parse throw NumberFormatException.
		if(!TextUtils.isEmpty(projectInfo.payTimes)) payTimes = Integer.parseInt(projectInfo.payTimes);
		if(!TextUtils.isEmpty(projectInfo.stagingRate)) stagingRate = Double.parseDouble(projectInfo.stagingRate);
		periodText.setText(payTimes+"期");
		// The rate is stored as a fraction and shown as a percentage: 0.015 becomes 1.5 before
		// rounding to four places.
		stagingRateText.setText(AppUtils.roundDouble(stagingRate*100,4)+"%");
		feeRateText.setText(AppUtils.roundDouble(feeRate*100,4)+"%");
		
		// Own-company fields are prefilled from the logged-in user's profile; validateInput
		// re-reads them from the inputs only when isOrgCheck is not 1.
		companyName =AppUtils.getApp().getUserInfo().companyName;
		contactPhone =AppUtils.getApp().getUserInfo().cellPhone;
		contactName =AppUtils.getApp().getUserInfo().realName;
		companyNameInput.setText(companyName);
		alimonyContactName.setText(contactName);
		alimonyPhone.setText(contactPhone);
		serviceCompanyName.setText(projectInfo.serCompanyName);
		serviceContactName.setText(projectInfo.serContacts);
		servicePhone.setText(projectInfo.serCellphone);
		
		// The start date begins at today, and today's parts are kept separately so validateInput
		// can reject an earlier pick.
		String year = DateUtils.formatNow("yyyy");
		startYear = Integer.parseInt(year);
		todayYear = startYear;
		// Offers the current year and the four after it, each as the year followed by 年, so no
		// earlier year can be picked.
		for(int i=startYear;i<startYear+5;i++){
			yearList.add(i+"年");
		}
		String month = DateUtils.formatNow("MM");
		startMonth = Integer.parseInt(month);
		todayMonth = startMonth;
		for(String item:resources.getStringArray(R.array.month)){
			monthList.add(item);
		}
		String day = DateUtils.formatNow("dd");
		startDay = Integer.parseInt(day);
		todayDay = startDay;
		yearText.setText(year+"年");
		monthText.setText(month+"月");
		dayText.setText(day+"日");
	}
	private void loadStagingRate() {
		HttpHelper.post("front/superworker/SwInfoConfigAPI/getNewLoanStagingrate.do", new StagingRateLoadCallback(this,
				this), "proid", AppUtils.getApp().getProjectId()+"");
	}
	/**
	 * Runs three gated stages and returns true only if all pass; each stage stops at its first
	 * empty value with a toast, so only one message shows per call. On success it also leaves the
	 * end date in endYear, endMonth and endDay for the submit methods.
	 */
	private boolean validateInput(){
		boolean pass = false;
		// Certified users (isOrgCheck 1) skip the company checks and keep the profile values
		// filled in by showProjectInfo.
		if(AppUtils.getApp().getUserInfo().isOrgCheck != 1){
			companyName = companyNameInput.getText().toString().trim();
			contactPhone = alimonyPhone.getText().toString().trim();
			contactName = alimonyContactName.getText().toString().trim();
			if(TextUtils.isEmpty(companyName)){
				showToastText("请填写公司名称");
			}else if(TextUtils.isEmpty(contactName)){
				showToastText("请填写联系人名字");
			}else if(TextUtils.isEmpty(contactPhone)){
				showToastText("请填写联系人电话");
			}else pass = true;
		}else{
			pass = true;
		}
		if(pass){
		pass = false;
		// This stage checks the document values stored on the user profile, not what the preview
		// ImageViews currently show.
		if(TextUtils.isEmpty(AppUtils.getApp().getUserInfo().busLicense)){
			showToastText("营业执照不能为空");
		}else if(TextUtils.isEmpty(AppUtils.getApp().getUserInfo().proContract)){
			showToastText("项目合同不能为空");
		}else if(TextUtils.isEmpty(AppUtils.getApp().getUserInfo().lePerIdCard)){
			showToastText("法人身份证不能为空");
		}else pass = true;
		}
		if(pass){
			pass = false;
			serviceCompany = serviceCompanyName.getText().toString().trim();
			serviceContact = serviceContactName.getText().toString().trim();
			servicePhoneValue = servicePhone.getText().toString().trim();
			if(TextUtils.isEmpty(serviceCompany)){
				showToastText("请填写公司名称");
			}else if(TextUtils.isEmpty(serviceContact)){
				showToastText("请填写联系人名字");
			}else if(TextUtils.isEmpty(servicePhoneValue)){
				showToastText("请填写联系人电话"); 
			}else {
				//检验授信时间
				pass = true;
				// Only a start in the current year is compared with today; any later year passes.
				if(todayYear ==startYear){
					if(startMonth <todayMonth){
						showToastText("预支申请日期不能小于当天"); 
						return false;
					}else if(startMonth == todayMonth){
						if(startDay < todayDay){
							showToastText("预支申请日期不能小于当天"); 
							return false;
						}
					}
				}
				// The end date is one month after the start: month 12 rolls into month 1 of the
				// next year.
				if(startMonth == 12){
					endYear = startYear+1;
					endMonth = 1;
				}else{
					endYear = startYear;
					endMonth = startMonth+1;
				}
				// The day is clamped to the end month's length: a start on day 31 of month 1 ends
				// on day 28 or 29 of month 2 depending on leap year, while day 15 stays 15.
				int days = CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(endYear), endMonth);
				if(startDay>days){
					endDay = days;
				}else{
					endDay = startDay;
				}
			}
		}
		return pass;
	}
	/**
	 * Must follow a passing validateInput, since it reads the end date and trimmed field values
	 * that validateInput stores.
	 */
	private void submitSave(){
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("proid", AppUtils.getApp().getProjectId().toString());
		params.addParam("paytimes", payTimes);
		params.addParam("stagingrate", stagingRate);
		// Month and day are zero-padded to two digits, so month 3 and day 7 give "-03-07".
		params.addParam("applyforloanstarttime", (startYear<10?"00":startYear)+"-"+(startMonth<10?"0"+startMonth:startMonth)+"-"+(startDay<10?"0"+startDay:startDay));
		params.addParam("applyforloanendtime", (endYear<10?"00":endYear)+"-"+(endMonth<10?"0"+endMonth:endMonth)+"-"+(endDay<10?"0"+endDay:endDay));
		params.addParam("currcompanyname", companyName);
		params.addParam("currcontacts", contactName);
		params.addParam("currcellphone", contactPhone);
		params.addParam("sercompanyname", serviceCompany);
		params.addParam("sercontacts", serviceContact);
		params.addParam("sercellphone", servicePhoneValue);
		HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/subAlimonyLoanSave.do",new DataCompleteSaveCallback(this, this),params);
	}
	/**
	 * Same parameters as submitSave but posted to the submit endpoint; onClick calls it only while
	 * submitting was false.
	 */
	private void submitApply(){
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("proid", AppUtils.getApp().getProjectId().toString());
		params.addParam("paytimes", payTimes);
		params.addParam("stagingrate", stagingRate);
		params.addParam("applyforloanstarttime", (startYear==0?"00":startYear)+"-"+(startMonth<10?"0"+startMonth:startMonth)+"-"+(startDay<10?"0"+startDay:startDay));
		params.addParam("applyforloanendtime", (endYear==0?"00":endYear)+"-"+(endMonth<10?"0"+endMonth:endMonth)+"-"+(endDay<10?"0"+endDay:endDay));
		params.addParam("currcompanyname", companyName);
		params.addParam("currcontacts", contactName);
		params.addParam("currcellphone", contactPhone);
		params.addParam("sercompanyname", serviceCompany);
		params.addParam("sercontacts", serviceContact);
		params.addParam("sercellphone", servicePhoneValue);
		HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/subAlimonyLoanSubmit.do",new DataCompleteSubmitCallback(this, this),params);
	}
	/**
	 * Cleared before opening any popup so that only the popup just opened reacts in
	 * onOtherItemSelected.
	 */
	private void resetDatePickFlags(){
		pickingYear = false;
		pickingMonth = false;
		pickingDay = false;
		pickingRate = false;
	}
	private void resetImagePickFlags(){
		pickingLicense = false;
		pickingId = false;
		pickingContract = false;
	}
	/**
	 * Empties only the six text inputs; dates, rate and images keep their values.
	 */
	private void clearForm(){
		alimonyContactName.setText("");
		serviceContactName.setText("");
		serviceCompanyName.setText("");
		companyNameInput.setText("");
		alimonyPhone.setText("");
		servicePhone.setText("");
		if(recordStarted) deleteLoanWork();
	}
	private void recycleImages(){
		ImageUtils.releaseImage(idUploadButton);
		ImageUtils.releaseImage(idImage);
		ImageUtils.releaseImage(licenseUploadButton);
		ImageUtils.releaseImage(licenseImage);
		ImageUtils.releaseImage(contractUploadButton);
		ImageUtils.releaseImage(contractImage);
	}
	/**
	 * Posts the project and member ids; the response goes to DataCompleteDeleteCallback.
	 */
	private void deleteLoanWork(){
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("proid", AppUtils.getApp().getProjectId().toString());
		params.addParam("userid", AppUtils.getApp().getMemberId().toString());
		HttpHelper.post("front/superworker/SwLoanInfoAPI/subdeleLoanWork.do",new DataCompleteDeleteCallback(this, this),params);
	}
	/**
	 * Receives the index chosen in the last popup; the picking flags decide which list it indexes,
	 * so it relies on the matching onClick having run first.
	 */
	@Override
	protected void onOtherItemSelected(int position) {
		if(pickingYear){
			// Year labels built in showProjectInfo start with four digits, so the first four
			// characters give the year.
			startYear = Integer.parseInt(((String)yearList.get(position)).substring(0,4));
			LogUtils.debug("date", "curYear="+startYear);
		}
		if(pickingMonth){
			startMonth = Integer.parseInt(((String)monthList.get(position)).substring(0,2));
			LogUtils.debug("date", "curMonth="+startMonth);
			// Changing the month clamps a day that no longer fits: day 31 followed by month 4
			// becomes day 30 and the day label is rewritten.
			int monthDays=CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(startYear), startMonth);
			if(startDay>monthDays){
				startDay=monthDays;
				dayText.setText((startDay<10?"0"+startDay:""+startDay)+"日");
			}
		}
		if(pickingDay){
			startDay = Integer.parseInt(((String)dayList.get(position)).substring(0,2));
			LogUtils.debug("date", "curDay="+startDay);
		}
		if(pickingRate){
			String rateLabel = (String) rateLabels.get(position);
			// Drops the label's last character, so a label such as "12期" yields 12, which then
			// keys the map at the same position.
			payTimes = Integer.parseInt(rateLabel.substring(0, rateLabel.length()-1));
			stagingRate = (Double)((Map)rateMaps.get(position)).get(payTimes);
			stagingRateText.setText(AppUtils.roundDouble(stagingRate*100,4)+"%");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picking flags set in onClick choose the slot; the old bitmap is released before the
		// new file is shown, then the file is uploaded with a slot-specific type.
		if(resultCode == Activity.RESULT_OK && requestCode ==1000){
			String imagePath = ActivitySelectImage.getRealPathFromUri(this,data.getData());
			if(!TextUtils.isEmpty(imagePath)){
				if(pickingLicense){
					ImageUtils.releaseImage(licenseImage);
					HttpHelper.displayImage("file://"+imagePath, licenseImage);
					AppUtils.uploadUserImage(activity, imagePath,2,"");
				}else if(pickingId){
					ImageUtils.releaseImage(idImage);
					HttpHelper.displayImage("file://"+imagePath, idImage);
					AppUtils.uploadUserImage(activity, imagePath,3,"");
				}else if(pickingContract){
					ImageUtils.releaseImage(contractImage);
					HttpHelper.displayImage("file://"+imagePath, contractImage);
					AppUtils.uploadUserImage(activity, imagePath,4,"");
				}
			}
		}
	}
	
	@Override
	public void onClick(View v){		
		int id = v.getId();
		// Each popup or upload click first clears its own group of flags, so a stale flag from an
		// earlier click cannot redirect the next selection.
		if(id == R.id.tv_year||id==R.id.tv_month||id==R.id.tv_day||id == R.id.ly_staging_rate){
			resetDatePickFlags();
		}
		if(id ==R.id.iv_btn_upload_license ||id ==R.id.iv_btn_upload_contract||id ==R.id.iv_btn_upload_id){
			resetImagePickFlags();
		}
		switch (v.getId()) {
		case R.id.tv_year:
			pickingYear = true;
			showPopupList(yearText,Gravity.BOTTOM, yearText, yearList, "chooseType");
			break;
		case R.id.tv_month:
			pickingMonth = true;
			showPopupList(monthText,Gravity.BOTTOM, monthText, monthList, "chooseType");
			break;
		case R.id.tv_day:
			pickingDay = true;
			dayList.clear();
			// Rebuilt on every click from the current startYear and startMonth, so its length
			// matches that month.
			AppUtils.getApp().fillDayList(this, dayList,startYear,startMonth);
			showPopupList(dayText,Gravity.BOTTOM, dayText, dayList, "chooseType");
			break;
		case R.id.ly_staging_rate:
			pickingRate = true;
			showPopupList(periodText,Gravity.BOTTOM, periodText, rateLabels, "chooseType");
			break;
		case R.id.iv_license:
			AppUtils.openImageDetail(this, AppUtils.getApp().getUserInfo().busLicense,licenseImage);
			break;
		case R.id.iv_contract:
			AppUtils.openImageDetail(this, AppUtils.getApp().getUserInfo().proContract,contractImage);
			break;
		case R.id.iv_id:
			AppUtils.openImageDetail(this, AppUtils.getApp().getUserInfo().lePerIdCard,idImage);
			break;

		case R.id.iv_btn_upload_license:
			pickingLicense = true;
			ActivitySelectImage.start(this,0,0.0,false);
			break;
		case R.id.iv_btn_upload_id:
			pickingId = true;
			ActivitySelectImage.start(this,0,0.0,false);
			break;
		case R.id.iv_btn_upload_contract:
			pickingContract = true;
			ActivitySelectImage.start(this,0,0.0,false);
			break;
		case R.id.btn_reset:
			clearForm();
			break;
		case R.id.btn_save:
			if(validateInput()){
				submitSave();				
			}
			break;
		case R.id.btn_submit:
			if(validateInput()){
				// Further taps only toast while submitting is true; a loading dialog runs for 5000
				// ms and DataCompleteResetTask is scheduled on the timer after the same delay.
				if(!submitting){
					submitting = true;
					AppUtils.showLoading(activity,5000);
					submitApply();
					if(disableTimer==null){
						disableTimer=new Timer();
					}
					disableTimer.schedule(new DataCompleteResetTask(this), 5000);
				}else{
					showToastText("请稍后······");
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Created on the first submit and reused; onDestroy cancels it so no scheduled task runs after
	 * the screen closes.
	 */
	private Timer disableTimer;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the bitmaps held by all six image views.
		recycleImages();
		AppUtils.hideLoading();
		if(disableTimer!=null){
			disableTimer.cancel();
			disableTimer=null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Since onInitData sets loaded, the rates are fetched on every resume, including the
		// first.
		if(loaded)
		loadStagingRate();
		// Each stored document is redisplayed on every resume until displayImageWithResult reports
		// true; after that its flag stops further reloads.
		if(!licenseLoaded&&!TextUtils.isEmpty(AppUtils.getApp().getUserInfo().busLicense))
			licenseLoaded = HttpHelper.displayImageWithResult(AppUtils.getApp().getUserInfo().busLicense, licenseImage);
		if(!idLoaded&&!TextUtils.isEmpty(AppUtils.getApp().getUserInfo().lePerIdCard))
			idLoaded = HttpHelper.displayImageWithResult(AppUtils.getApp().getUserInfo().lePerIdCard, idImage);
		if(!contractLoaded&&!TextUtils.isEmpty(AppUtils.getApp().getUserInfo().proContract))
			contractLoaded = HttpHelper.displayImageWithResult(AppUtils.getApp().getUserInfo().proContract, contractImage);
	}
}
