/*
 * Container that, once inflated, walks its whole child tree and registers every KTabItem by view
 * id. It gives each tab the bar's three background ids and routes the tab's clicks to itself. A
 * click on a KToggleItem moves the single selection: the old tab is redrawn unselected and the new
 * one selected. Clicks on other registered tabs leave the selection alone. After each click on a
 * registered tab both listeners are notified, except for a repeat click on the already selected
 * toggle.
 */
package com.quasavex.controls.ktab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prireno.R;

import java.util.HashMap;

public class KTabBar extends LinearLayout implements View.OnClickListener {
    // Paddings and margins of the tab items.
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    // Background configurations for TabItem.
    private int firstBackgroundId;
    private int secondBackgroundId;
    private int thirdBackgroundId;

    /**
     * Keyed by view id. When two tabs share an id, the later one registered replaces the earlier,
     * and a click on either resolves to the later tab object.
     */
    private HashMap tabItems;
    /**
     * Only ever set to a KToggleItem; stays null until the first toggle click.
     */
    private KTabItem selectedTab;

    private OnTabClickListener clickListener;
    private OnTabIdSelectedListener selectedListener;

    public KTabBar(Context context, AttributeSet set) {
        super(context, set);
        initAttributes(context, set);
    }

    private void initAttributes(Context context, AttributeSet set) {
        selectedTab = null;
        tabItems = new HashMap();

        // Values come from the KTab styleable, with kTabStyle as the default style attribute, so
        // theme values apply where the layout gives none.
        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.KTab, R.attr.kTabStyle, 0);
        // The dimension at index 12 is the default for all four paddings, and a per-side value
        // overrides it. E.g. a shared 8px with only one side set to 4px gives 4 on that side and 8
        // on the other three.
        int padding = typedArray.getDimensionPixelSize(12, 0);
        leftPadding = typedArray.getDimensionPixelSize(8, padding);
        topPadding = typedArray.getDimensionPixelSize(9, padding);
        rightPadding = typedArray.getDimensionPixelSize(10, padding);
        bottomPadding = typedArray.getDimensionPixelSize(11, padding);

        // Margins follow the same pattern, with index 7 as the shared default.
        padding = typedArray.getDimensionPixelSize(7, 0);
        marginLeft = typedArray.getDimensionPixelSize(3, padding);
        marginTop = typedArray.getDimensionPixelSize(4, padding);
        marginRight = typedArray.getDimensionPixelSize(5, padding);
        marginBottom = typedArray.getDimensionPixelSize(6, padding);

        // Missing ids come back as 0, which KTabItem.setBackgroundIds treats as unset and fills
        // from the others.
        firstBackgroundId = typedArray.getResourceId(0, 0);
        secondBackgroundId = typedArray.getResourceId(1, 0);
        thirdBackgroundId = typedArray.getResourceId(2, 0);

        // All values are copied into fields before the TypedArray is recycled; it must not be read
        // afterwards.
        typedArray.recycle();
    }

    /**
     * Depth-first walk. A KTabItem is registered and its own children are not searched. Any other
     * ViewGroup is searched recursively, so tabs can sit inside nested layouts.
     */
    private void registerTabs(ViewGroup tabGroup) {
        int childCount = tabGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = tabGroup.getChildAt(i);

            if (child instanceof KTabItem) {
                KTabItem tab = (KTabItem) child;
                // Each tab gets the bar's ids, replacing its own. For a KToggleItem this ends in
                // updateState(false), so every toggle starts in its normal look.
                tab.setBackgroundIds(firstBackgroundId, secondBackgroundId, thirdBackgroundId);
                // Replaces any click listener set on the tab earlier.
                tab.setOnClickListener(this);

                // Save tab items.
                tabItems.put(tab.getId(), tab);
            } else if (child instanceof ViewGroup) {
                registerTabs((ViewGroup) child);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int tabId = view.getId();
        // Looking the tab up by id means only registered tabs react. A view whose id is not in the
        // map returns early and notifies nobody.
        KTabItem tab = (KTabItem) tabItems.get(tabId);

        if (tab == null)
            return;

        // Only toggle items take part in selection; button items pass straight to the listener
        // calls.
        if (KToggleItem.class.isInstance(tab)) {
            if (tab == selectedTab)
                return;

            if (selectedTab != null)
                selectedTab.updateState(false);

            selectedTab = tab;
            selectedTab.updateState(true);
        }

        // Notify all click event.
        if (clickListener != null)
            clickListener.onTabClick(view);

        // Notify the id of the clicked tab.
        if (selectedListener != null)
            selectedListener.onTabIdSelected(view.getId());
    }

    /**
     * One listener of each kind is kept. A new call replaces the old one, and null stops
     * notification.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        clickListener = listener;
    }

    public void setOnTabIdSelectedListener(OnTabIdSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * Registration waits for inflation so that all XML children exist. registerTabs runs only
     * here, so tabs added from code later are never registered.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Find children views of TabBar, and register them as tabs.
        registerTabs(this);
    }

}
