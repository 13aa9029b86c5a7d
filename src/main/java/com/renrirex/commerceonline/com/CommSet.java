package com.renrirex.commerceonline.com;

import android.content.Context;

/**
 * Common checks of the screens.
 */
public class CommSet {

	/** true when the phone is online; tells the user when it is not */
	public static boolean checkNet(Context context) {
		boolean online = BaseTools.checkNetWork(context);
		if (!online) {
			android.widget.Toast.makeText(context, "当前网络不可用,请稍后再试", android.widget.Toast.LENGTH_SHORT).show();
		}
		return online;
	}
}
