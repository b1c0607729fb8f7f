/*
 * Stand-in for the obfuscated image loader (com.c.a.b.*), which can't be had under this name: it
 * hands on to Universal-Image-Loader 1.9.5.
 */
package com.c.a.b.a;

/** The order of queued loads. */
public enum h {
    LIFO
}
