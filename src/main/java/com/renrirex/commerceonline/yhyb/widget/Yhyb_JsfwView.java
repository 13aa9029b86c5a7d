/*
 * Draws an animated tree of three round images joined by two green lines, and passes taps on it to
 * a listener. init builds the three points from drawables, sized and placed as fractions of width
 * and height. It starts both lines at zero length on the centre of points[0], then starts three
 * threads that share the progress stage under this view's monitor. The first thread fades
 * points[0] in, the second grows both lines toward points[1] and points[2], and the third fades
 * those two in. Each step sends a message to handler, whose invalidate makes onDraw repaint with
 * the new alphas and line ends.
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
import com.renrirex.commerceonline.yhyb.activity.CooprojectAct;
import com.renrirex.commerceonline.yhyb.activity.TechExchangeAct;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Yhyb_JsfwView extends BaseTreeView implements View.OnTouchListener {
	private Paint linePaint;
	private Line[] lines;
	Path path;
	private Point[] points;
	private static final int gap = 15;
	int cHeight = 0;
	boolean isRunning = false;
	ExecutorService exeCutorService = Executors.newFixedThreadPool(1);
	/**
	 * Stage counter handed between the three init threads under this view's monitor: 0 until
	 * points[0] has faded in, 1 while the lines grow, 2 once they are done.
	 */
	private int progress = 0;
	int count = 0;
	/**
	 * Built without a Looper argument, so it is bound to the thread that constructs the view; the
	 * background threads only send empty messages, and the invalidate runs on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			invalidate();
		};
	};

	/**
	 * The screen's width and the height that the customer tree gives this view for it, unless the
	 * (Context, float, float) constructor gives a size.
	 */
	private float width = getResources().getDisplayMetrics().widthPixels,
			height = (int) (width * 1.4583333f);

	public Yhyb_JsfwView(Context context) {
		super(context);
		init();
	}

	public Yhyb_JsfwView(Context context, float width, float height) {
		super(context);
		this.width = width;
		this.height = height;
		init();
	}

	/**
	 * Lines are drawn first, so the images drawn after them cover the line ends at each centre;
	 * each image uses its point's own paint, whose alpha the fade threads change.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(lines[0].startX, lines[0].startY, lines[0].stopX,
				lines[0].stopY, lines[0].paint);
		canvas.drawLine(lines[1].startX, lines[1].startY, lines[1].stopX,
				lines[1].stopY, lines[1].paint);
		canvas.drawBitmap(points[0].bitmap, points[0].x, points[0].y,
				points[0].paint);
		canvas.drawBitmap(points[1].bitmap, points[1].x, points[1].y,
				points[1].paint);
		canvas.drawBitmap(points[2].bitmap, points[2].x, points[2].y,
				points[2].paint);
	}

	public Yhyb_JsfwView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public Yhyb_JsfwView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Sizes and positions scale from width and height, which the (Context, float, float)
	 * constructor sets before this runs; the other constructors keep the screen's.
	 */
	public void init() {
		points = new Point[3];
		lines = new Line[2];
		linePaint = new Paint();
		linePaint.setColor(Color.BLUE);

		Drawable backgroundDrawable = getContext().getResources().getDrawable(
				R.drawable.yhyb_shape_cover);
		setBackgroundDrawable(backgroundDrawable);

		Drawable jsfw = getContext().getResources().getDrawable(
				R.drawable.yhyb_round_jsfw);
		Drawable jsjl = getContext().getResources().getDrawable(
				R.drawable.yhyb_round_xtgfjsjl);
		Drawable jcjz = getContext().getResources().getDrawable(
				R.drawable.yhyb_round_hzxmjz);

		// Example at width 720 (height 1049): radius is 74.952, so each bitmap is 148 px square,
		// and points[0] has its centre at about (163.9, 418.6).
		int i = 0;
		Point point1 = new Point();
		point1.radius = width * 0.1041f;
		point1.bitmap = convertDrawbaleToBitmap(jsfw,
				((int) point1.radius) * 2, ((int) point1.radius) * 2);
		point1.x = width * 0.229f - point1.radius;
		point1.y = height * 0.4f - point1.radius;
		// Half the bitmap side equals the truncated radius, so c_x and c_y land on the middle of
		// the drawn image; the lines start and end at these centres.
		point1.c_x = point1.x + point1.bitmap.getWidth() / 2;
		point1.c_y = point1.y + point1.bitmap.getHeight() / 2;
		// Starts invisible; the first thread then raises the alpha step by step to 255.
		point1.paint.setAlpha(0);
		point1.name = "技术服务";
		points[i++] = point1;

		Point point2 = new Point();
		point2.radius = width * 0.1041f;
		point2.bitmap = convertDrawbaleToBitmap(jsjl,
				((int) point2.radius) * 2, ((int) point2.radius) * 2);
		// The fixed offsets are pixels and do not scale with width: at width 720 this centre is 74
		// + 55 = 129 px right of points[0]'s and 74 + 90 = 164 px above it.
		point2.x = width * 0.229f - point2.radius + point2.bitmap.getWidth()
				/ 2 + 55;
		point2.y = height * 0.4f - point2.radius - point2.bitmap.getHeight()
				/ 2 - 90;
		point2.c_x = point2.x + point2.bitmap.getWidth() / 2;
		point2.c_y = point2.y + point2.bitmap.getHeight() / 2;
		point2.paint.setAlpha(0);
		point2.name = "协同供方技术交流";
		point2.intent = new Intent(context, TechExchangeAct.class);
		points[i++] = point2;

		Point point3 = new Point();
		point3.radius = width * 0.1041f;
		point3.bitmap = convertDrawbaleToBitmap(jcjz,
				((int) point3.radius) * 2, ((int) point3.radius) * 2);
		// At width 720 this centre is 124 px right of points[0]'s and 149 px below it.
		point3.x = width * 0.229f - point3.radius + point3.bitmap.getWidth()
				/ 2 + 50;
		point3.y = height * 0.4f - point3.radius + point3.bitmap.getHeight()
				/ 2 + 75;
		point3.c_x = point3.x + point3.bitmap.getWidth() / 2;
		point3.c_y = point3.y + point3.bitmap.getHeight() / 2;
		point3.paint.setAlpha(0);
		point3.name = "合作项目进展";
		point3.intent = new Intent(context, CooprojectAct.class);
		points[i++] = point3;

		// Both lines start with zero length at points[0]'s centre; only the second thread moves
		// their stop ends.
		Line line1 = new Line();
		line1.startX = points[0].c_x;
		line1.startY = points[0].c_y;
		line1.stopX = line1.startX;
		line1.stopY = line1.startY;
		line1.paint.setColor(Color.GREEN);
		line1.paint.setStrokeWidth(5);
		lines[0] = line1;

		Line line2 = new Line();
		line2.startX = points[0].c_x;
		line2.startY = points[0].c_y;
		line2.stopX = line2.startX;
		line2.stopY = line2.startY;
		line2.paint.setColor(Color.GREEN);
		line2.paint.setTextSize(10);
		line2.paint.setStrokeWidth(5);
		lines[1] = line2;

		lines[0].startX = points[0].c_x;
		lines[0].startY = points[0].c_y;
		lines[0].stopX = points[0].c_x;
		lines[0].stopY = points[0].c_y;

		lines[1].startX = points[0].c_x;
		lines[1].startY = points[0].c_y;
		lines[1].stopX = points[0].c_x;
		lines[1].stopY = points[0].c_y;

		// Holds the monitor for the whole fade, so the other threads can't enter their blocks
		// until it ends, unless they entered first and released the monitor by waiting. Each step
		// sleeps about 1 ms and sends a repaint message.
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (Yhyb_JsfwView.this) {
					while (points[0].alpha < 255) {
						points[0].alpha++;
						points[0].paint.setAlpha(points[0].alpha);
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(0);
					}
					progress = 1;
					Yhyb_JsfwView.this.notifyAll();
				}

			}
		}).start();

		// The wait sits in a loop, so a wake-up before progress reaches 1 just waits again.
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (Yhyb_JsfwView.this) {
					while (progress != 1) {// progress不为1时，处于等待状态
							try {
								Yhyb_JsfwView.this.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					}
					// Each pass moves both stop ends 1 px right and shifts stopY by the reciprocal
					// of getRatio for that pair. The condition needs both lines short of their
					// targets, so the loop ends as soon as either reaches its x. At width 720,
					// that is lines[1] after about 124 passes.
					while (lines[0].stopX < points[1].c_x
							&& lines[1].stopX < points[2].c_x) {
						if (lines[0].stopX < points[1].c_x) {
							lines[0].stopX = lines[0].stopX + 1;
							lines[0].stopY = lines[0].stopY
									+ 1
									/ getRatio(points[0], points[1]);
						}
						if (lines[1].stopX < points[2].c_x) {
							lines[1].stopX = lines[1].stopX + 1;
							lines[1].stopY = lines[1].stopY
									+ 1
									/ getRatio(points[0], points[2]);
						}
						handler.sendEmptyMessage(0);
						try {
							Thread.sleep(2);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// notifyAll wakes the third thread, which waits for progress to reach 2.
					progress = 2;
					Yhyb_JsfwView.this.notifyAll();
				}

			}
		}).start();

		// Fades points[1] and points[2] together once the lines are done.
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (Yhyb_JsfwView.this) {
						// The wait ends when progress or count is 2; this class only ever raises
						// progress, through the line thread.
						while (progress != 2
								&& count != 2) {// progress不为2且count不为2时，处于等待状态
							try {
								Yhyb_JsfwView.this.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					// Only points[1].alpha bounds the loop; points[2] steps in the same pass, so
					// both end at the same alpha if they start equal.
					while (points[1].alpha < 255) {
						points[1].alpha++;
						points[1].paint.setAlpha(points[1].alpha);
						points[2].alpha++;
						points[2].paint.setAlpha(points[2].alpha);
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
	 * Divides in double arithmetic: (10, 0, 4, 3) gives 6 / -3 = -2.0. Equal y values give an
	 * infinity, or NaN when the x values are equal too, instead of an exception.
	 */
	private double getK(int x1, int y1, int x2, int y2) {
		return 1.0 * (x1 - x2) / (y1 - y2) * 1.0;
	}

	/**
	 * Takes the same steps as convertDrawbaleToBitmap: the drawable's bounds are stretched to fill
	 * a new ARGB_8888 bitmap of the given size.
	 */
	private Bitmap convertToBitmapFromDrawable(Drawable drawable, int width,
			int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Gives the release point and all points to computeCurrentDistance first, then reports every
	 * point, not only one, to onTurnplateListener.
	 */
	private void switchScreen(MotionEvent event) {
		computeCurrentDistance(event.getX(), event.getY(), points);
		for (Point p : points) {
			onTurnplateListener.onPointTouch(p);
		}
	}

	/**
	 * Returns true without calling super, so every event is consumed here. DOWN and MOVE only
	 * repaint, and only UP passes the tap on.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_MOVE:
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			switchScreen(ev);
			invalidate();
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * init calls this with a side of twice the truncated radius; a size of zero makes
	 * Bitmap.createBitmap throw.
	 */
	public Bitmap convertDrawbaleToBitmap(Drawable drawable, int width,
			int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Returns false for ACTION_MOVE and true for every other action.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return event.getAction() != MotionEvent.ACTION_MOVE;
	}
}
