/*
 * Keeps a user's profile in private fields that parseFromJson fills from JSON and that callers
 * read or change through getters and setters. Parsing overwrites only the fields whose keys are
 * present, so one object can be reused and updated piecemeal. Only cellphone, userId, realName,
 * amount and selected have getters. The other fields can be set or parsed but not read back from
 * outside.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User profile with private fields. amount and selected are never read from JSON and change only through
 * their setters.
 */
public class MemberInfo extends BaseEntity {

    private String idCardNumber;

    private String typeOfWork;

    private String cellphone;

    private Integer userId;

    private Integer parentId;

    private String realName;

    private String totalMembers;
    /**
     * sex is an Integer defaulting to 1 with no setter or getter, so only parseFromJson changes
     * it.
     */
    private Integer sex;

    private String companyName;
    private String amount;
    private boolean selected = false;

    /**
     * The constructor repeats selected = false from the field initializer. All other fields start
     * non-null, with the ids at 0 and totalMembers at "0".
     */
    public MemberInfo() {
        idCardNumber = "";
        typeOfWork = "";
        cellphone = "";
        userId = 0;
        parentId = 0;
        realName = "";
        totalMembers = "0";
        sex = 1;
        companyName = "";
        amount = "";
        selected = false;
    }

    public String getCellphone() {
        return cellphone;
    }

    /**
     * Setters store the value as given, including null, and nothing here rejects it.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("sex")) {
            this.sex = jsonObject.getInt("sex");
        }
        // userid takes priority over id. With {"userid": 7, "id": 3}, userId becomes 7, and id is
        // read only when userid is absent.
        if (jsonObject.has("userid")) {
            this.userId = jsonObject.getInt("userid");
        } else if (jsonObject.has("id")) {
            this.userId = jsonObject.getInt("id");
        }
        if (jsonObject.has("parentid")) {
            this.parentId = jsonObject.getInt("parentid");
        }
        // idCardNumber and companyName are looked up in camelCase, while the other keys are
        // lowercase.
        if (jsonObject.has("idCardNumber")) {
            this.idCardNumber = jsonObject.getString("idCardNumber");
        }
        if (jsonObject.has("typeofwork")) {
            this.typeOfWork = jsonObject.getString("typeofwork");
        }
        if (jsonObject.has("cellphone")) {
            this.cellphone = jsonObject.getString("cellphone");
        }
        if (jsonObject.has("realname")) {
            this.realName = jsonObject.getString("realname");
        }
        if (jsonObject.has("totalmembers")) {
            this.totalMembers = jsonObject.getString("totalmembers");
        }
        if (jsonObject.has("companyName")) {
            this.companyName = jsonObject.getString("companyName");
        }
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public Integer getUserId() {
        return userId;
    }


    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }


    public void setTypeOfWork(String typeOfWork) {
        this.typeOfWork = typeOfWork;
    }


    public String getRealName() {
        return realName;
    }


    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAmount() {
        return amount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTotalMembers(String totalMembers) {
        this.totalMembers = totalMembers;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
