/*
 * Lists the values of the sales policy templates passed in the "templateData" extra. Tapping a row
 * opens PolicyShopValueActivity with that template's shop list. Views and listeners are set up
 * first, then the extra is read and the adapter is built once the main queue is idle. Each row
 * carries an index back to its template: showPolicyData passes each template's position to
 * getTemplateValues, and the click handler reads getIndex from the row to find the template again.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.SalesPolicyTemplate;
import com.renrirex.commerceonline.policyapproval.adapter.PolicyValueAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 销售政策模板数据页面内容
 * 封装模板数据
 */
public class PolicyTemplateValueActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private ListView listView;
    private PolicyValueAdapter adapter;
    /**
     * Kept after display, because the click handler looks up templates in it by the index stored
     * on each row.
     */
    private List<SalesPolicyTemplate> templateDataList;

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
        tite_tv.setText("销售政策模板");
        Intent intent = getIntent();
        templateDataList = intent.getParcelableArrayListExtra("templateData");
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                showPolicyData();
                // Returning false makes this a one-shot handler, so the adapter is built only
                // once.
                return false;
            }
        });
    }

    /**
     * 展示模板数据
     */
    private void showPolicyData() {
        // With a null or empty extra no adapter is set, and with no rows no click can reach the
        // handler below.
        if (templateDataList != null && !templateDataList.isEmpty()) {
            List<SalesPolicyTemplate.TemplateCodeVale> codeValeList = new ArrayList<>();
            for (int i = 0; i < templateDataList.size(); i++) {
                SalesPolicyTemplate salesPolicyTemplate = templateDataList.get(i);
                codeValeList.addAll(salesPolicyTemplate.getTemplateValues(i));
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
        // 点击模板项后展示该模板的牌号信息
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SalesPolicyTemplate.TemplateCodeVale codeVale = (SalesPolicyTemplate.TemplateCodeVale) adapter.getItem(position);

                int tempIndex = codeVale.getIndex();
                // This lookup relies on getIndex returning the position that showPolicyData passed
                // for the row's template, for example 2 for rows of the third template.
                SalesPolicyTemplate salesPolicyTemplate = templateDataList.get(tempIndex);
                Intent intent = new Intent(PolicyTemplateValueActivity.this, PolicyShopValueActivity.class);
                // The shop list goes to the next screen under "shopData", which is the key
                // PolicyShopValueActivity reads.
                intent.putParcelableArrayListExtra("shopData", (ArrayList<? extends Parcelable>) salesPolicyTemplate.getShop());
                startActivity(intent);
            }
        });
    }

}
