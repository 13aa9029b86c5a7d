/*
 * Records an overtime or production attendance clock-in. A Baidu location client sends periodic
 * fixes to the listener, which marks the fix and centres the map on it, then stores its time and
 * address. The submit button sends that time and the chosen flag to a web service. Control runs
 * from initData through each onReceiveLocation to onSuccess on the UI thread, and later from
 * onClick through submit to comitData on a worker thread, which reports back through
 * onComitSuccess or onFail. signTime, overTime_flag and the two sign text views are the shared
 * state, and submission stays blocked until a fix has succeeded.
 */
package com.renrirex.commerceonline.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OverTimeSignAct extends FragmentActivity implements View.OnClickListener {

    private TextView tite_tv;
    private TextView tv_right;
    private TextView sign_time_tv, sign_place_tv, distance_to_work_time_tv;
    private TextView distance_to_work_time;
    private boolean isShowSoftInput = false;
    private Button sb_btn, xb_btn, submit_btn,btn_left;
    /**
     * Sent as the overTime_flag parameter: "1" for the save_btn choice (the default) and "2" for
     * comit_btn. Only onClick changes it.
     */
    private String overTime_flag = "1";
    private EditText remark;
    /**
     * The raw fix time string from the location SDK. It stays empty until onSuccess parses a fix
     * and is sent unchanged as the "time" parameter.
     */
    private String signTime = "";

    // 定位相关
    private LocationClient mLocClient;
    MapView mMapView = null;
    private BaiduMap mBaiduMap;
    public MyLocationListenner myListener = new MyLocationListenner();
    Date nowDate;
    /**
     * format parses the SDK's time string, and format2 renders the HH:mm shown in sign_time_tv.
     * Both are used only inside onSuccess's UI-thread runnable.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK must be initialised before setContentView inflates the MapView declared in
        // the layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_overtime_sign);
        initViews();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_left.setOnClickListener(this);

        tv_right = (TextView) findViewById(R.id.tv_right);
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

        // 定位
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    private void initData() {

        // When seg_no equals "00166", comitData also switches to a different web-service method,
        // so the two checks must change together.
        if ("00166".equals(Utils.getSeg_no(OverTimeSignAct.this))) {
            tite_tv.setText("加班考勤");
         } else {
            tite_tv.setText("生产考勤");
         }

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener is registered before start() so that no fix is delivered without a
        // receiver.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps

        // bd09ll returns coordinates in the map's own system, so markers built from them need no
        // conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setPriority(1); // 设置定位优先级

        option.setIsNeedAddress(true);
        /**
         * 设置扫描间隔，单位是毫秒（60000 即 1 分钟）
         */
        option.setScanSpan(60000);
        mLocClient.setLocOption(option);
        // From here a fix arrives about every minute until onDestroy stops the client, and each
        // accepted fix refreshes signTime and the two texts.
        mLocClient.start();

    }

    /**
     * Submission depends on the displayed time and address, which only onSuccess fills in. Either
     * one being empty gives the same toast.
     */
    private void submit() {
        if (sign_time_tv.getText().toString().equals("")) {
            Toast.makeText(OverTimeSignAct.this, "没有定位到您的信息 请重新获取定位！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sign_place_tv.getText().toString().equals("")) {
            Toast.makeText(OverTimeSignAct.this, "没有定位到您的信息 请重新获取定位！", Toast.LENGTH_SHORT).show();
            return;
        }
        comitData();
    }

    /**
     * The web call runs on a plain thread to keep network work off the UI thread. Its outcome
     * returns through runOnUiThread in onComitSuccess or onFail, which also dismiss the dialog
     * obtained here.
     */
    private void comitData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    params.put("seg_no", Utils.getSeg_no(OverTimeSignAct.this));
                    params.put("user_id", Utils.getUserId(OverTimeSignAct.this));
                    params.put("time", signTime);
                    params.put("overTime_flag", overTime_flag);
                    String methodName ="insertOverTimeAttendance";
                    if ("00166".equals(Utils.getSeg_no(OverTimeSignAct.this))) {
                        methodName="clockOverTimeAttendance";
                    }
                    // The response must parse as JSON with a "data" object. A "message" of "1"
                    // counts as success; any other value shows that object's message_desc.
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, CustomerVisitActivity.namespace,
                            CustomerVisitActivity.paramsPack(params, methodName), CustomerVisitActivity.URL);
                    JSONObject jsonobj = new JSONObject(result.toString()).getJSONObject("data");
                    if (jsonobj.getString("message").equals("1")) {
                        onComitSuccess();
                    } else {
                        onFail(jsonobj.getString("message_desc"));
                    }
                } catch (JSONException e2) {
                    // Unparseable JSON or a missing key ends here and shows a generic network
                    // error instead of the server's text.
                    e2.printStackTrace();
                    onFail("网络异常");
                }

            }
        }).start();
    }

    private void onComitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null and isShowing checks let this run safely whether or not the dialog is
                // still up.
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(OverTimeSignAct.this, "加班签到成功！", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(OverTimeSignAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // save_btn and comit_btn act as a two-way toggle. Each one sets overTime_flag and swaps
        // the highlighted and grey styles of both buttons.
        switch (v.getId()) {
            case R.id.save_btn:
                hideSoftInput();
                overTime_flag = "1";
                sb_btn.setBackground(getResources().getDrawable(R.drawable.blue_peopele_pressed));
                sb_btn.setTextColor(getResources().getColor(R.color.white));
                xb_btn.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                xb_btn.setTextColor(getResources().getColor(R.color.customer_visit_text_gray));
                break;
            case R.id.comit_btn:
                hideSoftInput();
                overTime_flag = "2";
                sb_btn.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                sb_btn.setTextColor(getResources().getColor(R.color.customer_visit_text_gray));
                xb_btn.setBackground(getResources().getDrawable(R.drawable.blue_peopele_pressed));
                xb_btn.setTextColor(getResources().getColor(R.color.white));
                // Only the "2" choice relabels this field. Choosing "1" again leaves the new label
                // in place.
                distance_to_work_time.setText("距离下班时间：");
                break;
            case R.id.btn_back:
                hideSoftInput();
                finish();
                break;
            case R.id.submit_btn:
                hideSoftInput();
                submit();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        // The MapView has to receive the activity's pause and resume calls to stop and restart its
        // rendering.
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
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The location client is stopped first, so no further fixes arrive. Nulling mMapView
        // afterwards makes the listener's mMapView check return before it re-centres the map.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    class MyLocationListenner implements BDLocationListener {
        /**
         * Worked example of the accept test: type 161 passes because 161 >= 161, 165 fails both
         * halves of the range test, and 168 passes again. An accepted fix is marked, the map zooms
         * to level 18 on it, and onSuccess stores its time and address.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 62、63、67 及 162~167 为定位失败的返回码
            if (62 != location.getLocType() && 63 != location.getLocType() && 67 != location.getLocType()
                    && (161 >= location.getLocType() || location.getLocType() >= 168)) {
                LatLng llA = new LatLng(location.getLatitude(), location.getLongitude());

                // Every accepted fix adds another marker overlay, and no code here clears the
                // older ones.
                BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.iconzfdd);
                OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA);

                mBaiduMap.addOverlay(ooA);

                if (null == location || null == mMapView) {
                    return;
                }
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(llA).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                onSuccess(location);
            } else {
                Toast.makeText(OverTimeSignAct.this, "定位失败，请检查是否打开定位权限", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {

        }
    }

    /**
     * The work is posted to the UI thread because it updates views. Parsing happens before any
     * assignment, so if the time string does not match format, signTime and both texts keep their
     * earlier values. In that case submit keeps refusing until some fix parses.
     */
    private void onSuccess(final BDLocation location) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    nowDate = format.parse(location.getTime());
                    signTime = location.getTime();
                    sign_time_tv.setText(format2.format(nowDate).toString());
                    sign_place_tv.setText(location.getAddrStr());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs before every click action, so the remark keyboard is closed before the screen is left
     * or data is submitted.
     */
    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, remark);
    }

}
