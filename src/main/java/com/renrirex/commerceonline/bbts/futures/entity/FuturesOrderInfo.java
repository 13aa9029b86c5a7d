/*
 * Plain holder for one futures-system order record: all fifteen fields, including the delivery
 * dates, counts and batch number, are Strings, and each has a getter and setter that store or
 * return the value with no check or conversion. Null and empty values pass straight through, so
 * any parsing or validation falls to the code that fills or reads the object.
 */
package com.renrirex.commerceonline.bbts.futures.entity;

/**
 * 期货系统，订货
 * 数据实体类
 */
public class FuturesOrderInfo {
    /**
     * Kept as a String like the other fields; a caller that needs the count as a number must parse
     * it and handle a null or non-numeric value itself.
     */
    private String tot_record;

    public String getTot_record() {
		return tot_record;
	}

	public void setTot_record(String tot_record) {
		this.tot_record = tot_record;
	}

    /**
     * The fields are declared in scattered places between accessor pairs; the order has no effect
     * on behaviour.
     */
    private  String project_name;
    //交货期起
    private  String project_from;
    //交货期止
    private  String project_to;
    private  String project_type;
    private  String seg_name;
    private  String project_last;
    //批号
    private  String bat_no;

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getProject_last() {
        return project_last;
    }

    public void setProject_last(String project_last) {
        this.project_last = project_last;
    }

    private  String accset_no;
    private  String seg_no;
    /** 订货 */
    private String dinghuo;
    private String dacheng;
    /** 年月   */
    private String year_month;
    /** 资源数   */
    private String ziyuan;
    /**
     * This setter appears above the period_id declaration, which Java allows because a field may
     * be used in a method body before its textual declaration.
     */
    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    public String getPeriod_id() {
        return period_id;
    }

    /** 期次   */
    private String period_id;
    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_from() {
        return project_from;
    }

    public void setProject_from(String project_from) {
        this.project_from = project_from;
    }

    public String getProject_to() {
        return project_to;
    }

    public void setProject_to(String project_to) {
        this.project_to = project_to;
    }

    public String getProject_type() {
        return project_type;
    }

    public void setProject_type(String project_type) {
        this.project_type = project_type;
    }

    public String getAccset_no() {
        return accset_no;
    }

    public void setAccset_no(String accset_no) {
        this.accset_no = accset_no;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getBat_no() {
        return bat_no;
    }

    public void setBat_no(String bat_no) {
        this.bat_no = bat_no;
    }


    public String getYear_month() {
        return year_month;
    }

    public void setYear_month(String year_month) {
        this.year_month = year_month;
    }

    public String getZiyuan() {
        return ziyuan;
    }

    public void setZiyuan(String ziyuan) {
        this.ziyuan = ziyuan;
    }

    public String getDinghuo() {
        return dinghuo;
    }

    public void setDinghuo(String dinghuo) {
        this.dinghuo = dinghuo;
    }

    public String getDacheng() {
        return dacheng;
    }

    public void setDacheng(String dacheng) {
        this.dacheng = dacheng;
    }


}
