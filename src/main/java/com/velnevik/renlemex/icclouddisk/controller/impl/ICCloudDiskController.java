/*
 * Implements the cloud-disk controller interface as a lazily created singleton that logs in, logs
 * out, opens the cloud-disk screen and manages the download store. Both login methods share one
 * flow: show a progress dialog, send a login request, then switch to the activity's UI thread and
 * parse the response as a LoginBean. On success they cache the session, cookie and login state,
 * start a screen, and then initialise the download database. The first overload also caches the
 * common-file flag and starts the cloud-disk activity directly, while the second starts a
 * caller-supplied intent for a result. Failures end in a toast.
 */
package com.velnevik.renlemex.icclouddisk.controller.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;
import com.velnevik.renlemex.icclouddiskservice.bean.LoginBean;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.LoginRequst;
import com.velnevik.renlemex.icclouddiskservice.request.LogoutRequst;
import com.velnevik.renlemex.icclouddiskservice.util.CacheUtilCloudDisk;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import git.dzc.downloadmanagerlib.download.DownloadManager;

import okhttp3.Response;

public class ICCloudDiskController implements com.velnevik.renlemex.cmp.clouddisk.controller.ICCloudDiskController {

    private static volatile ICCloudDiskController instance;

    private ICCloudDiskController() {
    }

    /**
     * The whole method is synchronized, so concurrent first calls create only one instance; later
     * calls still take the lock.
     */
    public static synchronized ICCloudDiskController getInstance() {
        if (instance == null) {
            instance = new ICCloudDiskController();
        }
        return instance;
    }

    @Override
    public void initCloudDownloadDatabase() {
        // Uses the context held by ICContext, not an activity, to get the download manager before
        // initialising its data.
        DownloadManager.getInstance(ICContext.getInstance().getAndroidContext()).initData();
    }

    @Override
    public void clearDownload(Activity activity) {
        // The download manager is fetched with the given activity as its context before clearing.
        DownloadManager.getInstance(activity).clearDownload();
    }

    @Override
    public void logoutCloudDisk() {
        // Sent without a callback, so the outcome of the logout is not reported to the caller.
        CloudDiskNetWork.getInstance().sendRequest(new LogoutRequst());
    }

    /**
     * 非登陆到个人/共享云盘
     */
    @Override
    public Intent openCloudDiskActivity(Activity activity) {
        // Only builds the intent; the caller must start it, and no login happens here.
        return new Intent(activity, CloudDiskActivity.class);
    }

    @Override
    public void loginCloudDisk(Activity activity) {
        // The dialog opened here is closed on each callback path below: fail, null response, and
        // the UI-thread handler.
        DialogUtil.getInstance().showProgressDialog(activity);
        CloudDiskNetWork.getInstance().sendRequest(new LoginRequst(), new NetWorkCallback() {
            @Override
            public void fail(int code, String errorMessage, Object... agrs) {
                // The fail callback switches to the UI thread before touching the dialog and the
                // toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        DialogUtil.showToast(activity,
                                "服务器异常，请稍后重试");
                    }
                });
            }

            @Override
            public void success(final String responseString, final Response response, Object... args) {
                // A null response closes the dialog on the callback's own thread and returns
                // without any message.
                if (response == null) {
                    DialogUtil.getInstance().cancelProgressDialog();
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        try {
                            // An empty body makes Gson return null, which reaches the server-error
                            // toast. A malformed body, or a null status in the equals call below,
                            // throws and is turned into the data-error toast by the catch.
                            LoginBean loginBean = new Gson().fromJson(responseString, LoginBean.class);
                            if (loginBean != null) {
                                // Only the exact status "ERROR" counts as a credential failure.
                                // Any other status is treated as logged in and cached as the login
                                // state.
                                if (loginBean.getStatus().equals("ERROR")) {
                                    DialogUtil.getInstance().cancelProgressDialog();
                                    DialogUtil.showToast(activity, "用户名或密码有误");
                                } else {
                                    // TextUtils.equals is null-safe and exact, so only the
                                    // lowercase string "true" enables common files; null or "TRUE"
                                    // disables them.
                                    CacheUtilCloudDisk.getInstance().setCloudDiskCommomEnable(TextUtils.equals("true", loginBean.getIsCommonFileEnabled()));
                                    CacheUtilCloudDisk.getInstance().setCloudDiskSession(loginBean.getSessionId());
                                    CacheUtilCloudDisk.getInstance().setCloudDiskCookie(loginBean.getCookie());
                                    CacheUtilCloudDisk.getInstance().setCloudDiskLoginState(loginBean.getStatus());
                                    // The screen is started before the download database is
                                    // initialised, and both happen on the UI thread.
                                    activity.startActivity(new Intent(activity, CloudDiskActivity.class));
                                    initCloudDownloadDatabase();
                                }
                            } else {
                                DialogUtil.showToast(activity, "服务器异常，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogUtil.showToast(activity, "数据异常，请稍后重试");
                        }
                    }
                });

            }
        });
    }

    /**
     * 登陆到个人/共享云盘
     */
    @Override
    public void loginCloudDisk(Activity activity, final Intent intent, final int requestCode) {
        DialogUtil.getInstance().showProgressDialog(activity);
        CloudDiskNetWork.getInstance().sendRequest(new LoginRequst(), new NetWorkCallback() {
            @Override
            public void fail(int code, String errorMessage, Object... agrs) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        // Unlike the other overload, the failure toast here reports a network
                        // error rather than a server error.
                        DialogUtil.showToast(activity, "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void success(final String responseString, final Response response, Object... args) {
                if (response == null) {
                    DialogUtil.getInstance().cancelProgressDialog();
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        try {
                            LoginBean loginBean = new Gson().fromJson(responseString, LoginBean.class);
                            if (loginBean != null) {
                                if (loginBean.getStatus().equals("ERROR")) {
                                    DialogUtil.getInstance().cancelProgressDialog();
                                    DialogUtil.showToast(activity, "用户名或密码有误");
                                } else {
                                    CacheUtilCloudDisk.getInstance().setCloudDiskSession(loginBean.getSessionId());
                                    CacheUtilCloudDisk.getInstance().setCloudDiskCookie(loginBean.getCookie());
                                    CacheUtilCloudDisk.getInstance().setCloudDiskLoginState(loginBean.getStatus());
                                    // The caller's intent and requestCode are used as passed,
                                    // after session, cookie and state are already cached.
                                    activity.startActivityForResult(intent, requestCode);
                                    initCloudDownloadDatabase();
                                }
                            } else {
                                DialogUtil.showToast(activity, "网络异常，请稍后重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogUtil.showToast(activity, "数据异常，请稍后重试");
                        }
                    }
                });

            }
        });
    }
}
