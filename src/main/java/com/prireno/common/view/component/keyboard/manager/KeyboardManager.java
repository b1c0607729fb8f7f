/*
 * Tracks registered KeyBoardEditText fields through weak references, together with the field that
 * currently owns the custom keyboard. attach hides the previous owner's keyboard, records the new
 * owner and hides the system soft keyboard for the activity. detach clears the owner only when it
 * is the field passed in. The singleton is created lazily inside a synchronized getter.
 */
package com.prireno.common.view.component.keyboard.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.prireno.common.view.component.keyboard.view.KeyBoardEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 键盘管理器（单例）：记录所有自定义键盘输入框，同一时间只有一个输入框挂着键盘，
 * 挂上新的输入框时收起上一个的键盘，并让系统输入法让位。
 */
public class KeyboardManager {

    private static KeyboardManager instance;

    /**
     * Raw list of WeakReference objects, so registered fields can still be garbage collected.
     */
    private final List fields = new ArrayList();

    private KeyBoardEditText current;

    private KeyboardManager() {
    }

    public static synchronized KeyboardManager getInstance() {
        if (instance == null) {
            instance = new KeyboardManager();
        }
        return instance;
    }

    public void register(KeyBoardEditText editText) {
        // One pass drops cleared references and returns early for a field that is already
        // registered, so each field is held once.
        for (Iterator it = fields.iterator(); it.hasNext(); ) {
            Object field = ((WeakReference) it.next()).get();
            if (field == null) {
                it.remove();
            } else if (field == editText) {
                return;
            }
        }
        fields.add(new WeakReference(editText));
    }

    /** 收起系统输入法，并让它在此页面不再自动弹出 */
    public void hideSystemKeyboard(Activity activity) {
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the system keyboard from showing when the window
        // gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs a window token from the focused view; with no focused view, only the
            // soft input mode is changed.
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** 键盘改由 editText 使用；另一个输入框的键盘先收起 */
    public void attach(KeyBoardEditText editText, Activity activity) {
        // Attaching the same field again does not hide its own keyboard.
        if (current != null && current != editText) {
            current.hideKeyboard();
        }
        current = editText;
        hideSystemKeyboard(activity);
    }

    public void detach(KeyBoardEditText editText) {
        // A detach from a field that has already lost ownership leaves the new owner in place.
        if (current == editText) {
            current = null;
        }
    }

    /** 焦点交给正在输入的视图，返回键等按键事件由它接收 */
    public void setFocusView(View view) {
        if (view != null && !view.isFocused()) {
            view.requestFocus();
        }
    }
}
