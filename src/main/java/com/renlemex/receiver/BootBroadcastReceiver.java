/*
 * Boot broadcast receiver whose onReceive ignores the intent and does nothing.
 */
package com.renlemex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcastReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
