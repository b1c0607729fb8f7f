/*
 * ListActivity base whose onCreate stores this in the protected activity field, for subclasses
 * that need an Activity reference.
 */
package com.quasavex.frame;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Bundle;

public class KListActivity extends ListActivity {
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }
}
