/*
 * Web-view screen for product questions that loads a knowledge-search page under
 * ConstantData.WEBURL_DYNAMIC. The back button steps back through the web history and keeps the
 * title bar in step with the inherited titles list. It closes the activity only once no history is
 * left.
 */
package com.renrirex.commerceonline.commonproblem.activity;

import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class ProblemListAct extends BaseWebViewActivity{

	@Override
	public boolean isShowTopView() {
		return true;
	}

	@Override
	public String getUrl() {
		// The path is appended directly, so WEBURL_DYNAMIC must carry no trailing slash to avoid a
		// double slash.
		String url = ConstantData.WEBURL_DYNAMIC+"/baosteel_ts/ts/knowledge.do?method=knowledgeSearchMobile";
		System.out.println(url);
		return url;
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
			public void onClick(View v) {
				// Each step back also drops the last title and shows the new last one; for
				// example, titles ["A","B"] becomes ["A"] and "A" is displayed. This relies on
				// titles holding at least two entries whenever the web view can go back.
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
		return "产品相关问题";
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "常见问题_产品相关问题");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "常见问题_产品相关问题");
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
