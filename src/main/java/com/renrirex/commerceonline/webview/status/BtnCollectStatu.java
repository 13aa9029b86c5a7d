/*
 * Button behaviour whose collect hook does nothing; dealtBGZX instead asks the listener to run the
 * page's toggleSubs script.
 */
package com.renrirex.commerceonline.webview.status;

import android.content.Context;
import android.widget.Button;

import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

public class BtnCollectStatu extends BaseButtonStatus {

	public BtnCollectStatu(Context context, Button btn,
			Button anotherBtn,HtmlSettings htmlsettings,OnChangeUrlListener listener) {
		super(context, btn, anotherBtn,htmlsettings,
				listener);
	}

	@Override
	public void collect() {
		
	}
	
	public void dealtBGZX(String type){
		String clickUrl = "javascript:toggleSubs()";
		// Substring match, so any type containing bgzx_collect triggers it; type and
		// changeListener must be non-null.
		if(type.contains("bgzx_collect")){
			changeListener.btnChangeUrl(clickUrl);
		}
	}

}
