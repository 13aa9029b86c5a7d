/*
 * Binds a SaleRebateBean to a row of the multi-select list: application id in tv_1, sign user name
 * in tv_3, status name in tv_5 and submit date in tv_6, with tv_2, tv_7 and tv_20 hidden.
 */
package com.renrirex.commerceonline.business.update.salerebate.adapter;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.business.adapter.BaseApprovalChooseDataAdapter;
import com.renrirex.commerceonline.business.adapter.BaseMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.update.salerebate.bean.SaleRebateBean;

import java.util.List;

/**
 * 审批--销售返利多选列表适配器对象
 */
public class SaleRebateChooseListAdapter extends
		BaseApprovalChooseDataAdapter<SaleRebateBean> {


	public  SaleRebateChooseListAdapter(Activity context, List<?> obj,
			BaseMultiChooseDataAdapter.OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public void showData(SaleRebateBean p,BaseView bv){
		bv.tv_1.setText(p.getRebate_apply_id());
		bv.tv_2.setVisibility(View.GONE);
		bv.tv_3.setText(p.getSign_user_name());
		// tv_3 is made visible explicitly, so the row shows it whatever its earlier visibility
		// was.
		bv.tv_3.setVisibility(View.VISIBLE);
		
		bv.tv_5.setText(p.getApply_status_name());
		bv.tv_6.setText(p.getSubmit_date());
		bv.tv_7.setVisibility(View.GONE);
		bv.tv_20.setVisibility(View.GONE);
		
	}	
	
}
