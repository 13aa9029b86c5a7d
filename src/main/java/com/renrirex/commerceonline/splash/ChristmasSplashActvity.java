/*
 * Shows a full-screen, see-through splash with two choices: close it with a slide-and-fade
 * animation, or open ChristmasActivity and leave the splash. Each time it comes to the foreground,
 * it reads the stored login name and may ask the application object to open verification.
 */
package com.renrirex.commerceonline.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.service.LockService;

public class ChristmasSplashActvity extends Activity implements
		View.OnClickListener {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, which the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Translucent status and navigation bars let the layout draw behind the system bars.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		setContentView(R.layout.activity_christmas_layout);

		initView();

	}

	private TextView _closeView;
	private TextView _detailView;

	private void initView() {
		_closeView = (TextView) findViewById(R.id.tv_close);
		_detailView = (TextView) findViewById(R.id.tv_look_detail);
		
		WindowManager m = getWindowManager();
	    Display d = m.getDefaultDisplay();
	    WindowManager.LayoutParams p = getWindow().getAttributes();
	    // Stretches the window to the full display size, and a zero dimAmount leaves whatever is
	    // behind it undarkened.
	    p.height = (int) (d.getHeight() * 1.0); 
	    p.width = (int) (d.getWidth() * 1.0); 
	    p.alpha = 1.0f; 
	    p.dimAmount = 0.0f;
	    getWindow().setAttributes(p); 
	    getWindow().setGravity(Gravity.CENTER);
		
		_closeView.setOnClickListener(this);
		_detailView.setOnClickListener(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		SharedPreferences sp = getSharedPreferences("loginInfo", MODE_PRIVATE);
		String userid = sp.getString("username", "");
		// Verification opens only when a username is stored and LockService's flag is false; the
		// empty default from getString stands for no login.
		if (!LockService.isRunningForeground && !"".equals(userid)) {
			ExitApplication.getInstance(this).openVerify();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_close:
			finish();
			// The transition is set right after finish so that closing uses these animations
			// instead of the default.
			this.overridePendingTransition(R.anim.slide_right_in, R.anim.act_alpha_hide);
			break;
		case R.id.tv_look_detail:
			Intent intent = new Intent(ChristmasSplashActvity.this, ChristmasActivity.class);
			startActivity(intent);
			// Finishing after startActivity drops the splash from the back stack, so back from the
			// details page does not return here.
			finish();
			break;
		}
	}
}
