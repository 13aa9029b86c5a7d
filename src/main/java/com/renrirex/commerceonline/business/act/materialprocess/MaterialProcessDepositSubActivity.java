/*
 * Shows the sub items of the current material-processing deposit as one collapsible panel each.
 * getParentParas reads the record's JSON text from the data manager into zixiang. findViews then
 * calls setSubInfo, which parses the "zixiang" array into MaterialProcessSubItem objects and
 * builds a panel per item inside subiteminfo_layout. Panels appear only if getParentParas has run
 * before findViews. Tapping a panel's title shows that panel's content and hides all the others.
 */
package com.renrirex.commerceonline.business.act.materialprocess;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.materialprocess.MaterialProcessDepositDataMgr;
import com.renrirex.commerceonline.business.entity.MaterialProcessSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaterialProcessDepositSubActivity extends ComBaseActivity{

	private Button btn_back;
	private Button btn_right;
	
	protected LinearLayout subiteminfo_layout;
	protected LinearLayout subiteminfo_item, ywsp_subitem;
	protected TextView tv_contractid, text_name, text_info, txt_num, tv_index;
	protected TextView tv_operate_date, tv_status, tv_subId, tv_alter_type;
	/**
	 * Parsed sub items, in the order of the JSON array.
	 */
	List<MaterialProcessSubItem> DjxqZx = new ArrayList<MaterialProcessSubItem>();
	/**
	 * Content panels in creation order; the title click handler uses a panel's position in this
	 * list to know which one to show.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	
	private JSONArray arr;
	/**
	 * Filled by getParentParas and parsed by setSubInfo.
	 */
	private String zixiang = "";
	@Override
	public String getWinTitle() {
		return "来料加工合同子项详情";
	}

	@Override
	protected void getParentParas() {
		
		// Reads the JSON text of the record the data manager currently holds.
		zixiang = ((MaterialProcessDepositDataMgr)viewDataMgr).getCurrReleaseDeposit().getSelfJson();
		
	}
	
	@Override
	protected void getShowData() {
		
		
	}

	@Override
	protected void findViews() {
		getIntent();
		subiteminfo_layout = (LinearLayout)findViewById(R.id.subiteminfo_layout);
		btn_back = (Button)findViewById(R.id.btn_back);
		btn_right = (Button)findViewById(R.id.btn_right);
		// INVISIBLE, not GONE, so the hidden button still takes its space in the title bar.
		btn_right.setVisibility(Button.INVISIBLE);

		// Called only after subiteminfo_layout is found, because makeSubitemInfoView adds its
		// panels to that layout.
		setSubInfo();
		
	}

	@Override
	protected void setViews() {
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MaterialProcessDepositSubActivity.this.finish();
			}
		});
	}

	@Override
	protected void setViewsShow() {
		
		
	}
	
	@Override
	protected void saveLog() {
		
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	protected int getLayoutId() {
		return R.layout.ywsp_releasedeposit_sub_layout;
	}
	
	@Override
	protected void initViewDataMgr() {
		// Passes a null handler, unlike the list screens.
		viewDataMgr = MaterialProcessDepositDataMgr.initDataMgr(this, null);
	}
	
	protected void setTopInfo() {
		
	}
	
	public void setSubInfo() {
	try {
		// Expects an object whose "zixiang" key holds an array. Each element is read as a string
		// and parsed again as its own object.
		arr = new JSONObject(zixiang).getJSONArray("zixiang");
		for(int i=0; i<arr.length(); i++) {
			String zz = arr.getString(i);
			
			JSONObject json = new JSONObject(zz);
			MaterialProcessSubItem zx = new MaterialProcessSubItem();
			// getString throws if a key is missing, which ends parsing. Items added before that
			// point are kept. Example: if the third element lacks "sub_note", two panels are
			// shown.
			zx.setContract_id(json.getString("contract_id"));
			zx.setContract_sub_id(json.getString("contract_sub_id"));
			zx.setProcess_type(json.getString("process_type"));
			zx.setGoods_spe(json.getString("goods_spe"));
			zx.setProcess_mode(json.getString("process_mode"));
			zx.setProcess_cost(json.getString("process_cost"));
			zx.setSub_note(json.getString("sub_note"));

			// While DjxqZx starts empty, index i always equals its current size, so this appends.
			DjxqZx.add(i, zx);
		}

	}catch (Exception e) {
		e.printStackTrace();
	}

		// Placed outside the try so the items parsed before a failure are still shown.
		for (int i = 0; i < DjxqZx.size(); i++) {
			// 显示当前信息
			MaterialProcessSubItem baseSubItem=DjxqZx.get(i);
			// The panel number starts at 1.
			makeSubitemInfoView(baseSubItem, (i + 1));

		}

	}
	
	/**
	 * Inflates a sub-item row and looks up its text views, but returns the row without setting any
	 * text.
	 */
	public TableRow createTr(MaterialProcessSubItem subItem) {
		TableRow view = (TableRow) LayoutInflater.from(this).inflate(
				R.layout.ywsp_releasedeposit_item_subitem, null);
		
		TextView tv_subId = (TextView) view.findViewById(R.id.tv_alter_subid);
		TextView tv_txt1 = (TextView) view.findViewById(R.id.tv_contract_id);
		TextView tv_txt2 = (TextView) view.findViewById(R.id.tv_before_value);
		TextView tv_txt3 = (TextView) view.findViewById(R.id.tv_after_value);
		
		return view;
	}
	protected void makeSubitemInfoView(MaterialProcessSubItem baseSubItem,final int itemNo) {
        String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
        
        // A sub item with null or empty titles or data gets no panel and is never added to
        // linearLayoutList.
        if(subitemInfoTitles != null && subitemInfoTitles.length != 0 && subitemInfoDataMap != null &&subitemInfoDataMap.size()!= 0){
        	subiteminfo_item = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_subiteminfo_item, null);
        	LinearLayout title_layout = (LinearLayout)subiteminfo_item.findViewById(R.id.title_layout);
        	final LinearLayout ll_content = (LinearLayout)subiteminfo_item.findViewById(R.id.ll_content);
        	// The click handler finds this panel by its place in this list.
        	linearLayoutList.add(ll_content);
        	
        	TextView tv_1 = (TextView)subiteminfo_item.findViewById(R.id.tv_1);
            TextView tv_3 = (TextView)subiteminfo_item.findViewById(R.id.tv_3);
            TextView tv_index = (TextView)subiteminfo_item.findViewById(R.id.tv_index);
            
        	tv_index.setText(itemNo+"");
            tv_1.setText("合同子项号  "+baseSubItem.getContract_sub_id());
            tv_3.setVisibility(TextView.GONE);
            // only the first sub item is expanded initially
            if (itemNo-1 == 0) {
				ll_content.setVisibility(LinearLayout.VISIBLE);
			}else{
				ll_content.setVisibility(LinearLayout.GONE);
			}
            title_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Hides every panel, then shows the one that was tapped, so tapping an open
					// title keeps it open. Example: with three panels, tapping the second gives
					// index 1, so panels 0 and 2 become GONE and panel 1 VISIBLE.
					int index = linearLayoutList.indexOf(ll_content);
					
					for (int i = 0; i < linearLayoutList.size(); i++) {
						
						linearLayoutList.get(i).setVisibility(LinearLayout.GONE);
						
						if (i == index) {
							linearLayoutList.get(i).setVisibility(LinearLayout.VISIBLE);
						}
					}
					
				}
            });
			// Pairs title i with the map value under key i for keys 0 to size-1, so the titles
			// array must be at least as long as the map.
			for (int i = 0; i < subitemInfoDataMap.size(); i++) {
				
				// The text_name and text_info fields are overwritten for each row and end up
				// pointing at the last row built.
				ywsp_subitem = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
				text_name = (TextView)ywsp_subitem.findViewById(R.id.text_name);
				text_info = (TextView)ywsp_subitem.findViewById(R.id.text_info);
				
				
				text_name.setText(subitemInfoTitles[i]);
				text_info.setText(subitemInfoDataMap.get(i));
				
				ll_content.addView(ywsp_subitem);
				

			}
			 // The panel is added to the screen only after all of its rows are filled.
			 subiteminfo_layout.addView(subiteminfo_item);
        }
	}
	
	/**
	 * Closes the screen the same way the back button's listener does.
	 */
	public void goBack(View v) {
		this.finish();
	}
	
}
