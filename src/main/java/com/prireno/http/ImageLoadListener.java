/*
 * Listener for HttpHelper.displayImageWithResult that records success in a shared one-element flag
 * and sets the bitmap itself. On failure it shows default_logo centered inside the view; start and
 * cancel are ignored.
 */
package com.prireno.http;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prireno.R;

class ImageLoadListener implements ImageLoadingListener {

    private final ImageView imageView;
    private final boolean[] loaded;

    ImageLoadListener(ImageView imageView, boolean[] loaded) {
        this.imageView = imageView;
        this.loaded = loaded;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The array belongs to the caller, so this write is visible through the caller's
        // reference.
        this.loaded[0] = true;
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.imageView.setImageResource(R.drawable.default_logo);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
