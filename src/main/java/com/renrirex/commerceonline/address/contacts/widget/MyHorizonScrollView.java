/*
 * Horizontal scroll view that animates to a chosen x offset with its own Scroller. A start method
 * records the target and starts the scroller from the current scroll position; computeScroll,
 * called during drawing, moves to the scroller's current x and requests another frame until the
 * scroller finishes, then calls the listener if one is set.
 */
package com.renrirex.commerceonline.address.contacts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

public class MyHorizonScrollView extends HorizontalScrollView {
	private Scroller scroller;
	private int targetPosition;
	
	private OnScrollToTargetPositionListener listener;

	public MyHorizonScrollView(Context context) {
		this(context, null);
	}

	public MyHorizonScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyHorizonScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
	}
	
	/**
	 * Keeps whatever listener an earlier call installed, so that listener can still be called when
	 * this scroll ends.
	 */
	public void startScrollToTargetPosition(int targetPosition){
		this.targetPosition = targetPosition;
		int	startScrollX = getScrollX();
		int endScrollX = this.targetPosition;
		// The distance is target minus current, e.g. from 100 to 400 gives dx 300, and a smaller
		// target gives a negative dx.
		scroller.startScroll(startScrollX, 0, endScrollX-startScrollX,0);
		postInvalidate();
	}
	
	public void startScrollToTargetPosition(int targetPosition, OnScrollToTargetPositionListener listener){
		this.listener = listener;
		this.targetPosition = targetPosition;
		int	startScrollX = getScrollX();
		int endScrollX = this.targetPosition;
		scroller.startScroll(startScrollX, 0, endScrollX-startScrollX,0);
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if(scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), 0);
			// Requests another draw so computeScroll runs again for the next step.
			postInvalidate();
		}else{
			//滚动结束
			if(listener!=null){
				// Runs on every computeScroll call once the scroller is done, not just once, so a
				// listener has to tolerate repeated calls.
				listener.onFinish();
			}
		}
	}
	
	public interface OnScrollToTargetPositionListener{
		
		public void onFinish();
	}
}
