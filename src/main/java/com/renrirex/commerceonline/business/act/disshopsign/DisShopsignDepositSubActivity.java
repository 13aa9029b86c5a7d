/*
 * Shows the sub-items of the current deposit as a set of folding panels, one per item.
 * getParentParas takes JSON text from the data manager, and setSubInfo, called from findViews,
 * parses its "zixiang" array into DjxqZx. For each item, makeSubitemInfoView adds a panel to
 * subiteminfo_layout and records its content area in linearLayoutList. A title click uses that
 * list to leave only the clicked panel open.
 */
package com.renrirex.commerceonline.business.act.disshopsign;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DisShopsign.DisShopsignDepositDataMgr;
import com.renrirex.commerceonline.business.entity.DisShopsignDeposit;
import com.renrirex.commerceonline.business.entity.DisShopsignDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisShopsignDepositSubActivity extends ComBaseActivity {
	private Button btn_back, btn_right;
	protected TextView text_name, text_info, tv_index, tv_alter_type, tv_subId, tv_status, tv_contractid, tv_operate_date, txt_num;
	protected LinearLayout subiteminfo_layout, subiteminfo_item, ywsp_subitem;
	/**
	 * Holds the parsed sub-items in array order, filled by setSubInfo.
	 */
	List<DisShopsignDepositSubItem> DjxqZx = new ArrayList();
	private JSONArray arr;
	/**
	 * Holds one content panel per drawn item, in display order. The click handlers depend on this
	 * order.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	/**
	 * Holds JSON object text that must have a "zixiang" array for setSubInfo to read.
	 */
	private String zixiang = "";
	DisShopsignDeposit deposit;
	
	@Override
	public String getWinTitle() {
		return "YLFP牌号替换审批子项";
	}
	
	@Override
	protected void getParentParas() {
		// viewDataMgr must already be set by initViewDataMgr, or this call has no manager to read
		// from.
		zixiang = ((DisShopsignDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSelfJson();
		
	}
	
	@Override
	protected void findViews() {
		deposit = (DisShopsignDeposit) getIntent().getSerializableExtra("apply_type");
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.INVISIBLE);
		// setSubInfo needs subiteminfo_layout, found above, and zixiang already filled by
		// getParentParas.
		setSubInfo();
	}
	
	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void getShowData() {
		
	}
	
	@Override
	protected void setViewsShow() {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_disshopsigndeposit_subs_layout;
	}
	
	@Override
	protected void initViewDataMgr() {
		// No handler is given here, unlike the list screen, which passes purHandler.
		viewDataMgr = DisShopsignDepositDataMgr.initDataMgr(this, null);
	}
	
	protected void setTopInfo() {
	}
	
	public void setSubInfo() {
		
		try {
			// A parse error or a missing key makes getString throw, which ends the loop in the
			// catch. Items added before that are still drawn below. If the third element lacks
			// "status", the first two still appear.
			arr = new JSONObject(zixiang).getJSONArray("zixiang");
			for (int i = 0; i < arr.length(); i++) {
				// Each element is read as a string and parsed again, so an element may be an
				// object or a string holding JSON.
				JSONObject json = new JSONObject(arr.getString(i));
				DisShopsignDepositSubItem zx = new DisShopsignDepositSubItem();
				zx.setDistribute_id(json.getString("distribute_id"));
				zx.setDistribute_subid(json.getString("distribute_subid"));
				zx.setRm_shopsign(json.getString("rm_shopsign"));
				zx.setSeg_name(json.getString("seg_name"));
				zx.setSeg_no(json.getString("seg_no"));
				zx.setShopsign(json.getString("shopsign"));
				zx.setStatus(json.getString("status"));
				zx.setStatus_name(json.getString("status_name"));
				zx.setCust_name(json.getString("cust_name"));
				zx.setCustomer_id(json.getString("customer_id"));
				zx.setTable_num(json.getString("table_num"));
				
				// Adding at index i is the same as appending, since i equals the list size at each
				// step.
				DjxqZx.add(i, zx);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for (int i = 0; i < DjxqZx.size(); i++) {
			DisShopsignDepositSubItem baseSubItem = DjxqZx.get(i);
			// Item numbers shown to the user start at 1.
			makeSubitemInfoView(baseSubItem, i + 1);
		}
	}
	
	public TableRow createTr(DisShopsignDepositSubItem subItem) {
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);
		TextView tv_alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_alter_subid1 = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView tv_alter_subid2 = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView tv_alter_subid3 = (TextView) tr.findViewById(R.id.tv_after_value);
		
		return tr;
	}
	
	protected void makeSubitemInfoView(DisShopsignDepositSubItem baseSubItem, final int itemNo) {
		final String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
		// An item with no titles or no data is skipped without a panel, but its number is still
		// used, so the shown numbers can have gaps.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0 || subitemInfoDataMap == null || subitemInfoDataMap.size() == 0)
			return;
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_releasedeposit_subiteminfo_item, null);
		LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
		// The click handler finds this panel by its place in this list.
		linearLayoutList.add(ll_content);
		final TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		final TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		
		TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText(itemNo + "");
		tv_1.setText("票号  " + baseSubItem.getDistribute_subid());
		tv_3.setVisibility(View.GONE);
		
		// only the first item starts expanded
		if ((itemNo - 1) == 0) {
			ll_content.setVisibility(View.VISIBLE);
		} else {
			ll_content.setVisibility(View.GONE);
		}
		
		title_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The click hides every panel and then shows the clicked one, so clicking an open
				// title leaves it open.
				int index = linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// titles[i] is paired with map key i, so the map must use keys 0 to size-1 and the titles
		// need at least that many entries.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);
		}
		// Panels are added in the order the items are parsed.
		subiteminfo_layout.addView(subiteminfo_item);
	}
	
	public void goBack(View v) {
		finish();
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "定金释放列表_定金释放明细_子项列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
