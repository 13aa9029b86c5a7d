/*
 * A plain data holder with thirty-four string fields and one getter and one setter per field, with
 * no logic between them. Every field starts as an empty string, so a fresh object never returns
 * null, while a setter stores whatever it is given, null included. Values are kept as text, so
 * code that needs a figure must parse it, and parsing the default "" with Integer.parseInt or
 * Double.parseDouble throws NumberFormatException.
 */
package com.renrirex.commerceonline.fwyz.entity;

public class PerformanceDetail {
    /**
     * Identifiers of the record. ProductDetail carries fields with the same names, but nothing in
     * either class links the two objects.
     */
    private String m_wrap_id = "";
    private String order_num = "";
    /**
     * Seven numbered slots. Nothing checks that they are filled in order, so slot 3 can be set
     * while slot 1 stays empty.
     */
    private String elm_1_tc = "";
    private String elm_2_tc = "";
    private String elm_3_tc = "";
    private String elm_4_tc = "";
    private String elm_5_tc = "";
    private String elm_6_tc = "";
    private String elm_7_tc = "";
    /**
     * A second set of seven slots numbered 1 to 7 like the elm_N_tc fields; no code ties slot N
     * here to slot N there.
     */
    private String exp_1_tc = "";
    private String exp_2_tc = "";
    private String exp_3_tc = "";
    private String exp_4_tc = "";
    private String exp_5_tc = "";
    private String exp_6_tc = "";
    private String exp_7_tc = "";
    /**
     * A third set of seven slots with the same numbering, equally independent of the other two
     * sets.
     */
    private String elm_1_value_tc = "";
    private String elm_2_value_tc = "";
    private String elm_3_value_tc = "";
    private String elm_4_value_tc = "";
    private String elm_5_value_tc = "";
    private String elm_6_value_tc = "";
    private String elm_7_value_tc = "";
    /**
     * Single values whose bounds are held in the max_ and min_ fields below.
     */
    private String qfqd = "";
    private String klqd = "";
    private String ysl = "";
    /**
     * Two more independent text values with no matching bounds.
     */
    private String averr = "";
    private String avern = "";
    /**
     * Max and min bounds for qfqd, klqd and ysl. Because they are strings, nothing compares them,
     * so max can be below min. Comparing them as text would also rank "9" above "10".
     */
    private String max_qfqd = "";
    private String min_qfqd = "";
    private String max_klqd = "";
    private String min_klqd = "";
    private String max_ysl = "";
    private String min_ysl = "";

    /**
     * Each getter returns the stored reference unchanged, including a null that a setter stored.
     */
    public String getM_wrap_id() {
        return m_wrap_id;
    }

    public void setM_wrap_id(String m_wrap_id) {
        this.m_wrap_id = m_wrap_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * The numbered accessors follow one pattern: getElm_N_tc and setElm_N_tc for N from 1 to 7,
     * each touching only its own field.
     */
    public String getElm_1_tc() {
        return elm_1_tc;
    }

    public void setElm_1_tc(String elm_1_tc) {
        this.elm_1_tc = elm_1_tc;
    }

    public String getElm_2_tc() {
        return elm_2_tc;
    }

    public void setElm_2_tc(String elm_2_tc) {
        this.elm_2_tc = elm_2_tc;
    }

    public String getElm_3_tc() {
        return elm_3_tc;
    }

    public void setElm_3_tc(String elm_3_tc) {
        this.elm_3_tc = elm_3_tc;
    }

    public String getElm_4_tc() {
        return elm_4_tc;
    }

    public void setElm_4_tc(String elm_4_tc) {
        this.elm_4_tc = elm_4_tc;
    }

    public String getElm_5_tc() {
        return elm_5_tc;
    }

    public void setElm_5_tc(String elm_5_tc) {
        this.elm_5_tc = elm_5_tc;
    }

    public String getElm_6_tc() {
        return elm_6_tc;
    }

    public void setElm_6_tc(String elm_6_tc) {
        this.elm_6_tc = elm_6_tc;
    }

    public String getElm_7_tc() {
        return elm_7_tc;
    }

    public void setElm_7_tc(String elm_7_tc) {
        this.elm_7_tc = elm_7_tc;
    }

    /**
     * The same pattern for the exp_N_tc slots.
     */
    public String getExp_1_tc() {
        return exp_1_tc;
    }

    public void setExp_1_tc(String exp_1_tc) {
        this.exp_1_tc = exp_1_tc;
    }

    public String getExp_2_tc() {
        return exp_2_tc;
    }

    public void setExp_2_tc(String exp_2_tc) {
        this.exp_2_tc = exp_2_tc;
    }

    public String getExp_3_tc() {
        return exp_3_tc;
    }

    public void setExp_3_tc(String exp_3_tc) {
        this.exp_3_tc = exp_3_tc;
    }

    public String getExp_4_tc() {
        return exp_4_tc;
    }

    public void setExp_4_tc(String exp_4_tc) {
        this.exp_4_tc = exp_4_tc;
    }

    public String getExp_5_tc() {
        return exp_5_tc;
    }

    public void setExp_5_tc(String exp_5_tc) {
        this.exp_5_tc = exp_5_tc;
    }

    public String getExp_6_tc() {
        return exp_6_tc;
    }

    public void setExp_6_tc(String exp_6_tc) {
        this.exp_6_tc = exp_6_tc;
    }

    public String getExp_7_tc() {
        return exp_7_tc;
    }

    public void setExp_7_tc(String exp_7_tc) {
        this.exp_7_tc = exp_7_tc;
    }

    /**
     * The same pattern for the elm_N_value_tc slots.
     */
    public String getElm_1_value_tc() {
        return elm_1_value_tc;
    }

    public void setElm_1_value_tc(String elm_1_value_tc) {
        this.elm_1_value_tc = elm_1_value_tc;
    }

    public String getElm_2_value_tc() {
        return elm_2_value_tc;
    }

    public void setElm_2_value_tc(String elm_2_value_tc) {
        this.elm_2_value_tc = elm_2_value_tc;
    }

    public String getElm_3_value_tc() {
        return elm_3_value_tc;
    }

    public void setElm_3_value_tc(String elm_3_value_tc) {
        this.elm_3_value_tc = elm_3_value_tc;
    }

    public String getElm_4_value_tc() {
        return elm_4_value_tc;
    }

    public void setElm_4_value_tc(String elm_4_value_tc) {
        this.elm_4_value_tc = elm_4_value_tc;
    }

    public String getElm_5_value_tc() {
        return elm_5_value_tc;
    }

    public void setElm_5_value_tc(String elm_5_value_tc) {
        this.elm_5_value_tc = elm_5_value_tc;
    }

    public String getElm_6_value_tc() {
        return elm_6_value_tc;
    }

    public void setElm_6_value_tc(String elm_6_value_tc) {
        this.elm_6_value_tc = elm_6_value_tc;
    }

    public String getElm_7_value_tc() {
        return elm_7_value_tc;
    }

    public void setElm_7_value_tc(String elm_7_value_tc) {
        this.elm_7_value_tc = elm_7_value_tc;
    }

    /**
     * Accessors for the single values; their bounds have separate accessors further down.
     */
    public String getQfqd() {
        return qfqd;
    }

    public void setQfqd(String qfqd) {
        this.qfqd = qfqd;
    }

    public String getKlqd() {
        return klqd;
    }

    public void setKlqd(String klqd) {
        this.klqd = klqd;
    }

    public String getYsl() {
        return ysl;
    }

    public void setYsl(String ysl) {
        this.ysl = ysl;
    }

    public String getAverr() {
        return averr;
    }

    public void setAverr(String averr) {
        this.averr = averr;
    }

    public String getAvern() {
        return avern;
    }

    public void setAvern(String avern) {
        this.avern = avern;
    }

    /**
     * Bound accessors. Setting max_qfqd leaves min_qfqd untouched, so callers must keep each pair
     * consistent themselves.
     */
    public String getMax_qfqd() {
        return max_qfqd;
    }

    public void setMax_qfqd(String max_qfqd) {
        this.max_qfqd = max_qfqd;
    }

    public String getMin_qfqd() {
        return min_qfqd;
    }

    public void setMin_qfqd(String min_qfqd) {
        this.min_qfqd = min_qfqd;
    }

    public String getMax_klqd() {
        return max_klqd;
    }

    public void setMax_klqd(String max_klqd) {
        this.max_klqd = max_klqd;
    }

    public String getMin_klqd() {
        return min_klqd;
    }

    public void setMin_klqd(String min_klqd) {
        this.min_klqd = min_klqd;
    }

    public String getMax_ysl() {
        return max_ysl;
    }

    public void setMax_ysl(String max_ysl) {
        this.max_ysl = max_ysl;
    }

    public String getMin_ysl() {
        return min_ysl;
    }

    /**
     * As with every setter here, passing null replaces the "" default with null.
     */
    public void setMin_ysl(String min_ysl) {
        this.min_ysl = min_ysl;
    }

}
