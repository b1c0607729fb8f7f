/*
 * Declares a single no-argument run() hook with no return value.
 */
package com.prireno.common;

public interface Callback {
	void run();
}
