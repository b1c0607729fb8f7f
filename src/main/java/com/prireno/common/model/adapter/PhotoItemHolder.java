/*
 * Holds the title, delete icon and photo views of one choice_photo_item_layout row, so
 * PhotoListAdapter looks them up once and reuses them on recycled rows.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

class PhotoItemHolder {
	final PhotoListAdapter adapter;

	public TextView titleText;
	public ImageView deleteImage;
	public ImageView photoImage;

	public PhotoItemHolder(PhotoListAdapter adapter, View v) {
		this.adapter = adapter;
		titleText = (TextView) v.findViewById(R.id.text_photo_title);
		deleteImage = (ImageView) v.findViewById(R.id.img_delete);
		photoImage = (ImageView) v.findViewById(R.id.img_photo);
	}
}
