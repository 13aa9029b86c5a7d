/*
 * Displays one contract's header fields and its list of approval steps, both handed in through the
 * launching Intent. onCreate binds the views, wires the back button, then reads the extras and
 * fills the screen. showData runs only when the contract bean arrived, and addZixiang inflates one
 * row per approval entry into subitem_layout. Leaving by the back button, or when a child started
 * with request code 10003 returns OK, finishes with RESULT_OK so the caller can react.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractQzsxBean;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractQzsxSubitemBean;

import java.util.List;

public class ContractQzsxDetailsActivity extends FragmentActivity {
    /**
     * Bound once in findViews; initData and showData write into them, so findViews must run before
     * either.
     */
    private TextView tite_tv, tv_top_value1, tv_top_value2, cust_name, contract_amount, user_id_name, user_seg_no_name;
    private Button btn_left;
    private LinearLayout subitem_layout;
    /**
     * Filled from the "businessBean" Parcelable extra; it stays null when the caller omits it.
     */
    private ContractQzsxBean purchaseStatusBean;
    /**
     * Filled from the "subitem" Serializable extra; it may be null, which showData treats the same
     * as an empty list.
     */
    private List<ContractQzsxSubitemBean> subitemBeanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, and the listeners and data steps need the bound
        // views, so this order is required.
        setContentView(R.layout.activity_contractqzsx_details);
        findViews();
        initListenter();
        initData();
    }

    /**
     * 绑定控件id
     **/
    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);//标题
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);//合同号
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);//合同状态
        cust_name = (TextView) findViewById(R.id.cust_name);//客户名称
        contract_amount = (TextView) findViewById(R.id.contract_amount);//合同金额
        user_id_name = (TextView) findViewById(R.id.user_id_name);
        user_seg_no_name = (TextView) findViewById(R.id.user_seg_no_name);
        subitem_layout = (LinearLayout) findViewById(R.id.subitem_layout);
    }

    /**
     * 给控件设置监听器
     **/
    private void initListenter() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Back always reports RESULT_OK with an empty Intent, so the launching screen
                // handles it the same way as a finished approval.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * 审批返回后结束当前页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // Only request code 10003 is acted on; other OK results, and every non-OK result
                // code, leave this screen open.
                if (requestCode == 10003) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (getIntent() != null) {
            purchaseStatusBean = getIntent().getParcelableExtra("businessBean");
            // Unchecked cast: the extra must be a serializable List whose elements are
            // ContractQzsxSubitemBean, or the cast here or the loop in showData throws
            // ClassCastException.
            subitemBeanList = (List<ContractQzsxSubitemBean>) getIntent().getSerializableExtra("subitem");
        }
        // The title is set whether or not any data arrived.
        tite_tv.setText("强制生效状态详情");

        // Without the contract bean the header keeps its layout defaults and no approval rows are
        // built, even if subitem data was passed.
        if (purchaseStatusBean != null) {
            showData();
        }

    }

    /**
     * 给控件setText显示数据
     */
    private void showData() {
        // Each null getter is shown as an empty string rather than the text "null".
        tv_top_value1.setText(purchaseStatusBean.getContract_id() == null ? "" : purchaseStatusBean.getContract_id());
        tv_top_value2.setText(purchaseStatusBean.getContract_status_name() == null ? "" : purchaseStatusBean.getContract_status_name());
        cust_name.setText(purchaseStatusBean.getCust_name() == null ? "" : purchaseStatusBean.getCust_name());
        contract_amount.setText(purchaseStatusBean.getContract_amount() == null ? "" : purchaseStatusBean.getContract_amount());
        user_seg_no_name.setText(purchaseStatusBean.getUser_id_name() == null ? "" : purchaseStatusBean.getUser_id_name());
        user_id_name.setText(purchaseStatusBean.getSign_user_name() == null ? "" : purchaseStatusBean.getSign_user_name());
        // Clearing first means a repeated showData call replaces the rows instead of stacking
        // duplicates.
        subitem_layout.removeAllViews();
        if (subitemBeanList != null && subitemBeanList.size() > 0) {
            for (ContractQzsxSubitemBean statusSubitemBean : subitemBeanList) {
                addZixiang(subitem_layout, statusSubitemBean);
            }
        }
    }

    /**
     * 添加子项
     */
    private void addZixiang(ViewGroup layout, ContractQzsxSubitemBean statusSubitemBean) {
        // Passing layout as parent with attachToRoot false gives the row the parent's layout
        // params; addView below attaches it explicitly.
        View convertView = LayoutInflater.from(this).inflate(R.layout.layout_purchase_subitem, layout, false);
        TextView sh_lever = (TextView) convertView.findViewById(R.id.sh_lever);
        TextView auditor_name = (TextView) convertView.findViewById(R.id.auditor_name);
        TextView app_comments = (TextView) convertView.findViewById(R.id.app_comments);
        // A null entry still adds a row, left with the layout's default texts.
        if (statusSubitemBean != null) {
            // Unlike showData, nulls are not replaced here: string concatenation prints them as
            // "null". For example, level "1" and auditor "A" give "1-A".
            sh_lever.setText(statusSubitemBean.getSh_lever() + "-" + statusSubitemBean.getAuditor_name());
            auditor_name.setText("审批时间：" + statusSubitemBean.getIf_audit());
            app_comments.setText("审批意见：" + statusSubitemBean.getApp_comments());
        }
        layout.addView(convertView);
    }

}
