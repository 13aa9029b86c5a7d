/*
 * Plain holder for a line segment: its endpoints, an alpha that starts at 0, and the Paint to draw
 * it with.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.graphics.Paint;

public class Line{
	 
	/**
	 * 线段的开始位置X/Y轴
	 */
	public float startX,startY;
	/**
	 * 线段的结束位置 X/Y轴
	 */
	public float stopX,stopY;
	
	/**
	 * 线段的透明度，默认为0，表示完全透明
	 */
	public int alpha = 0;
	/**
	 * 点对应的画笔
	 */
	public Paint paint = new Paint();
	
}
