/*
 * Stand-in for the obfuscated image loader (com.c.a.b.*), which can't be had under this name: it
 * hands on to Universal-Image-Loader 1.9.5.
 */
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/** The display options' builder. */
public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Image shown while loading. */
    public f_2 a(int drawable) {
        builder.showImageOnLoading(drawable);
        return this;
    }

    /** Image shown for a failed load or an empty address. */
    public f_2 b(int drawable) {
        builder.showImageOnFail(drawable).showImageForEmptyUri(drawable);
        return this;
    }

    /** Clear the view before loading. */
    public f_2 a(boolean reset) {
        builder.resetViewBeforeLoading(reset);
        return this;
    }

    /** Cache in memory. */
    public f_2 b(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    /** Cache on disk. */
    public f_2 c(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    /** Turn the image as its EXIF data says. */
    public f_2 d(boolean exif) {
        builder.considerExifParams(exif);
        return this;
    }

    public f_2 a(com.c.a.b.a.e scaleType) {
        builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public f_2 a(BitmapDisplayer displayer) {
        builder.displayer(displayer);
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
