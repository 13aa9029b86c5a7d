/*
 * Draws a horizontal line along the top edge, another along the bottom edge and a vertical line
 * down the middle, all at the chosen stroke width, under the TextView's own text.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 垂直分隔线
 */
public class VerticalDivideLine extends TextView {
	private int stroke = 5; // 分割线宽度

	private int lineColor = Color.rgb(255, 150, 0); // 分割线颜色

	public VerticalDivideLine(Context context) {
		super(context);
	}

	public VerticalDivideLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalDivideLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 分割线宽度
	 * 
	 * @param stroke 分割线宽度
	 */
	public void setStrokeWidth(int stroke) {
		this.stroke = stroke;
	}

	/**
	 * 获取分割线宽度
	 */
	public int getStrokeWidth() {
		return stroke;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The text paint is borrowed, and its color is restored before super.onDraw so the text
		// keeps its own color. stroke / 2 is integer division, so the default 5 puts the edge
		// lines at y = 2 and at getHeight() - 2.
		Paint paint = getPaint();
		int oldColor = paint.getColor();
		paint.setColor(lineColor);
		paint.setStrokeWidth(stroke);
		canvas.drawLine(0, stroke / 2, getWidth(), stroke / 2, paint);
		canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
		canvas.drawLine(0, getHeight() - stroke / 2, getWidth(), getHeight()
				- stroke / 2, paint);
		paint.setColor(oldColor);
		super.onDraw(canvas);
	}

	/**
	 * 设置颜色
	 */
	public void setColor(int color) {
		this.lineColor = color;
	}
}
