/*
 * Shows a car-use application's details inside the shared business detail screen and lets the user
 * approve or reject it. The current record comes from CarApprovalDepositDataMgr and becomes a
 * stack of title/value rows. When the record's next status is "31", an oil-card yes/no choice is
 * added, and its flag is sent with car_id on approval. For segment "00120" car fields are shown,
 * and at status "41" tapping the car number opens CarInfoActivity. The chosen car comes back in
 * onActivityResult and is posted to a web service on a worker thread. Only a successful reply
 * replaces car_id, and the UI is updated back on the main thread.
 */
package com.renrirex.commerceonline.business.act.carapproval;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.CarApproval.CarApprovalDepositDataMgr;
import com.renrirex.commerceonline.business.entity.CarApprovalDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.dongbeicarapply.activity.CarInfoActivity;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarInfo;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆审批详情界面
 */
public class CarApprovalDepositDetailActivity extends BusinessBaseDetailActivity {
	/** 附件名称 */
	private String attachmentName;

	protected LinearLayout oil_card_flag_layout;
	private RadioGroup mRadioGroup;
	/**
	 * Oil-card flag sent on approval: "1" for yes, "0" for no; it stays "0" unless the radio group
	 * is shown and changed.
	 */
	private String oil_card_flag = "0";

	/**
	 * Current record, reloaded in makeBaseInfoView and setTopValue; saveData reads its fields to
	 * fill the update request.
	 */
	CarApprovalDeposit r;

	protected LinearLayout layout_car_info;
	private TextView car_typeTv, use_mileage, use_car_typeTv;

	/**
	 * Car id sent on approval; it is seeded from the record and replaced only after a successful
	 * car update.
	 */
	private String car_id = "";

	@Override
	public String getWinTitle() {
		// Relabels the right-hand button as a side effect, so btn_right must already be found in
		// the layout or setText would throw.
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setText("子项");
		
		return "车辆审批详情";
	}

	@Override
	protected void getParentParas() {
		// businessInfo is the data manager's current record; getBusinessType reads its flag, so it
		// relies on this having run.
		businessInfo = ((CarApprovalDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CarApprovalDepositDataMgr.initDataMgr(this,
				doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// Recreates the data manager, then approves with the current oil-card flag and car id; the
		// log entry takes the application id from that manager.
		initViewDataMgr();
		((CarApprovalDepositDataMgr) viewDataMgr).doApproveBusiness(oil_card_flag,car_id);
		
		dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:"
				+ ((CarApprovalDepositDataMgr) viewDataMgr).getCurApplicationId(),
				"");
	}

	@Override
	protected void dorejectBusiness() {
		// Keeps only this activity in the shared static list so the comment screen can reach it,
		// then opens the reject-comment screen.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		
		Intent intent = new Intent(this, CarApprovalDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		return businessInfo.getFlag();
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void showSubItemDetail() {
	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}

	@Override
	protected void makeBaseInfoView() {
		// An untreatedFlag of 0 hides the approve and reject buttons and the approval area; each
		// is null-checked because it may not exist.
		if (CarApprovalDepositListActivity.untreatedFlag == 0) {
			if (btn_approve != null)
				btn_approve.setVisibility(View.GONE);
			if (btn_reject != null)
				btn_reject.setVisibility(View.GONE);
			if (ll_sp != null)
				ll_sp.setVisibility(View.GONE);
		}

		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();

		// With no titles or no values the method returns before adding anything, not even the
		// containers.
		if (baseInfoTitles == null || baseInfoTitles.length == 0) {
			return;
		}
		if (baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
			return;
		}
		// 加油卡标识布局
		oil_card_flag_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.business_oil_card_flag_item, null);

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);

		// 车辆信息布局
		layout_car_info = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.car_info_item,null);
		r = ((CarApprovalDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();

		// Seeds car_id from the record so approval works even if the user never picks a car.
		car_id = r.getCar_id();
		
		// getNext_status must not be null here. Only status "31" adds the oil-card choice, so
		// other statuses keep the flag at "0".
		if(r.getNext_status().equals("31")){
			businessinfo_item_layout.addView(oil_card_flag_layout);
			mRadioGroup = (RadioGroup) oil_card_flag_layout
					.findViewById(R.id.is_add_fuel_radio_group);
			mRadioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {

							// Reads the tag of the checked button: tag "yes" gives "1", tag "no"
							// gives "0", and any other tag leaves the flag unchanged.
							int radioButtonId = group.getCheckedRadioButtonId();
							RadioButton rb = (RadioButton) CarApprovalDepositDetailActivity.this
									.findViewById(radioButtonId);
							String radioButtonLabel = rb.getTag().toString();
							if (radioButtonLabel.equals("yes")) {
								oil_card_flag = "1";
							} else if (radioButtonLabel.equals("no")) {
								oil_card_flag = "0";
							}
						}
					});
		}

		
		// Car number, mileage and car type rows appear only for segment "00120".
		if(Utils.getSeg_no().equals("00120")){
			businessinfo_item_layout.addView(layout_car_info);
			car_typeTv = (TextView) layout_car_info.findViewById(R.id.car_typeTv);
			use_mileage = (TextView) layout_car_info.findViewById(R.id.use_mileage);
			use_car_typeTv = (TextView) layout_car_info.findViewById(R.id.use_car_typeTv);
			
			
			car_typeTv.setText(r.getCar_num());
			use_mileage.setText(r.getUse_mileage());
			use_car_typeTv.setText(r.getCar_type());
			
			// At next status "41" the car number gets a right arrow and opens car selection; at
			// any other status the arrow is cleared and no click is set.
			if(r.getNext_status().equals("41")){
				Drawable drawableRight = getResources().getDrawable(
						R.drawable.arrow_r);
				// setCompoundDrawables draws with the bounds it is given, so the bounds are set to
				// the drawable's minimum size first.
				drawableRight.setBounds(0, 0,
						drawableRight.getMinimumWidth(),
						drawableRight.getMinimumHeight());
				car_typeTv.setCompoundDrawables(null, null, drawableRight, null);
				car_typeTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 进入下一个界面 车信息界面
						gotoCarInfo();
					}
				});
			}else{
				car_typeTv.setCompoundDrawables(null, null, null, null);
			}
			
		}

		// Loops over the map's size but indexes the titles array, so keys must run 0..n-1 and
		// there must be at least n titles. With 3 entries, rows 1 and 2 hide the title header. Row
		// 2 hides its divider only if there are exactly 3 titles.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			// The usage-reason row uses a different layout; the other rows use the standard item.
			if (baseInfoTitles[i].equals("用车事由")) {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.ontractnt, null);
			} else {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.businessinfo_item, null);
				
			}

			if (i != 0) {
				LinearLayout ll = (LinearLayout) businessinfo_item
						.findViewById(R.id.title_layout);
				ll.setVisibility(View.GONE);
			}


			text_name = (TextView) businessinfo_item
					.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item
					.findViewById(R.id.text_info);

			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// Runs after the plain text is set: "visible" and "invisible" values overwrite that
			// text.
			setOtherContractsEvent(baseInfoDataMap, i);

			if (i == baseInfoTitles.length - 1) {
				ImageView imageview = (ImageView) businessinfo_item
						.findViewById(R.id.line_imageview);
				imageview.setVisibility(View.INVISIBLE);
			}

			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}
	
	private void gotoCarInfo() {
		// Opens car selection in add mode with an empty car number; request code 1001 is matched
		// in onActivityResult.
		Intent intent = new Intent(this,CarInfoActivity.class);
		intent.putExtra("car_status", "0");
		intent.putExtra("fromTag", "add");
		intent.putExtra("car_number", "");
		startActivityForResult(intent,1001);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. The returned car is read from the "businessBean" extra, and
		// the local car_id shadows the field until the save succeeds.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1001:
					CarInfo carInfo = data.getParcelableExtra("businessBean");
					String car_id = carInfo.getCar_id();
					String oil_card_id = carInfo.getOil_card_id();
					car_typeTv.setText(carInfo.getCar_num());
					use_mileage.setText(carInfo.getUse_mileage());
					use_car_typeTv.setText(carInfo.getCar_type());
					saveData(car_id, oil_card_id);
					break;
				default:
					break;
			}
		}
	}
	
	private void saveData(final String car_id, final String oil_card_id) {
		// Keeps the loading dialog in proDialog so both result callbacks can dismiss it.
		proDialog = LoadingDialog.getInstance(this,
				getResources().getString(R.string.data_obtain), false);
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					// Car number, type and mileage come from the text views just filled from the
					// chosen car; the other trip fields are copied from the record, and provincial
					// is always sent empty.
					String methodName = "updateCarApplyDetails";
					JSONObject json = new JSONObject();
					json.put("car_id", car_id);
					json.put("car_num", car_typeTv.getText().toString());
					json.put("car_type", use_car_typeTv.getText().toString());
					json.put("use_mileage", use_mileage.getText().toString());
					json.put("overnight", r.getOvernight());
					json.put("provincial", "");
					json.put("predict_back_time", r.getPredict_back_time());
					json.put("starting_place", r.getStarting_place());
					json.put("destination", r.getDestination());
					json.put("car_number", r.getCar_number());
					json.put("reception_object", r.getReception_object());
					json.put("reason", r.getReason());
					json.put("seg_no", r.getSeg_no());
					json.put("user_id", Utils.getUserId(CarApprovalDepositDetailActivity.this));
					json.put("oil_card_id", oil_card_id);
					json.put("use_car_time", r.getUse_car_time());
					json.put("drive", r.getDrive());
					json.put("apply_id", r.getApply_id());

					List<String[]> requestString = CustomerVisitActivity.paramsPack(json, methodName);
					Object resultObject = WebServiceRequest
							.CallWebService(ConstantData.WEBSERVICEINVOKE,
									QualityObjectionActivity.NAMESPACE,
									requestString, CustomerVisitActivity.URL);
					// The reply must have outer status "1" and data.message "1" to count as saved.
					// For example, status "1" with message "0" shows mess_desc, while status "0"
					// shows msg.
					JSONObject jtData = new JSONObject(resultObject.toString());
					if ("1".equals(jtData.getString("status"))) { // 外层状态为成功
						JSONObject joDataObj = jtData.getJSONObject("data");
						if ("1".equals(joDataObj.getString("message"))) { // 内层业务逻辑成功
							onSaveSuccess(car_id);
							
						} else { // 业务逻辑失败
							onFail(joDataObj.getString("mess_desc"));
						}
					} else {
						// 失败
						onFail(jtData.getString("msg"));
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing key shows a generic server-error toast and
					// dismisses the dialog.
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		}).start();// 开启线程向webService提交车辆信息
	}
		
	/**
	 * Runs on the UI thread: it dismisses the dialog and commits the new car id, so the next
	 * approval sends it.
	 */
	private void onSaveSuccess(final String carid) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				car_id = carid;
			}
		});
	}
	
	/**
	 * Posts the dismissal and the toast to the UI thread, because callers run on the worker
	 * thread.
	 */
	private void onFail(final String s) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(CarApprovalDepositDetailActivity.this, s, Toast.LENGTH_SHORT).show();
			}
		});
		
	}

	// 给带有tel:的电话加上点击事件
	public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
		// Splits a value of the form "name tel:number". "A tel:123" shows "A" with the number
		// underlined, and tapping it opens the dialer. A number of "null" or a trailing "tel:"
		// shows only the name, and more than one "tel:" clears the text.
		if (baseInfoDataMap.get(i).contains("tel:")) {
			String[] values = baseInfoDataMap.get(i).split("tel:");
			// 本地联系人手机号存在的情况
			if (values.length == 2) {
				String name = values[0];
				final String telephone = values[1];
				if ("null".equals(telephone)) {
					text_info.setText(name);
				} else {
					text_info.setText(Html.fromHtml(name
							+ "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"
							+ telephone + "</u>"));
					text_info.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:" + telephone));
							startActivity(intent);
						}
					});
				}
				// 本地联系人手机号不存在的情况
			} else if (values.length == 1) {
				String name = values[0];
				text_info.setText(name);
			} else {
				text_info.setText("");
			}
		}
	}

	// 给带有visible或invisible的字段加上点击事件,可见就显示 查看,不可见显示 无
	public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap,
			int i) {
		// "visible" becomes underlined view text, "invisible" becomes 无, and any other value keeps
		// the text already set.
		if ("visible".equals(baseInfoDataMap.get(i))) {
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		} else if ("invisible".equals(baseInfoDataMap.get(i))) {
			text_info.setText("无");
		}
	}

	@Override
	public void makeOtherView() {
		makeLineView();
	}

	public void callBackForDOCfile(EiInfo eiInfo) {
		// finish does not return, so a failed load still goes on to check fileurl.
		if (eiInfo.getStatus() == -1) {
			MyToast.showToast(this.context, "加载失败");
			finish();
		}
		// A non-null fileurl opens the attachment viewer with attachmentName as its title.
		if (eiInfo.getString("fileurl") != null) {
			String newUrl = eiInfo.getString("fileurl").toString();
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}
	}

	/** 记录操作 */
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "无息转款审批列表_定金释放明细", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// Fetches the record again because this may run before makeBaseInfoView; it shows the
		// application id and future status.
		r = ((CarApprovalDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
		tv_top_value1.setText(r.getApply_id());
		tv_top_value2.setText(r.getFuture_status());
	}

}
