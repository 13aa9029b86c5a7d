/*
 * Shows the detail screen for the report that ReportDepositDataMgr currently holds, and lets the
 * user approve it, reject it or open its sub-items. getParentParas copies that record into
 * businessInfo, which makeBaseInfoView, makeOtherView and getBusinessType then read.
 * makeBaseInfoView builds one title/value row per entry, and makeOtherView adds an attachment
 * list. Tapping a convertible attachment calls a SOAP service on a background thread to get a
 * viewable file path and opens AnnexTranscode with it. Approval goes through the data manager,
 * while rejection opens ReportDepositApprovalCommentActivity to collect a comment. setTopValue
 * also caches the record in r, which showSubItemDetail sends on.
 */
package com.renrirex.commerceonline.business.act.Report;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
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
import com.renrirex.commerceonline.business.dataMgr.Report.ReportDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.ReportDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDepositDetailActivity extends BusinessBaseDetailActivity {
	
	/**
	 * Title handed to the attachment viewer. The loop in makeInfoView overwrites it for each
	 * enclosure, and each click resets it from the clicked item's tag.
	 */
	private String attachmentName;
	/**
	 * Null until setTopValue runs, so showSubItemDetail sends whatever that call last stored.
	 */
	ReportDeposit r;
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ReportDepositDataMgr.initDataMgr(this,doHandler);
	}

	@Override
	public String getWinTitle() {
		// Besides returning the title, this relabels the header's right button, so the call has a
		// visible side effect.
		Button content= (Button) findViewById(R.id.btn_right);
		content.setText("子项");
		return "报告审批";
	}
	
	@Override
	protected void getParentParas()
	{
		// Must run before makeBaseInfoView, makeOtherView and getBusinessType, since each of them
		// reads businessInfo.
		businessInfo = ((ReportDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {
		
	}
	
	@Override
	protected void doApproveBusiness() {
		// The manager is rebuilt before approving, and the log entry then records the manager's
		// current application id.
		initViewDataMgr();
		((ReportDepositDataMgr)viewDataMgr).doApproveBusiness();
		dbHelper.insertOperation("业务审批", "免息审批申请列表_免息审批明细_批准_单据号:"+((ReportDepositDataMgr)viewDataMgr).getCurApplicationId(), "");
	}
	
	@Override
	protected void dorejectBusiness() {
		// Clearing the static list first leaves this detail screen as its only entry when the
		// comment screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent=new Intent(ReportDepositDetailActivity.this,ReportDepositApprovalCommentActivity.class);
        startActivity(intent);
	}
	
	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		// Reads businessInfo, so getParentParas must already have set it.
		return businessInfo.getFlag();
	}
	
	public void goBack(View view)
	{
		finish();
	}

	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(ReportDepositDetailActivity.this,ReportDepositSubActivity.class);
		// Passes the record cached by setTopValue under the "apply_type" key.
		intent.putExtra("apply_type", r);
		startActivity(intent);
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
	protected void makeBaseInfoView() {
		// When the list screen's untreatFlag is 0, the approve button, reject button and ll_sp are
		// hidden. Each one is skipped if it is null.
		if (ReportDepositListActivity.untreatFlag == 0) {
			if(btn_approve!=null)
				btn_approve.setVisibility(View.GONE);
			if(btn_reject!=null)
				btn_reject.setVisibility(View.GONE);
			if(ll_sp!=null)
				ll_sp.setVisibility(View.GONE);
		}
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		// Missing or empty titles or values produce no rows at all.
		if (baseInfoTitles == null || baseInfoTitles.length == 0
				|| baseInfoDataMap == null || baseInfoDataMap.size() == 0)
			return;
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(
						R.layout.businessinfo_item_layout, null);
		
		// The loop bound comes from the map size, but titles are indexed by i. Map keys must
		// therefore run 0..n-1 and line up with baseInfoTitles.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			// These three long-text fields use the ontractnt layout, and every other row uses
			// businessinfo_item.
			if (baseInfoTitles[i].equals("报告内容")||baseInfoTitles[i].equals("备注")||baseInfoTitles[i].equals("审批流")) {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt,null);
			} else {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item,null);
			}
			// Only the first row keeps its title header, so the section shows a single heading.
			if (i != 0) 
			{
				LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
				title_layout.setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
			// An approver field with an empty value has its content block and short line hidden.
			// The row itself is still added to the layout.
			if ((baseInfoTitles[i].equals("部门审批人") && baseInfoDataMap.get(i)
					.equals(""))
					|| (baseInfoTitles[i].equals("生产审批人") && baseInfoDataMap
							.get(i).equals(""))
					|| (baseInfoTitles[i].equals("业务审批人") && baseInfoDataMap
							.get(i).equals(""))
					|| (baseInfoTitles[i].equals("财务审批人") && baseInfoDataMap
							.get(i).equals(""))
					|| (baseInfoTitles[i].equals("分管审批人") && baseInfoDataMap
							.get(i).equals(""))
					|| (baseInfoTitles[i].equals("品种审批人") && baseInfoDataMap
							.get(i).equals(""))
					|| (baseInfoTitles[i].equals("公司审批人") && baseInfoDataMap
							.get(i).equals(""))) {  
				LinearLayout Linear_Layout = (LinearLayout) businessinfo_item.findViewById(R.id.Linear_Layout);
				Linear_Layout.setVisibility(View.GONE);// 隐藏父View
				ImageView iv_shortline = (ImageView) businessinfo_item.findViewById(R.id.iv_shortline);
				iv_shortline.setVisibility(View.GONE);
			}
			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// This can replace the text set just above, for the "visible" and "invisible" markers.
			setOtherContractsEvent(baseInfoDataMap,i);
			// INVISIBLE, unlike GONE, keeps the last row's divider space while hiding it.
			if (i == (baseInfoTitles.length - 1)) {
				ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
				line_imageview.setVisibility(View.INVISIBLE);
			}

			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}
	
    /**
     * Splits a value such as "Atel:555" into a name "A" and a number "555". The name is shown with
     * the underlined number, and a tap opens the dialer on tel:555. A number of "null" shows only
     * the name. "Atel:" yields one part, because split drops trailing empty strings. Any other
     * count, such as three parts from "Atel:1tel:2", clears the text. It acts on whatever
     * text_info currently holds.
     */
    public void setTelephoneEvent(final Map<Integer, String> baseInfoDataMap,
  			int i) {
  		if(baseInfoDataMap.get(i).contains("tel:"))
  		{
  			String[] sourceInfo = baseInfoDataMap.get(i).split("tel:");
  			if(sourceInfo.length == 2 )
  			{
  				String name = sourceInfo[0];
  				final String telephone = sourceInfo[1];
  				if("null".equals(telephone))
  				{
  					text_info.setText(name);
  				} else{
  					text_info.setText(Html.fromHtml(name+"&nbsp;&nbsp;&nbsp;&nbsp;" + "<u color='blue'>"+telephone+"</u>"));
  		  			text_info.setOnClickListener(new View.OnClickListener()
  		  			{
  						@Override
  						public void onClick(View v) {  		    				
  		  					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+ telephone));  		    				
   		  		    		startActivity(intent);  		  					
  						}
 	  		  		});  					
  				}
  			} 		
  			else if(sourceInfo.length == 1)
  			{
  				String name = sourceInfo[0];
  				text_info.setText(name);
  			} 			
  			else {
  				text_info.setText("");
  			}
  		}	
  	}
    
    /**
     * "visible" becomes a link to ReportDepositSubActivity, opened with no extras, unlike
     * showSubItemDetail. "invisible" shows a fixed text, and any other value is left as set.
     */
    public void setOtherContractsEvent(final Map<Integer, String> baseInfoDataMap, int i) {
		if ("visible".equals(baseInfoDataMap.get(i))) {
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ReportDepositDetailActivity.this,ReportDepositSubActivity.class);
					startActivity(intent);
				}
			});
		} else if ("invisible".equals(baseInfoDataMap.get(i))) {
			text_info.setText("无");
		}
	}
    
	@Override
	public void makeOtherView() {
		ReportDeposit mInfo = (ReportDeposit) businessInfo;
		List<EnClosure> enclosures = mInfo.getEnclosures();
		// The header label is added only when attachments exist.
		if (enclosures != null && enclosures.size() > 0) {
			TextView attachmentView = new TextView(context);
			attachmentView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			attachmentView.setText("附件：");
			attachmentView.setGravity(Gravity.CENTER_VERTICAL);
			attachmentView.setTextColor(Color.parseColor("#000000"));
			float scale = getResources().getDisplayMetrics().density;
			// dp is converted to px with rounding. At density 2, 14 dp gives 28.5 and truncates to
			// 28.
			attachmentView.setPadding((int) (14*scale+0.5), (int) (5*scale+0.5), 0, (int) (5*scale+0.5));
			attachmentView.setBackgroundColor(getResources().getColor(R.color.main_bgcolor));
			info_layout_container.addView(attachmentView);
		}
		// makeInfoView returns early when there are no attachments, so only the line view is added
		// then.
		makeLineView();
		makeInfoView();
	}
	
	protected void makeInfoView() {
		ReportDeposit mInfo = (ReportDeposit) businessInfo;
		List<EnClosure> enclosures = mInfo.getEnclosures();
		if (enclosures == null || enclosures.size() == 0)
			return;
 		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(
						R.layout.businessinfo_item_layout, null);
		businessinfo_item_layout.setPadding(0, 0, 0, 20);
		for (int i = 0; i < enclosures.size(); i++) {
			final EnClosure enClosure = enclosures.get(i);
			View layoutItem = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);
			final TextView _attachmentName=(TextView)layoutItem.findViewById(R.id.tv_attachment_name);
			View _attachmentLine=layoutItem.findViewById(R.id.iv_attachment_line);
			// The last attachment hides its divider line.
			if(i==enclosures.size()-1) _attachmentLine.setVisibility(View.GONE);
			_attachmentName.setText(enClosure.getFileName());
			final String url=enClosure.getAttachmentUrl();
			attachmentName=enClosure.getAttachmentName();	
			// Names without a '.' make lastIndexOf return -1, so the whole name is kept.
			String attachmentNameNoExt=attachmentName.lastIndexOf(".")<0?attachmentName:attachmentName.substring(0,attachmentName.lastIndexOf("."));
			// The tag keeps this item's own name, because the attachmentName field ends up holding
			// the last enclosure's name after the loop.
			_attachmentName.setTag(attachmentName);
			final String attachmentTypeS=enClosure.getAttachmentType();
			// Only attachments that report they can be converted get a click handler. Others are
			// listed without any action.
			if(enClosure.canParase2Html())
			{
				layoutItem.setOnClickListener(new View.OnClickListener()
		    	{
		    		public void onClick(View arg0)
		    		{
		    			// The web service call runs off the main thread.
		    			new Thread(new Runnable(){
			    			@Override
			    			public void run() {  	
			    				try {			    					
			    					String namespace = "http://203.0.113.24:8080/app/ws/AxisService";
			    					String method = "LoadFile";
			    					String URL = "http://files.example/app//ws/AxisService?wsdl";	    					
			    							    					
			    					// The attachment url is sent as {"filePath": url} under the
			    					// single parameter urlJson.
			    					JSONObject strUrl = new JSONObject();
			    					strUrl.put("filePath", url);
			    					List<String []> list =new ArrayList<String[]>();
			    					list.add(new String[]{"urlJson" , strUrl.toString()});
			    					
			    					String result = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);				
			    				
				    				// A missing filePath or status key throws JSONException, which
				    				// shows the load-failure toast. Status "1" with a non-empty
				    				// path opens the viewer, and an empty path shows the server's
				    				// msg. Any other status does nothing.
				    				JSONObject json = new JSONObject(result);
				    				String filePath = json.getString("filePath");				    				
				    				String status = json.getString("status");
				    				if("1".equals(status))
				    				{
					    				if(filePath.length() > 0)
					    				{
					    					Intent intent=new Intent(ReportDepositDetailActivity.this,AnnexTranscode.class);
					    					intent.putExtra("url", filePath);
							    			intent.putExtra("title", attachmentName);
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
			    		// This runs on the UI thread right after the worker starts, and sets the
			    		// shared name to the clicked item.
			    		attachmentName = _attachmentName.getTag().toString();
		    		}		    		
		    	});
			}
			businessinfo_item_layout.addView(layoutItem);			
		}
		info_layout_container.addView(businessinfo_item_layout);
	}
	
	/**
	 * A status of -1 shows a toast and finishes the screen, but execution still goes on to the
	 * fileurl check. A non-null fileurl opens the viewer titled with attachmentName.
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
		String name_status_desc="";
		// Caches the current record in r for showSubItemDetail.
		r=((ReportDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(r.getReport_title());
		// An empty description falls back to mapping status codes to fixed labels, for example
		// "21" to the department-approved label. Codes not listed leave the text empty, and a
		// non-empty description is shown as is.
		if(r.getReport_status_desc().equals("")){
			if (r.getReport_status().equals("20")) {
				name_status_desc = "提交";
			} else if (r.getReport_status().equals("21")) {
				name_status_desc = "部门审批通过";
			} else if (r.getReport_status().equals("25")) {
				name_status_desc = "分管领导审批通过";
			} else if (r.getReport_status().equals("31")) {
				name_status_desc = "公司审批通过";
			} else if (r.getReport_status().equals("35")) {
				name_status_desc = "生产审批通过";
			} else if (r.getReport_status().equals("41")) {
				name_status_desc = "业务中心审批通过";
			} else if (r.getReport_status().equals("45")) {
				name_status_desc = "财务审批通过";
			} else if (r.getReport_status().equals("51")) {
				name_status_desc = "品种主管审批通过";
			}
		}else{
			name_status_desc=r.getReport_status_desc();
		}
		tv_top_value2.setText(name_status_desc);
	}

	@Override
	protected void saveLog() {
		// Writes a fixed operation entry for this detail screen to the local log.
		dbHelper.insertOperation("业务审批", "免息审批列表_定金释放明细", "");
	}
}
