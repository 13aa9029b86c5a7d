/*
 * Draws a red crosshair through a movable point with an icon centred on it, and lets the user drag
 * that point. A gesture is taken only if it starts within 50 pixels of the current point; after
 * that, every move event sets the point to the finger and redraws.
 */
package com.renrirex.commerceonline.price;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrirex.commerceonline.R;

public class NewTextView extends View {
	/**
	 * Current crosshair point, starting at (200, 100); onTouchEvent updates it and onDraw reads
	 * it. textX and textY are never read in this class.
	 */
	private float tiemsX = 200;
	private float tiemsY = 100;
	private float textX = 100;
	private float textY = 50;
	private Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
			R.drawable.biaochiicon);

	public NewTextView(Context context) {
		super(context);
	}

	public NewTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewTextView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 必须的
		super.onDraw(canvas);

		// A new Paint is built on every draw; the 30 text size is set, but this method draws no
		// text.
		Paint p = new Paint();
		p.setTextSize(30);
		p.setStrokeWidth(3);
		p.setColor(Color.RED);

		// 透明的颜色
		canvas.drawColor(Color.TRANSPARENT);

		// 竖线
		canvas.drawLine(tiemsX, 0, tiemsX, 10000, p);
		// 横线
		canvas.drawLine(0, tiemsY, 10000, tiemsY, p);
		// 画图片
		canvas.drawBitmap(bitmap, tiemsX - bitmap.getWidth() / 2, tiemsY
				- bitmap.getWidth() / 2, p);
	}

	/**
	 * Checks squared distance against 50 squared, so no square root is taken. With the point at
	 * (200, 100), a touch at (230, 140) gives 900 + 1600 = 2500, which is on the edge and counts
	 * as inside.
	 */
	boolean isInside(float x, float y) {
		return Math.pow(x - tiemsX, 2) + Math.pow(y - tiemsY, 2) <= Math.pow(
				50, 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result;
		switch (event.getAction()) {

		// Move, up and cancel all set the point to the event position. These only reach the view
		// once ACTION_DOWN has returned true.
		default:
			tiemsX = event.getX();
			tiemsY = event.getY();
			result = true;
			invalidate();
			break;
		// Returning false on a down outside the circle turns the gesture away, so Android sends
		// this view none of its later events and the crosshair stays put.
		case MotionEvent.ACTION_DOWN:
			if (!isInside(event.getX(), event.getY())) {
				result = false;
				break;
			}
			tiemsX = event.getX();
			tiemsY = event.getY();
			result = true;
			invalidate();
			break;
		}
		return result;
	}

}
