/*
 * Shows one quotation's details and drives its approve, reject and sub item actions.
 * getParentParas takes the current quotation from QuotationDataMgr as businessInfo, and
 * getBusinessType reads its flag from there. Approval goes straight to the data manager. Rejection
 * and the sub item view each open another activity. The top area shows a status chosen by the
 * quotation's send state, plus the customer name.
 */
package com.renrirex.commerceonline.business.act.Quotation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Quotation.QuotationDataMgr;
import com.renrirex.commerceonline.business.entity.Quotation;

public class QuotationDetailActivity extends BusinessBaseDetailActivity {

    @Override
    public String getWinTitle() {
        return "报价单详细";
    }


    protected boolean setWindowOrientation() {
        return false;
    }


    protected void saveLog() {

    }


    protected void getParentParas() {
        businessInfo = ((QuotationDataMgr) viewDataMgr).getCurrQuotation();
    }


    protected void getShowData() {

    }


    protected void initViewDataMgr() {
        viewDataMgr = QuotationDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
        // The data manager is re-created with this screen's doHandler before approving.
        initViewDataMgr();
        ((QuotationDataMgr)viewDataMgr).doApproveBusiness();
    }

    @Override
    protected void dorejectBusiness() {
        // listActivity is static state shared with the comment screen. Clearing it and adding only
        // this activity leaves this detail screen as its single entry when the comment screen
        // opens.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, QuotationApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // Relies on businessInfo, which getParentParas sets.
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void showSubItemDetail() {
        Intent intent = new Intent(this, QuotationSubActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean isHasBtn_subitem() {
        return true;
    }

    /**
     * Left empty, so makeOtherView adds only the line view before the base views.
     */
    protected void makeInfoView() {
    }


    public void makeOtherView() {
        makeLineView();
        makeInfoView();
        // The base class views are added after this screen's line view.
        super.makeOtherView();
    }

    @Override
    public void setTopValue(TextView tv_top_value1,TextView tv_top_value2) {
        Quotation currQuotation = ( (QuotationDataMgr) viewDataMgr).getCurrQuotation();
        // The first top value depends on the send state: "py" shows the next status name, "fy"
        // shows the refusal status, and any other value, null included, shows the apply status.
        if ( "py".equals(currQuotation.getSendState())) {
            tv_top_value1.setText( currQuotation.getNext_status_name() );
        } else if ( "fy".equals(currQuotation.getSendState()) ) {
            tv_top_value1.setText( currQuotation.getRefuse_status() );
        } else {
            tv_top_value1.setText( currQuotation.getApply_status() );
        }
        tv_top_value2.setText(currQuotation.getCust_name());
    }
}
