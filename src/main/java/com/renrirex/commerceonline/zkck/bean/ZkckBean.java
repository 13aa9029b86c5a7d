/*
 * Bundles four option lists into one holder, each list null until its setter runs. Setters keep
 * the caller's list reference rather than a copy, so later edits to that list show through the
 * getter.
 */
package com.renrirex.commerceonline.zkck.bean;

import java.util.List;

public class ZkckBean {
	private List<CauseDepartmentBean> causeDepartment;
	private List<PrimaryWarehouseBean> primaryWarehouse;
	private List<TargetWarehouseBean> targetWarehouse;
	/**
	 * The field name starts with a capital letter, so setCollectGoods assigns it directly; its
	 * parameter differs only in case, and no this is needed.
	 */
	private List<CollectGoodsBean> CollectGoods;
	
	public List<CauseDepartmentBean> getCauseDepartment() {
		return causeDepartment;
	}
	public void setCauseDepartment(List<CauseDepartmentBean> causeDepartment) {
		this.causeDepartment = causeDepartment;
	}
	public List<PrimaryWarehouseBean> getPrimaryWarehouse() {
		return primaryWarehouse;
	}
	public void setPrimaryWarehouse(List<PrimaryWarehouseBean> primaryWarehouse) {
		this.primaryWarehouse = primaryWarehouse;
	}
	public List<TargetWarehouseBean> getTargetWarehouse() {
		return targetWarehouse;
	}
	public void setTargetWarehouse(List<TargetWarehouseBean> targetWarehouse) {
		this.targetWarehouse = targetWarehouse;
	}
	public List<CollectGoodsBean> getCollectGoods() {
		return CollectGoods;
	}
	public void setCollectGoods(List<CollectGoodsBean> collectGoods) {
		CollectGoods = collectGoods;
	}
	
}
