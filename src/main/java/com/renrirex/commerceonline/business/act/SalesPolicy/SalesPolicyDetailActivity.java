/*
 * Shows the detail screen of the sales policy currently held by SalesPolicyDataMgr, adding a
 * base-info table, an attachment list and top status fields to BusinessBaseDetailActivity.
 * getParentParas copies the current policy into businessInfo, which the view builders then read.
 * Approve and reject each launch their own comment screen after making this activity the only
 * entry of a shared static list. Attachment taps call a web service on a worker thread and open
 * the returned file in AnnexTranscode, with the field nameOfAttachment carrying the title there
 * and to callBackForDOCfile.
 */
package com.renrirex.commerceonline.business.act.SalesPolicy;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.renrirex.commerceonline.business.dataMgr.SalesPolicy.SalesPolicyDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.SalesPolicy;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.policyapproval.activity.PolicyTemplateValueActivity;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesPolicyDetailActivity extends BusinessBaseDetailActivity {

	@Override
	public String getWinTitle() {
		((Button) findViewById(R.id.btn_right)).setText("政策模板");
		return "销售政策详细";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	

	@Override
	protected void getParentParas() {
		// businessInfo is read by getBusinessType and by the view builders, so this must run
		// before them.
		businessInfo = ((SalesPolicyDataMgr) viewDataMgr)
				.getCurrSalesPolicy();
	}

 

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SalesPolicyDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// Leaves this screen as the only entry in the comment screen's static list before
		// launching it; the reject path below does the same with the other base class's list.
		BaseADYJApprovalCommentActivity.listActivity.clear();
		BaseADYJApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,
				SalesPolicyYJDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	protected void dorejectBusiness() {
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,
				SalesPolicyApprovalCommentActivity.class);
		startActivity(intent);
	}

	
	@Override
	protected void saveLog() {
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
		finish();
	}

	@Override
	protected void showSubItemDetail() {
		SalesPolicy s = ((SalesPolicyDataMgr) viewDataMgr).getCurrSalesPolicy();
		// When the segment number equals this value, the template viewer opens with getZixiang1
		// passed as a parcelable list under templateData; otherwise SalesPolicySubActivity opens
		// with no extras. getseg_no must not be null.
		if (s.getseg_no().equals("00100")) {
			Intent intent = new Intent(this, PolicyTemplateValueActivity.class);
			intent.putParcelableArrayListExtra("templateData",
					(ArrayList) s.getZixiang1());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, SalesPolicySubActivity.class);
			 
			startActivity(intent);
		}
	}

	
	
	
	@Override
	public boolean isHasBtn_subitem() {

		SalesPolicy s = ((SalesPolicyDataMgr) viewDataMgr).getCurrSalesPolicy();

		// The sub-item button shows for either of these two approval types; otherwise only a
		// policy of the template segment with a non-empty getZixiang1 list gets it.
		if (s.getApproval_type().equals("已产生贴息减免")
				|| s.getApproval_type().equals("37")) {
			return true;
		} else {
			if (s.getseg_no().equals("00100")) {
				if (s.getZixiang1() == null || s.getZixiang1().isEmpty())
					return false;
				else
					return true;
			} else
				return false;
		}
	}

	/**
	 * Set to each attachment's name while the list is built, so after the loop it holds the last
	 * one; a row tap resets it from that row's tag before the request starts.
	 */
	private String nameOfAttachment;
	/**
	 * 附件，该销售政策单据下面对应的附件列表
	 */

	protected void makeInfoView() {

		List<EnClosure> enclosures = ((SalesPolicy) businessInfo)
				.getEnclosures();
		// No attachments means no block at all, matching makeOtherView, which then adds no header
		// either.
		if (enclosures == null || enclosures.size() == 0) {
			return;
		}
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);
		businessinfo_item_layout.setPadding(0, 0, 0, 20);

		for (int i = 0; i < enclosures.size(); i++) {
			final EnClosure enClosure = enclosures.get(i);
			View layoutItem = LayoutInflater.from(this).inflate(
					R.layout.attachment_item_layout, null);

			final TextView attachmentNameView = (TextView) layoutItem
					.findViewById(R.id.tv_attachment_name);
			View attachmentLine = layoutItem
					.findViewById(R.id.iv_attachment_line);
			// 最后一个附件不显示分隔线
			if (i == enclosures.size() - 1) {
				attachmentLine.setVisibility(View.GONE);
			}
			attachmentNameView.setText(enClosure.getAttachmentName());
			final String urlJson = enClosure.getAttachmentUrl();

			nameOfAttachment = enClosure.getAttachmentName();
			// When an attachment name has no ".", the whole name is used.
			int dotIndex = nameOfAttachment.lastIndexOf(".");
			String type = dotIndex >= 0 ? nameOfAttachment.substring(0,
					dotIndex) : nameOfAttachment;
			// The tag keeps this row's own name, since the shared field is overwritten on every
			// pass.
			attachmentNameView.setTag(nameOfAttachment);

			// Only attachments that canParase2Html accepts get a click handler; the others are
			// listed but do nothing when tapped.
			if (enClosure.canParase2Html()) {
				layoutItem.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {

						nameOfAttachment = attachmentNameView.getTag()
								.toString();
						new Thread(new Runnable() {
							public void run() {
								try {
									String nameSpace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
									String methodName = "LoadFile";
									String endPoint = "http://files.example/hzsm//ws/AxisService?wsdl";
									JSONObject strUrl = new JSONObject();
									strUrl.put("filePath", urlJson);
									List<String[]> paramList = new ArrayList<>();

									// The single parameter urlJson carries a JSON object holding
									// this attachment's filePath.
									paramList.add(new String[] { "urlJson",
											strUrl.toString() });

									String result = (String) WebServiceRequest
											.CallWebService(methodName,
													nameSpace, paramList,
													endPoint);

									JSONObject json = new JSONObject(result);
									String newUrl = json
											.getString("filePath");
									String status = json
											.getString("status");
									// The reply must carry filePath and status: status 1 with a
									// non-empty path opens the viewer, status 1 with an empty path
									// shows the reply's msg, and any other status does nothing. A
									// reply missing these keys raises JSONException and shows the
									// failure toast.
									if ("1".equals(status)) {
										if (newUrl.length() > 0) {

											Intent intent = new Intent(SalesPolicyDetailActivity.this,
													AnnexTranscode.class);
											intent.putExtra("url", newUrl);
											intent.putExtra("title",
													nameOfAttachment);
											startActivity(intent);

										} else {
											String msg = json
													.getString("msg");
											MyToast.showToast(context, msg);
										}
									}

								} catch (JSONException e) {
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
 
	/*
	 * 返回处理过后的服务端返回的doc的文件地址
	 * 
	 * @param eiInfo
	 */
	public void callBackForDOCfile(EiInfo eiInfo) 
	{

		// A status of -1 shows a failure toast and closes the screen; the fileurl check below is
		// made separately.
		if (eiInfo.getStatus() == -1) {
			MyToast.showToast(context, "加载失败");
			finish();
		}
		// The file opens with nameOfAttachment as its title, which is the name set by the last row
		// tap or build pass.
		if (eiInfo.getString("fileurl") != null) 
		{
			String newUrl = eiInfo.getString("fileurl").toString();
			Intent intent = new Intent(this, AnnexTranscode.class);	
			intent.putExtra("url", newUrl);
			intent.putExtra("title", nameOfAttachment);
			startActivity(intent);
		}
	}

	@Override
	public void makeOtherView() {

		List<EnClosure> enclosures = ((SalesPolicy) businessInfo)
				.getEnclosures();
		// The header is added only when attachments exist; makeLineView and makeInfoView run
		// either way, and makeInfoView returns early on an empty list.
		if (enclosures != null && enclosures.size() > 0) {
			TextView notesInfo = new TextView(context);
			notesInfo.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			notesInfo.setText("附件：");

			notesInfo.setGravity(Gravity.CENTER_VERTICAL);
			notesInfo.setTextColor(Color.parseColor("#000000"));
			float density = this.getResources().getDisplayMetrics().density;
			// The +0.5 rounds dp to the nearest pixel when cast: at density 1.5, 5 dp is 7.5 and
			// becomes 8 px, and 14 dp becomes 21 px.
			notesInfo.setPadding((int) (14 * density + 0.5),
					(int) (5 * density + 0.5), 0, (int) (5 * density + 0.5));
			notesInfo.setBackgroundColor(getResources().getColor(
					R.color.main_bgcolor));
			info_layout_container.addView(notesInfo);
		}
		makeLineView();
		makeInfoView();
	}

	
	@Override
	protected void makeBaseInfoView() {
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();

		if (baseInfoTitles == null || baseInfoTitles.length == 0
				|| baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
			return;
		}

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);
		// Loops up to the map size but indexes baseInfoTitles[i], so the titles array must be at
		// least as long as the map, and values are read by keys 0 to size minus one.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			// A title equal to the first string or containing the second uses the ontractnt row
			// layout; every other title uses businessinfo_item.
			if (baseInfoTitles[i].equals("备注") || baseInfoTitles[i].contains("意见")) {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.ontractnt, null);
			} else {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.businessinfo_item, null);
			}

			// Only the first row keeps its section title bar.
			if (i != 0) {
				LinearLayout title_layout = (LinearLayout) businessinfo_item
						.findViewById(R.id.title_layout);
				title_layout.setVisibility(View.GONE);
			}


			text_name = (TextView) businessinfo_item
					.findViewById(R.id.text_name);


			text_info = (TextView) businessinfo_item
					.findViewById(R.id.text_info);

			nextline_info = (TextView) businessinfo_item
					.findViewById(R.id.text_nextline_info);
			nextline_info.setVisibility(View.GONE);
			text_name.setText(baseInfoTitles[i]);
			
			
			
			
			// For this one title the value goes into the next-line view and the inline value is
			// hidden.
			if("政策报批内容".equals(baseInfoTitles[i])){
				nextline_info.setVisibility(View.VISIBLE);
				text_info.setVisibility(View.GONE);
				nextline_info.setText(baseInfoDataMap.get(i));
			}else{
				text_info.setVisibility(View.VISIBLE);
				text_info.setText(baseInfoDataMap.get(i));
			}

			// Values containing tel: are split on it. For "A tel:123" the text becomes A plus an
			// underlined 123 that opens the dialer, and a literal null number shows only the name.
			// "A tel:" splits into one part, since split drops trailing empty strings, so only A
			// shows. Two or more markers blank the text.
			if (baseInfoDataMap.get(i) != null
					&& baseInfoDataMap.get(i).contains("tel:")) {
				String[] values = baseInfoDataMap.get(i).split("tel:");
				if (values.length == 2) {
					String name = values[0];
					final String telephone = values[1];
					if ("null".equals(telephone)) {
						text_info.setText(name);
					} else {
						text_info
								.setText(Html
										.fromHtml(name
												+ "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"
												+ telephone + "</u>"));
						text_info
								.setOnClickListener(new android.view.View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												"android.intent.action.DIAL",
												Uri.parse("tel:" + telephone));
										startActivity(intent);
									}
								});
					}
				} else if (values.length == 1) {
					String name = values[0];
					text_info.setText(name);
				} else {
					text_info.setText("");
				}
			}
			// Swaps the short separator for the full-width line on the last row; this only happens
			// when the titles array is exactly as long as the map, since the loop stops at the map
			// size.
			if (i == baseInfoTitles.length - 1) {
				ImageView iv_shortline = (ImageView) businessinfo_item
						.findViewById(R.id.iv_shortline);
				iv_shortline.setVisibility(View.GONE);
				ImageView iv_line = (ImageView) businessinfo_item
						.findViewById(R.id.iv_line);
				iv_line.setVisibility(View.VISIBLE);
			}

			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}
	@Override
	protected void setViews() {
		super.setViews();
		
	}
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		SalesPolicy s = ((SalesPolicyDataMgr) viewDataMgr).getCurrSalesPolicy();
		if ("py".equals(s.getSendState())) {
			tv_top_value1.setText(s.getNext_status_name());
		} else if ("fy".equals(s.getSendState())) {
			tv_top_value1.setText(s.getRefuse_status());
		} else {
			tv_top_value1.setText(s.getApply_status());
		}
		// The first field ends up showing the application id, replacing the status chosen by the
		// branch above.
		tv_top_value1.setText(s.getmApplicationId());
		
		
		// The second field follows the send state: py shows the next status name, fy the refusal
		// status, and anything else the apply status, or an empty string when that is empty.
		tv_top_value2.setText(s.getApply_status());
		if ("py".equals(s.getSendState())) {
			tv_top_value2.setText(s.getNext_status_name());
		} else if ("fy".equals(s.getSendState())) {
			tv_top_value2.setText(s.getRefuse_status());
		} else {
			if (!TextUtils.isEmpty(s.getApply_status()))
				tv_top_value2.setText(s.getApply_status());
			else
				tv_top_value2.setText("");
		}
		
		
	}
	
	 
}
