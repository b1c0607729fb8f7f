/*
 * Caches the views of one life_cost_member_item row for MemberExpandableAdapter, including the
 * code and role texts.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

public class MemberChildHolder {
	final MemberExpandableAdapter adapter;

	public TextView nameText;
	public TextView subtitleText;
	public TextView codeText;
	public TextView amountText;
	public TextView roleText;
	public TextView remarkText;
	public ImageView checkImage;

	public MemberChildHolder(MemberExpandableAdapter adapter, View v) {
		this.adapter = adapter;
		nameText = (TextView) v.findViewById(R.id.text_name);
		subtitleText = (TextView) v.findViewById(R.id.text_phone);
		amountText = (TextView) v.findViewById(R.id.text_amount);
		// Amount and status start hidden, and getChildView shows them only for a
		// MemberManageActivity host. Visibility is set to GONE only here, so a recycled row keeps
		// whatever visibility it last had.
		amountText.setVisibility(View.GONE);
		codeText = (TextView) v.findViewById(R.id.text_code);
		roleText = (TextView) v.findViewById(R.id.text_role);
		remarkText = (TextView) v.findViewById(R.id.text_status);
		remarkText.setVisibility(View.GONE);
		checkImage = (ImageView) v.findViewById(R.id.img_check);
	}
}
