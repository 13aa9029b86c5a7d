/*
 * Keeps at most one child, the adapter's view for mCurrentAdapterIndex, and rebuilds it through
 * showCurrent whenever the selection, the adapter, its data or the configuration changes.
 * setSelection clamps into the adapter's range, and showCurrent then tells the FlowIndicator and
 * the ViewSwitchListener of the position. Touch handling compares horizontal finger travel with
 * SWIPE_DELTA to step one position back or forward. An auto-flow Runnable on a main-looper Handler
 * steps forward every timeSpan milliseconds until it is stopped or the view is detached.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one view of its adapter at a time (a carousel): a horizontal swipe goes to the next or the
 * previous position, and the auto-flow timer goes to the next one every time span. The adapter may
 * be very long (Integer.MAX_VALUE); only the selected position's view is made. mSideBuffer is the
 * number of distinct items, for the indicator.
 */
public class ViewFlow extends AdapterView<Adapter> {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	/** Horizontal distance, in pixels, that a swipe must cover */
	private static final int SWIPE_DELTA = 60;

	private Adapter mAdapter;
	private int mCurrentAdapterIndex;
	private int mSideBuffer = 1;
	private long timeSpan = 3000;
	private boolean autoFlow;
	private FlowIndicator mIndicator;
	private ViewSwitchListener mViewSwitchListener;
	private float mLastMotionX;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Reposts itself after each step, so one post from startAutoFlowTimer keeps the carousel
	 * moving; clearing autoFlow, or an empty or missing adapter, ends the chain at the next run.
	 */
	private final Runnable flowRunnable = new Runnable() {
		@Override
		public void run() {
			if (autoFlow && mAdapter != null && mAdapter.getCount() > 0) {
				setSelection(mCurrentAdapterIndex + 1);
				handler.postDelayed(this, timeSpan);
			}
		}
	};
	/**
	 * Only onChanged is handled: new data rebuilds the shown view at the same index.
	 */
	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			showCurrent();
		}
	};

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
	}

	public int getViewsCount() {
		return mSideBuffer;
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		// Removing first keeps repeated starts from stacking several chains of the Runnable, which
		// would step more often than once per timeSpan.
		handler.removeCallbacks(flowRunnable);
		handler.postDelayed(flowRunnable, timeSpan);
	}

	public void stopAutoFlowTimer() {
		autoFlow = false;
		handler.removeCallbacks(flowRunnable);
	}

	/**
	 * flowIndicator must not be null, since it is dereferenced at once to link it back to this
	 * view.
	 */
	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		mIndicator.setViewFlow(this);
	}

	public void setOnViewSwitchListener(ViewSwitchListener l) {
		mViewSwitchListener = l;
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// The observer comes off the old adapter so its later changes no longer rebuild this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(dataSetObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(dataSetObserver);
		}
		showCurrent();
	}

	@Override
	public View getSelectedView() {
		// The only child is the shown view, so index 0 is the selection; null while no view has
		// been added.
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	public int getSelectedItemPosition() {
		return mCurrentAdapterIndex;
	}

	@Override
	public void setSelection(int position) {
		if (mAdapter != null && mAdapter.getCount() > 0) {
			// Clamp example: with 10 items, 12 becomes 9 and -1 becomes 0; with no adapter or an
			// empty one the position is stored as given.
			position = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
		}
		mCurrentAdapterIndex = position;
		showCurrent();
	}

	private void showCurrent() {
		// Each call drops the old child and asks the adapter for a new view, passing no
		// convertView to reuse.
		removeAllViewsInLayout();
		if (mAdapter == null || mAdapter.getCount() == 0) {
			requestLayout();
			return;
		}
		View child = mAdapter.getView(mCurrentAdapterIndex, null, this);
		// The child's own layout params are kept when present, else it fills this view; the true
		// flag skips the layout request here because requestLayout follows.
		addViewInLayout(child, 0, child.getLayoutParams() != null ? child.getLayoutParams()
				: new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
		requestLayout();
		invalidate();
		if (mIndicator != null) {
			mIndicator.onSwitched(child, mCurrentAdapterIndex);
		}
		if (mViewSwitchListener != null) {
			mViewSwitchListener.onSwitched(child, mCurrentAdapterIndex);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child is forced to the exact size the parent offers, whatever its own layout
		// params say.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is placed at this view's top-left corner with its measured size.
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mLastMotionX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Once a move strays more than SWIPE_DELTA pixels sideways from the down point, the
			// gesture is taken from the children and continues in onTouchEvent.
			return Math.abs(ev.getX() - mLastMotionX) > SWIPE_DELTA;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mIndicator != null) {
				// The indicator gets the finger's travel since the down point, positive when the
				// finger moves left.
				mIndicator.onScrolled((int) (mLastMotionX - ev.getX()), 0, 0, 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Moving right by more than 60 pixels goes back unless at position 0; moving left by
			// more than 60 goes forward, clamped by setSelection; 60 or less changes nothing.
			float delta = ev.getX() - mLastMotionX;
			if (delta > SWIPE_DELTA && mCurrentAdapterIndex > 0) {
				setSelection(mCurrentAdapterIndex - 1);
			} else if (delta < -SWIPE_DELTA) {
				setSelection(mCurrentAdapterIndex + 1);
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The shown view is fetched again from the adapter after a configuration change.
		showCurrent();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends the auto-flow chain so the Handler stops stepping once the view leaves the window;
		// autoFlow stays set.
		handler.removeCallbacks(flowRunnable);
	}
}
