/*
 * Shows one deposit application in detail, taken from the record the data manager holds as
 * current, and lets the user approve it or open the rejection comment screen. makeBaseInfoView
 * builds one row for each base-info entry by pairing a title array with an index-keyed value map.
 * It reads the list screen's static listDisplayMode to decide whether the approval controls stay
 * visible. setTopValue fills the header with the apply id and status of the same current record.
 */
package com.renrirex.commerceonline.business.act.record;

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
import com.renrirex.commerceonline.business.dataMgr.record.RecordDepositDataMgr;
import com.renrirex.commerceonline.business.entity.RecordDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Map;

/**
 * 备案类授信明细界面
 * 
 */
public class RecordDepositDetailActivity extends BusinessBaseDetailActivity {
	/** 当前明细数据 */
	RecordDeposit currentDeposit;

	/**
	 * 标题
	 */
	@Override
	public String getWinTitle() {
		// Besides returning the title, this relabels the right-hand button, so the layout holding
		// btn_right must already be set when this is called.
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setText("子项");
		return "备案类授信审批详情";
	}

	@Override
	protected void getParentParas() {
		// Reads the current record from the data manager; the list screen calls setP with the
		// tapped item before it starts this activity.
		businessInfo = ((RecordDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = RecordDepositDataMgr
				.initDataMgr(this, doHandler);
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void doApproveBusiness() {
		initViewDataMgr();
		((RecordDepositDataMgr) viewDataMgr).doApproveBusiness();
		// The log entry reads getCurApplicationId after the approve request, so it records the id
		// the data manager holds at that point.
		dbHelper.insertOperation(
				"业务审批",
				"无息转款审批申请列表_无息转款审批明细_批准_单据号:"
						+ ((RecordDepositDataMgr) viewDataMgr)
								.getCurApplicationId(), "");
	}

	@Override
	protected void dorejectBusiness() {

		// The static list is reset so that this detail screen is its only entry when the comment
		// screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent it = new Intent(this, RecordDepositApprovalCommentActivity.class);
		startActivity(it);
	}

	/**
	 * 业务类型
	 */
	@Override
	public int getBusinessType() {
		return businessInfo.getFlag();
	}

	@Override
	public String getBusinessTitle() {

		return "";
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
		// 0: 已处理列表进入，仅查看，隐藏审批按钮
		if (RecordDepositListActivity.listDisplayMode == 0) {
			if (btn_approve != null)
				btn_approve.setVisibility(View.GONE);
			if (btn_reject != null)
				btn_reject.setVisibility(View.GONE);
			if (ll_sp != null) {
				ll_sp.setVisibility(View.GONE);
			}

		}

		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		// With no titles or no values, nothing is added to info_layout_container.
		if (baseInfoTitles == null || baseInfoTitles.length == 0
				|| baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
			return;
		}
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);

		// The loop runs over the map's size and indexes titles with i, so the map needs keys
		// 0..n-1 and at least n titles; e.g. 3 titles and keys {0,1,2} give three rows.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			// These three long-text labels use the ontractnt layout, and every other label uses
			// the normal item layout.
			if (baseInfoTitles[i].equals("申请说明")
					|| baseInfoTitles[i].equals("备注")
					|| baseInfoTitles[i].equals("出差事由")) {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.ontractnt, null);
			} else {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.businessinfo_item, null);
			}

			// Only the first row keeps its title header, so the rows read as one section.
			if (i != 0) {
				LinearLayout title_layout = (LinearLayout) businessinfo_item
						.findViewById(R.id.title_layout);
				title_layout.setVisibility(View.GONE);
			}
			// text_name and text_info are fields that setOtherContractsEvent and setTelephoneEvent
			// change, so those must run after these lookups for the current row.
			text_name = (TextView) businessinfo_item
					.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item
					.findViewById(R.id.text_info);

			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));

			
			
			setOtherContractsEvent(baseInfoDataMap, i);
			// The divider is hidden on the last row, judged against the title count rather than
			// the map size.
			if (i == baseInfoTitles.length - 1) {
				ImageView iv = (ImageView) businessinfo_item
						.findViewById(R.id.line_imageview);
				iv.setVisibility(View.INVISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}

	/**
	 * A value such as "A tel:123" splits into ["A ", "123"] and shows the name with an underlined,
	 * tappable number. "A tel:" splits to one part and shows only the name. A number of "null"
	 * also shows only the name, and a value holding "tel:" twice is blanked.
	 */
	public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {

		if (baseInfoDataMap.get(i).contains("tel:")) {
			String[] contacts = baseInfoDataMap.get(i).split("tel:");
			if (contacts.length == 2) {
				String name = contacts[0];
				final String telephone = contacts[1];
				if ("null".equals(telephone)) {
					text_info.setText(name);
				} else {
					text_info.setText(Html.fromHtml(name
							+ "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"
							+ telephone + "</u>"));
					text_info.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The DIAL action opens the dialer with the number filled in; it does
							// not place the call.
							Intent call = new Intent("android.intent.action.DIAL", Uri
									.parse("tel:" + telephone));
							startActivity(call);
						}
					});

				}

			} else if (contacts.length == 1) {
				String name = contacts[0];
				text_info.setText(name);
			} else {
				text_info.setText("");
			}

		}
	}

	public void setOtherContractsEvent(
			final Map<Integer, String> baseInfoDataMap, int i) {
		// The marker values "visible" and "invisible" are replaced by an underlined 查 看 link or by
		// 无. Any other value keeps the text already set.
		if ("visible".equals(baseInfoDataMap.get(i))) {
			text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
			text_info.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
				}
			});
		} else if ("invisible".equals(baseInfoDataMap.get(i))) {
			text_info.setText("无");
		}
	}

	/**
	 * 添加明细上的其他布局item
	 */
	@Override
	public void makeOtherView() {
		makeLineView();
	}

	public void callBackForDOCfile(EiInfo info) {
		// A status of -1 shows a toast and finishes the screen; the fileurl check below still runs
		// after that.
		if (info.getStatus() == -1) {
			MyToast.showToast(context, "加载失败");
			this.finish();
		}
		// When a fileurl comes back, it is opened in AnnexTranscode, with attachmentName as the
		// title extra.
		if (info.getString("fileurl") != null) {
			String newUrl = info.getString("fileurl").toString();
			Intent it = new Intent(this, AnnexTranscode.class);
			it.putExtra("url", newUrl);
			it.putExtra("title", attachmentName);
			startActivity(it);
		}
	}

	String attachmentName;



	
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "无息转款审批列表_定金释放明细", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	public void setTopValue(TextView tv_top_value1,TextView tv_top_value2){
		// The current record is read again here and kept in currentDeposit; its apply id and
		// status fill the two header fields.
		currentDeposit = ((RecordDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();
		tv_top_value1.setText(currentDeposit.getApply_id());
		tv_top_value2.setText(currentDeposit.getFuture_status());
	}

}
