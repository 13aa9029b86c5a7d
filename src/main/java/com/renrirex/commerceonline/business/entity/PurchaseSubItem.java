/*
 * Extends BaseSubItem with zxje and add_price and renders one sub-item as nine labelled values.
 * getSubItemInfoMap fills keys 0–8 to match positions in SubItemInfoTitles, taking most values
 * from BaseSubItem getters and formatting prices with DecimalFormatUtil.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 采购申请子项实体
 */

public class PurchaseSubItem extends BaseSubItem {

    private static final long serialVersionUID = -3942358321825023761L;
    private String zxje;
    private String add_price;


    /**
     * Nine labels; key i of getSubItemInfoMap supplies the value shown under label i.
     */
    private String[] SubItemInfoTitles = {"牌号", "技术标准", "采购单价", "运费单价", "价差", "去向客户名称", "交货方式", "收货单位名称", "运输方式"};

    @Override
    public String getAdd_price() {
        return add_price;
    }

    @Override
    public void setAdd_price(String add_price) {
        this.add_price = add_price;
    }

    public String getZxje() {
        return zxje;
    }

    public void setZxje(String zxje) {
        this.zxje = zxje;
    }

    @Override
    public String[] getSubItemInfoTitles() {
        return SubItemInfoTitles;
    }

    @Override
    public Map<Integer,String> getSubItemInfoMap(){
        Map<Integer,String> map=new HashMap<>();
        map.put(0,getBrand());
        map.put(1,getTechStandard());
        // An empty unit price stays empty; otherwise the formatted price gets the currency name if
        // one is set, then "(不含税)". getMoney() must be non-null, since equals is called on it.
        if (getMoney().equals("")) {
            map.put(2,getMoney());
        }else if (!TextUtils.isEmpty(getCurrency_name())){
            map.put(2,DecimalFormatUtil.getDecimalFormatNum(getMoney()) + getCurrency_name()+"(不含税)");//采购单价
        }else {
            map.put(2,DecimalFormatUtil.getDecimalFormatNum(getMoney()) + "(不含税)");
        }
        // Freight follows the same cases but carries no tax tag; getFreightPrice() must also be
        // non-null.
        if (getFreightPrice().equals("")) {
            map.put(3,getFreightPrice());
        }else if (!TextUtils.isEmpty(getCurrency_name())){
            map.put(3,DecimalFormatUtil.getDecimalFormatNum(getFreightPrice()) + getCurrency_name());//运费单价
        }else {
            map.put(3,DecimalFormatUtil.getDecimalFormatNum(getFreightPrice()));//运费单价
        }
        // TextUtils.isEmpty also treats null as empty, giving ""; either non-empty branch yields
        // the formatted price difference with no currency name.
        if (TextUtils.isEmpty(getAdd_price())) {
            map.put(4,"");
        }else if (!TextUtils.isEmpty(getCurrency_name())){
            map.put(4,DecimalFormatUtil.getDecimalFormatNum(getAdd_price()));//价差
        }else {
            map.put(4,DecimalFormatUtil.getDecimalFormatNum(getAdd_price()));//价差
        }
        map.put(5, getGotoCustomer());
        map.put(6, getDeliveryWay());
        map.put(7,getReceiver());
        map.put(8,getTransportWay());
        return map;
    }
}
