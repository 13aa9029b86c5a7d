/*
 * Renders each CgAlter record into a reusable list row, filling in its texts and choosing which
 * expand area and action strip to show. getView caches child views in a holder and fills the texts
 * through one of four flag-specific setters, all of which call setCgAlterInfo. It then sets the
 * arrow and strips from can_operate, the flag and the item's spread state. Tapping the expand area
 * rewrites the spread flag of every item in the shared data list and redraws the list. Approve,
 * reject and delete pass the item to the inherited button listener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.CgAlter;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every dataList entry is cast to CgAlter, so the list must hold only CgAlter objects; dataList,
 * mInflater, context and listButtonListener come from BaseListAdapter.
 */
public class CgAlterDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * When true, an expanded row shows the delete strip instead of the approve/reject strip.
	 */
	private boolean isTreated = false;// 已处理的更改单相比未处理的更改单，每条数据的展开加载的按钮不同

	public CgAlterDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseView holder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views are looked up once; recycled rows read the cached holder from the tag
		// instead.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_cgalter_item, null);
			holder = new BaseView();
			holder.check_ll = (LinearLayout) convertView
					.findViewById(R.id.check_ll);
			holder.check_iv = (ImageView) convertView
					.findViewById(R.id.check_id);
			holder.tv_alter_id = (TextView) convertView
					.findViewById(R.id.tv_applyId);
			holder.tv_apply_person_name = (TextView) convertView
					.findViewById(R.id.tv_apply_person_name);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tv_apply_status = (TextView) convertView
					.findViewById(R.id.apply_status);
			holder.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);
			holder.ll_enter = (LinearLayout) convertView
					.findViewById(R.id.ll_enter);
			holder.ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);
			holder.btn_approve = (Button) convertView
					.findViewById(R.id.btn_approve);
			holder.btn_reject = (Button) convertView
					.findViewById(R.id.btn_reject);
			holder.btn_delete = (Button) convertView
					.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		} else {
			holder = (BaseView) convertView.getTag();
		}

		final CgAlter item = (CgAlter) dataList.get(position);
		// Reset before the switch because the field outlives this call; only flags 53 and 54 set
		// it.
		isTreated = false;
		// Any other flag value skips the switch and leaves the texts untouched, so a recycled row
		// keeps those of its previous item.
		switch (item.getFlag()) {
		case 20:// 未阅
			setUnread_CgAlterView(item, holder);
			break;
		case 21:// 已阅
			setRead_CgAlterView(item, holder);
			break;
		case 53:// 同意
			setApproveView(item, holder);
			isTreated = true;
			break;
		case 54:// 已拒绝
			setRejectView(item, holder);
			isTreated = true;
			break;
		}
		// Both branches set visibility because the row may be recycled: "0" hides the expand area
		// and shows ll_enter, and any other value, null included, does the reverse.
		if ("0".equals(item.getCan_operate())) {
			holder.check_ll.setVisibility(View.GONE);
			holder.ll_enter.setVisibility(View.VISIBLE);
		} else {
			holder.check_ll.setVisibility(View.VISIBLE);
			holder.ll_enter.setVisibility(View.GONE);
		}
		// Collapsed rows hide both strips so a recycled row does not keep them from an earlier
		// item.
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

		final BaseView view = holder;
		// Rebound on every call so the listener captures this item and position rather than those
		// of the row's earlier item.
		holder.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon and strip changes here show at once, and notifyDataSetChanged below
				// makes getView redraw every row from the spread flags.
				if (item.isSpread()) {
					item.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						CgAlter ca = (CgAlter) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					// All items are cleared and only the tapped one is set again: with three items
					// and a tap on position 1, items 0 and 2 end false and item 1 true.
					item.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// 只展开当前点击的一条
					for (int i = 0; i < dataList.size(); i++) {
						CgAlter ca = (CgAlter) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				notifyDataSetChanged();
			}
		});
		// The adapter changes no data itself; the listener decides what approving, rejecting or
		// deleting does.
		holder.btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listButtonListener.doApprove(item);
			}
		});

		holder.btn_reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listButtonListener.doReject(item);
			}
		});

		holder.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(item);
			}
		});
		return convertView;
	}

	/**
	 * Holds one row's child views so that recycled rows skip the findViewById calls; fields that
	 * getView does not assign stay null.
	 */
	static class BaseView {
		TextView apply_status;
		LinearLayout check_ll;
		ImageView check_iv;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
		TextView tv_alter_id;
		TextView tv_contract_id;
		TextView tv_apply_status;
		TextView tv_apply_date;
		TextView tv_apply_person_name;
		TextView tv_status;
	}

	/* 未阅 **************************************************/

	public void setUnread_CgAlterView(CgAlter item, BaseView holder) {
		// The four setters are identical, so the flag only changes which strip an expanded row
		// shows.
		setCgAlterInfo(item, holder);
	}

	/* 已阅 **************************************************/

	public void setRead_CgAlterView(CgAlter item, BaseView holder) {
		setCgAlterInfo(item, holder);
	}

	/* 同意 **************************************************/

	public void setApproveView(CgAlter item, BaseView holder) {
		setCgAlterInfo(item, holder);
	}

	/* 拒绝 **************************************************/

	public void setRejectView(CgAlter item, BaseView holder) {
		setCgAlterInfo(item, holder);
	}

	/**
	 * 设置更改单信息
	 * 
	 * @param item
	 * @param holder
	 */
	public void setCgAlterInfo(CgAlter item, BaseView holder) {
		// tv_status is given the apply date.
		holder.tv_alter_id.setText(item.getAlter_id());
		holder.tv_status.setText(item.getApply_date());
		// The segment and department are appended only when the segment name is non-empty: person
		// A, segment S1 and department D2 show as "A(S1-D2)"; a null department prints as "null".
		if (item.getSeg_name() != null && !"".equals(item.getSeg_name())) {
			holder.tv_apply_person_name.setText(item.getApply_person() + "("
					+ item.getSeg_name() + "-" + item.getDept_name() + ")");
		} else {
			holder.tv_apply_person_name.setText(item.getApply_person());
		}
		// The comparisons are null-safe. "fy" shows the refuse status and "py" shows the next
		// status name, each in parentheses.
		if ("fy".equals(item.getSendState())) {// 否决
			holder.tv_apply_status.setText("(" + item.getRefuse_status() + ")");
		} else if ("py".equals(item.getSendState())) {// 批阅
			holder.tv_apply_status.setText("("
					+ item.getNext_status_name() + ")");
		} else {
			// Otherwise a null or empty apply status clears the text, so a recycled row does not
			// keep an old status.
			if (TextUtils.isEmpty(item.getApply_status())) {
				holder.tv_apply_status.setText("");
			} else {
				holder.tv_apply_status.setText("(" + item.getApply_status()
						+ ")");
			}

		}

	}
}
