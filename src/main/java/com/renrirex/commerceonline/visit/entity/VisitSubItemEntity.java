/*
 * Describes one sub-item of a visit as a Parcelable: fourteen string fields plus two lists, one of
 * VisitPhotoInfo and one of ImageInfo. The public constructor sets only serve_type and
 * forward_date, and setters fill everything else. writeToParcel writes the strings and then both
 * lists, and the protected Parcel constructor, reached through CREATOR, reads them back in the
 * same order. Each list is rebuilt through its element type's own CREATOR.
 */
package com.renrirex.commerceonline.visit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;

import java.util.ArrayList;

public class VisitSubItemEntity implements Parcelable {
    private String seg_no;//公司编号
    private String subkey_number;//子项编号
    private String status;//状态
    private String visit_code_ex;//外部代码（走访编号）
    private String user_code;//默认登录人
    private String serve_type;//跟踪类型
    private String serve_type_name;//跟踪类型名称
    private String serve_type_subd;//子类型
    private String forward_date;//日期
    private String handling_situation;//处理情况
    private String if_end;//是否结束
    private String communication_content;//沟通内容
    private String if_show;//是否显示
    private String function_type;//功能类型
    /**
     * Neither list has an initializer, so both getters return null until a setter runs or the
     * object is read from a Parcel.
     */
    private ArrayList<VisitPhotoInfo> zixiang;
    private ArrayList<ImageInfo> imageList;

    /**
     * Only these two fields are set; all other strings and both lists stay null.
     */
    public VisitSubItemEntity(String serve_type, String forward_date) {
        this.serve_type = serve_type;
        this.forward_date = forward_date;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSubkey_number() {
        return subkey_number;
    }

    public void setSubkey_number(String subkey_number) {
        this.subkey_number = subkey_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVisit_code_ex() {
        return visit_code_ex;
    }

    public void setVisit_code_ex(String visit_code_ex) {
        this.visit_code_ex = visit_code_ex;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getServe_type() {
        return serve_type;
    }

    public void setServe_type(String serve_type) {
        this.serve_type = serve_type;
    }

    public String getServe_type_name() {
        return serve_type_name;
    }

    public void setServe_type_name(String serve_type_name) {
        this.serve_type_name = serve_type_name;
    }

    public String getServe_type_subd() {
        return serve_type_subd;
    }

    public void setServe_type_subd(String serve_type_subd) {
        this.serve_type_subd = serve_type_subd;
    }

    public String getForward_date() {
        return forward_date;
    }

    public void setForward_date(String forward_date) {
        this.forward_date = forward_date;
    }

    public String getHandling_situation() {
        return handling_situation;
    }

    public void setHandling_situation(String handling_situation) {
        this.handling_situation = handling_situation;
    }

    public String getIf_end() {
        return if_end;
    }

    public void setIf_end(String if_end) {
        this.if_end = if_end;
    }

    public String getCommunication_content() {
        return communication_content;
    }

    public void setCommunication_content(String communication_content) {
        this.communication_content = communication_content;
    }

    public String getIf_show() {
        return if_show;
    }

    public void setIf_show(String if_show) {
        this.if_show = if_show;
    }

    public String getFunction_type() {
        return function_type;
    }

    public void setFunction_type(String function_type) {
        this.function_type = function_type;
    }

    public ArrayList<VisitPhotoInfo> getZixiang() {
        return zixiang;
    }

    public void setZixiang(ArrayList<VisitPhotoInfo> zixiang) {
        this.zixiang = zixiang;
    }
    public ArrayList<ImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageInfo> imageList) {
        this.imageList = imageList;
    }

    /**
     * The read order must match writeToParcel field for field, including the two lists at the end;
     * a mismatch shifts every later value into the wrong member or makes the list reads fail.
     */
    protected VisitSubItemEntity(Parcel in) {
        seg_no = in.readString();
        subkey_number = in.readString();
        status = in.readString();
        visit_code_ex = in.readString();
        user_code = in.readString();
        serve_type = in.readString();
        serve_type_name = in.readString();
        serve_type_subd = in.readString();
        forward_date = in.readString();
        handling_situation = in.readString();
        if_end = in.readString();
        communication_content = in.readString();
        if_show = in.readString();
        function_type = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // list on the sending side stays null after the round trip.
        zixiang = in.createTypedArrayList(VisitPhotoInfo.CREATOR);
        imageList = in.createTypedArrayList(ImageInfo.CREATOR);
    }

    /**
     * The platform looks up this static field by name to rebuild instances and to allocate arrays
     * of them.
     */
    public static final Creator<VisitSubItemEntity> CREATOR = new Creator<VisitSubItemEntity>() {
        @Override
        public VisitSubItemEntity createFromParcel(Parcel in) {
            return new VisitSubItemEntity(in);
        }

        @Override
        public VisitSubItemEntity[] newArray(int size) {
            return new VisitSubItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(subkey_number);
        dest.writeString(status);
        dest.writeString(visit_code_ex);
        dest.writeString(user_code);
        dest.writeString(serve_type);
        dest.writeString(serve_type_name);
        dest.writeString(serve_type_subd);
        dest.writeString(forward_date);
        dest.writeString(handling_situation);
        dest.writeString(if_end);
        dest.writeString(communication_content);
        dest.writeString(if_show);
        dest.writeString(function_type);
        dest.writeTypedList(zixiang);
        dest.writeTypedList(imageList);
    }
}
