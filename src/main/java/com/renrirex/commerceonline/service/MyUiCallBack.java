package com.renrirex.commerceonline.service;

/**
 *  The base class of UI
 *  Request result processing callback
 */
public abstract interface MyUiCallBack {
	/**Request result processing callback method.Implement this interface when callback. */
	abstract public void uiCallBack(MyBaseBusi iBase);
}
