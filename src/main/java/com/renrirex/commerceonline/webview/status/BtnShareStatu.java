/*
 * Share button behaviour: the share hook labels the main button and gives it a blue background.
 */
package com.renrirex.commerceonline.webview.status;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

public class BtnShareStatu  extends BaseButtonStatus {

	public BtnShareStatu(Context context, Button btn,Button anotherBtn,HtmlSettings htmlsettings,OnChangeUrlListener listener) {
		super(context, btn,anotherBtn,htmlsettings,listener);
	}
	
	@Override
	public void share() {
		super.share();
		// The click listener is left as is, so a click still shows the base toast.
		btn.setText("分享");
		btn.setBackgroundColor(Color.parseColor("#0000ff"));
	}

}
