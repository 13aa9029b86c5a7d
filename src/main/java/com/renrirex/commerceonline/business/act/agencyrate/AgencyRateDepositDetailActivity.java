/*
 * Shows one deposit-ratio discount record for approval: its base-info rows, its attachment list,
 * and approve and reject actions. The record comes from the shared AgencyRateDepositDataMgr
 * through getCurrReleaseDeposit, which the list screen fills before it opens this screen. Approval
 * goes straight to the data manager. Rejection first registers this activity in
 * BaseApprovalCommentActivity.listActivity and then opens the comment screen. Attachments that can
 * be converted to HTML ask a web service for a converted path on a background thread, then open
 * that path in AnnexTranscode.
 */
package com.renrirex.commerceonline.business.act.agencyrate;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.agencyrate.AgencyRateDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AgencyRateDeposit;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyRateDepositDetailActivity extends BusinessBaseDetailActivity {

	/**
	 * Holds an attachment name without its extension and is used as the viewer title; the loop
	 * overwrites it, and each click resets it from that row's tag.
	 */
	private String attachmentName;
	AgencyRateDeposit currDeposit;

	/**
	 * 设置标题
	 */
	@Override
	public String getWinTitle() {
		// Besides supplying the title, this relabels the top-right button.
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setText("子项");
		return "定金比例优惠审批详情";
	}

	/**
	 * 获得父类参数
	 */
	@Override
	protected void getParentParas() {
		// businessInfo is the record that getBusinessType, makeBaseInfoView and the attachment
		// views read afterwards.
		businessInfo = ((AgencyRateDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
	}

	/**
	 * 获得显示的数据
	 */
	@Override
	protected void getShowData() {

	}

	/**
	 * 初始化数据管理类
	 */
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = AgencyRateDepositDataMgr.initDataMgr(this, doHandler);
	}

	/**
	 * 提交审批
	 */
	@Override
	protected void doApproveBusiness() {
		// Re-creates the manager with this screen's doHandler before approving.
		initViewDataMgr();
		((AgencyRateDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	/**
	 * 不同意提交审批
	 */
	@Override
	protected void dorejectBusiness() {
		// Clears the shared list first so it holds exactly this detail screen and no screen left
		// over from an earlier rejection.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this, AgencyRateDepositApprovalCommentActivity.class);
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
		this.finish();

	}

	@Override
	protected void showSubItemDetail() {
	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		currDeposit = ((AgencyRateDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
		// The top bar shows the apply id and the future status of the current record.
		tv_top_value1.setText(currDeposit.getApply_id());
		tv_top_value2.setText(currDeposit.getFuture_status());
	}

	@Override
	protected void makeBaseInfoView() {
		currDeposit = ((AgencyRateDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
		// A value of 0 means the list screen last loaded the treated view, so the approve button,
		// the reject button and the comment area are hidden.
		if (AgencyRateDepositListActivity.listStateFlag == 0) {
			if (btn_approve != null) {
				btn_approve.setVisibility(View.GONE);
			}
			if (btn_reject != null) {
				btn_reject.setVisibility(View.GONE);
			}
			if (ll_sp != null) {
				ll_sp.setVisibility(View.GONE);
			}
		}
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();

		if (baseInfoTitles != null && baseInfoTitles.length != 0
				&& baseInfoDataMap != null && baseInfoDataMap.size() != 0) {
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item_layout, null);
			// The loop runs over the map's size but indexes the titles array by the same i. The
			// titles array must therefore be at least that long, and the map keys must run 0..n-1,
			// or the text is null.
			for (int i = 0; i < baseInfoDataMap.size(); i++) {
				// The row titled "内容" uses the ontractnt layout instead of the plain item layout.
				if(baseInfoTitles[i].equals("内容")){
					businessinfo_item = (LinearLayout) LayoutInflater.from(this)
							.inflate(R.layout.ontractnt, null);
				}
				else{
					businessinfo_item = (LinearLayout) LayoutInflater.from(this)
							.inflate(R.layout.businessinfo_item, null);
				}
				// Only the first row keeps the section title.
				if (i != 0) {
					businessinfo_item
							.findViewById(R.id.title_layout).setVisibility(View.GONE);
				}

				text_name = (TextView) businessinfo_item
						.findViewById(R.id.text_name);
				text_info = (TextView) businessinfo_item
						.findViewById(R.id.text_info);
				text_name.setText(baseInfoTitles[i]);
				text_info.setText(baseInfoDataMap.get(i));
				// The divider is hidden when i reaches the last title index. With 5 titles and 4
				// map entries, i stops at 3 and every divider stays visible.
				if (i == baseInfoTitles.length - 1) {
					businessinfo_item.findViewById(R.id.line_imageview)
							.setVisibility(View.INVISIBLE);
				}
				businessinfo_item_layout.addView(businessinfo_item);
			}
			info_layout_container.addView(businessinfo_item_layout);
		}
	}

	@Override
	public void makeOtherView() {
		List<EnClosure> enclosures = ((AgencyRateDeposit) businessInfo)
				.getEnclosures();
		if (enclosures != null && enclosures.size() > 0) {
			TextView attachmentView = new TextView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			attachmentView.setLayoutParams(layoutParams);
			attachmentView.setText("附件：");
			attachmentView.setGravity(Gravity.CENTER_VERTICAL);
			attachmentView.setTextColor(Color.parseColor("#000000"));
			// This converts dp to pixels with rounding. At density 2.0, 14 dp becomes (int)(28 +
			// 0.5) = 28 px and 5 dp becomes 10 px.
			final float scale = getResources().getDisplayMetrics().density;
			attachmentView.setPadding((int) (14 * scale + 0.5),
					(int) (5 * scale + 0.5), 0, (int) (5 * scale + 0.5));
			attachmentView.setBackgroundColor(getResources().getColor(
					R.color.main_bgcolor));
			info_layout_container.addView(attachmentView);
		}

		// The order matters: the "附件：" label, then a line, then the attachment rows, all appended
		// to the same container.
		makeLineView();

		makeInfoView();

	}

	/**
	 * 显示附件列表，可转换的附件点击后加载打开
	 */
	protected void makeInfoView() {
		EnClosure enClosure;
		List<EnClosure> enclosures = ((AgencyRateDeposit) businessInfo)
				.getEnclosures();
		// With no attachments, no list layout is added.
		if (enclosures == null || enclosures.size() == 0)
			return;
		else {
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item_layout, null);
			businessinfo_item_layout.setPadding(0, 0, 0, 20);
			for (int i = 0; i < enclosures.size(); i++) {
				enClosure = enclosures.get(i);
				View layoutItem = LayoutInflater.from(this).inflate(
						R.layout.attachment_item_layout, null);
				TextView attachmentNameView = (TextView) layoutItem
						.findViewById(R.id.tv_attachment_name);
				View attachmentLineView = layoutItem
						.findViewById(R.id.iv_attachment_line);
				// The last attachment row drops its separator line.
				if (i == enclosures.size() - 1) {
					attachmentLineView.setVisibility(View.GONE);
				}

				attachmentNameView.setText(enClosure.getFileName());
				final String url = enClosure.getAttachmentUrl();
				// The name is cut at the last dot: "report.v1.doc" becomes "report.v1", and a name
				// with no dot is kept whole.
				attachmentName = enClosure.getAttachmentName();
				if (attachmentName.lastIndexOf(".") >= 0) {
					attachmentName = attachmentName.substring(0, attachmentName
							.lastIndexOf("."));
				}
				// The trimmed name is stored on this row's view, so a click reads its own row's
				// name and not whatever the shared field holds after the loop.
				attachmentNameView.setTag(attachmentName);
				enClosure.getAttachmentType();
				// Only attachments that canParase2Html reports as convertible get a click handler;
				// other rows only show their file name.
				if (enClosure.canParase2Html()) {
					layoutItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							attachmentName = attachmentNameView.getTag()
									.toString();
							// The blocking web service call runs off the UI thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
										String method = "LoadFile";
										String URL = "http://service.example/hzsm//ws/AxisService?wsdl";

										// The request sends one parameter, "urlJson", whose value
										// is JSON of the form {"filePath": <attachment url>}.
										JSONObject strUrl = new JSONObject();
										strUrl.put("filePath", url);
										List<String[]> list = new ArrayList<String[]>();
										list
												.add(new String[] { "urlJson",
														strUrl.toString() });

										String obj = (String) WebServiceRequest
												.CallWebService(method, namespace,
														list, URL);
										JSONObject json = new JSONObject(obj);

										String filePath = json
												.getString("filePath");
										String status = json.getString("status");
										// Only status "1" leads to any action. In that case an
										// empty filePath shows the service's msg text, and any
										// other status does nothing.
										if ("1".equals(status)) {
											if (filePath.length() > 0) {
												Intent intent = new Intent(
														AgencyRateDepositDetailActivity.this,
														AnnexTranscode.class);
												intent.putExtra("url", filePath);
												intent.putExtra("title",
														attachmentName);
												startActivity(intent);
											} else {
												String msg = json
														.getString("msg");// 错误信息
												MyToast.showToast(context, msg);
											}
										}
									} catch (JSONException e) {
										// A reply that is not valid JSON, or that lacks filePath
										// or status, ends here with a "加载失败！" toast.
										e.printStackTrace();
										MyToast.showToast(context, "加载失败！");
									}
								}
							}).start();
						}
					});
				}
				businessinfo_item_layout.addView(layoutItem);
			}
			info_layout_container.addView(businessinfo_item_layout);
		}
	}

	/**
	 * 获取附件新路径回调
	 */
	public void callBackForDOCfile(EiInfo eiInfo) {
		// A status of -1 shows a toast and finishes the screen. The fileurl check below still runs
		// afterwards.
		if (eiInfo.getStatus() == -1) {
			MyToast.showToast(context, "加载失败");
			finish();
		}
		if (eiInfo.getString("fileurl") != null) {
			final String newUrl = eiInfo.getString("fileurl").toString();
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}
	}

	@Override
	protected void saveLog() {
		
	}
}
