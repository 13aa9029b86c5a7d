/*
 * Callback that receives a clicked name span's id and attached data.
 */
package com.velnevik.renlemex.icworkingcircle.controller.impl;

/**
 * 功能描述：评论人的名字点击事件
 */

public interface WCSpanClick {
	
	void spannableStringClick(String id,Object data);

}
