/*
 * Shows one logistics price application for approval. The record comes from
 * FindApplicationDepositDataMgr.getCurrReleaseDeposit and is drawn as title/value rows. A yes/no
 * radio choice is added when the status is "30". Each attachment row can open the file: a
 * background thread asks a web service for a file path and starts AnnexTranscode with it. Approval
 * sends the radio value as editor_price, and rejection opens
 * FindApplicationDepositApprovalCommentActivity. The approve and reject controls are hidden while
 * the list screen's static treatedListFlag is 0.
 */
package com.renrirex.commerceonline.business.act.findApplication;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.findApplication.FindApplicationDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.FindApplicationDeposit;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流价格申请详细审批Activity
 */
public class FindApplicationDepositDetailActivity extends BusinessBaseDetailActivity {
	/**
	 * Current record, read from the data manager again in makeBaseInfoView and in setTopValue.
	 */
	FindApplicationDeposit currentDeposit;
	/**
	 * "1" or "0", passed to doApproveBusiness; it stays "0" unless the status is "30" and the user
	 * picks the "yes" radio button.
	 */
	private String editor_price ="0";
	private  RadioGroup mRadioGroup;
	/**
	 * Overwritten for each enclosure while rows are built and again on each click from the clicked
	 * row's tag; the worker thread reads it as the viewer title.
	 */
	private String attachmentName;
	@Override
	public String getWinTitle() {
		// Besides returning the title, this sets the text of the right-hand title-bar button.
		Button btn = (Button) findViewById(R.id.btn_right);
		btn.setText("子项");
		return "物流价格申请详情";
	}


	@Override
	protected void initViewDataMgr() {
		viewDataMgr = FindApplicationDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void getParentParas() {
		// businessInfo is the same record getCurrReleaseDeposit returns; makeOtherView and
		// makeInfoView later cast it to FindApplicationDeposit.
		businessInfo = ((FindApplicationDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void doApproveBusiness() {
		initViewDataMgr();
	  ((FindApplicationDepositDataMgr)viewDataMgr).doApproveBusiness(editor_price);	
	}
	
	@Override
	protected void dorejectBusiness() {
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this, FindApplicationDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		// Needs businessInfo to be set by getParentParas first, or this throws.
		return businessInfo.getFlag();
	}
	
	protected LinearLayout policy_item_layout;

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
	protected void makeBaseInfoView() {
		 currentDeposit = ((FindApplicationDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		// 如果是已处理列表的，不显示操作按钮
		if (FindApplicationDepositListActivity.treatedListFlag == 0) {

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

		// With no titles or no data nothing is added to info_layout_container, and the radio group
		// is never set up.
		if(baseInfoTitles == null||baseInfoTitles.length == 0|| baseInfoDataMap == null ||baseInfoDataMap.size() == 0){
			return;
		}
		policy_item_layout=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.findapplication_radiobutton_item, null);

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
		// getStatus must not return null here; only status "30" adds the radio row above the info
		// rows.
		if( this.currentDeposit.getStatus().equals("30")){
			businessinfo_item_layout.addView(policy_item_layout);
			mRadioGroup = (RadioGroup)policy_item_layout.findViewById(R.id.back_order_radio_group);
			//radio事件处理
			mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// 这里的checkedId就是选中的哪个RadioButton的id
					int radioButtonId = group.getCheckedRadioButtonId();
					//根据ID获取RadioButton的实例
					RadioButton rb = (RadioButton)findViewById(radioButtonId);
					// The tag decides the value: "yes" gives "1" and "no" gives "0". Any other tag
					// leaves editor_price as it was.
					String radioButtonLabel = rb.getTag().toString();
					if(radioButtonLabel.equals("yes")){
						editor_price ="1";
					}else if(radioButtonLabel.equals("no")){
						editor_price ="0";
					}
				}
			});
		}
		// The loop counts map entries and indexes titles by i, so keys must run 0..n-1 and titles
		// must have at least n entries; e.g. 3 entries read keys 0,1,2 and titles[0..2].
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			// The "申请内容" row uses the ontractnt layout; every other row uses businessinfo_item.
			if(baseInfoTitles[i].equals("申请内容")){
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
			}else{
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
			}
			// Only the first row keeps its section title.
			if (i != 0) {
				((LinearLayout) businessinfo_item.findViewById(R.id.title_layout)).setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
			
			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// The separator is hidden by comparing i with the title count, so only the row at
			// index titles.length-1 loses its line.
			if (i == baseInfoTitles.length - 1) { // 隐藏最后一条线
				((ImageView) businessinfo_item.findViewById(R.id.line_imageview)).setVisibility(View.INVISIBLE);
			}

			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}
	/**
	 * 附件信息展示
	 */
	@Override
	public void makeOtherView() {
		// The "附件：" label appears only when there are attachments; makeLineView and makeInfoView
		// run either way, and makeInfoView itself returns on an empty list.
		List<EnClosure> enclosures = ((FindApplicationDeposit)businessInfo).getEnclosures();
		if (enclosures != null && enclosures.size() > 0) {
			TextView tv = new TextView(context);
			tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			tv.setText("附件：");
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setTextColor(Color.parseColor("#000000"));
			float f = getResources().getDisplayMetrics().density;   
			// dp to px with rounding: at density 2.0, 14 dp gives 28.5 which truncates to 28 px,
			// and 5 dp gives 10 px.
			tv.setPadding((int) (14 * f + 0.5) , (int) (5 * f + 0.5), 0, (int) (5 * f + 0.5));
			tv.setBackgroundColor(getResources().getColor(R.color.main_bgcolor));
			info_layout_container.addView(tv);
		}
		makeLineView();
		
		makeInfoView();
	}
	
	protected void makeInfoView() {
		final List<EnClosure> enclosures = ((FindApplicationDeposit)businessInfo).getEnclosures();
		if (enclosures == null || enclosures.size() == 0) {
			return;
		}


		// A new container is inflated and assigned to the shared businessinfo_item_layout field
		// for the attachment rows.
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
		businessinfo_item_layout.setPadding(0, 0, 0, 20);
		for (int i = 0; i < enclosures.size(); i++) {
			final EnClosure enClosure = enclosures.get(i);
			View layoutItem = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);
			final TextView _attachmentName = (TextView)layoutItem.findViewById(R.id.tv_attachment_name);
			View _attachmentLine = layoutItem.findViewById(R.id.iv_attachment_line);
			// 隐藏最后一条线
			if (i == enclosures.size() - 1) {
				_attachmentLine.setVisibility(View.GONE);
			}

			_attachmentName.setText(enClosure.getFileName());
			final String url = enClosure.getAttachmentUrl();
			attachmentName = enClosure.getAttachmentName();
			if (attachmentName.lastIndexOf(".") >= 0) attachmentName.substring(0, attachmentName.lastIndexOf("."));
			// The name is stored on the row's TextView because the field is overwritten on every
			// pass; the click handler restores the clicked row's own name from this tag.
			_attachmentName.setTag(attachmentName);
			enClosure.getAttachmentType();
			// Only enclosures that canParase2Html accepts get a click handler; the others are
			// listed but do nothing when tapped.
			if (enClosure.canParase2Html()) { // 如果文件类型可以打开，则添加点击事件
					layoutItem.setOnClickListener(new OnClickListener() {
						@Override
					public void onClick(View arg0) {
						attachmentName = _attachmentName.getTag().toString();
							
							// The web service call runs off the UI thread; failures reach the UI
							// through onFail, which posts back with runOnUiThread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
										String method = "LoadFile";
										String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
										JSONObject strUrl = new JSONObject();
										strUrl.put("filePath", url);
										List<String[]> list = new ArrayList<String[]>();
										// The only request parameter is "urlJson", holding a JSON
										// object with the enclosure URL under "filePath".
										list.add(new String[] { "urlJson", strUrl.toString() });
										
										String obj = (String) WebServiceRequest.CallWebService(method,namespace, list, URL);
										
										// The reply is parsed as JSON with "filePath" and
										// "status", and with "msg" read only when filePath is
										// empty.
										JSONObject json = new JSONObject(obj);
										String filePath = json.getString("filePath");
										String status = json.getString("status");
										
										// Only status "1" leads to the viewer or a message; any
										// other status ends the thread with nothing shown.
										if ("1".equals(status)){
											if (filePath.length() > 0) {
												Intent intent = new Intent(FindApplicationDepositDetailActivity.this, AnnexTranscode.class);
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
										// A malformed reply or a missing key both end here and
										// show a generic load-failure toast.
										onFail("加载失败！");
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
	
	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	/**
	 * Callable from worker threads: on the UI thread it closes proDialog if it is showing, then
	 * shows the message as a short toast.
	 */
	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				showToast(message);
			}
		});
	}
	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// Re-reads the current record so the header shows its approval id and future status even
		// if makeBaseInfoView has not run yet.
		currentDeposit = ((FindApplicationDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(currentDeposit.getApproval_id());
		tv_top_value2.setText(currentDeposit.getFuture_status());
	}
}
