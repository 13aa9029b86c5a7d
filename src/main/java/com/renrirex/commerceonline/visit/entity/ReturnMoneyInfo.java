/*
 * Holds one payment-received record, with dates, branch, method, receipt number and amount kept as
 * strings. It also has an isExpand flag that is separate from the record data and starts false.
 * Values are set and read through accessors without parsing.
 */
package com.renrirex.commerceonline.visit.entity;

/***
 * Name:回款
 */

public class ReturnMoneyInfo {
    private String fact_date;//回款日期
    private String gathering_date;//款项收集日
    private String object_id;//分支机构
    private String note_type_name;//回款方式
    private String maturity_date;//到期日期
    private String gathering_id;//来款编号
    /**
     * The amount stays a string; sums or comparisons need it parsed first, and null passes through
     * untouched.
     */
    private String amount;//金额
    /**
     * The accessors are isExpand and setExpand, so by JavaBeans naming this is a boolean property
     * called expand; it starts false on every new instance.
     */
    private boolean isExpand = false;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getFact_date() {
        return fact_date;
    }

    public void setFact_date(String fact_date) {
        this.fact_date = fact_date;
    }

    public String getGathering_date() {
        return gathering_date;
    }

    public void setGathering_date(String gathering_date) {
        this.gathering_date = gathering_date;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getNote_type_name() {
        return note_type_name;
    }

    public void setNote_type_name(String note_type_name) {
        this.note_type_name = note_type_name;
    }

    public String getMaturity_date() {
        return maturity_date;
    }

    public void setMaturity_date(String maturity_date) {
        this.maturity_date = maturity_date;
    }

    public String getGathering_id() {
        return gathering_id;
    }

    public void setGathering_id(String gathering_id) {
        this.gathering_id = gathering_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
