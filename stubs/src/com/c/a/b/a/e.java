/*
 * Stand-in for the obfuscated image loader (com.c.a.b.*), which can't be had under this name: it
 * hands on to Universal-Image-Loader 1.9.5.
 */
package com.c.a.b.a;

/** How an image is scaled down. */
public enum e {
    NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
}
