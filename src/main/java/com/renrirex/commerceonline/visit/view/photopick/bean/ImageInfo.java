/*
 * Carries one photo between screens as a Parcelable: either a local file, or a url with file name
 * and number for one already uploaded. The Parcel constructor must read the four fields in the
 * same order that writeToParcel writes them. Android rebuilds instances through CREATOR.
 */
package com.renrirex.commerceonline.visit.view.photopick.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.File;

/**
 * A picked photo: its file on the phone, or the address and name of one already uploaded.
 */
public class ImageInfo implements Parcelable {

    private File imageFile;
    private String url;
    private String file_name;
    private String file_no;

    public ImageInfo() {
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_no() {
        return file_no;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    protected ImageInfo(Parcel in) {
        // The File goes through Java serialization, so a null file is written and read back as
        // null.
        imageFile = (File) in.readSerializable();
        url = in.readString();
        file_name = in.readString();
        file_no = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: file, url, file_name, file_no.
        dest.writeSerializable(imageFile);
        dest.writeString(url);
        dest.writeString(file_name);
        dest.writeString(file_no);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
