/*
 * Holds one project entry's name, date, sum and icon URL; parseFromJson copies each present JSON
 * key as a string and leaves fields for missing keys unchanged, so they stay null on a fresh
 * object.
 */
package com.prireno.function.labourservicecompany.data;

import com.prireno.common.model.entity.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工程项信息
 */
public class ProjectItem extends BaseEntity
{

	public String projectName;

	public String date;

	public String sumMoney;

	public String iconUrl;

	@Override
	public void parseFromJson(JSONObject json) throws JSONException
	{
		if (json.has("proname"))
		{
			projectName = json.getString("proname");
		}
		if (json.has("date"))
		{
			date = json.getString("date");
		}
		if (json.has("summoney"))
		{
			sumMoney = json.getString("summoney");
		}
		if (json.has("iconurl"))
		{
			iconUrl = json.getString("iconurl");
		}
	}
}
