/*
 * Maps several transaction shapes into one record by checking alternative keys for the same field.
 * Keys are tested in a fixed order and each present key overwrites the field, so the last matching
 * key wins.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionRecord extends BaseEntity {
    public String amount;
    public String cellphone;
    public String name;
    public String payTime;
    public String payerUserNumber;//付款人注册号

    /**
     * amount alone defaults to "0", and the other strings start empty.
     */
    public TransactionRecord() {
        this.name = "";
        this.cellphone = "";
        this.payTime = "";
        this.amount = "0";
        this.payerUserNumber = "";
    }


    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        // Precedence for name, lowest to highest, is realname, payername, receiverrealname,
        // paytype. {"realname": "A", "paytype": "B"} ends with name "B".
        if (jsonObject.has("realname")) {
            this.name = jsonObject.getString("realname");
        }
        if (jsonObject.has("payername")) {
            this.name = jsonObject.getString("payername");
        }
        if (jsonObject.has("receiverrealname")) {
            this.name = jsonObject.getString("receiverrealname");
        }
        if (jsonObject.has("paytype")) {
            this.name = jsonObject.getString("paytype");
        }
        // cellphone follows the same rule, with auditstatus read last so it takes priority over
        // the three phone keys.
        if (jsonObject.has("cellphone")) {
            this.cellphone = jsonObject.getString("cellphone");
        }
        if (jsonObject.has("payercellphone")) {
            this.cellphone = jsonObject.getString("payercellphone");
        }
        if (jsonObject.has("receivercellphone")) {
            this.cellphone = jsonObject.getString("receivercellphone");
        }
        if (jsonObject.has("auditstatus")) {
            this.cellphone = jsonObject.getString("auditstatus");
        }
        // withdrawtime overrides paytime when both are present.
        if (jsonObject.has("paytime")) {
            this.payTime = jsonObject.getString("paytime");
        }
        if (jsonObject.has("withdrawtime")) {
            this.payTime = jsonObject.getString("withdrawtime");
        }
        // amount ends as the last present of transrecordmoney, paytype, amount, payamount and
        // ordercash, so ordercash beats all of them.
        if (jsonObject.has("transrecordmoney")) {
            this.amount = jsonObject.getString("transrecordmoney");
        }
        if (jsonObject.has("paytype")) {
            this.amount = jsonObject.getString("paytype");
        }
        if (jsonObject.has("amount")) {
            this.amount = jsonObject.getString("amount");
        }
        if (jsonObject.has("payamount")) {
            this.amount = jsonObject.getString("payamount");
        }
        if (jsonObject.has("ordercash")) {
            this.amount = jsonObject.getString("ordercash");
        }
        if (jsonObject.has("payerusernumber")) {
            this.payerUserNumber = jsonObject.getString("payerusernumber");
        }
    }
}
