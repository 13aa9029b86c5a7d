/*
 * Binds each Contract in the adapter's data list to a recycled ywsp_contract_item row and runs an
 * expandable action panel for each row. getView keeps the row's views in a BaseView on the row tag
 * and writes the text through setContractInfo according to the item's flag. It then uses
 * can_operate, isSpread and the flag to decide which of the arrow, detail, approve/reject and
 * delete areas show. Expansion state is stored on the Contract objects, not on the views, and an
 * arrow click rewrites isSpread across the whole list before notifyDataSetChanged redraws it.
 * Approve, reject and delete clicks pass the row's item to listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Contract;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContractDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * True only while binding a flag 53 or 54 item; an expanded row then shows the delete panel
	 * instead of the approve/reject panel.
	 */
	private boolean isTreated = false;

	public ContractDataAdapter(Activity context, List<?> data) {
		super(context, data);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseView holder;
		// Views are looked up only when a row is first inflated; a recycled row reuses its tagged
		// BaseView, so every visibility and listener below is reapplied on each bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_contract_item,
					null);
			holder = new BaseView();
			holder.check_ll = (LinearLayout) convertView
					.findViewById(R.id.check_ll);
			holder.check_iv = (ImageView) convertView
					.findViewById(R.id.check_id);
			holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			holder.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			holder.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);

			holder.ll_enter = (LinearLayout) convertView
					.findViewById(R.id.ll_enter);
			holder.ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);
			// 审批和驳回按钮
			holder.btn_approve = (Button) convertView
					.findViewById(R.id.btn_approve);
			holder.btn_reject = (Button) convertView
					.findViewById(R.id.btn_reject);
			// 删除按钮
			holder.btn_delete = (Button) convertView
					.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		} else {
			holder = (BaseView) convertView.getTag();
		}

		final Contract item = (Contract) dataList.get(position);

		// get data by flag
		isTreated = false;
		// Flags 20, 21, 53 and 54 all end in setContractInfo; any other flag leaves the text views
		// and isTreated untouched after the reset.
		switch (item.getFlag()) {
		case 20:
			setUnread_ContractView(item, holder);
			break;

		case 21:
			setRead_ContractView(item, holder);
			break;

		case 53:
			setApproveView(item, holder);
			// isTreated is a field rather than per-row state, and it is reset to false before the
			// switch on every bind, so it only decides the panel for this row.
			isTreated = true;
			break;

		case 54:
			setRejectView(item, holder);
			isTreated = true;
			break;

		}

		/**
		 * 根据接口中的can_operate进行判断是否是显示可操作的
		 */
		if ("0".equals(item.getCan_operate())) {
			holder.check_ll.setVisibility(View.GONE);
			holder.ll_enter.setVisibility(View.VISIBLE);
		} else {
			// A null can_operate also lands here, because "0".equals(null) is false, so the arrow
			// area shows instead of the detail entry.
			holder.check_ll.setVisibility(View.VISIBLE);
			holder.ll_enter.setVisibility(View.GONE);
		}

		// Example: flag 53 with isSpread true gives arrow_up and only the delete panel, while flag
		// 20 expanded shows only approve/reject; collapsed rows show arrow_down and neither panel.
		if (item.isSpread()) {
			holder.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				holder.ll_approve.setVisibility(View.GONE);
				holder.ll_delete.setVisibility(View.VISIBLE);
			} else {
				holder.ll_approve.setVisibility(View.VISIBLE);
				holder.ll_delete.setVisibility(View.GONE);
			}

		} else {
			holder.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			holder.ll_approve.setVisibility(View.GONE);
			holder.ll_delete.setVisibility(View.GONE);
		}

		final BaseView viewHolder = holder;
		// The listener captures this bind's item and position, which is why it is registered again
		// on every bind of a recycled row.
		holder.check_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 点击箭头功能主要是显示出操作的按钮，所有无论点击的是哪个操作可用，但是就将其他的选项处于收起的状态，即false
				if (item.isSpread()) {
					item.setSpread(false);
					viewHolder.check_iv.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.arrow_up));
					viewHolder.ll_approve.setVisibility(View.GONE);

					// Collapsing clears isSpread on every item, so no row is expanded after the
					// redraw.
					for (int i = 0; i < dataList.size(); i++) {
						Contract other = (Contract) dataList.get(i);
						other.setSpread(false);
					}
				} else {
					item.setSpread(true);
					viewHolder.check_iv.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.arrow_down));
					viewHolder.ll_approve.setVisibility(View.VISIBLE);
					// Every item is cleared and only index position is set again, so at most one
					// row is expanded; with row 1 open, clicking row 3 leaves only item 3 spread.
					for (int i = 0; i < dataList.size(); i++) {
						Contract other = (Contract) dataList.get(i);
						other.setSpread(false);

						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							other.setSpread(true);
						}
					}
				}

				// The rebind recomputes arrows and panels for all visible rows from isSpread and
				// the flag, replacing the direct view changes made above.
				notifyDataSetChanged();
			}

		});
		holder.btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The dialog appears only when the segment number is "00105" and the pay style
				// matches; the && short-circuit skips reading the pay style otherwise. Only the
				// positive button forwards doApprove; cancel just dismisses.
				if ("00105".equals(Utils.getSeg_no()) && item.getPay_style().equals("全额预付")  ) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					builder.setTitle("提示");
					builder.setMessage("该合同为全额预付，强制下发需要加强货权控制，请注意防范风险！");
					builder.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int i) {
									listButtonListener.doApprove(item);
									dialog.dismiss();
								}

							});

					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int i) {
									dialog.dismiss();
								}
							});

					builder.create().show();
				} else {
					/**
					 * 审批
					 */
					listButtonListener.doApprove(item);
				}

			}
		});

		holder.btn_reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				/**
				 * 驳回
				 */
				listButtonListener.doReject(item);

			}
		});

		holder.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				/**
				 * 删除
				 */
				listButtonListener.doDelete(item);

			}
		});

		return convertView;
	}

	/**
	 * Each of the four flag-specific setters delegates unchanged to setContractInfo, so all four
	 * flags show the same fields.
	 */
	public void setUnread_ContractView(final Contract item, BaseView holder) {

		setContractInfo(item, holder);

	}

	public void setRead_ContractView(final Contract item, BaseView holder) {

		setContractInfo(item, holder);
	}

	public void setApproveView(final Contract item, BaseView holder) {

		setContractInfo(item, holder);

	}

	public void setRejectView(final Contract item, BaseView holder) {

		setContractInfo(item, holder);

	}

	/**
	 * Writes seven text views from the contract; tv_3 joins company and department, for example
	 * company "X" and department "Y" give "(X-Y)", and Java string concatenation renders a null
	 * part as "null".
	 */
	public void setContractInfo(final Contract item, BaseView holder) {
		holder.tv_1.setText(item.getmApplicationId());
		holder.tv_2.setText(item.getmSalesman());// 业务员
		holder.tv_3.setText("(" + item.getmCompany() + "-"
				+ item.getDept_name()+")");

		holder.tv_6.setText( item.getmDate());

		holder.tv_5.setText(item.getBusiness_type());

		holder.tv_4.setText(item.getmReason());
		holder.tv_7.setText(item.getCUST_NAME());

	}

	static class BaseView {
		LinearLayout ll_enter; // 点击进行详情展示
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_4;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		LinearLayout ll_approve;
		LinearLayout ll_delete; // 点击进行删除的布局

		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
}
