/*
 * Holds one detail row of a ratio-adjustment document and presents four of its fields as an
 * indexed row for display. The titles array and getSubItemInfoMap are matched by position: key 0
 * is the process number, key 1 the customer, and keys 2 and 3 the raw-material and
 * finished-product grades. The titles can be replaced per instance, while the map always fills
 * keys 0 to 3 in the same order.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @类名称: DisShopsignDepositSubItem.java
 * 
 * @类描述:牌头比例调整body子项
 */
public class DisShopsignDepositSubItem extends BaseSubItem{
	
	private static final long serialVersionUID = 1L;
	
	
	private String distribute_id; // 比例调整单号	
	private String distribute_subid; // 明细编号	
	private String rm_shopsign; // 原料牌号	
	private String seg_name; // 机构名称	
	private String seg_no; // 机构编号	
	private String shopsign; // 成品牌号	
	private String status; // 业务单据状态	
	private String status_name;
	private String cust_name; // 订单客户名称 	
	private String customer_id; // 零售户/开票户代码	
	private String table_num; // 工序号

	/**
	 * This is an instance field set up for each object, in the same four-position order that
	 * getSubItemInfoMap uses.
	 */
	private String[]SubItemInfoTitles=new String[]{"工序号","客户名称","原料牌号","成品牌号"};
	
	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		Map<Integer,String>map=new HashMap<Integer,String>();
		map.put(0, table_num);
		// String concatenation turns a null part into the text "null", so customer_id "C01" with
		// no cust_name gives "C01:null".
		map.put(1,customer_id+":"+cust_name);
		map.put(2, rm_shopsign);
		map.put(3, shopsign);
		return map;
	}
	public void setSubItemInfoTitles(String [] subItemInfoTitles) {
		// The array is stored as given, not copied; a replacement should keep four entries in the
		// same order, or the titles and values stop lining up.
		this.SubItemInfoTitles = subItemInfoTitles;
	}
	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getDistribute_id() {
		return distribute_id;
	}
	public void setDistribute_id(String distribute_id) {
		this.distribute_id = distribute_id;
	}
	public String getDistribute_subid() {
		return distribute_subid;
	}
	public void setDistribute_subid(String distribute_subid) {
		this.distribute_subid = distribute_subid;
	}
	public String getRm_shopsign() {
		return rm_shopsign;
	}
	public void setRm_shopsign(String rm_shopsign) {
		this.rm_shopsign = rm_shopsign;
	}
	public String getSeg_name() {
		return seg_name;
	}
	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getShopsign() {
		return shopsign;
	}
	public void setShopsign(String shopsign) {
		this.shopsign = shopsign;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus_name() {
		return status_name;
	}
	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
	public String getCust_name() {
		return cust_name;
	}
	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}
	public String getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	public String getTable_num() {
		return table_num;
	}
	public void setTable_num(String table_num) {
		this.table_num = table_num;
	}

}
