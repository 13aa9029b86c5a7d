/*
 * Holds one quotation line item as string fields and shows it as fourteen titled display values.
 * getSubItemInfoTitles returns the stored title array, and getSubItemInfoMap fills keys 0 to 13,
 * with title i labelling value i. Price fields go through getDecimalFormatValue_Yuan of the
 * dataMgr DecimalFormatUtil. The grade, process, tolerance rate and transfer weight are shown
 * without formatting. Unlike the quality-objection item, the titles do not change with the segment
 * number; they change only when setSubItemInfoTitles replaces them.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 报价单二级列表项
 */
public class QuotationSubItem extends BaseSubItem {
    /**
     * The map must follow this title order, not the field declaration order. The first price pair
     * puts the policy price first (原料政策价, 原料报价); the later pairs put the quoted price first.
     */
    private String[] SubItemInfoTitles = {"牌号", "工序", "原料政策价",
            "原料报价", "加工费报价", "加工费政策价", "包装/覆膜报价", "包装/覆膜政策价", "横纵切损耗", "横纵切损耗政策价", "运费调价",
            "公差优惠比例", "管理服务费", "移交重量"};

    private static final long serialVersionUID = -3125040982561547704L;
    /**
     * seg_no, quotation_id, quotation_subid, product_type_name, weight_qty, spec and
     * product_type_id are stored here but not shown in the map.
     */
    private String seg_no;
    private String quotation_id;

    private String quotation_subid;

    /**
     * Shown at key 13 as the raw string, with no unit suffix and no number formatting.
     */
    private String transfer_weight; // 移交重量

    private String product_type_name; // 品种名称

    private String product_process; // 工序

    /**
     * Shown at key 11 unformatted, unlike the price fields next to it.
     */
    private String tol_rate; // 公差优惠比例

    private String package_film_price; // 包装/覆膜政策价

    private String out_package_film_price; // 包装/覆膜报价

    private String weight_qty; // 重量

    private String shopsign; // 牌号

    private String jg_total_price; // 加工费报价

    private String mp_sum_price; // 原料政策价

    private String out_total_price; // 原料报价

    private String jg_sum_price; // 加工费政策价

    private String out_h_s_loss_price; // 横纵切损耗

    private String h_s_loss_price; // 横纵切损耗政策价

    /**
     * Shown at key 10 under the title 运费调价, formatted like the other prices.
     */
    private String freight_inner_price; // 运费调整价

    private String spec; // 规格

    private String product_type_id; // 品种类型编码(每一个品种对应一个编码)

    private String m_service_price; // 管理服务费

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        // A fresh map is built on each call, so field changes appear the next time it is read.
        Map<Integer, String> map = new HashMap<Integer, String>();

        // The grade goes in raw and may be null. The process at key 1 becomes an empty string when
        // it is null or empty.
        map.put(0, getShopsign());
        map.put(1, TextUtils.isEmpty(getProduct_process()) ? "" : getProduct_process());

        // Keys 2 to 5 follow the titles: 2 is the policy material price mp_sum_price, 3 the quoted
        // out_total_price, 4 the quoted processing fee jg_total_price, and 5 the policy processing
        // fee jg_sum_price.
        map.put(2, DecimalFormatUtil.getDecimalFormatValue_Yuan(getMp_sum_price()));
        map.put(3, DecimalFormatUtil.getDecimalFormatValue_Yuan(getOut_total_price()));
        map.put(4, DecimalFormatUtil.getDecimalFormatValue_Yuan(getJg_total_price()));
        map.put(5, DecimalFormatUtil.getDecimalFormatValue_Yuan(getJg_sum_price()));
        // Keys 6 to 9 put the quoted price before the policy price: out_package_film_price then
        // package_film_price, and out_h_s_loss_price then h_s_loss_price.
        map.put(6, DecimalFormatUtil.getDecimalFormatValue_Yuan(getOut_package_film_price()));
        map.put(7, DecimalFormatUtil.getDecimalFormatValue_Yuan(getPackage_film_price()));
        map.put(8, DecimalFormatUtil.getDecimalFormatValue_Yuan(getOut_h_s_loss_price()));
        map.put(9, DecimalFormatUtil.getDecimalFormatValue_Yuan(getH_s_loss_price()));

        map.put(10, DecimalFormatUtil.getDecimalFormatValue_Yuan(getFreight_inner_price()));
        map.put(11, getTol_rate());
        map.put(12, DecimalFormatUtil.getDecimalFormatValue_Yuan(getM_service_price()));
        map.put(13, getTransfer_weight());

        return map;
    }

    /**
     * Replacing the titles does not move the map keys, so a new array must keep the same fourteen
     * positions.
     */
    public void setSubItemInfoTitles(String[] subItemInfoTitles) {
        SubItemInfoTitles = subItemInfoTitles;
    }

    @Override
    public String[] getSubItemInfoTitles() {
        return SubItemInfoTitles;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getTransfer_weight() {
        return transfer_weight;
    }

    public void setTransfer_weight(String transfer_weight) {
        this.transfer_weight = transfer_weight;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
    }

    public String getProduct_process() {
        return product_process;
    }

    public void setProduct_process(String product_process) {
        this.product_process = product_process;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFreight_inner_price() {
        return freight_inner_price;
    }

    public void setFreight_inner_price(String freight_inner_price) {
        this.freight_inner_price = freight_inner_price;
    }

    public String getH_s_loss_price() {
        return h_s_loss_price;
    }

    public void setH_s_loss_price(String h_s_loss_price) {
        this.h_s_loss_price = h_s_loss_price;
    }

    public String getM_service_price() {
        return m_service_price;
    }

    public void setM_service_price(String m_service_price) {
        this.m_service_price = m_service_price;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getOut_h_s_loss_price() {
        return out_h_s_loss_price;
    }

    public void setOut_h_s_loss_price(String out_h_s_loss_price) {
        this.out_h_s_loss_price = out_h_s_loss_price;
    }

    public String getPackage_film_price() {
        return package_film_price;
    }

    public void setPackage_film_price(String package_film_price) {
        this.package_film_price = package_film_price;
    }

    public String getOut_package_film_price() {
        return out_package_film_price;
    }

    public void setOut_package_film_price(String out_package_film_price) {
        this.out_package_film_price = out_package_film_price;
    }

    public String getWeight_qty() {
        return weight_qty;
    }

    public void setWeight_qty(String weight_qty) {
        this.weight_qty = weight_qty;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getJg_total_price() {
        return jg_total_price;
    }

    public void setJg_total_price(String jg_total_price) {
        this.jg_total_price = jg_total_price;
    }

    public String getMp_sum_price() {
        return mp_sum_price;
    }

    public void setMp_sum_price(String mp_sum_price) {
        this.mp_sum_price = mp_sum_price;
    }

    public String getOut_total_price() {
        return out_total_price;
    }

    public void setOut_total_price(String out_total_price) {
        this.out_total_price = out_total_price;
    }

    public String getJg_sum_price() {
        return jg_sum_price;
    }

    public void setJg_sum_price(String jg_sum_price) {
        this.jg_sum_price = jg_sum_price;
    }

    public String getTol_rate() {
        return tol_rate;
    }

    public void setTol_rate(String tol_rate) {
        this.tol_rate = tol_rate;
    }

    public String getQuotation_subid() {
        return quotation_subid;
    }

    public void setQuotation_subid(String quotation_subid) {
        this.quotation_subid = quotation_subid;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }
}
