/*
 * Callback contract whose single method receives a menu page name.
 */
package com.velnevik.renlemex;

/**
 * 
 * 描述:点击更多菜单项
 * 
 * 
 */
public interface BaseMoreItemOperate {
	public void baseMoreMenuItemOperate(String menuPageName);
}
