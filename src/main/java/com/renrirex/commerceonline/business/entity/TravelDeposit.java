/*
 * Holds one business-trip request as a serializable bean of String fields and turns it into
 * parallel lists for display. getBaseInfoTitles returns the row labels, and getBaseInfoMap returns
 * the values keyed by row index, so the value at key i belongs to title i. Both methods pick one
 * of several layouts from the segment number returned by Utils.getSeg_no(). The two branch trees
 * must stay in step: each layout has as many titles as keys, from 12 up to 25. Some rows join two
 * fields with a space, and an empty vehicle type is shown as 无需用车.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field is a String with a public getter and setter and no validation, so numbers, times and
 * flags are kept as text exactly as they were set.
 */
public class TravelDeposit extends BusinessBaseInfo implements Serializable{


    /**
     * 出差申请
     */
	private static final long serialVersionUID = 2795978074349575280L;
	
	/**
	 * 用车类型
	 */
	private String vehicle_type;
	/**
	 * This is the raw vehicle type; both display methods replace a null or empty value with 无需用车.
	 */
	public String getVehicle_type() {
		return vehicle_type;
	}
	public void setVehicle_type(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}
	
	/**
	 * 出差状态
	 */
	private String future_status;
	
	public String getFuture_status() {
		return future_status;
	}
	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	
	/**
	 * 信息段号 
	 */
	private String seg_no;
	
	/**
	 * This is an instance field only; the layout choice in the display methods reads
	 * Utils.getSeg_no() instead of this value.
	 */
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	/**
	 * 出差ID 
	 */
	private String trip_id;
	
	public String getTrip_id() {
		return trip_id;
	}
	public void setTrip_id(String trip_id) {
		this.trip_id = trip_id;
	}
	
	/**
	 * The display methods do not read this field; they show cust_name.
	 */
	private String customer_id;
	
	public String getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	
	/**
	 * It is shown under 相关方名称 in every layout that getBaseInfoMap builds.
	 */
	private String cust_name;
	
	public String getCust_name() {
		return cust_name;
	}
	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	/**
	 * 出差地点 
	 */
	private String trip_place;
	
	public String getTrip_place() {
		return trip_place;
	}
	public void setTrip_place(String trip_place) {
		this.trip_place = trip_place;
	}
	
	/**
	 * 预计开始时间
	 */
	private String start_time;
	
	/**
	 * It is joined with start_date_time by one space to fill row 1; end_time and end_date_time
	 * fill row 2 the same way.
	 */
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	
	/**
	 * 预计结束时间
	 */
	private String end_time;
	
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	/**
	 * 出差类别
	 */
	private String trip_type;
	
	public String getTrip_type() {
		return trip_type;
	}
	public void setTrip_type(String trip_type) {
		this.trip_type = trip_type;
	}

	/**
	 * 出差类别名称
	 */
	private String trip_type_name;
	
	/**
	 * Row 3 shows this name, not the trip_type code.
	 */
	public String getTrip_type_name() {
		return trip_type_name;
	}
	public void setTrip_type_name(String trip_type_name) {
		this.trip_type_name = trip_type_name;
	}
	
	/**
	 * 出差事由
	 */
	private String trip_reason;
	
	public String getTrip_reason() {
		return trip_reason;
	}
	public void setTrip_reason(String trip_reason) {
		this.trip_reason = trip_reason;
	}
	
	/**
	 * 实际开始时间
	 */
	private String real_start_time;
	
	
	public String getReal_start_time() {
		return real_start_time;
	}
	public void setReal_start_time(String real_start_time) {
		this.real_start_time = real_start_time;
	}
	
	/**
	 * 实际结束时间
	 */
	private String real_end_time;
	
	public String getReal_end_time() {
		return real_end_time;
	}
	public void setReal_end_time(String real_end_time) {
		this.real_end_time = real_end_time;
	}
	
	/**
	 * 出差描述
	 */
	private String trip_describe;
	
	public String getTrip_describe() {
		return trip_describe;
	}
	public void setTrip_describe(String trip_describe) {
		this.trip_describe = trip_describe;
	}
	
	/**
	 * 出差金额
	 */
	private String trip_money;
	
	public String getTrip_money() {
		return trip_money;
	}
	public void setTrip_money(String trip_money) {
		this.trip_money = trip_money;
	}
	
	/**
	 * 关联客户编码
	 */
	private String cust_arranged_id;
	
	public String getCust_arranged_id() {
		return cust_arranged_id;
	}
	public void setCust_arranged_id(String cust_arranged_id) {
		this.cust_arranged_id = cust_arranged_id;
	}

	/**
	 * 发起人 
	 */
	private String send_person;
	
	public String getSend_person() {
		return send_person;
	}
	public void setSend_person(String send_person) {
		this.send_person = send_person;
	}
	
	/**
	 * 发起人姓名
	 */
	private String send_person_name;
	
	public String getSend_person_name() {
		return send_person_name;
	}
	public void setSend_person_name(String send_person_name) {
		this.send_person_name = send_person_name;
	}
	
	/**
	 * 上一级审批人
	 */
	private String apply_id;
	
	public String getApply_id() {
		return apply_id;
	}
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	/**
	 * 上一级审批人姓名
	 */
	private String apply_name;
	
	/**
	 * It is shown under 上一级审批人, with apply_date under 上一级审批时间, in every layout.
	 */
	public String getApply_name() {
		return apply_name;
	}
	public void setApply_name(String apply_name) {
		this.apply_name = apply_name;
	}
	
	/**
	 * 上一级审批时间
	 */
	private String apply_date;
	
	public String getApply_date() {
		return apply_date;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	/**
	 * 出差状态
	 */
	private String tirp_status;
	
	public String getTirp_status() {
		return tirp_status;
	}
	public void setTirp_status(String tirp_status) {
		this.tirp_status = tirp_status;
	}
	
	/**
	 * 出差状态名称
	 */
	private String tirp_status_name;
	
	/**
	 * This is always the last value, under 当前状态, at the highest key of each layout.
	 */
	public String getTirp_status_name() {
		return tirp_status_name;
	}
	public void setTirp_status_name(String tirp_status_name) {
		this.tirp_status_name = tirp_status_name;
	}
	/**
	 * 下一审批人状态
	 */
	private String next_status;
	
	public String getNext_status() {
		return next_status;
	}
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}
	/**
	 * Desc:下一审批人状态名称
	 */
	private String next_status_name;
	
	
	public String getNext_status_name() {
		return next_status_name;
	}
	public void setNext_status_name(String next_status_name) {
		this.next_status_name = next_status_name;
	}
	/**
	 * Desc:审批未通过相关的状态
	 */
	private String refuse_status;
	
	
	public String getRefuse_status() {
		return refuse_status;
	}
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}
	/**
	 * 创建人
	 */
	private String create_person_id;
	
	
	public String getCreate_person_id() {
		return create_person_id;
	}
	public void setCreate_person_id(String create_person_id) {
		this.create_person_id = create_person_id;
	}

	/**
	 * 创建人姓名
	 */
	private String create_person_name;
	
	
	public String getCreate_person_name() {
		return create_person_name;
	}
	public void setCreate_person_name(String create_person_name) {
		this.create_person_name = create_person_name;
	}
	/**
	 * 创建时间
	 */
	private String create_date;
	
	public String getCreate_date() {
		return create_date;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	
	/**
	 * 修改人
	 */
	private String modi_person_id;
	
	public String getModi_person_id() {
		return modi_person_id;
	}
	public void setModi_person_id(String modi_person_id) {
		this.modi_person_id = modi_person_id;
	}
	
	/**
	 * 修改人姓名
	 */
	
	private String modi_person_name;
	public String getModi_person_name() {
		return modi_person_name;
	}
	public void setModi_person_name(String modi_person_name) {
		this.modi_person_name = modi_person_name;
	}
	/**
	 * 修改时间
	 */
	private String modi_date;
	public String getModi_date() {
		return modi_date;
	}
	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}
	
	/**
	 * 交通方式
	 */
	private String mode_of_transportation;
	
	public String getMode_of_transportation() {
		return mode_of_transportation;
	}
	public void setMode_of_transportation(String mode_of_transportation) {
		this.mode_of_transportation = mode_of_transportation;
	}
	
	/**
	 * 同行人员
	 */
	private String caravan_personnel;
	
	public String getCaravan_personnel() {
		return caravan_personnel;
	}
	public void setCaravan_personnel(String caravan_personnel) {
		this.caravan_personnel = caravan_personnel;
	}
	
	/**
	 * 交通方式名称
	 */
	private String mode_of_transportation_name;
	
	
	/**
	 * It fills the 交通方式 row wherever a layout has one; the mode_of_transportation code is not
	 * displayed.
	 */
	public String getMode_of_transportation_name() {
		return mode_of_transportation_name;
	}
	public void setMode_of_transportation_name(String mode_of_transportation_name) {
		this.mode_of_transportation_name = mode_of_transportation_name;
	}
	
	/**
	 * 同行人员名称
	 */
	private String caravan_personnel_name;
	
	/**
	 * It is shown under 同行人员 in the 00100, 00103, 00101, 00115, 00125 and 00120 layouts only.
	 */
	public String getCaravan_personnel_name() {
		return caravan_personnel_name;
	}
	
	public void setCaravan_personnel_name(String caravan_personnel_name) {
		this.caravan_personnel_name = caravan_personnel_name;
	}
	
	/**
	 * 去程航班号
	 */
	private String journey_flight_number;
	
	public String getJourney_flight_number() {
		return journey_flight_number;
	}
	
	public void setJourney_flight_number(String journey_flight_number) {
		this.journey_flight_number = journey_flight_number;
	}
	
	/**
	 * 去程日期
	 */
	private String journey_time;

	/**
	 * It is joined with journey_clock by a space into the 去程时间 cell; returntrip_time pairs with
	 * returntrip_clock the same way for 回程时间.
	 */
	public String getJourney_time() {
		return journey_time;
	}
	
	public void setJourney_time(String journey_time) {
		this.journey_time = journey_time;
	}
	
	/**
	 * 去程出发地
	 */
	private String journey_starting_place;
	
	public String getJourney_starting_place() {
		return journey_starting_place;
	}
	
	public void setJourney_starting_place(String journey_starting_place) {
		this.journey_starting_place = journey_starting_place;
	}
	
	/**
	 * 去程目的地
	 */
	private String journey_terminal_ground;
	
	public String getJourney_terminal_ground() {
		return journey_terminal_ground;
	}
	
	public void setJourney_terminal_ground(String journey_terminal_ground) {
		this.journey_terminal_ground = journey_terminal_ground;
	}
	
	/**
	 * 回程航班号
	 */
	private String returntrip_flight_number;
	
	public String getReturntrip_flight_number() {
		return returntrip_flight_number;
	}
	
	public void setReturntrip_flight_number(String returntrip_flight_number) {
		this.returntrip_flight_number = returntrip_flight_number;
	}
	
	/**
	 * 回程日期
	 */
	private String returntrip_time;
	
	public String getReturntrip_time() {
		return returntrip_time;
	}
	
	public void setReturntrip_time(String returntrip_time) {
		this.returntrip_time = returntrip_time;
	}
	
	/**
	 * 回程出发地
	 */
	private String returntrip_starting_place;
	
	public String getReturntrip_starting_place() {
		return returntrip_starting_place;
	}
	
	public void setReturntrip_starting_place(String returntrip_starting_place) {
		this.returntrip_starting_place = returntrip_starting_place;
	}
	
	/**
	 * 回程目的地
	 */
	private String returntrip_terminal_ground;
	
	public String getReturntrip_terminal_ground() {
		return returntrip_terminal_ground;
	}
	
	public void setReturntrip_terminal_ground(String returntrip_terminal_ground) {
		this.returntrip_terminal_ground = returntrip_terminal_ground;
	}
	
	/**
	 * 去程时钟
	 */
	private String journey_clock;

	public String getJourney_clock() {
		return journey_clock;
	}

	public void setJourney_clock(String journey_clock) {
		this.journey_clock = journey_clock;
	}
	
	/**
	 * 回程时钟
	 */
	private String returntrip_clock;

	public String getReturntrip_clock() {
		return returntrip_clock;
	}

	public void setReturntrip_clock(String returntrip_clock) {
		this.returntrip_clock = returntrip_clock;
	}
	
	/**
     * 是否委托公司订房
     */
    private String if_entrust_dsc;

    /**
     * Only the 00125 and 00120 layouts show this value, unchanged, at key 5; if_singleperson_dsc
     * follows at key 6.
     */
    public String getIf_entrust_dsc() {
        return if_entrust_dsc;
    }

    public void setIf_entrust_dsc(String if_entrust_dsc) {
        this.if_entrust_dsc = if_entrust_dsc;
    }
    
    /**
     * 备注
     */
    private String remark;

    /**
     * It is shown only in the 00125 and 00120 layouts, at key 18 under 备注.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
	
	/***
     * 预计开始时刻
     */
    private String start_date_time;

    /**
     * This is the second half of row 1, appended after start_time and one space.
     */
    public String getStart_date_time() {
        return start_date_time;
    }

    public void setStart_date_time(String start_date_time) {
        this.start_date_time = start_date_time;
    }
    //预计结束时刻
    private String end_date_time;

    public String getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(String end_date_time) {
        this.end_date_time = end_date_time;
    }

    //是否单人住宿
    private String if_singleperson_dsc;

    public String getIf_singleperson_dsc() {
        return if_singleperson_dsc;
    }

    public void setIf_singleperson_dsc(String if_singleperson_dsc) {
        this.if_singleperson_dsc = if_singleperson_dsc;
    }

    //是否接受饭局
    private String if_accept_banquet;

    public String getIf_accept_banquet() {
        return if_accept_banquet;
    }

    public void setIf_accept_banquet(String if_accept_banquet) {
        this.if_accept_banquet = if_accept_banquet;
    }

    //饭局次数
    private String banquet_num;

    /**
     * It is kept as text and shown only in the 00130 layout, at key 7 under 宴请次数.
     */
    public String getBanquet_num() {
        return banquet_num;
    }

    public void setBanquet_num(String banquet_num) {
        this.banquet_num = banquet_num;
    }
	

	/**
	 * 获取基础信息的标题数组
	 */
	public String[] getBaseInfoTitles() {
	      // Exactly one branch below fills this array. Its length must equal the number of keys
	      // that the matching branch of getBaseInfoMap puts, because the value at map key i
	      // belongs with title i.
	      String[] baseInfoTitles;
        // The outer test groups the eight segment numbers that share the expanded layouts; 00130
        // and every value not listed fall to the later branches.
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00103") ||
                Utils.getSeg_no().equals("00101") || Utils.getSeg_no().equals("00131")||
                Utils.getSeg_no().equals("00106")|| Utils.getSeg_no().equals("00115")||
                Utils.getSeg_no().equals("00125")|| Utils.getSeg_no().equals("00120")){
            // Within the group, 00100, 00103 and 00101 share one layout. The other five are split
            // below, and 00125 and 00120 reach the final else.
            if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00103")||
                    Utils.getSeg_no().equals("00101")) {

                // This layout has 14 titles, indices 0 to 13. Putting 同行人员 at index 6 pushes 出差事由
                // and every row after it one place later than in the 00131 layout.
                baseInfoTitles = new String[]{"出差地点", "预计开始时间","预计结束时间",
                        "出差类别","用车类型", "交通方式", "同行人员",
                        "出差事由", "相关方名称", "创建人",
                        "创建时间", "上一级审批人", "上一级审批时间",
                        "当前状态"};
			} else if (Utils.getSeg_no().equals("00131")){
                // This layout has 13 titles: the 00100 layout without 同行人员, so 出差事由 sits at index
                // 6.
                baseInfoTitles = new String[]{"出差地点","预计开始时间","预计结束时间",
                        "出差类别","用车类型","交通方式",
                        "出差事由","相关方名称","创建人",
                        "创建时间","上一级审批人","上一级审批时间",
                        "当前状态"};
            } else if (Utils.getSeg_no().equals("00106")){
                // This layout has 21 titles, indices 0 to 20. Eight outbound and return flight
                // rows at 6 to 13 follow 交通方式, and there is no 同行人员 row.
                baseInfoTitles = new String[]{"出差地点","预计开始时间","预计结束时间",
                        "出差类别","用车类型", "交通方式", "去程航班号",
                        "去程时间", "去程起始地", "去程终点地", "回程航班号",
                        "回程时间", "回程起始地", "回程终点地","出差事由", "相关方名称",
                        "创建人", "创建时间", "上一级审批人", "上一级审批时间","当前状态"};
            }else if (Utils.getSeg_no().equals("00115")){
                // This layout has 22 titles: the 00106 layout with 同行人员 inserted at index 6, which
                // pushes the flight rows to 7 to 14.
                baseInfoTitles = new String[]{"出差地点","预计开始时间","预计结束时间",
                        "出差类别","用车类型","交通方式","同行人员",
                        "去程航班号","去程时间","去程起始地","去程终点地",
                        "回程航班号","回程时间","回程起始地","回程终点地",
                        "出差事由", "相关方名称", "创建人", "创建时间",
                        "上一级审批人", "上一级审批时间","当前状态"};
            } else {
                // 00125、00120
                baseInfoTitles = new String[]{"出差地点", "预计开始时间","预计结束时间",
                        "出差类别","用车类型", "是否委托公司订房", "是否单人住宿", "同行人员", "交通方式",
                        "去程航班号", "去程时间", "去程起始地", "去程终点地", "回程航班号",
                        "回程时间", "回程起始地", "回程终点地", "出差事由", "备注", "相关方名称", "创建人", "创建时间",
                        "上一级审批人", "上一级审批时间", "当前状态"};
            }
        } else if (Utils.getSeg_no().equals("00130")){
            // The 00130 layout has 15 titles; 是否接受宴请 and 宴请次数 at indices 6 and 7 are filled from
            // if_accept_banquet and banquet_num.
            baseInfoTitles = new String[]{"出差地点","预计开始时间","预计结束时间",
                    "出差类别","用车类型","交通方式","是否接受宴请","宴请次数",
                    "出差事由","相关方名称","创建人","创建时间",
                    "上一级审批人","上一级审批时间","当前状态"};
        } else {
            // This is the fallback for any other segment number: 12 titles with no transport,
            // companion or flight rows, so 出差事由 moves up to index 5.
            baseInfoTitles = new String[]{"出差地点", "预计开始时间","预计结束时间",
                    "出差类别", "用车类型", "出差事由", "相关方名称","创建人",
                    "创建时间", "上一级审批人", "上一级审批时间",
                    "当前状态"};
        }
      // A new array is built on every call, so no array is shared between calls.
      return  baseInfoTitles;
	}

	/**
	 * 获取基础信息的内容数组
	 */

	public Map<Integer,String> getBaseInfoMap(){
	    // The map is keyed by row index and HashMap keeps no order, so read values by index 0 to
	    // n-1 rather than by iterating.
	    Map<Integer,String> baseInfoMap = new HashMap<Integer,String>();

        // This uses the same grouping as getBaseInfoTitles. Both conditions must list the same
        // segment numbers, or titles and values fall out of step.
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00103") ||
                Utils.getSeg_no().equals("00101") || Utils.getSeg_no().equals("00131")||
                Utils.getSeg_no().equals("00106")|| Utils.getSeg_no().equals("00115")||
                Utils.getSeg_no().equals("00125")|| Utils.getSeg_no().equals("00120")){

                // Rows 0 to 4 are common to the whole group, so they are put once here, before the
                // inner branches add rows from 5 on.
                baseInfoMap.put(0,trip_place);
                // Two fields are joined by one space; for example, start_time A with
                // start_date_time B gives "A B".
                baseInfoMap.put(1,start_time + " " + start_date_time);
                baseInfoMap.put(2,end_time + " " +end_date_time);
                baseInfoMap.put(3,trip_type_name);
                // TextUtils.isEmpty is true for both null and the empty string, so either case
                // shows 无需用车 instead of a blank vehicle type.
                if (TextUtils.isEmpty(vehicle_type)){
                    baseInfoMap.put(4,"无需用车");
                } else {
                    baseInfoMap.put(4,vehicle_type);
                }

            // These inner tests repeat the layout choice of getBaseInfoTitles, and each key put
            // below must match the position of its title there.
            if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00103")||
                    Utils.getSeg_no().equals("00101")) {

                // Display names are shown rather than codes: mode_of_transportation_name and
                // caravan_personnel_name, not the id fields.
                baseInfoMap.put(5,mode_of_transportation_name);
                baseInfoMap.put(6,caravan_personnel_name);
                baseInfoMap.put(7,trip_reason);
                baseInfoMap.put(8,cust_name);
                baseInfoMap.put(9,create_person_name);
                baseInfoMap.put(10,create_date);
                baseInfoMap.put(11,apply_name);
                baseInfoMap.put(12,apply_date);
                baseInfoMap.put(13,tirp_status_name);
            } else if (Utils.getSeg_no().equals("00131")){

                // This layout has no companion row, so trip_reason takes index 6 and each later
                // value is one lower than in the 00100 block.
                baseInfoMap.put(5,mode_of_transportation_name);
                baseInfoMap.put(6,trip_reason);
                baseInfoMap.put(7,cust_name);
                baseInfoMap.put(8,create_person_name);
                baseInfoMap.put(9,create_date);
                baseInfoMap.put(10,apply_name);
                baseInfoMap.put(11,apply_date);
                baseInfoMap.put(12,tirp_status_name);
            } else if (Utils.getSeg_no().equals("00106")){

                // Indices 6 to 13 carry the outbound and then the return leg, each in the title
                // order: flight number, time, start, destination.
                baseInfoMap.put(5,mode_of_transportation_name);
                baseInfoMap.put(6,journey_flight_number);
                // The outbound date and clock are combined into one cell, as in rows 1 and 2;
                // journey_time X and journey_clock Y become "X Y".
                baseInfoMap.put(7,journey_time + " " + journey_clock);
                baseInfoMap.put(8,journey_starting_place);
                baseInfoMap.put(9,journey_terminal_ground);
                baseInfoMap.put(10,returntrip_flight_number);
                baseInfoMap.put(11,returntrip_time + " " + returntrip_clock);
                baseInfoMap.put(12,returntrip_starting_place);
                baseInfoMap.put(13,returntrip_terminal_ground);
                baseInfoMap.put(14,trip_reason);
                baseInfoMap.put(15,cust_name);
                baseInfoMap.put(16,create_person_name);
                baseInfoMap.put(17,create_date);
                baseInfoMap.put(18,apply_name);
                baseInfoMap.put(19,apply_date);
                baseInfoMap.put(20,tirp_status_name);
            }else if (Utils.getSeg_no().equals("00115")){
                // This matches the 00106 block with caravan_personnel_name added at index 6, so
                // every later index is one higher.
                baseInfoMap.put(5,mode_of_transportation_name);
                baseInfoMap.put(6,caravan_personnel_name);
                baseInfoMap.put(7,journey_flight_number);
                baseInfoMap.put(8,journey_time + " " + journey_clock);
                baseInfoMap.put(9,journey_starting_place);
                baseInfoMap.put(10,journey_terminal_ground);
                baseInfoMap.put(11,returntrip_flight_number);
                baseInfoMap.put(12,returntrip_time + " " + returntrip_clock);
                baseInfoMap.put(13,returntrip_starting_place);
                baseInfoMap.put(14,returntrip_terminal_ground);
                baseInfoMap.put(15,trip_reason);
                baseInfoMap.put(16,cust_name);
                baseInfoMap.put(17,create_person_name);
                baseInfoMap.put(18,create_date);
                baseInfoMap.put(19,apply_name);
                baseInfoMap.put(20,apply_date);
                baseInfoMap.put(21,tirp_status_name);
            } else if (Utils.getSeg_no().equals("00125") || Utils.getSeg_no().equals("00120")) {
                // The two description fields if_entrust_dsc and if_singleperson_dsc are put
                // unchanged at 5 and 6, ahead of companions and transport, matching their titles.
                baseInfoMap.put(5,if_entrust_dsc);
                baseInfoMap.put(6,if_singleperson_dsc);
                baseInfoMap.put(7,caravan_personnel_name);
                baseInfoMap.put(8,mode_of_transportation_name);
                baseInfoMap.put(9,journey_flight_number);
                baseInfoMap.put(10,journey_time + " " + journey_clock);
                baseInfoMap.put(11,journey_starting_place);
                baseInfoMap.put(12,journey_terminal_ground);
                baseInfoMap.put(13,returntrip_flight_number);
                baseInfoMap.put(14,returntrip_time + " " + returntrip_clock);
                baseInfoMap.put(15,returntrip_starting_place);
                baseInfoMap.put(16,returntrip_terminal_ground);
                baseInfoMap.put(17,trip_reason);
                // remark appears only in this layout, between trip_reason and cust_name.
                baseInfoMap.put(18,remark);
                baseInfoMap.put(19,cust_name);
                baseInfoMap.put(20,create_person_name);
                baseInfoMap.put(21,create_date);
                baseInfoMap.put(22,apply_name);
                baseInfoMap.put(23,apply_date);
                baseInfoMap.put(24,tirp_status_name);
            }
        } else if (Utils.getSeg_no().equals("00130")){

                // 00130 is outside the group, so it repeats rows 0 to 4 itself instead of sharing
                // the common block above.
                baseInfoMap.put(0,trip_place);
                baseInfoMap.put(1,start_time + " " + start_date_time);
                baseInfoMap.put(2,end_time + " " +end_date_time);
                baseInfoMap.put(3,trip_type_name);
                // This is the same empty check as in the grouped branch: null or the empty string
                // shows 无需用车.
                if (TextUtils.isEmpty(vehicle_type)){
                    baseInfoMap.put(4,"无需用车");
                } else {
                    baseInfoMap.put(4,vehicle_type);
                }
                // if_accept_banquet and banquet_num are shown as stored strings; this method
                // neither parses nor formats the count.
                baseInfoMap.put(5,mode_of_transportation_name);
                baseInfoMap.put(6,if_accept_banquet);
                baseInfoMap.put(7,banquet_num);
                baseInfoMap.put(8,trip_reason);
                baseInfoMap.put(9,cust_name);
                baseInfoMap.put(10,create_person_name);
                baseInfoMap.put(11,create_date);
                baseInfoMap.put(12,apply_name);
                baseInfoMap.put(13,apply_date);
                baseInfoMap.put(14,tirp_status_name);
        } else {
            // These are the fallback values for any unlisted segment number, matching the 12
            // fallback titles; key 5 is trip_reason because there is no transport row.
            baseInfoMap.put(0, trip_place);
            baseInfoMap.put(1, start_time + " " + start_date_time);
            baseInfoMap.put(2, end_time + " " + end_date_time);
            baseInfoMap.put(3, trip_type_name);
            if (TextUtils.isEmpty(vehicle_type)){
                baseInfoMap.put(4, "无需用车");
            } else {
                baseInfoMap.put(4, vehicle_type);
            }
            baseInfoMap.put(5, trip_reason);
            baseInfoMap.put(6, cust_name);
            baseInfoMap.put(7, create_person_name);
            baseInfoMap.put(8, create_date);
            baseInfoMap.put(9, apply_name);
            baseInfoMap.put(10, apply_date);
            baseInfoMap.put(11, tirp_status_name);
        }
        // Every path fills consecutive keys from 0, so size() equals the length of the matching
        // title array.
        return baseInfoMap;
	}

	/**
	 * 获取详细信息的标题数组
	 */
	public String[] getDetailInfoTitles() {
		return new String[0];
	}
	
	/**
	 * 获取详细信息的内容数组
	 */
	public Map<Integer,String> getDetailInfoMap() {
		return null;
	}



}
