/*
 * Draws a central circle and three green lines that grow from its centre toward three outer
 * circles, fades those circles in, and hands touch-ups to an inherited listener. init lays out
 * every point and line from width and height and starts three threads. The threads hold the view's
 * monitor and hand over through progress with wait and notifyAll, so the steps run in order: first
 * circle, then lines, then outer circles. Each step only posts a message, and the handler redraws
 * on the view's thread.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.yhyb.activity.FuWuXieTongActivity;
import com.renrirex.commerceonline.yhyb.activity.FuWuYuAnActivity;
import com.renrirex.commerceonline.yhyb.activity.ServiceDutyAct;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务转盘
 */
public class Yhyb_FwzrView extends BaseTreeView implements View.OnTouchListener {

	private static final int gap = 15;
	
	private Paint linePaint;
	
	Path path;
	
	private Point[] points; // 点的集合,表示大概的各个节点
	
	int cHeight = 0; 

	private Line[] lines;

	/**
	 * The screen's width and the height that the customer tree gives this view for it, unless the
	 * (Context, float, float) constructor gives a size.
	 */
	private float width = getResources().getDisplayMetrics().widthPixels;
	
	/**
	 * The value is cast to int before it is stored. Width 1080 gives 1080 * 1.4583333 = 1574.99…,
	 * which is stored as 1574.0.
	 */
	private float height = (int) (width * 1.4583333f);
	
	boolean isRunning = false;
	
	ExecutorService exeCutorService = Executors.newFixedThreadPool(1);
	
	/**
	 * Stage counter shared by the threads under the view's monitor. It becomes 1 after the first
	 * circle's fade and 2 after the lines finish.
	 */
	private int progress = 0;
	
	int count = 0;
	
	public Yhyb_FwzrView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * init sizes bitmaps from width and height; this constructor sets them first, the others keep
	 * the screen's.
	 */
	public Yhyb_FwzrView(Context context, float width, float height) {
		super(context);
		this.width = width;
		this.height = height;
		init();
	}

	public Yhyb_FwzrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Yhyb_FwzrView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Lines are drawn before the bitmaps, so each circle covers the line end at its centre.
		canvas.drawLine(lines[0].startX, lines[0].startY, lines[0].stopX, lines[0].stopY,
				lines[0].paint);
		canvas.drawLine(lines[1].startX, lines[1].startY, lines[1].stopX, lines[1].stopY,
				lines[1].paint);
		canvas.drawLine(lines[2].startX, lines[2].startY, lines[2].stopX, lines[2].stopY,
				lines[2].paint);
		canvas.drawBitmap(points[0].bitmap, points[0].x, points[0].y,points[0].paint);
		canvas.drawBitmap(points[1].bitmap, points[1].x, points[1].y,points[1].paint);
		canvas.drawBitmap(points[2].bitmap, points[2].x, points[2].y,points[2].paint);
		canvas.drawBitmap(points[3].bitmap, points[3].x, points[3].y,points[3].paint);
	}

	/**
	 * Must run after width and height hold their final values, since every radius, position and
	 * bitmap size comes from them. Each call starts three more threads.
	 */
	public void init() {
		points = new Point[4];
		lines = new Line[3];
		linePaint = new Paint();
		linePaint.setColor(Color.BLUE);
		Drawable dryCoverableRectangle = getContext().getResources().getDrawable(R.drawable.yhyb_shape_cover);
		setBackgroundDrawable(dryCoverableRectangle);
		
		Date date = new Date();
		int year = date.getYear() + 1900;
		Drawable drawable_tree = this.getContext().getResources().getDrawable(R.drawable.yhyb_round_fubg);
		Drawable drawable_one = this.getContext().getResources().getDrawable(R.drawable.yhyb_round_fuzr);
		Drawable drawable_two = this.getContext().getResources().getDrawable(R.drawable.yhyb_round_fuya);
		Drawable drawable_three = this.getContext().getResources().getDrawable(R.drawable.yhyb_round_fuxt);
		
		// 服务报告
		Point pointTop = new Point();
		pointTop.radius= 0.0792f * width;
		// For width 1080 the radius is 85.536, and the bitmap is (int) 85.536 * 2 = 170 px square.
		// c_x is then x + 85, slightly left of x + radius.
		pointTop.bitmap = convertDrawbaleToBitmap(drawable_tree, (int)pointTop.radius*2, (int)pointTop.radius*2);
		pointTop.x = 0.792f * width - pointTop.radius;
		pointTop.y = 0.286f * height - pointTop.radius;
		pointTop.c_x = pointTop.x + pointTop.bitmap.getWidth() / 2;
		pointTop.c_y = pointTop.y + pointTop.bitmap.getHeight() / 2;
		pointTop.alpha = 255;
		pointTop.paint.setAlpha(255);
		pointTop.name = "服务报告";
		points[0] = pointTop;
		
		// 服务责任
		Point leftBottomPoint = new Point();
		leftBottomPoint.radius = 0.0792f * width;
		leftBottomPoint.bitmap = convertDrawbaleToBitmap(drawable_one,
				(int) leftBottomPoint.radius *2,
				(int) leftBottomPoint.radius *2);
		// Outer circles are offset from the central circle's top-left by fixed pixel amounts that
		// do not scale with width, shifted by half of their own bitmap.
		leftBottomPoint.x = 0.792f * width -pointTop.radius
				-leftBottomPoint.bitmap.getWidth()/2 -100;
		leftBottomPoint.y = 0.286f * height -pointTop.radius
				-leftBottomPoint.bitmap.getHeight()/2 -130;
		leftBottomPoint.c_x = leftBottomPoint.x + leftBottomPoint.bitmap.getWidth() / 2;
		leftBottomPoint.c_y = leftBottomPoint.y +leftBottomPoint.bitmap.getHeight() / 2;
		// Outer circles start transparent in their paints. The third thread raises their alpha
		// fields and copies each value into the paint.
		leftBottomPoint.paint.setAlpha(0);
		leftBottomPoint.name = "服务责任";
        leftBottomPoint.intent = new Intent(context, ServiceDutyAct.class);
		points[1] = leftBottomPoint;
		
		
		Point rightBottomPoint = new Point();
		rightBottomPoint.radius = 0.0792f * width;
		rightBottomPoint.bitmap = convertDrawbaleToBitmap(drawable_two,
				(int) rightBottomPoint.radius *2,
				(int) rightBottomPoint.radius *2);
		rightBottomPoint.x = 0.792f * width -pointTop.radius
				-rightBottomPoint.bitmap.getWidth()/2 -160;
		rightBottomPoint.y = 0.286f * height -pointTop.radius
				-rightBottomPoint.bitmap.getHeight()/2 +70;
		rightBottomPoint.c_x = rightBottomPoint.x + rightBottomPoint.bitmap.getWidth() / 2;
		rightBottomPoint.c_y = rightBottomPoint.y +rightBottomPoint.bitmap.getHeight() / 2;
		rightBottomPoint.paint.setAlpha(0);
		rightBottomPoint.name = "服务预案";
        rightBottomPoint.intent = new Intent(context,FuWuYuAnActivity.class);
		points[2] = rightBottomPoint;
		
		Point rightTopPoint = new Point();
		rightTopPoint.radius = 0.0792f * width;
		rightTopPoint.bitmap = convertDrawbaleToBitmap(drawable_three,
				(int) rightTopPoint.radius *2,
				(int) rightTopPoint.radius *2);
		rightTopPoint.x = 0.792f * width -pointTop.radius
				-rightTopPoint.bitmap.getWidth()/2 -100;
		rightTopPoint.y = 0.286f * height -pointTop.radius
				+rightTopPoint.bitmap.getHeight()/2 +200;
				
		rightTopPoint.c_x = rightTopPoint.x + rightTopPoint.bitmap.getWidth() / 2;
		rightTopPoint.c_y = rightTopPoint.y +rightTopPoint.bitmap.getHeight() / 2;
		rightTopPoint.paint.setAlpha(0);
		rightTopPoint.name = "营销协同";
        rightTopPoint.intent = new Intent(context,FuWuXieTongActivity.class);
		points[3] = rightTopPoint;
		
		// Every line starts with zero length at the central circle's centre and grows only as
		// stopX and stopY move.
		Line line_one = new Line();
		line_one.startX = points[0].c_x;
		line_one.startY = points[0].c_y;
		line_one.stopX = line_one.startX;
		line_one.stopY = line_one.startY;
		line_one.paint.setColor(Color.GREEN);
		line_one.paint.setStrokeWidth(5);
		lines[0] = line_one;

		Line line_two = new Line();
		line_two.startX = points[0].c_x;
		line_two.startY = points[0].c_y;
		line_two.stopX = line_two.startX;
		line_two.stopY = line_two.startY;
		line_two.paint.setColor(Color.GREEN);
		line_two.paint.setTextSize(10);
		line_two.paint.setStrokeWidth(5);
		lines[1] = line_two;

		Line line_three = new Line();
		line_three.startX = points[0].c_x;
		line_three.startY = points[0].c_y;
		line_three.stopX = line_three.startX;
		line_three.stopY = line_three.startY;
		line_three.paint.setColor(Color.GREEN);
		line_three.paint.setTextSize(10);
		line_three.paint.setStrokeWidth(5);
		lines[2] = line_three;
		
		lines[0].startX = points[0].c_x;
		lines[0].startY = points[0].c_y;
		lines[0].stopX = points[0].c_x;
		lines[0].stopY = points[0].c_y;
		lines[1].startX = points[0].c_x;
		lines[1].startY = points[0].c_y;
		lines[1].stopX = points[0].c_x;
		lines[1].stopY = points[0].c_y;
		lines[2].startX = points[0].c_x;
		lines[2].startY = points[0].c_y;
		lines[2].stopX = points[0].c_x;
		lines[2].stopY = points[0].c_y;
		
		new Thread(new Runnable() {
			public void run() {
				synchronized (Yhyb_FwzrView.this) {
					// points[0].alpha is already 255, so this loop ends at once, and the thread
					// then sets progress to 1 and wakes the waiters.
					while (points[0].alpha < 255){
						points[0].alpha ++;
						points[0].paint.setAlpha(points[0].alpha);
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(0);
					}
					progress = 1;
					Yhyb_FwzrView.this.notifyAll();
				}
			}
		}).start();
		
		new Thread(new Runnable() {
			public void run() {
				synchronized (Yhyb_FwzrView.this) {
					// wait releases the monitor, and the loop also covers the case where this
					// thread takes the monitor before the first one.
					while (progress != 1) {
						try {
							Yhyb_FwzrView.this.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Each pass moves a line's end one pixel left and changes its y by 1 /
					// getRatio of its two points, until x reaches the target centre. The pass
					// repeats while either of the first two lines is short, and the third line
					// moves only during those passes. The monitor is held throughout, so fading
					// cannot begin until this ends.
					while (lines[0].stopX > points[1].c_x || lines[1].stopX > points[2].c_x ) {
						if (lines[0].stopX > points[1].c_x) {
							lines[0].stopX -= 1;
							lines[0].stopY = lines[0].stopY - (1.0f/(getRatio(points[0],points[1])));
						}
						if (lines[1].stopX > points[2].c_x) {
							lines[1].stopX -= 1;
							lines[1].stopY = lines[1].stopY - (1.0f/(getRatio(points[0],points[2])));
						}
						if (lines[2].stopX > points[3].c_x) {
							lines[2].stopX -= 1;
							lines[2].stopY = lines[2].stopY - (1.0f/(getRatio(points[0],points[3])));
						}
						handler.sendEmptyMessage(0);
						try {
							Thread.sleep(2);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					progress = 2;
					Yhyb_FwzrView.this.notifyAll();
				}
			}
		}).start();
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (Yhyb_FwzrView.this) {
					// The wait ends when progress or count equals 2. After that, all three outer
					// circles gain one alpha unit every 2 ms until points[1] reaches 255.
					while(progress!=2 && count !=2 ){
						try {
							Yhyb_FwzrView.this.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					while(points[1].alpha < 255){
						points[1].alpha++ ;
						points[1].paint.setAlpha(points[1].alpha);
						points[2].alpha++ ;
						points[2].paint.setAlpha(points[2].alpha);
						points[3].alpha++ ;
						points[3].paint.setAlpha(points[3].alpha);
						try {
							Thread.sleep(2);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} 
						handler.sendEmptyMessage(0);
					}
					progress = 2;
				}
			}
		}).start();

	}
	
	/**
	 * The division is done in double arithmetic, so equal y values give an infinity or NaN rather
	 * than an exception. For example, getK(10, 20, 4, 8) = 6 / 12 = 0.5.
	 */
	private double getK(int x1,int y1,int x2,int y2){
		return ((x1-x2)*1.0 / (y1-y2)*1.0);
	}

	/**
	 * Field initializers run before the constructor body, so this handler exists before init
	 * starts the threads that post to it.
	 */
	final private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Yhyb_FwzrView.this.invalidate();
		}
	};

	private Bitmap convertToBitmapFromDrawable(Drawable dawable, int dsx,
			int dsy) {
		// step 1 创建对应形状的bitmap
		Bitmap bitmap = Bitmap.createBitmap(dsx, dsy, Bitmap.Config.ARGB_8888);
		// step 2新建画布
		Canvas canvas = new Canvas(bitmap);
		// step 3直接绘制
		dawable.setBounds(0, 0, dsx, dsy);
		dawable.draw(canvas);

		return bitmap;
	}

	/**
	 * Passes the touch-up coordinates and the points to the inherited computeCurrentDistance, then
	 * reports every point, hit or not, to onTurnplateListener. That listener must be set before
	 * the first touch-up.
	 */
	private void switchScreen(MotionEvent ev) {
		computeCurrentDistance(ev.getX(), ev.getY(), this.points);
		for (Point point : this.points) {
			onTurnplateListener.onPointTouch(point);
		}
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		}

		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Returning true for every action keeps the whole gesture in this view. The superclass
		// dispatch is never called, so onTouchEvent and touch listeners are bypassed.
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			switchScreen(ev);
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * Renders the drawable into a new ARGB_8888 bitmap of sx by sy pixels. Both sizes must be
	 * positive, or Bitmap.createBitmap throws.
	 */
	public Bitmap convertDrawbaleToBitmap(Drawable drawable, int sx, int sy) {
		Bitmap bp = Bitmap.createBitmap(sx, sy, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bp);
		drawable.setBounds(0, 0, sx, sy);
		drawable.draw(canvas);
		return bp;
	}
}
