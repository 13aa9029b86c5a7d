/*
 * Shows the record returned by RoamapprovDepositDataMgr.getCurrReleaseDeposit and routes approve
 * and reject to the two comment activities. getParentParas copies that record into businessInfo,
 * which makeBaseInfoView and getBusinessType read; setTopValue and gotoResponsibledepartment fetch
 * it from the manager again. makeBaseInfoView builds a department row, one row per title and
 * value, and one row per attachment. Tapping an attachment runs a web-service conversion on a
 * worker thread and opens AnnexTranscode. Tapping the department row opens
 * ResponsibilityDepartmentActivity, whose result rewrites that row.
 */
package com.renrirex.commerceonline.business.act.roamapprov;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.act.policyapproval.BaseADYJApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.roamapprov.RoamapprovDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.RoamapprovDeposit;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.event.activity.ResponsibilityDepartmentActivity;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoamapprovDepositDetailActivity extends BusinessBaseDetailActivity {

	/**
	 * Record read in setTopValue, kept only to fill the two header values.
	 */
	RoamapprovDeposit r;
	/**
	 * Department label that was tapped; it is set just before the picker opens so onActivityResult
	 * knows which view to rewrite.
	 */
	private TextView dept;
	/**
	 * Attachment title shared between checkFtp's worker thread and callBackForDOCfile, passed to
	 * AnnexTranscode as "title".
	 */
	private String attachmentName;

	@Override
	public String getWinTitle() {
		((Button) findViewById(R.id.btn_right)).setText("子项");
		return "事件流转审批详情";
	}

	@Override
	protected void getParentParas() {
		// Everything below that casts businessInfo to RoamapprovDeposit depends on this copy of
		// the manager's current record.
		this.businessInfo = ((RoamapprovDepositDataMgr) this
				.viewDataMgr).getCurrReleaseDeposit();

	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = RoamapprovDepositDataMgr.initDataMgr(
				this, doHandler);

	}

	@Override
	protected void doApproveBusiness() {
		// Empties the static list before adding this page, so the approval comment screen finds
		// this detail activity as its only entry.
		BaseADYJApprovalCommentActivity.listActivity.clear();
		BaseADYJApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,
				RoamapprovADYJDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	protected void dorejectBusiness() {
		// Same reset on the rejection base class's separate static list.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent i = new Intent(this,
				RoamapprovDepositApprovalCommentActivity.class);
		startActivity(i);

	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		// The record's flag serves as the business type.
		return this.businessInfo.getFlag();
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void showSubItemDetail() {
		return;

	}

	@Override
	public boolean isHasBtn_subitem(){
		return false;
	}

	@Override
	protected void makeBaseInfoView() {
		// An untreatedFlag of 0 hides the approve and reject buttons and ll_sp; the icons below
		// are still assigned either way.
		if (RoamapprovDepositListActivity.untreatedFlag == 0) {
			if (btn_approve != null)
				btn_approve.setVisibility(View.GONE);
			if (btn_reject != null)
				btn_reject.setVisibility(View.GONE);
			if (ll_sp != null)
				ll_sp.setVisibility(View.GONE);
		}

		btn_approve.setImageDrawable(this.getResources()
				.getDrawable(R.drawable.icon_tylz));
		btn_reject.setImageDrawable(this.getResources()
				.getDrawable(R.drawable.icon_bbcl));

		String[] titles = this.businessInfo.getBaseInfoTitles();

		Map<Integer, String> maps = this.businessInfo.getBaseInfoMap();

		// Missing titles or values stop the build here, so neither the department row nor the
		// attachment list is shown.
		if (titles == null || titles.length == 0)
			return;

		if (maps == null || maps.size() == 0)
			return;

		// 部门信息

		LinearLayout deptview = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.businessinfo_event_layout, null);
		TextView deptment = (TextView) deptview
				.findViewById(R.id.deptment);
		// Builds the label from the first two characters of each responsible department name,
		// joined by commas; for example, "ABCD" and "EFGH" give "AB,EF". If zixiang1 is null or
		// empty, the label keeps its layout text.
		if (((RoamapprovDeposit)businessInfo).getZixiang1()!= null &&
				((RoamapprovDeposit)businessInfo).getZixiang1().size()>0) {
			String deptStr = "";
			for (DeptmentInfo deptmentInfo : ((RoamapprovDeposit)businessInfo).getZixiang1()) {
				if (TextUtils.isEmpty(deptStr)) {
					deptStr = (deptmentInfo.getResponsible_department_name()).substring(0, 2);
				} else {
					deptStr = (deptStr + "," + deptmentInfo.getResponsible_department_name().substring(0, 2));
				}
			}
			deptment.setText(deptStr);
		}

		deptment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Remembers which label was tapped so the picker's result can be written back into
				// it.
				dept = (TextView) v;
				gotoResponsibledepartment();
			}
		});
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.businessinfo_item_layout, null);
		// The department row is added first, ahead of the title and value rows, inside the same
		// container.
		businessinfo_item_layout.addView(deptview);
		makeLineView();

		// The loop runs maps.size() times and reads titles[i], so titles needs at least that many
		// entries. Values are looked up by Integer key i.
		for (int i = 0; i < maps.size(); i++) {
			// These two long text fields use the ontractnt layout; every other field uses
			// businessinfo_item.
			if (titles[i].equals("事件内容") || titles[i].equals("反馈信息")) {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.ontractnt, null);
			} else {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.businessinfo_item, null);
			}
			// Only the first row keeps its title header.
			if (i != 0) {
				LinearLayout titlelayout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
				titlelayout.setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
			text_name.setText(titles[i]);
			text_info.setText(maps.get(i));
			// The separator is hidden on the row at index titles.length - 1, which is the last row
			// when titles and maps are the same size.
			if (i == titles.length - 1) {
				ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
				line_imageview.setVisibility(View.INVISIBLE);
			}

			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
		makeLineView();

		LinearLayout fujian = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.item_layout_verture, null);
		fujian.removeAllViews();

		// One clickable row per FileBean, labelled with its FTP file name; a tap hands the yd path
		// and that name to checkFtp.
		for (final FileBean fileBean : ((RoamapprovDeposit)businessInfo).getZixiang2()) {
			View view = LayoutInflater.from(this).inflate(R.layout.linearlayout_fujian, null);
			final TextView textView = (TextView) view.findViewById(R.id.textview);
			textView.setText(fileBean.getFtp_file_name());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String file_path = fileBean.getYd_file_path();
					String file_name=fileBean.getFtp_file_name();
					checkFtp(file_path,file_name);
				}
			});
			fujian.addView(view);
		}
		info_layout_container.addView(fujian);

	}

	/**
	 * 文件转码checkFtp
	 * @param file_path
	 * @param ftp_file_name
	 */
	private void checkFtp(String file_path, String ftp_file_name) {
		// The URL is the path and name joined directly, and the type is the text after the last
		// dot: "report.docx" gives "docx". With no dot, lastIndexOf returns -1 and the whole name
		// is used.
		final EnClosure enClosure = new EnClosure(file_path+ftp_file_name,ftp_file_name,ftp_file_name.substring(ftp_file_name.lastIndexOf(".")+1),ftp_file_name);
		final String url = enClosure.getAttachmentUrl();
		enClosure.getAttachmentType();
		attachmentName = enClosure.getAttachmentName();
		// Only attachments that canParase2Html accepts are converted; for any others, a tap does
		// nothing.
		if (enClosure.canParase2Html()) {
			// Drops the extension for the viewer title, so "report.docx" becomes "report".
			attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
			// The SOAP call is a network request, so it runs off the Android main thread.
			Thread thread = new Thread(new Runnable(){
				@Override
				public void run(){
					try {
						String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
						String method = "LoadFile";
						String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
						// The service receives one parameter, urlJson, holding {"filePath": url}.
						JSONObject strUrl = new JSONObject();
						strUrl.put("filePath",url);
						List<String[]> list = new ArrayList<String[]>();
						list.add(new String[]{"urlJson",strUrl.toString()});
						String  strJson = (String) WebServiceRequest.CallWebService(method,namespace,list,URL);
						JSONObject json = new JSONObject(strJson);
						String  filePath = json.getString("filePath");
						String  status = json.getString("status");
						// Status "1" with a non-empty filePath opens the viewer. Status "1" with
						// an empty path shows the server's msg. Any other status does nothing.
						if("1".equals(status)){
							if(filePath.length() > 0){
								Intent intent = new Intent(RoamapprovDepositDetailActivity.this,AnnexTranscode.class);
								intent.putExtra("url", filePath);
								intent.putExtra("title",attachmentName);
								startActivity(intent);
							}else{
								String msg = json.getString("msg");
								MyToast.showToast(context, msg);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast(context,"加载失败！");
					}
				}
			}
			);
			thread.start();
		}
	}
	/**
	 * 附件转码容错
	 * **/
	public void callBackForDOCfile(EiInfo eiInfo) {
		// A status of -1 shows the toast but does not return, so a present fileurl still opens the
		// viewer.
		if(eiInfo.getStatus()== -1){
			MyToast.showToast(context,"加载失败");
		}
		if(eiInfo.getString("fileurl")!=null){
			String newUrl = eiInfo.getString("fileurl").toString();
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url",newUrl );
			intent.putExtra("title",attachmentName);
			startActivity(intent);

		}
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "事件流转审批审批列表_事件流转审批明细", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// Fetches the current record from the manager again rather than using businessInfo; the
		// header shows event_approval and future_status.
		r = ((RoamapprovDepositDataMgr) this.viewDataMgr)
				.getCurrReleaseDeposit();
		tv_top_value1.setText(this.r.getEvent_approval());
		tv_top_value2.setText(this.r.getFuture_status());
	}

	/**
	 * 跳转到责任部门
	 */
	private void gotoResponsibledepartment() {
		Intent intent = new Intent(this, ResponsibilityDepartmentActivity.class);
		// Passes five fields of the current record plus an empty list under "subDeptDataList".
		intent.putExtra("event_approval", ((RoamapprovDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getEvent_approval());
		intent.putExtra("event_status", ((RoamapprovDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getEvent_status());
		intent.putExtra("user_id_dept", ((RoamapprovDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getUser_id_dept());
		intent.putExtra("source", ((RoamapprovDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSource());
		intent.putExtra("customer_assigned_salesman", ((RoamapprovDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getCustomer_assigned_salesman());
		intent.putParcelableArrayListExtra("subDeptDataList", new ArrayList<DeptmentInfo>());
		// Request code 1004 is the one onActivityResult matches.
		startActivityForResult(intent, 1004);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 1004 is handled; the "dataList" it returns is formatted
		// the same way as the initial label and replaces the tapped label's text.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1004) {
				List<DeptmentInfo> subDeptDataList = data.getParcelableArrayListExtra("dataList");
				String deptStr = "";
				for (DeptmentInfo deptmentInfo : subDeptDataList) {
					if (TextUtils.isEmpty(deptStr)) {
						deptStr = (deptmentInfo.getResponsible_department_name()).substring(0, 2);
					} else {
						deptStr = (deptStr + "," + deptmentInfo.getResponsible_department_name().substring(0, 2));
					}
				}
				dept.setText(deptStr);
			}
		}

	}
}
