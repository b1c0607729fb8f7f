/*
 * List adapter for WorkerInfo contacts, showing name and phone with a letter header above the
 * first contact of each section. The section key is the first character of a contact's extra,
 * which ContactListCallback fills in before sorting and passing the list here.
 * getPositionForSection finds the first contact whose upper-cased extra starts with a given
 * character code. SectionScrollListener uses it to jump the list, and getView uses it to decide
 * where headers go. The list must be sorted by extra for each header to appear once.
 */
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
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getPositionForSection(final int section) {
        int index;
        for (index = 0; index < this.getCount(); ++index) {
            // Contacts with an empty extra are skipped, so they never start a section. Example:
            // for extras "", "B", "B", section 'B' (code 66) gives index 1.
            if (((WorkerInfo) this.items.get(index)).extra.length() > 0
                    && ((WorkerInfo) this.items.get(index)).extra.toUpperCase().charAt(0) == section) {
                return index;
            }
        }
        index = -1;
        return index;
    }

    @Override
    public int getSectionForPosition(final int position) {
        int section;
        if (this.items.get(position) != null) {
            if (this.items.size() > 0) {
                if (((WorkerInfo) this.items.get(position)).extra.length() > 0) {
                    // The raw character code of extra is the section; an empty extra gives -1,
                    // which no contact can match.
                    section = ((WorkerInfo) this.items.get(position)).extra.charAt(0);
                } else {
                    section = -1;
                }
            } else {
                section = -1;
            }
        } else {
            section = -1;
        }
        return section;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ContactHolder holder;
        // A row is inflated only when none is recycled; otherwise the holder stored in the view's
        // tag is reused.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.item_letter_contact, viewGroup, false);
            holder = new ContactHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (ContactHolder) view.getTag();
        }
        final WorkerInfo entity = (WorkerInfo) this.items.get(position);
        holder.nameView.setText(entity.realName);
        holder.phoneView.setText(entity.cellphone);
        // show the letter header only on the first item of each section
        if (position == this.getPositionForSection(this.getSectionForPosition(position))) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(entity.extra);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        return view;
    }
}
