/*
 * Binds a list of VehicleInfoDeposit records to expandable rows that show vehicle, department,
 * date and next-status text, plus an action panel that opens when the row is expanded. getView
 * reuses a row holder kept in the view's tag and fills the texts through a setter chosen by the
 * record's flag. It then sets panel visibility from the record's can-operate value, its spread
 * flag and the per-row isTreated result. Tapping the toggle area rewrites the spread flags across
 * the whole list, and notifyDataSetChanged redraws every row from them. Button taps pass the row's
 * record to the inherited listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.VehicleInfoDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VehicleInfoDepositDataAdapter extends BaseListAdapter {

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Per-row scratch value: getView resets it to false for each row and sets it true only for
	 * flags 53 and 54. The spread branch of the same call reads it to choose the delete panel over
	 * the approve panel.
	 */
	private boolean isTreated = false;

	public VehicleInfoDepositDataAdapter(Activity context, List<?> data) {
		super(context, data);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView view = null;
		// With no recycled view, the layout is inflated and every child is looked up once, then
		// cached in a BaseView stored as the view's tag. A recycled row takes the cached holder
		// back from its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item,
					null);
			view = new BaseView();

			view.check_ll = (LinearLayout) convertView
					.findViewById(R.id.check_ll);
			view.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			view.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			view.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			view.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			view.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			view.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			view.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			view.tv_20 = (TextView) convertView.findViewById(R.id.tv_20); 
			view.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);
			view.ll_enter = (LinearLayout) convertView
					.findViewById(R.id.ll_enter);
			view.ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);

			view.btn_approve = (Button) convertView
					.findViewById(R.id.btn_approve);
			view.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			view.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(view);
		} else {
			view = (BaseView) convertView.getTag();
		}
		// The cast assumes every entry of the inherited dataList is a VehicleInfoDeposit.
		final VehicleInfoDeposit p = (VehicleInfoDeposit) dataList.get(position);
		// Reset before the switch so a value set while binding an earlier row does not carry into
		// this one.
		isTreated = false;
		// All four handled flags fill the same fields; any other flag writes no text and leaves
		// isTreated false.
		switch (p.getFlag()) {
		case 20:// 手工折扣率保证金--未读
			setUnread_HandworkDiscountDepositView(p, view);
			break;
		case 21:// 手工折扣率保证金--已读
			setRead_HandworkDiscountDepositView(p, view);
			break;
		case 53:// 手工折扣率保证金--已审批
			setApproveView(p, view);
			isTreated = true;
			break;
		case 54:// 手工折扣率保证金--已驳回
			setRejectView(p, view);
			isTreated = true;
			break;
		default:
			break;
		}

		view.tv_2.setVisibility(View.GONE);
		// Only a can-operate value of exactly "0" swaps the expand toggle for ll_enter. A null
		// value falls to the else branch because equals is called on the literal.
		if ("0".equals(p.getCan_operate())) {
			view.check_ll.setVisibility(View.GONE);
			view.ll_enter.setVisibility(View.VISIBLE);
		} else {
			view.check_ll.setVisibility(View.VISIBLE);
			view.ll_enter.setVisibility(View.GONE);
		}
		// Expanded rows show arrow_up and one panel: delete for approved or rejected records,
		// approve/reject otherwise. Collapsed rows hide both panels.
		if (p.isSpread()) {
			view.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if (this.isTreated) {
				// 如果已审批
				view.ll_approve.setVisibility(View.GONE);
				view.ll_delete.setVisibility(View.VISIBLE);
			} else {
				// 如果未审批
				view.ll_approve.setVisibility(View.VISIBLE);
				view.ll_delete.setVisibility(View.GONE);
			}
		} else {
			view.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			view.ll_approve.setVisibility(View.GONE);
			view.ll_delete.setVisibility(View.GONE);
		}
		// Final copy so the click listener can reach this row's holder.
		final BaseView myview = view;
		view.check_ll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Collapsing clears every record's spread flag. Expanding clears them all and then
				// sets only this position, so tapping row 2 while row 0 is open leaves only row 2
				// spread. The redraw from notifyDataSetChanged then rebinds the icon and panels
				// from those flags.
				if (p.isSpread()) {
					p.setSpread(false);
					myview.check_iv.setBackgroundDrawable(context
							.getResources()
							.getDrawable(R.drawable.arrow_up));
					myview.ll_approve.setVisibility(View.GONE);
					// 其它条目收起
					for (int i = 0; i < dataList.size(); i++) {
						VehicleInfoDeposit item = (VehicleInfoDeposit) dataList
								.get(i);
						item.setSpread(false);
					}
				} else {
					p.setSpread(true);
					myview.check_iv.setBackgroundDrawable(context
							.getResources().getDrawable(
									R.drawable.arrow_down));
					myview.ll_approve.setVisibility(View.VISIBLE);
					// 其它条目收起
					for (int i = 0; i < dataList.size(); i++) {
						VehicleInfoDeposit item = (VehicleInfoDeposit) dataList
								.get(i);
						item.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position)
							item.setSpread(true);
					}

				}
				notifyDataSetChanged();
			}
		});
		// Listeners are reattached on every bind, so a recycled button acts on the record
		// currently shown in its row.
		view.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//审批按钮事件
				listButtonListener.doApprove(p);
			}
		});
		view.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//驳回按钮事件
				listButtonListener.doReject(p);
			}
		});
		view.btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//删除按钮事件
				listButtonListener.doDelete(p);
			}
		});
		return convertView;
	}

	/**
	 * 手工折扣率保证金->未读手工折扣率保证金列表数据
	 */
	public void setUnread_HandworkDiscountDepositView(VehicleInfoDeposit p, BaseView view) {
		setHandworkDiscountDepositInfo(p, view);
	}

	/**
	 * 手工折扣率保证金->已读手工折扣率保证金列表数据
	 */
	public void setRead_HandworkDiscountDepositView(VehicleInfoDeposit p, BaseView view) {
		setHandworkDiscountDepositInfo(p, view);
	}

	/**
	 * 手工折扣率保证金->已处理手工折扣率保证金列表数据
	 */
	public void setApproveView(VehicleInfoDeposit p, BaseView view) {
		setHandworkDiscountDepositInfo(p, view);
	}

	public void setRejectView(VehicleInfoDeposit p, BaseView view) {
		setHandworkDiscountDepositInfo(p, view);
	}

	/**
	 * Shared binder for every handled flag: tv_5 and tv_7 both receive the creation date, and tv_2
	 * and tv_20 are not written.
	 */
	public void setHandworkDiscountDepositInfo(VehicleInfoDeposit p, BaseView view) {

		view.tv_1.setText(p.getVehicle_id());
		view.tv_3.setText(p.getDept_name());
		view.tv_5.setText(p.getCreate_date()); 
		view.tv_6.setText(p.getNext_status_name());
		view.tv_7.setText(p.getCreate_date()); 
	}

	/**
	 * Row holder cached in the row view's tag so findViewById runs only when a row is inflated.
	 */
	static class BaseView {
		LinearLayout check_ll;// 事件
		ImageView check_iv;// 展开图标
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
		LinearLayout ll_approve;// 审批
		LinearLayout ll_enter;// 跳转
		LinearLayout ll_delete;// 删除
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;

	}
}
