/*
 * Shows a long toast, centred on screen and using the application context, saying a link was
 * copied to the clipboard.
 */
package com.velnevik.renlemex.icclouddiskservice.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	public static void toastShow(Context mContext) {
		 
        Toast toast = Toast.makeText(mContext.getApplicationContext(), "链接已复制到剪贴板", 
        		Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }
}
