/*
 * Checks a web service for the newest app version, compares it with the installed version, offers
 * an update dialog, downloads the APK and hands it to the system installer. doAppUpdate stores the
 * dialog text and listener, then getServerVersion runs on a worker thread and reports back through
 * handler messages by number. The update button sends 10016, which fixes filePath and calls
 * doDownLoad. doDownLoad runs either a foreground download shown in a progress dialog or, once the
 * user chooses background, a second download shown as a notification. State is shared across
 * threads through the static context, the ConstantData UPDATEURL and SERVICEVERSION fields,
 * filePath and the isUILoad flag.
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
import com.renrirex.commerceonline.navigation.updata.CustomDialog3;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动更新APP 
 */
public class AppUpdateManager {
	/**
	 * Only getServerVersion submits work to this pool; the two download runnables are started on
	 * their own new Threads.
	 */
	public ExecutorService executorService = Executors.newFixedThreadPool(5);
	private ProgressDialog dialog;
	// 获取升级文件路径
	private String filePath;
	// 通知广播接口
	AppUpdateListener listener;
	// 当前版本
	private String versionName = "";
	/**
	 * Shared between the UI thread and DownLoadFileRunnable: the cancel and background buttons set
	 * it false, which ends the foreground copy loop after its current chunk and skips the install.
	 */
	private boolean isUILoad = true;
	/**
	 * When false, the empty-version (10007) and already-latest (10008) toasts are not sent.
	 */
	private boolean isPrompt = false;
	/**
	 * Static and replaced on every getInstance or setContext call, so dialogs, notifications and
	 * installs use whichever context was passed in last.
	 */
	private static Context context;
	// 单例对象
	public static AppUpdateManager self;
	// 提示框信息
	private String contents = "";
	// 命名空间
	private static String namespace = "http://handSmart.com";
	// 方法名
	private static String method = "getPlistLastVersion";
	// webservice地址
	private static String URL = "http://m.service.example/idr/services/Services?wsdl";
	NotificationManager notificationManager;
	Notification notification;
	private String qiangzhi;
	private String versionNum;

	/**
	 * The first call creates the single instance. Every call then swaps in c as the shared
	 * context.
	 */
	public static AppUpdateManager getInstance(Context c) {
		if (self == null) {
			self = new AppUpdateManager(c);
		}
		self.setContext(c);
		return self;
	}

	private AppUpdateManager(Context context) {
		AppUpdateManager.context = context;
	}

	public void setContext(Context context) {
		AppUpdateManager.context = context;
	}

	/**
	 * 检查服务器版本，结果通过listener回调
	 */
	public void doAppUpdate(String contents, String qiangzhi, String versionNum,
			boolean isPrompt, AppUpdateListener listener) {
		// These values are read later on other threads and callbacks: contents and versionNum fill
		// the update dialog, qiangzhi becomes its negative button label, and listener receives
		// message 10003.
		this.listener = listener;
		this.isPrompt = isPrompt;
		this.contents = contents;
		this.qiangzhi = qiangzhi;
		this.versionNum = versionNum;
		getServerVersion();
	}

	public void getServerVersion() {
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				// 连接WebService，传入参数
				String apptype = "";
				// APP_TYPE 0, 1 and 2 choose the systemType value; any other value leaves it as
				// the empty string.
				switch (ConstantData.APP_TYPE) {
					case 0:
						apptype = "BXD_android";
						break;
					case 1:
						apptype = "GTX_android";
						break;
					case 2:
						apptype = "YHYB_android";
						break;
					default:
						break;
				}

				Gson gson = new Gson();
				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("systemType", apptype);
				// The request nests one map inside another, e.g.
				// {"data":{"systemType":"BXD_android"},"workNumber":…,"token":…,"systemType":…}.
				// It is sent as a single web-service parameter named "data" whose value is that
				// JSON text.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("data", map1);
				map.put("workNumber", Utils.getUserId(ExitApplication.context));
				map.put("token", Utils.getLoginToken());
				map.put("systemType", ConstantData.getSystemType());
				String[] strs1 = new String[]{"data", gson.toJson(map)};
				List<String[]> list = new ArrayList<>();
				list.add(strs1);
				String resultString = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				// 解析数据
				JSONObject json = null;
				try {
					// Malformed JSON or a missing "data", "url" or "version" key throws
					// JSONException, and the catch below still sends 10003 so the listener is
					// called.
					json = new JSONObject(resultString);
					JSONObject jsonvlaue = json.getJSONObject("data");
					// Stored in static fields because doDownLoad, both download runnables and the
					// notification text read the URL and version later.
					ConstantData.UPDATEURL = jsonvlaue.getString("url");
					ConstantData.SERVICEVERSION = jsonvlaue.getString("version");
					// This branch sends no 10003, so the listener is not called when the server
					// returns an empty version.
					if (("").equals(ConstantData.SERVICEVERSION)) {
						if (handler != null && isPrompt) {
							handler.sendEmptyMessage(10007);
						}
					} else {
						// The branches treat 1 as "server version is newer"; -1 is logged as a
						// null server version, and any other result counts as up to date.
						int cnt = ConfigUtil.versionCompare(ConstantData.SERVICEVERSION, getCurrentVersion());
						if (cnt == 1) {
							// 更新提示
							handler.post(new Runnable() {
								@Override
								public void run() {
									showUpdateDialog2();
								}
							});
							// Sent straight after posting the dialog, so listener.onSucess runs
							// without waiting for the user's choice.
							handler.sendEmptyMessage(10003);
						} else if (cnt == -1) {
							if (handler != null) {
								handler.sendEmptyMessage(10003);
							}
							Log.e("AutoUpdate", "Compare 服务器的版本为null\t");
						} else {
							if (handler != null) {
								handler.sendEmptyMessage(10003);
								if (isPrompt) {
									handler.sendEmptyMessage(10008);
								}
							}

						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (handler != null) {
						handler.sendEmptyMessage(10003);
					}
				}


			}
		});
	}

    /**
     * 获取当前应用程序版本号
     *
     * @return
     */
    private String getCurrentVersion() {
        // Returns the installed versionName and caches it in the field; if the package lookup
        // fails, null is returned.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            System.out.println("versionName--------" + versionName);
            System.out.println("code----------" + pi.versionCode);
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception StackTrace:", e.getMessage());
            Log.e("Exception StackTrace:", e.getMessage());
        }
        return null;
    }


    /*
     * 创建更新提示框
     */
    private void showUpdateDialog2() {
        //获取当前应用的名称
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // The positive button sends 10016, which starts the download flow. The negative button,
        // labelled with qiangzhi, only closes the dialog. setVerticalLine is called after show.
        CustomDialog3.Builder dialog3 = new CustomDialog3.Builder(context);
        dialog3.setTitle("发现新版本" + versionNum);
        dialog3.setMessage(contents);
        dialog3.setPositiveButton("更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Message msg = new Message();
                msg.what = 10016;
                handler.sendMessage(msg);
                dialog.dismiss();
            }
        });
        dialog3.setNegativeButton(qiangzhi, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog3.create().show();
        dialog3.setVerticalLine();
    }


	/**
	 * 异步方式开始下载
	 *
	 * @param msg
	 */
	public void doDownLoad(Message msg) {
		// Builds dialogs, so it runs on the handler's thread; it also expects filePath to have
		// been set by the 10016 case. The dialog cannot be dismissed by back, so its two buttons
		// are the only way out.
		dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setProgressPercentFormat(NumberFormat.getPercentInstance());
		// Only the starting label; the foreground loop replaces it with a megabyte string on each
		// chunk.
		dialog.setProgressNumberFormat("%1d kb/%2d kb");
		dialog.setTitle("正在下载" + ConstantData.getAppName() + "V" + ConstantData.SERVICEVERSION);
		dialog.setButton("后台下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				String appName = ConstantData.getAppName();
				int iconId = ConstantData.getAppIcon();
				// Switching to background stops the foreground loop through isUILoad and starts a
				// fresh download from the beginning into the same filePath.
				isUILoad = false;
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// Created once here and reused by both showLoadingNotification and
				// showDownloadedNotification.
				notification = new Notification(iconId, appName, System.currentTimeMillis());
				notification.defaults |= Notification.DEFAULT_VIBRATE;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				new Thread(new DownLoadFileBackgroundRunnable(ConstantData.SERVICEVERSION)).start();
				showLoadingNotification();
			}
		});
		dialog.setButton2("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Cancel only clears the flag: the loop stops at the next chunk and skips the
				// install, and the bytes already written stay in filePath.
				isUILoad = false;
			}
		});
		dialog.show();
		// Set true before the thread starts so a flag cleared by an earlier cancel does not end
		// the new loop at once.
		isUILoad = true;
		new Thread(new DownLoadFileRunnable(ConstantData.SERVICEVERSION)).start();

	}

	public void showLoadingNotification() {

		CharSequence contentTitle = ConstantData.getAppName() + "V" + ConstantData.SERVICEVERSION;
		CharSequence contentText = "下载中...";
		// Depends on notification and notificationManager, which only the background button
		// initializes before calling this method.
		notification.setLatestEventInfo(context, contentTitle, contentText, null);
		notificationManager.notify(0, notification);

	}

	public void showDownloadedNotification() {
		CharSequence contentTitle = getDialogMsg();
		CharSequence contentText = "下载完成！请点击安装";
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		File f = new File(filePath);
		Uri uri = Uri.fromFile(f);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// Both notifications use id 0, so this completed one replaces the "下载中..." one; tapping it
		// opens the downloaded file with a VIEW intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		notificationManager.notify(0, notification);
	}


	/**
	 * 下载界面
	 *
	 * @return
	 */
	public String getDialogMsg() {
		return ConstantData.getAppName() + "V"
				+ ConstantData.SERVICEVERSION;
	}

	/**
	 * 安装apk
	 *
	 * @param f
	 */
	public void installApkFile(File f) {

		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// NEW_TASK is needed because the stored context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		Uri apkUri;
		// Below Android N a file URI is passed directly. From N on the file goes through
		// FileProvider, whose authority packageName + ".provider" must match the manifest, and the
		// grant flags let the installer read that content URI.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			apkUri = Uri.fromFile(f);
		} else {
			//provider要和AndroidManifest.xml中一致
			apkUri = FileProvider.getUriForFile(context,  context.getPackageName()+ ".provider", f);//7.0或以上需通过FileProvider获取
		}
		intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	// Handler更新界面
	private Handler handler = new Handler() {
		// Message codes: 10016 start download, 10003 notify listener, 10007 network-error toast,
		// 10008 up-to-date toast, 10017 download-complete notification, 10015 download failure.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 10016:
					// Directory plus a per-app file name. For example, version "2.1" gives names
					// such as "/bxd_2.1.apk", appended to the directory from ExistFileName.
					filePath = ExistFileName() + ConstantData.getAppString("/bxd_" + ConstantData.SERVICEVERSION + ".apk",
							"/zhq_" + ConstantData.SERVICEVERSION + ".apk",
							"/yhyb_" + ConstantData.SERVICEVERSION + ".apk");
					if (BaseTools.isWifiNet(context)) {
						doDownLoad(msg);
					} else {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
						alertDialog.setTitle("提示").setMessage("当前是2G/3G网络，建议wifi网络下载，确定下载吗？")
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										// Declining a non-Wi-Fi download exits the whole app, not
										// just the dialog.
										ExitApplication.getInstance(context).exit();
										System.exit(0);
									}
								})
								.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										doDownLoad(msg);
									}
								});
						alertDialog.create().show();
					}
					break;
				case 10003:
					// listener is used without a null check, so doAppUpdate must have been given
					// one.
					listener.onSucess();
					break;
				case 10007:
					Toast.makeText(context, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
					break;
				case 10008:
					Toast.makeText(context, "已是最新版本!", Toast.LENGTH_SHORT).show();
					break;

				case 10017:
					showDownloadedNotification();
					break;

				case 10015:
					if (dialog != null) {
						dialog.dismiss();
					}
					// Reached when either download thread throws; the dialog is dismissed first so
					// the user is not left behind a progress bar.
					Toast.makeText(context, "下载失败,请稍后再试", Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
			}
		}

		;

	};

	//保存路径文件路径
	public String ExistFileName() {
		// Picks the directory by APP_TYPE and by whether external storage is present. mkdir
		// creates only the last path segment, so creation fails if a parent is missing.
		String existFileName = null;
		switch (ConstantData.APP_TYPE) {
			case 0:
				if (BaseTools.hasSdCard()) {
					existFileName = Environment.getExternalStorageDirectory() + "/bxd_apk";
				} else {
					existFileName = Environment.getDataDirectory() + "/data/com.renrirex.commerceonline/bxd_apk";
				}
				break;
			case 1:
				if (BaseTools.hasSdCard()) {
					existFileName = Environment.getExternalStorageDirectory() + "/zhq_apk";
				} else {
					existFileName = Environment.getDataDirectory() + "/data/com.renrirex.baoxiaodi/zhq_apk";
				}

				break;
			case 2:
				if (BaseTools.hasSdCard()) {
					existFileName = Environment.getExternalStorageDirectory() + "/yhyb_apk";
				} else {
					existFileName = Environment.getDataDirectory() + "/data/com.renrirex.customeraffairs/yhyb_apk";
				}

				break;
			default:
				break;
		}
		File file = new File(existFileName);
		if (!file.exists()) {
			boolean is = file.mkdir();
			Log.v("mkdir", is + "");
		}
		return existFileName;
	}

	/**
	 * @Name;AppUpdateListener
	 * @Params;
	 * @Result;下载接口
	 */
	public interface AppUpdateListener {
		public void onSucess();

		public void onFail(AppErr err);

	}

	/**
	 * 根据下载地址下载文件并显示进度，下载完成后安装
	 */
	public class DownLoadFileRunnable implements Runnable {

		private String serviceVersion;

		public DownLoadFileRunnable(String serviceVersion) {
			this.serviceVersion = serviceVersion;
		}

		@Override
		public void run() {
			try {
				// Length is in bytes and the dialog counts in KB. For a 5,242,880-byte file the
				// max is 5120, and after 1,048,576 bytes the progress is 1024 and the label reads
				// "1.00M/5.00M".
				URL mUrl = new URL(ConstantData.UPDATEURL);
				URLConnection conn = mUrl.openConnection();
				int length = conn.getContentLength();
				dialog.setMax(length / 1024);
				dialog.setProgress(0);
				System.out.println("文件长度" + conn.getContentLength());
				File f = new File(filePath);
				// An existing file is deleted, and a missing one is created. The FileOutputStream
				// below then creates or truncates it, so every download starts from an empty file.
				if (!f.exists()) {
					f.createNewFile();
				} else {
					f.delete();
				}
				InputStream is = conn.getInputStream();
				// 已下载大小
				int process = 0;
				int len = 0;
				byte[] b = new byte[1024];
				OutputStream os = new FileOutputStream(filePath);
				// read runs before the flag is checked, so once isUILoad turns false the chunk
				// just read is dropped and not written.
				while ((len = is.read(b)) != -1 && isUILoad) {
					process += len;
					dialog.setProgress(process / 1024);
					float all = length / 1024f / 1024f;
					float percent = process / 1024f / 1024f;
					dialog.setProgressNumberFormat(String.format("%.2fM/%.2fM",
							percent, all));
					os.write(b, 0, len);
				}
				os.close();
				is.close();
				// The dialog is dismissed whether the loop finished or was stopped, but only a run
				// that was never stopped installs.
				dialog.dismiss();
				if (isUILoad) {
					installApkFile(f);
				}
			} catch (Exception e) {
				// Any failure, from opening the connection to writing the file, ends up as message
				// 10015.
				e.printStackTrace();
				handler.sendEmptyMessage(10015);
			}
		}
	}

	/**
	 * Runs after the user picks background download. It downloads the whole file with no progress
	 * and no isUILoad check, posts 10017 for the completed notification, then launches the
	 * installer directly.
	 */
	public class DownLoadFileBackgroundRunnable implements Runnable {

		private String serviceVersion;

		public DownLoadFileBackgroundRunnable(String serviceVersion) {
			this.serviceVersion = serviceVersion;
		}

		@Override
		public void run() {
			try {
				URL mUrl = new URL(ConstantData.UPDATEURL);
				URLConnection conn = mUrl.openConnection();
				int length = conn.getContentLength();
				System.out.println("文件长度" + conn.getContentLength());
				File f = new File(filePath);
				if (!f.exists()) {
					// This thread can start while the foreground thread still has filePath open,
					// until that loop sees isUILoad false; both write the same path.
					f.createNewFile();
				} else {
					f.delete();
				}
				InputStream is = conn.getInputStream();
				int len = 0;
				byte[] b = new byte[1024];
				OutputStream os = new FileOutputStream(filePath);
				while ((len = is.read(b)) != -1) {
					os.write(b, 0, len);
				}
				os.close();
				is.close();
				// The completed notification is posted before the install intent, so the user can
				// still install from it if the installer screen is dismissed.
				handler.sendEmptyMessage(10017);
				installApkFile(f);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(10015);
			}
		}
	}

}
