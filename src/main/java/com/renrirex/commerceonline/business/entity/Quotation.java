/*
 * Holds one quotation record as string fields and shows it as two titled views: a base view of six
 * values and a detail view of four approval levels. Each get...Titles array is paired index by
 * index with the integer keys of the matching get...Map, so title i labels map value i. Both maps
 * are rebuilt on each call from the current fields, which go in unchanged, so an unset field shows
 * as null. Several fields, such as the customer and status fields, are carried by the object but
 * appear in neither view.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/> 报价单实体
 */
public class Quotation extends BusinessBaseInfo {
    /**
     * The order must stay aligned with keys 0 to 5 in getBaseInfoMap. setBaseInfoTitles can
     * replace the array, but the map keys stay fixed.
     */
    private String[] baseInfoTitles = {"报价单号", "订单类型", "价格分类", "业务类型", "营销员", "提交时间"};

    private static final long serialVersionUID = -7846350825718881137L;

    private String quotation_id;

    private String order_type; // 订单类型

    /**
     * cust_name, user_id, quotation_status, future_status and customer_id appear in neither map;
     * they are reached only through their accessors.
     */
    private String cust_name; // 用户名

    private String user_id;

    private String quotation_status; // 报价单状态

    private String commit_date; // 提交时间

    private String future_status; // 状态

    private String customer_id; // 用户编码

    private String business_type; // 业务类型

    private String audi_date1; // 一级审批时间

    private String price_type; // 价格分类

    private String sale_user_id; // 营销员

    private String audi_date4; // 四级审批时间

    /**
     * Levels three and four have no field comments. Their detail-view keys 6 to 11 show them as
     * the person, time and opinion of the third and fourth approval levels.
     */
    private String audi_date3;

    private String audi_person1; // 一级审批人

    private String audi_date2; // 二级审批时间

    private String remark; // 审批理由

    private String audi_person4;

    private String audi_person2;

    private String audi_person3;

    /**
     * The opinion fields fill the third slot of each level. The titles label them by department,
     * from 物流部意见 for level 1 to 业务部意见 for level 4.
     */
    private String audi_opinion1;

    private String audi_opinion2;

    private String audi_opinion3;

    private String audi_opinion4;

    /**
     * Thirteen titles in four person, time and opinion triples, followed by 审批理由. Index i labels
     * key i of getDetailInfoMap; for example, index 5 财务部意见 shows audi_opinion2.
     */
    private String[] detailInfoTitles = {"一级审批人", "一级审批时间", "物流部意见", "二级审批人", "二级审批时间", "财务部意见", "三级审批人", "三级审批时间", "营销部意见", "四级审批人", "四级审批时间", "业务部意见", "审批理由"};

    @Override
    public String[] getBaseInfoTitles() {
        return baseInfoTitles;
    }

    public void setBaseInfoTitles(String[] baseInfoTitles) {
        this.baseInfoTitles = baseInfoTitles;
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // Values go in unformatted, so the commit date is shown exactly as stored and a null field
        // gives a null value.
        Map<Integer, String> map = new HashMap<Integer, String>();

        map.put(0, getQuotation_id());

        map.put(1, getOrder_type());

        map.put(2, getPrice_type());

        map.put(3, getBusiness_type());

        map.put(4, getSale_user_id());

        map.put(5, getCommit_date());

        return map;
    }

    @Override
    public String[] getDetailInfoTitles() {
        return detailInfoTitles;
    }

    /**
     * Replacing the titles does not move the map keys, so a new array must keep the same thirteen
     * positions.
     */
    public void setDetailInfoTitles(String[] detailInfoTitles) {
        this.detailInfoTitles = detailInfoTitles;
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // Level n fills keys 3(n-1) to 3(n-1)+2 in person, date, opinion order. For example, level
        // 3 gives 3·2 = 6, so keys 6, 7 and 8.
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, getAudi_person1());
        map.put(1, getAudi_date1());
        map.put(2, getAudi_opinion1());
        map.put(3, getAudi_person2());
        map.put(4, getAudi_date2());
        map.put(5, getAudi_opinion2());
        map.put(6, getAudi_person3());
        map.put(7, getAudi_date3());
        map.put(8, getAudi_opinion3());
        map.put(9, getAudi_person4());
        map.put(10, getAudi_date4());
        map.put(11, getAudi_opinion4());
        // remark is the only detail value outside the triples and is paired with the last title,
        // 审批理由.
        map.put(12, getRemark());
        return map;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getAudi_opinion1() {
        return audi_opinion1;
    }

    public void setAudi_opinion1(String audi_opinion1) {
        this.audi_opinion1 = audi_opinion1;
    }

    public String getAudi_opinion2() {
        return audi_opinion2;
    }

    public void setAudi_opinion2(String audi_opinion2) {
        this.audi_opinion2 = audi_opinion2;
    }

    public String getAudi_opinion3() {
        return audi_opinion3;
    }

    public void setAudi_opinion3(String audi_opinion3) {
        this.audi_opinion3 = audi_opinion3;
    }

    public String getAudi_opinion4() {
        return audi_opinion4;
    }

    public void setAudi_opinion4(String audi_opinion4) {
        this.audi_opinion4 = audi_opinion4;
    }

    public String getAudi_date1() {
        return audi_date1;
    }

    public void setAudi_date1(String audi_date1) {
        this.audi_date1 = audi_date1;
    }

    public String getQuotation_status() {
        return quotation_status;
    }

    public void setQuotation_status(String quotation_status) {
        this.quotation_status = quotation_status;
    }

    public String getCommit_date() {
        return commit_date;
    }

    public void setCommit_date(String commit_date) {
        this.commit_date = commit_date;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAudi_date4() {
        return audi_date4;
    }

    public void setAudi_date4(String audi_date4) {
        this.audi_date4 = audi_date4;
    }

    public String getAudi_person1() {
        return audi_person1;
    }

    public void setAudi_person1(String audi_person1) {
        this.audi_person1 = audi_person1;
    }

    public String getAudi_date3() {
        return audi_date3;
    }

    public void setAudi_date3(String audi_date3) {
        this.audi_date3 = audi_date3;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getPrice_type() {
        return price_type;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public String getAudi_person4() {
        return audi_person4;
    }

    public void setAudi_person4(String audi_person4) {
        this.audi_person4 = audi_person4;
    }

    public String getAudi_person2() {
        return audi_person2;
    }

    public void setAudi_person2(String audi_person2) {
        this.audi_person2 = audi_person2;
    }

    public String getAudi_date2() {
        return audi_date2;
    }

    public void setAudi_date2(String audi_date2) {
        this.audi_date2 = audi_date2;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getAudi_person3() {
        return audi_person3;
    }

    public void setAudi_person3(String audi_person3) {
        this.audi_person3 = audi_person3;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }

}
