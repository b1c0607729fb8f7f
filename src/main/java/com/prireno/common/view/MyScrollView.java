package com.prireno.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll offset to a ScrollListener, also while it keeps flinging
 * after the finger is lifted (ScrollCheckHandler polls until the offset stops changing).
 */
public class MyScrollView extends ScrollView {

    int lastScrollY;
    Handler handler = new ScrollCheckHandler(this);
    ScrollListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            lastScrollY = getScrollY();
            scrollListener.onScroll(lastScrollY);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(), 5L);
        }
        return super.onTouchEvent(ev);
    }
}
