/*
 * Holds the current keyboard popup in one static field shared by all callers. showPopup builds a
 * KeyboardPopupWindow, which shows itself on construction, and stores it. dismissPopup closes a
 * showing popup and clears the field, and isPopupShowing reports whether the stored popup is up.
 */
package com.prireno.common.view.component.keyboard.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

public class PopupHelper {

    public static KeyboardPopupWindow popupWindow = null;

    /**
     * 隐藏PopupWindow
     */
    public static void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // The field is cleared only when the popup was showing; a stored popup that is not
            // showing stays referenced.
            popupWindow = null;
        }
    }

    /**
     * 显示PopupWindow
     */
    public static void showPopup(Activity activity, View contentView, int width, int height, EditText parent,
                                 int gravity, int offsetX, int offsetY, Drawable background, int animStyle,
                                 boolean outsideTouchable, boolean focusable) {
        popupWindow = new KeyboardPopupWindow(activity, contentView, width, height, parent, gravity, offsetX,
                offsetY, background, animStyle, outsideTouchable, focusable);
    }

    /**
     * PopupWindow是否显示中
     */
    public static boolean isPopupShowing() {
        return (popupWindow != null && popupWindow.isShowing());
    }

}
