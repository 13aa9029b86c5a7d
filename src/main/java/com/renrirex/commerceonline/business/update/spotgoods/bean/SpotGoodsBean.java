/*
 * Holds one spot-goods sales application and turns it into the base-info section required by the
 * BusinessBaseInfo overrides. getBaseInfoTitles and getBaseInfoMap branch on sales_style in the
 * same way and must stay in step, because the title at index i labels the map value at key i. Code
 * "1" gives eight rows including listing time, and code "0" gives fourteen rows with the auction
 * fields. Any other value, including null or empty, gives seven rows. Display rows use the *_name
 * fields, while the raw codes only steer the branching.
 */
package com.renrirex.commerceonline.business.update.spotgoods.bean;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 现货
 */
public class SpotGoodsBean extends BusinessBaseInfo implements Serializable {

    //现货合同id
    private String xh_contract_id;
    //资源来源
    private String sales_mode;
    //销售平台
    private String sales_platform;
    //申请理由
    private String reasons_for_application;
    //挂牌价格方式
    private String price_style;
    //销售方式
    private String sales_style;
    //挂牌时间
    private String listing_date;
    //竞价销售
    private String bidding_sales;
    //竞拍模式
    private String auction_model_n;
    //竞价梯度
    private String bidding_gradient_n;
    //保证金
    private String caution_money_n;
    //销售底价
    private String sale_price_n;
    //竞拍起始时间
    private String auction_start_date_n;
    //竞拍结束时间
    private String auction_end_date_n;
    //挂牌汇总量
    private String public_qty_count;
    //预测毛利
    private String forecast_gross_profit;
    //资源来源名称
    private String sales_mode_name;
    //销售平台名称描述
    private String sales_platform_name;
    //状态
    private String future_status;
    //申请时间
    private String submit_date;
    //申请人
    private String modi_person;
    //销售方式名称描述
    private String sales_style_name;
    //竞价销售名称描述
    private String bidding_sales_name;
    //竞拍模式名称描述
    private String auction_model_n_name;

    /**
     * Builds a new array on each call with the same tests as getBaseInfoMap. TextUtils.isEmpty
     * sends a null sales_style to the last branch instead of letting equals throw.
     */
    @Override
    public String[] getBaseInfoTitles() {
        if (!TextUtils.isEmpty(sales_style) && sales_style.equals("1")) {
            // Code "1": eight titles, with listing time at index 5 between sales style and total
            // listed quantity.
            return new String[]{"现货销售申请单号", "资源来源", "销售平台", "申请理由", "销售方式", "挂牌时间", "挂牌汇总量", "预测毛利"};
        } else if (!TextUtils.isEmpty(sales_style) && sales_style.equals("0")) {
            // Code "0": fourteen titles. Indexes 5 to 11 cover bidding sales, auction mode,
            // gradient, deposit, floor price and auction start and end.
            return new String[]{"现货销售申请单号", "资源来源", "销售平台", "申请理由", "销售方式", "竞价销售", "竞拍模式", "竞价梯度", "保证金", "销售底价", "竞拍起始时间", "竞拍结束时间", "挂牌汇总量", "预测毛利"};
        } else {
            // Any other value, such as "2" or a padded " 1", gets seven titles with neither
            // listing time nor auction fields, because equals compares exactly.
            return new String[]{"现货销售申请单号", "资源来源", "销售平台", "申请理由", "销售方式", "挂牌汇总量", "预测毛利"};
        }
    }

    /**
     * Maps positions 0..n-1 to display values in title order. A field that was never set goes in
     * as a null value, which HashMap accepts.
     */
    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        // count is post-incremented on each put, so the first value lands at key 0 and the last at
        // key size-1. Reordering these puts without reordering the titles would mislabel rows.
        int count = 0;
        if (!TextUtils.isEmpty(sales_style) && sales_style.equals("1")) {
            map.put(count++, xh_contract_id);
            map.put(count++, sales_mode_name);
            map.put(count++, sales_platform_name);
            map.put(count++, reasons_for_application);
            // sales_style_name fills the sales-style row, while sales_style itself only selects
            // the branch.
            map.put(count++, sales_style_name);
            // Key 5 pairs with the listing-time title at index 5 of the code "1" array. The last
            // two puts land at keys 6 and 7.
            map.put(count++, listing_date);
            map.put(count++, public_qty_count);
            map.put(count++, forecast_gross_profit);
        } else if (!TextUtils.isEmpty(sales_style) && sales_style.equals("0")) {
            map.put(count++, xh_contract_id);
            map.put(count++, sales_mode_name);
            map.put(count++, sales_platform_name);
            map.put(count++, reasons_for_application);
            map.put(count++, sales_style_name);
            // Bidding sales and auction mode use their name fields. Gradient, deposit, floor price
            // and the two auction times are shown as stored.
            map.put(count++, bidding_sales_name);
            map.put(count++, auction_model_n_name);
            map.put(count++, bidding_gradient_n);
            map.put(count++, caution_money_n);
            map.put(count++, sale_price_n);
            map.put(count++, auction_start_date_n);
            map.put(count++, auction_end_date_n);
            // Trace for code "0": these last two puts land at keys 12 and 13, matching the
            // fourteen-title array.
            map.put(count++, public_qty_count);
            map.put(count++, forecast_gross_profit);
        } else {
            // Seven values at keys 0 to 6, matching the seven-title fallback array.
            map.put(count++, xh_contract_id);
            map.put(count++, sales_mode_name);
            map.put(count++, sales_platform_name);
            map.put(count++, reasons_for_application);
            map.put(count++, sales_style_name);
            map.put(count++, public_qty_count);
            map.put(count++, forecast_gross_profit);
        }
        return map;
    }

    /**
     * This bean has no detail section: an empty title array here, and null rather than an empty
     * map from getDetailInfoMap.
     */
    @Override
    public String[] getDetailInfoTitles() {
        return new String[0];
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        return null;
    }

    public String getXh_contract_id() {
        return xh_contract_id;
    }

    public void setXh_contract_id(String xh_contract_id) {
        this.xh_contract_id = xh_contract_id;
    }

    public String getSales_mode() {
        return sales_mode;
    }

    public void setSales_mode(String sales_mode) {
        this.sales_mode = sales_mode;
    }

    public String getSales_platform() {
        return sales_platform;
    }

    public void setSales_platform(String sales_platform) {
        this.sales_platform = sales_platform;
    }

    public String getReasons_for_application() {
        return reasons_for_application;
    }

    public void setReasons_for_application(String reasons_for_application) {
        this.reasons_for_application = reasons_for_application;
    }

    public String getPrice_style() {
        return price_style;
    }

    public void setPrice_style(String price_style) {
        this.price_style = price_style;
    }

    public String getSales_style() {
        return sales_style;
    }

    /**
     * No validation is done. A new value changes which branch both base-info methods take on their
     * next call.
     */
    public void setSales_style(String sales_style) {
        this.sales_style = sales_style;
    }

    public String getListing_date() {
        return listing_date;
    }

    public void setListing_date(String listing_date) {
        this.listing_date = listing_date;
    }

    public String getBidding_sales() {
        return bidding_sales;
    }

    public void setBidding_sales(String bidding_sales) {
        this.bidding_sales = bidding_sales;
    }

    public String getAuction_model_n() {
        return auction_model_n;
    }

    public void setAuction_model_n(String auction_model_n) {
        this.auction_model_n = auction_model_n;
    }

    public String getBidding_gradient_n() {
        return bidding_gradient_n;
    }

    public void setBidding_gradient_n(String bidding_gradient_n) {
        this.bidding_gradient_n = bidding_gradient_n;
    }

    public String getCaution_money_n() {
        return caution_money_n;
    }

    public void setCaution_money_n(String caution_money_n) {
        this.caution_money_n = caution_money_n;
    }

    public String getSale_price_n() {
        return sale_price_n;
    }

    public void setSale_price_n(String sale_price_n) {
        this.sale_price_n = sale_price_n;
    }

    public String getAuction_start_date_n() {
        return auction_start_date_n;
    }

    public void setAuction_start_date_n(String auction_start_date_n) {
        this.auction_start_date_n = auction_start_date_n;
    }

    public String getAuction_end_date_n() {
        return auction_end_date_n;
    }

    public void setAuction_end_date_n(String auction_end_date_n) {
        this.auction_end_date_n = auction_end_date_n;
    }

    public String getPublic_qty_count() {
        return public_qty_count;
    }

    public void setPublic_qty_count(String public_qty_count) {
        this.public_qty_count = public_qty_count;
    }

    public String getForecast_gross_profit() {
        return forecast_gross_profit;
    }

    public void setForecast_gross_profit(String forecast_gross_profit) {
        this.forecast_gross_profit = forecast_gross_profit;
    }

    /**
     * The name fields hold the display text. The codes sales_mode, sales_platform, bidding_sales
     * and auction_model_n never enter the base-info map, and neither does price_style.
     */
    public String getSales_mode_name() {
        return sales_mode_name;
    }

    public void setSales_mode_name(String sales_mode_name) {
        this.sales_mode_name = sales_mode_name;
    }

    public String getSales_platform_name() {
        return sales_platform_name;
    }

    public void setSales_platform_name(String sales_platform_name) {
        this.sales_platform_name = sales_platform_name;
    }

    /**
     * Status, submit date and applicant are read only by the list adapters for row display and are
     * not part of the base-info map.
     */
    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getSales_style_name() {
        return sales_style_name;
    }

    public void setSales_style_name(String sales_style_name) {
        this.sales_style_name = sales_style_name;
    }

    public String getBidding_sales_name() {
        return bidding_sales_name;
    }

    public void setBidding_sales_name(String bidding_sales_name) {
        this.bidding_sales_name = bidding_sales_name;
    }

    public String getAuction_model_n_name() {
        return auction_model_n_name;
    }

    public void setAuction_model_n_name(String auction_model_n_name) {
        this.auction_model_n_name = auction_model_n_name;
    }
}
