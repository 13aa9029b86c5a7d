/*
 * No-argument callback, refreshDataCallback, for implementers to react to a refresh.
 */
package com.velnevik.renlemex.icclouddisk.interf;

public interface RefreshDataInterface {
	public void refreshDataCallback();
}
