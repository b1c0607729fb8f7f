/*
 * Stand-in for the obfuscated image loader (com.c.a.b.*), which can't be had under this name: it
 * hands on to Universal-Image-Loader 1.9.5.
 */
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

/** Hears how a load goes. */
public interface a {
    /** Started. */
    void a(String imageUri, View view);

    /** Done. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** Failed. */
    void a(String imageUri, View view, com.c.a.b.a.b failReason);

    /** Cancelled. */
    void b(String imageUri, View view);
}
