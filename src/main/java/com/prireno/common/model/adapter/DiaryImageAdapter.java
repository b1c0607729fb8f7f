/*
 * Shows a list of image path strings as item_diary_image cells, loading each one through
 * HttpHelper.displayImage into the ImageView cached in a DiaryImageHolder. The type of the
 * context's activity decides how a path is passed. setPaths swaps the list and refreshes the view.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.function.menu.diary.DiaryAct;
import com.prireno.function.menu.diary.DiaryDetailsAct;
import com.prireno.http.HttpHelper;

import java.util.List;

public class DiaryImageAdapter extends BaseAdapter {

	private Context context;
	private List paths;
	
	public DiaryImageAdapter(Context context, List paths) {
		super();
		this.context = context;
		this.paths = paths;
	}
	
	public void setPaths(List paths){
		this.paths = paths;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiaryImageHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_diary_image, null);
			holder = new DiaryImageHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (DiaryImageHolder) convertView.getTag();
		}
		
		// local paths while editing, remote addresses when viewing details
		if(context instanceof DiaryAct){
			HttpHelper.displayImage("file://" + (String)paths.get(position), holder.imageView);
		}else if(context instanceof DiaryDetailsAct){
			HttpHelper.displayImage((String)paths.get(position), holder.imageView);
		}
		
		// Under any other context neither branch runs, and a recycled cell keeps its previous
		// image.
		return convertView;
	}

}
