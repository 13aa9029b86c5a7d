/*
 * Builds a read-only page of followed customers in two sections, car industry and home industry.
 * setViewsShow calls addChildView2Parent, which fetches both lists from CustomerProgramaDataMgr
 * and hands each one to createChildView. That method inflates a section block headed by the
 * industry name and fills it with one inflated row per customer. findViews must have located the
 * container, and initViewDataMgr must have set viewDataMgr, before setViewsShow runs.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;

import java.util.List;

/**
 * 
 * @Description: 我关注的客户
 * @ClassName: MyCaredCustomerAct
 */
public class MyCaredCustomerAct extends BaseNaviBarActivity {
	
	private LinearLayout ll_mycaredcustomer_container;

	@Override
	public String getWinTitle() {
		
		return "我关注的客户";
	}

	@Override
	public boolean onlyTitle() {
		
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		
		return true;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});
		
	}

	@Override
	public void setRightButton(Button rightBtn) {
		
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void findViews() {
		
		ll_mycaredcustomer_container = (LinearLayout) findViewById(R.id.ll_mycaredcustomer_container);
	}

	@Override
	protected void setViews() {
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void setViewsShow() {
		
		addChildView2Parent();
	}

	@Override
	protected int getLayoutId() {
		
		return R.layout.activity_h_mycaredcustomer;
	}

	@Override
	protected boolean setWindowOrientation() {
		
		return false;
	}

	@Override
	protected void initViewDataMgr() {
		
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
	}
	
	/**
	 * The car section is added before the home section, so it appears first in the container.
	 */
	public void addChildView2Parent(){

		//获取数据
		List<CustomerInfo> list1 = ((CustomerProgramaDataMgr)viewDataMgr).getCarIndustryCustomers();
		List<CustomerInfo> list2 = ((CustomerProgramaDataMgr)viewDataMgr).getHomeIndustryCustomers();

		LinearLayout ll_carIndustry = (LinearLayout) createChildView(list1);
		LinearLayout ll_homeIndustry = (LinearLayout) createChildView(list2);

		//将子布局添加到父布局
		ll_mycaredcustomer_container.addView(ll_carIndustry);
		ll_mycaredcustomer_container.addView(ll_homeIndustry);
	}
	
	/**
	 * The header text is read from the first customer, so the list must hold at least one entry;
	 * an empty list makes list.get(0) throw instead of producing an empty section.
	 */
	public View createChildView(List<CustomerInfo> list){

		//初始化视图
		LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_h_mycaredcustomer, null);
		TextView tv_industry = (TextView) ll.findViewById(R.id.tv_industry);
		tv_industry.setText(list.get(0).getIndustry());
		LinearLayout ll_customerinfo_container = (LinearLayout) ll.findViewById(R.id.ll_customerinfo_container);

		//设置视图内容
		for(int i = 0;i<list.size();i++){
			LinearLayout li = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_h_customer, null);
			ImageView iv_icon = (ImageView) li.findViewById(R.id.iv_icon);
			TextView tv_customerName = (TextView) li.findViewById(R.id.tv_customerName);
			ImageView iv_bottom_line = (ImageView) li.findViewById(R.id.iv_bottom_line);
			CustomerInfo c = list.get(i);
			iv_icon.setImageResource(c.getIcon());
			tv_customerName.setText(c.getCustomerName());
			// Only the final row hides its divider. With three customers, rows 0 and 1 keep their
			// bottom line and row 2 hides it.
			if(i == list.size()-1){
				iv_bottom_line.setVisibility(View.GONE);
			}
			ll_customerinfo_container.addView(li);
		}
		
		return ll;
	}
}
