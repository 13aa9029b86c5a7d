/*
 * Draws an outlined dot for each view of the linked ViewFlow and fills the dot for the last
 * position passed to onSwitched. Until a ViewFlow is set, it draws three dots. Scroll and switch
 * callbacks only trigger a redraw, and onMeasure sizes the view to fit the row of dots.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewFlow, one per distinct item; the dot of the current item is filled.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

	private float radius = 4;
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow viewFlow;
	private int currentPosition;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 4 dp in pixels, so at density 2 it is 8 px.
		radius = 4 * context.getResources().getDisplayMetrics().density;
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(Color.WHITE);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(Color.WHITE);
	}

	public void setFillColor(int color) {
		mPaintFill.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		mPaintStroke.setColor(color);
		invalidate();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		currentPosition = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = viewFlow != null ? viewFlow.getViewsCount() : 3;
		// Each dot takes four radii of width, so 5 dots of radius 8 need 160 px plus padding.
		int width = (int) (count * radius * 4 + getPaddingLeft() + getPaddingRight());
		int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewFlow != null ? viewFlow.getViewsCount() : 3;
		if (count <= 0) {
			return;
		}
		float spacing = radius * 4;
		// This centers the row, and the first dot's center lies half a spacing in from the row's
		// edge. With width 200, 5 dots and spacing 32, that is (200 - 160) / 2 + 16 = 36.
		float left = (getWidth() - count * spacing) / 2 + spacing / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, cy, radius, mPaintStroke);
		}
		// The modulo keeps the filled dot within the row: position 7 with 5 dots fills dot 2.
		canvas.drawCircle(left + (currentPosition % count) * spacing, cy, radius, mPaintFill);
	}
}
