/*
 * Shows the sub items of the record currently held by ReleaseDepositDataMgr as a column of
 * collapsible blocks. getParentParas copies that record's JSON into zixiang. findViews then calls
 * setSubInfo, which parses the "zixiang" array into ReleaseDepositSubItem objects and passes each
 * one to makeSubitemInfoView with a 1-based number. Because setSubInfo reads zixiang, sub items
 * appear only if getParentParas has filled it before findViews runs. The blocks act as an
 * accordion: the first starts open, and clicking any title opens that block and closes the rest,
 * using linearLayoutList to find them.
 */
package com.renrirex.commerceonline.business.act.ContractntIerest;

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

/**
 * 手工折扣审批子项<br>
 */

public class ContractntIerestSubActivity extends ComBaseActivity {
	private Button btn_back;
	private Button btn_right;
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	/**
	 * Holds the sub items parsed from the JSON, in array order; setSubInfo builds one block per
	 * entry.
	 */
	List<ReleaseDepositSubItem> DjxqZx = new ArrayList<ReleaseDepositSubItem>();
	protected TextView tv_operate_date;
	protected LinearLayout ywsp_subitem;
	protected TextView text_info;
	protected TextView text_name;
	protected TextView tv_status;
	protected TextView tv_alter_type;
	protected TextView tv_subId;
	protected TextView tv_contractid;
	protected TextView tv_index;
	protected LinearLayout subiteminfo_layout;
	protected LinearLayout subiteminfo_item;
	protected TextView txt_num;
	/**
	 * Holds each block's content area in creation order; the click handler hides and shows them by
	 * position.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	@Override
	public String getWinTitle() {
		return "手工折扣审批子项";
	}

	@Override
	protected void initViewDataMgr() {
		// The manager is created without a handler; this screen uses it only to read the current
		// record.
		viewDataMgr = ReleaseDepositDataMgr.initDataMgr(this, null);
	}

	private JSONArray arr;

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_releasedeposit_sub_layout;
	}

	@Override
	protected void getParentParas() {
		// Needs the manager's current record to be set, and stores that record's whole JSON text,
		// not just its sub items.
		zixiang = ((ReleaseDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSelfJson();
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void findViews() {

		subiteminfo_layout = (LinearLayout) this
				.findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_right = (Button) this.findViewById(R.id.btn_right);
		// The right button is hidden, which leaves only the back button.
		btn_right.setVisibility(View.INVISIBLE);
		// Sub item blocks are built during view lookup, so subiteminfo_layout has to be found
		// before this call.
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
	protected void saveLog() {

	}

	protected void setTopInfo() {

	}

	private String zixiang = "";

	/**
	 * Parses the "zixiang" array of the current record's JSON into sub items
	 * and builds a view for each of them.
	 */
	public void setSubInfo() {
		// getString throws when any listed key is missing, and the JSONObject constructor throws
		// on malformed text. The catch only prints, so items parsed before a failure are kept and
		// still shown, while later ones are lost.
		try {
			JSONObject jsonObj = new JSONObject(zixiang);
			arr = jsonObj.getJSONArray("zixiang");
			for (int i = 0; i < arr.length(); i++) {
				// Each element is read as a string and parsed again, so an element may be either a
				// nested object or a string that holds one.
				JSONObject json = new JSONObject(arr.getString(i));
				String earnest_ratio = json.getString("earnest_ratio");
				String release_atpresent = json.getString("release_atpresent");
				String no_bill_qty = json.getString("no_bill_qty");
				String free_amount = json.getString("free_amount");
				String no_bill_amount = json.getString("no_bill_amount");
				String actual_ratio = json.getString("actual_ratio");
				String lock_amount = json.getString("lock_amount");
				String contract_id = json.getString("contract_id");
				ReleaseDepositSubItem zx = new ReleaseDepositSubItem();
				zx.setActual_ratio(actual_ratio);
				zx.setContract_id(contract_id);
				zx.setEarnest_ratio(earnest_ratio);
				zx.setFree_amount(free_amount);
				zx.setLock_amount(lock_amount);
				zx.setNo_bill_amount(no_bill_amount);
				zx.setNo_bill_qty(no_bill_qty);
				// While DjxqZx starts empty, i equals its size on each pass, so this appends in
				// array order.
				DjxqZx.add(i, zx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < DjxqZx.size(); i++) {
			ReleaseDepositSubItem baseSubItem = DjxqZx
					.get(i);
			// itemNo is 1-based.
			makeSubitemInfoView(baseSubItem, i + 1);
		}
	}

	public TableRow createTr(BaseSubItem subItem) {
		ReleaseDepositSubItem item = (ReleaseDepositSubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
				R.layout.ywsp_releasedeposit_item_subitem, null);
		TextView view = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView view1 = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView view2 = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView view3 = (TextView) tr.findViewById(R.id.tv_after_value);
		return tr;
	}

	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
		ReleaseDepositSubItem ReleaseDepositSubitem = (ReleaseDepositSubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();

		// An item with no titles or no data gets no block and no entry in linearLayoutList, so
		// later blocks sit one place lower in that list.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0
				|| subitemInfoDataMap == null
				|| subitemInfoDataMap.size() == 0) {
			return;
		}
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_releasedeposit_subiteminfo_item, null);
		final LinearLayout title_layout = (LinearLayout) subiteminfo_item
				.findViewById(R.id.title_layout);

		final LinearLayout ll_content = (LinearLayout) subiteminfo_item
				.findViewById(R.id.ll_content);

		// Contents are added in item order; the click handler finds its own by its place here.
		linearLayoutList.add(ll_content);
		final TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		final TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_index = (TextView) subiteminfo_item
				.findViewById(R.id.tv_index);
		tv_index.setText(itemNo + "");
		tv_1.setText(ReleaseDepositSubitem.getContract_id());
		// The header shows contract_id in the first column and no_bill_qty, formatted by
		// DecimalFormatUtil, in the second.
		tv_3.setText(DecimalFormatUtil
				.getDecimalFormatValue_Dun_Three(ReleaseDepositSubitem.getNo_bill_qty()));

		// only the first item starts expanded
		if (itemNo - 1 == 0) {
			// If item 1 was skipped by the early return, no block starts open.
			ll_content.setVisibility(View.VISIBLE);
		} else {
			ll_content.setVisibility(View.GONE);
		}

		// clicking a title expands its content and collapses all others
		title_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Example: with three blocks, clicking the second finds index 1, hides blocks 0
				// and 2 and shows block 1. Clicking a block that is already open keeps it open.
				int index = linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Each row takes the title at index i and the map value under key i, so titles needs at
		// least as many entries as the map has; otherwise an index error is thrown.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_subitem, null);

			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(Integer.valueOf(i)));
			ll_content.addView(ywsp_subitem);
		}
		// Blocks are appended to subiteminfo_layout in call order, which matches their numbers.
		subiteminfo_layout.addView(subiteminfo_item);
	}

	/**
	 * Closes the screen in the same way as the back button's listener.
	 */
	public void goBack(View v) {
		finish();
	}
}
