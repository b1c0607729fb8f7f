/*
 * Holds the signed-in user's profile, account balances, project and attendance figures, update
 * flags and signing-password state, and mirrors almost every field under a lowercase key in a
 * PreferenceStore. Server data arrives through updateFromJson, which copies each present JSON key
 * into its field and writes it straight to the store. loadFromStore reads the same keys back, so a
 * fresh instance can rebuild the profile without a network call. The single-value setters write
 * through to the store and mostly ignore empty input, and clearAll deletes the keys and restores
 * the declared defaults. Only userId travels in a Parcel, and readFromParcel rebuilds everything
 * else from the application preferences.
 */
package com.prireno.common.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quasavex.prefs.PreferenceStore;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public fields act as the in-memory copy and the store holds the persisted copy. Each write path
 * in this class updates both, so code that assigns a field directly changes only memory, and the
 * value is lost on the next loadFromStore.
 */
public class UserInfo implements Parcelable {

  /**
   * Android looks this static field up by name when it rebuilds a UserInfo from a Parcel, so it
   * must stay public, static and named CREATOR.
   */
  public static final Creator CREATOR = new UserInfoCreator();
  /**
   * 用户信息
   */
  public Integer userId = 0;//用户ID
  /**
   * Persisted under "sysupdate" by updateFromJson and restored by loadFromStore, but
   * isUpdateRequired reads the stored value rather than this field.
   */
  public boolean sysUpdate;//是否升级
  /**
   * In-memory only: nothing persists this flag. It is set only through setForceUpdate, which
   * updateFromJson calls when the server version code exceeds the recorded one. It becomes visible
   * through isForceUpdate only while the stored update mark is not "0".
   */
  public boolean forceUpdate;//是否强制升级
  public String realName = "";//真实姓名
  public String cellPhone = "";//手机号
  public String idCardNumber = "";//身份证号
  public String idCardFrontImgPath = "";//身份证正面图片路径
  public String idCardVersoImgPath = "";//身份证背面面图片路径
  public Integer sex = 1;//性别
  public String headPortrait = "";//用户头像图片路径
  public String userNumber = "";//用户账号
  public String totalMoney = "";//用户总金额
  public String freezeMoney = "";//用户冻结金额
  public String withdrawMoney = "";//用户可提现金额
  public String honestyGrade = "1";//诚信等级
  public String feedbackRate = "";//用户反馈率
  public String nowAddress = "";//用户当前位置
  public String nowAddressLongitude = "";//用户当前经度
  public String nowAddressLatitude = "";//用户当前纬度
  public String provinceName = "";//所在省名称
  public Integer province = 0;//省ID
  public String cityName = "";//所在市名称
  public Integer city = 0;//所在市ID
  public String areaName = "";//所在区名称
  public Integer area = 0;//所在区ID
  public String userType = "";//用户类型
  public Integer isFreeze = 0;//是否冻结
  public String freezeRemark = "";//冻结备注
  public Integer isCheck = 3;//是否已经实名认证
  public String checkRemark = "";//实名认证备注
  public String extraRemark = "";//附加数据备注
  public Integer isWithdrawPassword = 0;//是否有提现密码
  public String education = "";//学历
  public String profession = "";//职业
  public String professionCode = "";//职业代码
  public String busLicense = "";//营业执照
  public String lePerIdCard = "";//法人身份证
  public String proContract = "";//项目合同
  public String qualification = "";//资质证明
  public String proQualification = "";//项目经理证
  public Integer proId = 0;//当前项目ID
  public String proName = "";//当前项目名称
  public Integer workDays = 0;//工作天数
  public String attendanceRate = "";//考勤率
  public String attendanceRateStar = "";//考勤率星数评定
  public Integer clockPeopleNumber = 0;//今天打卡人数
  public Integer startWorkPeopleNumber = 0;//今天上班人数
  public String accLoanValid = "";//可获取最大额度
  public Integer projectDays = 0;//项目使用天数
  public Integer projectCount = 0;//参与项目数
  public String rank = "0";//排名
  public String totalPoints = "0";//个人积分
  public String pointsPercent = "0";//积分百分比
  public String monthDays = "0";//本月出勤天数
  public String experience = "";//从业经验
  public String directlyForeman = "";//直属工长
  public String foremanCellPhone = "";//直属工长电话
  public String typeOfWork = "";//工种
  public String typeOfWorkCode = "";//工种代码
  public Integer isOrgCheck = 3;//劳务机构是否已经实名认证
  public String companyName = "";
  public String serviceHotline = "";
  /**
   * Written by saveUpdateMark and reloaded by loadFromStore. getUpdateMark, isForceUpdate and
   * isUpdateRequired ignore this field and read the stored key instead.
   */
  public String updateMark = "0";//更新标记 0-最新版本 2-强制更新
  /**
   * Filled from JSON but never written to the store, so a reloaded instance keeps 0 here. The
   * comparison against the recorded version happens in updateFromJson.
   */
  public Integer versionCode = 0;//服务端版本号
  public String versionName = "";//版本名称
  public String downUrl = "";//APP下载地址

  public String incomeTotal = "0";//总收益
  public String yesIncome = "0";//昨日收益
  public String incomeRate = "0";//平均日收益率
  public String financeAccMoney = "0";//投资资产

  public String signPwd = "";//签字密码
  public String signPwdState = "0";//是否有签字密码
  public int signPwdCount = 4;//剩余签字密码重试次数
  /**
   * Backing store for every persisted field. It is null after the no-arg constructor and stays
   * null until updateFromJson or readFromParcel assigns the application preferences, so any setter
   * or getter that touches it needs one of those paths (or the store constructor) to run first.
   */
  private PreferenceStore store;

  /**
   * Kept private and read back only through getSigninState, which consults the store and not this
   * field.
   */
  private Integer signinState = 0;//签到状态

  /**
   * Leaves store null. Callers must run updateFromJson before using any method that reads or
   * writes the store.
   */
  public UserInfo() {

  }

  /**
   * Used when unparceling. It delegates entirely to readFromParcel, which also attaches the
   * application preferences.
   */
  public UserInfo(Parcel source) {

    readFromParcel(source);
  }

  /**
   * Attaches the given store and immediately fills the fields from it, so the instance reflects
   * whatever a previous session persisted.
   */
  public UserInfo(PreferenceStore store) {
    this.store = store;
    loadFromStore();
  }

  /**
   * Keeps the field and the "updatemark" key in step. The update checks below read only the key,
   * so writing the field alone would have no effect on them.
   */
  private void saveUpdateMark(String strMark) {
    updateMark = strMark;
    store.put("updatemark", updateMark);
  }

  public void setForceUpdate(boolean force) {
    forceUpdate = force;
  }

  /**
   * Combines the persisted mark with the in-memory flag. With a stored mark of "0" it returns
   * false even if forceUpdate is true. For example, with a mark of "2" and forceUpdate set by a
   * newer server version code, it returns true. A missing key counts as "0".
   */
  public boolean isForceUpdate() {
    if (getUpdateMark().equals("0")) {
      return false;
    } else {
      return forceUpdate;
    }
  }

  /**
   * Reads the key instead of the updateMark field, so the result always reflects what was last
   * persisted. It falls back to "0" when the key is absent.
   */
  public String getUpdateMark() {
    String result = "0";
    if (store.contains("updatemark")) {
      result = store.getString("updatemark", "0");
    }
    return result;
  }

  /**
   * A stored mark of "2" forces true no matter what "sysupdate" holds. Otherwise the stored
   * boolean decides. Traces: sysupdate false with mark "2" gives true, sysupdate true with mark
   * "0" gives true, and neither key present gives false.
   */
  public boolean isUpdateRequired() {
    boolean result = false;
    if (store.contains("sysupdate")) {
      result = store.getBoolean("sysupdate", false);
    }
    if (!getUpdateMark().equals("2")) {
      return result;
    }
    return true;
  }

  /**
   * Refreshes three balance fields from a RefundInfo and persists them. A null argument is
   * ignored, and freezeMoney is left unchanged.
   */
  public void applyMoneyInfo(RefundInfo moneyInfo) {
    if (moneyInfo != null) {
      totalMoney = moneyInfo.totalMoney;
      withdrawMoney = moneyInfo.withdrawMoney;
      accLoanValid = moneyInfo.accLoanValid;
      store.put("totalmoney", totalMoney);
      store.put("withdrawmoney", withdrawMoney);
      store.put("accloanvalid", accLoanValid);
    }
  }

  /**
   * Each key is copied only when present, so an absent key leaves the field at its current value
   * (the declared default on a new instance) rather than resetting it. The getter defaults
   * therefore never apply.
   */
  public void loadFromStore() {
    try {
      // Returning here lets the no-arg path call this safely. The fields then keep their declared
      // defaults.
      if (store == null) {
        return;
      }

      if (store.contains("userid")) {
        userId = store.getInt("userid", 0);
      }
      if (store.contains("realname")) {
        realName = store.getString("realname", "");
      }
      if (store.contains("cellphone")) {
        cellPhone = store.getString("cellphone", "");
      }
      if (store.contains("idcardnumber")) {
        idCardNumber = store.getString("idcardnumber", "");
      }
      if (store.contains("headportrait")) {
        headPortrait = store.getString("headportrait", "");
      }
      if (store.contains("totalmoney")) {
        totalMoney = store.getString("totalmoney", "");
      }
      if (store.contains("freezemoney")) {
        freezeMoney = store.getString("freezemoney", "");
      }
      if (store.contains("withdrawmoney")) {
        withdrawMoney = store.getString("withdrawmoney", "");
      }
      if (store.contains("honestygrade")) {
        honestyGrade = store.getString("honestygrade", "");
      }
      if (store.contains("feedbackrate")) {
        feedbackRate = store.getString("feedbackrate", "");
      }

      if (store.contains("usertype")) {
        userType = store.getString("usertype", "");
      }
      if (store.contains("proid")) {
        proId = store.getInt("proid", 0);
      }
      if (store.contains("proname")) {
        proName = store.getString("proname", "");
      }
      if (store.contains("workdays")) {
        workDays = store.getInt("workdays", 0);
      }

      if (store.contains("attendancerate")) {
        attendanceRate = store.getString("attendancerate", "");
      }

      if (store.contains("attendanceratestar")) {
        attendanceRateStar = store.getString("attendanceratestar", "");
      }

      if (store.contains("clockpeoplenumber")) {
        clockPeopleNumber = store.getInt("clockpeoplenumber", 0);
      }

      if (store.contains("startworkpeoplenumber")) {
        startWorkPeopleNumber = store.getInt("startworkpeoplenumber", 0);
      }

      if (store.contains("accloanvalid")) {
        accLoanValid = store.getString("accloanvalid", "0");
      }

      if (store.contains("projectdays")) {
        projectDays = store.getInt("projectdays", 0);
      }
      if (store.contains("projectcount")) {
        projectCount = store.getInt("projectcount", 0);
      }
      if (store.contains("rank")) {
        rank = store.getString("rank", "0");
      }
      if (store.contains("totalpoints")) {
        totalPoints = store.getString("totalpoints", "0");
      }
      if (store.contains("pointspercent")) {
        pointsPercent = store.getString("pointspercent", "0");
      }
      if (store.contains("monthdays")) {
        monthDays = store.getString("monthdays", "0");
      }
      if (store.contains("experience")) {
        experience = store.getString("experience", "");
      }
      if (store.contains("typeofwork")) {
        typeOfWork = store.getString("typeofwork", "");
      }
      if (store.contains("typeofworkcode")) {
        typeOfWorkCode = store.getString("typeofworkcode", "");
      }
      if (store.contains("professioncode")) {
        professionCode = store.getString("professioncode", "");
      }
      if (store.contains("idcardnumber")) {
        idCardNumber = store.getString("idcardnumber", "");
      }
      if (store.contains("idcardfrontimgpath")) {
        idCardFrontImgPath = store.getString("idcardfrontimgpath", "");
      }
      if (store.contains("idcardversoimgpath")) {
        idCardVersoImgPath = store.getString("idcardversoimgpath", "");
      }
      if (store.contains("sex")) {
        sex = store.getInt("sex", 0);
      }
      if (store.contains("usernumber")) {
        userNumber = store.getString("usernumber", "");
      }
      if (store.contains("nowaddress")) {
        nowAddress = store.getString("nowaddress", "");
      }
      if (store.contains("nowaddresslongitude")) {
        nowAddressLongitude = store.getString("nowaddresslongitude", "");
      }
      // The latitude key is spelled "nowdaddresslatitude" here, in updateFromJson and in clearAll.
      // All three must stay identical, or the value stops round-tripping.
      if (store.contains("nowdaddresslatitude")) {
        nowAddressLatitude = store.getString("nowdaddresslatitude", "");
      }
      if (store.contains("provincename")) {
        provinceName = store.getString("provincename", "");
      }
      if (store.contains("province")) {
        province = store.getInt("province", 0);
      }
      if (store.contains("cityname")) {
        cityName = store.getString("cityname", "");
      }
      if (store.contains("city")) {

        city = store.getInt("city", 0);

      }
      if (store.contains("areaname")) {
        areaName = store.getString("areaname", "");
      }
      if (store.contains("area")) {
        area = store.getInt("area", 0);
      }
      if (store.contains("nowdaddresslatitude")) {
        nowAddressLatitude = store.getString("nowdaddresslatitude", "");
      }
      if (store.contains("isfreeze")) {
        isFreeze = store.getInt("isfreeze", 0);
      }
      if (store.contains("freezeremark")) {
        freezeRemark = store.getString("freezeremark", "");
      }
      if (store.contains("ischeck")) {
        isCheck = store.getInt("ischeck", 3);
      }
      if (store.contains("isorgcheck")) {
        isOrgCheck = store.getInt("isorgcheck", 3);
      }
      if (store.contains("checkremark")) {
        checkRemark = store.getString("checkremark", "");
      }
      if (store.contains("iswithdrawpassword")) {
        isWithdrawPassword = store.getInt("iswithdrawpassword", 0);
      }
      if (store.contains("education")) {
        education = store.getString("education", "");
      }
      if (store.contains("profession")) {
        profession = store.getString("profession", "");
      }

      if (store.contains("buslicense")) {
        busLicense = store.getString("buslicense", "");
      }

      if (store.contains("leperidcard")) {
        lePerIdCard = store.getString("leperidcard", "");
      }

      if (store.contains("procontract")) {
        proContract = store.getString("procontract", "");
      }

      if (store.contains("qualification")) {
        qualification = store.getString("qualification", "");
      }

      if (store.contains("proqualification")) {
        proQualification = store.getString("proqualification", "");
      }

      if (store.contains("directlyforeman")) {
        directlyForeman = store.getString("directlyforeman", "");
      }

      if (store.contains("foremancellphone")) {
        foremanCellPhone = store.getString("foremancellphone", "");
      }

      // "companyName", "downUrl" and "signinState" are the camel-case keys among the otherwise
      // lowercase key set. The JSON key and clearAll use the same spelling for companyName.
      if (store.contains("companyName")) {
        companyName = store.getString("companyName", "");
      }

      if (store.contains("servicehotline")) {
        serviceHotline = store.getString("servicehotline", "");
      }

      if (store.contains("sysupdate")) {
        sysUpdate = store.getBoolean("sysupdate", false);
      }

      if (store.contains("updatemark")) {
        updateMark = store.getString("updatemark", "0");
      }

      // The app version name passed as the default is only evaluated, never used, because the key
      // is known to exist at this point.
      if (store.contains("versionname")) {
        versionName = store.getString("versionname", AppUtils.getApp().getVersionName());
      }

      if (store.contains("downUrl")) {
        downUrl = store.getString("downUrl", "");
      }

      if (store.contains("financeaccmoney")) {
        financeAccMoney = store.getString("financeaccmoney", "0");
      }

      if (store.contains("incometotal")) {
        incomeTotal = store.getString("incometotal", "0");
      }

      if (store.contains("yesincome")) {
        yesIncome = store.getString("yesincome", "0");
      }

      if (store.contains("incomerate")) {
        incomeRate = store.getString("incomerate", "0");
      }

      if (store.contains("signpwd")) {
        signPwd = store.getString("signpwd", "");
      }

      if (store.contains("signpwdstate")) {
        signPwdState = store.getString("signpwdstate", "0");
      }

      // Restores the remaining signing-password attempts. Like getSignPwdCount, it treats an
      // absent key as 4.
      if (store.contains("signpwdcount")) {
        signPwdCount = store.getInt("signpwdcount", 4);
      }

    } catch (Exception ex) {
    }
  }

  /**
   * Only an int is written, and no file descriptors, so no content flags are needed.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order matters here. loadFromStore may set userId from the store, and the following readInt
   * then overwrites it with the parceled id, so the sender's id wins.
   */
  public void readFromParcel(Parcel source) {
    store = AppUtils.getApp().getPrefs();
    loadFromStore();
    userId = source.readInt();
  }

  /**
   * Only userId is parceled. The receiver depends on the shared preferences for every other field,
   * so both sides must see the same store.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(userId);
  }

  /**
   * Reads the persisted value rather than the private field. It returns 0 when nothing has been
   * stored, including after clearAll.
   */
  public Integer getSigninState() {
    if (store.contains("signinState")) {
      return store.getInt("signinState", 0);
    } else {
      return 0;
    }
  }

  /**
   * A null argument is ignored. Any non-null value, including 0, is stored.
   */
  public void setSigninState(Integer userSigninState) {
    if (userSigninState != null) {
      signinState = userSigninState;
      store.put("signinState", signinState);
    }
  }

  /**
   * The empty-string guard means this setter cannot clear a name. Only clearAll or a JSON
   * "realname" key can blank it.
   */
  public void setRealName(String strValue) {
    if (!TextUtils.isEmpty(strValue)) {
      realName = strValue;
      store.put("realname", realName);
    }
  }

  /**
   * The guard tests the already stored realName, not the work-type name. Nothing changes until a
   * real name exists and the code is non-empty. strTypeOfWork itself is not checked and is stored
   * as given.
   */
  public void setWorkType(String strTypeOfWork, String strTypeOfWorkCode) {
    if (!(TextUtils.isEmpty(realName))
        && !(TextUtils.isEmpty(strTypeOfWorkCode))) {
      typeOfWork = strTypeOfWork;
      typeOfWorkCode = strTypeOfWorkCode;
      store.put("typeofwork", typeOfWork);
      store.put("typeofworkcode", typeOfWorkCode);
    }
  }

  /**
   * Same rule as setWorkType: requires a non-empty realName and a non-empty code. The profession
   * text is stored unchecked.
   */
  public void setProfession(String strProfession, String strProfessionCode) {
    if (!(TextUtils.isEmpty(realName)) && !(TextUtils.isEmpty(strProfessionCode))) {
      profession = strProfession;
      professionCode = strProfessionCode;
      store.put("profession", profession);
      store.put("professioncode", professionCode);
    }
  }

  /**
   * Empty or null input is ignored, as in the other string setters below. They can set a value but
   * never blank one.
   */
  public void setExperience(String strExperience) {
    if (!TextUtils.isEmpty(strExperience)) {
      experience = strExperience;
      store.put("experience", experience);
    }
  }

  public void setCellPhone(String strCellPhone) {
    if (!TextUtils.isEmpty(strCellPhone)) {
      cellPhone = strCellPhone;
      store.put("cellphone", cellPhone);
    }
  }

  public void setIdCardNumber(String strCardNumber) {
    if (!TextUtils.isEmpty(strCardNumber)) {
      idCardNumber = strCardNumber;
      store.put("idcardnumber", idCardNumber);
    }
  }

  public void setLePerIdCard(String strLePerIdCard) {
    if (!TextUtils.isEmpty(strLePerIdCard)) {
      lePerIdCard = strLePerIdCard;
      store.put("leperidcard", lePerIdCard);
    }
  }

  public void setBusLicense(String strBusLicense) {
    if (!TextUtils.isEmpty(strBusLicense)) {
      busLicense = strBusLicense;
      store.put("buslicense", busLicense);
    }
  }

  /**
   * Only 0 and 1 are accepted, and other integers are ignored. A null argument throws
   * NullPointerException when it is unboxed for the comparison.
   */
  public void setSex(Integer intSex) {
    if ((intSex == 0) || (intSex == 1)) {
      sex = intSex;
      store.put("sex", sex);
    }
  }

  /**
   * Null is ignored. Any integer, including 0 or negative, is stored.
   */
  public void setProId(Integer intProId) {
    if (intProId != null) {
      proId = intProId;
      store.put("proid", proId);
    }
  }

  /**
   * Both null and "" are ignored, which is the same rule TextUtils.isEmpty gives the other
   * setters.
   */
  public void setProName(String strProName) {
    if (strProName != null) {
      if (!strProName.equals("")) {
        proName = strProName;
        store.put("proname", proName);
      }
    }
  }

  public void setCompanyName(String strCompanyName) {
    if (!TextUtils.isEmpty(strCompanyName)) {
      companyName = strCompanyName;
      store.put("companyName", companyName);
    }
  }

  public void setHeadPortrait(String strHeadPortrait) {
    if (!TextUtils.isEmpty(strHeadPortrait)) {
      headPortrait = strHeadPortrait;
      store.put("headportrait", headPortrait);
    }
  }

  /**
   * Null is ignored. Any non-null state value is persisted under "iswithdrawpassword".
   */
  public void setWithdrawPasswordState(Integer intWithdrawPasswordState) {
    if (intWithdrawPasswordState != null) {
      isWithdrawPassword = intWithdrawPasswordState;
      store.put("iswithdrawpassword", isWithdrawPassword);
    }
  }

  /**
   * Null is ignored. The value persisted here is what loadFromStore restores, with 3 as the
   * field's declared default.
   */
  public void setIsCheck(Integer intIsCheck) {
    if (intIsCheck != null) {
      isCheck = intIsCheck;
      store.put("ischeck", isCheck);
    }

  }

  public void setIsOrgCheck(Integer intIsOrgCheck) {
    if (intIsOrgCheck != null) {
      isOrgCheck = intIsOrgCheck;
      store.put("isorgcheck", isOrgCheck);
    }
  }

  public void setDirectlyForeman(String directlyForeman) {
    if (!TextUtils.isEmpty(directlyForeman)) {
      this.directlyForeman = directlyForeman;
      store.put("directlyforeman", directlyForeman);
    }
  }

  public void setForemanCellPhone(String foremanCellPhone) {
    if (!TextUtils.isEmpty(foremanCellPhone)) {
      this.foremanCellPhone = foremanCellPhone;
      store.put("foremancellphone", foremanCellPhone);
    }
  }

  public void setProContract(String strProContract) {
    if (!TextUtils.isEmpty(strProContract)) {
      proContract = strProContract;
      store.put("procontract", proContract);
    }
  }

  public void setQualification(String strQualification) {
    if (!TextUtils.isEmpty(strQualification)) {
      qualification = strQualification;
      store.put("qualification", qualification);
    }
  }

  public void setProQualification(String strProQualification) {
    if (!TextUtils.isEmpty(strProQualification)) {
      proQualification = strProQualification;
      store.put("proqualification", proQualification);
    }
  }


  /**
   * The four income setters share one pattern: a non-empty string replaces the field and is
   * persisted under its lowercase key, and empty input leaves both untouched.
   */
  public void setIncomeTotal(String strIncomeTotal) {
    if (!TextUtils.isEmpty(strIncomeTotal)) {
      incomeTotal = strIncomeTotal;
      store.put("incometotal", incomeTotal);
    }
  }

  public void setYesIncome(String strYesIncome) {
    if (!TextUtils.isEmpty(strYesIncome)) {
      yesIncome = strYesIncome;
      store.put("yesincome", yesIncome);
    }
  }

  public void setIncomeRate(String strIncomeRate) {
    if (!TextUtils.isEmpty(strIncomeRate)) {
      incomeRate = strIncomeRate;
      store.put("incomerate", incomeRate);
    }
  }

  public void setFinanceAccMoney(String strFinanceAccMoney) {
    if (!TextUtils.isEmpty(strFinanceAccMoney)) {
      financeAccMoney = strFinanceAccMoney;
      store.put("financeaccmoney", financeAccMoney);
    }
  }

  /**
   * Unlike the other string setters, this one has no guard. An empty or null value is written as
   * given, so this is the way to clear the signing password.
   */
  public void setSignPwd(String strSignPwd) {
    signPwd = strSignPwd;
    store.put("signpwd", signPwd);
  }

  public void setSignPwdState(String strSignPwdState) {
    if (!TextUtils.isEmpty(strSignPwdState)) {
      signPwdState = strSignPwdState;
      store.put("signpwdstate", signPwdState);
    }
  }

  /**
   * Reads the store, not the field, and reports 4 attempts when the key has never been written.
   */
  public int getSignPwdCount() {
    if (store.contains("signpwdcount")) {
      return store.getInt("signpwdcount", 4);
    }
    return 4;
  }

  /**
   * No range check: zero or negative counts are stored as given. clearAll removes the key, so
   * getSignPwdCount reports 4 again afterwards.
   */
  public void setSignPwdCount(int intCount) {
    signPwdCount = intCount;
    store.put("signpwdcount", signPwdCount);
  }


  /**
   * Each present key is applied in order, to the field and then to the store. getInt, getString or
   * getBoolean throws JSONException on a value of the wrong type, so fields processed before the
   * failing key stay updated and persisted while later ones are skipped. "incomerate" is never
   * read here.
   */
  public void updateFromJson(JSONObject userinfoObject) throws JSONException {
    // Attaches the application preferences before any write, which makes this method usable on an
    // instance built with the no-arg constructor.
    store = AppUtils.getApp().getPrefs();
    if (userinfoObject.has("id")) {
      userId = userinfoObject.getInt("id");
      store.put("userid", userId);
    }
    if (userinfoObject.has("realname")) {
      realName = userinfoObject.getString("realname");
      store.put("realname", realName);
    }
    if (userinfoObject.has("cellphone")) {
      cellPhone = userinfoObject.getString("cellphone");
      store.put("cellphone", cellPhone);
    }
    if (userinfoObject.has("idcardnumber")) {
      idCardNumber = userinfoObject.getString("idcardnumber");
      store.put("idcardnumber", idCardNumber);
    }
    if (userinfoObject.has("idcardfrontimgpath")) {
      idCardFrontImgPath = userinfoObject.getString("idcardfrontimgpath");
      store.put("idcardfrontimgpath", idCardFrontImgPath);
    }
    if (userinfoObject.has("idcardversoimgpath")) {
      idCardVersoImgPath = userinfoObject.getString("idcardversoimgpath");
      store.put("idcardversoimgpath", idCardVersoImgPath);
    }
    if (userinfoObject.has("sex")) {
      sex = userinfoObject.getInt("sex");

      store.put("sex", sex);
    }
    // The field always takes the server value, but an empty avatar path is not persisted. After a
    // reload, the previously stored avatar reappears.
    if (userinfoObject.has("headportrait")) {
      headPortrait = userinfoObject.getString("headportrait");
      if (!TextUtils.isEmpty(headPortrait)) {
        store.put("headportrait", headPortrait);
      }
    }
    if (userinfoObject.has("usernumber")) {
      userNumber = userinfoObject.getString("usernumber");
      store.put("usernumber", userNumber);
    }
    if (userinfoObject.has("totalmoney")) {
      totalMoney = userinfoObject.getString("totalmoney");
      store.put("totalmoney", totalMoney);
      LogUtils.debug("totalmoney=".concat(totalMoney));
    }
    if (userinfoObject.has("freezemoney")) {
      freezeMoney = userinfoObject.getString("freezemoney");
      store.put("freezemoney", freezeMoney);
    }
    if (userinfoObject.has("withdrawmoney")) {
      withdrawMoney = userinfoObject.getString("withdrawmoney");

      store.put("withdrawmoney", withdrawMoney);
      LogUtils.debug("withdrawmoney=".concat(withdrawMoney));
    }
    if (userinfoObject.has("honestygrade")) {
      honestyGrade = userinfoObject.getString("honestygrade");
      store.put("honestygrade", honestyGrade);
    }
    if (userinfoObject.has("feedbackrate")) {
      feedbackRate = userinfoObject.getString("feedbackrate");
      store.put("feedbackrate", feedbackRate);
    }
    if (userinfoObject.has("nowaddress")) {
      nowAddress = userinfoObject.getString("nowaddress");
      store.put("nowaddress", nowAddress);
    }
    if (userinfoObject.has("nowaddresslongitude")) {
      nowAddressLongitude = userinfoObject.getString("nowaddresslongitude");
      store.put("nowaddresslongitude", nowAddressLongitude);
    }
    if (userinfoObject.has("nowdaddresslatitude")) {
      nowAddressLatitude = userinfoObject.getString("nowdaddresslatitude");
      store.put("nowdaddresslatitude", nowAddressLatitude);
    }
    if (userinfoObject.has("provincename")) {
      provinceName = userinfoObject.getString("provincename");
      store.put("provincename", provinceName);
    }
    if (userinfoObject.has("province")) {
      province = userinfoObject.getInt("province");
      store.put("province", province);
    }
    if (userinfoObject.has("cityname")) {
      cityName = userinfoObject.getString("cityname");
      store.put("cityname", cityName);
    }
    if (userinfoObject.has("city")) {
      city = userinfoObject.getInt("city");
      store.put("city", city);
    }
    if (userinfoObject.has("areaname")) {
      areaName = userinfoObject.getString("areaname");
      store.put("areaname", areaName);
    }
    if (userinfoObject.has("area")) {
      area = userinfoObject.getInt("area");
      store.put("area", area);
    }
    // usertype and the five document fields below are trimmed before storing. The other strings
    // are stored exactly as received.
    if (userinfoObject.has("usertype")) {
      userType = userinfoObject.getString("usertype").trim();
      store.put("usertype", userType);
    }
    if (userinfoObject.has("isfreeze")) {
      isFreeze = userinfoObject.getInt("isfreeze");
      store.put("isfreeze", isFreeze);
    }
    if (userinfoObject.has("freezeremark")) {
      freezeRemark = userinfoObject.getString("freezeremark");
      store.put("freezeremark", freezeRemark);
    }
    if (userinfoObject.has("ischeck")) {
      isCheck = userinfoObject.getInt("ischeck");
      store.put("ischeck", isCheck);
    }
    if (userinfoObject.has("isorgcheck")) {
      isOrgCheck = userinfoObject.getInt("isorgcheck");
      store.put("isorgcheck", isOrgCheck);
    }
    if (userinfoObject.has("checkremark")) {
      checkRemark = userinfoObject.getString("checkremark");
      store.put("checkremark", checkRemark);
    }
    if (userinfoObject.has("iswithdrawpassword")) {
      isWithdrawPassword = userinfoObject.getInt("iswithdrawpassword");
      store.put("iswithdrawpassword", isWithdrawPassword);
    }
    if (userinfoObject.has("education")) {
      education = userinfoObject.getString("education");
      store.put("education", education);
    }
    if (userinfoObject.has("profession")) {
      profession = userinfoObject.getString("profession");
      store.put("profession", profession);
    }

    if (userinfoObject.has("buslicense")) {
      busLicense = userinfoObject.getString("buslicense").trim();
      store.put("buslicense", busLicense);
    }

    if (userinfoObject.has("leperidcard")) {
      lePerIdCard = userinfoObject.getString("leperidcard").trim();
      store.put("leperidcard", lePerIdCard);
    }

    if (userinfoObject.has("procontract")) {
      proContract = userinfoObject.getString("procontract").trim();
      store.put("procontract", proContract);
    }

    if (userinfoObject.has("qualification")) {
      qualification = userinfoObject.getString("qualification").trim();
      store.put("qualification", qualification);
    }

    if (userinfoObject.has("proqualification")) {
      proQualification = userinfoObject.getString("proqualification").trim();
      store.put("proqualification", proQualification);
    }

    if (userinfoObject.has("proid")) {
      proId = userinfoObject.getInt("proid");
      store.put("proid", proId);
    }
    if (userinfoObject.has("proname")) {
      proName = userinfoObject.getString("proname");
      store.put("proname", proName);
    }

    if (userinfoObject.has("workdays")) {
      workDays = userinfoObject.getInt("workdays");
      store.put("workdays", workDays);
    }

    if (userinfoObject.has("attendancerate")) {
      attendanceRate = userinfoObject.getString("attendancerate");
      store.put("attendancerate", attendanceRate);
    }

    if (userinfoObject.has("attendanceratestar")) {
      attendanceRateStar = userinfoObject.getString("attendanceratestar");
      store.put("attendanceratestar", attendanceRateStar);
    }

    if (userinfoObject.has("clockpeoplenumber")) {
      clockPeopleNumber = userinfoObject.getInt("clockpeoplenumber");
      store.put("clockpeoplenumber", clockPeopleNumber);
    }

    if (userinfoObject.has("startworkpeoplenumber")) {
      startWorkPeopleNumber = userinfoObject.getInt("startworkpeoplenumber");
      store.put("startworkpeoplenumber", startWorkPeopleNumber);
    }

    if (userinfoObject.has("accloanvalid")) {
      accLoanValid = userinfoObject.getString("accloanvalid");
      store.put("accloanvalid", accLoanValid);
    }

    if (userinfoObject.has("projectdays")) {
      projectDays = userinfoObject.getInt("projectdays");
      store.put("projectdays", projectDays);
    }
    if (userinfoObject.has("projectcount")) {
      projectCount = userinfoObject.getInt("projectcount");
      store.put("projectcount", projectCount);
    }
    if (userinfoObject.has("rank")) {
      rank = userinfoObject.getString("rank");
      store.put("rank", rank);
    }
    if (userinfoObject.has("totalpoints")) {
      totalPoints = userinfoObject.getString("totalpoints");
      store.put("totalpoints", totalPoints);
    }
    if (userinfoObject.has("pointspercent")) {
      pointsPercent = userinfoObject.getString("pointspercent");
      store.put("pointspercent", pointsPercent);
    }
    if (userinfoObject.has("monthdays")) {
      monthDays = userinfoObject.getString("monthdays");
      store.put("monthdays", monthDays);
    }

    if (userinfoObject.has("experience")) {
      experience = userinfoObject.getString("experience");
      store.put("experience", experience);
    }

    if (userinfoObject.has("directlyforeman")) {
      directlyForeman = userinfoObject.getString("directlyforeman");
      store.put("directlyforeman", directlyForeman);
    }

    if (userinfoObject.has("foremancellphone")) {
      foremanCellPhone = userinfoObject.getString("foremancellphone");
      store.put("foremancellphone", foremanCellPhone);
    }

    if (userinfoObject.has("typeofwork")) {
      typeOfWork = userinfoObject.getString("typeofwork");
      store.put("typeofwork", typeOfWork);
    }

    if (userinfoObject.has("typeofworkcode")) {
      typeOfWorkCode = userinfoObject.getString("typeofworkcode");
      store.put("typeofworkcode", typeOfWorkCode);
    }

    if (userinfoObject.has("professioncode")) {
      professionCode = userinfoObject.getString("professioncode");
      store.put("professioncode", professionCode);
    }

    if (userinfoObject.has("companyName")) {
      companyName = userinfoObject.getString("companyName");
      store.put("companyName", companyName);
    }

    if (userinfoObject.has("servicehotline")) {
      serviceHotline = userinfoObject.getString("servicehotline");
      store.put("servicehotline", serviceHotline);
    }

    if (userinfoObject.has("sysupdate")) {
      sysUpdate = userinfoObject.getBoolean("sysupdate");
      store.put("sysupdate", sysUpdate);
    }

    // Goes through saveUpdateMark so the field and the "updatemark" key change together.
    if (userinfoObject.has("updatemark")) {
      saveUpdateMark(userinfoObject.getString("updatemark"));
    }
    if (userinfoObject.has("versionname")) {
      versionName = userinfoObject.getString("versionname");
      store.put("versionname", versionName);
    }

    // The version code is logged and compared but never written to the store, so it exists only on
    // this instance.
    if (userinfoObject.has("versioncode")) {
      versionCode = userinfoObject.getInt("versioncode");
      LogUtils.log("versioncode===" + versionCode);
      // Example: recorded version 5 and server code 7 set forceUpdate and record 7. A later
      // response with code 7 no longer passes the check, so forceUpdate on a new instance stays
      // false unless setForceUpdate is called.
      if (AppUtils.getApp().getRecentlyVersion() < versionCode) {
        //服务端版本号高于已记录的版本号时标记强制升级并记录新版本号
        setForceUpdate(true);
        AppUtils.getApp().saveRecentlyVersion(versionCode);
      }
    }

    if (userinfoObject.has("downUrl")) {
      downUrl = userinfoObject.getString("downUrl");
      store.put("downUrl", downUrl);
    }

    if (userinfoObject.has("financeaccmoney")) {
      financeAccMoney = userinfoObject.getString("financeaccmoney");
      store.put("financeaccmoney", financeAccMoney);
    }

    if (userinfoObject.has("incometotal")) {
      incomeTotal = userinfoObject.getString("incometotal");
      store.put("incometotal", incomeTotal);
    }

    if (userinfoObject.has("yesincome")) {
      yesIncome = userinfoObject.getString("yesincome");
      store.put("yesincome", yesIncome);
    }

    // The signing password and its state are copied as received, with no empty check, so an empty
    // server value clears the stored password.
    if (userinfoObject.has("signpwd")) {
      signPwd = userinfoObject.getString("signpwd");
      store.put("signpwd", signPwd);
    }

    if (userinfoObject.has("signpwdstate")) {
      signPwdState = userinfoObject.getString("signpwdstate");
      store.put("signpwdstate", signPwdState);
    }
  }

  /**
   * Deletes the user's keys and resets the fields to their declared defaults. "sysupdate",
   * "updatemark", "versionname" and "downUrl" are not removed, and their fields are not reset, so
   * update state survives clearAll. Requires a non-null store.
   */
  public void clearAll(){
    store.remove("userid");
    store.remove("cellphone");
    store.remove("realname");
    store.remove("idcardnumber");
    store.remove("idcardfrontimgpath");
    store.remove("idcardversoimgpath");
    store.remove("sex");
    store.remove("headportrait");
    store.remove("usernumber");
    store.remove("totalmoney");
    store.remove("freezemoney");
    store.remove("withdrawmoney");
    store.remove("honestygrade");
    store.remove("feedbackrate");
    store.remove("nowaddress");
    store.remove("nowaddresslongitude");
    store.remove("nowdaddresslatitude");
    store.remove("provincename");
    store.remove("province");
    store.remove("cityname");
    store.remove("city");
    store.remove("areaname");
    store.remove("area");
    store.remove("usertype");
    store.remove("isfreeze");
    store.remove("freezeremark");
    store.remove("ischeck");
    store.remove("isorgcheck");
    store.remove("checkremark");
    // "logpw" and "version" are removed here although this class never writes them, so clearing
    // also drops those entries if something else set them.
    store.remove("logpw");
    store.remove("iswithdrawpassword");
    store.remove("education");
    store.remove("profession");
    store.remove("professioncode");
    store.remove("version");
    store.remove("buslicense");
    store.remove("leperidcard");
    store.remove("procontract");
    store.remove("qualification");
    store.remove("proqualification");
    store.remove("proid");
    store.remove("proname");
    store.remove("workdays");
    store.remove("attendancerate");
    store.remove("attendanceratestar");
    store.remove("clockpeoplenumber");
    store.remove("startworkpeoplenumber");
    store.remove("accloanvalid");
    store.remove("projectdays");
    store.remove("projectcount");
    store.remove("rank");
    store.remove("totalpoints");
    store.remove("pointspercent");
    store.remove("monthdays");
    store.remove("experience");
    store.remove("directlyforeman");
    store.remove("foremancellphone");
    store.remove("typeofwork");
    store.remove("typeofworkcode");
    store.remove("companyName");
    store.remove("servicehotline");
    store.remove("incometotal");
    store.remove("yesincome");
    store.remove("incomerate");
    store.remove("financeaccmoney");
    store.remove("signpwd");
    store.remove("signinState");
    store.remove("signpwdstate");
    store.remove("signpwdcount");
    // These resets mirror the field declarations, including non-empty defaults such as sex 1,
    // honestyGrade "1" and isCheck/isOrgCheck 3. They need to change together with the
    // declarations.
    userId = 0;//用户ID
    cellPhone = "";//手机号
    realName = "";//真实姓名
    idCardNumber = "";//身份证号
    idCardFrontImgPath = "";//身份证正面图片路径
    idCardVersoImgPath = "";//身份证背面面图片路径
    sex = 1;//性别
    headPortrait = "";//用户头像图片路径
    userNumber = "";//用户账号
    totalMoney = "";//用户总金额
    freezeMoney = "";//用户冻结金额
    withdrawMoney = "";//用户可提现金额
    honestyGrade = "1";//诚信等级
    feedbackRate = "";//用户反馈率
    nowAddress = "";//用户当前位置
    nowAddressLongitude = "";//用户当前经度
    nowAddressLatitude = "";//用户当前纬度
    provinceName = "";//所在省名称
    province = 0;//省ID
    cityName = "";//所在市名称
    city = 0;//所在市ID
    areaName = "";//所在区名称
    area = 0;//所在区ID
    userType = "";//用户类型
    isFreeze = 0;//是否冻结
    freezeRemark = "";//冻结备注
    isCheck = 3;//是否已经实名认证
    isOrgCheck = 3;//劳务机构是否已经实名认证
    checkRemark = "";//实名认证备注
    extraRemark = "";
    isWithdrawPassword = 0;//是否有提现密码
    education = "";//学历
    profession = "";//职业
    professionCode = "";
    busLicense = "";
    lePerIdCard = "";
    proContract = "";
    qualification = "";
    proQualification = "";
    proId = 0;//当前项目ID
    proName = "";//当前项目名称
    workDays = 0;//工作天数
    attendanceRate = "";//考勤率
    attendanceRateStar = "";
    clockPeopleNumber = 0;//今天打卡人数
    startWorkPeopleNumber = 0;//今天上班人数
    // Reset to "" to match its declaration, while loadFromStore's unused default for this key is
    // "0".
    accLoanValid = "";
    projectDays = 0;//项目天数
    projectCount = 0;
    rank = "0";
    totalPoints = "0";
    pointsPercent = "0";
    monthDays = "0";
    experience = "";//从业经验
    directlyForeman = "";//直属工长
    foremanCellPhone = "";//直属工长电话
    typeOfWork = "";//工种
    typeOfWorkCode = "";//工种代码
    companyName = "";
    serviceHotline = "";
    // Resets only the private field. getSigninState reads the store, whose key was removed above,
    // so it reports 0.
    signinState = 0;
    incomeTotal = "0";//总收益
    yesIncome = "0";//昨日收益
    incomeRate = "0";//平均日收益率
    financeAccMoney = "0";//投资资产
    signPwd = "";//签字密码
    signPwdState = "0";//是否有签字密码
    signPwdCount = 4;
  }
}
