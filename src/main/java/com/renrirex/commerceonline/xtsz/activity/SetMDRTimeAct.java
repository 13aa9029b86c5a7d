/*
 * Lets the user pick a start hour and an end hour on two cyclic wheels, both filled from the
 * daytime string array, and returns them to the caller. The incoming start_hour and end_hour
 * extras set where the wheels start. OK rejects two equal choices with a toast. Otherwise it
 * returns both values as extras with result code 2. Cancel finishes without setting a result, so
 * the caller gets RESULT_CANCELED.
 */
package com.renrirex.commerceonline.xtsz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.widget.ArrayWheelAdapter;
import com.renrirex.commerceonline.widget.WheelView;

/**
 * 设置时间
 * 
 */
public class SetMDRTimeAct extends ComBaseActivity {
	private Button ok_btn, cancel_btn;
	private WheelView wv_time_hour, wv_time_minute;
	private String start_hour, end_hour;
	String[] first_hours;
	String[] second_hours;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before any content view is set, so it runs first. The
		// two hour arrays are filled before super.onCreate because findViews hands them to the
		// wheel adapters.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除title
		first_hours = getResources().getStringArray(R.array.daytime);
		second_hours = getResources().getStringArray(R.array.daytime);
		super.onCreate(savedInstanceState);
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
		start_hour = getIntent().getStringExtra("start_hour");
		end_hour = getIntent().getStringExtra("end_hour");
	}

	@Override
	protected void findViews() {
		ok_btn = (Button) findViewById(R.id.ok_btn);
		cancel_btn = (Button) findViewById(R.id.cancel_btn);
		wv_time_hour = (WheelView) findViewById(R.id.wv_time2);
		wv_time_hour.setVisibleItems(5);// 可见上下5个
		wv_time_hour.setCyclic(true);
		// Each wheel shows one array's labels, but its current item is a position in that array,
		// not the label itself.
		wv_time_hour.setAdapter(new ArrayWheelAdapter<String>(first_hours));
		
		wv_time_minute = (WheelView) findViewById(R.id.wv_time3);
		wv_time_minute.setVisibleItems(5);// 可见上下5个
		wv_time_minute.setCyclic(true);
		wv_time_minute.setAdapter(new ArrayWheelAdapter<String>(second_hours));
	}

	@Override
	protected void setViews() {
		ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This compares wheel positions, not labels. For example, both wheels at position
				// 8 are rejected, while 8 and 20 are returned.
				int start_hour = wv_time_hour.getCurrentItem();
				int end_hour = wv_time_minute.getCurrentItem();
				if(start_hour == end_hour) {
					MyToast.showToast(SetMDRTimeAct.this, "开始时间与结束时间不能一致，请重新设置");
				}else {
					Intent intent = new Intent();
					// The value sent back is the wheel position converted by
					// BaseTools.changeTimeUtil, not the array's label string.
					intent.putExtra("start_hour", BaseTools.changeTimeUtil(String.valueOf(wv_time_hour.getCurrentItem())));
					intent.putExtra("end_hour", BaseTools.changeTimeUtil(String.valueOf(wv_time_minute.getCurrentItem())));
					// The caller reads the results under the same start_hour and end_hour keys it
					// passed in.
					setResult(2, intent);
					finish();
				}
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SetMDRTimeAct.this.finish();
				
			}
		});
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
		
		// changeTimeUtil must return an integer string here, or parseInt throws
		// NumberFormatException. The integer it gives becomes the wheel's starting position.
		wv_time_minute.setCurrentItem(Integer.parseInt(BaseTools.changeTimeUtil(end_hour)));
		wv_time_hour.setCurrentItem(Integer.parseInt(BaseTools.changeTimeUtil(start_hour)));

	}

	@Override
	protected int getLayoutId() {
		return R.layout.xtsz_layout_setmdrtime;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
