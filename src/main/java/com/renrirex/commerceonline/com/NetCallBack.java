/*
 * Callback pair for a network call: success with a result object, or failure with an AppErr.
 */
package com.renrirex.commerceonline.com;

/**
 * 联网调用回调接口
 */
public interface NetCallBack {
	public void onSucess(Object obj);

	public void onFail(AppErr err);
}
