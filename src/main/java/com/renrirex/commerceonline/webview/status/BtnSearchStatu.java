/*
 * Search button behaviour: the search hook shows the main button with a search drawable and sets a
 * click handler that runs the page script named in other's JSON.
 */
package com.renrirex.commerceonline.webview.status;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class BtnSearchStatu extends BaseButtonStatus {

	public BtnSearchStatu(Context context, Button btn,Button anotherBtn,HtmlSettings htmlsettings,OnChangeUrlListener listener) {
		super(context, btn,anotherBtn,htmlsettings,listener);
	}
	
	@Override
	public void search() {
		super.search();
		btn.setVisibility(View.VISIBLE);
		btn.setText("");
		btn.setBackgroundResource(R.drawable.search_bg2);
		// Replaces the base toast listener; the JSON is parsed on each click, so the current value
		// of other is used.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String btnType = htmlSettings.getBtnType();
				String other = htmlSettings.getOther();
				String jsMethod = null;
				try {
					JSONObject json = new JSONObject(other);
					// optString yields "" for a missing key; a parse failure leaves jsMethod null.
					jsMethod = json.optString("jsMethod");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only types containing hc_search act; for example, jsMethod "doSearch" sends
				// "javascript:doSearch()".
				if (btnType.contains("hc_search")) {
					String clickUrl = "javascript:" + jsMethod + "()";
					changeListener.btnChangeUrl(clickUrl);
				} 
			}
		});
	}

}
