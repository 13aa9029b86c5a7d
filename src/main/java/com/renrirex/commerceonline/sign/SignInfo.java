/*
 * Holds one sign-in entry as plain string fields with getters and setters: place name, latitude,
 * longitude, sign type, segment number and sign time. No field is checked or converted, so every
 * value stays exactly as it was set.
 */
package com.renrirex.commerceonline.sign;

public class SignInfo {

    private String SIGN_LOC_NAME;

    /**
     * Latitude and longitude are stored as text, so any arithmetic has to parse them first.
     */
    private String LATITUDE;

    private String LONGITUDE;

    private String signtype;

    private String seg_no;

    private String signtime;

    public String getSIGN_LOC_NAME() {
        return SIGN_LOC_NAME;
    }

    public void setSIGN_LOC_NAME(String SIGN_LOC_NAME) {
        this.SIGN_LOC_NAME = SIGN_LOC_NAME;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
