/*
 * Shows one payment application read-only. getParentParas takes the PaymentApplyBean passed in the
 * launching Intent under the key "applyBean", findViews binds one TextView per displayed field,
 * and setViews copies the bean's values into them. The left navigation button closes the screen,
 * and the remaining BaseNaviBarActivity hooks are left empty.
 */
package com.renrirex.commerceonline.paymentapply.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.paymentapply.bean.PaymentApplyBean;

public class PaymentApplyDetailsActivity extends BaseNaviBarActivity {
    private TextView apply_id;
    private TextView apply_status;
    private TextView pers_name;
    private TextView dept_name;
    private TextView provider_name;
    private TextView pay_type;
    private TextView maturity_date;
    private TextView apply_amount;
    private TextView pay_date;
    private TextView money_type_desc;
    private TextView bank_name;
    private TextView bank_account;
    private TextView remark;
    /**
     * Parcelable copy received from the caller. It stays null when the Intent carries no
     * "applyBean" extra, and then every TextView keeps its layout text.
     */
    private PaymentApplyBean applyBean;

    @Override
    public String getWinTitle() {
        return "请款申请详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paymentapply_details;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }


    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing returns to the previous screen without setting any result.
                PaymentApplyDetailsActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // The key must match the one the launching screen used with putExtra; any other key yields
        // null here.
        applyBean = getIntent().getParcelableExtra("applyBean");
    }

    @Override
    protected void findViews() {
        apply_id = (TextView) findViewById(R.id.apply_id);
        apply_status = (TextView) findViewById(R.id.apply_status);
        pers_name = (TextView) findViewById(R.id.pers_name);
        dept_name = (TextView) findViewById(R.id.dept_name);
        provider_name = (TextView) findViewById(R.id.provider_name);
        pay_type = (TextView) findViewById(R.id.pay_type);
        maturity_date = (TextView) findViewById(R.id.maturity_date);
        apply_amount = (TextView) findViewById(R.id.apply_amount);
        pay_date = (TextView) findViewById(R.id.pay_date);
        money_type_desc = (TextView) findViewById(R.id.money_type_desc);
        bank_name = (TextView) findViewById(R.id.bank_name);
        bank_account = (TextView) findViewById(R.id.bank_account);
        remark = (TextView) findViewById(R.id.remark);
    }

    @Override
    protected void setViews() {
        // This step needs getParentParas to have filled applyBean and findViews to have bound the
        // views. The null check covers only the bean.
        if(applyBean!=null){
            apply_id.setText(applyBean.getApply_id());
            // The status view is filled from the bean's status type getter, not from a separate
            // status code.
            apply_status.setText(applyBean.getApply_status_type());
            pers_name.setText(applyBean.getPers_name());
            dept_name.setText(applyBean.getDept_name());
            provider_name.setText(applyBean.getProvider_name());
            pay_type.setText(applyBean.getPay_type());
            maturity_date.setText(applyBean.getMaturity_date());
            apply_amount.setText(applyBean.getApply_amount());
            pay_date.setText(applyBean.getPay_date());
            // The view named for a money type description receives the bean's money type value as
            // it stands.
            money_type_desc.setText(applyBean.getMoney_type());
            bank_name.setText(applyBean.getBank_name());
            bank_account.setText(applyBean.getBank_account());
            remark.setText(applyBean.getRemark());
        }
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void getShowData() {

    }


}
