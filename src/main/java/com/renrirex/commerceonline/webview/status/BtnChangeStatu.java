/*
 * Button behaviour whose change hook gives the main button a label and a red background, then
 * hides it.
 */
package com.renrirex.commerceonline.webview.status;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

public class BtnChangeStatu extends BaseButtonStatus {

	public BtnChangeStatu(Context context, Button btn,
			Button anotherBtn,HtmlSettings htmlsettings,OnChangeUrlListener listener) {
		super(context, btn, anotherBtn,htmlsettings,
				listener);
	}
	
	@Override
	public void change() {
		this.btn.setText("切换");
		this.btn.setBackgroundColor(Color.parseColor("#ff0000"));
		// INVISIBLE keeps the button's layout space, so the text and color set above show only if
		// something later makes it VISIBLE.
		this.btn.setVisibility(View.INVISIBLE);
	}

}
