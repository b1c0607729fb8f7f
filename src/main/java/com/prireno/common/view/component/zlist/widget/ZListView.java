/*
 * Extends ListView with a text header for pull-to-refresh and a text footer for loading more, both
 * added as non-selectable rows. Touch handling records where a downward drag began while the top
 * row was visible; releasing past pullDistance sets refreshing and calls onRefresh. The footer
 * loads either when tapped or when scrolling stops with the last row visible. The refreshing and
 * loading flags block new requests until stopRefresh or stopLoadMore resets them, and onDataLoaded
 * decides through hasMore whether the footer may show.
 */
package com.prireno.common.view.component.zlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A list with a refresh header (pull down at the top, then release) and a load-more footer (tap it,
 * or scroll to the end). The header is the list's first row, so item positions start at 1. The
 * listener is told once per pull or load until stopRefresh / stopLoadMore is called.
 */
public class ZListView extends ListView implements AbsListView.OnScrollListener {

    private TextView headerText;
    private TextView footerText;
    private OnListLoadListener listener;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private boolean loading;
    private boolean hasMore;
    /**
     * -1 means no drag start at the top has been recorded.
     */
    private float downY = -1;
    /**
     * 60dp in pixels: at density 2.0 this is 120px, and a quarter of it, 30px, both reveals the
     * header and pads the texts.
     */
    private int pullDistance;

    public ZListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        // pullDistance has to be set first, because createText derives the padding from it.
        headerText = createText(context);
        footerText = createText(context);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout header = new LinearLayout(context);
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Passing false makes the wrapper rows non-selectable; they still count in getCount, which
        // onScrollStateChanged relies on.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    private TextView createText(Context context) {
        TextView text = new TextView(context);
        int padding = pullDistance / 4;
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(View.GONE);
        return text;
    }

    public void setOnListLoadListener(OnListLoadListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateFooter();
    }

    /**
     * The footer is offered only when the shown items reach minCount, that is when a further page
     * may exist.
     */
    public void onDataLoaded(List items, int minCount) {
        // With minCount 10, a page of 10 items keeps the footer, while 9 items or a null list hide
        // it.
        hasMore = items != null && items.size() >= minCount;
        updateFooter();
    }

    public void stopRefresh() {
        refreshing = false;
        headerText.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    private void updateFooter() {
        footerText.setText(loading ? "正在加载..." : "查看更多");
        // The footer stays visible while a load is running even if hasMore has turned false, so
        // the loading text remains until stopLoadMore.
        footerText.setVisibility(loadMoreEnabled && (hasMore || loading) ? View.VISIBLE : View.GONE);
    }

    private void startLoadMore() {
        // Refusing while a refresh runs keeps a refresh and a load from running together.
        if (loadMoreEnabled && hasMore && !loading && !refreshing) {
            loading = true;
            updateFooter();
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing, touches are not tracked, so a second pull cannot fire; the event still
        // reaches ListView below.
        if (refreshEnabled && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A drag is tracked only if it starts while position 0, the header row, is
                    // visible.
                    downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A list that reaches the top in the middle of a gesture starts tracking from
                    // that point.
                    if (downY < 0 && getFirstVisiblePosition() == 0) {
                        downY = ev.getY();
                    }
                    // With pullDistance at 120px, a 40px drag shows "下拉刷新" and a 130px drag shows
                    // "松开刷新".
                    if (downY >= 0 && ev.getY() - downY > pullDistance / 4) {
                        headerText.setVisibility(View.VISIBLE);
                        headerText.setText(ev.getY() - downY > pullDistance ? "松开刷新" : "下拉刷新");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only an ACTION_UP past pullDistance refreshes; a cancel or a shorter release
                    // hides the header again.
                    if (downY >= 0 && ev.getY() - downY > pullDistance && ev.getAction() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        headerText.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        headerText.setVisibility(View.GONE);
                    }
                    downY = -1;
                    break;
            }
        }
        // Always passed on to ListView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Because getCount includes the header and footer rows, this matches when the footer row
        // is the last visible position.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
