/*
 * Lists acceptance-bill deposit approvals from YinpiaoDataMgr and routes every list action through
 * that manager. getShowData picks the list that matches the current listDateType. Before
 * approving, rejecting, deleting or opening the detail screen, each per-item action stores the
 * item, its application id and seg_no in the manager as the current record. Batch rejection hands
 * the list to YinpiaoApprovalCommentActivity through its static dataList field. Long-pressing an
 * item asks for confirmation and then deletes it.
 */
package com.renrirex.commerceonline.business.act.Yinpiao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.YinpiaoDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Yinpiao.YinpiaoDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Yinpiao;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 *@类描述: 承兑汇票作定金业务审批列表
 */
public class YinpiaoListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{

	@Override
	public String getWinTitle() {
		return "银票作定金";
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void setViews() {
		dataListAdapter = new YinpiaoDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// The detail screen reads its record back from the manager, so the id, seg_no
					// and item must be set before the activity starts.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);

					((YinpiaoDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((YinpiaoDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((YinpiaoDataMgr)viewDataMgr).setP((Yinpiao)item);
					Intent intent = new Intent(YinpiaoListActivity.this, YinpiaoDetailActivity.class);
					startActivity(intent);//发起请求
				}
			};
			
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							YinpiaoListActivity.this.context);
					// 设置对话框标题
					dialog.setTitle("提示");
					dialog.setIcon(YinpiaoListActivity.this.getResources()
							.getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					// 添加按钮
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件
							boolean result = ((YinpiaoDataMgr) YinpiaoListActivity.this.viewDataMgr)
									.delete(item.getmApplicationId(),
											item.getUserid(), item.getseg_no());
							// Only a successful delete removes the item locally; on failure the
							// list stays unchanged and a toast says the item cannot be deleted.
							if (result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							} else {
								MyToast.showToast(YinpiaoListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);// 取消按钮的响应事件
					dialog.create().show();// 对话框显示
					// Returning true consumes the long press, so the item click handler
					// does not run.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}

	}
	
	@Override
	protected void saveLog() {

	}
	
	@Override
	protected void getShowData() {
			initViewDataMgr();
			// Starts from the full list; the switch replaces it for the three known types, and any
			// other type keeps all items.
			dataList = ((YinpiaoDataMgr)viewDataMgr).getAllList();
			switch (listDateType) {
			case DATA_TYPE_TOREAD:
				dataList = ((YinpiaoDataMgr)viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_TREATED:
				dataList = ((YinpiaoDataMgr)viewDataMgr).getTreatedList();
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((YinpiaoDataMgr)viewDataMgr).getUntreatList();
				break;
			default:
				break;
			}

			// When no adapter exists yet, the list is only stored; setViews builds the adapter
			// from it.
			if (dataListAdapter != null) {
				dataListAdapter.changeDataList(dataList);
			}


	}

	@Override
	public void loadData() {
		dataList = ((YinpiaoDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (YinpiaoDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = YinpiaoDataMgr.initDataMgr(this, purHandler);
	}
	
	@Override
	protected void doApproves() {
		// Only checks that at least one item is checked; the whole dataList is passed, not just
		// the checked items.
		if (hasSelectedItem()) {
			((YinpiaoDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Static hand-off: the comment screen reads this list in doConfirm and treats a
			// non-empty one as a batch rejection.
			YinpiaoApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, YinpiaoApprovalCommentActivity.class);
			
			startActivity(intent);
		} else {
			MyToast.showToast(this, getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++){
			// Select-all only marks items whose can_operate value is "1"; the others keep their
			// current check state.
			if ("1".equals(((Yinpiao) dataList.get(i)).getCan_operate())) {
				((Yinpiao) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++)
			((Yinpiao) dataList.get(i)).setCheckState(false);
		// Clears every item, including ones doCheck skipped.
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean hasSelected = false;
		for (int i = 0; i < dataList.size(); i++) {
			// Stops at the first checked item; an empty list returns false.
			if (((Yinpiao) dataList.get(i)).CheckState()) {
				hasSelected = true;
				break;
			}
		}
		return hasSelected;
	}
	
	/**
	 * 批量审批界面跳转
	 */
	@Override
	public void multiCheck(View v) {
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					YinpiaoMultiChooseListActivity.class);
			// The current list type is forwarded under DATA_TYPE_KEY; an unknown type sends no
			// extra.
			switch (listDateType) {
			case DATA_TYPE_TOREAD:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			default:
				break;
			}
			startActivity(intent);
		}

	}

	@Override
	public void doApprove(BusinessBaseInfo item) {
		((YinpiaoDataMgr)viewDataMgr).setP((Yinpiao)item);
		((YinpiaoDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((YinpiaoDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((YinpiaoDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((YinpiaoDataMgr)viewDataMgr).setP((Yinpiao)item);
		((YinpiaoDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((YinpiaoDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(this, YinpiaoApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((YinpiaoDataMgr)viewDataMgr).setP((Yinpiao)item);
		((YinpiaoDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((YinpiaoDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((YinpiaoDataMgr)viewDataMgr).delete(item);
		// After the delete, the list is reloaded from the treated list, whatever listDateType is.
		dataList = ((YinpiaoDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
		
	}

	@Override
	public void removeDoneApprove() {
		// Only the to-read and untreated views are reloaded; for other types dataList stays as it
		// was and is just pushed to the adapter again.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((YinpiaoDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((YinpiaoDataMgr)viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void onRefreshEvent() {
		// Always reloads the untreated list, regardless of listDateType.
		dataList = ((YinpiaoDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
