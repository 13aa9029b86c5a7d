/*
 * Wraps any StickyListHeadersAdapter given to setAdapter in an inner adapter that builds each row
 * as a vertical LinearLayout. When the row starts a new header id, the delegate's header view goes
 * on top. Counts, items, ids and enabled state pass straight through, so list positions match the
 * delegate's, and the delegate's data-set events are forwarded so the list refreshes. A header tap
 * reaches the listener read at tap time, so a listener set after the row was built still hears it.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView over a StickyListHeadersAdapter: a row whose header id differs from the row before it
 * shows the adapter's header view above it (tapping that header tells the OnHeaderClickListener).
 * Rows keep their adapter positions.
 */
public class StickyListHeadersListView extends ListView {

	public interface OnHeaderClickListener {
		void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
				boolean currentlySticky);
	}

	private OnHeaderClickListener onHeaderClickListener;
	private boolean drawingListUnderStickyHeader = true;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		onHeaderClickListener = listener;
	}

	public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
		this.drawingListUnderStickyHeader = drawingListUnderStickyHeader;
	}

	public boolean isDrawingListUnderStickyHeader() {
		return drawingListUnderStickyHeader;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Only adapters of the header type are wrapped; any other ListAdapter goes to ListView
		// unchanged, and its rows get no headers.
		if (adapter instanceof StickyListHeadersAdapter) {
			adapter = new HeaderWrapper((StickyListHeadersAdapter) adapter);
		}
		super.setAdapter(adapter);
	}

	/** Puts each section's header view above the first row of the section */
	private class HeaderWrapper extends android.widget.BaseAdapter {
		private final StickyListHeadersAdapter delegate;

		HeaderWrapper(StickyListHeadersAdapter delegate) {
			this.delegate = delegate;
			// Forwarding the delegate's change and invalidation events makes the ListView re-query
			// this wrapper; without it, changes to the delegate's data would not reach the list.
			delegate.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return delegate.getCount();
		}

		@Override
		public Object getItem(int position) {
			return delegate.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return delegate.getItemId(position);
		}

		@Override
		public boolean isEnabled(int position) {
			return delegate.isEnabled(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			final long headerId = delegate.getHeaderId(position);
			// A row starts a section when it is first or its header id differs from the previous
			// row's: ids 5, 5, 7 give headers at positions 0 and 2 only.
			if (position == 0 || delegate.getHeaderId(position - 1) != headerId) {
				final View header = delegate.getHeaderView(position, null, row);
				header.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onHeaderClickListener != null) {
							// currentlySticky is passed as false, since this header is drawn
							// inside its row.
							onHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, header,
									position, headerId, false);
						}
					}
				});
				row.addView(header);
			}
			// The item goes below the header, if there is one, in the same row, so one list
			// position yields both views.
			View item = delegate.getView(position, null, row);
			row.addView(item);
			return row;
		}
	}
}
