/*
 * Detail screen for one report-main approval item, taken from ReportMainDepositDataMgr's current
 * item. makeBaseInfoView builds one row per base-info entry and hides the approve and reject
 * controls when the list screen's listApprovalFlag is 0. makeOtherView adds a separator and an
 * attachment list; convertible files are fetched through a web service on a background thread and
 * opened in AnnexTranscode. Approve and reject open separate comment screens, and reject first
 * registers this activity in BaseApprovalCommentActivity.listActivity. setTopValue fills the
 * header with the report number and status.
 */
package com.renrirex.commerceonline.business.act.reportMain;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.ReportMain.ReportMainDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.ReportMainDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportMainDepositDetailActivity extends BusinessBaseDetailActivity {
	/**
	 * Reloaded from the data manager each time setTopValue runs.
	 */
	ReportMainDeposit currentReportDeposit;
	/**
	 * Shared by the attachment click handlers and callBackForDOCfile as the viewer title. Each
	 * click resets it from the tapped row's tag, because the build loop leaves it holding the last
	 * row's name.
	 */
	private String attachmentName;

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		// Also relabels the right header button; findViewById returns null until the layout
		// holding btn_right is set.
		Button rightBtn = (Button) findViewById(R.id.btn_right);
		rightBtn.setText("审批人");
		return "审批报告万能版审批";
	}

	@Override
	protected void getParentParas() {
		// businessInfo is the manager's current item, so initViewDataMgr must have run before
		// this.
		businessInfo = ((ReportMainDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ReportMainDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// Binds the data manager to this activity and doHandler before the comment screen opens
		// and before the log entry reads the current application id.
		initViewDataMgr();
		Intent intent = null;

		intent = new Intent(this, ReportMainADYJDepositApprovalCommentActivity.class);

		startActivity(intent);
		dbHelper.insertOperation("业务审批",
				"免息审批申请列表_免息审批明细_批准_单据号:"
						+ ((ReportMainDepositDataMgr) viewDataMgr)
								.getCurApplicationId(), "");
	}

	@Override
	protected void dorejectBusiness() {
		// After these two calls, listActivity holds exactly this activity.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = null;
		
		intent = new Intent(this, ReportMainDepositApprovalCommentActivity.class);

		startActivity(intent);
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		// Depends on businessInfo already loaded by getParentParas.
		return businessInfo.getFlag();
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(this, ReportMainDepositSubActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}

	@Override
	protected void makeBaseInfoView() {
		// When the list screen's static flag is 0, approve, reject and ll_sp are hidden; each is
		// null-checked because the layout may not define it.
		if (ReportMainDepositListActivity.listApprovalFlag == 0) {
			if (btn_approve != null)
				btn_approve.setVisibility(View.GONE);
			if (btn_reject != null)
				btn_reject.setVisibility(View.GONE);
			if (ll_sp != null)
				ll_sp.setVisibility(View.GONE);
		}

		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		// Nothing is drawn if the titles or the values are missing or empty.
		if (null == baseInfoTitles || baseInfoTitles.length == 0
				|| null == baseInfoDataMap || baseInfoDataMap.size() == 0) {
			return;
		}

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);
		// Titles and values are paired by index, so the map keys must run from 0 to size-1 with a
		// title for each; for example, titles {A,B,C} with keys 0,1,2 give three rows.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			
			// The "报告内容" and "备注" rows use the ontractnt layout; every other row uses the standard
			// item layout.
			if(baseInfoTitles[i].equals("报告内容")||baseInfoTitles[i].equals("备注")){
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.ontractnt, null);
				
			}else{
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item, null);
			}
		// Only the first row keeps its section title.
		if (i != 0) {
			// top title 隐藏
			((LinearLayout) businessinfo_item.findViewById(R.id.title_layout))
					.setVisibility(View.GONE);
		}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);

			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			
			// Replaces the value text for the "visible" and "invisible" markers; other values keep
			// the text set just above.
			setOtherContractsEvent(baseInfoDataMap, i);

			// 最后一项隐藏分割线
			if (i == baseInfoTitles.length - 1) {
				((ImageView) businessinfo_item
						.findViewById(R.id.line_imageview))
						.setVisibility(View.INVISIBLE);
			}

			// Each row goes into the group, and the group is attached to the container once, after
			// the loop.
			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}
	/**
	 * Splits a value on "tel:". "Ann tel:123" shows Ann plus a dial link to 123. A literal "null"
	 * number, or nothing after the marker, shows only the name. More than one marker clears the
	 * text, and values without "tel:" are left untouched.
	 */
	public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
		if (baseInfoDataMap.get(i).contains("tel:")) {
			String[] values = baseInfoDataMap.get(i).split("tel:");
			if (values.length == 2) {
				String name = values[0];

				String telephone = values[1];
				if ("null".equals(telephone)) {
					text_info.setText(name);
				} else {
					text_info.setText(Html.fromHtml(name
							+ "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"
							+ telephone + "</u>"));
					// 设置文字部分可点击
					text_info.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// ACTION_DIAL opens the dialer with the number filled in; it does not
							// place the call.
							Intent intent = new Intent(Intent.ACTION_DIAL, // 直接跳转拨号界面
									Uri.parse("tel:" + telephone));
							startActivity(intent);
						}
					});
				}
			}
			// 没有电话
			else if (values.length == 1) {
				String name = values[0];
				text_info.setText(name);
			} else {
				text_info.setText("");
			}
		}
	}
	
	public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap,
			int i) {
		// "visible" turns the row into a 查看 link to the same sub-item screen that
		// showSubItemDetail opens; "invisible" shows 无.
		if ("visible".equals(baseInfoDataMap.get(i))) {
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									ReportMainDepositDetailActivity.this,
									ReportMainDepositSubActivity.class);
							startActivity(intent);
						}
					});

		} else if ("invisible".equals(baseInfoDataMap.get(i)))
			text_info.setText("无");

	}

	@Override
	public void makeOtherView() {
		// 附件
		makeLineView();
		// Attachments are drawn below the separator added by makeLineView.
		makeInfoView();
	}

	protected void makeInfoView() {
		List<EnClosure> enclosures = ((ReportMainDeposit) businessInfo).getEnclosures();
		// With no attachments, no attachment section is added at all.
		if (null == enclosures || enclosures.size() == 0)
			return;

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);
		businessinfo_item_layout.setPadding(0, 0, 0, 20);
		for (int i = 0; i < enclosures.size(); i++) {

			final EnClosure enClosure = enclosures.get(i);
			View attachment_item_layout = LayoutInflater.from(this).inflate(
					R.layout.attachment_item_layout, null);
			final TextView _attachmentName = (TextView) attachment_item_layout
					.findViewById(R.id.tv_attachment_name);
			View _attachmentLine = attachment_item_layout
					.findViewById(R.id.iv_attachment_line);

			// 将最后一条隐藏
			if (i == enclosures.size() - 1)
				_attachmentLine.setVisibility(View.GONE);

			// 获取附件名字
			_attachmentName.setText(enClosure.getFileName());
			final String url = enClosure.getAttachmentUrl();
			attachmentName = enClosure.getAttachmentName();
			// Strips only the last extension: "a.b.pdf" becomes "a.b", and a name without a dot is
			// kept whole.
			if (attachmentName.lastIndexOf(".") >= 0)
				attachmentName = attachmentName.substring(0,
						attachmentName.lastIndexOf("."));
			// 设置标记用于获取当中点击的文件名
			_attachmentName.setTag(attachmentName);
			enClosure.getAttachmentType();
			// 判断文件名是否支持转换
			if (enClosure.canParase2Html()) {
				// Only files that canParase2Html accepts get a click handler; the others are
				// listed but do nothing when tapped.
				attachment_item_layout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// The tag identifies the tapped row, since the shared field holds
								// the name of the last row built.
								attachmentName = _attachmentName.getTag()
										.toString();
								// The web-service call is a blocking network request, so it runs
								// on a new thread.
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
											String method = "LoadFile";
											String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
											
											// Sends one parameter, urlJson, whose value is a JSON
											// object carrying the attachment's filePath.
											JSONObject strUrl = new JSONObject();
											strUrl.put("filePath", url);
											List<String[]> list = new ArrayList<String[]>();
											list.add(new String[] { "urlJson",strUrl.toString() });
											
											String obj=(String) WebServiceRequest.CallWebService(method,
													namespace, list,URL);
											JSONObject json = new JSONObject(obj);
											String filePath = json.getString("filePath");
											String status = json.getString("status");
											// The viewer opens only when status is "1" and
											// filePath is non-empty. Status "1" with an empty path
											// shows the service's msg, and any other status does
											// nothing.
											if("1".equals(status)){
												if(filePath.length() > 0){
												Intent intent = new Intent(ReportMainDepositDetailActivity.this,
														AnnexTranscode.class);
												intent.putExtra("url",filePath);
												intent.putExtra("title",attachmentName);
												startActivity(intent);
											}else{
												String msg = json.getString("msg");
													MyToast.showToast(context, msg);
											}
											}
										} catch (JSONException e) {
											e.printStackTrace();
											// Malformed JSON or a missing field ends in a generic
											// load-failure toast.
											MyToast.showToast(context, "加载失败！");
										}
									}
								}).start();
							}
						});
			}
			businessinfo_item_layout.addView(attachment_item_layout);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}

	public void callBackForDOCfile(EiInfo info) {
		// A status of -1 shows a failure toast and closes this screen.
		if (info.getStatus() == -1) {
			MyToast.showToast(context, "加载失败");
			finish();
		}
		// A returned fileurl opens in AnnexTranscode, titled with the last chosen attachment name.
		if (info.getString("fileurl") != null) {
			String newUrl = info.getString("fileurl").toString();
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息审批列表_定金释放明细", "");
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// Reads the current item again from the data manager instead of using businessInfo.
		currentReportDeposit = ((ReportMainDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(currentReportDeposit.getReport_num());
		tv_top_value2.setText(currentReportDeposit.getReport_status_new());
	}
}
