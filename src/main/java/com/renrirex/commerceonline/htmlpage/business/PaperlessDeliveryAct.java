/*
 * Shows the paperless delivery approval page in the shared web view screen, with no top view and
 * only a left navigation button. getUrl builds the address from the segment number, user id,
 * system type and work number. The left button closes the screen at once instead of stepping back
 * through the web history.
 */
package com.renrirex.commerceonline.htmlpage.business;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class PaperlessDeliveryAct extends BaseWebViewActivity {
	
	
	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return null;
	}

	/**
	 * Holds the segment number read by the latest getUrl call and stays empty until getUrl runs.
	 */
	String seg_no = "";
	@Override
	public String getUrl() {
		seg_no = Utils.getSeg_no();
		// The user id is sent as uId here, and the same lookup with the application context is
		// sent again as workNumber.
		String url = "http://m.portal.example/paperless_delivery/approve.do?token=TOKEN_PLACEHOLDER&segNo=" + seg_no+"&uId=" 
				+ Utils.getUserId(context)+"&systemType="+ConstantData.getSystemType()
				+"&workNumber="+Utils.getUserId(ExitApplication.context);
		if (ConstantData.TEST) {
			Log.e("print", "url:"+url);
		}
		return url;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public void saveWebLog(String url) {
	}

	@Override
	protected void saveLog() {
		
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getParentParas() {
		
		
	}

	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected void getShowData() {
		
	}

}
