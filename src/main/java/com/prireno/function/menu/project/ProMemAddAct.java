/*
 * Invites a person to a project by phone number and name, and lets the user rename the project and
 * change its province, city and area in a dialog. The form adapts to the app's user type, and only
 * WORKER users see the work-type picker, which is filled from a data dictionary. All popup picks
 * arrive in onOtherItemSelected. There pickingWorkType, set just before the work-type popup opens,
 * and addressLevel, set by the tapped address view, decide which list a position refers to.
 * Project info and work types are requested on resume while their flags are set, and server
 * replies go to separate callback classes.
 */
package com.prireno.function.menu.project;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.OptionItem;
import com.prireno.common.model.entity.ProjectRegion;
import com.prireno.common.model.entity.Territory;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProMemAddAct extends KActivity implements View.OnClickListener, OnFinishListener {
   /**
    * Fetched lazily on the first dialog open and kept afterwards.
    */
   InputMethodManager inputManager;
   private LinearLayout workTypeLayout;
   private TextView companyLabel;
   private LinearLayout contactLayout;
   private Button submitButton;
   private TextView projectNameView;
   private ImageView pickerIcon;
   TextView workTypeView;
   /**
    * Address level the dialog popup is for: 0 province, 1 city, 2 area.
    */
   private Integer addressLevel = 0;
   /**
    * Sent as mark: 1 when true, 0 otherwise.
    */
   public boolean flagged = false;
   /**
    * Dictionary value of the chosen work type, sent as typeofwork. It stays empty until a pick or
    * a form reset sets it.
    */
   String workTypeCode = "";
   EditText inviterNameEdit;
   /**
    * Sent as busertype as it stands.
    */
   String userType = "";
   /**
    * onClick clears this on every click and only the work-type branch sets it, so a later address
    * pick is not read as a work type.
    */
   public boolean pickingWorkType;
   /**
    * Display names for the work-type popup. workTypeItems holds the matching OptionItem at each
    * same position and is read by position when a pick arrives.
    */
   List workTypeNames = new ArrayList();
   List workTypeItems = new ArrayList();
   public boolean needDictLoad;
   public SWTitleBar titleBar;
   boolean needNameLoad;
   /**
    * Created once and reused; its content view is rebuilt on every open.
    */
   Dialog dialog3;
   List provinceNames;
   List provinceItems;
   /**
    * 0 means no province. City and area start at -1, and onClick treats 0 and -1 as having no city
    * when deciding whether to reload areas.
    */
   Integer selectedProvince = 0;
   List cityNames;
   List cityItems;
   Integer selectedCity = -1;
   List areaNames;
   List areaItems;
   Integer selectedArea = -1;
   TextView addressProvinceView;
   TextView addressCityView;
   TextView addressAreaView;
   boolean needCityLoad;
   /**
    * Project passed in the "project" intent extra. A proId of 0 makes loadProjectInfo and
    * updateProjectName fall back to the app's current project id.
    */
   ProjectRegion project;
   public boolean needProjectLoad;
   private TextView contactLabel;
   private TextView projectAddressView;
   EditText phoneEdit;
   EditText nameEdit;
   boolean needAddressLoad;
   boolean needTypeLoad;

   /**
    * Level 0 posts without parentId to fetch provinces; other levels pass the parent id, so
    * loadAddress(2, 57) sends parentId=57. MemberLevelListCallback receives the level and the
    * parent id.
    */
   void loadAddress(Integer level, Integer parentId) {
      ApiRequestParams params = new ApiRequestParams();
      if (level != 0 && parentId != null) {
         params.addParam("parentId", parentId);
      }

      HttpHelper.post("front/superworker/SwTerritoryAPI/getAllAddress.do", new MemberLevelListCallback(this, this, level, parentId), params);
   }

   /**
    * Sends the inviter's id and real name from the app, the invitee's name and phone, and the
    * project id and name taken from project as they are, with no 0 fallback here. The flag goes as
    * 1 or 0, along with both user types and the work-type code.
    */
   private void inviteMember(String inviteeName, String phone) {
      ApiRequestParams params = new ApiRequestParams();
      params.addParam("fromfriend", AppUtils.getApp().getMemberId());
      params.addParam("invitname", AppUtils.getApp().getUserInfo().realName);
      params.addParam("binvitname", inviteeName);
      params.addParam("proid", this.project.proId);
      params.addParam("proname", this.project.proName);
      params.addParam("cellphone", phone);
      params.addParam("mark", this.flagged ? 1 : 0);
      params.addParam("busertype", this.userType);
      params.addParam("usertype", AppUtils.getApp().getUserInfo().userType);
      params.addParam("typeofwork", this.workTypeCode);
      HttpHelper.post("front/superworker/SwAddProjectAPI/invitationInfo.do", new SubmitCallback(this, this), params);
   }

   /**
    * Looks up a member by phone; UserInfoCallback handles the reply.
    */
   void queryMember(String phone) {
      HttpHelper.post("front/superworker/SwMembersAPI/getMemberInfo.do", new UserInfoCallback(this, this), "cellphone", phone);
   }

   /**
    * Uses the ids picked in the dialog as they stand. The project id is the app's current one when
    * project.proId is 0; for example, proId 0 with app project 8 sends proid=8.
    */
   void updateProjectName(String projectName) {
      ApiRequestParams params = new ApiRequestParams();
      params.addParam("province", this.selectedProvince);
      params.addParam("city", this.selectedCity);
      params.addParam("area", this.selectedArea);
      params.addParam("proname", projectName);
      Integer projectId;
      if (this.project.proId == 0) {
         projectId = AppUtils.getApp().getProjectId();
      } else {
         projectId = this.project.proId;
      }

      params.addParam("proid", projectId);
      HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/updateProjectName.do", new UpdateCallback(this, this), params);
   }

   /**
    * Clears the invitee name. WORKER users get the first dictionary work type back if the
    * dictionary is loaded, FOREMAN users keep the company field, and every other type has that
    * field cleared.
    */
   final void resetInviteForm() {
      this.inviterNameEdit.setText("");
      if (AppUtils.getApp().getUserType().equals("WORKER")) {
         if (this.workTypeNames.size() > 0) {
            this.workTypeView.setText(((String)this.workTypeNames.get(0)).length() > 0 ? (String)this.workTypeNames.get(0) : "");
            this.workTypeCode = ((OptionItem)this.workTypeItems.get(0)).value;
         }
      } else if (!AppUtils.getApp().getUserType().equals("FOREMAN")) {
         this.nameEdit.setText("");
      }

   }

   /**
    * A proId of 0 falls back to the app's project id, and the id is sent as a string under proId.
    */
   private void loadProjectInfo() {
      Object projectId;
      if (this.project.proId == 0) {
         projectId = AppUtils.getApp().getProjectId();
      } else {
         projectId = this.project.proId;
      }

      HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/serchProject.do", new MemberListCallback(this, this), "proId", String.valueOf(projectId));
   }

   /**
    * Asks for the typeofwork dictionary group; OptionsCallback receives the reply.
    */
   private void loadWorkTypes() {
      HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do", new OptionsCallback(this, this), "groupCode", "typeofwork");
   }

   // Opens the dialog for editing the project name and address.
   private void showAddressDialog() {
      // Every open raises these four flags and restarts the picker at the province level with a
      // top-level request.
      this.needAddressLoad = true;
      this.needNameLoad = true;
      this.needCityLoad = true;
      this.needTypeLoad = true;
      this.addressLevel = 0;
      this.loadAddress(this.addressLevel, 0);
      if (this.inputManager == null) {
         this.inputManager = (InputMethodManager)this.activity.getSystemService("input_method");
      }

      if (this.dialog3 == null) {
         this.dialog3 = new Dialog(this.activity, R.style.project_edit_dialog);
      }

      // Fresh lists are made on every open, so entries loaded for an earlier open do not carry
      // over.
      this.provinceNames = new ArrayList();
      this.provinceItems = new ArrayList();
      this.cityNames = new ArrayList();
      this.cityItems = new ArrayList();
      this.areaNames = new ArrayList();
      this.areaItems = new ArrayList();
      View dialogView = View.inflate(this.activity, R.layout.pro_edit_dialog, null);
      EditText projectNameEdit = (EditText)dialogView.findViewById(R.id.pro_name_edit);
      this.addressProvinceView = (TextView)dialogView.findViewById(R.id.pro_province_text);
      this.addressCityView = (TextView)dialogView.findViewById(R.id.pro_city_text);
      this.addressAreaView = (TextView)dialogView.findViewById(R.id.pro_area_text);
      Button confirmButton = (Button)dialogView.findViewById(R.id.pro_dialog_confirm);
      projectNameEdit.setText(this.project.proName);
      // The show listener and the confirm button's SearchClickListener both get the same name
      // field. The three address views click through to this activity's onClick.
      this.dialog3.setOnShowListener(new SoftInputShowListener(this, projectNameEdit));
      this.addressProvinceView.setOnClickListener(this);
      this.addressCityView.setOnClickListener(this);
      this.addressAreaView.setOnClickListener(this);
      confirmButton.setOnClickListener(new SearchClickListener(this, projectNameEdit));
      this.dialog3.setContentView(dialogView);
      this.dialog3.show();
   }

   @Override
   protected int getLayoutId() {
      return R.layout.pro_mem_add_act;
   }

   @Override
   protected void onInitData(Bundle bundle) {
      this.needProjectLoad = true;
      this.needDictLoad = true;
      this.titleBar = (SWTitleBar)this.findView(R.id.title_bar);
      this.titleBar.setCenterTitle(this.resources.getString(R.string.member_invite));
      // Read once here. Later methods use project without a null check, so this extra must be
      // present.
      this.project = (ProjectRegion)this.getIntent().getSerializableExtra("project");
      this.contactLabel = (TextView)this.findView(R.id.invitee_name_label);
      this.projectNameView = (TextView)this.findView(R.id.invite_project_name);
      this.projectAddressView = (TextView)this.findView(R.id.invite_project_address);
      this.inviterNameEdit = (EditText)this.findView(R.id.invitee_name_edit);
      this.phoneEdit = (EditText)this.findView(R.id.invitee_phone_edit);
      this.contactLayout = (LinearLayout)this.findView(R.id.invitee_company_layout);
      this.nameEdit = (EditText)this.findView(R.id.invitee_company_edit);
      this.workTypeLayout = (LinearLayout)this.findView(R.id.invitee_worktype_layout);
      this.workTypeView = (TextView)this.findView(R.id.invitee_worktype_text);
      this.companyLabel = (TextView)this.findView(R.id.invitee_company_label);
      this.submitButton = (Button)this.findView(R.id.invite_submit_button);
      this.pickerIcon = (ImageView)this.findView(R.id.invite_project_edit);
      // Example: SUBCONTRACTCOM hides work type, shows the company row and gets its own company
      // label. FOREMAN hides work type and leaves the company row as laid out. WORKER changes
      // nothing here.
      if (!AppUtils.getApp().getUserType().equals("WORKER")) {
         this.workTypeLayout.setVisibility(View.GONE);
         if (!AppUtils.getApp().getUserType().equals("FOREMAN")) {
            this.contactLayout.setVisibility(View.VISIBLE);
         }

         this.contactLabel.setText("联系人");
         if (AppUtils.getApp().getUserType().equals("SUBCONTRACTCOM")) {
            this.companyLabel.setText("劳务公司");
         } else if (AppUtils.getApp().getUserType().equals("SERVICECOM")) {
            this.companyLabel.setText("施工公司或队长");
         } else {
            this.companyLabel.setText("公司名称");
         }
      }

   }

   @Override
   protected void onViewReady() {
      // The phone watcher and the two touch listeners are separate classes, each holding this
      // activity.
      this.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
      this.inviterNameEdit.setOnTouchListener(new PhoneInputTouchListener(this));
      this.nameEdit.setOnTouchListener(new AltInputTouchListener(this));
      this.workTypeLayout.setOnClickListener(this);
      this.submitButton.setOnClickListener(this);
      this.pickerIcon.setOnClickListener(this);
   }

   @Override
   public void onFinished() {
      this.finish();
   }

   // Handles a pick from the work type list or from the address level lists.
   @Override
   protected void onOtherItemSelected(int position) {
      Iterator iterator;
      if (this.pickingWorkType) {
         // A work-type pick only records the code at that position and leaves the address state
         // untouched.
         this.workTypeCode = ((OptionItem)this.workTypeItems.get(position)).value;
      } else {
         // position indexes the Territory list of the active level. The loop lands on the entry
         // whose id matches that element's, so the stored id is always items.get(position)'s. A
         // province or city pick then requests the next level and returns.
         if (this.addressLevel == 0) {
            iterator = this.provinceItems.iterator();

            while(iterator.hasNext()) {
               Territory province = (Territory)iterator.next();
               if (province.territoryId.equals(((Territory)this.provinceItems.get(position)).territoryId)) {
                  this.selectedProvince = province.territoryId;
                  this.loadAddress(1, this.selectedProvince);
                  return;
               }
            }
         }

         if (this.addressLevel == 1) {
            iterator = this.cityItems.iterator();

            while(iterator.hasNext()) {
               Territory city = (Territory)iterator.next();
               if (city.territoryId.equals(((Territory)this.cityItems.get(position)).territoryId)) {
                  this.selectedCity = city.territoryId;
                  this.loadAddress(2, this.selectedCity);
                  return;
               }
            }
         }

         if (this.addressLevel == 2) {
            iterator = this.areaItems.iterator();

            while(iterator.hasNext()) {
               Territory area = (Territory)iterator.next();
               if (area.territoryId.equals(((Territory)this.areaItems.get(position)).territoryId)) {
                  this.selectedArea = area.territoryId;
                  return;
               }
            }
         }
      }

   }

   /**
    * Besides the base behaviour, clears the phone and resets the rest of the invite form, so the
    * next invitation starts blank.
    */
   @Override
   protected void dismissDialog() {
      super.dismissDialog();
      this.phoneEdit.setText("");
      this.resetInviteForm();
   }

   /**
    * Closes the screen after the same clearing that dismissDialog does.
    */
   @Override
   protected void hideDialog() {
      this.dismissDialog();
      this.finish();
   }

   /**
    * The address is the three names joined with no separator; for example, province "A", city "B"
    * and area "C" show "ABC".
    */
   protected void showProject() {
      this.projectNameView.setText(this.project.proName);
      TextView addressView = this.projectAddressView;
      StringBuilder address = (new StringBuilder()).append(this.project.provinceName);
      addressView.setText(address.append(this.project.cityName).append(this.project.areaName).toString());
   }

   @Override
   public void onClick(View view) {
      // Reset first, so only the work-type branch below can leave it true.
      this.pickingWorkType = false;
      switch(view.getId()) {
      case R.id.invite_submit_button:
         String inviteeName = this.inviterNameEdit.getText().toString().trim();
         String phone = this.phoneEdit.getText().toString().trim();
         // Checks run in order: empty phone, then a length other than 11, then an empty name. For
         // example, a 10-character phone shows the phone-number notice even when the name is
         // empty.
         if (!TextUtils.isEmpty(phone)) {
            if (phone.length() != 11) {
               this.showToast(R.string.notice_phone_num);
            } else if (TextUtils.isEmpty(inviteeName)) {
               this.showToast(R.string.hint_input_nickname);
            } else {
               AppUtils.showLoading(this.activity, 2000);
               this.inviteMember(inviteeName, phone);
            }
         } else {
            this.showToast(R.string.hint_input_phonenumber);
         }
         break;
      case R.id.invite_project_edit:
         this.showAddressDialog();
         break;
      case R.id.invitee_worktype_layout:
         // With no dictionary loaded, a toast shows and the dictionary is requested again instead
         // of an empty popup opening.
         if (this.workTypeNames != null && this.workTypeNames.size() > 0) {
            this.pickingWorkType = true;
            this.showPopupList(this.workTypeLayout, Gravity.BOTTOM, this.workTypeView, this.workTypeNames, "");
         } else {
            this.showToastText("无法获取信息，请您稍后再试");
            this.loadWorkTypes();
         }
         break;
      case R.id.pro_area_text:
         this.addressLevel = 2;
         // If no areas are loaded yet, a message shows and the selected city's areas are requested
         // again, unless that id is 0 or -1.
         if (this.areaNames != null && this.areaNames.size() > 0) {
            this.showPopupList(this.addressAreaView, Gravity.BOTTOM, this.addressAreaView, this.areaNames, "");
         } else {
            this.showToastText("暂无可选数据,请稍后再试");
            if (this.selectedCity != 0 && this.selectedCity != -1) {
               this.loadAddress(this.addressLevel, this.selectedCity);
            }
         }
         break;
      // Cities reload only when a province id is set.
      case R.id.pro_city_text:
         this.addressLevel = 1;
         if (this.cityNames != null && this.cityNames.size() > 0) {
            this.showPopupList(this.addressCityView, Gravity.BOTTOM, this.addressCityView, this.cityNames, "");
         } else {
            this.showToastText("暂无可选数据,请稍后再试");
            if (this.selectedProvince != 0) {
               this.loadAddress(this.addressLevel, this.selectedProvince);
            }
         }
         break;
      // Provinces need no parent, so an empty list always triggers a top-level request.
      case R.id.pro_province_text:
         this.addressLevel = 0;
         if (this.provinceNames != null && this.provinceNames.size() > 0) {
            this.showPopupList(this.addressProvinceView, Gravity.BOTTOM, this.addressProvinceView, this.provinceNames, "");
         } else {
            this.showToastText("暂无可选数据,请稍后再试");
            this.loadAddress(this.addressLevel, 0);
         }
         break;
      default:
         break;
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Both loads repeat on each resume while their flags stay set; onInitData raises both flags.
      if (this.needProjectLoad) {
         this.loadProjectInfo();
      }

      if (this.needDictLoad) {
         this.loadWorkTypes();
      }

   }
}
