/*
 * A Parcelable record of thirteen string fields plus two boolean flags, with a getter and setter
 * for each. writeToParcel and the Parcel constructor carry only the thirteen strings, writing and
 * reading them in one fixed order. The two booleans are not parceled, so a copy rebuilt through
 * CREATOR starts with both set to false.
 */
package com.renrirex.commerceonline.changeconnect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Zixiang implements Parcelable {
    private String error_text1;
    private String error_text2;
    private String lld_num;
    private String mat_no;
    private String proc_mark;
    private String proc_type;
    private String proc_type_name;
    private String seg_no;
    private String stocking_wt;
    private String time_proc;
    private String time_receive;
    private String wb_solution_flag;
    private String wb_solution_flag_name;
    /**
     * Neither flag is written by writeToParcel, so these initial false values are what any
     * unparceled copy holds, whatever the sender had set.
     */
    private boolean ischecked = false;
    private boolean isshow = false;

    /**
     * Parcel data has no field names and is read by position, so these reads must follow exactly
     * the order and count of the writes in writeToParcel. Adding, removing or reordering a string
     * on one side only shifts every later field into the wrong member.
     */
    protected Zixiang(Parcel in) {
        error_text1 = in.readString();
        error_text2 = in.readString();
        lld_num = in.readString();
        mat_no = in.readString();
        proc_mark = in.readString();
        proc_type = in.readString();
        proc_type_name = in.readString();
        seg_no = in.readString();
        stocking_wt = in.readString();
        time_proc = in.readString();
        time_receive = in.readString();
        wb_solution_flag = in.readString();
        wb_solution_flag_name = in.readString();
    }

    /**
     * Android rebuilds the object through a public static field named CREATOR, so this field's
     * name and modifiers must stay as they are for unparceling to work.
     */
    public static final Creator<Zixiang> CREATOR = new Creator<Zixiang>() {
        @Override
        public Zixiang createFromParcel(Parcel in) {
            return new Zixiang(in);
        }

        @Override
        public Zixiang[] newArray(int size) {
            // Returns an array of nulls with the requested length, which the framework then fills
            // when it unparcels an array of these objects.
            return new Zixiang[size];
        }
    };

    /**
     * The write order here is the contract the Parcel constructor reads back; flags is ignored
     * because every field is a plain String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error_text1);
        dest.writeString(error_text2);
        dest.writeString(lld_num);
        dest.writeString(mat_no);
        dest.writeString(proc_mark);
        dest.writeString(proc_type);
        dest.writeString(proc_type_name);
        dest.writeString(seg_no);
        dest.writeString(stocking_wt);
        dest.writeString(time_proc);
        dest.writeString(time_receive);
        dest.writeString(wb_solution_flag);
        dest.writeString(wb_solution_flag_name);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    public String getError_text1() {
        return error_text1;
    }

    public void setError_text1(String error_text1) {
        this.error_text1 = error_text1;
    }

    public String getError_text2() {
        return error_text2;
    }

    public void setError_text2(String error_text2) {
        this.error_text2 = error_text2;
    }

    public String getLld_num() {
        return lld_num;
    }

    public void setLld_num(String lld_num) {
        this.lld_num = lld_num;
    }

    public String getMat_no() {
        return mat_no;
    }

    public void setMat_no(String mat_no) {
        this.mat_no = mat_no;
    }

    public String getProc_mark() {
        return proc_mark;
    }

    public void setProc_mark(String proc_mark) {
        this.proc_mark = proc_mark;
    }

    public String getProc_type() {
        return proc_type;
    }

    public void setProc_type(String proc_type) {
        this.proc_type = proc_type;
    }

    public String getProc_type_name() {
        return proc_type_name;
    }

    public void setProc_type_name(String proc_type_name) {
        this.proc_type_name = proc_type_name;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getStocking_wt() {
        return stocking_wt;
    }

    public void setStocking_wt(String stocking_wt) {
        this.stocking_wt = stocking_wt;
    }

    public String getTime_proc() {
        return time_proc;
    }

    public void setTime_proc(String time_proc) {
        this.time_proc = time_proc;
    }

    public String getTime_receive() {
        return time_receive;
    }

    public void setTime_receive(String time_receive) {
        this.time_receive = time_receive;
    }

    public String getWb_solution_flag() {
        return wb_solution_flag;
    }

    public void setWb_solution_flag(String wb_solution_flag) {
        this.wb_solution_flag = wb_solution_flag;
    }

    public String getWb_solution_flag_name() {
        return wb_solution_flag_name;
    }

    public void setWb_solution_flag_name(String wb_solution_flag_name) {
        this.wb_solution_flag_name = wb_solution_flag_name;
    }

    /**
     * The boolean getters take the field names as they stand (ischecked, isshow) and not the usual
     * isX form.
     */
    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
