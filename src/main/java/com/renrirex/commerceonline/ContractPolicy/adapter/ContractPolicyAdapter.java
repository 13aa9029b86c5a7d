/*
 * Supplies a list widget with one row per ContractPolicyBean. Each row shows the policy id with a
 * bracketed status, the submitter and department, the order, the policy type and two more bean
 * fields. It also shows either a checkbox or a right-arrow image, chosen by the bean's show flag.
 * The tag string, set in the constructor or by replaceDataList, decides which status goes in the
 * brackets. Toggling a checkbox writes the new state into that row's bean and passes the position
 * and bean to an optional CircleItemClickListener.
 */
package com.renrirex.commerceonline.ContractPolicy.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.ContractPolicy.bean.ContractPolicyBean;
import com.renrirex.commerceonline.R;

import java.util.List;

public class ContractPolicyAdapter extends BaseAdapter{
	/**
	 * The list is kept by reference, not copied. addDataList appends into this same object, so it
	 * must be mutable, and a caller's later changes to it show up here.
	 */
	private List<ContractPolicyBean> dataList;
	private CircleItemClickListener itemClickListener;
	/**
	 * Must be non-null because getView calls tag.equals. The value "0" selects the future status
	 * for the bracket, and any other value selects the status name.
	 */
	private String tag;
	public ContractPolicyAdapter(List<ContractPolicyBean> dataList,String tag){
		setDataList(dataList);
		this.tag=tag;
	} 
	
	/**
	 * Swaps the list and the tag together and then refreshes, so the next getView pass uses both
	 * new values.
	 */
	public void replaceDataList(List<ContractPolicyBean> dataList,String tag){
		setDataList(dataList);
		this.tag=tag;
		notifyDataSetChanged();
	}

	public List<ContractPolicyBean> getDataList() {
		return dataList;
	}

	/**
	 * Adds into whatever list was last set, which changes the caller's list in place. It throws if
	 * that list is fixed-size.
	 */
	public void addDataList(List<ContractPolicyBean> dataList){
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	public void setDataList(List<ContractPolicyBean> dataList) {
		this.dataList = dataList;
	}
	
	public void setItemClickListener(CircleItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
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
		// The position doubles as the id, so an id refers to a different row after items are added
		// or replaced.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused. Because no holder is kept, every child view is looked up again
		// on each call.
		if (convertView == null) {
	        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.linearlayout_contract_policy_items, null, false);
	    }
		final ContractPolicyBean bean=(ContractPolicyBean) getItem(position);
		TextView policy_id=(TextView) convertView.findViewById(R.id.policy_id);
		TextView submit_person_name=(TextView) convertView.findViewById(R.id.submit_person_name);
		TextView flow_change_flag=(TextView) convertView.findViewById(R.id.flow_change_flag);
		TextView future_status=(TextView) convertView.findViewById(R.id.future_status);
		TextView order_name=(TextView) convertView.findViewById(R.id.order_name);
		TextView policy_type_name=(TextView) convertView.findViewById(R.id.policy_type_name);
		TextView submit_date=(TextView) convertView.findViewById(R.id.submit_date);
		CheckBox iv_check=(CheckBox) convertView.findViewById(R.id.check);
		ImageView iv_right=(ImageView) convertView.findViewById(R.id.right);
		// The new listener is installed before setChecked below. Otherwise the recycled box's old
		// listener, bound to another row's bean, would receive this row's state.
		iv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The check state lives in the bean so it survives view recycling; the setChecked
				// call below restores it on the next bind.
				bean.setIschecked(isChecked);
				if(itemClickListener!=null){
					itemClickListener.onChecxClick(position,bean);;
				}
			}
		});
		iv_check.setChecked(bean.ischecked());
		// When the flag is true, the arrow is INVISIBLE and so still takes space. When it is
		// false, the checkbox is GONE and takes none.
		if(bean.isshow()){
			iv_check.setVisibility(View.VISIBLE);
			iv_right.setVisibility(View.INVISIBLE);
		}else{
			iv_check.setVisibility(View.GONE);
			iv_right.setVisibility(View.VISIBLE);
		}
		// For example, id "P1" with tag "0" and future status "X" gives "P1(X)". Any other tag
		// gives "P1(" plus the status name plus ")".
		if(tag.equals("0")){
			policy_id.setText(bean.getPolicy_id()+"("+bean.getFuture_status()+")");
		}else{
			policy_id.setText(bean.getPolicy_id()+"("+bean.getStatus_name()+")");
		}
		// The badge appears only when the flag is exactly "是". A null or empty flag hides it, and
		// the isEmpty check keeps a null from reaching equals.
		if(!TextUtils.isEmpty(bean.getFlow_change_flag()) && bean.getFlow_change_flag().equals("是")){
			flow_change_flag.setVisibility(View.VISIBLE);
			flow_change_flag.setTextColor(parent.getResources().getColor(R.color.rich_edit_text_color8));
			flow_change_flag.setText("资源去向调配");
		}else{
			flow_change_flag.setVisibility(View.GONE);
		}
		// String concatenation turns a null name or department into the text "null".
		submit_person_name.setText(bean.getSubmit_person_name()+"-"+bean.getDept_name());
		order_name.setText(bean.getOrder_name());
		policy_type_name.setText(bean.getPolicy_type_name());
		// This view receives the product type description, and submit_date receives the line name,
		// regardless of the view ids.
		future_status.setText(bean.getProd_type_desc());
		submit_date.setText(bean.getLine_name());
		return convertView;
	}

	/**
	 * Receives the position and the bean after the bean's check state has already been updated.
	 */
	public interface CircleItemClickListener {
		public abstract void onChecxClick(int position,ContractPolicyBean bean);
	}

}
