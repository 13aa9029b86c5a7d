package com.fendaria.myinterface;

import com.fendaria.business.BaseBusi;

/**
 * Called on the UI thread when a BaseBusi request has its reply.
 */
public interface UiCallBack {
	void uiCallBack(BaseBusi busi);
}
