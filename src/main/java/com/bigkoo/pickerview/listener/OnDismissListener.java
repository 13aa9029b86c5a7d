package com.bigkoo.pickerview.listener;

/**
 * Told when a picker closes; gets the picker.
 */
public interface OnDismissListener {
	void onDismiss(Object o);
}
