/*
 * A ListView that passes every touch to a registered OnChangeHeaderListener before handling it as
 * usual. On each event it first reports the first visible position and then the raw event, so the
 * listener can update a floating index header. The listener must be set before the first touch,
 * because it is called without a null check.
 */
package com.renrirex.commerceonline.address.contacts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 
 *
 * 作用：索引悬浮listview
 */
public class SortListView extends ListView implements AbsListView.OnScrollListener {

	
	public void setOnChangeHeaderListener(
			OnChangeHeaderListener onChangeHeaderListener2) {
		this.onChangeHeaderListener = onChangeHeaderListener2;
	}

	private OnChangeHeaderListener onChangeHeaderListener;

	/**
	 * 监听顶部更新头部的接口
	 */
	public interface OnChangeHeaderListener {
		/**
		 * 获取当前屏幕可视的第一个项Item position
		 * 
		 * @param visibleFirstPosi
		 *            当前屏幕可视的第一个项Item position
		 */
		void getFirstItemVisible(int visibleFirstPosi);

		/**
		 * 用来处理触摸事件
		 * 
		 * @param ev
		 */
		void onTouchEventForListView(MotionEvent ev);
	}

	public SortListView(Context context) {
		super(context);
	}

	public SortListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public SortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {


	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public int getFirstVisiblePosition() {
		return super.getFirstVisiblePosition();
	}
	
	/**
	 * The position is reported first and then the event is forwarded, and only after that does the
	 * list handle the touch; so the listener sees the position from before the list reacts to this
	 * event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		/** 当前屏幕可视的第一个项Item position */
		
		onChangeHeaderListener.getFirstItemVisible(getFirstVisiblePosition());
		onChangeHeaderListener.onTouchEventForListView(ev);
		return super.onTouchEvent(ev);
	}

}
