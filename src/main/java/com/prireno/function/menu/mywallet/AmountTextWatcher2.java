package com.prireno.function.menu.mywallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class AmountTextWatcher2 implements TextWatcher
{
	private final EditText editText;
	final UnionpayAct activity;

	AmountTextWatcher2(final UnionpayAct activity, final EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
	}

	public void afterTextChanged(final Editable editable)
	{
	}

	public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3)
	{
	}

	public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3)
	{
		final String trim = this.editText.getText().toString().trim();
		if (trim.contains("."))
		{
			final int index = trim.indexOf(".");
			final int lastIndex = trim.lastIndexOf(".");
			if (trim.charAt(0) == '.' || index != lastIndex)
			{
				this.activity.showToastText("");
				this.editText.setText("");
			}
			else if (index < trim.length() - 3)
			{
				// more than two decimal places: drop the last character
				this.activity.showToastText("请精确到两位有效数字");
				this.editText.setText(trim.substring(0, trim.length() - 1));
				this.editText.setSelection(this.editText.getText().toString().trim().length());
			}
		}
	}
}
