/*
 * Binds TradeMings rows into the same report_item_statements layout as BusinessDataAdapter, with
 * the same recycled-view holder pattern, but shows different fields. getView caches child views in
 * a BaseView tag, and setUnread_PurchaseView hides both read-state images before setPurchaseInfo
 * writes delivery interval, stock amount and ratio. The holder fields have different names from
 * the layout ids they are bound to, so check the mapping in getView before changing either one.
 * Items in dataList must be TradeMings.
 */
package com.renrirex.commerceonline.bbts.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.entity.TradeMings;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class CollectDataAdapter extends BaseListAdapter {

	public CollectDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// Child lookups run only for a newly inflated row; recycled rows reuse the holder stored
		// in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.report_item_statements,
					null);
			bv = new BaseView();

			bv.weidu_imageview = (ImageView) convertView
					.findViewById(R.id.weidu_imageview);
			// 初始化显示已读的图片
			bv.yidu_imageview = (ImageView) convertView
					.findViewById(R.id.yidu_imageview);

			// statements_Id holds the delivery interval here, and statements_Name holds the stock
			// amount.
			bv.statements_interval = (TextView) convertView
					.findViewById(R.id.statements_Id);
			bv.statements_unm = (TextView) convertView
					.findViewById(R.id.statements_Name);

			bv.statements_Others = (TextView) convertView
					.findViewById(R.id.statements_Others);
			// The view with id statementsDate is used for the ratio.
			bv.statements_Ratio = (TextView) convertView
					.findViewById(R.id.statementsDate);

			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		// 获取当前行的数据
		TradeMings p = (TradeMings) this.dataList.get(position);
		// 设置控件显示数据
		setUnread_PurchaseView(p, bv);

		return convertView;
	}

	public void setUnread_PurchaseView(TradeMings p, BaseView bv) {
		// 控制已读和未读的显示
		bv.weidu_imageview.setVisibility(View.GONE);
		// Hiding both images on every bind resets recycled rows to the same state.
		bv.yidu_imageview.setVisibility(View.GONE);

		setPurchaseInfo(p, bv);
	}

	/*
	 * 显示交货区间、库存量和比例
	 */
	public void setPurchaseInfo(TradeMings p, BaseView bv) {
		bv.statements_interval.setText(p.getDelivery_interval());
		bv.statements_unm.setText(p.getStock_unm());
		bv.statements_Ratio.setText(p.getRatio());
		// The extra text view is hidden each time, so a recycled row never shows it.
		bv.statements_Others.setVisibility(View.GONE);
	}

	static class BaseView {
		ImageView weidu_imageview;// 未读
		ImageView yidu_imageview;// 已读

		TextView statements_interval;// 交货区间
		TextView statements_unm;// 库存量

		TextView statements_Others;// 其他
		TextView statements_Ratio;// 比例
		TextView company_Name;

	}

}
