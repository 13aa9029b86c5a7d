/*
 * Shows the sub-items of the sale-change request that SaleAlterDataMgr currently holds, as a stack
 * of collapsible panels. getParentParas copies the sub-item list from the manager, then findViews
 * calls setSubInfo, which builds one panel per sub-item, so the list has to be loaded first for
 * anything to appear. Each panel has a title row with summary fields and a hidden content area
 * filled from the sub-item's title array and value map. Tapping a title uses the shared
 * linearLayoutList to collapse every other panel.
 */
package com.renrirex.commerceonline.business.act.SaleAlter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.dataMgr.SaleAlter.SaleAlterDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.SaleAlterSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaleAlterSubActivity extends ComBaseActivity{

    private Button btn_back,btn_right;

	protected LinearLayout ywsp_subitem,subiteminfo_layout,subiteminfo_item;
	protected TextView text_name,text_info, txt_num;
	protected TextView  tv_index, tv_subId,tv_alter_type,tv_contractid,tv_operate_date,tv_status;
	
	/**
	 * Starts empty, so setSubInfo builds nothing unless getParentParas has replaced it.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	
	/**
	 * Holds each panel's content area in creation order; the title click handlers use it to find
	 * and collapse the others.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	@Override
	public String getWinTitle() {
		return "销售变更子项";
	}

	@Override
	protected void getParentParas() {
		// Assumes the manager already has a current SaleAlter.
		subitems = ((SaleAlterDataMgr)viewDataMgr).getCurrSaleAlter().getSubItems();
	}
	
	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void setViewsShow() {
		
	}
	
	protected void findViews() {
		
		subiteminfo_layout = (LinearLayout)findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE hides the right button but keeps its space in the layout.
		btn_right.setVisibility(View.INVISIBLE);
		// Panels are built only after subiteminfo_layout is found, because makeSubitemInfoView
		// adds to it.
		setSubInfo();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_salealter_sub_layout;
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
	protected void initViewDataMgr() {
		// The manager is created with a null handler.
		viewDataMgr = SaleAlterDataMgr.initDataMgr(this, null);
		
	}
	/*
	 * 设置标题信息等头部内容
	 */
    protected void setTopInfo(){};
	public void setSubInfo(){
		// Numbers shown start at 1 (i+1), and a sub-item skipped by makeSubitemInfoView still uses
		// up its number: if the second has no info, the third is shown as 3.
		for(int i =0;i<subitems.size();i++){
			BaseSubItem baseSubItem = subitems.get(i);
				//动态创建子项信息界面
				makeSubitemInfoView(baseSubItem,(i+1));
		}
	}
	
	
	 public TableRow createTr(BaseSubItem subItem) {
			SaleAlterSubItem saleAlterSubitem = (SaleAlterSubItem) subItem;
			
			//inflate data-view
			TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_salealter_item_subitem, null);
	        TextView Alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
	        TextView Contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
	        TextView Before_value = (TextView) tr.findViewById(R.id.tv_before_value);
	        TextView After_value = (TextView) tr.findViewById(R.id.tv_after_value);

	        
			return tr;
	 }
	 
	protected void makeSubitemInfoView(BaseSubItem baseSubItem,final int itemNo) {

		// The cast comes before the empty check, so a sub-item of another type throws
		// ClassCastException even when it has no info.
		SaleAlterSubItem saleAlterSubitem = (SaleAlterSubItem) baseSubItem;

		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
		//防空
		if (subitemInfoTitles == null
				|| subitemInfoTitles.length == 0
				|| subitemInfoDataMap == null
				|| subitemInfoDataMap.size() == 0) {
			// A sub-item without titles or values gets no panel and no entry in linearLayoutList.
			return;
		}
		
		
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_salealter_subiteminfo_item, null);
		LinearLayout title_layout = (LinearLayout)subiteminfo_item.findViewById(R.id.title_layout);
		LinearLayout ll_content = (LinearLayout)subiteminfo_item.findViewById(R.id.ll_content);
		// Registered before the click listener exists, so indexOf in the handler finds this area.
		linearLayoutList.add(ll_content);
		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_2 = (TextView) subiteminfo_item.findViewById(R.id.tv_2);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_6 = (TextView) subiteminfo_item.findViewById(R.id.tv_6);
		TextView tv_7 = (TextView) subiteminfo_item.findViewById(R.id.tv_7);
		TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText((itemNo)+"");
		
		tv_1.setText(saleAlterSubitem.getAlter_subid());
		tv_2.setText(saleAlterSubitem.getAlter_substatus());
		tv_3.setText(saleAlterSubitem.getAlter_type_name());
		tv_6.setText(DecimalFormatUtil.getDecimalFormatValue_Yuan(saleAlterSubitem.getSale_price()));
		// Before and after values are joined with a slash, e.g. 10 and 12 give "10/12".
		tv_7.setText(saleAlterSubitem.getBefore_value()+"/"+saleAlterSubitem.getAfter_value());
		
		// Content starts collapsed and opens only when its title is tapped.
		ll_content.setVisibility(View.GONE);
		
		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Accordion behaviour: every area is hidden, then only this item's own area is
				// shown. Tapping an open title keeps it open.
				int index = linearLayoutList.indexOf(ll_content);
				for(int i =0;i<linearLayoutList.size();i++){
					linearLayoutList.get(i).setVisibility(View.GONE);
					if(i==index){
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});
				
		
		// Keys are read as 0 to size-1, so the map needs consecutive keys from 0 (a missing key
		// gives null text), and titles needs at least as many entries or an
		// ArrayIndexOutOfBoundsException is thrown.
		for(int i =0;i<subitemInfoDataMap.size();i++){

			//创建子项的item
			ywsp_subitem = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
			text_name = (TextView)ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView)ywsp_subitem.findViewById(R.id.text_info);
			
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			
			//添加进子项条目
			ll_content.addView(ywsp_subitem);
		}
		
		// Panels are appended in the order of subitems.
		subiteminfo_layout.addView(subiteminfo_item);
	}
	//返回
	public void goBack(View v) {
		// Does the same as the back button's listener set in setViews.
		finish();
	}
	@Override
	protected void saveLog() {
	}
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
