/*
 * Holds one line of a contract alteration: the contract and sub-item it touches, a description of
 * the altered column, its before and after values, the reason, a remark, the operator, and type
 * and status codes. It plugs into BaseSubItem through a title array and an index-keyed map whose
 * keys match title positions 0 to 7. The before_value, after_value, sale_price, seg_no,
 * alter_subid, alter_substatus, alter_type and alter_type_name fields are kept with accessors but
 * are not placed in the display map.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class SaleAlterSubItem extends BaseSubItem {
    private static final long serialVersionUID = -4741176295022694633L;
    private String alter_subid;
    private String contract_id;
    private String contract_subid;
    private String factory_product_id;
    private String seg_no;
    private String column_desc;
    private String before_value;
    private String after_value;
    private String alter_reason;
    private String sale_price;
    private String remark;
    private String operator_id;
    private String alter_substatus;
    private String alter_type;
    private String alter_id;
    private String alter_type_name;
    
    /**
     * Eight labels for keys 0 to 7 of getSubItemInfoMap. The array is an instance field rather
     * than static, so setSubItemInfoTitles changes the labels of this one object only.
     */
    private String[] SubItemInfoTitles = {"合同号","合同子项号","变更号","钢厂资源号","字段描述","变更原因","变更备注","操作人"};

    @Override
    public String[] getSubItemInfoTitles() {
        return SubItemInfoTitles;
    }

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        // Rebuilt on each call from the current getters. Key 3 carries factory_product_id and key
        // 7 carries operator_id, so any replacement title array must keep the same order or labels
        // and values drift apart.
        Map<Integer, String> map = new HashMap<>();
        map.put(0,getContract_id());
        map.put(1,getContract_subid());
        map.put(2,getAlter_id());
        map.put(3, getFactory_product_id());
        map.put(4, getColumn_desc());
        map.put(5, getAlter_reason());
        map.put(6, getRemark());
        map.put(7, getOperator_id());
        return map;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getContract_subid() {
        return contract_subid;
    }

    public void setContract_subid(String contract_subid) {
        this.contract_subid = contract_subid;
    }

    public String getColumn_desc() {
        return column_desc;
    }

    public void setColumn_desc(String column_desc) {
        this.column_desc = column_desc;
    }

    public String getAlter_reason() {
        return alter_reason;
    }

    public void setAlter_reason(String alter_reason) {
        this.alter_reason = alter_reason;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getAlter_subid() {
        return alter_subid;
    }

    public void setAlter_subid(String alter_subid) {
        this.alter_subid = alter_subid;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getBefore_value() {
        return before_value;
    }

    public void setBefore_value(String before_value) {
        this.before_value = before_value;
    }

    public String getAlter_id() {
        return alter_id;
    }

    public void setAlter_id(String alter_id) {
        this.alter_id = alter_id;
    }

    public String getAfter_value() {
        return after_value;
    }

    public void setAfter_value(String after_value) {
        this.after_value = after_value;
    }

    public String getAlter_substatus() {
        return alter_substatus;
    }

    public void setAlter_substatus(String alter_substatus) {
        this.alter_substatus = alter_substatus;
    }

    public String getAlter_type() {
        return alter_type;
    }

    public void setAlter_type(String alter_type) {
        this.alter_type = alter_type;
    }

    public String getAlter_type_name() {
        return alter_type_name;
    }

    public void setAlter_type_name(String alter_type_name) {
        this.alter_type_name = alter_type_name;
    }

	/**
	 * Stores the caller's array as is, by reference, so its length and order should match the
	 * eight keys built in getSubItemInfoMap; later edits to that array also show through
	 * getSubItemInfoTitles.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}
}
