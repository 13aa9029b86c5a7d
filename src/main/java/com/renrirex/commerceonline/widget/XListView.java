package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.interfaces.OnTouchingListener;

/**
 * A ListView that refreshes when pulled down at its top and loads more through a footer row
 * ("查看更多") once pull-load is enabled: the footer is tapped, or the list is scrolled to its end.
 * Rows keep their positions (no header row); the listener hears onRefresh and onLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Pull distance, in pixels, that starts a refresh */
	private static final int PULL_REFRESH_DELTA = 150;

	private IXListViewListener listViewListener;
	private OnTouchingListener onTouchingListener;
	private OnScrollListener scrollListener;
	private TextView footerView;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean refreshing;
	private boolean noMore;
	private String refreshTime;
	private float startY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setHeight((int) (45 * context.getResources().getDisplayMetrics().density));
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setXListViewListener(IXListViewListener listener) {
		listViewListener = listener;
	}

	public void setOnTouchingListener(OnTouchingListener onTouchingListener) {
		this.onTouchingListener = onTouchingListener;
	}

	/** Sets the adapter with or without the load-more footer */
	public void setAdapter(ListAdapter adapter, boolean isAddFootView) {
		if (isAddFootView && getFooterViewsCount() == 0) {
			addFooterView(footerView, null, false);
		} else if (!isAddFootView && getFooterViewsCount() > 0) {
			removeFooterView(footerView);
		}
		setAdapter(adapter);
	}

	/** Shows or hides the load-more footer */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		noMore = false;
		if (enable) {
			if (getFooterViewsCount() == 0) {
				addFooterView(footerView, null, false);
			}
			footerView.setText("查看更多");
		} else if (getFooterViewsCount() > 0) {
			removeFooterView(footerView);
		}
	}

	/** Ends a refresh */
	public void stopRefresh() {
		refreshing = false;
	}

	/** Ends a load-more; the footer asks for more again */
	public void stopLoadMore() {
		pullLoading = false;
		if (enablePullLoad && !noMore) {
			footerView.setText("查看更多");
		}
	}

	/** Ends a load-more that found no more rows */
	public void finishLoadMore() {
		pullLoading = false;
		noMore = true;
		footerView.setText("没有更多了");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	private void startLoadMore() {
		if (!enablePullLoad || pullLoading || noMore || listViewListener == null) {
			return;
		}
		pullLoading = true;
		footerView.setText("正在加载...");
		listViewListener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (onTouchingListener != null) {
				onTouchingListener.touching();
			}
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (startY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - startY > PULL_REFRESH_DELTA
					&& !refreshing && listViewListener != null) {
				refreshing = true;
				listViewListener.onRefresh();
			}
			startY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
				&& getFooterViewsCount() > 0) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
