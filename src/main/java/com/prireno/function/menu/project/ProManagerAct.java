/*
 * Lets the user create a project from a name plus a province, city and area picked from cascading
 * lists fetched from the territory service, and requests the existing project names. The intent's
 * mode string decides the title and whether the company row shows. Each address level keeps a
 * display list for the popup and a parallel list of Territory objects. pickerLevel, set by
 * whichever address view was tapped, tells onAddressSelected which pair a popup position belongs
 * to. A province or city pick requests the next level down, and createProject sends the chosen
 * ids.
 */
package com.prireno.function.menu.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.Territory;
import com.prireno.function.menu.project.list.ProjectItemAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProManagerAct extends KActivity implements View.OnClickListener, OnFinishListener {
   /**
    * Intent extra "activity"; the value "addPro" switches the screen to add-only mode.
    */
   private String activityFrom;
   private LinearLayout containerLayout;
   private TextView companyView;
   private Button submitButton;
   /**
    * Address level the popup is for: 0 province, 1 city, 2 area. Only onClick changes it, so it
    * still names the last tapped list when the pick arrives.
    */
   private Integer pickerLevel = 0;
   List provinceOptions;
   /**
    * onAddressSelected indexes this list with the position picked in the provinceOptions popup, so
    * both lists must hold the same territories in the same order; the city and area pairs follow
    * the same rule.
    */
   List provinceChoices;
   /**
    * 0 means no province is chosen; onClick reloads cities only when this is non-zero.
    */
   Integer selectedProvince = 0;
   List cityOptions;
   List cityChoices;
   /**
    * City and area start at -1; the area reload in onClick treats both 0 and -1 as having no city.
    */
   Integer selectedCity = -1;
   List areaOptions;
   List areaChoices;
   Integer selectedArea = -1;
   TextView provinceView;
   TextView cityView;
   TextView areaView;
   /**
    * True only until the first onResume, which uses it to load the provinces once.
    */
   private boolean needAddressInit;
   public SWTitleBar titleBar;
   private EditText nameEdit;
   ListView listView;
   ProjectItemAdapter adapter;
   /**
    * Set in onInitData; while it is true, each onResume requests the project names again.
    */
   boolean needNameLoad;
   /**
    * The same list instance is handed to ProjectItemAdapter in onInitData.
    */
   List adapterItems = null;
   boolean needAddressLoad;

   /**
    * Requests one level of territories. Level 0 sends no parentId, so the top level comes back;
    * any other level sends the parent's id. For example, loadAddress(1, 12) posts parentId=12.
    * ProjectLevelListCallback receives the level and the parent id along with the reply.
    */
   void loadAddress(Integer level, Integer parentId) {
      ApiRequestParams params = new ApiRequestParams();
      if (level != 0 && parentId != null) {
         params.addParam("parentId", parentId);
      }

      HttpHelper.post("front/superworker/SwTerritoryAPI/getAllAddress.do", new ProjectLevelListCallback(this, this, level, parentId), params);
   }

   /**
    * Sends the three selected ids as they stand, so an unpicked province goes out as 0 and an
    * unpicked city or area as -1. The trimmed name and the app's user type go with them.
    */
   private void createProject(String projectName) {
      ApiRequestParams params = new ApiRequestParams();
      params.addParam("province", this.selectedProvince);
      params.addParam("city", this.selectedCity);
      params.addParam("area", this.selectedArea);
      params.addParam("proname", projectName);
      params.addParam("usertype", AppUtils.getApp().getUserType());
      HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/newProject.do", new AddSuccessCallback(this, this), params);
   }

   /**
    * Posts with no parameters; ProjectListLoader receives the reply.
    */
   final void loadProjectNames() {
      HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getAllProjectName.do", new ProjectListLoader(this, this), null);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.pro_manager_act;
   }

   /**
    * The six address lists are created here, before setupForMode and before any request. onClick's
    * size checks and the first onResume load therefore find empty lists rather than null.
    */
   @Override
   protected void onInitData(Bundle bundle) {
      this.activityFrom = this.getIntent().getStringExtra("activity");
      this.needNameLoad = true;
      this.needAddressInit = true;
      this.titleBar = (SWTitleBar)this.findView(R.id.title_bar);
      this.nameEdit = (EditText)this.findView(R.id.pro_name_edit);
      this.containerLayout = (LinearLayout)this.findView(R.id.pro_company_layout);
      this.companyView = (TextView)this.findView(R.id.pro_company_text);
      this.provinceView = (TextView)this.findView(R.id.pro_province_text);
      this.cityView = (TextView)this.findView(R.id.pro_city_text);
      this.areaView = (TextView)this.findView(R.id.pro_area_text);
      this.provinceOptions = new ArrayList();
      this.provinceChoices = new ArrayList();
      this.cityOptions = new ArrayList();
      this.cityChoices = new ArrayList();
      this.areaOptions = new ArrayList();
      this.areaChoices = new ArrayList();
      this.submitButton = (Button)this.findView(R.id.pro_submit_button);
      this.listView = (ListView)this.findView(R.id.pro_list);
      this.adapterItems = new ArrayList();
      this.adapter = new ProjectItemAdapter(this.activity, this.adapterItems);
      this.listView.setAdapter(this.adapter);
      this.setupForMode();
   }

   @Override
   protected void onViewReady() {
      // All five views route to this activity's onClick, which tells them apart by view id.
      this.containerLayout.setOnClickListener(this);
      this.provinceView.setOnClickListener(this);
      this.cityView.setOnClickListener(this);
      this.areaView.setOnClickListener(this);
      this.submitButton.setOnClickListener(this);
   }

   @Override
   public void onFinished() {
      this.finish();
   }

   // Stores the territory picked at the current level and loads the next level below it.
   @Override
   protected void onAddressSelected(int position) {
      // The loop finds the first territory whose id equals the id at position, so the stored id is
      // always that of choices.get(position); a position outside the list makes get throw.
      // pickerLevel is not changed here, so only one of the three blocks runs per pick. Example:
      // at level 0, position 2 holding id 31 stores selectedProvince 31 and requests level 1 with
      // parentId 31.
      Iterator iterator;
      Territory territory;
      if (this.pickerLevel == 0) {
         iterator = this.provinceChoices.iterator();

         while(iterator.hasNext()) {
            territory = (Territory)iterator.next();
            if (territory.territoryId.equals(((Territory)this.provinceChoices.get(position)).territoryId)) {
               this.selectedProvince = territory.territoryId;
               this.loadAddress(1, this.selectedProvince);
               break;
            }
         }
      }

      if (this.pickerLevel == 1) {
         iterator = this.cityChoices.iterator();

         while(iterator.hasNext()) {
            territory = (Territory)iterator.next();
            if (territory.territoryId.equals(((Territory)this.cityChoices.get(position)).territoryId)) {
               this.selectedCity = territory.territoryId;
               this.loadAddress(2, this.selectedCity);
               break;
            }
         }
      }

      // Area is the last level, so an area pick only records the id and requests nothing.
      if (this.pickerLevel == 2) {
         iterator = this.areaChoices.iterator();

         while(iterator.hasNext()) {
            territory = (Territory)iterator.next();
            if (territory.territoryId.equals(((Territory)this.areaChoices.get(position)).territoryId)) {
               this.selectedArea = territory.territoryId;
               return;
            }
         }
      }

   }

   /**
    * "addPro" hides the company row and both section titles. Any other value, including a missing
    * extra, sets the management title and fills the company name from the logged-in user's info.
    */
   protected void setupForMode() {
      if (this.activityFrom != null && this.activityFrom.equals("addPro")) {
         this.titleBar.setCenterTitle(this.resources.getString(R.string.pro_add));
         this.containerLayout.setVisibility(View.GONE);
         this.findViewById(R.id.pro_form_title).setVisibility(View.GONE);
         this.findViewById(R.id.pro_list_title).setVisibility(View.GONE);
      } else {
         this.titleBar.setCenterTitle(this.resources.getString(R.string.menu_buildmanager_item));
         this.companyView.setText(AppUtils.getApp().getUserInfo().companyName);
      }

   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      // An empty or whitespace-only name stops here with a toast. Otherwise a loading indicator
      // shows and the create request is sent.
      case R.id.pro_submit_button:
         String projectName = this.nameEdit.getText().toString().trim();
         if (TextUtils.isEmpty(projectName)) {
            this.showToastText("请填写项目名称");
         } else {
            AppUtils.showLoading(this.activity, 2000);
            this.createProject(projectName);
         }
         break;
      case R.id.pro_area_text:
         this.pickerLevel = 2;
         // If no areas are loaded yet, a "no data, try later" message shows
         // and the selected city's areas are requested again, unless that id is 0 or -1.
         if (this.areaOptions != null && this.areaOptions.size() > 0) {
            this.showPopupList(this.areaView, Gravity.BOTTOM, this.areaView, this.areaOptions, "chooseAddress");
         } else {
            this.showToastText("暂无可选数据,请稍后再试");
            if (this.selectedCity != 0 && this.selectedCity != -1) {
               this.loadAddress(this.pickerLevel, this.selectedCity);
            }
         }
         break;
      // With no cities loaded, cities are reloaded only when a province id is set; while
      // selectedProvince is still 0, only the toast shows.
      case R.id.pro_city_text:
         this.pickerLevel = 1;
         if (this.cityOptions != null && this.cityOptions.size() > 0) {
            this.showPopupList(this.cityView, Gravity.BOTTOM, this.cityView, this.cityOptions, "chooseAddress");
         } else {
            this.showToastText("暂无可选数据,请稍后再试");
            if (this.selectedProvince != 0) {
               this.loadAddress(this.pickerLevel, this.selectedProvince);
            }
         }
         break;
      // Provinces need no parent, so an empty province list always triggers a fresh top-level
      // request.
      case R.id.pro_province_text:
         this.pickerLevel = 0;
         if (this.provinceOptions != null && this.provinceOptions.size() > 0) {
            this.showPopupList(this.provinceView, Gravity.BOTTOM, this.provinceView, this.provinceOptions, "chooseAddress");
         } else {
            this.showToastText("暂无可选数据,请稍后再试");
            this.loadAddress(this.pickerLevel, 0);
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
      // Each resume re-requests the project names for as long as needNameLoad stays true.
      if (this.needNameLoad) {
         this.loadProjectNames();
      }

      if (this.needAddressInit) {
         this.needAddressInit = false;
         this.needAddressLoad = true;
         // The first resume loads the provinces (pickerLevel is still 0), then the first city and
         // area below them; later resumes keep the user's picks.
         this.loadAddress(this.pickerLevel, 0);
      }

   }
}
