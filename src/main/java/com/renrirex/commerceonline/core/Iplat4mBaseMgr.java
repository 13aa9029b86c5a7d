/*
 * Holds one process-wide Iplat4mBaseMgr and one shared StartUpHelper. StartSt puts the agent and
 * update service URLs on the calling activity's intent, then builds and starts the helper. getSt
 * builds a helper lazily with those URLs, the login service URL and an anonymous agent type, but
 * does not start it. Both cast the context to Activity.
 */
package com.renrirex.commerceonline.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;

public class Iplat4mBaseMgr {

	/**
	 * Set by the first StartSt or getInstance call. The contexts passed to later calls are
	 * ignored.
	 */
	private static Iplat4mBaseMgr self = null;

	private static StartUpHelper startUpHelper;

	private Context context;

	public static void startIplat4mBaaseSt() {
	}

	public Iplat4mBaseMgr(Context context) {
		this.context = context;
	}

	public static void StartSt(Context context) {
		if (self == null) {
			self = new Iplat4mBaseMgr(context);
		}
		((Activity) context).getIntent().putExtra("MbsHttpURLString",
				ConstantData.AGENTSERVICE);
		((Activity) context).getIntent().putExtra("updateURL",
				ConstantData.UPDATEURLSERVICE);
		// Replaces any helper stored earlier by getSt or by a previous StartSt call.
		startUpHelper = StartUpHelper.getStartUpHelper((Activity) context);

		startUpHelper.start();
	}

	public static Iplat4mBaseMgr getInstance(Context context) {
		if (self == null) {
			self = new Iplat4mBaseMgr(context);
		}
		return self;
	}

	public StartUpHelper getSt() {

		Log.e("context", "" + ConstantData.AGENTSERVICE);
		Log.e("context", "" + ConstantData.UPDATEURLSERVICE);
		Log.e("context", "" + ConstantData.LOGINSERVICE);
		// Extras are written only when no helper exists yet. Later calls return the stored helper
		// unchanged.
		if (startUpHelper == null) {
			((Activity) context).getIntent().putExtra("MbsHttpURLString",
					ConstantData.AGENTSERVICE);
			((Activity) context).getIntent().putExtra("updateURL",
					ConstantData.UPDATEURLSERVICE);
			((Activity) context).getIntent().putExtra("MbsHttpsURLString",
					ConstantData.LOGINSERVICE);
			((Activity) context).getIntent().putExtra("AgentType", "anonymous");
			startUpHelper = StartUpHelper.getStartUpHelper((Activity) context);
		}
		return startUpHelper;
	}
}
