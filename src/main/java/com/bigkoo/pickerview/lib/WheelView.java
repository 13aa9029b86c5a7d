package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * A wheel of items: shows the current item in the middle (with its label) and its neighbours
 * above and below; dragging up or down moves by one item per row height.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private ArrayWheelAdapter adapter;
	private int currentItem;
	private boolean cyclic = true;
	private String label;
	private OnItemSelectedListener onItemSelectedListener;
	private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paintCenter.setColor(Color.BLACK);
		paintOuter.setColor(Color.GRAY);
		paintCenter.setTextAlign(Paint.Align.CENTER);
		paintOuter.setTextAlign(Paint.Align.CENTER);
		setTextSize(20);
	}

	public void setAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public ArrayWheelAdapter getAdapter() {
		return adapter;
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** size in scaled pixels */
	public void setTextSize(int size) {
		float px = size * getResources().getDisplayMetrics().scaledDensity;
		paintCenter.setTextSize(px);
		paintOuter.setTextSize(px * 0.8f);
		requestLayout();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private float rowHeight() {
		return paintCenter.getTextSize() * 1.6f;
	}

	/** moves by the given number of items, wrapping round when cyclic */
	public void scrollBy(int items) {
		int count = count();
		if (count == 0 || items == 0) {
			return;
		}
		int next = currentItem + items;
		next = cyclic ? ((next % count) + count) % count : Math.max(0, Math.min(count - 1, next));
		if (next != currentItem) {
			currentItem = next;
			invalidate();
			if (onItemSelectedListener != null) {
				onItemSelectedListener.onItemSelected(currentItem);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (rowHeight() * VISIBLE_ITEMS);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		if (count == 0) {
			return;
		}
		float x = getWidth() / 2f;
		float middle = getHeight() / 2f;
		for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
			int index = currentItem + offset;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = String.valueOf(adapter.getItem(index));
			if (offset == 0 && label != null) {
				text += label;
			}
			canvas.drawText(text, x, middle + offset * rowHeight() + paintCenter.getTextSize() / 3,
					offset == 0 ? paintCenter : paintOuter);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int rows = (int) ((downY - event.getY()) / rowHeight());
			if (rows != 0) {
				scrollBy(rows);
				downY -= rows * rowHeight();
			}
			return true;
		default:
			return true;
		}
	}
}
