/*
 * Carries one record's twelve string fields between screens by flattening them into an Android
 * Parcel and rebuilding them from it. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two lists must always change together. CREATOR is the hook the
 * platform uses to rebuild instances, as SignInformationDetailActivity does when it reads its
 * Intent extra. There is no other constructor, so new instances come from a Parcel and are then
 * adjusted through the setters.
 */
package com.renrirex.commerceonline.sign;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInformationBean implements Parcelable {
	
    /**
     * Every field is a plain String and may be null, since Parcel.readString can return null.
     */
    private String user_id;
    private String user_name;
    private String apply_reason;
    private String check_date;
    private String apply_date;
    private String seg_no;
    private String check_person;
    private String status;
    private String status_name;
    private String attend_id;
    private String report_date;
    private String iswork;
    
    /**
     * Reads the twelve values in the same order writeToParcel writes them; a field added in one
     * place only would shift every later value into the wrong field.
     */
    protected SignInformationBean(Parcel in) {
        user_id = in.readString();
		user_name = in.readString();
		apply_reason = in.readString();
		check_date = in.readString();
		apply_date = in.readString();
		seg_no = in.readString();
		check_person = in.readString();
		status = in.readString();
		status_name = in.readString();
		attend_id = in.readString();
        report_date = in.readString();
        iswork = in.readString();
    }

    /**
     * Required by Parcelable: the platform calls createFromParcel to rebuild a bean from an Intent
     * extra and newArray when it unparcels arrays.
     */
    public static final Creator<SignInformationBean> CREATOR = new Creator<SignInformationBean>() {
        @Override
        public SignInformationBean createFromParcel(Parcel in) {
            return new SignInformationBean(in);
        }

        @Override
        public SignInformationBean[] newArray(int size) {
            return new SignInformationBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which is true because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format; keep it identical to the constructor's read order.
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(apply_reason);
        dest.writeString(check_date);
        dest.writeString(apply_date);
        dest.writeString(seg_no);
        dest.writeString(check_person);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(attend_id);
        dest.writeString(report_date);
        dest.writeString(iswork);
    }
    
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public String getCheck_date() {
        return check_date;
    }

    public void setCheck_date(String check_date) {
        this.check_date = check_date;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getCheck_person() {
        return check_person;
    }

    public void setCheck_person(String check_person) {
        this.check_person = check_person;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttend_id() {
        return attend_id;
    }

    public void setAttend_id(String attend_id) {
        this.attend_id = attend_id;
    }

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getReport_date() {
		return report_date;
	}

	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}

	/**
	 * SignInformationDetailActivity shows "1" as 下班 and any other non-empty value as 上班.
	 */
	public String getIswork() {
		return iswork;
	}

	public void setIswork(String iswork) {
		this.iswork = iswork;
	}
}
