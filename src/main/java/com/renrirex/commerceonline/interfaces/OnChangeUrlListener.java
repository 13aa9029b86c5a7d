/*
 * Callback with two hooks: one receives a tab's content string, the other a button's left value
 * string.
 */
package com.renrirex.commerceonline.interfaces;

public interface OnChangeUrlListener {
	public void titleChangeUrl(String tabContent);
	
	public void btnChangeUrl(String btnstrLeftValue);
}
