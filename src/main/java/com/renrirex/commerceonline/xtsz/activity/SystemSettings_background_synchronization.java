/*
 * Shows and edits how often four kinds of push messages are sent, plus a do-not-disturb window. On
 * every resume it asks the server, through PushSettingDataMgr, for the interval of message types
 * 1, 6, 5 and 4. Each reply goes to the handle Handler, which turns the minute count into a
 * "day,hour,minute" string, stores it in shared preferences under ywsp, htzf, khrj or kcbh and
 * refreshes the matching label. Tapping a row opens SetPushTimeAct; its result is summed to
 * minutes and sent with setInterval, and the new value is stored locally only after a successful
 * reply. The do-not-disturb start and end hours come from SetMDRTimeAct and are saved through
 * SysSetTimeSet_Processing.
 */
package com.renrirex.commerceonline.xtsz.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.xtsz.dataMgr.PushSettingDataMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送时间设置
 * 
 * @category 设置模块
 */
public class SystemSettings_background_synchronization extends
		BaseNaviBarActivity implements android.view.View.OnClickListener {
	/**
	 * Created in onCreate; getInterval and setInterval both use it, so neither may run before
	 * onCreate.
	 */
	private PushSettingDataMgr dataMgr;
	/** LOG窗口 **/
	private static final String TAG = "后台设置";

	/** 系统时间设置默认关闭 **/
	private static boolean AUTO_ISCHECK = false;

	private SharedPreferences sharedPreferences;

	/**
	 * Message codes for handle: 0 and 1 report reading an interval, 2 and 3 report saving one.
	 */
	public static final int OBTAIN_SUCCESS = 0;
	public static final int OBTAIN_FIAL = 1;
	public static final int SET_SUCCESS = 2;
	public static final int SET_FAIL = 3;

	/** 时间控件项目群 **/
	TextView tv_ywsp,tv_khrj,tv_htzf,tv_kcbh,tv_starttime,tv_endtime;
	RadioButton rb_day,rb_night,rb_mdrms;
	LinearLayout ll_mdrms;
	String[] hours;
	String Nighttime_text;
	String[] minutes;
	String[] days;
	String Start_time_1;
	String End_time_1;
	String Bg_interval_1;
	private LinearLayout ll_khrj;
	private LinearLayout ll_htzf;

	private LinearLayout ll_ywsp;
	private LinearLayout ll_kcbh;

	Button btn_save;

	SharedPreferences.Editor editor;
	TextView titleTextView;
	int check_id = 1;
	private String messageType = "1";

	/**
	 * Parts of the last parsed interval; the defaults 0,0,30 match the "30分钟" fallback label.
	 * Every getIntervalTimeTag or getIntervalTimeByTag parse overwrites them, and onClick passes
	 * them to SetPushTimeAct as the starting value.
	 */
	private int day = 0;
	private int hour = 0;
	private int minute = 30;

	/**
	 * Hour and minute parsed from the stored night interval, passed as starting values for the
	 * khrj, htzf and kcbh rows.
	 */
	private int hour_night = 0;
	private int minute_night = 0;

	private String start_hour;
	private String end_hour;
	/**
	 * Time shown by the picker dialogs, set from the user's last pick.
	 */
	private int mHour;
	private int mMinute;

	/**
	 * The "d,h,m" form of the interval last sent by setInterval, stored by SET_SUCCESS together
	 * with messageType.
	 */
	private String interval = "";

	/**
	 * Created while the activity is constructed, so the no-argument Handler binds to that thread's
	 * looper, the main thread, and network callbacks reach the views through it.
	 */
	private Handler handle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OBTAIN_SUCCESS:
				// arg1 is the server's numeric message type: 1, 6, 4 and 5 map to ywsp, htzf, khrj
				// and kcbh, the reverse of the mapping in setInterval, and any other number is
				// ignored. obj is the interval in minutes, so 90 becomes "0,1,30".
				if (msg.arg1==1) {
					saveInterval("ywsp", formatTime(msg.obj.toString()));
				}else if(msg.arg1==6){
					saveInterval("htzf", formatTime(msg.obj.toString()));
				}else if(msg.arg1==4){
					saveInterval("khrj", formatTime(msg.obj.toString()));
				}else if(msg.arg1==5){
					saveInterval("kcbh", formatTime(msg.obj.toString()));
				}
				break;
			// Sent when the reply can't be parsed; the label for the type in messageType is
			// refilled from its stored preference value.
			case OBTAIN_FIAL:
				if ("ywsp".equals(messageType)) {
					String sp_string = Utils.getSPString(context, "ywsp");
					tv_ywsp.setText(getIntervalTimeTag(sp_string));
				} else if ("htzf".equals(messageType)) {
					String sp_string = Utils.getSPString(context, "htzf");
					tv_htzf.setText(sp_string);
				} else if ("khrj".equals(messageType)) {
					String sp_string = Utils.getSPString(context, "khrj");
					tv_khrj.setText(getIntervalTimeTag(sp_string));
				} else if ("kcbh".equals(messageType)) {
					String sp_string = Utils.getSPString(context, "kcbh");
					tv_kcbh.setText(getIntervalTimeTag(sp_string));
				}
				break;
			// Only after the server accepts the change are the key and formatted interval kept by
			// setInterval written to preferences and shown.
			case SET_SUCCESS:
				saveInterval(messageType, interval);
				Toast.makeText(getApplicationContext(), "设置成功", Toast.LENGTH_LONG)
						.show();
				break;
			case SET_FAIL:
				Toast.makeText(getApplicationContext(), "设置失败", Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	};

	/**
	 * Both listeners store the picked time in mHour/mMinute, so the next dialog opens on it, and
	 * then call the start or end update step.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			SystemSettings_background_synchronization.this.start_updateTime();
		}
	};
	private TimePickerDialog.OnTimeSetListener mTimeSetListener2 = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			SystemSettings_background_synchronization.this.end_updateTime();
		}
	};
	private static final int SHOW_START_PICK = 1;
	private static final int SHOW_END_PICK = 2;
	private static final int TIME_START_ID = 3;
	private static final int TIME_END_ID = 4;
	/**
	 * Turns SHOW_START_PICK and SHOW_END_PICK messages into showDialog calls with the ids that
	 * onCreateDialog builds.
	 */
	Handler dateandtimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_START_PICK:
				showDialog(TIME_START_ID);
				break;
			case SHOW_END_PICK:
				showDialog(TIME_END_ID);
				break;
			}
		}
	};

	/**
	 * Splits a whole number of minutes into days, hours and minutes joined by commas, the format
	 * getIntervalTimeTag reads. Example: 1530 gives day 1, hour (1530-1440)/60 = 1 and minute
	 * 1530-1440-60 = 30, so the result is "1,1,30". A non-numeric string makes parseInt throw
	 * NumberFormatException.
	 */
	private String formatTime(String timestr){
		int time=Integer.parseInt(timestr);//分钟
		int day=time/1440;
		int hour=(time-day*24*60)/60;	
		int minute=time-day*24*60-hour*60;
		return day+","+hour+","+minute;
	}
	
	/**
	 * Writes timestr under the preference key that matches messageType and sets that row's label;
	 * a key outside the four known ones changes nothing.
	 */
	private void saveInterval(String messageType,String timestr){
		
		if("ywsp".equals(messageType)){
			Utils.setSPString(context, "ywsp", timestr);
			tv_ywsp.setText(getIntervalTimeTag(timestr));
		}else if("htzf".equals(messageType)){
			Utils.setSPString(context, "htzf", timestr);
			tv_htzf.setText(getIntervalTimeTag(timestr));
		}else if("khrj".equals(messageType)){
			Utils.setSPString(context, "khrj", timestr);
			tv_khrj.setText(getIntervalTimeTag(timestr));
		}else if("kcbh".equals(messageType)){
			Utils.setSPString(context, "kcbh", timestr);
			tv_kcbh.setText(getIntervalTimeTag(timestr));
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fills the labels from locally stored intervals before any server reply; the text views
		// must already be bound by findViews at this point.
		tv_ywsp.setText(getIntervalTimeTag());
		tv_khrj.setText(getIntervalTimeTag_Night());
		tv_htzf.setText(getIntervalTimeTag_Night());
		tv_kcbh.setText(getIntervalTimeTag_Night());
		
		dataMgr=new PushSettingDataMgr();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from SetPushTimeAct, so the labels are
		// refreshed from the server. The four requests are independent, and their replies may
		// arrive in any order.
		getInterval("1");
		getInterval("6");
		getInterval("5");
		getInterval("4");
	}

	private void getInterval(final String type){
		// Request parameters as name/value items: the user id, a system type chosen by
		// ConstantData.APP_TYPE (2 or 0; any other value sends none) and the numeric message type.
		List<ClipData.Item> objs = new ArrayList<ClipData.Item>();
		objs.add(new ClipData.Item("workNumber", Utils.getUserId(this)));
		if (ConstantData.APP_TYPE == 2) {
			objs.add(new ClipData.Item("systemType", "YHYB"));
		} else {
			if (ConstantData.APP_TYPE == 0) {
				objs.add(new ClipData.Item("systemType", "YGB"));
			}
		}
		objs.add(new ClipData.Item("messageType",type));
		dataMgr.getPushTime("getIntervalTime", objs,new NetCallBack() {
			
			@Override
			public void onSucess(Object data) {
				System.err.println("ThreadId:"
						+ Thread.currentThread().getId());
				Message msg=handle.obtainMessage();
				msg.what = OBTAIN_SUCCESS;
				try {
					// The status value is discarded, but a reply without it throws and takes the
					// failure path. data must hold numeric messageType and intervalTime fields.
					JSONObject obj=new JSONObject(data.toString());
					obj.get("status").toString();// 状态码
					JSONObject value=obj.getJSONObject("data");
					msg.arg1=value.getInt("messageType");
					msg.obj=value.getInt("intervalTime");
					handle.sendMessage(msg);
				} catch (JSONException e) {
					handle.sendEmptyMessage(OBTAIN_FIAL);
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				System.err.println("ThreadId:"
						+ Thread.currentThread().getId());
			}
		});
	}
	
	/**
	 * interval is a minute count as text. The key and its "d,h,m" form are kept in fields before
	 * sending, because the SET_SUCCESS branch reads them instead of the reply. The server gets the
	 * raw minute count under intervalTime, with the key translated to 1, 6, 4 or 5.
	 */
	private void setInterval(final String messageType, String interval) {
		this.messageType = messageType;
		this.interval = formatTime(interval);
		List<ClipData.Item> objs = new ArrayList<ClipData.Item>();
		objs.add(new ClipData.Item("workNumber", Utils.getUserId(this)));
		if (ConstantData.APP_TYPE == 2) {
			objs.add(new ClipData.Item("systemType", "YHYB"));
		} else {
			if (ConstantData.APP_TYPE == 0) {
				objs.add(new ClipData.Item("systemType", "YGB"));
			}
		}
		if ("ywsp".equals(messageType)) {
			objs.add(new ClipData.Item("messageType", "1"));
		} else if ("htzf".equals(messageType)) {
			objs.add(new ClipData.Item("messageType", "6"));
		} else if ("khrj".equals(messageType)) {
			objs.add(new ClipData.Item("messageType", "4"));
		} else if ("kcbh".equals(messageType)) {
			objs.add(new ClipData.Item("messageType", "5"));
		}
		objs.add(new ClipData.Item("intervalTime", interval));
		dataMgr.getPushTime("setIntervalTime", objs,new NetCallBack() {
			
			@Override
			public void onSucess(Object data) {
				try {
					JSONObject result=new JSONObject(data.toString());
					Message msg=handle.obtainMessage();
					msg.what = SET_SUCCESS;
					msg.obj=result.getString("msg");
					handle.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					handle.sendEmptyMessage(SET_FAIL);
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				handle.sendEmptyMessage(SET_FAIL);
			}
		});
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void findViews() {
		Log.i("后台设置", "初始化视图控件");
		sharedPreferences = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		tv_ywsp=(TextView) findViewById(R.id.tv_pushtime_ywsp);
		tv_khrj=(TextView) findViewById(R.id.tv_pushtime_khrj);
		tv_htzf=(TextView) findViewById(R.id.tv_pushtime_htzf);
		tv_kcbh=(TextView) findViewById(R.id.tv_pushtime_kcbh);
		rb_day=(RadioButton) findViewById(R.id.rb_day);
		rb_night=(RadioButton) findViewById(R.id.rb_night);
		rb_mdrms=(RadioButton) findViewById(R.id.rb_mdrms);
		ll_ywsp=(LinearLayout) findViewById(R.id.ll_ywsp);
		ll_khrj=(LinearLayout) findViewById(R.id.ll_khrj);
		ll_htzf=(LinearLayout) findViewById(R.id.ll_htzf);
		ll_kcbh=(LinearLayout) findViewById(R.id.ll_kcbh);
		ll_mdrms=(LinearLayout) findViewById(R.id.ll_mdrms);
		tv_starttime=(TextView) findViewById(R.id.tv_starttime);
		tv_endtime=(TextView) findViewById(R.id.tv_endtime);
	}

	@Override
	protected void setViews() {
		rb_day.setOnClickListener(this);
		rb_night.setOnClickListener(this);
		rb_mdrms.setOnClickListener(this);
		ll_mdrms.setOnClickListener(this);

		ll_ywsp.setOnClickListener(this);
		ll_htzf.setOnClickListener(this);
		ll_khrj.setOnClickListener(this);
		ll_kcbh.setOnClickListener(this);
		
	}

	public void DisplayToast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
		// The do-not-disturb flag stored by SysSetTimeSet_Processing decides both whether the
		// radio is checked and whether its time row is visible.
		if(SysSetTimeSet_Processing.getDontSendMsgFlg(context)){
			rb_mdrms.setChecked(true);
			ll_mdrms.setVisibility(View.VISIBLE);
		}else{
			rb_mdrms.setChecked(false);
			ll_mdrms.setVisibility(View.GONE);
		}
		tv_ywsp.setText(getIntervalTimeTag());
		tv_khrj.setText(getIntervalTimeTag_Night());
		tv_htzf.setText(getIntervalTimeTag_Night());
		tv_kcbh.setText(getIntervalTimeTag_Night());
		
		// Start and end hours are kept in fields so that onClick can hand them to SetMDRTimeAct.
		start_hour=SysSetTimeSet_Processing.getStarttime(context);
		end_hour=SysSetTimeSet_Processing.getEndtime(context);
		tv_starttime.setText(start_hour);
		tv_endtime.setText(end_hour);
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.xtsz_xxts;
	}

	@Override
	protected void initViewDataMgr() {
	}

	@Override
	protected void OnReceiveHandlerMsg(Message msg) {

	}

	private void start_updateTime() {
	}

	private void end_updateTime() {
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case TIME_START_ID:
			dialog = new TimePickerDialog(this, mTimeSetListener, mHour,
					mMinute, true);
			break;
		case TIME_END_ID:
			dialog = new TimePickerDialog(this, mTimeSetListener2, mHour,
					mMinute, true);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {

		case TIME_START_ID:
			((TimePickerDialog) dialog).updateTime(mHour, mMinute);
			break;
		case TIME_END_ID:
			((TimePickerDialog) dialog).updateTime(mHour, mMinute);
			break;
		}
	}

	@Override
	public String getWinTitle() {
		return "消息推送";
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (resultCode == 0) {
				day = data.getIntExtra("day", 0);
				hour = data.getIntExtra("hour", 0);
				minute = data.getIntExtra("minute", 0);
				// 计算出总的分钟数
				int dashu = day * 24 * 60 + hour * 60 + minute;
				String interval = dashu + "";
				switch (requestCode) {
				case 0:
					setInterval("ywsp", interval);
					break;
				case 1:
					setInterval("khrj", interval);
					break;
				case 2:
					setInterval("htzf", interval);
					break;
				case 3:
					setInterval("kcbh", interval);
					break;

				default:
					break;
				}

			} else if (resultCode == 2) {
				start_hour = data.getStringExtra("start_hour");
				end_hour = data.getStringExtra("end_hour");
				tv_starttime.setText(start_hour);
				tv_endtime.setText(end_hour);
				
				// Saved at once, without a server call, and shown again by setViewsShow.
				SysSetTimeSet_Processing.saveStarttime(context, start_hour);
				SysSetTimeSet_Processing.saveEndtime(context, end_hour);
				
			}
		}
	}

	/**
	 * getDay, getHour and getMinute each return an empty string for zero, so zero parts drop out
	 * of a label and "0,0,0" gives an empty label.
	 */
	public String getDay(int day) {
		String str = "";
		if (day != 0) {
			str = day + "天";
		}
		return str;
	}

	public String getHour(int hour) {
		String str = "";
		if (hour != 0) {
			str = hour + "小时";
		}
		return str;
	}

	public String getMinute(int minute) {
		String str = "";
		if (minute != 0) {
			str = minute + "分钟";
		}
		return str;
	}

	/**
	 * status must not be null. Exactly three comma parts are parsed into day, hour and minute, so
	 * "0,2,15" gives "2小时15分钟"; any other count shows the "30分钟" default. A successful parse also
	 * overwrites the day, hour and minute fields.
	 */
	public String getIntervalTimeTag(String status) {
		String times[] = status.split(",");
		String str = "";
		if (times.length == 3) {
			day = Integer.parseInt(times[0]);
			hour = Integer.parseInt(times[1]);
			minute = Integer.parseInt(times[2]);
			str = getDay(day) + getHour(hour) + getMinute(minute);
		} else {
			str = "30分钟";
		}
		return str;
	}

	/**
	 * A stored value with no comma means the "30分钟" default. Otherwise at least three parts are
	 * expected, and fewer make the index read throw.
	 */
	public String getIntervalTimeTag() {
		String status = SysSetTimeSet_Processing.getBg_interval(context);
		String times[] = status.split(",");
		String str = "";
		if (times.length == 1) {
			str = "30分钟";
		} else {
			day = Integer.parseInt(times[0]);
			hour = Integer.parseInt(times[1]);
			minute = Integer.parseInt(times[2]);
			str = getDay(day) + getHour(hour) + getMinute(minute);
		}
		return str;
	}

	/**
	 * The night interval is stored as "hour,minute"; "1,30" yields "1小时30分钟" and sets hour_night
	 * and minute_night.
	 */
	public String getIntervalTimeTag_Night() {
		String status = SysSetTimeSet_Processing.getDelayBg_interval(context);
		String times[] = status.split(",");
		String str = "";
		if (times.length == 1) {
			str = "30分钟";
		} else {
			hour_night = Integer.parseInt(times[0]);
			minute_night = Integer.parseInt(times[1]);
			str = getHour(hour_night) + getMinute(minute_night);
		}
		return str;
	}

	/**
	 * Same parse as getIntervalTimeTag_Night but returns total minutes: "1,30" gives 90, and a
	 * value with no comma gives 30.
	 */
	public int getIntervalTimeByTag_Night() {
		String status = SysSetTimeSet_Processing.getDelayBg_interval(context);
		String times[] = status.split(",");
		int h = 0;
		if (times.length == 1) {
			h = 30;
		} else {
			hour_night = Integer.parseInt(times[0]);
			minute_night = Integer.parseInt(times[1]);
			h = hour_night * 60 + minute_night;
		}
		return h;
	}

	/**
	 * Total minutes of the stored "d,h,m" interval: "1,2,5" gives 1440 + 120 + 5 = 1565, and a
	 * value with no comma gives 30.
	 */
	public int getIntervalTimeByTag() {
		String status = SysSetTimeSet_Processing.getBg_interval(context);
		String times[] = status.split(",");
		int h = 0;
		if (times.length == 1) {
			h = 30;
		} else {
			day = Integer.parseInt(times[0]);
			hour = Integer.parseInt(times[1]);
			minute = Integer.parseInt(times[2]);
			h = day * 24 * 60 + hour * 60 + minute;
		}
		return h;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// The left navigation button closes this screen.
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SystemSettings_background_synchronization.this.finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
		// Each interval row stores its key in messageType, logs the operation and opens
		// SetPushTimeAct with a display name, a minimum minTime and the current interval parts.
		// The request code routes the result in onActivityResult.
		case R.id.ll_ywsp:
			this.messageType = "ywsp";
			dbHelper.insertOperation("系统设置", "设置同步时间_消息提醒间隔设置", "");

			intent = new Intent(this, SetPushTimeAct.class);
			intent.putExtra("type", "业务审批");
			intent.putExtra("minTime", 5);
			// day, hour and minute hold the values left by the latest label parse, which may
			// belong to another row.
			intent.putExtra("day", day);
			intent.putExtra("hour", hour);
			intent.putExtra("minute", minute);
			this.startActivityForResult(intent, 0);
			break;
		case R.id.ll_khrj:
			this.messageType = "khrj";
			dbHelper.insertOperation("系统设置", "设置同步时间_夜间消息提醒间隔设置", "");
			 
			intent = new Intent(this, SetPushTimeAct.class);
			// This row allows a minimum of 10, the others 5. Like kcbh and htzf, it starts from
			// the night hour and minute.
			intent.putExtra("minTime", 10);
			intent.putExtra("type", "客户入金");
			intent.putExtra("day", day);
			intent.putExtra("hour", hour_night);
			intent.putExtra("minute", minute_night);
			this.startActivityForResult(intent, 1);
			break;
		case R.id.ll_kcbh:
			this.messageType = "kcbh";
			dbHelper.insertOperation("系统设置", "设置同步时间_夜间消息提醒间隔设置", "");

			intent = new Intent(this, SetPushTimeAct.class);
			intent.putExtra("type", "库存变化");
			intent.putExtra("minTime", 5);
			intent.putExtra("day", day);
			intent.putExtra("hour", hour_night);
			intent.putExtra("minute", minute_night);
			this.startActivityForResult(intent, 3);
			break;
		case R.id.rb_night:
			// The night flag is saved straight from the radio's checked state.
			SysSetTimeSet_Processing.saveNightFlg(context, rb_night.isChecked());
			break;
		case R.id.ll_htzf:
			this.messageType = "htzf";
			dbHelper.insertOperation("系统设置", "设置同步时间_夜间消息提醒间隔设置", "");

			intent = new Intent(this, SetPushTimeAct.class);
			intent.putExtra("minTime", 5);
			intent.putExtra("type", "合同准发/状态变化");
			intent.putExtra("day", day);
			intent.putExtra("hour", hour_night);
			intent.putExtra("minute", minute_night);
			this.startActivityForResult(intent, 2);
			break;
		case R.id.rb_mdrms:
			// Toggles from the stored flag rather than the radio's own state, since clicking a
			// checked RadioButton does not uncheck it; the new state is then saved.
			if(SysSetTimeSet_Processing.getDontSendMsgFlg(context)){
				rb_mdrms.setChecked(false);
				ll_mdrms.setVisibility(View.GONE);
			}else{
				rb_mdrms.setChecked(true);
				ll_mdrms.setVisibility(View.VISIBLE);
			}
			SysSetTimeSet_Processing.saveDontSendMsgFlg(context, rb_mdrms.isChecked());
			break;
		case R.id.ll_mdrms:
			dbHelper.insertOperation("系统设置", "设置同步时间_夜间消息提醒间隔设置", "");

			// Opens the do-not-disturb picker with the current hours; its answer comes back with
			// resultCode 2.
			intent = new Intent(this, SetMDRTimeAct.class);
			intent.putExtra("start_hour", start_hour);
			intent.putExtra("end_hour", end_hour);
			this.startActivityForResult(intent, 2);
			break;
		default:
			break;
		}

	}

}
