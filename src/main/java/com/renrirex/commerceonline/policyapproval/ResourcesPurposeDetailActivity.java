/*
 * Read-only screen that shows the resource destination rows passed under "rm_list". The first row
 * supplies the ordering customer name, the end user name and the dealer authorization choice, and
 * the count label reads "已有N条". The full list is shown through ResourcePurposeDetailAdapter. Only
 * the back button reacts to input.
 */
package com.renrirex.commerceonline.policyapproval;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.adapter.ResourcePurposeDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源去向信息页面
 */

public class ResourcesPurposeDetailActivity extends FragmentActivity {

    private Button btn_left;
    private RadioButton planStatus10;
    private RadioButton planStatus20;
    private TextView tite_tv;
    private TextView procurement_contract_child_table;
    private TextView sales_order_user_edit;
    private TextView sales_end_user_edit;
    private ListView resourcePurposeListView;
    private List<ResourcesManageBean> rmList;
    private ResourcePurposeDetailAdapter rpdAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources_purpose_detail);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        resourcePurposeListView = (ListView) findViewById(R.id.resource_purpose_list_view);
        procurement_contract_child_table =  (TextView) findViewById(R.id.policy_select_type);
        sales_order_user_edit = (TextView) findViewById(R.id.sales_order_user_edit);
        sales_end_user_edit = (TextView) findViewById(R.id.sales_end_user_edit);
        planStatus10 = (RadioButton) findViewById(R.id.plan_status_10);
        planStatus20 = (RadioButton) findViewById(R.id.plan_status_20);

    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        tite_tv.setText("资源去向管理明细");
        // A missing list is replaced by an empty one, so the size checks and the adapter below
        // always get a list.
        rmList = getIntent().getParcelableArrayListExtra("rm_list");

        if (rmList==null)
        {
            rmList = new ArrayList<>();
        }

        // With no rows the names and count label are cleared.
        if (rmList.size()>0)
        {
            sales_order_user_edit.setText(rmList.get(0).getXs_customer_name());
            sales_end_user_edit.setText(rmList.get(0).getXs_fin_user_name());
            procurement_contract_child_table.setText("已有"+rmList.size()+"条");
        }else
        {
            sales_order_user_edit.setText("");
            sales_end_user_edit.setText("");
            procurement_contract_child_table.setText("");
        }

        // "1" checks plan_status_10 and "0" checks plan_status_20; an empty list or a null value
        // checks plan_status_10, and any other value checks neither.
        if (rmList.size()>0 && rmList.get(0).getDealer_uthorization() != null) {
            switch (rmList.get(0).getDealer_uthorization()) {
                case "1":
                    planStatus10.setChecked(true);
                    break;
                case "0":
                    planStatus20.setChecked(true);
                    break;
            }
        } else {
            planStatus10.setChecked(true);
        }



        // The adapter receives the same list used to fill the header fields.
        rpdAdapter = new ResourcePurposeDetailAdapter(rmList);
        resourcePurposeListView.setAdapter(rpdAdapter);

    }


}
