/*
 * A photo reference, file_code_ex and file_name, carried between screens as a Parcelable.
 * writeToParcel and the Parcel constructor write and read the two strings in the same order, and
 * CREATOR lets the framework rebuild the bean.
 */
package com.renrirex.commerceonline.threebestport.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Parcelable {
    private String file_code_ex;
    private String file_name;

    public PhotoInfo() {
    }

    /**
     * Reading in a different order from writeToParcel would swap the code and the file name.
     */
    protected PhotoInfo(Parcel in) {
        file_code_ex = in.readString();
        file_name = in.readString();
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file_code_ex);
        dest.writeString(file_name);
    }

    public String getFile_code_ex() {
        return file_code_ex;
    }

    public void setFile_code_ex(String file_code_ex) {
        this.file_code_ex = file_code_ex;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
