/*
 * The application object that starts up the process's shared services and holds app-wide state for
 * the screens. onCreate picks a broadcast action from the app type, builds the lock-pattern helper
 * and crash handler, listens for screen on/off, starts the HTTP client, controller and shared
 * context, registers itself for activity lifecycle callbacks and, for an https server config,
 * installs a certificate from assets. Two activity collections, the local list and the set in
 * ConfigUtil, are kept in step by those callbacks. Screen-off leads through the inner receiver to
 * openVerify, which opens the gesture screen when a password is stored. notifyServerOffline sends
 * a logout notice on a background thread, and the remaining members are plain getters and setters
 * for page state.
 */
package com.renrirex.commerceonline.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.CrashHandler;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.gesturepwd.act.UnlockGesturePasswordActivity;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDataMgr;
import com.renrirex.commerceonline.gesturepwd.view.LockPatternUtils;
import com.renrirex.commerceonline.navigation.homepage.entity.AppBean;
import com.renrirex.commerceonline.navigation.homepage.entity.listAll;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.AppConstants;
import com.renrirex.commerceonline.util.HttpsImageDownloader;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.util.act.GesturePasswordActivity;
import com.renlemex.daemon.Receiver1;
import com.renlemex.daemon.Receiver2;
import com.renlemex.daemon.Service1;
import com.renlemex.daemon.Service2;
import com.renlemex.daemon.base.DaemonApplication;
import com.renlemex.daemon.base.DaemonConfigurations;
import com.velnevik.base.util.JQApplicationConfig;
import com.velnevik.renlemex.cmp.appstore.controller.impl.ICAppMsgController;
import com.velnevik.renlemex.cmp.appstore.controller.impl.ICAppStoreController;
import com.velnevik.renlemex.cmp.message.controller.impl.ICMessageController;
import com.velnevik.renlemex.cmp.mine.controller.impl.ICMineController;
import com.velnevik.renlemex.cmp.mycontacts.controller.impl.ICMyContactsController;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icclouddisk.controller.impl.ICCloudDiskController;
import com.velnevik.renlemex.icworkingcircle.controller.impl.ICWorkingCircleController;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.initdata.ServerConfig;
import com.velnevik.renlemex.xiaoyu.controller.ICXiaoYuControllerImpl;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate registers this object as its own lifecycle listener, so every activity created or
 * destroyed in the process reaches onActivityCreated and onActivityDestroyed below.
 */
public class ExitApplication extends DaemonApplication implements
        Application.ActivityLifecycleCallbacks {

    /**
     * Only addActivity adds to this list. Entries are removed when their activity is destroyed.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * onCreate sets this to the running application; getInstance builds a new object only while it
     * is still null.
     */
    public static ExitApplication instance;

    private LockPatternUtils mLockPatternUtils;

    /**
     * The constructor assigns this, so it points at the most recently constructed ExitApplication;
     * openVerify, verify, initImageLoader and notifyServerOffline use it rather than this.
     */
    public static Context context;

    /**
     * Only stopVerify touches timer and timerTask here; it cancels and clears each one that is
     * non-null, so a second call does nothing.
     */
    private static Timer timer;

    private static TimerTask timerTask;

    public static final int INTERVALLOCKSECOND = 20 * 1000;

    public static boolean isOpenVerify;

    public static final String TAG = "ICApplication";

    private List<AppBean> beans;

    /**
     * 首页与应用页面切换
     */
    private int A = 1;

    /**
     * 我的菜单的信息
     */
    private List<listAll> listAlls = null;

    /**
     * Starts at 1 and changes only through setShoushiid.
     */
    private int shoushiid = 1;

    /**
     * 我的菜单的界面
     */
    private String name = "";

    /**
     * zix and zixs start as empty strings rather than null, so their getters never return null
     * before a setter passes one in.
     */
    private String zix = "";

    private String zixs = "";

    /**
     * 消息界面的下标
     */
    private int B = 1;



    private String tuijian;
    // 我的信誉分
    private String myCredit;
    // 用户输入的推荐人
    private String inputReferee;

    //软件管家里面 升级 更多等 页面的类型
    private String type;

    /**
     * 我的推荐人
     */
    private String myReferee;

    /*
     * 扫一扫
     */
    private String scanning;

    /**
     * 存放用户的用户名
     */
    private String username;

    /**
     * Starts at 0 and changes only through setJstp.
     */
    private int jstp = 0;
    /**
     * 软件里面加好友是是否显示小红点
     */
    private int size = 0;

    /**
     * size starts at 0, so this returns 0 until setSize is called.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getScanning() {
        return scanning;
    }

    public void setScanning(String scanning) {
        this.scanning = scanning;
    }

    public int getJstp() {
        return jstp;
    }

    public void setJstp(int jstp) {
        this.jstp = jstp;
    }

    /**
     * The order matters: instance is set before the objects that take it, and the HTTP client is
     * set up before setCertificates gives it a socket factory.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Only APP_TYPE 0 and 2 overwrite the shared action string; any other value leaves
        // Constants.CUSTOM_DIALOG_RECEIVER_ACTION as it already was.
        switch (ConstantData.APP_TYPE){
            case 0:
                Constants.CUSTOM_DIALOG_RECEIVER_ACTION="com.renrirex.commerceonline.CustomDialog_RECEIVER_ACTION";
                break;
            case 2:
                Constants.CUSTOM_DIALOG_RECEIVER_ACTION="com.renrirex.customeraffairs.CustomDialog_RECEIVER_ACTION";
                break;
            default:
                break;
        }
        // LockPatternUtils and CrashHandler both receive instance, so it must be assigned before
        // they are built.
        instance = this;

        mLockPatternUtils = new LockPatternUtils(instance);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(instance);

        // Screen on and off broadcasts reach only receivers registered at runtime, so this one is
        // registered here; it stays registered for the life of the process.
        ScreenStateChangeRecevier receiver = new ScreenStateChangeRecevier();
        //动态注册系统消息的广播接受者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        this.registerReceiver(receiver, intentFilter);

        Log.i("renlemex.TAG", "ICApplication->onCreate()");
        ICHttpClient.getInstance().init();
        // The controller singleton gets this application before initICContext wires the module
        // controllers into ICContext.
        ICApplicationController.getInstance().onCreate(this);
        initICContext(this);

        JQApplicationConfig.init(this);
        // 注册activity生命周期的回调实例
        registerActivityLifecycleCallbacks(this);

        // The certificate is loaded only when netType is "https" and an asset name is set; if
        // opening the asset throws IOException, the error is logged and no custom socket factory
        // is installed.
        if (TextUtils.equals("https", ServerConfig.getInstance().netType) && !TextUtils.isEmpty(ServerConfig.getInstance().httpsSSLName)) {
            try {
                this.setCertificates(getAssets().open(ServerConfig.getInstance().httpsSSLName));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置https加密证书
     *
     * @param certificates
     */
    public void setCertificates(InputStream... certificates) {
        // A null array skips everything; otherwise each stream becomes one trusted certificate in
        // a new key store.
        if (certificates != null) {
            try {

                CertificateFactory certificateFactory = CertificateFactory
                        .getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore
                        .getDefaultType());
                // load(null) creates an empty in-memory key store, so the resulting trust managers
                // accept only the certificates added in the loop.
                keyStore.load(null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    // Aliases are the running index as text: three streams get "0", "1" and "2".
                    String certificateAlias = Integer.toString(index++);
                    keyStore.setCertificateEntry(certificateAlias,
                            certificateFactory.generateCertificate(certificate));

                    // Each stream is closed once its certificate is parsed; an IOException on
                    // close is ignored so the loop continues.
                    try {
                        if (certificate != null)
                            certificate.close();
                    } catch (IOException e) {
                    }
                }

                SSLContext sslContext = SSLContext.getInstance("TLS");

                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());

                trustManagerFactory.init(keyStore);
                // A null key manager array means no client certificate is presented; only server
                // trust is customised.
                sslContext.init(null,
                        trustManagerFactory.getTrustManagers(),
                        new SecureRandom());
                ICHttpClient.getInstance().setSSLSocketFactory(sslContext.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each setter returns the ICContext, so the controllers are set in one chain; only the
     * app-message and message controllers are built with the context.
     */
    private void initICContext(Context context) {
        ICContext.getInstance().setAndroidContext(context)// 传入上下文类参数
                .setAppMsgController(ICAppMsgController.getInstance(context))// 传入应用基本信息相关功能的控制器接口实现类
                .setAppStoreController(ICAppStoreController.getInstance())// 传入应用商店模块的控制器接口实现类
                .setMessageController(ICMessageController.getInstance(context))// 传入消息模块的控制器接口实现类
                .setMineController(ICMineController.getInstance())// 传入“我的”模块的控制器接口实现类
                .setMyContactsController(ICMyContactsController.getInstance())// 传入通讯录的控制器接口实现类
                .setCloudDiskController(ICCloudDiskController.getInstance())// 传入云盘功能的控制器接口实现类
                .setICXiaoYuController(ICXiaoYuControllerImpl.getInstance())
                .setIMWCollerController(
                        ICWorkingCircleController.getInstance());// 工作圈模块
    }

    /**
     * 初始化图片加载器
     */
    private void initImageLoader() {
        // Reads the static context, so it relies on the constructor having run.
        Context appContext = context.getApplicationContext();
        File cacheDir = new File(AppConstants.IMAGE_ENGINE_CACHE);

        // 创建配置ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                // 设置线程的优先级
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .threadPoolSize(5)
                .denyCacheImageMultipleSizesInMemory()
                // 内存缓存
                .memoryCache(
                        new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                // 磁盘缓存目录
                .diskCache(new UnlimitedDiskCache(cacheDir))
                // 用URI的哈希值作为缓存文件名
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(AppConstants.DEFAULT_IMAGE_OPTIONS)
                .imageDownloader(
                        new HttpsImageDownloader(context)).build();
        // 初始化ImageLoader
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so this configuration applies to every later
        // load.
        imageLoader.init(config);
    }

    /**
     * 单例模式中获取唯一的ExitApplication实例
     *
     * @return
     */
    public static ExitApplication getInstance(Context context) {
        // The context argument is not used. An object built here has not gone through onCreate, so
        // getLockPatternUtils returns null on it.
        if (null == instance) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public ExitApplication() {
        // The static context is set on construction, before onCreate runs, so it is available from
        // the start.
        context = this;
    }

    /**
     * 获取锁屏工具
     *
     * @return
     */
    public LockPatternUtils getLockPatternUtils() {
        return mLockPatternUtils;
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        // The list does not reject duplicates; adding the same activity twice stores two entries.
        activityList.add(activity);
    }

    public void exit() {
        // Only calls finish; the entries leave activityList later, when onActivityDestroyed runs
        // for each activity.
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    public void verify() {
        boolean isTopRunning = isForeground(context);
        // The unlock screen opens only while the app is in the foreground and no unlock screen is
        // already marked as showing, so repeated calls do not stack screens.
        if (isTopRunning && !UnlockGesturePasswordActivity.IS_SHOW) {
            Intent intent = new Intent();
            intent.setClass(context, UnlockGesturePasswordActivity.class);
            // NEW_TASK is needed because the activity is started from an application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 手势登录
     */
    public void openVerify() {
        // Skips when the gesture screen already reports itself as showing. After that it needs a
        // non-empty user id and a non-empty stored gesture password for that id before it starts
        // the screen in force mode.
        if (!GesturePasswordActivity.IS_SHOW) {
            String accid = Utils.getUserId(ExitApplication.context);
            if (!"".equals(accid)) {
                String gesturepd = PreferenceUtils.getGesturePwd(ExitApplication.context, Utils.getUserId(ExitApplication.context));
                //如果设置过手势密码则进行手势解锁；
                if (!"".equals(gesturepd)) {
                    Intent intent = new Intent();
                    intent.setClass(ExitApplication.context, GesturePasswordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(GesturePasswordActivity.PWD_SCREEN_MODE_KEY, GesturePasswordActivity.PWD_SCREEN_MODE_FORCE);
                    ExitApplication.context.startActivity(intent);
                }
            }
        }
    }

    public static void stopVerify() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the top activity of the most recent task and compares its package with
        // this app's package.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName)
                && currentPackageName.equals(context.getPackageName())) {
            return true;
        }

        return false;
    }

    public boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Returns true as soon as this app's process has importance FOREGROUND or VISIBLE, and
        // false otherwise.
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (infos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            // Only the process whose name equals the package name counts; processes whose names
            // add a suffix after the package name are skipped.
            if (!context.getPackageName().equals(info.processName)) {
                continue;
            }
            boolean appisrunning = false, isframestart = false;
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)// 应用可见
                appisrunning = true;
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)// 应用前台运行
                isframestart = true;
            if (appisrunning || isframestart) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every activity is added here, whether or not addActivity was called for it.
        ConfigUtil.getInst().activitySet.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the activity from both collections, so a finished activity is not kept by
        // either.
        ConfigUtil.getInst().activitySet.remove(activity);
        activityList.remove(activity);
    }

    @Override
    public void attachBaseContextByDaemon(Context base) {
        // MultiDex.install needs the base context, so it runs right after attachBaseContext and
        // before classes from extra dex files are loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * An inner class, so onReceive can call openVerify on the enclosing application.
     */
    public class ScreenStateChangeRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_SCREEN_OFF does any work; ACTION_SCREEN_ON is received and ignored.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                // The lock flow starts only when LockService.isRunningForeground is true.
                if (LockService.isRunningForeground) {
                    GesturePwdDataMgr gesturePwdDataMgr = new GesturePwdDataMgr();
                    // The gesture password for the current user is fetched before openVerify reads
                    // the stored password.
                    gesturePwdDataMgr.getGesturePassword(Utils.getUserId(ExitApplication.context), ExitApplication.context);
                    openVerify();
                }
            }
        }

    }

    @Override
    protected DaemonConfigurations getDaemonConfigurations() {
        // Each configuration gives a process name, a service class and a receiver class; the two
        // are passed together, with null for the third argument.
        DaemonConfigurations.DaemonConfiguration configuration1 = new DaemonConfigurations.DaemonConfiguration(
                "com.velnevik.baofinance.caimi:process1",
                Service1.class.getCanonicalName(),
                Receiver1.class.getCanonicalName());
        DaemonConfigurations.DaemonConfiguration configuration2 = new DaemonConfigurations.DaemonConfiguration(
                "com.velnevik.baofinance.caimi:process2",
                Service2.class.getCanonicalName(),
                Receiver2.class.getCanonicalName());

        return new DaemonConfigurations(configuration1, configuration2, null);
    }

    /**
     * Builds the logout payload, wraps it as one name/value pair under "data" and calls the "exit"
     * web service on a background thread; the result is only logged.
     */
    public void notifyServerOffline() {
        try {
            String code = null;
            String cnn = null;
            String s1 = null;
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // getPackageName()是当前应用的包名，0代表是获取版本信息
            PackageInfo packInfo = null;
            try {
                packInfo = packageManager.getPackageInfo(
                        getPackageName(), 0);
                code = packInfo.versionName;

                cnn = Utils.getMinXingToken();
                // The values are joined into JSON text without escaping, so none may contain a
                // double quote; otherwise the JSONObject parse below throws JSONException, which
                // is logged, and nothing is sent.
                s1 = "{\"workNumber\":\"" + Utils.getUserId(context)
                        + "\",\"deviceType\":\"android\",\"token\":\""
                        + Utils.getLoginToken() + "\",\"version\":\""
                        + code + "\",\"systemType\":\""
                        + ConstantData.getSystemType()
                        + "\",\"deviceId\":\"" + cnn + "\"}";

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // 将需要的json数据读到数组里
            org.json.JSONObject jsonObj = new org.json.JSONObject(s1);
            // Parsing and then calling toString sends the server a normalised copy of the same
            // fields.
            String strs1[] = {"data", "" + jsonObj.toString()};
            final List<String[]> list = new ArrayList<>();
            list.add(strs1);
            AsyncTask task = new AsyncTask<Object, Void, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    // doInBackground runs off the main thread, so the blocking web service call
                    // does not freeze the UI.
                    String result = (String) WebServiceRequest.CallWebService("exit",
                            ConstantData.NAMESPACE, list,
                            ConstantData.LOGIN_GETPASSWORD);
                    return result;
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);

                    try {
                        // onPostExecute runs on the main thread. A status of "1" is logged as
                        // success and any other value as failure.
                        JSONObject json = new JSONObject(s);
                        String status = json.getString("status"); // 状态
                        // The value is discarded, but getString throws when "msg" is missing, so
                        // such a response skips the status branch and only the JSONException is
                        // logged.
                        json.getString("msg");
                        if ("1".equals(status)) {
                            Log.e("print", "通知服务端用户退出成功");
                        } else {
                            Log.e("print", "通知服务端用s户退出失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            task.execute();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 获取消息界面的下标
     */
    public int getB() {
        // B starts at 1 and changes only through setB.
        return B;
    }

    /**
     * 设置消息界面的下标
     */
    public void setB(int b) {
        B = b;
    }


    public String getInputReferee() {
        return inputReferee;
    }

    public void setInputReferee(String inputReferee) {
        this.inputReferee = inputReferee;
    }

    public String getTuijian() {
        return tuijian;
    }

    public void setTuijian(String tuijian) {
        this.tuijian = tuijian;
    }

    public String getMyCredit() {
        return myCredit;
    }

    public void setMyCredit(String myCredit) {
        this.myCredit = myCredit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMyReferee() {
        return myReferee;
    }

    public void setMyReferee(String myReferee) {
        this.myReferee = myReferee;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getZixs() {
        return zixs;
    }

    public void setZixs(String zixs) {
        this.zixs = zixs;
    }

    public String getZix() {
        return zix;
    }

    public void setZix(String zix) {
        this.zix = zix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShoushiid() {
        return shoushiid;
    }

    public void setShoushiid(int shoushiid) {
        this.shoushiid = shoushiid;
    }

    /**
     * Returns the stored list itself; it is null until setListAlls is called.
     */
    public List<listAll> getListAlls() {
        return listAlls;
    }

    public void setListAlls(List<listAll> listAlls) {
        this.listAlls = listAlls;
    }

    /**
     * Returns the stored list itself; it is null until setBeans is called.
     */
    public List<AppBean> getBeans() {
        return beans;
    }

    public void setBeans(List<AppBean> beans) {
        this.beans = beans;
    }

    /**
     * A starts at 1 and changes only through setA.
     */
    public int getA() {
        return A;
    }

    public void setA(int a) {
        A = a;
    }
}
