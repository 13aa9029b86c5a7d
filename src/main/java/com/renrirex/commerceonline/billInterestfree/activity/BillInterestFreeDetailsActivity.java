/*
 * Shows a read-only detail page for one bill interest-free application that arrives through the
 * launching Intent. onCreate looks up all views, makes the back button close the screen, then
 * reads the parcelable header bean under "data" and the sub-item list under "subitemList".
 * showView copies the header fields into text views and makes each approval-stage section visible
 * only when that stage's person name is non-empty. For every sub-item it adds two rows, one to the
 * bill-information container and one to the amount container. The header bean and sub-item list
 * are fields shared by initData, showView and addScopeWidget.
 */
package com.renrirex.commerceonline.billInterestfree.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.billInterestfree.bean.BillInterestFreeBean;
import com.renrirex.commerceonline.billInterestfree.bean.BillInteretFreeSubitemBean;

import java.util.List;

public class BillInterestFreeDetailsActivity extends FragmentActivity {


    /**
     * Header text views for the application fields; each is filled straight from one getter of the
     * header bean, with no formatting.
     */
    private TextView tite_tv,tv_right,status_desc,tv_bill_id,customer_select,tv_apply_type,tv_approval_type,tv_fund_use,tv_pay_type,tv_pay_style,tv_back_type,tv_back_style,tv_month_interest,tv_total_amount,tv_amount,tv_cause;

    private Button btn_left;
    /**
     * Header bean from the Intent; it stays null when the extra is missing, and then nothing is
     * filled in. addScopeWidget reads its monthly interest for every amount row.
     */
    private BillInterestFreeBean bean;
    /**
     * Sub-items from the Intent; this may be null or empty, and then no rows are added.
     */
    private List<BillInteretFreeSubitemBean> subitemList;
    /**
     * The first two containers get one inflated row per sub-item; each of the six *_layout
     * sections holds one approval stage.
     */
    private LinearLayout linearlayout_item_bill,linearlayout_amount,yw_layout,lx_layout,ywsqbm_layout,cwbm_layout,yxfg_layout,zjl_layout;
    /**
     * One pair per approval stage: the *_tv view shows the stage label, approver name and date,
     * and the *_yj view shows the opinion.
     */
    private TextView yw_tv,yw_yj,lx_tv,lx_yj,ywsqbm_tv,ywsqbm_yj,cwbm_tv,cwbm_yj,yxfg_tv,yxfg_yj,zjl_tv,zjl_yj;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billinterestfree_details);

        // Views must be looked up before initListener and initData run, because both of them
        // dereference the fields set here.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);


        status_desc = (TextView) findViewById(R.id.status_desc);
        tv_bill_id = (TextView) findViewById(R.id.tv_bill_id);
        customer_select = (TextView) findViewById(R.id.customer_select);
        tv_apply_type = (TextView) findViewById(R.id.tv_apply_type);
        tv_approval_type = (TextView) findViewById(R.id.tv_approval_type);//审批类型
        tv_fund_use = (TextView) findViewById(R.id.tv_fund_use);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);//付款方式
        tv_pay_style = (TextView) findViewById(R.id.tv_pay_style);
        tv_back_type = (TextView) findViewById(R.id.tv_back_type);
        tv_back_style = (TextView) findViewById(R.id.tv_back_style);
        tv_month_interest = (TextView) findViewById(R.id.tv_month_interest);//月息
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);//总金额
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_cause = (TextView) findViewById(R.id.tv_cause);

       linearlayout_item_bill = (LinearLayout) findViewById(R.id.linearlayout_item_bill);
       linearlayout_amount = (LinearLayout) findViewById(R.id.linearlayout_amount);


        yw_layout = (LinearLayout) findViewById(R.id.yw_layout);
        yw_tv = (TextView) findViewById(R.id.yw_tv);//业务确认
        yw_yj = (TextView) findViewById(R.id.yw_yj);//业务确认


        lx_layout = (LinearLayout) findViewById(R.id.lx_layout);
        lx_tv = (TextView) findViewById(R.id.lx_tv);//利息确认
        lx_yj = (TextView) findViewById(R.id.lx_yj);//利息确认


        ywsqbm_layout = (LinearLayout) findViewById(R.id.ywsqbm_layout);
        ywsqbm_tv = (TextView) findViewById(R.id.ywsqbm_tv); //业务申请部门审批
        ywsqbm_yj = (TextView) findViewById(R.id.ywsqbm_yj); //业务申请部门审批

        cwbm_layout = (LinearLayout) findViewById(R.id.cwbm_layout);
        cwbm_tv = (TextView) findViewById(R.id.cwbm_tv); //财务部门审批
        cwbm_yj = (TextView) findViewById(R.id.cwbm_yj); //财务部门审批

        yxfg_layout = (LinearLayout) findViewById(R.id.yxfg_layout);
        yxfg_tv = (TextView) findViewById(R.id.yxfg_tv); //营销分管审批
        yxfg_yj = (TextView) findViewById(R.id.yxfg_yj); //营销分管审批

        zjl_layout = (LinearLayout) findViewById(R.id.zjl_layout);
        zjl_tv = (TextView) findViewById(R.id.zjl_tv); //总经理审批
        zjl_yj = (TextView) findViewById(R.id.zjl_yj); //总经理审批
    }

    private void initData() {
        // The title is set even when no data arrived.
        tite_tv.setText("票据计免息申请单详情");

        bean = getIntent().getParcelableExtra("data" );
        // The list must be read before showView is called, because showView takes the sub-items
        // from this field rather than from a parameter.
        subitemList = getIntent().getParcelableArrayListExtra("subitemList");
        // Without a header bean the sub-items are not shown either, even if the list is present.
        if (bean != null){
            showView(bean);
        }


    }

    /**
     * The parameter shadows the field of the same name, so bean here means the argument;
     * addScopeWidget uses this.bean explicitly to reach the field.
     */
    private void showView(BillInterestFreeBean bean) {
        if ( bean != null ){
            status_desc.setText(bean.getFuture_status());
            tv_bill_id.setText(bean.getBill_id());
            customer_select.setText(bean.getCustomer_name());
            tv_apply_type.setText(bean.getApply_type_desc());
            tv_approval_type.setText(bean.getApproval_type_desc());
            tv_fund_use.setText(bean.getFund_use_desc());
            tv_pay_type.setText(bean.getPay_type_desc());
            tv_pay_style.setText(bean.getPay_style_desc());
            tv_back_type.setText(bean.getBack_type_desc());
            tv_back_style.setText(bean.getBack_style_desc());
            tv_month_interest.setText(bean.getMonth_interest());
            tv_total_amount.setText(bean.getTotal_amount());
            tv_amount.setText(bean.getAmount());
            tv_cause.setText(bean.getCause());

            // Each stage section is only switched to visible here and never hidden, so a stage
            // with an empty or null name keeps the visibility the layout gives it. Label, name and
            // date are joined with fixed runs of spaces. For example, name "X" and date "D" give
            // the label, 4 spaces, "X", 5 spaces, "D".
            if (!TextUtils.isEmpty(bean.getYewu_confirm_name())){
                yw_layout.setVisibility(View.VISIBLE);
                yw_tv.setText("业务确认    "+bean.getYewu_confirm_name()+"     "+bean.getYewu_confirm_date());
                yw_yj.setText("审批意见："+bean.getYewu_approval_opinion());
            }

            if (!TextUtils.isEmpty(bean.getLixi_confirm_name())){
                lx_layout.setVisibility(View.VISIBLE);
                lx_tv.setText("利息确认    "+bean.getLixi_confirm_name()+"     "+bean.getLixi_confirm_date());
                lx_yj.setText("审批意见："+bean.getLixi_approval_opinion());
            }

            if (!TextUtils.isEmpty(bean.getApply_person_name())){
                ywsqbm_layout.setVisibility(View.VISIBLE);
                ywsqbm_tv.setText("申请部门审批    "+bean.getApply_person_name()+"     "+bean.getApply_dept_date());
                ywsqbm_yj.setText("审批意见："+bean.getApply_dept_opinion());
            }

            // The finance stage is keyed on the approval person name, but its date and opinion
            // come from the redept fields.
            if (!TextUtils.isEmpty(bean.getApproval_person_name())){
                cwbm_layout.setVisibility(View.VISIBLE);
                cwbm_tv.setText("财务部门审批    "+bean.getApproval_person_name()+"     "+bean.getRedept_approval_date());
                cwbm_yj.setText("审批意见："+bean.getRedept_approval_opinion());
            }
            if (!TextUtils.isEmpty(bean.getYx_person_name())){
                yxfg_layout.setVisibility(View.VISIBLE);
                yxfg_tv.setText("营销分管审批    "+bean.getYx_person_name()+"     "+bean.getYx_approval_date());
                yxfg_yj.setText("审批意见："+bean.getYx_approval_opinion());
            }
            if (!TextUtils.isEmpty(bean.getManager_person_name())){
                zjl_layout.setVisibility(View.VISIBLE);
                zjl_tv.setText("总经理审批    "+bean.getManager_person_name()+"     "+bean.getManager_approvar_date());
                zjl_yj.setText("审批意见："+bean.getManager_approval_opinion());
            }

            // Rows are appended in list order. With three sub-items, each container gains three
            // rows, and row i in both containers belongs to the same sub-item.
            if (subitemList != null && subitemList.size() > 0){
                for (BillInteretFreeSubitemBean b : subitemList){
                    addScopeWidget(linearlayout_item_bill,linearlayout_amount,b);
                }
            }

        }
    }

    private void initListener() {
        // The back button only closes this screen; no result is set.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillInterestFreeDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Inflating with attachToRoot false uses the container only for layout parameters. The row is
     * attached by the explicit addView calls at the end, and only when the sub-item is non-null,
     * so a null sub-item adds nothing to either container and the two stay aligned.
     */
    private void addScopeWidget(ViewGroup layout_item_bill,ViewGroup layout_amount,BillInteretFreeSubitemBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_billfree_info,layout_item_bill,false);
        TextView bill_no = (TextView) view.findViewById(R.id.bill_no);
        TextView sub_amount = (TextView) view.findViewById(R.id.sub_amount);
        TextView interestfree_amount = (TextView) view.findViewById(R.id.interestfree_amount);
        TextView interest_start_date = (TextView) view.findViewById(R.id.interest_start_date);
        TextView bill_expire_date = (TextView) view.findViewById(R.id.bill_expire_date);
        TextView bank_name = (TextView) view.findViewById(R.id.bank_name);
        TextView if_meet_requirements = (TextView) view.findViewById(R.id.if_meet_requirements);

        // The second row repeats the amount and dates for the amount container.
        View viewAmount = LayoutInflater.from(this).inflate(R.layout.item_billfree_amount,layout_amount,false);
        TextView sub_amount2 = (TextView) viewAmount.findViewById(R.id.sub_amount2);
        TextView interestfree_amount2 = (TextView) viewAmount.findViewById(R.id.interestfree_amount2);
        TextView month_interest2 = (TextView) viewAmount.findViewById(R.id.month_interest2);
        TextView interest_start_date2 = (TextView) viewAmount.findViewById(R.id.interest_start_date2);
        TextView bill_expire_date2 = (TextView) viewAmount.findViewById(R.id.bill_expire_date2);

        if ( bean != null){
            bill_no.setText(bean.getBill_no());
            sub_amount.setText(bean.getSub_amount());
            interestfree_amount.setText(bean.getInterestfree_amount());
            interest_start_date.setText(bean.getInterest_start_date());
            bill_expire_date.setText(bean.getBill_expire_date());
            bank_name.setText(bean.getBank_name());
            if_meet_requirements.setText(bean.getIf_meet_desc());

            sub_amount2.setText(bean.getSub_amount());
            interestfree_amount2.setText(bean.getInterestfree_amount());
            // Monthly interest comes from the header bean (this.bean), not from the sub-item, so
            // every amount row shows the same header rate. this.bean is non-null here because
            // showView only runs after the null check in initData.
            month_interest2.setText(this.bean.getMonth_interest());
            interest_start_date2.setText(bean.getInterest_start_date());
            bill_expire_date2.setText(bean.getBill_expire_date());

            layout_item_bill.addView(view);
            layout_amount.addView(viewAmount);
        }

    }

}
