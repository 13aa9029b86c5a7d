package com.velnevik.renlemex.icclouddiskservice.util;

/**
 * fragment activity通信接口 用来 activity监听 返回键事件
 * 
 */
public interface OnBack {
	/**
	 * The boolean result is handed back to the activity that listens for the back key.
	 */
	public boolean onBackClick();
}
