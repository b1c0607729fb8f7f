package com.prireno.common.view.component.keyboard.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 *@desc popupWindow
 *
 */
public class KeyboardPopupWindow extends PopupWindow {

    public KeyboardPopupWindow(Activity activity, View contentView, int width, int height, View parent, int gravity,
                               int x, int y, Drawable background, int animStyle,
                         boolean outsideTouchable, boolean focusable) {

        // The constructor shows the window at once, so creating one puts it on screen.
        super(contentView, width, height);
        applyAndShow(parent, gravity, x, y, background, animStyle,
                outsideTouchable, focusable);
    }

    /**
     * apply and show
     *
     * @param gravity             :The gravity which controls the placement of this
     *                            popup relative to the anchor view
     * @param offsetX             :offsetX
     * @param offsetY             :offsetY
     * @param background          :background
     * @param animStyle           :animStyle
     * @param outsideTouchable    :outsideTouchable
     * @param focusable           :focusable
     */
    private void applyAndShow(View parent, int gravity, int offsetX, int offsetY,
                              Drawable background, int animStyle, boolean outsideTouchable,
                              boolean focusable) {

        // A null background falls back to transparent.
        if (background == null) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            setBackgroundDrawable(background);
        }
        // Animation, outside-touch and focus are set after showing. update() pushes them to the
        // window already on screen.
        showAtLocation(parent, gravity, offsetX, offsetY);
        setAnimationStyle(animStyle);
        setOutsideTouchable(outsideTouchable);
        setFocusable(focusable);
        update();
    }
}
