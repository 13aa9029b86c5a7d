/*
 * Shows the sub-items of the current debt as a vertical stack of collapsible cards, one per
 * sub-item, taken from DebtDataMgr.getCurrDebt. getParentParas fills subitems, and findViews
 * builds the cards through setSubInfo, so the list has to be loaded first. Each card gets a
 * numbered title row and a content block of name/value rows, built from the sub-item's titles
 * array and info map. Every content block is kept in linearLayoutList, and tapping any title shows
 * that card's block while hiding all the others. As a result, at most one card is open at a time.
 */
package com.renrirex.commerceonline.business.act.Debt;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.Debt.DebtDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.DebtSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DebtSubActivity extends ComBaseActivity {

    private Button btn_back;
    private Button btn_right;
    protected LinearLayout subiteminfo_item;
    protected LinearLayout subiteminfo_layout;
    protected TextView tv_status;
    protected TextView txt_num;
    protected TextView tv_index;
    protected TextView tv_alter_type;
    protected TextView tv_contractid;
    protected TextView tv_subId;
    protected TextView tv_operate_date;
    protected LinearLayout ywsp_subitem;
    protected TextView text_name;
    protected TextView text_info;
    
    /**
     * Replaced in getParentParas by the current debt's own sub-item list.
     */
    List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
    /**
     * Holds each card's content block in creation order. The title click handlers search it to
     * decide which block to show.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

    @Override
    protected int getLayoutId() {
    	return R.layout.ywsp_debt_sub_layout;
    }

    @Override
    public String getWinTitle() {
        return "欠款子项";
    }

    @Override
    protected void getParentParas() {
    	// Casts to DebtDataMgr, so initViewDataMgr must have set viewDataMgr before this runs.
    	subitems = ((DebtDataMgr)viewDataMgr).getCurrDebt().getSubItems();
    }

    @Override
    protected void findViews() {
    	subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        // INVISIBLE keeps the button's space in the header while hiding it.
        btn_right.setVisibility(View.INVISIBLE);
        setSubInfo();
    }

    @Override
    protected void setViews() {
        // 返回
        btn_back.setOnClickListener(new View.OnClickListener() {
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
    protected void initViewDataMgr() {
        // No handler is passed here. This screen only reads the current debt from the manager.
        viewDataMgr = DebtDataMgr.initDataMgr(this, null);
    }


    protected void setTopInfo() {
    }
    
    /** 
     * 创建子项信息View
     */
    public void setSubInfo() {
    	// 显示子项信息
        for (int i = 0;i < subitems.size();i++) {
        	BaseSubItem baseSubItem = subitems.get(i);
        	makeSubitemInfoView(baseSubItem, i+1);
        }
    }
    
    public TableRow createTr(final BaseSubItem subItem) {
    	final DebtSubItem debtSubItem = (DebtSubItem) subItem;
    	TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_debt_item_subitem, null);
    	
    	TextView tv_alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid); // 调整项
    	TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id); // 合同号
    	TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value); // 调整前
    	TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value); // 申请值
    	
    	
    	return tr;
    }
    
    protected void makeSubitemInfoView(final BaseSubItem baseSubItem, final int itemNo) {
        
    	final DebtSubItem debtSubItem = (DebtSubItem) baseSubItem;
        String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();

        // A sub-item missing titles or values gets no card at all. Its block is also never added
        // to linearLayoutList, so the click handlers never see it.
        if (subitemInfoTitles == null || subitemInfoTitles.length==0
        		|| subitemInfoDataMap == null || subitemInfoDataMap.size()==0) {
            return;
        }

        // subiteminfo_item is a field that each call overwrites. The click handler below captures
        // the local ll_content instead, so each card keeps its own block.
        subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_debt_subiteminfo_item, null);
        final LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
        final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
        linearLayoutList.add(ll_content);
        final TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
        final TextView tv_2 = (TextView) subiteminfo_item.findViewById(R.id.tv_2);
        final TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
        final TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
        final TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);

        tv_index.setText(itemNo+"");
        
        // Only itemNo 1 starts expanded. If that first sub-item was skipped, every card starts
        // collapsed.
        if (itemNo - 1 == 0) { // 默认第一个展开
        	ll_content.setVisibility(View.VISIBLE);
        } else {
        	ll_content.setVisibility(View.GONE);
        }
        
        title_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Every block is hidden, then the one at this card's index is shown again. Tapping
				// an already open card therefore keeps it open rather than toggling it.
				int index = linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});
        
        // Values are read by keys 0 to size-1, so the map needs consecutive Integer keys from 0,
        // and titles must be at least as long as the map. For example, a map of 3 entries pairs
        // keys 0, 1 and 2 with titles[0..2].
        for (int i = 0; i < subitemInfoDataMap.size(); i++) {
            ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
            text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
            text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
            text_name.setText(subitemInfoTitles[i]);
            text_info.setText(subitemInfoDataMap.get(i));
            ll_content.addView(ywsp_subitem);
        }
        
        // The card is attached to the page only after all of its rows are filled.
        subiteminfo_layout.addView(subiteminfo_item);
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
