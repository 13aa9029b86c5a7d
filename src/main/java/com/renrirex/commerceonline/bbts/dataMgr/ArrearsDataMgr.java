/*
 * Keeps one shared instance and a static list of Debt objects. The first initDataMgr call fills
 * that list with ten default-constructed entries. Screens call initDataMgr or reSetParentAct to
 * point the instance at the current activity. They then read either the whole list or one of three
 * filtered copies, chosen by each Debt's flag value of 1, 2 or 3. Because the list is static,
 * every caller sees the same entries.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import android.content.Context;

import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.business.entity.Debt;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

public class ArrearsDataMgr extends BaseViewDataMgr implements DataService {

	private static ArrearsDataMgr self; // 初始化时用的

	/**
	 * getAllList returns this list object itself, so a caller that adds or removes entries changes
	 * what the three filter methods see afterwards.
	 */
	private static List<Debt> orgDatalist = new ArrayList<Debt>();

	private String arrearsId; // 命令流水号


	public String getarrearsId() {

		return arrearsId;
	}

	public void setarrearsId(String arrearsId) {

		this.arrearsId = arrearsId;
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	private ArrearsDataMgr(Context context) {
		this.context = context;

	}

	/**
	 * 
	 * 获取业务数据管理类
	 * 
	 * 
	 * @param: @return
	 * @return ArrearsDataMgr
	 */
	private static ArrearsDataMgr getInstance() {
		return self;

	}

	/**
	 * 
	 * 初始化业务数据管理类
	 * 
	 * @param: @param parentAct
	 * @param: @return
	 * @return ArrearsDataMgr
	 */
	public static ArrearsDataMgr initDataMgr(BaseActivity parentAct) {
		// The list is built only while self is still null, so later calls reuse it and only swap
		// the parent activity.
		if (self == null) {
			self = new ArrearsDataMgr(parentAct);
			makeDemoDataList();
		}
		self.parentAct = parentAct;

		return self;
	}

	/**
	 * Appends rather than replaces, so each direct call grows the shared list by ten more entries.
	 */
	public static void makeDemoDataList() {

		for (int i = 0; i < 10; i++) {
			Debt p = new Debt();
			orgDatalist.add(p);
		}
	}

	// 获取审批通过列表
	public List<Debt> getUnReadList() {
		// Builds a fresh list on each call and keeps the original order. Flag 3 selects entries
		// for this list, flag 2 for the treated list and flag 1 for the pending list. Any other
		// flag value appears in none of the three.
		List<Debt> unreadList = new ArrayList<Debt>();
		for (int i = 0; i < orgDatalist.size(); i++) {
			if (orgDatalist.get(i).getFlag() == 3) {
				unreadList.add(orgDatalist.get(i));
			}
		}
		return unreadList;

	}

	// 获取审批已处理列表
	public List<Debt> getTreatedList() {
		List<Debt> unreadList = new ArrayList<Debt>();
		for (int i = 0; i < orgDatalist.size(); i++) {
			if (orgDatalist.get(i).getFlag() == 2) {
				unreadList.add(orgDatalist.get(i));
			}
		}
		return unreadList;

	}

	// 获取审批待处理
	public List<Debt> getUntreatList() {
		List<Debt> unreadList = new ArrayList<Debt>();
		for (int i = 0; i < orgDatalist.size(); i++) {
			if (orgDatalist.get(i).getFlag() == 1) {
				unreadList.add(orgDatalist.get(i));
			}
		}
		return unreadList;

	}

	/**
	 * 
	 * 获取当前的采购基本信息
	 * 
	 * 
	 * @param: @return
	 * @return Debt
	 */
	public Debt getCurrPurchase() {
		Debt buff = null;

		for (int i = 0; i < orgDatalist.size(); i++) {
			Debt debt = orgDatalist.get(i);
		}

		return buff;

	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	public List<?> getCollectList() {
		return null;
	}

	public void doApproveBusiness() {

	}

	public void dorejectBusiness() {

	}

}
