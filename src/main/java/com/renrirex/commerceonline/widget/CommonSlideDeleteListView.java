/*
 * A ListView that reports quick taps on rows through its own listener, since rows holding a
 * slide-to-delete view do not trigger the ListView's normal item click. dispatchTouchEvent records
 * the touched row and the press time on ACTION_DOWN and announces that row in a broadcast. On
 * ACTION_UP it fires OnSlideItemClickListener when the press was short and the static
 * SlideDeleteView2.isSlided flag is false. Every event seen in dispatch and in onTouchEvent is
 * also fed to a VelocityTracker, whose readings getVelocityX and getVelocityY return. Setting an
 * adapter clears the shared slide flag.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class CommonSlideDeleteListView extends ListView{
	
	/**
	 * Last event passed to dispatchTouchEvent; onInterceptTouchEvent hands this stored event, not
	 * its own argument, to onTouchEvent.
	 */
	MotionEvent mEvent;
	
	OnSlideItemClickListener onItemClickListener;
	OnDeleteItemClickListener onDeleteItemClickListener;
	private VelocityTracker tracker;
	private int lastX;
	private int lastY ;
	private int touchSlop;
	private final int CLICKEVENTTIME = 100;
	private int xDown;
	private int yDown;
	private  Context context;
	private int pressedTime;
	/**
	 * Row under the latest ACTION_DOWN as given by pointToPosition, which yields
	 * AdapterView.INVALID_POSITION (-1) when the point hits no row.
	 */
	int position = 0;
	
	
	public CommonSlideDeleteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getTouchSlop();
	}
	
	public CommonSlideDeleteListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}
	
	public CommonSlideDeleteListView(Context context) {
		this(context,null);
		
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {//事件分发
		System.out.println("MySlideDeleteListView:dispatchTouchEvent");
		obtainVelocityTracker(ev);
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		this.mEvent = ev;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = (int) ev.getX();
			yDown = (int) ev.getY();
			position = pointToPosition(xDown, yDown);
			Intent intent=new Intent();
			intent.putExtra("position", position);
			// Each press sends a broadcast with action upOrDown and the pressed row in the
			// position extra, so receivers can react to the new touch.
			intent.setAction("upOrDown");
			context.sendBroadcast(intent);
			pressedTime=(int) System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("MySlideDeleteListView:dispatchTouchEvent>>MotionEvent.ACTION_MOVE");
			break;
		case MotionEvent.ACTION_UP:
			int upTime=(int) System.currentTimeMillis();
			// A tap is an up within 100 ms of the down: down at 1000 and up at 1080 gives 80, a
			// click; up at 1150 gives 150, so no click. The listener must be set before the first
			// quick tap.
			if(upTime-pressedTime<CLICKEVENTTIME){
				if(!SlideDeleteView2.isSlided){
					System.out.println("点击事件产生");
					onItemClickListener.onItemClick(position);
				}
				return super.dispatchTouchEvent(ev);
			}
			else
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {//事件消费
		System.out.println("MySlideDeleteListView:onTouchEvent");
		obtainVelocityTracker(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("MySlideDeleteListView:onTouchEvent>>MotionEvent.ACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("MySlideDeleteListView:onTouchEvent>>MotionEvent.ACTION_MOVE");
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {//事件拦截
		System.out.println("MySlideDeleteListView:onInterceptTouchEvent");
		onTouchEvent(mEvent);
		return false;
	}
	
	public double getVelocityX(){
		return tracker.getXVelocity();
	}
	
	public double getVelocityY(){
		return tracker.getYVelocity();
	}
	
	public void obtainVelocityTracker(MotionEvent event){
        if(tracker == null){
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        // Velocities come out in pixels per second because of the 1000 ms unit.
        tracker.computeCurrentVelocity(1000);
    }
	
	public void recycleVelocityTracker(){
        if(tracker != null){
            tracker.recycle();
            tracker = null;
        }
    }
	
	@Override  
    public void setAdapter(ListAdapter adapter) {  
        super.setAdapter(adapter);  
        SlideDeleteView2.isSlided = false;  
    }  
	
	public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener){
		this.onDeleteItemClickListener = onDeleteItemClickListener;
	}
	
	public OnDeleteItemClickListener getOnDeleteItemClickListener() {
		return onDeleteItemClickListener;
	}
	public void setOnSlideItemClickListener(OnSlideItemClickListener onItemClickListener){
		this.onItemClickListener=onItemClickListener;
	}
	
	public interface OnDeleteItemClickListener{
		public void onClick(int position);
	}
	
	/**
	 * 侧滑删除view是不会触发ListView的点击事件，所以这里定义另外一个点击事件接口，由自己触发。
	 */
	public interface OnSlideItemClickListener{
		public void onItemClick(int position);
	}
}
