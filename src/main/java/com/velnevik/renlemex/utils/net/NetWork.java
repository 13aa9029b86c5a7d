/*
 * Sends NetWorkRequest objects asynchronously over the OkHttp client from ICHttpClient and routes
 * each result to the NetWorkObserver listeners registered for the request's class and to an
 * optional per-call callback. sendRequest appends the cached session and token as headers, then
 * sendRequest2 registers the call by URL with ICHttpClient and enqueues it. On a response the body
 * is read, IC session expiry is checked, an SSO login's auth_token header is stored as the
 * session, and progressData, the observers and the callback run in that order. The sendSSORequest
 * overloads skip headers, observers and expiry checks and report only to an SsoCallback.
 */
package com.velnevik.renlemex.utils.net;

import android.content.Intent;
import android.text.TextUtils;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.log.LogLevel;
import com.velnevik.renlemex.utils.log.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 联网工具类
 */
public class NetWork {
    /**
     * Protected, so a subclass can place its own instance here before the first getInstance call;
     * getInstance builds a plain NetWork only when this is still null.
     */
    protected static NetWork instance;
    /**
     * Assigned by init from ICHttpClient; every call in this class is created from this one
     * client.
     */
    public OkHttpClient okHttpClient;
    /**
     * 成功
     */
    public static final int SUCCESS_CODE_SUCCESS = 1000;
    /**
     * 失败
     */
    public static final int ERROR_CODE_FAIL = 404;
    /**
     * 传入参数错误
     */
    public static final int ERROR_CODE_PARAM_ERROR = 1001;
    /**
     * 请求数据不存在
     */
    public static final int ERROR_CODE_DATA_NOT_FOUND = 1006;
    /**
     * 无需更新
     */
    public static final int ERROR_CODE_NEWDATA_NOT_FOUND = 1007;


    /**
     * 未知错误.
     */
    public static final int ERROR_CODE_NUKNOWN_ERROR = 1005;
    /**
     * 账号或者密码错误.
     */
    public static final int ERROR_CODE_ACCOUNT_PWD_ERROR = 1010;
    /**
     * 账号错误
     */
    public static final int ERROR_CODE_ACCOUNT_ERROR = 7002;
    /**
     * 创建验证码错误
     */
    public static final int ERROR_CODE_CREATE_VERIFI_CODE_ERROR = 1100;
    /**
     * 验证验码错误
     */
    public static final int ERROR_CODE_VALIDATION_ERROR = 1101;
    /**
     * XMAS 登录过期
     */
    public static final int ERROR_CODE_XMAS_TIMEOUT = 7001;
    /**
     * SESSION过期
     */
    public static final int ERROR_CODE_SESSION_NOT_FOUND = 4003;

    /**
     * IC失效
     */
    public static final int ERROR_CODE_IC_SESSION_NOT_FOUND = 1011;
    public static final int ERROR_CODE_WC_HAS_VERIFY = 6027;
    public static final int ERROR_CODE_WC_NOT_MATCH = 6030;

    /**
     * Empty on purpose: the client is attached in init, which getInstance calls right after
     * construction.
     */
    protected NetWork() {

    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static synchronized NetWork getInstance() {
        // Creation and init both happen under the class lock, so a caller of getInstance gets an
        // instance whose okHttpClient has already been set.
        if (instance == null) {
            instance = new NetWork();
            instance.init();
        }
        return instance;
    }

    /**
     * Init.
     */
    protected void init() {
        // The client reference is read once here and reused for every later call.
        okHttpClient=ICHttpClient.getInstance().getClient();
    }


    /**
     * Send request.
     *
     * @param rqtData        the rqt data
     */
    public void sendRequest(final NetWorkRequest rqtData) {
        // With no callback, results reach only the observers registered for the request's class.
        sendRequest(rqtData, null);
    }

    /**
     * Send request.
     *
     * @param request      the request
     * @param baseCallback the base callback
     * @param params       the params
     */
    public void sendRequest(final NetWorkRequest request, final NetWorkCallback baseCallback, final Object... params) {

        // 有session和token时加入请求头
        if (!TextUtils.isEmpty(CacheUtil.getInstance().getSession())) {
            // Headers are appended to the request's own builder, so sending the same
            // NetWorkRequest object twice carries each header twice; an empty session or token
            // leaves that header off.
            request.addHeader("auth_token", CacheUtil.getInstance().getSession());
        }
        if (!TextUtils.isEmpty(CacheUtil.getInstance().getToken())) {
            request.addHeader("access_token", CacheUtil.getInstance().getToken());
        }
        // Calling sendRequest2 directly sends the request without these two headers.
        sendRequest2(request, baseCallback, params);
    }

    /**
     * OkHttp runs these Callback methods on its dispatcher threads, not the Android main thread,
     * so progressData, observers and callbacks that touch views must post to the UI thread
     * themselves.
     */
    public void sendRequest2(final NetWorkRequest baseRequest, final NetWorkCallback baseCallback, final Object... params){
        Call call= okHttpClient.newCall(baseRequest.getRequest());
        // Each getRequest() builds a fresh Request from the same builder, so the URL string used
        // as the ICHttpClient key is the same here, in cancelRequestByUrl and in
        // removeRequestByUrl.
        ICHttpClient.getInstance().addOkHttpCall(baseRequest.getRequest().url().toString(),call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call failedCall, final IOException exception) {

                // ERROR_CODE_FAIL (404) is reported for any transport IOException, not only an
                // HTTP 404, with the exception's message; observers are told before the callback.
                NetWorkObserver.getInstance().failNotifyObserver(baseRequest.getClass(),ERROR_CODE_FAIL, exception.getMessage());
                if(baseCallback != null) {
                    baseCallback.fail(ERROR_CODE_FAIL, exception.getMessage());
                }
                exception.printStackTrace();

                // A failed call's URL entry goes through cancelRequestByUrl, while a call that got
                // a response goes through removeRequestByUrl instead.
                ICHttpClient.getInstance().cancelRequestByUrl(baseRequest.getRequest().url().toString());
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String responseString = null;
                // A cancelled call leaves responseString null, and the null is still passed on to
                // progressData, observers and callback.
                try {
                    if(!call.isCanceled()) {
                        // The body can be consumed only once; every later step uses
                        // responseString, not response.body().
                        responseString = response.body().string();
                    }
                    // The URL entry is removed on both the success and the read-failure branch
                    // before anything is reported.
                    ICHttpClient.getInstance().removeRequestByUrl(baseRequest.getRequest().url().toString());
                } catch (IOException e1) {
                    ICHttpClient.getInstance().removeRequestByUrl(baseRequest.getRequest().url().toString());
                    // A body read failure is reported exactly like a transport failure, with
                    // ERROR_CODE_FAIL and the exception's message.
                    NetWorkObserver.getInstance().failNotifyObserver(baseRequest.getClass(),ERROR_CODE_FAIL, e1.getMessage());
                    if(baseCallback != null) {
                        baseCallback.fail(ERROR_CODE_FAIL, e1.getMessage());
                    }
                    e1.printStackTrace();
                    return;
                }
                // The || short-circuits, so checkedSessionTimeOut runs only when the IC check is
                // false; when either is true the method returns without notifying observers or the
                // callback, and a caller waiting on success or fail hears nothing for this
                // response.
                if (checkedICSessionTimeOut(responseString)
                        || checkedSessionTimeOut(responseString)) {
                    return;
                }
                try {
                    // Among the requests shown, only GetSsoRequst sets this literal tag; the
                    // others use their class's simple name and do not match.
                    if (response.request().tag().equals("GetSsoRequst")) {// xmass 登录
                        //获取XMAS登录的auth_token
                        String xmas_sso = response.headers().get("auth_token");
                        // Headers.get matches the name case-insensitively and returns the last
                        // auth_token value; if the header is absent, setSession is called with
                        // null, and the login time is stamped either way.
                        CacheUtil.getInstance().setSession(xmas_sso);
                        CacheUtil.getInstance().setXmasLastLoginTime(System.currentTimeMillis());
                    }

                    // Session and token appear in the log only as set ("***") or empty; the URL,
                    // header names and full response body are logged as they are.
                    LogUtil.getInstance().info(LogLevel.WARN,
                            " userName=" + CacheUtil.getInstance().getUserName()
                                    + "  ;\nauto_token = " + (TextUtils.isEmpty(CacheUtil.getInstance().getSession()) ? "" : "***")
                                    + "  ;\ntoken = " + (TextUtils.isEmpty(CacheUtil.getInstance().getToken()) ? "" : "***")
                                    + "  ;\nurl = " + baseRequest.getRequest().url().toString()
                                    + "  ;\nheader = " + baseRequest.getRequest().headers().names()
                                    + "   ;\nhttp response:  =  " + responseString);

                    // Runs before any observer or callback sees the response, on the same
                    // dispatcher thread.
                    progressData(baseRequest, responseString);

                    // Observers are keyed by the request's runtime class, so every listener
                    // registered for that class gets this response and the caller's params.
                    NetWorkObserver.getInstance().successNotifyObserver(baseRequest.getClass(),responseString,
                            response, params);
                    // An exception from progressData, an observer or the callback is caught below
                    // and skips the steps after it; the body is closed and fail reported there.
                    if(baseCallback != null) {
                        baseCallback.success(responseString,response, params);
                    }
                    // On a cancelled call the body was never read, so this close is what releases
                    // it.
                    response.body().close();
                } catch (Exception e) {
                    e.printStackTrace();
                    response.body().close();
                    if(baseCallback != null) {
                        // A callback whose own success threw lands here and also gets fail, so one
                        // response can reach it as both success and fail; observers are not sent
                        // fail on this path.
                        baseCallback.fail(ERROR_CODE_FAIL, e.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Check session time out.
     *
     * @param resp the resp
     * @return the boolean
     */
    public boolean checkedICSessionTimeOut(String resp) {//检测ic失效
        // Returns true only when the body parses as a JSON object whose code is 1011; a non-JSON
        // body, a missing code or any other exception is printed and yields false.
        boolean isValTimeOut = false;
        try {
            JSONObject json= new JSONObject(resp);
            // getString coerces a numeric value to text, so a JSON code of 1011 or "1011" both
            // equal the string built from ERROR_CODE_IC_SESSION_NOT_FOUND.
            String code=json.getString("code");
            if(TextUtils.equals(code, ERROR_CODE_IC_SESSION_NOT_FOUND+"")){
                isValTimeOut=true;
                // The broadcast is sent from the last element of activitySet, with an action that
                // Constants derives from that same Activity; a null or empty set skips the
                // broadcast, but the method still returns true.
                if (ConfigUtil.getInst().activitySet != null
                        && ConfigUtil.getInst().activitySet.size() > 0) {
                    Intent intent = new Intent();
                    intent.setAction(Constants.getSessionTimeOutReceiverAction(
                            ConfigUtil.getInst().activitySet.get(ConfigUtil.getInst().activitySet.size() - 1)));
                    ConfigUtil.getInst().activitySet.get(ConfigUtil.getInst().activitySet.size() - 1).sendBroadcast(intent);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isValTimeOut;
    }

    /**
     * Called with the raw body string, which is null when the call was cancelled.
     */
    public void progressData(NetWorkRequest request, String responseString) {// 子类可覆盖以处理响应数据

    }

    /**
     * Check session time out.
     *
     * @param resp the resp
     * @return the boolean
     */
    public boolean checkedSessionTimeOut(String resp) {
        // Always false here, so the second expiry check in sendRequest2 has an effect only in a
        // subclass that overrides this.
        return false;
    }

    /**
     * Send request.
     *
     * @param baseRequest  the base request
     * @param baseCallback the base callback
     */
    public void sendSSORequest(NetWorkRequest baseRequest, final SsoCallback baseCallback){
        // Unlike sendRequest, this path adds no session or token headers, does not register the
        // call with ICHttpClient and never notifies NetWorkObserver; a two-argument call resolves
        // to this overload, since Java tries non-varargs matches first.
        okHttpClient.newCall(baseRequest.getRequest()).enqueue(new Callback() {
                                                                   @Override
                                                                   public void onFailure(Call failedCall, IOException exception) {
                                                                       if(baseCallback != null) {
                                                                           // fail() carries no code or message, so an
                                                                           // SsoCallback cannot tell a transport failure from a
                                                                           // body read failure.
                                                                           baseCallback.fail();
                                                                       }
                                                                       exception.printStackTrace();
                                                                   }

                                                                   @Override
                                                                   public void onResponse(Call call, Response response)
                                                                           throws IOException {
                                                                       String responseString=null;

                                                                       try {
                                                                           responseString=response.body().string();
                                                                       } catch (IOException e1) {
                                                                           e1.printStackTrace();
                                                                           if(baseCallback != null) {
                                                                               baseCallback.fail();
                                                                           }
                                                                           return;
                                                                       }
                                                                       try {
                                                                           if(response.request().tag().equals("GetSsoRequst")){//xmass 登录
                                                                               Headers resHeaders=response.headers();
                                                                               for(int i=0;i<resHeaders.size();i++){
                                                                                   // Names are compared exactly and case-sensitively
                                                                                   // here, and each match overwrites the session, so
                                                                                   // the last auth_token header wins.
                                                                                   if(resHeaders.name(i).equals("auth_token")){
                                                                                       CacheUtil.getInstance().setSession(resHeaders.value(i));
                                                                                       CacheUtil.getInstance().setXmasLastLoginTime(System.currentTimeMillis());
                                                                                       // Only the header name is printed; the value is
                                                                                       // masked.
                                                                                       System.out.println(resHeaders.name(i)+": ***");
                                                                                   }
                                                                               }
                                                                           }

                                                                           LogUtil.getInstance().info(LogLevel.WARN,
                                                                                   " userName=" + CacheUtil.getInstance().getUserName()
                                                                                           + "  ;\nauto_token = " + (TextUtils.isEmpty(CacheUtil.getInstance().getSession()) ? "" : "***")
                                                                                           + "  ;\ntoken = " + (TextUtils.isEmpty(CacheUtil.getInstance().getToken()) ? "" : "***")
                                                                                           + "  ;\nurl = " + baseRequest.getRequest().url().toString()
                                                                                           + "  ;\nheader = " + baseRequest.getRequest().headers().names()
                                                                                           + "   ;\nhttp response:  =  " + responseString);

                                                                           // A failed body read has already reported fail
                                                                           // above.
                                                                           if (responseString != null&&baseCallback!= null) {
                                                                               baseCallback.success(responseString,response);
                                                                           }

                                                                       } catch (Exception e) {
                                                                           // An exception from the logging or from success is
                                                                           // printed and swallowed; baseCallback gets no fail
                                                                           // for it.
                                                                           e.printStackTrace();
                                                                       }
                                                                   }
                                                               }
        );
    }

    /**
     * 发送请求
     * @param baseRequest 请求参数
     * @param baseCallback 请求回调 无Toast提示
     * @param params 扩张参数
     */
    public void sendSSORequest(final NetWorkRequest baseRequest, final SsoCallback baseCallback, final Object... params){

        // Same flow as the two-argument overload, except that it writes no log line and forwards
        // params to the three-argument success; it is chosen only when extra params are passed.
        okHttpClient.newCall(baseRequest.getRequest()).enqueue(new Callback() {
                                                                   @Override
                                                                   public void onFailure(Call failedCall, IOException exception) {
                                                                       if(baseCallback != null) {
                                                                           baseCallback.fail();
                                                                       }
                                                                       exception.printStackTrace();
                                                                   }

                                                                   @Override
                                                                   public void onResponse(Call call, Response response)
                                                                           throws IOException {
                                                                       String responseString=null;

                                                                       try {
                                                                           responseString=response.body().string();
                                                                       } catch (IOException e1) {
                                                                           e1.printStackTrace();
                                                                           if(baseCallback != null) {
                                                                               baseCallback.fail();
                                                                           }
                                                                           return;
                                                                       }
                                                                       try {
                                                                           if(response.request().tag().equals("GetSsoRequst")){//xmass 登录
                                                                               Headers resHeaders=response.headers();
                                                                               for(int i=0;i<resHeaders.size();i++){
                                                                                   if(resHeaders.name(i).equals("auth_token")){
                                                                                       CacheUtil.getInstance().setSession(resHeaders.value(i));
                                                                                       CacheUtil.getInstance().setXmasLastLoginTime(System.currentTimeMillis());
                                                                                       System.out.println(resHeaders.name(i)+": ***");
                                                                                   }
                                                                               }
                                                                           }

                                                                           if (responseString != null&&baseCallback!= null) {
                                                                               baseCallback.success(responseString,response, params);
                                                                           }

                                                                       } catch (Exception e) {
                                                                           // As above, an exception thrown inside success is
                                                                           // only printed.
                                                                           e.printStackTrace();
                                                                       }
                                                                   }
                                                               }
        );
    }

}
