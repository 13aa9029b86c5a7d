/*
 * Shows the detail screen for one pricing approval record, taken from PricingDataMgr's current
 * item. The data manager is built with doHandler and built again before each approve or reject
 * call it then handles. makeBaseInfoView turns the record's title array and index-keyed value map
 * into one row per entry, and setTopValue fills the two header fields. The sub-item button opens
 * PricingSubActivity with the record.
 */
package com.renrirex.commerceonline.business.act.pricing;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.pricing.PricingDataMgr;
import com.renrirex.commerceonline.business.entity.Pricing;
import com.renrirex.commerceonline.com.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PricingDetailActivity extends PricingBaseDetailActivity {

	@Override
	public String getWinTitle() {
		// Also labels the right-hand button, so this must run after the layout containing
		// btn_right is set.
		Button btn = (Button)findViewById(R.id.btn_right);
		btn.setText("子项");
		return "询单核价审批详情";	
	}

	@Override
	protected void getParentParas() {
		businessInfo = ((PricingDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}
	
	protected List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();	

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = PricingDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		initViewDataMgr();
		((PricingDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		initViewDataMgr();
		((PricingDataMgr)viewDataMgr).dorejectBusiness();
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		return businessInfo.getFlag();
	}

	public void goBack(View v){
		finish();
	}

	@Override
	protected void showSubItemDetail() {
		Intent c;
		c=new Intent(PricingDetailActivity.this, PricingSubActivity.class);
		// pricing is assigned only in makeBaseInfoView and setTopValue, so one of them must have
		// run for a non-null record to be passed.
		c.putExtra("apply_type", pricing);
		startActivity (c);	
	}
	
	@Override
	protected void getShowData() {
		
	}
	
	Pricing pricing;

	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}
	
	protected JSONArray arr;
	protected String zhuxiang = "";
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	protected void makeBaseInfoView() {
		pricing = ((PricingDataMgr)viewDataMgr).getCurrReleaseDeposit();
		// A flag of 0 hides the approve, reject and ll_sp views, each only when it is non-null.
		if (PricingListActivity.untreatListFlag == 0) {
			if(btn_approve!=null)
				btn_approve.setVisibility(View.GONE);
			if(btn_reject!=null)
				btn_reject.setVisibility(View.GONE);
			if(ll_sp!=null)
				ll_sp.setVisibility(View.GONE);
		}
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		if (baseInfoTitles == null || baseInfoTitles.length == 0
				|| baseInfoDataMap == null || baseInfoDataMap.size() == 0)
			return;
		LayoutInflater inflater = LayoutInflater.from(this);
		businessinfo_item_layout = (LinearLayout) inflater
				.inflate(R.layout.businessinfo_item_layout, null);

		// Loops over the map's size but also indexes the titles, so titles need at least that many
		// entries and map keys must run 0 to size-1. With 3 entries only row 0 keeps its
		// title_layout and row 2 hides its divider.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			if(baseInfoTitles[i].equals("内容"))
				businessinfo_item = (LinearLayout) inflater.inflate(R.layout.ontractnt, null);
			else
				businessinfo_item = (LinearLayout) inflater
						.inflate(R.layout.businessinfo_item, null);
			if (i != 0) {
				((LinearLayout) businessinfo_item.findViewById(R.id.title_layout)).setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
			text_name.setText(baseInfoTitles[i]);
			// Red is used only when the segment number, the title and a value other than "0" all
			// match.
			if (Utils.getSeg_no(this).equals("00134")
					&& baseInfoTitles[i].equals("IP地址相同供应商数量")
					&& !baseInfoDataMap.get(i).equals("0"))
				text_info.setTextColor(Color.RED);
			text_info.setText(baseInfoDataMap.get(i));
			if (i == baseInfoTitles.length - 1) {
				((ImageView) businessinfo_item.findViewById(R.id.line_imageview)).setVisibility(View.INVISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}
	
	
	
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		pricing = ((PricingDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(pricing.getBatch());
		tv_top_value2.setText(pricing.getFuture_status());
	}

	@Override
	public void makeOtherView() {
		
	}

	@Override
	protected void saveLog() {
				
	}
}
