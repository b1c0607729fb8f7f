/*
 * Holds the label TextView that TextAdapter caches in each row's tag.
 */
package com.prireno.common.view.adapter;

import android.widget.TextView;

class TextViewHolder {

    TextView label;
}
