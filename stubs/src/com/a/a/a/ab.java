/*
 * Stand-in for the obfuscated async HTTP client's request handle (com.a.a.a.ab): returned by a
 * post, so a caller could tell whether the request has ended.
 */
package com.a.a.a;

public class ab {
    volatile boolean finished;

    public boolean a() {
        return finished;
    }
}
