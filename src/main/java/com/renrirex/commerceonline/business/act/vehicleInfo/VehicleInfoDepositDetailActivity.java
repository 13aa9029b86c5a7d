/*
 * Shows one vehicle-info deposit record that the list screen stored on VehicleInfoDepositDataMgr.
 * The record becomes businessInfo, whose titles and values are built into rows, and the header
 * shows the vehicle id and a status label. Approving sends the request straight to the data
 * manager and logs it. Rejecting opens the comment screen instead. The list screen's static
 * treatedFlag decides whether the approve and reject controls are shown.
 */
package com.renrirex.commerceonline.business.act.vehicleInfo;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.VehicleInfo.VehicleInfoDepositDataMgr;
import com.renrirex.commerceonline.business.entity.VehicleInfoDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Map;

public class VehicleInfoDepositDetailActivity extends BusinessBaseDetailActivity{
	private  String attachmentName;			//订单附件名称
	VehicleInfoDeposit currentDeposit;
	@Override
	public String getWinTitle() {
		// Each call also sets the label of the btn_right header button.
		Button btn_subitem=(Button)findViewById(R.id.btn_right);
		btn_subitem.setText("子项");
		return "车辆信息审批详情";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	protected void getParentParas(){
		// businessInfo is the record set through setP on the list screen; getBusinessType and
		// makeBaseInfoView both read it, so it must be loaded before they run.
		businessInfo = ((VehicleInfoDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {
		
	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = VehicleInfoDepositDataMgr.initDataMgr(this, doHandler);
	}
	@Override
	protected void doApproveBusiness() {
		// The log entry is written right after the approval call and uses the application id that
		// the data manager currently holds.
		initViewDataMgr();
		((VehicleInfoDepositDataMgr)viewDataMgr).doApproveBusiness();
		dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:"+((VehicleInfoDepositDataMgr)viewDataMgr).getCurApplicationId(), "");
	}
	
	@Override
	protected void dorejectBusiness() {
        // The static listActivity is reset to hold only this screen before the comment screen
        // opens. That screen takes its single-record path only while its static dataList is empty.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent=new Intent(this,VehicleInfoDepositApprovalCommentActivity.class);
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
	
	public void goBack(View v){
		finish();
	}

	@Override
	protected void showSubItemDetail() {

	}
	
	
	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}
	
	/** 动态添加VIEW到布局中的方法 **/
	@Override
	protected void makeBaseInfoView() {
		
		// The list screen sets treatedFlag to 0 when it shows already-approved records, so
		// approve, reject and the comment area are hidden; each view is null-checked before it is
		// hidden.
		if(VehicleInfoDepositListActivity.treatedFlag ==0)
		{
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
		Map<Integer,String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		
		// Nothing is added to info_layout_container unless both titles and values are present and
		// non-empty.
		if(baseInfoTitles== null|| baseInfoTitles.length == 0 ||baseInfoDataMap == null || baseInfoDataMap.size() == 0)
			return;

		//当前业务合同项
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
		// The loop counts map entries but indexes the titles array by the same i, so the map keys
		// must be 0..n-1 and line up with the titles. For example, 5 titles need keys 0 to 4.
		for(int i=0;i<baseInfoDataMap.size();i++){

			// These two long-text titles use the ontractnt layout; every other title uses the
			// standard row layout.
			if(baseInfoTitles[i].equals("报告内容")||baseInfoTitles[i].equals("备注")){
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
			}else{
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
			}
			// Only the first row keeps its title_layout header.
			if(i!=0){
				LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
				title_layout.setVisibility(View.GONE);
			}

			// text_name and text_info are fields that are overwritten for each row, and
			// setOtherContractsEvent works on the current text_info, so it has to run after these
			// assignments.
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info  = (TextView) businessinfo_item.findViewById(R.id.text_info);
			text_name.setText(baseInfoTitles[i]);	
			text_info.setText(baseInfoDataMap.get(i));

			//设置附件点击事件
			setOtherContractsEvent(baseInfoDataMap, i);

			// The separator is hidden on the row whose index matches the last title; with 5 titles
			// that is i == 4.
			if(i==baseInfoTitles.length-1){
				ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
				line_imageview.setVisibility(View.INVISIBLE);
			}
			
			businessinfo_item_layout.addView(businessinfo_item);
		
		}
		
		info_layout_container.addView(businessinfo_item_layout);		
	}
	
	public void setTelephoneEvent(Map<Integer,String> baseInfoDataMap, int i){
		//电话号码添加监听
		if(baseInfoDataMap.get(i).contains("tel:")){
			// For "Office tel:12345" the split gives "Office " and "12345", so the name is shown
			// with the number underlined, and tapping opens the dialer. "Office tel:" splits to a
			// single element because trailing empty strings are dropped, so only the name is
			// shown. A value with two "tel:" markers produces three parts and the text is cleared.
			String[] name_tel = baseInfoDataMap.get(i).split("tel:");
			
			if(name_tel .length == 2){
				String name = name_tel[0];
				final String telephone = name_tel[1];
				// A literal "null" number shows the name only and attaches no click handler.
				if("null".equals(telephone)){
					text_info.setText(name);
				}else{
					text_info.setText(Html.fromHtml(name+"&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"+telephone+"</u>"));
					text_info.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telephone));
							startActivity(intent);
						}
					});
				}
				
			}else if(name_tel.length == 1){
				String name = name_tel[0];
				text_info.setText(name);
			}else{
				text_info.setText("");
			}
		
		}
	}
	
	public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap,
			int i) {
		// A value of "visible" replaces the text with an underlined view link, and "invisible"
		// shows the no-attachment text; any other value keeps the text set by makeBaseInfoView.
		if("visible".equals(baseInfoDataMap.get(i))){
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}

			});
		}else if("invisible".equals(baseInfoDataMap.get(i))){
			text_info.setText("无");
		}
	}
	
	@Override
	public void makeOtherView() {
		makeLineView();
	}
	
	/**
	 * 查看 DOCfile
	 * 
	 * @param eiInfo
	 */
	public void callBackForDOCfile(EiInfo eiInfo){
		// A status of -1 shows a load-failure toast and finishes the screen.
		if(eiInfo.getStatus()==-1){
			MyToast.showToast(context, "加载失败");
			finish();
		}
		// When a fileurl is present, it is opened in AnnexTranscode with attachmentName as the
		// title.
		if(eiInfo.getString("fileurl")!=null){
			String newUrl=eiInfo.getString("fileurl").toString();
			Intent intent=new Intent(VehicleInfoDepositDetailActivity.this, AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title",attachmentName);
			startActivity(intent);
		}
	}
	
	@Override
	protected void saveLog() {
	   dbHelper.insertOperation("业务审批", "无息转款审批列表_定金释放明细", "");
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2){
		// The record is read again from the data manager. Next status "21", "31" and "41" each
		// pick their own label, and any other code leaves tv_top_value2 unchanged.
		currentDeposit = ((VehicleInfoDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(currentDeposit.getVehicle_id());

		if(currentDeposit.getNext_status().equals("21")){
			tv_top_value2.setText("待部门审批");
		}else if(currentDeposit.getNext_status().equals("31")){
			tv_top_value2.setText("待管理部审批");
		}
		if(currentDeposit.getNext_status().equals("41")){
			tv_top_value2.setText("待公司审批");
		}
	}

}
