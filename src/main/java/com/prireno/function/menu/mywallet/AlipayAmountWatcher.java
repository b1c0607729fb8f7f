/*
 * Keeps the Alipay amount field to one decimal point with at most two digits after it, checking
 * the field's whole text after each change.
 */
package com.prireno.function.menu.mywallet;

import android.text.Editable;
import android.text.TextWatcher;

class AlipayAmountWatcher implements TextWatcher
{
	final AlipayAct activity;

    AlipayAmountWatcher(AlipayAct act)
    {
        this.activity = act;
    }

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		String str = this.activity.moneyEdit.getText().toString().trim();



		// Text without a point is left alone, whatever its length.
		if (str.contains("."))
		{
			int first = str.indexOf(".");
			int last = str.lastIndexOf(".");
			if ((str.charAt(0) != '.') && (first == last))
			{
				// at most two digits after the decimal point
				if (first < str.length() - 3)
				{
					this.activity.showToastText("请精确到两位有效数字");
					// Only the last character is dropped, because each keystroke is checked:
					// "12.345" becomes "12.34". The setText call fires this watcher again, which
					// then finds the text valid.
					this.activity.moneyEdit.setText(str.substring(0, str.length() - 1));
					this.activity.moneyEdit.setSelection(this.activity.moneyEdit.getText().toString().trim().length());
				}
			}
			else
			{
				this.activity.showToastText("");
				// Reached for a leading point such as ".5" or a second point such as "1.2.", which
				// empties the whole field.
				this.activity.moneyEdit.setText("");
			}
		}
	}
}
