/*
 * Holds one delivery notice as a mutable bean of string fields, each with a plain getter and
 * setter and no checks or derived values. Status, date and flag values are all kept as raw text,
 * so callers parse or compare them themselves. Every field starts null and stays null until its
 * setter is called.
 */
package com.renrirex.commerceonline.delivergoods;

public class DelivergoodsNoticeBean {
    private String advice_num;
    private String advice_name;
    /**
     * Raw status code. advice_status_desc is a separate field, so setting one never updates the
     * other, and both must be set for them to agree.
     */
    private String advice_status;
    private String advice_date;
    private String shop_invoice_unit;//厂发票单位
    private String stock_invoice_unit;//充库发票单位
    private String freight_tax_num;//运费税号
    private String stock_tax_num;//充库税号
    private String advice_status_desc;
    /**
     * The flag and inout_flag_desc are independent strings; this class never derives the
     * description from the flag.
     */
    private String inout_flag;//进出厂标志
    private String inout_flag_desc;//进出厂标志描述
    /**
     * Held as one unparsed string; splitting it or checking which items may change is left to
     * whoever reads it.
     */
    private String update_items;//可修改项
    /**
     * Kept apart from stock_invoice_unit. The two have separate setters and nothing here keeps
     * them matched.
     */
    private String stock_invoice_unit_code;
    private String freight_invoice_title;

    public String getFreight_invoice_title() {
        return freight_invoice_title;
    }

    public void setFreight_invoice_title(String freight_invoice_title) {
        this.freight_invoice_title = freight_invoice_title;
    }

    public String getStock_invoice_unit_code() {
        return stock_invoice_unit_code;
    }

    public void setStock_invoice_unit_code(String stock_invoice_unit_code) {
        this.stock_invoice_unit_code = stock_invoice_unit_code;
    }

    public String getUpdate_items() {
        return update_items;
    }

    public void setUpdate_items(String update_items) {
        this.update_items = update_items;
    }

    public String getAdvice_status_desc() {
        return advice_status_desc;
    }

    public void setAdvice_status_desc(String advice_status_desc) {
        this.advice_status_desc = advice_status_desc;
    }

    public String getInout_flag() {
        return inout_flag;
    }

    public void setInout_flag(String inout_flag) {
        this.inout_flag = inout_flag;
    }

    public String getAdvice_num() {
        return advice_num;
    }

    public void setAdvice_num(String advice_num) {
        this.advice_num = advice_num;
    }

    public String getAdvice_name() {
        return advice_name;
    }

    public void setAdvice_name(String advice_name) {
        this.advice_name = advice_name;
    }

    public String getAdvice_status() {
        return advice_status;
    }

    public void setAdvice_status(String advice_status) {
        this.advice_status = advice_status;
    }

    public String getAdvice_date() {
        return advice_date;
    }

    public void setAdvice_date(String advice_date) {
        this.advice_date = advice_date;
    }

    public String getShop_invoice_unit() {
        return shop_invoice_unit;
    }

    public void setShop_invoice_unit(String shop_invoice_unit) {
        this.shop_invoice_unit = shop_invoice_unit;
    }

    public String getStock_invoice_unit() {
        return stock_invoice_unit;
    }

    public void setStock_invoice_unit(String stock_invoice_unit) {
        this.stock_invoice_unit = stock_invoice_unit;
    }

    public String getFreight_tax_num() {
        return freight_tax_num;
    }

    public void setFreight_tax_num(String freight_tax_num) {
        this.freight_tax_num = freight_tax_num;
    }

    public String getStock_tax_num() {
        return stock_tax_num;
    }

    public void setStock_tax_num(String stock_tax_num) {
        this.stock_tax_num = stock_tax_num;
    }

    public String getInout_flag_desc() {
        return inout_flag_desc;
    }

    public void setInout_flag_desc(String inout_flag_desc) {
        this.inout_flag_desc = inout_flag_desc;
    }
}
