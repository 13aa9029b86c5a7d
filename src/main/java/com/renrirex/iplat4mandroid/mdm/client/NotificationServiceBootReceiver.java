/*
 * Broadcast receiver whose onReceive is empty, so every broadcast delivered to it is accepted and
 * ignored with no side effects.
 */
package com.renrirex.iplat4mandroid.mdm.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notification工程中Broadcast Receiver
 * 本类未做任何处理
 */
public class NotificationServiceBootReceiver extends BroadcastReceiver {

	public NotificationServiceBootReceiver() {
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
