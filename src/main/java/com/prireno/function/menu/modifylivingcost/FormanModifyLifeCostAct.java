/*
 * Screen where a foreman sets a new daily living-cost amount for selected workers of the current
 * project. onResume fetches the work-type dictionary and the worker list through WorkTypeCallback
 * and MemberListCallback, which fill this activity's lists and clear its needs flags. The search
 * box filters the shown groups locally. Tapping a worker toggles its hasHid selection. Submit
 * sends the ids of selected workers with the amount, and EditResultCallback reports the result and
 * reloads.
 */
package com.prireno.function.menu.modifylivingcost;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.LifeCostExpandableAdapter;
import com.prireno.common.model.entity.OptionItem;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.common.view.MyExpandListView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 生活费修改.
 */
public class FormanModifyLifeCostAct extends KActivity implements OnClickListener {

    private TextView typeSelectView;
    private TextView stateSelectView;
    private Button queryButton;
    private Button submitButton;
    EditText searchEdit;
    EditText amountEdit;

    /**
     * Public so MemberListCallback can expand its first group after a load.
     */
    public MyExpandListView expandList;

    /**
     * Public so MemberListCallback can push newly parsed groups into it.
     */
    public LifeCostExpandableAdapter adapter;// 适配器
    /**
     * Full server list of WorkerGroup items. The adapter may show only a search-filtered subset,
     * but submit always scans this whole list.
     */
    public List members = new ArrayList();

    /**
     * These two flags record which popup list is open, so onOtherItemSelected knows whether a
     * picked position is a state or a work type.
     */
    private boolean stateSelecting;
    private boolean typeSelecting;

    private List stateNames = new ArrayList();
    /**
     * typeNames holds the labels shown in the popup, and typeItems holds the matching OptionItem
     * at the same index. WorkTypeCallback fills both in step.
     */
    List typeNames = new ArrayList();
    List typeItems = new ArrayList();

    /**
     * An empty type means no work-type filter, matching the "全部" entry WorkTypeCallback puts
     * first.
     */
    private String selectedType = "";
    /**
     * Index into stateNames, sent as the project-state parameter. It starts at 1 until the user
     * picks a state.
     */
    private Integer selectedState = 1;

    /**
     * These flags stay true until the matching callback succeeds, so onResume retries any load
     * that has not yet worked.
     */
    boolean needsDictionaryLoad;
    boolean needsListLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foreman_modify_lifecost;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        needsDictionaryLoad = true;
        needsListLoad = true;

        SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.foreManmodifylivingcost));
        titleBar.setTrailingIconVisibility(View.GONE);
        titleBar.setBackListener(new OnFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });

        typeSelectView = (TextView) findView(R.id.worker_type);
        stateSelectView = (TextView) findView(R.id.proj_state);
        queryButton = (Button) findView(R.id.query);
        submitButton = (Button) findView(R.id.submit);

        searchEdit = (EditText) findView(R.id.search_edittext);
        amountEdit = (EditText) findView(R.id.amount_edittext);

        expandList = (MyExpandListView) findViewById(R.id.exlist);
        adapter = new LifeCostExpandableAdapter(this, members);
        expandList.setAdapter(adapter);
        // Returning false keeps the list's default expand and collapse behaviour on group taps.
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                    long id) {
                return false;
            }
        });

        // The state code sent to the server is the position picked in this array, so its order
        // fixes the codes.
        for (String state : resources.getStringArray(R.array.car_conllect_state)) {
            stateNames.add(state);
        }
    }

    @Override
    protected void onViewReady() {
        typeSelectView.setOnClickListener(this);
        stateSelectView.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A group is kept when its companyName or any worker's realName or cellphone
                // contains the trimmed text. For example, "138" keeps every group with a worker
                // whose cellphone contains "138". Blank text restores the full members list.
                String searchStr = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(searchStr)) {
                    List ls = new ArrayList();
                    for (final Iterator it = members.iterator(); it.hasNext();) {
                        WorkerGroup group = (WorkerGroup) it.next();

                        // A company match keeps the whole group without checking its workers.
                        if (group.companyName.contains(searchStr)) {
                            ls.add(group);
                            continue;
                        }
                        for (final Iterator obj = group.people.iterator(); obj.hasNext();) {
                            WorkerInfo info = (WorkerInfo) obj.next();
                            if (!group.companyName.contains(searchStr)
                                    && !info.realName.contains(searchStr)
                                    && !info.cellphone.contains(searchStr)) {
                                continue;
                            }
                            // The break adds the group once even when several of its workers
                            // match.
                            ls.add(group);
                            break;
                        }

                    }
                    adapter.setGroups(ls);
                } else {
                    adapter.setGroups(members);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This limits the amount to two decimals. For "12.345", the dot index 2 is less
                // than 6 − 3, so the last character is dropped, giving "12.34". A leading dot
                // (character 46) or a second dot, as in ".5" or "1.2.3", clears the field.
                String text = amountEdit.getText().toString().trim();
                if (text.contains(".")) {
                    int a = text.indexOf(".");
                    int b = text.lastIndexOf(".");
                    if ((text.charAt(0) != 46) && a == b) {
                        // 只有一个. 而且第一个字符不是'.'
                        if (a < text.length() - 3) {
                            showToastText("请精确到两位有效数字");
                            amountEdit.setText(text.substring(0, text.length() - 1));
                            // The cursor moves to the end of the shortened text.
                            amountEdit.setSelection(amountEdit.getText().toString().trim().length());
                        }
                    } else {
                        showToastText("格式有误");
                        amountEdit.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                Boolean flag = true;
                ImageView imageButton = (ImageView) v.findViewById(R.id.img_check);

                // This toggles the tapped worker's hasHid selection flag and swaps the check icon
                // to match.
                if (((WorkerInfo) ((WorkerGroup) adapter.groups.get(groupPosition)).people
                        .get(childPosition)).hasHid) {
                    ((WorkerInfo) ((WorkerGroup) adapter.groups.get(groupPosition)).people
                            .get(childPosition)).hasHid = false;
                    imageButton.setImageResource(R.drawable.sw_open_car_btn_unchecked_nor);
                } else {
                    ((WorkerInfo) ((WorkerGroup) adapter.groups.get(groupPosition)).people
                            .get(childPosition)).hasHid = true;
                    imageButton.setImageResource(R.drawable.sw_open_car_btn_check_pres);
                }

                // The group's own hasHid becomes true only when every worker in it is selected, so
                // unselecting one worker clears the group flag.
                List ls = ((WorkerGroup) adapter.groups.get(groupPosition)).people;
                for (int j = 0; j < ls.size(); j++) {
                    if (!((WorkerInfo) ls.get(j)).hasHid) {
                        flag = false;
                        break;
                    }
                }

                if (flag) {
                    ((WorkerGroup) adapter.groups.get(groupPosition)).hasHid = true;
                } else {
                    ((WorkerGroup) adapter.groups.get(groupPosition)).hasHid = false;
                }
                // Resetting the same groups makes the adapter redraw with the changed flags.
                adapter.setGroups(adapter.groups);
                return false;
            }
        });
    }

    @Override
    protected void onOtherItemSelected(int position) {
        // Positions from the state popup map straight to selectedState. Type positions are looked
        // up in typeItems, which relies on typeItems and typeNames sharing order.
        if (stateSelecting) {
            selectedState = position;
        } else if (typeSelecting) {
            selectedType = ((OptionItem) typeItems.get(position)).value;
        }
    }

    @Override
    protected void hideDialog() {
        super.hideDialog();
        finish();
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        // Clearing both flags before opening either popup leaves exactly one of them set.
        if (btnId == R.id.worker_type || btnId == R.id.proj_state) {
            clearSelectingFlags();
        }
        switch (btnId) {
        case R.id.worker_type:
            typeSelecting = true;
            // If the work types have not loaded yet, the popup is not shown. The user gets a toast
            // and the dictionary request is retried.
            if (typeNames != null && typeNames.size() > 0) {
                showPopupList(typeSelectView, Gravity.BOTTOM, typeSelectView, typeNames, ""); // 使用下拉的上级PopipWin
            } else {
                showToastText("无法获取信息，请您稍后再试");
                loadWorkTypes();
            }
            break;
        case R.id.proj_state:
            stateSelecting = true;
            showPopupList(stateSelectView, Gravity.BOTTOM, stateSelectView, stateNames, ""); // 使用下拉的上级PopipWin
            break;
        case R.id.query:
            // The query sends the selected type and the current search text, while the state comes
            // from selectedState inside loadWorkers.
            String query = searchEdit.getText().toString().trim();
            loadWorkers(selectedType, query);
            break;
        case R.id.submit:
            String amountType = amountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(amountType)) {
                showToastText("请输入修改金额!");
            } else if (Double.parseDouble(amountType) == 0) {
                showToast(R.string.input_num_0);
            } else {
                submitDailyFee(amountType);
            }
            break;
        default:
            break;
        }
    }

    private void clearSelectingFlags() {
        typeSelecting = stateSelecting = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is cleared only by a successful callback, so returning to the screen repeats
        // any load that failed.
        if (needsDictionaryLoad) {
            loadWorkTypes();
        }
        if (needsListLoad) {
            loadWorkers("", "");
        }
    }

    private void loadWorkTypes() {
        HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do",
                new WorkTypeCallback(this, this), "groupCode", "typeofwork");
    }

    /**
     * 访问netWork 获取民工列表.
     */
    void loadWorkers(String typeofwork, String searchcondition) {
        ApiRequestParams rp = new ApiRequestParams();
        rp.addParam("proid", AppUtils.getApp().getProjectId().toString());
        rp.addParam("isOpenprojectstate", selectedState); // 项目状态
        rp.addParam("typeofwork", typeofwork); // 工种
        rp.addParam("searchconditon", searchcondition); // 查询条件

        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/findWokerList.do",
                new MemberListCallback(this, this), rp);
    }

    private void submitDailyFee(final String fee) {
        // Selected workers are collected across all members, including groups hidden by the
        // current search. For example, userIds 12 and 15 give "12,15," and the trailing comma is
        // then removed to send "12,15".
        final StringBuffer sb = new StringBuffer();
        for (final Iterator it = members.iterator(); it.hasNext();) {
            WorkerGroup group = (WorkerGroup) it.next();
            for (final Iterator it1 = group.people.iterator(); it1.hasNext();) {
                WorkerInfo person = (WorkerInfo) it1.next();
                if (person.hasHid) {
                    sb.append(person.userId).append(",");
                }
            }
        }
        String ids = sb.toString().trim();
        // With nothing selected, no request is sent.
        if (TextUtils.isEmpty(ids)) {
            showToastText("未选中任何信息.");
        } else {
            final String listuserid = ids.substring(0, sb.toString().length() - 1);
            ApiRequestParams rp = new ApiRequestParams();
            rp.addParam("proid", AppUtils.getApp().getUserInfo().proId);
            rp.addParam("listuserid", listuserid);
            rp.addParam("usertype", "WORKER");
            rp.addParam("dailyfee", fee);
            HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/editMemberDailyFee.do",
                    new EditResultCallback(this, this), rp);
        }
    }
}
