/*
 * Holds a vehicle-use application as string fields and builds its display summary through the
 * overridden base-info title/map pair, where title i labels the value under key i. Both methods
 * pick one of three layouts from Utils.getSeg_no(): 00138 and 00137 share one layout, 00106 has
 * another, and any other value falls to a default. The two methods query that value separately, so
 * it must not change between building the titles and the map, or the labels and values would slip
 * out of step. Workflow fields such as next_status, refuse_status and can_operate override base
 * accessors and are stored here.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UseCarDeposit extends BusinessBaseInfo {

    private String seg_no;
    private String seg_name;

    private String apply_id;
    private String user_id;
    private String user_name;
    private String dept_no;
    private String dept_name;
    /**
     * use_car_time and back_car_time sit at keys 3 and 4 in every layout and are stored as given,
     * with no parsing.
     */
    private String use_car_time;
    private String back_car_time;
    private String seat_num;
    private String reason;
    private String travel;
    /**
     * provincial and overnight close the middle block: they are keys 10 and 11 in the 17-row
     * layouts and keys 9 and 10 in the default.
     */
    private String provincial;
    private String overnight;
    private String final_status;
    private String final_status_desc;
    private String create_date;
    /**
     * Shown only in the 00138/00137 layout, at key 5.
     */
    private String car_type;
    private String use_car_type;
    private String use_car_type_desc;
    /**
     * Shown only in the 00106 layout, where it takes key 5, the slot the 00138/00137 layout gives
     * car_type.
     */
    private String private_car_subsidy;

    private String applicant_phone;
    private String passenger_name;
    private String start_place;
    private String passenger_phone;
    private String end_place;
    /**
     * Workflow state fields whose accessors override base-class ones; none of them appears in the
     * summary map.
     */
    private String next_status;
    private String next_status_name;
    private String future_status;
    private String refuse_status;
    private String can_operate;

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getUse_car_time() {
        return use_car_time;
    }

    public void setUse_car_time(String use_car_time) {
        this.use_car_time = use_car_time;
    }

    public String getBack_car_time() {
        return back_car_time;
    }

    public void setBack_car_time(String back_car_time) {
        this.back_car_time = back_car_time;
    }

    public String getSeat_num() {
        return seat_num;
    }

    public void setSeat_num(String seat_num) {
        this.seat_num = seat_num;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTravel() {
        return travel;
    }

    public void setTravel(String travel) {
        this.travel = travel;
    }

    public String getProvincial() {
        return provincial;
    }

    public void setProvincial(String provincial) {
        this.provincial = provincial;
    }

    public String getOvernight() {
        return overnight;
    }

    public void setOvernight(String overnight) {
        this.overnight = overnight;
    }

    public String getFinal_status() {
        return final_status;
    }

    public void setFinal_status(String final_status) {
        this.final_status = final_status;
    }

    public String getFinal_status_desc() {
        return final_status_desc;
    }

    public void setFinal_status_desc(String final_status_desc) {
        this.final_status_desc = final_status_desc;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    @Override
    public String getNext_status() {
        return next_status;
    }

    @Override
    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    @Override
    public String getNext_status_name() {
        return next_status_name;
    }

    @Override
    public void setNext_status_name(String next_status_name) {
        this.next_status_name = next_status_name;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    @Override
    public String getRefuse_status() {
        return refuse_status;
    }

    @Override
    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    @Override
    public String getCan_operate() {
        return can_operate;
    }

    @Override
    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getUse_car_type() {
        return use_car_type;
    }

    public void setUse_car_type(String use_car_type) {
        this.use_car_type = use_car_type;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getUse_car_type_desc() {
        return use_car_type_desc;
    }

    public void setUse_car_type_desc(String use_car_type_desc) {
        this.use_car_type_desc = use_car_type_desc;
    }

    public String getPrivate_car_subsidy() {
        return private_car_subsidy;
    }

    public void setPrivate_car_subsidy(String private_car_subsidy) {
        this.private_car_subsidy = private_car_subsidy;
    }

    public String getApplicant_phone() {
        return applicant_phone;
    }

    public void setApplicant_phone(String applicant_phone) {
        this.applicant_phone = applicant_phone;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getEnd_place() {
        return end_place;
    }

    public void setEnd_place(String end_place) {
        this.end_place = end_place;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }


    /**
     * Each branch lists labels in the same order the matching branch of getBaseInfoMap fills keys.
     * The 00138/00137 and 00106 layouts have 17 labels, and the default has 16 because it lacks
     * the extra sixth row. A new array is built on each call.
     */
    @Override
    public String[] getBaseInfoTitles() {
        // The two 17-label layouts differ only in the sixth label; all their other labels are
        // identical.
        if (Utils.getSeg_no().equals("00138") || Utils.getSeg_no().equals("00137"))
            return new String[]{"申请人", "部门", "职位", "出车时间", "还车时间", "车型号","所需车型", "用车类型", "用车事由", "行程安排", "申请去外省", "车辆在外过夜"
                , "申请人电话", "具体乘车人", "乘车人电话", "出发地", "目的地"};
        else if (Utils.getSeg_no().equals("00106"))
            return new String[]{"申请人", "部门", "职位", "出车时间", "还车时间", "是否享受私车共用补贴","所需车型", "用车类型", "用车事由", "行程安排", "申请去外省", "车辆在外过夜"
                    , "申请人电话", "具体乘车人", "乘车人电话", "出发地", "目的地"};
        else
            return new String[]{"申请人", "部门", "职位", "出车时间", "还车时间", "所需车型", "用车类型", "用车事由", "行程安排", "申请去外省", "车辆在外过夜"
                    , "申请人电话", "具体乘车人", "乘车人电话", "出发地", "目的地"};
    }

    /**
     * Fills keys with a running counter, so each branch only has to list its fields in order. Each
     * num++ uses the current key and then advances it.
     */
    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        int num = 0;
        map.put(num++, user_name);
        map.put(num++, dept_name);
        // dept_no sits at key 2, under the third label in every layout.
        map.put(num++, dept_no);
        map.put(num++, use_car_time);
        map.put(num++, back_car_time);
        // Seven middle fields go at keys 5 through 11, so the trailing five land on keys 12
        // through 16, matching 17 labels.
        if (Utils.getSeg_no().equals("00138") || Utils.getSeg_no().equals("00137")) {
            map.put(num++, car_type);
            map.put(num++, seat_num);
            map.put(num++, use_car_type_desc);
            map.put(num++, reason);
            map.put(num++, travel);
            map.put(num++, provincial);
            map.put(num++, overnight);
        } else if (Utils.getSeg_no().equals("00106")) {
            // Same as the branch above, except private_car_subsidy replaces car_type at key 5.
            map.put(num++, private_car_subsidy);
            map.put(num++, seat_num);
            map.put(num++, use_car_type_desc);
            map.put(num++, reason);
            map.put(num++, travel);
            map.put(num++, provincial);
            map.put(num++, overnight);
        } else {
            // Only six middle fields, at keys 5 through 10, so the trailing five land on keys 11
            // through 15, matching 16 labels.
            map.put(num++, seat_num);
            map.put(num++, use_car_type_desc);
            map.put(num++, reason);
            map.put(num++, travel);
            map.put(num++, provincial);
            map.put(num++, overnight);
        }
        // The fields above are stored raw and may be null, which HashMap accepts. These last five
        // pass through StringUtils.nvl first.
        map.put(num++, StringUtils.nvl(applicant_phone));
        map.put(num++, StringUtils.nvl(passenger_name));
        map.put(num++, StringUtils.nvl(passenger_phone));
        map.put(num++, StringUtils.nvl(start_place));
        // The last put has no increment, so num ends equal to the highest key: 16 in the 17-row
        // layouts and 15 in the default.
        map.put(num, StringUtils.nvl(end_place));
        return map;
    }


    /**
     * Empty titles with a null map mean there is no detail section, so check the array length
     * before reading getDetailInfoMap.
     */
    @Override
    public String[] getDetailInfoTitles() {
        return new String[0];
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        return null;
    }


}
