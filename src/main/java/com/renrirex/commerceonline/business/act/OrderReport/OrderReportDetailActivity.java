/*
 * Shows one order report's detail from the record held by OrderReportDataMgr, which fills the
 * header values, the base-info rows and the attachment list. The approve and reject actions open
 * the two comment activities, and those activities submit through the same data manager. When
 * OrderReportListActivity.approvalFlag is 0, the approval controls are hidden. Tapping a
 * convertible attachment asks a web service, on a background thread, for a viewable file path and
 * then opens AnnexTranscode with it.
 */
package com.renrirex.commerceonline.business.act.OrderReport;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.OrderReport.OrderReportDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.OrderReport;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderReportDetailActivity extends BusinessBaseDetailActivity {
    /**
     * Attachment name without its extension; read as the viewer title by both the attachment click
     * handler and callBackForDOCfile.
     */
    private String attachmentName;
    /**
     * Filled by setTopValue from the data manager's current record.
     */
    OrderReport report;
	@Override
	public String getWinTitle() {
		return "订货审批报告详情";
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = OrderReportDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void getParentParas() {
		// businessInfo is the current record held by the data manager; getBusinessType,
		// makeBaseInfoView and makeInfoView all read it.
		businessInfo = ((OrderReportDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}
	
	@Override
	protected void getShowData() {
		
	}
	
	@Override
	protected void doApproveBusiness() {
		// Reinitialises the data manager before the comment screen opens; the logged document
		// number comes from getCurApplicationId on that new manager.
		initViewDataMgr();
		Intent i = new Intent(this,OrderReportADYJApprovalCommentActivity.class);
		startActivity(i);
		dbHelper.insertOperation("业务审批", "免息审批申请列表_免息审批明细_批准_单据号:" + ((OrderReportDataMgr)viewDataMgr).getCurApplicationId(), "");
	}

	@Override
	protected void dorejectBusiness() {
		// Clearing and then adding leaves the static listActivity holding just this detail screen
		// when the reject comment screen starts.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent i = new Intent(this,OrderReportApprovalCommentActivity.class);
		startActivity(i);
	}
	
	@Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
    	// Also keeps the record in report; the two header values are its report number and its
    	// next-status description.
    	report = ((OrderReportDataMgr)viewDataMgr).getCurrReleaseDeposit();
    	tv_top_value1.setText(report.getReport_num());
    	tv_top_value2.setText(report.getNext_status_desc());
    	
    }

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		return businessInfo.getFlag();
	}
	
	public void goBack(View view) {
		finish();
	}
	
	@Override
	protected void showSubItemDetail() {
		Intent subIntent = new Intent(this,OrderReportSubActivity.class);
		startActivity(subIntent);
	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}
	
	/**
	 * 创建业务Item
	 */
	@Override
	protected void makeBaseInfoView() {
		// approvalFlag 0 means view-only, so approve, reject and ll_sp are hidden, each only when
		// that view exists.
		if(OrderReportListActivity.approvalFlag == 0){
			if(btn_approve!=null){
				btn_approve.setVisibility(View.GONE);
			}
			if(btn_reject!=null){
				btn_reject.setVisibility(View.GONE);
			}
			if(ll_sp!=null){
				ll_sp.setVisibility(View.GONE);
			}
		}
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer,String>  baseInfoDataMap = businessInfo.getBaseInfoMap();
		// A missing or empty title array or data map leaves the base-info section unbuilt.
		if(baseInfoTitles==null||baseInfoTitles.length == 0||baseInfoDataMap==null||baseInfoDataMap.size() == 0){
			return;
		}
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
		
		// Map values are looked up by Integer key i and titles by position i, so the map needs
		// keys 0 to size-1 and the titles array at least that many entries; three entries means
		// keys 0, 1 and 2.
		for(int i=0;i<baseInfoDataMap.size();i++){
			// The two long-text fields use the ontractnt layout; every other field uses
			// businessinfo_item.
			if(baseInfoTitles[i].equals("报告内容")||baseInfoTitles[i].equals("备注")){
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
			}else{
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
			}
			
			// Only the first row keeps its title_layout header.
			if(i != 0){
				((LinearLayout) businessinfo_item.findViewById(R.id.title_layout)).setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
		
			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// Row values "visible" and "invisible" are replaced by a link or a placeholder; any
			// other value keeps the text just set.
			setOtherContractsEvent(baseInfoDataMap,i);
			
			// Hides the divider under the row whose index is the last title index.
			if(i == baseInfoTitles.length-1){
				ImageView line_imageView = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
				line_imageView.setVisibility(View.INVISIBLE);
			}
			
			businessinfo_item_layout.addView(businessinfo_item);
		}
		
		info_layout_container.addView(businessinfo_item_layout);
	
	}
	
	/**
	 * 设置电话
	 * @param baseInfoDataMap
	 * @param i
	 */
	public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i){
		// A value such as "Sales tel:123" splits into the name "Sales " and the number "123".
		if(baseInfoDataMap.get(i).contains("tel:")){//有电话号码的
    		String[] values = baseInfoDataMap.get(i).split("tel:");
    		if(values.length==2){
    			final String name = values[0];
    			final String telephone = values[1];
    			// The literal text "null" marks a missing number, so only the name is shown.
    			if("null".equals(telephone)){//没有电话号码
    				text_info.setText(name);
    			}else{
    				// The number is underlined after four non-breaking spaces; tapping it opens
    				// the dialer pre-filled with the number rather than placing the call.
    				text_info.setText(Html.fromHtml(name+"&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"+telephone+"</u>"));
    				text_info.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View v) {
    						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
    						startActivity(intent);
    					}
    				});
    			}
    		}else if(values.length==1){
    			final String name = values[0];
    			text_info.setText(name);
    		}else{
    			text_info.setText("");
    		}
    	}
	}
	
	/**
	 * 设置打开 查看
	 * @param baseInfoDataMap
	 * @param i
	 */
	public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap, int i){
		// "visible" turns the row into an underlined link that opens OrderReportSubActivity;
		// "invisible" shows 无 instead.
		if("visible".equals(baseInfoDataMap.get(i))){//查看订货报告
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent_report = new Intent(OrderReportDetailActivity.this,OrderReportSubActivity.class);
					startActivity(intent_report);
				}
			});
		}else if("invisible".equals(baseInfoDataMap.get(i))){
			text_info.setText("无");
		}
	}
	
    
    @Override
	public void makeOtherView() {
			//下划线
			makeLineView();
			makeInfoView();
	}
	
	//创建信息列表
	/**
	 * 业务的附件
	 */
	protected  void makeInfoView(){
		// The cast requires businessInfo to be an OrderReport.
		List<EnClosure> enclosures = ((OrderReport)businessInfo).getEnclosures();
		
		// A null or empty list adds nothing to the container.
		if(enclosures!=null&&enclosures.size()!=0){
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
			businessinfo_item_layout.setPadding(0, 0, 0, 20);
			for(int i=0;i<enclosures.size();i++){
				final EnClosure enClosure = enclosures.get(i);
				final View contacts_item = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);
				final TextView attachmentNameView = (TextView) contacts_item.findViewById(R.id.tv_attachment_name);
				final View attachmentLine = contacts_item.findViewById(R.id.iv_attachment_line);

 
				// The last attachment hides its separator line.
				if(i == enclosures.size() - 1){
					attachmentLine.setVisibility(View.GONE);
				}

				attachmentNameView.setText(enClosure.getFileName());
				final String url = enClosure.getAttachmentUrl();
 
				// Strips the text from the last dot onward, so "plan.v2.pdf" becomes "plan.v2",
				// and a name without a dot stays whole. The shared field is overwritten on every
				// pass, which is why each row's own name is stored in its tag.
				attachmentName = enClosure.getAttachmentName();
				if(attachmentName.lastIndexOf(".") >= 0){
					attachmentName = attachmentName.substring(0,attachmentName.lastIndexOf("."));
				}

				attachmentNameView.setTag(attachmentName);
 
				enClosure.getAttachmentType();
				// Only attachments for which canParase2Html returns true get a click handler; the
				// rest just list their file name.
				if(enClosure.canParase2Html()){
					contacts_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Restores the name from this row's tag, because after the loop the
							// field holds the last attachment's name.
							attachmentName = attachmentNameView.getTag().toString();

							// The web service call runs on a new thread, off the main thread.
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {

										String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
										String methodName = "LoadFile";
										String URL = "http://orders.example/hzsm//ws/AxisService?wsdl";//获取URL
										JSONObject strUrl = new JSONObject();
										strUrl.put("filePath",url);
										List<String[]> parasList = new ArrayList<String[]>();
										parasList.add(new String[]{"urlJson", strUrl.toString()});
										// Sends {"filePath": url} as the urlJson parameter. The
										// JSON reply must contain filePath and status, otherwise
										// getString throws JSONException and the failure toast is
										// shown.
										String result = (String) WebServiceRequest.CallWebService(methodName,namespace,parasList,URL);
										JSONObject json = new JSONObject(result);
										String urlStr = json.getString("filePath");
										String statusStr = json.getString("status");
										// Status "1" with a non-empty path opens the viewer, and
										// status "1" with an empty path shows the reply's msg. Any
										// other status does nothing.
										if("1".equals(statusStr)){
											if(urlStr.length()>0){
												Intent intent = new Intent(OrderReportDetailActivity.this, AnnexTranscode.class);
												intent.putExtra("url", urlStr);
												intent.putExtra("title", attachmentName);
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
							}).start();
						}
					});
				}
				businessinfo_item_layout.addView(contacts_item);
			}
				info_layout_container.addView(businessinfo_item_layout);
			}
		}

	public void callBackForDOCfile(EiInfo info) {
		// Status -1 shows a failure message and finishes the screen; execution still continues to
		// the fileurl check below.
		if(info.getStatus() == -1){
			MyToast.showToast(context, "加载失败");
			finish();
		}
		// A non-null fileurl opens AnnexTranscode, titled with the current attachmentName.
		if(info.getString("fileurl")!=null){
			String url = info.getString("fileurl").toString();
			Intent intent = new Intent(this,AnnexTranscode.class);
			intent.putExtra("url", url);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息审批列表_定金释放明细", "");
	}
}
