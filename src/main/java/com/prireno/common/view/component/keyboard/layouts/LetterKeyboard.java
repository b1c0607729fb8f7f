/*
 * Full keyboard whose digit row and letter keys are laid out in random order each time it is
 * built, with a shift key that flips letter case. buildKeyboard loads the letter layout, fills the
 * number row, then the letter rows. It reuses labels and codeArrays as scratch lists that
 * applyNumberRow empties before applyLetterRows fills them again. Typed characters are inserted
 * without validation, the done key submits and hides, and submit reports rawText while only the
 * display is masked.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LetterKeyboard extends BaseKeyboard {
    private Map layoutMap;

    /**
     * Keys of the current Keyboard, set in buildKeyboard during the super constructor; having no
     * initializer, the value is not overwritten afterwards.
     */
    private List keyList;

    /**
     * Starts lowercase, matching the offset of 97 that buildKeyboard uses for the letters.
     */
    private ShiftOffset caseMode = ShiftOffset.LOWERCASEOFFSET;

    long[] timestamps = new long[2];

    public LetterKeyboard(Context context, KeyboardView keyboardView, EditText editText, int maxLength, int inputType, StringBuffer rawText, StringBuffer displayText, int layoutType, StringBuffer expression, boolean masked, KeyboardListener listener) {
        super(context, keyboardView, editText, maxLength, inputType, rawText, displayText, layoutType, expression, masked, listener);
    }

    /**
     * Puts the digits 0 to 9 in shuffled order on keys 1 to 10, each with its code from the digit
     * map (layout 2); key 0 keeps its layout values.
     */
    private void applyNumberRow(List keyList) {
        layoutMap = buildKeyMap(2);
        List<Integer> digits = this.randomInts(0, 10);
        for (Integer digit : digits) {
            labels.add(digit + "");
        }
        for (int idx = 0; idx < labels.size(); idx++) {
            codeArrays.add((int[]) layoutMap.get(labels.get(idx)));
        }
        if (applyLabels) {
            for (int idx = 1; idx <= 10; idx++) {
                ((Keyboard.Key) keyList.get(idx)).label = (String) labels.get(idx - 1);
                ((Keyboard.Key) keyList.get(idx)).codes = (int[]) codeArrays.get(idx - 1);
            }
        }
        // Empties the scratch lists so applyLetterRows can fill them from index 0.
        layoutMap.clear();
        labels.clear();
        codeArrays.clear();
        // With sizedKeys, keys whose codes are exactly {-3} get scaled height 32 and all others
        // 42. buildKeyboard then sets the heights again with 30 and 52, so its values are the ones
        // kept. context must be an Activity for the cast.
        if (sizedKeys) {
            int[] functionalCodes = {-3};
            for (Keyboard.Key key : (List<Keyboard.Key>) keyList) {
                if (Arrays.equals(key.codes, functionalCodes)) {
                    key.height = DisplayUtils.getInstance().scaleValue((Activity) context, 32);
                } else {
                    key.height = DisplayUtils.getInstance().scaleValue((Activity) context, 42);
                }
            }
        }
    }

    /**
     * Shuffles the 26 letters onto the letter keys. Labels are the letter values plus caseOffset
     * (97 gives 'a' to 'z'), and codes are looked up by label in the map for layoutType.
     * layoutType must therefore be 3 and the labels lowercase, or the lookups return null.
     */
    private void applyLetterRows(List keyList, int caseOffset) {
        int idx = 0;
        layoutMap = buildKeyMap(layoutType);
        Iterator iterator = this.randomInts(0, 26).iterator();
        while (iterator.hasNext()) {
            char ch[] = {(char) (((Integer) iterator.next()).intValue() + caseOffset)};
            labels.add(new String(ch));
        }
        for (int pos = 0; pos < labels.size(); pos++) {
            codeArrays.add((int[]) layoutMap.get(labels.get(pos)));
        }
        // Letters 0 to 18 go to keys 11 to 29 and letters 19 to 25 to keys 32 to 38; keys 30 and
        // 31 keep their layout values.
        if (applyLabels) {
            for (; idx < 19; idx++) {
                ((Keyboard.Key) keyList.get(idx + 11)).label = (String) labels.get(idx);
                ((Keyboard.Key) keyList.get(idx + 11)).codes = (int[]) codeArrays.get(idx);
            }
            for (int pos = 19; pos < 26; pos++) {
                ((Keyboard.Key) keyList.get(pos + 13)).label = (String) labels.get(pos);
                ((Keyboard.Key) keyList.get(pos + 13)).codes = (int[]) codeArrays.get(pos);
            }
        }

    }

    /**
     * Flips caseMode, and for each key the validator counts as a letter, flips its label case and
     * shifts its first code by 32, the gap between 'a' (97) and 'A' (65); for example, 'q' 113
     * becomes 'Q' 81. Codes change in place, and because fillKeyMap made a separate array for each
     * letter, changing one key leaves the others alone.
     */
    private void toggleCase() {
        List<Keyboard.Key> currentKeys = keyboard.getKeys();
        if (caseMode == ShiftOffset.CAPITALOFFSET) {
            caseMode = ShiftOffset.LOWERCASEOFFSET;
            for (Keyboard.Key key : currentKeys) {
                if (key.label != null && validator.isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        } else {
            caseMode = ShiftOffset.CAPITALOFFSET;
            for (Keyboard.Key key : currentKeys) {
                if (key.label != null && validator.isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
    }

    @Override
    protected void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            case Keyboard.KEYCODE_SHIFT:
                this.toggleCase();
                // Setting the same keyboard again makes the view redraw with the new labels.
                keyboardView.setKeyboard(keyboard);
                break;
            case Keyboard.KEYCODE_DONE:
                // Submits, hides the view and drops focus. If the field held focus, FocusListener
                // then runs finishInput a second time before onFocusLost.
                this.finishInput();
                this.hideKeyboard();
                editText.clearFocus();
                break;
            default:
                typeText(Character.toString((char) primaryCode));
                break;
        }
    }

    @Override
    protected void commitInput(String character) {
        // No validation; masking follows the masked flag.
        insertText(character, masked);
        listener.onTextInput(character);
    }

    @Override
    protected void buildKeyboard() {
        labels = new ArrayList<>();
        codeArrays = new ArrayList<>();
        keyboard = new Keyboard(context, R.xml.keyboard_letter);
        keyList = keyboard.getKeys();
        this.applyNumberRow(keyList);
        // Lowercase letters here, in step with caseMode's starting value.
        this.applyLetterRows(keyList, 97);
        // Final key heights: scaled 30 for keys coded exactly {-3} and 52 for the rest; context
        // must be an Activity.
        if (sizedKeys) {
            int[] functionalCodes = {-3};
            for (Keyboard.Key key : (List<Keyboard.Key>) keyList) {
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
        // rawText is read before masking, so the submitted text is the real one while the field
        // shows only '●'.
        String textContent = rawText.toString();
        if (masked) {
            maskDisplay();
        }
        listener.onSubmit(textContent);
    }

}
