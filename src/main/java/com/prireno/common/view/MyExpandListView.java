package com.prireno.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * An expandable list inside a scrolling page: with wrap_content height it takes the full height of
 * its groups and children, as ScrolllessListView does for plain lists.
 */
public class MyExpandListView extends ExpandableListView {

	public MyExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null && params.height == LayoutParams.WRAP_CONTENT)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
