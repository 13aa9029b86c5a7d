/*
 * Shows the product anti-counterfeit result as a web page. getUrl reads specification, weight and
 * three identifiers from the launching intent. It builds a query URL from them and appends the
 * staff ID and token. The left button steps back through web history before closing the screen.
 */
package com.renrirex.commerceonline.fwyz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 产品防伪回显页面
 *
 */
public class ProductAnti_FakeAct extends BaseWebViewActivity {


	/** 规格 **/
	private String guige = "";
	/** 件重 **/
	private String jz = "";
	
	
	private String ph;
	
	private String kbh;
	
	private String hth;
	

	@Override
	public String getUrl() {
		
		Intent intent = getIntent();
		// Missing specification and weight default to empty strings; ph, kbh and hth have no
		// default, so a missing one is concatenated as the text "null".
		guige = intent.getStringExtra("guige");
		if(guige==null){
			guige="";
		}
		ph = intent.getStringExtra("ph");
		kbh = intent.getStringExtra("kbh");
		hth = intent.getStringExtra("hth");
		jz = intent.getStringExtra("jz");
		if(jz==null){
			jz="";
		}
		System.out.println("guige------"+guige+"jz--"+jz+"hth---"+hth);
		// For example, with ph "A", kbh "B", hth "C" and no other extras, the query begins
		// "?shopSign=A&packNum=B&orderNum=C&specification=&weightActive=&staffId=".
		return ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/" + "productCounterfeiting.do" +
				"?shopSign=" + ph + "&packNum=" + kbh + "&orderNum=" + hth + "&specification=" + guige + "&weightActive=" + jz + 
				"&staffId="  + userid +  "&token=" + ConstantData.mToken ;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	public boolean isShowTopView() {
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
	protected void initViewDataMgr() {

	}



	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back in the page also drops the last title and shows the new last one, so
				// titles must hold at least one more entry than the back steps taken.
				if (webView.canGoBack()) {// 能够返回上一个网页
					webView.goBack();// 返回上个页面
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
		return "产品防伪";
	}

	@Override
	protected void getShowData() {
		System.out.println("jz----"+jz+"kbh----"+kbh);
		

	}

	@Override
	protected void saveLog() {

	}
	
	@Override
	protected void onResume() {

		super.onResume();
		// Paired with onPageEnd in onPause under the same label.
		StatService.onPageStart(ProductAnti_FakeAct.this, "防伪验证_产品防伪");
	}

	@Override
	protected void onPause() {

		super.onPause();
		StatService.onPageEnd(ProductAnti_FakeAct.this, "防伪验证_产品防伪");
	}

	@Override
	public void saveWebLog(String url) {

	}



}
