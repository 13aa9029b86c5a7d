/*
 * Holds one sales-contract alteration record as plain string fields and exposes some of them to
 * the BusinessBaseInfo display contract as two title arrays, each paired with an index-keyed map.
 * Each map key is the position of the matching label in its title array, so key 0 of the base map
 * carries alter_id under the first base title. The fields dept_name, seg_name, status and
 * future_status are stored and reachable through accessors but appear in neither map.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 销售合同变更实体类
 */

public class SaleAlter extends BusinessBaseInfo{
    private static final long serialVersionUID = 1L;
    private String cust_name;//客户名称
    private String contract_id;//销售合同号
    private String alter_id;//变更号
    private String apply_person_name;//申请人姓名
    private String alter_reason;//变更原因
    private String apply_date;//变更申请时间
    private String dept_name;//部门名称
    private String seg_name;
    private String status;//状态
    private String future_status;

	public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }
    
    

    public String getAlter_id() {
        return alter_id;
    }

    public void setAlter_id(String alter_id) {
        this.alter_id = alter_id;
    }

    public String getApply_person_name() {
        return apply_person_name;
    }

    public void setApply_person_name(String apply_person_name) {
        this.apply_person_name = apply_person_name;
    }

    public String getAlter_reason() {
        return alter_reason;
    }

    public void setAlter_reason(String alter_reason) {
        this.alter_reason = alter_reason;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

    /**
     * Four labels whose order must match keys 0 to 3 in getBaseInfoMap; reordering one without the
     * other puts values under the wrong labels. The getter hands out this same array, not a copy.
     */
    private String[] baseInfoTitles={"变更号","销售合同号","客户名称","申请人姓名"};
    @Override
    public String[] getBaseInfoTitles() {
        return baseInfoTitles;
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // A fresh map is built on every call, so setter changes show up the next time it is read;
        // a field that was never set is stored as a null value.
        Map<Integer, String> map = new HashMap<>();
        map.put(0,getAlter_id());
        map.put(1,getContract_id());
        map.put(2,getCust_name());
        map.put(3,getApply_person_name());
        return map;
    }

    /**
     * The trailing comma is legal Java and adds no element, so this array has two entries, which
     * match keys 0 and 1 of getDetailInfoMap.
     */
    private String[] detailInfoTitles={"变更申请时间","变更原因",};
    @Override
    public String[] getDetailInfoTitles() {
        return detailInfoTitles;
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0,getApply_date());
        map.put(1,getAlter_reason());
        return map;
    }
    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }
}
