/*
 * Fills an EditText with the account picked from the login screen's dropdown list, then closes the
 * popup.
 */
package com.prireno.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.prireno.common.utils.LogUtils;

import java.util.List;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    private final EditText text;
    private final List list;
    final ActivityLogin login;

    DropdownItemClickListener(ActivityLogin login, EditText text, List list) {
        this.login = login;
        this.text = text;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.log("position==" + position);
        // When the popup is null, nothing changes, even though an item was tapped.
        if (this.login.accountPopup != null) {
            this.login.accountPopup.dismiss();
            this.text.setText((CharSequence) this.list.get(position));
            // Puts the cursor after the last character, so an entry "abc" gives a selection of 3.
            // The list items must be Strings.
            this.text.setSelection(((String) this.list.get(position)).length());
        }

    }
}
