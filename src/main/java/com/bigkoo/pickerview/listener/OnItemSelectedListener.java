package com.bigkoo.pickerview.listener;

/**
 * Told the index of the item that a wheel stopped on.
 */
public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
