package com.prireno.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list inside a scrolling page: with wrap_content height it shows all its rows (see
 * ScrolllessListView).
 */
public class MyListView extends ScrolllessListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
