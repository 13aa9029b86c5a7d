package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务单据
 * */
public class Event extends BusinessBaseInfo {
	/**
	 * Event application document; display uses the *_desc text fields, while the code fields
	 * event_type, event_rate, public_tag and event_status are not shown.
	 */
	private static final long serialVersionUID = 165L;
	
    /**
     * seg_no, apply_id, dept_name and next_status are stored but never shown through the base-info
     * map.
     */
    private String seg_no;//机构编号
    private String apply_id;//申请单号	
    private String event_context;//事件内容	
    private String event_name;//事件名称	
    private String event_status;//单据状态	
    private String event_status_desc; //单据状态
    private String event_type;//事件类型
    private String event_type_desc;   //事件类型
    private String apply_date;//申请日期
    private String apply_user_dept;//申请人所属部门
    private String apply_user_id;//申请人ID
    private String apply_user_name;
    private String event_rate;//事件等级
    private String event_rate_desc;
    private String public_tag;//公开标记
    private String public_tag_desc;
    private String wish_date;//期待完成日期
    private String responsible_user_id;//责任人
    private String responsible_user_name;
    private String dept_name;//部门
    private String next_status;
    
	
	
	/**
	 * Nine titles; the title at index i labels key i of getBaseInfoMap, so both must change
	 * together. Held per instance and never reassigned here, so every Event shows the same labels.
	 */
	private String[] baseInfoTitles = new String[] {"事件名称", "事件内容","事件类型","事件等级",
			"公开标记", "期待完成日期", "责任人", "申请日期", "申请人" };

	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// Values come through the getters, so a subclass overriding a getter changes what is
		// shown.
		Map<Integer,String> detailMap=new HashMap<Integer,String>();
		detailMap.put(0, getEvent_name());
		detailMap.put(1, getEvent_context());
		// Descriptive text is shown for type, rate and public tag instead of their codes.
		detailMap.put(2,getEvent_type_desc());
		detailMap.put(3, getEvent_rate_desc());
		detailMap.put(4, getPublic_tag_desc());
		detailMap.put(5, getWish_date());
		// Responsible person by name; responsible_user_id is not shown.
		detailMap.put(6, getResponsible_user_name());
		detailMap.put(7, getApply_date());
		// Applicant name; apply_user_id and apply_user_dept are not included.
		detailMap.put(8, getApply_user_name());
		return detailMap;
	}
	
	@Override
	public String[] getDetailInfoTitles() {
		// No detail section: empty titles here, and getDetailInfoMap returns null, which callers
		// must check.
		return new String[]{};
	}
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

	/**
	 * @return 返回 serialVersionUID
	 */
	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}
	/**
	 * @return 返回 apply_user_id
	 */
	public String getApply_user_id()
	{
		return apply_user_id;
	}
	/**
	 * @param apply_user_id
	 *            要设置的 apply_user_id
	 */
	public void setApply_user_id(String apply_user_id)
	{
		this.apply_user_id = apply_user_id;
	}
	/**
	 * @return 返回 apply_user_name
	 */
	public String getApply_user_name()
	{
		return apply_user_name;
	}
	/**
	 * @param apply_user_name
	 *            要设置的 apply_user_name
	 */
	public void setApply_user_name(String apply_user_name)
	{
		this.apply_user_name = apply_user_name;
	}
	/**
	 * @return 返回 apply_user_dept
	 */
	public String getApply_user_dept()
	{
		return apply_user_dept;
	}
	/**
	 * @param apply_user_dept
	 *            要设置的 apply_user_dept
	 */
	public void setApply_user_dept(String apply_user_dept)
	{
		this.apply_user_dept = apply_user_dept;
	}
	/**
	 * @return 返回 dept_name
	 */
	public String getDept_name()
	{
		return dept_name;
	}
	/**
	 * @param dept_name
	 *            要设置的 dept_name
	 */
	public void setDept_name(String dept_name)
	{
		this.dept_name = dept_name;
	}
	
	/**
	 * @return 返回 apply_date
	 */
	public String getApply_date()
	{
		return apply_date;
	}
	/**
	 * @param apply_date
	 *            要设置的 apply_date
	 */
	public void setApply_date(String apply_date)
	{
		this.apply_date = apply_date;
	}
	
	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	/**
	 * @return 返回 event_status
	 */
	public String getEvent_status()
	{
		return event_status;
	}
	/**
	 * @param event_status
	 *            要设置的 event_status
	 */
	public void setEvent_status(String event_status)
	{
		this.event_status = event_status;
	}
	/**
	 * @return 返回 event_status_desc
	 */
	public String getEvent_status_desc()
	{
		return event_status_desc;
	}
	/**
	 * @param event_status_desc
	 *            要设置的 event_status_desc
	 */
	public void setEvent_status_desc(String event_status_desc)
	{
		this.event_status_desc = event_status_desc;
	}
	
	/**
	 * @return 返回 event_name
	 */
	public String getEvent_name()
	{
		return event_name;
	}
	/**
	 * @param event_name
	 *            要设置的 event_name
	 */
	public void setEvent_name(String event_name)
	{
		this.event_name = event_name;
	}
	/**
	 * @return 返回 event_context
	 */
	public String getEvent_context()
	{
		return event_context;
	}
	/**
	 * @param event_context
	 *            要设置的 event_context
	 */
	public void setEvent_context(String event_context)
	{
		this.event_context = event_context;
	}
	/**
	 * @return 返回 event_type
	 */
	public String getEvent_type()
	{
		return event_type;
	}
	/**
	 * @param event_type
	 *            要设置的 event_type
	 */
	public void setEvent_type(String event_type)
	{
		this.event_type = event_type;
	}
	/**
	 * @return 返回 event_type_desc
	 */
	public String getEvent_type_desc()
	{
		return event_type_desc;
	}
	/**
	 * @param event_type_desc
	 *            要设置的 event_type_desc
	 */
	public void setEvent_type_desc(String event_type_desc)
	{
		this.event_type_desc = event_type_desc;
	}
	/**
	 * @return 返回 event_rate
	 */
	public String getEvent_rate()
	{
		return event_rate;
	}
	/**
	 * @param event_rate
	 *            要设置的 event_rate
	 */
	public void setEvent_rate(String event_rate)
	{
		this.event_rate = event_rate;
	}
	/**
	 * @return 返回 event_rate_desc
	 */
	public String getEvent_rate_desc()
	{
		return event_rate_desc;
	}
	/**
	 * @param event_rate_desc
	 *            要设置的 event_rate_desc
	 */
	public void setEvent_rate_desc(String event_rate_desc)
	{
		this.event_rate_desc = event_rate_desc;
	}
	/**
	 * @return 返回 public_tag
	 */
	public String getPublic_tag()
	{
		return public_tag;
	}
	/**
	 * @param public_tag
	 *            要设置的 public_tag
	 */
	public void setPublic_tag(String public_tag)
	{
		this.public_tag = public_tag;
	}
	/**
	 * @return 返回 public_tag_desc
	 */
	public String getPublic_tag_desc()
	{
		return public_tag_desc;
	}
	/**
	 * @param public_tag_desc
	 *            要设置的 public_tag_desc
	 */
	public void setPublic_tag_desc(String public_tag_desc)
	{
		this.public_tag_desc = public_tag_desc;
	}
	/**
	 * @return 返回 wish_date
	 */
	public String getWish_date()
	{
		return wish_date;
	}
	/**
	 * @param wish_date
	 *            要设置的 wish_date
	 */
	public void setWish_date(String wish_date)
	{
		this.wish_date = wish_date;
	}
	/**
	 * @return 返回 responsible_user_id
	 */
	public String getResponsible_user_id()
	{
		return responsible_user_id;
	}
	/**
	 * @param responsible_user_id
	 *            要设置的 responsible_user_id
	 */
	public void setResponsible_user_id(String responsible_user_id)
	{
		this.responsible_user_id = responsible_user_id;
	}
	/**
	 * @return 返回 responsible_user_name
	 */
	public String getResponsible_user_name()
	{
		return responsible_user_name;
	}
	/**
	 * @param responsible_user_name
	 *            要设置的 responsible_user_name
	 */
	public void setResponsible_user_name(String responsible_user_name)
	{
		this.responsible_user_name = responsible_user_name;
	}
	/**
	 * @return 返回 seg_no
	 */
	public String getSeg_no()
	{
		return seg_no;
	}
	/**
	 * @param seg_no
	 *            要设置的 seg_no
	 */
	public void setSeg_no(String seg_no)
	{
		this.seg_no = seg_no;
	}
	/**
	 * @return 返回 next_status
	 */
	public String getNext_status()
	{
		return next_status;
	}
	/**
	 * @param next_status
	 *            要设置的 next_status
	 */
	public void setNext_status(String next_status)
	{
		this.next_status = next_status;
	}
	
}
