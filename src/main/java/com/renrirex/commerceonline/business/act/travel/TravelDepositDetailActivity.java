/*
 * Shows one travel application's base fields as stacked title and value rows, and lets the user
 * approve it or open the comment page to reject it. getParentParas copies the data manager's
 * current deposit into businessInfo, which makeBaseInfoView and getBusinessType then read.
 * setTopValue fills the header from the same source. Approve and reject controls are hidden when
 * the list page last loaded processed items. A file-url callback opens an attachment through the
 * transcoding page.
 */
package com.renrirex.commerceonline.business.act.travel;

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
import com.renrirex.commerceonline.business.dataMgr.travel.TravelDepositDataMgr;
import com.renrirex.commerceonline.business.entity.TravelDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Map;

/**
 * 出差业务详情页面
 *
 */
public class TravelDepositDetailActivity extends BusinessBaseDetailActivity {

	
	
	TravelDeposit currentDeposit ;

	@Override
	public String getWinTitle() {
		// Besides returning the title, this relabels the shared right-hand button.
		Button btn_rg = (Button) findViewById(R.id.btn_right);
		btn_rg.setText("子项");
		return "出差申请审批详情";
	}
	
	@Override
	protected void getParentParas() {
        // Every other method on the page reads businessInfo, so this value decides which document
        // is shown.
        businessInfo = ((TravelDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = TravelDepositDataMgr.initDataMgr(this, doHandler);
	}
	
	@Override
	protected void getShowData() {
	}
	
	@Override
	protected void doApproveBusiness() {
		// The data manager is rebuilt with this page's doHandler before the approval runs, and the
		// log entry records the application id it holds.
		initViewDataMgr();
		((TravelDepositDataMgr)viewDataMgr).doApproveBusiness();
		
		dbHelper.insertOperation("业务审批", "免息审批申请列表_免息审批明细_批准_单据号:" + 
				((TravelDepositDataMgr)viewDataMgr).getCurApplicationId(), "");
	}
	
	@Override
	protected void dorejectBusiness() {
		// listActivity is a shared static list; it is cleared and given only this page, so the
		// comment page sees just the detail page that opened it.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,
				TravelDepositApprovalCommentActivity.class);
		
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
	
	public void goBack(View v) {
		finish();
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
		// untreatedFlag is 0 only after the list page loaded processed items, so documents that
		// were already handled lose the approve, reject and comment controls.
		if(TravelDepositListActivity.untreatedFlag == 0 ){
			if(btn_approve!=null){btn_approve.setVisibility(View.GONE);};
			if(btn_reject!=null){btn_reject.setVisibility(View.GONE);};
			if(ll_sp!=null){ll_sp.setVisibility(View.GONE);};
		}
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		final Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		// Rows are built only when both titles and values exist. Values are keyed by row index
		// starting at 0, and the titles array needs at least as many entries as the map has.
		if (baseInfoTitles != null && baseInfoTitles.length != 0&& baseInfoDataMap != null && baseInfoDataMap.size() != 0) {
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
			for (int i = 0; i < baseInfoDataMap.size(); i++) {
				// These three free-text fields use the ontractnt layout; all other titles use the
				// standard row layout.
				if(baseInfoTitles[i].equals("报告内容") || baseInfoTitles[i].equals("备注") || baseInfoTitles[i].equals("出差事由")){
					businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
				}else{
					businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
				}
				// Only the first row keeps its title_layout header.
				if(i != 0){
					LinearLayout linear_name = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
					linear_name.setVisibility(View.GONE);
				}
				
				text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
				text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
				
				text_name.setText(baseInfoTitles[i]);
				text_info.setText(baseInfoDataMap.get(i));

					// This runs after the plain text is set, so a value of visible or invisible
					// then replaces it with a link or with 无.
					setOtherContractsEvent(baseInfoDataMap, i);
				
				// The last row's divider is hidden; with 3 titles, that is the row where i is 2.
				if(i == baseInfoTitles.length - 1 ){
					ImageView imageView = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
					imageView.setVisibility(View.INVISIBLE);
				}
				
				businessinfo_item_layout.addView(businessinfo_item);
			}
			info_layout_container.addView(businessinfo_item_layout);
		}
	}

	/**
	 * 联系电话的点击事件调用
	 * @param baseInfoDataMap
	 * @param i
	 */
	public void setTelephoneEvent(final Map<Integer, String> baseInfoDataMap,int i) {
		// A value such as name tel:123 splits into name and 123. The page shows the name with an
		// underlined number that opens the dialer when tapped.
		if(baseInfoDataMap.get(i).contains("tel:")){
			String[] values = baseInfoDataMap.get(i).split("tel:");
			if(values.length == 2){
				final String name = values[0];
				final String telephone = values[1];
				// If the telephone part is the text null, there is no number, so only the name is
				// shown.
				if("null".equals(telephone)){
					text_info.setText(name);
				}else{
					text_info.setText(Html.fromHtml(name + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"+ telephone+"</u>"));
					text_info.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+telephone));  
							startActivity(intent);
						}
					});
				}
			}else if(values.length == 1){
				final String name = values[0];
				text_info.setText(name);
			}else{
				// Reached when the value is exactly tel:, because split drops trailing empty
				// strings and returns an empty array.
				text_info.setText("");
			}
		}
	}


	/**
	 * "查看"项的显示及点击事件
	 * @param baseInfoDataMap
	 * @param i
	 */
	public void setOtherContractsEvent(final Map<Integer, String> baseInfoDataMap,int i) {
		// The constant is compared first, so a missing map entry leaves the row unchanged.
		if("visible".equals(baseInfoDataMap.get(i))) {
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		} else if("invisible".equals(baseInfoDataMap.get(i))){
			text_info.setText("无");
		}
	}

	
	@Override
	public void makeOtherView() {
		makeLineView();
	}
	
	private String attachmentName;
		/**
	 * 附件地址回调，调用转码服务打开附件
	 * @param eiInfo
	 */
	public void callBackForDOCfile(EiInfo eiInfo) {
		if (eiInfo.getStatus() == -1) {
			MyToast.showToast(context, "加载失败");
			finish();
		}
		// When the reply carries a fileurl, that url and attachmentName are handed to
		// AnnexTranscode to open the file.
		if (eiInfo.getString("fileurl") != null) {
			String newUrl = eiInfo.getString("fileurl").toString();
			// 调用转码服务
			Intent intent = new Intent(this, AnnexTranscode.class);
			intent.putExtra("url", newUrl);
			intent.putExtra("title", attachmentName);
			startActivity(intent);
		}
	}
	
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息审批列表_定金释放明细", "");
	}
	
	@Override
	protected boolean setWindowOrientation(){
		return false;
	}

    @Override
    public void setTopValue(TextView tv_top_value1,TextView tv_top_value2) {
		// The header reads the deposit from the data manager again and keeps it in currentDeposit;
		// only the trip id and the future status are shown.
		currentDeposit = ((TravelDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(currentDeposit.getTrip_id());
	    tv_top_value2.setText(currentDeposit.getFuture_status());
    }
}
