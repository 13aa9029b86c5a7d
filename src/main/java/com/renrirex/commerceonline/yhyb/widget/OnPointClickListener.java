package com.renrirex.commerceonline.yhyb.widget;

/**
 * 点被点击时的回掉处理接口
 * 
 *
 */
public interface OnPointClickListener {
	/**
	 * 回掉接口，传递一个参数{@link Point}
	 * @param point
	 */
	void onPointClick(Point point);

}
