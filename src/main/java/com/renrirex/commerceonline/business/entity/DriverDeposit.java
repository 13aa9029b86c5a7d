/*
 * Holds one driver-registration document as strings: driver identity, contact details, the
 * carrier, creation data and workflow state. getBaseInfoTitles and getBaseInfoMap form a pair of
 * fourteen entries, and each map key is the index of its title. A field added to one must
 * therefore be added at the same position in the other. Organisation codes, the driver and carrier
 * IDs, modification data, status and the workflow fields are kept and reachable through accessors
 * but are not part of the displayed summary. The document has no detail section, and its detail
 * map is null.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @类名称: DriverDeposit.java
 * 
 * @类描述:司机注册业务单据
 */
public class DriverDeposit extends BusinessBaseInfo  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String seg_no; // 机构编号	
	private String seg_name; // 机构名称	
	/**
	 * An ID and a display name are both kept for the driver and for the carrier; only the names,
	 * driver_name and tprovider_id_desc, appear in the summary map.
	 */
	private String driver_id; // 司机ID	
	private String driver_name; // 司机姓名	
	private String tprovider_id; // 承运商ID	
	private String tprovider_id_desc; // 承运商名称
	private String id_card; // 身份证号
	private String driver_license; // 驾照编号
	private String mobile_phone; // 手机
	private String telephone; // 固定电话
	private String email;  //电子邮箱
	/**
	 * The modification person and date are stored but never put in the summary map, so showing
	 * them needs a new title and a new key.
	 */
	private String modi_person; //更新人
	private String modi_date; // 更新时间	
	private String usual_addr; // 常驻地址
	private String remark; // 备注
	private String status;
	private String create_person;
	private String create_person_name; // 创建人姓名
	private String create_date; // 创建日期
	private String dept_name; // 部门名称
	private String data_source; // 数据来源
	private String post; // 职位

	/**
	 * These workflow fields and can_operate are plain strings with no logic in this class;
	 * whatever code sets them decides their values.
	 */
	private String next_status;//下一个节点名称
	private String next_status_name;//下一个节点编码
	private String future_status; // 附属流程状态 	
	private String refuse_status; // 退回节点名称
	private String can_operate; 
		
	/**
	 * This static accessor for the serialization constant can be called without an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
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
	public String getDriver_id() {
		return driver_id;
	}
	public void setDriver_id(String driver_id) {
		this.driver_id = driver_id;
	}
	public String getDriver_name() {
		return driver_name;
	}
	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}
	public String getTprovider_id() {
		return tprovider_id;
	}
	public void setTprovider_id(String tprovider_id) {
		this.tprovider_id = tprovider_id;
	}
	public String getTprovider_id_desc() {
		return tprovider_id_desc;
	}
	public void setTprovider_id_desc(String tprovider_id_desc) {
		this.tprovider_id_desc = tprovider_id_desc;
	}
	public String getId_card() {
		return id_card;
	}
	public void setId_card(String id_card) {
		this.id_card = id_card;
	}
	public String getDriver_license() {
		return driver_license;
	}
	public void setDriver_license(String driver_license) {
		this.driver_license = driver_license;
	}
	public String getMobile_phone() {
		return mobile_phone;
	}
	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getModi_person() {
		return modi_person;
	}
	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}
	public String getModi_date() {
		return modi_date;
	}
	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}
	public String getUsual_addr() {
		return usual_addr;
	}
	public void setUsual_addr(String usual_addr) {
		this.usual_addr = usual_addr;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCreate_person() {
		return create_person;
	}
	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}
	public String getCreate_person_name() {
		return create_person_name;
	}
	public void setCreate_person_name(String create_person_name) {
		this.create_person_name = create_person_name;
	}
	public String getCreate_date() {
		return create_date;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getData_source() {
		return data_source;
	}
	public void setData_source(String data_source) {
		this.data_source = data_source;
	}
	
	public String getPost() {
		return post;
	}
	public void setPost(String post) {
		this.post = post;
	}
	public String getNext_status() {
		return next_status;
	}
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	} 
	public String getNext_status_name() {
		return next_status_name;
	}
	public void setNext_status_name(String next_status_name) {
		this.next_status_name = next_status_name;
	}
	public String getFuture_status() {
		return future_status;
	}
	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	public String getRefuse_status() {
		return refuse_status;
	}
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}
	public String getCan_operate() {
		return can_operate;
	}
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}
	@Override
	public String[] getBaseInfoTitles() {
		// There are fourteen titles at indexes 0 to 13; index 3 keeps a leading space, so that
		// label is shown with it.
		return new String[]{"驾驶员姓名","所属承运商名称","身份证号"," 驾照编号",
				"手机","固定电话","电子邮箱","常驻地址","创建人姓名",
				"创建日期", "部门名称","数据来源","职位", "备注"};
	}
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// The map is built fresh on each call from the current fields; a field that was never set
		// appears as a null value under its key rather than being left out.
		Map<Integer,String>map=new HashMap<Integer,String>();
		// Keys 0 to 7 carry identity and contact data in title order; for example, key 2 holds the
		// ID-card number under the third title.
		map.put(0, driver_name);
		map.put(1, tprovider_id_desc);
		map.put(2, id_card);
		map.put(3, driver_license);
		map.put(4, mobile_phone);
		map.put(5, telephone);
		map.put(6, email);
		map.put(7, usual_addr);
		// Keys 8 to 13 carry creation and background data; remark comes last at key 13, matching
		// the last title.
		map.put(8, create_person_name);
		map.put(9, create_date);
		map.put(10, dept_name);
		map.put(11, data_source);
		map.put(12, post);
		map.put(13, remark);
		
		return map;
	}
	@Override
	public String[] getDetailInfoTitles() {
		return new String[]{};
	}
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Returns null rather than an empty map, so a caller must check for null before reading
		// detail values.
		return null;
	}
	
}
