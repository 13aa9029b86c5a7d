/*
 * Shows the sub-items of the current release deposit record as collapsible cards. getParentParas
 * takes the record's JSON from ReleaseDepositDataMgr, and findViews then calls setSubInfo, so the
 * JSON must be loaded before findViews runs. setSubInfo parses the "zixiang" array into
 * ReleaseDepositSubItem objects and builds one card per item. Only the first card starts open, and
 * tapping a card's title opens it and closes all the others.
 */
package com.renrirex.commerceonline.business.act.Manualdiscount;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit.ReleaseDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.ReleaseDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManualdiscountSubActivity extends ComBaseActivity 
{
	private Button btn_back;
	private Button btn_right;
	protected TextView tv_status;
	protected TextView tv_subId;
	protected TextView tv_contractid;
	protected TextView tv_operate_date;
	protected TextView tv_alter_type;
	protected TextView tv_index;
	protected LinearLayout subiteminfo_item,subiteminfo_layout,ywsp_subitem;
	protected TextView text_name,text_info ,txt_num;
	
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();         
	/**
	 * This holds the parsed sub-items in array order. Each one becomes a card numbered from 1.
	 */
	List<ReleaseDepositSubItem> DjxqZx = new ArrayList<ReleaseDepositSubItem>();         
	
	/**
	 * Each card's content panel is stored in build order so that the title handler can collapse
	 * every panel except one.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	private String zixiang ="";
	private JSONArray arr;
	
	@Override
	public String getWinTitle() {
		return "变更联络单审批子项";
	}

	@Override
	protected void getParentParas() 
	{
		// This needs the data manager cast to ReleaseDepositDataMgr, as created in
		// initViewDataMgr, with a current record already selected.
		zixiang = ((ReleaseDepositDataMgr)viewDataMgr).getCurrReleaseDeposit().getSelfJson();
	}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// The right button is hidden; this screen only offers going back.
		btn_right.setVisibility(View.INVISIBLE);
		
		setSubInfo();
	}
	
	
	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener(){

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
	protected int getLayoutId() {
		return R.layout.ywsp_releasedeposit_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		// No handler is passed, so nothing here receives messages from the manager.
		viewDataMgr = ReleaseDepositDataMgr.initDataMgr(this, null);
	}

	@Override
	protected void saveLog() {
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	protected void setTopInfo() {
	}
	
	public void setSubInfo(){
		try{
			JSONObject jsonObj = new JSONObject(zixiang);
			arr = jsonObj.getJSONArray("zixiang");
			for (int i = 0; i < arr.length(); i++) {
				String zz = arr.getString(i);
				// Each array element is read as a string and parsed again as its own JSONObject.
				JSONObject json = new JSONObject(zz);
				// getString throws if a key is missing. The catch sits outside the loop, so
				// parsing stops there, but items already added are kept and still shown.
				String earnest_ratio = json.getString("earnest_ratio");
				json.getString("release_atpresent");
				String no_bill_qty = json.getString("no_bill_qty");
				String free_amount = json.getString("free_amount");
				String no_bill_amount = json.getString("no_bill_amount");
				String actual_ratio = json.getString("actual_ratio");
				String lock_amount = json.getString("lock_amount");
				String contract_id = json.getString("contract_id");
				ReleaseDepositSubItem zx =new ReleaseDepositSubItem();
				zx.setActual_ratio(actual_ratio);
				zx.setContract_id(contract_id);
				zx.setEarnest_ratio(earnest_ratio);
				zx.setFree_amount(free_amount);
				zx.setLock_amount(lock_amount);
				zx.setNo_bill_amount(no_bill_amount);
				zx.setNo_bill_qty(no_bill_qty);
				
				// Because i always equals the current size here, this appends in array order.
				DjxqZx.add(i, zx);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	           
			  
			// This runs even after a parse failure and builds cards from whatever was parsed. Card
			// numbers start at 1.
			for(int i=0;i<DjxqZx.size();i++)
			{
				final ReleaseDepositSubItem  baseSubItem= DjxqZx.get(i);
				makeSubitemInfoView(baseSubItem,(i+1));
			}
	}
	
	

	public TableRow createTr(BaseSubItem subItem)
	{
		
		ReleaseDepositSubItem item = (ReleaseDepositSubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);
		TextView tv_alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);
		return tr;
	}
	
	
	 //创建动态的布局
		protected void makeSubitemInfoView(BaseSubItem baseSubItem,final int itemNo)
		{
			ReleaseDepositSubItem  ReleaseDepositSubitem= (ReleaseDepositSubItem)baseSubItem;
			String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
			Map<Integer,String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
			// A sub-item with no titles or no data map gets no card, and linearLayoutList is left
			// unchanged.
			if(subitemInfoTitles==null || subitemInfoTitles.length==0 
					|| subitemInfoDataMap==null || subitemInfoDataMap.size()==0)
			{
				return;
			}
			
			subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_subiteminfo_item, null);
            final LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
            LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
            linearLayoutList.add(ll_content);
            TextView tv_1 =(TextView) subiteminfo_item.findViewById(R.id.tv_1);
            TextView tv_3 =(TextView) subiteminfo_item.findViewById(R.id.tv_3);
            TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
            tv_index.setText(itemNo+"");
            tv_1.setText(ReleaseDepositSubitem.getContract_id());
            // The quantity shown is formatted by DecimalFormatUtil rather than the raw JSON
            // string.
            tv_3.setText(DecimalFormatUtil.getDecimalFormatValue_Dun_Three(ReleaseDepositSubitem.getNo_bill_qty()));
         	// Only card 1 starts expanded. For example, with three items, the second and third
         	// content panels begin hidden.
         	if(itemNo-1 == 0)
         	{
         		ll_content.setVisibility(View.VISIBLE);
         	}
         	else
         	{
         		ll_content.setVisibility(View.GONE);
         	}
         	title_layout.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) 
				{
					// All panels are hidden and then only the tapped one is shown again. Tapping
					// an open card keeps it open rather than closing it.
					int index = linearLayoutList.indexOf(ll_content);
					for(int i=0;i<linearLayoutList.size();i++)
					{
						linearLayoutList.get(i).setVisibility(View.GONE);
						if(i == index){
							linearLayoutList.get(i).setVisibility(View.VISIBLE);
						}
					}
				}
			});
			// The map is read with keys 0 to size minus 1, matched by position to the titles
			// array. The titles array therefore needs at least as many entries as the map.
			for (int i = 0; i < subitemInfoDataMap.size(); i++) 
			{
				ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);

				text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
				text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
				text_name.setText(subitemInfoTitles[i]);
				text_info.setText(subitemInfoDataMap.get(i));
				ll_content.addView(ywsp_subitem);

			}
			// Cards are appended to the outer layout in the same order as linearLayoutList.
			subiteminfo_layout.addView(subiteminfo_item);
		}
		/**
		 * This finishes the activity, the same as the back button's listener.
		 */
		public void goBack(View view){
			finish();
		}
}
