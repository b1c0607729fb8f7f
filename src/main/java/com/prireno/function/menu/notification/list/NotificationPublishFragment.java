/*
 * Lets the user write a notification title and content, then publish it. Once both fields are
 * non-empty, the send button either opens NotifactionSelectAct with title, content and publisher
 * in a bundle (select radio checked) or posts a push for the project with an empty useridList. The
 * publisher defaults to the user's real name. PublishCallback shows the result in a dialog;
 * dismissDialog then clears the inputs and closeDialog finishes the host activity.
 */
package com.prireno.function.menu.notification.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quasavex.frame.BaseFragment;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.DateUtils;
import com.prireno.function.menu.notification.NotifactionSelectAct;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

public class NotificationPublishFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private EditText titleInput;
    private EditText contentInput;
    private TextView publisherView;
    private TextView dateView;
    private Button sendButton;

    private void sendPush(String inputtitle, String inputcontent) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("title", inputtitle);   //推送标题
        params.addParam("textContext", inputcontent); //推送内容

        // 添加人名字
        String publisher = TextUtils.isEmpty(publisherView.getText().toString().trim()) ?
                AppUtils.getApp().getUserInfo().realName : publisherView.getText().toString().trim();
        params.addParam("publishers", publisher);        // 推送发起人名字

        params.addParam("proid", AppUtils.getApp().getProjectId());        //项目id
        // Left empty on this path, which send uses when the select radio is not checked.
        params.addParam("useridList", "");     // 多用户推送传的用户id集合

        // The reply is handled by PublishCallback, which shows the result through this fragment's
        // dialog.
        HttpHelper.post("front/superworker/SwMsgRecordAPI/sendPushMessageByUserid.do", new PublishCallback(this, activity),
                params);
    }

    private RadioButton selectRadio;
    private View extraView;
    private LinearLayout receiverLayout;

    /**
     * Only the send button is wired here, and this runs after the views are bound.
     */
    private void bindListeners() {
        sendButton.setOnClickListener(this);
    }

    @Override
    protected void dismissDialog() {
        super.dismissDialog();
        // Clearing both inputs after the dialog is dismissed leaves the form ready for a new
        // notice.
        titleInput.setText("");
        contentInput.setText("");
    }

    @Override
    protected void closeDialog() {
        super.closeDialog();
        // Closing the dialog ends the host activity.
        activity.finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are bound here, so onClick and sendPush rely on onActivityCreated having run.
        titleInput = (EditText) findView(this.rootView, R.id.title_edtxt);
        contentInput = (EditText) findView(this.rootView, R.id.content_edtxt);
        publisherView = (TextView) findView(this.rootView, R.id.publisher_text_view);
        dateView = (TextView) findView(this.rootView, R.id.create_date_text_view);
        sendButton = (Button) findView(this.rootView, R.id.send_btn);
        selectRadio = (RadioButton) findView(this.rootView, R.id.select_btn);
        extraView = (View) findView(this.rootView, R.id.divide_bar_view2);
        receiverLayout = (LinearLayout) findView(this.rootView, R.id.receiver_layout);

        // A FOREMAN sees only the publisher. Other user types also get the divider and the
        // receiver section.
        if (AppUtils.getApp().getUserType().equals("FOREMAN")) {
            publisherView.setText(AppUtils.getApp().getUserInfo().realName);
        } else {
            extraView.setVisibility(View.VISIBLE);
            receiverLayout.setVisibility(View.VISIBLE);
            // Both branches of the ternary give realName, so the publisher shows the user's real
            // name either way.
            publisherView.setText(TextUtils.isEmpty(AppUtils.getApp().getUserInfo().realName) ? AppUtils.getApp().getUserInfo().realName :
                    AppUtils.getApp().getUserInfo().realName);
        }

        // The date is only displayed and is not sent with the push.
        dateView.setText(DateUtils.formatNow("yyyy年MM月dd日 HH:mm"));

        bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:     // 发布
                String inputtitle = titleInput.getText().toString().trim();
                String inputcontent = contentInput.getText().toString().trim();

                // The title is checked before the content, so only the first empty field is
                // reported.
                if (TextUtils.isEmpty(inputtitle)) { // 通知标题
                    showToast("亲," + "通知标题不能为空哦？");
                } else if (TextUtils.isEmpty(inputcontent)) {
                    showToast("");
                } else {
                    if (selectRadio.isChecked()) {   // 选择群发
                        // The bundle keys match the request parameter names used in sendPush.
                        Bundle args = new Bundle();
                        args.putString("title", inputtitle);
                        args.putString("textContext", inputcontent);
                        // 添加人名字
                        String publisher = TextUtils.isEmpty(publisherView.getText().toString().trim()) ?
                                AppUtils.getApp().getUserInfo().realName : publisherView.getText().toString().trim();
                        args.putString("publishers",  publisher);        // 推送发起人名字

                        navigateToWithExtra(NotifactionSelectAct.class, "bundle", args);
                    } else {     // 群发所有人
                        sendPush(inputtitle, inputcontent);
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same view-reuse and detach pattern as onCreateView in NotificationListFragment.
        if (this.rootView == null)
            this.rootView = inflater.inflate(R.layout.fragment_notification2, container, false);

        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null)
            parent.removeView(this.rootView);
        return this.rootView;
    }
}
