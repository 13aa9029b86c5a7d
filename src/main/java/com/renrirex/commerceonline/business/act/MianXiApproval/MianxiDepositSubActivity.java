/*
 * Shows a read-only, collapsible list of the sub-items of the deposit record currently held by
 * ReleaseDepositDataMgr. getParentParas copies that record's JSON into zixiang, and findViews
 * calls setSubInfo, so getParentParas must have run first. setSubInfo parses the "zixiang" array
 * into ReleaseDepositSubItem objects and builds one block per item under subiteminfo_layout. Each
 * block's content panel is kept in linearLayoutList, and a tap on any header shows that panel
 * alone, like an accordion.
 */
package com.renrirex.commerceonline.business.act.MianXiApproval;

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

public class MianxiDepositSubActivity extends ComBaseActivity {

	protected TextView tv_index, txt_num, tv_subId, tv_alter_type, tv_status,
			tv_operate_date, tv_contractid = null;
	protected LinearLayout ywsp_subitem, subiteminfo_item;
	protected LinearLayout subiteminfo_layout;
	protected TextView text_name;
	protected TextView text_info;

	private Button btn_back;

	private Button btn_right;

	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	/**
	 * Parsed sub-items in the same order as the JSON array; filled only by setSubInfo.
	 */
	List<ReleaseDepositSubItem> DjxqZx = new ArrayList<ReleaseDepositSubItem>();

	/**
	 * Content panels of the rendered blocks, in build order; the header click handlers search this
	 * list to decide which panel stays visible.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	/**
	 * JSON text of the current record, expected to hold a "zixiang" array; empty until
	 * getParentParas runs.
	 */
	private String zixiang = "";
	private JSONArray arr;

	@Override
	public String getWinTitle() {
		return "免息审批子项";
	}

	@Override
	protected void getParentParas() {
		// The cast holds because initViewDataMgr creates viewDataMgr as a ReleaseDepositDataMgr.
		zixiang = ((ReleaseDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit().getSelfJson();
	}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// The button is hidden but keeps its space in the title bar.
		btn_right.setVisibility(View.INVISIBLE);
		// Must come after subiteminfo_layout is found, because every built block is added to it.
		setSubInfo();

	}

	@Override
	protected void setViewsShow() {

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
	protected void saveLog() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_releasedeposit_sub_layout;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ReleaseDepositDataMgr.initDataMgr(this, null);
	}

	@Override
	protected void getShowData() {

	}

	protected void setTopInfo() {
	}

	@SuppressWarnings("static-access")
	public void setSubInfo() {
		String zz = "";
		try {
			JSONObject jsonObj = new JSONObject(zixiang);
			arr = jsonObj.getJSONArray("zixiang");
			for (int i = 0; i < arr.length(); i++) {
				zz = arr.getString(i);
				// Each array element is read as text and parsed as its own JSON object.
				JSONObject json = new JSONObject(zz);
				String earnest_ratio = json.getString("earnest_ratio");
				String release_atpresent = json
						.getString("release_atpresent");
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
				// Since i always equals the list's current size here, add(i, zx) appends.
				DjxqZx.add(i, zx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < DjxqZx.size(); i++) {
			ReleaseDepositSubItem baseSubItem = DjxqZx.get(i);
			// Display numbers start at 1, so the third item is labelled "3".
			makeSubitemInfoView(baseSubItem, i + 1);

		}
	}

	/**
	 * Inflates one row from ywsp_releasedeposit_item_subitem and returns it; the cast fails unless
	 * subItem is a ReleaseDepositSubItem.
	 */
	public TableRow createTr(BaseSubItem subItem) {
		ReleaseDepositSubItem item = (ReleaseDepositSubItem) subItem;
		LayoutInflater factory = LayoutInflater.from(this);
		TableRow tr = (TableRow) factory.inflate(
				R.layout.ywsp_releasedeposit_item_subitem, null);

		TextView tv_alter_subid = (TextView) tr
				.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView) tr
				.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView) tr
				.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView) tr
				.findViewById(R.id.tv_after_value);

		return tr;
	}

	/**
	 * Builds a block only when the item has a non-empty title array and a non-empty data map;
	 * otherwise nothing is added and no panel enters linearLayoutList.
	 */
	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
		ReleaseDepositSubItem ReleaseDepositSubitem = (ReleaseDepositSubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();
		if (null != subitemInfoTitles && 0 != subitemInfoTitles.length
				&& null != subitemInfoDataMap && 0 != subitemInfoDataMap.size()) {

			subiteminfo_item = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.ywsp_releasedeposit_subiteminfo_item,
							null);
			final LinearLayout title_layout = (LinearLayout) subiteminfo_item
					.findViewById(R.id.title_layout);
			final LinearLayout ll_content = (LinearLayout) subiteminfo_item
					.findViewById(R.id.ll_content);
			// The panel is registered before any click can happen, so the handler below can always
			// find it.
			linearLayoutList.add(ll_content);

			TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
			TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
			final TextView tv_index = (TextView) subiteminfo_item
					.findViewById(R.id.tv_index);
			tv_index.setText("" + itemNo);

			tv_1.setText(ReleaseDepositSubitem.getContract_id());
			tv_3.setText(DecimalFormatUtil
					.getDecimalFormatValue_Dun_Three(ReleaseDepositSubitem
							.getNo_bill_qty()));

			// only the first entry starts expanded
			if (itemNo - 1 == 0) {
				ll_content.setVisibility(View.VISIBLE);
			} else {
				ll_content.setVisibility(View.GONE);
			}
			title_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// indexOf finds this block's own panel. With three blocks, tapping the second
					// gives index 1, so panels 0 and 2 end GONE and panel 1 VISIBLE; tapping an
					// open header leaves it open.
					int index = linearLayoutList.indexOf(ll_content);

					for (int i = 0; i < linearLayoutList.size(); i++) {
						linearLayoutList.get(i).setVisibility(View.GONE);
						if (i == index) {
							linearLayoutList.get(i).setVisibility(View.VISIBLE);
						}
					}
				}
			});

			// Reads the map by integer keys 0 to size-1 and uses the same index into the titles,
			// so the titles array must be at least as long as the map; a missing key gives empty
			// text.
			for (int i = 0; i < subitemInfoDataMap.size(); i++) {
				ywsp_subitem = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.ywsp_subitem, null);
				text_name = (TextView) ywsp_subitem
						.findViewById(R.id.text_name);
				text_info = (TextView) ywsp_subitem
						.findViewById(R.id.text_info);
				text_name.setText(subitemInfoTitles[i]);
				text_info.setText(subitemInfoDataMap.get(i));

				ll_content.addView(ywsp_subitem);
			}

			// Blocks are appended in item order, after their rows are filled.
			subiteminfo_layout.addView(subiteminfo_item);
		}

	}

	/**
	 * Closes the screen in the same way as the back button's listener.
	 */
	public void goBack(View v) {
		finish();
	}
}
