/*
 * Shows the sub-items of the sale order currently held by SaleOrderDataMgr as a stack of
 * collapsible cards. getParentParas copies that order's sub-item list into subitems. findViews
 * then calls setSubInfo, which builds one card per item through makeSubitemInfoView and appends it
 * to subiteminfo_layout. Each card's detail panel is registered in linearLayoutList, and the
 * header click handlers share that list so that only one panel is open at a time.
 */
package com.renrirex.commerceonline.business.act.SaleOrder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.dataMgr.SaleOrder.SaleOrderDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.SaleOrderSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaleOrderSubActivity extends ComBaseActivity {

	/**
	 * Starts empty and is replaced in getParentParas; if setSubInfo ran before that, no cards
	 * would be built.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	protected TextView tv_index;
	protected TextView tv_status;
	protected TextView tv_subId;// 子项号
	protected TextView tv_contractid;
	protected TextView tv_alter_type;// 变更类型
	protected TextView tv_operate_date;// 作业日期

	protected TextView text_name; /* 名称 */
	protected TextView text_info; /* 信息 */
	protected TextView txt_num;

	protected LinearLayout ywsp_subitem; /* 子项信息中一行的布局 */
	protected LinearLayout subiteminfo_item; /* 显示子项信息的表格的布局 */
	protected LinearLayout subiteminfo_layout; /* 显示子项信息的布局 */
	/**
	 * Detail panels of every built card, in build order; the header click handlers search this
	 * list to find which panel to open.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	private Button btn_back;
	private Button btn_right;

	@Override
	public String getWinTitle() {
		return "销售订单子项";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getParentParas() {
		// Takes the sub-item list of the order the data manager currently holds, so that order
		// must already be selected when this screen opens.
		subitems = ((SaleOrderDataMgr) viewDataMgr).getCurrSaleOrder()
				.getSubItems();
	}

	@Override
	protected void findViews() {

		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE rather than GONE keeps the button's space, so the title bar layout does not
		// shift.
		btn_right.setVisibility(View.INVISIBLE);
		// Cards are built inside findViews, so subitems must already have been loaded by
		// getParentParas.
		setSubInfo();
	}

	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SaleOrderSubActivity.this.finish();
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

		return R.layout.ywsp_saleorder_sub_layout;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleOrderDataMgr.initDataMgr(this, null);
	}

	protected void setTopInfo() {
	}

	/**
	 * 子项详情内容显示在表中
	 */

	public void setSubInfo() {

		// 序号从1开始
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem baseSubItem = subitems.get(i);
			// The shown number is the list position plus one, so it counts items even when
			// makeSubitemInfoView skips them: if the third item has no info, the cards read 1, 2,
			// 4.
			makeSubitemInfoView(baseSubItem, i + 1);
		}
	}

	public TableRow createTr(BaseSubItem subItem) {
		SaleOrderSubItem saleOrderSubitem = ((SaleOrderSubItem) subItem);
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
				R.layout.ywsp_saleorder_item_subitem, null);

		TextView tv_index = (TextView) tr.findViewById(R.id.tv_alter_subid);

		TextView tv_status = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView tv_contractid = (TextView) tr.findViewById(R.id.tv_before_value);

		TextView tv_eng_name = (TextView) tr
				.findViewById(R.id.tv_after_value);
		return tr;
	}


	/**
	 * 生成子项信息 ywsp_saleorder_subiteminfo_item
	 * 
	 * @param baseSubItem
	 * @param itemNo
	 */

	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
		// Every sub-item in the list must be a SaleOrderSubItem, or this cast throws.
		final SaleOrderSubItem saleOrderSubitem = ((SaleOrderSubItem) baseSubItem);
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();
		// An item with no titles or no info map adds no card and no panel to linearLayoutList.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0
				|| subitemInfoDataMap == null || subitemInfoDataMap.size() == 0) {
			return;
		} else {

			subiteminfo_item = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.ywsp_saleorder_subiteminfo_item, null);

			LinearLayout title_layout = (LinearLayout) subiteminfo_item
					.findViewById(R.id.title_layout);
			final LinearLayout ll_content = (LinearLayout) subiteminfo_item
					.findViewById(R.id.ll_content);
			// Registering the panel lets any card's header handler collapse this one when another
			// card is opened.
			linearLayoutList.add(ll_content);
			TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
			TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
			TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
			TextView tv_6 = (TextView) subiteminfo_item.findViewById(R.id.tv_6);
			TextView tv_7 = (TextView) subiteminfo_item.findViewById(R.id.tv_7);

			TextView tv_index2 = (TextView) subiteminfo_item
					.findViewById(R.id.tv_index);

			tv_index2.setText(itemNo + "");

			tv_1.setText(saleOrderSubitem.getContract_subid());
			tv_3.setText(saleOrderSubitem.getProduct_type_name());
			// 规格
			tv_4.setText(saleOrderSubitem.getSpec());
			// 价格，币种
			tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(saleOrderSubitem.getSale_price_at())
					+ saleOrderSubitem.getCurrency_name());
			// 订单数量
			tv_7.setText(DecimalFormatUtil.getDecimalFormatValue_Dun(saleOrderSubitem.getOrd_qty()));

			// Cards start collapsed; a header tap is the only way to show the details.
			ll_content.setVisibility(View.GONE);
			title_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping a header hides all panels and then shows the tapped one, so at most
					// one card is open; tapping the open card again keeps it open.
					int index = linearLayoutList.indexOf(ll_content);
					for (int i = 0; i < linearLayoutList.size(); i++) {
						linearLayoutList.get(i).setVisibility(View.GONE);
						if (i == index) {
							linearLayoutList.get(i).setVisibility(View.VISIBLE);
						}
					}
				}
			});

			// Rows pair titles[i] with the map value under key i, for i from 0 up to the map size
			// minus one, so the titles array must be at least that long and the map keys are
			// expected to run 0, 1, 2 and so on.
			for (int i = 0; i < subitemInfoDataMap.size(); i++) {
				// The row fields are reused for every row and end up pointing at the last row
				// built.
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
			subiteminfo_layout.addView(subiteminfo_item);
		}
	}

	public void goBack(View v) {
		finish();
	}
}
