/*
 * Sends a check-update request built with the app-wide Android context. It parses the reply with
 * Gson inside the network callback and hands the bean to the caller through a main-looper Handler.
 */
package com.velnevik.renlemex.cmp.mine.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.mine.service.request.CheckUpdateRequst;
import com.velnevik.renlemex.cmp.mine.service.response.UpdateResponseBean;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import okhttp3.Response;

/**
 * 检查新版本；结果在主线程交给回调，请求失败或返回无法解析时不回调
 */
public class ICUpdateUtil {

    public interface ICUpdateCallback {
        void onUpdate(UpdateResponseBean bean);
    }

    public static void sendUpdateRequest(final ICUpdateCallback callback) {
        NetWork.getInstance().sendRequest(new CheckUpdateRequst(ICContext.getInstance().getAndroidContext()),
                new NetWorkCallback() {
                    @Override
                    public void success(String responseString, Response response, Object... args) {
                        final UpdateResponseBean bean;
                        try {
                            bean = new Gson().fromJson(responseString, UpdateResponseBean.class);
                        } catch (Exception e) {
                            return;
                        }
                        // Gson returns null for an empty reply, and a reply without data is
                        // dropped too, so callers can read bean.data without a null check. Neither
                        // code nor message is looked at here.
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        // A new main-looper Handler lets the callback touch views whatever thread
                        // NetWork calls success on.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onUpdate(bean);
                            }
                        });
                    }

                    @Override
                    public void fail(int code, String message, Object... args) {
                    }
                });
    }
}
