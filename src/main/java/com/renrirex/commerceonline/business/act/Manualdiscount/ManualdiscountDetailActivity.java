/*
 * Detail screen for one manual-discount approval record, which getParentParas takes from
 * ManualdiscountDataMgr into businessInfo. makeBaseInfoView renders title/value rows. Values with
 * a "tel:" separator become dial links, and the markers "visible"/"invisible" become a link to the
 * sub-item screen or a placeholder. makeOtherView then adds an attachments header, a divider and
 * the attachment list before the base class's own views. Opening an attachment calls a web service
 * on a background thread and shows the returned file in AnnexTranscode. Approval goes through the
 * data manager. Rejection opens ManualdiscountApprovalCommentActivity after placing this screen in
 * the shared listActivity.
 */
package com.renrirex.commerceonline.business.act.Manualdiscount;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Manualdiscount.ManualdiscountDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.ManualdiscountDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ManualdiscountDetailActivity extends BusinessBaseDetailActivity {
	private String attachmentName;
	String title;

	@Override
	public String getWinTitle() {
		return "变更联络单审批详情";
	}

	@Override
	protected void getParentParas() {
		// businessInfo is read later by getBusinessType, makeBaseInfoView and makeInfoView;
		// makeInfoView casts it to ManualdiscountDeposit.
		businessInfo = ((ManualdiscountDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ManualdiscountDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		initViewDataMgr();
		((ManualdiscountDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// 点击否决按钮，跳转到否决批示页面
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,
				ManualdiscountApprovalCommentActivity.class);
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

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		ManualdiscountDeposit r = ((ManualdiscountDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
		tv_top_value1.setText(r.getApproval_id());//申请单号
		tv_top_value2.setText(r.getRuture_status());//状态
	}

	public void goBack(View v) {
		this.finish();
	}

	@Override
	protected void showSubItemDetail() {
		// 点击子项条目跳转的方法
		Intent intent = new Intent(this, ManualdiscountSubActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}

	@Override
	protected void makeBaseInfoView() {
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();

		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		if (baseInfoTitles == null || baseInfoTitles.length == 0) {
			return;
		}
		if (baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
			return;
		}

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);

		// Iterates by map size, so titles must have at least that many entries.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			// A row with this exact title uses a different item layout from the other rows.
			if (baseInfoTitles[i].equals("报批内容")) {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.ontractnt, null);// 设置item显示的布局格式
			} else {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.businessinfo_item, null);// 设置item显示的布局格式
			}

			// 只有第一项显示标题栏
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
			text_info.setText(baseInfoDataMap.get(i));
			// Both handlers run after the plain text is set and may replace it, so their order
			// after setText matters.
			setTelephoneEvent(baseInfoDataMap, i);
			setOtherContractsEvent(baseInfoDataMap, i);
			// Compared against the titles length, not the map size; the divider is hidden only
			// when the two sizes line up.
			if (i == baseInfoTitles.length - 1) { // 最后一项
				ImageView line_imageview = (ImageView) businessinfo_item
						.findViewById(R.id.line_imageview);
				line_imageview.setVisibility(View.INVISIBLE);
			}
			ImageView iv_shortline = null;
			if (baseInfoTitles[i].equals("备注")) {
				iv_shortline = (ImageView) businessinfo_item
						.findViewById(R.id.iv_shortline);
				iv_shortline.setVisibility(View.INVISIBLE);
			}

			businessinfo_item_layout.addView(businessinfo_item);
		}

		info_layout_container.addView(businessinfo_item_layout);
	}

	public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
		// 给联系方式设置点击拨打电话事件
		if (baseInfoDataMap.get(i).contains("tel:")) {
			String[] values = baseInfoDataMap.get(i).split("tel:");
			if (values.length == 2) {
				final String name = values[0];
				final String telephone = values[1];
				// The literal text "null" after the marker means there is no number, so only the
				// name is shown.
				if ("null".equals(telephone)) {
					text_info.setText(name);
				} else {
					text_info.setText(Html.fromHtml(name
							+ "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"
							+ telephone + "</u>"));
					text_info.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// ACTION_DIAL opens the dialer with the number filled in; it does not
							// place the call.
							Intent intent = new Intent(
									Intent.ACTION_DIAL,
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
	}

	// 其他合同点开跳转到其他合同页面
	public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap,
			int i) {
		// Only these two exact marker values are rewritten; any other value keeps the text set
		// earlier.
		if ("visible".equals(baseInfoDataMap.get(i))) {
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							ManualdiscountDetailActivity.this,
							ManualdiscountSubActivity.class);
					startActivity(intent);
				}
			});
		}else  if ("invisible".equals(baseInfoDataMap.get(i))) {
			text_info.setText("无");
		}
	}
	/*
	 * 查看附件相关数据
	 */

	protected void makeInfoView() {
		List<EnClosure> enclosures = ((ManualdiscountDeposit) businessInfo)
				.getEnclosures();
		if (enclosures == null || enclosures.size() == 0) {
			return;
		}

		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);
		// Adds 20 px of bottom padding below the attachment list.
		businessinfo_item_layout.setPadding(0, 0, 0, 20);

		for (int i = 0; i < enclosures.size(); i++) {
			final EnClosure enClosure = enclosures.get(i);
			View layoutItem = LayoutInflater.from(this).inflate(
					R.layout.attachment_item_layout, null);

			final TextView _attachmentName = (TextView) layoutItem
					.findViewById(R.id.tv_attachment_name);
			View _attachmentLine = layoutItem
					.findViewById(R.id.iv_attachment_line);
			// The last attachment hides its separator line.
			if (i == (enclosures.size() - 1)) {
				_attachmentLine.setVisibility(View.GONE);
			}
			_attachmentName.setText(enClosure.getAttachmentName());
			final String url = enClosure.getAttachmentUrl();
			// The shared field is overwritten on every pass, so each row's name is stored in its
			// own tag and read back on click. Example: "report.pdf" becomes "report", and
			// "a.b.doc" becomes "a.b".
			attachmentName = enClosure.getAttachmentName();
			if (attachmentName.lastIndexOf(".") >= 0) {
				attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
			}
			_attachmentName.setTag(attachmentName);
			final String type = enClosure.getAttachmentType();
			// Only attachments that report they can be converted get a click handler; the others
			// are listed but do nothing when tapped.
			if (enClosure.canParase2Html()) {

				layoutItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						attachmentName = _attachmentName.getTag().toString();
						// The web service call blocks, so it runs off the UI thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
									String method = "LoadFile";
									String URL = "http://files.example/hzsm//ws/AxisService?wsdl";
									JSONObject strUrl = new JSONObject();
									// The attachment URL is wrapped in a JSON object and sent as
									// the single "urlJson" parameter.
									strUrl.put("filePath", url);
									List<String[]> list = new ArrayList<String[]>();
									list.add(new String[] { "urlJson",
											strUrl.toString() });
									String obj = (String) WebServiceRequest
											.CallWebService(method, namespace,
													list, URL);
									JSONObject json = new JSONObject(obj);
									String filePath = json
											.getString("filePath");
									String status = json.getString("status");
									// A status of "1" with a non-empty path opens the viewer.
									// Status "1" with an empty path shows the server's msg. Any
									// other status does nothing.
									if ("1".equals(status)) {
										if (filePath.length() > 0) {
											Intent intent = new Intent(
													ManualdiscountDetailActivity.this,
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

	public void callBackForDOCfile(EiInfo eiInfo) {
		// A -1 status shows a failure toast and closes the screen; the fileurl check below still
		// runs afterwards.
		if (eiInfo.getStatus() == -1) {
			MyToast.showToast(context, "加载失败");
			this.finish();
		}
		if (eiInfo.getString("fileurl") != null) {
			String newUrl = eiInfo.getString("fileurl").toString();
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url", newUrl); // 传附件地址
			// Uses the shared field, which holds whichever name was set last, either in
			// makeInfoView or by a click.
			intent.putExtra("title", attachmentName); // 文件名赋值给附件名
			startActivity(intent);

		}
	}

	@Override
	public void makeOtherView() {
		// 添加附件类名，判断是否有附件
		List<EnClosure> enclosures = ((ManualdiscountDeposit) businessInfo)
				.getEnclosures();
		// The header is added only when the record has at least one attachment.
		if (enclosures != null && enclosures.size() > 0) {
			TextView attachmentView = new TextView(context);
			LinearLayout.LayoutParams attachmentLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			attachmentView.setLayoutParams(attachmentLayoutParam);
			attachmentView.setText("附件：");
			attachmentView.setGravity(Gravity.CENTER_VERTICAL);
			attachmentView.setTextColor(Color.parseColor("#000000"));
			// 动态设置单位为dp的paddingLeft值
			float scale = getResources().getDisplayMetrics().density;
			// Converts dp to px with rounding. Example: 14 dp at density 2.0 gives 28.5, which
			// truncates to 28.
			int paddingLeft = (int) (14 * scale + 0.5);
			int paddingTop = (int) (5 * scale + 0.5);
			int paddingBottom = (int) (5 * scale + 0.5);
			attachmentView.setPadding(paddingLeft, paddingTop, 0, paddingBottom);
			attachmentView.setBackgroundColor(getResources().getColor(
					R.color.main_bgcolor));
			info_layout_container.addView(attachmentView);
		}
		// Order on screen: the attachments header, a divider, then the attachment list.
		makeLineView();
		makeInfoView();
		// 这个方法放在最后
		super.makeOtherView();
	}
	@Override
	protected void saveLog() {// 保存操作
	
	}

}
