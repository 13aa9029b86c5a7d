/*
 * Shows an attendance screen that tracks the device's position with the Baidu location and map
 * SDKs and submits a clock-in or clock-out record to a web service. initViews wires the views and
 * the map, then initData starts a location client that reports about every 10 seconds. Each fix is
 * drawn on the map and passed to onSuccess(BDLocation), which picks the sign type from the time of
 * day and computes the recorded time, the countdown text and the nearest configured site. Those
 * results sit in shared fields that submit() checks and comitData() sends. Network calls run on
 * plain threads and report back through callbacks that switch to the UI thread.
 */
package com.renrirex.commerceonline.sign;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤界面
 */
public class SignAct extends FragmentActivity implements View.OnClickListener {
	private TextView tite_tv;
	private Button btn_left;
	private TextView tv_right;
	private TextView sign_time_tv;
	private TextView sign_place_tv;
	private TextView distance_to_work_time_tv;
	private Button sb_btn, xb_btn;
	private Button submit_btn;
	private Date startTime;
	private Date endTime;
	private Button attendance_sign_btn;//加班签到按钮
	private TextView distance_to_work_time;
	private EditText remark;
	private String dest_loc_name;// 目的地址
	private String date;// 当前日期
	int AMorPM;// 是上午还是下午
	private boolean isShowSoftInput = false;
	/**
	 * Sent as the signtype field. onSuccess(BDLocation) sets it from the time of day on every fix,
	 * and the two type buttons in onClick change it until the next fix arrives.
	 */
	private String signtype = "1"; // 默认为上班 2为下班
	/**
	 * Raw time string of the latest fix in "yyyy-MM-dd HH:mm:ss" form. onClick takes its first 10
	 * characters as the date for rebuilding the countdown target.
	 */
	private String signTime = ""; //计量距离上班或者下班的时间
	/**
	 * The time actually submitted. It can be clamped to the shift boundary instead of the real fix
	 * time, as decided in onSuccess(BDLocation).
	 */
	private String currentTime = "";// 当前时间
	private String sign_loc_name;// 定位地址
	private String latitude;// 定位纬度
	private String longitude;// 定位经度
	/**
	 * Distance in meters to the nearest configured site, as a string. If no site matches, it holds
	 * the text of Double.MAX_VALUE, which submit() parses and treats as more than 500.
	 */
	private String distance;
	private String deviceId = "";
	/**
	 * Shared by both request threads and dismissed by whichever callback runs, so only the latest
	 * dialog is tracked.
	 */
	protected LoadingDialog proDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu map SDK must be initialized before the layout containing the MapView is
		// inflated, so this precedes setContentView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_sign);

		// initViews must run first, because initData writes to tite_tv and mBaiduMap, which are
		// only assigned there.
		initViews();
		initData();
	}

	// 初始化视图,只负责UI,不进行初始化数据
	private void initViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left = (Button) findViewById(R.id.btn_back);
		btn_left.setOnClickListener(this);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(this);
		sign_time_tv = (TextView) findViewById(R.id.sign_in_time_tv);
		sign_place_tv = (TextView) findViewById(R.id.sign_place_tv);
		distance_to_work_time_tv = (TextView) findViewById(R.id.distance_to_work_time_tv);
		sb_btn = (Button) findViewById(R.id.save_btn);
		sb_btn.setOnClickListener(this);
		xb_btn = (Button) findViewById(R.id.comit_btn);
		xb_btn.setOnClickListener(this);
		submit_btn = (Button) findViewById(R.id.submit_btn);
		submit_btn.setOnClickListener(this);
		distance_to_work_time = (TextView) findViewById(R.id.distance_to_work_time);
		remark = (EditText) findViewById(R.id.remark);
		attendance_sign_btn = (Button) findViewById(R.id.attendance_sign_btn);
		attendance_sign_btn.setOnClickListener(this);

		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 普通地图
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// For these segment codes, the overtime button is shown unconditionally. For the codes
		// checked in initData, visibility is decided instead by the server reply in
		// ByPersonTypedata.
		if("00166".equals(Utils.getSeg_no(SignAct.this)) || "00138".equals(Utils.getSeg_no(SignAct.this))
		|| "00137".equals(Utils.getSeg_no(SignAct.this))){
			attendance_sign_btn.setText("加班考勤");
			attendance_sign_btn.setVisibility(View.VISIBLE);
		}
	}

	// 请求数据
	private void initData() {
		tite_tv.setText("考勤");
		tv_right.setText("考勤记录");

		// The device id is read once here and sent with every sign-up request in comitData.
		TelephonyManager tm=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setPriority(LocationClientOption.GpsFirst); // 设置定位优先级
		option.setIsNeedAddress(true);
		option.setScanSpan(10000);// 10秒请求一次
		mLocClient.setLocOption(option);
		mLocClient.start();

		// This uses the no-argument Utils.getSeg_no, unlike the Context overload used in
		// initViews. Only these segments ask the server whether to show the overtime button.
		if (Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00145") || Utils.getSeg_no().equals("00186")) {
            ByPersonTypedata();
        }
	}

	/**
	 * Queries the person type off the main thread. A reply passes only when both the outer status
	 * and data.message equal "1"; then each element of the "zhuxiang" array is converted to a
	 * PersonTypeBean. Any other reply or a JSON error goes to onFail with a message for the user.
	 */
	private void ByPersonTypedata() {
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {

				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(SignAct.this));
					json.put("user_id", Utils.getUserId(SignAct.this));
					Object obj = WebServiceRequest
							.CallWebService(
									ConstantData.WEBSERVICEINVOKE,
									CustomerVisitActivity.namespace,
									paramsPack2(json,"findPersonType"),
									CustomerVisitActivity.URL);
					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();
					List<PersonTypeBean> dataList=new ArrayList<PersonTypeBean>();
					// Two levels of success flags: result.status for the call itself, and
					// data.message for the query. Each has its own failure text field ("msg" and
					// "message_desc").
					if ("1".equals(status)){
						JSONObject data= result.getJSONObject("data");
						String mes=data.getString("message");
						if ("1".equals(mes))
						{
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++)
							{
								JSONObject object2 = jsonArr.getJSONObject(i);
								PersonTypeBean personTypeBean= convert2PersonTypeBean(object2);
								dataList.add(personTypeBean);
							}
							onSuccess(dataList);//请求成功
						}else
						{
							onFail(data.getString("message_desc"));
						}
					}else
					{
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("网络异常");
				}
			}
		}).start();
	}
	/**
	 * Runs on the UI thread. Only the first bean decides the button: user_type "1" shows it,
	 * anything else hides it. An empty list leaves the visibility set by initViews unchanged.
	 */
	private void onSuccess(final List<PersonTypeBean> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				if (dataList.size()>0){
					PersonTypeBean personTypeBean= dataList.get(0);
					if (personTypeBean!=null&&personTypeBean.getUser_type().equals("1")){
						attendance_sign_btn.setVisibility(View.VISIBLE);
					}else
					{//默认没有值
						attendance_sign_btn.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	/**
	 * Round-trips the JSON object through its string form so that JsonUtils maps the fields onto
	 * the bean.
	 */
	private PersonTypeBean convert2PersonTypeBean(JSONObject object) {
		return JsonUtils.String2Object(object.toString(), PersonTypeBean.class);
	}
	// 初始化定位
	private BaiduMap mBaiduMap;
	MapView mMapView = null;
	private LocationClient mLocClient;
	/**
	 * Receives every location report. Its inner class reads and writes the outer activity's map
	 * and fields.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	// 提交数据
	private void submit() {
		// Both text views are filled only by onSuccess(BDLocation), so an empty value means no
		// usable fix has been processed yet.
		if (sign_time_tv.getText().toString().equals("")) {
			Toast.makeText(SignAct.this, "没有定位到您的信息 请重新获取定位！", Toast.LENGTH_SHORT).show();
		} 
		else if (sign_place_tv.getText().toString().equals("")) {
			Toast.makeText(SignAct.this, "没有定位到您的信息 请重新获取定位！", Toast.LENGTH_SHORT).show();
		} 
		else {
			
			try {
				
				// Compares times of day only. format2 parses "HH:mm", so all three dates fall on
				// the same base day and before/after reflect the clock time alone.
				Date date1 = format2.parse(sign_time_tv.getText().toString());
				Date date2 = format2.parse("12:00");
				Date date3 = format2.parse("13:00");
				
				// For these segments, a clock-in later than 13:00 is refused. For example, "13:05"
				// with signtype "1" shows the notice and returns without submitting.
				if(Utils.getSeg_no().equals("00106")||Utils.getSeg_no().equals("00179") || Utils.getSeg_no().equals("00169")){ //板材光棒
					if(date3.before(date1)&&signtype.equals("1")){
						showToastAlertDialog("上班打卡时间截止13点");
						return;
					}
				}
				          
				// The 500 m check precedes the noon check, so for these segments a confirmed
				// far-away warning submits without the noon confirmation.
				double dis = Double.parseDouble(distance);
				if(Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00169") || Utils.getSeg_no().equals("00179"))
				{
					if(dis > 500)//大于500米
					{
						showDeleteAlertDialog("未在公司打卡，是否继续？");
						return;
					}
				}
				
				// Asks for confirmation when the chosen type doesn't match the side of noon.
				// Examples: clock-out at "11:40", or clock-in at "12:30". Times exactly at 12:00,
				// or matching the type, submit directly.
				if (date1.before(date2) && signtype.equals("2")) {
					showDeleteAlertDialog("当前时间"
							+ sign_time_tv.getText().toString() + ",是否确认下班");
				} 
				else if (date2.before(date1) && signtype.equals("1")) {
					showDeleteAlertDialog("当前时间"
							+ sign_time_tv.getText().toString() + ",是否确认上班");
				}
				else {
					comitData();
				}
			}
			catch(ParseException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Information-only dialog: its single button just closes it, so the submission stays
	 * cancelled.
	 */
	private void showToastAlertDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int i) {
								dialogInterface.dismiss();
							}
						});
		builder.create().show();
	}
	
	/**
	 * Confirmation dialog: the positive button calls comitData, while the negative button only
	 * closes it.
	 */
	private void showDeleteAlertDialog(String strTime) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(strTime)
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int i) {
								comitData();
								dialogInterface.dismiss();
							}
						})
				.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int i) {
								dialogInterface.dismiss();
							}
						});
		builder.create().show();
	}
	
	// 提交签到数据
	private void comitData() {
		// Builds the sign-up payload from the fields last set by onSuccess(BDLocation) plus the
		// remark text, then posts it on a background thread. A reply whose data.state is "1"
		// counts as success; anything else shows data.message.
		proDialog = LoadingDialog.getInstance(this,
				getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {

				try {
					JSONObject json = new JSONObject();
					// One specific user id is always sent with a fixed segment code instead of the
					// stored one.
					if (Utils.getUserId(SignAct.this).equals("100325")) {
						json.put("seg_no", "00129");
					} else {
						json.put("seg_no", Utils.getSeg_no(SignAct.this));
					}
					json.put("dept_no", "");
					json.put("user_id", Utils.getUserId(SignAct.this));
					json.put("time", currentTime);
					json.put("sign_loc_name", sign_loc_name);
					json.put("latitude", latitude);
					json.put("longitude", longitude);
					json.put("signtype", signtype);
					json.put("distance", distance);
					json.put("signstate", "");
					json.put("dest_loc_name", dest_loc_name);
					json.put("remark", remark.getText().toString());
					json.put("date",date);
					json.put("deviceID",deviceId);
					// paramsPack, unlike paramsPack2, maps the configured service name before
					// wrapping the request.
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE,
							CustomerVisitActivity.namespace,
							paramsPack(json, "signUp"), CustomerVisitActivity.URL);
					JSONObject result = new JSONObject(obj.toString());
					JSONObject data = result.getJSONObject("data");
					if (data.getString("state").equals("1")) {
						onComitSuccess();
					} else {
						onFail(data.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("网络异常");
				}
			}
		}).start();
	}

	/**
	 * On success, the user is taken straight to the attendance record screen.
	 */
	private void onComitSuccess() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(SignAct.this, "签到成功！", Toast.LENGTH_SHORT).show();
				// 跳转到考勤记录界面
				Intent intent = new Intent(SignAct.this, SignrecordAct.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Shared failure path for both requests. It is safe to call from any thread, because the
	 * dialog and toast work is posted to the UI thread.
	 */
	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(SignAct.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_btn:
			hideSoftInput();
			// Manual clock-in selection: the button colors and label are updated here. The
			// countdown is rebuilt only if a fix has already filled sign_time_tv, because nowDate
			// and signTime are unset before that.
			signtype = "1";
			sb_btn.setBackground(getResources().getDrawable(
					R.drawable.blue_peopele_pressed));
			sb_btn.setTextColor(getResources().getColor(R.color.white));
			xb_btn.setBackground(getResources().getDrawable(
					R.drawable.white_btn_bg));
			xb_btn.setTextColor(getResources().getColor(
					R.color.customer_visit_text_gray));
			distance_to_work_time.setText("距离上班时间：");
			if (!sign_time_tv.getText().toString().equals("")) {
				try {
					if (Utils.getSeg_no().equals("00138") || Utils.getSeg_no().equals("00137")) {
						endDate = format.parse(signTime.substring(0, 10) + " 08:00:00");
					} else {
						endDate = format.parse(signTime.substring(0, 10) + " 08:30:00");
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// endDate is the same-day shift start. For example, 08:30:00 minus a nowDate of
				// 08:10:30 shows "20分钟" (see getDatePoor).
				distance_to_work_time_tv.setText(getDatePoor(endDate, nowDate));
			}

			break;
		case R.id.comit_btn:
			hideSoftInput();
			// Manual clock-out selection, mirroring the clock-in case but with the shift end as
			// the target.
			signtype = "2";
			sb_btn.setBackground(getResources().getDrawable(
					R.drawable.white_btn_bg));
			sb_btn.setTextColor(getResources().getColor(
					R.color.customer_visit_text_gray));
			xb_btn.setBackground(getResources().getDrawable(
					R.drawable.blue_peopele_pressed));
			xb_btn.setTextColor(getResources().getColor(R.color.white));
			distance_to_work_time.setText("距离下班时间：");
			if (!sign_time_tv.getText().toString().equals("")) {
				try {
					if (Utils.getSeg_no().equals("00138") || Utils.getSeg_no().equals("00137")) {
						endDate = format.parse(signTime.substring(0, 10) + " 16:30:00");
					} else {
						endDate = format.parse(signTime.substring(0, 10) + " 17:00:00");
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				distance_to_work_time_tv.setText(getDatePoor(endDate, nowDate));
			}

			break;
		case R.id.btn_back:
			hideSoftInput();
			finish();
			break;
		case R.id.tv_right:
			hideSoftInput();
			// 跳转到考勤记录界面
			Intent intent = new Intent(SignAct.this, SignrecordAct.class);
			startActivity(intent);
			break;
		case R.id.submit_btn:
			hideSoftInput();
			submit();
			break;
		case R.id.attendance_sign_btn:
			hideSoftInput();
			Intent intentToovertime = new Intent(SignAct.this, OverTimeSignAct.class);
			startActivity(intentToovertime);
			break;
		default:
			break;
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// These location type codes are treated as failed fixes. For them only a toast is
			// shown, and no shared field is updated.
			if (62 == location.getLocType() || 63 == location.getLocType()
					|| 67 == location.getLocType()
					|| (161 < location.getLocType() && location.getLocType() < 168)) {
				Toast.makeText(SignAct.this, "定位失败，请检查是否打开定位权限",
						Toast.LENGTH_SHORT).show();
			} else {
				LatLng point = new LatLng(location.getLatitude(),
						location.getLongitude());

				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.iconzfdd);

				OverlayOptions option = new MarkerOptions().position(point)
						.icon(bitmap);
				// 在地图上添加Marker，并显示
				mBaiduMap.clear();
				// The map is cleared first, so only the latest position marker is ever shown.
				mBaiduMap.addOverlay(option);
				// 以经纬度，缩放级别18的形式显示

				if (location == null || mMapView == null) {
					return;
				}

				// Centers the map on the fix at zoom level 18.
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(point).zoom(18.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));

				Log.v("经纬度***************", latitude + "******" + longitude);
				// Hands the fix to onSuccess(BDLocation), which updates every field that submit()
				// and comitData() rely on.
				onSuccess(location);
			}
		}

		@Override
		public void onConnectHotSpotMessage(String arg0, int arg1) {
		}

	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 停止定位
		mLocClient.stop();
		// The location client is stopped before the map is destroyed. mMapView is then nulled,
		// which the listener checks.
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	/**
	 * Runs on the UI thread for each fix. It takes morning or afternoon from the device calendar,
	 * and the times from the fix. It sets signtype, currentTime, endDate, nowDate, date and the
	 * countdown text. It then finds the nearest configured site for the current segment. If the
	 * fix time fails to parse, the time fields keep their old values, but the location fields
	 * below are still updated.
	 */
	private void onSuccess(final BDLocation location) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GregorianCalendar ca = new GregorianCalendar();
				AMorPM = ca.get(GregorianCalendar.AM_PM);// 0是上午，1是下午
				try {
					// format expects "yyyy-MM-dd HH:mm:ss". The first 10 characters are the date,
					// reused to build same-day shift times.
					nowDate = format.parse(location.getTime());
					startTime = format.parse(location.getTime()
							.substring(0, 10) + " 07:30:00");
					
					endTime = format.parse(location.getTime().substring(0, 10)
							+ " 18:00:00");
					// Afternoon means clock-out. The recorded time is the real time before the
					// shift end, and the shift end itself after it. For example, a fix at 17:40:00
					// records 17:00:00, or 16:30:00 for the two segments checked.
					if (AMorPM == 1) { // 下班时间
						// 距离下班时间
						if (Utils.getSeg_no().equals("00138") || Utils.getSeg_no().equals("00137")) {
							endDate = format.parse(location.getTime().substring(
									0, 10) + " 16:30:00");
						} else {
							endDate = format.parse(location.getTime().substring(
									0, 10) + " 17:00:00");
						}
						
						if (nowDate.before(endDate)) {
							currentTime = location.getTime();
						} else {
							if (Utils.getSeg_no().equals("00138") || Utils.getSeg_no().equals("00137")) {
								currentTime = location.getTime().substring(0, 10) + " 16:30:00";
							} else {
								currentTime = location.getTime().substring(0, 10)
									+ " 17:00:00";
							}
						}
						signtype = "2"; // 下班
						sb_btn.setBackground(getResources().getDrawable(
								R.drawable.white_btn_bg));
						sb_btn.setTextColor(getResources().getColor(
								R.color.customer_visit_text_gray));
						xb_btn.setBackground(getResources().getDrawable(
								R.drawable.blue_peopele_pressed));
						xb_btn.setTextColor(getResources().getColor(R.color.white));
						distance_to_work_time.setText("距离下班时间：");

					} else {
						if (Utils.getSeg_no().equals("00138") || Utils.getSeg_no().equals("00137")) {
							endDate = format.parse(location.getTime().substring(
									0, 10) + " 08:00:00");
						} else {
							endDate = format.parse(location.getTime().substring(
									0, 10) + " 08:30:00");
						}

						// Morning means clock-in. An early arrival is recorded at the shift start.
						// For example, a fix at 07:55:12 records 08:30:00, or 08:00:00 for the two
						// segments; a later fix records its real time.
						if (nowDate.before(endDate)) {

							if (Utils.getSeg_no().equals("00138") || Utils.getSeg_no().equals("00137")) {
								currentTime = location.getTime().substring(0,
										10) + " 08:00:00";
							} else {
								currentTime = location.getTime().substring(0,
										10) + " 08:30:00";
							}
						} else {
							currentTime = location.getTime();
						}
						signtype = "1";
						sb_btn.setBackground(getResources().getDrawable(
								R.drawable.blue_peopele_pressed));
						sb_btn.setTextColor(getResources().getColor(R.color.white));
						xb_btn.setBackground(getResources().getDrawable(
								R.drawable.white_btn_bg));
						xb_btn.setTextColor(getResources().getColor(
								R.color.customer_visit_text_gray));
						distance_to_work_time.setText("距离上班时间：");

					}
					// 更新数据
					distance_to_work_time_tv.setText(getDatePoor(endDate,
							nowDate));

					// This "HH:mm" text doubles as the input that submit() parses for its noon and
					// 13:00 checks.
					sign_time_tv.setText(format2.format(nowDate).toString());

					date = format3.format(nowDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				signTime = location.getTime();
				sign_loc_name = location.getAddrStr();// 定位地址
				latitude = String.valueOf(location.getLatitude());
				longitude = String.valueOf(location.getLongitude());

				// 目的地址判断
				String segNo = "";
				// Each resource entry must have exactly four comma-separated parts: segment code,
				// latitude, longitude and site name. Other entries are skipped, and only entries
				// for the current segment are kept.
				String[] signLocLatLngArray = getResources().getStringArray(R.array.sign_location_latlngs);
				List<LatLng> placeList = new ArrayList<LatLng>();
				List<String> signLocDescArray = new ArrayList<String>();
				LatLng end = new LatLng(location.getLatitude(), location.getLongitude());
				for (String latLngStr : signLocLatLngArray) {
					String[] latLng = latLngStr.split(",");
					System.out.println(latLng[0]);
					System.out.println(latLngStr);
					if (latLng.length == 4) {
						segNo = latLng[0];
						if (Utils.getSeg_no().equals(segNo)) {
							LatLng loc = new LatLng(Double.parseDouble(latLng[1]), Double.parseDouble(latLng[2]));
							placeList.add(loc);
							signLocDescArray.add(latLng[3]);
						}
					}
				}
				// Linear search for the closest site. With an empty list, min stays
				// Double.MAX_VALUE and index stays 0.
				int index = 0;
				double min = Double.MAX_VALUE;
				for (int i = 0; i < placeList.size(); i++) {
					double dis = getDistance(placeList.get(i), end);
					if (dis < min) {
						min = dis;
						index = i;
					}
				}
				// A nearest site farther than 500 m (or no site at all) leaves the destination
				// empty. Otherwise its name is sent as dest_loc_name.
				if (min > 500) {
					dest_loc_name = "";
				} else {
					dest_loc_name = signLocDescArray.get(index);
				}
				distance = String.valueOf(min);

				sign_place_tv.setText(location.getAddrStr());
			}
		});
	}

	/**
	 * Great-circle distance by the spherical law of cosines, in meters. Degrees are converted to
	 * radians first. For example, two points 0.001° of latitude apart on one meridian give about
	 * 1.745e-5 rad × 6,371,004 m ≈ 111 m.
	 */
	private double getDistance(LatLng start, LatLng end) {
		double lat1 = (Math.PI / 180) * start.latitude;
		double lat2 = (Math.PI / 180) * end.latitude;

		double lon1 = (Math.PI / 180) * start.longitude;
		double lon2 = (Math.PI / 180) * end.longitude;

		// 地球半径（千米）
		double R = 6371.004;

		// 两点间距离，单位米
		double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
				* Math.cos(lat2) * Math.cos(lon2 - lon1))
				* R * 1000;
		return d;
	}

	/**
	 * format parses full fix times, format2 gives the "HH:mm" shown and checked by submit(), and
	 * format3 gives the date field sent. All three are used only from UI-thread code here.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
	SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
	Date nowDate, endDate;

	/**
	 * Returns the time remaining from nowDate to endDate as whole minutes. Days are discarded by
	 * the modulo. A positive difference is rounded up by one minute: 19.5 minutes (1,170,000 ms)
	 * gives hour 0, min 19+1, so "20分钟". A past target gives a negative count: 30 minutes late
	 * gives "-30分钟".
	 */
	private String getDatePoor(Date endDate, Date nowDate) {

		long nd = 1000 * 24 * 60 * 60;
		long nh = 1000 * 60 * 60;
		long nm = 1000 * 60;
		// 获得两个时间的毫秒时间差异
		long diff = endDate.getTime() - nowDate.getTime();
		// 计算差多少小时
		long hour = diff % nd / nh;
		long min = diff % nd % nh / nm;
		      
		// Integer division truncates toward zero, so the +1 applies only when the target is still
		// ahead.
		if(diff > 0){
			// 计算差多少分钟
			min = diff % nd % nh / nm + 1;
		}
		// 输出结果
		return hour * 60 + min + "分钟";
	}

	// 隐藏输入面板
	private void hideSoftInput() {
		isShowSoftInput = false;
		SoftInputUtil.hideSoftInputMode(SignAct.this, remark);
	}
	/**
	 * Wraps the request JSON under "strJson" inside a fixed envelope string that carries the
	 * service and method names. It returns it as the single ("data", envelope) pair passed to
	 * WebServiceRequest.CallWebService. Several configured service names are mapped to other names
	 * first; any other name falls back to the default.
	 */
	public static List<String[]> paramsPack(JSONObject jsonParams,String methodName) throws JSONException {
		JSONObject packParams = new JSONObject();
		String servicename="";
		if (Utils.getServiceName().equals("CommerceOL_DongBei")){
			servicename = "CommerceOL_CCBG";
		}else if(Utils.getServiceName().equals("CommerceOL_GangMao")){
			servicename="CommerceGMZ";
		}else if(Utils.getServiceName().equals("CommerceOL_GuoMao")){
			servicename="CommercePDGM";
		}else if(Utils.getServiceName().equals("CommerceOL_HuaZhong")){
			servicename="CommerceHZGS";
		}else if(Utils.getServiceName().equals("CommerceOL_NanFang")){
			servicename="CommerceNFGS";
		}else if(Utils.getServiceName().equals("CommerceOL_ShangMao")){
			servicename="CommerceSMGS";
		}else if(Utils.getServiceName().equals("CommerceOL_XiBu")){
			servicename="CommerceXBGS";
		}else if(Utils.getServiceName().equals("CommerceOL_CheLun")){
			servicename="CommerceCLGS";
		}else if(Utils.getServiceName().equals("CommerceOL_SHBuXiu")){
			servicename="CommerceSHBX";
		}else {
			servicename = "CommerceOLR";
		}
		packParams.put("strJson", jsonParams);
		String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ servicename+"\",\"methodName\":\""+methodName+"\""
				+ ",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString()
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

		// Each String[] is a parameter name and value pair; only "data" is sent.
		List<String[]> list = new ArrayList<String[]>();

		list.add(new String[] { "data", jsonString });
		return list;
	}
	/**
	 * Same envelope as paramsPack, but the configured service name is inserted unchanged.
	 */
	public static List<String[]> paramsPack2(JSONObject jsonParams,String methodName) throws JSONException {
		JSONObject packParams = new JSONObject();
		packParams.put("strJson", jsonParams);
		String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ Utils.getServiceName()+"\",\"methodName\":\""+methodName+"\""
				+ ",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString()
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

		List<String[]> list = new ArrayList<String[]>();

		list.add(new String[] { "data", jsonString });
		return list;
	}
}
