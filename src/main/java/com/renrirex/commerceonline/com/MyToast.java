/*
 * Shows a long toast, and does nothing when the context is null.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

	public static void showToast(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}
}
