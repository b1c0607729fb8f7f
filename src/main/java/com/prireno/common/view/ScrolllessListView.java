/*
 * List view that, when its layout height is WRAP_CONTENT, measures with a very large AT_MOST bound
 * so it can take its content height.
 */
package com.prireno.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ScrolllessListView extends ListView {

	public ScrolllessListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrolllessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int customHeightSpec = heightMeasureSpec;
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params.height == LayoutParams.WRAP_CONTENT)
			customHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, customHeightSpec);

	}
}
