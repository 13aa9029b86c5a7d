/*
 * Shows the details of one send-check record passed in the launching Intent and lets the user
 * approve it or open a rejection screen. onCreate binds the views, wires the click handlers and
 * then reads the bean and the "tag" extra. Those two values decide the header status text and
 * whether the approve/reject bar appears. Approval runs a web-service call on a worker thread and
 * reports back through onSuccess or onFail, which move to the UI thread; the approve path, a
 * finished rejection and the back button all end with RESULT_OK. Attachment rows fetch a viewable
 * file path from a second web service and open it in AnnexTranscode, titled by the shared
 * attachmentName field.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWZixiang2;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWZixiang3;
import com.renrirex.commerceonline.nonmainbusiness.bean.SendCheckManageBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCheckManageDetailsActivity extends FragmentActivity {

	private TextView tite_tv;
	private Button btn_left;
	private TextView tv_right;
	private TextView tv_top_value1;
	private TextView tv_top_value2;
	private TextView contract_name;
	private TextView send_type;
	private TextView trade_company_name;
	private TextView trade_company_id;
	private TextView cont_confirm_person_name;
	private TextView cont_confirm_per_phone;
	private TextView contract_pro_data;
	private TextView contract_eff_data_sta;
	private TextView contract_type_name;
	private TextView contract_sec_type_name;
	private TextView urgency_degree_name;
	private TextView contract_bd_amount;
	private TextView if_credit_extension;
	private TextView business_background;
	private TextView send_reason;
	private TextView ord_ss_appr_id_name;
	private TextView ord_ss_appr_date;
	private TextView remark;
	private LinearLayout file_fujian;
	private LinearLayout linearlayout_approval;
	private LinearLayout bottom_layout;
	private ImageView btn_reject;
	private ImageView btn_approve;

	/**
	 * Parcelable record read from the "businessBean" extra; when the extra is absent it stays null
	 * and showData never runs, so the labels keep their layout text.
	 */
	private SendCheckManageBean sendCheckManageBean;
	/**
	 * Screen mode from the "tag" extra; "new" switches the header to the future status and is
	 * required for the action bar to appear.
	 */
	private String tag = "";
	protected LoadingDialog proDialog;
	/**
	 * Extension-less name of the attachment last opened through checkFtp; reused as the viewer
	 * title by checkFtp's worker and by callBackForDOCfile.
	 */
	private String attachmentName;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_check_manage_details);

		// Order matters: views must be found before listeners are attached and before initData
		// fills them.
		findViews();
		initListenter();
		initData();
	}

	private void findViews() {
		tite_tv = (TextView) this.findViewById(R.id.text_topTitle);
		btn_left = (Button) this.findViewById(R.id.btn_back);
		tv_right = (TextView) this.findViewById(R.id.tv_right);
		tv_top_value1 = (TextView) this.findViewById(R.id.tv_top_value1);
		tv_top_value2 = (TextView) this.findViewById(R.id.tv_top_value2);
		contract_name = (TextView) this.findViewById(R.id.contract_name);
		send_type = (TextView) this.findViewById(R.id.send_type);
		trade_company_name = (TextView) this.findViewById(R.id.trade_company_name);
		trade_company_id = (TextView) this.findViewById(R.id.trade_company_id);
		cont_confirm_person_name = (TextView) this.findViewById(R.id.cont_confirm_person_name);
		cont_confirm_per_phone = (TextView) this.findViewById(R.id.cont_confirm_per_phone);
		contract_pro_data = (TextView) this.findViewById(R.id.contract_pro_data);
		contract_eff_data_sta = (TextView) this.findViewById(R.id.contract_eff_data_sta);
		contract_type_name = (TextView) this.findViewById(R.id.contract_type_name);
		contract_sec_type_name = (TextView) this.findViewById(R.id.contract_sec_type_name);
		urgency_degree_name = (TextView) this.findViewById(R.id.urgency_degree_name);
		contract_bd_amount = (TextView) this.findViewById(R.id.contract_bd_amount);
		if_credit_extension = (TextView) this.findViewById(R.id.if_credit_extension);
		business_background = (TextView) this.findViewById(R.id.business_background);
		send_reason = (TextView) this.findViewById(R.id.send_reason);
		ord_ss_appr_id_name = (TextView) this.findViewById(R.id.ord_ss_appr_id_name);
		ord_ss_appr_date = (TextView) this.findViewById(R.id.ord_ss_appr_date);
		remark = (TextView) this.findViewById(R.id.remark);
		file_fujian = (LinearLayout) this.findViewById(R.id.file_fujian);
		linearlayout_approval = (LinearLayout) this.findViewById(R.id.linearlayout_approval);
		bottom_layout = (LinearLayout) this.findViewById(R.id.bottom_layout);
		btn_reject = (ImageView) this.findViewById(R.id.btn_reject);
		btn_approve = (ImageView) this.findViewById(R.id.btn_approve);
	}

	private void initListenter() {
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button also reports RESULT_OK, so the caller gets the same result code
				// as after an approval.
				Intent i = new Intent();
				SendCheckManageDetailsActivity.this.setResult(RESULT_OK, i);
				SendCheckManageDetailsActivity.this.finish();
			}
		});

		btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToRejectYJ();
			}
		});
		btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DoApprove();
			}
		});
	}

	private void goToRejectYJ() {
		Intent intent = new Intent(this, SendCheckManageDoRejectsYJActivity.class);
		intent.putExtra("businessBean", sendCheckManageBean);
		// Request code 10003 is the one onActivityResult checks to close this screen after a
		// rejection.
		startActivityForResult(intent, 10003);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the rejection screen closes this screen too and passes RESULT_OK on;
		// pressing back there leaves the default canceled result and keeps this screen open.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10003) {
				Intent i = new Intent();
				setResult(RESULT_OK, i);
				finish();
			}
		}
	}

	/**
	 * APP 同意 合同执行同意流程 DoApprove
	 */
	private void DoApprove() {
		// proDialog is kept in a field so onSuccess and onFail can dismiss it later from the UI
		// thread.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		// A fresh pool per call runs the network request off the UI thread; shutdown below refuses
		// new tasks but lets this one finish, after which the pool's threads end.
		ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
		cachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The bean's next status is sent both as next_stu and as shzt, and the fixed
					// text 同意 as shyj; the rejection screen sends the same keys with the typed
					// text and 00.
					JSONObject data = new JSONObject();
					data.put("apply_id", sendCheckManageBean.getSend_check_id());
					data.put("audit_type", sendCheckManageBean.getApply_type());
					data.put("next_stu", sendCheckManageBean.getNext_status());
					data.put("setNo", sendCheckManageBean.getSeg_no());
					data.put("shyj", "同意");
					data.put("shzt", sendCheckManageBean.getNext_status());// 状态编号
					data.put("userId", Utils.getUserId(SendCheckManageDetailsActivity.this));// 用户id
					Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(data, "exeAgreementApprove"), CustomerVisitActivity.URL);
					// Success needs both the top-level status and data.mess to be "1"; another
					// status shows the server's msg, while status "1" with another mess shows the
					// approve-failed text.
					JSONObject obj = new JSONObject(result.toString());
					String resultStatus = obj.get("status").toString();// 状态
					if ("1".equals(resultStatus)) {// 状态正常
						JSONObject dataObj = obj.getJSONObject("data");
						String mess = dataObj.getString("mess");
						if ("1".equals(mess)) {
							onSuccess();
						} else {
							onFail("批准失败！");
						}
					} else {
						String msg = obj.getString("msg");
						onFail(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		cachedThreadPool.shutdown();
	}

	private void onSuccess() {
		// Dialog, toast and finish are UI operations, so the worker thread posts them back to the
		// main thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				showToast("批准成功！");
				Intent i = new Intent();
				SendCheckManageDetailsActivity.this.setResult(RESULT_OK, i);
				SendCheckManageDetailsActivity.this.finish();
			}
		});
	}

	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				showToast(message);
			}
		});
	}

	private void showToast(String s) {
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}

	private void initData() {
		if (getIntent() != null) {
			sendCheckManageBean = getIntent().getParcelableExtra("businessBean");
			tag = getIntent().getStringExtra("tag");
		}
		tite_tv.setText("送审单审批详情");
		if (sendCheckManageBean != null) {
			showData();
		}
	}

	private void showData() {
		tv_top_value1.setText(sendCheckManageBean.getSend_check_id());
		// Tag "new" shows the future status in the header; any other tag shows the current check
		// status name.
		if (tag.equals("new")) {
			tv_top_value2.setText(sendCheckManageBean.getFuture_status());
		} else {
			tv_top_value2.setText(sendCheckManageBean.getCheck_status_name());
		}
		contract_name.setText(sendCheckManageBean.getContract_name());
		send_type.setText(sendCheckManageBean.getSend_type_name());
		trade_company_name.setText(sendCheckManageBean.getTrade_company_name());
		trade_company_id.setText(sendCheckManageBean.getTrade_company_id());
		cont_confirm_person_name.setText(sendCheckManageBean.getCont_confirm_person_name());
		cont_confirm_per_phone.setText(sendCheckManageBean.getCont_confirm_per_phone());
		contract_pro_data.setText(sendCheckManageBean.getContract_pro_data());
		contract_eff_data_sta.setText(sendCheckManageBean.getContract_eff_data_sta());
		contract_type_name.setText(sendCheckManageBean.getContract_type_name());
		contract_sec_type_name.setText(sendCheckManageBean.getContract_sec_type_name());
		urgency_degree_name.setText(sendCheckManageBean.getUrgency_degree_name());
		contract_bd_amount.setText(sendCheckManageBean.getContract_bd_amount());
		if_credit_extension.setText(sendCheckManageBean.getIf_credit_extension());
		business_background.setText(sendCheckManageBean.getBusiness_background());
		send_reason.setText(sendCheckManageBean.getSend_reason());
		ord_ss_appr_id_name.setText(sendCheckManageBean.getOrd_ss_appr_id_name());
		ord_ss_appr_date.setText(sendCheckManageBean.getOrd_ss_appr_date());
		// Remark is only made visible when it has text; otherwise the view keeps its layout
		// visibility.
		if (!TextUtils.isEmpty(sendCheckManageBean.getRemark())) {
			remark.setText(sendCheckManageBean.getRemark());
			remark.setVisibility(View.VISIBLE);
		}

		// getZixiang2 holds the ContractWZixiang3 attachment rows; the container is cleared first
		// so only these rows remain.
		if (sendCheckManageBean.getZixiang2() != null && sendCheckManageBean.getZixiang2().size() > 0) {
			file_fujian.removeAllViews();
			for (ContractWZixiang3 fileBean : sendCheckManageBean.getZixiang2()) {
				addFile(fileBean, file_fujian);
			}
		}

		// getZixiang1 holds the ContractWZixiang2 approval history rows, appended in list order
		// after clearing the container.
		if (sendCheckManageBean.getZixiang1() != null && sendCheckManageBean.getZixiang1().size() > 0) {
			linearlayout_approval.removeAllViews();
			for (ContractWZixiang2 fileBean : sendCheckManageBean.getZixiang1()) {
				addApproval(fileBean, linearlayout_approval);
			}
		}
		// The approve/reject bar shows only for tag "new" with can_operate exactly "1"; for
		// example, tag "new" with can_operate "0" hides it.
		if (tag.equals("new") && !TextUtils.isEmpty(sendCheckManageBean.getCan_operate())
				&& sendCheckManageBean.getCan_operate().equals("1")) {
			bottom_layout.setVisibility(View.VISIBLE);
		} else {
			bottom_layout.setVisibility(View.GONE);
		}
	}

	private void addApproval(final ContractWZixiang2 fileBean, ViewGroup fileParent) {
		// Inflating against the parent without attaching gives the row the parent's layout params;
		// addView below attaches it.
		View convertView = LayoutInflater.from(this).inflate(R.layout.linear_item_layout, fileParent, false);

		TextView status_desc = (TextView) convertView.findViewById(R.id.status_desc);
		TextView user_name = (TextView) convertView.findViewById(R.id.user_name);
		TextView approval_time = (TextView) convertView.findViewById(R.id.approval_time);
		TextView opinion = (TextView) convertView.findViewById(R.id.opinion);

		// Each value follows its fixed label; a null value is appended as the text null by string
		// concatenation.
		status_desc.setText("状态:" + fileBean.getStatus_desc());
		user_name.setText("审批人:" + fileBean.getUser_name());
		approval_time.setText("审批时间:" + fileBean.getApproval_time());
		opinion.setText("审批意见:" + fileBean.getOpinion());
		fileParent.addView(convertView);
	}

	private void addFile(final ContractWZixiang3 fileBean, ViewGroup fileParent) {
		View convertView = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, fileParent, false);
		TextView tv_attachment_name = (TextView) convertView.findViewById(R.id.tv_attachment_name);// 附件名称
		tv_attachment_name.setText(fileBean.getFile_name());
		// The listener captures this row's bean, so each row opens its own file.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkFtp(fileBean.getFile_path1(), fileBean.getFtp_file_name());
			}
		});
		fileParent.addView(convertView);
	}

	private void checkFtp(String file_path, String ftp_file_name) {
		// The full path is file_path1 joined directly to the FTP name, and the type is the text
		// after the last dot: "a.b.pdf" gives "pdf", while a name with no dot gives the whole name
		// because lastIndexOf returns -1.
		EnClosure enClosure = new EnClosure(file_path + ftp_file_name, ftp_file_name,
				ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
		String url = enClosure.getAttachmentUrl();
		enClosure.getAttachmentType();
		attachmentName = enClosure.getAttachmentName();
		// Only files for which canParase2Html is true are fetched; for others the click does
		// nothing. The title drops the extension, so "report.pdf" becomes "report".
		if (enClosure.canParase2Html()) {
			attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String namespace = "http://203.0.113.10:8080/hzsm/ws/AxisService";// 命名空间
						String method = "LoadFile";// 方法
						String URL = "http://files.example/hzsm//ws/AxisService?wsdl";// WSDL文件的URL
						// The file location is sent as a JSON string under the single parameter
						// name urlJson.
						JSONObject strUrl = new JSONObject();// 上传的参数
						strUrl.put("filePath", url);
						List<String[]> params = new ArrayList<>();
						String[] arr = { "urlJson", strUrl.toString() };
						params.add(arr);

						String obj = (String) WebServiceRequest.CallWebService(method, namespace, params, URL);
						JSONObject json = new JSONObject(obj);
						String filePath = json.getString("filePath");
						String status = json.getString("status");
						// Status "1" with a non-empty filePath opens the viewer; an empty filePath
						// shows the server's msg; any other status shows nothing.
						if ("1".equals(status)) {
							if (filePath.length() > 0) {
								Intent intent = new Intent(SendCheckManageDetailsActivity.this, AnnexTranscode.class);
								intent.putExtra("url", filePath);
								intent.putExtra("title", attachmentName);
								startActivity(intent);
							} else {
								String msg = json.getString("msg");
								onFail(msg);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						onFail("加载失败！");
					}
				}
			}).start();
		}
	}

	/**
	 * A -1 status shows a failure toast, and whenever a fileurl is present, whatever the status,
	 * the viewer opens with it and attachmentName as title.
	 */
	public void callBackForDOCfile(EiInfo result) {
		if (result.getStatus() == -1) {
			MyToast.showToast(this, "加载失败");
		}
		if (result.getString("fileurl") != null) {
			String newUrl = result.getString("fileurl").toString();
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}
	}
}
