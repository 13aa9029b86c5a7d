/*
 * Carries the full record of one visit as strings: codes, dates, place, people, titles, contact
 * data, attachment names and paths, status and submitter. It also holds lists of visited people,
 * visiting users, review opinions and attached photos. Instances cross Android component
 * boundaries as Parcelables: writeToParcel writes 35 string fields in a fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 * None of the four lists, nor chinese_user_name, plan_visit_type_1, user_code or actuser_sys_id,
 * are in that stream. An unparcelled copy has those four strings null, three of the lists empty
 * and reviewList null.
 */
package com.renrirex.commerceonline.visit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/***
 * Name:拜访详情实体
 */

public class DetailsInfo implements Parcelable {
    /**
     * Declaration order here does not matter for parcelling; what must line up is the write
     * sequence in writeToParcel and the read sequence in the Parcel constructor.
     */
    private String seg_no;
    private String visit_code_ex;//拜访编号
    private String plan_visit_type;
    private String visit_date;
    private String visit_place;
    private String bguser;
    private String zfuser;//被访问人
    private String visit_tit;
    private String suggest_answer;
    private String tracking_desc;
    private String visit_type;
    private String visit_type_name;
    private String visit_title;//拜访目的
    private String visit_plan;
    private String actuser_sys_id_xb;
    private String activity_visit_type;
    private String contact_tlph_num;
    private String contact_person;
    private String key_customer;
    private String echoic_que;
    private String file_path;
    private String file_name;
    private String user_name_zf;//拜访人员
    private String attention_status;
    private String attention_status_desc;
    private String attention_user_id;
    /**
     * From chinese_user_name down to user_code, and also actuser_sys_id below, these fields are
     * reached only through getters and setters and are never written to or read from a Parcel.
     */
    private String chinese_user_name;
    private String plan_visit_type_1;
    private String user_code;

    /**
     * These fields, through submit_person_name, come after attention_user_id in the parcel
     * sequence.
     */
    private String f_visit_tit;//主标题
    private String key_customer_desc;//关键客户
    private String message_writer_tel;//联系方式
    private String visit_content;//附件
    private String visit_content_name;
    private String visit_content_path;
    private String status;//状态
    private String submit_date;
    private String submit_person_name;
    private String actuser_sys_id;
    /**
     * Starts as an empty ArrayList under every constructor, including the Parcel one, because
     * field initializers run before any constructor body; a setter call can still replace it with
     * null.
     */
    private ArrayList<ByVisitPeopleInfo> visitZfuserInfo = new ArrayList<>();//拜访人员
    /**
     * Used as an expression inside this class, VisitBguserInfo names this field rather than the
     * type of the same name; the setter below relies on that when it assigns without this.
     */
    private List<VisitBguserInfo> VisitBguserInfo = new ArrayList<>();//拜访人员
    /**
     * 审批界面分割数据 visit审批数据
     */
    private List<OpinionsInfo> reviewList;//审批
    /**
     *
     * 拜访附带的附件
     */
    private List<VisitPhotoInfo> visitPhotoInfoList = new ArrayList<>();

    /**
     * Leaves every string null and the three initialized lists empty; callers fill the object
     * through setters.
     */
    public DetailsInfo() {
    }

    /**
     * Zero signals that the flattened contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads 35 strings in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so a field added, dropped or moved on one side only shifts every later value into the
     * wrong field. A null written by writeToParcel comes back as null.
     */
    protected DetailsInfo(Parcel in) {
        seg_no = in.readString();
        visit_code_ex = in.readString();
        plan_visit_type = in.readString();
        visit_date = in.readString();
        visit_place = in.readString();
        bguser = in.readString();
        zfuser = in.readString();
        visit_tit = in.readString();
        suggest_answer = in.readString();
        tracking_desc = in.readString();
        visit_type = in.readString();
        visit_type_name = in.readString();
        visit_title = in.readString();
        visit_plan = in.readString();
        actuser_sys_id_xb = in.readString();
        activity_visit_type = in.readString();
        contact_tlph_num = in.readString();
        contact_person = in.readString();
        key_customer = in.readString();
        echoic_que = in.readString();
        file_path = in.readString();
        file_name = in.readString();
        user_name_zf = in.readString();
        attention_status = in.readString();
        attention_status_desc = in.readString();
        attention_user_id = in.readString();
        f_visit_tit = in.readString();
        key_customer_desc = in.readString();
        message_writer_tel = in.readString();
        visit_content = in.readString();
        visit_content_name = in.readString();
        visit_content_path = in.readString();
        status = in.readString();
        submit_date = in.readString();
        submit_person_name = in.readString();
    }

    /**
     * Android finds this public static field by name to recreate DetailsInfo objects;
     * createFromParcel passes the Parcel to the protected constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<DetailsInfo> CREATOR = new Creator<DetailsInfo>() {
        @Override
        public DetailsInfo createFromParcel(Parcel in) {
            return new DetailsInfo(in);
        }

        @Override
        public DetailsInfo[] newArray(int size) {
            return new DetailsInfo[size];
        }
    };

    /**
     * Returns the live list, not a copy, so changes a caller makes show up in this object.
     */
    public ArrayList<ByVisitPeopleInfo> getVisitZfuserInfo() {
        return visitZfuserInfo;
    }

    /**
     * Replaces the list reference outright; passing null makes later getVisitZfuserInfo calls
     * return null.
     */
    public void setVisitZfuserInfo(ArrayList<ByVisitPeopleInfo> visitZfuserInfo) {
        this.visitZfuserInfo = visitZfuserInfo;
    }

    public List<VisitBguserInfo> getVisitBguserInfo() {
        return VisitBguserInfo;
    }

    /**
     * Assigns to the field VisitBguserInfo; the parameter differs from it only in the case of its
     * first letter.
     */
    public void setVisitBguserInfo(List<VisitBguserInfo> visitBguserInfo) {
        VisitBguserInfo = visitBguserInfo;
    }

    /**
     * Null unless setReviewList has been called, since the field has no initializer and is never
     * parcelled.
     */
    public List<OpinionsInfo> getReviewList() {
        return reviewList;
    }

    /**
     * Returns the live list held by this object; on a fresh or unparcelled instance it stays empty
     * until a caller adds entries or calls setVisitPhotoInfoList.
     */
    public List<VisitPhotoInfo> getVisitPhotoInfoList() {
        return visitPhotoInfoList;
    }

    public void setVisitPhotoInfoList(List<VisitPhotoInfo> visitPhotoInfoList) {
        this.visitPhotoInfoList = visitPhotoInfoList;
    }

    public void setReviewList(List<OpinionsInfo> reviewList) {
        this.reviewList = reviewList;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getVisit_code_ex() {
        return visit_code_ex;
    }

    public void setVisit_code_ex(String visit_code_ex) {
        this.visit_code_ex = visit_code_ex;
    }

    public String getPlan_visit_type() {
        return plan_visit_type;
    }

    public void setPlan_visit_type(String plan_visit_type) {
        this.plan_visit_type = plan_visit_type;
    }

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

    public String getBguser() {
        return bguser;
    }

    public void setBguser(String bguser) {
        this.bguser = bguser;
    }

    public String getZfuser() {
        return zfuser;
    }

    public void setZfuser(String zfuser) {
        this.zfuser = zfuser;
    }

    public String getVisit_tit() {
        return visit_tit;
    }

    public void setVisit_tit(String visit_tit) {
        this.visit_tit = visit_tit;
    }

    public String getSuggest_answer() {
        return suggest_answer;
    }

    public void setSuggest_answer(String suggest_answer) {
        this.suggest_answer = suggest_answer;
    }

    public String getTracking_desc() {
        return tracking_desc;
    }

    public void setTracking_desc(String tracking_desc) {
        this.tracking_desc = tracking_desc;
    }

    public String getVisit_type() {
        return visit_type;
    }

    public void setVisit_type(String visit_type) {
        this.visit_type = visit_type;
    }

    public String getVisit_type_name() {
        return visit_type_name;
    }

    public void setVisit_type_name(String visit_type_name) {
        this.visit_type_name = visit_type_name;
    }

    public String getVisit_title() {
        return visit_title;
    }

    public void setVisit_title(String visit_title) {
        this.visit_title = visit_title;
    }

    public String getVisit_plan() {
        return visit_plan;
    }

    public void setVisit_plan(String visit_plan) {
        this.visit_plan = visit_plan;
    }

    public String getActuser_sys_id_xb() {
        return actuser_sys_id_xb;
    }

    public void setActuser_sys_id_xb(String actuser_sys_id_xb) {
        this.actuser_sys_id_xb = actuser_sys_id_xb;
    }

    public String getActivity_visit_type() {
        return activity_visit_type;
    }

    public void setActivity_visit_type(String activity_visit_type) {
        this.activity_visit_type = activity_visit_type;
    }

    public String getContact_tlph_num() {
        return contact_tlph_num;
    }

    public void setContact_tlph_num(String contact_tlph_num) {
        this.contact_tlph_num = contact_tlph_num;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getKey_customer() {
        return key_customer;
    }

    public void setKey_customer(String key_customer) {
        this.key_customer = key_customer;
    }

    public String getEchoic_que() {
        return echoic_que;
    }

    public void setEchoic_que(String echoic_que) {
        this.echoic_que = echoic_que;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getUser_name_zf() {
        return user_name_zf;
    }

    public void setUser_name_zf(String user_name_zf) {
        this.user_name_zf = user_name_zf;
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

    public String getAttention_user_id() {
        return attention_user_id;
    }

    public void setAttention_user_id(String attention_user_id) {
        this.attention_user_id = attention_user_id;
    }

    public String getChinese_user_name() {
        return chinese_user_name;
    }

    public void setChinese_user_name(String chinese_user_name) {
        this.chinese_user_name = chinese_user_name;
    }

    /**
     * Separate from plan_visit_type: setting one never changes the other, and only plan_visit_type
     * survives a parcel round trip.
     */
    public String getPlan_visit_type_1() {
        return plan_visit_type_1;
    }

    public void setPlan_visit_type_1(String plan_visit_type_1) {
        this.plan_visit_type_1 = plan_visit_type_1;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    /**
     * Separate from actuser_sys_id_xb; only the _xb field is written to the parcel, so this one is
     * null after unparcelling.
     */
    public String getActuser_sys_id() {
        return actuser_sys_id;
    }

    public void setActuser_sys_id(String actuser_sys_id) {
        this.actuser_sys_id = actuser_sys_id;
    }

    public String getF_visit_tit() {
        return f_visit_tit;
    }

    public void setF_visit_tit(String f_visit_tit) {
        this.f_visit_tit = f_visit_tit;
    }

    public String getKey_customer_desc() {
        return key_customer_desc;
    }

    public void setKey_customer_desc(String key_customer_desc) {
        this.key_customer_desc = key_customer_desc;
    }

    public String getMessage_writer_tel() {
        return message_writer_tel;
    }

    public void setMessage_writer_tel(String message_writer_tel) {
        this.message_writer_tel = message_writer_tel;
    }

    public String getVisit_content() {
        return visit_content;
    }

    public void setVisit_content(String visit_content) {
        this.visit_content = visit_content;
    }

    public String getVisit_content_name() {
        return visit_content_name;
    }

    public void setVisit_content_name(String visit_content_name) {
        this.visit_content_name = visit_content_name;
    }

    public String getVisit_content_path() {
        return visit_content_path;
    }

    public void setVisit_content_path(String visit_content_path) {
        this.visit_content_path = visit_content_path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    /**
     * Writes the 35 parcelled strings in the same sequence the Parcel constructor reads them, and
     * ignores the flags argument. To carry another field, append a writeString here and a matching
     * readString at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seg_no);
        parcel.writeString(visit_code_ex);
        parcel.writeString(plan_visit_type);
        parcel.writeString(visit_date);
        parcel.writeString(visit_place);
        parcel.writeString(bguser);
        parcel.writeString(zfuser);
        parcel.writeString(visit_tit);
        parcel.writeString(suggest_answer);
        parcel.writeString(tracking_desc);
        parcel.writeString(visit_type);
        parcel.writeString(visit_type_name);
        parcel.writeString(visit_title);
        parcel.writeString(visit_plan);
        parcel.writeString(actuser_sys_id_xb);
        parcel.writeString(activity_visit_type);
        parcel.writeString(contact_tlph_num);
        parcel.writeString(contact_person);
        parcel.writeString(key_customer);
        parcel.writeString(echoic_que);
        parcel.writeString(file_path);
        parcel.writeString(file_name);
        parcel.writeString(user_name_zf);
        parcel.writeString(attention_status);
        parcel.writeString(attention_status_desc);
        parcel.writeString(attention_user_id);
        parcel.writeString(f_visit_tit);
        parcel.writeString(key_customer_desc);
        parcel.writeString(message_writer_tel);
        parcel.writeString(visit_content);
        parcel.writeString(visit_content_name);
        parcel.writeString(visit_content_path);
        parcel.writeString(status);
        parcel.writeString(submit_date);
        parcel.writeString(submit_person_name);
    }
}
