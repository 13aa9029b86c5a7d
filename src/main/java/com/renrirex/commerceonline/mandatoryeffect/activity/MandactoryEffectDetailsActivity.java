/*
 * Shows one contract force-effect request passed in the intent extra "data" and lists its zixiang1
 * items. It then lets the user either submit the request or withdraw it, depending on
 * getForce_apply_status_d. Submitting opens MandactoryEffectDialog, whose onSure feeds comitData;
 * withdrawing asks for confirmation and runs backData. Both post to the web service on a worker
 * thread. They end in onSaveSuccess, which returns RESULT_OK and closes the screen, or in onFail,
 * which shows a toast. setViews relies on mandatoryEffectInfo having been loaded by
 * getParentParas.
 */
package com.renrirex.commerceonline.mandatoryeffect.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.mandatoryeffect.adapter.MandactoryEffectDetailsAdapter;
import com.renrirex.commerceonline.mandatoryeffect.bean.MandatoryEffectInfo;
import com.renrirex.commerceonline.mandatoryeffect.view.MandactoryEffectDialog;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MandactoryEffectDetailsActivity extends BaseNaviBarActivity {

	private ListView listView;
	private MandactoryEffectDetailsAdapter detailsAdapter;
	protected LoadingDialog proDialog;
	/**
	 * Replaced by a new instance each time the submit button is tapped.
	 */
	private MandactoryEffectDialog effectDialog;
	private MandatoryEffectInfo mandatoryEffectInfo;
	private Button comit_btn;
	private String force_apply_status;
	private TextView tv_right;

	@Override
	public String getWinTitle() {
		return "销售合同强制生效详情";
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
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
		force_apply_status=getIntent().getStringExtra("force_apply_status");
		// Stays null without a "data" extra; setViews then leaves the list empty and both action
		// views at their layout visibility.
		mandatoryEffectInfo=getIntent().getParcelableExtra("data");
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void findViews() {
		tv_right=(TextView) findViewById(R.id.tv_right);
		listView = (ListView) findViewById(R.id.listView);
		comit_btn = (Button) findViewById(R.id.comit_btn);
	}

	@Override
	protected void setViews() {
		// Labels the withdraw action, which becomes visible only for status "20".
		tv_right.setText("撤回");
		detailsAdapter = new MandactoryEffectDetailsAdapter(new ArrayList<>());
		listView.setAdapter(detailsAdapter);
		if(mandatoryEffectInfo!=null){
			// A null or empty zixiang1 leaves the adapter on its initial empty list.
			if(mandatoryEffectInfo.getZixiang1()!=null&&mandatoryEffectInfo.getZixiang1().size()>0){
				detailsAdapter.replaceDataList(mandatoryEffectInfo.getZixiang1());
			}
			
			// getForce_apply_status_d must not be null here. "20" shows withdraw, "" shows submit,
			// and any other value changes neither view.
			if(mandatoryEffectInfo.getForce_apply_status_d().equals("20")){
				tv_right.setVisibility(View.VISIBLE);
			}else if(mandatoryEffectInfo.getForce_apply_status_d().equals("")){
				comit_btn.setVisibility(View.VISIBLE);
			}
		}
		// Listeners are attached in every case; only the visibility set above decides which action
		// the user can reach.
		comit_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				creatTimedialog();

			}
		});
		
		tv_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				delete();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mandactoryeffect_details;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	private void creatTimedialog() {
		effectDialog = MandactoryEffectDialog.newInstance();
		effectDialog.setDialogCallback(new MandactoryEffectDialog.MandactoryEffectDialogCallback() {

			@Override
			public void onSure(String historyTime, String force_commiter) {
				// The arguments are swapped into comitData's order, so historyTime becomes
				// expected_return_date and force_commiter becomes force_up_desc.
				comitData(force_commiter, historyTime);
			}
		});
		// Not cancelable, so only the dialog's own buttons close it.
		effectDialog.setCancelable(false);
		effectDialog.show(getFragmentManager(), "");
	}

	private void comitData(final String force_commiter, final String expected_return_date) {
		// Shown on the UI thread before the worker starts, so onSaveSuccess and onFail can dismiss
		// it.
		proDialog = LoadingDialog.getInstance(MandactoryEffectDetailsActivity.this, getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// A flat record; force_apply_status "20" is the same value that later makes
					// the withdraw action visible.
					JSONObject object = new JSONObject();
					object.put("seg_no", mandatoryEffectInfo.getSeg_no());
					object.put("user_id", Utils.getUserId(MandactoryEffectDetailsActivity.this));
					object.put("contract_id", mandatoryEffectInfo.getContract_id());
					object.put("force_apply_status", "20");
					object.put("force_up_desc", force_commiter);
					object.put("expected_return_date", expected_return_date);
					object.put("contract_status", "10");
					// Takes the namespace from QualityObjectionActivity, but the envelope and URL
					// from CustomerVisitActivity.
					Object response = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(object, "exeGroupContractForceyd"), CustomerVisitActivity.URL);
					JSONObject result = new JSONObject(response.toString());
					String status = result.getString("status");
					// Success needs status "1" and also data.message "1". A "1" status with
					// another message shows message_desc; any other status shows msg.
					if ("1".equals(status)) {
						JSONObject joData = result.getJSONObject("data");
						String message = joData.getString("message");// 执行结果
						if ("1".equals(message)) {
							onSaveSuccess();
						} else {
							String message_desc = joData.getString("message_desc");
							onFail(message_desc);
						}
					} else {
						String msg = result.getString("msg");
						onFail(msg);
					}
				} catch (JSONException e) {
					// Missing keys also throw from org.json getters, so a reply lacking status,
					// data or message lands here with the generic toast.
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		}).start();
	}

	private void delete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Only the positive button starts the withdrawal; cancel just closes the prompt.
		builder.setMessage("确定撤回？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// backData only starts a thread and returns, so dismissing the prompt right after
				// does not wait for the network.
				backData();
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void backData() {
		proDialog = LoadingDialog.getInstance(MandactoryEffectDetailsActivity.this, getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Unlike comitData, the record also carries s_draft_id and is wrapped in a
					// one-element array under "data".
					JSONObject jsonParams = new JSONObject();
					JSONArray array = new JSONArray();
					JSONObject object = new JSONObject();
					object.put("seg_no", mandatoryEffectInfo.getSeg_no());
					object.put("user_id", Utils.getUserId(MandactoryEffectDetailsActivity.this));
					object.put("s_draft_id", mandatoryEffectInfo.getS_draft_id());
					object.put("contract_id", mandatoryEffectInfo.getContract_id());
					array.put(object);
					jsonParams.put("data", array);
					Object response = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(jsonParams, "exeGroupContractForceCancelyd"), CustomerVisitActivity.URL);
					JSONObject result = new JSONObject(response.toString());
					String status = result.getString("status");
					if ("1".equals(status)) {
						JSONObject joData = result.getJSONObject("data");
						String message = joData.getString("message");// 执行结果
						if ("1".equals(message)) {
							onSaveSuccess();
						} else {
							String message_desc = joData.getString("message_desc");
							onFail(message_desc);
						}
					} else {
						String msg = result.getString("msg");
						onFail(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		}).start();
	}

	private void onSaveSuccess() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// Returns the launching intent unchanged, so the caller gets its own extras back.
				// The same path serves submit and withdraw, so the result alone does not say which
				// one happened.
				Intent intent = getIntent();
				setResult(RESULT_OK, intent);
				finish();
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
				// The screen stays open after a failure, so the user can retry the same action.
				Toast.makeText(MandactoryEffectDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
