/*
 * Lays out nine point views in a centred 3×3 grid and tracks the finger across them. Visited
 * points become a password string of their indices 1-9, in the order they were touched. On
 * finger-up, setup mode hands the string to the listener, while verify mode compares it with the
 * expected password and marks every touched point with error state 2 on a mismatch. After any
 * completed gesture, touches are ignored until resetDelayed clears the points and unlocks the
 * view. dispatchDraw joins the touched points and, while a gesture is live, the last point to the
 * finger.
 */
package com.prireno.function.menu.setting.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prireno.function.menu.setting.gesture.bounds.LockPointBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码：手指依次经过的点的序号（1-9）连成密码
 */
public class GestureLockView extends ViewGroup {

    /**
     * true 为验证模式，false 为设置模式
     */
    private final boolean verifyMode;

    /**
     * Compared with the drawn string only in verify mode; setup mode never reads it.
     */
    private final String expectedPassword;

    private final LockListener listener;

    /**
     * The nine grid points in index order, rebuilt on every layout.
     */
    private final List<LockPointBounds> points = new ArrayList<LockPointBounds>();

    /**
     * Points in the order the finger entered them, each at most once; this order forms the
     * password.
     */
    private final List<LockPointBounds> drawnPoints = new ArrayList<LockPointBounds>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Last touch position, used for the trailing line from the last point to the finger.
     */
    private int fingerX;

    private int fingerY;

    /**
     * 一次绘制结束后，重置前不再接受绘制
     */
    private boolean locked;

    public GestureLockView(Context context, boolean verifyMode, String expectedPassword, LockListener listener) {
        super(context);
        this.verifyMode = verifyMode;
        this.expectedPassword = expectedPassword;
        this.listener = listener;
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        // Exactly nine ImageView children are added here, and onLayout positions them by index
        // 0-8.
        for (int i = 0; i < 9; i++) {
            addView(new ImageView(context));
        }
    }

    /**
     * 把手势区域放入容器中
     */
    public void attachTo(FrameLayout container) {
        container.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cells are square, a third of the shorter side, and the grid is centred; e.g. 1080×1500
        // gives cell 360, left 0 and top (1500-1080)/2 = 210.
        int cell = Math.min(r - l, b - t) / 3;
        int left = ((r - l) - cell * 3) / 2;
        int top = ((b - t) - cell * 3) / 2;
        // A quarter-cell margin on each side makes each point and its hit area the middle half of
        // its cell, 180 px for cell 360, so touches in the gaps hit nothing.
        int margin = cell / 4;
        points.clear();
        for (int i = 0; i < 9; i++) {
            // Row-major: column i%3, row i/3, so i=5 lands in row 1, column 2 and gets password
            // digit 6.
            int x = left + (i % 3) * cell;
            int y = top + (i / 3) * cell;
            ImageView pointView = (ImageView) getChildAt(i);
            pointView.layout(x + margin, y + margin, x + cell - margin, y + cell - margin);
            // The bounds, given as left, right, top, bottom, match the child's layout, so hit
            // tests and line ends agree with what is shown.
            LockPointBounds point = new LockPointBounds(x + margin, x + cell - margin, y + margin, y + cell - margin, pointView, i + 1);
            point.setState(0);
            points.add(point);
        }
        // A relayout drops any gesture in progress, since the old point objects are gone.
        drawnPoints.clear();
    }

    private LockPointBounds pointAt(int x, int y) {
        for (LockPointBounds point : points) {
            // Right and bottom edges are exclusive, and null means the finger is outside every
            // point.
            if (x >= point.getLeftX() && x < point.getRightX() && y >= point.getTopY() && y < point.getBottomY()) {
                return point;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every touch is consumed and ignored, so a finished pattern cannot be
        // extended before resetDelayed runs.
        if (locked) {
            return true;
        }
        fingerX = (int) event.getX();
        fingerY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            // Down and move share the hit test: a point counts the first time the finger enters
            // it, and re-entering a drawn point adds nothing, so no digit repeats.
            case MotionEvent.ACTION_MOVE:
                LockPointBounds point = pointAt(fingerX, fingerY);
                if (point != null && !drawnPoints.contains(point)) {
                    point.setState(1);
                    drawnPoints.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that touched no point neither locks the view nor calls the listener.
                if (drawnPoints.isEmpty()) {
                    break;
                }
                locked = true;
                // E.g. top-left, centre, bottom-right gives "159".
                StringBuilder password = new StringBuilder();
                for (LockPointBounds drawn : drawnPoints) {
                    password.append(drawn.getIndex());
                }
                if (!verifyMode) {
                    listener.onPatternDrawn(password.toString());
                } else if (password.toString().equals(expectedPassword)) {
                    listener.onPatternSuccess();
                } else {
                    // Only a verify-mode mismatch sets state 2, which dispatchDraw reads to colour
                    // the lines red.
                    for (LockPointBounds drawn : drawnPoints) {
                        drawn.setState(2);
                    }
                    listener.onPatternError();
                }
                break;
        }
        // Returning true for every event keeps the following move and up events coming to this
        // view.
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The first point's state stands for all of them, since a mismatch sets every drawn point
        // to 2 together.
        boolean error = !drawnPoints.isEmpty() && drawnPoints.get(0).getState() == 2;
        paint.setColor(error ? Color.parseColor("#c70c1e") : Color.parseColor("#3a8ee6"));
        for (int i = 1; i < drawnPoints.size(); i++) {
            canvas.drawLine(drawnPoints.get(i - 1).getCenterX(), drawnPoints.get(i - 1).getCenterY(),
                    drawnPoints.get(i).getCenterX(), drawnPoints.get(i).getCenterY(), paint);
        }
        // The line to the finger is drawn only while a gesture is live, not after the view locks.
        if (!locked && !drawnPoints.isEmpty()) {
            LockPointBounds last = drawnPoints.get(drawnPoints.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), fingerX, fingerY, paint);
        }
        // Children are drawn after the lines, so the point images sit on top of them.
        super.dispatchDraw(canvas);
    }

    /**
     * 延时清除已绘制的手势
     */
    public void resetDelayed(long delayMillis) {
        // Posted to the view's queue, so even a zero delay runs after the current touch event
        // returns; it puts the points back to state 0, empties the path and unlocks the view.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (LockPointBounds point : drawnPoints) {
                    point.setState(0);
                }
                drawnPoints.clear();
                locked = false;
                invalidate();
            }
        }, delayMillis);
    }
}
