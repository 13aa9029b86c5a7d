/*
 * Draws a dial of five entries spaced 72° apart on a circle of radius mRadius around (mPointX,
 * mPointY), lets the user spin it by dragging, and reports taps on the entry at the top. The
 * constructor's order matters: initPoint builds the entries, initRecentPoints gives them angles,
 * and computeCoordinates turns the angles into the positions that drawing and hit tests read. A
 * drag adds the angle change since the last move to every entry. On lift-off the tap is tested
 * first, then the entry inside the top window becomes checked and the ring is laid out again from
 * it at 270°. Angles follow screen coordinates, where y grows downward, so 270° is straight above
 * the centre.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.yhyb.activity.TheYearAgreeAct;
import com.renrirex.commerceonline.yhyb.activity.TheYearCreditAct;
import com.renrirex.commerceonline.yhyb.activity.TheYearOtherAct;
import com.renrirex.commerceonline.yhyb.activity.TheYearProductAct;
import com.renrirex.commerceonline.yhyb.activity.TheYearStockAct;

/**
 * 转盘控件
 * 
 */

public class DialView extends View implements View.OnTouchListener {
	private Paint paintForLine = new Paint();
	private Paint paintForCircle = new Paint();
	private Paint paintForShan1;
	private Paint paintForShan2;
	private Paint paintForBitmap;
	private int mPointX = 0;
	private int mPointY = 0;
	/**
	 * mRadius is the radius of the icon ring; dialRadius sets the size of the drawn dial and of
	 * the icons.
	 */
	private int mRadius = 0;
	private Point[] AllPoints;
	private int mDegreeDelta;
	private int lastDragAngle = 0;
	/**
	 * Holds the last angle change applied by a move.
	 */
	private int degree;
	/**
	 * Index in AllPoints of the entry taken as the top one at the last lift-off; resetPoints lays
	 * out the ring starting from it.
	 */
	private int checked_index;
	/**
	 * Alpha given to every entry's text paint and to the icon paint; 255 is opaque.
	 */
	private static int mAlpha = 255;
	/**
	 * Outer dial bounds, rebuilt in each onDraw and read by drawInCenter for the text arcs, so it
	 * stays null until the first draw.
	 */
	RectF rect;
	private Context context;
	private int dialRadius;

	private OnTurnplateListener onTurnplateListener;
	/**
	 * Horizontal bounds of the top window: an entry counts as at the top only when its x lies
	 * strictly between them and its midpoint is above the centre.
	 */
	private int shan_left_x;
	private int shan_right_x;

	public DialView(Context context, int x, int y, int radius, int dialRadius) {
		super(context);
		this.context = context;
		this.dialRadius = dialRadius;
		initPaints();
		mPointX = x;
		mPointY = y;
		mRadius = radius;
		// dialRadius and context must already be set here, because the icons are sized from
		// dialRadius and the intents are built with context.
		initPoint();
		initRecentPoints();
		computeCoordinates();
		computeShanXRange();
	}

	/**
	 * 点击事件接口
	 * 
	 */
	public interface OnTurnplateListener {
		void onPointTouch(Point point);
	}

	/**
	 * 自定义扇形
	 * 
	 */
	private class Shan {
		int startDegree;
		int acrossDegree = 120;
		int flag;
		boolean isCheck;

	}

	/**
	 * 自定义点
	 * 
	 * 
	 */
	public class Point {
		/** 图标坐标 */
		float x;
		float y;
		/** 图标与圆心连线的中点坐标 */
		float x_c;
		float y_c;
		/** 对应的角度 */
		int angle;
		/** 启动界面 名字 与跳转的intent */
		public String appName;
		public String packageName;
		public Intent intent;

		int startDegree;
		int acrossDegree = 72;

		/**
		 * Index 0 is drawn while the entry is unchecked, index 1 while it is checked.
		 */
		Bitmap[] bitmap = new Bitmap[2];
		boolean isCheck = false;
		Paint textPaint = new Paint();

		/**
		 * Set by the hit test in computeCurrentDistance and read by switchScreen.
		 */
		boolean isClicked = false;
		/** 点的标识 */
		public int flag;
	}

	/**
	 * 设置点击位置监听器
	 */
	public void setOnTurnplateListener(OnTurnplateListener onTurnplateListener) {
		this.onTurnplateListener = onTurnplateListener;
	}

	/**
	 * Builds the five entries in ring order. Each gets a normal and a checked icon, a name drawn
	 * along the rim, a text paint, and an Intent for its activity that reaches the listener
	 * together with the point. Only entry 0 starts checked, which matches the first layout that
	 * puts it at 270°.
	 */
	public void initPoint() {
		AllPoints = new Point[5];
		Point point;
		point = new Point();
		point.isCheck = true;
		point.bitmap[0] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_cpjd), null);
		point.bitmap[1] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_cpjd_), null);
		point.appName = "产  品  接  单";
		AllPoints[0] = point;
		point.textPaint.setColor(Color.DKGRAY);
		point.textPaint.setTextSize(30);
		point.textPaint.setTextAlign(Align.CENTER);
		point.textPaint.setAlpha(mAlpha);
		point.textPaint.setAntiAlias(true);
		point.intent = new Intent(context, TheYearProductAct.class);

		point = new Point();
		point.bitmap[0] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_xyzx), null);
		point.bitmap[1] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_xyzx_), null);
		point.appName = "协  议  执  行";
		AllPoints[1] = point;
		point.textPaint.setColor(Color.DKGRAY);
		point.textPaint.setTextSize(30);
		point.textPaint.setTextAlign(Align.CENTER);
		point.textPaint.setAlpha(mAlpha);
		point.textPaint.setAntiAlias(true);
		point.intent = new Intent(context, TheYearAgreeAct.class);

		point = new Point();
		point.bitmap[0] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_kcgl), null);
		point.bitmap[1] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_kcgl_), null);
		point.appName = "库  存  管  理";
		AllPoints[2] = point;
		point.textPaint.setColor(Color.DKGRAY);
		point.textPaint.setTextSize(30);
		point.textPaint.setTextAlign(Align.CENTER);
		point.textPaint.setAlpha(mAlpha);
		point.textPaint.setAntiAlias(true);
		point.intent = new Intent(context, TheYearStockAct.class);

		point = new Point();
		point.bitmap[0] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_qt), null);
		point.bitmap[1] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_qt_), null);
		point.appName = "其  他";
		AllPoints[3] = point;
		point.textPaint.setColor(Color.DKGRAY);
		point.textPaint.setTextSize(30);
		point.textPaint.setTextAlign(Align.CENTER);
		point.textPaint.setAlpha(mAlpha);
		point.textPaint.setAntiAlias(true);
		point.intent = new Intent(context, TheYearOtherAct.class);

		point = new Point();
		point.bitmap[0] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_sxqk), null);
		point.bitmap[1] = convertToBitmapFromDrawable(getResources()
				.getDrawable(R.drawable.yhyb_sxqk_), null);
		point.appName = "授  信  情  况";
		AllPoints[4] = point;
		point.textPaint.setColor(Color.DKGRAY);
		point.textPaint.setTextSize(30);
		point.textPaint.setTextAlign(Align.CENTER);
		point.textPaint.setAlpha(mAlpha);
		point.textPaint.setAntiAlias(true);
		point.intent = new Intent(context, TheYearCreditAct.class);

	}

	private void initPaints() {
		paintForLine = new Paint();
		paintForCircle = new Paint();
		paintForShan1 = new Paint();
		paintForShan2 = new Paint();
		paintForBitmap = new Paint();

		paintForLine.setColor(Color.RED);
		paintForLine.setStrokeWidth(2);

		paintForCircle.setAntiAlias(true);
		paintForCircle.setColor(Color.WHITE);

		paintForShan1
				.setColor(context.getResources().getColor(R.color.font_round_table));
		paintForShan1.setAlpha(255);
		paintForShan1.setAntiAlias(true);

		paintForShan2.setColor(Color.WHITE);
		paintForShan2.setAlpha(255);
		paintForShan2.setAntiAlias(true);

		paintForBitmap.setAlpha(mAlpha);
	}

	/**
	 * drawable转换为bitmap，并且调整bitmap的大小
	 * 
	 */
	private Bitmap convertToBitmapFromDrawable(Drawable d, Matrix scale) {
		// 新图片的宽高
		Bitmap bitmap = Bitmap.createBitmap(dialRadius / 4, dialRadius / 4,
				Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		// The drawable is stretched to a square of side dialRadius / 4: with dialRadius 400 that
		// is 100 × 100 px, and the tap radius used later is half of it, 50 px.
		d.setBounds(0, 0, dialRadius / 4, dialRadius / 4);
		d.draw(canvas);
		Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), scale, false);
		return b;
	}

	/**
	 * Gives entry i the angle 270 + 72·i, folded back once it passes 360, so the angles are 270,
	 * 342, 54, 126 and 198, and entry 0 starts at the top.
	 */
	private void initRecentPoints() {
		int degree = 270;
		mDegreeDelta = 360 / 5;
		int count = 5;
		for (int i = 0; i < count; i++) {
			AllPoints[i].angle = degree;
			degree += mDegreeDelta;
			if (degree > 360 || degree < -360) {
				degree %= 360;
			}
		}
	}

	/**
	 * Same layout as initRecentPoints, but it starts at checked_index and wraps with i % 5. With
	 * checked_index 3, entries 3, 4, 0, 1 and 2 get 270, 342, 54, 126 and 198, so the chosen entry
	 * snaps to the top and the others keep their ring order.
	 */
	private void resetPoints() {
		int degree = 270;
		mDegreeDelta = 360 / 5;
		for (int i = checked_index; i < checked_index + 5; i++) {
			System.out.println(i % 5);
			Point point = AllPoints[i % 5];
			point.angle = degree;
			degree += mDegreeDelta;
			if (degree > 360 || degree < -360) {
				degree %= 360;
			}
		}
	}

	/**
	 * Marks the entry in the top window as checked before snapping. Both tests are needed: an
	 * entry near the bottom has the same x range, and only the midpoint check excludes it. If no
	 * entry qualifies, every isCheck becomes false and checked_index keeps its earlier value, so
	 * the ring snaps back to the previous choice.
	 */
	private void resetPointAngle_up() {
		computeShanXRange();
		for (int i = 0; i < AllPoints.length; i++) {

			if (AllPoints[i].x > shan_left_x && AllPoints[i].x < shan_right_x
					&& AllPoints[i].y_c < mPointY) {
				checked_index = i;
				AllPoints[i].isCheck = true;
			} else {
				AllPoints[i].isCheck = false;
			}
		}
		Log.v("checked_index", checked_index + "");
		resetPoints();
	}

	/**
	 * Rotates every entry by the signed change from computeMigrationAngle and clears every
	 * highlight, so no entry is drawn as checked while the dial moves. Angles are not folded back
	 * into 0..360 here; sin and cos accept any value.
	 */
	private void resetPointAngle(float x, float y) {
		degree = computeMigrationAngle(x, y);
		for (int i = 0; i < 5; i++) {
			AllPoints[i].angle += degree;
			AllPoints[i].isCheck = false;
		}

	}

	/**
	 * Turns each angle into an icon centre on the mRadius circle and into the midpoint between
	 * that centre and the dial centre. Example: angle 270 with radius 200 gives x = mPointX, y =
	 * mPointY − 200 and y_c = mPointY − 100.
	 */
	private void computeCoordinates() {
		for (int i = 0; i < 5; i++) {
			Point point = AllPoints[i];
			point.x = mPointX + (float) (mRadius * Math.cos(point.angle * Math.PI / 180));
			point.y = mPointY + (float) (mRadius * Math.sin(point.angle * Math.PI / 180));
			point.x_c = mPointX + (point.x - mPointX) / 2;
			point.y_c = mPointY + (point.y - mPointY) / 2;
		}
	}

	/**
	 * acos gives 0 to 180; the result is negated above the centre, giving a signed angle in
	 * -180..180. The first move after lastDragAngle is reset returns 0 and only records a baseline.
	 * Crossing the ±180 line gives a delta near ±360, which lands on the same position under sin
	 * and cos.
	 */
	private int computeMigrationAngle(float x, float y) {
		int degree = 0;
		int temp = 0;
		float dist = (float) Math.sqrt((x - mPointX) * (x - mPointX) + (y - mPointY)
				* (y - mPointY));
		// A touch exactly on the centre makes dist 0; the division then yields NaN, and the int
		// cast turns that into 0.
		temp = (int) (Math.acos((x - mPointX) / dist) * 180 / Math.PI);

		if (y < mPointY)
			temp = -temp;
		if (lastDragAngle != 0)
			degree = temp - lastDragAngle;

		lastDragAngle = temp;
		return degree;
	}

	/**
	 * An entry counts as hit when the touch lies within half its icon width of the icon centre and
	 * the entry is inside the top window, so only the top entry responds. The loop stops at the
	 * first hit and clears every entry before it, so the first set flag that switchScreen finds is
	 * that hit.
	 */
	private void computeCurrentDistance(float x, float y) {
		float distance;
		for (Point point : AllPoints) {

			distance = (float) Math.sqrt((x - point.x) * (x - point.x) + (y - point.y)
					* (y - point.y));
			int gap = point.bitmap[0].getWidth() / 2;
			if (distance < gap && shan_left_x < point.x && point.x < shan_right_x
					&& point.y_c < mPointY) {
				point.isClicked = true;
				break;
			} else {
				point.isClicked = false;
			}
		}
	}

	/**
	 * Sends the entry under the lift-off position to the listener; nothing is sent when the tap
	 * misses every entry.
	 */
	private void switchScreen(MotionEvent e) {

		computeCurrentDistance(e.getX(), e.getY());

		for (Point point : AllPoints) {
			if (point.isClicked) {
				onTurnplateListener.onPointTouch(point);
				break;
			}
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every event is consumed by returning true, so the rest of the gesture keeps arriving
		// here.
		int action = event.getAction();
		switch (action) {

			case MotionEvent.ACTION_DOWN:
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				resetPointAngle(event.getX(), event.getY());
				computeCoordinates();
				invalidate();
				break;
			// The tap is tested against the positions at lift-off, before snapping. lastDragAngle is
			// cleared so the next drag starts from a new baseline.
			case MotionEvent.ACTION_UP:
				switchScreen(event);
				lastDragAngle = 0;
				resetPointAngle_up();

				// Positions are recomputed after the snap because resetPoints changes only the
				// angles.
				computeCoordinates();
				invalidate();
				break;

			default:
				break;
		}

		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {

		/** 外圆区域 **/
		rect = new RectF(mPointX - dialRadius, mPointY - dialRadius,
				mPointX + dialRadius, mPointY + dialRadius);
		/** 圆 */
		RectF rect_Circle = new RectF(mPointX - dialRadius / 4,
				mPointY - dialRadius / 4, mPointX + dialRadius / 4, mPointY
						+ dialRadius / 4);
		/** 下扇形 */
		RectF rect_Shan2 = new RectF(mPointX - dialRadius + 20, mPointY - dialRadius
				+ 20, mPointX + dialRadius - 20, mPointY + dialRadius - 20);

		// Paints a full disc in the accent colour, then a white sector 20 px smaller that sweeps
		// 288° from 306° round to 234°. This leaves only the 72° band from 234° to 306°, centred
		// on the top, in the accent colour. A small accent disc of radius dialRadius / 4 is
		// painted over the centre last.
		canvas.drawArc(rect, 234, 360, true, paintForShan1);
		canvas.drawArc(rect_Shan2, 306, 288, true, paintForShan2);
		canvas.drawArc(rect_Circle, 0, 360, true, paintForShan1);

		// 画各个点
		for (int i = 0; i < 5; i++) {
			drawInCenter(canvas, AllPoints[i]);
		}

	}

	/**
	 * Draws the entry's icon centred on (x, y), using the checked bitmap when isCheck is set. The
	 * name is written along a 72° arc of the outer dial centred on the entry's angle. The vertical
	 * offset of 72 px moves the text from the rim toward the centre, and the checked entry gets
	 * white text over the accent band.
	 */
	void drawInCenter(Canvas canvas, Point point) {

		if (point.isCheck) {
			canvas.drawBitmap(point.bitmap[1], point.x - point.bitmap[1].getWidth()
					/ 2, point.y - point.bitmap[1].getHeight() / 2, paintForBitmap);
			Path path = new Path();
			path.addArc(rect, point.angle - 36, 72);
			point.textPaint.setColor(Color.WHITE);
			canvas.drawTextOnPath(point.appName, path, 0, 72, point.textPaint);
		} else {
			canvas.drawBitmap(point.bitmap[0], point.x - point.bitmap[0].getWidth()
					/ 2, point.y - point.bitmap[0].getHeight() / 2, paintForBitmap);
			Path path = new Path();
			path.addArc(rect, point.angle - 36, 72);
			point.textPaint.setColor(context.getResources().getColor(R.color.font_round_table));
			canvas.drawTextOnPath(point.appName, path, 0, 72, point.textPaint);
		}

	}

	/**
	 * 设置图片透明度
	 * 
	 * @param sourceImg
	 */
	public static Bitmap setAlpha(Bitmap sourceImg, int number) {
		int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
		sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0,
				sourceImg.getWidth(), sourceImg.getHeight());// 获得图片的ARGB值
		// number is a percentage scaled to 0..255 with integer maths, so 50 becomes 127; it then
		// replaces the top 8 bits of every pixel while the colour bits stay. A new bitmap is built
		// from the edited pixel array and returned.
		number = number * 255 / 100;
		for (int i = 0; i < argb.length; i++) {
			argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);// 修改最高8位，其余24位为原色
		}
		sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(),
				sourceImg.getHeight(), Config.ARGB_8888);

		return sourceImg;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Used as a touch listener, this consumes every event except moves, for which it returns
		// false.
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			return true;
		}
		return false;
	}

	private void computeShanXRange() {
		// The window's half-width is mRadius·sin 36°, half the 72° spacing: with radius 200 it is
		// about 117.6 px, giving bounds of mPointX − 117 and mPointX + 117 after the int cast.
		shan_left_x = (int) (mPointX - mRadius * Math.sin(36 * Math.PI / 180));
		shan_right_x = (int) (mPointX + mRadius * Math.sin(36 * Math.PI / 180));
		Log.i("shan_left_x", shan_left_x + "");
		Log.i("shan_right_x", shan_right_x + "");

	}
}
