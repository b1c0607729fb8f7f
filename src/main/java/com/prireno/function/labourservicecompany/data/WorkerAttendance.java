/*
 * Holds one worker's attendance row parsed from JSON; every field, id included, is read as a
 * string and copied only when its key is present.
 */
package com.prireno.function.labourservicecompany.data;

import com.prireno.common.model.entity.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工人考勤数据
 */
public class WorkerAttendance extends BaseEntity
{

	/**
	 * All fields start as empty strings, so a missing key leaves "" rather than null, unlike
	 * LoanUser and ProjectItem.
	 */
	public String id = "";

	public String attendanceRate = "";

	public String cellPhone = "";

	public String companyName = "";

	public String idCardNumber = "";

	public String realName = "";

	@Override
	public void parseFromJson(JSONObject json) throws JSONException
	{
		if (json.has("attendancerate"))
		{
			attendanceRate = json.getString("attendancerate");
		}
		if (json.has("cellphone"))
		{
			cellPhone = json.getString("cellphone");
		}
		if (json.has("companyname"))
		{
			companyName = json.getString("companyname");
		}
		if (json.has("id"))
		{
			id = json.getString("id");
		}
		if (json.has("idcardnumber"))
		{
			idCardNumber = json.getString("idcardnumber");
		}
		if (json.has("realname"))
		{
			realName = json.getString("realname");
		}
	}
}
