/*
 * Sets the visibility of the main and second buttons from btnType and anotherBtnType when the none
 * hook runs. A second-button type counts as set when it is non-null, not "none" and not "".
 */
package com.renrirex.commerceonline.webview.status;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

public class BtnNoneStatu extends BaseButtonStatus {

	public BtnNoneStatu(Context context, Button btn,Button anotherBtn,HtmlSettings htmlsettings,OnChangeUrlListener listener) {
		super(context, btn,anotherBtn,htmlsettings,listener);
	}
	
	@Override
	public void none() {
		// When btnType is "none" and a second type is set, only anotherBtn shows (btn GONE);
		// otherwise btn is INVISIBLE, keeping its space, and anotherBtn is GONE.
		if ("none".equals(htmlSettings.getBtnType())) {
			if(htmlSettings.getAnotherBtnType()!=null&&!"none".equals(htmlSettings.getAnotherBtnType())&&!"".equals(htmlSettings.getAnotherBtnType())){
				btn.setVisibility(View.GONE);
				anotherBtn.setVisibility(View.VISIBLE);
			}else
			{
				btn.setVisibility(View.INVISIBLE);
				anotherBtn.setVisibility(View.GONE);
			}
		} else {
			// For any other btnType, both buttons show when the second type is set. Otherwise only
			// btn shows, dropping to INVISIBLE when btnType is null or "", for example btnType ""
			// with anotherBtnType "none".
			if(htmlSettings.getAnotherBtnType()!=null&&!"none".equals(htmlSettings.getAnotherBtnType())&&!"".equals(htmlSettings.getAnotherBtnType())){
				btn.setVisibility(View.VISIBLE);
				anotherBtn.setVisibility(View.VISIBLE);
			}else
			{
				btn.setVisibility(View.VISIBLE);
				anotherBtn.setVisibility(View.GONE);
				if (htmlSettings.getBtnType() == null || "".equals(htmlSettings.getBtnType())) {
					btn.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

}
