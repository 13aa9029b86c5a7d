/*
 * Shows a menu of car-booking entries. On every resume it asks the server for two pending counts
 * and three permission flags, which decide which entries appear and how two labels read. Each
 * entry opens a web page in a web-view activity, passing a URL whose query carries the user's id,
 * token, system type, name, department, position and segNo, plus a page-specific flag or
 * timestamp. The count request runs asynchronously: the success handler updates the views, the
 * failure handler hides the approval entry, and both dismiss the loading dialog that
 * getSwitchsBean obtains first.
 */
package com.renrirex.commerceonline.navigation.ygbact;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.navigation.webactivity.OperationAnalysisActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class CarBookingActivity extends BaseNaviBarActivity implements
		View.OnClickListener {

	/**
	 * Assigned by each getSwitchsBean call and dismissed by whichever response handler runs.
	 */
	LoadingDialog proDialog;

	private ImageButton title_left_button;// 返回
	private TextView title_name;// 标题

	/**
	 * Entry rows; the visibility of ll_4, ll_6 and ll_7 is driven by the permission flags from the
	 * server.
	 */
	private LinearLayout ll_1;// 我要约车
	private LinearLayout ll_2;// 我的约车
	private LinearLayout ll_3;// 待审车
	private LinearLayout ll_4;// 我审批的车
	private LinearLayout ll_5;// 消息提醒
	private LinearLayout ll_6;// 管理设置
	private LinearLayout ll_7;// 刷据分析
	private TextView text_1;// 我要约车
	private TextView text_2;// 我的约车
	/**
	 * text_3 and text_5 have their labels rewritten with the pending counts num1 and num2.
	 */
	private TextView text_3;// 我审批的车
	private TextView text_33;// 我审批的车
	private TextView text_4;// 刷据分析
	private TextView text_5;// 消息提醒
	private TextView text_55;// 消息提醒

	@Override
	protected void findViews() {
		title_left_button = (ImageButton) findViewById(R.id.title_left_button);// 返回
		title_name = (TextView) findViewById(R.id.title_name);// 标题
		ll_1 = (LinearLayout) findViewById(R.id.ll_1);
		ll_2 = (LinearLayout) findViewById(R.id.ll_2);
		ll_3 = (LinearLayout) findViewById(R.id.ll_3);
		ll_4 = (LinearLayout) findViewById(R.id.ll_4);
		ll_5 = (LinearLayout) findViewById(R.id.ll_5);
		ll_6 = (LinearLayout) findViewById(R.id.ll_6);
		ll_7 = (LinearLayout) findViewById(R.id.ll_7);
		text_1 = (TextView) findViewById(R.id.text_1);// 我要约车
		text_2 = (TextView) findViewById(R.id.text_2);// 我的约车
		text_3 = (TextView) findViewById(R.id.text_3);// 我审批的车
		text_4 = (TextView) findViewById(R.id.text_4);// 刷据分析
		text_5 = (TextView) findViewById(R.id.text_5);// 消息提醒
		text_33 = (TextView) findViewById(R.id.text_33);// 我审批的车
		text_55 = (TextView) findViewById(R.id.text_55);// 消息提醒
	}

	@Override
	protected void setViews() {
		// This screen uses its own title_left_button for back, while setLeftButton and
		// setRightButton leave the navigation bar buttons unset.
		title_name.setText(getResources().getString(R.string.CarBooking));
		title_left_button.setOnClickListener(this);
		ll_1.setOnClickListener(this);
		ll_2.setOnClickListener(this);
		ll_3.setOnClickListener(this);
		ll_4.setOnClickListener(this);
		ll_5.setOnClickListener(this);
		ll_6.setOnClickListener(this);
		ll_7.setOnClickListener(this);

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {// 显示界面的方向，true为横向，false为竖向
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_car_booking;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so counts and permissions are fetched again each
		// time, not only at creation.
		getSwitchsBean();
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {

	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		return null;
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_1:
			Intent intent1 = new Intent(context,
					LeaveApplicationActivity.class);
			// Entries ll_1 to ll_5 and ll_7 open LeaveApplicationActivity and differ only in the
			// page path and the last parameter: pageFlag 1 to 5 matches the entry number, while
			// ll_7 sends a timestamp instead.
			intent1.putExtra("url", ConstantData.QINGTENG_URL
					+ "/youngVines/practices/subscribe/ycsq_apply.html"
					+ "?workNumber=" + Utils.getUserId(this) + "&token="
					+ Utils.getLoginToken() + "&systemType="
					+ ConstantData.getSystemType() + "&name="
					+ Utils.getUserName(this) + "&dept=" + Utils.getUserDept()
					+ "&position=" + Utils.getPosition() + "&segNo="
					+ Utils.getSeg_no() + "&pageFlag=1");
			startActivity(intent1);
			break;
		case R.id.ll_2:
			Intent intent2 = new Intent(context,
					LeaveApplicationActivity.class);
			intent2.putExtra("url", ConstantData.QINGTENG_URL
					+ "/youngVines/practices/subscribe/myCarManage.html"
					+ "?workNumber=" + Utils.getUserId(this) + "&token="
					+ Utils.getLoginToken() + "&systemType="
					+ ConstantData.getSystemType() + "&name="
					+ Utils.getUserName(this) + "&dept=" + Utils.getUserDept()
					+ "&position=" + Utils.getPosition() + "&segNo="
					+ Utils.getSeg_no() + "&pageFlag=2");
			startActivity(intent2);
			break;
		case R.id.ll_3:
			Intent intent3 = new Intent(context,
					LeaveApplicationActivity.class);
			intent3.putExtra("url", ConstantData.QINGTENG_URL
					+ "/youngVines/practices/subscribe/dsp_car.html"
					+ "?workNumber=" + Utils.getUserId(this) + "&token="
					+ Utils.getLoginToken() + "&systemType="
					+ ConstantData.getSystemType() + "&name="
					+ Utils.getUserName(this) + "&dept=" + Utils.getUserDept()
					+ "&position=" + Utils.getPosition() + "&segNo="
					+ Utils.getSeg_no() + "&pageFlag=3");
			startActivity(intent3);
			break;
		case R.id.ll_4:
			Intent intent4 = new Intent(context,
					LeaveApplicationActivity.class);
			intent4.putExtra("url", ConstantData.QINGTENG_URL
					+ "/youngVines/practices/subscribe/myPCManage.html"
					+ "?workNumber=" + Utils.getUserId(this) + "&token="
					+ Utils.getLoginToken() + "&systemType="
					+ ConstantData.getSystemType() + "&name="
					+ Utils.getUserName(this) + "&dept=" + Utils.getUserDept()
					+ "&position=" + Utils.getPosition() + "&segNo="
					+ Utils.getSeg_no() + "&pageFlag=4");
			startActivity(intent4);
			break;
		case R.id.ll_5:
			Intent intent5 = new Intent(context,
					LeaveApplicationActivity.class);
			intent5.putExtra("url", ConstantData.QINGTENG_URL
					+ "/youngVines/practices/subscribe/myMessages.html"
					+ "?workNumber=" + Utils.getUserId(this) + "&token="
					+ Utils.getLoginToken() + "&systemType="
					+ ConstantData.getSystemType() + "&name="
					+ Utils.getUserName(this) + "&dept=" + Utils.getUserDept()
					+ "&position=" + Utils.getPosition() + "&segNo="
					+ Utils.getSeg_no() + "&pageFlag=5");
			startActivity(intent5);
			break;
		case R.id.ll_6:
			// Only this entry opens OperationAnalysisActivity; like ll_7, it appends a timestamp
			// from BaseTools rather than a pageFlag.
			Intent intent7 = new Intent(context, OperationAnalysisActivity.class);
			intent7.putExtra("url", ConstantData.QINGTENG_URL
					+ "/youngVines/practices/subscribe/install.html"
					+ "?workNumber=" + Utils.getUserId(this) + "&token="
					+ Utils.getLoginToken() + "&systemType="
					+ ConstantData.getSystemType() + "&name="
					+ Utils.getUserName(this) + "&dept=" + Utils.getUserDept()
					+ "&position=" + Utils.getPosition() + "&segNo="
					+ Utils.getSeg_no()+ "&timestamp=" + BaseTools.getTimestamp());
			startActivity(intent7);
			break;
		case R.id.ll_7:
			Intent intent8 = new Intent(context,
					LeaveApplicationActivity.class);
			intent8.putExtra("url", ConstantData.QINGTENG_URL
					+ "/youngVines/practices/subscribe/report.html"
					+ "?workNumber=" + Utils.getUserId(this) + "&token="
					+ Utils.getLoginToken() + "&systemType="
					+ ConstantData.getSystemType() + "&name="
					+ Utils.getUserName(this) + "&dept=" + Utils.getUserDept()
					+ "&position=" + Utils.getPosition() + "&segNo="
					+ Utils.getSeg_no()+ "&timestamp=" + BaseTools.getTimestamp());
			startActivity(intent8);
			break;
		case R.id.title_left_button:
			this.finish();

			break;
		default:
			break;
		}
	}

	/**
	 * Posts the user id, system type and token as one JSON string in the form field json, then
	 * applies the reply to the menu; the loading dialog is obtained before the request and closed
	 * in both callbacks.
	 */
	private void getSwitchsBean() {
		proDialog = LoadingDialog.getInstance(this, this.getResources()
				.getString(R.string.Please_wait), true);
		String url = ConstantData.BROAD_URL+"/idr/httpPostInterFace/getUsingCarMessageCount.action";
		AsyncHttpClient client = new AsyncHttpClient();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("workNumber", Utils.getUserId(this));
		map.put("systemType", ConstantData.getSystemType());
		map.put("token", Utils.getLoginToken());
		Gson gson = new Gson();
		RequestParams params = new RequestParams();
		params.add("json", gson.toJson(map));
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The body is URL-decoded as UTF-8 before JSON parsing, so a reply that is not
				// valid JSON after decoding ends in the catch block.
				String s = new String(responseBody);
				try {
					String Json = URLDecoder.decode(s, "UTF-8");
					JSONObject JSONObjects = new JSONObject(Json);
					Log.e("jinchaung", "=" + Json);
					// Any status other than 1 counts as a failed query: the approval and settings
					// entries are hidden and a toast is shown.
					if ("1".equals(JSONObjects.getString("status"))) {
						// num1, num2 and approvalRight are required: getString throws when a key
						// is missing, which sends control to the catch block.
						String num1 = JSONObjects.getString("num1");
						String num2 = JSONObjects.getString("num2");
						String approvalRight = JSONObjects
								.getString("approvalRight");
						// The optional flags default to 0, so a missing manageSetRight or
						// exportRight hides its entry.
						String manageSetRight="0";
						if ("1".equals(approvalRight)) {
							// The approval entry is only made visible here; the failure paths hide
							// it.
							ll_4.setVisibility(View.VISIBLE);
						}
						if(JSONObjects.has("manageSetRight")){
						 manageSetRight = JSONObjects
								.getString("manageSetRight");
						}
						if ("1".equals(manageSetRight)) {
							ll_6.setVisibility(View.VISIBLE);
						}else{
							ll_6.setVisibility(View.GONE);
						}
						String exportRight="0";
						if(JSONObjects.has("exportRight")){
							exportRight = JSONObjects
									.getString("exportRight");
						}
						if ("1".equals(exportRight)) {
							ll_7.setVisibility(View.VISIBLE);
						}else{
							ll_7.setVisibility(View.GONE);
						}

						if (!"0".equals(num1)) {
							String name = getResources()
									.getString(
											R.string.My_examination_and_approval_car)
									+ "(" + num1 + ")";

							// Colours the count red. Example: label L with num1 12 gives L(12);
							// fstart is the index of 12 and fend is the length minus one, so the
							// span covers 12 and stops before the closing bracket.
							int fstart = name.indexOf(num1);
							int fend = name.length() - 1;

							SpannableStringBuilder style = new SpannableStringBuilder(
									name);
							ForegroundColorSpan redSpan = new ForegroundColorSpan(
									Color.RED);

							// SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take
							// the red colour, while text inserted at its start does not.
							style.setSpan(redSpan, fstart, fend,
									Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							text_3.setText(style);
						} else if ("0".equals(num1)) {
							text_3.setText(getResources().getString(
									R.string.My_examination_and_approval_car));
						}
						// The message reminder label gets the same red-count treatment, using
						// num2.
						if (!"0".equals(num2)) {
							String name = getResources().getString(
									R.string.Message_reminder)
									+ "(" + num2 + ")";

							int fstart = name.indexOf(num2);
							int fend = name.length() - 1;

							SpannableStringBuilder style = new SpannableStringBuilder(
									name);
							ForegroundColorSpan redSpan = new ForegroundColorSpan(
									Color.RED);

							style.setSpan(redSpan, fstart, fend,
									Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							text_5.setText(style);
						} else if ("0".equals(num2)) {
							text_5.setText(getResources().getString(
									R.string.Message_reminder));
						}
					} else {
						ll_4.setVisibility(View.GONE);
						ll_6.setVisibility(View.GONE);
						Toast.makeText(
								CarBookingActivity.this,
								getResources().getString(
										R.string.failed_query),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// A parse error or a missing required key is handled like a status other than
					// 1.
					ll_4.setVisibility(View.GONE);
					ll_6.setVisibility(View.GONE);
					Toast.makeText(CarBookingActivity.this,
							getResources().getString(R.string.failed_query),
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();

				}

				if (proDialog != null) {
					proDialog.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] binaryData, Throwable error) {
				// A network or HTTP failure hides only the approval entry and shows a different
				// message resource, failed_querys.
				error.printStackTrace();
				ll_4.setVisibility(View.GONE);
				Toast.makeText(
						CarBookingActivity.this,
						getResources().getString(R.string.failed_querys),
						Toast.LENGTH_SHORT).show();
				if (proDialog != null) {
					proDialog.dismiss();
				}
			}
		});
	}
}
