package com.prireno.http;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageLoadListener implements com.c.a.b.f.a {

    private final ImageView imageView;
    private final boolean[] loaded;

    ImageLoadListener(ImageView imageView, boolean[] loaded) {
        this.imageView = imageView;
        this.loaded = loaded;
    }

    @Override
    public void a(String s, View view) {
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        this.loaded[0] = true;
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void a(String s, View view, com.c.a.b.a.b failReason) {
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 2130837670: default logo drawable
        this.imageView.setImageResource(2130837670);
    }

    @Override
    public void b(String s, View view) {
    }
}
