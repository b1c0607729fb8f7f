/*
 * Holds one worker's profile, project, attendance and location fields, filled by parseFromJson
 * from whatever subset of keys a JSON object carries. Each present key overwrites its field and
 * absent keys leave the current value, so the constructor defaults apply only to keys never seen.
 * PeopleSummary and WorkerGroup build one of these per element of their worker arrays. Integers
 * are read with getInt and everything else is kept as strings, so money, rates and dates arrive as
 * unparsed text.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerInfo extends BaseEntity {
    public Integer id;
    public String realName;
    public Integer sex;
    public String cellphone;
    public String idCardNumber;
    public String headPortrait;
    public String typeOfWork;
    public String typeOfWorkCode;
    public String dailyFee;
    public String attendanceRate;
    public String honestyGrade;
    /**
     * openProjectState defaults to -1, so -1 after parsing means no openprojectstate key was read,
     * unless the JSON itself sent -1.
     */
    public Integer openProjectState;
    public Integer parentId;
    public String totalMembers;
    public Integer userId;
    public String sumMoney;
    public String closeProjectDate;
    public String openProjectDate;
    public String transOpenProjectState;
    /**
     * hid and hasHid travel together. hasHid is not read from JSON, and in this class only
     * parseFromJson changes it, from hid.
     */
    public Integer hid;
    public boolean hasHid;
    /**
     * extraFlag and extra are not filled by parseFromJson, so they keep their defaults unless a
     * caller assigns them.
     */
    public boolean extraFlag;
    public String beginSignTime;
    public String endSignTime;
    public Integer proId;
    public String proName;
    public Integer proUserId;
    /**
     * sumPeople is an Integer here, read with getInt, while PeopleSummary and WorkerGroup keep
     * sumPeople as a string.
     */
    public Integer sumPeople;
    public String userType;
    public String createTime;
    public String companyName;
    public String extra;
    public String nowAddressLongitude;
    public String nowAddressLatitude;

    /**
     * Every field starts non-null: ids and counts at 0, sex at 1, the money and rate strings at
     * "0", and the rest empty.
     */
    public WorkerInfo() {
        this.id = Integer.valueOf(0);
        this.realName = "";
        this.sex = Integer.valueOf(1);
        this.cellphone = "";
        this.idCardNumber = "";
        this.headPortrait = "";
        this.typeOfWork = "";
        this.typeOfWorkCode = "";
        this.dailyFee = "0";
        this.attendanceRate = "0";
        this.honestyGrade = "";
        this.openProjectState = -1;
        this.parentId = 0;
        this.totalMembers = "0";
        this.userId = 0;
        this.sumMoney = "0";
        this.closeProjectDate = "";
        this.openProjectDate = "";
        this.transOpenProjectState = "";
        this.hid = 0;
        this.hasHid = false;
        this.extraFlag = false;
        this.beginSignTime = "";
        this.endSignTime = "";
        this.proId = 0;
        this.proName = "";
        this.proUserId = 0;
        this.sumPeople = 0;
        this.userType = "";
        this.createTime = "";
        this.companyName = "";
        this.extra = "";
        this.nowAddressLongitude = "";
        this.nowAddressLatitude = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        // A hid of 0 means no hid. {"hid": 0} gives hasHid false and {"hid": 42} gives true, and
        // without the key both keep their values.
        if (jsonObject.has("hid")) {
            this.hid = Integer.valueOf(jsonObject.getInt("hid"));
            if (this.hid.intValue() == 0) {
                this.hasHid = false;
            } else {
                this.hasHid = true;
            }
        }
        // id, userid, parentid and prouserid fill four separate integer fields, and none falls
        // back to another.
        if (jsonObject.has("id")) {
            this.id = Integer.valueOf(jsonObject.getInt("id"));
        }
        if (jsonObject.has("userid")) {
            this.userId = Integer.valueOf(jsonObject.getInt("userid"));
        }
        if (jsonObject.has("parentid")) {
            this.parentId = Integer.valueOf(jsonObject.getInt("parentid"));
        }
        if (jsonObject.has("prouserid")) {
            this.proUserId = Integer.valueOf(jsonObject.getInt("prouserid"));
        }
        if (jsonObject.has("sex")) {
            this.sex = Integer.valueOf(jsonObject.getInt("sex"));
        }
        if (jsonObject.has("sumpeople")) {
            this.sumPeople = Integer.valueOf(jsonObject.getInt("sumpeople"));
        }
        if (jsonObject.has("headportrait")) {
            this.headPortrait = jsonObject.getString("headportrait");
        }
        if (jsonObject.has("realname")) {
            this.realName = jsonObject.getString("realname");
        }
        // Both spellings of the id card key are checked. camelCase idCardNumber is read second, so
        // it wins when both appear.
        if (jsonObject.has("idcardnumber")) {
            this.idCardNumber = jsonObject.getString("idcardnumber");
        }
        if (jsonObject.has("idCardNumber")) {
            this.idCardNumber = jsonObject.getString("idCardNumber");
        }
        if (jsonObject.has("cellphone")) {
            this.cellphone = jsonObject.getString("cellphone");
        }
        if (jsonObject.has("attendancerate")) {
            this.attendanceRate = jsonObject.getString("attendancerate");
        }
        if (jsonObject.has("honestygrade")) {
            this.honestyGrade = jsonObject.getString("honestygrade");
        }
        if (jsonObject.has("typeofwork")) {
            this.typeOfWork = jsonObject.getString("typeofwork");
        }
        if (jsonObject.has("typeofworkcode")) {
            this.typeOfWorkCode = jsonObject.getString("typeofworkcode");
        }
        if (jsonObject.has("dailyfee")) {
            this.dailyFee = jsonObject.getString("dailyfee");
        }
        // openProjectState and transOpenProjectState come from separate keys and are not kept in
        // sync here.
        if (jsonObject.has("openprojectstate")) {
            this.openProjectState = Integer.valueOf(jsonObject.getInt("openprojectstate"));
        }
        if (jsonObject.has("totalmembers")) {
            this.totalMembers = jsonObject.getString("totalmembers");
        }
        if (jsonObject.has("summoney")) {
            this.sumMoney = jsonObject.getString("summoney");
        }
        if (jsonObject.has("openprojectdate")) {
            this.openProjectDate = jsonObject.getString("openprojectdate");
        }
        if (jsonObject.has("closeprojectdate")) {
            this.closeProjectDate = jsonObject.getString("closeprojectdate");
        }
        if (jsonObject.has("transopenprojectstate")) {
            this.transOpenProjectState = jsonObject.getString("transopenprojectstate");
        }
        if (jsonObject.has("usertype")) {
            this.userType = jsonObject.getString("usertype");
        }
        if (jsonObject.has("createtime")) {
            this.createTime = jsonObject.getString("createtime");
        }
        if (jsonObject.has("proid")) {
            this.proId = Integer.valueOf(jsonObject.getInt("proid"));
        }
        // beginSignTime, endSignTime, openProjectDate, closeProjectDate and createTime are stored
        // as raw text.
        if (jsonObject.has("beginsigntime")) {
            this.beginSignTime = jsonObject.getString("beginsigntime");
        }
        if (jsonObject.has("endsigntime")) {
            this.endSignTime = jsonObject.getString("endsigntime");
        }
        if (jsonObject.has("proname")) {
            this.proName = jsonObject.getString("proname");
        }
        // companyName is the only camelCase key in this method apart from idCardNumber.
        if (jsonObject.has("companyName")) {
            this.companyName = jsonObject.getString("companyName");
        }
        // Coordinates stay as strings copied from their exact keys, with no numeric parsing or
        // range check.
        if (jsonObject.has("nowaddresslongitude")) {
            this.nowAddressLongitude = jsonObject.getString("nowaddresslongitude");
        }
        if (jsonObject.has("nowdaddresslatitude")) {
            this.nowAddressLatitude = jsonObject.getString("nowdaddresslatitude");
        }
    }
}
