/*
 * Shows the product price query as a web page whose address carries the staff id and session
 * token; the base web view activity loads it. The left button steps back through web history,
 * keeping the title list in step, and closes the screen once no history is left. StatService page
 * timing wraps onResume and onPause, and saveWebLog pulls the query fields out of result-page URLs
 * into the log.
 */
package com.renrirex.commerceonline.price.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class ProductPriceAct extends BaseWebViewActivity {

	@Override
	public String getUrl() {
		// The logged address leaves out the token; only the returned one carries it.
		Log.v("url", ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/productPrice.do?staffId=" + userid
				+ "&source=android");
		return ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/productPrice.do?staffId=" + userid + "&token="
				+ ConstantData.mToken + "&source=android";
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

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
				if (webView.canGoBack()) {//在浏览器层面处理返回事件
					webView.goBack();// 返回前一个页面
					// Relies on titles holding one entry per history page, so once the current
					// page's title is dropped, the last entry belongs to the page being returned
					// to.
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
				} else {//退出该页面
					finish();
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	public String getWinTitle() {
		return "";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause ends the page with the same name, so start and end stay paired.
		StatService.onPageStart(this, "宝钢价格_产品价格查询");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "宝钢价格_产品价格查询");
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public void saveWebLog(String url) {
		if (url.contains("productPriceResult")) {
			// 进一步截取信息
			String yearAndMonth = url.substring(url.indexOf("yearmonth=") + 10, url.indexOf("thick=") - 1);
			String breedName = url.substring(url.indexOf("breedName=") + 10, url.indexOf("brandName=") - 1);
			String brandName = url.substring(url.indexOf("brandName=") + 10, url.indexOf("source=") - 1);
			String thick = url.substring(url.indexOf("thick=") + 6, url.indexOf("width=") - 1);
			String width = url.substring(url.indexOf("width=") + 6, url.length());
			Log.v("查看产品价格", "年月:" + yearAndMonth + ",品种:" + breedName + ",牌号:" + brandName + ",厚:" + thick
					+ ",宽:" + width);
		}
	}
}
