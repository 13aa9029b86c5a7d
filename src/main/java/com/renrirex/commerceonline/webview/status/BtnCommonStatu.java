/*
 * Configures the main button from btnType and the JSON in other, then gives it a click handler
 * that asks the listener to run a page script named by that JSON. commonBtn must run before any
 * click, since the click builds its URL from the jsMethod field that commonBtn sets.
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

public class BtnCommonStatu extends BaseButtonStatus {

	public BtnCommonStatu(Context context, Button btn, Button anotherBtn, HtmlSettings htmlsettings,
			OnChangeUrlListener listener) {
		super(context, btn, anotherBtn, htmlsettings, listener);
	}

	/**
	 * Set by commonBtn; if parsing fails it keeps its earlier value, null on first use, and that
	 * value is still spliced into the click URL.
	 */
	String jsMethod;

	@Override
	public void commonBtn() {
		try {
			String btnType = this.htmlSettings.getBtnType();

			JSONObject json = new JSONObject(this.htmlSettings.getOther());
			// getString throws when jsMethod is missing, skipping the setup below; btnName uses
			// optString and falls back to "".
			jsMethod = json.getString("jsMethod");
			String btnName = json.optString("btnName");
			// "hc_submit" shows the button with btnName on a transparent background,
			// "common_addProtocol" shows it with the add_ drawable, and any other type leaves its
			// look unchanged.
			if ("hc_submit".equals(btnType)) {
				// 存在提交按钮
				btn.setVisibility(View.VISIBLE);
				btn.setText(btnName);
				btn.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			} else if ("common_addProtocol".equals(btnType)) {
				btn.setVisibility(View.VISIBLE);
				btn.setBackgroundResource(R.drawable.add_);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Installed even when parsing failed, and it replaces the base toast listener.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String btnType = htmlSettings.getBtnType();
				// "hc" is tested first, so a type containing both goes to dealtHC. For example,
				// "common_addProtocol" with jsMethod "addRow" sends "javascript:addRow()".
				if (btnType.contains("hc")) {
					dealtHC(btnType);
				} else if (btnType.contains("common")) {
					String clickUrl = "javascript:" + jsMethod + "()";
					changeListener.btnChangeUrl(clickUrl);
				}

			}
		});
	}

	public void dealtHC(String type) {
		String clickUrl = "javascript:" + jsMethod + "()";
		System.out.println(clickUrl);
		// Only types containing hc_submit are forwarded; other hc types just print the URL.
		if (type.contains("hc_submit")) {
			changeListener.btnChangeUrl(clickUrl);
		} 
	}

}
