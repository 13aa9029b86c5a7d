/*
 * On the INIT_ACTION broadcast, stores the ICCloudDiskController singleton in the ICContext
 * singleton so other code can reach it there; any other action is ignored.
 */
package com.velnevik.renlemex.icclouddisk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icclouddisk.controller.impl.ICCloudDiskController;

public class CloudDiskBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent data)
	{
		String action=data.getAction();
		// TextUtils.equals accepts a null action, so an intent without one simply does nothing.
		if (TextUtils.equals(action, "com.velnevik.renlemex.INIT_ACTION")){
			ICContext.getInstance().setCloudDiskController(ICCloudDiskController.getInstance());
		}
	}
}
