/*
 * Describes one action-bar menu entry by its item id, title resource and icon resource.
 */
package com.prireno.common.activity;

/**
 * SWActionBar 单个条目信息
 */
class MenuItemInfo {

	int itemId;
	int titleResId;
	int iconResId;
}
