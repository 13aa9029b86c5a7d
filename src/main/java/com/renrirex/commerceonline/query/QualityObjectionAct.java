/*
 * Web page screen for quality objection lookup. initViewDataMgr loads the current customer from
 * CustomerProgramaDataMgr and the user name from the "loginInfo" preferences. getUrl builds the
 * page address from the login token, customer id, segment number and user ids. The back button
 * walks the web history together with a title stack, and onResume/onPause bracket the page with
 * StatService timing calls.
 */
package com.renrirex.commerceonline.query;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class QualityObjectionAct extends BaseWebViewActivity {
    private String userid;
	private CustomerInfo customerInfo;
    @Override
    protected boolean setWindowOrientation() {
        return false;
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
            public void onClick(View v) {
                // Each history step back also pops the last title and shows the new last one,
                // which requires titles to hold one entry per page in the history.
                if (webView.canGoBack()) {
                    webView.goBack();
                    titles.remove(titles.size() - 1);
				    winTitle.setText(titles.get(titles.size() - 1));
                } else {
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
        return "";
    }

    @Override
    protected void saveLog() {

    }
	@Override
	protected void onResume() {
		super.onResume();
		// The same page name is used in onPageStart and onPageEnd so the two calls pair up for
		// timing.
		StatService.onPageStart(this, "业务工具_质量异议查询");
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "业务工具_质量异议查询");
	}
    @Override
    protected void getParentParas() {

    }

    @Override
    public void saveWebLog(String url) {

    }
	@Override
    protected void getShowData() {

    }
	@Override
    protected void initViewDataMgr() {
		// getUrl dereferences customerInfo, so this setup must run before the URL is requested.
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context); // 获取数据管理层
		customerInfo = ((CustomerProgramaDataMgr)viewDataMgr).getCustomerInfo();
		SharedPreferences sharedPreferences = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		userid = sharedPreferences.getString("username", "");
	}
	@Override
	public boolean isShowTopView() {
		return true;
	}
	@Override
    public String getUrl() {
        SharedPreferences preferences = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userName = preferences.getString("nickName", "");
// Parameters are appended without URL encoding, so values go out exactly as returned. staffId and
// workNumber both come from Utils.getUserId, called with different contexts.
String url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/exquality.do"
        + "?token=" + Utils.getLoginToken()
                + "&customer_id=" + customerInfo.getCustomerId()
				+ "&segNo=" + Utils.getSeg_no()
				+ "&staffId=" + Utils.getUserId(QualityObjectionAct.this)
				+ "&systemType=" + ConstantData.getSystemType()
		        + "&workNumber=" + Utils.getUserId(ExitApplication.context);
        return url;
    }
}
