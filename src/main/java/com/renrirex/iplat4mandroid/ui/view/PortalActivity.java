/*
 * Shows a portal home screen: a splash view over a ViewFlipper of three-column grids, each holding
 * up to nine application icons from a server-supplied list, with a row of page dots below.
 * onCreate starts a background calendar sync and sends the list query. The reply arrives in
 * initialAppList, which stores the block and calls refreshAppList to build the pages; the splash
 * handler then hides the splash and starts the ServiceManager. Horizontal flings page the flipper
 * and move the dot. Tapping an icon either offers to download an app that is not installed or asks
 * a status service, whose reply in CheckStatusCallback launches the app using the intent and
 * bundle fields the click left behind.
 */
package com.renrirex.iplat4mandroid.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.gesture.GestureOverlayView;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.renrirex.iplat4mandroid.R;
import com.renrirex.iplat4mandroid.calendarsync.CalendarSync;
import com.renrirex.iplat4mandroid.common.IPlat4MServiceStatus;
import com.renrirex.iplat4mandroid.core.constant.EiConstant;
import com.renrirex.iplat4mandroid.core.ei.agent.EiServiceAgent;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlockMeta;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiColumn;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.ei.service.EiService;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;
import com.renrirex.iplat4mandroid.core.uitls.DownloadHelper;
import com.renrirex.iplat4mandroid.core.uitls.EiInfo2XML;
import com.renrirex.iplat4mandroid.core.uitls.PackageHelper;
import com.renrirex.iplat4mandroid.core.uitls.io.FileStreamUtil;
import com.renrirex.iplat4mandroid.core.uitls.json.EiInfo2Json;
import com.renrirex.iplat4mandroid.login.UserSession;
import com.renrirex.iplat4mandroid.mdm.client.Notifier;
import com.renrirex.iplat4mandroid.mdm.client.ServiceManager;
import com.renrirex.iplat4mandroid.ui.Controls.EFView.EFAlertDialog;
import com.renrirex.iplat4mandroid.ui.Controls.base.AsyncImageLoader;
import com.renrirex.iplat4mandroid.ui.view.Adapter.ImageAdapter;
import com.renrirex.iplat4mandroid.ui.view.function.FuncListActivity;
import com.renrirex.iplat4mandroid.ui.view.login.ExitApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class PortalActivity extends FragmentActivity implements GestureDetector.OnGestureListener ,View.OnTouchListener{
	private ViewFlipper flipper;		
	private LinearLayout tickmarkLinear;	
	private LinearLayout splashLinear;		
	private final String TAG = "门户加载";
	/**
	 * Page size for the flipper; with the three grid columns set in getNewGridView, a full page is
	 * three rows of three icons.
	 */
	private final int NUM_APP_INVIEW = 9;
	/**
	 * A fling must travel more than this many pixels horizontally, and exceed FLING_MIN_VELOCITY
	 * in horizontal speed, before onFling turns the page.
	 */
	private static final int FLING_MIN_DISTANCE = 100;
	private static final int FLING_MIN_VELOCITY = 200;
	AsyncImageLoader imageLoader = new AsyncImageLoader();	
	private GestureDetector detector;	
	/**
	 * Written by PortalAppClickListener on each tap and read later by CheckStatusCallback, so the
	 * status reply always launches the app from the most recent tap.
	 */
	Intent intent = null;	
	Bundle bundle = null;	
	/**
	 * Last application list received, kept so onResume can rebuild the pages without a new
	 * request; it stays null until initialAppList runs.
	 */
	private EiBlock appblock = null;			
	private ProgressDialog dialog;
	DownloadHelper dwHelper;
	PackageHelper pkgHelper;
	EFAlertDialog alert;
	private Random rand = new Random();
	private static final int CALENDAR_SYNC_SUCCEED = 1;
	private static final int CALENDAR_SYNC_NETWORK_CONNECTION_FAILED = 2;
	private static final int CALENDAR_SYNC_ACCOUNT_GET_FAILED = 3;
	private static final int EXIT_CONFIRM_DLG = 0;
	private static final int STOPSPALSH = 0;		
	private static Handler handler;					
	/**
	 * Only the first call stores anything, so a later instance of this activity leaves the earlier
	 * one in place for the calendar sync thread.
	 */
	private static void setPortalActivity(Activity activity) {
		if (portalActivity == null)
			portalActivity = activity;
	}
	private static Activity getPortalActivity() {
		return portalActivity;
	}

	private TaskCornerMarker taskCornerMarker;		
	private static Activity portalActivity;			
	/**
	 * Built on the main thread as a field initializer, so its messages are handled on the UI
	 * thread even when sent from elsewhere. STOPSPALSH (0) ends the splash, and codes 1 to 3 show
	 * a long toast about the calendar sync result.
	 */
	private Handler splashHandler = new Handler(){@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case STOPSPALSH: {				
					splashLinear.setVisibility(View.GONE);
					// The device-management service is started only after the first list has been
					// handled, not in onCreate.
					ServiceManager manager = new ServiceManager(PortalActivity.this);		
					manager.startService();
					break;
				}
				case CALENDAR_SYNC_SUCCEED:
					showCalendarSyncToast("同步完成，感谢使用日程同步！");
					break;
				case CALENDAR_SYNC_NETWORK_CONNECTION_FAILED:
					showCalendarSyncToast("访问网络错误！当前网络不稳定！请稍候再试！");
					break;
				case CALENDAR_SYNC_ACCOUNT_GET_FAILED:
					showCalendarSyncToast("获取帐户失败！请确认您的移动设备支持Google帐户设置！");
					break;
			}
			super.handleMessage(msg);
		}
	};
	private void showCalendarSyncToast(String msg)
	{
		Toast msgtoast = Toast.makeText(PortalActivity.this, msg, Toast.LENGTH_LONG);
		msgtoast.show();
	}
		@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "portal init...");			
		pkgHelper = new PackageHelper(this);		
		dwHelper = new DownloadHelper(this);		
		alert = new EFAlertDialog(this);
		// Window features must be requested before setContentView, or the framework throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);	
		setContentView(R.layout.portalview);		
		setPortalActivity(this);
		splashLinear = (LinearLayout) findViewById(R.id.portalsplash);		
		flipper = (ViewFlipper) findViewById(R.id.appviews);				
		tickmarkLinear = (LinearLayout) findViewById(R.id.tickmark);		
		// The detector reports back to this activity's OnGestureListener methods; only onFling
		// does real work.
		detector = new GestureDetector(this);		
		// onTouch returns true, so the flipper consumes its raw touches; paging is driven from
		// dispatchTouchEvent instead.
		flipper.setOnTouchListener(this);		
		Notifier.setPortalActivity(this);				
		taskCornerMarker = TaskCornerMarker.getTaskCornerMarkerInstance(this);		
		Log.v("日程同步之前，获取UserSession：Id",UserSession.getUserSession().getUserId());
		Log.v("日程同步之前，获取UserSession : Name",UserSession.getUserSession().getUserName());
		// The sync runs on its own thread with a prepared Looper, so code inside CalendarSync can
		// create Handlers or toasts there. Looper.loop keeps the thread alive after syncCalendar
		// returns.
		Thread threadCalendarSync = new Thread(new Runnable(){
			public void run(){
				Looper.prepare();
				CalendarSync cs = new CalendarSync(PortalActivity.getPortalActivity());				
				cs.syncCalendar();				
				Looper.loop();
			}
		});
		threadCalendarSync.start();
		Log.v("日程同步之后，获取UserSession：Id",UserSession.getUserSession().getUserId());
		Log.v("日程同步之后，获取UserSession : Name",UserSession.getUserSession().getUserName());	
		// Sends the asynchronous list request; the pages are built later in initialAppList.
		initial();
		ExitApplication.getInstance(this).addActivity(this);		
	}
	protected void onResume() {
		super.onResume();
		// Rebuilds the pages without animation and without touching the splash. Before the first
		// reply appblock is null, and the call does nothing.
		refreshAppList(appblock,false);
	}
	@SuppressWarnings("unused")
	private void initial() {
		EiInfo info = new EiInfo();
		info.set("projectName", "platmbs");
		info.set("serviceName", "MA0000");
		info.set("methodName", "query");
		info.set("parameter_compressdata", "true");
		info.set("parameter_encryptdata", "true");		
		EiBlockMeta meta = new EiBlockMeta();
		EiColumn ec = new EiColumn("appDeviceType");
		ec.setPos(0);
		meta.addMeta(ec);
		Map<String, String> appDeviceType = new HashMap<String, String>();
		appDeviceType.put("appDeviceType", "3");
		EiBlock queryBlock = new EiBlock(EiConstant.queryBlock);
		queryBlock.addBlockMeta(meta);
		queryBlock.addRow(appDeviceType);
		info.addBlock(queryBlock);
		Log.i(TAG, EiInfo2Json.toJsonString(info));
		EiService.getBoundService().getAgent().callService(info, this, "initialAppList");
		Log.i(TAG, "开始请求应用列表信息");
	}
	public void initialAppListTest(JSONObject result) {
		System.out.println(result.toString());
	}

	@SuppressWarnings("unchecked")
	public void initialAppList(EiInfo info) {
		Log.i(TAG, "返回应用列表信息");
		EiBlock appBlock = info.getBlock("result");
		appblock = appBlock;
		if (appBlock == null || appBlock.getRowCount() == 0) {
			Log.d(TAG, "应用列表为空");
			Toast.makeText(PortalActivity.this, "请求应用列表失败!", Toast.LENGTH_LONG).show();
		}
		refreshAppList(appBlock,true);
	}
	/**
	 * Clears the flipper and dot row, then builds one GridView page per nine rows. Each row map is
	 * reused as the adapter item, with an "icon" entry added. A null block does nothing, including
	 * the splash message in finally, while an empty block returns early but still runs finally.
	 */
	private void refreshAppList(EiBlock appBlock,boolean animated) {
		if (appBlock != null){
		try {
			int appTotalNum = appBlock.getRowCount();				
			if (appTotalNum == 0) {
				Toast.makeText(PortalActivity.this, "应用列表为空!", Toast.LENGTH_LONG).show();;
				return;
			}
			// Ceiling division: 20 apps gives 20 % 9 = 2, so 20 / 9 + 1 = 3 pages holding rows 0
			// to 8, 9 to 17 and 18 to 19.
			int numViews = appTotalNum % NUM_APP_INVIEW == 0 ? appTotalNum / NUM_APP_INVIEW : appTotalNum / NUM_APP_INVIEW + 1;
			Log.d(TAG,"应用个数：" + appTotalNum + " numviews : " + numViews);
			flipper.removeAllViewsInLayout();		
			tickmarkLinear.removeAllViewsInLayout();	
			for (int i = 0; i < numViews; i++) {
				Log.d(TAG, "numViews : " + i);
				List<Map> appList = new ArrayList<Map>();				
				final ImageAdapter adapter = new ImageAdapter(PortalActivity.this, appList);
				// Both bounds matter: the first limits a page to nine rows, and the second stops
				// the last page at the final row.
				for (int j = i * NUM_APP_INVIEW; j < (i + 1) * NUM_APP_INVIEW && j < appTotalNum; j++) {					
					final Map appInfo = appBlock.getRow(j);																								
					String appName = appInfo.get("appName").toString();
					String iconPath = appInfo.get("appIcon").toString();	
					String versionID = appInfo.get("versionExternalNo").toString();
					int appCount = 0;						
					// A missing or non-numeric appCount falls back to 0, which shows the plain
					// icon without a corner badge.
					try {
						Log.v("appCount",(String)appInfo.get("appCount"));
						appCount = Integer.valueOf((String)appInfo.get("appCount"));	
					} catch (Exception e) {
						Log.v("appCount 字符串 -> int 出错：",e.toString());
					}
					final int taskCount = appCount;
					Log.i(TAG, "开始读图片处理");																						
					File cacheFolder = getDir("IconsCache",Context.MODE_PRIVATE);	
					// The cache name joins the app name and external version, so a new version
					// misses the cache and downloads a fresh icon.
					String fileName = cacheFolder.getAbsolutePath() +File.separator+appName+"_"+versionID+".png";						
					final File appIcon = new File(fileName);
					// The canonical-path check rejects names whose path segments resolve outside
					// IconsCache. For those, the icon is still downloaded and shown but never
					// written to disk.
					final boolean cacheable = isInsideFolder(cacheFolder, appIcon);
					if (cacheable && appIcon.exists())
					{
						// A positive task count draws the count over the icon through the shared
						// TaskCornerMarker, which is set up and read immediately for each icon.
						if(taskCount>0){
							taskCornerMarker.initalTaskCornerMarker(Drawable.createFromPath(fileName), taskCount);
							appInfo.put("icon", taskCornerMarker.getOverlayedIcon());											
						}else if(taskCount == 0){
							appInfo.put("icon", Drawable.createFromPath(fileName));		
						}
					}
					else
					{
						// A default icon shows at once, and the callback swaps in the downloaded
						// image later.
						appInfo.put("icon", getResources().getDrawable(R.drawable.default_icon));	
						imageLoader.loadDrawable(iconPath, new AsyncImageLoader.ImageCallback() {														
							@Override
							public void imageLoaded(Drawable imageDrawable, String imageUrl) {
								if (imageDrawable != null) {
									if(taskCount>0){
										taskCornerMarker.initalTaskCornerMarker(imageDrawable, taskCount);
										appInfo.put("icon", taskCornerMarker.getOverlayedIcon());
									}else if(taskCount == 0){
										appInfo.put("icon", imageDrawable);
									}
									// The row map is already in appList, so notifying the adapter
									// is enough to redraw the page with the new icon.
									adapter.notifyDataSetChanged();													
									if (cacheable) {
										Log.i(TAG, "开始本地存储图片");
										FileStreamUtil.drawableToFile(imageDrawable,appIcon);
										Log.i(TAG, "本地存储图片结束");
									}
								}
							}
						});
					}
					Log.i(TAG, "结束读图片处理");	
					// The row is added after its icon callback is registered; the callback changes
					// this same map object, so later updates still reach the adapter.
					appList.add(appInfo);							
				}
				GridView gridView = getNewGridView(animated);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new PortalAppClickListener());	
				flipper.addView(gridView);										
				View tick = new View(PortalActivity.this);						
				// One 10 by 10 dot per page, with the first page's dot marked as selected,
				// matching the flipper's first child.
				tick.setBackgroundDrawable(i==0?getResources().getDrawable(R.drawable.markpoint_sel):getResources().getDrawable(R.drawable.markpoint)); 	
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
				params.leftMargin = 5;
				tick.setLayoutParams(params);
				tickmarkLinear.addView(tick);		
				Log.d(TAG, "add view");
			}			
		} catch (Resources.NotFoundException e1) {
			Log.e(TAG, e1.getLocalizedMessage());
		} catch (Exception e2) {
			Log.e(TAG, e2.getLocalizedMessage());
		} finally {
			// hide the splash screen once the list has been handled
			if (animated){
				Message msg = new Message();
				msg.what = STOPSPALSH;
				splashHandler.sendMessage(msg);
			}
		}
		}
	}
	/**
	 * The trailing separator stops a sibling folder whose name begins with the same text from
	 * matching. An IOException while resolving either path counts as outside.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	private GridView getNewGridView(boolean animation) {
		GridView gridView = new GridView(PortalActivity.this);
		LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// Only animated pages get the fade-in layout animation and keep their drawing caches.
		if (animation){
			gridView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(PortalActivity.this, R.anim.layout_grid_fade));
			gridView.setPersistentDrawingCache(GridView.PERSISTENT_ALL_CACHES);	
		}
		gridView.setLayoutParams(mlp);
		gridView.setCacheColorHint(0);					
		gridView.setGravity(Gravity.CENTER);
		gridView.setHorizontalSpacing(10);				
		gridView.setVerticalSpacing(10);				
		gridView.setNumColumns(3);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		return gridView;
	}
	/**
	 * Reply handler for the download-statistics request; it only logs the status.
	 */
	public void downLoadStatCallback( EiInfo info) {
		int returnCode = info.getStatus();
		Log.i("STAT STATUS:",""+returnCode);
	}
	/**
	 * Reply handler for the status check started by a tap on an installed app. It relies on the
	 * intent and bundle fields set in that tap. If both the call and appStatus report SUCCESS, it
	 * launches the app in a new task with the agent and login service URLs and the user session.
	 * If appStatus does not, the whole screen is replaced by the check-status layout.
	 */
	public void CheckStatusCallback( EiInfo info) {
		int returnCode = info.getStatus();
		Log.i("CHECK STATUS:",""+returnCode);
		if(returnCode==IPlat4MServiceStatus.SUCCESS){
			// parseInt throws if appStatus is absent or not a number.
			int appStatus = Integer.parseInt(info.get("appStatus").toString());
			if(appStatus==IPlat4MServiceStatus.SUCCESS){		
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setAction(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
				intent.putExtra("MbsHttpURLStringMBS", ConfigUtil.getCurrentAgentService(this, R.string.AgentService));
				intent.putExtra("MbsHttpsURLStringMBS", ConfigUtil.getCurrentLoginService(this, R.string.LoginService));
				intent.putExtras(bundle);						
				startActivity(intent);			
			}else{			
				setContentView(R.layout.checkstatus);
			}		
		}else{
			Toast.makeText(this, "检修服务异常!", Toast.LENGTH_LONG).show();
			Log.d(getClass().getName(), java.lang.Thread.currentThread()
					.getName()
					+ ":Check Status Service appStatus:"
					+ returnCode
					+ ",Call Service Failed!");
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, 1, "设置").setIcon(android.R.drawable.ic_menu_manage);
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "刷新").setIcon(android.R.drawable.stat_notify_sync);
		return true;		
	}	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
		{
			Intent settingIntent = new Intent(this, FuncListActivity.class);
			startActivity(settingIntent);
		}
			break;
		case Menu.FIRST + 1:
			// Refresh restarts this activity with its own launch intent, which sends the list
			// query again from onCreate.
			Intent intent = getIntent();
			finish();
			startActivity(intent);
			break;
		}
		return false;
	}
	@SuppressWarnings("unchecked")
	public void callback(EiInfo info) {
		Log.i(TAG, "结束请求应用列表信息");
		EiInfo2XML.toXML(info);
		EiBlock block = info.getBlock("result");
		System.out.println(block + "\n block");
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}
	public void onGesture(GestureOverlayView overlay, MotionEvent event) {		
	}
	public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
	}
	public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
	}
	public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
	}
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	public boolean onDown(MotionEvent e) {
		return false;
	}
	/**
	 * A leftward fling (start x minus end x over 100, for example 400 to 250) shows the next page;
	 * a rightward one shows the previous page. ViewFlipper wraps around at either end. Returning
	 * true lets dispatchTouchEvent cancel the event.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,	float velocityY) {
		boolean flag = true;
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.left_in));		
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.left_out));	
			flipper.showNext();
			int indexView = flipper.indexOfChild(flipper.getCurrentView());
			updateTickmark(indexView);
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));		
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out));	
			flipper.showPrevious();
			int indexView = flipper.indexOfChild(flipper.getCurrentView());
			updateTickmark(indexView);
		}
		else
			flag = false;
		return flag;
	}
	/**
	 * Redraws every dot, so exactly one, at the flipper's current child index, shows as selected.
	 */
	private void updateTickmark(int indexView) {
		for (int i = 0; i < tickmarkLinear.getChildCount(); i++) {		
			Drawable tickSel =  i == indexView ? getResources().getDrawable(R.drawable.markpoint_sel) : getResources().getDrawable(R.drawable.markpoint);		
			tickmarkLinear.getChildAt(i).setBackgroundDrawable(tickSel);
		}
	}	
	public void onLongPress(MotionEvent e) {
	}	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	public void onShowPress(MotionEvent e) {
	}
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	/**
	 * Every touch goes through the detector first. When it reports a fling, the event is changed
	 * to ACTION_CANCEL before normal dispatch, so the grid under the finger drops the touch
	 * instead of treating it as an item click.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {	
		if (detector.onTouchEvent(ev)){
			ev.setAction(MotionEvent.ACTION_CANCEL);	
		}				
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * Reads the tapped app's row map from the item view's tag and checks whether a launcher intent
	 * exists for its appCode package.
	 */
	private class PortalAppClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Map infoMap = (Map) v.getTag();		
			final String appName = infoMap.get("appName").toString();				
			final String appVersion = infoMap.get("versionExternalNo").toString();	
			String appCode = infoMap.get("appCode").toString();						
			final String appPath = infoMap.get("appVersionPack").toString();
			Log.v("appVersion", appVersion);
			Log.v("apkPath", appPath);
			UserSession uSession = UserSession.getUserSession();		
			bundle = new Bundle();
			bundle.putParcelable("UserSession", uSession);
			PackageManager pmg = getPackageManager();
			// A null launch intent means the package is not installed, which leads to the download
			// prompt.
			intent = pmg.getLaunchIntentForPackage(appCode);
			if (intent == null) {		
				alert.setInfo(appName,"应用未安装，是否下载安装?",R.drawable.icon);
				alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {							
						EiInfo inparams = new EiInfo();
						inparams.set("projectName", "platmbs");
						inparams.set("serviceName", "MA0000");
						inparams.set("methodName", "downloadApp");
						inparams.set("parameter_appcode", appName);
						inparams.set("parameter_appversion", appVersion);
						inparams.set("parameter_compressdata", "true");
						inparams.set("parameter_encryptdata", "true");
						// The download request and opening the package URL happen together: the
						// reply only logs a status, and the URL is handed to whatever app handles
						// ACTION_VIEW for it.
						EiService.getBoundService().getAgent().callService(inparams, PortalActivity.this,"downLoadStatCallback");		
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(appPath));
						startActivity(intent);
					}
				});
				alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alert.show();
			} else {	
				EiInfo inParams = new EiInfo();
				inParams.set("projectName", "platmbs");
				inParams.set("serviceName", "MPAM10");
				inParams.set("methodName", "getAppStatus");
				inParams.set("parameter_compressdata", "false");
				inParams.set("parameter_encryptdata", "false");
				inParams.set("parameter_url", ConfigUtil.getCurrentCheckService(PortalActivity.this, R.string.checkStatus_serviceUrl));
				inParams.set("Encryption-Encoding", "false");
				// A separate agent, pointed at the check-status service URL, sends getAppStatus
				// without compression or encryption, so the list query's bound agent keeps its own
				// endpoint.
				EiServiceAgent eiAgent = new EiServiceAgent();
				eiAgent.httpAgent.setAgentService(ConfigUtil.getCurrentCheckService(PortalActivity.this, R.string.checkStatus_serviceUrl));
				eiAgent.callService(inParams, PortalActivity.this, "CheckStatusCallback");
			}
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case EXIT_CONFIRM_DLG:
			dialog = new AlertDialog.Builder(PortalActivity.this).setIcon(
					R.drawable.icon).setTitle(R.string.alert).setMessage(
					R.string.exit_confirm_msg).setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// The confirm button closes every activity registered with
							// ExitApplication, including this one, which registered itself in
							// onCreate.
							ExitApplication.getInstance(PortalActivity.this).exit();
						}
					}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).create();
			break;
		}
		return dialog;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event opens the exit prompt; held-key repeats are ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			showDialog(EXIT_CONFIRM_DLG);
			return true;
		}
		return false;
	}	
}
