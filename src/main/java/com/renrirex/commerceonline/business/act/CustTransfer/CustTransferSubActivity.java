/*
 * Shows the sub-items of the current customer-to-customer transfer as a vertical stack of
 * collapsible panels. getParentParas takes the sub-item list from the transfer data manager, and
 * findViews then posts a loop to the main looper that builds one panel per sub-item, numbered from
 * 1, while a progress dialog is shown. Each panel's content area is kept in linearLayoutList, so a
 * tap on any panel title hides every content area and shows only that one; the first panel starts
 * open. Only the back button is wired up, and the panels are removed from the layout when the
 * activity is destroyed.
 */
package com.renrirex.commerceonline.business.act.CustTransfer;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.CustTransfer.CustTransferDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.CustTransferSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户间转款的子项
 */
public class CustTransferSubActivity extends ComBaseActivity {
	
	protected LinearLayout subiteminfo_layout;
	protected LinearLayout subiteminfo_item;
	protected LinearLayout ywsp_subitem;
	protected TextView text_name;
	protected TextView text_info;
	
	protected TextView tv_index;
	protected TextView tv_subId;
	protected TextView tv_status;
	protected TextView txt_num;
	protected TextView tv_contractid;
	protected TextView tv_operate_date;
	protected TextView tv_alter_type;
	
	private Button btn_back;
	private Button btn_right;
	
	/**
	 * Starts as an empty list, so the posted loop simply builds nothing if getParentParas has not
	 * replaced it. The loop reads this field when it runs, not when it is posted.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	
	/**
	 * Holds the content area of every panel built so far, in creation order. The title click
	 * handlers look up their own panel's position in this list, so each content area must appear
	 * in it once.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	
	@Override
	public String getWinTitle() {
		return "客户间转款子项";
	}

	@Override
	protected void getParentParas() {
		// Casts viewDataMgr to CustTransferDataMgr and expects a current transfer to be set. The
		// list returned by getSubItems is stored directly in the field.
		subitems = ((CustTransferDataMgr) viewDataMgr).getCurrCustTransfer().getSubItems();
	}
	
	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		
		//隐藏右按钮
		btn_right.setVisibility(View.INVISIBLE);
		
		showProgressDlg("加载中...");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Posted to the main thread so the views are built and added there, after the
				// dialog is shown; closeProgressDlg runs once all items are built.
				for (int i = 0; i < subitems.size(); i++) {
					BaseSubItem baseSubItem = subitems.get(i);
					// itemNo is 1-based: the sub-item at index 0 becomes panel 1, which
					// makeSubitemInfoView opens by default.
					makeSubitemInfoView(baseSubItem, i+1);
				}
				closeProgressDlg();
			}
		});
	}

	@Override
	protected void setViews() {
		
		// 返回事件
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
		return R.layout.ywsp_custtransfer_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		// Passes null where the debt screens pass their handler.
		viewDataMgr = CustTransferDataMgr.initDataMgr(this, null);
	}
	
	@Override
	protected void saveLog() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	/*************************************竖着显示**********************************************/
	/**
	 * 
	 * 设置顶部信息
	 */
	protected void setTopInfo(){
		
	}
	
	/**
	 * 创建每个子项的view
	 * 
	 * @return
	 */
	public TableRow createTr(BaseSubItem subItem) {
		// Casts without a check, so a sub-item of any other subclass throws ClassCastException.
		// The row is inflated with no parent view.
		CustTransferSubItem cust = (CustTransferSubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
					R.layout.ywsp_custtransfer_item_subitem, null);
		
		TextView tv_alter_subId = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);
		
		return tr;
	}
	
	/*************************************横着显示**********************************************/
	/**
	 * 创建第itemNo个子项的信息view，并加入到子项布局中
	 */
	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
		CustTransferSubItem subItem = (CustTransferSubItem) baseSubItem;
		// A panel is added only when both the title array and the value map are non-empty.
		// Otherwise the sub-item is skipped, but its number is still used up. For example, if
		// sub-item 2 is skipped, the panels read 1 and 3, and if sub-item 1 is skipped, no panel
		// starts open.
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
		
		if(subitemInfoTitles!=null && subitemInfoTitles.length!=0
				&& subitemInfoDataMap!=null && subitemInfoDataMap.size()!=0){
			// The panel is kept in the field subiteminfo_item, which each call overwrites. The
			// click handler captures only the local ll_content.
			subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_custtransfer_subiteminfo_item, null);
			
			LinearLayout title_layout = 
					(LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
			LinearLayout ll_content = 
					(LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
			linearLayoutList.add(ll_content);
			
			TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
			TextView tv_2 = (TextView) subiteminfo_item.findViewById(R.id.tv_2);
			TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
			TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
			
			TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
			tv_index.setText(itemNo+"");
			
			// For example, with three sub-items, panel 1 is expanded and panels 2 and 3 start
			// collapsed.
			if(itemNo-1 == 0){	//第一个item默认显示
				ll_content.setVisibility(View.VISIBLE);
			}else{  //其他的先设置成不显示。
				ll_content.setVisibility(View.GONE);
			}
			
			title_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// This works like an accordion: hide every panel, then show this item's
					// own panel.
					int index = linearLayoutList.indexOf(ll_content);
					//点击一个，显示一个，其他的隐藏
					for(int i = 0;i<linearLayoutList.size();i++){
						// A tap on the title of a panel that is already open leaves it open,
						// because the loop shows its index again right after hiding it.
						linearLayoutList.get(i).setVisibility(View.GONE);
						if(i == index){
							linearLayoutList.get(i).setVisibility(View.VISIBLE);
						}
					}
				}
			});
			
			//展示每个序号的数据
			for(int i = 0;i < subitemInfoDataMap.size();i++){
				// Values are fetched with get(i) for i from 0 to size-1, so the map is expected to
				// be keyed 0 to n-1 and the titles array to have at least n entries. A missing key
				// gives null, which setText shows as empty, and a shorter titles array throws
				// ArrayIndexOutOfBoundsException.
				ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
				text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
				text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
				text_name.setText(subitemInfoTitles[i]);
				text_info.setText(subitemInfoDataMap.get(i));

				ll_content.addView(ywsp_subitem);
			}
			
			// Panels are appended in call order, so their order on screen follows the sub-item
			// list.
			subiteminfo_layout.addView(subiteminfo_item);
		}
	}
	
	public void goBack(View v) {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//Activity 的资源释放
		subiteminfo_layout.removeAllViews();
		
	}
	
}
