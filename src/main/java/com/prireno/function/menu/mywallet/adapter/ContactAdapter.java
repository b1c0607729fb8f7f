package com.prireno.function.menu.mywallet.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.quasavex.frame.adapter.ItemListAdapter;
import com.prireno.R;
import com.prireno.common.model.entity.WorkerInfo;

import java.util.List;

public class ContactAdapter extends ItemListAdapter implements SectionIndexer {
    private Activity activity;
    private List items;

    public ContactAdapter(final Activity activity, final List items) {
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
            if (((WorkerInfo) this.items.get(n2)).extra.toUpperCase().charAt(0) == n) {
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
                if (((WorkerInfo) this.items.get(n)).extra.length() > 0) {
                    charAt = ((WorkerInfo) this.items.get(n)).extra.charAt(0);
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
        ContactHolder tag;
        if (inflate == null) {
            inflate = this.activity.getLayoutInflater().inflate(R.layout.item_letter_contact, viewGroup, false);
            tag = new ContactHolder(this, inflate);
            inflate.setTag((Object) tag);
        } else {
            tag = (ContactHolder) inflate.getTag();
        }
        final WorkerInfo entity = (WorkerInfo) this.items.get(n);
        tag.nameView.setText((CharSequence) entity.realName);
        tag.phoneView.setText((CharSequence) entity.cellphone);
        // show the letter header only on the first item of each section
        if (n == this.getPositionForSection(this.getSectionForPosition(n))) {
            tag.letterView.setVisibility(View.VISIBLE);
            tag.letterView.setText((CharSequence) entity.extra);
        } else {
            tag.letterView.setVisibility(View.GONE);
        }
        return inflate;
    }
}
