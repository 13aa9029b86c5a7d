/*
 * Shows the data manager's current Mianxi deposit record. getParentParas copies that record into
 * businessInfo. makeBaseInfoView turns its title array and index-keyed value map into rows.
 * setTopValue picks the status line from the record's send state. Approve goes straight to
 * MianxiDepositDataMgr, while reject opens MianxiDepositApprovalCommentActivity.
 * MianxiDepositListActivity's static treatFlag decides whether the approve and reject controls are
 * shown.
 */
package com.renrirex.commerceonline.business.act.MianXiApproval;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.AmianxI.MianxiDepositDataMgr;
import com.renrirex.commerceonline.business.entity.MianxiDeposit;

import java.util.Map;

public class MianxiDepositDetailActivity extends BusinessBaseDetailActivity{
	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getParentParas() {
		// businessInfo is the record that getBusinessType and makeBaseInfoView read.
		businessInfo = ((MianxiDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {
	

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = MianxiDepositDataMgr.initDataMgr(this,doHandler);

		
	}

	@Override
	protected void doApproveBusiness() {
		initViewDataMgr();
		((MianxiDepositDataMgr)viewDataMgr).doApproveBusiness();

	}

	@Override
	protected void dorejectBusiness() {
		// The shared static listActivity is emptied first, so this screen becomes its only entry
		// before the comment screen starts.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,MianxiDepositApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public String getWinTitle() {
		return "免息审批详情";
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
		Intent intent = new Intent(this,MianxiDepositSubActivity.class);
		startActivity(intent);

	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		MianxiDeposit r = ((MianxiDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		// The text depends on getSendState. "py" shows the next status name and "fy" shows the
		// refuse status. Any other value, null included, shows the apply status.
		if("py".equals(r.getSendState())){
			tv_top_value1.setText(r.getNext_status_name());
		}else if("fy".equals(r.getSendState())){
			tv_top_value1.setText(r.getRefuse_status());
		}else{
			tv_top_value1.setText(r.getApply_status());
		}
		tv_top_value2.setVisibility(View.GONE);
		
	}
	@Override
	protected void makeBaseInfoView(){
		// treatFlag is 0 when the list screen is showing treated records, and then the approve,
		// reject and ll_sp views are hidden. The null checks cover layouts that lack these views.
		if(MianxiDepositListActivity.treatFlag == 0){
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

		String[] ss = businessInfo.getBaseInfoTitles();
		Map<Integer,String> info_cm = businessInfo.getBaseInfoMap();
		// Nothing is drawn when either the titles or the value map is null or empty.
		if(ss == null || ss.length == 0 || info_cm == null ||info_cm.size() ==0){
			return;
		}
		
			businessinfo_item_layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
			// The row count comes from the map's size. Row i reads map key i and title ss[i], so
			// the keys must run 0..n-1 and ss must have at least as many entries as the map.
			for(int i = 0 ;i <info_cm.size();i++){
				businessinfo_item = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
				// Only the first row keeps its title_layout, which gives the block a single
				// header.
				if(i!=0){
				LinearLayout title_layout= (LinearLayout)businessinfo_item.findViewById(R.id.title_layout);	
				title_layout.setVisibility(View.GONE);
				}
				text_name = (TextView)businessinfo_item.findViewById(R.id.text_name);
				text_info = (TextView)businessinfo_item.findViewById(R.id.text_info);
				text_name.setText(ss[i]);
				text_info.setText(info_cm.get(i));
				// Both handlers act on text_info, the field just set for this row. They must run
				// before the next pass reassigns it, and either one may overwrite the plain value.
				setTelephoneEvent(info_cm,i);
				setOtherContractsEvent(info_cm,i);
				// The divider of the row matching the last title is hidden. This is the last drawn
				// row only when ss and the map have the same length.
				if(i == ss.length - 1){
					ImageView line_imageview = (ImageView)businessinfo_item.findViewById(R.id.line_imageview);
					line_imageview.setVisibility(View.INVISIBLE);
				}
				
				
				businessinfo_item_layout.addView(businessinfo_item);
				
			}
			info_layout_container.addView(businessinfo_item_layout);
	}
	
	/**
	 * Example: "Shop tel:5551234" splits into ["Shop ", "5551234"]. The number is shown underlined
	 * after the name, and a tap opens the dialer with it. A number equal to the text "null" shows
	 * only the name. A value ending in "tel:" splits to one part and also shows only the name.
	 * More than one "tel:" marker clears the text.
	 */
	public void setTelephoneEvent(Map<Integer,String> info_cm,int i){
		if(info_cm.get(i).contains("tel:")){
			String[] tels = info_cm.get(i).split("tel:");
			if(tels.length ==2){
				String name = tels[0];
				final String telephone = tels[1];
				if("null".equals(telephone)){
					text_info.setText(name);
				}else{
				text_info.setText(Html.fromHtml(name+"&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"+telephone+"</u>"));

				text_info.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telephone)); 
						startActivity(intent); 
						
					}
				});
				}

			}else if(tels.length ==1){
				String name = tels[0];
				text_info.setText(name);
			}
			else{
				text_info.setText("");
			}
		}
	}
	public void setOtherContractsEvent(Map<Integer,String> info_cm,int i){
		// The exact values "visible" and "invisible" are markers. The first becomes a tappable
		// link to MianxiDepositSubActivity; the second becomes a fixed no-value text. Any other
		// value is left as already set.
		if("visible".equals(info_cm.get(i))){
			String prompt = "<u color='blue'>查  看</u>";
			text_info.setText(Html.fromHtml(prompt));
			text_info.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MianxiDepositDetailActivity.this,MianxiDepositSubActivity.class);
					startActivity(intent);

					
				}
			});
		}else if("invisible".equals(info_cm.get(i))){
			String prompt = "无";
			text_info.setText(prompt);
		}
	}
	@Override
	public void makeOtherView() {
		super.makeOtherView();
	}
}
