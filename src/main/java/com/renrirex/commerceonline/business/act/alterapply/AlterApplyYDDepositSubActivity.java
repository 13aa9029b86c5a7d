/*
 * Shows the sub-items of the currently selected alteration record as collapsible panels.
 * getParentParas takes the record's JSON from the data manager's current item, and setSubInfo,
 * called from findViews, parses its "zixiang" array into AlterApplyYDSubItem objects in DjxqZx
 * before building one panel per item with makeSubitemInfoView. Each panel's content view is kept
 * in linearLayoutList so a title click can show that panel and hide all others. Only the first
 * panel starts expanded.
 */
package com.renrirex.commerceonline.business.act.alterapply;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.alterapply.AlterApplyYDDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AlterApplyYDDeposit;
import com.renrirex.commerceonline.business.entity.AlterApplyYDSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlterApplyYDDepositSubActivity extends ComBaseActivity {
	/**
	 * Parsed sub-items in JSON array order; filled by setSubInfo and read back by index to build
	 * the panels.
	 */
	List<AlterApplyYDSubItem> DjxqZx = new ArrayList<AlterApplyYDSubItem>();
	private Button btn_back, btn_right;
	private JSONArray arr;
	protected TextView tv_subId, tv_contractid, tv_alter_type, tv_operate_date, tv_status, txt_num, text_name,
			text_info, tv_index;
	protected LinearLayout subiteminfo_layout, subiteminfo_item, ywsp_subitem;
	AlterApplyYDDeposit deposit;
	// 每个LinearLayout保留对应的组件的引用
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	/**
	 * Raw JSON of the current record; setSubInfo expects an object holding a "zixiang" array.
	 */
	private String zixiang = "";

	@Override
	public String getWinTitle() {
		return "销售合同变更子项详情";
	}

	@Override
	protected void getParentParas() {
		zixiang = ((AlterApplyYDDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSelfJson();
	}

	@Override
	protected void findViews() {
		deposit = (AlterApplyYDDeposit) getIntent().getSerializableExtra("apply_type");
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// The right-hand title button is hidden, leaving only back.
		btn_right.setVisibility(View.INVISIBLE);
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
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = AlterApplyYDDepositDataMgr.initDataMgr(this, null);

	}

	protected void setTopInfo() {

	}

	public void setSubInfo() {
		try {
			// A parse error or missing key throws; the exception is printed, and items added to
			// DjxqZx before it are still rendered by the loop below.
			JSONObject obj = new JSONObject(zixiang);

			arr = obj.getJSONArray("zixiang");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject json = new JSONObject(arr.getString(i));
				AlterApplyYDSubItem zx = new AlterApplyYDSubItem();

				// Every key read here must be present, or getString throws and ends parsing at
				// this item.
				zx.setAlter_apply_subid(json.getString("alter_apply_subid"));
				zx.setContract_id(json.getString("contract_id"));
				zx.setContract_subid(json.getString("contract_subid"));
				zx.setFactory_product_id(json.getString("factory_product_id"));
				zx.setSale_alter_type(json.getString("sale_alter_type"));
				zx.setAlter_type_desc(json.getString("alter_type_desc"));
				zx.setColumn_desc(json.getString("column_desc"));
				zx.setBefore_value(json.getString("before_value"));
				zx.setBefore_value_name(json.getString("before_value_name"));
				zx.setAfter_value(json.getString("after_value"));
				zx.setAfter_value_name(json.getString("after_value_name"));
				zx.setAlter_reason_name(json.getString("alter_reason_name"));
				zx.setRemark(json.getString("remark"));
				zx.setLld_modi_type(json.getString("lld_modi_type"));
				zx.setAlter_subid(json.getString("alter_subid"));
				zx.setP_alter_subid(json.getString("p_alter_subid"));
				zx.setInput_person(json.getString("input_person"));
				zx.setInput_date(json.getString("input_date"));
				zx.setAlter_apply_id_origin(json.getString("alter_apply_id_origin"));
				zx.setAlter_apply_subid_origin(json.getString("alter_apply_subid_origin"));
				DjxqZx.add(i, zx);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < DjxqZx.size(); i++) {
			AlterApplyYDSubItem baseSubItem = DjxqZx.get(i);
			// Item numbers start at 1, so the first sub-item is labelled 1 and is the one
			// expanded.
			int itemNo = i + 1;
			makeSubitemInfoView(baseSubItem, itemNo);
		}
	}

	public TableRow createTr(AlterApplyYDSubItem subItem) {
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);
		TextView tv_alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);
		return tr;
	}

	protected void makeSubitemInfoView(final AlterApplyYDSubItem ReleaseDepositSubitem, final int itemNo) {
		// subitemInfoTitles，子项大标题
		String[] subitemInfoTitles = ReleaseDepositSubitem.getSubItemInfoTitles();
		// subitemInfoDataMap，里面的明细信息Map
		Map<Integer, String> subitemInfoDataMap = ReleaseDepositSubitem.getSubItemInfoMap();

		// A sub-item with no titles or no detail values gets no panel at all; if that is the first
		// sub-item, no panel starts expanded, since expansion is tied to itemNo 1.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0 || subitemInfoDataMap == null
				|| subitemInfoDataMap.size() == 0) {
		} else {
			subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_releasedeposit_subiteminfo_item, null);
			LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
			final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
			// Holds one content panel per rendered sub-item, in render order. The title click
			// handler finds its own panel in it.
			linearLayoutList.add(ll_content);
			TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
			TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
			TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);

			tv_index.setText(itemNo + "");
			tv_1.setText("变更申请单子项号  " + ReleaseDepositSubitem.getAlter_apply_subid());
			tv_3.setVisibility(View.GONE);
			// For three sub-items, panel 1 starts visible and panels 2 and 3 start hidden.
			if ((itemNo - 1) == 0) {
				ll_content.setVisibility(View.VISIBLE);
			} else {
				ll_content.setVisibility(View.GONE);
			}

			title_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Every panel is hidden, then the clicked one is shown, so clicking an open
					// title keeps it open; with three panels, clicking the second leaves only
					// index 1 visible.
					int index = linearLayoutList.indexOf(ll_content);
					for (int i = 0; i < linearLayoutList.size(); i++) {
						linearLayoutList.get(i).setVisibility(View.GONE);

						if (i == index) {
							linearLayoutList.get(i).setVisibility(View.VISIBLE);
						}
					}

				}
			});

			// Rows pair titles[i] with map entry i, so the map must be keyed 0 to size-1 and the
			// titles array must have at least as many entries as the map.
			for (int i = 0; i < subitemInfoDataMap.size(); i++) {
				ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);

				text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
				text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
				text_name.setText(subitemInfoTitles[i]);
				text_info.setText(subitemInfoDataMap.get(i));
				ll_content.addView(ywsp_subitem);
			}

			// Panels are appended in sub-item order below those already added.
			subiteminfo_layout.addView(subiteminfo_item);
		}
	}

	public void goBack(View v) {
		finish();
	}

}
