/*
 * Shows a list of LabelInfoBean fields as rows built in code, with the name on the left and an
 * editable value on the right. Each edit is written straight back into its bean. The list and the
 * editKey flag can be replaced later, and each replacement calls notifyDataSetChanged so the list
 * redraws.
 */
package com.renrirex.commerceonline.label_detection;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recognised label fields, one row each (name, value); the values can be corrected while
 * editing is on.
 */
public class LabelInfoAdapter extends BaseAdapter {
	private List<LabelInfoBean> dataList;
	private boolean editKey;

	public LabelInfoAdapter(List<LabelInfoBean> dataList, boolean editKey) {
		this.dataList = dataList;
		this.editKey = editKey;
	}

	public void replaceDataList(List<LabelInfoBean> dataList) {
		// Copies the given list, so later adds or removes on the caller's list do not reach the
		// adapter. The beans themselves are shared, so edits still reach the caller.
		this.dataList = new ArrayList<LabelInfoBean>(dataList);
		notifyDataSetChanged();
	}

	public void replaceEditKey(boolean editKey) {
		this.editKey = editKey;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the text watcher below can write into this bean.
		final LabelInfoBean bean = dataList.get(position);
		// A new row is built on every call and convertView is not reused, so each row gets its own
		// EditText and watcher.
		LinearLayout row = new LinearLayout(parent.getContext());
		row.setPadding(16, 8, 16, 8);
		TextView name = new TextView(parent.getContext());
		name.setText(bean.getName());
		// Weights 1 and 2 give the name one third of the row width and the value two thirds.
		row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		EditText value = new EditText(parent.getContext());
		value.setText(bean.getValue());
		// When editing is off, the value is shown but cannot be typed in.
		value.setEnabled(editKey);
		// The watcher is added after setText, so filling the field with the bean's own value does
		// not trigger it.
		value.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				bean.setValue(s.toString());
			}
		});
		row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
		return row;
	}
}
