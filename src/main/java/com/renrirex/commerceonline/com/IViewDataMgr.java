/*
 * Base class giving empty NetCallBack and data-status callbacks, so subclasses override only the
 * ones they need.
 */
package com.renrirex.commerceonline.com;

/**
 * 处理界面业务抽象类，看实际情况是否使用
 */
public abstract class IViewDataMgr implements NetCallBack {

	public void onDataOK() {
	}

	public void onDataFail() {
	}

	@Override
	public void onSucess(Object obj) {

	}

	@Override
	public void onFail(AppErr err) {

	}
}
