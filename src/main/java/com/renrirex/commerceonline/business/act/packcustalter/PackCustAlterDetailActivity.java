/*
 * Detail screen for the package customer change the data manager holds as current. Approval goes
 * straight to the data manager, while rejection opens the comment screen. The top row shows the
 * application id and a status chosen by the record's send state.
 */
package com.renrirex.commerceonline.business.act.packcustalter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.packcustalter.PackCustAlterDataMgr;
import com.renrirex.commerceonline.business.entity.PackCustAlter;

public class PackCustAlterDetailActivity extends BusinessBaseDetailActivity {

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = PackCustAlterDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    public String getWinTitle() {
        return "捆包客户变更详细";
    }

    @Override
    protected void getParentParas() {
        // Reads the record the data manager holds as current; getBusinessType dereferences it, so
        // this must run first.
        businessInfo = ((PackCustAlterDataMgr) viewDataMgr)
                .getCurrPackCustAlter();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void doApproveBusiness() {
        // Recreated so that the approval result reaches this screen's doHandler.
        initViewDataMgr();
        ((PackCustAlterDataMgr) viewDataMgr).doApproveBusiness();

    }

    @Override
    protected void dorejectBusiness() {
        // The static list is left holding only this detail screen while the comment screen is
        // open.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this,
                PackCustAlterApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
    
	@Override
    protected void setViews() {
    	super.setViews();

    }

 	// 子项按钮事件是否可用
 	@Override
 	public boolean isHasBtn_subitem() {
 		return false;
 	}

 	// 子项详细信息弹出框
 	@Override
 	protected void showSubItemDetail() {

 	}

 	@Override
 	public void setTopValue(TextView leftTop, TextView rightTop) {
 		PackCustAlter pcaBaseInfo = ((PackCustAlterDataMgr) viewDataMgr)
 				.getCurrPackCustAlter();
 		leftTop.setText(pcaBaseInfo.getmApplicationId());
 		// "py" shows the next status name, "fy" the refuse status, and anything else, including a
 		// null state, the apply status; the constant-first equals keeps a null state from
 		// throwing.
 		if ("py".equals(pcaBaseInfo.getSendState())) {
 			rightTop.setText(pcaBaseInfo.getNext_status_name());
 		} else if ("fy".equals(pcaBaseInfo.getSendState())) {
 			rightTop.setText(pcaBaseInfo.getRefuse_status());
 		} else {
 			rightTop.setText(pcaBaseInfo.getApply_status());
 		}
 	}
 	
    protected void makeInfoView() {
        

    }

 	@Override
 	public void makeOtherView() {
 		// The divider line comes first, then the extra info (empty here), then the base class's
 		// views.
 		makeLineView();// 划线
 		makeInfoView();// 附加信息位置
 		super.makeOtherView();
 	}
}
