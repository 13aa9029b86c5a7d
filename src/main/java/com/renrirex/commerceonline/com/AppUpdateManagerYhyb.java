/*
 * Checks a web service for a newer app version, offers to download it, saves the package to local
 * storage and opens the system installer. getServerVersion runs the version call on a thread pool
 * and reports back through the handler with message codes: 10003 calls listener.onSucess, 10007
 * and 10008 show toasts, 10016 starts the download path, 10015 reports a failed download, and
 * 10017 posts the finished notification. A download runs in the foreground with a progress dialog
 * or in the background with a notification. Both write to filePath, which the 10016 case sets, and
 * both open the installer only if the file's signatures match the installed app. State is shared
 * through the static context, ConstantData.UPDATEURL and SERVICEVERSION, and the isUILoad flag.
 */
package com.renrirex.commerceonline.com;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;


public class AppUpdateManagerYhyb {


	/**
	 * Static and replaced on every getInstance call, so dialogs, toasts and package lookups use
	 * the context passed most recently.
	 */
	private static Context context = null;
	private ProgressDialog dialog;
	private String		filePath;
	NotificationManager	notificationManager;
	Notification		notification;
	/**
	 * Five worker threads; in the code shown they only run the version check.
	 */
	public ExecutorService		executorService	= Executors.newFixedThreadPool(5);

	public static AppUpdateManagerYhyb	self = null;

	private String						versionName=	"";

	AppUpdateListener					listener;
	/**
	 * True while the foreground download should keep reading. The cancel button and the background
	 * button both clear it, which stops the foreground loop after its current chunk.
	 */
	private boolean						isUILoad = true;
	/**
	 * When true, a failed check and an "already latest" result also show a toast.
	 */
	private boolean						isPrompt = false;

	/**
	 * Creates the instance on first use, then swaps in the given context on every call, including
	 * the first.
	 */
	public static AppUpdateManagerYhyb getInstance(Context context) {
		if (self == null) {
			self = new AppUpdateManagerYhyb(context);
		}
		self.setContext(context);

		return self;
	}

	public void setContext(Context context) {
		AppUpdateManagerYhyb.context= context;
	}

	private AppUpdateManagerYhyb(Context context) {
		AppUpdateManagerYhyb.context= context;
	}

	/**
	 * On every path inside the check's try/catch the handler receives 10003, so listener.onSucess
	 * runs whether or not an update was found.
	 */
	public void doAppUpdate(boolean isPrompt,AppUpdateListener listener) {
		this.listener = listener;
		this.isPrompt = isPrompt;
		getServerVersion();
	}

	private static String namespace="http://handSmart.com";
	private static String method="getPlistLastVersion";
	private static String URL="http://services.example/idr/services/Services?wsdl";

	public void getServerVersion() {
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				String systemType = "";
				// Any APP_TYPE other than 0, 1 or 2 leaves systemType empty.
				switch(ConstantData.APP_TYPE){
				case 0:
					systemType = "BXD_android";
					break;
				case 1:
					systemType = "GTX_android";
					break;
					
				case 2:
					systemType = "YHYB_android";
					break;
					
				}
				
				List<String[]> list = new ArrayList<String[]>();   
				// Sends a single "data" parameter holding a single-quoted JSON-like string. For
				// example, APP_TYPE 2 sends {'data':{'systemType':'YHYB_android'}}.
				String strs1[] = {"data", "{'data':{'systemType':'"+systemType+"'}}"};	
				list.add(strs1);
				// Blocks this pool thread until the web service call returns.
				String resultString = (String)WebServiceRequest.CallWebService(method,namespace,list,URL);
				
				try {
					// Throws JSONException if "data", "url" or "version" is missing; the catch
					// logs it and ends the check with 10003.
					JSONObject json = new JSONObject(resultString).getJSONObject("data");
					ConstantData.UPDATEURL = json.getString("url");
					ConstantData.SERVICEVERSION = json.getString("version");
					// An empty server version counts as a failed check: a network toast if
					// prompting, then 10003.
					if("".equals(ConstantData.SERVICEVERSION)){
						if(handler != null){
							if(isPrompt){
								handler.sendEmptyMessage(10007);
							}
							handler.sendEmptyMessage(10003);
						}
					}else{
						
						// A result of 1 offers the update, -1 only logs, and any other value
						// counts as already up to date.
						int compare = ConfigUtil.versionCompare(ConstantData.SERVICEVERSION,getCurrentVersion());
						if (compare == 1) {
							// The dialog is built on the handler's thread, so this pool thread
							// returns at once.
							handler.post(new Runnable() {
								@Override
								public void run() {
									showUpdateDialog2();
								}
							});
							// The dialog post and 10003 go into the same handler queue, so the
							// dialog is shown first and the listener then runs without waiting for
							// the user's choice.
							handler.sendEmptyMessage(10003);
						} else if (compare == -1) {
							if(handler != null){
								handler.sendEmptyMessage(10003);
							}
							Log.e("AutoUpdate", "Compare 服务器的版本为null\t");
						}else{
							if (handler != null) {
								handler.sendEmptyMessage(10003);
								if(isPrompt){
									handler.sendEmptyMessage(10008);
								}
							}
						}
							
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (handler != null) {
						if (isPrompt) {
							handler.sendEmptyMessage(10007);
						}
						handler.sendEmptyMessage(10003);
					}
				}
			}
		});

	}
	
	
	/**
	 * Returns the installed package's versionName, or null when the package info cannot be found.
	 */
	private String getCurrentVersion() {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packInfo.versionName;
			System.out.println("versionName--------"+versionName);
			System.out.println("code----------"+packInfo.versionCode);
			return versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e("Exception StackTrace:", e.getMessage());
			return null;
		}
	}
	
	/**
	 * Shows a dialog that cannot be dismissed by back or outside taps. "更新" sends 10016 to start
	 * the download path; "取消" only closes the dialog.
	 */
	private void showUpdateDialog2() {
		PackageManager pm = context.getPackageManager();
		String appName = context.getApplicationInfo().loadLabel(pm).toString();
		Drawable appIcon = context.getResources().getDrawable( ConstantData.getAppIcon());
		if (appIcon == null) {
			appIcon = context.getResources().getDrawable(ConstantData.getAppIcon());
		}
		new AlertDialog.Builder(context).setTitle(appName).setIcon(appIcon).setMessage("发现新版本，请更新应用!")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Message msg = new Message();
						msg.what = 10016;
						handler.sendMessage(msg);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				}).setCancelable(false).show();

	}

	/**
	 * Shows a progress dialog and starts the foreground download thread. isUILoad is set true
	 * after show and before the thread starts, so the loop is allowed to read.
	 */
	public void doDownLoad(Message msg) {
		dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle("正在下载" + ConstantData.getAppName() + "V" + ConstantData.SERVICEVERSION);
		dialog.setButton("后台下载", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				String title = ConstantData.getAppName();
				int icon = ConstantData.getAppIcon();
				// Stops the foreground loop, then starts a separate full download into the same
				// filePath with a notification.
				isUILoad = false;
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				notification = new Notification(icon, title, System.currentTimeMillis());
				notification.defaults |= Notification.DEFAULT_VIBRATE;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				new Thread(new DownLoadFileBackgroundRunnable(ConstantData.SERVICEVERSION)).start();
				showLoadingNotification();

			}

		});
		dialog.setButton2("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				// Stops the foreground loop; because the flag is false afterwards, that thread
				// skips verification and install.
				isUILoad = false;
			}

		});
		dialog.show();
		isUILoad = true;
		new Thread(new DownLoadFileRunnable(ConstantData.SERVICEVERSION)).start();
	}

	/**
	 * Relies on notification and notificationManager, which only the background button sets up.
	 */
	public void showLoadingNotification() {
		String title = ConstantData.getAppName() + "V" + ConstantData.SERVICEVERSION;
		notification.setLatestEventInfo(context, title, "下载中...", null);
		notificationManager.notify(0, notification);
	}

	/**
	 * Before API 24 the install intent carries a file URI; from API 24 it uses a FileProvider URI
	 * with authority packageName + ".provider".
	 */
	public void showDownloadedNotification() {
		String title = getDialogMsg();
		Intent it = new Intent();
		it.setAction(Intent.ACTION_VIEW);
		File f = new File(filePath);
		it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		it.setDataAndType(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(f) : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", f), "application/vnd.android.package-archive");
		// FLAG_UPDATE_CURRENT makes a reused intent get the new file data.
		PendingIntent noticeIntent = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notification.setLatestEventInfo(context, title, "下载完成！请点击安装", noticeIntent);
		notificationManager.notify(0, notification);
	}

	public String getDialogMsg() {
		String title = ConstantData.getAppName() + "V" + ConstantData.SERVICEVERSION;
		return title;
	}

	private Handler	handler	= new Handler() {
								@Override
								public void handleMessage(Message msg) {
									switch (msg.what) {

									case 10007:
											Toast.makeText(context, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
										break;
									case 10008:
										Toast.makeText(context, "已是最新版本!", Toast.LENGTH_SHORT).show();
										break;
									case 10016:
										// The package path is the ExistFileName directory plus one
										// of three version-based file names, chosen by
										// ConstantData.getAppString.
										filePath = ExistFileName() + ConstantData.getAppString("/bxd_"+ConstantData.SERVICEVERSION+".apk","/zhq_"+ConstantData.SERVICEVERSION+".apk","/yhyb_"+ConstantData.SERVICEVERSION+".apk");
										
										// Off wifi the user must confirm. Choosing "取消" exits the
										// whole application rather than only skipping the update.
										if (BaseTools.isWifiNet(context)) {
											doDownLoad(msg);
										} else {
											AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
											alertDialog
													.setTitle("提示")
													.setMessage("当前是2G/3G网络，建议wifi网络下载，确定下载吗？")
													.setNegativeButton("取消", new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface arg0, int arg1) {
															ExitApplication.getInstance(context).exit();
															System.exit(0);
														}
													})
													.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {

														public void onClick(DialogInterface arg0, int arg1) {
															doDownLoad(msg);
														}
													});
											alertDialog.create().show();
										}
										break;
									case 10017:
										showDownloadedNotification();
										break;
									case 10015:
										if (dialog != null) {
											dialog.dismiss();
										}
										Toast.makeText(context, "下载失败,请稍后再试", Toast.LENGTH_SHORT).show();
										break;
									// Requires listener to have been set by doAppUpdate before the
									// check finishes.
									case 10003:
										listener.onSucess();
										break;
									default:
										break;
									}
								}

							};
	/**
	 * Streams ConstantData.UPDATEURL into filePath in 1024-byte chunks and advances the progress
	 * dialog by the bytes read.
	 */
	public class DownLoadFileRunnable implements Runnable {
		private String	serviceVersion;

		public DownLoadFileRunnable(String serviceVersion) {
			this.serviceVersion = serviceVersion;
		}

		public void run() {
			try {
				URL mUrl = new URL(ConstantData.UPDATEURL);
				URLConnection conn = mUrl.openConnection();
				// Content length sets the dialog's maximum; URLConnection returns -1 when the
				// length is unknown.
				int length = conn.getContentLength();
				dialog.setMax(length);
				dialog.setProgress(0);
				System.out.println("文件长度" + conn.getContentLength());
				File f = new File(filePath);
				// In both branches the FileOutputStream opened below writes a fresh file at
				// filePath.
				if (!f.exists()) {
					f.createNewFile();
				} else {
					f.delete();
				}
				InputStream is = conn.getInputStream();
				byte[] b = new byte[1024];
				OutputStream os = null;
				int process = 0;
				os = new FileOutputStream(filePath);
				int len;
				// The flag is checked after each read, so a chunk read at the moment of cancelling
				// is not written.
				while ((len = is.read(b)) != -1 && isUILoad) {
					process += len;
					dialog.setProgress(process);
					os.write(b, 0, len);
				}
				os.close();
				is.close();
				dialog.dismiss();
				// Verification and install happen only if the loop ended with the flag still set.
				// A cancelled or backgrounded run leaves its partial file behind.
				if (isUILoad) {

					// A package that fails the signature check is deleted and reported with 10015.
					if (!isSignedLikeThisApp(f)) {
						f.delete();
						handler.sendEmptyMessage(10015);
						return;
					}
					installApkFile(f);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(10015);
			}

		}
	}

	/**
	 * Performs the same download without progress updates or a cancel check. After verification it
	 * sends 10017 to switch the notification to its install action, then opens the installer.
	 */
	public class DownLoadFileBackgroundRunnable implements Runnable {
		private String	serviceVersion;

		public DownLoadFileBackgroundRunnable(String serviceVersion) {
			this.serviceVersion = serviceVersion;
		}

		public void run() {
			try {
				URL mUrl = new URL(ConstantData.UPDATEURL);
				URLConnection conn = mUrl.openConnection();
				conn.getContentLength();
				System.out.println("文件长度" + conn.getContentLength());
				File f = new File(filePath);
				if (!f.exists()) {
					f.createNewFile();
				} else {
					f.delete();
				}

				InputStream is = conn.getInputStream();
				byte[] b = new byte[1024];
				OutputStream os = null;

				os = new FileOutputStream(filePath);
				int len;
				while ((len = is.read(b)) != -1) {
					os.write(b, 0, len);
				}
				os.close();
				is.close();
				if (!isSignedLikeThisApp(f)) {
					f.delete();
					handler.sendEmptyMessage(10015);
					return;
				}
				handler.sendEmptyMessage(10017);
				installApkFile(f);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(10015);
			}
		}

	}

	/**
	 * Returns false when the archive cannot be parsed, has no signatures, names another package,
	 * or the installed package is not found. Otherwise it returns true only if both signature
	 * arrays are equal element by element in the same order.
	 */
	private boolean isSignedLikeThisApp(File f) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(f.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the installer from the calling thread, which for both downloads is the worker thread.
	 */
	public void installApkFile(File f) {
		Intent it = new Intent();
		it.setAction(Intent.ACTION_VIEW);
		it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Uri apkUri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(f) : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", f);
		it.setDataAndType(apkUri, "application/vnd.android.package-archive");
		context.startActivity(it);
	}

	/**
	 * Picks a directory by APP_TYPE: under external storage when BaseTools.hasSdCard is true,
	 * otherwise under the data directory. mkdir creates only the last path level.
	 */
	public String ExistFileName() {
		String filepath = null;
		switch(ConstantData.APP_TYPE){
		case 0:
			if(BaseTools.hasSdCard())
				filepath = Environment.getExternalStorageDirectory() + "/bxd_apk";
			else 
				filepath = Environment.getDataDirectory() + "/data/com.renrirex.commerceonline/bxd_apk";
			break;
		case 1:
			if(BaseTools.hasSdCard())
				filepath = Environment.getExternalStorageDirectory() + "/zhq_apk";
			else 
				filepath = Environment.getDataDirectory() + "/data/com.renrirex.baoxiaodi/zhq_apk";
			break;
		case 2:
			if(BaseTools.hasSdCard())
				filepath = Environment.getExternalStorageDirectory() + "/yhyb_apk";
			else 
				filepath = Environment.getDataDirectory() + "/data/com.renrirex.customeraffairs/yhyb_apk";
			break;
		}

		File file = new File(filepath);
		if (!file.exists()) {
			boolean bool = file.mkdir();
			Log.v("mkdir", "" + bool);
		}
		return filepath;
	}

	/**
	 * Callback for the result of doAppUpdate.
	 */
	public interface AppUpdateListener {
		public void onSucess();
		public void onFail(AppErr error);
	}

}
