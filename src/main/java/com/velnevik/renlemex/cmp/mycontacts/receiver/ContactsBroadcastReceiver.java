/*
 * On the init action broadcast, installs the contacts controller singleton into the shared
 * ICContext so other modules can reach it; every other action is ignored.
 */
package com.velnevik.renlemex.cmp.mycontacts.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velnevik.renlemex.cmp.mycontacts.controller.impl.ICMyContactsController;
import com.velnevik.renlemex.context.ICContext;

/**
 * description: 功能描述 通讯录模块广播接收者
 */
public class ContactsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("com.velnevik.renlemex.INIT_ACTION", intent.getAction())) {
			ICContext.getInstance().setMyContactsController(ICMyContactsController.getInstance());
        }
    }
}
