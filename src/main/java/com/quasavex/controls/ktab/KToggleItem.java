/*
 * Tab that KTabBar treats as selectable. It shows a centred, wrap-content image over a background,
 * and updateState switches both between the pressed ids when selected and the normal ids
 * otherwise. The disabled ids are never used here.
 */
package com.quasavex.controls.ktab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

public class KToggleItem extends KTabItem {

    private ImageView imageView;

    public KToggleItem(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void initChildViews(Context context) {
        imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(imageView, layoutParams);
    }

    @Override
    public void updateState(boolean isSelected) {
        if (isSelected) {
            // This first runs from the base constructor, when the background ids are still 0, so
            // setBackgroundResource(0) leaves no background until KTabBar sets the ids.
            imageView.setImageResource(pressedImageId);
            setBackgroundResource(pressedBackgroundId);
        } else {
            imageView.setImageResource(normalImageId);
            setBackgroundResource(normalBackgroundId);
        }
    }

}
