// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), which no registry serves in the
// form the app calls (its callers use setForeRefresh, which the published build lacks). Written from the callers.
package com.handmark.pulltorefresh.library;

/** The texts that a pull-to-refresh header or footer shows in its three states. */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);
}
