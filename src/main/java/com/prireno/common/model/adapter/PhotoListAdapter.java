/*
 * Lists photos by path, showing each path as the row title and a rounded image loaded from the url
 * that the PreferenceStore keeps for that path. paths gives the row order and urls maps each path
 * to its url. PhotoDeleteClickListener rebuilds both from the store after a removal. A row whose
 * path has no url shows default_img_small.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quasavex.prefs.PreferenceStore;
import com.prireno.R;
import com.prireno.common.utils.ImageUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.HttpHelper;

import java.util.List;
import java.util.Map;

public class PhotoListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Dismissed by the delete listener once the last photo is gone.
	 */
	PopupWindow popup;
	List paths;
	ImageView emptyView;
	PreferenceStore imageCache;
	/**
	 * Maps each path to its url; reloaded from the store by the constructor, by setPaths and after
	 * each delete.
	 */
	Map urls;

	public PhotoListAdapter(Context context, List paths,
			PopupWindow popup, ImageView emptyView) {
		this.context = context;
		this.paths = paths;
		this.popup = popup;
		this.emptyView = emptyView;

		if (imageCache == null) {
			PreferenceStore aCache = new PreferenceStore(context, "");
			this.imageCache = aCache;
			urls = imageCache.getAll();
		}
	}

	public void setPaths(List paths) {
		this.paths = paths;
		urls = imageCache.getAll();
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return paths.size();
	}

	public Object getItem(int position) {
		return paths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.choice_photo_item_layout, null);
			holder = new PhotoItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PhotoItemHolder) convertView.getTag();
		}

		String str = (String) paths.get(position);
		holder.titleText.setText(str);

		LogUtils.debug("list.size()=====" + paths.size());
		LogUtils.debug("" + (String) urls.get(str));

		ImageUtils.releaseImage(holder.photoImage);

		// TextUtils.isEmpty treats a missing key, which gives null, and an empty url the same, and
		// both fall back to the default image.
		if (!TextUtils.isEmpty((String) urls.get(str))) {
			HttpHelper.displayRoundImage((String) urls.get(str), holder.photoImage);
		} else {
			holder.photoImage.setImageResource(R.drawable.default_img_small);
		}

		// The listener captures this row's position, which it uses to find the path to remove from
		// the store.
		holder.deleteImage.setOnClickListener(new PhotoDeleteClickListener(this, position));

		return convertView;
	}
}
