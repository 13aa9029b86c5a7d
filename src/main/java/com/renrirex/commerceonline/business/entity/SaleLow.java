/*
 * Holds a sales price-reduction request for one contract and formats nine of its fields for the
 * BusinessBaseInfo display. Weights get a fixed unit suffix, and prices get the currency name
 * inherited from the superclass, both after passing through DecimalFormatUtil. Only a base section
 * is provided: both detail accessors return null. The can_operate, next_status and
 * next_status_name accessors override the superclass ones and read and write this class's own
 * private fields.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 销售降价
 */

public class SaleLow extends BusinessBaseInfo{

	private static final long serialVersionUID = 5785713895302828656L;
	private String seg_no;
	private String contract_id;
    private String contract_type_name;
    private String cut_price_apply_id;
    private String weight_qty;
    private String public_price;
    private String sale_price_at;
    private String cust_name;
    private String cut_price_reason;
    private String modi_person;
    private String modi_date;
    private String approve_person_name;
	private String status;
	private String can_operate;
    private String next_status;
    private String next_status_name;
    /**
     * Nine labels for keys 0 to 8 of getBaseInfoMap; the trailing comma adds no element.
     * setBaseInfoTitles can swap the array, and any replacement should keep nine entries in this
     * order.
     */
    private String[] baseInfoTitles={"销售合同号","合同性质","订货量","挂牌价格(含税)","销售价格(含税)","客户名称","降价原因","修改人","修改日期",};
    
	@Override
	public String[] getBaseInfoTitles() {
    	return baseInfoTitles;
    }
	
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // Empty strings are passed through unformatted, so a blank value never gets a unit or
        // currency appended.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, getContract_id());
        map.put(1, getContract_type_name());
        // Weight is formatted and suffixed only when it is neither "0" nor empty. For example, "0"
        // is stored as "0" with no suffix, while any other value, such as "25", goes through
        // getDecimalFormatNum and then gets the suffix.
        if(!"0".equals(getWeight_qty())
        		&&!"".equals(getWeight_qty())){
        	map.put(2, DecimalFormatUtil.getDecimalFormatNum(getWeight_qty())+"吨");
        }else{
        map.put(2, getWeight_qty());
        }
        
        // An empty listed price stays empty. Otherwise the formatted number is followed directly
        // by the inherited currency name, with no separator.
        if("".equals(getPublic_price())){
        	map.put(3, getPublic_price());
        }else{
        map.put(3, DecimalFormatUtil.getDecimalFormatNum(getPublic_price())+getCurrency_name());
        }
        
        // The sale price follows the same rule: it is kept as is when empty, and otherwise
        // formatted and followed by the currency name.
        if("".equals(getSale_price_at())){
        	map.put(4, getSale_price_at());
        }else{
        map.put(4, DecimalFormatUtil.getDecimalFormatNum(getSale_price_at())+getCurrency_name());
        }

        map.put(5, getCust_name());
        map.put(6, getCut_price_reason());
        map.put(7, getModi_person());
        map.put(8, getModi_date());
        return map;
    }
    
    /**
     * Returns null rather than an empty array, so any caller that reads detail titles for this
     * record must check for null before using them.
     */
    @Override
    public String[] getDetailInfoTitles() {
    	return null;
    }

    /**
     * Also null, because this record has no detail section; callers must handle the missing map
     * the same way.
     */
    @Override
    public Map<Integer, String> getDetailInfoMap() {
    	return null;
    }

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	@Override
	public String getNext_status_name() {
		return next_status_name;
	}

	@Override
	public void setNext_status_name(String next_status_name) {
		this.next_status_name = next_status_name;
	}

	public String getCut_price_apply_id() {
		return cut_price_apply_id;
	}

	public void setCut_price_apply_id(String cut_price_apply_id) {
		this.cut_price_apply_id = cut_price_apply_id;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getPublic_price() {
		return public_price;
	}

	public void setPublic_price(String public_price) {
		this.public_price = public_price;
	}
	
    public String getApprove_person_name() {
		return approve_person_name;
	}

	public void setApprove_person_name(String approve_person_name) {
		this.approve_person_name = approve_person_name;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}
	
	public String getContract_type_name() {
		return contract_type_name;
	}

	public void setContract_type_name(String contract_type_name) {
		this.contract_type_name = contract_type_name;
	}

	public String getSale_price_at() {
		return sale_price_at;
	}

	public void setSale_price_at(String sale_price_at) {
		this.sale_price_at = sale_price_at;
	}

	public String getWeight_qty() {
		return weight_qty;
	}

	public void setWeight_qty(String weight_qty) {
		this.weight_qty = weight_qty;
	}

	public String getCut_price_reason() {
		return cut_price_reason;
	}

	public void setCut_price_reason(String cut_price_reason) {
		this.cut_price_reason = cut_price_reason;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}
}
