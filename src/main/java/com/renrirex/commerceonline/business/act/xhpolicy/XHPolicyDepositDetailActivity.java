/*
 * Shows one deposit application in detail, taking the current record from the data manager into
 * businessInfo and currentDeposit. It builds one row per base-info entry, fills the two top
 * values, and opens the sub-item screen. Approval runs through a freshly rebuilt data manager.
 * Rejection opens the comment screen instead. When the list screen's static treatState is 0, the
 * approve, reject and ll_sp controls are hidden.
 */
package com.renrirex.commerceonline.business.act.xhpolicy;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.xhpolicy.XHPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.XHPolicyDeposit;

import java.util.Map;

/**
 * 现货采购政策 详细信息界面
 */
public class XHPolicyDepositDetailActivity extends BusinessBaseDetailActivity {

	/**
	 * Cached by setTopValue so the record fetched there stays at hand.
	 */
	XHPolicyDeposit currentDeposit;

	@Override
	public String getWinTitle() {
		// Besides giving the title, this relabels the right-hand button, so the layout must
		// already be inflated when it is called.
		Button btn_right = (Button)findViewById(R.id.btn_right);
		btn_right.setText("子项");
        return  "现货采购申请";
	}

	@Override
	protected void getParentParas() {
          // businessInfo must be set here before getBusinessType or makeBaseInfoView read it, or
          // they throw on null.
          businessInfo = ((XHPolicyDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();	
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = XHPolicyDepositDataMgr.initDataMgr(this,doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// Rebuilds the data manager with this activity's handler first, so the approval reports
		// back here.
		initViewDataMgr();
		((XHPolicyDepositDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// Clears the shared static list and adds this detail screen, leaving it as the only entry.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this, XHPolicyDepositApprovalCommentActivity.class);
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
	protected void showSubItemDetail() {
		Intent intent=new Intent(this,XHPolicyDepositSubActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}

	@Override
	protected void makeBaseInfoView(){
		// treatState is 0 only after the list screen loaded the treated list. In that case
		// approve, reject and ll_sp are hidden, each only if its view exists.
		if (XHPolicyDepositListActivity.treatState==0){
			if(btn_approve != null){
				btn_approve.setVisibility(View.GONE);
			}
			if(btn_reject != null){
				btn_reject.setVisibility(View.GONE);
			}
			if(ll_sp != null){
				ll_sp.setVisibility(View.GONE);
			}
		}
	    String[] baseInfoTitles = businessInfo.getBaseInfoTitles() ;
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		
		// Nothing is added to the container when either the titles or the data map is null or
		// empty.
		if(baseInfoTitles == null || ( baseInfoTitles != null && baseInfoTitles.length == 0)
				||baseInfoDataMap == null || (baseInfoDataMap != null && baseInfoDataMap.size() == 0)){
	        return;
	    }
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
		// Rows are driven by the map size and look up the title by the same index. The map keys
		// must therefore be 0..n-1, and there must be at least as many titles as map entries.
		for(int i = 0 ; i < baseInfoDataMap.size(); i ++){
		    businessinfo_item = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
			
		    // Only the first row keeps its title header. Every later row hides title_layout.
		    if(i!=0){
		    	LinearLayout title_layout = (LinearLayout)businessinfo_item.findViewById(R.id.title_layout);
		        title_layout.setVisibility(View.GONE);
		    }
		    text_name = (TextView)businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView)businessinfo_item.findViewById(R.id.text_info);
			
			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// The row at the last title index hides its divider. With 4 titles, row 3 has no line
			// under it. baseInfoTitles cannot be null here because of the early return.
			if( i == (baseInfoTitles == null ? 0 : baseInfoTitles.length - 1)){
			    ImageView line_imageview = (ImageView)businessinfo_item.findViewById(R.id.line_imageview);
			    line_imageview.setVisibility(View.INVISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
		
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}


	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// Re-reads the current record from the data manager, then shows its apply id and future
		// status.
		currentDeposit = ((XHPolicyDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText((currentDeposit).getApply_id());
		tv_top_value2.setText((currentDeposit).getFuture_status());
	}


}
