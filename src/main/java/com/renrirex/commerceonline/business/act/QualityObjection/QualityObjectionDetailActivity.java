/*
 * Shows the detail of the current QualityObjection taken from QualityObjectionDataMgr. Approve
 * calls the manager directly. Reject opens QualityObjectionApprovalCommentActivity after
 * registering this screen in BaseApprovalCommentActivity.listActivity. makeOtherView adds the info
 * sections in a fixed order, and some are left out depending on Utils.getSeg_no(). For one seg_no
 * an attachment list is also added, where a tap fetches a file path from a web service on a
 * background thread and opens it in AnnexTranscode.
 */
package com.renrirex.commerceonline.business.act.QualityObjection;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.QualityObjection.QualityObjectionDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.QualityObjection;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityObjectionDetailActivity extends BusinessBaseDetailActivity {

	/**
	 * This is shared by all attachment rows and overwritten on each loop pass and on each click.
	 * Each row therefore keeps its own name in its text view tag.
	 */
	private String attachmentName;

	public String getWinTitle() {
		return "质量异议详细";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void getParentParas() {
		// getBusinessType reads businessInfo, so it needs this to have run first.
		businessInfo = ((QualityObjectionDataMgr) viewDataMgr)
				.getCurrQualityObjection();
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = QualityObjectionDataMgr.initDataMgr(this, doHandler);
	}
	
	/**
	 * 审批通过
	 */
	protected void doApproveBusiness() {
		// 调佣当前代办类的通过实现方法
		initViewDataMgr();
		((QualityObjectionDataMgr) viewDataMgr).doApproveBusiness();
	}

	/**
	 * 审批退回
	 */
	protected void dorejectBusiness() {
		// 调佣当前代办类的退回实现方法
		BaseApprovalCommentActivity.listActivity.clear();
		// The list is cleared first, so afterwards it holds only this detail screen.
		BaseApprovalCommentActivity.listActivity.add(QualityObjectionDetailActivity.this);
		Intent intent = new Intent(QualityObjectionDetailActivity.this,QualityObjectionApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public String getBusinessTitle() {
		return getResources().getString(R.string.approveforQualityObjection);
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
		// No extras are passed.
		Intent intent = new Intent(this, QualityObjectionSubActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}

	@Override
	protected void makeDetailInfoView() {
		
	}
	
	protected void makeInfoView(String[] InfoTitles,Map<Integer,String> detailInfoDataMap) {
		// Sections with no titles or data are skipped without adding a layout.
		if(InfoTitles==null || InfoTitles.length==0 || detailInfoDataMap==null || detailInfoDataMap.size()==0){
			//没有接口界面数据，则直接返回
			return;
		}
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
		for (int i = 0; i < InfoTitles.length; i++) {
			businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
			// Only the first row keeps title_layout, so each section shows its heading once.
			if(i!=0){
				((LinearLayout)businessinfo_item.findViewById(R.id.title_layout)).setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
			text_name.setText(InfoTitles[i]);
			text_info.setText(detailInfoDataMap.get(i));
			
			// The last row hides the short divider and shows the full-width line, which closes off
			// the section.
			if(i==(InfoTitles.length-1)){
				((ImageView) businessinfo_item.findViewById(R.id.iv_shortline)).setVisibility(View.GONE);
				((ImageView) businessinfo_item.findViewById(R.id.iv_line)).setVisibility(View.VISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}
		// The finished section is added only after all its rows.
		info_layout_container.addView(businessinfo_item_layout);
	}
	
	@Override
	public void makeOtherView() {
		
		// Sections go in this order: HeShi, YuanYin, ChuLi, JiuZheng, then attachments. A
		// separator line comes before every section after the first.
		makeInfoView(((QualityObjection)businessInfo).getHeShiInfoTitles(),((QualityObjection)businessInfo).getHeShiInfoMap());
		
		//账套为00107或00142时隐藏原因部分
		if(!"00107".equals(Utils.getSeg_no()) && !"00142".equals(Utils.getSeg_no())){
			// When seg_no is either of the two codes tested, the reason section and its separator
			// are left out.
			this.makeLineView();
			makeInfoView(((QualityObjection)businessInfo).getYuanYinInfoTitles(),((QualityObjection)businessInfo).getYuanYinInfoMap());		
		}
		
		this.makeLineView();
		makeInfoView(((QualityObjection)businessInfo).getChuLiInfoTitles(),((QualityObjection)businessInfo).getChuLiInfoMap());
		
		// The same two seg_no codes also leave out the JiuZheng section.
		if(!"00142".equals(Utils.getSeg_no()) && !"00107".equals(Utils.getSeg_no())){
			this.makeLineView();
			makeInfoView(((QualityObjection)businessInfo).getJiuZhengInfoTitles(),((QualityObjection)businessInfo).getJiuZhengInfoMap());
		}
		
		// Attachments are only shown for this one seg_no value.
		if(Utils.getSeg_no().equals("00100")){
			this.makeLineView();
			makeFileView();
		}
		
	}

	private void makeFileView(){
		List<EnClosure> enclosures = ((QualityObjection)businessInfo).getEnclosures();
		if(enclosures == null ||enclosures.size() == 0){
			
		}else{
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
			
			// A bottom padding of 20 separates the attachment list from what follows.
			businessinfo_item_layout.setPadding(0, 0, 0, 20);
			for (int i = 0; i < enclosures.size(); i++) {
				final EnClosure enClosure = enclosures.get(i);
				
				View layoutItem = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);
				final TextView _attachmentName = (TextView) layoutItem.findViewById(R.id.tv_attachment_name);
				View _attachmentLine = layoutItem.findViewById(R.id.iv_attachment_line);
				// The last attachment row has no divider below it.
				if(i==enclosures.size()-1){
					_attachmentLine.setVisibility(View.GONE);
				}
				_attachmentName.setText(enClosure.getAttachmentName());
				final String url = enClosure.getAttachmentUrl();
				attachmentName = enClosure.getAttachmentName();
				// The extension is cut at the last dot, so "a.b.pdf" becomes "a.b". A name with no
				// dot is kept whole.
				if(attachmentName.lastIndexOf(".") >= 0){
					attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
				}
				_attachmentName.setTag(attachmentName);
				enClosure.getAttachmentType();
				// Only attachments that canParase2Html reports true for get a click handler. The
				// others are shown but do nothing when tapped.
				if(enClosure.canParase2Html()){
					layoutItem.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							attachmentName = _attachmentName.getTag().toString();
							// The web service call runs on its own thread, because Android forbids
							// network access on the main thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try{
							        	String namespace = "http://203.0.113.24:8080/app/ws/AxisService";
										String method = "LoadFile";
										String URL = "http://files.example/app//ws/AxisService?wsdl";
										JSONObject strUrl = new JSONObject();
									    // The request sends a single urlJson parameter holding
									    // JSON of the form {"filePath": url}.
									    strUrl.put("filePath", url);
									    List<String[]> list = new ArrayList<String[]>();
									    String[] strStart = {"urlJson", strUrl.toString()};
						                list.add(strStart);
						                
							        	String obj = (String) WebServiceRequest.CallWebService(method, namespace,list ,URL);
							        	JSONObject json = new JSONObject(obj);
							        	String filePath = json.getString("filePath");
							        	String status = json.getString("status");
							        	
							        	// If status is "1" and filePath is non-empty, the viewer
							        	// opens. If status is "1" and filePath is empty, the
							        	// server msg is shown. Any other status does nothing.
							        	if("1".equals(status)){
							        		if(filePath.length()>0){
							        			Intent intent = new Intent(QualityObjectionDetailActivity.this,AnnexTranscode.class);
										       intent.putExtra("url", filePath);
										       intent.putExtra("title", attachmentName);
										       startActivity(intent);
							        		}else{
							        			String msg = json.getString("msg");
							        			MyToast.showToast(QualityObjectionDetailActivity.this.context, msg);
							        		}
							        	}
									}catch(JSONException e){
										// A response that is not valid JSON, or that lacks
										// filePath or status, lands here and shows a load-failure
										// toast.
										e.printStackTrace();
						        		MyToast.showToast(QualityObjectionDetailActivity.this.context, "加载失败！");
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
	
	@Override
	protected void saveLog() {

	}
	

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2){
		// This reads the manager's current objection directly rather than businessInfo.
		QualityObjection p  = ((QualityObjectionDataMgr) viewDataMgr).getCurrQualityObjection();
		String dissent_id = p.getDissent_id();
		// For sendState "py" the next status name is shown, for "fy" the fixed text "确认", and
		// otherwise the apply status. The first value is always the dissent id.
		if("py".equals(p.getSendState())){
			tv_top_value2.setText(p.getNext_status_name());
		}else if("fy".equals(p.getSendState())){
			tv_top_value2.setText("确认");
		}else{
			tv_top_value2.setText(p.getApply_status());
		}
		tv_top_value1.setText(dissent_id);
	}
}
