/*
 * Shows one person's subordinates grouped in an expandable list, for the id and name passed in the
 * starting Intent's "id" and "name" extras. onInitData reads the extras, sets up the title bar and
 * binds GroupedEmployeeAdapter to subList; onViewReady then attaches the group and child click
 * listeners. While needLoad is true, each onResume posts the sub-member query for that id and the
 * current project, and LabourPersonManageCallback receives the reply.
 */
package com.prireno.function.labourservicecompany;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.view.MyExpandListView;
import com.prireno.function.labourservicecompany.adapter.GroupedEmployeeAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个人的明细信息
 */
public class LabourPersonManageDetailAct extends KActivity
{
    /** 人员姓名 */
    private TextView titleView;

    /** 副标题栏 */
    TextView subtitleView;
    
    /** 二级界面不同工种员工信息 */
    MyExpandListView expandListView;
    
    /** 员工信息列表的适用器 */
    GroupedEmployeeAdapter expandAdapter;
    
    /** 员工序列 */
    List subList = new ArrayList();
    
    /** 是否需要刷新 */
    boolean needLoad;
    /**
     * PersonItemClickListener fills these from the tapped row's id and realName.
     */
    private String userId;
    private String userName;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.act_labour_person_manage_detail;
    }
    
    @Override
    protected void onInitData(Bundle savedInstanceState)
    {
        // Set here so the first onResume loads the sub-member list.
        needLoad = true;
        
        Intent intent = getIntent();
        userId = intent.getStringExtra("id");
        userName = intent.getStringExtra("name");
        
        SWTitleBar titleBar = (SWTitleBar)findView(R.id.title_layout);
        titleBar.setCenterTitle(resources.getString(R.string.index_phone_manager));
        titleBar.setTrailingIcon(R.drawable.btn_add);
        titleBar.setBackListener(new DetailBackListener(this));
        titleBar.setRightListener(new AddEmployeeClickListener(this));
        
        titleView = (TextView)findView(R.id.title);
        subtitleView = (TextView)findView(R.id.subtitle);
        // A missing or empty name leaves the title view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(userName))
        {
            titleView.setText(userName);
        }
        
        expandListView = (MyExpandListView)findView(R.id.expand_list);
        expandAdapter = new GroupedEmployeeAdapter(this, subList);
        expandListView.setAdapter(expandAdapter);
    }
    
    @Override
    protected void onViewReady()
    {
        expandListView.setOnGroupClickListener(new DetailGroupClickListener(this));
        expandListView.setOnChildClickListener(new DetailChildClickListener(this));
    }

    /** 查询二级界面不同工种员工信息 */
    private void loadSubMembers()
    {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId());
        // userId is null here if the starting Intent had no "id" extra.
        params.addParam("userid", userId);
        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getSubMelist.do",
            new LabourPersonManageCallback(this, this),
            params);
        
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        if (needLoad)
        {
            loadSubMembers();
        }
        
    }
    
}
