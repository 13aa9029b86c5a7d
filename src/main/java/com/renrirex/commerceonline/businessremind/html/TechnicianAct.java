/*
 * Shows the correct.do page for one message bill inside the shared web view screen. getParentParas
 * reads five string extras from the launching Intent. getUrl then combines those fields with the
 * login token, service name, system type and work number, and always asks for page 1 of 20 rows.
 * getParentParas must run before getUrl, or each field is still null and goes into the query as
 * the text "null". The left button steps back through web history and closes the screen when no
 * history is left.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class TechnicianAct extends BaseWebViewActivity {
	
	private String user_id, mess_create_date, seg_no, type, mess_bill_id;

	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected void getParentParas() {
		Intent intent = getIntent();
        mess_create_date = intent.getStringExtra("mess_create_date");
        seg_no = intent.getStringExtra("seg_no");
        user_id = intent.getStringExtra("user_id");
        type = intent.getStringExtra("type");
        mess_bill_id = intent.getStringExtra("mess_bill_id");
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	public String getUrl() {
		// The parameters are the same as in SettlementAct, but here the token comes right after
		// userId and before messBillId, sendDate and type. The fields are appended as they are, so
		// a value containing "&" would split into an extra query parameter.
		String url = ConstantData.WEBURL_DYNAMIC_NATION+"/renrirex_mobile/correct.do?"
				+"segNo="
				+ seg_no
				+"&userId="
				+ user_id
				+"&token="
				+Utils.getLoginToken()
				+"&messBillId="
				+ mess_bill_id
				+"&sendDate="
				+ mess_create_date
				+"&type="
				+ type
				+"&pageNo=1&pageSize=20&serviceName="
				+Utils.getServiceName()
				+"&systemType="+ ConstantData.getSystemType()+"&workNumber="
				+Utils.getUserId(ExitApplication.context);
		// the URL carries the login token, so it is only logged in test builds
		if(ConstantData.TEST) Log.e("print", "url:"+url);
		return url;
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public void saveWebLog(String url) {
		
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		   leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each step back drops the last entry of titles and shows the new last entry in
				// winTitle. Once the web view has no history left, the activity is closed.
				if(webView.canGoBack()){
					webView.goBack();
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
				}else{
					finish();
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		
	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
		
	}

}
