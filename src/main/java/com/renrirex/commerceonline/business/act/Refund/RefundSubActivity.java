/*
 * Shows the sub-items of the current refund as a column of collapsible blocks. getParentParas
 * takes the sub-item list from the RefundDataMgr's current refund. findViews then calls
 * setSubInfo, which has makeSubitemInfoView build one numbered block per sub-item, pairing each
 * title with the map value at the same index. Every content panel is kept in linearLayoutList, so
 * a tap on any block's title can hide the others and open that one.
 */
package com.renrirex.commerceonline.business.act.Refund;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.Refund.RefundDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.RefundSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefundSubActivity extends ComBaseActivity {
	
	/**
	 * Container that receives every sub-item block; makeSubitemInfoView appends to it, so it must
	 * be looked up before setSubInfo runs.
	 */
	protected LinearLayout subiteminfo_layout;					// 子项详情
	
	/**
	 * Holds only the most recently inflated block; each makeSubitemInfoView call overwrites it.
	 */
	protected LinearLayout subiteminfo_item;
	protected TextView tv_index,tv_subId,tv_alter_type,tv_contractid,
			tv_operate_date,tv_status;
	protected LinearLayout ywsp_subitem;
	protected TextView txt_num,text_name,text_info;
	private Button btn_right,btn_back;
	/**
	 * Starts as an empty list, so setSubInfo draws nothing unless getParentParas has already
	 * replaced it.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	/**
	 * Content panel of each drawn block, in display order; the title click handlers use positions
	 * in this list to decide which panel stays open.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	
	@Override
	public String getWinTitle() {
		return "退款子项";
	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected void getShowData() {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_refund_sub_layout;
	}
	
	/**
	 * 获取子项信息对象
	 */
	@Override
	protected void getParentParas() {
		// The cast relies on initViewDataMgr having stored a RefundDataMgr in viewDataMgr.
		RefundDataMgr dataMgr = (RefundDataMgr) viewDataMgr;
		subitems = dataMgr.getCurrRefund().getSubItems();
	}
	
	/**
	 * 初始化数据管理器
	 */
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = RefundDataMgr.initDataMgr(this, null);
	}
	
	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.INVISIBLE);
		// Blocks are built here, right after subiteminfo_layout is assigned, because each block is
		// added into that container.
		setSubInfo();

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
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
	}
	
	/**
	 * 设置业务公共信息
	 */
	protected void setTopInfo () {

	}
	
public void setSubInfo(){
	for(int i=0; i<subitems.size();i++){
		BaseSubItem sn = subitems.get(i);
		// Numbers start at 1: three sub-items get the labels 1, 2 and 3, and only number 1 opens
		// by default.
		makeSubitemInfoView(sn,i+1);
		
	}
}


public TableRow createTr(BaseSubItem sn){
	RefundSubItem subItem = (RefundSubItem) sn;
	TableRow view = null;
	
	// Inflated with no parent, so the row is not attached to any layout until a caller adds it.
	view = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_refund_item_subitem, null);			
			
	TextView tv_alter_subid = (TextView) view.findViewById(R.id.tv_alter_subid);
	TextView tv_contract_id = (TextView) view.findViewById(R.id.tv_contract_id);
	TextView tv_before_value = (TextView) view.findViewById(R.id.tv_before_value);
	TextView tv_after_value = (TextView) view.findViewById(R.id.tv_after_value);

	return view;
}

		/**
	 * 构建子项详情内容
	 */
	protected void makeSubitemInfoView (BaseSubItem sn, int itemNo) {
		
		// Throws ClassCastException when the item is not a RefundSubItem, before anything is
		// drawn.
		RefundSubItem subitem=(RefundSubItem) sn;
		String[] subitemInfoTitles = sn.getSubItemInfoTitles();
		Map<Integer,String> subitemInfoDataMap = sn.getSubItemInfoMap();
		
		// A sub-item with no titles or no data is skipped without a block, but its number is still
		// used: if the second of three is empty, the labels shown are 1 and 3, and if the first is
		// empty no block starts open.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0 || 
				subitemInfoDataMap == null || subitemInfoDataMap.size() == 0) {
			return;
		}
		//布局打气筒实例化布局
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_refund_subiteminfo_item, null);				
	
		//实例化子项标题
		final LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
		// Registered before the click handler is set, so indexOf inside the handler finds this
		// panel.
		linearLayoutList.add(ll_content);
		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_2 = (TextView) subiteminfo_item.findViewById(R.id.tv_2);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
		
		TextView tv_index=(TextView) subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText(""+itemNo);
		if(itemNo-1==0){
			// 默认展开
			ll_content.setVisibility(View.VISIBLE);
		}else{
			ll_content.setVisibility(View.GONE);
		}
		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This works like an accordion: every block is hidden, then this block's content is
				// shown. Tapping the open block leaves it open.
				int index = linearLayoutList.indexOf(ll_content);
				for(int i=0; i<linearLayoutList.size(); i++){
					linearLayoutList.get(i).setVisibility(View.GONE);
					if(i == index){
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		// Runs once per map entry and reads titles[i] with map.get(i), so the keys must be 0 to
		// size-1 and the titles array at least that long; a missing key leaves the row's value
		// blank.
		for(int i=0; i<subitemInfoDataMap.size(); i++){
			//布局打气筒实例化布局
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);				
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);
		}
		// The block is attached only after all of its rows are filled.
		subiteminfo_layout.addView(subiteminfo_item);
	}
	
	/**
	 * 返回
	 * @param v
	 */
	public void goBack (View v) {
		// Closes the screen in the same way as the back button handler set in setViews.
		finish();
	};
}
