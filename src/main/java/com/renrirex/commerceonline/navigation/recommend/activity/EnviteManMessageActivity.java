/*
 * Shows the result screen after a referee number has been uploaded and displays the number
 * received in the "name" extra. It joins HomeSActivity.list and sets the application's type to
 * "3". Both its button and its onDestroy finish every activity in that list, so leaving this
 * screen by any route also closes the referee-entry screen and the rest of the flow.
 */
package com.renrirex.commerceonline.navigation.recommend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.navigation.homepage.act.HomeSActivity;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;

public class EnviteManMessageActivity extends Activity implements
		View.OnClickListener {

	private ImageButton title_left_button;
	private TextView entry_job_number_text;
	private Button entry_job_number_button;
	private String name;

	private TextView title_name;
	private ExitApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entry_job_number);
		// If the extra is missing, name is null, and the string concatenation in initView then
		// displays it as "null".
		name = getIntent().getStringExtra("name");
		initView();
	}

	private void initView() {
		HomeSActivity.list.add(this);
		application = (ExitApplication) getApplication();
		application.addActivity(this);
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText(getResources().getString(R.string.bangdingchenggong));
		title_left_button = (ImageButton) findViewById(R.id.title_left_button);

		entry_job_number_text = (TextView) findViewById(R.id.entry_job_number_text);
		entry_job_number_text.setText(getResources().getString(R.string.tjrgh)
				+ name + ",");
		entry_job_number_button = (Button) findViewById(R.id.entry_job_number_button);

		title_left_button.setVisibility(View.GONE);
		title_left_button.setOnClickListener(this);
		entry_job_number_button.setOnClickListener(this);

		application.setType("3");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_button:
			this.finish();
			break;
		case R.id.entry_job_number_button:
			for (int i = 0; i < HomeSActivity.list.size(); i++) {
				HomeSActivity.list.get(i).finish();
			}
			HomeSActivity.list.clear();
			break;

		}

	}

	/**
	 * Runs on every destroy, including one caused by the back key; after the button's own loop has
	 * cleared the list, this loop finds nothing to finish.
	 */
	protected void onDestroy() {
		super.onDestroy();
		for (int i = 0; i < HomeSActivity.list.size(); i++) {
			HomeSActivity.list.get(i).finish();
		}

		HomeSActivity.list.clear();
	};

	/**
	 * Same gesture-lock check as the referee-entry screen: a non-empty stored password opens
	 * verification, always when LockService is not in the foreground and otherwise once each time
	 * isOpenVerify is set.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String oldPwd = PreferenceUtils.getGesturePwd(this,
				Utils.getUserId(this));
		if (!"".equals(oldPwd)) {
			if (!LockService.isRunningForeground) {
				ExitApplication.getInstance(EnviteManMessageActivity.this)
						.openVerify();
			} else {
				if (ExitApplication.isOpenVerify) {
					ExitApplication.getInstance(EnviteManMessageActivity.this)
							.openVerify();
					ExitApplication.isOpenVerify = false;
				}
			}
		}
	}
}
