/*
 * Gives resource, toast and size-text helpers that share a context held in a static field, plus dp
 * and pixel conversions that take their own context. Building any instance replaces that shared
 * context, so the static helpers use whichever context was passed last. At least one instance must
 * exist before they are first used.
 */
package com.velnevik.renlemex.icclouddiskservice.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.text.DecimalFormat;

public class CloudDiskUtils {
	static Context mContext;

	public CloudDiskUtils(Context mContext) {
		this.mContext = mContext;
	}

	public Context getContext() {
		return mContext;
	}

	public static Resources getResources() {
		// Throws NullPointerException if no instance has been constructed yet, since mContext is
		// then null.
		return mContext.getResources();
	}

	public int getColor(Integer colorID) {
		return getResources().getColor(colorID);
	}

	public static String getString(Integer stringID) {
		return getResources().getString(stringID);
	}

	public static int dip2px(Context mContext, float dpValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context mContext, float pxValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	public static void showToast(final String str){
		// The main thread is detected by its thread name; on a match the toast is shown at once.
		if (Thread.currentThread().getName().equals("main")) {
			Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
		} else {
			// A Toast shown on another thread would need that thread to run a looper for good, so
			// it is shown on the main thread's looper, and this thread goes on at once.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	/**
	 * 大小K,M,G
	 */
	public static String getDataSize(String data_size){
		// Null or empty input counts as 0; other non-numeric text makes parseLong throw
		// NumberFormatException.
		long size=Long.parseLong(data_size==null||"".equals(data_size)?"0":data_size);
		String bt="b";
		DecimalFormat formater =new DecimalFormat("####.00");
			// Each band divides by 1024 once per step and keeps two decimals: "1536" gives 1.5 and
			// prints 1.50KB. Sizes of 2^40 bytes and up fall to the error text.
			if(size<1024){
				bt=size+ "bytes";
			}else if(size<1048576){
				float kbsize=size/1024.0f;
				bt= formater.format(kbsize)+ "KB";
			}else if(size<1073741824){
				float mbsize=size/1024.0f/1024.0f;
				bt= formater.format(mbsize)+ "MB";
			}else if(size<1099511627776L){
				float gbsize=size/1024.0f/1024.0f/1024.0f;
				bt= formater.format(gbsize)+ "GB";
			}else{
				bt= "size: error";
			}
		return bt;
	}
}
