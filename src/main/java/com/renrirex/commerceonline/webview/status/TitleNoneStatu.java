/*
 * Title behaviour for the none case: title_None does nothing, and the base constructor stores the
 * url argument as currentUrl.
 */
package com.renrirex.commerceonline.webview.status;

import android.app.Activity;

import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

public class TitleNoneStatu extends BaseTitleStatus {

	public TitleNoneStatu(Activity activity, String url,HtmlSettings htmlsettings,OnChangeUrlListener listener) {
		super(activity,url,htmlsettings,listener);
	}
	
	@Override
	public void title_None() {
	}

}
