/*
 * Keeps one shared instance and a static list of ten TradeMings demo records carrying a delivery
 * interval, a ratio and a stock value. The list is built on the first initDataMgr call and
 * returned by getAllList. initDataMgr and reSetParentAct retarget the instance at the current
 * activity, and the list itself stays shared by all callers.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import android.content.Context;

import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.bbts.entity.TradeMings;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

public class CollectDataMgr extends BaseViewDataMgr implements DataService {

	private static CollectDataMgr self; // 初始化时用的

	
	private static List<TradeMings> orgCollectDatalist = new ArrayList<TradeMings>();
	
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	private CollectDataMgr(Context context) {
		this.context = context;

	}

	/**
	 * 
	 * 获取业务数据管理类
	 * 
	 * 
	 * @param: @return
	 * @return CollectDataMgr
	 */
	private static CollectDataMgr getInstance() {
		return self;

	}

	/**
	 * 
	 * 初始化业务数据管理类
	 * 
	 * @param: @param parentAct
	 * @param: @return
	 * @return CollectDataMgr
	 */
	public static CollectDataMgr initDataMgr(BaseActivity parentAct) {
		if (self == null) {
			self = new CollectDataMgr(parentAct);
			// Called only while self is still null, so the ten records are added once, not once
			// per initDataMgr call.
			makeDemoData();
		}
		self.parentAct = parentAct;

		return self;
	}

	public static void makeDemoData() {

		for (int i = 0; i < 10; i++) {
			TradeMings p = new TradeMings();
			// Because i%3 is checked first, i = 0, 3, 6 and 9 get the first interval and ratio.
			// Even i = 2, 4 and 8 get the second, and odd i = 1, 5 and 7 get the third.
			if(i%3==0){
				p.setDelivery_interval("三期内");
				p.setRatio("4.4%");
				p.setStock_unm("1245.27");
			}else if(i%2==0){
			p.setDelivery_interval("超三期");
			p.setRatio("6.8%");
			p.setStock_unm("3621.09");
			}else{
				p.setDelivery_interval("超半年");
				p.setStock_unm("3621.09");
				p.setRatio("10.8%");
			}
			orgCollectDatalist.add(p);
		}
	}


	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	@Override
	public List<?> getAllList() {
		return orgCollectDatalist;
	}

    public void doApproveBusiness() {

    }

    public void dorejectBusiness() {

    }
}
