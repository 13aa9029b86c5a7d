/*
 * Shows departments one per row with the department's name. An arrow appears for entries marked as
 * parents, unless the adapter was built with the arrow turned off.
 */
package com.velnevik.renlemex.icclouddisk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.bean.DeptListResponse.DeptEntity;

import java.util.List;

public class DepartmentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<DeptEntity> dataList;
	/**
	 * The two-argument constructor keeps this true, while the three-argument one sets it, so
	 * passing false hides the arrow on every row.
	 */
	private boolean showNext = true; // 默认显示下一步按钮

	public DepartmentAdapter(Context context, List<DeptEntity> dataList) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.dataList = dataList;
	}

	public DepartmentAdapter(Context context, List<DeptEntity> dataList,
			boolean show) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.dataList = dataList;
		showNext = show;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows and getView never reads it.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public DeptEntity getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.activity_department_item, null);
			holder = new ViewHolder();
			holder.mName = (TextView) view.findViewById(R.id.department_tv_name);
			holder.mSelect = (ImageView) view.findViewById(R.id.item_iv_next);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		DeptEntity deptEntity = dataList.get(position);
		holder.mName.setText(deptEntity.name);
		// Both conditions must hold, so even with showNext true, a department whose isParent is
		// false gets no arrow. The else branch also clears an arrow left on a recycled row.
		if (showNext && deptEntity.isParent) {
			holder.mSelect.setVisibility(View.VISIBLE);
		} else {
			holder.mSelect.setVisibility(View.GONE);
		}
		return view;
	}

	public static class ViewHolder {
		TextView mName;
		ImageView mSelect;
	}

}
