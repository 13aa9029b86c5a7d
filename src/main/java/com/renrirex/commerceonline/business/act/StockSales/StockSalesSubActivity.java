/*
 * Shows the sub-items of the current stock-sales approval as a stack of collapsible panels.
 * getParentParas takes the sub-item list from StockSalesDataMgr's current record. findViews then
 * looks up the container and builds one panel per sub-item through setSubInfo and
 * makeSubitemInfoView. Each panel header shows the panel's 1-based position and the order card
 * sub-id, and its body lists title/value rows and starts hidden. Every body is kept in
 * linearLayoutList, so tapping any header opens that body and closes the others.
 */
package com.renrirex.commerceonline.business.act.StockSales;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.StockSales.StockSalesDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.StockSalesSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockSalesSubActivity extends ComBaseActivity {
	
	private Button btn_back, btn_right;
	
	/**
	 * Starts as an empty list and is replaced in getParentParas; both the number of panels and
	 * where spacers go depend on its size.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	protected LinearLayout subiteminfo_item;
	protected LinearLayout ywsp_subitem;
    protected TextView text_name,text_info;
    protected LinearLayout subiteminfo_layout;
	/**
	 * Body panels of every built sub-item, in build order; the header click handlers scan this
	 * list to leave exactly one body visible.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	protected TextView  tv_alter_type,
    tv_operate_date,tv_status,tv_contractid,
    txt_num,tv_index,tv_subId ;
	
	@Override
	public String getWinTitle() {
		return "备货销售审批子项";
	}
	
	@Override
	protected void getParentParas() {
		subitems = ((StockSalesDataMgr)viewDataMgr).getCurrStockSales().getSubItems();
	}

	@Override
	protected void getShowData() {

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
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE hides the right-hand button but keeps its space in the title bar.
		btn_right.setVisibility(View.INVISIBLE);
		// Must follow the subiteminfo_layout lookup, because each panel is appended to that
		// container.
		setSubInfo();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_stocksales_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = StockSalesDataMgr.initDataMgr(this, null);
	}
	
	@Override
	protected void saveLog() {

	}

	protected void setTopInfo() {
	}

	public void setSubInfo() {

		// Positions are passed as i + 1, so the first panel is numbered 1 and the last equals
		// subitems.size(), which the spacer check in makeSubitemInfoView compares against.
		if (subitems.size() != 0) {
			for (int i = 0; i < subitems.size(); i++) {
				BaseSubItem baseSubItem = subitems.get(i);

				/**
				 * 构造子项信息视图
				 * **/
				makeSubitemInfoView(baseSubItem, i + 1);
			}
		}
	}
	
	public TableRow createTr(BaseSubItem subItem){
		StockSalesSubItem item = (StockSalesSubItem) subItem;
		TableRow tr = (TableRow)LayoutInflater.from(this).inflate(R.layout.ywsp_stocksales_item_subitem, null);
		TextView tv_alter_subid = (TextView)tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView)tr.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView)tr.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView)tr.findViewById(R.id.tv_after_value);
		return tr;
	}
	
	/**
	 * 把业务审批子项信息拼成一个VIEW
	 * 
	 * */
	protected void makeSubitemInfoView(BaseSubItem baseSubItem,
			final int itemNo) {
		StockSalesSubItem StockSalesSubitem = (StockSalesSubItem)baseSubItem ;
		// 标题数组
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		// 子项数据
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();
		// A sub-item with no titles or an empty data map gets no panel and no spacer.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0
				|| subitemInfoDataMap.size() == 0)
			return;
			subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_stocksales_subiteminfo_item, null);
				
				/*
				 *  折叠内容
				 */
				LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
				LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
				// The header handler finds this body by indexOf in the shared list, so every body
				// has to be registered here.
				linearLayoutList.add(ll_content);
				TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
				TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
				TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
				TextView tv_5 = (TextView) subiteminfo_item.findViewById(R.id.tv_5);
				TextView tv_6 = (TextView) subiteminfo_item.findViewById(R.id.tv_6);
				TextView tv_7 = (TextView) subiteminfo_item.findViewById(R.id.tv_7);
				TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
				
				title_layout.setPadding(0, 10, 0, 10);
				
				tv_index.setText("" + itemNo);
				
				tv_index.setText("" + itemNo);
				// Only tv_index and tv_1 stay visible in the header.
				tv_3.setVisibility(View.GONE);
				tv_4.setVisibility(View.GONE);
				tv_5.setVisibility(View.GONE);
				tv_6.setVisibility(View.GONE);
				tv_7.setVisibility(View.GONE);
				tv_1.setText(StockSalesSubitem.getOrder_card_subid());
				
				// Bodies start collapsed; a header tap opens one.
				ll_content.setVisibility(View.GONE);
				title_layout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Hides every body, then shows the tapped one; tapping a header whose body
						// is already open leaves it open rather than closing it.
						int index = linearLayoutList.indexOf(ll_content);
						for (int i = 0; i < linearLayoutList.size(); i++) {
							linearLayoutList.get(i).setVisibility(View.GONE);
							
							if (i == index) {
								linearLayoutList.get(i).setVisibility(View.VISIBLE);
							}
						}
					}
				});
				int infoNum = subitemInfoDataMap.size();
				
				// Rows use keys 0 to size-1, and each title is read at the same index. The title
				// array therefore needs at least as many entries as the map, and the map's keys
				// must run consecutively from 0. For example, a 3-entry map shows titles[0..2]
				// with get(0..2).
				for (int i = 0; i < infoNum; i++) {
					ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
					
					text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
					text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
					
					text_name.setText(subitemInfoTitles[i]);
					text_info.setText(subitemInfoDataMap.get(i));
					
					ll_content.addView(ywsp_subitem);
				}
				
				subiteminfo_layout.addView(subiteminfo_item);
				
				// Adds a 10-pixel-high blank row after every panel except the one numbered
				// subitems.size(); with 3 sub-items, spacers follow panels 1 and 2 only.
				if (itemNo != subitems.size()) {
					// 增加一行空格
					TextView tv = new TextView(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 10);
					tv.setLayoutParams(params);
					subiteminfo_layout.addView(tv);
				}
	}

	public void goBack(View v) {
		this.finish();
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
