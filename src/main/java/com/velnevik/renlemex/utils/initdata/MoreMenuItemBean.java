/*
 * Serializable holder of name, id and icon-name strings, so it can be passed as serialized data.
 */
package com.velnevik.renlemex.utils.initdata;

import java.io.Serializable;

public class MoreMenuItemBean implements Serializable {
	public String name;
	public String id;
	public String iconIdName;
}
