/*
 * Applies the same amount rule as the Alipay watcher to the EditText it is given: at most one
 * decimal point, never in first place, and at most two digits after it.
 */
package com.prireno.function.menu.mywallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class UnionpayAmountWatcher implements TextWatcher
{
	private final EditText editText;
	final UnionpayAct activity;

	UnionpayAmountWatcher(final UnionpayAct activity, final EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
	}

	public void afterTextChanged(final Editable editable)
	{
	}

	public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after)
	{
	}

	public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count)
	{
		final String text = this.editText.getText().toString().trim();
		if (text.contains("."))
		{
			final int firstDot = text.indexOf(".");
			final int lastDot = text.lastIndexOf(".");
			// A bad point clears the field: ".5" starts with one, and "1.2.3" has two.
			if (text.charAt(0) == '.' || firstDot != lastDot)
			{
				this.activity.showToastText("");
				this.editText.setText("");
			}
			else if (firstDot < text.length() - 3)
			{
				// more than two decimal places: drop the last character
				this.activity.showToastText("请精确到两位有效数字");
				// firstDot < length - 3 means three or more digits follow the point. In "8.125"
				// the point is at 1 and 1 < 2, so the text becomes "8.12".
				this.editText.setText(text.substring(0, text.length() - 1));
				// Puts the cursor after the last character of the shortened text.
				this.editText.setSelection(this.editText.getText().toString().trim().length());
			}
		}
	}
}
