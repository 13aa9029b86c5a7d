/*
 * Represents one purchase application moving through approval, with up to three attached files
 * kept as three parallel slot groups of display name, storage path and server file name.
 * getBaseInfoTitles and getBaseInfoMap give seven labels and values joined by position over keys 0
 * to 6, and the detail section is empty. getEnclosures turns the filled file slots into EnClosure
 * objects, held in a list that the object owns and reuses across calls.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchApplyDeposit extends BusinessBaseInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/*申请编号*/
	private String apply_id;
	
	/*分段编码*/
	private String seg_no;
	
	/*申请名称*/
	private String apply_name;
	
	/*申请类型*/
	private String apply_type;
	
	/*申请内容*/
	private String apply_content;
	
	/*交货月*/
	private String delivery_month;
	
	/*品种ID*/
	private String product_type_id;
	
	/*品种描述*/
	private String product_type_desc;
	
	/*最终用户*/
	private String final_user;
	
	/*提交人*/
	private String submit_person;
	
	/*提交日期*/
	private String submit_date;
	
	/*状态*/
	private String status;
	
	/*文件名称1*/
	private String file_name1;
	
	/*文件存放路径1*/
	private String file_path1;
	
	/*封装FTP服务器生成文件名称1*/
	private String ftp_file_name1;
	
	/*文件名称2*/
	private String file_name2;
	
	/*文件存放路径2*/
	private String file_path2;
	
	/*封装FTP服务器生成文件名称2*/
	private String ftp_file_name2;
	
	/*文件名称3*/
	private String file_name3;
	
	/*文件存放路径3*/
	private String file_path3;
	
	/*封装FTP服务器生成文件名称3*/
	private String ftp_file_name3;
	
	/** 下一个状态	 */
	private String next_stu;
	
	/*创建人*/
	private String create_person;
	
	/*创建日期*/
	private String create_date;
	
	/*修改人*/
	private String modi_person;
	
	/*修改日期*/
	private String modi_date;
	
	/*备注*/
	private String remark;
	
	/** 下下个状态*/
	private String future_status;
	
	/**
	 * 附件列表
	 */
	private List<EnClosure> enclosures = new ArrayList<EnClosure>();
	
	

	/**
	 * Segment code, held only and not among the base-info values.
	 */
	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getApply_name() {
		return apply_name;
	}

	public void setApply_name(String apply_name) {
		this.apply_name = apply_name;
	}

	public String getApply_type() {
		return apply_type;
	}

	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
	}

	public String getApply_content() {
		return apply_content;
	}

	public void setApply_content(String apply_content) {
		this.apply_content = apply_content;
	}

	public String getDelivery_month() {
		return delivery_month;
	}

	public void setDelivery_month(String delivery_month) {
		this.delivery_month = delivery_month;
	}

	public String getProduct_type_id() {
		return product_type_id;
	}

	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
	}

	public String getProduct_type_desc() {
		return product_type_desc;
	}

	public void setProduct_type_desc(String product_type_desc) {
		this.product_type_desc = product_type_desc;
	}

	public String getFinal_user() {
		return final_user;
	}

	public void setFinal_user(String final_user) {
		this.final_user = final_user;
	}

	public String getSubmit_person() {
		return submit_person;
	}

	public void setSubmit_person(String submit_person) {
		this.submit_person = submit_person;
	}

	public String getSubmit_date() {
		return submit_date;
	}

	public void setSubmit_date(String submit_date) {
		this.submit_date = submit_date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFile_name1() {
		return file_name1;
	}

	public void setFile_name1(String file_name1) {
		this.file_name1 = file_name1;
	}

	public String getFile_path1() {
		return file_path1;
	}

	public void setFile_path1(String file_path1) {
		this.file_path1 = file_path1;
	}

	/**
	 * Server-side name of the first file. getEnclosures appends it to file_path1 and takes the
	 * extension from it, so it must be non-null whenever file_name1 is set.
	 */
	public String getFtp_file_name1() {
		return ftp_file_name1;
	}

	public void setFtp_file_name1(String ftp_file_name1) {
		this.ftp_file_name1 = ftp_file_name1;
	}

	public String getFile_name2() {
		return file_name2;
	}

	public void setFile_name2(String file_name2) {
		this.file_name2 = file_name2;
	}

	public String getFile_path2() {
		return file_path2;
	}

	public void setFile_path2(String file_path2) {
		this.file_path2 = file_path2;
	}

	public String getFtp_file_name2() {
		return ftp_file_name2;
	}

	public void setFtp_file_name2(String ftp_file_name2) {
		this.ftp_file_name2 = ftp_file_name2;
	}

	public String getFile_name3() {
		return file_name3;
	}

	public void setFile_name3(String file_name3) {
		this.file_name3 = file_name3;
	}

	public String getFile_path3() {
		return file_path3;
	}

	public void setFile_path3(String file_path3) {
		this.file_path3 = file_path3;
	}

	public String getFtp_file_name3() {
		return ftp_file_name3;
	}

	public void setFtp_file_name3(String ftp_file_name3) {
		this.ftp_file_name3 = ftp_file_name3;
	}

	/**
	 * The next status is held as next_stu. This class does not override getNext_status, so that
	 * call does not read this field.
	 */
	public String getNext_stu() {
		return next_stu;
	}

	public void setNext_stu(String next_stu) {
		this.next_stu = next_stu;
	}

	public String getCreate_person() {
		return create_person;
	}

	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Held as a plain property with no override, like next_stu.
	 */
	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	@Override
	public String[] getBaseInfoTitles() {
		// Seven labels in map-key order. The applicant label at 4 shows create_person and the time
		// label at 5 shows create_date, not the submit fields.
		return new String[] { "申请类型", "交货月", "品种", "最终用户", "申请人", "申请时间", "申请内容" };
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A fresh map is built each call with keys 0 to 6, and null fields become null values.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, apply_type);
		map.put(1, delivery_month);
		map.put(2, product_type_desc);
		map.put(3, final_user);
		map.put(4, create_person);
		map.put(5, create_date);
		map.put(6, apply_content);
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// No detail labels for an application.
		return new String[0];
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Null detail map, paired with the empty title array above.
		return null;
	}
	
	/**
	 * 获取附件列表
	 */
	public List<EnClosure> getEnclosures() {
		// Clearing first makes each call rebuild the list from the three slots instead of
		// appending duplicates. The same list instance is returned every time, so a list kept from
		// an earlier call is emptied and refilled too.
		enclosures.clear();
		// A slot counts only when its display name is non-empty, and TextUtils.isEmpty treats null
		// and zero-length names alike. The first argument is the path joined to the server name,
		// e.g. "docs/" plus "a.b.pdf" gives "docs/a.b.pdf". The extension is everything after the
		// last dot: lastIndexOf gives 3, so substring(4) yields "pdf". With no dot, lastIndexOf
		// gives -1 and the whole name is used.
		if (!TextUtils.isEmpty(getFile_name1())) {
			enclosures.add(new EnClosure(getFile_path1()
					+ getFtp_file_name1(), getFtp_file_name1(),
					getFtp_file_name1().substring(
							getFtp_file_name1().lastIndexOf(".") + 1),
					getFile_name1()));
		}
		// Same rule for the second slot. Skipped slots leave no gap, so if only slots 2 and 3 are
		// filled they land at list indexes 0 and 1.
		if (!TextUtils.isEmpty(getFile_name2())) {
			enclosures.add(new EnClosure(getFile_path2()
					+ getFtp_file_name2(), getFtp_file_name2(),
					getFtp_file_name2().substring(
							getFtp_file_name2().lastIndexOf(".") + 1),
					getFile_name2()));
		}
		// The third slot is appended last, so list order always follows slot order 1, 2, 3.
		if (!TextUtils.isEmpty(getFile_name3())) {
			enclosures.add(new EnClosure(getFile_path3()
					+ getFtp_file_name3(), getFtp_file_name3(),
					getFtp_file_name3().substring(
							getFtp_file_name3().lastIndexOf(".") + 1),
					getFile_name3()));
		}
		// Returns the live field list, not a copy.
		return enclosures;
	}
	

}
