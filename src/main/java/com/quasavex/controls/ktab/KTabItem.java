/*
 * Base FrameLayout for tab entries. It stores background and image resource ids for the normal,
 * pressed and disabled looks and normalises missing ids. Subclasses build children and redraw
 * through two hooks. The constructor runs initChildViews, reads the image ids from the KTab
 * styleable and passes them through setImageIds, which ends in updateState(false). Both hooks
 * therefore run inside the superclass constructor, before the subclass's own constructor body.
 */
package com.quasavex.controls.ktab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prireno.R;

public class KTabItem extends FrameLayout {

    // Background configurations for TabItem.
    protected int normalBackgroundId;
    protected int pressedBackgroundId;
    protected int disabledBackgroundId;

    // Image configuration for TabItem.
    protected int normalImageId;
    protected int pressedImageId;
    protected int disabledImageId;

    public KTabItem(Context context, AttributeSet set) {
        super(context, set);
        init(context, set);
    }

    /**
     * Negative normal or pressed ids become 0. If either of those two is 0, both take the other's
     * value. A non-positive disabled id takes the normal id. E.g. (0, 7, 0) becomes (7, 7, 7), and
     * (5, 0, 9) becomes (5, 5, 9). The method ends by redrawing unselected.
     */
    public void setBackgroundIds(int firstId, int secondId, int thirdId) {
        normalBackgroundId = firstId;
        pressedBackgroundId = secondId;
        disabledBackgroundId = thirdId;

        if (normalBackgroundId < 0)
            normalBackgroundId = 0;

        if (pressedBackgroundId < 0)
            pressedBackgroundId = 0;

        if (pressedBackgroundId == 0 || normalBackgroundId == 0) {
            int id = (pressedBackgroundId != 0) ? pressedBackgroundId : normalBackgroundId;
            normalBackgroundId = pressedBackgroundId = id;
        }

        if (disabledBackgroundId <= 0)
            disabledBackgroundId = normalBackgroundId;

        updateState(false);
    }

    /**
     * Runs before subclass field initializers, so a subclass field assigned here keeps its value
     * only if its declaration has no initializer.
     */
    protected void initChildViews(Context context) {
        // Default empty implementation.
    }

    protected void init(Context context, AttributeSet set) {
        // Initialize child controls.
        initChildViews(context);

        // Reads indices 13 to 15 of the same styleable that KTabBar reads; absent entries come
        // back as 0.
        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.KTab, R.attr.kTabStyle, 0);
        normalImageId = typedArray.getResourceId(13, 0);
        pressedImageId = typedArray.getResourceId(14, 0);
        disabledImageId = typedArray.getResourceId(15, 0);
        typedArray.recycle();

        setImageIds(normalImageId, pressedImageId, disabledImageId);
    }

    /**
     * Called after every id change and by KTabBar to show selection. The base does nothing.
     */
    protected void updateState(boolean isSelected) {
        // Default empty implementation.
    }

    /**
     * Same normalisation as backgrounds. E.g. (0, 4, -1) becomes (4, 4, 4): normal and pressed
     * both take the nonzero 4, and the negative disabled id takes the normal id.
     */
    public void setImageIds(int normalId, int pressedId, int disabledId) {
        normalImageId = normalId;
        pressedImageId = pressedId;
        disabledImageId = disabledId;

        if (normalImageId < 0)
            normalImageId = 0;

        if (pressedImageId < 0)
            pressedImageId = 0;

        if (normalImageId == 0 || pressedImageId == 0) {
            int id = (normalImageId != 0) ? normalImageId : pressedImageId;
            pressedImageId = normalImageId = id;
        }

        if (disabledImageId <= 0)
            disabledImageId = normalImageId;

        updateState(false);
    }

}
