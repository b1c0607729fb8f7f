/*
 * Detects vertical drags on a LinearLayout. onInterceptTouchEvent records where a gesture starts,
 * then takes it over once it moves past the touch slop in a direction the visible children can no
 * longer scroll. On release, onTouchEvent calls the refresh listener for a downward drag or the
 * load listener for an upward one. No view moves during the drag; only the listeners fire.
 */
package com.prireno.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A container that turns a drag down at the top of its content into onPullRefresh and a drag up
 * at its bottom into onPullLoad.
 */
public class PullToRefreshView extends LinearLayout {

    private PullRefreshListener refreshListener;
    private PullLoadListener loadListener;
    private float downY;
    private int touchSlop;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPullRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnPullLoadListener(PullLoadListener listener) {
        this.loadListener = listener;
    }

    // The content can still scroll that way (-1 up, 1 down)
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hidden children are ignored, and a single visible child that can still scroll keeps
            // the gesture.
            if (child.getVisibility() == View.VISIBLE && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // downY is recorded only here; onTouchEvent measures the release against it.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // With a slop of 8, a 20-pixel pull down is intercepted only if no child can scroll
            // up; otherwise the child keeps the gesture.
            return (dy > touchSlop && !contentCanScroll(-1)) || (dy < -touchSlop && !contentCanScroll(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // The direction is decided at release from the gesture's start point. A drag that
            // passed the slop and came back short fires nothing, and one that reversed past the
            // start fires the other listener.
            if (dy > touchSlop && refreshListener != null) {
                refreshListener.onPullRefresh(this);
            } else if (dy < -touchSlop && loadListener != null) {
                loadListener.onPullLoad(this);
            }
        }
        // Returning true keeps every later event of the gesture here, including touches on empty
        // space that reach this view directly.
        return true;
    }
}
