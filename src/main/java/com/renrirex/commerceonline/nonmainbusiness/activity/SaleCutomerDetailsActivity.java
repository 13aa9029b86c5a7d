/*
 * Shows one sales-customer rebate approval record that arrives through the intent, loads its
 * attachment list from a web service, and lets the user approve or reject the record. onCreate
 * binds the views, attaches the listeners and then calls initData, which reads the bean and tag,
 * fills the fields and starts the attachment fetch. Network calls run on background executors or
 * threads and report through onSuccess, onFail and onFileSuccess, which switch to the UI thread,
 * dismiss the shared proDialog and update views or finish. Approval is posted from here; rejection
 * is handled by another screen, and that screen's OK result also finishes this one with RESULT_OK.
 * Tapping an attachment asks a file service for a viewable path and opens it in AnnexTranscode.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.FileSaleCustomerBean;
import com.renrirex.commerceonline.nonmainbusiness.bean.SalesCustomerBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售客户返利审批详情页面
 * 
 */
public class SaleCutomerDetailsActivity extends FragmentActivity {

	private TextView tite_tv;
	private Button btn_left;
	private TextView tv_right;

	private TextView tv_top_value1, tv_top_value2, accset_no, customer_name,
			provider_name, purchase_rebate_way_name, sales_rebate_way_name,
			rebate_money, rebate_cause, supplier_rebate_condition_name,
			supplier_rebate_describe, remark, submit_person_name,
			submit_date, up_user_name, up_approval_date;

	private LinearLayout bottom_layout;
	private ImageView btn_reject, btn_approve;
	/**
	 * Record being shown, read once in initData from the "businessBean" extra; showData and
	 * getFileData are only called when it is non-null.
	 */
	private SalesCustomerBean travelBean;
	private LinearLayout file_fujian;

	/**
	 * Viewer title for the last tapped attachment, written by checkFtp before its background call
	 * and read when the viewer is opened, so a second tap before the first finishes replaces it.
	 */
	private String attachmentName;
	/**
	 * Shared by DoApprove and getFileData: each call replaces it, and the first callback to run
	 * dismisses whichever dialog is current.
	 */
	protected LoadingDialog proDialog;

	/**
	 * Comes from the "tag" extra and may become null when that extra is absent; only the value
	 * "new" can make the approve/reject bar visible.
	 */
	private String tag = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salecustomer_details);
		// The order matters: views must be bound before listeners are attached or data is written
		// into them.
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

		accset_no = (TextView) findViewById(R.id.accset_no);
		customer_name = (TextView) findViewById(R.id.customer_name);
		provider_name = (TextView) findViewById(R.id.provider_name);
		purchase_rebate_way_name = (TextView) findViewById(R.id.purchase_rebate_way_name);
		sales_rebate_way_name = (TextView) findViewById(R.id.sales_rebate_way_name);
		rebate_money = (TextView) findViewById(R.id.rebate_money);
		rebate_cause = (TextView) findViewById(R.id.rebate_cause);
		supplier_rebate_condition_name = (TextView) findViewById(R.id.supplier_rebate_condition_name);
		supplier_rebate_describe = (TextView) findViewById(R.id.supplier_rebate_describe);
		remark = (TextView) findViewById(R.id.remark);
		submit_person_name = (TextView) findViewById(R.id.submit_person_name);
		submit_date = (TextView) findViewById(R.id.submit_date);
		up_user_name = (TextView) findViewById(R.id.up_user_name);
		up_approval_date = (TextView) findViewById(R.id.up_approval_date);
		file_fujian = (LinearLayout) findViewById(R.id.file_fujian);	
		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
		btn_reject = (ImageView) findViewById(R.id.btn_reject);
		btn_approve = (ImageView) findViewById(R.id.btn_approve);

	}

	private void initListenter() {
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Back always returns RESULT_OK with an empty intent, so the caller gets OK
				// whether or not an action was taken.
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		btn_reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				goToRejectYJ();
			}
		});
		btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				DoApprove();
			}
		});
	}

	// 审批拒绝
	private void goToRejectYJ() {
		// Request code 10003 is the value onActivityResult checks to recognise this screen's
		// reply.
		Intent intent = new Intent(this, SaleCustomerRejectsYJActivity.class);
		intent.putExtra("businessBean", travelBean);
		startActivityForResult(intent, 10003);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK reply from the reject screen closes this page; a cancelled rejection leaves
		// it open for another try.
		if(resultCode == RESULT_OK && requestCode == 10003){
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 批准事件 DoApprove
	 */
	private void DoApprove() {
		// Kept in proDialog so the result callbacks can dismiss it from the UI thread.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		// shutdown right after execute lets the one queued task run to the end while accepting no
		// more work, so the pool's thread can exit afterwards.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable(){
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// Approval payload: both next_stu and shzt carry the bean's next status, and
					// shyj is the fixed approval opinion text.
					json.put("applyId", travelBean.getApply_id());
					json.put("next_stu", travelBean.getNext_status());
					json.put("purchase_rebate_way_name", travelBean.getPurchase_rebate_way());
					json.put("setNo", travelBean.getSeg_no());
					json.put("shyj", "同意");
					json.put("shzt", travelBean.getNext_status());
					json.put("supplier_rebate_condition_name", travelBean.getSupplier_rebate_condition());
					json.put("supplier_rebate_describe", travelBean.getSupplier_rebate_describe());
					json.put("userId", Utils.getUserId(SaleCutomerDetailsActivity.this));
					
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "exeSalesCustomerApproval"),
							CustomerVisitActivity.URL);

					// Success needs both the outer status "1" and data.mess "1"; otherwise the
					// toast shows data.mess_desc or the top-level msg.
					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mess");
						if("1".equals(mes)){
							onSuccess();
						}else{
							onFail(data.getString("mess_desc"));
						}
						
					} else {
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
	
	/**
	 * Finishes with RESULT_OK after the toast, so the caller learns that the record changed.
	 */
	private void onSuccess(){
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if(SaleCutomerDetailsActivity.this.proDialog != null && SaleCutomerDetailsActivity.this.proDialog.isShowing()){
					SaleCutomerDetailsActivity.this.proDialog.dismiss();
				}
				SaleCutomerDetailsActivity.this.showToast("批准成功！");
				
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	private void onFail(final String message){
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if(SaleCutomerDetailsActivity.this.proDialog != null && SaleCutomerDetailsActivity.this.proDialog.isShowing()){
					SaleCutomerDetailsActivity.this.proDialog.dismiss();
				}
				SaleCutomerDetailsActivity.this.showToast(message);
			}
		});
	}
	
	private void showToast(String message){
		Toast.makeText(SaleCutomerDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
	}

	private void initData() {
		// Without an intent both travelBean and tag stay at their defaults, and only the title is
		// set.
		if (getIntent() != null) {
			travelBean = (SalesCustomerBean) getIntent().getParcelableExtra(
					"businessBean");
			tag=getIntent().getStringExtra("tag");
		}
		tite_tv.setText("销售客户返利审批详情");
		if (travelBean != null) {
			showData();
			getFileData();
		}
	}
	
	
	/**
	 * Attachment lookup keyed by the record's apply_id plus the segment number from Utils rather
	 * than from the bean.
	 */
	private void getFileData() {
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable(){
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("apply_id", travelBean.getApply_id());
					json.put("seg_no", Utils.getSeg_no());
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findFileSaleCustomeRebate"),
							CustomerVisitActivity.URL);

					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();
					List<FileSaleCustomerBean> dataList = new ArrayList<FileSaleCustomerBean>();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mess");
						// When mess is not "1" an empty list is still delivered, so the loading
						// dialog is dismissed even though there are no attachments.
						if("1".equals(mes)){
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for(int i=0; i<jsonArr.length();i++){
								JSONObject jsonItem = jsonArr.getJSONObject(i);
								FileSaleCustomerBean salesCustomerBean = convert2FileSaleCustomerBean(jsonItem);					
								dataList.add(salesCustomerBean);
							}
							onFileSuccess(dataList);
						}else{
							onFileSuccess(dataList);
						}
						
					} else {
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
	
	private void onFileSuccess(final List<FileSaleCustomerBean> dataList){
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if(SaleCutomerDetailsActivity.this.proDialog != null && SaleCutomerDetailsActivity.this.proDialog.isShowing()){
					SaleCutomerDetailsActivity.this.proDialog.dismiss();
				}
				// An empty list leaves file_fujian as it is; a non-empty one replaces all of its
				// children with one row per file.
				if(dataList.size()>0){
					file_fujian.removeAllViews();
					for(final FileSaleCustomerBean fileSaleCustomerBean : dataList){
						addFile(fileSaleCustomerBean,file_fujian);
					}
				}			
			}
		});
	}
	
	
	private void addFile(final FileSaleCustomerBean fileSaleCustomerBean, ViewGroup parent) {
		// Inflating with attachToRoot false and then calling addView gives the row the parent's
		// layout params while adding it exactly once.
		View convertView = LayoutInflater.from(this)
				.inflate(R.layout.attachment_item_layout, parent, false);
		TextView tv_attachment_name = (TextView) convertView
				.findViewById(R.id.tv_attachment_name);
		tv_attachment_name.setText(fileSaleCustomerBean.getFile_name());
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// The full remote location is the stored directory path followed by the FTP file
				// name.
				checkFtp(fileSaleCustomerBean.getYd_file_path(), fileSaleCustomerBean.getFtp_file_name());
			}} );
		parent.addView(convertView);	
	}
	
	private FileSaleCustomerBean convert2FileSaleCustomerBean(JSONObject object) {
		// Turns the item back into a JSON string and lets JsonUtils build the bean from it.
		return JsonUtils.String2Object(object.toString(), FileSaleCustomerBean.class);
	}

	
	private void checkFtp(String file_path ,String ftp_file_name){
		// The type is the text after the last dot, e.g. "report.pdf" gives "pdf"; types that
		// canParase2Html rejects do nothing on tap.
		EnClosure enClosure = new EnClosure(file_path + ftp_file_name,ftp_file_name,
				ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);

		final String url = enClosure.getAttachmentUrl();
		enClosure.getAttachmentType();
		this.attachmentName = enClosure.getAttachmentName();
			if (enClosure.canParase2Html()) { // 能直接打开的类型
				// The extension is removed from the viewer title, so "report.pdf" becomes
				// "report".
				this.attachmentName = this.attachmentName.substring(0, this.attachmentName.lastIndexOf("."));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
					        String method = "LoadFile";
							String URL = "http://files.example/hzsm//ws/AxisService?wsdl";

							// The service takes a single "urlJson" parameter holding a JSON object
							// whose filePath is the attachment URL.
							JSONObject strUrl = new JSONObject();
							strUrl.put("filePath", url);
							List<String[]> list = new ArrayList<String[]>();
							list.add(new String[] { "urlJson",strUrl.toString() });
							String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
							JSONObject json = new JSONObject(obj);
							String filePath = json.getString("filePath");
							String status = json.getString("status");
							// Only status "1" is acted on: a non-empty filePath opens the viewer,
							// and an empty one shows the service's msg.
							if("1".equals(status)){
								if (filePath.length() > 0) {
									Intent intent = new Intent(SaleCutomerDetailsActivity.this, AnnexTranscode.class);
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
				} ).start();
		}
	}
	
	/**
	 * 回调：打开转码后的附件
	 */
	public void callBackForDOCfile(EiInfo eiInfo) {
		// A status of -1 shows a toast, but processing continues, so a non-null fileurl still
		// opens the viewer.
		if (eiInfo.getStatus() == -1) {
			MyToast.showToast(this, "加载失败");
		}
		if (eiInfo.getString("fileurl") != null) {
			String newUrl = eiInfo.getString("fileurl").toString();
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url", newUrl); // 传入url
			intent.putExtra("title", attachmentName);// 传入文件名称
			startActivity(intent);
		}
	}

	private void showData() {
		// Header shows the apply id and the status the record will move to.
		tv_top_value1.setText(travelBean.getApply_id());
		tv_top_value2.setText(travelBean.getFuture_status());

		accset_no.setText(travelBean.getAccset_no());
		customer_name.setText(travelBean.getCustomer_name());
		provider_name.setText(travelBean.getProvider_name());
		purchase_rebate_way_name.setText(travelBean.getPurchase_rebate_way_name());
		sales_rebate_way_name.setText(travelBean.getSales_rebate_way_name());
		// The amount always has two decimals, through formatFloatNumber.
		rebate_money.setText(formatFloatNumber(travelBean.getRebate_money()));
		rebate_cause.setText(travelBean.getRebate_cause());
		supplier_rebate_condition_name.setText(travelBean.getSupplier_rebate_condition_name());
		supplier_rebate_describe.setText(travelBean.getSupplier_rebate_describe());
		remark.setText(travelBean.getRemark());
		submit_person_name.setText(travelBean.getSubmit_person_name());
		submit_date.setText(travelBean.getSubmit_date());
		up_user_name.setText(travelBean.getUp_user_name());
		up_approval_date.setText(travelBean.getUp_approval_date());
		
		// The isEmpty check keeps a null can_operate from reaching equals; the bar appears only
		// for tag "new" with can_operate "1".
		if("new".equals(tag) && !TextUtils.isEmpty(travelBean.getCan_operate()) && travelBean.getCan_operate().equals("1")){
			bottom_layout.setVisibility(View.VISIBLE);
		}else{
			bottom_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Formats to exactly two decimals with no grouping, e.g. 1234.5 gives "1234.50" and -3 gives
	 * "-3.00".
	 */
	public static String formatFloatNumber(double value) {
		String s;
		// Zero is handled on its own because the pattern has no required integer digit, and it
		// would give ".00"; for the same reason 0.5 gives ".50".
		if (value != 0.00) {
			java.text.DecimalFormat df = new java.text.DecimalFormat(
					"########.00");
			s = df.format(value);
		} else
			s = "0.00";
		return s;
	}

}
