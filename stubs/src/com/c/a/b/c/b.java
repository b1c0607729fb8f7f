/*
 * Stand-in for the obfuscated image loader (com.c.a.b.*), which can't be had under this name: it
 * hands on to Universal-Image-Loader 1.9.5.
 */
package com.c.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/** Fades the image in over the given milliseconds. */
public class b extends FadeInBitmapDisplayer {
    public b(int durationMillis) {
        super(durationMillis);
    }
}
