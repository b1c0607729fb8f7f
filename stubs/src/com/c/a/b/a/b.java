/*
 * Stand-in for the obfuscated image loader (com.c.a.b.*), which can't be had under this name: it
 * hands on to Universal-Image-Loader 1.9.5.
 */
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/** Why a load failed. */
public class b {
    public final FailReason reason;

    public b(FailReason reason) {
        this.reason = reason;
    }
}
