/*
 * Stand-in for the obfuscated async HTTP client's response-handler interface (com.a.a.a.af);
 * the original library can't be had under this name. The app only passes it as a parameter type.
 */
package com.a.a.a;

public interface af {
}
