/*
 * Stand-in for the obfuscated async HTTP client's request handle (com.a.a.a.ab): returned by a
 * post; the app only passes it on.
 */
package com.a.a.a;

public class ab {
}
