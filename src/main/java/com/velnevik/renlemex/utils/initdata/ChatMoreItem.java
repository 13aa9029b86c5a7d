/*
 * Plain holder of six public string fields describing one item, with no behavior.
 */
package com.velnevik.renlemex.utils.initdata;

public class ChatMoreItem {
	public String id;
	public String title;
	public String norIconName;
	public String selIconName;
	public String appCode;
	public String optionalPara;
}
