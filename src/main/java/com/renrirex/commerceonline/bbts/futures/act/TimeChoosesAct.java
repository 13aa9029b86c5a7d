/*
 * Offers a whole-year entry plus the twelve months and returns the tapped row's position to the
 * caller under result code 2 with the extra "timeFlag".
 */
package com.renrirex.commerceonline.bbts.futures.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.renrirex.commerceonline.R;

import java.util.ArrayList;
import java.util.List;

public class TimeChoosesAct extends Activity {
	public ListView time_lv;
	public Button time_btn;
	public Button months;
	public Button cancel;
	/**
	 * Holds the last tapped position; 0 means the whole year and 1 to 12 the matching month.
	 */
	private int timeFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择时间");
		setContentView(R.layout.report_r_timechoose);
		time_lv = (ListView) findViewById(R.id.time_lv);

		List timeList = new ArrayList();
		timeList.add("全年");
		timeList.add("1月");
		timeList.add("2月");
		timeList.add("3月");
		timeList.add("4月");
		timeList.add("5月");
		timeList.add("6月");
		timeList.add("7月");
		timeList.add("8月");
		timeList.add("9月");
		timeList.add("10月");
		timeList.add("11月");
		timeList.add("12月");
		time_lv.setAdapter(new TimeAdapter(this, timeList));

		time_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				timeFlag = arg2;
				// Sent as an int, so tapping "3月" at position 3 gives the caller 3.
				intent.putExtra("timeFlag", timeFlag);
				TimeChoosesAct.this.setResult(2, intent);
				finish();
			}
		});
	}
}
