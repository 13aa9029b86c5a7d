/*
 * Shows one seal or certificate use approval request, passed in as a parcelable bean, and lets the
 * user approve it, open a reject page, pick next-step approvers and open attachments. initData
 * reads the bean and a tag from the intent, and showData fills the text views, adds a row per
 * attachment and uses the tag, statuses and unit code to decide which sections show. Approving
 * runs DoApprove on a worker thread. When approvers were picked, insertSaleUseAuditPerson saves
 * them first and its success starts DoApprove from the UI thread. onSuccess and onFail carry
 * results back to the UI thread and dismiss the shared proDialog; success sets RESULT_OK and
 * finishes, as does an OK result from the reject page.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.nonmainbusiness.bean.CachetBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.StringUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 印章证照使用审批详情页
 */
public class CachetDetailsActivity extends FragmentActivity {
	private TextView tite_tv, tv_top_value1, tv_top_value2, user_name, apply_date, use_typeTv, seal_certificate_type, destination; 
	private Button btn_left;
	private LinearLayout bottom_layout, linearlayout_fj1, file_fujian, linearlayout_fj2, nf_layout, manager_audit_layout;
	private ImageView btn_approve, btn_reject;
	private TextView appendix_two;//二级附件描述
	private TextView file_name_tv, contracted_amount_money_tv, unit_name_tv, sign_group_name_tv,manager_audit;//签报原稿拟文单标题,合同金额,合同责任单位,签报会签组
	/**
	 * Shared by the save-approvers and approve requests; each request path creates it, and
	 * onSuccess, onFail and onInsetSuccess dismiss it on the UI thread.
	 */
	protected LoadingDialog proDialog;
	private RelativeLayout rl_choose_next;
	private TextView choose_next_person;
	/**
	 * Set by checkFtp and read later by its worker thread and by callBackForDOCfile, so it always
	 * holds the name from the most recent attachment tap.
	 */
	private String attachmentName; 
	/**
	 * Defaults to empty; only the value "new" lets showData show the approver picker and the
	 * approve/reject buttons.
	 */
	private String tag = "";
	/**
	 * Stays null when the intent has no "businessBean" extra; showData is then skipped, and the
	 * chooser click handler checks for it.
	 */
	private CachetBean cachetBean;
	
	/**
	 * 选择下一步审批人请求码
	 */
	public static final int REQUST_CODE_CHOOSE_NEXT_PERSON = 10004;
	
	/**
	 * Filled from the chooser's "pernos" result; while it is empty, approving skips saving
	 * approvers and calls DoApprove directly.
	 */
	private String personList = "";
	
	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cachet_details);
        // Views must be bound before the listeners and initData use these fields.
        findViews();
        initListenter();
        initData();
    }
	private void findViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left = (Button) findViewById(R.id.btn_back);//返回键
		tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);//流水号
		tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);//状态
		user_name = (TextView) findViewById(R.id.user_name);//申请人
		apply_date = (TextView) findViewById(R.id.apply_date);//申请时间
		use_typeTv = (TextView) findViewById(R.id.use_typeTv);//类型
		seal_certificate_type = (TextView) findViewById(R.id.seal_certificate_type);//证照类型
		destination = (TextView) findViewById(R.id.destination);//申请用途
		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);//审核操作
		btn_reject = (ImageView) findViewById(R.id.btn_reject);//否决
		btn_approve = (ImageView) findViewById(R.id.btn_approve);//同意
		appendix_two = (TextView) findViewById(R.id.appendix_two);//二级附件描述
		linearlayout_fj1 = (LinearLayout) findViewById(R.id.linearlayout_fj1);//一级附件
		file_fujian = (LinearLayout) findViewById(R.id.file_fujian);
		linearlayout_fj2 = (LinearLayout) findViewById(R.id.linearlayout_fj2);//二级附件
		nf_layout = (LinearLayout) findViewById(R.id.nf_layout);
		file_name_tv = (TextView) findViewById(R.id.file_name_tv);//签报原稿拟文单标题
		contracted_amount_money_tv = (TextView) findViewById(R.id.contracted_amount_money_tv);//合同金额
		unit_name_tv = (TextView) findViewById(R.id.unit_name_tv);//合同责任单位
		sign_group_name_tv = (TextView) findViewById(R.id.sign_group_name_tv);//签报会签组
		manager_audit_layout = (LinearLayout) findViewById(R.id.manager_audit_layout);
		manager_audit = (TextView) findViewById(R.id.manager_audit);
		
		rl_choose_next = (RelativeLayout) findViewById(R.id.rl_choose_next);
		choose_next_person = (TextView) findViewById(R.id.choose_next_person);
	}

	/**
	 * 初始化监听
	 */
	private void initListenter() {
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back also returns RESULT_OK, so the caller gets the same result whether or not
				// anything was approved.
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		//选择下一级审批人
		choose_next_person.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cachetBean == null) return;
				goToChoose_next_person();
			}
		});
		linearlayout_fj2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the second-level attachment from the bean's path and after-file name; this
				// row is visible only when file_name_after is non-empty.
				checkFtp(cachetBean.getFile_path(), cachetBean.getFtp_file_name_after());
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
				if (TextUtils.isEmpty(personList)) {
					// The dialog is created here because DoApprove does not create one; on the
					// other branch insertSaleUseAuditPerson creates it.
					proDialog = LoadingDialog.getInstance(CachetDetailsActivity.this,getResources().getString(R.string.data_obtain), false);
					DoApprove();
				} else {
					insertSaleUseAuditPerson();
				}
			}
		});
	}
	/**
	 * 选择下一级审批人
	 */
	private void goToChoose_next_person() {
		Intent intent=new Intent(this, ApplicationPersonActivity.class);
		// Hands the current selection to the chooser so it gets the numbers picked on any earlier
		// visit.
		intent.putExtra("auditList", personList);
		startActivityForResult(intent, REQUST_CODE_CHOOSE_NEXT_PERSON);
		
	}
	/**
	 * 否决的页面跳转
	 */
	private void goToRejectYJ() {
		Intent intent = new Intent(this,CachetDoRejectsYJActivity.class);
		intent.putExtra("businessBean", cachetBean);
		// Request code 10003 is the one onActivityResult treats as a completed rejection.
		startActivityForResult(intent,10003);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a cancelled chooser or reject page, leaves this page
		// unchanged.
		if(RESULT_OK == resultCode){
			if(requestCode == 10003){//否决成功后返回刷新列表
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
			//选择审批人返回结果
			if(requestCode == REQUST_CODE_CHOOSE_NEXT_PERSON){
				// The returned names are only displayed; the numbers in personList are what
				// insertSaleUseAuditPerson sends.
				choose_next_person.setText(data.getStringExtra("pernames"));
				personList = data.getStringExtra("pernos");
			}
		}
	}
	/**
	 * 保存审批人
	 */
	private void insertSaleUseAuditPerson() {
		proDialog = LoadingDialog.getInstance(this,getResources().getString(R.string.data_obtain), false);
		// A new pool per call; shutdown right after execute lets the single queued task finish and
		// the pool's threads then end.
		ExecutorService es = Executors.newCachedThreadPool();
		es.execute(new Runnable() {
			@Override
			public void run() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("persList", personList);
			jsonObject.put("sale_id", cachetBean.getSale_id());
			jsonObject.put("seg_no", Utils.getSeg_no(CachetDetailsActivity.this));
			jsonObject.put("user_id", Utils.getUserId(CachetDetailsActivity.this));

			Object message = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,QualityObjectionActivity.NAMESPACE, 
					CustomerVisitActivity.paramsPack(jsonObject, "insertSaleUseAuditPerson"), CustomerVisitActivity.URL);
			// Success needs both "status" and "data" to equal "1"; any other value shows the
			// approve-failed toast, and an unparsable reply shows the load-failed toast.
			JSONObject mTempData = new JSONObject(message.toString());
			String mLableStr = mTempData.get("status").toString();//状态位数据
			if("1".equals(mLableStr)){
				String data = mTempData.get("data").toString();
				if ("1".equals(data)) {
					// Saving approvers is only the first step; the actual approval is chained from
					// here.
					onInsetSuccess();
				} else {
					onFail("批准失败！");
				}
			} else {
				onFail("批准失败！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onFail("加载失败！");
		}
			}
		});
		es.shutdown();
	}

	/**
	 * Runs on the UI thread, dismisses the dialog from the save step, then starts the approval
	 * request.
	 */
	private void onInsetSuccess() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				DoApprove();
			}
		});
	}
	/**
	 * 同意操作
	 */
	private void DoApprove() {
		ExecutorService es = Executors.newCachedThreadPool();
		es.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("applyId", cachetBean.getSale_id());//业务审批流水号
					jsonObject.put("next_stu", cachetBean.getNext_status());//下一步审批状态
					jsonObject.put("setNo", cachetBean.getSeg_no());//单位编码
					jsonObject.put("shyj", "同意");//审核意见（同意、不同意）
					// Approval sends the bean's next status as the audit status; the reject page
					// sends a fixed status to the same method instead.
					jsonObject.put("shzt", cachetBean.getNext_status());//审批状态
					jsonObject.put("userId", Utils.getUserId(CachetDetailsActivity.this));
					jsonObject.put("user_name", Utils.getUserName(CachetDetailsActivity.this));

					// Same auditSaleUse method as the reject page; the two differ only in the
					// opinion text and audit status.
					Object message = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,QualityObjectionActivity.NAMESPACE, 
							CustomerVisitActivity.paramsPack(jsonObject, "auditSaleUse"), CustomerVisitActivity.URL);
					// Same success rule as the save step: "status" and "data" must both be "1".
					JSONObject mTempData = new JSONObject(message.toString());
					String mLableStr = mTempData.get("status").toString();//状态位数据
					if("1".equals(mLableStr)){
						String data = mTempData.get("data").toString();
						if ("1".equals(data)) {
							onSuccess();
						} else {
							onFail("批准失败！");
						}
					} else {
						onFail("批准失败！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		es.shutdown();
	}

	/**
	 * Runs on the UI thread; RESULT_OK tells the caller the request was approved before this page
	 * closes.
	 */
	private void onSuccess() {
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

	/**
	 * Leaves the page open so the user can retry after reading the toast.
	 */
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
		Toast.makeText(CachetDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		if (getIntent() != null) {
			// Returns null when the extra is missing, which leaves cachetBean null.
			cachetBean = getIntent().getParcelableExtra("businessBean");
			// Defaulting to empty lets later tag.equals calls run without a null check.
			tag = getIntent().getStringExtra("tag") == null ? "" : getIntent().getStringExtra("tag");
		}
		tite_tv.setText("印章证照使用审批详情");
		if (cachetBean != null) {
			showData();
		}
	}
	/**
	 * 显示数据
	 */
	private void showData() {
		tv_top_value1.setText(cachetBean.getSale_id());//流水号
		tv_top_value2.setText(cachetBean.getStatus_desc());//状态
		user_name.setText(cachetBean.getCreate_person_name());//申请人
		apply_date.setText(cachetBean.getCreate_date());//申请时间
		use_typeTv.setText(cachetBean.getUse_type_desc());//类型
		seal_certificate_type.setText(cachetBean.getSeal_certificate_type_desc());//证照类型
		destination.setText(cachetBean.getApplication());//申请用途
		appendix_two.setText(cachetBean.getFile_name_after());//二级附件描述
		// First-level attachments clear the container before adding one tappable row per file bean
		// and make the section visible.
		if(cachetBean.getZixiang1() != null && cachetBean.getZixiang1().size() > 0){
			linearlayout_fj1.setVisibility(View.VISIBLE);
			file_fujian.removeAllViews();
			for(final FileBean fileBean : cachetBean.getZixiang1()){
				addFile(fileBean, file_fujian);
			}
		}
		// These rows are appended to the same container after the first-level rows, without
		// clearing it again.
		if(cachetBean.getZixiang3() != null && cachetBean.getZixiang3().size() > 0){
			for(final FileBean fileBean : cachetBean.getZixiang3()){
				addFile(fileBean, file_fujian);
			}
		}
		//二级附件描述
		if (TextUtils.isEmpty(cachetBean.getFile_name_after())) {
			linearlayout_fj2.setVisibility(View.GONE);
		} else {
			linearlayout_fj2.setVisibility(View.VISIBLE);
		}
		//申请用途
		if (TextUtils.isEmpty(cachetBean.getApplication())) {
			destination.setVisibility(View.GONE);
		} else {
			destination.setVisibility(View.VISIBLE);
		}
		//选择下一级审批人
		if (tag.equals("new") && cachetBean.getNext_status().equals("25") && cachetBean.getUse_type().equals("10") && !"00138".equals(Utils.getSeg_no(CachetDetailsActivity.this)) && !"00137".equals(Utils.getSeg_no(CachetDetailsActivity.this))) {
			rl_choose_next.setVisibility(View.VISIBLE);
		} else {
			rl_choose_next.setVisibility(View.GONE);
		}
		//审核操作
		if (tag.equals("new") && !TextUtils.isEmpty(cachetBean.getCan_operate()) && cachetBean.getCan_operate().equals("1") && !cachetBean.getStatus().equals("99")) {
			bottom_layout.setVisibility(View.VISIBLE);
		} else {
			bottom_layout.setVisibility(View.GONE);
		}
		//单位00107专用字段
		if (Utils.getSeg_no(this).equals("00107")) {
			nf_layout.setVisibility(View.VISIBLE);
			file_name_tv.setText(StringUtils.nvl(cachetBean.getFile_name()));
			contracted_amount_money_tv.setText(StringUtils.nvl(cachetBean.getContracted_amount_money()));
			unit_name_tv.setText(StringUtils.nvl(cachetBean.getUnit_name()));
			sign_group_name_tv.setText(StringUtils.nvl(cachetBean.getSign_group_name()));
		}
	}
	/**
	 * 设置附件
	 * @param fileBean
	 * @param layout
	 */
	private void addFile(final FileBean fileBean, ViewGroup layout){
		// Inflated with attachToRoot false so the row gets the container's layout params; addView
		// below adds it to the container.
		View convertView = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout,layout, false);
		TextView tv_attachment_name = (TextView) convertView.findViewById(R.id.tv_attachment_name);
		tv_attachment_name.setText(fileBean.getFile_name());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row captures its own file bean, so a tap opens that file's path plus FTP
				// name.
				checkFtp(fileBean.getFile_path(), fileBean.getFtp_file_name());
			}
		});
		layout.addView(convertView);
	}
	/**
	 * 打开附件
	 * @param file_path
	 * @param ftp_file_name
	 */
	private void checkFtp(String file_path, String ftp_file_name){
		// The type is the text after the last dot, e.g. "report.docx" gives "docx"; with no dot,
		// lastIndexOf returns -1 and the whole name is used.
		EnClosure enClosure = new EnClosure(file_path + ftp_file_name, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
		final String url = enClosure.getAttachmentUrl();
		enClosure.getAttachmentType();
		attachmentName = enClosure.getAttachmentName();
		// Only types that canParase2Html accepts are opened here; for any other type the tap does
		// nothing.
		if (enClosure.canParase2Html()) {
			//如果可由txt转html的类型就直接请求数据
			attachmentName = attachmentName.substring(0,attachmentName.lastIndexOf("."));
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// Conversion uses a separate LoadFile method that takes the attachment URL
						// as "filePath" inside a JSON "urlJson" parameter.
						String	url_we = "http://203.0.113.24:8080/hzsm/ws/AxisService"; 
						String method = "LoadFile";
						String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
						JSONObject strUrl = new JSONObject();
						strUrl.put("filePath", url);
						List<String[]> paramsValues = new ArrayList<String[]>();
						paramsValues.add(new String[]{"urlJson", strUrl.toString()});
						String message = (String) WebServiceRequest.CallWebService(method, url_we, paramsValues, URL);
						final JSONObject mTempData = new JSONObject(message);
						// getString throws JSONException when a key is missing, which ends in the
						// load-failed toast.
						String strFile = mTempData.getString("filePath");
						String mLableStr = mTempData.getString("status");//状态位数据
						if("1".equals(mLableStr)){
							// A non-empty converted path opens the viewer with it; an empty one
							// shows the server's "msg" text instead.
							if(strFile.length()>0){
								Intent intent = new Intent(CachetDetailsActivity.this, AnnexTranscode.class);
								intent.putExtra("url", strFile);
								intent.putExtra("title", attachmentName);
								startActivity(intent);
							}else{
								String msg=mTempData.getString("msg");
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
	
	// 文档转换回调
	public void callBackForDOCfile(EiInfo eiInfo) {
		// A -1 status shows a toast, but this check does not stop the code below: any non-null
		// "fileurl" still opens the viewer, titled with the name from the last checkFtp call.
		if (eiInfo.getStatus() == -1) {
			MyToast.showToast(CachetDetailsActivity.this, "加载失败");
		}
		if (eiInfo.getString("fileurl") != null) {
			String fileurl = eiInfo.getString("fileurl").toString();
			Intent intent = new Intent(CachetDetailsActivity.this,AnnexTranscode.class);
			intent.putExtra("url", fileurl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}

	}	
	
}
