/*
 * Holds one request-goods record as 29 String fields, each with a plain getter and setter. The
 * list adapter reads eight of these fields to build a row: ddh, khddh, gys, khmc, pm_name,
 * i_status, jssj and zl. Nothing in the class converts, checks or links one value to another.
 * Because the fields are independent, a record that is only partly filled keeps null in every
 * field that was not set.
 */
package com.renrirex.commerceonline.requestgoods.entity;

import java.io.Serializable;

/**
 * All fields are Strings, which are themselves Serializable, so default Java serialization covers
 * the whole object. No serialVersionUID is declared, so the runtime derives one from the class
 * structure, and adding, removing or renaming a field makes older serialized forms unreadable.
 */
public class RequestGoodsInfo implements Serializable {
    /**
     * Values that the adapter labels as weight or time are still plain Strings here, so their
     * format is whatever the setter received.
     */
    private String seg_no;
    private String khddh;
    private String ddh;
    private String wldm;
    private String khljh;
    private String sldw;
    private String zl;
    private String khdm;
    private String khmc;
    private String gg;
    private String pm;
    private String pm_name;
    private String gz;
    private String gys;
    private String shsj;
    private String shbj;
    private String fssj;
    private String jssj;

    /**
     * These sit apart from the fields above but are handled the same way, with no default value
     * and no derived state.
     */
    private String sjzs;
    private String sjzl;

    private String sendflg;
    private String khgysbs;
    private String i_status;
    private String hybj;
    private String hybj_info;
    private String hysj;
    private String recv_times;
    private String is_send;
    private String send_date;

    /**
     * Each setter stores its argument as given, null included, and the matching getter returns
     * that same reference.
     */
    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getKhddh() {
        return khddh;
    }

    public void setKhddh(String khddh) {
        this.khddh = khddh;
    }

    public String getWldm() {
        return wldm;
    }

    public void setWldm(String wldm) {
        this.wldm = wldm;
    }

    public String getKhljh() {
        return khljh;
    }

    public void setKhljh(String khljh) {
        this.khljh = khljh;
    }

    public String getSldw() {
        return sldw;
    }

    public void setSldw(String sldw) {
        this.sldw = sldw;
    }

    /**
     * The adapter shows this value after its weight label exactly as stored, with no numeric
     * parsing or unit.
     */
    public String getZl() {
        return zl;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }

    public String getGys() {
        return gys;
    }

    public void setGys(String gys) {
        this.gys = gys;
    }

    /**
     * The adapter uses ddh and khddh as two separate labelled lines, so either one can be null
     * without affecting the other.
     */
    public String getDdh() {
        return ddh;
    }

    public void setDdh(String ddh) {
        this.ddh = ddh;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getFssj() {
        return fssj;
    }

    public void setFssj(String fssj) {
        this.fssj = fssj;
    }

    public String getShbj() {
        return shbj;
    }

    public void setShbj(String shbj) {
        this.shbj = shbj;
    }

    public String getShsj() {
        return shsj;
    }

    public void setShsj(String shsj) {
        this.shsj = shsj;
    }

    public String getKhdm() {
        return khdm;
    }

    public void setKhdm(String khdm) {
        this.khdm = khdm;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public String getGg() {
        return gg;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    /**
     * The adapter displays pm_name, not pm, so changing pm alone leaves the visible row unchanged.
     */
    public String getPm_name() {
        return pm_name;
    }

    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    public String getGz() {
        return gz;
    }

    public void setGz(String gz) {
        this.gz = gz;
    }

    public String getSendflg() {
        return sendflg;
    }

    public void setSendflg(String sendflg) {
        this.sendflg = sendflg;
    }

    public String getKhgysbs() {
        return khgysbs;
    }

    public void setKhgysbs(String khgysbs) {
        this.khgysbs = khgysbs;
    }

    /**
     * The adapter shows this value verbatim after its status label, because neither class maps it
     * to a display text.
     */
    public String getI_status() {
        return i_status;
    }

    public void setI_status(String i_status) {
        this.i_status = i_status;
    }

    public String getSjzs() {
        return sjzs;
    }

    public void setSjzs(String sjzs) {
        this.sjzs = sjzs;
    }

    public String getSjzl() {
        return sjzl;
    }

    public void setSjzl(String sjzl) {
        this.sjzl = sjzl;
    }

    public String getHybj() {
        return hybj;
    }

    public void setHybj(String hybj) {
        this.hybj = hybj;
    }

    public String getHybj_info() {
        return hybj_info;
    }

    public void setHybj_info(String hybj_info) {
        this.hybj_info = hybj_info;
    }

    public String getHysj() {
        return hysj;
    }

    public void setHysj(String hysj) {
        this.hysj = hysj;
    }

    public String getRecv_times() {
        return recv_times;
    }

    public void setRecv_times(String recv_times) {
        this.recv_times = recv_times;
    }

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    public String getSend_date() {
        return send_date;
    }

    /**
     * Setters may be called in any order, since no field is read or updated by another field's
     * accessor.
     */
    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }
}
