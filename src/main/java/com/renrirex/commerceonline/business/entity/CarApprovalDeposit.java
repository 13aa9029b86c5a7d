/*
 * Holds one vehicle-use application as string fields and turns it into a list of titles plus an
 * index-keyed value map for display. getBaseInfoTitles and getBaseInfoMap must be read together:
 * the value stored under key i belongs under title i. Both methods pick one of three layouts from
 * the current Utils.getSeg_no() value: "00143", "00120" or any other value. The detail-section
 * methods return no titles and a null map, so the record shows only a base section.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.com.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//用车申请
public class CarApprovalDeposit extends BusinessBaseInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String apply_id;
	private String apply_status;
	private String apply_status_name;
	private String can_operate;
	private String car_id;
	private String car_type;
	private String create_date;
	private String dept_no;
	private String future_status;
	private String next_status;
	/**
	 * Treated as a flag. Only the exact string "1" is shown as 是, while null, empty or any other
	 * value is shown as 否.
	 */
	private String overnight;
	private String position;
	private String predict_back_time;
	private String provincial;
	private String reason;
	private String refuse_status;
	private String seg_name;
    /**
     * Not used to choose the display layout. The two layout methods read Utils.getSeg_no()
     * instead, so this object's own seg_no can differ from the layout it is shown in.
     */
    private String seg_no;
	private String submit_person;
	private String up_approval_date;
	private String up_user_id;
	private String up_user_name;
	private String use_car_person;
	private String use_car_time;
	private String use_mileage;
	private String user_id;
	private String use_car_person_name;
	/**
	 * Shown in the plate column: key 8 in the "00143" layout and key 7 in the default layout. It
	 * is never shown in the "00120" layout.
	 */
	private String car_num;
	private String starting_place;
	private String destination;
	/**
	 * Put under key 4 in every layout, next to the title at index 4 of each title array.
	 */
	private String car_number;
	private String reception_object;
	private String drive_name;
	private String drive;
	private String oil_card_flag;
	
	
	
	public String getApply_id() {
		return apply_id;
	}
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}
	public String getApply_status() {
		return apply_status;
	}
	public void setApply_status(String apply_status) {
		this.apply_status = apply_status;
	}
	public String getApply_status_name() {
		return apply_status_name;
	}
	public void setApply_status_name(String apply_status_name) {
		this.apply_status_name = apply_status_name;
	}
	public String getCan_operate() {
		return can_operate;
	}
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}
	public String getCar_id() {
		return car_id;
	}
	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}
	public String getCar_type() {
		return car_type;
	}
	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}
	public String getCreate_date() {
		return create_date;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public String getDept_no() {
		return dept_no;
	}
	public void setDept_no(String dept_no) {
		this.dept_no = dept_no;
	}
	public String getFuture_status() {
		return future_status;
	}
	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	public String getNext_status() {
		return next_status;
	}
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}
	public String getOvernight() {
		return overnight;
	}
	public void setOvernight(String overnight) {
		this.overnight = overnight;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getPredict_back_time() {
		return predict_back_time;
	}
	public void setPredict_back_time(String predict_back_time) {
		this.predict_back_time = predict_back_time;
	}
	public String getProvincial() {
		return provincial;
	}
	public void setProvincial(String provincial) {
		this.provincial = provincial;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getRefuse_status() {
		return refuse_status;
	}
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}
	public String getSeg_name() {
		return seg_name;
	}
	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getSubmit_person() {
		return submit_person;
	}
	public void setSubmit_person(String submit_person) {
		this.submit_person = submit_person;
	}
	public String getUp_approval_date() {
		return up_approval_date;
	}
	public void setUp_approval_date(String up_approval_date) {
		this.up_approval_date = up_approval_date;
	}
	public String getUp_user_id() {
		return up_user_id;
	}
	public void setUp_user_id(String up_user_id) {
		this.up_user_id = up_user_id;
	}
	public String getUp_user_name() {
		return up_user_name;
	}
	public void setUp_user_name(String up_user_name) {
		this.up_user_name = up_user_name;
	}
	public String getUse_car_person() {
		return use_car_person;
	}
	public void setUse_car_person(String use_car_person) {
		this.use_car_person = use_car_person;
	}
	public String getUse_car_time() {
		return use_car_time;
	}
	public void setUse_car_time(String use_car_time) {
		this.use_car_time = use_car_time;
	}
	public String getUse_mileage() {
		return use_mileage;
	}
	public void setUse_mileage(String use_mileage) {
		this.use_mileage = use_mileage;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUse_car_person_name() {
		return use_car_person_name;
	}
	public void setUse_car_person_name(String use_car_person_name) {
		this.use_car_person_name = use_car_person_name;
	}
	public String getCar_num() {
		return car_num;
	}
	public void setCar_num(String car_num) {
		this.car_num = car_num;
	}
	public String getStarting_place() {
		return starting_place;
	}
	public void setStarting_place(String starting_place) {
		this.starting_place = starting_place;
	}
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getCar_number() {
		return car_number;
	}
	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}
	public String getReception_object() {
		return reception_object;
	}
	public void setReception_object(String reception_object) {
		this.reception_object = reception_object;
	}
	public String getDrive_name() {
		return drive_name;
	}
	public void setDrive_name(String drive_name) {
		this.drive_name = drive_name;
	}
	public String getDrive() {
		return drive;
	}
	public void setDrive(String drive) {
		this.drive = drive;
	}
	public String getOil_card_flag() {
		return oil_card_flag;
	}
	public void setOil_card_flag(String oil_card_flag) {
		this.oil_card_flag = oil_card_flag;
	}
	
	/**
	 * Picks one of three title arrays by the current Utils.getSeg_no(). "00143" gets 14 titles;
	 * "00120" gets 11 and drops the plate, model and mileage columns; any other value gets 13 and
	 * drops the driver column. A new array is built on each call, so a caller may change it
	 * without affecting later calls.
	 */
	public String[] getBaseInfoTitles(){
		if (Utils.getSeg_no().equals("00143")) {
			return new String[] { "请车时间", "预计还车时间","起始地","目的地" ,"用车人数","接待对象","驾驶人","车辆是否过夜","车牌","车辆型号","用车时公里数","上级审批人","上级审批时间","用车事由" };
		}else if (Utils.getSeg_no().equals("00120")) {
			return new String[] { "请车时间", "预计还车时间","起始地","目的地" ,"用车人数","接待对象","驾驶人","车辆是否过夜","上级审批人","上级审批时间","用车事由" };
		}else {
			return new String[] { "请车时间", "预计还车时间","起始地","目的地" ,"用车人数","接待对象","车辆是否过夜","车牌","车辆型号","用车时公里数","上级审批人","上级审批时间","用车事由" };
		}
		
	}
	
	/**
	 * Fills keys in the same order as getBaseInfoTitles for the same Utils.getSeg_no() value. The
	 * two stay aligned only if both are called while that value is unchanged. Keys 0 to 5 are
	 * shared by all layouts, and the last key is 13 for "00143", 10 for "00120" and 12 otherwise.
	 * A null field still gets its key, mapped to a null value.
	 */
	public Map<Integer, String> getBaseInfoMap(){
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, use_car_time);
		map.put(1, predict_back_time);
		map.put(2, starting_place);
		map.put(3, destination);
		map.put(4, car_number);
		map.put(5, reception_object);
		// Example: with "00143", drive_name goes to key 6 (驾驶人) and overnight "1" goes to key 7 as
		// 是. Reason ends at key 13, the 14th title.
		if (Utils.getSeg_no().equals("00143")) {
			map.put(6, drive_name);
			if("1".equals(overnight)){
				map.put(7, "是");
			}else{
				map.put(7, "否");
			}
			map.put(8, car_num);
			map.put(9, car_type);
			map.put(10, use_mileage);
			map.put(11, up_user_name);
			map.put(12, up_approval_date);
			map.put(13, reason);
		}else if (Utils.getSeg_no().equals("00120")) {
			map.put(6, drive_name);
			if("1".equals(overnight)){
				map.put(7, "是");
			}else{
				map.put(7, "否");
			}
			map.put(8, up_user_name);
			map.put(9, up_approval_date);
			map.put(10, reason);
		}else{
			if("1".equals(overnight)){
				map.put(6, "是");
			}else{
				map.put(6, "否");
			}
			map.put(7, car_num);
			map.put(8, car_type);
			map.put(9, use_mileage);
			map.put(10, up_user_name);
			map.put(11, up_approval_date);
			map.put(12, reason);
		}
		
		
		return map;
	}
	
	/**
	 * An empty array, so no detail rows are produced for this record.
	 */
	public String[] getDetailInfoTitles() {
		return new String[]{};
	}
	/**
	 * Returns null, not an empty map, so a caller reading detail values has to check for null
	 * first.
	 */
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
	
	
}
