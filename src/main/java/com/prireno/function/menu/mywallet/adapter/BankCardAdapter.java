package com.prireno.function.menu.mywallet.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.quasavex.frame.adapter.ItemListAdapter;
import com.prireno.R;
import com.prireno.function.menu.mywallet.model.CityItem;

import java.util.List;

public class BankCardAdapter extends ItemListAdapter implements SectionIndexer {
    private Activity activity;
    private List items;

    public BankCardAdapter(final Activity activity, final List items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(final List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public int getPositionForSection(final int n) {
        int n2;
        for (n2 = 0; n2 < this.getCount(); ++n2) {
            if (((CityItem) this.items.get(n2)).firstLetter.toUpperCase().charAt(0) == n) {
                return n2;
            }
        }
        n2 = -1;
        return n2;
    }

    @Override
    public int getSectionForPosition(final int n) {
        int charAt;
        if (this.items.get(n) != null) {
            if (this.items.size() > 0) {
                if (((CityItem) this.items.get(n)).firstLetter.length() > 0) {
                    charAt = ((CityItem) this.items.get(n)).firstLetter.charAt(0);
                } else {
                    charAt = -1;
                }
            } else {
                charAt = -1;
            }
        } else {
            charAt = -1;
        }
        return charAt;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        BankCardHolder tag;
        if (inflate == null) {
            inflate = this.activity.getLayoutInflater().inflate(R.layout.item_letter_contact, viewGroup, false);
            tag = new BankCardHolder(this, inflate);
            inflate.setTag((Object) tag);
        } else {
            tag = (BankCardHolder) inflate.getTag();
        }
        final CityItem cityItem = (CityItem) this.items.get(n);
        tag.titleView.setText((CharSequence) cityItem.description);
        // show the letter header only on the first item of each section
        if (n == this.getPositionForSection(this.getSectionForPosition(n))) {
            tag.subtitleView.setVisibility(View.VISIBLE);
            tag.subtitleView.setText((CharSequence) cityItem.firstLetter);
        } else {
            tag.subtitleView.setVisibility(View.GONE);
        }
        return inflate;
    }
}
