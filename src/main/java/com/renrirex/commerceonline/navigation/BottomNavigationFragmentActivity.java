/*
 * Abstract host screen that shows a ViewPager of pages switched from a RadioGroup inside a left
 * sliding menu, and that downloads and installs app updates. onCreate builds the sliding menu and
 * layout, finds the pager and tab group (which also starts the update check), then lets the
 * subclass supply the adapter content and both switch listeners. A handler receives status codes:
 * code 10016 fixes the target file and starts a download with a progress dialog. Choosing
 * background download stops that copy through the shared isUILoad flag, starts a second thread and
 * shows notifications until the installer opens.
 */
package com.renrirex.commerceonline.navigation;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.AppUpdateManagerYhyb;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseFragmentActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.gesturepwd.act.GuideGesturePasswordActivity;
import com.renrirex.commerceonline.navigation.fragment.CustomerFragment;
import com.renrirex.commerceonline.navigation.homepage.adapter.BottomNavigationAdapter;
import com.renrirex.commerceonline.navigation.homepage.adapter.NavigationPageAdapter;
import com.renrirex.commerceonline.service.LockService;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * APP底部导航栏基类界面
 * <p>
 * Warnning: 继承BottomNavigationFragmentActivity,要重写getContentViewLayoutId(),
 * RadioGroup的ID必须为R.id.navi_switcher以及viewpager ID必须为R.id.navi_view_pager
 */

public abstract class BottomNavigationFragmentActivity extends BaseFragmentActivity {

	/**
	 * Static handle to the most recently created instance, assigned in onCreate after the views
	 * are built.
	 */
	public static BottomNavigationFragmentActivity self;
	public static int PAGEFLAG = -1;
	public static int PAGECODE = -1;

	private final int INDEX_CUST = 0;
	private final int INDEX_BUSINESSTOOL = 1;
	private final int INDEX_CONTRACT = 2;

	/**
	 * Created in single-activity mode and sent the create event with the saved state before any
	 * view is built.
	 */
	protected LocalActivityManager mLocalActivityManager;
	/** 底部功能按钮 **/
	public RadioGroup mSwitcher;
	/** 对应的底部功能页面 **/
	public ViewPager viewPager;

	// fragment adaptor
	protected BottomNavigationAdapter adapter;
	// RadioGroup切换监听实体
	private RadioGroup.OnCheckedChangeListener mCCListener;
	// ViewPager页面切换监听实体
	private ViewPager.OnPageChangeListener mPCListener;

	/** 版本更新相关 **/
	Notification notification;
	// 定义系统的通知管理器
	NotificationManager notificationManager;
	/**
	 * Set only when code 10016 arrives, by joining ExistFileName() and getFilePath() with nothing
	 * between them; both download runnables and the completion notification read it afterwards.
	 */
	private String filePath;
	/** 下载进度 **/
	private ProgressDialog dialog;
	/**
	 * Shared between the UI thread and the foreground download thread: doDownLoad sets it true
	 * before starting, and either dialog button sets it false, which ends the foreground copy and
	 * skips its install step.
	 */
	private boolean isUILoad = true;
	private int bindCount = 0;

	// 用户标志
	private String userId;
	/**
	 * 版本更新 Handler
	 */
	public Handler handler = new Handler() {
		// Download threads post codes here so that toasts, dialogs and notifications run on the
		// handler's thread rather than on the worker thread.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10007:
				Toast.makeText(BottomNavigationFragmentActivity.this, "网络异常,请稍后再试",
						Toast.LENGTH_SHORT).show();
				break;

			// 当前已是最新版本
			case 10008:
				Toast.makeText(BottomNavigationFragmentActivity.this, "已是最新版本!",
						Toast.LENGTH_SHORT).show();
				break;

			// 更新结果：下载更新失败
			case 10015:
				MyToast.showToast(mContext, "下载更新失败");
				break;
			// 更新结果：弹出提示框
			case 10016:
				// This must run before doDownLoad starts a thread, because both runnables open
				// this path. For example, "dir/" plus "app.apk" gives "dir/app.apk", so the prefix
				// needs its own trailing separator.
				filePath = ExistFileName() + getFilePath();
				/** 根据系统 判断客户端WIFI 还是3G环境 **/
				boolean isWifi = BaseTools.isWifiNet(BottomNavigationFragmentActivity.this);
				// On wifi the download starts at once; on any other network the user must confirm
				// first.
				if (isWifi) {
					doDownLoad(msg);
				} else {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							BottomNavigationFragmentActivity.this);
					alertDialog
							.setTitle("提示")
							.setMessage("当前是2G/3G网络，建议wifi网络下载，确定下载吗？")
							.setNegativeButton("取消", null)
							.setPositiveButton("继续下载",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialogInterface,
												int i) {
											// Continuing takes the same path as the wifi branch.
											doDownLoad(msg);
										}
									});
					alertDialog.create().show();
					alertDialog = null;
				}
				break;
			// 通知栏通知 下载完成
			case 10017:
				showDownloadedNotification();
				break;
			}
		}
	};

	/**
	 * 更新主界面，显示进度
	 */

	public class DownLoadFileRunnable implements Runnable {
		private String serviceVersion;

		public DownLoadFileRunnable(String serviceVersion) {
			this.serviceVersion = serviceVersion;
		}

		@Override
		public void run() {
			try // 直接新开一个线程下载并显示进度
			{
				URL url = new URL(ConstantData.UPDATEURL);
				URLConnection conn = url.openConnection();
				int fileLen = conn.getContentLength();
				// The bar's maximum is the length the server reports, in bytes, and progress adds
				// up the bytes written, so a 2,048-byte file ends at 2048 of 2048.
				dialog.setMax(fileLen);

				dialog.setProgress(0);

				System.out.println("文件长度" + conn.getContentLength());

				File myfile = new File(filePath);
				// Both branches leave no old content behind, because FileOutputStream below
				// creates or truncates the file either way.
				if (!myfile.exists()) {
					myfile.createNewFile();
				} else {
					// 下载前，首先判断本地是否存在改安装文件，存在则删除
					myfile.delete();
				}

				InputStream is = conn.getInputStream();
				byte buf[] = new byte[1024];
				int process = 0;

				OutputStream os = new FileOutputStream(filePath);
				while (true) {
					int read = is.read(buf);
					if (read == -1) {
						break;
					}
					// The flag is checked after each read, so the chunk read when the user
					// switches to background or cancels is not written.
					if (isUILoad == false) {
						break;
					}
					process += read;// 把jindu设为当前的currentSize加上已读的read
					dialog.setProgress(process);
					os.write(buf, 0, read);
				}

				os.close();
				is.close();

				dialog.dismiss();
				// 下载成功后弹出提示框是否安装
				if (isUILoad) {
					installApkFile(myfile);
				}

			} catch (Exception ex) {
				// Any failure, from the connection to the install call, ends in the "download
				// failed" toast through code 10015.
				ex.printStackTrace();
				handler.sendEmptyMessage(10015);
			}

		}
	}

	/**
	 * 后台更新，显示通知栏
	 */

	public class DownLoadFileBackgroundRunnable implements Runnable {
		private String serviceVersion;

		public DownLoadFileBackgroundRunnable(String serviceVersion) {
			this.serviceVersion = serviceVersion;
		}

		@Override
		public void run() {
			try // 直接新开一个线程下载
			{
				URL url = new URL(ConstantData.UPDATEURL);
				URLConnection conn = url.openConnection();
				conn.getContentLength();

				System.out.println("文件长度" + conn.getContentLength());

				File myfile = new File(filePath);
				if (!myfile.exists()) {
					myfile.createNewFile();
				} else {
					// 下载前，首先判断本地是否存在改安装文件，存在则删除
					myfile.delete();
				}

				InputStream is = conn.getInputStream();
				byte buf[] = new byte[1024];
				OutputStream os = new FileOutputStream(filePath);
				while (true) {
					int read = is.read(buf);
					if (read == -1) {
						break;
					}
					os.write(buf, 0, read);
				}

				os.close();
				is.close();

				// 下载完成发出通知提示 使用handler发送消息
				handler.sendEmptyMessage(10017);

				installApkFile(myfile);
				// 下载成功后弹出提示框是否安装

			} catch (Exception ex) {
				ex.printStackTrace();
				handler.sendEmptyMessage(10015);
			}

		}
	}

	/**
	 * 提示进度对话框信息，进行文件下载
	 * 
	 * @param msg
	 */
	public void doDownLoad(Message msg) {
		// The dialog cannot be cancelled by the back key, so only its two buttons close the flow.
		dialog = new ProgressDialog(BottomNavigationFragmentActivity.this);
		dialog.setCancelable(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle("正在下载" + getDialogMsg());

		// 后台下载
		dialog.setButton("后台下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String appName = ConstantData.getAppName();
				int iconId = ConstantData.getAppIcon();

				// Stopping the foreground copy and starting this thread means the background
				// thread fetches the whole file again from the start, not from where the
				// foreground copy stopped.
				isUILoad = false;
				notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				// 定义通知栏展现的内容信息
				notification = new Notification(iconId,appName,System.currentTimeMillis());
				// The notification vibrates by default and is removed when tapped.
				notification.defaults |= Notification.DEFAULT_VIBRATE;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				new Thread(new DownLoadFileBackgroundRunnable(
						ConstantData.SERVICEVERSION)).start();
				showLoadingNotification();
			}
		});

		dialog.setButton2("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only clears the flag; the foreground loop then stops at its next chunk
				// and skips the install.
				isUILoad = false;
			}
		});

		dialog.show();

		// The flag is reset here so that a cancel from an earlier download does not stop the new
		// one.
		isUILoad = true;
		new Thread(new DownLoadFileRunnable(ConstantData.SERVICEVERSION))
				.start();
	}

	/**
	 * 显示状态栏的通知信息，进行文件下载
	 */
	public void showLoadingNotification() {
		// Requires notification and notificationManager, which only the background-download button
		// sets; the completion notification later posted with the same ID replaces this one.
		CharSequence contentTitle = getDialogMsg(); // 标题

		// 通知的消息内容
		notification.setLatestEventInfo(this, contentTitle, "下载中...", null);

		// 将消息通过通知管理器告知系统，发出一条消息通知，由系统来管理显示通知；其中ID为0；如果存在多个消息，ID要定义成不同
		notificationManager.notify(0, notification);
	}

	/**
	 * 下载完成触发行为：显示状态栏的通知信息
	 */
	public void showDownloadedNotification() {
		CharSequence contentTitle = getDialogMsg(); // 标题

		// 定义通知的消息Intent，点击状态栏后进行的操作
		// 此处用于默认系统的PackageInstaller进行apk的安装
		Intent notificationIntent = new Intent();
		notificationIntent.setAction(Intent.ACTION_VIEW);
		File myfile = new File(filePath);
		notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		notificationIntent.setDataAndType(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(myfile) : FileProvider.getUriForFile(this, getPackageName() + ".provider", myfile),
				"application/vnd.android.package-archive");
		// With request code 0 and FLAG_UPDATE_CURRENT, a pending intent that already exists gets
		// this intent's data instead of a new one being created.
		PendingIntent contentItent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// 通知的消息内容
		notification.setLatestEventInfo(this, contentTitle, "下载完成！请点击安装",
				contentItent);

		// 将消息通过通知管理器告知系统，发出一条消息通知，由系统来管理显示通知；其中ID为0；如果存在多个消息，ID要定义成不同
		notificationManager.notify(0, notification);
	}

	// 侧边栏
	public static SlidingMenu sm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mLocalActivityManager = new LocalActivityManager(this, true);
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		// The order matters: setContentViews installs the layout that findViews searches, and
		// setViews needs the pager and tab group that findViews stores.
		setContentViews();
		findViews();
		setViews();
		self = this;
		getSharedPreferences("BXDLog", MODE_PRIVATE).edit()
				.putBoolean("isactive", true).commit();
		// Empty when no user is stored, and onResume treats an empty value as not logged in.
		userId = getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// No saved gesture pattern opens the guide screen. Otherwise verification opens when
		// LockService is not in the foreground and a user is logged in, or once when the one-shot
		// isOpenVerify flag is set, which is then cleared.
		if (!ExitApplication.getInstance(this).getLockPatternUtils().savedPatternExists()) {// 手势密码是否存在
			startActivity(new Intent(this,GuideGesturePasswordActivity.class));
		} else {
			if (!LockService.isRunningForeground && !"".equals(userId)) {
				ExitApplication.getInstance(this).openVerify();
			} else {
				if (ExitApplication.isOpenVerify) {
					ExitApplication.getInstance(this).openVerify();
					ExitApplication.isOpenVerify = false;
				}
			}
		}
	}

	@Override
	protected void findViews() {
		viewPager = (ViewPager) findViewById(R.id.navi_view_pager);
		mSwitcher = (RadioGroup) findViewById(R.id.navi_switcher);
		//版本升级
		AppUpdateManagerYhyb appUpdateManagerYhyb = AppUpdateManagerYhyb
				.getInstance(this);
		// The update check runs every time the views are found; both callbacks are left empty.
		appUpdateManagerYhyb
				.doAppUpdate(false, new AppUpdateManagerYhyb.AppUpdateListener() {

					@Override
					public void onSucess() {
					}

					@Override
					public void onFail(AppErr appErr) {
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return getContentViewLayoutId();
	}

	@Override
	protected void setViews() {
		List<View> list = initViewList();
		// initViewList returns null unless overridden, so the fragment adapter is the default
		// path.
		if (list != null) {
			new NavigationPageAdapter(list);
		} else {
			adapter = new BottomNavigationAdapter(getSupportFragmentManager(),
					initFragmentList());
			viewPager.setAdapter(adapter);
		}

		// Both listeners come from the subclass, which keeps the checked tab and the shown page in
		// step.
		this.mCCListener = getOnCheckedChangeListener();
		this.mPCListener = getOnPageChangeListener();
		viewPager.setOnPageChangeListener(mPCListener);
		mSwitcher.setOnCheckedChangeListener(mCCListener);

	}

	// /按系统退纽递归当前界面的上一层界面
	@Override
	public void onBackPressed() {
		// Back is passed to the home page fragment; super is never called, so when that fragment
		// is null the key does nothing and the activity stays open.
		if (CustomerFragment.homepageFragment != null) {
			CustomerFragment.homepageFragment.goBack();
		}
	}

	/* 升级提示是否安装新软件版本 */
	public void installApkFile(File file) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Same URI choice as the completion notification: a file URI below Android N, a
		// FileProvider URI from N on.
		intent.setDataAndType(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file) : FileProvider.getUriForFile(this, getPackageName() + ".provider", file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/** 内容布局 之 侧边栏 **/
	private void setContentViews() {
		getSupportFragmentManager();
		sm = getSlidingMenu();
		sm.setBackgroundColor(Color.rgb(37, 37, 37));
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.slide_menu_shadow);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (dm.widthPixels > 0) {
			// The menu leaves 38.2% of the screen width visible, for example 1080 px gives (int)
			// 412.56 = 412.
			sm.setBehindOffset((int) (dm.widthPixels * 0.382));
		} else {
			sm.setBehindOffsetRes(60);
		}
		sm.setFadeDegree(0.35f);
		// With no touch on the content, the menu opens only through showSlidingMenu, which enables
		// full-screen swiping once it is shown.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		sm.setMode(SlidingMenu.LEFT);
		// The layout is set after the menu is configured, and the behind view comes from
		// LeftContentView.
		setContentView(getLayoutId());
		setBehindContentView(new LeftContentView(this).getLeftContentView());
	}

	public void showSlidingMenu() {
		if (sm != null && sm.isMenuShowing() == false) {
			sm.showMenu();
			sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}
	}

	// abstract method
	/**
	 * 此处必须返回RadioGroup的ID为:R.id.navi_switcher
	 * 
	 * @return layout
	 */
	public abstract int getContentViewLayoutId();

	/**
	 * Directory prefix joined directly to getFilePath() to form the download path.
	 */
	public abstract String ExistFileName();

	/** 获取下载的文件名称 ｜ 返回新版APK名称 **/
	public abstract String getFilePath();

	/**
	 * Used as the progress dialog's title suffix and as the notification title.
	 */
	public abstract String getDialogMsg();


	/** 重写此方法即可 获取装填view的list **/
	protected List<View> initViewList() {
		return null;
	}

	/** 重写此方法即可 获取装填Fragment的list **/
	public abstract List<Fragment> initFragmentList();

	public abstract RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener();

	public abstract ViewPager.OnPageChangeListener getOnPageChangeListener();

}
