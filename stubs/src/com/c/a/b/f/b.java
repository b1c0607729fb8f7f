/*
 * Stand-in for the obfuscated image loader (com.c.a.b.*), which can't be had under this name: it
 * hands on to Universal-Image-Loader 1.9.5.
 */
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Passes the loader's events on to a listener of this package. */
public class b implements ImageLoadingListener {
    private final a listener;

    public b(a listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        listener.a(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        listener.a(imageUri, view, new com.c.a.b.a.b());
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        listener.a(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        listener.b(imageUri, view);
    }
}
