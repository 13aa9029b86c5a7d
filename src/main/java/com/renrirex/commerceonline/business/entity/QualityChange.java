/*
 * Holds one record of a change to an item's quality grade, shopsign, part id and spec, together
 * with customer, stock and change details, all as strings. For display it offers three groups,
 * each a title array paired with a freshly built map whose key i holds the value for title i: base
 * (customer, pack, resource ids, m_wrap_id, weight, count, stock type, block remark), detail (old
 * and new grade, shopsign, part id, spec) and other (date, person, reason, remark). Null fields
 * become empty strings in every map, and the base group adds unit suffixes to weight and piece
 * count. toString lists all fields.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QualityChange extends BusinessBaseInfo {
    private static final long serialVersionUID = 1L;
    private String pack_id;          //捆包号
    private String product_id;       //资源号
    private String factory_product_id;//钢厂资源号
    private String old_quality_grade;//原等级
    private String new_quality_grade;//新等级
    private String old_shopsign;     //原牌号
    private String new_shopsign;     //新牌号
    private String old_part_id;      //原零件号
    private String now_part_id;      //新零件号
    /**
     * change_type appears in no title array or map, so it is reachable only through its getter and
     * toString; adding it to a group needs both a title and a matching key.
     */
    private String change_type;      //改判类型
    private String change_date;      //改判时间
    private String remark;           //备注
    private String change_person;    //改判人
    private String reason;           //原因
    private String store_type;        //存货性质
    /**
     * Weight and piece count are stored as text, and getBaseInfoMap appends the unit suffix
     * itself. These fields should therefore hold the bare number, for example "25" rather than
     * "25吨", or the suffix appears twice.
     */
    private String old_putin_weight; //重量
    private String old_putin_qty;    //件数
    private String m_wrap_id;          //母卷号
    private String old_spec;         //原规格
    private String new_spec;         //新规格
    private String cust_name;        //客户名称
    private String block_remark;		//封锁描述
    /**
     * Labels for getBaseInfoMap keys 0 to 8 in this order: cust_name, pack_id, product_id,
     * factory_product_id, m_wrap_id, old_putin_weight, old_putin_qty, store_type, block_remark.
     * The array length should match the map's key count.
     */
    private String[] baseInfoTitles = {"客户名称", "捆包号",
            "资源号", "钢厂资源号", "母卷号", "重量", "件数", "存货性质", "封闭描述"};
    /**
     * Labels for getDetailInfoMap keys 0 to 7, alternating old and new value: grade, shopsign,
     * part id (old_part_id then now_part_id), spec.
     */
    private String[] detailInfoTitles = {"原等级", "新等级",
            "原牌号", "新牌号", "原零件号", "新零件号", "旧规格", "新规格"};
    /**
     * Labels for getOtherInfoMap keys 0 to 3: change_date, change_person, reason, remark.
     */
    private String[] otherInfoTitles = {"改判日期", "改判人名称",
            "产生原因", "备注"};

    /**
     * Plain string concatenation, so a null field prints as the text null; the title arrays are
     * left out.
     */
    public String toString() {
        return "QualityChange [" +
                "pack_id=" + pack_id +
                ", product_id=" + product_id +
                ", factory_product_id=" + factory_product_id +
                ", old_quality_grade=" + old_quality_grade +
                ", new_quality_grade=" + new_quality_grade +
                ", old_shopsign=" + old_shopsign +
                ", new_shopsign=" + new_shopsign +
                ", old_part_id=" + old_part_id +
                ", now_part_id=" + now_part_id +
                ", change_type=" + change_type +
                ", change_date=" + change_date +
                ", remark=" + remark +
                ", change_person=" + change_person +
                ", reason=" + reason +
                ", store_type=" + store_type +
                ", old_putin_weight=" + old_putin_weight +
                ", old_putin_qty=" + old_putin_qty +
                ", m_wrap_id=" + m_wrap_id +
                ", old_spec=" + old_spec +
                ", new_spec=" + new_spec +
                ", cust_name=" + cust_name +
                ", block_remark=" + block_remark +
                ']';
    }

    public String getPack_id() {
        return pack_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getOld_quality_grade() {
        return old_quality_grade;
    }

    public void setOld_quality_grade(String old_quality_grade) {
        this.old_quality_grade = old_quality_grade;
    }

    public String getNew_quality_grade() {
        return new_quality_grade;
    }

    public void setNew_quality_grade(String new_quality_grade) {
        this.new_quality_grade = new_quality_grade;
    }

    public String getOld_shopsign() {
        return old_shopsign;
    }

    public void setOld_shopsign(String old_shopsign) {
        this.old_shopsign = old_shopsign;
    }

    public String getNew_shopsign() {
        return new_shopsign;
    }

    public void setNew_shopsign(String new_shopsign) {
        this.new_shopsign = new_shopsign;
    }

    public String getOld_part_id() {
        return old_part_id;
    }

    public void setOld_part_id(String old_part_id) {
        this.old_part_id = old_part_id;
    }

    public String getNow_part_id() {
        return now_part_id;
    }

    public void setNow_part_id(String now_part_id) {
        this.now_part_id = now_part_id;
    }

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    public String getChange_date() {
        return change_date;
    }

    public void setChange_date(String change_date) {
        this.change_date = change_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChange_person() {
        return change_person;
    }

    public void setChange_person(String change_person) {
        this.change_person = change_person;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getOld_putin_weight() {
        return old_putin_weight;
    }

    public void setOld_putin_weight(String old_putin_weight) {
        this.old_putin_weight = old_putin_weight;
    }

    public String getOld_putin_qty() {
        return old_putin_qty;
    }

    public void setOld_putin_qty(String old_putin_qty) {
        this.old_putin_qty = old_putin_qty;
    }

    public String getM_wrap_id() {
        return m_wrap_id;
    }

    public void setM_wrap_id(String m_wrap_id) {
        this.m_wrap_id = m_wrap_id;
    }

    public String getOld_spec() {
        return old_spec;
    }

    public void setOld_spec(String old_spec) {
        this.old_spec = old_spec;
    }

    public String getNew_spec() {
        return new_spec;
    }

    public void setNew_spec(String new_spec) {
        this.new_spec = new_spec;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getBlock_remark() {
		return block_remark;
	}

	public void setBlock_remark(String block_remark) {
		this.block_remark = block_remark;
	}

	@Override
    public String[] getBaseInfoTitles() {
        return baseInfoTitles;
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // Each value is null-checked before put, because putting a null value into
        // ConcurrentHashMap throws NullPointerException.
        Map<Integer, String> baseMap = new ConcurrentHashMap<Integer, String>();
        baseMap.put(0, getCust_name() == null ? "" : getCust_name());
        baseMap.put(1, getPack_id() == null ? "" : getPack_id());
        baseMap.put(2, getProduct_id() == null ? "" : getProduct_id());
        baseMap.put(3, getFactory_product_id() == null ? "" : getFactory_product_id());
        baseMap.put(4, getM_wrap_id() == null ? "" : getM_wrap_id());
        // The suffix sits only in the non-null branch: "12.5" gives "12.5吨", and null gives ""
        // rather than "null吨". An empty string is not null, so it yields just "吨". The piece count
        // at key 6 follows the same rule with "件".
        baseMap.put(5, getOld_putin_weight() == null ? "" : getOld_putin_weight() + "吨");
        baseMap.put(6, getOld_putin_qty() == null ? "" : getOld_putin_qty() + "件");
        baseMap.put(7, getStore_type() == null ? "" : getStore_type());
        baseMap.put(8, getBlock_remark() == null ? "" : getBlock_remark());
        return baseMap;
    }

    @Override
    public String[] getDetailInfoTitles() {
        return detailInfoTitles;
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // Unlike the base group, no unit is added here, so grade, shopsign, part id and spec text
        // pass through unchanged.
        Map<Integer, String> detailMap = new ConcurrentHashMap<Integer, String>();
        detailMap.put(0, getOld_quality_grade() == null ? "" : getOld_quality_grade());
        detailMap.put(1, getNew_quality_grade() == null ? "" : getNew_quality_grade());
        detailMap.put(2, getOld_shopsign() == null ? "" : getOld_shopsign());
        detailMap.put(3, getNew_shopsign() == null ? "" : getNew_shopsign());
        detailMap.put(4, getOld_part_id() == null ? "" : getOld_part_id());
        detailMap.put(5, getNow_part_id() == null ? "" : getNow_part_id());
        detailMap.put(6, getOld_spec() == null? "" : getOld_spec());
        detailMap.put(7, getNew_spec() == null? "" : getNew_spec());
        return detailMap;
    }

    public String[] getOtherInfoTitles() {
        return otherInfoTitles;
    }

    /**
     * Uses Android's TextUtils.isEmpty instead of a null test. It is true for null and for
     * zero-length text, and both map to "", so the result matches the plain null check of the
     * other groups. A non-empty value passes through unchanged, spaces included.
     */
    public Map<Integer, String> getOtherInfoMap() {
        Map<Integer, String> detailMap = new ConcurrentHashMap<Integer, String>();
        detailMap.put(0, TextUtils.isEmpty(getChange_date()) ? "" : getChange_date());
        detailMap.put(1, TextUtils.isEmpty(getChange_person()) ? "" : getChange_person());
        detailMap.put(2, TextUtils.isEmpty(getReason()) ? "" : getReason());
        detailMap.put(3, TextUtils.isEmpty(getRemark()) ? "" : getRemark());
        return detailMap;
    }
}
