/*
 * A list row with a swipe-to-reveal action: the first child fills the row and the second sits just
 * past its right edge, and horizontal drags scroll the row between 0 and the second child's width.
 * dispatchTouchEvent follows each gesture and, on release, starts a settle animation on the
 * Scroller, which computeScroll plays out within the same bounds. A broadcast receiver, active
 * only while attached, closes this row when an "upOrDown" broadcast names a position other than
 * the one set through setPositionInListView. Whether a row is open is kept in a static flag that
 * all instances share.
 */
package com.renrirex.commerceonline.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Scroller;

public class SlideDeleteView2 extends ViewGroup {

	private int screenHeight;
	/**
	 * Read during field initialization, before any scrolling has happened, and overwritten on
	 * every ACTION_UP.
	 */
	private int endScrollX = getScrollX();
	int scrollDx;
	private int startScrollX;
	private VelocityTracker tracker;
	private Scroller scroller;
	private int lastX;
	private int lastY;
	private int touchSlop;
	/**
	 * Divisor of the screen height: each row is one twelfth of the display tall.
	 */
	private static final int ITEM_HEIGHT = 12;
	/**
	 * Divisor of the row width: the hidden second child is one fifth as wide as the row.
	 */
	private static final int SLIDE_WIDTH = 5;

	public static boolean isIntercept = false;
	/**
	 * Static, so one value is shared by every row; set on ACTION_UP and checked by slideBack.
	 */
	public static boolean isSlided = false; 

	private int firstChildWidth;
	private int secondChildWidth;
	/**
	 * List position of this row, compared with the "position" extra of incoming broadcasts; stays
	 * -1 until setPositionInListView is called.
	 */
	public int position = -1;
	private PerformClickListener performCLickListener;

	public interface PerformClickListener{
		void performClick(int position);
	}

	public void setPerformCLickListener(PerformClickListener performCLickListener) {
		this.performCLickListener = performCLickListener;
	}

	public SlideDeleteView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("upOrDown");
		intentFilter.addAction("isChildViewCliked");
		// Registered here and unregistered in onDetachedFromWindow, so the receiver runs only
		// while the row is attached.
		getContext().registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		getContext().unregisterReceiver(receiver);
		super.onDetachedFromWindow();
	}
	public SlideDeleteView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideDeleteView2(Context context) {
		this(context, null);
	}

	public void setPositionInListView(int position){
		this.position = position;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View childView = getChildAt(i);
			if (i == 0) {
				// The second child is placed at x = firstChildWidth, beyond the right edge, and
				// becomes visible only once scrollX is positive.
				childView.layout(0, 0, r - l, b - t);
				firstChildWidth = childView.getMeasuredWidth();
			} else {
				secondChildWidth = childView.getMeasuredWidth();
				childView.layout(firstChildWidth, 0, firstChildWidth + secondChildWidth, b - t);
			}
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("收到广播:"+SlideDeleteView2.this.toString());
			String action = intent.getAction();
			if(action.equals("upOrDown")){
				int position = intent.getIntExtra("position", 0);
				// 其他条目滑动时，本条目收回
				if(position!=SlideDeleteView2.this.position){
					slideBack();
				}
			}
		}
	};


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = getChildCount();
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = 0;
		for(int i = 0 ; i < childCount ; i++) {
			View child = getChildAt(i);
			if (i == 0) {
				int firstWidth = widthSize;
				// Example: on a 1920-pixel-high display each row is 1920 / 12 = 160 pixels tall.
				int firstHeight = screenHeight / ITEM_HEIGHT;
				heightSize = screenHeight / ITEM_HEIGHT;
				int firstWidthMeasureSpec = MeasureSpec.makeMeasureSpec(firstWidth, MeasureSpec.EXACTLY);
				int firstHeightMeasureSpec = MeasureSpec.makeMeasureSpec(firstHeight, MeasureSpec.EXACTLY);
				measureChild(child, firstWidthMeasureSpec, firstHeightMeasureSpec);
			} else {
				// Example: in a 1080-pixel-wide row the hidden child is 1080 / 5 = 216 pixels
				// wide, which is also the largest scrollX allowed.
				int secondWidth = widthSize / SLIDE_WIDTH;
				int secondHeight = screenHeight / ITEM_HEIGHT;
				int secondWidthMeasureSpec = MeasureSpec.makeMeasureSpec(secondWidth, MeasureSpec.EXACTLY);
				int secondHeightMeasureSpec = MeasureSpec.makeMeasureSpec(secondHeight, MeasureSpec.EXACTLY);
				measureChild(child, secondWidthMeasureSpec, secondHeightMeasureSpec);
			}
		}
		// The variable now holds an exact measure spec, so the row's height is fixed to its
		// children's height whatever height spec the parent passed.
		heightSize = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightSize);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("SlideDeleteView2:onTouchEvent");
		// Returning true claims the gesture when no child consumes ACTION_DOWN, so the rest of the
		// gesture keeps reaching this view.
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		System.out.println("SlideDeleteView2:dispatchTouchEvent");
			// Swipe handling runs here rather than in onTouchEvent, so it sees every event that
			// reaches this view, even those a child consumes; super then dispatches the event as
			// usual.
			int action = ev.getAction();
			int x = (int) ev.getX();
			int y = (int) ev.getY();

			obtainVelocityTracker(ev);

			switch (action) {
				case MotionEvent.ACTION_DOWN:
					startScrollX = getScrollX();
					lastX = x;
					lastY = y;
					break;
				case MotionEvent.ACTION_MOVE:
					// Positive dx means the finger moved left, revealing more of the second child.
					int dx = lastX - x;
					int newScrollX = getScrollX() + dx;
					// 滑动范围限制在 0 到 secondChildWidth 之间
					if(dx < 0 && newScrollX < 0){
						// Example with a width of 216: at scrollX 10, a 30-pixel drag to the right
						// is cut to dx = -10, so the row stops at 0; the next check stops it at
						// 216 the same way.
						dx = -getScrollX();
					}
					if (dx > 0 && newScrollX > secondChildWidth) {
						dx = secondChildWidth - getScrollX();
					}
					scrollBy(dx, 0);
					lastX = x;
					lastY = y;
					break;
				case MotionEvent.ACTION_UP:
					endScrollX = getScrollX();
					// Positive when the row moved toward closed during this gesture, negative when
					// it opened further, zero when it did not move, in which case no animation
					// starts and isSlided keeps its value.
					scrollDx = startScrollX - endScrollX;
					if(scrollDx > 0){
						// Animates to fully closed; e.g. width 216, start 216, release at 136
						// gives scrollDx = 80 and dx = -(216 - 80) = -136, ending at 0. If the
						// gesture began part-open the target falls below 0, which computeScroll
						// clamps.
						scroller.startScroll(getScrollX(), 0, -(secondChildWidth - scrollDx), 0);
						SlideDeleteView2.isSlided = false;
					}
					if (scrollDx < 0) {
						// Opened more than half the width: finish opening, e.g. start 0, release
						// 150, width 216 gives scrollDx -150 and dx 66, ending at 216; otherwise
						// scrolling by scrollDx returns to the start position.
						if (endScrollX - startScrollX > secondChildWidth / 2) {
							scroller.startScroll(getScrollX(), 0, secondChildWidth + scrollDx, 0);
							SlideDeleteView2.isSlided = true;
						}else{
							scroller.startScroll(getScrollX(), 0, scrollDx, 0);
							SlideDeleteView2.isSlided = false;
						} 
					}
					postInvalidate();
					recycleVelocityTracker();
					break;
				case MotionEvent.ACTION_CANCEL :
					System.out.println("事件被取消");
					break;
			}


		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		System.out.println("SlideDeleteView2:onInterceptTouchEvent");
		return false;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Clamps each animation frame to [0, secondChildWidth] and keeps invalidating until the
		// Scroller reports the animation finished.
		if (scroller.computeScrollOffset()) {
			if (scroller.getCurrX() < 0) {
				scrollTo(0, 0);
			} else if (scroller.getCurrX() > secondChildWidth) {
				scrollTo(secondChildWidth, 0);
			} else {
				scrollTo(scroller.getCurrX(), 0);
			}
			postInvalidate();
		}
	}

	/**
	 * The tracker exists only from the first event of a gesture until ACTION_UP recycles it.
	 */
	public double getVelocityX() {
		return tracker.getXVelocity();
	}

	public double getVelocityY() {
		return tracker.getYVelocity();
	}

	public void obtainVelocityTracker(MotionEvent motionEvent) {
		if (tracker == null) {
			tracker = VelocityTracker.obtain();
		}
		tracker.addMovement(motionEvent);
		// Units of 1000 give velocities in pixels per second.
		tracker.computeCurrentVelocity(1000);
	}

	public void recycleVelocityTracker() {
		if (tracker != null) {
			tracker.recycle();
			tracker = null;
		}
	}
	
	public void slideBack(){
		if(isSlided){
			// Scrolls left by the full width from wherever the row is, and computeScroll clamps
			// the result at 0; the shared isSlided flag is not cleared here.
			scroller.startScroll(getScrollX(), 0, -secondChildWidth, 0);
			postInvalidate();
		}
	}
	
	public void foceBackSlide(){
		// Jumps to closed at once with no animation and leaves isSlided unchanged.
		scrollTo(0, 0);
	}
	
	public boolean isSlided(){
		return isSlided;
	}
	

}
