/*
 * Callback contract whose single method receives an item position.
 */
package com.velnevik.renlemex;

/**
 * 
 * 描述:点击后更多菜单
 * 
 */
public interface AdapterOnItemOperate {
	public void onItemOperate(int position);
}
