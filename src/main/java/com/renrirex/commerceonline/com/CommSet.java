package com.renrirex.commerceonline.com;

import android.content.Context;

/**
 * Common checks of the screens.
 */
public class CommSet {

	/** true when the phone is online */
	public static boolean checkNet(Context context) {
		return BaseTools.checkNetWork(context);
	}
}
