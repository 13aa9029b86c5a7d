/*
 * Base activity that fixes the lifecycle order for its subclasses. onCreate reads the saved user
 * name and opens the database helper. It then calls initViewDataMgr, getParentParas,
 * setContentView(getLayoutId()), findViews, setViews and saveLog in that order, and registers the
 * activity with ExitApplication. onResume refreshes data through getShowData and setViewsShow,
 * registers the exit broadcast receiver, sets the orientation and may open gesture-password
 * verification. Messages posted to mHandler are routed to the subclass's OnReceiveHandlerMsg.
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
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDataMgr;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.velnevik.renlemex.base.BaseMainFragmentActivity;

public abstract class ICBaseActivity extends BaseMainFragmentActivity {

    /**
     * Replaced in onCreate by the runtime class's simple name, so log lines name the concrete
     * screen.
     */
    protected String LOG_TAG = "BaseActivity";

    /**
     * Points to this activity. It is null until ICBaseActivity.onCreate has run.
     */
    protected Activity context;

    /**
     * Filled by casting getApplication, so the app's Application class must be ExitApplication, or
     * onCreate throws ClassCastException.
     */
    protected ExitApplication application;

    public String userid;

    // 退出应用程序
    public static final String BROADCAST_KEY_EXIT_APP = "com.android.zhj.exitapp";

    /**
     * Finishes the activity on the exit action, then always forwards the intent to
     * broadCastOnReceiver. Subclasses therefore see every broadcast this receiver gets, including
     * the exit one.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (intent.getAction().compareToIgnoreCase(BROADCAST_KEY_EXIT_APP) == 0) {

                finish();
            }

            broadCastOnReceiver(receiverContext, intent);

        }
    };

    /**
     * Hook for subclasses, empty by default. It runs after the exit check, so it can still be
     * called while finish() is pending.
     */
    protected void broadCastOnReceiver(Context receiverContext, Intent intent) {
    }

    /**
     * The filter holds only the exit action, so the receiver reacts only to that broadcast unless
     * a subclass overrides this method.
     */
    protected void myRegisterReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_KEY_EXIT_APP);

        this.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered. Any
     * exception is swallowed, so onDestroy does not fail here.
     */
    protected void myUnregisterReceiver() {
        try {
            this.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Message codes for mHandler. Subclasses switch on msg.what in OnReceiveHandlerMsg.
     */
    public static final int MSG_TYPE_SHOW_MSG_TOAST = 10000;
    public static final int MSG_TYPE_SHOW_ERROR_DLG = 10001;

    public static final int MSG_TYPE_SHOW_PROG_DLG = 10002;
    public static final int MSG_TYPE_CLOSE_PROG_DLG = 10003;

    public static final int MSG_TYPE_HTTP_RESULT = 10004;

    /**
     * Values for msg.arg1 with MSG_TYPE_HTTP_RESULT. In ICComBaseActivity only MSG_ARG_HTTP_ERR
     * leads to an error dialog.
     */
    public static final int MSG_ARG_HTTP_OK = 10005;
    public static final int MSG_ARG_HTTP_ERR = 10006;

    public static final int MSG_TYPE_SHOW_PROG_DLG_NORETURN = 10007;

    public static final int MSG_TOAST = 10008;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the activity. Every message goes to OnReceiveHandlerMsg.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            OnReceiveHandlerMsg(msg);
        }
    };

    public Handler getHandler() {

        return mHandler;
    }

    protected DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle saveInstance) {

        super.onCreate(saveInstance);
        String buff = getClass().getSimpleName();
        context = this;
        application = (ExitApplication) this.getApplication();
        LOG_TAG = buff;

        Log.i(LOG_TAG, "onCreate");
        context = this;

        // userid is "" when no login has been saved.
        SharedPreferences preferences = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        userid = preferences.getString("username", "");

        // Obtained before the subclass hooks run, so initViewDataMgr and the hooks after it can
        // use dbHelper.
        dbHelper = DataBaseFactory.getInstance(ICBaseActivity.this);

        // getParentParas runs before setContentView, so it must not touch views. findViews runs
        // after it, so findViewById can resolve ids from getLayoutId's layout.
        initViewDataMgr();

        getParentParas();

        setContentView(getLayoutId());

        findViews();

        setViews();

        // Utils.context is static, so it always holds the most recently created activity.
        Utils.context = this;
        saveLog();
        // Adds this activity to ExitApplication, whose exit() is called from the options menu.
        ExitApplication.getInstance(this).addActivity(this);

        //百度统计
        StatService.setAppChannel(this, "testmarket", true);
        StatService.setOn(this, 1);  // 开启异常日志收集
        StatService.setDebugOn(true);
    }

    protected abstract void initViewDataMgr();

    protected abstract void setViewsShow();

    protected abstract void findViews();

    protected abstract int getLayoutId();

    protected abstract void setViews();

    protected abstract void saveLog();

    protected abstract void getParentParas();

    protected abstract void getShowData();

    protected abstract void OnReceiveHandlerMsg(Message mr);

    /**
     * true requests landscape in onResume, false requests portrait.
     */
    protected abstract boolean setWindowOrientation();

    protected BaseViewDataMgr viewDataMgr;
    protected GesturePwdDataMgr dataMgr;

    @Override
    protected void onStart() {
        Log.i(LOG_TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onResume() {
        Log.i(LOG_TAG, "onResume");
        super.onResume();
        if (viewDataMgr != null) {

        }
        // Data is reloaded and views refreshed on every resume, not only the first, so returning
        // from another screen shows current data.
        getShowData();
        setViewsShow();

        myRegisterReceiver();

        if (!setWindowOrientation())
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // An empty string means no gesture password is stored for the current user id.
        String password = PreferenceUtils.getGesturePwd(context, Utils.getUserId(context));
        // Verification is considered only when a gesture password exists and getShoushiid()
        // returns 2.
        if (!"".equals(password) && application.getShoushiid() == 2) {
            // If LockService is not running in the foreground, verification opens on each such
            // resume. Otherwise it opens only while ExitApplication.isOpenVerify is set, and the
            // flag is cleared so the next resume skips it.
            if (!LockService.isRunningForeground) {
                ExitApplication.getInstance(context).openVerify();
            } else {
                if (ExitApplication.isOpenVerify) {
                    ExitApplication.getInstance(context).openVerify();
                    ExitApplication.isOpenVerify = false;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        Log.i(LOG_TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i(LOG_TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.i(LOG_TAG, "onDestroy");
        super.onDestroy();
        myUnregisterReceiver();
    }

    /**
     * 关闭键盘输入
     */
    protected void closeKeyInput(IBinder ibinder) {
        // 关闭键盘输入
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ibinder, 0);
    }

    /**
     * Android4.4之后的透明状态栏处理
     *
     * @param statusResColor
     * @param isTintColor
     */
    public void setTopColors(int statusResColor, boolean isTintColor) {

        // On API 19 and later the translucent status flag is set first. SystemBarTintManager then
        // gets the tint switch and the color resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上版本
            setTranslucentStatus(true);//打开透明状态栏
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(isTintColor);//状态栏是否有颜色
        tintManager.setStatusBarTintResource(statusResColor);//设置状态栏颜色
    }

    /**
     * 设置一体化状态栏
     *
     * @param on
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only FLAG_TRANSLUCENT_STATUS and leaves the other window flags as
            // they are. setAttributes applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void openKeyInput(IBinder ibinder) {
        // 打开键盘输入
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard; HIDE_IMPLICIT_ONLY keeps a keyboard that was opened explicitly.
        imm.toggleSoftInputFromWindow(ibinder, InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 1 is settings and id 2 is exit. onOptionsItemSelected acts only on id 2.
        menu.add(0, 1, 1, "设置").setIcon(getResources().getDrawable(R.drawable.systemsetting_02_i));
        menu.add(0, 2, 2, "退出").setIcon(getResources().getDrawable(R.drawable.exit));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 2:

                ExitApplication.getInstance(context).exit();
                break;
        }
        // Returns false even after handling exit, so the selection is not reported as consumed.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

}
