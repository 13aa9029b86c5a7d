/*
 * Runs the app-wide startup sequence through a lazily created singleton. onCreate stores the
 * context, then sets up, in this order: the cache, device info, logging, server and asset
 * configuration, the message service, the image loader, notifications and the crash handler.
 * Several steps initialize process-wide singletons or static helpers, so later code depends on
 * this order having run once. The context kept in the field is read by initCrashHandler and
 * resetSendFailMessages, so onCreate must run before either of them.
 */
package com.renrirex.commerceonline.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.velnevik.renlemex.cmp.message.notification.MessageNotificationManager;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.core.MessageSendFailChecker;
import com.velnevik.renlemex.cmp.message.service.core.NetWork;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DeviceUtils;
import com.velnevik.renlemex.utils.initdata.ConfigServerUtil;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.velnevik.renlemex.utils.log.CrashHandler;
import com.velnevik.renlemex.utils.log.LogConfig;
import com.velnevik.renlemex.utils.log.LogSwitch;
import com.velnevik.renlemex.utils.log.LogUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 初始化应用各功能
 */
public class ICApplicationController {

    /**
     * Created on first use in getInstance. That method is synchronized, so two threads calling it
     * at once get the same object.
     */
    private static ICApplicationController instance;
    /**
     * Set by onCreate. The methods that take no context argument read this field, so they need
     * onCreate to have run first.
     */
    private Context context;

    private ICApplicationController() {
    }

    public static synchronized ICApplicationController getInstance() {
        if (instance == null) {
            instance = new ICApplicationController();
        }
        return instance;
    }

    /**
     * Nothing here guards against a second call, so calling onCreate again re-runs every init
     * step. CacheUtil comes first, and the crash handler is set up last.
     */
    public void onCreate(Context context) {
        this.context = context;
        // 设置缓存模式
        initCache(context);
        // DeviceUtils初始化
        initDeviceInfo(context);
        // 设置日志配置
        saveLogConfig(context);
        // 设置服务器地址配置
        saveServerConfig(context);
        // Hands the app context to ParseXmlFile for the other XML configuration. It runs after the
        // server configuration has been loaded.
        saveAssetsConfig(context);
        // 启动消息服务
        startNoticeService(context);
        //初始化ImageLoader
        initImageLoader(context);
        //初始化消息通知管理
        initNotify(context);
        //初始化crashHandler
        initCrashHandler();
    }

    /**
     * 初始化CrashHandler
     */
    private void initCrashHandler() {
        CrashHandler.getInstance().init(context);
    }

    /**
     * 保存其它xml配置文件信息
     * @param context
     */
    private void saveAssetsConfig(Context context) {
        ParseXmlFile mParseXmlFile = new ParseXmlFile();
        mParseXmlFile.parseXml(context);
    }

    /**
     * 加载服务器地址配置
     *
     * @param context
     */
    private void saveServerConfig(Context context) {
        InputStream is;
        try {
            String configFileName = "server.xml";
            // getFilesDir is the app's private internal directory. A server.xml written there at
            // run time is read instead of the packaged assets/server.xml.
            File f = new File(context.getFilesDir(), configFileName);
            // 如果本地有配置文件,优先选择本地的配置文件
            // 如果不存在则选择assets目录下的配置文件
            if (f.exists()) {
                is = new FileInputStream(f);
                // The stream is handed to ConfigServerUtil.getInst, and its return value is not
                // used here.
                ConfigServerUtil.getInst(is);
            } else {
                is = context.getResources().getAssets().open(configFileName);
                ConfigServerUtil.getInst(is);
            }
        } catch (IOException e) {
            // On IOException, for example when server.xml is in neither place, the error is only
            // logged and startup carries on with the next step.
            Log.e("renlemex.TAG",
                    "找不到assets/目录下的config.xml或者fileendings.xml配置文件", e);
            e.printStackTrace();
        }
    }

    /**
     * 配置日志
     */
    private void saveLogConfig(Context context) {
        LogConfig config = new LogConfig();
        // Logging is switched on unconditionally. Files go to the external storage root, then the
        // package name, then log/, e.g. <external storage>/com.example.app/log/.
        config.setContext(context).setLogSwitch(LogSwitch.OPEN)
                .setLogPath(Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/log/");
        LogUtil.getInstance().init(config);
    }

    /**
     * 启动通知服务
     */
    private void startNoticeService(Context context) {
        // 先断开socket连接
        NetWork.getInstance().disConnect();
        // The socket connection is dropped before the message manager service is started, so the
        // service begins from a disconnected NetWork state.
        MessageBizControl.getInstance().getUiControlBizServiceContext()
                .getMessageManagerService()
                .startMessageManagerService(context);
    }

    /**
     * 停止通知服务
     */
    private void stopNoticeService(Context context) {

        MessageBizControl.getInstance().getUiControlBizServiceContext()
                .getMessageManagerService()
                .stopMessageManagerService(context);
    }

    /**
     * 处理消息发送表的数据
     */
    private void resetSendFailMessages() {
        // Reads the user id from CacheUtil, so initCache must have run. TextUtils.isEmpty treats
        // both null and "" as empty, and either one skips the reset.
        String userId = CacheUtil.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            // Message databases are per user, e.g. user id 42 gives 42_message_cmp_sqlite.db. The
            // reset runs only when that file already exists.
            String userDb = userId + "_message_cmp_sqlite.db";
            // Uses the context field rather than a parameter, so onCreate must have stored it.
            File databasePath = context.getDatabasePath(userDb);
            if (databasePath.exists()) {
                MessageSendFailChecker.getInstance().resetSendFailMessages();
            }
        }
    }

    /**
     * 配置文件缓存
     */
    private void initCache(Context context) {
        CacheUtil.getInstance().init(context);
    }

    /**
     * 初始化DeviceUtils
     */
    private void initDeviceInfo(Context context) {
        DeviceUtils.init(context);
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader(Context context) {
        // Cached image files go to the <package>/cache directory through an UnlimitedDiskCache,
        // which puts no size limit on the disk cache.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, context.getPackageName() + "/cache");
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Priority is NORM_PRIORITY - 2, that is 5 - 2 = 3, spread over three loader threads. LIFO
        // order loads the most recently requested image first.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.threadPoolSize(3);
        // Keeps only one decoded size per image in the memory cache.
        config.denyCacheImageMultipleSizesInMemory();
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(builder.build());
        config.diskCache(new UnlimitedDiskCache(cacheDir));
        // ImageLoader.getInstance() is a process singleton, so this configuration applies to every
        // image load in the app.
        ImageLoader.getInstance().init(config.build());
    }

    private void initNotify(Context context) {
        MessageNotificationManager.getInstance().init(context);
    }
}
