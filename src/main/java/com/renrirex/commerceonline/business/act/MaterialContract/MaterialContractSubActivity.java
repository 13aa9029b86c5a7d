/*
 * Shows the sub-items of the material contract currently held by MaterialContractDataMgr as
 * collapsible panels, one per sub-item, with only one panel's content open at a time.
 * getParentParas loads the sub-items and a currency name from the Intent. findViews then calls
 * setSubInfo, which inflates a numbered panel for each sub-item, fills its rows from the item's
 * titles and info map, and adds it to subiteminfo_layout. Every content container is recorded in
 * linearLayoutList, which the header click listeners share to switch which panel is open.
 */
package com.renrirex.commerceonline.business.act.MaterialContract;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.MaterialContract.MaterialContractDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.MaterialApplySubItem;
import com.renrirex.commerceonline.business.entity.MaterialContractSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialContractSubActivity extends ComBaseActivity {

	private Button btn_back;
	private Button btn_right;
	protected LinearLayout ywsp_subitem;
	protected LinearLayout subiteminfo_layout;
	protected LinearLayout subiteminfo_item;
	protected TextView text_name;
	protected TextView text_info;
	protected TextView tv_status;
	protected TextView tv_contractid;
	protected TextView tv_operate_date;
	protected TextView tv_index;
	protected TextView txt_num;
	protected TextView tv_subId;
	protected TextView tv_alter_type;

	/**
	 * 子项集合
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	/**
	 * Holds one content container per panel, in the order they were built; a header tap uses it to
	 * work out which panel to open.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	
	/**
	 * Appended to the third info value of each sub-item; the empty default is replaced by the
	 * Intent extra in getParentParas.
	 */
	private String currency_name = "";

	@Override
	public String getWinTitle() {
		return "资材合同子项";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * 获取上一页传过来的参数
	 */
	@Override
	protected void getParentParas() {
		subitems = ((MaterialContractDataMgr) viewDataMgr)
				.getCurrMaterialContract().getSubItems();
		currency_name = getIntent().getStringExtra("currency_name");
	}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);

		btn_right.setVisibility(View.INVISIBLE);

		// Panels are built during findViews, so subitems must already be loaded and
		// subiteminfo_layout found before this call.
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
				MaterialContractSubActivity.this.finish();
			}
		});

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_materialcontract_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		// No handler is passed, because this screen only reads the current contract.
		viewDataMgr = MaterialContractDataMgr.initDataMgr(this, null);
	}

	/**
	 * 设置顶部标题信息
	 */
	protected void setTopInfo() {

	}

	public TableRow createTr(BaseSubItem subItem) {
		// Casts to MaterialApplySubItem and returns the inflated row; its four looked-up text
		// views keep their layout values.
		MaterialApplySubItem baseSubItem = (MaterialApplySubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
				R.layout.ywsp_materialcontract_item_subitem, null);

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

	/** 加载所有子项信息 */
	public void setSubInfo() {
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem baseSubItem = subitems.get(i);
			// Item numbers are 1-based.
			makeSubitemInfoView(baseSubItem, i + 1);
		}
	}

	/**
	 * 
	 * 单个子项信息布局加载
	 * 
	 * @param baseSubItem
	 */
	protected void makeSubitemInfoView(BaseSubItem baseSubItem,
			final int itemNo) {
		// Each sub-item must be a MaterialContractSubItem, or the cast throws ClassCastException.
		MaterialContractSubItem materialContractSubitem = (MaterialContractSubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();

		// A sub-item with no titles or an empty map adds no panel and no linearLayoutList entry,
		// but itemNo still counts it. If the second item is empty, the third shows "3"; if the
		// first is empty, no panel starts open.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0
				|| subitemInfoDataMap.size() == 0) {
			return;
		}
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_materialcontract_subiteminfo_item, null);
		LinearLayout title_layout = (LinearLayout) subiteminfo_item
				.findViewById(R.id.title_layout);
		final LinearLayout ll_content = (LinearLayout) subiteminfo_item
				.findViewById(R.id.ll_content);
		// Registered before the listener is set, so indexOf can find this container when its
		// header is tapped.
		linearLayoutList.add(ll_content);
		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
		TextView tv_6 = (TextView) subiteminfo_item.findViewById(R.id.tv_6);
		TextView tv_7 = (TextView) subiteminfo_item.findViewById(R.id.tv_7);
		TextView tv_common = (TextView) subiteminfo_item.findViewById(R.id.tv_right_center);
		TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText(itemNo + "");

		tv_1.setVisibility(View.INVISIBLE);
		tv_4.setVisibility(View.INVISIBLE);
		tv_6.setVisibility(View.INVISIBLE);
		tv_7.setVisibility(View.INVISIBLE);

		tv_3.setText(materialContractSubitem.getMaterial_name());
		tv_common.setText(materialContractSubitem.getWeight_qty());

		// Only the panel numbered 1 starts expanded; all others start collapsed.
		if (itemNo - 1 == 0) {
			ll_content.setVisibility(View.VISIBLE);
		} else {
			ll_content.setVisibility(View.GONE);
		}
		title_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Works as an accordion: it hides every panel, then shows the tapped one. Tapping
				// the panel that is already open keeps it open.
				int index = linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Expects map keys 0 to size-1 and at least as many titles as map entries. A missing key
		// shows null text, and too few titles throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			// Only key 2 gets the currency suffix: a value of "1200" with currency "USD" shows
			// "1200USD".
			if (i == 2) {
				text_info.setText(subitemInfoDataMap.get(i) + currency_name);
			} else {
				text_info.setText(subitemInfoDataMap.get(i));
			}
			
			ll_content.addView(ywsp_subitem);
		}
		subiteminfo_layout.addView(subiteminfo_item);
	}


	/**
	 * Closes the screen the same way btn_back does.
	 */
	public void goBack(View v) {
		finish();
	}

	@Override
	protected void saveLog() {
		
	}

}
