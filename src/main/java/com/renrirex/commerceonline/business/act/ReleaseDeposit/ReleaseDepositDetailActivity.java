/*
 * Shows the details of the release deposit that is current in ReleaseDepositDataMgr.
 * getParentParas stores that record in businessInfo, and makeBaseInfoView builds a row from each
 * title and the map value at the same index. A value can become a dial link or a link to the
 * sub-item screen. Approval goes straight to the data manager. Rejection opens the comment screen,
 * and the top bar picks its status text from the record's send state.
 */
package com.renrirex.commerceonline.business.act.ReleaseDeposit;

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
import com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit.ReleaseDepositDataMgr;
import com.renrirex.commerceonline.business.entity.ReleaseDeposit;

import java.util.Map;

public class ReleaseDepositDetailActivity extends BusinessBaseDetailActivity{

	@Override
	protected void getParentParas() {
		// Later calls such as getBusinessType and makeBaseInfoView read businessInfo, so this must
		// have run first.
		businessInfo = ((ReleaseDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {
	}
	
	@Override
	public String getWinTitle() {
		return "定金释放详情";
	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ReleaseDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// Rebuilds the manager with this screen's doHandler before approving.
		initViewDataMgr();
		((ReleaseDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// Leaves this detail screen as the only entry in the static list held by
		// BaseApprovalCommentActivity before the comment screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent=new Intent(this,ReleaseDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	/**
	 * 设置业务类型标题
	 */
	@Override
	public String getBusinessTitle() {
		return "";
	}
	
	/**
	 * 设置业务类型
	 */
	@Override
	public int getBusinessType() {
		return businessInfo.getFlag();
	}

	public void goBack (View v) {
		finish();
	};

	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(this, ReleaseDepositSubActivity.class);
		this.startActivity(intent);
	}
	
	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}
	
	/**
	 * 构建基本信息内容
	 */
	@Override
	protected void makeBaseInfoView() {
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer,String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		
		if (baseInfoTitles == null || baseInfoTitles.length == 0 || 
				baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
			
			return;
		}
		//布局打气筒实例化布局
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);				
	
		for(int i=0; i<baseInfoDataMap.size(); i++){
			//布局打气筒实例化布局
			businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);				
			// Only the first row keeps its title_layout, so the group header shows once at the
			// top.
			if(i!=0){
				((LinearLayout)businessinfo_item.findViewById(R.id.title_layout)).setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// Both calls run after the plain text is set and may overwrite text_info, replacing
			// the raw value with a link or with other text.
			setTelephoneEvent(baseInfoDataMap,i);
			setOtherContractsEvent(baseInfoDataMap,i);
			// The last-row test uses the titles length, so the divider is hidden only when the map
			// has at least as many entries as there are titles.
			if(i==baseInfoTitles.length-1){
				ImageView line_imageview=(ImageView)businessinfo_item.findViewById(R.id.line_imageview);
				line_imageview.setVisibility(View.INVISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}
		
		info_layout_container.addView(businessinfo_item_layout);
	}
	
	/**
	 * 设置查看联系人
	 * @param baseInfoDataMap
	 * @param i
	 */
	public void setTelephoneEvent(Map<Integer,String> baseInfoDataMap,int i){
		// For example, "Li tel:123" splits into "Li " and "123" and shows the name with an
		// underlined number. "Li tel:" yields one part (the name only). "tel:" alone yields no
		// parts and a blank value, and a value with two "tel:" marks also shows blank.
		if(baseInfoDataMap.get(i).contains("tel:")){
			String[] values=baseInfoDataMap.get(i).split("tel:");
			if(values.length==2){
				String name=values[0];
				final String telephone=values[1];
				// The literal text "null" after the marker means there is no number, so only the
				// name is shown and no dial handler is attached.
				if("null".equals(telephone)){
					text_info.setText(name);
				}else{
					text_info.setText(Html.fromHtml(name+"&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"+telephone+"</u>"));
					text_info.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// ACTION_DIAL opens the dialer with the number filled in; it does not
							// place the call.
							Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:"+telephone));
							startActivity(intent);
						}
					});
				}
			}else if(values.length==1){
				String name=values[0];
				text_info.setText(name);
			}else{
				text_info.setText("");
			}			
		}
	}
	
	/**
	 * 设置查看其他合同
	 * @param baseInfoDataMap
	 * @param i
	 */
	public void setOtherContractsEvent(Map<Integer,String> baseInfoDataMap,int i){
		// The literal "visible" becomes an underlined link to ReleaseDepositSubActivity, and
		// "invisible" shows 无; any other value keeps the text already set.
		if("visible".equals(baseInfoDataMap.get(i))){
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ReleaseDepositDetailActivity.this, ReleaseDepositSubActivity.class);
					startActivity(intent);
				}
			});
		}else if("invisible".equals(baseInfoDataMap.get(i))){
			text_info.setText("无");
		}
	}
	
	@Override
	public void makeOtherView(){
		super.makeOtherView();
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
	}
	

	
	/**
	 * 为顶部状态栏设置状态值
	 * 
	 * @param tv_top_value1
	 * @param tv_top_value2
	 */
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// The record is read again from the data manager, not from businessInfo.
		ReleaseDeposit enclErase =((ReleaseDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
		// String.equals on the literal also handles a null send state: "py" shows the next status
		// name, "fy" shows the refuse status, and anything else, including null, shows the apply
		// status.
		if ("py".equals(enclErase .getSendState())) {
			tv_top_value1.setText(enclErase .getNext_status_name());
		} else if ("fy".equals(enclErase .getSendState())) {
			tv_top_value1.setText(enclErase .getRefuse_status());
		} else {
			tv_top_value1.setText(enclErase .getApply_status());
		}
		tv_top_value2.setText(enclErase .getApply_group_name());
	}
}
