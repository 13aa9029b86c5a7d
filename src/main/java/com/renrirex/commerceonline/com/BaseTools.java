package com.renrirex.commerceonline.com;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Small helpers shared by the screens and services: network state, device and version facts,
 * and the number formats of the reports.
 */
public class BaseTools {

	/** an amount with two decimals, e.g. 1234.5 gives "1234.50" */
	public static String format(double value) {
		return new DecimalFormat("0.00").format(value);
	}

	/** a whole number as text */
	public static String format(long value) {
		return String.valueOf(value);
	}

	/** the sum of two decimal numbers given as text; an empty or missing one counts as 0 */
	public static String add(String first, String second) {
		return decimal(first).add(decimal(second)).toString();
	}

	private static BigDecimal decimal(String value) {
		return value == null || value.trim().length() == 0 ? BigDecimal.ZERO : new BigDecimal(value.trim());
	}

	/** an hour or minute with two digits, e.g. "5" gives "05" */
	public static String changeTimeUtil(String time) {
		return time != null && time.length() == 1 ? "0" + time : time;
	}

	public static boolean checkNetWork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifiNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** the text with every place of the term drawn in the colour */
	public static CharSequence replaceAllByColor(String term, String text, int color) {
		SpannableString marked = new SpannableString(text == null ? "" : text);
		if (term == null || term.length() == 0) {
			return marked;
		}
		String plain = marked.toString();
		for (int at = plain.indexOf(term); at >= 0; at = plain.indexOf(term, at + term.length())) {
			marked.setSpan(new ForegroundColorSpan(color), at, at + term.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return marked;
	}

	/** opens the dialler with the number */
	public static void call(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number)));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** opens a text message to the number with the given text */
	public static void sms(Context context, String number, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
		intent.putExtra("sms_body", body);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo service : services) {
			if (service.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** milliseconds since 1970, as the servers take it in a request */
	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
