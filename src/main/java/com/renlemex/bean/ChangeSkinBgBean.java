/*
 * Icon resource ids for the red and blue skin backgrounds.
 */
package com.renlemex.bean;

public class ChangeSkinBgBean {
	//红色换肤
	public int redBgIconId;
	//蓝色换肤
	public int blueBgIconId;
}
