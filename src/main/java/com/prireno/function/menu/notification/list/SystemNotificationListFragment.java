/*
 * Shows the user's notification messages in a paged pull-to-refresh list and handles the push
 * notification that opened it. loadMessages posts a page request whose MsgRecordCallback fills
 * messages and pageCount, canLoad keeps page requests from overlapping, and the refresh and
 * load-more runnables reset or advance pageNo. Row taps and push extras both store the message's
 * extend, msgId, fromFriend and projectId in shared fields, mark it read and open a dialog. For
 * invitations, dismissDialog and closeDialog send the refusal or acceptance using those fields,
 * and AcceptCallback reports the result. The views are set up in onActivityCreated, before
 * onResume issues the first load.
 */
package com.prireno.function.menu.notification.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.quasavex.frame.BaseFragment;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.ProjectNoPassActivity;
import com.prireno.common.model.adapter.ToggleListAdapter;
import com.prireno.common.utils.DownloadCallback;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.common.view.component.zlist.widget.OnListLoadListener;
import com.prireno.common.view.component.zlist.widget.ZListView;
import com.prireno.function.menu.notification.NotifactionChilderDetails;
import com.prireno.function.menu.personinfo.PersonInfoAct;
import com.prireno.function.menu.personinfo.TeamLeaderPersonInfoAct;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
public class SystemNotificationListFragment extends BaseFragment implements
        DownloadCallback, OnListLoadListener {

    /**
     * Displays messages; MsgRecordCallback hands it the whole list after every page.
     */
    ToggleListAdapter adapter;

    ZListView listView;
    TextView emptyView;
    /**
     * Stays true until a list response has been applied. onResume loads only while it is set, and
     * MsgRecordCallback clears messages while it is set.
     */
    boolean needRefresh;
    private View rootView;


    /**
     * Raw extend text of the last tapped or pushed message, passed unchanged to acceptInvite.
     */
    String extend = "";
    /** 当前消息ID*/
    int msgId = 0;

    /**
     * Set by a row tap and cleared in hideDialog.
     */
    boolean itemClicked;

    Intent intent;
    private Bundle arguments;

    /**
     * Untyped list of MessageItem objects, shared with the adapter and every callback; readers
     * cast each element to MessageItem.
     */
    List messages = new ArrayList();
    // 每页条数
    int pageSize;
    // 页数
    int pageNo;
    // 资源的总数
    int total;
    // 总页数
    int pageCount;
    /**
     * False while a page request is outstanding. RefreshHandler sets it back to true on both
     * success and failure, and SystemLoadMoreRunnable will not start a page while it is false.
     */
    boolean canLoad;

    /**
     * 是否是好友去邀请加入项目
     */
    String fromFriend = "0";

    /** 项目id */
    int projectId;
    //是否同意,false:拒绝;true:同意
    boolean isAgree;
    /** 个人认证状态 */
    private int checkState = 3;
    /** 项目认证状态 */
    private int orgCheckState = 3;
    private final int startPage = 1;
    /**
     * A checkState of 0 is routed the same way as 3 in onPasswordEntered.
     */
    private final int noneState = 0;


    /**
     * Starts at page 1 with 10 items per page. The no-argument Handler constructor binds
     * RefreshHandler to the Looper of the thread that constructs the fragment.
     */
    public SystemNotificationListFragment() {
        pageNo = 1;
        pageSize = 10;
        handler = new RefreshHandler(this);
    }

    /**
     * 加载通知消息
     *
     * @param pageno   页号
     * @param pageSize 页大小
     */
    void loadMessages(final int pageno, final int pageSize) {
        // Cleared before the request so load more cannot start another page until RefreshHandler
        // restores it.
        canLoad = false;
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("userid", AppUtils.getApp().getMemberId());
        params.addParam("msgMark", 1);
        params.addParam("pageNo", pageno);
        params.addParam("pageSize", pageSize);
        // The page number also becomes MsgRecordCallback's reloadMode, so a page 1 request
        // replaces the list and later pages append to it.
        HttpHelper
                .post("front/superworker/SwMsgRecordAPI/getMsgRecord.do",
                        new MsgRecordCallback(this, getActivity(),
                                pageno), params);
    }

    /**
     * 同意或拒绝加入项目
     */
    void acceptInvite(String sign, String extend, int msgID, String formFriend) {
        // sign is "0" to refuse and "1" to accept. proid is the app's current project, while the
        // message's own values travel in extend and fromfriend.
        ApiRequestParams requestParams = new ApiRequestParams();
        requestParams.addParam("userid", AppUtils.getApp().getMemberId());
        requestParams.addParam("proid", AppUtils.getApp().getProjectId());
        //同意加入标识：0:不同意，1:同意加入
        requestParams.addParam("acceptsign", sign);
        requestParams.addParam("extend", extend);
        requestParams.addParam("msgid", msgID);
        requestParams.addParam("fromfriend", formFriend);
        HttpHelper.post("front/superworker/SwAddProjectAPI/acceptInfo.do",
                new AcceptCallback(this, activity), requestParams);
    }

    /**
     * 已读跟新
     */
    void markRead(int id) {
        // On success ReadMarkCallback resets pageNo to 1 and reloads, so marking a message read
        // refreshes the first page.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("msgid", id);
        HttpHelper
                .post("front/superworker/SwMsgRecordAPI/readPushMessage.do",
                        new ReadMarkCallback(this, getActivity()), params);
    }


    /**
     * Receives what 0 on failure and 1 on success from MsgRecordCallback; it is the RefreshHandler
     * created in the constructor.
     */
    Handler handler;

    @Override
    protected void dismissDialog() {
        // Refusal path: isAgree is cleared before acceptInvite so AcceptCallback reports a
        // refusal; extend, msgId and fromFriend must already hold the chosen message.
        super.dismissDialog();
        isAgree = false;
        acceptInvite("0", extend, msgId, fromFriend);
    }

    /**
     * 成员头像
     */
    @Override
    public void onPasswordEntered(String url) {
        // Reached only through the PasswordDialog callback set in the CHECKUSERINFO and
        // CHECKUSERPROINFO branches. A personal state of 0 or 3 opens PersonInfoAct for WORKER and
        // FOREMAN and TeamLeaderPersonInfoAct for other user types. Otherwise, only a project
        // state of 3 for other user types opens TeamLeaderPersonInfoAct; for example, checkState 1
        // with orgCheckState 3 does nothing for a WORKER.
        if (checkState == noneState || checkState == 3) {
            //工长或农民工直接进入头像，否则进入包工头头像
            if (AppUtils.getApp().getUserType().equals("WORKER") || AppUtils.getApp().getUserType().equals("FOREMAN")) {
                navigateTo(PersonInfoAct.class);
            } else {
                navigateTo(TeamLeaderPersonInfoAct.class);
            }
        } else if (orgCheckState == 3 && !AppUtils.getApp().getUserType().equals("WORKER")
                && !AppUtils.getApp().getUserType().equals("FOREMAN")) {
            navigateTo(TeamLeaderPersonInfoAct.class);
        }
    }


    @Override
    protected void closeDialog() {
        // Acceptance path: isAgree is set first so AcceptCallback flags the sign-state reload and
        // stores projectId.
        super.closeDialog();
        isAgree = true;
        acceptInvite("1", extend, msgId, fromFriend);
    }

    @Override
    protected void hideDialog() {
        super.hideDialog();
        // Only the tap flag is reset here; the answers themselves are sent by dismissDialog and
        // closeDialog.
        if (itemClicked) {
            itemClicked = false;
        }
    }

    @Override
    public void onRefresh() {//刷新
        // The empty view stays hidden during the delay, and MsgRecordCallback shows it again if
        // the list comes back empty.
        emptyView.setVisibility(View.GONE);
        listView.postDelayed(new SystemRefreshRunnable(this), 1000);
    }

    @Override
    public void onLoadMore() {
        // The one-second delay applies to both refresh and load more before their runnables change
        // pageNo.
        listView.postDelayed(new SystemLoadMoreRunnable(this), 1000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Push-service notifications in the tray are cleared each time the list's activity is
        // created.
        JPushInterface.clearAllNotifications(AppUtils.getApp());
        // needRefresh makes the following onResume load page 1 and replace any kept messages;
        // canLoad lets the first load more proceed.
        needRefresh = true;
        canLoad = true;
        itemClicked = false;
        emptyView = (TextView) findView(rootView, R.id.tv_empty);
        listView = (ZListView) findView(rootView, R.id.lv_messages);
        listView.setLoadMoreEnabled(true);
        listView.setRefreshEnabled(true);
        listView.setOnListLoadListener(this);
        adapter = new ToggleListAdapter(getActivity(), messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SystemItemClickListener(this));
        listView.setOnLongClickListener(new SystemItemLongClickListener(this));

        // Push extras arrive as arguments. onStop clears this same Bundle, so a later
        // onActivityCreated finds no extra and returns before replaying the push.
        arguments = getArguments();
        if (arguments != null) {
            String content = arguments.getString(JPushInterface.EXTRA_ALERT);
            String extraStr = arguments.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.log("extra===UnreadFragment==" + extraStr);
            String pushType = "";
            try {
                // With no extra JSON the method returns here, so no read mark or dialog follows.
                if (TextUtils.isEmpty(extraStr)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(extraStr);
                if (jsonObject.has("push_type"))
                    pushType = jsonObject.getString("push_type");
                if (jsonObject.has("extend")) {
                    extend = jsonObject.getString("extend");
                    // extend is kept raw for acceptInvite, while a copy without backslashes is
                    // parsed for fromfriend, the message id and proid.
                    String extendJson = extend.replace("\\", "");//去掉斜杠
                    JSONObject extendObject = new JSONObject(extendJson);
                    if (extendObject.has("fromfriend"))
                        fromFriend = extendObject.getString("fromfriend");

                    if (extendObject.has("id")) {
                        // Here the message id comes from extend's id key, whereas a row tap takes
                        // MessageItem.id.
                        msgId = extendObject.getInt("id");
                    }
                    if (extendObject.has("proid")) {
                        projectId = Integer.parseInt(extendObject.getString("proid"));
                    }
                }
                if (jsonObject.has("ischeck")) {
                    checkState = jsonObject.getInt("ischeck");
                    LogUtils.log("ischeck===" + checkState);
                    // The pushed check states also update the app's stored user info, not only
                    // this fragment.
                    AppUtils.getApp().getUserInfo().setIsCheck(checkState);
                }
                if (jsonObject.has("isorgcheck")) {
                    orgCheckState = jsonObject.getInt("isorgcheck");
                    LogUtils.log("isorgcheck===" + orgCheckState);
                    AppUtils.getApp().getUserInfo().setIsOrgCheck(orgCheckState);
                }

                LogUtils.log("content===" + content);
                LogUtils.log("push_type===" + pushType);
                LogUtils.log("extend===" + extend);
                LogUtils.log("id=点击通知的id==" + msgId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            markRead(msgId);

            // Invitation types get two buttons, INFORM passes the whole argument Bundle to the
            // detail screen, the two check types use PasswordDialog, and all other types,
            // including an empty one, show the content without buttons.
            if ("SELFINFO".equals(pushType) || "SIGN".equals(pushType)) {
                showDialog(content, "", "");//弹出对话框
            } else if ("ADDPROMEMBER".equals(pushType) || "INVITATIIONINFO".equals(pushType)) {
                //加入班组  同意加入项目
                showDialog(content, resources.getString(R.string.no_agreement), resources.getString(R.string.accept_join2));
            } else if ("UPDATEMEMBER".equals(pushType) || "WORKSTATE".equals(pushType) ||
                    "MEMBERMANAGER".equals(pushType) || "PHONERECHARGE".equals(pushType) || "PLATTRANSACCRECORD".equals(pushType) ||
                    "PLATWITHDRAW".equals(pushType) ||
                    "PLATFORMRECHARE".equals(pushType) || "MAKEDALIYFEE".equals(pushType) || "SERMAKEDALIYFEE".equals(pushType)
                    || "DALIYFEEPREPAID".equals(pushType) || "REFUND".equals(pushType)) {
                showDialog(content, "", "");
            } else if ("INFORM".equals(pushType)) {
                //公告
                intent = new Intent(activity, NotifactionChilderDetails.class);
                intent.putExtra("bundle", arguments);
                startActivity(intent);
            } else if ("CHECKUSERINFO".equals(pushType)) {
                //个人认证
                if (checkState == 1 || checkState == 2) {
                    new PasswordDialog(getActivity()).show(checkState, content,
                            "", "");
                } else {
                    PasswordDialog dialog = new PasswordDialog(getActivity());
                    dialog.setCallback(this);
                    dialog.show(checkState, content, resources.getString(R.string.cancel), "完善");
                }
            } else if ("CHECKUSERPROINFO".equals(pushType)) {
                //项目认证
                if (orgCheckState == 1 || orgCheckState == 2) {
                    // Project state 1 or 2 only informs, and state 0 opens ProjectNoPassActivity
                    // without a dialog. Any other state offers cancel and create buttons with the
                    // onPasswordEntered callback.
                    new PasswordDialog(getActivity()).show(orgCheckState, content,
                            "", "");
                } else if (orgCheckState == 0) {
                    //项目审核不通过
                    navigateTo(ProjectNoPassActivity.class);
                } else {
                    PasswordDialog dialog = new PasswordDialog(getActivity());
                    dialog.setCallback(this);
                    dialog.show(orgCheckState, content, "取消", "新建");
                }
            } else {
                showDialog(content, "", "");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and reused whenever the fragment's view is recreated. It is
        // first detached from its previous parent, because a View that already has a parent cannot
        // be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_unread_msgs,
                    container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only until the first list response is applied; after that, returning to the
        // fragment keeps the list already shown.
        if (needRefresh) loadMessages(pageNo, pageSize);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (arguments != null) {
            arguments.clear();
        }
    }

}
