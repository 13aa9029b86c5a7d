/*
 * Binds TradeMings rows into the report_item_statements layout and reuses recycled row views
 * through a BaseView holder kept as the view's tag. getView looks up the child views once per new
 * row and then calls setUnread_PurchaseView. That method hides both read-state images and passes
 * the row to setPurchaseInfo, which fills in stock nature, delivery date and stock amount and
 * hides the extra text view. Every item in dataList must be a TradeMings, or the cast in getView
 * throws.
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

public class BusinessDataAdapter extends BaseListAdapter {

	public BusinessDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// Only a freshly inflated row needs the findViewById lookups; a recycled row already
		// carries its holder.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.report_item_statements,
					null);
			bv = new BaseView();

			bv.weidu_imageview = (ImageView) convertView.findViewById(R.id.weidu_imageview);
			// 初始化显示已读的图片
			bv.yidu_imageview = (ImageView) convertView.findViewById(R.id.yidu_imageview);

			bv.statements_Id = (TextView) convertView.findViewById(R.id.statements_Id);
			bv.statements_Name = (TextView) convertView
					.findViewById(R.id.statements_Name);

			bv.statements_Others = (TextView) convertView.findViewById(R.id.statements_Others);
			bv.statements_Date = (TextView) convertView
					.findViewById(R.id.statementsDate);

			// The tag is how the else branch gets the holder back when this row is recycled.
			convertView.setTag(bv);
		} else {
			// This cast holds only if every convertView passed in was inflated by this adapter.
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
		bv.yidu_imageview.setVisibility(View.GONE);

		setPurchaseInfo(p, bv);
	}

	/*
	 * 显示库存性质、交货日期和库存量
	 */
	public void setPurchaseInfo(TradeMings p, BaseView bv) {
		bv.statements_Id.setText(p.getStock_Nature());
		bv.statements_Name.setText(p.getDelivery_date());
		// The view with id statementsDate shows the stock amount, not a date.
		bv.statements_Date.setText(p.getStock_unm());
		bv.statements_Others.setVisibility(View.GONE);
	}

	/**
	 * Holder that caches one row's child views so they are not looked up again on each bind.
	 */
	static class BaseView {
		ImageView weidu_imageview;// 未读
		ImageView yidu_imageview;// 已读

		TextView statements_Id;// 库存性质
		TextView statements_Name;// 交货日期

		TextView statements_Others;// 其他
		TextView statements_Date;// 库存量
		TextView company_Name;

	}

}
