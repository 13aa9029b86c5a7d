/*
 * Shows a read-only list of reimbursement sub-items that arrive in the intent as the parcelable
 * list "btlist". setSubInfo inflates one row per non-null item with the applicant name and the
 * status text, appended in list order.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.CivilServiceZixiangBean;

import java.util.List;

/**
 * 公司部门事务报销子项
 */
public class CivilServiceBtActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv;
    protected LinearLayout subiteminfo_layout, subiteminfo_item;
    private List<CivilServiceZixiangBean> btBeanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywsp_payment_sub_layout);
        findViews();
        initListenter();
        initData();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        subiteminfo_layout = (LinearLayout)findViewById(R.id.subiteminfo_layout);
    }

    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initData() {
        // If the extra is absent, btBeanList stays null and the screen shows only its title.
        if(getIntent()!=null){
            btBeanList = getIntent().getParcelableArrayListExtra("btlist");
        }
        tite_tv.setText("公司部门事务报销子项");
        setSubInfo();
    }

    private void setSubInfo() {
        if (btBeanList != null) {
            for (int i = 0; i < btBeanList.size(); i++) {
                CivilServiceZixiangBean baseSubItem = btBeanList.get(i);
                // Items are passed in list order with a 1-based position.
                makeSubitemInfoView(baseSubItem, (i + 1));
            }
        }

    }

    protected void makeSubitemInfoView(CivilServiceZixiangBean baseSubItem, int itemNo){
        // Null entries are skipped, so they add no row.
        if(baseSubItem != null){
            // The row is inflated with no parent, and the field is overwritten for every item.
            // Each row is added to subiteminfo_layout right after it is filled.
            subiteminfo_item = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.civil_service_subiteminfo_item, null);
            TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
            TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
            tv_index.setText("申请人:"+ baseSubItem.getAudit_person_name());
            tv_3.setText("申请状态:"+ baseSubItem.getAudit_status_desc());
            subiteminfo_layout.addView(subiteminfo_item);
        }
    }
}
