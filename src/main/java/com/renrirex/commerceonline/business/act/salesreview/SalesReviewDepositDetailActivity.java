/*
 * Shows the detail of one sales review record held as the current record of the shared
 * SalesReviewDepositDataMgr. makeBaseInfoView renders title/value rows and hides the approve and
 * reject controls when the list screen's static approvalFlag is 0. makeOtherView adds an
 * attachment section. Tapping an attachment fetches a converted file path from a web service on a
 * background thread and opens it in AnnexTranscode. Approve goes straight to the data manager.
 * Reject registers this screen in BaseApprovalCommentActivity.listActivity and opens the comment
 * screen.
 */
package com.renrirex.commerceonline.business.act.salesreview;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.salesreview.SalesReviewDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.SalesReviewDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @effect 销售评审审批详情
 * 
 */

public class SalesReviewDepositDetailActivity extends BusinessBaseDetailActivity {
	/**
	 * Cached current record, re-read from the data manager in makeBaseInfoView and setTopValue.
	 */
	SalesReviewDeposit r;
	protected LinearLayout policy_item_layout;
	/** 单选按钮RadioGroup */

	private RadioGroup mRadioGroup;
	/**
	 * Name shown as the viewer title. The build loop overwrites it with each row's name, so each
	 * click handler restores it from its row's tag.
	 */
	private String attachmentName;
	private String editor_price="0";
	


	// 对于不同的业务，标题是不同的
	@Override
	public String getWinTitle() {
		// Besides returning the title, relabels the header's right button, so the layout must
		// already be inflated when this runs.
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setText("子项");
		return "销售评审审批详情";
	}

	/**
	 * 获取父界面传来的参数信息
	 */
	@Override
	protected void getParentParas() {
		// Uses the record the list screen stored in the data manager (setP) before starting this
		// activity.
		businessInfo = ((SalesReviewDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {

	}

	/**
	 * 返回对应的数据接口
	 */
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SalesReviewDepositDataMgr.initDataMgr(this, doHandler);
	}

	/**
	 * 调用后台审核方法
	 */
	@Override
	protected void doApproveBusiness() {
		// Rebinds the manager to this screen's doHandler so the approval result is delivered here.
		initViewDataMgr();
		((SalesReviewDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	/**
	 * 调用后台驳回方法
	 */
	@Override
	protected void dorejectBusiness() {
		// Leaves this screen as the only entry in the shared listActivity list before opening the
		// comment screen.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);

		Intent intent = new Intent(this, SalesReviewDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	/**
	 * 获取业务标题
	 */
	@Override
	public String getBusinessTitle() {

		return "";
	}

	@Override
	public int getBusinessType() {
		// The business type is the record's own flag.
		return businessInfo.getFlag();
	}

	/**
	 * 返回按键事件
	 * 
	 * @param view
	 */
	public void goBack(View view) {
		finish();
	}

	/**
	 * 显示子项
	 */
	@Override
	protected void showSubItemDetail() {

	}

	@Override
	public boolean isHasBtn_subitem() {

		return false;
	}

	/**
	 * 在中间区域显示标题信息
	 */
	@Override
	protected void makeBaseInfoView() {

		r = ((SalesReviewDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();

		// approvalFlag is 0 after the list screen loaded the treated list. Those records are
		// read-only here, so approve, reject and ll_sp are hidden.
		if (SalesReviewDepositListActivity.approvalFlag == 0) {
			if (btn_approve != null)
				btn_approve.setVisibility(View.GONE);
			if (btn_reject != null)
				btn_reject.setVisibility(View.GONE);
			if (ll_sp != null)
				ll_sp.setVisibility(View.GONE);
		}
		// 基本信息
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();

		// With no titles or no values, no base-info block is added at all.
		if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null
				|| baseInfoDataMap.size() == 0) {
			return;
		}

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout,
				null);
		// Iterates by map size and indexes titles with the same i, so the map keys are expected to
		// be 0..size-1 and titles at least that long.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {

			// A row whose title equals that label uses the ontractnt layout; every other row uses
			// businessinfo_item.
			if (baseInfoTitles[i].equals("内容")) {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
			} else {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
			}
			// Only the first row keeps its section header.
			if (i != 0)
				((LinearLayout) businessinfo_item.findViewById(R.id.title_layout)).setVisibility(View.GONE);
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);

			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// The divider is hidden when i reaches the last title. If the map is shorter than the
			// titles array, the last rendered row keeps its divider.
			if (i == (baseInfoTitles.length - 1))
				((ImageView) businessinfo_item.findViewById(R.id.line_imageview)).setVisibility(View.INVISIBLE);
			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}

	// 显示底部其它内容（如附件等）
	@Override
	public void makeOtherView() {
		List<EnClosure> enclosures = ((SalesReviewDeposit) businessInfo).getEnclosures();
		// The "附件：" header appears only when at least one attachment exists.
		if (enclosures != null && enclosures.size() > 0) {
			TextView tv = new TextView(context);
			tv.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			tv.setText("附件：");
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setTextColor(Color.parseColor("#000000"));
			// Converts dp to pixels with rounding. For example, 14dp at density 2.0 gives 28.5,
			// which truncates to 28px.
			final float scale = getResources().getDisplayMetrics().density;
			tv.setPadding((int) (14 * scale + 0.5), (int) (5 * scale + 0.5), 0, (int) (5 * scale + 0.5));
			tv.setBackgroundColor(getResources().getColor(R.color.main_bgcolor));
			info_layout_container.addView(tv);
		}

		// The separator line and the attachment rows are built even when there are no attachments;
		// makeInfoView then adds nothing.
		makeLineView();

		// info layout
		makeInfoView();

	}

	/**
	 * 显示动态的信息内容，附件的内容,在底部
	 */
	protected void makeInfoView() {
		List<EnClosure> enclosures = ((SalesReviewDeposit) businessInfo).getEnclosures();
		if (enclosures == null || enclosures.size() == 0) {
			
		} else {

			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item_layout, null);
			businessinfo_item_layout.setPadding(0, 0, 0, 20);
			for (int i = 0; i < enclosures.size(); i++) {
				final EnClosure enClosure = enclosures.get(i);
				View convertView = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);
				final TextView _attachmentName = (TextView) convertView.findViewById(R.id.tv_attachment_name);
				View _attachmentLine = convertView.findViewById(R.id.iv_attachment_line);
				// The last attachment row hides its separator.
				if (i == enclosures.size() - 1)
					_attachmentLine.setVisibility(View.GONE);
				_attachmentName.setText(enClosure.getFileName());
				final String url = enClosure.getAttachmentUrl();
				attachmentName = enClosure.getAttachmentName();
				// A name with no "." is kept whole.
				String file_type = attachmentName.lastIndexOf(".") < 0 ? attachmentName : attachmentName.substring(0, attachmentName.lastIndexOf("."));
				// The tag keeps this row's name, because the attachmentName field will have moved
				// on to later rows by the time of a click.
				_attachmentName.setTag(attachmentName);
				// Only attachments that canParase2Html react to taps; the others are listed but
				// inert.
				if (enClosure.canParase2Html()) {
					convertView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							attachmentName = _attachmentName.getTag().toString();
							// The web service call runs off the main thread, since Android forbids
							// network I/O on the UI thread.
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
										String method = "LoadFile";
										String URL = "http://service.example/hzsm//ws/AxisService?wsdl";

										// Sends the attachment URL wrapped as JSON {"filePath":
										// url} under the parameter name urlJson.
										JSONObject strUrl = new JSONObject();
										strUrl.put("filePath", url);

										List<String[]> list = new ArrayList<>();
										list.add(new String[] { "urlJson", strUrl.toString() });

										String result = (String) WebServiceRequest.CallWebService(method, namespace,
												list, URL);
										JSONObject _json = new JSONObject(result);
										String filePath = _json.getString("filePath");

										String status = _json.getString("status");
										// Status "1" with a non-empty filePath opens the viewer.
										// Status "1" with an empty path shows the server's msg.
										// Any other status does nothing.
										if ("1".equals(status)) {
											if (filePath.length() > 0) {
												Intent intent = new Intent(SalesReviewDepositDetailActivity.this, AnnexTranscode.class);
												intent.putExtra("url", filePath);
												intent.putExtra("title", attachmentName);
												startActivity(intent);
											} else {
												String msg = _json.getString("msg");
												MyToast.showToast(context, msg);
											}
										}

									} catch (JSONException e) {
										e.printStackTrace();
										// A reply that is not valid JSON or lacks a field ends
										// here with a load-failure toast.
										MyToast.showToast(context, "加载失败！");
									}

								}
							}).start();
						}
					});
				}

				businessinfo_item_layout.addView(convertView);
			}
			info_layout_container.addView(businessinfo_item_layout);
		}
	}

	/**
	 * 返回重写的标题的值
	 */
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		r = ((SalesReviewDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
		// The header shows the review id and the future status of the current record.
		tv_top_value1.setText(r.getReview_id());
		tv_top_value2.setText(r.getFuture_status());

	}



	/**
	 * Handles a reply carrying a document URL. A status of -1 shows a failure toast and finishes
	 * the screen.
	 */
	public void callBackForDOCfile(EiInfo outInfo) {
		if (outInfo.getStatus() == -1) {
			MyToast.showToast(context, "加载失败");
			this.finish();
		}
		// When fileurl is present, it is opened in AnnexTranscode using the current attachmentName
		// as the title.
		if (outInfo.getString("fileurl") != null) {
			String newUrl = outInfo.getString("fileurl").toString();
			Intent intent = new Intent(SalesReviewDepositDetailActivity.this,
					AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
	}

}
