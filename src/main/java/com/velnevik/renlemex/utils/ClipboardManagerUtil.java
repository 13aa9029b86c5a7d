/*
 * Copies text to the system clipboard and reads it back, choosing the clipboard class by the SDK
 * level that DeviceUtils reports, and shows a centred toast after each copy.
 */
package com.velnevik.renlemex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.Gravity;

/**
 * 剪贴板管理器工具类
 *
 */
@SuppressLint("NewApi")
public class ClipboardManagerUtil {
	/**
	 * 把文字复制到剪贴板
	 * 
	 */
	public static void copy(String content, Context context) {
		if (DeviceUtils.getSdk() > 10) {
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// The text is trimmed before copying, and a null content throws.
			cmb.setText(content.trim());
		} else {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(content.trim());
		}
		DialogUtil.showCustomToast(context, "已将文字复制到剪贴板", Gravity.CENTER);
	}

	/**
	 * 粘贴
	 * 
	 */
	public static String paste(Context context) {
		String content = null;
		if (DeviceUtils.getSdk() > 10) {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			CharSequence text = cmb.getText();
			if (text != null) {
				content = text.toString().trim();
			}
		}
		// Returns null when the SDK level is 10 or lower, or when the clipboard holds no text.
		return content;
	}
}
