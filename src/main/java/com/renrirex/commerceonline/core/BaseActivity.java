/*
 * Template base for the app's activities. onCreate fixes the order in which the subclass hooks
 * run: data manager, caller parameters, layout, views, then the log. onResume refreshes the shown
 * data, registers the exit broadcast receiver, applies the orientation and may open
 * gesture-password verification. Subclasses receive messages through mHandler, which passes every
 * message to OnReceiveHandlerMsg, and receive broadcasts through the broadCastOnReceiver hook.
 * Each instance is passed to ExitApplication.addActivity, the exit broadcast finishes it, and
 * onDestroy releases the receiver.
 */
package com.renrirex.commerceonline.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.customer.view.SystemBarTintManager;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDataMgr;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;

public abstract class BaseActivity extends Activity {
	
	/**
	 * Intent action that finishes each activity whose receiver is registered; the receiver below
	 * is registered only for this action.
	 */
	public static final String BROADCAST_KEY_EXIT_APP = "com.android.zhj.exitapp";

	/**
	 * Message codes for mHandler; this class never switches on them, so OnReceiveHandlerMsg in the
	 * subclass decides what each one does.
	 */
	public static final int MSG_TYPE_SHOW_MSG_TOAST = 10000;
	public static final int MSG_TYPE_SHOW_ERROR_DLG = 10001;
	public static final int MSG_TYPE_SHOW_PROG_DLG = 10002;
	public static final int MSG_TYPE_CLOSE_PROG_DLG = 10003;
	public static final int MSG_TYPE_HTTP_RESULT = 10004;
	public static final int MSG_ARG_HTTP_OK = 10005;
	public static final int MSG_ARG_HTTP_ERR = 10006;
	public static final int MSG_TYPE_SHOW_PROG_DLG_NORETURN = 10007;
	public static final int MSG_TOAST = 10008;
	
    protected ExitApplication	application;
    protected Activity			context;

	/**
	 * Read in onCreate from the loginInfo preferences under the key username, with an empty
	 * default when nothing is stored.
	 */
	public String				userid;
	protected DBHelper			dbHelper;
	protected BaseViewDataMgr 	viewDataMgr;				//视图数据加载器
	protected GesturePwdDataMgr dataMgr;
	/**
	 * Replaced in onCreate by the subclass's simple class name, so log lines name the concrete
	 * activity.
	 */
	protected String 			LOG_TAG = "BaseActivity";   //调试日志标签
	protected abstract int 		getLayoutId();  //加载布局文件资源
	protected abstract void 	findViews();
	protected abstract void 	setViews();    //设置view,事件响应初始化
	protected abstract void 		setViewsShow();
	protected abstract void 	getShowData();
	protected abstract void 	getParentParas();
	protected abstract void 	saveLog();
	protected abstract boolean 	setWindowOrientation();							//是否横屏
	protected abstract void OnReceiveHandlerMsg(Message msg);		//handler消息接收函数
	protected abstract void 	initViewDataMgr();
	protected  String position="";

	protected void broadCastOnReceiver(Context context, Intent intent) 
	{
	}
	
	// 退出应用广播
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// Finishes this activity when the action matches the exit action, ignoring case. It
			// then forwards every intent it receives to broadCastOnReceiver, which does nothing
			// unless a subclass overrides it.
			if (intent.getAction().compareToIgnoreCase(BROADCAST_KEY_EXIT_APP)	== 0) 
			{
				BaseActivity.this.finish();
			}
			broadCastOnReceiver(context, intent);
		}
	};

	/**
	 * Called from every onResume; the filter holds only the exit action.
	 */
	protected void myRegisterReceiver() 
	{
		IntentFilter intenFilter = new IntentFilter();
		intenFilter.addAction(BROADCAST_KEY_EXIT_APP);
		registerReceiver(broadcastReceiver, intenFilter);
	}

	protected void myUnregisterReceiver() 
	{
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
		// the empty catch keeps onDestroy from failing in that case.
		try 
		{
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) 
		{

		}
	}
	
	public Handler getHandler() 
	{
		return mHandler;
	}

	/**
	 * Built with the no-argument Handler constructor while the activity is constructed, so it runs
	 * OnReceiveHandlerMsg on the main thread's looper. Background work can post its results
	 * through getHandler.
	 */
	public Handler mHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			OnReceiveHandlerMsg(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		String activityName =  this.getClass().getSimpleName();
		context = this;
		// Requires the application object to be an ExitApplication, otherwise this cast throws.
		application = (ExitApplication) getApplication();
		
		LOG_TAG = activityName;
		Log.i(LOG_TAG,"onCreate");
		
		context=this;
		SharedPreferences sharedPreferences = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		userid = sharedPreferences.getString("username", "");
		dbHelper= DataBaseFactory.getInstance(this);	//获得本地数据库操作对象

		// initViewDataMgr and getParentParas run before setContentView, so they must not touch
		// views. findViews needs the layout set first because findViewById searches it. setViews
		// relies on the fields that findViews fills.
		initViewDataMgr();
		getParentParas();
		setContentView(getLayoutId());
		findViews();	        				//查找页面控件 必须预先实现此接口
		setViews();								//处理页面初始化事件响应 必须预先实现此接口

        // Static field, so it points at the most recently created activity.
        Utils.context = this;

        saveLog();
        ExitApplication.getInstance(this).addActivity(this);

//        百度统计工具类
        StatService.setAppChannel(this,"testmarket", true);
        StatService.setOn(this, 1);
        //debug模式，观察日志信息
        StatService.setDebugOn(true);
	}

	@Override
	protected void onStart() 
	{
		Log.i(LOG_TAG,"onStart");
		super.onStart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		try
		{
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
			} 
			else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
			}
		}catch (Exception e)
		{
		}
	}
       
	@Override
    protected void onResume() 
	{
		Log.i(LOG_TAG,"onResume");
		super.onResume();
		// Points the data manager back at this activity on every resume.
		if (viewDataMgr != null)
		{
			viewDataMgr.reSetParentAct(this);
		}

		// The service is looked up by class name on every resume; when it is not running,
		// ICApplicationController.onCreate is called with this activity.
		boolean isRunning = BaseTools.isServiceRunning(ExitApplication.context, "com.renrirex.commerceonline.service.BusinessService");
		if (!isRunning){
			ICApplicationController.getInstance().onCreate(this);
		}
		// getShowData runs before setViewsShow, so the views can use what it prepared each time
		// the activity returns to the foreground.
		getShowData();
		setViewsShow();
		myRegisterReceiver();
		// A true result from setWindowOrientation requests landscape and a false result requests
		// portrait, applied on every resume.
		if (!setWindowOrientation())
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else 
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		String password = PreferenceUtils.getGesturePwd(context,Utils.getUserId(context));

		// Verification is considered only when the stored gesture password string for the current
		// user is non-empty and getShoushiid() returns 2. If LockService is not running in the
		// foreground, verification opens every time. Otherwise it opens only while
		// ExitApplication.isOpenVerify is set, and the flag is then cleared so it fires once.
		if(!"".equals(password)){//已设置密码
			if(application.getShoushiid() == 2){
				if(!LockService.isRunningForeground){
					ExitApplication.getInstance(context).openVerify();
				}else{
					if(ExitApplication.isOpenVerify){
						ExitApplication.getInstance(context).openVerify();
						ExitApplication.isOpenVerify = false;
					}
				}
			}
		}
	}

    

	@Override
	protected void onPause() 
	{
		Log.i(LOG_TAG,"onPause");
		super.onPause();
	}

	@Override
	protected void onStop() 
	{
		Log.i(LOG_TAG,"onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() 
	{
		Log.i(LOG_TAG,"onDestroy");
		super.onDestroy();
		// The receiver is released only here, after super.onDestroy.
		myUnregisterReceiver();
	}
	
	//关闭键盘
	protected void closeKeyInput(IBinder windowToken)
    {
       ( (InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(windowToken, 0);
    }
		/**
	 * 设置顶部状态栏的颜色
	 * @param id  颜色资源id
	 * @param flag 是否设置
	 */
	public void setTopColors(int id,boolean flag)
	{
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices only configure the
		// tint manager. The flag argument turns the tint on or off, and id is the color resource
		// applied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(flag);
		tintManager.setStatusBarTintResource(id);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears this one bit without touching the other window flags. The attributes are
		// then written back, because edits to the returned params take effect only through
		// setAttributes.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Forces the soft keyboard shown through a toggle; the string "input_method" is the value of
	 * Context.INPUT_METHOD_SERVICE.
	 */
	protected void openKeyInput(IBinder windowToken)
    {
        ((InputMethodManager)getSystemService("input_method")).toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Adds items with ids 1 and 2, which are the values onOptionsItemSelected switches on.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //添加menu菜单项

		menu.add(Menu.NONE,1,1,"设置")
				.setIcon(getResources().getDrawable(
						R.drawable.systemsetting_02_i));

		menu.add(Menu.NONE, 2, 2, "退出")
				.setIcon(getResources().getDrawable(R.drawable.exit));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item 2 calls ExitApplication.exit. The method returns false for every item.
        switch (item.getItemId()) {
            case 1:

				break;
            case 2:
				ExitApplication.getInstance(context).exit();

                break;

        }
		return false;
    }
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}


}
