/*
 * Declares one no-argument execute() operation that implementing classes supply.
 */
package com.prireno.common;

public interface Action {
	public void execute();
}
