/*
 * Stores the bounding box, center, state, view and index of one point in the gesture lock grid.
 * The constructor computes the center once from the box. setState records the state and swaps the
 * point's drawable. equals and hashCode compare only the four edges and the view, so changing the
 * state does not change equality.
 */
package com.prireno.function.menu.setting.gesture.bounds;

import android.widget.ImageView;

import com.prireno.R;

/**
 * 每一个点的位置信息
 *
 */
public class LockPointBounds {
    private int leftX;
    private int rightX;
    private int topY;
    private int bottomY;
    private int centerX;
    private int centerY;
    /**
     * Values other than 0 to 2 are stored but leave the background unchanged.
     */
    private int state; // 0代表默认状态 ,1代表按下状态,2代表滑动错误状态
    private ImageView pointView;
    private int index;

    public LockPointBounds(int leftX, int rightX, int topY, int bottomY, ImageView pointView, int index) {
        super();
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.pointView = pointView;
        // Integer division rounds down: leftX 0 and rightX 101 give centerX 50.
        this.centerX = (leftX + rightX) / 2;
        this.centerY = (topY + bottomY) / 2;
        this.index = index;
    }

    public int getLeftX() {
        return leftX;
    }

    public int getRightX() {
        return rightX;
    }

    public int getTopY() {
        return topY;
    }

    public int getBottomY() {
        return bottomY;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Only states 0, 1 and 2 change the drawable.
        switch (state) {
            case 0:
                pointView.setBackgroundResource(R.drawable.icon_gesture_normal);
                break;
            case 1:
                pointView.setBackgroundResource(R.drawable.icon_gesture_selected);
                break;
            case 2:
                pointView.setBackgroundResource(R.drawable.icon_gesture_error);
                break;
        }
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same fields as equals (the edges and the view) and leaves out state, index and
        // center.
        result = prime * result + bottomY;
        result = prime * result + ((pointView == null) ? 0 : pointView.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LockPointBounds other = (LockPointBounds) obj;
        if (bottomY != other.bottomY)
            return false;
        if (pointView == null) {
            if (other.pointView != null)
                return false;
        } else if (!pointView.equals(other.pointView))
            return false;
        if (leftX != other.leftX)
            return false;
        if (rightX != other.rightX)
            return false;
        if (topY != other.topY)
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Lists only the edges; the center, state and index are not shown.
        return "Point [leftX=" + leftX + ", rightX="
                + rightX + ", topY=" + topY
                + ", bottomY=" + bottomY + "]";
    }

}
