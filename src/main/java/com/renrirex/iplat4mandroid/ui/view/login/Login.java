package com.renrirex.iplat4mandroid.ui.view.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renrirex.commerceonline.R;

/**
 * The iPlat4M login screen: the login fragment (LoginFragment, run by LoginManager), which on
 * success opens the portal.
 */
public class Login extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginpage);
	}
}
