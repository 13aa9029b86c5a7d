/*
 * Lays out the adapter's items as pages stacked in this FrameLayout. Every page stays a child
 * view, but only the current page is VISIBLE. build() rebuilds all pages from the adapter whenever
 * the adapter or the click listener is set, so either setter may be called first. Touches go first
 * to a GestureDetector, which turns mostly horizontal flings into scrollToPage calls. The clamp in
 * scrollToPage keeps the page index in range.
 */
package com.renlemex.pageddragdropgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of items in pages (the adapter's pages, rows and columns); one page shows at a time, a
 * sideways fling or scrollToPage turns to another, and the page listener hears of it. A tap on an
 * item goes to the click listener with the item's view.
 */
public class PagedDragDropGrid extends FrameLayout {
	private PagedDragDropGridAdapter adapter;
	private View.OnClickListener clickListener;
	private OnPageChangedListener pageChangedListener;
	/**
	 * Page views in adapter order, so the list index equals the page number.
	 */
	private final List<LinearLayout> pages = new ArrayList<LinearLayout>();
	/**
	 * Survives a rebuild, so after a new adapter the grid stays on the same page if that page
	 * still exists.
	 */
	private int currentPage;
	private final GestureDetector gestureDetector;

	public PagedDragDropGrid(Context context) {
		this(context, null);
	}

	public PagedDragDropGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Flings that are mostly vertical are not handled here and pass on to the
				// children.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				// A leftward fling has negative velocityX and turns to the next page. On the last
				// page the clamp keeps the same page, but the listener is still told.
				scrollToPage(currentPage + (velocityX < 0 ? 1 : -1));
				return true;
			}
		});
	}

	public void setAdapter(PagedDragDropGridAdapter adapter) {
		this.adapter = adapter;
		build();
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		build();
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		this.pageChangedListener = listener;
	}

	public int currentPage() {
		return currentPage;
	}

	/** shows the page (kept within the pages there are) and tells the page listener */
	public void scrollToPage(int page) {
		// With no adapter or zero pages, currentPage is left as it is and the listener is not
		// called.
		if (pages.isEmpty()) {
			return;
		}
		// With 3 pages, a request for page 5 gives page 2 and a request for -1 gives page 0.
		currentPage = Math.max(0, Math.min(pages.size() - 1, page));
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setVisibility(i == currentPage ? VISIBLE : GONE);
		}
		if (pageChangedListener != null) {
			pageChangedListener.onPageChanged(this, currentPage);
		}
	}

	private void build() {
		removeAllViews();
		pages.clear();
		if (adapter == null) {
			return;
		}
		// Keeps a column count of zero or less from making index % columns divide by zero.
		int columns = Math.max(1, adapter.columnCount());
		for (int page = 0; page < adapter.pageCount(); page++) {
			LinearLayout pageView = new LinearLayout(getContext());
			pageView.setOrientation(LinearLayout.VERTICAL);
			LinearLayout row = null;
			for (int index = 0; index < adapter.itemCountInPage(page); index++) {
				// With 4 columns, items 0 to 3 fill the first row and item 4 starts a new one.
				if (index % columns == 0) {
					row = new LinearLayout(getContext());
					pageView.addView(row);
				}
				View item = adapter.view(page, index);
				if (clickListener != null) {
					item.setOnClickListener(clickListener);
				}
				// Width 0 with weight 1 splits the row equally among the items in that row, so a
				// short last row spreads its items wider.
				row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			}
			pages.add(pageView);
			addView(pageView);
		}
		// Stays on the current page if it still exists, else shows the last page; with no pages,
		// scrollToPage returns at once.
		scrollToPage(Math.min(currentPage, Math.max(0, pages.size() - 1)));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once the detector reports a fling, returning true takes the rest of the gesture away
		// from the item under the finger. Taps return false here, so they still reach the items.
		return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
