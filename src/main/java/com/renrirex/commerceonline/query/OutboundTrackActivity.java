/*
 * Outbound tracking screen with a start date and an end date, both shown as yyyyMMdd strings.
 * findViews sets them by default to one month ago and today. Tapping either field opens a date
 * picker, and the tag "start" or "end" sends the chosen date back to the matching TextView and
 * string field. checkTime compares the two strings and rejects a start date later than the end
 * date.
 */
package com.renrirex.commerceonline.query;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 出库跟踪
 *
 * */
public class OutboundTrackActivity extends BaseNaviBarActivity{
	private TextView tv_right;
	private ListView lv_outbound_track;
	private TextView start_time;
	private TextView end_time;
	private String startTime;
	private String endTime;
	private ImageView query_iv;

	/**
	 * The fixed-width pattern (four-digit year, two-digit month, two-digit day) is used for both
	 * formatting and parsing, so the strings stored in startTime and endTime can be parsed again
	 * in checkTime.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}
	@Override
	public boolean onlyTitle() {
		return false;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_outbound_track;
	}
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	@Override
	public void setRightButton(Button rightBtn) {

	}
	@Override
	public String getWinTitle() {
		return "出库跟踪";
	}
	@Override
	protected void saveLog() {

	}
	@Override
	protected void getParentParas() {

	}
	@Override
	protected void findViews() {
		tv_right=(TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.INVISIBLE);
		lv_outbound_track=(ListView) findViewById(R.id.lv_outbound_track);
		start_time=(TextView) findViewById(R.id.start_time);
		end_time=(TextView) findViewById(R.id.end_time);
		query_iv=(ImageView) findViewById(R.id.query);

		// Calendar.add clamps the day to the length of the target month, so day 31 becomes the
		// last day of a shorter previous month.
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.MONTH, -1);
		cal.getTime();

		start_time.setText(formatTime(cal.getTime()));
		// startTime and endTime copy the shown text so checkTime sees the defaults even before any
		// date is picked.
		startTime = start_time.getText().toString().trim();

		end_time.setText(format.format(date));
		endTime = end_time.getText().toString();
	}
	@Override
	protected void setViews() {
		// The tag tells the shared picker callback which field to update.
		start_time.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View v) {
				startTimePicker("start");
			}
		});
		end_time.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View v) {
				startTimePicker("end");
			}
		});

	}
	@Override
	protected void getShowData() {

	}
	@Override
	protected void initViewDataMgr() {

	}
	@Override
	protected void setViewsShow() {

	}
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * Returns true, meaning no error, when either date is empty or when parsing fails; parse
	 * errors are only printed. It returns false and shows a toast only when start is strictly
	 * after end, so equal dates pass.
	 */
	private boolean checkTime(){

		if("".equals(startTime)|| "".equals(endTime)){
			return true;
		}
		else{
			try {
				Date startDate = format.parse(startTime);
				Date endDate = format.parse(endTime);
				if(startDate.after(endDate)){
					Toast.makeText(this,"起始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
					return false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return true;
		}

	}

	private void startTimePicker(final String tag){
		// The tag given here comes back in onTimeSelect, which lets one listener serve both
		// fields.
		TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);

		Calendar calendar = Calendar.getInstance();
		// Limits selectable years to the current year Y minus two through Y plus two, e.g. Y-2 to
		// Y+2.
		pickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);

		// The picker opens on today's date whatever the field currently shows.
		pickerView.setTime(new Date());//控件初始化时间
		pickerView.setCyclic(false);//禁止循环滚动
		pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, String tag) {
				// Any tag other than "start" updates the end date.
				if(tag.equals("start")){
					startTime = formatTime(date);
					start_time.setText(startTime);
				}else{
					endTime = formatTime(date);
					end_time.setText(endTime);
				}
			}
		});

		pickerView.setCancelable(true);//点击空白处可以取消弹框
		pickerView.show();
	}
	
	/**
	 * Formats with the shared yyyyMMdd pattern, so picked and default dates use the same form.
	 */
	public String formatTime(Date date) {
		return format.format(date);
	}
}
