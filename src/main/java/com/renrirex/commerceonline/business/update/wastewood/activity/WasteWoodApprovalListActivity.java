/*
 * Lists waste-wood sales bundle approvals and sends the user on to the detail, reject and batch
 * screens. The data manager reports back through purHandler. Data for rejection reaches the reject
 * screen through a static field, not through Intent extras.
 */
package com.renrirex.commerceonline.business.update.wastewood.activity;

import android.content.Intent;
import android.view.View;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalListActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalListAdapter;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.update.wastewood.adapter.WasteWoodListAdapter;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;
import com.renrirex.commerceonline.business.update.wastewood.mgr.WasteWoodDataMgr;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class WasteWoodApprovalListActivity extends BaseApprovalListActivity<WasteWoodBean, WasteWoodDataMgr> {

	@Override
	protected BaseApprovalListAdapter getAdapter() {
		// The adapter wraps the same dataList, so changes to the list are reflected in the
		// adapter.
		return new WasteWoodListAdapter(this, dataList);
	}

	@Override
	protected void initViewDataMgr() {
		// Creating the manager must come first, because the next two lines cast and configure
		// viewDataMgr. The new-version service name flag is switched on, and the business type is
		// left empty.
		viewDataMgr = WasteWoodDataMgr.initDataMgr(this, purHandler);
		((WasteWoodDataMgr)viewDataMgr).setServiceNameNewVersion(true);
		viewDataMgr.setBusinessType("");
	}

	@Override
	protected void onItemClicked() {
		// The detail screen gets no extras and picks up the selected record from shared state.
		Intent showDetail = new Intent(this, WasteWoodApprovalDetailActivity.class);
		startActivity(showDetail);
	}

	@Override
	protected void onReject() {
		Intent reject = new Intent(this, WasteWoodApprovalRejectActivity.class);
		startActivity(reject);
	}

	@Override
	protected void doRejects() {
		// With nothing selected, only a toast is shown and no screen opens.
		if (this.hasSelectedItem()) {
			// The whole list, selected and unselected alike, goes through the static field, and
			// the cast to List<BusinessBaseInfo> is unchecked.
			BaseApprovalRejectOpinionActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent rejectInfo = new Intent(this, WasteWoodApprovalRejectActivity.class);
			startActivity(rejectInfo);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	public void multiCheck(View v) {
		// An empty list gives a toast and no batch screen.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent multiIntent = new Intent(this, WasteWoodBatchApprovalActivity.class);
			// Only the three listed data types are copied into DATA_TYPE_KEY. Any other
			// listDateType starts the batch screen with no such extra.
			switch (listDateType) {
			case DATA_TYPE_TOREAD:
				multiIntent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED:
				multiIntent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED:
				multiIntent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			}
			startActivity(multiIntent);
		}
	}

	@Override
	public String getWinTitle() {
		return "废次材销售拼盘审批";
	}

}
