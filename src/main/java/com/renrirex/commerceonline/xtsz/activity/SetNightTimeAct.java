/*
 * Shows two cyclic wheels for picking an hour and a minute, preset from the "hour" and "minute"
 * intent extras, and returns the chosen wheel positions to the caller. getParentParas reads the
 * caller's values into fields, setViewsShow moves the wheels to them, and the OK button sends back
 * the wheels' own positions. A choice of zero hours and zero minutes is refused with a toast and
 * the screen stays open.
 */
package com.renrirex.commerceonline.xtsz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.widget.ArrayWheelAdapter;
import com.renrirex.commerceonline.widget.WheelView;

public class SetNightTimeAct extends ComBaseActivity {

	String[] hours;
	String[] minutes;
	private WheelView wv_time_hour;
	private WheelView wv_time_minute;
	private Button ok_btn;
	private Button cancel_btn;
	private int hour;
	private int minute;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before any content view is set. Both string arrays
		// must be loaded before findViews, which hands them to the wheel adapters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		hours = getResources().getStringArray(R.array.hours);
		minutes = getResources().getStringArray(R.array.minutes);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

		Intent intent = getIntent();
		// A missing extra falls back to 0, which puts the wheel on its first row.
		hour = intent.getIntExtra("hour", 0);
		minute = intent.getIntExtra("minute", 0);

	}

	@Override
	protected void findViews() {
		ok_btn = (Button) findViewById(R.id.ok_btn);
		cancel_btn = (Button) findViewById(R.id.cancel_btn);
		wv_time_hour = (WheelView) findViewById(R.id.wv_time2);
		wv_time_hour.setVisibleItems(5);// 设置显示的行数
		wv_time_hour.setCyclic(true);
		wv_time_hour.setAdapter(new ArrayWheelAdapter(hours));

		wv_time_minute = (WheelView) findViewById(R.id.wv_time3);
		wv_time_minute.setVisibleItems(5);// 设置显示的行数
		wv_time_minute.setCyclic(true);
		wv_time_minute.setAdapter(new ArrayWheelAdapter(minutes));

	}

	@Override
	protected void setViews() {
		ok_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// These locals shadow the hour and minute fields, which keep the values passed in
				// and are not updated here.
				int hour=wv_time_hour.getCurrentItem();
				int minute=wv_time_minute.getCurrentItem();
				// Only the pair 0 and 0 is refused; hour position 0 with minute position 15
				// passes.
				if(hour==0&&minute==0){
					MyToast.showToast(SetNightTimeAct.this,"时间间隔不能设为0，请重新设置");
				}else{
					Intent intent = new Intent();
					intent.putExtra("hour",wv_time_hour.getCurrentItem());
					intent.putExtra("minute",wv_time_minute.getCurrentItem());
					// Result code 1 and the two positions go back to the caller before the screen
					// closes.
					setResult(1, intent);
					finish();}
				

			}
		});

		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// No result is set here, so the caller receives no hour or minute extras.
				finish();
			}
		});
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void setViewsShow() {
		// Moves each wheel to the position received from the caller.
		wv_time_minute.setCurrentItem(minute);
		wv_time_hour.setCurrentItem(hour);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.xtsz_layout_setnighttime;
	}
	@Override
	protected void initViewDataMgr() {
		
	}
}
