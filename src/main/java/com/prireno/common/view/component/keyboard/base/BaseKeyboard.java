/*
 * Shared engine for several on-screen keyboards that type into one EditText through a
 * KeyboardView. The constructor has the subclass build its Keyboard, sends every key press to the
 * abstract onKey, and attaches FocusListener so that losing focus runs finishInput and then
 * submit. Ordinary keys go through typeText, which checks maxLength and then calls the subclass's
 * commitInput; the shown subclasses insert through insertText. Two caller-supplied buffers move
 * together: rawText keeps what was typed and displayText what the field shows, with '●' in place
 * of characters when masking is on. Every edit changes both at the same index, under a lock on
 * BaseKeyboard.class that MaskHandlerCallback also takes.
 */
package com.prireno.common.view.component.keyboard.base;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.prireno.common.utils.NumberInputUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class BaseKeyboard {
    protected Context context = null;
    protected KeyboardView keyboardView = null;
    protected EditText editText = null;
    /**
     * Upper bound on displayText's length; typeText drops characters once it is reached.
     */
    protected int maxLength = 0;
    protected int inputType = 0;
    /**
     * Characters as typed, never masked; each submit builds its result from this buffer.
     */
    protected StringBuffer rawText = null;
    /**
     * What the EditText shows: same length as rawText and index-aligned with it, but with
     * characters turned into '●' when masking is on.
     */
    protected StringBuffer displayText = null;
    /**
     * Result of the latest calculator operation; CalculatorKeyboard resets it on clear and after
     * submit.
     */
    protected double accumulator = 0d;
    /**
     * Running calculator expression such as "8.0+"; CalculatorKeyboard creates an empty one if the
     * caller passes null.
     */
    protected StringBuffer expression = null;
    /**
     * Selects the key map built by fillKeyMap: 3 is letters, 2 and 4 are digits, 1 is digits plus
     * '.' and two function keys.
     */
    protected int layoutType = 3;
    protected int reservedIndex = 0;
    protected int reservedCount = 0;
    protected int reservedFlag = 0;
    protected Keyboard keyboard = null;
    /**
     * labels and codeArrays are parallel lists in which entry i of each describes one key; both
     * are filled while the keyboard is built.
     */
    protected List labels = null;
    protected List codeArrays = null;
    protected KeyboardListener listener = null;
    protected boolean masked = false;
    /**
     * Caret position read from the EditText at the start of each edit and used as the index into
     * both buffers.
     */
    protected int selectionStart = 0;
    // decide if change current key height
    protected boolean sizedKeys = false;
    // decide if change current key display and codes
    protected boolean applyLabels = true;
    protected NumberInputUtils validator = NumberInputUtils.getInstance();

    public BaseKeyboard(Context context, KeyboardView keyboardView, EditText editText, int maxLength, int inputType, StringBuffer rawText, StringBuffer displayText, int layoutType, StringBuffer sessionExpression, boolean masked, KeyboardListener listener) {
        this.context = context;
        this.keyboardView = keyboardView;
        this.editText = editText;
        this.maxLength = maxLength;
        this.inputType = inputType;
        this.rawText = rawText;
        this.displayText = displayText;
        this.expression = sessionExpression;
        this.layoutType = layoutType;
        this.listener = listener;
        // buildKeyboard runs inside this constructor. That is before any subclass constructor body
        // or field initializer runs, and before masked is set below, so it may rely only on the
        // fields assigned above. It must leave keyboard non-null, because the next lines hand it
        // to the view.
        buildKeyboard();
        keyboardView.setEnabled(true);
        keyboardView.setKeyboard(this.keyboard);
        keyboardView.setPreviewEnabled(false);
        // Only onKey of this listener does anything, so each key press ends up in the subclass's
        // onKey.
        keyboardView.setOnKeyboardActionListener(this.keyActionListener);
        this.masked = masked;
        // Losing focus on the field runs finishInput, so leaving the field submits the text.
        editText.setOnFocusChangeListener(new FocusListener(this));
    }

    /**
     * Returns offset distinct integers from start to start + offset - 1 in random order, drawing
     * until every value has been seen; for example, (0, 10) gives a shuffle of 0 to 9. An offset
     * of zero or less returns an empty list.
     */
    protected List randomInts(int start, int offset) {
        List<Integer> digits = new ArrayList<Integer>();
        Random random = new Random();
        while (digits.size() < offset) {
            int pool = random.nextInt(offset);
            if (!digits.contains(start + pool)) {
                digits.add(pool + start);
            }
        }
        return digits;
    }

    /**
     * A LinkedHashMap keeps fillKeyMap's insertion order, which is the order in which labels are
     * handed to keys when a keyboard is built.
     */
    protected Map buildKeyMap(int layoutType) {
        Map<String, int[]> keyMap = new LinkedHashMap<>();
        this.fillKeyMap(keyMap, layoutType);

        return keyMap;
    }

    /**
     * Reached on focus loss and from LetterKeyboard's done key; it hands off to the subclass's
     * submit.
     */
    protected void finishInput() {
        if (rawText.length() == 0) {
            rawText.append("");
        }
        submit();
    }

    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            BaseKeyboard.this.onKey(primaryCode, keyCodes);
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * Receives the primary code of every key press, function keys included.
     */
    protected abstract void onKey(int primaryCode, int[] keyCodes);

    /**
     * Drops the character once displayText holds maxLength characters. It also always drops "~",
     * which is code 126. ShuffledNumberKeyboard and SimpleKeyboard give that code to their blank
     * key, so that key types nothing.
     */
    protected void typeText(String character) {
        if (displayText.length() >= maxLength || "~".equals(character)) {
            return;
        }
        commitInput(character);
    }

    /**
     * Inserts one character at the caret into both buffers and moves the caret past it. With
     * maskDigit, the characters already shown are first turned into '●' and the new one appears in
     * clear; a message sent after 100 ms then masks it as well.
     */
    protected void insertText(String character, boolean maskDigit) {
        selectionStart = editText.getSelectionStart();
        if (maskDigit) {
            for (int idx = 0; idx < displayText.length(); idx++) {
                if (displayText.charAt(idx) != '●') {
                    displayText.replace(idx, idx + 1, "●");
                }
            }
            // Same lock as MaskHandlerCallback, so the delayed masking cannot interleave with this
            // paired insert.
            synchronized (BaseKeyboard.class) {
                rawText.insert(selectionStart, character);
                displayText.insert(selectionStart, character);
            }
            editText.setText(displayText.toString());
            new Handler(new MaskHandlerCallback(this)).sendEmptyMessageDelayed(0, 100);
        } else {
            synchronized (BaseKeyboard.class) {
                rawText.insert(selectionStart, character);
                displayText.insert(selectionStart, character);
            }
            editText.setText(displayText.toString());
        }
        // setText does not keep the caret, so it is placed one past the inserted character.
        editText.setSelection(selectionStart + 1);
    }

    /**
     * Adds label-to-code entries in which each code is the label's character value, such as "a" to
     * 97 and "0" to 48, and each entry gets its own int[] array. A layoutType not listed here adds
     * nothing.
     */
    protected void fillKeyMap(Map keyMap, int layoutType) {
        switch (layoutType) {
            case 3:
                keyMap.clear();

                keyMap.put("a", new int[] {97});
                keyMap.put("b", new int[] {98});
                keyMap.put("c", new int[] {99});
                keyMap.put("d", new int[] {100});
                keyMap.put("e", new int[] {101});
                keyMap.put("f", new int[] {102});
                keyMap.put("g", new int[] {103});
                keyMap.put("h", new int[] {104});
                keyMap.put("i", new int[] {105});
                keyMap.put("j", new int[] {106});
                keyMap.put("k", new int[] {107});
                keyMap.put("l", new int[] {108});
                keyMap.put("m", new int[] {109});
                keyMap.put("n", new int[] {110});
                keyMap.put("o", new int[] {111});
                keyMap.put("p", new int[] {112});
                keyMap.put("q", new int[] {113});
                keyMap.put("r", new int[] {114});
                keyMap.put("s", new int[] {115});
                keyMap.put("t", new int[] {116});
                keyMap.put("u", new int[] {117});
                keyMap.put("v", new int[] {118});
                keyMap.put("w", new int[] {119});
                keyMap.put("x", new int[] {120});
                keyMap.put("y", new int[] {121});
                keyMap.put("z", new int[] {122});

                break;
            case 2:
            case 4:
                keyMap.clear();

                keyMap.put("1", new int[] {49});
                keyMap.put("2", new int[] {50});
                keyMap.put("3", new int[] {51});
                keyMap.put("4", new int[] {52});
                keyMap.put("5", new int[] {53});
                keyMap.put("6", new int[] {54});
                keyMap.put("7", new int[] {55});
                keyMap.put("8", new int[] {56});
                keyMap.put("9", new int[] {57});
                keyMap.put("0", new int[] {48});

                break;
            case 1:
                keyMap.clear();

                // -3 and -5 are the values of Keyboard.KEYCODE_CANCEL and Keyboard.KEYCODE_DELETE.
                keyMap.put("隐藏", new int[] {-3});
                keyMap.put("1", new int[] {49});
                keyMap.put("2", new int[] {50});
                keyMap.put("3", new int[] {51});
                keyMap.put("4", new int[] {52});
                keyMap.put("5", new int[] {53});
                keyMap.put("6", new int[] {54});
                keyMap.put("7", new int[] {55});
                keyMap.put("8", new int[] {56});
                keyMap.put("9", new int[] {57});
                keyMap.put(".", new int[] {46});
                keyMap.put("0", new int[] {48});
                keyMap.put("删除", new int[] {-5});

                break;
        }

    }

    /**
     * Replaces every displayed character with '●' once anything has been typed, leaving rawText as
     * it is.
     */
    protected void maskDisplay() {
        selectionStart = editText.getSelectionStart();
        if (rawText.length() > 0) {
            for (int idx = 0; idx < displayText.length(); idx++) {
                if (displayText.charAt(idx) != '●') {
                    displayText.replace(idx, idx + 1, "●");
                }
            }
            editText.setText(displayText.toString());
            // Puts the caret back where it was, since setText moves it.
            editText.setSelection(selectionStart);
        }

    }

    protected abstract void commitInput(String character);

    /**
     * Restores the field from displayText with the caret at the end, then shows the keyboard view
     * if it is hidden.
     */
    public void showKeyboard() {
        if (displayText.length() != 0) {
            editText.setText(displayText.toString());
            editText.setSelection(displayText.length());
        } else {
            editText.setText("");
        }

        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a visible view is changed; GONE also removes it from the layout.
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the character before the caret from both buffers at the same index. Does nothing at
     * the start of the field or when the display is empty.
     */
    protected void deleteLast() {
        selectionStart = editText.getSelectionStart();
        if (displayText.length() > 0 && selectionStart >= 1) {
            synchronized(BaseKeyboard.class) {
                displayText.deleteCharAt(selectionStart - 1);
                rawText.deleteCharAt(selectionStart - 1);
            }
            editText.setText(displayText.toString());
            editText.setSelection(selectionStart - 1);
            listener.onDelete();
        }

    }

    /**
     * Reports the finished text through listener.onSubmit; each subclass decides what that text
     * is.
     */
    protected abstract void submit();

    /**
     * Must create keyboard and the labels and codeArrays lists; it is called from the constructor.
     */
    protected abstract void buildKeyboard();
}
