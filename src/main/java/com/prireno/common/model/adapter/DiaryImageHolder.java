/*
 * Keeps the one ImageView of an item_diary_image cell so DiaryImageAdapter can rebind it through
 * the view tag.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;

import com.prireno.R;

class DiaryImageHolder {

	final DiaryImageAdapter owner;
	public ImageView imageView;
	
	
	public DiaryImageHolder(DiaryImageAdapter owner, View convertView) {
		super();
		this.owner = owner;
		
		this.imageView = (ImageView)convertView.findViewById(R.id.image_view);
	}
	
}
