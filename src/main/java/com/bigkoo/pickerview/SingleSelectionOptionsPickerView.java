package com.bigkoo.pickerview;

import android.content.Context;

import java.util.ArrayList;

/**
 * A one-wheel picker that is filled after it is made (setPicker); the listener gets the picked
 * index.
 */
public class SingleSelectionOptionsPickerView<T> extends SinglePickerDialog<T> {

	public SingleSelectionOptionsPickerView(Context context) {
		super(context, new ArrayList<T>());
	}

	public void setPicker(ArrayList<T> items) {
		wheel().setPicker(items, false);
	}

	public void setCyclic(boolean cyclic) {
		wheel().setCyclic(cyclic);
	}

	public void setSelectOptions(int option1) {
		wheel().setCurrentItems(option1, 0, 0);
	}
}
