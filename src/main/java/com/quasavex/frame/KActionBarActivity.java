/*
 * ActionBarActivity base that stores itself in the protected activity field during onCreate, for
 * subclasses that need an Activity reference.
 */
package com.quasavex.frame;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class KActionBarActivity extends ActionBarActivity {
    protected ActionBarActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }
}
