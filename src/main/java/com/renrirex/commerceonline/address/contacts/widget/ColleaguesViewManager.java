package com.renrirex.commerceonline.address.contacts.widget;

import android.content.BroadcastReceiver;

/**
 * The colleagues' view of the address book. The screen that hosts it unregisters the receiver that
 * hears of downloaded photos, while one is registered.
 */
public class ColleaguesViewManager {

    public static BroadcastReceiver colleaguesPhotoOKReceiver;
}
