/*
 * Binds a SaleRebateBean to a row of the main approval list; compared with the multi-select
 * adapter, status name and submit date sit one slot later, in tv_6 and tv_7.
 */
package com.renrirex.commerceonline.business.update.salerebate.adapter;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.business.adapter.BaseApprovalListAdapter;
import com.renrirex.commerceonline.business.update.salerebate.bean.SaleRebateBean;

import java.util.List;

/**
 * 销售返利--审批主界面 列表适配器对象
 */
public class SaleRebateListAdapter extends
		BaseApprovalListAdapter<SaleRebateBean> {

	public SaleRebateListAdapter(Activity context, List obj) {
		super(context, obj);
	}

	@Override
	public void showData(SaleRebateBean p,BaseView bv){
		bv.tv_1.setText(p.getRebate_apply_id());
		bv.tv_2.setText("");
		
		bv.tv_3.setText(p.getSign_user_name());
		
		// tv_5 is emptied and hidden, so this row shows nothing in that slot.
		bv.tv_5.setText("");
		bv.tv_5.setVisibility(View.GONE);
		
		bv.tv_6.setText(p.getApply_status_name());
		bv.tv_7.setText(p.getSubmit_date());
	}
	
}
