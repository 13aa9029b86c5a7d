/*
 * Shows the details of one purchase application that the caller passes in through the Intent. The
 * header fields come from a parcelable bean under "businessBean", and a serializable list under
 * "subitem" supplies the approval steps, each inflated into its own row. onCreate binds the views
 * first, then the back listener, then the data, because initListenter and initData write into
 * views that findViews looks up. Both the back button and an OK result for request code 10003
 * finish the screen with RESULT_OK and an empty Intent.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.PurchaseStatusBean;
import com.renrirex.commerceonline.nonmainbusiness.bean.PurchaseStatusSubitemBean;

import java.util.List;

public class PurchaseStatusDetailsActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_top_value1;
    private TextView tv_top_value2;

    /**
     * Stays null unless the Intent carries "businessBean". In that case showData is skipped and
     * every field keeps its layout default.
     */
    private PurchaseStatusBean purchaseStatusBean;
    /**
     * Read with an unchecked cast from the "subitem" extra. If it is null or empty, the subitem
     * container is left with no rows.
     */
    private List<PurchaseStatusSubitemBean> subitemBeanList;

    private TextView customer_name;
    private TextView provider_id_name;
    private TextView total_weight;
    private TextView sale_user_id_name;
    private TextView user_id_name;
    private LinearLayout subitem_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_status_details);

        findViews();
        initListenter();
        initData();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);

        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);

        customer_name = (TextView) findViewById(R.id.customer_name);
        provider_id_name = (TextView) findViewById(R.id.provider_id_name);
        total_weight = (TextView) findViewById(R.id.total_weight);
        sale_user_id_name = (TextView) findViewById(R.id.sale_user_id_name);
        user_id_name = (TextView) findViewById(R.id.user_id_name);
        subitem_layout = (LinearLayout) findViewById(R.id.subitem_layout);

    }

    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns RESULT_OK with no extras, so the caller only learns that this screen
                // closed normally.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than OK, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initData() {
        if (getIntent() != null) {
            purchaseStatusBean = getIntent().getParcelableExtra("businessBean");
            subitemBeanList = (List<PurchaseStatusSubitemBean>) getIntent().getSerializableExtra("subitem");
        }
        // The fixed title is set even when no bean arrived, so the header is never blank.
        tite_tv.setText("采购申请状态详情");

        if (purchaseStatusBean != null) {
            showData();
        }

    }

    private void showData() {
        tv_top_value1.setText(purchaseStatusBean.getApply_id());
        tv_top_value2.setText(purchaseStatusBean.getApply_status_name()); //采购申请状态
        customer_name.setText(purchaseStatusBean.getCustomer_name());
        provider_id_name.setText(purchaseStatusBean.getProvider_id_name());
        total_weight.setText(purchaseStatusBean.getTotal_weight());
        sale_user_id_name.setText(purchaseStatusBean.getSale_user_id_name());
        user_id_name.setText(purchaseStatusBean.getUser_id_name());

        // Clearing first means a second call to showData rebuilds the rows instead of adding
        // duplicates.
        subitem_layout.removeAllViews();
        //子项
        if (subitemBeanList != null) {
            // Each subitem becomes exactly one row, in list order.
            if (subitemBeanList.size() > 0) {
                for (PurchaseStatusSubitemBean statusSubitemBean : subitemBeanList) {
                    addZixiang(subitem_layout, statusSubitemBean);
                }
            }
        }
    }

    private void addZixiang(ViewGroup v, PurchaseStatusSubitemBean statusSubitemBean) {
        // The container is passed as parent so its layout params apply, but attachToRoot is false
        // because the row is added explicitly at the end of this method.
        View convertView = LayoutInflater.from(this).inflate(R.layout.layout_purchase_subitem, v, false);

        TextView sh_lever = (TextView) convertView.findViewById(R.id.sh_lever);
        TextView auditor_name = (TextView) convertView.findViewById(R.id.auditor_name);
        TextView app_comments = (TextView) convertView.findViewById(R.id.app_comments);
        // A null subitem still adds a row, which keeps its layout default text.
        if (statusSubitemBean != null) {
            // Joins level and auditor name with a dash, so level 2 and auditor "A" give "2-A". A
            // null part shows as "null".
            sh_lever.setText(statusSubitemBean.getSh_lever() + "-" + statusSubitemBean.getAuditor_name());
            // The view named auditor_name receives the if_audit value after a fixed label.
            auditor_name.setText("审批时间：" + statusSubitemBean.getIf_audit());
            app_comments.setText("审批意见：" + statusSubitemBean.getApp_comments());
        }
        v.addView(convertView);
    }
}
