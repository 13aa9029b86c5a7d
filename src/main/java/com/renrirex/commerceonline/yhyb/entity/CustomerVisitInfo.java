/*
 * Carries one visit record between Android components as a Parcelable: 25 string fields, a list of
 * photo entries and a list of taster entries. writeToParcel and the Parcel constructor work as a
 * pair. Each value must be read back in exactly the order it was written, because a Parcel stores
 * values by position, not by name. The 25 strings go first, then the photo list through its own
 * CREATOR, then the taster names as a plain string list that the reader turns back into new
 * TasterNameInfo objects.
 */
package com.renrirex.commerceonline.yhyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrirex.commerceonline.visit.entity.TasterNameInfo;
import com.renrirex.commerceonline.visit.entity.VisitPhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomerVisitInfo implements Parcelable {

	private String seg_no = "";//板块编码
	private String visit_date = "";//拜访日期
	private String visit_place = "";//地点
	private String visit_tit = "";//拜访标题

    private String visit_title = "";//短版标题
	private String review_status = "";//评审卡信息
	private String user_name_zf = "";//作者

	private String visit_code_ex = "";//外部拜访编码
	private String actuser_sys_id_xb = "";//子客户账号ID
	private String message_writer = "";//信息发布者
	private String message_writer_name = "";//信息发布者姓名
	private String review_advice_count = "";//评审建议数
	private String lz_user_count = "";//租赁用户数
	private String attention_status = "";//关注状态
	private String attention_status_desc = "";//关注状态的内容
    private String f_visit_tit = "";//拜访标题
    private String seg_name = "";//板块名称
    private String modi_date = "";//修改日期
    /**
     * Stored as text, not a number, so the "0" and "1" states are compared as strings.
     */
    private String yd_status = "";//0：红点提示消失  1：有红点提示
    private String yd_status_desc= "";//红点提示内容

    public String getYd_status() {
        return yd_status;
    }

    public void setYd_status(String yd_status) {
        this.yd_status = yd_status;
    }

    public String getF_visit_tit() {
        return f_visit_tit;
    }

    public void setF_visit_tit(String f_visit_tit) {
        this.f_visit_tit = f_visit_tit;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }
    /**
     * This field, submit_person_name, submit_person, review and message_date have no initializer,
     * so they start null rather than empty. writeString and readString carry a null through a
     * parcel unchanged.
     */
    private String submit_date;

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    private String submit_person_name;

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    private String submit_person;

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    private String review;

    public String getMessage_date() {
        return message_date;
    }

    public void setMessage_date(String message_date) {
        this.message_date = message_date;
    }

    private String message_date;

    /**
     * Both lists exist from construction, and the Parcel constructor relies on this. Field
     * initializers run before the constructor body, so readTypedList and the taster loop add into
     * empty lists instead of a null reference.
     */
    private List<VisitPhotoInfo> visitPhotoInfoList = new ArrayList<VisitPhotoInfo>();
    private List<TasterNameInfo> tasterNameInfoList = new ArrayList<TasterNameInfo>();

	public String getVisit_date() {
        return visit_date;
    }

    public void setVisit_date(String visit_date) {
        this.visit_date = visit_date;
    }

    public String getVisit_place() {
        return visit_place;
    }

    public void setVisit_place(String visit_place) {
        this.visit_place = visit_place;
    }

    public String getVisit_tit() {
        return visit_tit;
    }

    public void setVisit_tit(String visit_tit) {
        this.visit_tit = visit_tit;
    }

    public String getVisit_title() {
        return visit_title;
    }

    public void setVisit_title(String visit_title) {
        this.visit_title = visit_title;
    }

    public String getReview_status() {
        return review_status;
    }

    public void setReview_status(String review_status) {
        this.review_status = review_status;
    }

    public String getUser_name_zf() {
        return user_name_zf;
    }

    public void setUser_name_zf(String user_name_zf) {
        this.user_name_zf = user_name_zf;
    }

    public String getVisit_code_ex() {
        return visit_code_ex;
    }

    public void setVisit_code_ex(String visit_code_ex) {
        this.visit_code_ex = visit_code_ex;
    }

    public String getActuser_sys_id_xb() {
        return actuser_sys_id_xb;
    }

    public void setActuser_sys_id_xb(String actuser_sys_id_xb) {
        this.actuser_sys_id_xb = actuser_sys_id_xb;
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

    public String getReview_advice_count() {
        return review_advice_count;
    }

    public void setReview_advice_count(String review_advice_count) {
        this.review_advice_count = review_advice_count;
    }

    public String getLz_user_count() {
        return lz_user_count;
    }

    public void setLz_user_count(String lz_user_count) {
        this.lz_user_count = lz_user_count;
    }

    public String getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(String attention_status) {
        this.attention_status = attention_status;
    }

    public String getAttention_status_desc() {
        return attention_status_desc;
    }

    public void setAttention_status_desc(String attention_status_desc) {
        this.attention_status_desc = attention_status_desc;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getYd_status_desc() {
        return yd_status_desc;
    }

    public void setYd_status_desc(String yd_status_desc) {
        this.yd_status_desc = yd_status_desc;
    }

    public List<VisitPhotoInfo> getVisitPhotoInfoList() {
        return visitPhotoInfoList;
    }

    /**
     * Stores the given reference as is. Later changes the caller makes to that list show up in
     * this object and in what writeToParcel writes.
     */
    public void setVisitPhotoInfoList(List<VisitPhotoInfo> visitPhotoInfoList) {
        this.visitPhotoInfoList = visitPhotoInfoList;
    }

    public List<TasterNameInfo> getTasterNameInfoList() {
        return tasterNameInfoList;
    }

    /**
     * Null is accepted for this list: writeToParcel checks for it and writes an empty name list,
     * so the rebuilt object gets an empty list rather than null.
     */
    public void setTasterNameInfoList(List<TasterNameInfo> tasterNameInfoList) {
        this.tasterNameInfoList = tasterNameInfoList;
    }

    /**
     * Required by the Parcelable contract. The framework calls createFromParcel to rebuild an
     * instance and newArray to size typed arrays, whose slots start null.
     */
    public static final Creator<CustomerVisitInfo> CREATOR = new Creator<CustomerVisitInfo>() {
        @Override
        public CustomerVisitInfo createFromParcel(Parcel in) {
            return new CustomerVisitInfo(in);
        }

        @Override
        public CustomerVisitInfo[] newArray(int size) {
            return new CustomerVisitInfo[size];
        }
    };

    /**
     * Used when the object is built field by field through setters, with the declared defaults in
     * place.
     */
    public CustomerVisitInfo() {
    }

    /**
     * Reads the 25 strings in the same sequence writeToParcel writes them, seg_no first and
     * message_date last. A new field needs a read here and a write there at the same position.
     * Otherwise every later value shifts onto the wrong field.
     */
    protected CustomerVisitInfo(Parcel in) {
        seg_no = in.readString();
        visit_date = in.readString();
        visit_place = in.readString();
		visit_tit = in.readString();
        visit_title = in.readString();
		review_status = in.readString();
		user_name_zf = in.readString();

		visit_code_ex = in.readString();
		actuser_sys_id_xb = in.readString();
		message_writer = in.readString();
		message_writer_name = in.readString();
		review_advice_count = in.readString();
		lz_user_count = in.readString();
		attention_status = in.readString();
		attention_status_desc = in.readString();
        f_visit_tit= in.readString();
        seg_name= in.readString();
        modi_date= in.readString();
        yd_status= in.readString();
        yd_status_desc= in.readString();
        submit_date= in.readString();
        submit_person= in.readString();
        submit_person_name= in.readString();
        review= in.readString();
        message_date= in.readString();
        // This must follow the strings, matching writeTypedList in writeToParcel. The elements
        // are rebuilt through VisitPhotoInfo.CREATOR.
        in.readTypedList(visitPhotoInfoList, VisitPhotoInfo.CREATOR);
        // TasterNameInfo is not Parcelable, so only the names travel.
        for (String tasterName : in.createStringArrayList()) {
            // Each name becomes a fresh TasterNameInfo with only its name set, appended to the
            // initially empty list.
            TasterNameInfo tasterNameInfo = new TasterNameInfo();
            tasterNameInfo.setTaster_name(tasterName);
            tasterNameInfoList.add(tasterNameInfo);
        }
    }

	/**
	 * Writes the 25 strings, then the photo list, then the taster names. The flags argument i is
	 * not used.
	 */
	@Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seg_no);
        parcel.writeString(visit_date);
        parcel.writeString(visit_place);
        parcel.writeString(visit_tit);
        parcel.writeString(visit_title);
        parcel.writeString(review_status);
        parcel.writeString(user_name_zf);

		parcel.writeString(visit_code_ex);
		parcel.writeString(actuser_sys_id_xb);
		parcel.writeString(message_writer);
		parcel.writeString(message_writer_name);
		parcel.writeString(review_advice_count);
		parcel.writeString(lz_user_count);
		parcel.writeString(attention_status);
		parcel.writeString(attention_status_desc);
        parcel.writeString(f_visit_tit);
        parcel.writeString(seg_name);
        parcel.writeString(modi_date);
        parcel.writeString(yd_status);
        parcel.writeString(yd_status_desc);
        parcel.writeString(submit_date);
        parcel.writeString(submit_person);
        parcel.writeString(submit_person_name);
        parcel.writeString(review);
        parcel.writeString(message_date);
        // Writes the list size followed by each element's own parcel form, which readTypedList on
        // the reading side consumes in the same order.
        parcel.writeTypedList(visitPhotoInfoList);
        // Taster entries are reduced to their names. Two entries named "A" and "B" become the list
        // ["A", "B"], and the reader rebuilds two TasterNameInfo objects from it.
        List<String> tasterNames = new ArrayList<String>();
        // A null list is written as an empty string list, so the reading side gets a list to
        // iterate whether or not this one was null.
        if (tasterNameInfoList != null) {
            for (TasterNameInfo tasterNameInfo : tasterNameInfoList) {
                tasterNames.add(tasterNameInfo.getTaster_name());
            }
        }
        parcel.writeStringList(tasterNames);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
