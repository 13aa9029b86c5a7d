/*
 * Lets the user pick a duration on day, hour and minute wheels, preset from the caller's extras,
 * and returns the three wheel positions once they pass range checks. The caller also supplies a
 * "type" label, used as the prefix of every rejection toast, and a "minTime" minute threshold. The
 * OK listener validates the choice and replies with result code 0.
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

public class SetPushTimeAct extends ComBaseActivity {

	String[] days;
	String[] hours;
	String[] minutes;
	private WheelView wv_time_day;
	private WheelView wv_time_hour2;
	private WheelView wv_time_minute3;
	private Button ok_btn;
	private Button cancel_btn;
	private int day;
	private int hour;
	private int minute;
	private String type;
	private int minTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The arrays must exist before findViews gives them to the wheel adapters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		days = getResources().getStringArray(R.array.days);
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
		type=getIntent().getStringExtra("type");
		// Defaults to 0 when absent. With 0, the minimum check below only matches minute 0, which
		// the zero check already rejects, so no minimum applies.
		minTime=getIntent().getIntExtra("minTime", 0);
		Intent intent = getIntent();
		day = intent.getIntExtra("day", 0);
		hour = intent.getIntExtra("hour", 0);
		minute = intent.getIntExtra("minute", 0);

	}

	@Override
	protected void findViews() {
		ok_btn = (Button) findViewById(R.id.ok_btn);
		cancel_btn = (Button) findViewById(R.id.cancel_btn);

		wv_time_day = (WheelView) findViewById(R.id.wv_time);
		wv_time_day.setVisibleItems(5);// 设置显示的行数
		wv_time_day.setCyclic(true);
		wv_time_day.setAdapter(new ArrayWheelAdapter(days));

		wv_time_hour2 = (WheelView) findViewById(R.id.wv_time2);
		wv_time_hour2.setVisibleItems(5);// 设置显示的行数
		wv_time_hour2.setCyclic(true);
		wv_time_hour2.setAdapter(new ArrayWheelAdapter(hours));

		wv_time_minute3 = (WheelView) findViewById(R.id.wv_time3);
		wv_time_minute3.setVisibleItems(5);// 设置显示的行数
		wv_time_minute3.setCyclic(true);
		wv_time_minute3.setAdapter(new ArrayWheelAdapter(minutes));

	}

	@Override
	protected void setViews() {
		ok_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int day=wv_time_day.getCurrentItem();
				int hour=wv_time_hour2.getCurrentItem();
				int minute=wv_time_minute3.getCurrentItem();
				// Checks run in order and the first match wins, so an all-zero pick always gets
				// the zero message, never the minimum one.
				if(day==0&&hour==0&&minute==0){//判断时间是否为零
					MyToast.showToast(SetPushTimeAct.this, type+"不能设为0，请重新设置");
				}else if(day==7&&(hour!=0||minute!=0)){//判断是否超过一周
					MyToast.showToast(SetPushTimeAct.this, type+"允许设置的最大值为7天，请重新设置");
				}else if((day==0&&hour==0&&minute<=minTime)){//判断是否小于最小值
					MyToast.showToast(SetPushTimeAct.this, type+"允许设置的最小值为5分钟，请重新设置");
				}else{
					Intent intent = new Intent();
					intent.putExtra("day",wv_time_day.getCurrentItem());
					intent.putExtra("hour",wv_time_hour2.getCurrentItem());
					intent.putExtra("minute",wv_time_minute3.getCurrentItem());
					setResult(0, intent);
					finish();
				}
			}
		});

		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Closes without setting a result, so no day, hour or minute extras reach the
				// caller.
				finish();
			}
		});
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void setViewsShow() {
		wv_time_day.setCurrentItem(day);
		wv_time_minute3.setCurrentItem(minute);
		wv_time_hour2.setCurrentItem(hour);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.xtsz_layout_setpushtime;
	}
	@Override
	protected void initViewDataMgr() {
		
	}
}
