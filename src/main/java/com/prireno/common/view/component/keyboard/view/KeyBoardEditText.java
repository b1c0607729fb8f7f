/*
 * An EditText that replaces the system keyboard with a custom keyboard shown in a popup at the
 * bottom of the screen. A touch down hides the system keyboard and attaches this view to the
 * singleton KeyboardManager. The following touch up, while the state is GONE, builds the keyboard
 * for keyboardType and shows it through PopupHelper. The keyboard helper is given rawBuffer and
 * displayBuffer. onSelectionChanged forces the view text back to displayBuffer so the two agree.
 * BACK or hideKeyboard sets the state to GONE, detaches from the manager and dismisses the popup.
 * The context is cast to Activity throughout, so it must be one.
 */
package com.prireno.common.view.component.keyboard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.prireno.R;
import com.prireno.common.view.component.keyboard.base.BaseKeyboard;
import com.prireno.common.view.component.keyboard.manager.KeyboardManager;
import com.prireno.common.view.component.keyboard.manager.VisibilityState;
import com.prireno.common.view.component.keyboard.layouts.CalculatorKeyboard;
import com.prireno.common.view.component.keyboard.layouts.LetterKeyboard;
import com.prireno.common.view.component.keyboard.layouts.ShuffledNumberKeyboard;
import com.prireno.common.view.component.keyboard.layouts.SimpleKeyboard;

/*
 * KeyBoardEditText:扩展EditText类
 * 主要是用于改变原EditText的输入法，从而实现键盘输入。
 * 通过添加函数实现特有的属性和特有的功能
 * 例如：增加了最大值，最小值的限制，及提示语
 */
public class KeyBoardEditText extends EditText {

    /**
     * Static, so both cursor fields are shared by every KeyBoardEditText; onSelectionChanged moves
     * cursor into lastCursor before storing the new start.
     */
    public static int lastCursor = 0;   // 保存变化前的光标位置

    public static int cursor = 0;   // 保存变化后的光标位置

    protected Context context = null;

    public KeyboardView keyboardView = null;    // 键盘视图

    protected RelativeLayout keyboardContainer = null;  // 键盘容器

    /**
     * Chooses the layout in createKeyboard: 1 calculator, 2 shuffled number, 3 letter, 4 simple;
     * the default 3 gives the letter keyboard.
     */
    protected int keyboardType = 3;   // 键盘类型

    protected BaseKeyboard keyboardHelper = null;   // 键盘辅助

    /**
     * The same buffer objects are handed to each keyboard helper and read by the listener, so
     * edits made there show up here.
     */
    public StringBuffer rawBuffer = new StringBuffer(); // 输入框输入的原始内容

    public StringBuffer displayBuffer = new StringBuffer();  // 输入框的显示内容

    protected StringBuffer pendingBuffer = new StringBuffer();  // 待提交内容

    protected String hint = null;   // 提示语

    /**
     * maxLength, minValue, upperCase and the offsets are read in createKeyboard, which runs on
     * every show, so new values take effect the next time the keyboard opens.
     */
    protected int maxLength = Integer.MAX_VALUE;   // 最大值

    protected int minValue = 0; // 最小值

    protected boolean upperCase = false;    // 大写

    /**
     * offsetX and offsetY go only to the calculator keyboard and to the type 1 formatting on focus
     * loss.
     */
    protected int offsetX = 0;

    protected int offsetY = 0;

    public KeyboardManager keyboardManager = KeyboardManager.getInstance();   // 键盘管理器，单例

    /**
     * Set to SHOW in onTouchEvent before showKeyboard runs, and set back to GONE only in
     * hideKeyboard.
     */
    protected VisibilityState keyboardState = VisibilityState.GONE; // 键盘可视化

    protected String placeholder = null;    // 占位符

    public KeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setSingleLine(true);
        keyboardManager.register(this);
        // 焦点监听器
        setOnFocusChangeListener(new KeyBoardFocusListener(this));
    }

    /*
     *触碰下
     */
    protected void onTouchDown() {
        // Reached on ACTION_DOWN from dispatchTouchEvent, and again from onTouchEvent when the
        // view is enabled.
        keyboardManager.hideSystemKeyboard((Activity) context);
        keyboardManager.attach(this, (Activity) context);
        keyboardManager.setFocusView((View) this);
    }

    /*
     *创建键盘
     */
    protected void createKeyboard(int type) {
        // A new container, view and helper, each helper with its own new listener, are built on
        // every call; types 1, 2 and 4 inflate keyboard_container, and type 3 inflates the letter
        // container.
        switch (type) {
            case 2:
                keyboardContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.keyboard_container, null);
                keyboardView = (KeyboardView) keyboardContainer.findViewById(R.id.keyboard_view);
                keyboardHelper = new ShuffledNumberKeyboard(context, keyboardView, this, maxLength, minValue,
                        rawBuffer, displayBuffer, type, pendingBuffer, upperCase,
                        new EditTextKeyboardListener(this));
                break;
            case 3:
                keyboardContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.keyboard_letter_container, null);
                keyboardView = (KeyboardView) keyboardContainer.findViewById(R.id.keyboard_letter_view);
                keyboardHelper = new LetterKeyboard(context, keyboardView, this, maxLength, minValue,
                        rawBuffer, displayBuffer, type, pendingBuffer, upperCase,
                        new EditTextKeyboardListener(this));
                break;
            case 1:
                keyboardContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.keyboard_container, null);
                keyboardView = (KeyboardView) keyboardContainer.findViewById(R.id.keyboard_view);
                // Only the calculator keyboard also receives offsetX and offsetY.
                keyboardHelper = new CalculatorKeyboard(context, keyboardView, this, maxLength, minValue,
                        offsetX, offsetY, rawBuffer, displayBuffer, type, pendingBuffer, upperCase,
                        new EditTextKeyboardListener(this));
                break;
            case 4:
                keyboardContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.keyboard_container, null);
                keyboardView = (KeyboardView) keyboardContainer.findViewById(R.id.keyboard_view);
                keyboardHelper = new SimpleKeyboard(context, keyboardView, this, maxLength, minValue,
                        rawBuffer, displayBuffer, type, pendingBuffer, upperCase,
                        new EditTextKeyboardListener(this));
                break;
        }
        keyboardHelper.showKeyboard();
    }

    /*
     *键盘展示
     */
    protected void showKeyboard() {
        // Skipped while any keyboard popup is up, because PopupHelper keeps a single static popup.
        if (!PopupHelper.isPopupShowing()) {

            createKeyboard(keyboardType);

            // The keyboard view is detached from its inflated container, because a view that still
            // has a parent cannot become the popup's content.
            keyboardContainer.removeView(keyboardView);

            // Full width and content height, placed at the bottom of this view's window with the
            // input-method animation, not outside-touchable and not focusable.
            PopupHelper.showPopup((Activity) context, keyboardView, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, this,
                    Gravity.BOTTOM, 0, 0, new ColorDrawable(Color.TRANSPARENT), android.R.style.Animation_InputMethod,
                    false, false);

            keyboardManager.setFocusView((View) this);

        }
    }

    /*
     *更新提示语
     */
    protected void updateHint() {
        // The stored hint shows only while displayBuffer is empty; once one character is typed,
        // the hint becomes empty.
        if (displayBuffer.length() > 0) {
            setHint("");
        } else {
            setHint(hint);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // The SHOW check makes calls after the first do nothing until the keyboard is shown again.
        if (keyboardState == VisibilityState.SHOW) {
            keyboardState = VisibilityState.GONE;
            keyboardManager.detach(this);
            PopupHelper.dismissPopup();
        }
    }

    /**
     * 事件分发
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // 键盘显示时按下 BACK 则隐藏键盘
        if (PopupHelper.popupWindow != null && PopupHelper.popupWindow.isShowing()
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // Only the first ACTION_DOWN of BACK is consumed while the popup is up; after the
            // dismiss the popup field is null, so the matching ACTION_UP goes to super.
            hideKeyboard();
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * 事件分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 选中改变监听
     * @param selStart
     * @param selEnd
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Any range selection collapses to the previous caret, clamped to the text length; for
        // example, lastCursor 5 on 3 characters gives caret 3.
        lastCursor = cursor;
        cursor = selStart;
        //不能选择文字
        if (selStart != selEnd) {
            int caret = Math.min(lastCursor, length());
            setSelection(caret, caret);
        }
        // 保证EditText中的数据和StringBuffer中的完全一致
        String sb = "";
        if (displayBuffer != null) {
            sb = displayBuffer.toString();
        }

        String etText = getText().toString();

        if (!TextUtils.isEmpty(etText) && !TextUtils.isEmpty(sb)) {
            // A view text that differs from the buffer is replaced, and the caret moves back by
            // the length difference: view "abcd", buffer "abc" and lastCursor 4 give size 1 and
            // caret 3.
            if (!etText.equals(sb)) {
                setText(sb);
                int size = etText.length() - sb.length();
                int temp = lastCursor - size;
                setSelection(temp, temp);
            }
        } else if (!TextUtils.isEmpty(etText) && TextUtils.isEmpty(sb)) {
            setText("");
            setSelection(0, 0);
        }
    }

    /**
     * 接触事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP: // 手指抬起，触摸事件结束
                    // The GONE check keeps a second touch up from building another keyboard while
                    // one is showing.
                    if (keyboardState == VisibilityState.GONE) {
                        keyboardState = VisibilityState.SHOW;
                        showKeyboard();
                    }
                    break;
                case MotionEvent.ACTION_DOWN: // 手指按下但尚未松开
                    onTouchDown();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

}
