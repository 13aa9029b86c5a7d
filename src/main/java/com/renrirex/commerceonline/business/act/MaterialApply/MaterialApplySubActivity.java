/*
 * Shows the sub-items of the current material-apply record as a stacked list in which at most one
 * item's details are expanded at a time. getParentParas copies the sub-items out of the data
 * manager, and findViews calls setSubInfo, which inflates one block per sub-item into
 * subiteminfo_layout. Every block's content panel is registered in linearLayoutList, and a click
 * on any block's title hides all panels and shows the clicked one. Rows are built from whatever
 * subitems holds when findViews runs, so the data manager must be populated and getParentParas
 * must have run by then.
 */
package com.renrirex.commerceonline.business.act.MaterialApply;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.MaterialApply.MaterialApplyDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.MaterialApplySubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialApplySubActivity extends ComBaseActivity {
	
	private Button btn_back;
	
	private Button btn_right;
	
	protected LinearLayout subiteminfo_layout;
	protected LinearLayout subiteminfo_item;
	protected LinearLayout ywsp_subitem;
	
	protected TextView txt_num;
	protected TextView tv_index;
	protected TextView text_name;
	protected TextView text_info;
	protected TextView tv_subId;
	protected TextView tv_status;
	protected TextView tv_contractid;
	protected TextView tv_alter_type;
	protected TextView tv_operate_date;
	
	/**
	 * Starts as an empty list, so if getParentParas has not replaced it, setSubInfo loops zero
	 * times and the screen shows no rows.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();

	
	/**
	 * Content panels in the order their blocks were added; every title click handler reads this
	 * shared list to collapse all panels and find which one to expand.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	
		
	public MaterialApplySubActivity()
    {
        super();
    } 

	@Override
    public String getWinTitle()
    {
        return "资材申请审批子项";
    }

	@Override
	protected void getParentParas() {
		// The cast requires initViewDataMgr to have set viewDataMgr to a MaterialApplyDataMgr.
		MaterialApplyDataMgr dataMgr = (MaterialApplyDataMgr) viewDataMgr;
		subitems = dataMgr.getCurrMaterialApply().getSubItems();
	}

	@Override
	protected void findViews() {		
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE rather than GONE keeps the button's space in the title bar, so the title
		// layout does not shift.
		btn_right.setVisibility(View.INVISIBLE);
		
		// Rows are built here, right after subiteminfo_layout is found, because
		// makeSubitemInfoView adds each block to that container.
		setSubInfo();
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
	protected void getShowData() {		
	}


	@Override
	protected void setViewsShow() {		
	}

	@Override
	protected void saveLog() {	
	}

	@Override
	protected int getLayoutId() {
		 return R.layout.ywsp_materialapply_sub_layout;
	}
	
	@Override
    protected void initViewDataMgr()
    {
        // The data manager is created with a null handler, so this screen gets no callbacks from
        // it.
        viewDataMgr = MaterialApplyDataMgr.initDataMgr(this, null);
    }

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
		
	
	protected void setTopInfo(){}
	
	/**
	 * Numbers follow list positions even when makeSubitemInfoView skips an item; if the second of
	 * three items has no titles, the rows shown are numbered 1 and 3.
	 */
	public void setSubInfo(){
		// itemNo is 1-based: it is the visible row number.
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem baseSubItem = subitems.get(i);			
			makeSubitemInfoView(baseSubItem,i + 1);
		}
	}
	
	public TableRow createTr(final BaseSubItem subItem){
		// Throws ClassCastException if the item is not a MaterialApplySubItem.
		final MaterialApplySubItem matrialapplysubitem = (MaterialApplySubItem)subItem;
		
        TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_materialapply_item_subitem, null);
        
		TextView tv_alter_subid = (TextView)tr.findViewById(R.id.tv_alter_subid);
        TextView tv_contract_id = (TextView)tr.findViewById(R.id.tv_contract_id);
  		TextView tv_before_value = (TextView)tr.findViewById(R.id.tv_before_value);
  		TextView tv_after_value = (TextView)tr.findViewById(R.id.tv_after_value);

		return tr;
	}

	
	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo)
    {
		// The cast assumes every sub-item of a material apply is a MaterialApplySubItem.
		final MaterialApplySubItem materialApplySubitem = (MaterialApplySubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
        // An item with no titles or an empty info map gets no block at all; the map is not
        // null-checked, so getSubItemInfoMap must return a non-null map.
        if (subitemInfoTitles == null || subitemInfoTitles.length == 0 || subitemInfoDataMap.size() == 0)
            return;
        
        // Inflated without a parent, so the block takes its layout params from subiteminfo_layout
        // when addView runs below.
        subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_materialapply_subiteminfo_item, null);
        LinearLayout title_layout =(LinearLayout)subiteminfo_item.findViewById(R.id.title_layout);
        final LinearLayout ll_content=(LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
        // The panel is registered before the click listener exists, so indexOf in the listener
        // always finds it.
        linearLayoutList.add(ll_content);
		
       
        TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);		
        TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
        TextView tv_5 = (TextView) subiteminfo_item.findViewById(R.id.tv_5);
        TextView tv_6 = (TextView) subiteminfo_item.findViewById(R.id.tv_6);
        TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
        
        
        // setPadding takes pixels, so this is 10 px above and below the title, not density-scaled.
        title_layout.setPadding(0, 10, 0, 10);
        tv_index.setText("" + itemNo);    
        tv_index.setText("" + itemNo);
        
        // Only tv_1 (material name) and tv_6 (quantity and unit) stay visible in the title.
        tv_3.setVisibility(View.GONE);
        tv_4.setVisibility(View.GONE);
        tv_5.setVisibility(View.GONE);
        
        tv_1.setText(materialApplySubitem.getMaterial_name());
        // String concatenation gives, for example, quantity 5 and unit "kg" as "5/kg"; a null unit
        // appears as "null".
        tv_6.setText(materialApplySubitem.getApply_qty()+"/" + materialApplySubitem.getMeasure_unit());
        
        // Every block starts collapsed; a title click is the only thing here that expands one.
        ll_content.setVisibility(View.GONE); 
        

		// clicking a title shows only that item's content
		title_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// LinearLayout keeps identity equality, so indexOf returns this block's own panel;
				// clicking an already open title hides and re-shows it, so it stays open instead
				// of toggling shut.
				int index = linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++) {
					
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});
       
        // Blocks are appended in call order, matching the numbering from setSubInfo.
        subiteminfo_layout.addView(subiteminfo_item);
        
    }

	/**
	 * Closes the screen, the same effect as the back button's listener.
	 */
	public void goBack(View v){
		finish();
	}


}
