/*
 * Carries one overtime application as serialisable string fields on top of BusinessBaseInfo's
 * common fields. The second constructor copies those common fields from an existing
 * BusinessBaseInfo, leaving this class's own fields to be set afterwards. The overridden title and
 * map methods describe a base-info section whose titles and values pair by index. They report an
 * empty detail section.
 */
package com.renrirex.commerceonline.sign.bean;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 加班申请列表 Bean
 */
public class OvertimeSignBean extends BusinessBaseInfo implements Serializable {

    private String user_id; //操作人
    private String seq_id;    //单据号[加班申请编号],
    private String user_name; //申请人
    private String start_time; //开始时间
    private String end_time;   //结束时间
    private String app_start_time; //申请开始时间
    private String app_end_time;   //申请结束时间
    private String overtime_time;
    private String overtime_app; //加班事由
    private String reason;   //加班原因
    private String status;   //单据状态
    private String create_date;//创建时间
    private String create_person;//创建人
    private String modi_date;  //修改时间
    private String modi_person; //修改人
    /**
     * The list adapter shows this value after its status label; the status field itself is not
     * displayed there.
     */
    private String status_name;
    private String future_status;

    public OvertimeSignBean() {

    }

    /**
     * Copies eleven common fields through the base setters. Every field declared in this class
     * stays null until its own setter is called.
     */
    public OvertimeSignBean(BusinessBaseInfo baseInfo) {
        setUserid(baseInfo.getUserid());
        setFlag(baseInfo.getFlag());
        setmApplicationId(baseInfo.getmApplicationId());
        setShyj(baseInfo.getShyj());
        setseg_no(baseInfo.getseg_no());
        setCan_operate(baseInfo.getCan_operate());
        setSendState(baseInfo.getSendState());
        setNext_status_name(baseInfo.getNext_status_name());
        setRefuse_status(baseInfo.getRefuse_status());
        setSelfJson(baseInfo.getSelfJson());
        setBusinessType(baseInfo.getBusinessType());
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Reads the seg_no inherited from BusinessBaseInfo, since this class declares no such field.
     * The base's getseg_no and setseg_no reach the same value.
     */
    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getApp_start_time() {
        return app_start_time;
    }

    public void setApp_start_time(String app_start_time) {
        this.app_start_time = app_start_time;
    }

    public String getApp_end_time() {
        return app_end_time;
    }

    public void setApp_end_time(String app_end_time) {
        this.app_end_time = app_end_time;
    }

    public String getOvertime_time() {
        return overtime_time;
    }

    public void setOvertime_time(String overtime_time) {
        this.overtime_time = overtime_time;
    }

    public String getOvertime_app() {
        return overtime_app;
    }

    public void setOvertime_app(String overtime_app) {
        this.overtime_app = overtime_app;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    @Override
    public String[] getBaseInfoTitles() {
        // Six titles in all. The title at index i names the value stored under key i in
        // getBaseInfoMap, so both must be reordered together. For example, index 1 "加班考勤开始时间"
        // pairs with app_start_time, not start_time.
        return new String[]{"申请单号", "加班考勤开始时间", "加班考勤结束时间","申请事由", "申请人", "申请时间"};
    }


    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // Keys run 0 to 5, matching the title indexes; a null field is stored as a null value
        // under its key.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, seq_id);
        map.put(1, app_start_time);
        map.put(2, app_end_time);
        map.put(3, reason);
        map.put(4, user_name);
        map.put(5, create_date);
        return map;
    }

    @Override
    public String[] getDetailInfoTitles() {
        // Returns no detail titles. getDetailInfoMap returns null rather than an empty map, so any
        // caller reading its entries must check for null.
        return new String[0];
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        return null;
    }
}
