/*
 * Applies the banner reply for the worker's user type and project. It refills the banner entities
 * and their image URLs from list and updates the site Wi-Fi info from other. It then starts the
 * gallery through showBanner.
 */
package com.prireno.function.worker;

import android.content.Context;

import com.prireno.common.model.entity.Banner;
import com.prireno.common.model.entity.WifiEntity;
import com.prireno.http.LoadingResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  工人广告轮播图片Callback
 */
class WorkerInfoCallback extends LoadingResponseHandler {
	final WorkerMainActivity activity;
	
	WorkerInfoCallback(WorkerMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject obj) throws JSONException {
		//工人享有自动轮播加载图片更换向导页
        if (obj.has("list")) {
        	if (activity.bannerImageUrls == null) {
        		activity.bannerImageUrls = new ArrayList<String>();
        	} 
         	// Both lists are cleared and refilled together, so index i in the gallery's URL list
         	// and in bannerItems names the same banner, which BannerClickListener relies on.
         	activity.bannerImageUrls.clear();
         	activity.bannerItems.clear();
         	
    	    JSONArray jsonArray = obj.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonTemp = jsonArray.getJSONObject(i);
				Banner entity = new Banner();
				entity.parseFromJson(jsonTemp);
				activity.bannerItems.add(entity);
				activity.bannerImageUrls.add(entity.path);
			}
        }
        
        if (obj.has("other")) {
        	JSONObject other = obj.getJSONObject("other");
        	// The WifiEntity is created once and reparsed in place on later replies.
        	if (activity.wifiInfo == null) {
        		activity.wifiInfo = new WifiEntity();
        	}
        	activity.wifiInfo.parseFromJson(other);
        }
        
    	// The flag is cleared and showBanner runs even when list is absent; showBanner then
    	// returns early if no URL is known yet.
    	activity.needBannerLoad = false;
        activity.showBanner();
	}
}
