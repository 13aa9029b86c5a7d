/*
 * Shows the sub-items of the current production deposit record as a collapsible list.
 * getParentParas pulls the record's JSON text from the shared ProductionDepositDataMgr into
 * zixiang. findViews then calls setSubInfo, which parses the "zixiang" array into
 * ProductionSubItem objects and passes each one to makeSubitemInfoView. Each sub-item becomes a
 * card whose body is registered in linearLayoutList. Tapping any card's title shows that body and
 * hides all the others, so at most one is open at a time, starting with the first.
 */
package com.renrirex.commerceonline.business.act.production;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.production.ProductionDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.ProductionSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SCXQD  规格牌号替换审批子项
 */
public class ProductionDepositSubActivity extends ComBaseActivity {
	
	private JSONArray arr;
	private Button btn_back,btn_right;
	protected LinearLayout subiteminfo_layout,subiteminfo_item,ywsp_subitem;
	protected TextView tv_subId,tv_index,tv_alter_type,tv_operate_date,tv_contractid,tv_status,txt_num,text_info,text_name;
	List<BaseSubItem> subitems=new ArrayList<BaseSubItem>();
	List<ProductionSubItem> DjxqZx = new ArrayList<ProductionSubItem>();
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	/**
	 * Raw JSON text of the current record; setSubInfo parses it, so it must be filled by
	 * getParentParas before findViews runs.
	 */
	private String zixiang = "";
	@Override
	public String getWinTitle() {
		return "SCXQD规格牌号替换审批子项";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_releasedeposit_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ProductionDepositDataMgr.initDataMgr(this, null);
	}

	@Override
	protected void getParentParas() {
		zixiang = ((ProductionDepositDataMgr)viewDataMgr).getCurrReleaseDeposit().getSelfJson();
		}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button)this.findViewById( R.id.btn_back);
		btn_right = (Button)this.findViewById( R.id.btn_right);
		// INVISIBLE rather than GONE, so the unused right header button still keeps its space in
		// the title bar.
		btn_right.setVisibility(View.INVISIBLE);
		// Cards are built during view lookup, so subiteminfo_layout must already be found by the
		// line above.
		setSubInfo();
	}


	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener(){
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
    protected void setTopInfo(){
				
	}
	public void setSubInfo() {
		try {
				// Each array element is read as a string and parsed again as its own object. A
				// missing key or bad element throws and ends the loop in the catch, but items
				// parsed before it stay in DjxqZx and are still shown below.
				arr = new JSONObject(zixiang).getJSONArray("zixiang");
				for(int i =0; i<arr.length();i++){
					String zz = arr.getString(i);
					JSONObject zxobj= new JSONObject(zz);
					ProductionSubItem rs = new ProductionSubItem();					
						rs.setSeg_no(zxobj.getString("seg_no"));
						rs.setSys_id(zxobj.getString("sys_id"));
						rs.setSeg_name(zxobj.getString("seg_name"));
						rs.setProduction_demand_id(zxobj.getString("production_demand_id"));
						rs.setProduction_demand_subid(zxobj.getString("production_demand_subid"));
						rs.setProduct_id(zxobj.getString("product_id"));					
						rs.setPack_id(zxobj.getString("pack_id"));		
						rs.setReplace_remark(zxobj.getString("replace_remark"));
						rs.setStatus(zxobj.getString("status"));					
						rs.setStatus_name(zxobj.getString("status_name"));
						// On a first call the list starts empty and grows by one per pass, so
						// adding at index i is the same as appending.
						DjxqZx.add(i,rs);
					}
				}catch (Exception e) {
				e.printStackTrace();
			}
		// itemNo is one-based, so the first parsed item gets number 1 and is the one shown
		// expanded.
		for (int i = 0; i < DjxqZx.size(); i++) {	
		         ProductionSubItem baseSubItem = DjxqZx.get(i);
				 makeSubitemInfoView(baseSubItem, (i+1));
		}			
	}
	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
		final ProductionSubItem ProductionSubitem = (ProductionSubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
	 	// When titles or values are null or empty, this sub-item adds no card and no entry to
	 	// linearLayoutList, though its number is still used.
	 	if (subitemInfoTitles != null && subitemInfoTitles.length != 0
				&& subitemInfoDataMap != null && subitemInfoDataMap.size() != 0) {		
	 		subiteminfo_item = (LinearLayout)LayoutInflater.from(this).inflate(
					R.layout.ywsp_releasedeposit_subiteminfo_item, null);
	 		LinearLayout title_layout = (LinearLayout)subiteminfo_item.findViewById(R.id.title_layout);
	 		LinearLayout ll_content = (LinearLayout)subiteminfo_item.findViewById(R.id.ll_content);
	 		// The click handler below finds this item's content by its place in this list.
	 		linearLayoutList.add(ll_content);
	 		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
			TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
			TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
			tv_index.setText("" + itemNo);
			tv_1.setText("捆包号："+ ProductionSubitem.getPack_id());
			tv_3.setVisibility(View.GONE);
			// Only item number 1 starts open; with three items, one body is visible and two are
			// collapsed.
			if((itemNo-1) == 0){
				ll_content.setVisibility(View.VISIBLE);
			}else{
				ll_content.setVisibility(View.GONE);
			}
			title_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The card's position is looked up in the shared list at click time. The loop
					// then collapses every body and reopens only the matching one.
					int index = linearLayoutList.indexOf(ll_content);
					for(int i=0;i<linearLayoutList.size();i++){
						linearLayoutList.get(i).setVisibility(View.GONE);
						if(i == index){
							linearLayoutList.get(i).setVisibility(View.VISIBLE);
						}
					}
				}
			});
			// The row count follows the map's size, and key i is paired with title i, so keys are
			// expected to run from 0 to n-1 and the titles array to be at least as long as the
			// map.
			for(int i=0;i<subitemInfoDataMap.size();i++){
				// One specific title uses the ontractnt layout instead of the standard row; both
				// layouts must provide text_name and text_info.
				if(subitemInfoTitles[i].equals("替换信息")){
					ywsp_subitem = (LinearLayout)LayoutInflater.from(this).inflate(
						R.layout.ontractnt, null);
				}else{
					ywsp_subitem = (LinearLayout)LayoutInflater.from(this).inflate(
							R.layout.ywsp_subitem, null);
				}
					text_name = (TextView)ywsp_subitem.findViewById(R.id.text_name);
					text_info = (TextView)ywsp_subitem.findViewById(R.id.text_info);
					text_name.setText(subitemInfoTitles[i]);
					text_info.setText(subitemInfoDataMap.get(i));					
					ll_content.addView(ywsp_subitem);
				}
			// The card is attached to the screen only after all of its rows have been added.
			subiteminfo_layout.addView(subiteminfo_item);
	      }
	 	}
	
	public void goBack(View v) {
		finish();
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
