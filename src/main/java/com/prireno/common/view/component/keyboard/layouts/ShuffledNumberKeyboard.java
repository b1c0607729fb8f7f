/*
 * Digit keypad whose ten digit keys get a fresh random arrangement each time it is built.
 * buildKeyboard shuffles 0 to 9, looks up each digit's code in the map for layoutType, and writes
 * them onto fixed key positions. onKey types every code through typeText, and submit masks the
 * field if asked and reports rawText.
 */
package com.prireno.common.view.component.keyboard.layouts;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

import com.prireno.R;
import com.prireno.common.utils.DisplayUtils;
import com.prireno.common.view.component.keyboard.base.BaseKeyboard;
import com.prireno.common.view.component.keyboard.base.KeyboardListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ShuffledNumberKeyboard extends BaseKeyboard {

    public ShuffledNumberKeyboard(Context context, KeyboardView keyboardView, EditText editText, int maxLength, int inputType, StringBuffer rawText, StringBuffer displayText, int layoutType, StringBuffer expression, boolean masked, KeyboardListener listener) {
        super(context, keyboardView, editText, maxLength, inputType, rawText, displayText, layoutType, expression, masked, listener);
    }

    @Override
    protected void onKey(int primaryCode, int[] keyCodes) {
        // Every key, function keys included, reaches typeText as a character; the blank key's 126
        // is "~", which typeText drops.
        typeText(Character.toString((char) primaryCode));
    }

    @Override
    protected void commitInput(String character) {
        // No validation: any character that passes typeText's length check is inserted.
        insertText(character, masked);
        listener.onTextInput(character);
    }

    @Override
    protected void buildKeyboard() {
        labels = new ArrayList<>();
        codeArrays = new ArrayList<>();
        keyboard = new Keyboard(context, R.xml.keyboard_number);
        List<Keyboard.Key> keyList = keyboard.getKeys();

        // Codes come from the map for layoutType, so it must be 1, 2 or 4 for digit labels to find
        // codes; layout 3 gives null codes.
        Map layoutMap = buildKeyMap(layoutType);
        List<Integer> digits = this.randomInts(0, 10);
        for (Integer digit : digits) {
            labels.add(digit + "");
        }
        for (int idx = 0; idx < labels.size(); idx++) {
            codeArrays.add((int[]) layoutMap.get(labels.get(idx)));
        }
        // Shuffled digits fill keys 1 to 9 and key 11, while key 0 keeps its layout values. For a
        // shuffle starting 7, 2, key 1 shows 7 with code 55 and key 2 shows 2 with code 50.
        if (applyLabels) {
            keyList.get(1).label = (String) labels.get(0);
            keyList.get(1).codes = (int[]) codeArrays.get(0);
            keyList.get(2).label = (String) labels.get(1);
            keyList.get(2).codes = (int[]) codeArrays.get(1);
            keyList.get(3).label = (String) labels.get(2);
            keyList.get(3).codes = (int[]) codeArrays.get(2);
            keyList.get(4).label = (String) labels.get(3);
            keyList.get(4).codes = (int[]) codeArrays.get(3);
            keyList.get(5).label = (String) labels.get(4);
            keyList.get(5).codes = (int[]) codeArrays.get(4);
            keyList.get(6).label = (String) labels.get(5);
            keyList.get(6).codes = (int[]) codeArrays.get(5);
            keyList.get(7).label = (String) labels.get(6);
            keyList.get(7).codes = (int[]) codeArrays.get(6);
            keyList.get(8).label = (String) labels.get(7);
            keyList.get(8).codes = (int[]) codeArrays.get(7);
            keyList.get(9).label = (String) labels.get(8);
            keyList.get(9).codes = (int[]) codeArrays.get(8);
            // Key 10 becomes a blank key coded 126; typeText ignores that character, so pressing
            // it inserts nothing.
            int[] hideCodes = {126};
            keyList.get(10).label = "";
            keyList.get(10).codes = hideCodes;
            keyList.get(11).label = (String) labels.get(9);
            keyList.get(11).codes = (int[]) codeArrays.get(9);
        }

        // With sizedKeys, keys coded exactly {-3} get scaled height 30 and the others 52; context
        // must then be an Activity.
        if (sizedKeys) {
            int[] functionalCodes = {-3};
            for (Keyboard.Key key : keyList) {
                if (Arrays.equals(key.codes, functionalCodes)) {
                    key.height = DisplayUtils.getInstance().scaleValue((Activity) context, 30);
                } else {
                    key.height = DisplayUtils.getInstance().scaleValue((Activity) context, 52);
                }
            }
        }
    }

    @Override
    protected void submit() {
        // Masking changes the display only; rawText still holds the typed characters that are
        // submitted.
        if (masked) {
            maskDisplay();
        }
        listener.onSubmit(rawText.toString());
    }

}
