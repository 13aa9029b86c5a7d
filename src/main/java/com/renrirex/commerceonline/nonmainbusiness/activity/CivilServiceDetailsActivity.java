/*
 * Shows one affairs record passed in by intent, loads its audit log from a web service, lets the
 * user open up to three attachments and, when opened with tag "new" on a record that allows it,
 * approve or reject it. onCreate binds views, attaches listeners, then initData reads the bean and
 * tag and fills the screen through showData, which also starts the audit-log request. Network
 * calls run on background threads and report back through runOnUiThread helpers that dismiss the
 * shared proDialog before touching views. Approval finishes here; rejection goes to another
 * activity, and its RESULT_OK for request code 10003 is passed on to this screen's caller.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renrirex.commerceonline.nonmainbusiness.bean.AuditLogBean;
import com.renrirex.commerceonline.nonmainbusiness.bean.CivilServiceBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CivilServiceDetailsActivity extends FragmentActivity {

	/**
	 * Names follow the layout ids, not the data: showData puts other bean fields in several of
	 * them, e.g. user_name shows the affairs type description and departure the create date.
	 */
	private TextView tite_tv, tv_right, tv_top_value1, tv_top_value2, user_name,
			apply_date, department, departure, destination, booked_flight_date,
			booked_flight_no, appendix_one, appendix_two, appendix_three;
	private Button btn_left;
	private ImageView btn_reject, btn_approve;
	private LinearLayout linearlayout_approval,bottom_layout;
	private LinearLayout linearlayout_fj1, linearlayout_fj2, linearlayout_fj3;
	/**
	 * Set only in initData from the "businessBean" extra; the click listeners use it without a
	 * null check, so they rely on that extra having been supplied.
	 */
	private CivilServiceBean civilServiceBean;
	/**
	 * May become null when the intent has no "tag" extra; showData compares with
	 * "new".equals(tag), which handles null.
	 */
	private String tag = "";
	/**
	 * Shared by the approve and audit-log requests: each request replaces it, and whichever
	 * callback runs next dismisses the dialog it currently points to.
	 */
	protected LoadingDialog proDialog ;
	/**
	 * Written by checkFtp on the UI thread and read later as the viewer title by its worker thread
	 * and by callBackForDOCfile.
	 */
	private String attachmentName;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_civil_service_details);
		findViews();
		initListenter();
		initData();
	}

	private void findViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left = (Button) findViewById(R.id.btn_back);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
		tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
		user_name = (TextView) findViewById(R.id.user_name);
		apply_date = (TextView) findViewById(R.id.apply_date);
		department = (TextView) findViewById(R.id.department);
		departure = (TextView) findViewById(R.id.departure);
		destination = (TextView) findViewById(R.id.destination);
		booked_flight_date = (TextView) findViewById(R.id.booked_flight_date);
		booked_flight_no = (TextView) findViewById(R.id.booked_flight_no);
		linearlayout_approval = (LinearLayout) findViewById(R.id.linearlayout_approval);
		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
		btn_reject = (ImageView) findViewById(R.id.btn_reject);
		btn_approve = (ImageView) findViewById(R.id.btn_approve);
		linearlayout_fj1 = (LinearLayout) findViewById(R.id.linearlayout_fj1);
		linearlayout_fj2 = (LinearLayout) findViewById(R.id.linearlayout_fj2);
		linearlayout_fj3 = (LinearLayout) findViewById(R.id.linearlayout_fj3);
		appendix_one = (TextView) findViewById(R.id.appendix_one);
		appendix_two = (TextView) findViewById(R.id.appendix_two);
		appendix_three = (TextView) findViewById(R.id.appendix_three);
	}

	private void initListenter() {
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Leaving by the back button also returns RESULT_OK, so the caller gets the same
				// result code whether or not anything was approved.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		tv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CivilServiceDetailsActivity.this,
						CivilServiceBtActivity.class);
				// The raw cast needs getZixiang to return an actual ArrayList of Parcelable items,
				// or the click throws ClassCastException.
				intent.putParcelableArrayListExtra("btlist",
						(ArrayList) civilServiceBean
								.getZixiang());
				startActivity(intent);
			}
		});
		linearlayout_fj1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// checkFtp joins the directory and stored file name by plain concatenation; the
				// displayed file name is not used here.
				checkFtp(civilServiceBean.getFile_path(), civilServiceBean.getFtp_file_name1());
			}
		});
		
		linearlayout_fj2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkFtp(civilServiceBean.getFile_path(), civilServiceBean.getFtp_file_name2());
			}
		});
		linearlayout_fj3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkFtp(civilServiceBean.getFile_path(), civilServiceBean.getFtp_file_name3());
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
		Intent intent = new Intent(CivilServiceDetailsActivity.this,CivilServiceDoRejectsYJActivity.class);
		intent.putExtra("businessBean", civilServiceBean);
		// The request code must match the 10003 checked in onActivityResult, or a finished
		// rejection will not close this screen.
		startActivityForResult(intent, 10003);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the reject screen closes this one; a cancelled reject
		// leaves the details open.
		if (resultCode == RESULT_OK && requestCode == 10003) {
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();

		}
	}
	private void DoApprove() {
		// Kept in proDialog so onSuccess or onFail can dismiss it from the UI thread.
		proDialog = LoadingDialog.getInstance(CivilServiceDetailsActivity.this,
				getResources().getString(R.string.data_obtain), false);
		// A new pool per call; shutdown right after execute lets the single task finish and then
		// lets the threads end.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("applyId",civilServiceBean.getAffairs_id());
					json.put("next_stu",civilServiceBean.getNext_status());
					json.put("setNo", civilServiceBean.getSeg_no());
					// The approve button takes no input, so a fixed opinion text is sent; shzt and
					// next_stu both carry the record's next status.
					json.put("shyj", "同意");
					json.put("shzt", civilServiceBean.getNext_status());
					json.put("userId", Utils.getUserId(CivilServiceDetailsActivity.this));
					json.put("user_name", Utils.getUserName(CivilServiceDetailsActivity.this));
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(json, "auditAffairs"),
							CustomerVisitActivity.URL);
					// Outcome rules: status "1" with data "1" is success; status "1" with other
					// data shows a fixed failure text; any other status shows the server's "msg".
					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString(); 
					if ("1".equals(status)) {
						String mes = result.getString("data");
						if ("1".equals(mes)){
							onSuccess();
						}else {
							onFail("批准失败！");
						}
					}else{
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		executorService.shutdown();
	}
	// 请求成功回调实现
	private void onSuccess() {
		// Called from the worker thread, so dialog, toast and finish are posted to the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				showToast("批准成功！");
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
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

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT)
				.show();
	}

	private void initData() {
		if (getIntent() != null) {
			// The bean must have been put under "businessBean" by the caller; this key is also
			// what the reject screen receives.
			civilServiceBean = getIntent().getParcelableExtra("businessBean");
			tag = getIntent().getStringExtra("tag");
		}
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("审批名单");
		tite_tv.setText("公司部门事务移动详情");
		// Without a bean the fields stay empty and no audit-log request is made.
		if (civilServiceBean != null) {
			showData();
		}
	}

	private void showData() {
		tv_top_value1.setText(civilServiceBean.getAffairs_id());
		tv_top_value2.setText(civilServiceBean.getStatus_desc());
		user_name.setText(civilServiceBean.getAffairs_type_desc());
		apply_date.setText(civilServiceBean.getApply_name());
		department.setText(civilServiceBean.getCreate_person_name());
		departure.setText(civilServiceBean.getCreate_date());
		destination.setText(civilServiceBean.getAffairs_content());
		// The content view is hidden when the content is null or empty.
		if (TextUtils.isEmpty(civilServiceBean.getAffairs_content())) {
			destination.setVisibility(View.GONE);
		} else {
			destination.setVisibility(View.VISIBLE);
		}
		booked_flight_date.setText(civilServiceBean.getUp_audit_person_name());
		booked_flight_no.setText(civilServiceBean.getUp_audit_date());
		appendix_one.setText(civilServiceBean.getFile_name1());
		appendix_two.setText(civilServiceBean.getFile_name2());
		appendix_three.setText(civilServiceBean.getFile_name3());

		// Each attachment row shows only when its stored FTP name is non-empty, so checkFtp can
		// only be reached for a named file.
		if (TextUtils.isEmpty(civilServiceBean.getFtp_file_name1())) {
			linearlayout_fj1.setVisibility(View.GONE);
		} else {
			linearlayout_fj1.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(civilServiceBean.getFtp_file_name2())) {
			linearlayout_fj2.setVisibility(View.GONE);
		} else {
			linearlayout_fj2.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(civilServiceBean.getFtp_file_name3())) {
			linearlayout_fj3.setVisibility(View.GONE);
		} else {
			linearlayout_fj3.setVisibility(View.VISIBLE);
		}
		// The approve/reject bar needs both tag "new" and can_operate "1"; e.g. tag "new" with
		// can_operate "0", or any other tag, hides it.
		if ("new".equals(tag)) {
			if (!TextUtils.isEmpty(civilServiceBean.getCan_operate()) && civilServiceBean.getCan_operate().equals("1")) {
				bottom_layout.setVisibility(View.VISIBLE);
			} else {
				bottom_layout.setVisibility(View.GONE);
			}
		} else {
			bottom_layout.setVisibility(View.GONE);
		}
		// Started only after the fields are filled, since it reuses the affairs id and seg_no from
		// the bean.
		Bydata();// 审批记录
	}
	private void Bydata() {
		proDialog = LoadingDialog.getInstance(CivilServiceDetailsActivity.this,
				getResources().getString(R.string.data_obtain), false);
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// The log is looked up by affairs id, the fixed type "AFFAIRS" and the seg_no.
					json.put("approval_id",civilServiceBean.getAffairs_id());
					json.put("audit_type", "AFFAIRS");
					json.put("seg_no", civilServiceBean.getSeg_no());
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(json, "queryAuditLogInfo"),
							CustomerVisitActivity.URL);
					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString(); 
					List<AuditLogBean> dataList = new ArrayList<AuditLogBean>();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("message");
						// A data message other than "1" still calls onDataSuccess with the empty
						// list, which clears the log area without an error.
						if ("1".equals(mes)){
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jsonItem = jsonArr.getJSONObject(i);
								dataList.add(convert2AuditLogBean(jsonItem));
							}
							onDataSuccess(dataList);
						}else{
							onDataSuccess(dataList);
						}
					}else{
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		executorService.shutdown();
	}
	private void onDataSuccess(final List<AuditLogBean> dataList) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// Clearing first keeps a repeated load from stacking duplicate rows.
				linearlayout_approval.removeAllViews();
				if (dataList.size() >= 0) {
					for (int i = 0; i < dataList.size(); i++) {
						View v = LayoutInflater.from(
								CivilServiceDetailsActivity.this)
								.inflate(R.layout.item_auditloginfo, null);
						TextView status_desc = (TextView) v
								.findViewById(R.id.status_desc);
						TextView user_name = (TextView) v
								.findViewById(R.id.user_name);
						TextView approval_time = (TextView) v
								.findViewById(R.id.approval_time);
						TextView opinion = (TextView) v
								.findViewById(R.id.opinion);
						AuditLogBean auditLogBean = dataList
								.get(i);
						// Each row prefixes its values with fixed labels; a null field is shown as
						// the text "null" after the label.
						status_desc.setText("状态:" + auditLogBean.getStatus_desc());
						user_name.setText("审批人:" + auditLogBean.getUser_name());
						approval_time.setText("时间:" + auditLogBean.getApproval_time());
						opinion.setText("审批意见:" + auditLogBean.getOpinion());
						linearlayout_approval.addView(v);
					}
				}
			}
		});
	}
	private AuditLogBean convert2AuditLogBean(JSONObject object) {
		// Maps the item's JSON text onto AuditLogBean through JsonUtils, so field matching follows
		// that helper's rules.
		return JsonUtils.String2Object(object.toString(),
				AuditLogBean.class);
	}
		// ================================附件=================================
	private void checkFtp(String file_path,String ftp_file_name) {
		// The extension is the text after the last dot, e.g. "report.docx" gives "docx"; a name
		// with no dot yields the whole name.
		final EnClosure enClosure = new EnClosure(file_path+ftp_file_name, ftp_file_name,ftp_file_name.substring(ftp_file_name.lastIndexOf(".")+1), ftp_file_name);
		final String url = enClosure.getAttachmentUrl();
		enClosure.getAttachmentType();
		attachmentName = enClosure.getAttachmentName();
		// Only attachments that EnClosure reports as convertible start a request; for others the
		// click does nothing.
		if (enClosure.canParase2Html()) {
			// Drops the extension for the viewer title, e.g. "report.docx" becomes "report".
			attachmentName = attachmentName.substring(0,
					attachmentName.lastIndexOf("."));
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
						String method = "LoadFile";
						String URL = "http://files.example/hzsm//ws/AxisService?wsdl";
						
						// The server receives the attachment path wrapped as JSON inside a single
						// "urlJson" parameter.
						JSONObject strUrl =new JSONObject(); 
						strUrl.put("filePath", url);
						List< String[]>list = new ArrayList<String[]>();
						list.add(new String[] { "urlJson", strUrl.toString()});
						
						 String obj = (String) WebServiceRequest
								.CallWebService(method, namespace, list,URL);
						 // The reply must hold both "filePath" and "status"; if either is missing,
						 // getString throws and the generic failure toast appears.
						 JSONObject json = new JSONObject(obj);
						 String filePath = json.getString("filePath");// 服务器生成新文件存放路径和文件名
						 String status =json.getString("status");
						 // Only status "1" is handled; any other status ends the thread with no
						 // message and no viewer.
						 if ("1".equals(status)){
							if (filePath.length() > 0) {
								Intent intent = new Intent(CivilServiceDetailsActivity.this,AnnexTranscode.class);
								intent.putExtra("url", filePath);
								intent.putExtra("title", attachmentName);
								startActivity(intent);
							} else {
								// Status "1" with an empty path means conversion gave no file, so
								// the server's "msg" is shown.
								String msg =json.getString("msg");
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
		//转码后展示回调函数
		public void callBackForDOCfile(EiInfo eiInfo) {
			// A status of -1 shows a toast but does not return, so a present "fileurl" is still
			// opened.
			if (eiInfo.getStatus() == -1) {
				MyToast.showToast(this, "加载失败");
			}
			// Opens the converted file with the title set by the most recent checkFtp call.
			if (eiInfo.getString("fileurl") != null) {
				String newUrl = eiInfo.getString("fileurl").toString();
				Intent intent = new Intent(CivilServiceDetailsActivity.this,AnnexTranscode.class);
				intent.putExtra("url", newUrl);
				intent.putExtra("title", attachmentName);
				startActivity(intent);
			}
		}
}
