/*
 * Binds production deposit records to expandable list rows, following the same flow as the pricing
 * list but with its own columns. getView reuses child views through a holder in the row's tag,
 * fills the text, and shows either the expand control or the enter panel depending on the operate
 * value. For an expanded row it shows the delete panel or the approve panel depending on the flag.
 * The expand control keeps at most one item spread and redraws the list. The approve, reject and
 * delete buttons forward the row's item to the base class's button listener.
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
import com.renrirex.commerceonline.business.entity.ProductionDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产保证金Adapter
 * 
 */
public class ProductionDepositDataAdapter  extends BaseListAdapter{
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	//是否处理过
	private boolean isTreated = false;

	public ProductionDepositDataAdapter(Activity context, List<?> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Inflation and view lookup happen only for a new row. A recycled row reuses the holder
		// stored in its tag.
		BaseView bv = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item,
					null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
            bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
            bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject =  (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete =  (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		
		final ProductionDeposit p = (ProductionDeposit) dataList.get(position);
		// isTreated is reset for each row, and flags 53 and 54 set it, so only a treated row
		// shows the delete panel when expanded.
		isTreated = false;
		switch (p.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(p, bv);
			break;
		case 21:
			setRead_HandworkDiscountDepositView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;
		// An unknown flag binds no text and leaves isTreated false, so a recycled row keeps its
		// old text and an expanded one shows approve.
		default:
			break;
		}
		bv.tv_2.setVisibility(View.GONE);
        // The literal "0" is compared first, so a null operate value does not throw. Null, like
        // any value other than "0", leaves the row expandable.
        if("0".equals(p.getCan_operate())){
            bv.check_ll.setVisibility(View.GONE);
            bv.ll_enter.setVisibility(View.VISIBLE);
        }else {
            bv.check_ll.setVisibility(View.VISIBLE);
            bv.ll_enter.setVisibility(View.GONE);
        }
		// For example, an expanded row with flag 54 shows only the delete panel, one with flag 20
		// shows only approve and reject, and any collapsed row shows neither.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if (isTreated) {

				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {

				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		final BaseView view = bv;  //如果你要访问View里面各个控件，就给该view定一个final
		
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// The spread flag lives on the item, so the open state follows the data through
				// scrolling and view recycling.
				if (p.isSpread()){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					ProductionDeposit ca;
					for (int i = 0; i < dataList.size(); i++) {
						ca = (ProductionDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					ProductionDeposit ca;
					// Every item is cleared and only the tapped position is set again, so opening
					// one row closes any other open row.
					for (int i = 0; i < dataList.size(); i++) {
						ca = (ProductionDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// The redraw rebinds the visible rows from the new spread states. This overrides
				// the arrow and panel changes just made on this row.
				notifyDataSetChanged();
			}
		});

		
		// Each button captures the item bound in this call, and its listener is replaced on every
		// bind.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doApprove(p);
			}
		});
		
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(p);
			}
		});

		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				listButtonListener.doDelete(p);
			}
		});
		
		return convertView;
	}
	
	public void setUnread_HandworkDiscountDepositView(ProductionDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	public void setRead_HandworkDiscountDepositView(ProductionDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setApproveView(ProductionDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRejectView(ProductionDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * All four flag setters end here, so every flag fills the same five columns from the item.
	 */
	public void setHandworkDiscountDepositInfo(ProductionDeposit p,
			BaseView bv) {
		bv.tv_1.setText(p.getProduction_demand_id()); // 申请单号
		bv.tv_3.setText(p.getCreate_person_name()); // 申请人
		bv.tv_5.setText(p.getDept_name()); // 部门名称
		bv.tv_6.setText(p.getFuture_status()); // 单据状态
		bv.tv_7.setText(p.getCreate_date());  //申请时间
	}

	static class BaseView {
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1;  //申请单号
		TextView tv_2;    //状态（隐藏）
		TextView tv_3;     //申请人
		TextView tv_5;  //部门名称
		TextView tv_6;   //状态主题
		TextView tv_7;   //申请时间
		TextView tv_20;
        LinearLayout ll_approve;
        LinearLayout ll_enter;
		LinearLayout ll_delete;
        Button btn_approve;
        Button btn_reject;
        Button btn_delete;
	}
}
