/*
 * Title behaviour whose title_Change calls handleBGZX only when centerTitleOpt is exactly
 * "bgzx_changeChannel".
 */
package com.renrirex.commerceonline.webview.status;

import android.app.Activity;

import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

public class TitleChangeStatus extends BaseTitleStatus {

	public TitleChangeStatus(Activity activity,String currentUrl, HtmlSettings htmlSettings,OnChangeUrlListener listener) {
		super(activity,currentUrl, htmlSettings,listener);
	}
	
	@Override
	public void title_Change() {
		// Calling equals on the constant means a null centerTitleOpt simply skips the call.
		if ("bgzx_changeChannel".equals(this.htmlSettings.getCenterTitleOpt())) {
			handleBGZX();
		}
	}

	public void handleBGZX(){
		
	}
}
