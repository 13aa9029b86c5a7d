/*
 * Declares one no-argument, no-result method for implementers to fill in.
 */
package com.renrirex.commerceonline.baosteelintroduce.dataMgr;

/**
 * 类描述：在非主线程中加载完数据后调用此接口更新界面
 * 
 */
public interface NewsCallBack {
	public void uiCallBack();
}
