/*
 * Base for sliding-menu fragment activities. onCreate gets the shared database helper and passes
 * the activity to ExitApplication.addActivity. getLayoutId, findViews and setViews are declared
 * for subclasses to implement but are not called here.
 */
package com.renrirex.commerceonline.core;

import android.content.Context;
import android.os.Bundle;

import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public abstract class BaseFragmentActivity extends SlidingFragmentActivity {

	protected Context mContext;
	protected DBHelper dbHelper;

	protected abstract int getLayoutId();
	
	protected abstract void findViews();
	
	protected abstract void setViews();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = DataBaseFactory.getInstance(this);	//获得本地数据库操作对象
		ExitApplication.getInstance(this).addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
