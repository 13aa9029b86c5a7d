/*
 * Renders JyzxBean rows for a list. Each row shows a checkbox, contract id, status, customer,
 * amount, date and contract-arrival description. The checkbox is kept in sync with the bean's
 * checked flag, and row taps go to an optional CircleItemClickListener. The adapter keeps the list
 * it is given rather than a copy, so changes made through it show up in the caller's list.
 */
package com.renrirex.commerceonline.jyzxfind.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.jyzxfind.bean.JyzxBean;

import java.util.List;

/**
 * 交易中心-划款信息
 */
public class JYZXAdapter extends BaseAdapter {


	/**
	 * Held by reference, not copied, and must be non-null because getCount calls size on it.
	 */
	private List<JyzxBean> dataList;
	private CircleItemClickListener itemClickListener;

	public JYZXAdapter(List<JyzxBean> dataList) {
		setDataList(dataList);

	}

	/**
	 * setDataList alone does not redraw. This variant notifies so the list view refreshes.
	 */
	public void replaceDataList(List<JyzxBean> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	public List<JyzxBean> getDataList() {
		return this.dataList;
	}

	public void addDataList(List<JyzxBean> dataList) {
		// Appends into the held list, which is the same object the caller passed in.
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	public void setDataList(List<JyzxBean> clBeans) {
		this.dataList = clBeans;
	}

	public void setItemClickListener(CircleItemClickListener listener) {
		itemClickListener = listener;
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
		// The position serves as the id, so ids change when rows are inserted or replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every view and listener below must be reset for the current
		// bean.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.jyzx_list_item, null, false);
		}

		CheckBox iv_check = (CheckBox) convertView.findViewById(R.id.check);
		TextView contract_id = (TextView) convertView.findViewById(R.id.contract_id);
		TextView staus = (TextView) convertView.findViewById(R.id.tag_status);

		TextView cust_name = (TextView) convertView.findViewById(R.id.cust_name);
		TextView transfer_amount = (TextView) convertView.findViewById(R.id.transfer_amount);
		TextView transfer_date = (TextView) convertView.findViewById(R.id.transfer_date);
		TextView bank_name = (TextView) convertView.findViewById(R.id.bank_name);

		final JyzxBean b = (JyzxBean) getItem(position);

		// Attached before setChecked on purpose. On a recycled row the old listener still points
		// at the bean shown there before, and calling setChecked first would write this row's
		// state into that other bean.
		iv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				b.setIschecked(isChecked);
			}
		});

		iv_check.setChecked(b.ischecked());

		contract_id.setText("合同号:" + b.getContract_id());

		staus.setText(b.getStatus_desc());

		cust_name.setText("客户:" + b.getCust_name());

		transfer_amount.setText("划款金额:" + b.getTransfer_amount());

		transfer_date.setText("划款日期:" + b.getTransfer_date());

		// The view with id bank_name shows the contract-arrival description, not a bank name.
		bank_name.setText("合同到达标识:" + b.getContract_arrive_flag_desc());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored until setItemClickListener has been called.
				if (itemClickListener != null) {
					itemClickListener.onDetailsClick(position, b);
				}
			}
		});
		return convertView;
	}

	public static interface CircleItemClickListener {
		void onDetailsClick(int position, JyzxBean bean);
	}

}
