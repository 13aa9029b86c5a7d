// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), which no registry serves in the
// form the app calls. Written from the callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

/** The header or footer row of a pull-to-refresh view: its height follows the pull, its text the state. */
class LoadingLayout extends TextView implements ILoadingLayout {

    static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    private CharSequence pullLabel, releaseLabel, refreshingLabel;

    LoadingLayout(Context context, boolean start) {
        super(context);
        pullLabel = start ? "下拉刷新" : "上拉加载更多";
        releaseLabel = "松开刷新";
        refreshingLabel = "正在加载...";
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(PULL);
    }

    void setState(int state) {
        setText(state == REFRESHING ? refreshingLabel : state == RELEASE ? releaseLabel : pullLabel);
    }

    /** Sets the shown height in pixels; 0 hides the row. */
    void setShownHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Math.max(0, height);
        setLayoutParams(params);
    }

    int getShownHeight() {
        return getLayoutParams().height;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }
}
