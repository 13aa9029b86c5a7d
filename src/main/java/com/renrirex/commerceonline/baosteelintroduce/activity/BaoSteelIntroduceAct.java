/*
 * Web page screen for the introduction page, built on BaseWebViewActivity, which supplies the
 * WebView, the title bar and the titles list. getUrl adds the stored token, system type and user
 * id to a fixed page address. The back button walks back through the WebView history and keeps the
 * shown title in step with it, and it finishes the activity when no history is left. StatService
 * records page start and end on resume and pause.
 */
package com.renrirex.commerceonline.baosteelintroduce.activity;

import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class BaoSteelIntroduceAct extends BaseWebViewActivity{
	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void initViewDataMgr() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "宝钢介绍";
	}

	@Override
	public void saveWebLog(String url) {

	}

	@Override
	public String getUrl() {
		return "http://news.example"+
				"/app/contents/4083/66296.html"
				+"?token="+ConstantData.mToken
				+"&systemType="+ ConstantData.getSystemType()+ "&workNumber=" + Utils.getUserId(ExitApplication.context);
	}

	@Override
	public boolean isShowTopView() {
		return true;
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
				// The titles list is trimmed only when the WebView actually goes back, so the
				// title shown stays matched to the page.
				if (webView.canGoBack()) {
					webView.goBack();
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
				}else {
					finish();
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "关于宝钢_宝钢介绍");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "关于宝钢_宝钢介绍");
	}
}
