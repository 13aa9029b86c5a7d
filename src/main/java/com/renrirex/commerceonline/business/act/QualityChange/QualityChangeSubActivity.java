/*
 * Shows the sub-items of the current record as collapsible sections, one per sub-item.
 * getParentParas reads the sub-items from the current MaterialApply held by MaterialApplyDataMgr.
 * findViews then calls setSubInfo, so it only draws sections if getParentParas has already filled
 * subitems. Every section's content panel is kept in linearLayoutList, and tapping a section title
 * opens that section while closing all the others. Only the first section drawn starts open.
 */
package com.renrirex.commerceonline.business.act.QualityChange;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.MaterialApply.MaterialApplyDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.MaterialApplySubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QualityChangeSubActivity extends ComBaseActivity {
	/**
	 * 子项列表
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	private Button btn_back, btn_right;
	protected LinearLayout subiteminfo_layout,subiteminfo_item;
	protected LinearLayout ywsp_subitem;
	protected TextView text_name, text_info;
	
	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_qualitychange_sub_layout;
	}

	@Override
	public String getWinTitle() {
		return "资材申请子项";
	}

	@Override
	protected void getParentParas() {
		// The cast needs viewDataMgr to be the MaterialApplyDataMgr set in initViewDataMgr.
		subitems = ((MaterialApplyDataMgr)viewDataMgr).getCurrMaterialApply().getSubItems();
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// Only the back button is used, so the right button is hidden.
		btn_right.setVisibility(View.INVISIBLE);
		
		// This runs after subiteminfo_layout is found, because makeSubitemInfoView adds every
		// section to it.
		setSubInfo();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void setViewsShow() {
		
	}

	@Override
	protected void initViewDataMgr() {
		// A null handler is passed, so this manager is only used to read data.
		viewDataMgr = MaterialApplyDataMgr.initDataMgr(this, null);
	}
	
	protected void setTopInfo() {
	}
	
	/**
	 * Holds the content panels in the order they were drawn. A panel's position here is the
	 * listIndex its title click handler captured.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	public void setSubInfo() {
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem baseSubItem = subitems.get(i);
			// itemNo is 1-based and is shown as the section label.
			makeSubitemInfoView(baseSubItem,i+1);
		}
	}
	
	protected TextView tv_subId,tv_alter_type,tv_status,tv_contractid,tv_operate_date;
	
	public TableRow createTr(BaseSubItem subItem){
		// Throws ClassCastException unless subItem is a MaterialApplySubItem. The row is inflated
		// and its four text views are looked up, but none of them are filled.
		MaterialApplySubItem materialApplySubItem = (MaterialApplySubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_qualitychange_item_subitem,null);
		TextView tv_alter_subid = (TextView)tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView)tr.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView)tr.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView)tr.findViewById(R.id.tv_after_value);
		return tr;
	}
	
	protected TextView tv_index;
	protected TextView txt_num;
	protected void makeSubitemInfoView(BaseSubItem baseSubItem,final int itemNo) {
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer,String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
		// Sub-items with no titles or data add no section and no panel, but itemNo still counts
		// them. If the second of three is skipped, the labels read 1 and 3.
		if(subitemInfoTitles==null || subitemInfoTitles.length==0
				|| subitemInfoDataMap==null || subitemInfoDataMap.size()==0){
			//没有接口界面数据，则直接返回
			return;
		}
		//添加子项的主标题和里面的内容
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_qualitychange_subiteminfo_item, null);
		LinearLayout title_layout =  (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		LinearLayout ll_content =  (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
		// The size is read before the add, so it equals this panel's index in linearLayoutList.
		final int listIndex = linearLayoutList.size();
		linearLayoutList.add(ll_content);
		TextView tv_index =  (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText(itemNo+"");
		// Only the first section actually drawn starts open.
		if(listIndex==0){
			ll_content.setVisibility(android.view.View.VISIBLE);
		}else{
			ll_content.setVisibility(android.view.View.GONE);
		}
		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Every panel is hidden and then the captured one is shown. Tapping an open
				// section leaves it open.
				for(int i=0;i<linearLayoutList.size();i++){
					linearLayoutList.get(i).setVisibility(android.view.View.GONE);
					if(i==listIndex){
						linearLayoutList.get(i).setVisibility(android.view.View.VISIBLE);
					}
				}
			}  
		}); 
		
		// Rows are driven by the map's size and read keys 0..size-1. titles needs at least that
		// many entries, and a missing key gives a row with null text.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);
		}
		// The section is attached only after all its rows have been added to ll_content.
		subiteminfo_layout.addView(subiteminfo_item);
	}
	
	/**
	 * Closes the screen, the same as the back button listener.
	 */
	public void goBack(View v) {
		finish();
	}
	
	@Override
	protected void saveLog() {
		
	}
}
