package com.prireno.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Test helpers for the side menus, popups and dialogs of the profile, settings and message screens. */
public final class Screens {
    private Screens() {
    }

    /** Taps a side-menu row of a home screen (its public ListView field menuListView or menuList). */
    public static void menu(Activity home, int position) {
        try {
            for (Field field : home.getClass().getFields()) {
                if (ListView.class.isAssignableFrom(field.getType()) && field.getName().startsWith("menu")) {
                    ListView list = (ListView) field.get(home);
                    list.performItemClick(null, position, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no side menu on " + home.getClass().getSimpleName());
    }

    /** Picks a row of the latest popup list (KActivity.showPopupList). */
    public static void pickPopup(int position) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) content.findViewById(com.prireno.R.id.popup_listview);
        list.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A package field of a screen (the SMS code it received, ...). */
    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws a gesture pattern ("1235": the points of the 3x3 pad, left to right, top to bottom). */
    public static void draw(Activity screen, String pattern) {
        ViewGroup pad = (ViewGroup) ((ViewGroup) screen.findViewById(com.prireno.R.id.gesture_container)).getChildAt(0);
        for (int i = 0; i < pattern.length(); i++) {
            View point = pad.getChildAt(pattern.charAt(i) - '1');
            float x = (point.getLeft() + point.getRight()) / 2f;
            float y = (point.getTop() + point.getBottom()) / 2f;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == pattern.length() - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // the pad takes the next pattern once it has cleared this one (600 ms after an error)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** The latest dialog shown. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view of the latest dialog. */
    public static void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
