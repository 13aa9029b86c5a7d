package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * A wheel of items: shows the current item in the middle (with its label) and its neighbours
 * above and below; dragging up or down moves by one item per row height. It draws and drags as
 * the app's own wheel (widget.WheelView), cyclic at first, with its text size in scaled pixels.
 */
public class WheelView extends com.renrirex.commerceonline.widget.WheelView {
	private String label;
	private OnItemSelectedListener onItemSelectedListener;
	private float textSize;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCyclic(true);
		setTextSize(20);
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** size in scaled pixels */
	public void setTextSize(int size) {
		textSize = size * getResources().getDisplayMetrics().scaledDensity;
		requestLayout();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	@Override
	protected float getItemHeight() {
		return textSize * 1.6f;
	}

	@Override
	protected void setTextSizes(Paint current, Paint others) {
		current.setTextSize(textSize);
		others.setTextSize(textSize * 0.8f);
	}

	@Override
	protected String getItemText(int index, boolean current) {
		String text = super.getItemText(index, current);
		return current && label != null ? text + label : text;
	}

	@Override
	protected void drawCenterLines(Canvas canvas, float centerY, float itemHeight) {
	}

	/** moves by the given number of items, wrapping round when cyclic */
	@Override
	public void scrollBy(int items) {
		int count = getAdapter() == null ? 0 : getAdapter().getItemsCount();
		if (count == 0 || items == 0) {
			return;
		}
		int next = getCurrentItem() + items;
		next = isCyclic() ? ((next % count) + count) % count : Math.max(0, Math.min(count - 1, next));
		if (next != getCurrentItem()) {
			setCurrentItem(next);
			if (onItemSelectedListener != null) {
				onItemSelectedListener.onItemSelected(getCurrentItem());
			}
		}
	}
}
