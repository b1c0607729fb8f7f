/*
 * Opens a full view of the tapped photo on the diary details screen. It passes the photo's URL and
 * the thumbnail view that was tapped.
 */
package com.prireno.function.menu.diary;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.AppUtils;

class DetailsPhotoClickListener implements AdapterView.OnItemClickListener {
    final DiaryDetailsAct activity;

    DetailsPhotoClickListener(DiaryDetailsAct act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The grid child at the same index is used as the thumbnail. This assumes the child order
        // matches the adapter positions.
        ImageView imageView = (ImageView) activity
                .photoGrid.getChildAt(position)
                .findViewById(R.id.image_view);
        // photoUrls is the list that backs the grid adapter, so the adapter position indexes it
        // directly.
        String photoUrl = (String) activity.photoUrls.get(position);
        AppUtils.openImageDetail(activity, photoUrl, imageView);
    }
}
