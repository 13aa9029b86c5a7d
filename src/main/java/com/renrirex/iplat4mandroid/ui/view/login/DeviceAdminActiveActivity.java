package com.renrirex.iplat4mandroid.ui.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrirex.iplat4mandroid.mdm.client.DeviceAdminSample;

/**
 * The MDM step of the iPlat4M start (mdm_mode true): asks the user to make the app a device
 * administrator, then goes on to the login screen; refused, it closes. The last one made is the
 * activity that getActivity() hands out.
 */
public class DeviceAdminActiveActivity extends Activity {
	private static final int REQUEST_ACTIVE_MDM = 1;
	private static Activity activity;

	public static Activity getActivity() {
		return activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Intent activeIntent = DeviceAdminSample.getDeviceAdminSampleInstance(this).getActiveMDMIntent();
		if (activeIntent == null) {
			openLogin();
		} else {
			startActivityForResult(activeIntent, REQUEST_ACTIVE_MDM);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ACTIVE_MDM && DeviceAdminSample.getDeviceAdminSampleInstance(this).isDeviceAdminActived()) {
			openLogin();
		} else {
			finish();
		}
	}

	private void openLogin() {
		startActivity(new Intent(this, Login.class));
		finish();
	}
}
