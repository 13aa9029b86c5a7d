/*
 * Shows the sub-items of the purchase change record currently held by CgAlterDataMgr as a vertical
 * list of collapsible cards, one per sub-item that has detail data. getParentParas loads the
 * sub-item list, and findViews then calls setSubInfo, which inflates each card into
 * subiteminfo_layout. The list must therefore be filled before findViews runs, or no cards are
 * built. Each card has a summary header and a hidden body of title/value rows. Tapping a header
 * opens that card's body and collapses all others, through the shared linearLayoutList.
 */
package com.renrirex.commerceonline.business.act.cgalter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.CgAlter.CgAlterDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.CgAlterSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CgAlterSubActivity extends ComBaseActivity {
	/**
	 * Starts empty and is replaced in getParentParas by the data manager's list, which setSubInfo
	 * then walks.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	private Button btn_back;
	private Button btn_right;
	protected TextView tv_index;
	protected TextView tv_subId;
	protected TextView tv_contractid;
	protected TextView tv_operate_date;
	protected TextView tv_status;
	protected TextView tv_alter_type;
	protected TextView txt_num;
	protected LinearLayout subiteminfo_item;
	protected LinearLayout ywsp_subitem;
	protected TextView text_name;
	protected TextView text_info;
	protected LinearLayout subiteminfo_layout;
	/**
	 * Body sections of the built cards, in build order; the header click handler treats position
	 * itemNo - 1 as that card's body, which holds while every earlier sub-item produced a card.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	@Override
	public String getWinTitle() {
		return "采购变更子项";
	}

	@Override
	protected void getParentParas() {
		// The cast relies on initViewDataMgr having assigned a CgAlterDataMgr.
		subitems = ((CgAlterDataMgr) viewDataMgr).getCurrCgAlter().getSubItems();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.INVISIBLE);
		// Cards are built here, so subiteminfo_layout must already be looked up above.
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
	protected void setViewsShow() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_cgalter_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CgAlterDataMgr.initDataMgr(this, null);
	}

	@Override
	protected void saveLog() {

	}

	protected void setTopInfo() {

	}

	public void setSubInfo() {
		// Numbering is 1-based; the third sub-item gets itemNo 3.
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem baseSubItem = subitems.get(i);
			makeSubitemInfoView(baseSubItem, i + 1);

		}
	}


	public TableRow createTr(BaseSubItem subItem) {
		CgAlterSubItem CgAlterSubitem = (CgAlterSubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_cgalter_item_subitem, null);
		TextView tv_alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);
		// Shows only the last three characters of the sub id, e.g. "A0012345" becomes "345"; an id
		// shorter than three characters makes substring throw.
		tv_alter_subid.setText(CgAlterSubitem.getAlter_subid().substring(CgAlterSubitem.getAlter_subid().length() - 3,
				CgAlterSubitem.getAlter_subid().length()));
		tv_contract_id.setText(CgAlterSubitem.getAlter_contract_id());
		tv_before_value.setText(CgAlterSubitem.getBefore_value());
		tv_after_value.setText(CgAlterSubitem.getAlter_value());
		return tr;
	}

	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
		CgAlterSubItem CgAlterSubitem = (CgAlterSubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
		// A sub-item with no titles or no data gets no card and adds nothing to linearLayoutList.
		if (subitemInfoTitles != null && subitemInfoTitles.length != 0 && subitemInfoDataMap != null
				&& subitemInfoDataMap.size() != 0) {
			subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.subiteminfo_item, null);
			LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
			LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
			linearLayoutList.add(ll_content);
			TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
			TextView tv_subId = (TextView) subiteminfo_item.findViewById(R.id.tv_subId);
			TextView tv_contractid = (TextView) subiteminfo_item.findViewById(R.id.tv_contractid);
			TextView tv_operate_date = (TextView) subiteminfo_item.findViewById(R.id.tv_operate_date);
			TextView tv_status = (TextView) subiteminfo_item.findViewById(R.id.tv_status);
			TextView tv_alter_type = (TextView) subiteminfo_item.findViewById(R.id.tv_alter_type);
			
			tv_index.setText("" + itemNo);
			tv_subId.setText(CgAlterSubitem.getAlter_subid());
			tv_contractid.setText(CgAlterSubitem.getAlter_type1_name());
			tv_operate_date.setText(CgAlterSubitem.getFactory_product_id());
			// Before and after values are joined with a slash, e.g. "10" and "12" give "10/12".
			tv_status.setText(CgAlterSubitem.getBefore_value()+"/"+CgAlterSubitem.getAlter_value());
			tv_alter_type.setText(CgAlterSubitem.getOperate_date());
			// Every body starts collapsed until its header is tapped.
			ll_content.setVisibility(View.GONE);

			title_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Hides every body and re-shows only the one at itemNo - 1, e.g. itemNo 2
					// opens the body at position 1.
					int index = itemNo - 1;
					for (int i = 0; i < linearLayoutList.size(); i++) {
						linearLayoutList.get(i).setVisibility(View.GONE);
						if (i == index) {
							linearLayoutList.get(i).setVisibility(View.VISIBLE);
						}
					}
				}
			});
			
			// Map keys are read as 0..size-1 and paired with titles of the same index, so the
			// titles array must be at least as long as the map.
			for (int i = 0; i < subitemInfoDataMap.size(); i++) {
				ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
				text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
				text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
				text_name.setText(subitemInfoTitles[i]);
				text_info.setText(subitemInfoDataMap.get(i));

				ll_content.addView(ywsp_subitem);

			}
			// The card is attached only after all of its rows have been added.
			subiteminfo_layout.addView(subiteminfo_item);

		}

	}

	/**
	 * Takes a View so it can act as a click handler; it closes the screen, like the back button.
	 */
	public void goBack(View v) {
		finish();
	}


}
