/*
 * Shows a toast when a broadcast arrives and BaseTools.checkNetWork reports that no network is
 * usable; if the network is available, nothing happens.
 */
package com.renrirex.commerceonline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.MyToast;

/**
 * 网络监听广播接收者
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 判断网络状态
        if (!BaseTools.checkNetWork(context)) {
            MyToast.showToast(context, "当前网络不可用,请稍后再试");
        }
    }
}
