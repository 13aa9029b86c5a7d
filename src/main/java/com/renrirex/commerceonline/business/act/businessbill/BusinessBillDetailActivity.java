/*
 * Detail screen for a single business bill. getParentParas takes the current bill from
 * BusinessBillDataMgr into businessInfo. makeBaseInfoView builds a title/value row for each field
 * and hides the approval controls when BusinessBillListActivity.listTypeFlag is 0. makeOtherView
 * adds an attachment header and then one row per attachment. Clicking an attachment that can be
 * converted calls a web service on a background thread and opens AnnexTranscode with the returned
 * path. Approval goes straight to the data manager, while rejection registers this activity in
 * BaseApprovalCommentActivity.listActivity and then opens the comment screen.
 */
package com.renrirex.commerceonline.business.act.businessbill;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.businessbill.BusinessBillDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBill;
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

public class BusinessBillDetailActivity extends BusinessBaseDetailActivity {
	/**
	 * Fetched again from the data manager in makeBaseInfoView and setTopValue, and not read
	 * anywhere else.
	 */
	BusinessBill currentBill;
	/**
	 * Shared by all attachment rows. It is overwritten for each attachment during makeInfoView and
	 * again on each click from the row's tag, and it becomes the viewer title in both the click
	 * handler and callBackForDOCfile.
	 */
	private String attachmentName;
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		// Also relabels the right-hand button, so the layout must already contain R.id.btn_right
		// when the title is requested.
		Button btn_right = (Button) this.findViewById(R.id.btn_right);
		btn_right.setText("子项");
		return "业务单据审批详情";
	}

	@Override
	protected void getParentParas() {
		businessInfo = ((BusinessBillDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = BusinessBillDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// Re-creates the data manager with doHandler before approving.
		initViewDataMgr();
		((BusinessBillDataMgr) viewDataMgr).doApproveBusiness();

	}

	@Override
	protected void dorejectBusiness() {
		// After clear and add, this detail activity is the only entry in the shared static list.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(BusinessBillDetailActivity.this,
				BusinessBillApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		// Depends on businessInfo, which getParentParas sets.
		return businessInfo.getFlag();
	}

	public void goBack(View view) {
		finish();
	}

	@Override
	protected void showSubItemDetail() {

	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}

	/**
	 * 生成业务单据信息
	 */
	@Override
	protected void makeBaseInfoView() {
		currentBill = ((BusinessBillDataMgr)viewDataMgr).getCurrReleaseDeposit();
		// List type 0 hides approve, reject and the comment area; each view is null-checked before
		// it is hidden.
		if(BusinessBillListActivity.listTypeFlag == 0){
			if(btn_approve != null){
				btn_approve.setVisibility(View.GONE);
			}
			if(btn_reject != null){
				btn_reject.setVisibility(View.GONE);
			}
			if(ll_sp != null){
				ll_sp.setVisibility(View.GONE);
			}
		}
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		// Both titles and map must be non-empty. The loop runs over the map's size and indexes the
		// titles array by the same i. With three titles and keys 0 to 2, three rows are added and
		// the third hides its separator.
		if (baseInfoTitles != null && baseInfoTitles.length != 0
				&& baseInfoDataMap != null && baseInfoDataMap.size() != 0) {
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item_layout, null);
			for (int i = 0; i < baseInfoDataMap.size(); i++) {
				// A row whose title equals this one literal uses the ontractnt layout; every other
				// row uses businessinfo_item.
				if (baseInfoTitles[i].equals("内容")) {
					businessinfo_item = (LinearLayout) LayoutInflater.from(this)
							.inflate(R.layout.ontractnt, null);
				} else {
					businessinfo_item = (LinearLayout) LayoutInflater.from(this)
							.inflate(R.layout.businessinfo_item, null);
				}
				// Only the first row keeps its title_layout header.
				if (i != 0) {
					LinearLayout title_layout = (LinearLayout) businessinfo_item
							.findViewById(R.id.title_layout);
					title_layout.setVisibility(View.GONE);
				}
				text_name = (TextView) businessinfo_item
						.findViewById(R.id.text_name);
				text_info = (TextView) businessinfo_item
						.findViewById(R.id.text_info);
				text_name.setText(baseInfoTitles[i]);
				// The map is read by the Integer key i, so the keys are expected to run from 0 to
				// size-1; a missing key sets null text.
				text_info.setText(baseInfoDataMap.get(i));
				// Compared against the titles length, not the map size.
				if (i == baseInfoTitles.length - 1) {
					ImageView line_imageview = (ImageView) businessinfo_item
							.findViewById(R.id.line_imageview);
					line_imageview.setVisibility(View.INVISIBLE);
				}
				businessinfo_item_layout.addView(businessinfo_item);
			}
			info_layout_container.addView(businessinfo_item_layout);
		}
	}

	@Override
	public void makeOtherView() {
		// 添加"附件"文字
		List<EnClosure> base = ((BusinessBill) businessInfo).getEnclosures();
		// The header appears only when there are attachments, but makeLineView and makeInfoView
		// are called either way.
		if (base != null && base.size() > 0) {
			TextView attachment_tx = new TextView(
					BusinessBillDetailActivity.this.context);
			attachment_tx.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			attachment_tx.setText("附件：");
			attachment_tx.setGravity(Gravity.CENTER_VERTICAL);
			attachment_tx.setTextColor(Color.parseColor("#000000"));
			float scale = getResources().getDisplayMetrics().density;
			// Converts dp to pixels, rounding to the nearest pixel: at density 2.0, 14 × 2 + 0.5 =
			// 28.5, which truncates to 28.
			int leftPadding = (int) (14.0f * scale + 0.5);
			int topPadding = (int) (5.0f * scale + 0.5);
			int bottomPadding = (int) (5.0f * scale + 0.5);
			attachment_tx.setPadding(leftPadding, topPadding, 0, bottomPadding);
			attachment_tx.setBackgroundColor(getResources().getColor(
					R.color.main_bgcolor));
			info_layout_container.addView(attachment_tx);
		}
		makeLineView();
		makeInfoView();
		
	}
	/**
	 * 添加附件
	 */
	protected void makeInfoView() {
		List<EnClosure> enclosures = ((BusinessBill) businessInfo)
				.getEnclosures();
		if (enclosures != null && enclosures.size() != 0) {
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item_layout, null);
			// 设置一定的间距
			businessinfo_item_layout.setPadding(0, 0, 0, 20);
			for (int i = 0; i < enclosures.size(); i++) {
				final EnClosure enClosure = enclosures.get(i);

				View layoutItem = LayoutInflater.from(this).inflate(
						R.layout.attachment_item_layout, null);
				final TextView _attachmentName = (TextView) layoutItem
						.findViewById(R.id.tv_attachment_name);
				View _attachmentLine = layoutItem
						.findViewById(R.id.iv_attachment_line);
				// The last attachment row hides its divider line.
				if (i == enclosures.size() - 1) {
					_attachmentLine.setVisibility(View.GONE);
				}
				_attachmentName.setText(enClosure.getFileName());

				final String url = enClosure.getAttachmentUrl();
				attachmentName = enClosure.getAttachmentName();
				// Removes everything from the last dot onward, so "report.v2.doc" becomes
				// "report.v2". A name with no dot stays whole.
				if (attachmentName.lastIndexOf(".") >= 0) {
					attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
				}
				// The tag keeps each row's own stripped name, so a click uses that row's name
				// instead of the last value the loop left in attachmentName.
				_attachmentName.setTag(attachmentName);
				enClosure.getAttachmentType();
				// Only attachments that can be converted get a click listener; the others are
				// shown as text only.
				if (enClosure.canParase2Html()) {
					layoutItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							attachmentName = _attachmentName.getTag()
									.toString();
							// The web service call blocks, so it runs on a new thread instead of
							// the UI thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
										String method = "LoadFile";
										String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
										JSONObject strUrl = new JSONObject();
										// The attachment URL is wrapped as JSON under filePath and
										// sent as the urlJson argument of LoadFile.
										strUrl.put("filePath", url);
										List<String[]> argsList = new ArrayList<String[]>();
										argsList.add(new String[] { "urlJson", strUrl.toString() });
										String result = (String) WebServiceRequest
												.CallWebService(method,
														namespace, argsList, URL);
										JSONObject jsonObj = new JSONObject(result);
										String filePath = jsonObj.getString("filePath");
										String status = jsonObj.getString("status");
										// Only status "1" leads to any action. A non-empty
										// filePath opens the viewer; an empty one shows the msg
										// from the response. Any other status does nothing.
										if("1".equals(status)){
											if (filePath.length() > 0) {
												Intent intent = new Intent(
														BusinessBillDetailActivity.this,
														AnnexTranscode.class);
												intent.putExtra("url", filePath);
												intent.putExtra("title", attachmentName);
												BusinessBillDetailActivity.this.startActivity(intent);
											} else {
												String msg = jsonObj.getString("msg");
												MyToast.showToast(BusinessBillDetailActivity.this.context, msg);
											}
										}
									} catch (JSONException e) {
										// Covers JSON building and parsing errors from the put
										// calls, the response parsing and getString.
										e.printStackTrace();
										MyToast.showToast(BusinessBillDetailActivity.this.context, "加载失败！");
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
	 * A status of -1 shows a toast and finishes the activity. A non-null fileurl opens the viewer,
	 * titled with whatever attachmentName was last set.
	 */
	public void callBackForDOCfile(EiInfo eiInfo) {
		if (eiInfo.getStatus() == -1) {
			MyToast.showToast(context, "加载失败");
			finish();
		}
		if (eiInfo.getString("fileurl") != null) {
			String newUrl = eiInfo.getString("fileurl").toString();
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// Reads the current bill again and fills the two top fields with its apply id and future
		// status.
		currentBill = ((BusinessBillDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(currentBill.getApply_id());
		tv_top_value2.setText(currentBill.getFuture_status());

	}
}
