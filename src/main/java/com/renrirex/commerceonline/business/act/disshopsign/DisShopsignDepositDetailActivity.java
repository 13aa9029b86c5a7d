/*
 * Shows one deposit record that the data manager holds as its current record, and lets the user
 * approve it, reject it or open its sub-items. getParentParas copies that record into
 * businessInfo, which the base screen uses for its flag, base-info titles and rows. setTopValue
 * reads the record again and keeps it in currDeposit for showSubItemDetail. makeBaseInfoView
 * builds one row per base-info entry and reads the static treatedListFlag, set by the list screen,
 * to hide the approve and reject controls. Approval runs directly through the data manager;
 * rejection hands control to DisShopsignDepositApprovalCommentActivity.
 */
package com.renrirex.commerceonline.business.act.disshopsign;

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
import com.renrirex.commerceonline.business.dataMgr.DisShopsign.DisShopsignDepositDataMgr;
import com.renrirex.commerceonline.business.entity.DisShopsignDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Map;

public class DisShopsignDepositDetailActivity extends BusinessBaseDetailActivity {
	/**
	 * Set only in setTopValue; showSubItemDetail sends whatever value it last received as the
	 * "apply_type" extra.
	 */
	DisShopsignDeposit currDeposit;

	@Override
	public String getWinTitle() {
		// Besides supplying the title, this relabels the header's right button as the sub-item
		// entry.
		Button btn_right = (Button)(findViewById(R.id.btn_right));
		btn_right.setText("子项");
		return "YLFP牌号替换审批";
	}

	@Override
	protected void getParentParas() {
		// The record is taken from the data manager rather than from Intent extras, so the list
		// screen must have set the current record before starting this screen.
		businessInfo = ((DisShopsignDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		
	}
	
	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = DisShopsignDepositDataMgr.initDataMgr(this, doHandler);
	}

	//业务处理 审批	
	@Override
	protected void doApproveBusiness() {
		// Binds the data manager to this activity and doHandler again before approving; the log
		// text includes the application id read after the approval call.
		initViewDataMgr();
		((DisShopsignDepositDataMgr)viewDataMgr).doApproveBusiness();
		dbHelper.insertOperation("业务审批",
				"免息审批申请列表_免息审批明细_批准"
						+ "_单据号:"
						+ ((DisShopsignDepositDataMgr) viewDataMgr).getCurApplicationId(), "");
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}


	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		currDeposit=((DisShopsignDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(currDeposit.getDistribute_id());
		tv_top_value2.setText(currDeposit.getFuture_status());
	}


	@Override
	protected void dorejectBusiness() {
		// After this, the shared listActivity list holds only this detail screen when the comment
		// screen opens; no extras are passed to that screen.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,DisShopsignDepositApprovalCommentActivity.class);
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
		Intent intent = new Intent(this, DisShopsignDepositSubActivity.class);
		intent.putExtra("apply_type", currDeposit);
		startActivity(intent);
	}
	
	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}


	/**
	 * 基本信息(界面heard部分)
	 */
	@Override
	protected void makeBaseInfoView() {
		// treatedListFlag is 0 only after the list screen showed the treated list, so already
		// handled records get no approve, reject or ll_sp controls; null checks cover layouts
		// without these views.
		if (DisShopsignDepositListActivity.treatedListFlag==0){
			if (btn_approve!=null){
				btn_approve.setVisibility(View.GONE);
			}
			if (btn_reject!=null){
				btn_reject.setVisibility(View.GONE);
			}
			if (ll_sp!=null){
				ll_sp.setVisibility(View.GONE);
			}
		}
		// Nothing is added to info_layout_container when either the titles or the data map is null
		// or empty.
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		// 显示基本信息
		if (baseInfoTitles == null || baseInfoTitles.length == 0)
			return;

		if (baseInfoDataMap == null || baseInfoDataMap.size() == 0)
			return;
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);
		// Rows are driven by the map's size, and titles are indexed with the same i, so the map
		// keys must run 0..n-1 and the titles array must hold at least as many entries as the map.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			if(baseInfoTitles[i].equals("报告内容")||baseInfoTitles[i].equals("备注")){
				// "报告内容" and "备注" rows use the ontractnt layout; every other row uses
				// businessinfo_item.
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.ontractnt, null);
			}else{
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.businessinfo_item, null);
			}
			// Only the first row keeps its title_layout, so the section header appears once.
			if (i != 0) {
				LinearLayout title = (LinearLayout) businessinfo_item
						.findViewById(R.id.title_layout);
				title.setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item
					.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item
					.findViewById(R.id.text_info);
			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// This may replace the plain value with a "查  看" link or with "无"; setTelephoneEvent
			// is not called from this loop.
			setOtherContractsEvent(baseInfoDataMap,i);
			//footing layout 不显示分割线
			if(i==baseInfoTitles.length-1){
				// The divider is hidden only when the map has exactly as many entries as there are
				// titles; INVISIBLE still reserves its space.
				ImageView line = (ImageView)businessinfo_item.findViewById(R.id.line_imageview);
				line.setVisibility(View.INVISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}
	
	/*
	 * 联系电话 事件
	 */
	public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap,int i){
		// Example: "Contact tel:5551234" splits into "Contact " and "5551234"; the number is shown
		// underlined and tapping it opens the dialer with tel:5551234.
		if(baseInfoDataMap.get(i).contains("tel:")){
			final String[] args = baseInfoDataMap.get(i).split("tel:");
			if (args.length == 2) {
				final String contractorPerson =  args[0];
				final String telephone = args[1];
				// The literal string "null" after "tel:" shows only the name and adds no click
				// handler.
				if("null".equals(telephone)){
					text_info.setText(contractorPerson);
				}else{
					text_info.setText(Html.fromHtml(contractorPerson+"&nbsp;&nbsp;&nbsp;&nbsp;"+"<u color='blue'>" + telephone + "</u>"));
					text_info.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent itPhone = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:" + telephone));
							startActivity(itPhone);
						}
					});
				}
			}else if(args.length == 1){
				// A value ending in "tel:", such as "Contact tel:", splits into one element
				// because trailing empty strings are dropped.
				final String contractorPerson =  args[0];
				text_info.setText(contractorPerson);
			}else
				text_info.setText("");	
		}
	}
	
	/*
	 * 其他合同
	 */
	public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap,int i){
		// A value of exactly "visible" becomes a link that opens the sub-item screen without
		// extras; "invisible" shows "无"; any other value keeps its text.
		if ("visible".equals(baseInfoDataMap.get(i))) {
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DisShopsignDepositDetailActivity.this,DisShopsignDepositSubActivity.class);
					startActivity(intent);
				}
			});
		} else if ("invisible".equals(baseInfoDataMap.get(i))) {
			text_info.setText("无");
		}
	}
	
	//其他节点信息
	@Override
	public void makeOtherView(){
		// makeInfoView is empty here, so only the line view is added.
		makeLineView();
		
		makeInfoView();
	}
	
	protected void makeInfoView(){
		
	}
	
	private String attachmentName;
	public void callBackForDOCfile(EiInfo eiInfo) {
		// finish() does not end this method, so the fileurl check below still runs after a -1
		// status.
		if(eiInfo.getStatus()==-1){
			MyToast.showToast(context, "加载失败");
			finish();
		}
		if(eiInfo.getString("fileurl")!=null){
			//下载完成后
			String newUrl = eiInfo.getString("fileurl").toString();

			// The returned file URL and attachmentName are handed to AnnexTranscode as "url" and
			// "title".
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);

		}
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批",
				"免息审批列表_定金释放明细", "");
	}
}
