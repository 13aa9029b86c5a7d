/*
 * App-center controller that combines a network refresh, Intent builders, database lookups and
 * database teardown. initAppStoreDisplay sends two requests: the followed-app list through
 * AppStoreNetWork, and the scrolling notice through NetWork, whose callback caches the result. The
 * open methods return Intents for the caller to start; they do not launch anything. closeDB
 * destroys the same four DB utils and resets the same managers as ICAppMsgController.initDatabase.
 * It then deletes the current user's database file and clears the download manager's store, but it
 * does not reinitialize anything.
 */
package com.velnevik.renlemex.cmp.appstore.controller.impl;

import android.app.Activity;
import android.content.Intent;

import com.velnevik.renlemex.browser.activity.WebActivity;
import com.velnevik.renlemex.cmp.appstore.activity.AppMsgListActivity;
import com.velnevik.renlemex.cmp.appstore.activity.AppMsgPushSetActivity;
import com.velnevik.renlemex.cmp.appstore.controller.IAppStoreController;
import com.velnevik.renlemex.cmp.appstore.model.AppDownInfoVo;
import com.velnevik.renlemex.cmp.appstore.model.AppInfoVo;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.appstore.model.ModuleVo;
import com.velnevik.renlemex.cmp.appstore.service.core.AppStoreNetWork;
import com.velnevik.renlemex.cmp.appstore.service.request.AttentionAppListRequest;
import com.velnevik.renlemex.cmp.appstore.service.request.GetPmdRequst;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppInfoDBUtil;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppInfoManager;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppMsgDBUtil;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppMsgManager;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppTypeDBUtil;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppTypeManager;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.ModuleDBUtil;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.ModuleManager;
import com.velnevik.renlemex.cmp.appstore.util.AppStoreDownloadManager;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.io.File;
import java.util.List;

import okhttp3.Response;

/**
 * 应用中心业务接口
 */
public class ICAppStoreController implements IAppStoreController {
    /**
     * Created lazily inside the synchronized getInstance; unlike the message controller, creating
     * it sets up no database.
     */
    private static volatile ICAppStoreController instance;

    private ICAppStoreController() {
    }

    /**
     * 单例模式获取实例
     *
     * @return ICAppStoreController
     */
    public static synchronized ICAppStoreController getInstance() {
        if (instance == null) {
            instance = new ICAppStoreController();
        }
        return instance;
    }

    /**
     * 请求已关注应用列表及公告内容
     */
    @Override
    public void initAppStoreDisplay() {
        // If sending the followed-app request throws, the notice request is never sent and the
        // exception is swallowed, so callers see no error.
        try {
            // Fire-and-forget: no callback is passed, so nothing here sees the result.
            requestAttentionAppList();

            // 请求滚动公告内容
            NetWork.getInstance().sendRequest(new GetPmdRequst(),
                    new NetWorkCallback() {

                        @Override
                        public void success(String result, Response response, Object... tag) {
                            // The notice is cached only when the HTTP response succeeded and the
                            // body has no "err" substring. For example, a 200 response whose body
                            // contains "err" is dropped, and the previously cached value stays.
                            if (response.isSuccessful() && !result.contains("err")) {
                                CacheUtil.getInstance().setPmdMd5Data(result);
                            }
                        }

                        // Failures are ignored, so the last cached notice content stays in place.
                        @Override
                        public void fail(int errorCode, String errorMessage, Object... tag) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 开始下载app信息对应的app
     */
    @Override
    public void startDownload(AppDownInfoVo downInfo) {
    }

    /**
     * 停止下载app信息对应的app
     */
    @Override
    public void stopDownload(AppDownInfoVo downInfo) {
    }

    /**
     * 打开应用消息列表
     *
     * @return Intent
     */
    @Override
    public Intent openAppMsgListActivity(Activity activity, int mode) {
        Intent intent = new Intent(activity, AppMsgListActivity.class);
        // The mode travels as the "mode" extra; the caller must start the returned Intent itself.
        intent.putExtra("mode", mode);
        return intent;
    }

    @Override
    public Intent openWebActivity(Activity activity, String url, String name) {

        Intent intent = new Intent(activity, WebActivity.class);
        // The title and address travel under the "OA_NAME" and "OA_URL" extras of WebActivity.
        intent.putExtra("OA_NAME", name);
        intent.putExtra("OA_URL", url);
        return intent;

    }

    @Override
    public Intent openAppMsgPushSetActivity(Activity activity) {
        Intent intent = new Intent(activity, AppMsgPushSetActivity.class);
        return intent;
    }

    @Override
    public Intent openAirStationSetActivity(Activity activity) {
        return null;
    }

    /**
     * 查询所有已关注的应用集合
     *
     * @return List<AppInfoVo>
     */
    @Override
    public List<AppInfoVo> getAllConcernedApps() {
        // All of these lookups read the database of the user whose helpers were initialized last.
        return AppInfoDBUtil.getInstance().queryAllConcernedApps();
    }

    /**
     * 查询所有已关注的模块集合
     *
     * @return List<ModuleVo>
     */
    @Override
    public List<ModuleVo> getAllConcernedModules() {
        // Modules are queried through AppInfoDBUtil, not ModuleDBUtil.
        return AppInfoDBUtil.getInstance().queryAllConcernedModules();
    }

    /**
     * 获取已开通推送服务并且有消息的应用集合
     */
    @Override
    public List<AppInfoVo> getPushEnableAndGotMsgApps() {
        return AppInfoDBUtil.getInstance().queryPushEnableAndGotMsgApps();
    }

    /**
     * 根据消息的id获取对应的消息对象
     *
     * @param messageId 消息id
     * @return AppMsgVo 消息对象
     */
    @Override
    public AppMsgVo getAppMsg(String messageId) {
        // The message is looked up by its message id through AppMsgDBUtil.
        return AppMsgDBUtil.getInstance().queryMessage(messageId);
    }

    /**
     * 根据appCode查询应用对象
     *
     * @return AppInfoVo
     */
    @Override
    public AppInfoVo getApp(String appCode) {
        return AppInfoDBUtil.getInstance().queryAppInfo(appCode);

    }

    /**
     * 请求已关注的应用列表
     */
    @Override
    public void requestAttentionAppList() {
        // Sent without a callback; whatever is done with the response happens inside
        // AppStoreNetWork.
        AppStoreNetWork.getInstance().sendRequest(new AttentionAppListRequest());
    }

    /**
     * 关闭数据库并删除当前用户的应用中心数据库文件
     */
    @Override
    public void closeDB() {
        try {
            // The DB utils are destroyed and the managers reset before the file is removed, so the
            // file is deleted only after the helpers are torn down.
            AppMsgDBUtil.getInstance().destory();
            AppInfoDBUtil.getInstance().destory();
            ModuleDBUtil.getInstance().destory();
            AppTypeDBUtil.getInstance().destory();
            AppInfoManager.reset();
            ModuleManager.reset();
            AppTypeManager.reset();
            AppMsgManager.reset();
            // The path is built from the package name and the cached user id. With user id "u1"
            // and package "p" it gives /data/data/p/databases/u1_appstore_sqlite.db, matching that
            // user's per-user database.
            String path = "/data/data/"
                    + ICContext.getInstance().getAndroidContext()
                    .getPackageName() + "/databases/"
                    + CacheUtil.getInstance().getUserId() + "_appstore_sqlite.db";
            File file = new File(path);
            // The boolean result is ignored, so a missing file passes silently.
            file.delete();
            // This runs only if every earlier step succeeded; any exception skips the rest and is
            // swallowed by the catch.
            AppStoreDownloadManager.getInstance(ICContext.getInstance().getAndroidContext()).clearDb();
        } catch (Exception e) {
        }

    }

}
