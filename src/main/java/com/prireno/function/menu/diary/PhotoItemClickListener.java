/*
 * Opens a full view of a photo chosen for a new diary. It gives the local path a file scheme and
 * passes the tapped thumbnail.
 */
package com.prireno.function.menu.diary;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.AppUtils;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final DiaryAct activity;

    PhotoItemClickListener(DiaryAct act) {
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
        String photoPath = (String) activity.photoPaths.get(position);
        if (!photoPath.startsWith("file://")) {
            photoPath = "file://" + photoPath;
        }
        AppUtils.openImageDetail(activity, photoPath, imageView);
    }
}
