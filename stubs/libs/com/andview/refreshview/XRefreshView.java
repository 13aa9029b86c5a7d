// Stand-in for the XRefreshView library (com.andview.refreshview), which no registry serves. Written from the
// app's callers.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps one content view (the child that the layout gives it). Pulling down where the content cannot scroll up
 * any more shows a header and, released far enough, calls onRefresh; pulling up at the content's end, with
 * load-more enabled, calls onLoadMore. stopRefresh and stopLoadMore hide the rows again.
 */
public class XRefreshView extends FrameLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    /** A listener with empty bodies, to override what is needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mRowHeight;
    private XRefreshViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mPinnedContent;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /** 1 while the header is pulled, -1 while the footer is, 0 otherwise. */
    private int mPulling;
    private float mDownY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRowHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mHeader = row(context, Gravity.TOP);
        mFooter = row(context, Gravity.BOTTOM);
    }

    private TextView row(Context context, int gravity) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.DKGRAY);
        row.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        row.setVisibility(View.GONE);
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, gravity));
        return row;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addRows();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addRows();
    }

    private void addRows() {
        if (mHeader.getParent() == null) {
            addView(mHeader);
            addView(mFooter);
        }
    }

    /** The content view: the first child that is not one of the two rows. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** Pinned: the content stays in place while the header is pulled over it; otherwise it moves with it. */
    public void setPinnedContent(boolean pinned) {
        mPinnedContent = pinned;
    }

    /** Calls onRefresh for a refresh started in code, if it is still on. */
    private final Runnable mCallRefresh = new Runnable() {
        @Override
        public void run() {
            if (mRefreshing && mListener != null) {
                mListener.onRefresh();
            }
        }
    };

    /**
     * Starts a refresh in code: shows the header and, once the view is laid out (posted, so a listener set just
     * after this call is the one called), calls onRefresh.
     */
    public void startRefresh() {
        if (!mPullRefreshEnable || mRefreshing) {
            return;
        }
        mRefreshing = true;
        show(mHeader, mRowHeight, "正在刷新...");
        removeCallbacks(mCallRefresh);
        post(mCallRefresh);
    }

    public void stopRefresh() {
        mRefreshing = false;
        hide(mHeader);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        hide(mFooter);
    }

    private void show(TextView row, int height, CharSequence text) {
        row.setText(text);
        row.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = row.getLayoutParams();
        params.height = height;
        row.setLayoutParams(params);
        View content = content();
        if (content != null) {
            int shift = row == mHeader ? height : -height;
            content.setTranslationY(mPinnedContent && row == mHeader ? 0 : shift);
        }
    }

    private void hide(TextView row) {
        show(row, 0, "");
    }

    private boolean canPullDown() {
        View content = content();
        return mPullRefreshEnable && !mRefreshing && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return mPullLoadEnable && !mLoadingMore && !mRefreshing && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown()) {
                    mPulling = 1;
                } else if (-dy > mTouchSlop && canPullUp()) {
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
        if (mPulling == 0) {
            return false;
        }
        TextView row = mPulling > 0 ? mHeader : mFooter;
        int distance = (int) Math.max(0, (event.getY() - mDownY) * mPulling / 2);
        boolean far = distance >= mRowHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                show(row, distance, mPulling > 0 ? (far ? "松开刷新" : "下拉刷新") : (far ? "松开加载更多" : "上拉加载更多"));
                return true;
            case MotionEvent.ACTION_UP:
                boolean header = mPulling > 0;
                mPulling = 0;
                if (!far) {
                    hide(row);
                } else if (header) {
                    mRefreshing = true;
                    show(mHeader, mRowHeight, "正在刷新...");
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    mLoadingMore = true;
                    show(mFooter, mRowHeight, "正在加载...");
                    if (mListener != null) {
                        mListener.onLoadMore(false);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = 0;
                hide(row);
                return true;
            default:
                return true;
        }
    }
}
