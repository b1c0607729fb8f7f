/*
 * Stand-in for the side ("sliding") menu: the app ships a relocated copy of an open-source
 * sliding-menu library under this name, which can't be had. This small view does what the role
 * home screens call: it takes over the activity's content, keeps a menu layout behind it on the
 * left, and moves the content aside to show the menu (by call, by a horizontal swipe on the
 * content, or by a tap on the moved-aside content to close it).
 */
package com.prireno.common.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout behind;
    private View content;
    private View menu;
    private boolean menuShowing;
    private int behindWidth;
    private int shadowWidth;
    private Drawable shadow;
    private boolean touchFullScreen;
    private float downX, downY;
    private final int touchSlop;

    public SlidingMenu(Activity activity) {
        super(activity);
        behind = new FrameLayout(activity);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /** Only the left menu is offered. */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
        touchFullScreen = mode == TOUCHMODE_FULLSCREEN;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
    }

    /** The menu leaves this much of the content in view. */
    public void setBehindOffsetRes(int resId) {
        setBehindWidth(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(resId));
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        if (menu != null) {
            menu.getLayoutParams().width = width;
            menu.requestLayout();
        }
    }

    /** The menu shows and hides at once, without a slide, so there is no fade to set. */
    public void setFadeDegree(float degree) {
    }

    /** Moves the activity's content view into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        content = parent.getChildAt(0);
        parent.removeView(content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        behind.removeAllViews();
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, behind, false);
        menu.setLayoutParams(new LayoutParams(behindWidth > 0 ? behindWidth : LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        behind.addView(menu);
    }

    public View getMenu() {
        return menu;
    }

    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        content.setTranslationX(behindWidth);
        invalidate();
    }

    public void showContent() {
        menuShowing = false;
        behind.setVisibility(INVISIBLE);
        content.setTranslationX(0);
        invalidate();
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // A tap on the content beside the open menu closes it.
            return menuShowing && downX >= behindWidth;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && (touchFullScreen || menuShowing)) {
            float dx = event.getX() - downX;
            return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx > touchSlop) {
                showMenu();
            } else {
                showContent();
            }
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadow != null && content != null) {
            int left = (int) content.getTranslationX();
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }
}
