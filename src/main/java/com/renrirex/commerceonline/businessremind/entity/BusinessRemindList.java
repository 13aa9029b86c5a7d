/*
 * Extends BaseRemindList with message, visit-report, author and audit fields read from the remind
 * services. getHasDetailList derives from the inherited remindType whether an entry opens a detail
 * list, and ignores whatever was stored with the setter.
 */
package com.renrirex.commerceonline.businessremind.entity;

public class BusinessRemindList extends BaseRemindList{

	//消息单据id
	private String mess_bill_id; 
	//用户id
	private String user_id; 
	//消息创建时间
	private String mess_create_date; 
	
	
	private String content;//内容
	/**
	 * date and type are separate from the inherited remindDate and remindType; getHasDetailList
	 * reads the inherited remindType, not this field.
	 */
	private String date;
	private String type;
	//走访日期
	private String visit_date; 
	//走访主题
	private String visit_title; 
	//走访人
	private String user_name_zf; 
	//消息来源
	private String message_writer; 
	//消息创建人名称
	private String message_writer_name; 
	//审核标志
	private String sh_flag; 
	/**
	 * Separate from the inherited segno field; the two are not linked.
	 */
	private String seg_no; 
	//有无详情列表
	private String hasDetailList="0"; 
	private String yd_status; 
	
	public String getYd_status() {
		return yd_status;
	}
	public void setYd_status(String yd_status) {
		this.yd_status = yd_status;
	}
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getVisit_date() {
		return visit_date;
	}
	public void setVisit_date(String visit_date) {
		this.visit_date = visit_date;
	}
	public String getVisit_title() {
		return visit_title;
	}
	public void setVisit_title(String visit_title) {
		this.visit_title = visit_title;
	}
	public String getUser_name_zf() {
		return user_name_zf;
	}
	public void setUser_name_zf(String user_name_zf) {
		this.user_name_zf = user_name_zf;
	}
	public String getMessage_writer() {
		return message_writer;
	}
	public void setMessage_writer(String message_writer) {
		this.message_writer = message_writer;
	}
	public String getMessage_writer_name() {
		return message_writer_name;
	}
	public void setMessage_writer_name(String message_writer_name) {
		this.message_writer_name = message_writer_name;
	}
	public String getSh_flag() {
		return sh_flag;
	}
	public void setSh_flag(String sh_flag) {
		this.sh_flag = sh_flag;
	}
	/**
	 * Returns "1" for ten codes: 40, 50, 70, 01, 02, 03, 04, 05, 12 and 14. Every other code, such
	 * as 10, 13 or 06, gives "0". For example, "05" gives "1" and "13" gives "0". The first test
	 * calls equals on getRemindType(), so a null type throws a NullPointerException, while the
	 * later tests call equals on the constants.
	 */
	public String getHasDetailList() {
		if(getRemindType().equals(BaseRemindList.YQJHXXTX)
				||ZFXXTX.equals(getRemindType())
				||JSXXTX.equals(getRemindType())
				||CJQKTX.equals(getRemindType())
				||HWCTXXTS45.equals(getRemindType())
				||CQKCXXTS.equals(getRemindType())
				||RBJSD.equals(getRemindType())
				||ZFBGTS.equals(getRemindType())
				 ||CJQKTXDB.equals(getRemindType())
				 ||FXKCTX.equals(getRemindType())){
			hasDetailList="1";
		}else{
			hasDetailList="0";
		}
		return hasDetailList;
	}
	/**
	 * The stored value is overwritten the next time getHasDetailList runs, so this setter has no
	 * lasting effect on what the getter returns.
	 */
	public void setHasDetailList(String hasDetailList) {
		this.hasDetailList = hasDetailList;
	}
	public String getMess_bill_id() {
		return mess_bill_id;
	}
	public void setMess_bill_id(String mess_bill_id) {
		this.mess_bill_id = mess_bill_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getMess_create_date() {
		return mess_create_date;
	}
	public void setMess_create_date(String mess_create_date) {
		this.mess_create_date = mess_create_date;
	}
	
}
