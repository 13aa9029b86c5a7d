/*
 * Registers the XiaoYu controller with the app context when the init broadcast arrives, but only
 * if XiaoYu configuration is present. Any other action, or a missing configuration, leaves the
 * context unchanged.
 */
package com.velnevik.renlemex.xiaoyu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.xiaoyu.controller.ICXiaoYuControllerImpl;
import com.velnevik.renlemex.xiaoyu.utils.XiaoYuConfigUtil;

public class XiaoYuBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts a null action, which just fails the match.
        if (TextUtils.equals(intent.getAction(), "com.velnevik.renlemex.INIT_ACTION")) {
            // 如果已经配置了小鱼服务
            if (XiaoYuConfigUtil.getInst().getmXiaoYuDataBean() != null) {
                ICContext.getInstance().setICXiaoYuController(ICXiaoYuControllerImpl.getInstance());
            }
        }
    }
}
