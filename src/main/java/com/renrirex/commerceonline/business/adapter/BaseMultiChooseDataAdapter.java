/*
 * Base for list adapters where several rows can be ticked. It keeps the listener that subclasses
 * call after each tick change.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;

import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public abstract class BaseMultiChooseDataAdapter extends BaseListAdapter{
	
	public OnMultiChooseListener onMultiChooseListener;

	public BaseMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, obj);
		this.onMultiChooseListener = onMultiChooseListener;
	}
	
	/**
	 * The callback carries no arguments, so the host reads the selection from the items
	 * themselves.
	 */
	public interface OnMultiChooseListener {
		void onMultiChoose();
	}
}
