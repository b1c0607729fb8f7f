/*
 * Holds one borrower record read from a JSON object. parseFromJson copies each known key into its
 * field only when the key is present, so a missing key leaves that field's previous or default
 * value in place.
 */
package com.prireno.function.labourservicecompany.data;

import com.prireno.common.model.entity.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款人信息
 */
public class LoanUser extends BaseEntity
{

	/**
	 * Starts at 0, so a record parsed from JSON without an "id" key keeps 0; getInt throws
	 * JSONException if the value can't be read as an int.
	 */
	public Integer id = 0;

	public String realName;

	public String companyName;

	public String createTime;

	public String loanMoney;

	public String loanTotalPeople;

	public String userType;

	@Override
	public void parseFromJson(JSONObject json) throws JSONException
	{
		if (json.has("id"))
		{
			id = json.getInt("id");
		}
		if (json.has("realname"))
		{
			realName = json.getString("realname");
		}
		if (json.has("companyname"))
		{
			companyName = json.getString("companyname");
		}
		if (json.has("createtime"))
		{
			createTime = json.getString("createtime");
		}
		if (json.has("loanmoney"))
		{
			loanMoney = json.getString("loanmoney");
		}
		if (json.has("loantotalpople"))
		{
			loanTotalPeople = json.getString("loantotalpople");
		}
		if (json.has("usertype"))
		{
			userType = json.getString("usertype");
		}
	}

}
