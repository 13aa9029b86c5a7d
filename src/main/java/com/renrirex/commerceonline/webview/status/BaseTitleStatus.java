/*
 * Base for title-area handling: it stores the activity, the page's current URL, its HtmlSettings
 * and the URL-change listener for subclasses, whose title_Change or title_None overrides do the
 * work.
 */
package com.renrirex.commerceonline.webview.status;

import android.app.Activity;

import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

public class BaseTitleStatus {
	public HtmlSettings htmlSettings;
	public Activity activity;
	public OnChangeUrlListener changeListener;
	public String currentUrl;
	public BaseTitleStatus(Activity activity,String currentUrl,HtmlSettings htmlSettings,OnChangeUrlListener listener) {
		this.htmlSettings=htmlSettings;
		this.activity=activity;
		changeListener=listener;
		this.currentUrl=currentUrl;
	}
	
	public void title_Change() {
		
	}
	
	public void title_None() {
		
	}
}
