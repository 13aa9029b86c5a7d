/*
 * Shows one purchase-apply deposit record, taken as the current record of
 * PurchApplyDepositDataMgr, and lets the user approve it directly or open the comment screen to
 * reject it. makeBaseInfoView builds title and value rows from the record's base-info titles and
 * map. makeOtherView adds an attachment header, a divider and one row per attachment. Tapping a
 * convertible attachment calls a web service on a worker thread to get a file path, then opens
 * AnnexTranscode with that path and the attachment name. The approve and reject controls are
 * hidden when the list screen's untreatedFlag is 0.
 */
package com.renrirex.commerceonline.business.act.purchapply;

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
import com.renrirex.commerceonline.business.dataMgr.purchapply.PurchApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.PurchApplyDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchApplyDepositDetailActivity extends BusinessBaseDetailActivity  {

	  /**
	   * Refreshed from the data manager in both setTopValue and makeBaseInfoView.
	   */
	  PurchApplyDeposit currentDeposit;
	 
	private String editor_price = "0";
	private RadioGroup mRadioGroup;
	
	@Override
	public String getWinTitle() {
		((Button) findViewById(R.id.btn_right)).setText("子项");
		return "采购申请(鹭榕一体化)审批详情";
	}

	@Override
	protected void getParentParas() {
	    // The list screen stores the record, its application id and seg_no in the manager before
	    // starting this activity, so the record is read back from there.
	    businessInfo = ((PurchApplyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = PurchApplyDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// The manager is re-created so that the approval result is delivered to this activity's
		// doHandler.
		initViewDataMgr();
		((PurchApplyDepositDataMgr) this.viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// The shared static listActivity is left holding only this detail activity before the
		// comment screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,
				PurchApplyDepositApprovalCommentActivity.class);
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
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		currentDeposit = ((PurchApplyDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
		
		tv_top_value1.setText(currentDeposit.getApply_id());
		tv_top_value2.setText(currentDeposit.getFuture_status());
	}
 
	@Override
	protected void showSubItemDetail() {
		
	}
	 
	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}

	protected LinearLayout policy_item_layout;

	/**
	 * 生成基本信息（把从上一个页面传递过来的数据显示出来）
	 */
	@Override
	protected void makeBaseInfoView() {
		currentDeposit = ((PurchApplyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
		
		// untreatedFlag is 0 after the list screen loaded its treated tab, so already-handled
		// records show no approve, reject or ll_sp controls. Each view is null-checked because the
		// inflated layout may lack it.
		if(PurchApplyDepositListActivity.untreatedFlag==0)
		{
			if(btn_approve!=null)
			btn_approve.setVisibility(View.GONE);
			if(btn_reject!=null)
			btn_reject.setVisibility(View.GONE);
			if(ll_sp!=null)
			ll_sp.setVisibility(View.GONE);
		}
 
		// 取出基本信息各项数据map
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();

		// If the titles or the map are empty, no base-info block is added.
		if (baseInfoTitles == null || baseInfoTitles.length == 0
				|| baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
			return;
		}

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);

		// The loop runs to the map size but indexes the titles array, so the titles need at least
		// as many entries as the map, and the map keys must be 0..n-1. For example, three titles
		// and the map {0,1,2} give three rows. Only row 0 keeps its title_layout, and row 2 hides
		// its divider.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			// A row titled 内容 is inflated from the ontractnt layout instead of businessinfo_item.
			if(baseInfoTitles[i].equals("内容"))
				businessinfo_item =   (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
			else
			    businessinfo_item =   (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
			if (i != 0) // 只有第一项显示标题行
				((LinearLayout) businessinfo_item.findViewById(R.id.title_layout)).setVisibility(View.GONE);

			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);

			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));

			// 最后一项没有加分割线
			if (i == (baseInfoTitles.length - 1))
				((ImageView) businessinfo_item.findViewById(R.id.line_imageview))
						.setVisibility(View.INVISIBLE);
			businessinfo_item_layout.addView(businessinfo_item);
		}

		info_layout_container.addView(businessinfo_item_layout);

	}

	/**
	 * 其他需要显示的View
	 */
	@Override
	public void makeOtherView() {
		List<EnClosure> enclosures = ((PurchApplyDeposit) businessInfo).getEnclosures();
		if (enclosures != null && enclosures.size() > 0) {
			// The header appears only when attachments exist. makeLineView and makeInfoView run
			// either way, and makeInfoView returns early on an empty list.
			TextView attachmentView = new TextView(context);
			attachmentView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			attachmentView.setText("附件：");
			attachmentView.setGravity(Gravity.CENTER_VERTICAL);
			attachmentView.setTextColor(Color.parseColor("#000000"));
			// Converts dp to pixels, with +0.5 for rounding. At density 2.0, 14dp gives 28.5,
			// which truncates to 28 px, and 5dp gives 10 px.
			float scale = getResources().getDisplayMetrics().density;
			attachmentView.setPadding((int) (14 * scale + 0.5),
					(int) (5 * scale + 0.5), 0, (int) (5 * scale + 0.5));
			attachmentView.setBackgroundColor(getResources().getColor(
					R.color.main_bgcolor));
			info_layout_container.addView(attachmentView);
		}
		makeLineView();
		makeInfoView();
	}
 

	/**
	 * 附件的view
	 */
	protected void makeInfoView() {
		// 附件的附件信息
		final List<EnClosure> enclosures = ((PurchApplyDeposit) businessInfo)
				.getEnclosures();

		if (enclosures == null || enclosures.size() == 0)
			return;

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);

		// Adds 20 px of bottom padding below the attachment block.
		businessinfo_item_layout.setPadding(0, 0, 0, 20);

		for (int i = 0; i < enclosures.size(); i++) {
			final EnClosure enClosure = enclosures.get(i);

			View layoutItem = LayoutInflater.from(this).inflate(
					R.layout.attachment_item_layout, null);
			final TextView _attachmentName = (TextView) layoutItem
					.findViewById(R.id.tv_attachment_name);

			View _attachmentLine = layoutItem
					.findViewById(R.id.iv_attachment_line);
			
			// The last attachment row hides its separator line.
			if (i == enclosures.size() - 1) 
				_attachmentLine.setVisibility(View.GONE);

			_attachmentName.setText(enClosure.getFileName());
			String url = enClosure.getAttachmentUrl();
			// The name is cut at its last dot, so "plan.v2.pdf" becomes "plan.v2". It is stored as
			// the row's tag because the attachmentName field is overwritten on every loop pass.
			attachmentName=enClosure.getAttachmentName();
			if(attachmentName.lastIndexOf(".")>=0)
				attachmentName=attachmentName.substring(0,attachmentName.lastIndexOf("."));
			_attachmentName.setTag(attachmentName);

			enClosure.getAttachmentType();
			// Only attachments for which canParase2Html returns true get a click handler. Other
			// rows are display-only.
			if (enClosure.canParase2Html()) {// 显示链接 
				layoutItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) { 
						// Copies the tapped row's name back into the field, so the viewer title
						// and callBackForDOCfile use that row's name.
						attachmentName = _attachmentName.getTag().toString();
						// The web service call blocks, and Android does not allow network I/O on
						// the main thread, so it runs on a new thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									String namespace = "http://203.0.113.24:8080/app/ws/AxisService";
									String method = "LoadFile";
									String URL = "http://service.example/app//ws/AxisService?wsdl";
									JSONObject strUrl = new JSONObject();

									// The attachment URL is sent wrapped as {"filePath": url} in
									// the single parameter urlJson.
									strUrl.put("filePath", url);

									List<String[]> list = new ArrayList<String[]>();
									list.add(new String[] { "urlJson",
											strUrl.toString() });

									String obj = null;

									obj = (String) WebServiceRequest
											.CallWebService(method, namespace,
													list, URL);

									JSONObject json = new JSONObject(obj);

									String filePath = json.getString("filePath");
									String status = json.getString("status");

									// With status "1" and a non-empty filePath, the viewer opens.
									// With status "1" and an empty path, the server's msg is
									// shown. Any other status does nothing.
									if ("1".equals(status)) {
										if (filePath.length() > 0) {
											Intent intent = new Intent(
													PurchApplyDepositDetailActivity.this,
													AnnexTranscode.class);

											intent.putExtra("url", filePath);
											intent.putExtra("title",
													attachmentName);

											startActivity(intent);
										} else {
											String msg = json.getString("msg");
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
	
	/**
	 * Status -1 shows a load-failure toast and finishes the screen. A non-null fileurl opens
	 * AnnexTranscode, titled with the last tapped attachment name.
	 */
	public void callBackForDOCfile(EiInfo info) {
		if (info.getStatus() == -1) {
			MyToast.showToast(context, "加载失败");
			finish();
		}
		if (info.getString("fileurl") != null) {
			String newUrl = info.getString("fileurl").toString();
			Intent intent = new Intent(PurchApplyDepositDetailActivity.this,
					AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}
	}
	/**
	 * Shared by all attachment rows; it holds the name of the last tapped row or, after building,
	 * of the last row built.
	 */
	private String attachmentName;
	

}
