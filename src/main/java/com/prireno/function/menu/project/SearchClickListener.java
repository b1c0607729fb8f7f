/*
 * Sends the field's trimmed text to updateProjectName when clicked; an all-blank entry is passed
 * on as an empty string, with no check here.
 */
package com.prireno.function.menu.project;

import android.view.View;
import android.widget.EditText;

class SearchClickListener implements View.OnClickListener {
    private final EditText input;
    private final ProMemAddAct activity;

    SearchClickListener(ProMemAddAct activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        String strName = input.getText().toString().trim();
        activity.updateProjectName(strName);
    }
}
