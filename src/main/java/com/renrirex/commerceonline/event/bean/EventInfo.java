/*
 * Models one event record as 47 string fields plus three nested lists of DeptmentInfo, FileBean
 * and OpinionInfo, and moves the whole tree through an Android Parcel. writeToParcel emits the
 * strings in one fixed order and then the three lists, and the Parcel constructor consumes them in
 * that same order, rebuilding each list element with its own type's CREATOR. A Parcel carries no
 * field names, so each value's position is its only identity, and both sequences must be edited
 * together. Getters and setters expose each field, and the lists are shared by reference.
 */
package com.renrirex.commerceonline.event.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrirex.commerceonline.cachet.bean.FileBean;

import java.util.List;

/**
 * 事件信息
 */
public class EventInfo implements Parcelable {
    /**
     * Declaration order here has no effect on the parcel layout; the sequence in writeToParcel,
     * which starts with function_type, is what the reader follows.
     */
    private String stock_customer_id;
    private String function_type;
    private String if_follow;
    private String event_status;
    private String event_status_status;
    private String submit_person_name;
    private String seg_no;
    private String event_type;
    private String user_id_dept;
    private String event_content;
    private String user_demand;
    private String create_person_name;
    private String create_dept_name;
    private String event_approval;
    private String stock_customer_name;
    private String customer_assigned_name;
    private String customer_id;
    private String seq_id;
    private String department_assigned_name;
    private String submit_date;
    private String completion;
    private String customer_assigned_salesman;
    private String user_level;
    private String dept_no;
    private String approval_person_name;
    private String create_person;
    private String department_assigned_salesman;
    private String source;
    private String approval_suggestion;
    private String create_dept_no;
    private String modi_personn_name;
    private String customer_name;
    private String create_date;
    private String business_type_name;
    private String remark;
    private String modi_date;
    private String user_level_name;
    private String annotate_and_comment_on;
    private String business_type;
    private String completion_date;
    private String event_type_name;
    private String feedback_to_customers;
    private String modi_person;
    private String expected_completion_date;
    private String submit_person;
    private String approval_date;
    private String approval_person;

    /**
     * Department entries, each carrying its own list of PersonInfo, so parceling an EventInfo also
     * writes every nested person record.
     */
    private List<DeptmentInfo> zixiang1;
    /**
     * File attachments of type FileBean from the cachet.bean package; their layout inside the
     * parcel is defined by that class, and this class depends on FileBean.CREATOR reading back
     * what FileBean writes.
     */
    private List<FileBean> zixiang2;
    /**
     * Opinion entries rebuilt through OpinionInfo.CREATOR; like the other two lists it stays null
     * unless set, and it reads back as null when the parcel recorded a null list.
     */
    private List<OpinionInfo> zixiang3;

    /**
     * Leaves every string and all three lists null, so code reading a freshly built instance must
     * expect nulls in every field.
     */
    public EventInfo() {
    }

    /**
     * Reads 47 strings and then three lists, one for one with writeToParcel. A single skipped or
     * swapped read hands every later value to the wrong field; for example, dropping the seg_no
     * read would put the written seg_no value into event_approval and carry the shift through all
     * remaining fields and into the list counts.
     */
    protected EventInfo(Parcel in) {
        // Every one of these 47 slots is a string, so a misordered read never throws; it only
        // shows up as values in the wrong fields, and readString yields null wherever null was
        // written.
        function_type = in.readString();
        seg_no = in.readString();
        event_approval = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        create_date = in.readString();
        create_dept_no = in.readString();
        create_dept_name = in.readString();
        user_demand = in.readString();
        expected_completion_date = in.readString();
        business_type = in.readString();
        business_type_name = in.readString();
        event_type = in.readString();
        event_type_name = in.readString();
        event_content = in.readString();
        stock_customer_id = in.readString();
        stock_customer_name = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        user_level = in.readString();
        user_level_name = in.readString();
        // event_status and event_status_status are adjacent strings, so swapping them on one side
        // only would raise no error; each would silently hold the other's value.
        event_status = in.readString();
        event_status_status = in.readString();
        customer_assigned_salesman = in.readString();
        customer_assigned_name = in.readString();
        department_assigned_salesman = in.readString();
        department_assigned_name = in.readString();
        annotate_and_comment_on = in.readString();
        completion = in.readString();
        completion_date = in.readString();
        approval_person = in.readString();
        approval_person_name = in.readString();
        approval_suggestion = in.readString();
        approval_date = in.readString();
        feedback_to_customers = in.readString();
        modi_person = in.readString();
        modi_personn_name = in.readString();
        modi_date = in.readString();
        submit_person = in.readString();
        submit_person_name = in.readString();
        submit_date = in.readString();
        remark = in.readString();
        // seq_id is read near the end, after remark, and not first as in DeptmentInfo and
        // PersonInfo; its position must match this class's writeToParcel, not the other classes.
        seq_id = in.readString();
        dept_no = in.readString();
        if_follow = in.readString();
        user_id_dept = in.readString();
        source = in.readString();
        // The lists follow the strings. Each is read as a count and then that many elements, and
        // the negative count written for a null list makes createTypedArrayList return null rather
        // than an empty list.
        zixiang1 = in.createTypedArrayList(DeptmentInfo.CREATOR);
        // FileBean elements are decoded by FileBean.CREATOR, so a mismatch between FileBean's
        // write and read order would corrupt these entries and the opinion list that follows.
        zixiang2 = in.createTypedArrayList(FileBean.CREATOR);
        // Read last because it is written last; any field added after zixiang3 in writeToParcel
        // must be read after this line too.
        zixiang3 = in.createTypedArrayList(OpinionInfo.CREATOR);
    }

    /**
     * Android calls CREATOR to rebuild EventInfo objects from a Parcel, including when they are
     * stored in a Bundle or Intent extra; newArray supplies typed arrays for readers that unpack
     * an array of these.
     */
    public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel in) {
            return new EventInfo(in);
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };

    /**
     * Writes the 47 strings and then the three lists; this sequence is the layout, and the Parcel
     * constructor must consume it in exactly this order. For example, an event with two department
     * entries, each holding three people, follows its strings with a department count of 2, then
     * for each department 11 strings and a person list of three 14-string records, and only then
     * the file and opinion lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // function_type is the first string written, so it is also the first read; inserting a new
        // field anywhere needs a matching read at the same position in the constructor.
        dest.writeString(function_type);
        dest.writeString(seg_no);
        dest.writeString(event_approval);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(create_date);
        dest.writeString(create_dept_no);
        dest.writeString(create_dept_name);
        dest.writeString(user_demand);
        dest.writeString(expected_completion_date);
        dest.writeString(business_type);
        dest.writeString(business_type_name);
        dest.writeString(event_type);
        dest.writeString(event_type_name);
        dest.writeString(event_content);
        dest.writeString(stock_customer_id);
        dest.writeString(stock_customer_name);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(user_level);
        dest.writeString(user_level_name);
        dest.writeString(event_status);
        dest.writeString(event_status_status);
        dest.writeString(customer_assigned_salesman);
        dest.writeString(customer_assigned_name);
        dest.writeString(department_assigned_salesman);
        dest.writeString(department_assigned_name);
        dest.writeString(annotate_and_comment_on);
        dest.writeString(completion);
        dest.writeString(completion_date);
        dest.writeString(approval_person);
        dest.writeString(approval_person_name);
        dest.writeString(approval_suggestion);
        dest.writeString(approval_date);
        dest.writeString(feedback_to_customers);
        dest.writeString(modi_person);
        dest.writeString(modi_personn_name);
        dest.writeString(modi_date);
        dest.writeString(submit_person);
        dest.writeString(submit_person_name);
        dest.writeString(submit_date);
        dest.writeString(remark);
        dest.writeString(seq_id);
        dest.writeString(dept_no);
        dest.writeString(if_follow);
        dest.writeString(user_id_dept);
        dest.writeString(source);
        // A null list is written as a negative count and reads back as null; an empty list reads
        // back as an empty ArrayList.
        dest.writeTypedList(zixiang1);
        dest.writeTypedList(zixiang2);
        // Written last; anything appended after this line must be read after zixiang3 in the
        // Parcel constructor.
        dest.writeTypedList(zixiang3);
    }

    /**
     * Returns 0, declaring no file descriptors among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getFunction_type() {
        return function_type;
    }

    public void setFunction_type(String function_type) {
        this.function_type = function_type;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getEvent_approval() {
        return event_approval;
    }

    public void setEvent_approval(String event_approval) {
        this.event_approval = event_approval;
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

    public String getCreate_dept_no() {
        return create_dept_no;
    }

    public void setCreate_dept_no(String create_dept_no) {
        this.create_dept_no = create_dept_no;
    }

    public String getCreate_dept_name() {
        return create_dept_name;
    }

    public void setCreate_dept_name(String create_dept_name) {
        this.create_dept_name = create_dept_name;
    }

    public String getUser_demand() {
        return user_demand;
    }

    public void setUser_demand(String user_demand) {
        this.user_demand = user_demand;
    }

    public String getExpected_completion_date() {
        return expected_completion_date;
    }

    public void setExpected_completion_date(String expected_completion_date) {
        this.expected_completion_date = expected_completion_date;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getBusiness_type_name() {
        return business_type_name;
    }

    public void setBusiness_type_name(String business_type_name) {
        this.business_type_name = business_type_name;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_type_name() {
        return event_type_name;
    }

    public void setEvent_type_name(String event_type_name) {
        this.event_type_name = event_type_name;
    }

    public String getEvent_content() {
        return event_content;
    }

    public void setEvent_content(String event_content) {
        this.event_content = event_content;
    }

    public String getStock_customer_id() {
        return stock_customer_id;
    }

    public void setStock_customer_id(String stock_customer_id) {
        this.stock_customer_id = stock_customer_id;
    }

    public String getStock_customer_name() {
        return stock_customer_name;
    }

    public void setStock_customer_name(String stock_customer_name) {
        this.stock_customer_name = stock_customer_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUser_level_name() {
        return user_level_name;
    }

    public void setUser_level_name(String user_level_name) {
        this.user_level_name = user_level_name;
    }

    public String getEvent_status() {
        return event_status;
    }

    public void setEvent_status(String event_status) {
        this.event_status = event_status;
    }

    public String getEvent_status_status() {
        return event_status_status;
    }

    public void setEvent_status_status(String event_status_status) {
        this.event_status_status = event_status_status;
    }

    public String getCustomer_assigned_salesman() {
        return customer_assigned_salesman;
    }

    public void setCustomer_assigned_salesman(String customer_assigned_salesman) {
        this.customer_assigned_salesman = customer_assigned_salesman;
    }

    public String getCustomer_assigned_name() {
        return customer_assigned_name;
    }

    public void setCustomer_assigned_name(String customer_assigned_name) {
        this.customer_assigned_name = customer_assigned_name;
    }

    public String getDepartment_assigned_salesman() {
        return department_assigned_salesman;
    }

    public void setDepartment_assigned_salesman(String department_assigned_salesman) {
        this.department_assigned_salesman = department_assigned_salesman;
    }

    public String getDepartment_assigned_name() {
        return department_assigned_name;
    }

    public void setDepartment_assigned_name(String department_assigned_name) {
        this.department_assigned_name = department_assigned_name;
    }

    public String getAnnotate_and_comment_on() {
        return annotate_and_comment_on;
    }

    public void setAnnotate_and_comment_on(String annotate_and_comment_on) {
        this.annotate_and_comment_on = annotate_and_comment_on;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getCompletion_date() {
        return completion_date;
    }

    public void setCompletion_date(String completion_date) {
        this.completion_date = completion_date;
    }

    public String getApproval_person() {
        return approval_person;
    }

    public void setApproval_person(String approval_person) {
        this.approval_person = approval_person;
    }

    public String getApproval_person_name() {
        return approval_person_name;
    }

    public void setApproval_person_name(String approval_person_name) {
        this.approval_person_name = approval_person_name;
    }

    public String getApproval_suggestion() {
        return approval_suggestion;
    }

    public void setApproval_suggestion(String approval_suggestion) {
        this.approval_suggestion = approval_suggestion;
    }

    public String getApproval_date() {
        return approval_date;
    }

    public void setApproval_date(String approval_date) {
        this.approval_date = approval_date;
    }

    public String getFeedback_to_customers() {
        return feedback_to_customers;
    }

    public void setFeedback_to_customers(String feedback_to_customers) {
        this.feedback_to_customers = feedback_to_customers;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_personn_name() {
        return modi_personn_name;
    }

    public void setModi_personn_name(String modi_personn_name) {
        this.modi_personn_name = modi_personn_name;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getIf_follow() {
        return if_follow;
    }

    public void setIf_follow(String if_follow) {
        this.if_follow = if_follow;
    }

    public String getUser_id_dept() {
        return user_id_dept;
    }

    public void setUser_id_dept(String user_id_dept) {
        this.user_id_dept = user_id_dept;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the stored list reference, not a copy, so callers that add or remove entries change
     * this event directly; after a parcel round trip the list is a new ArrayList.
     */
    public List<DeptmentInfo> getZixiang1() {
        return zixiang1;
    }

    /**
     * Stores the given list as is; later changes the caller makes to that list show up here and
     * are what writeToParcel writes.
     */
    public void setZixiang1(List<DeptmentInfo> zixiang1) {
        this.zixiang1 = zixiang1;
    }

    /**
     * Returns the FileBean list by reference; it is null if nothing set it and none was read from
     * a parcel.
     */
    public List<FileBean> getZixiang2() {
        return zixiang2;
    }

    public void setZixiang2(List<FileBean> zixiang2) {
        this.zixiang2 = zixiang2;
    }

    public List<OpinionInfo> getZixiang3() {
        return zixiang3;
    }

    public void setZixiang3(List<OpinionInfo> zixiang3) {
        this.zixiang3 = zixiang3;
    }
}
