/*
 * Routes the web page's Cordova "request", "download" and "upload" calls onto the app's shared
 * OkHttp client, building each as a BaseRequest that carries the business parameters, an optional
 * session header and the JavaScript callback. execute splits args[0].attachId into host and
 * method, takes args[1] as business parameters and, for uploads, args[2] as file paths. Requests
 * and uploads are enqueued asynchronously and decrypted in paraseOkHttpResponse, while downloads
 * run a blocking call on a new thread and hand the stream to JqXmasDownloadHelper. Every result
 * reaches JavaScript through callBackResult on the UI thread. A 404 reply that decrypts to code
 * "4003" triggers getSSO, which replays the last saved action once.
 */
package com.velnevik.renlemex.browser.plugins;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velnevik.base.network.JqRequest;
import com.velnevik.base.network.xmas.download.JqXmasDownloadHelper;
import com.velnevik.base.util.FileUtils;
import com.velnevik.base.util.JQEncrypt;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.net.BaseRequest;
import com.velnevik.renlemex.net.XmasRequest;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FileUtil;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.net.GetSsoRequst;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.SsoCallback;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 此类负责实现网页中的Ajax请求、相关文件下载以及上传功能
 * 用于将网页的Ajax等请求统一到预定的Xmas请求上走公共网络
 *
 */
public class RequestPlugin extends CordovaPlugin {
    /**
     * Action names matched against the action string in both execute overloads.
     */
    public static final String DOWNLOAD_ACTION = "download";
    public static final String REQUEST_ACTION = "request";
    public static final String UPLOAD_ACTION = "upload";
    /**
     * Request codes stored on the BaseRequest; paraseOkHttpResponse switches on them to pick how a
     * successful body is handled.
     */
    private static final int UPLOAD_IMAGE_REQUEST_CODE = 1011;
    private static final int DOWNLOAD_REQUEST_CODE = 1012;
    private static final int XMAS_HTTP_REQUEST = 1010;

    /**
     * Shared error payload reused by callBackResult and callBackSsoFail; each put overwrites
     * "message", so the object only ever holds that one key.
     */
    private JSONObject jsonObject = new JSONObject();
    /**
     * maction, mCallbackContext and mbizObject are saved by execute so that getSSO can replay the
     * same call later; a newer execute overwrites them.
     */
    private String maction;
    private CallbackContext mCallbackContext;
    private JSONArray mbizObject;
    private Activity mActivity;
    /**
     * Reset to false by the four-argument execute and set by the replay, so each call from the
     * page gets at most one SSO retry before a "4003" reply becomes an error.
     */
    private boolean hasGetSSO;


    /**
     * Entry point called by Cordova; any exception while reading args is caught below, leaving the
     * method to return false.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // A fresh call from the page always starts with its SSO retry still available.
        hasGetSSO = false;
        boolean isValid = false;
        try {
            maction = action;
            mCallbackContext = callbackContext;
            mbizObject = args;
            mActivity = cordova.getActivity();

            //获取基本参数
            JSONObject paramsObject = args.getJSONObject(0);
            String baseUrl = getUrlHost(paramsObject.getString("attachId"));
            String xmasMethod = getUrlMethod(paramsObject.getString("attachId"));
            // org.json's get throws on a missing key rather than returning null, so a missing or
            // non-boolean "progress" lands in the catch and the default true stays.
            boolean progress = true;//默认为true 增加对于进度加载的配置
            try {
                if (paramsObject.get("progress") != null) {
                    progress = paramsObject.getBoolean("progress");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //获取请求参数
            JSONObject bizObject = args.getJSONObject(1);
            if (REQUEST_ACTION.equals(action)) {//请求
                executeRequest(baseUrl, callbackContext, xmasMethod, bizObject, progress);
                isValid = true;
            } else if (DOWNLOAD_ACTION.equals(action)) {//下载
                executeDownload(baseUrl, callbackContext, xmasMethod, bizObject, progress);
                isValid = true;
            } else if (UPLOAD_ACTION.equals(action)) {//上传
                //filenames (array)
                JSONArray jsonArr = (JSONArray) args.get(2);
                //字符串格式 "["/storage/emulated/0/DCIM/Camera/.png","/storage/emulated/0/DCIM/Camera/.png","/storage/emulated/0/DCIM/Camera/.png"]"
                if (jsonArr != null && jsonArr.length() > 0) {
                    ArrayList<String> imgPathList = new ArrayList<String>();
                    int length = jsonArr.length();
                    for (int i = 0; i < length; i++) {
                        imgPathList.add(jsonArr.getString(i));
                    }
                    uploadImgs(baseUrl, xmasMethod, (JSONObject) args.get(1), imgPathList, callbackContext, progress);
                }
                // An empty path list skips the upload but the action is still reported as handled.
                isValid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False tells Cordova the action was not handled; missing attachId, args[0] or args[1] all
        // end here.
        return isValid;
    }

    /**
     * 从全路径中获取方法名
     *
     * @param url
     * @return
     */
    private String getUrlMethod(String url) {
        // Returns the text after the last slash, e.g. "a/b/c" gives "c" and "a/b/" gives ""; empty
        // input or input without a slash also gives "".
        String uploadUrl = "";
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            uploadUrl = url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        return uploadUrl;
    }

    /**
     * 截取url全路径，获取host
     *
     * @param url
     * @return
     */
    private String getUrlHost(String url) {
        // Keeps everything up to and including the last slash, so host plus method rebuilds the
        // original when it has a slash.
        String uploadUrl = "";
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            uploadUrl = url.substring(0, url.lastIndexOf("/") + 1);
        }
        return uploadUrl;
    }

    /**
     * Copies each top-level key of biz as a string business parameter and attaches the callback
     * that callBackResult later reads back from the request.
     */
    private BaseRequest makeRequest(String baseUrl, String method, JSONObject biz, CallbackContext callbackContext) {
        BaseRequest request = new BaseRequest(baseUrl, method);
        request.setWebCallBack(callbackContext);
        Iterator<String> keys = biz.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A value that cannot be read as a string is skipped by the catch, while the other
            // keys are still copied.
            try {
                String value = biz.getString(key);
                request.addBizParam(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return request;
    }

    /**
     * 处理ajax请求
     *
     * @param baseUrl
     * @param callbackContext
     * @param method
     * @param biz
     */
    public void executeRequest(String baseUrl, CallbackContext callbackContext, String method, JSONObject biz, boolean progress) {
        BaseRequest request = makeRequest(baseUrl, method, biz, callbackContext);

        // The session header is added only when the cached session is non-empty; uploads and
        // downloads follow the same rule.
        String session = CacheUtil.getInstance().getSession();
        if (!TextUtils.isEmpty(session)) {
            request.addCustomsHeader("xmas-session", session);
        }
        // This code makes paraseOkHttpResponse decrypt the body and treat it as success.
        request.setRequestCode(XMAS_HTTP_REQUEST);
        excuteOkhttpRequest(request, progress);
    }

    /**
     * 重新执行一次网络请求
     */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext, boolean tryAgrain, boolean progress) throws JSONException {
        // getSSO passes true here, so a second "4003" reply ends in an error instead of another
        // SSO round.
        hasGetSSO = tryAgrain;
        boolean isValid = false;
        try {
            maction = action;
            mCallbackContext = callbackContext;
            mbizObject = args;
            mActivity = cordova.getActivity();

            //获取基本参数
            JSONObject paramsObject = args.getJSONObject(0);
            String baseUrl = getUrlHost(paramsObject.getString("attachId"));
            String xmasMethod = getUrlMethod(paramsObject.getString("attachId"));
            //获取请求参数
            JSONObject bizObject = args.getJSONObject(1);
            if (REQUEST_ACTION.equals(action)) {//请求
                executeRequest(baseUrl, callbackContext, xmasMethod, bizObject, progress);
                isValid = true;
            } else if (DOWNLOAD_ACTION.equals(action)) {//下载
                executeDownload(baseUrl, callbackContext, xmasMethod, bizObject, progress);
                isValid = true;
            } else if (UPLOAD_ACTION.equals(action)) {//上传

                //filenames (array)
                JSONArray jsonArr = (JSONArray) args.get(2);
                //字符串格式 "["/storage/emulated/0/DCIM/Camera/.png","/storage/emulated/0/DCIM/Camera/.png","/storage/emulated/0/DCIM/Camera/.png"]"
                if (jsonArr != null && jsonArr.length() > 0) {
                    ArrayList<String> imgPathList = new ArrayList<String>();
                    int length = jsonArr.length();
                    for (int i = 0; i < length; i++) {
                        imgPathList.add(jsonArr.getString(i));
                    }
                    uploadImgs(baseUrl, xmasMethod, (JSONObject) args.get(1), imgPathList, callbackContext, progress);
                }
                isValid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * 上传多张图片,或文件,原理一样
     *
     * @param baseUrl
     * @param method
     * @param biz
     * @param imgPathList
     * @param callbackContext
     */
    private void uploadImgs(String baseUrl, String method, JSONObject biz, ArrayList<String> imgPathList, CallbackContext callbackContext, boolean progress) {
        // Each path becomes a File without an existence check, and the whole array is attached
        // under the "upload-filenames" custom entity.
        BaseRequest request = makeRequest(baseUrl, method, biz, callbackContext);

        String session = CacheUtil.getInstance().getSession();
        if (!TextUtils.isEmpty(session)) {
            request.addCustomsHeader("xmas-session", session);
        }

        File[] files = new File[imgPathList.size()];

        for (int i = 0; i < imgPathList.size(); i++) {
            files[i] = new File(imgPathList.get(i));
        }
        request.addCustomsEntity("upload-filenames", files);
        //文件名称未经过UrlEncode
        request.setNeedUrlEncode(false);//需要把此属性设置为false
        // Uploads share the decrypt-on-success branch, but unlike XMAS_HTTP_REQUEST this branch
        // does not remove the call from ICHttpClient's map.
        request.setRequestCode(UPLOAD_IMAGE_REQUEST_CODE);

        excuteOkhttpRequest(request, progress);
    }

    /**
     * 处理文件下载
     *
     * @param baseUrl
     * @param callbackContext
     * @param xmasMethod
     * @param bizObj
     */
    public void executeDownload(String baseUrl, CallbackContext callbackContext, String xmasMethod, JSONObject bizObj, final boolean progress) {
        // Downloads go through downloadTask's own thread instead of excuteOkhttpRequest, so their
        // response handling is done there.
        BaseRequest request = makeRequest(baseUrl, xmasMethod, bizObj, callbackContext);
        request.setRequestCode(DOWNLOAD_REQUEST_CODE);
        String session = CacheUtil.getInstance().getSession();
        if (!TextUtils.isEmpty(session)) {
            request.addCustomsHeader("xmas-session", session);
        }
        downloadTask(request, progress);
    }

    /**
     * 文件下载任务
     *
     * @param request
     */
    private void downloadTask(final BaseRequest request, final boolean progress) {
        // Runs a blocking call on a new thread; on success the UI thread picks the file name,
        // checks it and passes the open stream to the download helper.
        if (NetWorkUtil.isNetworkConnected(mActivity)) {
            if (progress) {
                DialogUtil.getInstance().showProgressDialog(mActivity);
            }
            new Thread() {
                public void run() {
                    super.run();
                    // Default message sent to JavaScript on any failure that does not produce a
                    // better one.
                    String responseString = "下载失败";
                    try {

                        XmasRequest xmasRequest = new XmasRequest(request);
                        Response response = ICHttpClient.getInstance()
                                .getClient()
                                .newCall(xmasRequest.getOkHttpRequest())
                                .execute();
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            if (response.isSuccessful()) {
                                // OkHttp reports -1 when the length is unknown; the value is
                                // handed to the helper unchanged.
                                long lenght = responseBody.contentLength();
                                final InputStream inputStream = responseBody.byteStream();
                                mActivity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        DialogUtil.getInstance().cancelProgressDialog();
                                        String url = request.getBizParam("attUrl");

                                        // An explicit attName wins; otherwise the name is the MD5
                                        // of attUrl plus its extension, e.g. ".../report.pdf"
                                        // gives the hex digest followed by ".pdf".
                                        String fileName = request.getBizParam("attName");
                                        if (TextUtils.isEmpty(fileName)) {
                                            //未指定文件名，启用MD5命名
                                            try {
                                                fileName = new Md5FileNameGenerator().generate(url);
                                                String ext = url.substring(url.lastIndexOf("."), url.length());
                                                fileName = fileName + ext;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The canonical target must stay inside the download
                                        // directory, so an attName such as "../../x" is refused
                                        // with the download-failure message.
                                        File target = new File(FileUtil.DIRPATH_FILE, fileName);
                                        boolean inDownloadDir;
                                        try {
                                            inDownloadDir = isInDownloadDir(target);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            inDownloadDir = false;
                                        }
                                        if (!inDownloadDir) {
                                            callBackResult(request, "下载失败", false);
                                            return;
                                        }
                                        // This path sends no callBackResult itself; the helper
                                        // takes over the stream and the target file.
                                        JqXmasDownloadHelper.download(
                                                mActivity, inputStream, lenght, target);
                                    }
                                });
                            } else {
                                // The body of a 404 reply is decrypted and parsed; a first "4003"
                                // starts getSSO, and any other reply sends its "message" field
                                // when present, or else the decrypted text.
                                if (response.code() == 404) {//未登录状态
                                    try {
                                        responseString = response.body().string();
                                        response.body().close();
                                        responseString = (JQEncrypt.decrypt(responseString));//对返回的数据进行解密
                                        JSONObject json = new JSONObject(responseString);
                                        if (!hasGetSSO && (json.has("code")) && TextUtils.equals(json.getString("code"), "4003")) {
                                            // The flag is set before the SSO request, so a further
                                            // "4003" reply while this download is retrying goes to
                                            // the error branch.
                                            hasGetSSO = true;
                                            getSSO(progress);
                                        } else {
                                            if (json.has("message") && !TextUtils.isEmpty(json.getString("message"))) {
                                                responseString = json.getString("message");
                                            }
                                            callBackResult(request, responseString, false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        callBackResult(request, responseString, false);
                                    }
                                } else {
                                    // Any other status code closes the response and sends the
                                    // default failure text.
                                    response.close();
                                    callBackResult(request, responseString, false);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        callBackResult(request, responseString, false);
                    }
                }
            }.start();
        } else {
            // With no network only a toast is shown; no result is sent to the JavaScript callback
            // on this path.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "网络连接有问题", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 执行一个初始化好的okhttp请求
     *
     * @param request
     */
    private void excuteOkhttpRequest(final BaseRequest request, final boolean progress) {
        // Enqueues the call asynchronously and registers it in ICHttpClient under the request URL
        // so it can later be removed or cancelled by URL.
        if (NetWorkUtil.isNetworkConnected(mActivity)) {
            String responseString = "请求失败";
            try {
                if (progress) {
                    DialogUtil.getInstance().showProgressDialog(mActivity);
                }
                //接口直接返回加密后的结果字符串
                XmasRequest xmasRequest = new XmasRequest(request);
                Call call = ICHttpClient.getInstance()
                        .getClient()
                        .newCall(xmasRequest.getOkHttpRequest());
                ICHttpClient.getInstance().addOkHttpCall(request.getRequestUrl(), call);

                // OkHttp runs these callbacks off the UI thread, which is why callBackResult posts
                // to the activity.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            // The failure's exception message becomes the error text, then the
                            // call is removed from the URL map.
                            callBackResult(request, e.getMessage(), false);
                            //从映射集合中删除被取消了的请求
                            ICHttpClient.getInstance().cancelRequestByUrl(request.getRequestUrl());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        paraseOkHttpResponse(request, response, progress);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                callBackResult(request, responseString, false);
            }
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "网络连接有问题", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 对网络返回的结果数据进行处理
     *
     * @param request
     * @param response
     */
    private void paraseOkHttpResponse(BaseRequest request, Response response, boolean progress) {
        // success is set only by the two decrypt branches; every other outcome sends an error with
        // the message chosen on the way, except the download hand-off and the SSO retry, which
        // return early.
        String responseString = "";
        boolean success = false;
        try {
            if (response.isSuccessful()) {
                switch (request.getRequestCode()) {
                    case XMAS_HTTP_REQUEST:
                        try {
                            // The whole body is read, closed and decrypted; if decryption throws,
                            // the data-format error text is sent instead of the raw body.
                            responseString = response.body().string();
                            response.body().close();
                            responseString = (JQEncrypt.decrypt(responseString));//对返回的数据进行解密
                            success = true;
                            //从映射集合中删除被取消了的请求
                            ICHttpClient.getInstance().cancelRequestByUrl(request.getRequestUrl());
                        } catch (Exception e) {
                            e.printStackTrace();
                            responseString = "数据格式错误";
                        }
                        break;
                    case UPLOAD_IMAGE_REQUEST_CODE:
                        try {
                            responseString = response.body().string();
                            response.body().close();
                            responseString = (JQEncrypt.decrypt(responseString));//对返回的数据进行解密
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            responseString = "上传失败";
                        }
                        break;
                    // The name is the last 10 hex characters of the MD5 of attUrl plus its
                    // extension, e.g. ".../a.pdf" gives ten digest characters then ".pdf".
                    case DOWNLOAD_REQUEST_CODE:
                        try {
                            String url = request.getBizParam("attUrl");
                            // A URL without a dot makes substring throw, which the outer Exception
                            // catch turns into the data-format error.
                            String ext = url.substring(url.lastIndexOf("."), url.length());
                            //以MD5的后10位作为文件名，失败时沿用原地址
                            String name = url;
                            try {
                                String generated = new Md5FileNameGenerator().generate(url);
                                name = generated.substring(generated.length() - 10, generated.length());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            name = name + ext;

                            // Same containment rule as in downloadTask; a name that resolves
                            // outside the directory ends with the data-format error.
                            if (!isInDownloadDir(new File(FileUtil.DIRPATH_FILE, name))) {
                                responseString = "数据格式错误";
                                break;
                            }
                            File file = FileUtils.createFile(FileUtil.DIRPATH_FILE, name);
                            new FileOutputStream(file);
                            ResponseBody responseBody = response.body();
                            long lenght = responseBody.contentLength();
                            if (responseBody != null) {

                                final InputStream inputStream = responseBody.byteStream();
                                JqXmasDownloadHelper.download(mActivity, inputStream, lenght, new File(FileUtil.DIRPATH_FILE, name));
                                // Returning here skips callBackResult, so the helper alone is left
                                // with the stream.
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            responseString = "数据格式错误";
                        }
                        break;
                }
            } else {
                // The call is removed from the map before decrypting; a body without "code" makes
                // getString throw and sends the request-failure text.
                if (response.code() == 404) {//未登录状态
                    try {
                        responseString = response.body().string();
                        response.body().close();
                        //从映射集合中删除被取消了的请求
                        ICHttpClient.getInstance().cancelRequestByUrl(request.getRequestUrl());
                        responseString = (JQEncrypt.decrypt(responseString));//对返回的数据进行解密
                        JSONObject json = new JSONObject(responseString);
                        // On a first "4003" this method returns without a callback, because the
                        // replay will answer through the same saved callback; a later one sends
                        // the request-failure text.
                        if (TextUtils.equals(json.getString("code"), "4003")) {
                            if (!hasGetSSO) { //token已经失效，重新登陆SSO系统，成功后再次执行上一次的请求
                                getSSO(progress);
                                return;
                            } else { //已重新获取过SSO，不再重新获取，防止递归调用
                                responseString = "请求失败";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseString = "请求失败";
                    }
                } else {
                    // Every non-404 failure status gets the same server-connection error text.
                    responseString = "服务器连接错误";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseString = "未知错误";
        }
        callBackResult(request, responseString, success);
    }

    /**
     * 判断文件是否位于下载目录之内
     *
     * @param file
     * @return
     */
    private static boolean isInDownloadDir(File file) throws IOException {
        // A separator is appended so that a sibling such as "/d/files2/a" does not match the
        // prefix "/d/files"; with base "/d/files/", "/d/files/a.pdf" passes while "/d/files"
        // itself fails.
        String base = new File(FileUtil.DIRPATH_FILE, ".").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * 返回结果给js函数
     *
     * @param request
     * @param message
     * @param success
     */
    private void callBackResult(final JqRequest request, final String message, final boolean success) {
        // Posts to the UI thread and dismisses the progress dialog whether or not one was shown;
        // if no execute has run, mActivity is null and nothing is sent.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    CallbackContext callBack = null;
                    try {
                        // Only a BaseRequest carries a web callback, so other JqRequest types get
                        // no reply.
                        if (request instanceof BaseRequest) {
                            callBack = ((BaseRequest) request).getWebCallBack();
                            if (success) {
                                callBack.success(message);
                            } else {
                                // Errors are wrapped as {"message": text} in the shared object,
                                // while success passes the raw message string.
                                callBack.error(jsonObject.put("message", message).toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Replies through the callback saved by the last execute, not a request's own callback; both
     * shown callers run it on the UI thread.
     */
    private void callBackSsoFail() {
        try {
            mCallbackContext.error(jsonObject.put("message", "请求失败").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //webview 中请求后台数据，token过期，请求失败，重新获取SSO
    private void getSSO(final boolean progress) {
        // Sends the SSO request; code "1000" replays the saved action with the retry flag set,
        // codes "7002", "1010" and "1011" log out without a JavaScript reply, and anything else
        // sends the request-failure error.
        if (NetWorkUtil.isNetworkConnected(mActivity)) {
            if (progress) {
                DialogUtil.getInstance().showProgressDialog(mActivity);
            }
            NetWork.getInstance().sendSSORequest(new GetSsoRequst(), new SsoCallback() {
                @Override
                public void success(final String responseString, Response request, final Object... args) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.getInstance().cancelProgressDialog();
                            if (!TextUtils.isEmpty(responseString)) {
                                String status = "";
                                // A missing or unparsable code leaves status empty, which falls
                                // through to callBackSsoFail.
                                try {
                                    status = (String) new JSONObject(responseString).get("code");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (status.equals("1000")) {
                                    // The replay's progress comes from the callback's first extra
                                    // argument, or true if there is none; the outer progress only
                                    // controls the dialog shown here.
                                    boolean progress = true;
                                    if (args != null && args.length > 0) {
                                        progress = (Boolean) args[0];
                                    }

                                    try {
                                        execute(maction, mbizObject, mCallbackContext, true, progress);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (status.equals("7002") || TextUtils.equals(status, "1010") || TextUtils.equals(status, "1011")) {
                                    // The logout runs only while the network is up; in either case
                                    // no reply is sent to the page.
                                    if (NetWorkUtil.isNetworkConnected(mActivity)) {
                                        ICContext.getInstance().getMessageController().logoutIC_SSO(mActivity);
                                    }
                                } else {
                                    callBackSsoFail();
                                }
                            } else {
                                callBackSsoFail();
                            }
                        }
                    });
                }

                @Override
                public void fail() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.getInstance().cancelProgressDialog();
                            callBackSsoFail();
                        }
                    });
                    // Logged on the network thread right after the failure handling is posted to
                    // the UI.
                    Log.i("info", "request Plugin getSSO fail ");
                }
            });
        } else {
            // With no network only a toast is shown, and the pending JavaScript callback is left
            // unanswered.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "网络连接有问题", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
