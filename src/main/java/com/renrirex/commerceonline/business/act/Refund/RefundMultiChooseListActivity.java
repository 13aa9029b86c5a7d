/*
 * Multi-select variant of the refund list that loads the list for listDateType from RefundDataMgr
 * into a RefundMultiChooseDataAdapter. It runs batch approve, reject and delete over the check
 * states held in each Refund of dataList. Batch approval first scans for rows whose getShzt is
 * "10", "11" or "12" with nonzero lack, contract or fact counts. When any are found, a full-screen
 * popup shows the combined warning and approval runs only after the user confirms. Batch delete
 * asks through an AlertDialog and then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.Refund;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.RefundMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Refund.RefundDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Refund;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RefundMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	/**
	 * Reassigned from the data manager only when listDateType is 2. doApproves clears it and refills it from dataList.
	 */
	List<Refund> unreadList = new ArrayList<Refund>();
	
	private TextView title_pop;// 弹出框标题
	/**
	 * The popup and the views below are rebuilt on each showPopupWindows call; the button handlers
	 * act on the newest popup.
	 */
	private PopupWindow popupWindows;
	private TextView did_edittext;
	private Button confirm_btn;
	private Button cancel_btn;
	private View view;

	public String getWinTitle() {
		return "退款申请";
	}

	protected void setViews() {
		dataListAdapter = new RefundMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	protected void getShowData() {
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((RefundDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((RefundDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			// unreadList gets its own result here, but doApproves refills it from dataList anyway,
			// so the approval scan always sees the list on screen.
			unreadList = ((RefundDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			dataList = ((RefundDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	public void loadData() {
		// Replaces the list with getOrgDatalist whatever listDateType is.
		dataList = ((RefundDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (RefundDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;

		}
	}

	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = RefundDataMgr.initDataMgr(this, purHandler);
	}

	protected void doApproves() {
		if (hasSelectedItem()) {
			// 确认项 欠款>0，未完成合同>0，未实际收款>0 显示
			int lackWarned = 0;
			int contractWarned = 0;
			int factWarned = 0;
			// The list is refilled from dataList on every call, and the scan covers every row,
			// checked or not.
			unreadList.clear();
			unreadList.addAll((Collection<? extends Refund>) dataList);
			String FactCount = "";// 提示信息
			for (int i = 0; i < unreadList.size(); i++) {

				// 仅这些状态才弹出提示框
				if ("10".equals(unreadList.get(i).getShzt())
						|| "11".equals(unreadList.get(i).getShzt())
						|| "12".equals(unreadList.get(i).getShzt()))
				{
					// Counts are compared as text: only exactly "0" means none, so null or an
					// empty string still adds a warning.
					if ("0".equals(unreadList.get(i).getLackCount())
							&& "0".equals(unreadList.get(i).getContractCount())
							&& "0".equals(unreadList.get(i).getFactCount())) {
						continue;
					} else {
						if (!"0".equals(unreadList.get(i).getLackCount())
								&& lackWarned == 0) {
							FactCount = FactCount + "选择客户中存在欠款,是否执行确认?";
							lackWarned++;
						}
						if (!"0".equals(unreadList.get(i).getContractCount())
								&& contractWarned == 0) {
							FactCount = FactCount + "选择客户中存在未完成合同,是否执行确认?";
							contractWarned++;
						}
						if (!"0".equals(unreadList.get(i).getFactCount())
								&& factWarned == 0) {
							FactCount = FactCount + "选择客户中存在未实收收条,是否执行确认?";
							factWarned++;
						}
					}
				}
			}

			// Each appended sentence is longer than five characters, so approval goes straight to
			// the manager exactly when no warning was added; otherwise it waits for the popup's
			// confirm button.
			if ("".equals(FactCount) || FactCount.length() <= 5) {
				((RefundDataMgr) viewDataMgr).doApproves(dataList);
			} else {
				showPopupWindows(FactCount);// 弹出提示框
			}

		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}



	// 批量驳回
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The whole list is shared with the comment screen through its static field, unchecked
			// rows included.
			RefundApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList; // 选中项传递给下一页面
			Intent intent = new Intent(this,
					RefundApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	// 全选
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose getCan_operate is "1" get checked; rows already checked stay
			// checked.
			if ("1".equals(((Refund) dataList.get(i)).getCan_operate())) {
				((Refund) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	// 全不选
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((Refund) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	public boolean hasSelectedItem() {
		// Stops at the first checked row; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((Refund) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}


	// 批量删除
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The whole dataList is passed. On false a toast shows the
							// selected_item_is_deleteable text, and in both cases the list is then
							// reloaded from getTreatedList whatever listDateType is.
							boolean result = ((RefundDataMgr) viewDataMgr)
									.doDelete(dataList);
							if (!result)
								MyToast.showToast(
										RefundMultiChooseListActivity.this,
										getResources()
												.getString(
														R.string.selected_item_is_deleteable));
							dataList = ((RefundDataMgr) viewDataMgr)
									.getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}

					});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}
	
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {

	}

	/**
	 * Inflates customer_dows on each call, hides the input row and the title, and shows msg
	 * between yes and no buttons.
	 */
	private void showPopupWindows(String msg) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.customer_dows, null);

		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
		ll.setVisibility(View.GONE);//隐藏填写框
		
		title_pop = (TextView) view.findViewById(R.id.title_pop);
		title_pop.setVisibility(View.GONE);//隐藏提示标题
		title_pop.setText("提示");
		
		did_edittext = (TextView) view.findViewById(R.id.did_edittext);
		did_edittext.setText(msg);
		confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
		confirm_btn.setText("是");
		cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
		cancel_btn.setText("否");

		WindowManager windowMangaManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);

		// The popup is sized to the full display width and height. Being focusable, and with the
		// background set below, it lets outside touches dismiss it.
		popupWindows = new PopupWindow(view, width, height);
		// 使其聚集
		popupWindows.setFocusable(true);
		// 设置允许在外点击消失
		popupWindows.setOutsideTouchable(true);

		// 设置背景图片，不能在布局中设置，要通过代码来设置
		popupWindows.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int xPos = windowManager.getDefaultDisplay().getWidth() / 2
				- popupWindows.getWidth() / 2;
		// The popup is placed against the decor view with Gravity.BOTTOM, using width and height
		// as the x and y offsets.
		popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, width, height);
		// 是
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			// Yes approves the whole dataList, just as the no-warning path does, and then closes
			// the popup.
			@Override
			public void onClick(View v) {
				((RefundDataMgr) viewDataMgr).doApproves(dataList);
				popupWindows.dismiss();
			}
		});
		// 否
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			// No only closes the popup; nothing is approved and every check state stays as it was.
			@Override
			public void onClick(View v) {
				popupWindows.dismiss();
			}
		});
	}



}
