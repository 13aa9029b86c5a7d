/*
 * Shows the market intelligence web page with the login token and staff id, using the same
 * back-through-history button as the other web-view screens. As the user moves between pages,
 * saveWebLog checks each URL and writes a local operation record when it matches one of three
 * price pages. onResume and onPause mark when the page starts and ends in Baidu statistics.
 */
package com.renrirex.commerceonline.query;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 
* @ClassName: MarketPriceIndexAct  
* @Description: 市场情报界面
 */
public class MarketPriceIndexAct extends BaseWebViewActivity {
	private String userid;
	private CustomerInfo customerInfo;


	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	protected boolean setWindowOrientation() {
		return true;
	}


	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Goes back one page and pops the matching title. titles needs an entry for each
				// history page so that one is still left after the removal.
				if (webView.canGoBack()) {
					webView.goBack();
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
				} else {
					MarketPriceIndexAct.this.finish();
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
	public String getUrl() {
		SharedPreferences share = getSharedPreferences("loginInfo", MODE_PRIVATE);
		share.getString("nickName", "");
		StringBuilder url = new StringBuilder();

		// Gives WEBURL_DYNAMIC_NATION + the JSP path + "?token=<mToken>&staffId=<user id>", with
		// the values appended as they are and no segNo parameter.
		url.append(ConstantData.WEBURL_DYNAMIC_NATION)
		.append("/renrirex_mobile/baosteelonline/exportMobile/marketPriceIndex.jsp")
		.append("?token=")
		.append(ConstantData.mToken)
		.append("&staffId=")
		.append(Utils.getUserId(this));
		System.out.println(url.toString());
		return url.toString();

	}

	/**
	 * Expects a non-null url. The three checks run independently, so a URL holding more than one
	 * marker writes one row for each. For example, ".../steelFactoryPrice.do?a=1" matches only the
	 * second check and inserts ("助手", "市场情报", "主要钢厂分品种出厂价格").
	 */
	@Override
	public void saveWebLog(String url) {
		if(!"".equals(url) && url.contains("steelMarketPrice.do?")){
			// 存储到本地
			dbHelper.insertOperation("助手", "市场情报", "钢材分品种市场价格");
		}
		if(!"".equals(url) && url.contains("steelFactoryPrice.do?")){
			// 存储到本地
			dbHelper.insertOperation("助手", "市场情报", "主要钢厂分品种出厂价格");
		}
		if(!"".equals(url) && url.contains("internationalMarketPrice.do?")){
			// 存储到本地
			dbHelper.insertOperation("助手", "市场情报", "每周国际市场价格");
		}

	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// The same page name is passed to onPageEnd in onPause so the start and end pair up.
		StatService.onPageStart(this, "业务工具_市场情报");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "业务工具_市场情报");
	}
	
	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		// Gets the shared CustomerProgramaDataMgr and keeps its customer info, then reads the
		// stored user name.
		this.viewDataMgr = CustomerProgramaDataMgr.getInstance(this.context);
		this.customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
		SharedPreferences share = context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE);
		userid = share.getString("username", "");
	}
	
	
	@Override
	public boolean isShowTopView() {
		return true;
	}



}
