/*
 * Shows the sub-items of the current deposit as a read-only stack of collapsible panels.
 * getParentParas copies the deposit's JSON into zixiang, and findViews then calls setSubInfo.
 * setSubInfo parses the "zixiang2" array into QHPolicyDepositSubItem objects and inflates one
 * panel per item into subiteminfo_layout. Only the panel numbered 1 starts open. Tapping any
 * panel's title opens that panel and closes the rest, using linearLayoutList as the shared record
 * of content areas. setSubInfo reads zixiang, so that field must be filled before panels are
 * built.
 */
package com.renrirex.commerceonline.business.act.qhpolicy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.QHPolicy.QHPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.QHPolicyDeposit;
import com.renrirex.commerceonline.business.entity.QHPolicyDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QHPolicyDepositSubActivity extends ComBaseActivity{
	QHPolicyDeposit policyDeposit;
	private Button btn_back;
	private Button btn_right;
	private JSONArray arr;
	protected LinearLayout subiteminfo_item,ywsp_subitem,subiteminfo_layout;
	protected TextView tv_operate_date,tv_alter_type,tv_contractid,tv_status,tv_index,tv_subId,text_info,text_name,txt_num;		
	/**
	 * Holds the parsed sub-items in the order of the JSON array.
	 */
	List<QHPolicyDepositSubItem> DjxqZx = new ArrayList<QHPolicyDepositSubItem>();
	/**
	 * Holds the content area of each built panel in display order, and the click handler uses
	 * these positions to decide which panel to open.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	private String zixiang="";
	@Override
	public String getWinTitle() {
		return "期货采购申请子项";
	}

	@Override
	protected void getParentParas() {
		//获取子项
		zixiang = ((QHPolicyDepositDataMgr)viewDataMgr).getCurrReleaseDeposit().getSelfJson();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_disshopsigndeposit_subs_layout;
	}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) this.findViewById(R.id.subiteminfo_layout);
		btn_back = (Button)findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// The right-hand button is hidden because this screen offers no action besides going back.
		btn_right.setVisibility(View.INVISIBLE);
		
		// Panels are added to subiteminfo_layout, so that view has to be looked up before this
		// call.
		setSubInfo();
	}

	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				QHPolicyDepositSubActivity.this.finish();
			}
		});
	}

	@Override
	protected void getShowData() {
		
	}
	@Override
	protected void initViewDataMgr() {
		//当前界面无需回调处理，故handler传递空值
		viewDataMgr=QHPolicyDepositDataMgr.initDataMgr(this, null);
	}

	@Override
	protected void setViewsShow() {
		
		
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	protected void setTopInfo() {

		
	}
	public void setSubInfo(){
		try {
			// Each array element is read as a string and parsed again, so elements must be JSON
			// text. A missing key throws an exception, and the catch keeps the items parsed so
			// far; panels are still built for them.
			arr = new JSONObject(zixiang).getJSONArray("zixiang2");
			 for(int i =0;i<arr.length();i++){
				 String zz = arr.getString(i);//取出其中一项
				 JSONObject json = new JSONObject(zz);
				 
				 QHPolicyDepositSubItem zx = new QHPolicyDepositSubItem();
				 zx.setApply_subid(json.getString("apply_subid"));
				 zx.setProduct_type_name(json.getString("product_type_name"));
				 zx.setShopsign(json.getString("shopsign"));
				 zx.setSpec(json.getString("spec"));
				 zx.setWeight_ord(json.getString("weight_ord"));
			 DjxqZx.add(i, zx);
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		// itemNo is 1-based; for example, the third parsed item shows "3" in its index.
		for (int i = 0; i < DjxqZx.size(); i++) {
			QHPolicyDepositSubItem baseSubItem = DjxqZx.get(i);
			makeSubitemInfoView(baseSubItem, i+1);
		}
	}
	
	public TableRow createTr(QHPolicyDepositSubItem subItem) {
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);
		TextView tv_alter_subId = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);
		return tr;
	}
	
	protected void makeSubitemInfoView(final QHPolicyDepositSubItem baseSubItem,final int itemNo) {
		String[] subitemInfoTitles =  baseSubItem.getSubItemInfoTitles();
		Map<Integer,String> subitemInfoDataMap =  baseSubItem.getSubItemInfoMap();
		// A skipped item still uses up its number. If item 1 is skipped, no panel starts open.
		if (subitemInfoTitles == null || subitemInfoTitles .length == 0) {
			return;
		}
		if (subitemInfoDataMap == null || subitemInfoDataMap.size() == 0) {
			return;
		}
		
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_subiteminfo_item,null);
		LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
		// The content area is registered before the listener is set, so indexOf finds it when the
		// title is tapped.
		linearLayoutList.add(ll_content);
		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText(itemNo + "");
		
		tv_1.setText("子项号  "+baseSubItem.getApply_subid());
		tv_3.setVisibility(View.GONE);
		// Only the panel with itemNo 1 starts expanded.
		if (itemNo-1 == 0) {
			ll_content.setVisibility(View.VISIBLE);
		} else {
			ll_content.setVisibility(View.GONE);
		}
		title_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Every area is hidden, then the tapped one is shown, so tapping an open panel
				// leaves it open.
				int index = linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
				
			}
		});
		
		// Row i pairs subitemInfoTitles[i] with map key i. The titles array must have at least as
		// many entries as the map, or indexing throws; a missing key shows null text.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);
		}
		
		// Panels are appended to the container in item order.
		subiteminfo_layout.addView(subiteminfo_item);
	}
	
	/**
	 * 返回键
	 * @param view
	 */
	public void goBack(View view){
		// This has the same effect as the back button's click listener.
		finish();
	}
}
