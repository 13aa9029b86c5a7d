/*
 * Keeps the app's small persistent values in one preferences file, reached through a lazily
 * created shared instance: login token and session, user name and id, an encrypted password,
 * per-user app lists, unread counters, interface settings and one-off flags. Callers get the
 * instance, call init once with a Context, and then use paired setters and getters that must agree
 * on a key. Per-user, per-room and per-version entries are stored under a fixed prefix with the
 * user id, room id or version name appended. Only the password path branches through ServerConfig
 * and JQEncrypt. clearData wipes the whole file and then restores the first-use flag.
 */
package com.velnevik.renlemex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velnevik.renlemex.utils.initdata.ServerConfig;

/**
 * Singleton over one private SharedPreferences file, RENLEMEX_CACHE_JQ, and every key below
 * lives in it. Each write uses commit(), which writes on the calling thread before returning.
 * Nothing is read or written until init supplies a context. Without one, most accessors do nothing
 * or return a default; those with no null check throw NullPointerException instead.
 */
public class CacheUtil {

    /**
     * Set only by init and read by every instance accessor. While it is null, the guarded
     * accessors skip writes and return their defaults. A later call to init replaces it.
     */
    protected Context context;
    /**
     * The static password-flag methods open this same file, so they read and write the same
     * entries as the instance methods.
     */
    public static final String RENLEMEX_CACHE_JQ="renleMex_cache.jq";
    /**
     * Protected, so outside code normally goes through getInstance rather than creating its own
     * copy with its own context.
     */
    protected CacheUtil(){}

    private static CacheUtil instance=null;

    /**
     * Synchronized so that two threads calling at the same moment cannot both see null and each
     * create a separate instance with its own context.
     */
    public static synchronized CacheUtil getInstance(){
        if(null==instance){
            instance=new CacheUtil();
        }
        return instance;
    }

    /**
     * Must run before the other instance methods. There is no null check, so passing null returns
     * the object to its uninitialised state.
     */
    public void init(Context context){
        this.context=context;
    }

    /**
     * Writes any string under a key the caller chooses. That key could be one the named accessors
     * use, such as "token" or "userId", and would overwrite it. This behaves the same as
     * setValueByKey.
     */
    public void saveAppData(String key,String value){
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putString(key, value).commit();
        }
    }

    public String getAppData(String key){
        // Returns "" both when there is no context and when the key is absent, so callers cannot
        // tell the two cases apart.
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString(key, "");
    }

    public  void setUserName(String userName){
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putString("userName", userName).commit();
        }
    }

    public String getUserName(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString("userName","");

    }


    public void setRedPacketToken(String value){
        if(null != context){
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
            // The value is stored under "redPacketSecretKey". clearToken blanks it through this
            // setter.
            sp.edit().putString("redPacketSecretKey",value).commit();
        }
    }

    public String getRedPacketToken(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE).getString("redPacketSecretKey","");
    }

    public void setPmdMd5Data(String md5Data){
        if(null != context){
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
            sp.edit().putString("Md5Data",md5Data).commit();
        }
    }

    public String getPmdMd5Data(){
        // Unlike the other string getters, an absent key returns the four-letter text "null". A
        // missing context still returns "". A caller that tests for "" therefore sees a non-empty
        // value when nothing has been saved.
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE).getString("Md5Data","null");
    }

    public void setChineseName(String chineseName){
        if(null != context){
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
            sp.edit().putString("ChineseName",chineseName).commit();
        }
    }

    public String getIsCarch(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE).getString("ISCarch","");
    }

    public void setIsCarch(String bool){
        if (null != context){
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
            // Stored as text rather than a boolean, so the caller decides which strings mean yes.
            // The getter defaults to "".
            sp.edit().putString("ISCarch",bool).commit();
        }
    }

    public String getChineseName(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE).getString("ChineseName","");
    }

    public void setSession(String session){
        if(null != context){
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
            sp.edit().putString("Session",session).commit();
        }
    }

    public String getSession(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE).getString("Session","");
    }

    public void setTodoList(String json){
        if(null != context){
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
            // The JSON text is stored exactly as given. Nothing here parses or checks it.
            sp.edit().putString("todolist",json).commit();
        }
    }

    public String getTodoList(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE).getString("todolist","");
    }

    public void setUserId(String userId){
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            // getAppList, getAttentionAppList and their setters read this value to build their
            // keys, so changing it switches which lists they see.
            sp.edit().putString("userId", userId).commit();
        }
    }

    public  static boolean isRemenberPwd(Context ctx){
        // Static and takes its own Context, so it works before init, but a null ctx throws. It
        // returns false if the flag was never set.
        return ctx.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getBoolean("remenber_password",false);
    }

    public static void setRemenberPwd(Context ctx,boolean bool){
        SharedPreferences sp=ctx.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putBoolean("remenber_password",bool).commit();
    }

    public String getAppList(){
        if(null==context){
            return "";
        }else{
            // The list is stored per user. With userId "42" the key is "applist_42". The id is
            // read on each call, and if no id is stored the key is just "applist_".
            String uid=CacheUtil.getInstance().getUserId();
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            return sp.getString("applist_"+uid, "");
        }
    }

    public void setAttentionAppList(String list){
        if(null!=context){
            // Uses the same per-user scheme with the prefix "attention_applist_", so the value
            // must be read back while the same userId is stored.
            String uid=CacheUtil.getInstance().getUserId();
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putString("attention_applist_"+uid, list).commit();
        }
    }

    public String getAttentionAppList(){
        if(null==context){
            return "";
        }else{
            String uid=CacheUtil.getInstance().getUserId();
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            return sp.getString("attention_applist_"+uid, "");
        }
    }

    public void setAppList(String list){
        if(null!=context){
            // Builds the same "applist_" key that getAppList reads. Both take the user id on each
            // call, so a write and a later read match only if the id has not changed in between.
            String uid=CacheUtil.getInstance().getUserId();
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putString("applist_"+uid, list).commit();
        }
    }

    public String getUserId(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString("userId","");
    }

    public void setPwd(String pwd){
        // When ServerConfig reports that the password must not be saved, it goes to ServerConfig
        // instead of this file. It is encrypted unless it is empty, in which case "" is stored.
        // Exceptions in this branch are not caught here.
        if(ServerConfig.getInstance().isUnSavePwd()){
            if(TextUtils.isEmpty(pwd)){
                ServerConfig.getInstance().setUserPassword("");
            }else{
                ServerConfig.getInstance().setUserPassword(JQEncrypt.encrypt(pwd));
            }
        }else{
            // Otherwise the encrypted form is committed under "password". Any exception from
            // encryption or the write is printed and swallowed, and the previously stored value
            // stays in place.
            if(null!=context){
                try {
                    context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).edit().putString("password",
                            JQEncrypt.encrypt(pwd)).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getPwd(){
        try {
            // Reads from whichever store isUnSavePwd selects at read time. If that setting changes
            // between saving and reading, the password is looked up in the other store. Any
            // exception, including one from decryption, is printed and turned into "".
            return ServerConfig.getInstance().isUnSavePwd() ? JQEncrypt.decrypt(ServerConfig.getInstance().getUserPassword())
                    : (context == null ? "" : JQEncrypt.decrypt(context.getSharedPreferences(RENLEMEX_CACHE_JQ,
                    Context.MODE_PRIVATE).getString("password", "")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getToken(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString("token","");
    }

    public void setToken(String token){
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putString("token", token).commit();
        }
    }

    public void clearToken(){
        if(null!=context){
            // Blanks the red-packet token first, then stores "" as the token instead of removing
            // the key. isLogin treats "" as logged out.
            setRedPacketToken("");
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putString("token", "").commit();
        }
    }

    /**
     * 清除保存的DBName
     */
    public void clearDBName(){
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            // Writes "" rather than removing the key, so getDBName returns "" afterwards, just as
            // it does when nothing was ever set.
            sp.edit().putString("DBName", "").commit();
        }
    }



    public void setDBName(String DBName){
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putString("DBName", DBName).commit();
        }
    }

    public String getDBName(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString("DBName","");
    }



    public void setNewCommon(String unid) {
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            // Stored under "addUnid". Each call replaces the previous id, so only the latest one
            // is kept.
            sp.edit().putString("addUnid", unid).commit();
        }
    }

    public String getNewCommon() {
        return context == null ? "" : context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString("addUnid", "");
    }


    /**
     * 标记删除过常用的数据
     */
    public void setRemoveCommon(String addUnid) {
        if(null!=context){
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            // Holds a single id under "REMOVE_COMMON", and each call overwrites the previous one.
            sp.edit().putString("REMOVE_COMMON",addUnid).commit();
        }
    }

    public String getRemoveCommon(){
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE).getString("REMOVE_COMMON","");
    }

    /**
     * 判断用户是否已经登录，token是否存在
     */
    public boolean isLogin(){
        // Being logged in means only that a non-empty token is stored. Before init, getToken
        // returns "", so this returns false.
        String token = getToken();
        if(TextUtils.isEmpty(token))
            return false;
        return true;
    }


    /**
     * 网络是否可用
     */
    public boolean isNetWorkAvailable() {
        // Returns a stored flag that setNetWorkAvailable has to keep current; nothing here queries
        // the network. The result is false before init and before the first write.
        return context != null ? context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).
                getBoolean("is_network_available", false):false;
    }

    /**
     * 设置网络是否可用
     */
    public void setNetWorkAvailable(boolean isAvailable) {
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putBoolean("is_network_available", isAvailable).commit();
        }
    }

    /**
     * 设置倒计时是否运行
     *
     */
    public void setCountDown(boolean isCountDown) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putBoolean("count_down", isCountDown).commit();
    }

    /**
     * 倒计时是否运行
     */
    public boolean isCountDown() {
        return context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getBoolean("count_down", false);
    }

    /***
     * 保存上次使用的spx路径
     */
    public void saveLastSpx(String spxPath) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putString("spx", spxPath).commit();
    }

    /**
     * 获取上次使用的spx路径
     */
    public String getLasgSpx() {
        // Returns "" when no path has been saved under "spx".
        return context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString("spx", "");
    }

    /**
     * 保存照片名称
     */
    public void savePicName(String picName) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putString("picName", picName).commit();
    }

    /**
     * 获取照片名称
     */
    public String getPicName() {
        return context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString("picName", "");
    }

    /**
     * 保存录制视频名称
     */
    public void saveVideoFileName(String videoFileName) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putString("video_file_name", videoFileName).commit();
    }

    /**
     * 获取录制视频名称
     */
    public String getVideoFileName() {
        return context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString("video_file_name", "");
    }

    /**
     * 获取语音是否太短
     */
    public boolean isVoiceTooShort() {
        // False before init and until setVoiceTooShort stores true.
        return context != null?context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE)
                .getBoolean("is_voice_too_short", false):false;
    }

    /**
     * 设置语音是否太短
     */
    public void setVoiceTooShort(boolean isTooShort) {
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putBoolean("is_voice_too_short", isTooShort).commit();
        }
    }

    /**
     * 保存皮肤颜色
     */
    public void saveSkinColor(boolean isBlue, String userId) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putBoolean("mine_skin_color", isBlue).commit();
    }

    /**
     * 获取皮肤颜色
     */
    public boolean getSkinColor(String userId) {
        return context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getBoolean("mine_skin_color", false);
    }

    /**
     * 保存PIN状态
     */
    public void savePinState(boolean isPinOn, String userId) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putBoolean("mine_pin_state", isPinOn).commit();
    }

    /**
     * 获取PIN状态
     */
    public boolean getPinState(String userId) {
        // Defaults to true, so a PIN state that was never saved reads as on.
        return context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getBoolean("mine_pin_state", true);
    }

    /**
     * 获取是否更换了前台的app
     */
    public Boolean isChangeApp() {
        // Before init this returns false without touching storage.
        if (context == null) {
            return false;
        }
        // Read and reset: the flag is cleared before it is returned. After setChangeApp(true), the
        // first call returns true and the next returns false until the flag is set again. The
        // boxed Boolean result is never null.
        boolean isChangeApp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getBoolean("isChangeApp", false);
        setChangeApp(false);
        return isChangeApp;
    }

    /**
     * 设置前台app是否改变
     */
    public void setChangeApp(boolean isChange) {
        if(context != null) {
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
            sp.edit().putBoolean("isChangeApp", isChange).commit();
        }
    }

    /**
     * 保存设置页面字体大小
     *
     */
    public void setTextSize(String userId, float textSize) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        // Per-user key: userId "u1" gives "text_size_u1". A null userId gives "text_size_null"
        // through string concatenation.
        sp.edit().putFloat("text_size_" + userId, textSize).commit();
    }

    /**
     * 获取设置字体的大小
     */
    public float getTextSize(String userId) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        // Returns 16 when this user has no saved size.
        float textSize = sp.getFloat("text_size_" + userId, 16);
        return textSize;
    }

    /**
     * 设置是否是第一次使用
     */
    public void setIsFirstUse(boolean isFirstUseFlag) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        // The key includes the version name from PackageUtils, so each version name keeps its own
        // flag.
        sp.edit().putBoolean("is_first_use_" + PackageUtils.getVersionName(context), isFirstUseFlag).commit();
    }

    /**
     * 获得是否是第一次使用
     */
    public boolean getIsFirstUse() {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        // Defaults to true, so a version name with no stored flag counts as first use.
        boolean isFirstUseFlag = sp.getBoolean("is_first_use_" + PackageUtils.getVersionName(context), true);
        return isFirstUseFlag;
    }

    /**
     * 设置deviceToken
     */
    public void setDeviceToken(String userId, String deviceToken) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putString("device_token_" + userId, deviceToken).commit();
    }

    /**
     * 获得deviceToken
     */
    public String getDeviceToken(String userId) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        // Returns "" when no token was saved for that user id.
        return sp.getString("device_token_" + userId, "");
    }

    /**
     * 获取圣诞节节点中用户最后一次登录时间
     */
    public long getXmasLastLoginTime(){
        // Returns 0 both before init and when no time was stored.
        return context != null ? context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getLong("xmas_last_login_time", 0) : 0;
    }

    /**
     * 设置圣诞节节点中用户最后一次登录时间
     */
    public void setXmasLastLoginTime(long time) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putLong("xmas_last_login_time", time).commit();
        }
    }

    public void savePushState(String userId,boolean isPushOn) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        sp.edit().putBoolean("mine_push_state_" + userId, isPushOn).commit();
    }

    public boolean getPushState(String userId) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        // Per-user key "mine_push_state_" plus the userId. The default of false means off until a
        // value is saved.
        return sp.getBoolean("mine_push_state_" + userId, false);
    }

    public void setTopItemUnReadCount(int count) {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        sp.edit().putInt("TOP_ITEM_UNREAD_COUNT", count).commit();
    }

    public int getTopItemUnReadCount() {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        // Returns 0 when never set. getTodoCount and getMailUnread use the same default.
        return sp.getInt("TOP_ITEM_UNREAD_COUNT",0);
    }

    public void setTodoCount(int count) {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        sp.edit().putInt("TODO_COUNT", count).commit();
    }

    public int getTodoCount() {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        return sp.getInt("TODO_COUNT",0);
    }

    public void setMailUnread(int unread) {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        sp.edit().putInt("MAIL_UNREAD", unread).commit();
    }

    public int getMailUnread() {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        return sp.getInt("MAIL_UNREAD",0);
    }

    public void setTodoUrl(String url) {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        sp.edit().putString("TODO_URL", url).commit();
    }

    public String getTodoUrl() {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        return sp.getString("TODO_URL","");
    }

    public void setSound(String isOpen) {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        sp.edit().putString("isOpenSound", isOpen).commit();
    }

    public String getSound() {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        // Stored as text. The default when unset is "1", the same as in getVibration.
        return sp.getString("isOpenSound","1");
    }

    public void setVibration(String isOpen) {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        sp.edit().putString("isOpenVibration", isOpen).commit();
    }

    public String getVibration() {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        return sp.getString("isOpenVibration","1");
    }

    /**
     * 设置邮件详情页面字体大小
     *
     */
    public void setMailDetailTextSize(String userId, float textSize) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putFloat("mail_detail_text_size_" + userId, textSize).commit();
    }
    /**
     * 获取邮件详情页面字体大小
     */
    public float getMailDetailTextSize(String userId) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        // A separate per-user key from the one getTextSize uses. Both default to 16.
        float textSize = sp.getFloat("mail_detail_text_size_" + userId, 16);
        return textSize;
    }

    /**
     * Overloaded with the getter below. Both use "HAS_NEWCOMMON", and this version writes it.
     */
    public void hasNewCommon(boolean b) {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        sp.edit().putBoolean("HAS_NEWCOMMON", b).commit();
    }

    public boolean hasNewCommon() {
        SharedPreferences sp =  context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
        return sp.getBoolean("HAS_NEWCOMMON", false);
    }

    /**
     * 设置调用camera时的拍照的路径
     *
     */
    public void setCameraPhotoPath(String photoPath) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        // Holds one path at a time, and each call replaces the previous one.
        sp.edit().putString("camera_photo_path", photoPath).commit();
    }

    public String getCameraPhotoPath() {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        return sp.getString("camera_photo_path", "");
    }

    /**
     * 保存应用群聊天室的小红点状态
     */
    public void setAppMsgChatRoomRedDot(boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putBoolean("app_msg_chat_room_red_dot", flag).commit();
    }

    /**
     * 获取应用群的小红点状态
     */
    public boolean getAppMsgChatRoomRedDot() {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        return sp.getBoolean("app_msg_chat_room_red_dot", false);
    }

    /**
     * 保存应用群聊天室的更新状态
     */
    public void setAppMsgChatRoomMode(int mode) {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        sp.edit().putInt("app_msg_chat_room_mode", mode).commit();
    }

    /**
     * 获取应用群聊天室的更新状态
     */
    public int getAppMsgChatRoomMode() {
        SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
        // Returns mode 2 when nothing has been saved.
        return sp.getInt("app_msg_chat_room_mode", 2);
    }

    /**
     * 保存任意key，value
     */
    public void setValueByKey(String key,String value){
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putString(key, value).commit();
        }
    }

    /**
     * 获取任意key的value
     */
    public String getValueByKey(String key){
        // Uses the same file and keys as getAppData. Returns "" for a missing key or a missing
        // context.
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 保存聊天室最后一次删除时间
     */
    public void setLastChatRoomOperateTime(String roomId,long value){
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            // Stores one long per room under "last_delete_time_" plus the roomId. For example,
            // room "r7" uses "last_delete_time_r7".
            sp.edit().putLong("last_delete_time_"+roomId, value).commit();
        }
    }

    /**
     * 获取聊天室最后一次删除时间
     */
    public long getLastChatRoomOperateTime(String roomId){
        // Starts at 0, so both a missing context and a room with nothing saved return 0.
        long value=0;
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            value=sp.getLong("last_delete_time_"+roomId, 0);
        }
        return value;
    }

    /**
     * 保存消息未读数量
     */
    public void setMessageUnReadCount( String value){
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            // The count is kept as text. getMessageUnReadCount returns "" when it is unset, not
            // "0".
            sp.edit().putString("message_unread_count", value).commit();
        }
    }

    /**
     * 获取消息未读数量
     */
    public String getMessageUnReadCount(){
        String value="";
        if(null!=context){
            SharedPreferences sp=context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            value=sp.getString("message_unread_count", "");
        }
        return value;
    }

    public void clearData() {
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            // Removes every key in the file, including the token, the password held here and all
            // per-user and per-room entries.
            sp.edit().clear().commit();
            // Runs after the clear so the first-use flag for the current version name ends up
            // false instead of falling back to true. In the reverse order the clear would erase
            // it.
            CacheUtil.getInstance().setIsFirstUse(false);
        }
    }
    /**
     * 北向设计时，首页是否展示通讯录
     */
    public void setNorthHomeTongxunlu(boolean flag) {
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE);
            sp.edit().putBoolean("NorthHomeTongxunlu", flag).commit();
        }

    }

    public boolean getNorthHomeTongxunlu() {
        // Returns true both before init and when the flag was never set.
        return context!=null?context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getBoolean("NorthHomeTongxunlu", true):true;
    }

    /**
     * 北向设计时，首页底部显示页面大小
     */
    public void setNorthHomePageSize(int count) {
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
            sp.edit().putInt("NorthHomePageSize", count).commit();
        }
    }

    /**
     * 北向-首页底部页面大小
     */
    public int getNorthHomePageSize() {
        // Returns 1 both before init and when nothing was saved.
        return context != null ? context.getSharedPreferences(RENLEMEX_CACHE_JQ, Context.MODE_PRIVATE).getInt("NorthHomePageSize", 1) : 1;
    }

    /**
     * 北向设计时，OCR的ipurl
     */
    public void setOcrUrl(String url){
        if(null!=context){
            SharedPreferences sp = context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE);
            sp.edit().putString("OcrUrl",url).commit();
        }
    }

    /**
     * 北向 - ocrurl获取
     */
    public String getOcrUrl(){
        // Returns "" before init or when no URL has been stored.
        return context==null?"":context.getSharedPreferences(RENLEMEX_CACHE_JQ,Context.MODE_PRIVATE).getString("OcrUrl","");
    }
}
