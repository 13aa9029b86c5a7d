// Stand-in for the FlycoTabLayout library (com.flyco.tablayout): no registry serves a build for the support
// library's ViewPager that the app passes. Written from the app's callers.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
