/*
 * Shows one interest-free contract request as a detail screen. It reads the current deposit from
 * ContractntIerestDataMgr and builds rows from that deposit's title array and its value map, which
 * is keyed by row index. Some row values carry markers, and these become a dial link, a link to
 * ContractntIerestSubActivity or the text 无. Attachments are listed under a header, and each one
 * that can be converted fetches its file path from a web service before opening AnnexTranscode.
 * Approval goes straight to the data manager, while rejection first opens the comment screen.
 */
package com.renrirex.commerceonline.business.act.ContractntIerest;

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
import com.renrirex.commerceonline.business.dataMgr.ContractntIerest.ContractntIerestDataMgr;
import com.renrirex.commerceonline.business.entity.ContractntIerestDeposit;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同免息详情界面
 */
public class ContractntIerestDetailActivity extends BusinessBaseDetailActivity {

	private String attachmentName;

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}


	@Override
	protected void saveLog() {

	}

	/**
	 * 同意按钮点击事件
	 */
	@Override
	protected void doApproveBusiness() {
		// initViewDataMgr runs first so viewDataMgr is obtained with this activity and doHandler
		// before the approval is sent.
		this.initViewDataMgr();
    	((ContractntIerestDataMgr) this.viewDataMgr).doApproveBusiness();
	}

	/**
	 * 驳回按钮点击事件
	 */
	@Override
	protected void dorejectBusiness() {
		// The shared listActivity is emptied and this screen is added as its only entry before the
		// comment screen opens, where the rejection reason is collected and sent.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this, ContractntIerestApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public String getWinTitle() {
		return "合同免息审批详情";
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {

		return businessInfo.getFlag();
	}
	
	public void goBack(View v){
		finish();
	}

	/**
	 * 显示子项按钮点击事件
	 */
	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(this, ContractntIerestSubActivity.class);
		startActivity(intent);
	}
	
	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}

	String title;
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// The approval id of the data manager's current deposit goes on the first line and its
		// status on the second.
		ContractntIerestDeposit r = ((ContractntIerestDataMgr) ContractntIerestDetailActivity.this.viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(r.getApproval_id());
		tv_top_value2.setText(r.getRuture_status());
	}

	@Override
	protected void getParentParas() {
		businessInfo = ((ContractntIerestDataMgr) viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ContractntIerestDataMgr.initDataMgr(this,doHandler);
	}
	
	/**
	 * 制作详细信息表格
	 */
	@Override
	protected void makeBaseInfoView() {
        // treatedListFlag is 0 after the list screen has loaded its treated tab, so handled items
        // show without the approve and reject buttons or ll_sp.
        if (ContractntIerestListActivity.treatedListFlag == 0) {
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
            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
            // The map is keyed by row index from 0 up to its size minus 1, and baseInfoTitles[i]
            // is read for the same i, so the titles array must be at least as long as the map.
            for (int i = 0; i < baseInfoDataMap.size(); i++) {
                // The row titled 政策报批内容 uses the ontractnt layout; every other row uses
                // businessinfo_item.
                if (baseInfoTitles[i].equals("政策报批内容")) {
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
                } else {
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
                }
                // Only the first row keeps its title_layout, so the section heading appears once.
                if (i != 0 ) {
                    LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
                    title_layout.setVisibility(View.GONE);
                }
                text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
                text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);

                text_name.setText(baseInfoTitles[i]);
                text_info.setText(baseInfoDataMap.get(i));
                // Both handlers run after the raw value is set and may replace it with a link, a
                // name or 无.
                this.setTelephoneEvent(baseInfoDataMap, i);
                this.setOtherContractsEvent(baseInfoDataMap, i);

                // The final row, judged by the length of the titles array, hides its separator
                // line; a 备注 row also hides its short line.
                if (i == baseInfoTitles.length - 1) {
                    ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                    line_imageview.setVisibility(View.INVISIBLE);
                }
                if (baseInfoTitles[i].equals("备注")) {
                    ImageView iv_shortline = (ImageView) businessinfo_item.findViewById(R.id.iv_shortline);
                    iv_shortline.setVisibility(View.INVISIBLE);
                }
                businessinfo_item_layout.addView(businessinfo_item);
            }
            info_layout_container.addView(businessinfo_item_layout);
        }
    }

	/**
	 * 制作合同、附件表格
	 */
	protected void makeInfoView() {
		// Does nothing when the deposit has no attachments; otherwise every attachment becomes one
		// row in a single container, and the last row drops its divider.
		List<EnClosure> enclosures = ((ContractntIerestDeposit) businessInfo).getEnclosures();

		if(enclosures!=null && enclosures.size() !=0){
			businessinfo_item_layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
			businessinfo_item_layout.setPadding(0, 0, 0, 20);
			for(int i=0;i<enclosures.size();i++){
				final EnClosure enClosure = enclosures.get(i);
				// 列表项
				View layoutItem = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout,null);
				final TextView _attachmentName = (TextView) layoutItem.findViewById(R.id.tv_attachment_name);
				View _attachmentLine = layoutItem.findViewById(R.id.iv_attachment_line);

				if(i==enclosures.size()-1){
					_attachmentLine.setVisibility(View.GONE);
				}
				_attachmentName.setText(enClosure.getAttachmentName());
				// 合同、附件地址
				final String url = enClosure.getAttachmentUrl();

				// The display title is the name without its last extension, e.g. report.final.pdf
				// gives report.final; a name with no dot is kept whole.
				attachmentName = enClosure.getAttachmentName();
				if(attachmentName.lastIndexOf(".") >= 0){
					attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
				}
				// The stripped name is kept in the row's tag because the attachmentName field is
				// overwritten on every loop pass.
				_attachmentName.setTag(attachmentName);

				enClosure.getAttachmentType();
				// Only attachments for which canParase2Html is true get a click handler; the
				// others are listed but do nothing when tapped.
				if(enClosure.canParase2Html()){
					layoutItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Restores this row's name from its tag, because the shared field
							// holds whatever name the loop or another click set last.
							attachmentName = _attachmentName.getTag().toString();
							// The web service call runs on a new thread because Android does not
							// allow network requests on the main thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										String namespace="http://203.0.113.24:8080/hzsm/ws/AxisService";
										String method="LoadFile";
										String URL="http://service.example/hzsm//ws/AxisService?wsdl";

										JSONObject strUrl = new JSONObject();
										strUrl.put("filePath", url);
										List<String[]> list=new ArrayList<>();
										list.add(new String[]{"urlJson",strUrl.toString()});
										// LoadFile receives one parameter, urlJson, holding a JSON
										// object with the attachment's filePath; its reply is
										// parsed as JSON with filePath and status.
										String obj= (String) WebServiceRequest.CallWebService(method,namespace,list,URL);
										JSONObject json = new JSONObject(obj);

										String filePath = json.getString("filePath");
										String status = json.getString("status");
										// Only status 1 is acted on. A non-empty filePath opens
										// AnnexTranscode with that path and the stripped name as
										// title, and an empty one shows the reply's msg. Any other
										// status does nothing.
										if("1".equals(status)){
											//操作成功
											if(filePath.length()>0){
												//成功
												Intent intent = new Intent(ContractntIerestDetailActivity.this, AnnexTranscode.class);
												intent.putExtra("url", filePath);
												intent.putExtra("title", attachmentName);
												startActivity(intent);
											}else{
												//失败
												String msg = json.getString("msg");
												MyToast.showToast(context, msg);
											}
										}
									} catch (JSONException e) {
										// A reply that is not valid JSON, or lacks a key read
										// above, ends here with a load-failed toast.
										e.printStackTrace();
										MyToast.showToast(context,"加载失败！");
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

	public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, final int i) {
        /* 设置电话方法 */
		if (baseInfoDataMap.get(i).contains("tel:")) {
			// Values are a name, then tel:, then a number. Split drops trailing empty pieces, so
			// Office tel:5550100 gives two pieces, Office tel: gives one, and a bare tel: gives
			// none.
			String[] time = baseInfoDataMap.get(i).split("tel:");
			if (time.length == 2) {
				String name = time[0];
				final String telephone = time[1];
				// The literal string null in place of a number shows the name alone, with no dial
				// link.
				if ("null".equals(telephone)) {
					text_info.setText(name);
				} else {
					// Four non-breaking spaces separate the name from the underlined number; a tap
					// opens the dialer with the number filled in, without placing the call.
					text_info.setText(Html.fromHtml(name + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"+ telephone + "</u>"));
					text_info.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(
										View v) {
									Intent intent = new Intent(
											Intent.ACTION_DIAL,
											Uri.parse("tel:"
													+ telephone));
									startActivity(intent);
								}
							});
				}
			} else if (time.length == 1) {
				String name = time[0];
				text_info
						.setText(name);
			} else {
				// Zero pieces, or three or more from repeated tel: markers, clear the text.
				text_info.setText("");
			}
		}
    }

	/**
	 * The marker visible turns the value into a 查 看 link to ContractntIerestSubActivity and
	 * invisible shows 无; any other value keeps the text already set.
	 */
	public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap, final int i) {
        /* 设置其他合同方法 */
		if ("visible".equals(baseInfoDataMap.get(i))) {
			text_info.setText(Html
					.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							ContractntIerestDetailActivity.this,
							ContractntIerestSubActivity.class);
					startActivity(intent);
				}
			});
		} else if ("invisible".equals(baseInfoDataMap.get(i))) {
			text_info.setText("无");
		}
    }

	/**
	 * 制作底部view
	 */
	@Override
	public void makeOtherView() {
		
		// The 附件 header is added only when there are attachments, while makeLineView and
		// makeInfoView run in every case, and makeInfoView adds nothing for an empty list.
		List<EnClosure> enclosures = ((ContractntIerestDeposit) businessInfo).getEnclosures();
		if(enclosures!=null && enclosures.size() >0){
			//附件头
			final TextView attachment = new TextView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			attachment.setLayoutParams(lp);
			attachment.setText("附件：");
			attachment.setGravity(Gravity.CENTER_VERTICAL);
			attachment.setTextColor(Color.parseColor("#000000"));
			// Converts dp to pixels rounded to nearest: at density 2.0, 14 dp gives (int) 28.5 =
			// 28 px and 5 dp gives (int) 10.5 = 10 px.
			float scale = getResources().getDisplayMetrics().density;
			attachment.setPadding((int) (14 * scale + 0.5),(int) (5 * scale + 0.5), 0, (int) (5 * scale + 0.5));
			attachment.setBackgroundColor(getResources().getColor(R.color.main_bgcolor));
			info_layout_container.addView(attachment);
		}
		
		makeLineView();
		makeInfoView();
	}
}
