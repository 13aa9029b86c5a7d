/*
 * Backs the purchase-application list, where each row can expand to show action buttons. getView
 * binds a Purchase to a cached row and uses can_operate to decide whether the row gets an expand
 * toggle or only an enter control. The item's spread flag and its treated state then decide which
 * button panel is visible. The expand toggle keeps at most one item spread by clearing the flag on
 * every item, then calls notifyDataSetChanged so getView redraws the visible rows from the
 * entities. Approve, reject and delete clicks are handed, with the row's Purchase, to
 * listButtonListener from the base adapter.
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
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.Purchase;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购申请list页面
 *
 */
public class PurchaseDataAdapter extends BaseListAdapter{
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	
	private List<ImageView> ivList = new ArrayList<ImageView>();
	
	/**
	 * Shared across calls but reset at the start of each getView, so it only records whether the
	 * item being bound has flag 53 or 54.
	 */
	private boolean isTreated = false;
	
	public PurchaseDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_purchase_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_applyId = (TextView) convertView.findViewById(R.id.tv_applyId);
			bv.tv_apply_date = (TextView) convertView.findViewById(R.id.tv_apply_date);
			bv.tv_apply_person_name = (TextView) convertView.findViewById(R.id.tv_apply_person_name);
			bv.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			bv.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
			bv.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
			bv.tv_apply_status = (TextView) convertView.findViewById(R.id.tv_apply_status);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);	
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		}else {
			bv =(BaseView) convertView.getTag();
		}
		final Purchase p = (Purchase) dataList.get(position);
		isTreated = false;
		// Flags 53 and 54 count as already handled, which swaps the approve/reject panel for the
		// delete panel when the row is expanded.
		switch (p.getFlag()) {
		case 20:
			setUnread_PurchaseView(p, bv);
			break;
		case 21:
			setRead_PurchaseView(p, bv);
			break;
		case 53:	
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;
		default:
			break;
		}
		
		//判断能否操作。0代表不能操作，只显示进入按钮，否则显示展开按钮。
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			// Any value other than "0", null included, lands here and shows the expand toggle
			// instead of the enter control.
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		// Expanded rows show the up arrow and one panel; collapsed rows hide both panels. Example:
		// flag 54 with spread true gives the up arrow, the delete panel visible and the approve
		// panel gone.
		if(p.isSpread()){
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
			bv.ll_approve.setVisibility(View.VISIBLE);
			bv.ll_delete.setVisibility(View.GONE);
			}
		}else{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		
		final BaseView view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing clears the spread flag on every item, so no row stays expanded.
				if(p.isSpread()){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for(int i = 0; i < dataList.size(); i++){
						Purchase ca = (Purchase)dataList.get(i);
						ca.setSpread(false);
					}
				}else{
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// Expanding first clears every item and then sets only the clicked position.
					// For example, with item 1 open, clicking item 3 leaves only item 3 spread, so
					// the earlier row collapses.
					for(int i = 0; i < dataList.size(); i++){
						Purchase ca = (Purchase)dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i == position){
							ca.setSpread(true);
						}
					}
				}
				// The redraw re-derives the arrow and panels from each entity's spread flag,
				// replacing the direct view changes made just above.
				notifyDataSetChanged();
			}
		});
		
		
		//同意按钮处理
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doApprove(p);
			}
		});
		
		//驳回按钮
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doReject(p);
			}
		});
		
		//已处理删除按钮
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(p);
			}
		});
		
		return convertView;
	}

	public void setUnread_PurchaseView(Purchase p, BaseView bv) {
		setPurchaseInfo(p, bv);
	}

	public void setRead_PurchaseView(Purchase p, BaseView bv) {

		setPurchaseInfo(p, bv);
	}

	public void setApproveView(Purchase p, BaseView bv) {
		
		setPurchaseInfo(p, bv);
	}

	public void setRejectView(Purchase p, BaseView bv) {
		
		setPurchaseInfo(p, bv);
	}

	public void setPurchaseInfo(Purchase p, BaseView bv) {
		
		bv.tv_apply_date.setText(p.getmDate());// 申请时间
		bv.tv_apply_person_name.setText(p.getmSalesman());// 申请人
		bv.tv_applyId.setText(p.getmApplicationId());// 采购单号
		// Company A and department B render as "(A-B)".
		bv.tv_department.setText("(" + p.getmCompany() + "-" + p.getmDept_name() + ")");// 公司--部门
		// The send state picks which node name appears in parentheses: "fy" shows the refuse
		// status, "py" shows the next status, and anything else shows the apply status, where an
		// empty apply status gives blank text rather than "()".
		if("fy".equals(p.getSendState())){//若是点击拒绝
			bv.tv_apply_status.setText("("+p.getRefuse_status()+")");//显示被拒绝的节点
		}else if("py".equals(p.getSendState())){//若是转派
			bv.tv_apply_status.setText("("+p.getNext_status_name()+")");//显示转派的节点
		}
		else{ 
			if(TextUtils.isEmpty(p.getApply_status())){//否则显示提交上来的节点
				bv.tv_apply_status.setText("");
			}else{
				bv.tv_apply_status.setText("("+p.getApply_status()+")");
			}
		}
		// An empty weight is shown as is, without the unit; otherwise the unit from getDanwei is
		// appended.
		if("".equals(p.getmWeight())){
			bv.tv_weight.setText(p.getmWeight());//采购重量
		}else{
			bv.tv_weight.setText(p.getmWeight()+p.getDanwei());//采购重量
		}
		
		// The money string is dereferenced directly, so it must not be null. Empty clears the
		// field; otherwise it is formatted by DecimalFormatUtil and followed by the currency name
		// when one is present.
		if (p.getmMoney().equals("")) {
			bv.tv_money.setText("");// 预估金额
		}else {		
			// 币种0.00	
			if(!TextUtils.isEmpty(p.getCurrency_name())){
				bv.tv_money.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney()) + p.getCurrency_name());// 预估金额
			}else{
				bv.tv_money.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney()));// 预估金额
			}
		}
		bv.tv_5.setText(p.getmSupplier());// 供应商
	}

	static class BaseView {
		LinearLayout check_ll;
		ImageView check_iv;// 展开箭头
		TextView tv_applyId;// 采购申请编号
		TextView tv_apply_date;// 申请日期
		TextView tv_apply_person_name;// 申请人名字
		TextView tv_money;// 预估金额
		TextView tv_weight;// 预估重量
		TextView tv_department;// 部门
		TextView tv_apply_status;// 申请状态
		TextView tv_5;// 供应商
		LinearLayout ll_approve;// 同意、驳回按钮
		LinearLayout ll_enter;// 进入下一层详细按钮
		LinearLayout ll_delete;//删除按钮
		Button btn_approve;// 同意按钮
		Button btn_reject;// 驳回按钮
		Button btn_delete;//删除按钮
	}

}
