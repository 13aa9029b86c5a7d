/*
 * Draws an animated three-node diagram: three round icons, each a drawable drawn into a bitmap,
 * joined by two green lines. init() lays out the nodes from width and height, then starts a worker
 * thread that fades in the first icon, grows the first line toward the second icon, fades that
 * icon in, and so on. Each step posts a message to handler, so invalidate() runs on the handler's
 * thread and onDraw repaints from the points and lines arrays that both threads share. When a
 * finger lifts, the position and all points go to computeCurrentDistance, and then every point is
 * handed to onTurnplateListener.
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
import com.renrirex.commerceonline.yhyb.activity.InterviewPAct;
import com.renrirex.commerceonline.yhyb.activity.UserDynamicAct;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Yhyb_ZfqkView extends BaseTreeView implements View.OnTouchListener{
	/**
	 * The screen's width and the height that the customer tree gives this view for it, unless the
	 * (Context, float, float) constructor gives a size.
	 */
	private  float width = getResources().getDisplayMetrics().widthPixels;
	/**
	 * The int cast drops the fraction before the value is stored back as a float, so the height is
	 * a whole number of pixels.
	 */
	private  float height = (int) (width * 1.4583333f);
    private static final int gap = 15;
    private Point[] points;
    Path path;
    int cHeight = 0;
    private Paint linePaint;
    private  Line[] lines;
    
    public Yhyb_ZfqkView(Context context, float width,float height ) {
        super(context);
        this.width = width;
        this.height = height;
        // init() sizes and places every point from width and height, so this size is assigned
        // before it runs; the other constructors keep the screen's.
        init();
    }
 
    public Yhyb_ZfqkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
 
    public Yhyb_ZfqkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public Yhyb_ZfqkView(Context context) {
        super(context);
        init();
    }
 
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	// Lines are drawn before the icons so the icons cover the line ends, which sit at icon
    	// centres.
    	canvas.drawLine(lines[0].startX, lines[0].startY, lines[0].stopX, lines[0].stopY, lines[0].paint);
    	canvas.drawLine(lines[1].startX, lines[1].startY, lines[1].stopX, lines[1].stopY, lines[1].paint);
    	
    	canvas.drawBitmap(points[0].bitmap, points[0].x, points[0].y,points[0].paint);
    	canvas.drawBitmap(points[1].bitmap, points[1].x, points[1].y,points[1].paint);
    	canvas.drawBitmap(points[2].bitmap, points[2].x, points[2].y,points[2].paint);
    	
    }
    boolean isRunning = false;
    ExecutorService exeCutorService = Executors.newFixedThreadPool(1);
    private int progress = 0;
    int count = 0;
    /**
     * Must run after width and height hold their final values, and rebuilds both arrays each time.
     * Example with width 1080: the main radius is 101.25, the cast in (int)radius*2 applies before
     * the doubling so the bitmap is 202 px, x is 540-101.25 = 438.75, and c_x is 438.75+101 =
     * 539.75.
     */
    public void init() {
    	points = new Point[3];
    	lines = new Line[2];
    	linePaint = new Paint();
    	linePaint.setColor(Color.BLUE);
    	Drawable bgDrawable = getContext().getResources().getDrawable(R.drawable.yhyb_shape_cover);
    	setBackgroundDrawable(bgDrawable);
    	Drawable drawable = getContext().getResources().getDrawable(R.drawable.yhyb_round_zfqk);
    	Drawable yhdtDrawable = getContext().getResources().getDrawable(R.drawable.yhyb_round_yhdt);
    	Drawable khzfDrawable = getContext().getResources().getDrawable(R.drawable.yhyb_round_khzf);
    	Point mainPoint = new Point();
    	mainPoint.radius = width*0.09375f;
    	mainPoint.bitmap = convertDrawbaleToBitmap(drawable, (int)mainPoint.radius*2,(int)mainPoint.radius*2);
    	mainPoint.x = width*0.5f-mainPoint.radius;
    	mainPoint.y = height*0.1214f-mainPoint.radius;
    	mainPoint.c_x = mainPoint.x+mainPoint.bitmap.getWidth()/2;
    	mainPoint.c_y = mainPoint.y+mainPoint.bitmap.getHeight()/2;
    	mainPoint.paint.setAlpha(0);
    	mainPoint.name="走访情况";
    	points[0] = mainPoint;
    	Point userDynamicPoint = new Point();
    	userDynamicPoint.radius = width*0.2082f/2;
    	userDynamicPoint.bitmap = convertDrawbaleToBitmap(yhdtDrawable, (int)userDynamicPoint.radius*2,(int)userDynamicPoint.radius*2);
    	// Only this icon's size and the main icon's position scale with width and height; the
    	// fixed 20, 120, 60 and 300 offsets here and below are raw pixels.
    	userDynamicPoint.x = width*0.5f-mainPoint.radius-userDynamicPoint.bitmap.getWidth()/2-20;
    	userDynamicPoint.y = height*0.1214f-mainPoint.radius+userDynamicPoint.bitmap.getHeight()/2+120;
    	userDynamicPoint.c_x = userDynamicPoint.x+userDynamicPoint.bitmap.getWidth()/2;
    	userDynamicPoint.c_y = userDynamicPoint.y+userDynamicPoint.bitmap.getHeight()/2;
    	userDynamicPoint.paint.setAlpha(0);
    	 userDynamicPoint.name="用户动态";
    	 // The intent rides on the point, so whatever receives the point from switchScreen can use
    	 // it; the main point gets no intent here.
    	 userDynamicPoint.intent = new Intent(context,UserDynamicAct.class);
    	points[1] = userDynamicPoint;
    	Point custPoint = new Point();
    	custPoint.radius =  width*0.2082f/2;
    	custPoint.bitmap = convertDrawbaleToBitmap(khzfDrawable, (int)custPoint.radius*2,(int)custPoint.radius*2);
    	custPoint.x = width*0.5f-mainPoint.radius+custPoint.bitmap.getWidth()/2-60;
    	custPoint.y = height*0.1214f-mainPoint.radius+custPoint.bitmap.getHeight()/2+300;
    	custPoint.c_x = custPoint.x+custPoint.bitmap.getWidth()/2;
    	custPoint.c_y = custPoint.y+custPoint.bitmap.getHeight()/2;
    	custPoint.paint.setAlpha(0);
    	 custPoint.name="客户走访信息";
    	 custPoint.intent = new Intent(context,InterviewPAct.class);
    	 points[2] = custPoint;
    	 Line l1 = new Line();
    	 l1.startX = points[0].c_x;
    	 l1.startY = points[0].c_y;
    	 // Each line starts with zero length at its start centre, and the animation moves only its
    	 // stop end.
    	 l1.stopX = l1.startX;
    	 l1.stopY = l1.startY;
    	 l1.paint.setColor(Color.GREEN);
    	 l1.paint.setStrokeWidth(5);
    	 lines[0] = l1;
    	 Line l2 = new Line();
    	 l2.startX = points[1].c_x;
    	 l2.startY = points[1].c_y;
    	 l2.stopX = l2.startX;
    	 l2.stopY = l2.startY;
    	 l2.paint.setColor(Color.GREEN);
    	 l2.paint.setTextSize(10);
    	 l2.paint.setStrokeWidth(5);
    	 lines[1] = l2;
    	 // 依次淡入各个点并画出连线的动画
    	 new Thread(new Runnable() {
			@Override
			public void run() {
				while(points[0].alpha<255){
    				points[0].alpha++;
    				points[0].paint.setAlpha(points[0].alpha);
    				try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    				// A view may only be invalidated on its UI thread, so the worker sends a
    				// message and handler calls invalidate() there.
    				handler.sendEmptyMessage(0);
    			}
    			// Moves the stop end 2 px down per step, with x advanced by twice getRatio for the
    			// two points, until it reaches the next centre. Because the step is 2, it can pass
    			// the target by 1 px (a gap of 161 takes 81 steps). If the target is not below the
    			// start, the loop never runs.
    			while(lines[0].stopY<points[1].c_y&&points[0].alpha==255){
    				lines[0].stopY+=2;
    				lines[0].stopX+=2*getRatio(points[0], points[1]);
    				try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    				handler.sendEmptyMessage(0);
    			}
    			while(points[1].alpha<255&&points[0].alpha==255){
    				points[1].alpha++;
    				points[1].paint.setAlpha(points[1].alpha);
    				try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    				handler.sendEmptyMessage(0);
    			}
    			
    			while(lines[1].stopY<points[2].c_y&&points[1].alpha==255){
    				lines[1].stopY+=2;
    				lines[1].stopX+=2*getRatio(points[1], points[2]);
    				try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    				handler.sendEmptyMessage(0);
    			}
    			while(points[2].alpha<255&&points[1].alpha==255){
    				points[2].alpha++;
    				points[2].paint.setAlpha(points[2].alpha);
    				try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    				handler.sendEmptyMessage(0);
    			}
			}
		}).start();
    	
    }
    
    private double getK(int startX,int startY,int stopX,int stopY){
    	return ((double)(startX-stopX))*1.0/(startY-stopY)*1.0;
    }
    
    /**
     * 将Drawable按指定宽高绘制为Bitmap
     * 
     * @param drawable
     *            绘图
     * @param width
     *            宽
     * @param height
     *            高
     * @return Bitmap
     */
    private Bitmap convertToBitmapFromDrawable(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
 
        return bitmap;
    }
    
    /**
     * The listener receives all three points in array order, not only the touched one, so deciding
     * which point was hit is left to the listener.
     */
    private void switchScreen(MotionEvent event) {
        computeCurrentDistance(event.getX(), event.getY(), points);
        
        for(Point point:points){
        	onTurnplateListener.onPointTouch(point);
        }
    }
    @Override
	public boolean onTouch(View v, MotionEvent event) {
    	int action = event.getAction();
    	if(action==MotionEvent.ACTION_MOVE){
    		return false;
    	}
		return true;
	}
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	int action = event.getAction();
    	switch(action){
    	case MotionEvent.ACTION_DOWN:
    		invalidate();
    		break;
    	case MotionEvent.ACTION_MOVE:
    		invalidate();
    		break;
    	case MotionEvent.ACTION_UP:
    		switchScreen(event);
    		invalidate();
    		break;
    	}
    	return true;
	}
    
    
	/**
     * 将Drawable转化为Bitmap
     * 
     * @param drawable
     *            drawable
     * @param width
     *            宽
     * @param height
     *            高
     * @return Bitmap
     */
    public Bitmap convertDrawbaleToBitmap(Drawable drawable, int width, int height) {
        // Width and height must be at least 1, because createBitmap rejects zero sizes, which a
        // very small view width would produce in init.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
    
    /**
     * A field initializer runs before any constructor body, so handler already exists when init()
     * starts the worker. The no-argument Handler binds to the constructing thread's looper, and
     * any message only triggers a redraw.
     */
    private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			invalidate();
		}
    	
    };
   
}
