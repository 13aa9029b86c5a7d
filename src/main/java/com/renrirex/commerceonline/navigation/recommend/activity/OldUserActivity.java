/*
 * Shows a static screen under the referee-entry title, with a back button that simply finishes it.
 * It registers only with the application and not with HomeSActivity.list, so the list-wide finish
 * loops in the other referee screens leave it open.
 */
package com.renrirex.commerceonline.navigation.recommend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;

public class OldUserActivity extends Activity {
	private ImageButton title_left_button;
	private TextView title_name;
	private ExitApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_user);

		initView();
	}

	private void initView() {
		application = (ExitApplication) getApplication();
		application.addActivity(this);
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText("输入推荐人工号");
		title_left_button = (ImageButton) findViewById(R.id.title_left_button);
		title_left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Repeats the gesture-lock check: a stored password other than the empty string opens
	 * verification, always when LockService is not in the foreground and otherwise only while
	 * isOpenVerify is set, which is then cleared.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		String oldPwd = PreferenceUtils.getGesturePwd(this,
				Utils.getUserId(this));
		if (!"".equals(oldPwd)) {
			if (!LockService.isRunningForeground) {
				ExitApplication.getInstance(OldUserActivity.this).openVerify();
			} else {
				if (ExitApplication.isOpenVerify) {
					ExitApplication.getInstance(OldUserActivity.this)
							.openVerify();
					ExitApplication.isOpenVerify = false;
				}
			}
		}
	}

}
