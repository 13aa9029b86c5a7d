/*
 * Shows the special bank beans passed in the "specialBankBeanList" extra as two lists: one total
 * for each bank, and every detail row. initData groups the beans by bank name in a LinkedHashMap
 * and sums each group's amount into a SpecialBankTotalBean. It then sets the totals on lv_total
 * and the full list on lv_details. With no beans it only shows a toast.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.adapter.SbankAdaper;
import com.renrirex.commerceonline.policyapproval.adapter.SbankTotalAdaper;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankTotalBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @Description: 特殊银行承兑汇票明细信息
 */
public class SBankDetailsActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private MaxListView lv_total, lv_details;
    private SbankAdaper sbankAdaper;
    private SbankTotalAdaper sbankTotalAdaper;
    private List<SpecialBankBean> specialBankBeanList;
    /**
     * Keys keep the order in which each bank name is first met, so the totals appear in that
     * order.
     */
    private LinkedHashMap<String, List<SpecialBankBean>> dataMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbank_details);
        initViews();
        initListener();
        initData();

    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        lv_total = (MaxListView) findViewById(R.id.lv_total);
        lv_details = (MaxListView) findViewById(R.id.lv_details);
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
        tite_tv.setText("特殊银行承兑明细");
        specialBankBeanList = getIntent().getParcelableArrayListExtra("specialBankBeanList");
        dataMap = new LinkedHashMap<>();
        // A missing extra is turned into an empty list so the size check below can run; it then
        // falls through to the toast.
        if (specialBankBeanList == null) {
            specialBankBeanList = new ArrayList<>();
        }
        if (specialBankBeanList.size() > 0) {
            for (SpecialBankBean specialBankBean : specialBankBeanList) {
                // Beans with the same bank name share one list: for names A, B, A the map ends
                // with A holding two beans and B holding one.
                if (dataMap.containsKey(specialBankBean.getBank_name())) {
                    // This local list shadows the field of the same name and is the group already
                    // stored in the map, so adding to it updates the map.
                    List<SpecialBankBean> specialBankBeanList = dataMap.get(specialBankBean.getBank_name());
                    specialBankBeanList.add(specialBankBean);
                } else {
                    List<SpecialBankBean> specialBankBeanList = new ArrayList<>();
                    specialBankBeanList.add(specialBankBean);
                    dataMap.put(specialBankBean.getBank_name(), specialBankBeanList);
                }
            }
            List<SpecialBankTotalBean> datalist = new ArrayList<>();
            for (String key : dataMap.keySet()) {
                SpecialBankTotalBean keepEntity = new SpecialBankTotalBean();
                keepEntity.setBank_name(key);
                // Again a local that shadows the field; it holds only this bank's beans.
                List<SpecialBankBean> specialBankBeanList = dataMap.get(key);
                // Amounts are summed as double for each bank. For example, 100.5 and 200 give a
                // total of 300.5.
                double totalweight = 0;
                for (SpecialBankBean specialBankBean : specialBankBeanList) {
                    totalweight += specialBankBean.getAmount();
                }
                keepEntity.setTotal_amout(totalweight);
                datalist.add(keepEntity);
            }
            if (datalist != null && datalist.size() > 0) {
                sbankTotalAdaper = new SbankTotalAdaper(datalist);
                lv_total.setAdapter(sbankTotalAdaper);
            }
            // Here the name refers to the field, so the detail list shows every bean in its
            // original order, not grouped by bank.
            sbankAdaper = new SbankAdaper(specialBankBeanList);
            lv_details.setAdapter(sbankAdaper);

        } else {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }
}
