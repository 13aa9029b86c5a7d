/*
 * Shows the sub-items of the purchase that the data manager holds as a stack of collapsible blocks
 * inside subiteminfo_layout. getParentParas copies the sub-item list reference, then findViews
 * builds one block per item through setSubInfo and makeSubitemInfoView. Each block has a title row
 * (index, id, type, standard, weight with unit) and a hidden content area of title/value rows.
 * Every content area is kept in linearLayoutList, which the title click handlers share so that
 * opening one block collapses all the others.
 */
package com.renrirex.commerceonline.business.act.Purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.Purchase.PurchaseDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.PurchaseSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PurchaseSubActivity extends ComBaseActivity {

	protected LinearLayout subiteminfo_layout, subiteminfo_item,ywsp_subitem;
	/**
	 * Starts empty, so setSubInfo draws no blocks unless getParentParas has replaced it first.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	private Button btn_back, btn_right;
	protected TextView tv_subId, tv_contractid, tv_index, tv_alter_type,text_name,text_info,tv_operate_date,txt_num,tv_status;
	/**
	 * Content areas in the order their blocks were added; a title click looks up its own area here
	 * by index.
	 */
	private List<LinearLayout> linearLayoutList=new ArrayList<LinearLayout>();

	@Override
	public String getWinTitle() {
		return "采购子项";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_purchase_sub_layout;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = PurchaseDataMgr.initDataMgr(this, null);
	}

	@Override
	protected void getParentParas() {
		// getParentParas casts viewDataMgr, so initViewDataMgr must leave a PurchaseDataMgr in it.
		subitems = ((PurchaseDataMgr) viewDataMgr).getCurrPurchase()
				.getSubItems();
	}

	@Override
	protected void findViews() {

		// The container has to be found before setSubInfo runs, because each block is appended to
		// it.
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE hides the button but keeps its space in the layout.
		btn_right.setVisibility(View.INVISIBLE);

		// Blocks are built here, so subitems must already hold the purchase's items when findViews
		// runs.
		setSubInfo();

	}

	protected void setTopInfo() {
	}

	public void setSubInfo() {
		// 为每个子项创建信息视图
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem baseSubItem = subitems.get(i);

			// Item numbers start at 1 and are shown on the block's title.
			makeSubitemInfoView(baseSubItem,i+1);
		}

	}

	public TableRow createTr(BaseSubItem subItem) {
		PurchaseSubItem item = (PurchaseSubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
				R.layout.ywsp_purchase_item_subitem, null);

		TextView tv_subId = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contractid = (TextView) tr
				.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView) tr
				.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView) tr
				.findViewById(R.id.tv_after_value);

		return tr;
	}

	@Override
	protected void setViews() {

		btn_back.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {
				PurchaseSubActivity.this.finish();
			}
		});
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void getShowData() {

	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * 制作子项内容info_layout(动态)
	 */
	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {

		// Every sub-item must be a PurchaseSubItem, or this cast throws ClassCastException.
		final PurchaseSubItem PurchaseSubitem = (PurchaseSubItem) baseSubItem;
		
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();

		// An item without titles or data gets no block and no entry in linearLayoutList. itemNo
		// still advances, so if item 2 of 3 is skipped, the blocks read 1 and 3.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0
				|| subitemInfoDataMap == null || subitemInfoDataMap.size() == 0)
			return;

		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_purchase_subiteminfo_item, null);

		LinearLayout title_layout=(LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
		// The area is registered before the click handler exists, so indexOf below can always find
		// it.
		linearLayoutList.add(ll_content);
		
		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_2 = (TextView) subiteminfo_item.findViewById(R.id.tv_2);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_5 = (TextView) subiteminfo_item.findViewById(R.id.tv_5);
		TextView tv_index =(TextView)subiteminfo_item.findViewById(R.id.tv_index);
		
		tv_index.setText(itemNo+"");
		tv_1.setText(PurchaseSubitem.getSubId());
		tv_2.setText(PurchaseSubitem.getType());
		tv_3.setText(PurchaseSubitem.getStandard());
		// Weight and unit are joined with no separator.
		tv_5.setText(PurchaseSubitem.getWeight()+PurchaseSubitem.getDanwei());
		
		// Every block starts collapsed.
		ll_content.setVisibility(View.GONE);
		
		title_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// LinearLayout does not override equals, so indexOf finds this exact view.
				// Clicking an open block hides it and shows it again, so it stays open rather than
				// toggling.
				int index=linearLayoutList.indexOf(ll_content);
				
				// 当前项的layout可见,其他LinearLayout隐藏
				for(int i=0;i<linearLayoutList.size();i++){
					linearLayoutList.get(i).setVisibility(View.GONE);
					if(i==index){
						// 都在设置可见之前设置不可见
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
				
			}
		});

		// 添加子项详细情况
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			// The loop runs for the map's size and reads titles[i] and map.get(i), so keys are
			// expected to be 0..size-1 and the titles array at least that long. With three
			// entries, rows pair titles[0..2] with map.get(0..2). The fields ywsp_subitem,
			// text_name and text_info are overwritten on every pass and end up pointing at the
			// last row only.
			ywsp_subitem=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			
			ll_content.addView(ywsp_subitem);

		}

		// The block is attached only after its content rows are filled.
		subiteminfo_layout.addView(subiteminfo_item);

	}

	@Override
	protected void saveLog() {
		
	}

}
