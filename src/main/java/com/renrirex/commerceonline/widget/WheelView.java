/*
 * Draws up to visibleItems rows of adapter text centred on currentItem: the middle one in black
 * between two lines, the others in grey. Vertical drags accumulate in dragged, and every whole
 * item height moves currentItem through scrollBy and setCurrentItem. That method bounds or wraps
 * the index and tells each changing listener of a real change. Scrolling listeners hear when a
 * touch starts and ends. The protected hooks getItemHeight, setTextSizes, getItemText and
 * drawCenterLines set the look, and a subclass can change them.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel that shows a few items of its adapter with the current one in the middle; a drag up or
 * down moves the current item by one for each item height dragged.
 */
public class WheelView extends View {

	/** Text size of the items, in pixels; set before the wheel is laid out */
	public static int TEXT_SIZE = 24;

	private static final int DEF_VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * When true, indexes past either end wrap around, both in setCurrentItem and when drawing.
	 */
	private boolean isCyclic = false;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastTouchY;
	/**
	 * Drag distance in pixels not yet turned into item steps; positive when the finger moves up.
	 */
	private float dragged;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setColor(Color.BLACK);
		centerPaint.setTextAlign(Paint.Align.CENTER);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter adapter pulls the current item to its last index, or to 0 when it is empty;
		// changing listeners are not told of this move.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps any index into 0..count-1: with 5 items, -1 gives 4 and 7 gives 2. The second
			// modulo is needed because Java's % keeps a negative sign.
			index = ((index % count) + count) % count;
		}
		// Listeners hear only real changes, with the old and then the new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/** the height of one item's row: twice TEXT_SIZE */
	protected float getItemHeight() {
		// With TEXT_SIZE 24 a row is 48 pixels, so the default five rows ask for 240 pixels plus
		// padding.
		return TEXT_SIZE * 2;
	}

	/** sizes the current item's and the other items' text before they are drawn: both TEXT_SIZE */
	protected void setTextSizes(Paint current, Paint others) {
		current.setTextSize(TEXT_SIZE);
		others.setTextSize(TEXT_SIZE);
	}

	/** the text shown for the item at index; current: it is the middle one */
	protected String getItemText(int index, boolean current) {
		return adapter.getItem(index);
	}

	/** draws the two lines round the current item */
	protected void drawCenterLines(Canvas canvas, float centerY, float itemHeight) {
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, itemPaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, itemPaint);
	}

	/** moves the current item by that many items, as a drag does */
	protected void scrollBy(int items) {
		setCurrentItem(currentItem + items);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The requested height holds visibleItems rows; resolveSize lets the parent's spec cap or
		// replace it.
		int height = (int) (getItemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Sizes are set on every draw, so a new TEXT_SIZE shows in the text at the next draw.
		setTextSizes(centerPaint, itemPaint);
		float itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		float centerY = getHeight() / 2f;
		float x = getWidth() / 2f;
		// half rows are drawn on each side: 5 visible gives offsets -2 to 2, and an even count
		// such as 4 gives -2 to 2 as well, five rows.
		int half = visibleItems / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = getItemText(index, i == 0);
			if (text == null) {
				continue;
			}
			// Each row sits i item heights from the centre; adding a third of the text size lowers
			// the baseline so the text looks centred on that row.
			float y = centerY + i * itemHeight + centerPaint.getTextSize() / 3f;
			canvas.drawText(text, x, y, i == 0 ? centerPaint : itemPaint);
		}
		drawCenterLines(canvas, centerY, itemHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an adapter, touches are still consumed but do nothing.
		if (adapter == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			dragged = 0;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up adds to dragged. With 48-pixel rows, 110 pixels gives 2 steps and
			// leaves 14, while -50 gives -1 and leaves -2, because the int cast truncates toward
			// zero.
			dragged += lastTouchY - event.getY();
			lastTouchY = event.getY();
			int steps = (int) (dragged / getItemHeight());
			if (steps != 0) {
				dragged -= steps * getItemHeight();
				scrollBy(steps);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
