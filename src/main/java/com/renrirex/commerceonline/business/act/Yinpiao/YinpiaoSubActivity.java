/*
 * Shows the sub-items of the current Yinpiao as a stack of cards, with only one card's details
 * open at a time. getParentParas takes the sub-items from the shared YinpiaoDataMgr, and findViews
 * builds every card through setSubInfo, so the list must already be filled when findViews runs.
 * Each card's hidden content layout is kept in linearLayoutList, which the title click handlers
 * use to collapse every card but the clicked one. The only active control is the back button,
 * which closes the screen.
 */
package com.renrirex.commerceonline.business.act.Yinpiao;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.dataMgr.Yinpiao.YinpiaoDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.YinpiaoSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 银票作定金子项页面
 *
 */
public class YinpiaoSubActivity extends ComBaseActivity {

	private Button btn_back;
	private Button btn_right;
	protected TextView txt_num, tv_index,text_name, text_info;
	protected LinearLayout ywsp_subitem, subiteminfo_item;
	protected LinearLayout subiteminfo_layout;
	protected TextView tv_subId, tv_contractid, tv_alter_type, tv_status, tv_operate_date;
	
	/**
	 * Filled by getParentParas; each entry is cast to YinpiaoSubItem when its card is built.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	/**
	 * Holds each built card's content layout in card order; sub-items skipped for lacking data
	 * have no entry.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_yinpiao_sub_layout;
	}
	
	@Override
	public String getWinTitle() {
		return "银票作定金子项";
	}

	@Override
	protected void initViewDataMgr() {
		// A null handler is passed; this screen only reads data from the manager.
		viewDataMgr = YinpiaoDataMgr.initDataMgr(this,null);
	}

	@Override
	protected void getParentParas() {
		subitems = ((YinpiaoDataMgr)viewDataMgr).getCurrYinpiao().getSubItems();
	}
	
	@Override
	protected void findViews() {

		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE keeps the button's space in the header, unlike GONE.
		btn_right.setVisibility(View.INVISIBLE);
		setSubInfo();
	}
	
	@Override
	protected void setViews() {

		//点击返回
		btn_back.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View arg0) {

					finish();
			}
	    });
	
	}
	
	@Override
	protected void getShowData() {}
	
	@Override
	protected void setViewsShow() {}
	
	protected void setTopInfo(){
		
	}
	
	/**
	 * 添加明细信息
	 */
	public void setSubInfo(){
		
		// Numbering follows list position, so a skipped sub-item leaves a gap: if the first of
		// three has no info data, the cards read 2 and 3 and none starts open.
		for(int i=0; i<subitems.size(); i++){
			
			BaseSubItem baseSubItem = subitems.get(i);
			
			// itemNo is 1-based.
			makeSubitemInfoView(baseSubItem, i+1);
		}
	}

	 /**
	 * 创建TR对象
	 * @param subItem
	 *         行对象
	 * @return TableRow 
	 */
	public TableRow createTr(BaseSubItem subItem){
	    	
		// The cast throws ClassCastException unless subItem is a YinpiaoSubItem.
		YinpiaoSubItem tableSubItem = (YinpiaoSubItem)subItem;
    	LayoutInflater mInflater = LayoutInflater.from(YinpiaoSubActivity.this);
    	TableRow tr = (TableRow) mInflater.inflate(R.layout.ywsp_yinpiao_item_subitem, null);
    	TextView tv_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
    	TextView tv_contractid = (TextView) tr.findViewById(R.id.tv_contract_id);
    	TextView tv_before = (TextView) tr.findViewById(R.id.tv_before_value);
    	TextView tv_after = (TextView) tr.findViewById(R.id.tv_after_value);
   
        return tr;
    }
	
	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo){
		YinpiaoSubItem yinpiaoSubitem = (YinpiaoSubItem)baseSubItem;
		String subitemInfoTitles[] = baseSubItem.getSubItemInfoTitles();
		Map<Integer,String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
		
		// A sub-item without titles or info data gets no card and no entry in linearLayoutList.
		if(subitemInfoTitles == null || subitemInfoTitles.length == 0 
				|| subitemInfoDataMap == null || subitemInfoDataMap.size()== 0){
			return;
		}
		// The card view is kept in a field, which ends up holding the last card built.
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_yinpiao_subiteminfo_item, null);
		// 单项标题行
    	LinearLayout title_layout = (LinearLayout)subiteminfo_item.findViewById(R.id.title_layout);
    		
    	// 单项隐藏内容
    	LinearLayout ll_content = (LinearLayout)subiteminfo_item.findViewById(R.id.ll_content);
    	// The title click handler looks up this content by its place in this list.
    	linearLayoutList.add(ll_content);//已添加数据的内容布局
		
		//yinpiao
		TextView tv_contractsubid = (TextView)subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_prodid = (TextView)subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_spec = (TextView)subiteminfo_item.findViewById(R.id.tv_4);
		TextView tv_price = (TextView)subiteminfo_item.findViewById(R.id.tv_6);
		TextView tv_qty = (TextView)subiteminfo_item.findViewById(R.id.tv_7);
		TextView tv_index = (TextView)subiteminfo_item.findViewById(R.id.tv_index);
		
		tv_index.setText("" + itemNo);
		
		tv_contractsubid.setText(yinpiaoSubitem.getContract_subid()); //合同子项号
		tv_prodid.setText(yinpiaoSubitem.getProduct_type_id()); //商品类型
		tv_spec.setText(yinpiaoSubitem.getSpec()); //规格
		tv_price.setText(DecimalFormatUtil.getDecimalFormatValue_Yuan(yinpiaoSubitem.getSale_price())); //价格
		tv_qty.setText(DecimalFormatUtil.getDecimalFormatValue_Dun(yinpiaoSubitem.getWeight_qty())); //数量
		
		boolean isVisibile = false;
		// Only the card numbered 1 starts expanded; all others start collapsed.
		if(itemNo - 1 == 0){ //第一栏展开
			isVisibile = true;
		}
		
		if(isVisibile){
			ll_content.setVisibility(View.VISIBLE);
		}else{
			ll_content.setVisibility(View.GONE);
		}
		
		title_layout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// The index is resolved at click time from the shared list, so it is the card's
				// position among built cards, not its itemNo; if item 1 was skipped, item 2's card
				// is index 0.
				int index = linearLayoutList.indexOf(ll_content); //单击第几项
				
    			// Every content layout is hidden and only the clicked one is shown again, so
    			// clicking an open card keeps it open.
    			for(int i=0; i<linearLayoutList.size(); i++){
    				linearLayoutList.get(i).setVisibility(View.GONE); //消失，其他布局
    				if(i == index){
    					linearLayoutList.get(i).setVisibility(View.VISIBLE); //显示该布局
    				}
    			}
			}
	    });
    	
    	// The map is read by keys 0 to size-1 and paired with titles by the same index; a title
    	// array shorter than the map size throws ArrayIndexOutOfBoundsException, and a missing key
    	// gives null info text.
    	for (int i = 0; i < subitemInfoDataMap.size(); i++) {
    		ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
    		text_name = (TextView)ywsp_subitem.findViewById(R.id.text_name);//title名称
    		text_info = (TextView)ywsp_subitem.findViewById(R.id.text_info);//title内容
    		    		
    		String itemTitle = subitemInfoTitles[i];//明细title信息
    		String itemInfo = subitemInfoDataMap.get(i);//明细title内容
    		text_name.setText(itemTitle);
    		text_info.setText(itemInfo);
    			
    		ll_content.addView(ywsp_subitem);
		}

    	// Cards are appended to the container in sub-item order.
    	subiteminfo_layout.addView(subiteminfo_item);
	}
	
	/**
	 * 返回
	 * @param v
	 * @return void
	 */
	public void goBack(View v){
		// Closes the screen, the same as the back button's handler.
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
