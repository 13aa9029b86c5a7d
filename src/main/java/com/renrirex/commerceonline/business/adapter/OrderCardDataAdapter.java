/*
 * Binds OrderCard records to rows of a list that offers no row actions. Each bind fills the texts
 * through setOrderCardInfo, then sets the right arrow and hides the approve and delete panels. No
 * click listeners are attached here, so the row's buttons and arrow area do nothing through this
 * adapter.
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
import com.renrirex.commerceonline.business.entity.OrderCard;
import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 为订单卡列表显示数据
 *
 */

public class OrderCardDataAdapter extends BaseListAdapter
{

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	private boolean isTreated = false;

	public OrderCardDataAdapter(Activity context, List<?> obj)
	{
		super(context, obj);
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		BaseView bv;
		// Views are inflated only for new rows; recycled rows reuse the holder from the tag, which
		// is why every text is reset in setOrderCardInfo.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.ywsp_ordercard_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_8 = (TextView) convertView.findViewById(R.id.tv_8);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);

			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);// 是否显示删除按钮
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);

			convertView.setTag(bv);
		}
		else
		{
			bv = (BaseView) convertView.getTag();
		}
		final OrderCard orderCard = (OrderCard) dataList.get(position);

		// Texts are filled first, then the fixed arrow and hidden panels are applied on every
		// bind. This overrides anything a recycled row showed.
		setOrderCardInfo(orderCard, bv);
		bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_right));
		bv.ll_approve.setVisibility(View.GONE);
		bv.ll_delete.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * 组件显示
	 */
	static class BaseView
	{
		LinearLayout check_ll;
		ImageView check_iv;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		TextView tv_1;
		TextView tv_2;// 审批状态
		TextView tv_3;
		TextView tv_4;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_8;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}

	// 显示数据
	public void setOrderCardInfo(OrderCard orderCard, BaseView bv)
	{
		bv.tv_1.setText(orderCard.getOrder_card_id());// 1.订单卡ID
		bv.tv_3.setText(orderCard.getCustomer_name());// 3.客户名称
		if(orderCard.getCntc_tot_weight().equals("")){
			bv.tv_7.setText("");// 7.订单卡重量
		}else{
			bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(orderCard.getCntc_tot_weight(), "###,###,###.###") + "\u5428");// 7.订单卡重量
		}
		// tv_4 is always cleared for this list.
		bv.tv_4.setText("");
		// TextUtils.isEmpty treats null and "" alike, so both clear the product type text.
		if(TextUtils.isEmpty(orderCard.getProd_type_desc())){
			bv.tv_8.setText("");
		}else{
			bv.tv_8.setText(orderCard.getProd_type_desc());// 品种
		}
		// 订单卡状态
		if(TextUtils.isEmpty(orderCard.getOrder_card_status_name())){
			bv.tv_2.setText("");
		}else{
			bv.tv_2.setText("(" + orderCard.getOrder_card_status_name() + ")");// 审批状态
		}
		// The period number is shown exactly as stored, with no formatting.
		bv.tv_5.setText(orderCard.getPeriod_num());

	}
}
