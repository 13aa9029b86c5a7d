package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renrirex.commerceonline.navigation.homepage.adapter.GridViewAdapter;

/**
 * A GridView whose icons are moved by long-pressing one and dragging it over another: the dragged
 * icon is hidden while it moves, each icon it passes swaps places with it, and on release the new
 * order is shown and saved (GridViewAdapter.updateDatas).
 */
public class DragGridView extends GridView {

	private int dragPosition = AdapterView.INVALID_POSITION;

	public DragGridView(Context context) {
		super(context);
		init();
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (getAdapter() instanceof GridViewAdapter) {
					dragPosition = position;
					((GridViewAdapter) getAdapter()).hideView(position);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		GridViewAdapter adapter = (GridViewAdapter) getAdapter();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != AdapterView.INVALID_POSITION && position != dragPosition) {
				adapter.swapView(dragPosition, position);
				dragPosition = position;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragPosition = AdapterView.INVALID_POSITION;
			adapter.showHideView();
			adapter.updateDatas();
			return true;
		default:
			return true;
		}
	}
}
