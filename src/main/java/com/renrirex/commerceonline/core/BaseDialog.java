package com.renrirex.commerceonline.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A dialog built in steps: its layout (getLayoutId), then findViews, setViews and initDataMgr,
 * in that order, when it is created.
 */
public abstract class BaseDialog extends Dialog {
	protected Context mContext;

	public BaseDialog(Context context) {
		super(context);
		mContext = context;
	}

	public BaseDialog(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		findViews();
		setViews();
		initDataMgr();
	}

	public abstract int getLayoutId();

	public abstract void findViews();

	public abstract void setViews();

	public abstract void initDataMgr();
}
