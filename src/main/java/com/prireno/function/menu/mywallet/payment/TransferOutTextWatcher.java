/*
 * Applies the same amount rules as the transfer-in watcher to the transfer-out amount field.
 */
package com.prireno.function.menu.mywallet.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class TransferOutTextWatcher implements TextWatcher {
    final IncomeFragment owner;
    private final EditText editText;

    TransferOutTextWatcher(IncomeFragment owner,EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = editText.getText().toString().trim();
        int i;

        // Only text with a point is checked. The trimmed field text is used rather than the s
        // argument.
        if(text.contains(".")){
           i = text.indexOf(".");
            int i2 = text.lastIndexOf(".");
            // A point in first place, or more than one point, clears the field. For example,
            // "3..5" becomes empty.
            if(text.charAt(0)=='.' || i != i2){
                owner.showToast("");
                editText.setText("");
            }else if(i < text.length()-3){
                owner.showToast("请精确到两位有效数字");
                editText.setText(text.substring(0,text.length()-1));
                // The cursor is moved to the end of the shortened text. The recursive setText call
                // repeats the check until the text fits.
                editText.setSelection(editText.getText().toString().trim().length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
