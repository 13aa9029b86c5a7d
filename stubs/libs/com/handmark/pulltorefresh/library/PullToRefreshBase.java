// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), which no registry serves in the
// form the app calls (its callers use setForeRefresh, which the published build lacks). Written from the callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a refreshable view and a header and footer row. Pulling down at the top (or up at the end) beyond the
 * row's height and releasing starts a refresh and calls the listener; onRefreshComplete hides the rows again.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /**
     * The library's Mode also has PULL_FROM_END and MANUAL_REFRESH_ONLY, which this stub lacks.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH;

        boolean canPullStart() {
            return this != DISABLED;
        }

        boolean canPullEnd() {
            return this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    final LoadingLayout mHeaderLayout;
    final LoadingLayout mFooterLayout;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mRefreshHeight;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mForeRefresh;
    private boolean mRefreshing;
    /** Which end is being pulled: 0 none, 1 start, -1 end. */
    private int mPulling;
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        // attrs is passed only to the superclass and createRefreshableView here; the library's
        // PullToRefreshBase also reads its ptr styled attributes, such as ptrMode, from it.
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Makes the view that refreshes; it may hold mHeaderLayout and mFooterLayout itself. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Scrolls the refreshable view so that the header (start) or the footer (end) shows. */
    protected abstract void scrollToEnd(boolean start);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** When true, a refresh started in code (setRefreshing) calls the listener as a pull does. */
    public final void setForeRefresh(boolean foreRefresh) {
        mForeRefresh = foreRefresh;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Shows the header as refreshing (scrolled into view when doScroll is set). */
    public final void setRefreshing(boolean doScroll) {
        if (!mMode.canPullStart() || mRefreshing) {
            return;
        }
        startRefresh(true, doScroll, mForeRefresh);
    }

    public final void onRefreshComplete() {
        // This stub hides both rows at once by setting their height to 0, while the library
        // scrolls the header or footer back out of view with an animation.
        mRefreshing = false;
        mPulling = 0;
        hide(mHeaderLayout);
        hide(mFooterLayout);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final ILoadingLayout start = includeStart ? mHeaderLayout : null;
        final ILoadingLayout end = includeEnd ? mFooterLayout : null;
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (start != null) start.setPullLabel(label);
                if (end != null) end.setPullLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (start != null) start.setReleaseLabel(label);
                if (end != null) end.setReleaseLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (start != null) start.setRefreshingLabel(label);
                if (end != null) end.setRefreshingLabel(label);
            }
        };
    }

    private void hide(LoadingLayout layout) {
        layout.setShownHeight(0);
        layout.setState(LoadingLayout.PULL);
    }

    private void startRefresh(boolean start, boolean doScroll, boolean callListener) {
        mRefreshing = true;
        LoadingLayout layout = start ? mHeaderLayout : mFooterLayout;
        layout.setState(LoadingLayout.REFRESHING);
        layout.setShownHeight(mRefreshHeight);
        if (doScroll) {
            scrollToEnd(start);
        }
        if (callListener && mOnRefreshListener2 != null) {
            if (start) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (dy > mTouchSlop && mMode.canPullStart() && isReadyForPullStart()) {
                    mPulling = 1;
                } else if (-dy > mTouchSlop && mMode.canPullEnd() && isReadyForPullEnd()) {
                    mPulling = -1;
                }
                return mPulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPulling == 0 || mRefreshing) {
            return false;
        }
        LoadingLayout layout = mPulling > 0 ? mHeaderLayout : mFooterLayout;
        int distance = (int) Math.max(0, (event.getY() - mDownY) * mPulling / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                layout.setShownHeight(distance);
                layout.setState(distance >= mRefreshHeight ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                if (mPulling < 0) {
                    scrollToEnd(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean start = mPulling > 0;
                mPulling = 0;
                if (distance >= mRefreshHeight) {
                    startRefresh(start, false, true);
                } else {
                    hide(layout);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = 0;
                hide(layout);
                return true;
            default:
                return true;
        }
    }
}
