/*
 * Plain holder for one business entry: a name, an int picture value, and unread and untreated
 * values kept as strings. It is filled through the four-argument constructor or the setters, whose
 * names keep the m prefix, as in getmBusinessName.
 */
package com.renrirex.commerceonline.business.entity;

public class Business {
    private String mBusinessName;
    private int mBusinessPic;
    private String mUnRead;
    private String mUnTreated;

    public Business(String businessName, int businessPic, String unRead, String untreated) {
        mBusinessName = businessName;
        mBusinessPic = businessPic;
        mUnRead = unRead;
        mUnTreated = untreated;
    }

    /**
     * Leaves the strings null and the picture value 0 until setters run.
     */
    public Business() {
    }

    public String getmBusinessName() {
        return mBusinessName;
    }

    public void setmBusinessName(String mBusinessName) {
        this.mBusinessName = mBusinessName;
    }

    public int getmBusinessPic() {
        return mBusinessPic;
    }

    public void setmBusinessPic(int mBusinessPic) {
        this.mBusinessPic = mBusinessPic;
    }

    public String getmUnRead() {
        return mUnRead;
    }

    public void setmUnRead(String mUnRead) {
        this.mUnRead = mUnRead;
    }

    public String getmUnTreated() {
        return mUnTreated;
    }

    public void setmUnTreated(String mUnTreated) {
        this.mUnTreated = mUnTreated;
    }
}
