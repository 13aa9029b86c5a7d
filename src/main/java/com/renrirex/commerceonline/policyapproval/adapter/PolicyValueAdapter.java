/*
 * Lists the name/value pairs of a sales policy template, choosing one of three row shapes for each
 * entry. An entry with both fields empty becomes a bare divider. A value equal to the marker
 * "showArrow" shows the name with a right-arrow icon instead of value text. Any other entry shows
 * its name and value. The list must be non-null, since it is used without a guard.
 */
package com.renrirex.commerceonline.policyapproval.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.SalesPolicyTemplate;

import java.util.List;

public class PolicyValueAdapter extends BaseAdapter {
	
	private List<SalesPolicyTemplate.TemplateCodeVale> dataList;
	
	public PolicyValueAdapter(List<SalesPolicyTemplate.TemplateCodeVale> dataList) {
		setDataList(dataList);
	}
	
	public void replaceDataList(List<SalesPolicyTemplate.TemplateCodeVale> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}
	
	/**
	 * Appends in place, so the current list must be modifiable.
	 */
	public void addDataList(List<SalesPolicyTemplate.TemplateCodeVale> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}
	
	public void setDataList(List<SalesPolicyTemplate.TemplateCodeVale> dataList) {
		this.dataList = dataList;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.policy_value_item, null, false);
		}
		SalesPolicyTemplate.TemplateCodeVale bean = (SalesPolicyTemplate.TemplateCodeVale) getItem(position);
		RelativeLayout valueLayout = (RelativeLayout) convertView.findViewById(R.id.valueLayout);
		TextView showNameTv = (TextView) convertView.findViewById(R.id.showName);
		TextView showValueTv = (TextView) convertView.findViewById(R.id.showValue);
		View dividerView = convertView.findViewById(R.id.dividerView);
		// TextUtils.isEmpty treats null and "" alike, so an entry with both fields null also
		// renders as a divider.
		if (TextUtils.isEmpty(bean.getShowName()) && TextUtils.isEmpty(bean.getShowValue())) {
			valueLayout.setVisibility(View.GONE);
			dividerView.setVisibility(View.VISIBLE);
		} else {
			// Comparing against the constant first sends a null value to the else branch instead
			// of throwing.
			if ("showArrow".equals(bean.getShowValue())) {
				showValueTv.setText("");
				showValueTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
			} else {
				// Clears any arrow a recycled row may still carry from an earlier entry.
				showValueTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				showValueTv.setText(bean.getShowValue());
			}
			showNameTv.setText(bean.getShowName());
			// Visibility is set in both branches, so a recycled divider row turns back into a
			// value row and vice versa.
			valueLayout.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
