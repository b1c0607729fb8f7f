/*
 * Stand-in for the obfuscated image loader (com.c.a.b.*), which can't be had under this name: it
 * hands on to Universal-Image-Loader 1.9.5.
 */
package com.c.a.b.a;

/** Why a load failed. */
public class b {
}
