/*
 * Shows the sub-items of the current quotation as a vertical list of collapsible panels.
 * getParentParas copies the sub-items from the current quotation held by QuotationDataMgr.
 * findViews then builds, through setSubInfo and makeSubitemInfoView, a title row and a hidden
 * detail panel for each sub-item that has detail data. The detail panels are kept in
 * linearLayoutList so that tapping any title opens that panel and closes the rest. The top-right
 * button is hidden, and the back button finishes the screen.
 */
package com.renrirex.commerceonline.business.act.Quotation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.dataMgr.Quotation.QuotationDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.QuotationSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 业务审批子项目页面
 */
public class QuotationSubActivity extends ComBaseActivity {

	private Button btn_back;
	private Button btn_right;
	protected TextView tv_alter_type;
	protected TextView tv_operate_date;
	protected TextView tv_subId;
	protected TextView tv_contractid;
	protected TextView tv_status;
	/**
	 * Reassigned for each sub-item that is built, so after setup this field and the row fields
	 * below refer only to the last views inflated.
	 */
	protected LinearLayout subiteminfo_item;
	protected LinearLayout subiteminfo_layout;
	protected LinearLayout ywsp_subitem;
	protected TextView text_name;
	protected TextView text_info;
	protected TextView txt_num;
	protected TextView tv_index;

	/**
	 * Starts empty, so if getParentParas has not filled it, setSubInfo adds nothing.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	/**
	 * Holds each built detail panel in the order it was added; a panel's position here, not its
	 * item number, is what the tap handler uses.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	@Override
	public String getWinTitle() {
		return "报价单子项";
	}


	@Override
	protected void getParentParas() {
		// Reads the data manager's current quotation, so viewDataMgr must already be set and must
		// hold a current quotation.
		subitems = ((QuotationDataMgr) viewDataMgr).getCurrQuotation().getSubItems();
	}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE hides the button but keeps its space in the layout.
		btn_right.setVisibility(View.INVISIBLE);
		
		// Panels are built here, so the sub-items must already be loaded by the time views are
		// found.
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
		return R.layout.ywsp_quotation_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		// No handler is given to the data manager on this screen.
		viewDataMgr = QuotationDataMgr.initDataMgr(this, null);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	protected void setTopInfo() {

	}

	/**
	 * 动态添加子项数据
	 */
	public void setSubInfo() {
		for (int i = 0; i < subitems.size(); i++) {
			final BaseSubItem baseSubItem = subitems.get(i);
			// Item numbers are 1-based, so the third sub-item shows 3.
			final int itemNo = i + 1;
			makeSubitemInfoView(baseSubItem, itemNo);
		}
	}

	public TableRow createTr(BaseSubItem subItem) {
		QuotationSubItem item = (QuotationSubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_quotation_item_subitem, null);
		TextView tv_alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);
		return tr;

	}

	protected void makeSubitemInfoView(final BaseSubItem baseSubItem, final int itemNo) {
		QuotationSubItem quotationSubitem = (QuotationSubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();

		// A sub-item without titles or detail values is skipped entirely, but its number is still
		// used up. With three sub-items where the second has no titles, the rows shown are
		// numbered 1 and 3, and the third item's panel sits at index 1.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0) {
			return;

		}
		if (subitemInfoDataMap == null || subitemInfoDataMap.size() == 0) {
			return;

		}

		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_quotation_subiteminfo_item, null);

		LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
		// Content panels are collected in creation order. The title click handler looks one up by
		// its position in this list.
		final int panelIndex = linearLayoutList.size();
		linearLayoutList.add(ll_content);
		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_2 = (TextView) subiteminfo_item.findViewById(R.id.tv_2);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_5 = (TextView) subiteminfo_item.findViewById(R.id.tv_5);
		TextView tv_6 = (TextView) subiteminfo_item.findViewById(R.id.tv_6);
		TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText(itemNo + "");
		tv_1.setText(quotationSubitem.getQuotation_subid());
		tv_2.setText(quotationSubitem.getProduct_type_name());
		tv_3.setText(quotationSubitem.getSpec());
		tv_6.setText(DecimalFormatUtil.getDecimalFormatValue_Dun(quotationSubitem.getWeight_qty()));
		tv_5.setText(DecimalFormatUtil.getDecimalFormatValue_Yuan(quotationSubitem.getMp_sum_price()));
		// Every panel starts collapsed until its title is tapped.
		ll_content.setVisibility(View.GONE);
		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Accordion behaviour: a tap hides every panel and then shows only this item's
				// panel, found by its position in the panel list. Tapping an open item keeps it
				// open.
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == panelIndex) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Rows are built for map keys 0 to size-1, each paired with the title at the same index,
		// so the titles array needs at least as many entries as the map has.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);

		}
		// Each block is added after its rows are filled, so blocks appear in sub-item order below
		// the earlier ones.
		subiteminfo_layout.addView(subiteminfo_item);
	}

	public void goBack(View v) {
		// Has the same effect as the back button.
		finish();
	}

	@Override
	protected void saveLog() {

	}

}
