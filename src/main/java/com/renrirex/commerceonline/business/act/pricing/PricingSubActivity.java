/*
 * Shows the sub-items of the record held in PricingDataMgr as collapsible sections. getParentParas
 * reads that record's JSON text into zixiang. findViews then calls setSubInfo, which parses the
 * "zixiang" array into PricingSubItem objects and builds one section per item. setSubInfo depends
 * on zixiang and subiteminfo_layout being set before it runs. Only the first section starts open,
 * and tapping any section's header shows that section and hides all the others.
 */
package com.renrirex.commerceonline.business.act.pricing;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.pricing.PricingDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.Pricing;
import com.renrirex.commerceonline.business.entity.PricingSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 询单核价审批：查看子项
 * 
 */

public class PricingSubActivity extends ComBaseActivity {
	
	//左侧导航与右侧内容布局
	protected LinearLayout subiteminfo_layout;
	/**
	 * Reassigned for each section built, so after loading it holds the last one.
	 */
	protected LinearLayout subiteminfo_item;
	//标题栏：返回
	protected Button btn_back;
	//标题栏：view隐藏设置
	protected Button btn_right;
	/**
	 * These fields are not set by the methods shown; createTr and makeSubitemInfoView use local
	 * variables instead.
	 */
	protected TextView tv_index,txt_num,tv_alter_type,tv_subId,tv_contractid,tv_status,tv_operate_date;
	protected LinearLayout ywsp_subitem;
	protected TextView text_name;
	protected TextView text_info;


	
	/**
	 * Filled by setSubInfo in the same order as the JSON array.
	 */
	List<PricingSubItem> subItemList = new ArrayList<PricingSubItem>();
	
	/** 集合存放LinearLayout（标题的隐藏与显示）*/
	protected List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	
	/**
	 * JSON text of the current record; setSubInfo expects it to contain a "zixiang" array.
	 */
	protected String zixiang = "";
	protected JSONArray arr ;

	/**
	 * Read from the "apply_type" intent extra in findViews and cast to Pricing.
	 */
	Pricing applyPricing;

	
	@Override
	public String getWinTitle() {
		return "询单核价审批子项详情";
	}

	@Override
	protected void getParentParas() {
		zixiang = ((PricingDataMgr)viewDataMgr).getCurrReleaseDeposit().getSelfJson();
	}

	@Override
	protected void findViews() {
		// A missing extra leaves applyPricing null.
		applyPricing = (Pricing) this.getIntent().getSerializableExtra("apply_type");
		//左侧导航与内容右侧布局
		subiteminfo_layout = (LinearLayout)findViewById(R.id.subiteminfo_layout);
	
		//标题栏 返回/隐藏设置
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE keeps the button's space in the title bar while hiding it.
		btn_right.setVisibility(View.INVISIBLE);

		// Sections are built once, here, and are not rebuilt in getShowData or setViewsShow.
		setSubInfo();


	}

	@Override
	protected void setViews() {				
		//返回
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
		return R.layout.ywsp_releasedeposit_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		// No handler is passed here, unlike in the list screens.
		viewDataMgr = PricingDataMgr.initDataMgr(this, null);
	}
	
	protected void setTopInfo() {
	}
	
	public void setSubInfo(){
		try {
			// Each element is read as a string and then parsed again, so an element can be a JSON
			// object or a string that holds one.
			arr = new JSONObject(zixiang).getJSONArray("zixiang");
            for (int i = 0; i < arr.length(); i++) {
            	
            	String itemStr = arr.getString(i);
            	JSONObject json = new JSONObject(itemStr);
            	
            	PricingSubItem zx = new PricingSubItem();
            	// A missing key becomes an empty string instead of throwing.
            	zx.setWl_no(json.has("wl_no")?json.getString("wl_no"):"");
            	zx.setWl_name(json.has("wl_name")?json.getString("wl_name"):"");
            	zx.setAvailablecount(json.has("availablecount")?json.getString("availablecount"):"");
            	zx.setWinningnumber(json.has("winningnumber")?json.getString("winningnumber"):"");
            	zx.setAvailabledeliverydate(json.has("availabledeliverydate")?json.getString("availabledeliverydate"):"");
            	zx.setDeliverylocation(json.has("deliverylocation")?json.getString("deliverylocation"):"");
            	zx.setManufactory(json.has("manufactory")?json.getString("manufactory"):"");
            	zx.setMaterial(json.has("material")?json.getString("material"):"");
            	zx.setProductplace(json.has("productplace")?json.getString("productplace"):"");
            	zx.setSingleweight(json.has("singleweight")?json.getString("singleweight"):"");
            	zx.setSubstitutablespec(json.has("substitutablespec")?json.getString("substitutablespec"):"");
            	zx.setSubtotal(json.has("subtotal")?json.getString("subtotal"):"");
            	zx.setSubtotaltaxed(json.has("subtotaltaxed")?json.getString("subtotaltaxed"):"");
            	zx.setTax(json.has("tax")?json.getString("tax"):"");
            	zx.setTranstype(json.has("transtype")?json.getString("transtype"):"");
            	zx.setUnitprice(json.has("unitprice")?json.getString("unitprice"):"");
            	zx.setUnitpricetaxed(json.has("unitpricetaxed")?json.getString("unitpricetaxed"):"");
            	zx.setUpstreamsuppliers(json.has("upstreamsuppliers")?json.getString("upstreamsuppliers"):"");
            	zx.setMemo(json.has("memo")?json.getString("memo"):"");
            	// Index i always equals the list's current size here, so the item is appended.
            	subItemList.add(i,zx);
			}
		} catch (Exception e) {
			// If parsing fails, the items parsed before the error are kept and still shown.
			e.printStackTrace();
		}
		// Section numbers start at 1, so the first item gets itemNo 1.
		for (int i = 0; i < subItemList.size(); i++) {
			PricingSubItem baseSubItem = subItemList.get(i);
			makeSubitemInfoView(baseSubItem,i+1);
		}
	}

	public TableRow createTr(PricingSubItem subItem){
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);
		TextView tv_index = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);
		return tr;
	}
	

	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	protected void saveLog() {
		return;
	}

	/**
	 *制作从表单个数据控件布局
	 */
	protected void makeSubitemInfoView(BaseSubItem baseSubItem ,final int itemNo){
		// The cast requires every sub-item passed in to be a PricingSubItem.
		PricingSubItem pricingSubItem = (PricingSubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
		//验证输入的参数
		if(subitemInfoTitles == null || subitemInfoTitles.length == 0 || subitemInfoDataMap == null || subitemInfoDataMap.size() == 0){
			return;
		}
		//从表标题布局和数据布局
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_subiteminfo_item, null);
		//左侧导航布局和内容右侧布局
		LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		final LinearLayout ll_content=(LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
		// Registering each content panel lets any header click collapse all the other panels.
		linearLayoutList.add(ll_content);
		
		//导航栏
		TextView tv_1=(TextView)subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_3=(TextView)subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_index=(TextView)subiteminfo_item.findViewById(R.id.tv_index);
		//填充数据
		tv_index.setText(""+itemNo);
		tv_1.setText(pricingSubItem.getWl_name());
		tv_3.setText(pricingSubItem.getWl_no());
		/**默认显示第1项子项详细*/
		if(itemNo-1==0){
			ll_content.setVisibility(View.VISIBLE);
		}else{
			ll_content.setVisibility(View.GONE);
			
		}
		/** 点击子项标题隐藏其它项数据，显示本身数据 */
		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Hides every panel and then re-shows the clicked one, so tapping an open section
				// keeps it open.
				int index=linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++) {
					
					LinearLayout linearLayout = linearLayoutList.get(i);
					linearLayout.setVisibility(View.GONE);
					if(i==index){
						linearLayout.setVisibility(View.VISIBLE);
					}
					
				}
			}
		});	
		// Expects the map's keys to run from 0 to size minus 1 and the titles array to be at least
		// that long; a map of five entries needs five titles.
		for(int i = 0 ; i < subitemInfoDataMap.size(); i++){
				
			// The shared fields are overwritten for each row built.
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
			 text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			 text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);
		}
		
		// Sections are stacked in the order this method is called.
		subiteminfo_layout.addView(subiteminfo_item);
	
	}
	
	
	/**
	 * Closes this screen, the same way the back button listener does.
	 */
	public void goBack(View v) {
		finish();
	}
}
