/*
 * Watches its own scroll state and, once scrolling stops, asks the listener for older items when
 * the first row is fully shown at the top. If that does not apply, it asks for more items when
 * loading more is enabled and the last row is visible. Top requests are guarded by a flag and
 * load-more requests are not.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 聊天消息列表：滑到顶部时通知加载更早的消息（下拉刷新），到底部时可加载更多
 */
public class MsgListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 刷新与加载更多的监听
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private boolean pullLoadEnable;
    /**
     * Set when onRefresh fires and cleared only by stopRefresh, so until the caller calls
     * stopRefresh no further onRefresh is sent.
     */
    private boolean refreshing;

    public MsgListView(Context context) {
        this(context, null);
    }

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    /**
     * 加载更早的消息结束
     */
    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With no children laid out, getChildAt(0) below would return null.
        if (scrollState != SCROLL_STATE_IDLE || listener == null || getChildCount() == 0) {
            return;
        }
        if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0 && !refreshing) {
            refreshing = true;
            listener.onRefresh();
        } else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1) {
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
