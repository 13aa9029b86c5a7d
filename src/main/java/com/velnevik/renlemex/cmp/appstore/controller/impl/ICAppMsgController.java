/*
 * Keeps app messages in per-user SQLite databases and reads and updates them through the DB util
 * singletons. getInstance creates the single controller and runs dbInit, which gives each of the
 * four managers its own AppStoreDBOpenHelper keyed by the cached user id. initDatabase destroys
 * the four DB utils and resets the managers before running dbInit again, so the helpers pick up
 * whatever user id is cached at that moment. All reads and writes then go through AppMsgDBUtil or
 * AppInfoDBUtil.
 */
package com.velnevik.renlemex.cmp.appstore.controller.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velnevik.renlemex.cmp.appstore.controller.IAppMsgController;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppInfoDBUtil;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppInfoManager;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppMsgDBUtil;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppMsgManager;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppStoreDBOpenHelper;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppTypeDBUtil;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppTypeManager;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.ModuleDBUtil;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.ModuleManager;
import com.velnevik.renlemex.utils.CacheUtil;

import java.util.List;

/**
 * 处理应用消息接口类
 */
public class ICAppMsgController implements IAppMsgController {
    /**
     * 单例类
     */
    private static ICAppMsgController instance;

    private ICAppMsgController() {
    }

    /**
     * 关闭并重置数据库，再按当前用户重新初始化
     */
    @Override
    public void initDatabase(Context context) {
        AppInfoDBUtil.getInstance().destory();
        AppMsgDBUtil.getInstance().destory();
        ModuleDBUtil.getInstance().destory();
        AppTypeDBUtil.getInstance().destory();
        AppInfoManager.reset();
        ModuleManager.reset();
        AppTypeManager.reset();
        AppMsgManager.reset();
        // This runs last, after every reset. If no user id is cached, the managers stay reset and
        // nothing is reinitialized.
        dbInit(context);
    }

    /**
     * Each manager gets a separate helper built from the same context and user id, so every user
     * gets database helpers of their own.
     */
    public void dbInit(Context context) {
        String userId = CacheUtil.getInstance().getUserId();
        // A null or empty user id skips all four initializations. The managers then keep whatever
        // state they already had.
        if (!TextUtils.isEmpty(userId)) {
            AppInfoManager.initializeInstance(new AppStoreDBOpenHelper(context, userId));
            ModuleManager.initializeInstance(new AppStoreDBOpenHelper(context, userId));
            AppTypeManager.initializeInstance(new AppStoreDBOpenHelper(context, userId));
            AppMsgManager.initializeInstance(new AppStoreDBOpenHelper(context, userId));
        }
    }

    /**
     * 获取单例类ICAppMsgController的实例
     *
     * @return ICAppMsgController
     */
    public static synchronized ICAppMsgController getInstance(Context context) {
        // The context is used only on the first call, for dbInit. Later calls ignore it, so they
        // never reinitialize the databases; use initDatabase for that.
        if (instance == null) {
            instance = new ICAppMsgController();
            instance.dbInit(context);
        }
        return instance;
    }

    /**
     * 将IM提供的消息实体{@link AppMsgVo}存入本地数据库
     */
    @Override
    public void processAppMsg(AppMsgVo appMessageVo) {
        // The message is written to the database of the user whose helpers were set up last.
        AppMsgDBUtil.getInstance().addAppNoticeMessage(appMessageVo);
    }

    /**
     * 清除应用消息
     */
    @Override
    public void cleanAppHistoryMsg() {
        AppMsgDBUtil.getInstance().deleteAllMsg();
    }

    /**
     * 设置应用消息通知方式
     */
    @Override
    public void setAppMsgNotify(boolean notifyByVibrate, boolean notifyByVoice) {

    }

    @Override
    public AppMsgVo queryLatestAppMsg() {
        return AppMsgDBUtil.getInstance().queryLatestAppMessage();
    }

    @Override
    public int queryUnreadNum() {
        return AppMsgDBUtil.getInstance().queryUnreadNum();
    }

    /**
     * 查询所有的应用消息
     *
     * @return List<AppMsgVo>
     */
    @Override
    public List<AppMsgVo> queryAllAppMsg() {
        return null;
    }

    /**
     * 查询所有的未读消息
     *
     * @return List<AppMsgVo>
     */
    @Override
    public List<AppMsgVo> queryAllUnreadAppMsg() {
        return null;
    }

    /**
     * 查询所有的消息条数
     *
     * @return int
     */
    @Override
    public int queryAllAppMsgTotal() {
        return 0;
    }

    /**
     * 根据appID查询特定的某条消息
     *
     * @return AppMsgVo
     */
    @Override
    public AppMsgVo queryAppMsg(String appID) {
        return null;
    }

    /**
     * 设置应用的红点状态
     */
    @Override
    public void updateAppRedDotStatus(String appCode, boolean isRed) {
        // The red-dot flag is stored with the app info through AppInfoDBUtil, not in the message
        // table.
        AppInfoDBUtil.getInstance().updateAppRedDotStatus(appCode, isRed);
    }

    @Override
    public void updateAppMsgReadStatus(String appID, boolean inRead) {
        // This changes one message's read flag by its app ID. setAllAppMsgRead below marks every
        // message read instead.
        AppMsgDBUtil.getInstance().updateAppMsgReadStatus(appID, inRead);
    }

    @Override
    public void setAllAppMsgRead() {
        AppMsgDBUtil.getInstance().updateAllAppMsgRead();
    }
}
