/*
 * Shows the sub-items of the current record as a stack of collapsible cards. getParentParas stores
 * the record's own JSON in zixiang, and findViews then calls setSubInfo. setSubInfo parses that
 * JSON's "zixiang" array into ReleaseDepositSubItem objects and builds one card per item through
 * makeSubitemInfoView. Only the first card starts open. Tapping a card's title opens that card and
 * closes every other card, using linearLayoutList as the shared index of card bodies. zixiang must
 * already be set when findViews runs, or parsing fails and no cards appear.
 */
package com.renrirex.commerceonline.business.act.HandworkDiscount;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit.ReleaseDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.ReleaseDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandworkDiscountDepositSubActivity extends ComBaseActivity {
	private Button btn_back, btn_right;
	protected LinearLayout subiteminfo_layout, ywsp_subitem,subiteminfo_item;
	protected TextView text_info,tv_status,tv_contractid,tv_operate_date,tv_alter_type,tv_subId,tv_index,txt_num,text_name;
	private JSONArray arr;
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	List<ReleaseDepositSubItem> DjxqZx = new ArrayList<ReleaseDepositSubItem>();
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	private String zixiang = "";

	@Override
	public String getWinTitle() {
		return "手工折扣审批子项";
	}

	@Override
	protected void getParentParas() {
		// Holds the whole JSON text of the current record; setSubInfo expects an object with a
		// "zixiang" array inside it.
		zixiang = ((ReleaseDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSelfJson();
		
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_releasedeposit_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ReleaseDepositDataMgr.initDataMgr(this, null);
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
		// INVISIBLE rather than GONE, so the hidden button still keeps its space in the title bar.
		btn_right.setVisibility(View.INVISIBLE);
		
		// Runs after subiteminfo_layout is looked up, because every card built by setSubInfo is
		// appended to that layout.
		setSubInfo();
	}

	/**
	 * 初始化控制项
	 */
	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				HandworkDiscountDepositSubActivity.this.finish();
			}
		});
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void saveLog() {

	}
	protected void setTopInfo() {

	}
	/*
	 * 设置子项信息
	 */
	public void setSubInfo() {
		try {
			// A parse error or a missing key in any element ends the loop. Items added before the
			// failure stay in DjxqZx and are still rendered, because the rendering loop sits
			// outside the try.
			JSONObject jsonObj = new JSONObject(zixiang);
			arr = jsonObj.getJSONArray("zixiang");
			for (int i = 0; i < arr.length(); i++) {
				// Reading the element as a string and parsing it again accepts both nested JSON
				// objects and strings that hold JSON.
				JSONObject json = new JSONObject(arr.getString(i));
				// getString throws JSONException when a key is absent, so every element must carry
				// all eight keys.
				String earnest_ratio = json.getString("earnest_ratio");
				String release_atpresent = json.getString("release_atpresent");
				String no_bill_qty = json.getString("no_bill_qty");
				String free_amount = json.getString("free_amount");
				String no_bill_amount = json.getString("no_bill_amount");
				String actual_ratio = json.getString("actual_ratio");
				String lock_amount = json.getString("lock_amount");
				String contract_id = json.getString("contract_id");



				ReleaseDepositSubItem  zx = new ReleaseDepositSubItem();
				zx.setActual_ratio(actual_ratio);
				zx.setContract_id(contract_id);
				zx.setEarnest_ratio(earnest_ratio);
				zx.setFree_amount(free_amount);
				zx.setLock_amount(lock_amount);
				zx.setNo_bill_amount(no_bill_amount);
				zx.setNo_bill_qty(no_bill_qty);

				// The index always equals the list's current size here, so this behaves as a plain
				// append.
				DjxqZx.add(i, zx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for (int i = 0; i < DjxqZx.size(); i++) {
			ReleaseDepositSubItem baseSubItem = DjxqZx.get(i);
			// Item numbers are 1-based and are shown on the card as its sequence number.
			makeSubitemInfoView(baseSubItem, i + 1);
		}
	}
	public TableRow createTr(BaseSubItem subItem){
		ReleaseDepositSubItem item = (ReleaseDepositSubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);
		TextView view = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView view1 = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView view2 = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView view3 = (TextView) tr.findViewById(R.id.tv_after_value);
		
		return tr;
	}
	@SuppressWarnings("static-access")
	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
		ReleaseDepositSubItem ReleaseDepositSubitem = (ReleaseDepositSubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
		// An item with no titles or no data gets no card and is not added to linearLayoutList. Its
		// number is still consumed, so the visible numbering can skip a value.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0) {
			return;
		}
		if (subitemInfoDataMap == null || subitemInfoDataMap.size() == 0) {
			return;
		}
		// The card is kept in a field, but each call overwrites it; the card is only attached to
		// the screen at the end of this method.
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_subiteminfo_item, null);

		final LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);

		// The click handler finds this card's content by its place in this list.
		linearLayoutList.add(ll_content);

		//合同号
		 TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		 //未开单量
		 TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		 //序号
		 TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		 tv_index.setText(itemNo +"");
		 tv_1.setText(ReleaseDepositSubitem.getContract_id());
		 tv_3.setText(DecimalFormatUtil.getDecimalFormatValue_Dun_Three(ReleaseDepositSubitem.getNo_bill_qty()));


		// Only itemNo 1 starts expanded. If the first item was skipped by the checks above, every
		// card starts collapsed.
		if (itemNo - 1 == 0) {
			ll_content.setVisibility(View.VISIBLE);
		}else{
			ll_content.setVisibility(View.GONE);
		}
		title_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The body is found by identity. Example: with three cards, tapping the second
				// gives index 1; all three are hidden and then index 1 is shown. Tapping an open
				// card leaves it open.
				int index = linearLayoutList.indexOf(ll_content);
				for(int i = 0;i < linearLayoutList.size();i++){
					linearLayoutList.get(i).setVisibility(View.GONE);
					if(i == index){
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		// Assumes the map keys run from 0 to size-1 and that titles has at least that many
		// entries; a shorter titles array throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);
		}
		// The card is attached only after all of its detail rows have been added.
		subiteminfo_layout.addView(subiteminfo_item);
	}
	
	public void goBack(View v) {
		this.finish();
	}
}
