/*
 * Holds the state of one selectable point: its layer counted outward from 0 at the centre, its
 * centre position, icon and radius, alpha, paint, label, selection flags, a saved second-layer
 * position and an Intent. It has no behaviour of its own.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * 记录点的属性
 * 
 */
public class Point {
	/**
	 * 点在第几层，最中间点的层数为0，向外依次加
	 */
	public int distance;

	/**
	 * 点中心所在位置
	 */
	public float x, y;
	/**
	 * 点的图标
	 */
	public Bitmap bitmap;

	/**
	 * 点的图标对应的半径
	 */
	public float radius;
	/**
	 * 点的图标对应变动时的透明度，默认为0，表示完全透明
	 */
	public int alpha = 0;
	/**
	 * 点对应的画笔
	 */
	public Paint paint = new Paint();
	/**
	 * 点的图标对应的字体
	 */
	public String name;
	/**
	 * 点是否被选中
	 */
	public boolean isChecked;
	/**
	 * 记录放大后第二层点的坐标, 默认为0，0。
	 */
	public float c_x, c_y;

	public boolean isCheck = false;

	public Intent intent;
}
