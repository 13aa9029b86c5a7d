/*
 * Binds OutboundBalBean rows into a list in one of two modes chosen by tag. With "OutboundBal",
 * each row shows a checkbox, an action button and a result block. Otherwise those are hidden, and
 * the first text reports success or failure from proc_flag. The checkbox writes its state back
 * into the row's bean, and the button passes the position and bean to the registered listener.
 */
package com.renrirex.commerceonline.zkck.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.zkck.bean.OutboundBalBean;

import java.util.ArrayList;
import java.util.List;

public class ZkckMainListAdapter extends BaseAdapter{
	
	/**
	 * Held by reference, not copied, so addDataList also changes the caller's list. It must be
	 * non-null before the list asks for getCount.
	 */
	private List<OutboundBalBean> dataList;
	private String tag;
	private CircleItemClickListener itemClickListener;
	
	

	public void setItemClickListener(CircleItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public ZkckMainListAdapter(List<OutboundBalBean> data_List,String tag) {
		setDataList(data_List);
		this.tag = tag;
	}
	/**
	 * 替换列表里面的对象，并更新列表
	 */
	public void replaceDataList(List<OutboundBalBean> data_List,String tag) {
		setDataList(data_List);
		this.tag = tag;
		notifyDataSetChanged();
	}
	/**
	 * 向列表追加对象，并更新列表
	 */
	public void addDataList(List<OutboundBalBean> data_List) {
		// Appends into whichever list was last set; if that list cannot grow, addAll throws
		// UnsupportedOperationException.
		dataList.addAll(data_List);
		notifyDataSetChanged();
	}
	/**
	 * 清空列表
	 */
	public void clearDataList() {
		// Swaps in a new empty list instead of clearing the old one, so the list the caller passed
		// in keeps its items.
		dataList = new ArrayList<OutboundBalBean>();
		notifyDataSetChanged();
	}
	/**
	 * Unlike replaceDataList, this does not notify, so the caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void setDataList(List<OutboundBalBean> dataList) {
		this.dataList = dataList;
	}

	public List<OutboundBalBean> getDataList() {
		return dataList;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, so every view below is set again on each bind, including both
			// visibility branches and the checkbox state; otherwise a reused row would show the
			// previous row's values.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zkck_main, null, false);
        }
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        TextView text1 = (TextView) convertView.findViewById(R.id.text1);
        TextView text2 = (TextView) convertView.findViewById(R.id.text2);
        TextView text3 = (TextView) convertView.findViewById(R.id.text3);
        TextView text4 = (TextView) convertView.findViewById(R.id.text4);
        TextView text5 = (TextView) convertView.findViewById(R.id.text5);
        TextView text6 = (TextView) convertView.findViewById(R.id.text6);
        TextView text7 = (TextView) convertView.findViewById(R.id.text7);
        TextView text8 = (TextView) convertView.findViewById(R.id.text8);
        TextView text9 = (TextView) convertView.findViewById(R.id.text9);
        TextView text10 = (TextView) convertView.findViewById(R.id.text10);
        Button callDismantling = (Button) convertView.findViewById(R.id.callDismantling);
        LinearLayout laouy_result = (LinearLayout) convertView.findViewById(R.id.laouy_result);
        final OutboundBalBean data = (OutboundBalBean) getItem(position);
        //OutboundBal:转库出库,否则显示转库结果
        if(tag.equals("OutboundBal")){
        	checkBox.setVisibility(View.VISIBLE);
        	callDismantling.setVisibility(View.VISIBLE);
        	laouy_result.setVisibility(View.VISIBLE);
        	text1.setText("转库出库");
        }else{
        	checkBox.setVisibility(View.GONE);
        	callDismantling.setVisibility(View.GONE);
        	laouy_result.setVisibility(View.GONE);
        	// Only a proc_flag of exactly "1" counts as success; any other value shows failure,
        	// and a null flag would throw.
        	if(data.getProc_flag().equals("1")){
            	text1.setText("转库结果：成功");
            }else{
            	text1.setText("转库结果：失败");
            }
        }
        
        checkBox.setChecked(data.isChecked());
        text2.setText("资源号:"+data.getProduct_id());
        text3.setText("钢厂资源号:"+data.getFactory_product_id());
        text4.setText("捆包号:"+data.getPack_id());
        text5.setText("牌号:"+data.getShopsign());
        text6.setText("规格:"+data.getSpec());
        text7.setText("净重:"+data.getPutin_weight());
        text8.setText("张数:"+data.getPutin_qty());
        text9.setText("入库:"+data.getPutin_date());
        text10.setText("质量等级:"+data.getQuality_grade());
        // A click listener is used rather than a checked-change listener, so the setChecked call
        // above writes nothing back. It is replaced on every bind, so it always captures this
        // row's bean.
        checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
 				data.setChecked(checkBox.isChecked());
			}
		});
        callDismantling.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, the button click does nothing.
				if(itemClickListener != null){
					itemClickListener.onButtonClick( position, data );
				}
			}
		});
		return convertView;
	}
	
	
	/**
	 * 列表Item点击事件的接口
	 */
	public interface CircleItemClickListener
	{
		public void onChecxClick( int position , OutboundBalBean messageBean );
		public void onButtonClick( int position , OutboundBalBean messageBean );
	}

}
