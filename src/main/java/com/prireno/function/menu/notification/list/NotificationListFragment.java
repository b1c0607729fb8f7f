/*
 * Shows a paged notification list fetched from the server, with pull-to-refresh, load-more, a
 * multi-select delete mode and dialogs for answering project invitations. The listener, runnable,
 * handler and callback classes in this package read and write its package-private fields directly,
 * including pageNo, messages, editMode and the pending flags. The outcome of a dialog goes through
 * closeDialog or dismissDialog, and what each one does depends on which pending flag the last
 * listener set. Views are bound in onActivityCreated, so loading and selection methods rely on it
 * having run.
 */
package com.prireno.function.menu.notification.list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.BaseFragment;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.model.adapter.ToggleListAdapter;
import com.prireno.common.model.entity.MessageItem;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.view.component.zlist.widget.OnListLoadListener;
import com.prireno.common.view.component.zlist.widget.ZListView;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationListFragment extends BaseFragment implements android.view.View.OnClickListener, OnListLoadListener {
    private View rootView;

    ZListView listView;
    TextView emptyView;
    ToggleListAdapter adapter;
    /**
     * Holds MessageItem objects and is shared with the adapter, which is built on it and refreshed
     * with it through setItems.
     */
    List messages = new ArrayList();
    Intent detailIntent;

    int totalCount;
    int pageCount;
    String selectedIds = "";
    /**
     * False while a list request is in flight. NotificationHandler sets it back to true, and
     * LoadMoreRunnable checks it before fetching.
     */
    boolean loadFinished;
    /**
     * When true, onResume reloads the list. It is set at creation and on a normal-mode row tap,
     * and cleared after each successful load.
     */
    public boolean loaded;

    public int pageNo = 1;
    public int pageSize = 10;
    int msgId = 0;
    String fromFriend = "";
    int projectId;
    String extendInfo = "";
    /**
     * Tells AcceptInfoCallback which answer was sent. closeDialog sets it to true and
     * dismissDialog sets it to false.
     */
    boolean accepting;
    /**
     * At most one of acceptPending and batchSendPending is set at a time, because each listener
     * calls resetPendingFlags before setting its own flag.
     */
    public boolean acceptPending;
    public boolean batchSendPending;
    public LinearLayout selectBar;
    public TextView selectAllView;
    public TextView countView;

    /**
     * 1 means normal taps. The select-all button sets 2, which puts rows into toggle-selection
     * mode.
     */
    int editMode = 1;
    public boolean allSelected;
    private int selectedCount = 0;

    Handler handler = new NotificationHandler(this);

    /**
     * The reply goes to AcceptInfoCallback, which reads accepting to decide the follow-up. The
     * project id sent here comes from the app, not from the tapped message.
     */
    private void postAcceptInfo(String acceptsign, String extend, int msgid, String fromfriend) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("userid", AppUtils.getApp().getMemberId());  // 用户ID
        params.addParam("proid", AppUtils.getApp().getProjectId());    // 项目id
        params.addParam("acceptsign", acceptsign);
        params.addParam("extend", extend);          //打包的参数
        params.addParam("msgid", msgid);        // 消息id
        params.addParam("fromfriend", fromfriend);     //是否需要添加好友关系

        HttpHelper.post("front/superworker/SwAddProjectAPI/acceptInfo.do", new AcceptInfoCallback(this, activity),
                params);
    }

    final void resetPendingFlags() {
        batchSendPending = false;
        acceptPending = false;
    }

    @Override
    protected void dismissDialog() {
        super.dismissDialog();
        // Only the invitation flag acts here; a staged delete is not sent on dismiss.
        if (acceptPending) {
            accepting = false;
            postAcceptInfo("", extendInfo, msgId, fromFriend);
        }
    }

    // 加载消息数据
    public void loadMessages(int pageNo, int pageSize) {
        LogUtils.log("pageNo===" + pageNo);
        // Blocks load-more until the handler receives this request's completion code.
        loadFinished = false;

        ApiRequestParams params = new ApiRequestParams();
        params.addParam("userid", AppUtils.getApp().getMemberId());  // 用户Id
        params.addParam("msgMark", 0);        // 是否已读标识：0/1
        params.addParam("pageNo", pageNo);        // 页号
        params.addParam("pageSize", pageSize);    // 页大小

        // The callback carries pageNo so that page 1 replaces the list instead of appending to it.
        HttpHelper.post("front/superworker/SwMsgRecordAPI/getMsgRecord.do", new MessageListCallback(this, getActivity(), pageNo),
                params);
    }

    public void setSelectMode(boolean needSelect, int mode) {

        if (selectBar.getVisibility() == View.GONE)
            selectBar.setVisibility(View.VISIBLE);

        editMode = mode;

        adapter.setMode(editMode);
        // Every row takes the same selected value, so this selects all rows or none.
        for (int i = 0; i < messages.size(); i++) {
            ((MessageItem) messages.get(i)).selected = needSelect;
        }
        adapter.setItems(messages);
    }

    // 关闭数据通知框
    @Override
    protected void closeDialog() {
        super.closeDialog();
        // A staged delete is checked first. The ids set by the long press go to the host activity;
        // otherwise an invitation is accepted.
        if (batchSendPending) {
            ((NotifactionMainAct) activity).deleteRecords(selectedIds);
        } else if (acceptPending) {
            accepting = true;
            postAcceptInfo("", extendInfo, msgId, fromFriend);
        }
    }

    // 退出编辑状态
    public void exitSelectMode(boolean needSelect, int mode) {
        ((NotifactionMainAct) activity).bottomBar.setVisibility(View.VISIBLE);
        ((NotifactionMainAct) activity).titleBar.setRightText("");

        // Hides the selection bar and returns to the given mode. Every row is deselected whatever
        // needSelect is.
        if (selectBar.getVisibility() == View.VISIBLE)
            selectBar.setVisibility(View.GONE);

        editMode = mode;

        adapter.setMode(editMode);

        for (int i = 0; i < messages.size(); i++) {
            ((MessageItem) messages.get(i)).selected = false;
        }
        adapter.setItems(messages);
    }

    //隐藏数据通知框
    @Override
    protected void hideDialog() {
        super.hideDialog();
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        emptyView.setVisibility(View.GONE);
        // The empty view is hidden while RefreshRunnable waits one second to reload.
        listView.postDelayed(new RefreshRunnable(this), 1000L);
    }

    // 上拉加载
    @Override
    public void onLoadMore() {
        listView.postDelayed(new LoadMoreRunnable(this), 1000L);
    }

    /**
     * Counts the selected rows and shows the count view in gray when none are selected.
     */
    public void updateSelectedCount() {
        selectedCount = 0;
        for (int i = 0; i < messages.size(); i++) {
            if (((MessageItem) messages.get(i)).selected) {
                selectedCount++;
            }
        }

        if (selectedCount == 0) {
            countView.setText("");
            countView.setTextColor(resources.getColor(R.color.gray_main));
        } else {
            countView.setText("" + selectedCount + ")");
            countView.setTextColor(Color.parseColor(""));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both flags start true, so the first onResume loads page 1 and load-more is allowed.
        loaded = true;
        loadFinished = true;
        selectBar = (LinearLayout) rootView.findViewById(R.id.two_items_bar_layout);
        if (selectBar.getVisibility() == View.VISIBLE)
            selectBar.setVisibility(View.GONE);
        selectAllView = (TextView) rootView.findViewById(R.id.select_all_btn);
        selectAllView.setOnClickListener(this);
        countView = (TextView) rootView.findViewById(R.id.delete_btn);
        countView.setOnClickListener(this);

        emptyView = (TextView) rootView.findViewById(R.id.e_view);

        listView = (ZListView) rootView.findViewById(R.id.list);

        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        listView.setLoadMoreEnabled(true);
        listView.setRefreshEnabled(true);
        listView.setOnListLoadListener(this);

        // The adapter is built on the same messages list that the callbacks fill.
        adapter = new ToggleListAdapter(getActivity(), messages);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all_btn:
                // Toggles between selecting all rows and selecting none. Both branches switch
                // editMode to 2.
                if (!(allSelected)) {
                    editMode = 2;
                    setSelectMode(true, editMode);
                    selectAllView.setText("");
                    allSelected = true;
                } else {
                    editMode = 2;
                    setSelectMode(false, editMode);
                    selectAllView.setText("");
                    allSelected = false;
                }

                updateSelectedCount();
                break;
            case R.id.delete_btn:
                selectedIds = "";
                // Builds a comma-separated list of ids. For ids 4 and 9 it builds "4,9,", and the
                // trailing comma is cut to give "4,9".
                StringBuffer str = new StringBuffer();
                for (int i = 0; i < messages.size(); i++) {
                    if (((MessageItem) messages.get(i)).selected) {
                        str.append(((MessageItem) messages.get(i)).id).append(",");
                    }
                }
                selectedIds = str.toString().trim();
                if (TextUtils.isEmpty(selectedIds)) {
                    selectedIds = "";
                } else {
                    selectedIds = selectedIds.substring(0, str.toString().length() - 1);
                }
                if (TextUtils.isEmpty(selectedIds)) {
                    showToast("未选中任何信息");
                } else {
                    ((NotifactionMainAct) activity).deleteRecords(selectedIds);
                    // After the delete request the fragment goes back to normal mode 1.
                    exitSelectMode(true, 1);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused, and it is detached from any previous parent because a view
        // can belong to only one parent.
        if (this.rootView == null)
            this.rootView = inflater.inflate(R.layout.fragment_notification, container, false);

        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null)
            parent.removeView(this.rootView);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the current page only when loaded is set.
        if (loaded) loadMessages(pageNo, pageSize);
    }
}
