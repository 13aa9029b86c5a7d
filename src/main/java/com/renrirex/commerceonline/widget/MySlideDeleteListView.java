/*
 * A ListView that detects quick taps on rows itself, because its slide-to-delete rows do not
 * trigger the normal item click, and that carries an adapter for such rows. On ACTION_DOWN it
 * records and broadcasts the pressed row and time. On a short ACTION_UP it calls
 * OnSlideItemClickListener unless SlideDeleteView2.isSlided is set. The inner MySlideDeleteAdapter
 * uses the list's context and calls its OnDeleteItemClickListener before removing an item and
 * refreshing.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

import java.util.List;

public class MySlideDeleteListView extends ListView{
	
	/**
	 * Set on every dispatchTouchEvent and passed to onTouchEvent from onInterceptTouchEvent.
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
	int position = 0;
	
	
	public MySlideDeleteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getTouchSlop();
	}
	
	public MySlideDeleteListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}
	
	public MySlideDeleteListView(Context context) {
		this(context,null);
		
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {//事件分发
		System.out.println("MySlideDeleteListView:dispatchTouchEvent");
		obtainVelocityTracker(ev);
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		mEvent = ev;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = (int) ev.getX();
			yDown = (int) ev.getY();
			// pointToPosition gives -1 (INVALID_POSITION) when the press lands outside any row;
			// that value is broadcast and later reported as is.
			position = pointToPosition(xDown, yDown);
			Intent intent=new Intent();
			intent.putExtra("position", position);
			intent.setAction("upOrDown");
			// Receivers of the upOrDown broadcast get the pressed row in the position extra on
			// every down.
			context.sendBroadcast(intent);
			pressedTime=(int) System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("MySlideDeleteListView:dispatchTouchEvent>>MotionEvent.ACTION_MOVE");
			break;
		case MotionEvent.ACTION_UP:
			int upTime=(int) System.currentTimeMillis();
			// Both timestamps are cast to int, and their difference still measures elapsed
			// milliseconds: 60 ms between down and up is a click, 120 ms is not.
			// onItemClickListener must be set by then.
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
		// tracker is null until the first touch event and again after recycleVelocityTracker, so
		// call these only after a touch has been tracked.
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
        // Clears the static slide flag, so the first quick tap after a new adapter counts as a
        // click.
        SlideDeleteView2.isSlided = false;  
    }  
	
	public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener){
		this.onDeleteItemClickListener = onDeleteItemClickListener;
	}
	
	public void setOnSlideItemClickListener( OnSlideItemClickListener onItemClickListener){
		this.onItemClickListener=onItemClickListener;
	}
	
	/**
	 * Binds each string into a row with a name, a delete button and a SlideDeleteView2; getItemId
	 * returns the position.
	 */
	public class MySlideDeleteAdapter extends BaseAdapter{
		
		public List<String> list;
		
		public MySlideDeleteAdapter(List<String> list){
			this.list=list;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder=null;  
			if(convertView==null){  
			    viewHolder=new ViewHolder();  
			   convertView=LayoutInflater.from(context).inflate(R.layout.custom_slide_delete, null);
			   viewHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			   viewHolder.btn_delete=(Button)convertView.findViewById(R.id.btn_delete);
			   viewHolder.sdv=(SlideDeleteView2) convertView.findViewById(R.id.sdv);
			   // The row's position is given to the slide view only when the row is first
			   // inflated; recycled rows keep the value from then.
			   viewHolder.sdv.setPositionInListView(position);
			   convertView.setTag(viewHolder);  
			}else{  
			    viewHolder=(ViewHolder)convertView.getTag();  
			}
			viewHolder.tv_name.setText(list.get(position).toString());
			// The click listener is replaced on each bind so it captures the position being bound
			// now.
			viewHolder.btn_delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The outer listener runs before the removal, so it can still read the item at
					// that position; notifyDataSetChanged then rebinds the rows with shifted
					// positions.
					onDeleteItemClickListener.onClick(position);//对外部实现侧滑Item中按钮的点击事件(用于删除ListView中的数据)
					list.remove(position);
					notifyDataSetChanged();
				}
			});
			// A recycled row may still be slid open from its old item, so it is slid back before
			// reuse.
			if(viewHolder.sdv.isSlided()){
				viewHolder.sdv.slideBack();
			}
				
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
		
		class ViewHolder{
			public TextView tv_name;
			public Button btn_delete;
			public SlideDeleteView2 sdv;
		}
	}
	
	public interface OnDeleteItemClickListener{
		public void onClick(int position);
	}
	
	public interface OnSlideItemClickListener{
		public void onItemClick(int position);
	}
}
