package com.renrirex.commerceonline.navigation.recommend.util;

import android.content.Context;

import com.renrirex.commerceonline.navigation.updata.CustomDialog3;

/**
 * The two-button prompt of the invite code screen: the same dialog as CustomDialog3, whose Builder
 * it uses.
 */
public class CustomDialog extends CustomDialog3 {

	public CustomDialog(Context context) {
		super(context);
	}
}
