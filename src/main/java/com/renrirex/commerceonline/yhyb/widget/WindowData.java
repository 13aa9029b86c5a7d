/*
 * Shared static screen height and width, both starting at zero.
 */
package com.renrirex.commerceonline.yhyb.widget;

/**
 * 窗口尺寸 
 */
public class WindowData {	
	public static int screen_height = 0;	
	public static int screen_width = 0;
}
