/*
 * Turns the number pad into a running adder and subtracter that works on the field's text. Digit
 * keys go through commitInput, which drops anything the validator refuses for intLimit and
 * fracLimit. The '+' and '-' keys go through inputChar, which copies the field into expression
 * when a new operator session starts and splits expression into two operands. When both operands
 * exist, it replaces them with their sum or difference and writes the result into the buffers. An
 * operator key sets sessionActive and the next typed character clears it with listener.onReset.
 * submit folds in any pending operation with an implicit '+' before sending the formatted raw
 * text.
 */
package com.prireno.common.view.component.keyboard.layouts;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.widget.EditText;

import com.prireno.R;
import com.prireno.common.view.component.keyboard.base.BaseKeyboard;
import com.prireno.common.view.component.keyboard.base.KeyboardListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalculatorKeyboard extends BaseKeyboard {

    /**
     * Digit limits before and after the decimal point, passed to the validator when checking and
     * formatting. During buildKeyboard they are still 0.
     */
    protected int intLimit = 0;
    protected int fracLimit = 0;
    protected boolean sessionActive = false;

    public CalculatorKeyboard(Context context, KeyboardView keyboardView, EditText editText, int maxLength, int inputType, int intLimit, int fracLimit, StringBuffer rawText, StringBuffer displayText, int layoutType, StringBuffer sessionExpression, boolean masked, KeyboardListener listener) {
        super(context, keyboardView, editText, maxLength, inputType, rawText, displayText, layoutType, sessionExpression, masked, listener);
        this.intLimit = intLimit;
        this.fracLimit = fracLimit;
    }

    /**
     * Example: with 5 in the field, '+' makes expression "5+". After 3 is typed, '+' again reads
     * "5+3", giving operand1 "5" and operand2 "3". It then sets accumulator to 8.0, rewrites
     * expression as "8.0+" and inserts "8.0" at the caret.
     */
    private void inputChar(char operator) {
        // The first operator after typing seeds expression from the field; an empty field asks the
        // host to reset instead.
        if (!sessionActive) {
            sessionActive = true;
            String value = editText.getText().toString();
            if (value == null || value.length() == 0) {
                this.notifyReset();
            } else {
                this.expression.append(value);
            }
        }
        String newExpr;
        String expr = this.expression.toString();

        // Nothing to compute; sessionActive stays true.
        if (expr.length() < 1) {
            return;
        }

        String operand1;
        String operand2 = "";
        String opEq = "";
        // A leading '-' is the first number's sign, so the operator search skips it; the index
        // found in newExpr plus 1 is the index in expr. For example, "-5+3" gives operand1 "-5".
        if (expr.indexOf("-") == 0) {
            newExpr = expr.substring(1, expr.length());
            if (newExpr.contains("+")) {
                opEq = "+";
                operand1 = expr.substring(0, newExpr.indexOf("+") + 1);
            } else if (newExpr.contains("-")) {
                opEq = "-";
                operand1 = expr.substring(0, newExpr.indexOf("-") + 1);
            } else {
                operand1 = "";
            }
        } else {
            // '+' is searched before '-', so when '+' is present operand1 ends at the first '+'.
            if (expr.contains("+")) {
                opEq = "+";
                operand1 = expr.substring(0, expr.indexOf("+"));
            } else if (expr.contains("-")) {
                opEq = "-";
                operand1 = expr.substring(0, expr.indexOf("-"));
            } else {
                operand1 = "";
            }
        }

        // 运算符之后为第二个操作数，截至其中最后一个同类运算符之前
        if (operand1.length() > 0 && operand1.length() + 1 < expr.length()) {
            // Only an operator followed by at least one character yields a second operand; "5+"
            // yields none.
            operand2 = expr.substring(operand1.length() + 1, expr.length());
            // endI must be above 0, so an operand2 that begins with the operator is left whole;
            // "3+" is cut to "3".
            int endI = operand2.lastIndexOf(opEq);
            if (endI > 0) {
                operand2 = operand2.substring(0, endI);
            }
        }

        if (expr.length() > 0) {
            // If expression already ends in an operator, the new one replaces it and nothing is
            // computed; for example, "5+" followed by '-' becomes "5-".
            String lastChar = this.expression.substring(expr.length() - 1, expr.length());
            if (!lastChar.equals("+") && !lastChar.equals("-")) {
                this.expression.append(operator);
            } else {
                this.expression.replace(expr.length() - 1, expr.length(), String.valueOf(operator));
                return;
            }
        }

        if (!TextUtils.isEmpty(operand2)) {
            // 已有两个操作数时先算出结果
            this.notifyReset();
            // Both operands must parse as doubles. Text such as "." does not, so the running
            // calculation starts over from the next number typed.
            double op1;
            double op2;
            try {
                op1 = Double.valueOf(operand1);
                op2 = Double.valueOf(operand2);
            } catch (NumberFormatException e) {
                // Clears the whole expression, including the operator just appended.
                this.expression.setLength(0);
                return;
            }
            if (opEq.equals("+")) {
                accumulator = op1 + op2;
            } else if (opEq.equals("-")) {
                // For "-5-3", this gives -(5 + 3) = -8.
                if (op1 < 0) {
                    accumulator = -(Math.abs(op1) + op2);
                } else {
                    accumulator = op1 - op2;
                }
            }
            String resultStr = String.valueOf(accumulator);
            // expression is now both operands plus the new operator, so everything but its last
            // character is replaced by the result ("5+3+" becomes "8.0+"), and the next line
            // writes the operator back into that last character.
            this.expression.replace(0, this.expression.toString().length() - 1, resultStr);
            this.expression.replace(this.expression.toString().length() - 1, this.expression.toString().length(), String.valueOf(operator));
            // The result goes into both buffers at the caret, and the caret is set back to
            // selectionStart, which is before the inserted result.
            selectionStart = editText.getSelectionStart();
            synchronized (CalculatorKeyboard.class) {
                rawText.insert(selectionStart, resultStr);
                displayText.insert(selectionStart, resultStr);
            }
            editText.setText(displayText.toString());
            editText.setSelection(selectionStart);
        }
    }

    private void notifyReset() {
        listener.onReset();
    }

    @Override
    protected Map buildKeyMap(int layoutType) {
        Map<String, int[]> keyMap = new LinkedHashMap<>();
        this.fillKeyMap(keyMap, layoutType);

        return keyMap;
    }

    @Override
    protected void onKey(int primaryCode, int[] keyCodes) {
        // 43 and 45 are '+' and '-'; 1000 is this keyboard's clear key. Every other code is typed
        // as a character.
        switch (primaryCode) {
            case 43:
                this.inputChar('+');
                break;
            case 45:
                this.inputChar('-');
                break;
            case 1000:
                // Clear empties expression and accumulator but leaves rawText and displayText
                // alone; onReset is left to the host.
                accumulator = 0;
                this.expression.setLength(0);
                this.expression.append("");
                this.notifyReset();
                break;
            default:
                typeText(Character.toString((char) primaryCode));
                break;
        }
    }

    @Override
    protected void fillKeyMap(Map keyMap, int layoutType) {
        // Ignores layoutType. The sixteen entries, in insertion order, are assigned to keys by
        // index in buildKeyboard. The '+' and '-' codes match onKey, 1000 is clear, -5 is
        // Keyboard.KEYCODE_DELETE and "=" carries -3.
        keyMap.clear();

        keyMap.put("7", new int[]{55});
        keyMap.put("8", new int[]{56});
        keyMap.put("9", new int[]{57});
        keyMap.put("删除", new int[]{Keyboard.KEYCODE_DELETE});
        keyMap.put("4", new int[]{52});
        keyMap.put("5", new int[]{53});
        keyMap.put("6", new int[]{54});
        keyMap.put("+", new int[]{43});
        keyMap.put("1", new int[]{49});
        keyMap.put("2", new int[]{50});
        keyMap.put("3", new int[]{51});
        keyMap.put("-", new int[]{45});
        keyMap.put("清空", new int[]{1000});
        keyMap.put("0", new int[]{48});
        keyMap.put(".", new int[]{46});
        keyMap.put("=", new int[]{-3});

    }

    @Override
    protected void commitInput(String character) {
        // The first character after an operator ends that session and triggers a reset.
        if (sessionActive) {
            this.notifyReset();
            sessionActive = false;
        }
        // Tests the candidate text before touching the buffers; the caret index is valid for
        // rawText because rawText lines up with the field's text. Rejected characters are dropped
        // without notice.
        StringBuffer tmp = new StringBuffer();
        tmp.append(rawText.toString());
        tmp.insert(editText.getSelectionStart(), character);
        if (isValid(tmp.toString())) {
            insertText(character, masked);
            listener.onTextInput(character);
        }
    }

    protected boolean isValid(String value) {

        return validator.isValidInput(intLimit, fracLimit, value);
    }

    /**
     * Formats through the validator with the same digit limits and strips surrounding spaces.
     */
    protected String formatResult(String value) {

        return validator.format(intLimit, fracLimit, value).trim();
    }

    @Override
    protected void buildKeyboard() {
        // The caller may pass no expression. buildKeyboard runs during the super constructor, so
        // this is the first point where one can be supplied.
        if (this.expression == null) {
            this.expression = new StringBuffer();
        }

        labels = new ArrayList<>();
        codeArrays = new ArrayList<>();
        keyboard = new Keyboard(context, R.xml.keyboard_calculator);
        List<Keyboard.Key> keyList = keyboard.getKeys();

        Map layoutMap = buildKeyMap(layoutType);
        Set ref = layoutMap.entrySet();
        for (Object aRef : ref) {
            Map.Entry entry = (Map.Entry) aRef;
            labels.add((String) entry.getKey());
            codeArrays.add((int[]) entry.getValue());
        }
        // Key i takes labels entry i. A key with an icon keeps its layout values and its entry is
        // skipped rather than shifted. The layout must have no more keys than the map has entries.
        for (int idx = 0; idx < keyList.size(); idx++) {
            if (keyList.get(idx).icon == null && applyLabels) {
                keyList.get(idx).label = (String) labels.get(idx);
                keyList.get(idx).codes = (int[]) codeArrays.get(idx);
            }
        }

    }

    @Override
    protected void submit() {
        // A trailing '+' computes any pending "a+b" or "a-b" into the field before the raw text is
        // formatted and submitted.
        inputChar('+');
        String formatResult = formatResult(rawText.toString());
        listener.onSubmit(formatResult);
        accumulator = 0d;
    }

}
