/*
 * Runs the main bottom-navigation screen and handles app updates. It gives the base class a
 * layout, three page fragments, and two listeners that keep the ViewPager page and the bottom
 * RadioGroup in step. For updates, handler message 10016 builds filePath from ExistFileName and
 * ConstantData.SERVICEVERSION, asks for confirmation when not on Wi-Fi, and then calls doDownLoad.
 * The download runnables copy ConstantData.UPDATEURL into filePath and either open the installer
 * or post handler messages, with 10015 posted on any exception. onCreate and onDestroy write an
 * "isactive" flag to the "GTXLog" preferences.
 */
package com.renrirex.commerceonline.navigation;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.navigation.fragment.GTX_BusinessToolsFragment;
import com.renrirex.commerceonline.navigation.fragment.HomePageFragment;
import com.renrirex.commerceonline.navigation.fragment.WisdomCircleFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class GTXNavigationFragmentActivity extends BottomNavigationFragmentActivity {
	/**
	 * Static handle to the running screen, set in onCreate, so it always points at the most
	 * recently created instance.
	 */
	public static GTXNavigationFragmentActivity self; // 主界面
	/**
	 * Page indexes used by both listeners; positions 0 to 2 follow the order of initFragmentList,
	 * which adds three fragments.
	 */
	private final int INDEX_KH = 0;
	private final int INDEX_YWGJ = 1;
	private final int INDEX_ZHQ = 2;
	private final int INDEX_TXL = 3;

    
	/**
	 * DownLoadFileRunnable sets its maximum to the content length, advances it once per chunk, and
	 * dismisses it when the copy ends.
	 */
	private ProgressDialog dialog;// 进度条
	/**
	 * Set only by handler case 10016; both runnables and showDownloadedNotification read it, so
	 * message 10016 has to be handled before they run.
	 */
	private String filePath; // 文件路径——版本号
	
	NotificationManager notificationManager;//通知管理器
	Notification notification;//通知
	
    private int bindCount=0;
 	/**
 	 * Checked on every pass of DownLoadFileRunnable's copy loop; when false, the loop stops and
 	 * the install is skipped.
 	 */
 	private boolean isUILoad =true;
 	
	@Override
	public void showLoadingNotification() {
    	CharSequence contentTitle = "智慧圈V"+ConstantData.SERVICEVERSION;	
    	notification.setLatestEventInfo(this, contentTitle,"下载中...", null);  	
		notificationManager.notify(0, notification);
	}

	@Override
	public void showDownloadedNotification() {
		CharSequence contentTitle = "智慧圈V"+ConstantData.SERVICEVERSION;
		
		//点击通知安装
		Intent intent=new Intent();
		intent.setAction("android.intent.action.VIEW");
		File f = new File(filePath);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(f) : FileProvider.getUriForFile(this, getPackageName() + ".provider", f), "application/vnd.android.package-archive");
		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and notify id 0
		// replaces the "下载中" notification.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notification.setLatestEventInfo(this, contentTitle,"下载完成！请点击安装", contentIntent);  
		notificationManager.notify(0, notification);
	}

	// 获取apk存放目录，不存在则创建
	@Override
	public String ExistFileName() {
		final String path;
		// Picks external storage when BaseTools.hasSdCard is true, otherwise the app's data
		// directory; either way the folder is gtx_apk.
		if (BaseTools.hasSdCard()) {

			path = Environment.getExternalStorageDirectory() + "/gtx_apk";
		} else {
			path = Environment.getDataDirectory() + "/data/"
					+ Utils.getPackageName() + "/gtx_apk";
		}

		File file = new File(path);
		// mkdir creates only the last path segment, and its result is only logged; the path is
		// returned either way.
		if (!file.exists()) {
			boolean result = file.mkdir();
			Log.v("mkdir", result + "");
		}
		return path;
	}

	/**
	 * 非UI线程开启下载
	 */

	public class DownLoadFileBackgroundRunnable implements Runnable {
		private String serviceVersion;

		public DownLoadFileBackgroundRunnable(String serviceVersion) {
			this.serviceVersion = serviceVersion;
		}

		/**
		 * Downloads with no progress UI, posts 10017 so the notification is built through the
		 * handler, and then starts the installer from this thread.
		 */
		public void run() {
			try {
				// 文件连接
				URL mUrl = new URL(ConstantData.UPDATEURL);
				URLConnection conn = mUrl.openConnection();
				conn.getContentLength();

				System.out.println("文件长度" + conn.getContentLength());

				File f = new File(filePath);
				// An existing file is deleted here; the FileOutputStream below creates the file
				// again in both cases.
				if (!f.exists()) {
					f.createNewFile();
				} else {
					f.delete();
				}
				// 输入通道
				InputStream is = conn.getInputStream();// 获得字节吞吐流
				byte[] b = new byte[1024];

				// 文件输出通道
				OutputStream os = new FileOutputStream(filePath);

				int len;
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((len = is.read(b)) != -1) {
	
					os.write(b, 0, len);
				}
				os.close();
				is.close();
				handler.sendEmptyMessage(10017);//发送通知
				installApkFile(f);
				
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(10015);// 发送失败
			}
		}
	}
	
	public class DownLoadFileRunnable implements Runnable {
		private String serviceVersion;

		public DownLoadFileRunnable(String serviceVersion) {
			this.serviceVersion = serviceVersion;
		}

		public void run() {
			try {
				// 文件连接
				URL mUrl = new URL(ConstantData.UPDATEURL);
				URLConnection conn = mUrl.openConnection();
				// URLConnection returns -1 when the server sends no length, and that value becomes
				// the dialog maximum as is.
				int fileLength = conn.getContentLength();
				dialog.setMax(fileLength);
				dialog.setProgress(0);
				System.out.println("文件长度" + conn.getContentLength());

				File f = new File(filePath);
				if (!f.exists()) {
					f.createNewFile();
				} else {

					f.delete();
				}
				// 输入通道
				InputStream is = conn.getInputStream();// 获得字节吞吐流
				byte[] b = new byte[1024];

				// 文件输出通道
				OutputStream os = new FileOutputStream(filePath);

				int len;
				int process = 0;
				// process is the running byte count; for example, three full reads followed by one
				// of 200 bytes give 3272.
				while (((len = is.read(b)) != -1 && isUILoad == true)) {
					process += len;
					dialog.setProgress(process);

					os.write(b, 0, len);
				}
				os.close();
				is.close();
				// Only a copy that ends without an exception reaches this dismiss; the catch block
				// just posts 10015.
				dialog.dismiss();
				
				// Skips the install when the loop stopped because isUILoad turned false.
				if(isUILoad){
					installApkFile(f);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(10015);// 发送失败
			}
		}
	}
	
	

	/*
	 * 下载及版本检查的消息处理
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes handled: 10015 download failed, 10016 start download, 10017 download finished,
			// 10007 network error, 10008 already latest. Any other code is ignored.
			switch (msg.what) {
			case 10015:
				// 下载文件失败
				MyToast.showToast(mContext, "下载更新失败");
				break;
			case 10016:
				// 下载文件ing
				filePath =ExistFileName() + "/gtx_" + ConstantData.SERVICEVERSION	+ ".apk";
				// On Wi-Fi the download starts at once; otherwise the dialog's cancel button only
				// closes it, and "继续下载" calls doDownLoad with the same message.
				if (BaseTools.isWifiNet(GTXNavigationFragmentActivity.this)) {
					doDownLoad(msg);
				} else {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(GTXNavigationFragmentActivity.this);
					alertDialog.setTitle("提示").setMessage("当前是2G/3G网络，建议wifi网络下载，确定下载吗？")
					.setNegativeButton("取消", null)
					.setPositiveButton("继续下载",new android.content.DialogInterface.OnClickListener() {				
						public void onClick(DialogInterface dialogInterface, int which) {
							doDownLoad(msg);
						}
					});
					alertDialog.create().show();
				}
				
				break;
			case 10017:
				//通知
				showDownloadedNotification();
				break;
			case 10007:
				// 网络异常
				Toast.makeText(GTXNavigationFragmentActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT)
						.show();
				break;
			case 10008:
				// 已经是最新版本
				Toast.makeText(GTXNavigationFragmentActivity.this, "已是最新版本!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		// 把程序isactive设置为true
		SharedPreferences sp = getSharedPreferences("GTXLog", Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before loginToMX runs; onDestroy sets
		// it back to false.
		sp.edit().putBoolean("isactive", true).commit();
		// loginToMX has an empty body here.
		loginToMX();
	}
	public void loginToMX(){
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();

      //程序isactive 设置为false
        SharedPreferences sp = getSharedPreferences("GTXLog", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isactive", false).commit();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forces portrait on every resume.
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    
    /**
     * 点击回退键
     */
    @Override
	public void onBackPressed() {
		// Back presses go only to HomePageFragment's static instance; super is not called, so the
		// back key never finishes this activity, and nothing happens when that instance is null.
		if(HomePageFragment.homepageFragment != null)
			HomePageFragment.homepageFragment.goBack();
	}
    @Override
	public void installApkFile(File f) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Uses the same Uri choice as showDownloadedNotification, then opens the package installer
		// directly.
		Uri apkUri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(f) : FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
		intent.setDataAndType(apkUri,	"application/vnd.android.package-archive");
		startActivity(intent);
	}

	@Override
	public String getDialogMsg() {
		return "智慧圈V"+ ConstantData.SERVICEVERSION;
	}

	@Override
	public String getFilePath() {
		// Returns only the file name part, for example "/gtx_2.1.apk", with no directory.
		return "/gtx_" + ConstantData.SERVICEVERSION	+ ".apk";
	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.navigation_gtx;
	}

	@Override
	public List<Fragment> initFragmentList() {
		// Insertion order sets each page's position, which has to match the INDEX constants.
		List<Fragment> mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(new HomePageFragment());
		mFragmentList.add(new GTX_BusinessToolsFragment());
		mFragmentList.add(new WisdomCircleFragment());
		return mFragmentList;
	}


	
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Reads the current item rather than the position argument, stores it in PAGEFLAG and
			// PAGECODE, and checks the matching bottom button.
			int vpItem = viewPager.getCurrentItem();
			System.out.println("viewPager.getCurrentItem()-----="
					+ viewPager.getCurrentItem());
			switch (vpItem) {
			case INDEX_KH:
				PAGEFLAG=0;
				PAGECODE=0;
				// Checking the button fires mCheckedChangeListener, which sets the same item
				// again.
				mSwitcher.check(R.id.btm_kh);
				viewPager.setCurrentItem(INDEX_KH);
				break;
			case INDEX_YWGJ:
				PAGEFLAG=1;
				PAGECODE=1;
				mSwitcher.check(R.id.btm_ywgj);
				viewPager.setCurrentItem(INDEX_YWGJ);
				break;
			case INDEX_ZHQ:
				PAGEFLAG=2;
				PAGECODE=2;
				mSwitcher.check(R.id.btm_zhq);
				viewPager.setCurrentItem(INDEX_ZHQ);
				break;
			case INDEX_TXL:
				PAGEFLAG=3;
				PAGECODE=3;
				mSwitcher.check(R.id.btm_txl);
				viewPager.setCurrentItem(INDEX_TXL);
				break;
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// INDEX_KH is the fallback for any unmatched button id.
			int cur = INDEX_KH;
			switch (checkedId) {
			case R.id.btm_kh:
				cur = INDEX_KH;
				break;
			case R.id.btm_ywgj:
				cur = INDEX_YWGJ;
				break;
			case R.id.btm_zhq:
				cur = INDEX_ZHQ;
				break;
			case R.id.btm_txl:
				cur = INDEX_TXL;
				break;
			}
			System.out.println("cur-----="+cur);
			System.out.println("viewPager.getCurrentItem()="+viewPager.getCurrentItem());

			// When the page changes, onPageSelected fires and checks the matching button, so the
			// two listeners keep each other in step.
			viewPager.setCurrentItem(cur);
			
			System.out.println("viewPager.getCurrentItem()="+viewPager.getCurrentItem());
		}
	};



	@Override
	public ViewPager.OnPageChangeListener getOnPageChangeListener() {
		// The base class fetches both listeners through these getters.
		return mPageChangeListener;
	}



	@Override
	public RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener() {
		return mCheckedChangeListener;
	}



}
