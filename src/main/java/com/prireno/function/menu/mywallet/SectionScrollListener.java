/*
 * Scrolls the contact list to the first contact whose section letter matches the first character
 * of the query result; if no contact matches, getPositionForSection returns -1 and the list stays
 * where it is.
 */
package com.prireno.function.menu.mywallet;

import com.prireno.common.view.component.fastquery.QueryListener;

class SectionScrollListener implements QueryListener {
    final TransferContactListAct activity;

    SectionScrollListener(final TransferContactListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryResult(final String s) {
        // charAt(0) is read without a length check, so the query string must not be empty.
        final int positionForSection = this.activity.contactAdapter.getPositionForSection(s.charAt(0));
        if (positionForSection != -1) {
            this.activity.contactListView.setSelection(positionForSection);
        }
    }
}
