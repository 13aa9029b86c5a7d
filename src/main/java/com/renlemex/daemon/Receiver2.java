/*
 * On any broadcast it starts Service2 with the from_partner flag set, so Service2 does not start
 * Service1 again in turn.
 */
package com.renlemex.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts Service2 when its partner asks for it.
 */
public class Receiver2 extends BroadcastReceiver {
	public static final String EXTRA_FROM_PARTNER = "from_partner";

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, Service2.class).putExtra(EXTRA_FROM_PARTNER, true));
	}
}
