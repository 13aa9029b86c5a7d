/*
 * Wraps one WheelView from the given layout as a single-column picker. setPicker must run first:
 * it looks up the wheel, fills it with the items and starts it at index 0. The label, cyclic and
 * selection methods then act on that wheel, and getCurrentItems reads its position back.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;

public class WheelSingleSelectionOptions<T> {
	private View view;
	private WheelView wv_option1;

	private OnItemSelectedListener wheelListener_option1;

	// 联动判断
	private boolean linkage = false;

	private ArrayList<T> mOptions1Items;

	public View getView() {
		return this.view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public WheelSingleSelectionOptions(View view) {
		super();
		this.view = view;
		setView(view);
	}

	/**
	 * Keeps the given list by reference, builds the adapter with a fixed length of 4 and sets the
	 * text size to 25.
	 */
	public void setPicker(ArrayList<T> options1Items, boolean linkage) {
		this.linkage = linkage;

		this.mOptions1Items = options1Items;

		// 选项1
		final int len = 4;
		wv_option1 = (WheelView) view.findViewById(R.id.options1);
		wv_option1.setAdapter(new ArrayWheelAdapter<T>(mOptions1Items, len));// 设置显示数据
		wv_option1.setCurrentItem(0);// 初始化时显示的数据
		 int text_size = 25;
		wv_option1.setTextSize(text_size);

		wheelListener_option1 = new OnItemSelectedListener() {

			@Override
			public void onItemSelected(int index) {
			}
		};

		wv_option1.setOnItemSelectedListener(wheelListener_option1);

	}

	/**
	 * A null label leaves the wheel's current label in place.
	 */
	public void setLabels(String label1) {

		if (label1 != null)
			wv_option1.setLabel(label1);
	}

    public void setCyclic(boolean cyclic) {
        wv_option1.setCyclic(cyclic);
    }

	/**
	 * 分别返回当前选中的是哪个option
	 */
	public int[] getCurrentItems() {
		// A one-element array holding the wheel's current index, for example {2} when the third
		// item is selected.
		int[] currentItems = new int[1];
		currentItems[0] = wv_option1.getCurrentItem();
		return currentItems;
	}

	public void setCurrentItems(int option1, int option2, int option3) {
		wv_option1.setCurrentItem(option1);
	}
}
