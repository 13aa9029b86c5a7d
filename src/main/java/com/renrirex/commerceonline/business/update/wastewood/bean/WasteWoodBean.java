/*
 * Holds one waste-wood offer header and exposes part of it as a titled basic-info section.
 * getBaseInfoTitles and getBaseInfoMap pair by position: the title at array index i labels the
 * value stored under key i, so the two must keep the same length and order. Some remaining fields,
 * such as offer number, status, creator and dates, are outside that section and are read through
 * their getters by the list adapters. There is no detail section: the detail titles are empty and
 * the detail map is null.
 */
package com.renrirex.commerceonline.business.update.wastewood.bean;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 废弃木料 主项对象
 */
public class WasteWoodBean extends BusinessBaseInfo implements Serializable {

    // 报盘编号
    private String bidding_package_owner_id;
    // 状态
    private String future_status;
    // 竞价模式
    private String bidding_mode_name;
    // 加权平均
    private String isjqpj;
    // 报盘方式
    private String offer_mode_name;
    /**
     * Raw offer mode; only offer_mode_name feeds the basic-info section, so this value is
     * reachable only through its getter.
     */
    private String offer_mode;
    // 报价梯度
    private String price_gradient;
    // 起拍价
    private String start_price;
    // 销售底价
    private String sale_price;
    // 显示销售底价
    private String sale_price_show;
    // 一口价
    private String buy_out_price;
    // 业务类型
    private String procurement_program;
    // 销售订单号
    private String contract_id;
    // 备注
    private String remark;
    // 发起时间
    private String submit_date;
    // 发起人
    private String bidding_package_creater_name;
    // 创建时间
    private String create_date;
    // 更新人
    private String modi_person_name;
    // 更新时间
    private String modi_date;

    /**
     * 获取基本信息标题
     * @return String[]
     */
    @Override
    public String[] getBaseInfoTitles() {
        // Eleven labels, one per key 0 to 10 of getBaseInfoMap; for example index 3 "报价梯度" labels
        // price_gradient, and adding a row means adding a title here and a matching key there.
        return new String[] {"竞价模式", "是否加权平均","报盘方式", "报价梯度",
                "起拍价(含税)", "销售底价(含税) ", "显示销售底价",
                "一口价(含税) ", "业务类型", "销售订单号","备注"};
    }

    /**
     * 获取基本信息
     * @return Map<Integer,String>
     */
    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // A fresh map is built on every call, so it reflects the fields' current values; HashMap
        // accepts null, so an unset field still occupies its key with a null value.
        Map<Integer, String> mBaseInfo = new HashMap<>();
        mBaseInfo.put(0, bidding_mode_name);
        mBaseInfo.put(1, isjqpj);
        mBaseInfo.put(2, offer_mode_name);
        mBaseInfo.put(3, price_gradient);
        mBaseInfo.put(4, start_price);
        mBaseInfo.put(5, sale_price);
        mBaseInfo.put(6, sale_price_show);
        mBaseInfo.put(7, buy_out_price);
        mBaseInfo.put(8, procurement_program);
        mBaseInfo.put(9, contract_id);
        mBaseInfo.put(10, remark);
        return mBaseInfo;
    }

    /**
     * 获取详情信息标题
     * @return String[]
     */
    @Override
    public String[] getDetailInfoTitles() {
        // Zero detail titles: this bean defines no detail rows.
        return new String[0];
    }

    /**
     * 获取详情信息
     * @return Map<Integer,String>
     */
    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // Returns null rather than an empty map, so a caller must check before dereferencing it;
        // with no detail titles there is no key it would need.
        return null;
    }

    /**
     * Offer number; not part of the basic-info map and shown only in the plain list adapter's
     * first slot.
     */
    public String getBidding_package_owner_id() {
        return bidding_package_owner_id;
    }

    public void setBidding_package_owner_id(String bidding_package_owner_id) {
        this.bidding_package_owner_id = bidding_package_owner_id;
    }

    /**
     * Status is kept as a plain string and shown as-is by both list adapters; nothing here
     * interprets it.
     */
    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getBidding_mode_name() {
        return bidding_mode_name;
    }

    public void setBidding_mode_name(String bidding_mode_name) {
        this.bidding_mode_name = bidding_mode_name;
    }

    public String getIsjqpj() {
        return isjqpj;
    }

    public void setIsjqpj(String isjqpj) {
        this.isjqpj = isjqpj;
    }

    public String getOffer_mode_name() {
        return offer_mode_name;
    }

    public void setOffer_mode_name(String offer_mode_name) {
        this.offer_mode_name = offer_mode_name;
    }

    public String getOffer_mode() {
        return offer_mode;
    }

    public void setOffer_mode(String offer_mode) {
        this.offer_mode = offer_mode;
    }

    public String getPrice_gradient() {
        return price_gradient;
    }

    public void setPrice_gradient(String price_gradient) {
        this.price_gradient = price_gradient;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_price_show() {
        return sale_price_show;
    }

    public void setSale_price_show(String sale_price_show) {
        this.sale_price_show = sale_price_show;
    }

    public String getBuy_out_price() {
        return buy_out_price;
    }

    public void setBuy_out_price(String buy_out_price) {
        this.buy_out_price = buy_out_price;
    }

    public String getProcurement_program() {
        return procurement_program;
    }

    public void setProcurement_program(String procurement_program) {
        this.procurement_program = procurement_program;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Submit date is stored as the raw string and displayed unformatted by both adapters.
     */
    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getBidding_package_creater_name() {
        return bidding_package_creater_name;
    }

    public void setBidding_package_creater_name(String bidding_package_creater_name) {
        this.bidding_package_creater_name = bidding_package_creater_name;
    }

    /**
     * Creation date string, displayed only by the multi-select adapter.
     */
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

}
