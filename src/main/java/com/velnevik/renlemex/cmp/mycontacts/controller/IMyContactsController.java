/*
 * Declares the contacts module's navigation contract: most methods return an Intent for one of the
 * module's screens, which the caller starts, and one method takes an Intent to open.
 */
package com.velnevik.renlemex.cmp.mycontacts.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IMyContactsController {

    Intent getLocalContactsIntent(Context context);

    /**
     *@父系管理的跳转
     */
    void openDepartmentActivity(Intent intent);

    /**
     * 获取选择联系人列表
     *
     * @param activity
     * @return
     */
    Intent getChoiceContactsActivity(Activity activity);

    Intent getTransmitActivity(Activity activity);
    
    Intent getContactActivity(Activity activity);

    Intent getAddFriendActivity(Activity activity);
}
