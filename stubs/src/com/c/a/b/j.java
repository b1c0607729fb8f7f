/*
 * Stand-in for the obfuscated image loader (com.c.a.b.*), which can't be had under this name: it
 * hands on to Universal-Image-Loader 1.9.5.
 */
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/** The configuration's builder. */
public class j {
    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** One size of each image in the memory cache. */
    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** The order of queued loads. */
    public j a(com.c.a.b.a.h order) {
        builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    /** Log what the loader does. */
    public j b() {
        builder.writeDebugLogs();
        return this;
    }

    /** Build. */
    public h c() {
        return new h(builder.build());
    }
}
