/*
 * Keeps one shared instance and a static list of ten TradeMings demo records, built on the first
 * initDataMgr call and handed to screens through getAllList. initDataMgr and reSetParentAct point
 * the instance at the current activity. The list is static, so every caller shares the same
 * records.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import android.content.Context;

import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.bbts.entity.TradeMings;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

public class BusinessDataMgr extends BaseViewDataMgr implements DataService {

	private static BusinessDataMgr self; // 初始化时用的

	
	private static List<TradeMings> orgDatalist = new ArrayList<TradeMings>();
	
	

	
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	private BusinessDataMgr(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * 获取业务数据管理类
	 * 
	 * 
	 * @param: @return
	 * @return BusinessDataMgr
	 */
	private static BusinessDataMgr getInstance() {
		return self;

	}

	/**
	 * 
	 * 初始化业务数据管理类
	 * 
	 * @param: @param parentAct
	 * @param: @return
	 * @return BusinessDataMgr
	 */
	public static BusinessDataMgr initDataMgr(BaseActivity parentAct) {
		if (self == null) {
			self = new BusinessDataMgr(parentAct);
			// Runs only when the instance is first created, so repeated initDataMgr calls do not
			// append another ten records.
			makeDemoDataList();
		}
		self.parentAct = parentAct;

		return self;
	}

	public static void makeDemoDataList() {

		for (int i = 0; i < 10; i++) {
			TradeMings p = new TradeMings();
			// The i%3 test runs first, so i = 0, 3, 6 and 9 take this branch. Of the remaining
			// values, the even ones (2, 4 and 8) take the second branch and the odd ones (1, 5 and
			// 7) take the third. That gives four, three and three records.
			if(i%3==0){
				p.setStock_Nature("在库库存");
				p.setDelivery_date("2013-05-05");
				p.setStock_unm("1245.27");
			}else if(i%2==0){
			p.setStock_Nature("成品库存");
			p.setStock_unm("3456.45");
			p.setDelivery_date("2013-07-01");
			}else{
				p.setStock_Nature("成品库存");
				p.setStock_unm("3621.09");
				p.setDelivery_date("2013-02-01");
			}
			orgDatalist.add(p);
		}
	}


	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	public void doApproveBusiness() {
		
	}

	public void dorejectBusiness() {
		
	}

}
