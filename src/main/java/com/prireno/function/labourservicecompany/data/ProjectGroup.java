/*
 * Holds one dated group of ProjectItem entries built from JSON. parseFromJson empties items, reads
 * the date, then turns each object in the "templist" array into a ProjectItem appended in array
 * order.
 */
package com.prireno.function.labourservicecompany.data;

import com.prireno.common.model.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工程组
 */
public class ProjectGroup extends BaseEntity
{
	/**
	 * 日期
	 */
	public String date;

	/**
	 * 列表数据
	 */
	public List items = new ArrayList();

	public JSONArray tempList;

	@Override
	public void parseFromJson(JSONObject json) throws JSONException
	{
		// Clearing first means parsing the same group again replaces its items instead of
		// appending duplicates.
		if (items.size() != 0)
		{
			items.clear();
		}
		if (json.has("date"))
		{
			date = json.getString("date");
		}
		if (json.has("templist"))
		{
			tempList = json.getJSONArray("templist");
			for (int i = 0; i < tempList.length(); i++)
			{
				JSONObject jo = (JSONObject) tempList.get(i);
				ProjectItem item = new ProjectItem();
				item.parseFromJson(jo);
				items.add(item);
			}
		}
	}

}
