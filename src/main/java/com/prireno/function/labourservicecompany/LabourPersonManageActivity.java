/*
 * Shows the member list for the current project and user, with a search box and two ways to open
 * the add-employee screen. The static needRefresh flag drives reloading: onInitData and both add
 * actions set it, onResume posts the member query only while it is true, and PersonListCallback
 * clears it after a reply that carries a list. That reply fills personList, which the adapter
 * shares; PersonSearchWatcher filters it into the adapter, and PersonItemClickListener opens the
 * detail screen for a tapped row.
 */
package com.prireno.function.labourservicecompany;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.view.MyListView;
import com.prireno.function.foreman.AddEmployeeActivity;
import com.prireno.function.labourservicecompany.adapter.EmployeeListAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class LabourPersonManageActivity extends KActivity implements View.OnClickListener
{
    /** 添加按钮 */
    private Button addButton;

    /** 班组成员列表 */
    private MyListView listView;

    /** 员工序列 */
    List personList = new ArrayList();
    
    /** 员工信息列表的适用器 */
    EmployeeListAdapter adapter;
    
    /** 是否需要刷新 */
    public static boolean needRefresh = false;

    /** 搜索框 */
    EditText searchInput;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_labour_person_manage;
    }
    
    @Override
    protected void onInitData(Bundle savedInstanceState)
    {
        // Set here so the first onResume after creation loads the list.
        needRefresh = true;
        
        SWTitleBar titleBar = (SWTitleBar)findView(R.id.title_layout);
        titleBar.setCenterTitle(resources.getString(R.string.index_phone_manager));
        titleBar.setTrailingIcon(R.drawable.btn_add);
        titleBar.setBackListener(new BackClickListener(this));
        titleBar.setRightListener(new AddEmployeeListener(this));
        
        searchInput = (EditText)findView(R.id.panel_edit);
        addButton = (Button)findView(R.id.add);
        
        listView = (MyListView)findView(R.id.list);
        adapter = new EmployeeListAdapter(this, personList);
        listView.setAdapter(adapter);
    }
    
    @Override
    protected void onViewReady()
    {
        listView.setOnItemClickListener(new PersonItemClickListener(this));
        searchInput.addTextChangedListener(new PersonSearchWatcher(this));
        addButton.setOnClickListener(this);
    }

    /** 查询员工信息 */
    public void loadMembers()
    {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId());
        params.addParam("userid", AppUtils.getApp().getMemberId());
        // The request sends the current project id and member id from the app object.
        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/findUpMelist.do",
            new PersonListCallback(this, this),
            params);
    }
    
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.add:
                // Same effect as the title-bar add button: the list reloads when this screen
                // resumes after the add screen closes.
                needRefresh = true;
                openActivity(AddEmployeeActivity.class);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // A reply without a list leaves needRefresh true, so every later resume asks again until a
        // list arrives.
        if (needRefresh)
        {
            loadMembers();
        }
    }
    
}
