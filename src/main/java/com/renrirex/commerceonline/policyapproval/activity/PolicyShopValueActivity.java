/*
 * Shows the entries of the shop list passed in the "shopData" extra as one flat list. onCreate
 * binds the views and the back button, then reads the extra. Building the adapter is put off until
 * the main message queue is idle. showPolicyData joins each shop's template values into one list,
 * handing each call the shop's position in the list.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.SalesPolicyTemplate;
import com.renrirex.commerceonline.policyapproval.adapter.PolicyValueAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 销售政策模板对象数据页面内容
 * 封装模板数据
 */
public class PolicyShopValueActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private ListView listView;
    private PolicyValueAdapter adapter;
    private List<SalesPolicyTemplate.ShopBean> shopDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_template_value);
        initViews();
        initListener();
        initData();
    }

    /**
     * 绑定Id
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        listView = (ListView) findViewById(R.id.listView);
    }


    private void initData() {
        tite_tv.setText("牌号信息");
        shopDataList = getIntent().getParcelableArrayListExtra("shopData");
        // The idle handler runs once the UI thread has no pending messages, so the list is filled
        // after the startup messages are handled. Returning false removes the handler after a
        // single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                showPolicyData();
                return false;
            }
        });
    }

    /**
     * 展示牌号数据
     */
    private void showPolicyData() {
        // A missing or empty extra leaves the ListView with no adapter, so the screen stays blank
        // without any message.
        if (shopDataList != null && !shopDataList.isEmpty()) {
            List<SalesPolicyTemplate.TemplateCodeVale> codeValeList = new ArrayList<>();
            for (int i = 0; i < shopDataList.size(); i++) {
                SalesPolicyTemplate.ShopBean shopBean = shopDataList.get(i);
                // Values from all shops are appended in shop order: for shops A then B, A's values
                // come first.
                codeValeList.addAll(shopBean.getTemplateValues(i));
            }
            adapter = new PolicyValueAdapter(codeValeList);
            listView.setAdapter(adapter);
        }

    }


    /**
     * 设置事件监听
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
