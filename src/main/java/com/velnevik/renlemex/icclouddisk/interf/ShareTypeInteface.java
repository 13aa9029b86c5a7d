/*
 * Callback that hands a share type string to its implementer.
 */
package com.velnevik.renlemex.icclouddisk.interf;

public interface ShareTypeInteface {
	public void onClickShareType(String type);
}
