package com.renrirex.commerceonline.widget;

/**
 * Called when a WheelView's current item changes. It gets both old and new values, so no state of
 * its own is needed.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
