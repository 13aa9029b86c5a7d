/*
 * Supplies list rows built from SignRecordInfo. Each row shows a date, the start (上班) time and
 * place, and the end (下班) time and place. The adapter keeps the list it is given by reference
 * rather than copying it, and addDatas appends to that same list. getView reuses rows through
 * ViewHolder. Depending on Utils.getSeg_no(), it takes times from either the mobile_sys_time
 * fields or the MOBILE_TIME fields and slices out the HH:mm part.
 */
package com.renrirex.commerceonline.sign;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignRecordAdapter extends BaseAdapter {
	private List<SignRecordInfo> dataList;
	/**
	 * Formats today's date so it can be compared with MOBILE_DATE; a match is shown as 今天.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	
	public SignRecordAdapter(List<SignRecordInfo> dataList) {
		setDataList(dataList);
	}

	public void replaceDataList(List<SignRecordInfo> dataList) {
		setDataList(dataList);
		// Tells the list to redraw after the held reference changes.
		notifyDataSetChanged();
	}
	
	public void addDatas(List<SignRecordInfo> dataList) {
		// Appends to the list passed in earlier, so that list must support addAll.
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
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
		// Uses the position as the id, so ids are not stable across replaceDataList or addDatas.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		//为livsView加载每一行的布局
		if (convertView == null) {
			
			// Inflates with the parent but does not attach to it, so the parent's layout params
			// apply and the ListView adds the row itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_record_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.tv_sbtime = (TextView) convertView.findViewById(R.id.work_time);
			viewHolder.tv_sbplace = (TextView) convertView.findViewById(R.id.work_place);
			viewHolder.tv_xbtime = (TextView) convertView.findViewById(R.id.closed_time);
			viewHolder.tv_xbplace = (TextView) convertView.findViewById(R.id.closed_place);
			viewHolder.line = convertView.findViewById(R.id.line1);
			// The holder is stored as the tag, so a recycled row skips the findViewById calls.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The top row hides its line1 divider. Both branches are needed because a recycled view
		// keeps the visibility it had at its old position.
		if (position == 0) {
			viewHolder.line.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.line.setVisibility(View.VISIBLE);
		}
		
		SignRecordInfo data = (SignRecordInfo) getItem(position);
		if(data.getMOBILE_DATE()!=null) {
			// Both sides are "yyyy-MM-dd" text. Any other date goes through substring(5, 10) and
			// keeps the "MM-dd" part, so "yyyy-MM-dd" becomes "MM-dd".
			if(data.getMOBILE_DATE().equals(sdf.format(new Date()).toString())) {
				viewHolder.tv_date.setText("今天");
			}
			else {
				viewHolder.tv_date.setText(data.getMOBILE_DATE().substring(5, 10));
			}
		}
		// Seg_no values "00138" and "00137" take the start time from mobile_sys_time1; every other
		// value uses MOBILE_TIME1.
		if(Utils.getSeg_no().equals("00138")||Utils.getSeg_no().equals("00137")) {
			if (data.getMobile_sys_time1() != null) {
				String statusDesc1 = "";
				if (!TextUtils.isEmpty(data.getStatus_desc1())) {
					statusDesc1 = data.getStatus_desc1();
				}
				// substring(11, 16) keeps characters 11 through 15. For a "yyyy-MM-dd HH:mm:ss"
				// value that is "HH:mm", for example "08:30". A non-empty status follows after two
				// spaces.
				viewHolder.tv_sbtime.setText("上班：" + data.getMobile_sys_time1().substring(11, 16) + "  " + statusDesc1);
			} else {
				// The label is written even with no time, so a recycled row never keeps the
				// previous record's time.
				viewHolder.tv_sbtime.setText("上班：");
			}
		}else {
			if (data.getMOBILE_TIME1() != null) {
				String statusDesc1 = "";
				if (!TextUtils.isEmpty(data.getStatus_desc1())) {
					statusDesc1 = data.getStatus_desc1();
				}
				viewHolder.tv_sbtime.setText("上班：" + data.getMOBILE_TIME1().substring(11, 16) + "  " + statusDesc1);
			} else {
				viewHolder.tv_sbtime.setText("上班：");
			}
		}
		if (data.getSIGN_LOC_NAME1() != null) {
			viewHolder.tv_sbplace.setText(data.getSIGN_LOC_NAME1());
		} else {
			// Set to "" rather than skipped so a recycled row does not show a stale place.
			viewHolder.tv_sbplace.setText("");
		}
		// Same seg_no rule for the end time, choosing between mobile_sys_time2 and MOBILE_TIME2.
		if(Utils.getSeg_no().equals("00138")||Utils.getSeg_no().equals("00137")) {
			if (data.getMobile_sys_time2() != null) {
				String statusDesc2 = "";
				if (!TextUtils.isEmpty(data.getStatus_desc2())) {
					statusDesc2 = data.getStatus_desc2();
				}
				viewHolder.tv_xbtime.setText("下班：" + data.getMobile_sys_time2().substring(11, 16) + "  " + statusDesc2);
			} else {
				viewHolder.tv_xbtime.setText("下班：");
			}
		}else {
			if (data.getMOBILE_TIME2() != null) {
				String statusDesc2 = "";
				if (!TextUtils.isEmpty(data.getStatus_desc2())) {
					statusDesc2 = data.getStatus_desc2();
				}
				viewHolder.tv_xbtime.setText("下班：" + data.getMOBILE_TIME2().substring(11, 16) + "  " + statusDesc2);
			} else {
				viewHolder.tv_xbtime.setText("下班：");
			}
		}
		
		if (data.getSIGN_LOC_NAME2() != null) {
			viewHolder.tv_xbplace.setText(data.getSIGN_LOC_NAME2());
		} else {
			viewHolder.tv_xbplace.setText("");
		}
		return convertView;
	}
	
	/**
	 * 缓存，避免重复findviewbyId
	 */
	public class ViewHolder {
		View line;
		TextView tv_date;
		TextView tv_sbtime;
		TextView tv_sbplace;
		TextView tv_xbtime;
		TextView tv_xbplace;
	}
	
	/**
	 * Swaps the reference only and does not redraw; replaceDataList adds the notify call.
	 */
	public void setDataList(List<SignRecordInfo> dataList) {
		this.dataList = dataList;
	}
}
