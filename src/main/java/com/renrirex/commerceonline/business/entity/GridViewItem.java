/*
 * Pairs an int image id with an item name. It can be built empty and filled through setters, or
 * given both values at once by the two-argument constructor.
 */
package com.renrirex.commerceonline.business.entity;

public class GridViewItem {

    public GridViewItem() {
    }

    public GridViewItem(int mImageId, String mItemName) {
        this.mImageId = mImageId;
        this.mItemName = mItemName;
    }

    private int mImageId;

    private String mItemName;

    public int getmImageId() {
        return mImageId;
    }

    public void setmImageId(int mImageId) {
        this.mImageId = mImageId;
    }

    public String getmItemName() {
        return mItemName;
    }

    public void setmItemName(String mItemName) {
        this.mItemName = mItemName;
    }
}
