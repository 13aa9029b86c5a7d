/*
 * Shows the sub-items of one fund allocation record as a stack of collapsible panels.
 * getParentParas shows a progress dialog and asks WithMoneyDataMgr, bound to handle, to fetch the
 * sub-items. On message 1001 the handler reads them into subitems and builds one panel per item
 * inside subiteminfo_layout, and on 1002 or 1101 it only closes the dialog. Each panel's content
 * view is kept in linearLayoutList so that tapping a title can pick out its panel by position.
 */
package com.renrirex.commerceonline.business.act.withmoneyapproval;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.withmoneyapproval.WithMoneyDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.WithMoneySubItem;
import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WithMoneySubActivity extends ComBaseActivity {

	/**
	 * Filled when message 1001 arrives. makeSubitemInfoView also reads its size to decide where
	 * spacers go.
	 */
	private List<WithMoneySubItem> subitems;
	/**
	 * Holds content panels in build order, only for items that produced a panel. The title click
	 * handler relies on this order.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	protected LinearLayout subiteminfo_item;
	protected LinearLayout subiteminfo_layout;
	protected TextView text_info;
	protected TextView tv_subId;
	protected TextView tv_index;
	protected TextView tv_contractid;
	protected TextView tv_operate_date;
	protected TextView tv_alter_type;
	protected TextView tv_status;
	protected LinearLayout ywsp_subitem;
	protected TextView text_name;
	protected TextView txt_num;
	private Button btn_back;
	private Button btn_right;

	public String getWinTitle() {
		return "配款明细";
	}

	protected int getLayoutId() {
		return R.layout.ywsp_withmoney_sub_layout;
	}

	protected boolean setWindowOrientation() {
		return false;
	}

	// 加载明细数据
	protected void getParentParas() {
		// The dialog is closed only by the handler, on message 1001, 1002 or 1101.
		showProgressDlg("正在加载...");
		((WithMoneyDataMgr) viewDataMgr).getUntreatListSub();
	}

	protected void getShowData() {
	}

	/**
	 * 初始化viewDataMgr
	 */
	protected void initViewDataMgr() {
		// Binding the manager to handle is what routes the fetch results back to this screen.
		viewDataMgr = WithMoneyDataMgr.initDataMgr(this, handle);
	}

	protected void findViews() {
		subiteminfo_layout = (LinearLayout) this
				.findViewById(R.id.subiteminfo_layout);

		btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_right = (Button) this.findViewById(R.id.btn_right);
		// INVISIBLE keeps the button's layout space while hiding it.
		btn_right.setVisibility(View.INVISIBLE);
	}

	protected void setViewsShow() {

	}

	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void setTopInfo() {
	}

	private Handler handle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1001:// 明细获取成功
				// The items are read from the manager only after the success message, so subitems
				// stays null until then.
				subitems = ((WithMoneyDataMgr) viewDataMgr).getWithMoneySubItems();
				setSubInfo();
				closeProgressDlg();
				break;
			case 1002:// 明细获取失败
				closeProgressDlg();
				break;
			case 1101:
				closeProgressDlg();
				break;
			}
		};
	};

	public void setSubInfo() {
		// Item numbers are one-based: three items get 1, 2 and 3, and the last number equals
		// subitems.size().
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem baseSubItem = subitems.get(i);
			makeSubitemInfoView(baseSubItem,i+1);
		}
	}

	/**
	 * Inflates a table row and looks up its four text views. It returns the row without writing
	 * any text into it.
	 */
	public TableRow createTr(BaseSubItem subItem) {
		WithMoneySubItem item = (WithMoneySubItem) subItem;

		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
				R.layout.ywsp_withmoney_item_subitem, null);
		TextView alterSubidView = (TextView) tr
				.findViewById(R.id.tv_alter_subid);
		TextView contractIdView = (TextView) tr
				.findViewById(R.id.tv_contract_id);
		TextView beforeValueView = (TextView) tr
				.findViewById(R.id.tv_before_value);

		TextView afterValueView = (TextView) tr.findViewById(R.id.tv_after_value);

		return tr;
	}

	protected void makeSubitemInfoView(BaseSubItem baseSubItem,final int itemNo) {
		WithMoneySubItem withMoneySubitem = (WithMoneySubItem) baseSubItem;
		// Titles are paired by position with map keys 0, 1, 2 and so on.
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();

		// Skipped items add no view, no panel to linearLayoutList and no spacer.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0
				|| subitemInfoDataMap.size() == 0)
			return;

		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_withmoney_subiteminfo_item, null);
		LinearLayout title_layout = (LinearLayout)subiteminfo_item.findViewById(R.id.title_layout);
		LinearLayout ll_content =  (LinearLayout)subiteminfo_item.findViewById(R.id.ll_content);
		// The panel is registered before it is filled, so its position in the list matches its
		// order on screen.
		linearLayoutList.add(ll_content);
		
		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
		TextView tv_5 = (TextView) subiteminfo_item.findViewById(R.id.tv_5);
		TextView tv_6 = (TextView) subiteminfo_item.findViewById(R.id.tv_6);
		TextView tv_7 = (TextView) subiteminfo_item.findViewById(R.id.tv_7);
		TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		title_layout.setPadding(0, 10, 0, 10);
		
		tv_index.setText(itemNo + "");
		tv_index.setText(itemNo + "");
		// Only the index, tv_1 (gathering id) and tv_6 (amount) stay visible on the title bar.
		tv_3.setVisibility(View.GONE);
		tv_4.setVisibility(View.GONE);
		tv_5.setVisibility(View.GONE);
		tv_7.setVisibility(View.GONE);
		tv_1.setText(withMoneySubitem.getGathering_id());
		// The 元 suffix is appended to whatever DecimalFormatUtil returns for the amount.
		tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(withMoneySubitem.getBen_amount())+"元");
		// Every panel starts collapsed until its title is tapped.
		ll_content.setVisibility(View.GONE);
		// 每次最多展开一个item
		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All panels are hidden first, so at most one is expanded, and tapping an open
				// item keeps it open.
				int index = linearLayoutList.indexOf(ll_content);
				for(int i = 0; i < linearLayoutList.size(); i ++){
					
					linearLayoutList.get(i).setVisibility(View.GONE);
					if(i == index){
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Each key from 0 to size-1 is looked up in the map, and titles[i] must exist for each. A
		// map larger than the title array throws ArrayIndexOutOfBoundsException, and a missing key
		// shows null text.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);
		}

		subiteminfo_layout.addView(subiteminfo_item);

		// Adds a 10-pixel spacer after every item except the one numbered subitems.size(). With
		// three items, spacers follow items 1 and 2. If the last item is skipped, the spacer after
		// the one before it remains.
		if (itemNo != subitems.size()) {
			TextView tv = new TextView(this.context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 10);
			tv.setLayoutParams(params);
			subiteminfo_layout.addView(tv);
		}
	}

	/**
	 * Closes the screen, as the back button's listener does.
	 */
	public void goBack(View v) {
		this.finish();
	}

	@Override
	protected void saveLog() {
		
	}
}
