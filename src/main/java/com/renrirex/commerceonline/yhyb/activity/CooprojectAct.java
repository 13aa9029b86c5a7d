/*
 * Shows a customer's cooperation-project progress page in the shared WebView screen.
 * initViewDataMgr takes the current customer from the CustomerProgramaDataMgr singleton, and
 * getUrl builds the list address from it. As pages load, saveWebLog looks at each URL. A link that
 * carries a project name opens CooprojectServiceAct for that project and closes this screen, and
 * list pages show the edit button. The same edit button also opens CooprojectServiceAct and closes
 * this screen. The page-view statistics start in onResume and end in onPause under the same page
 * name.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;

/**
 * @description 合作项目进展
 *
 */
public class CooprojectAct extends BaseWebViewActivity {
	private CustomerInfo c;
	private String userid;
	private ShareContent shareContent;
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
				// Here goBack runs first and the title is then removed, so the header shows the
				// title of the page being returned to.
				if(webView.canGoBack()){
					webView.goBack();
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
				} else {
					finish();
			}
			}
		});
		
	}
	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.yhyb_edit));
		rightBtn.setOnClickListener(new View.OnClickListener() {
			

			
			@Override
			public void onClick(View v) {

				// Opens the project maintenance screen and finishes this one, so the back action
				// there recreates this screen instead of returning to it.
				Intent intent = new Intent(context, CooprojectServiceAct.class);
				startActivity(intent);
				finish();
	
			}
		});
		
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
		
		// onPause ends the statistics with the same page name, and the library pairs the two calls
		// by that name.
		StatService.onPageStart(this, "技术服务_合作项目进展");//定义页面启动的名称
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "技术服务_合作项目进展");//定义页面结束的名称
	}
	
	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		// Must run before getUrl, which reads the customer stored in c.
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		c = ((CustomerProgramaDataMgr)viewDataMgr).getCustomerInfo();
		userid = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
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
	public String getUrl() {
		// Uses the short customer name and falls back to the full name when the short one is
		// empty.
		String userName=c.getChineseUsnmAbbr();
		if("".equals(userName)){
			userName=c.getChineseUserName();
		}
		// The user name is appended without URL encoding.
		String weburl=ConstantData.WEBURL_DYNAMIC_NATION+"/renrirex_mobile/cooproject.do?userCode="+c.getCustomerId()+"&staffId="
		+Utils.getUserId(context)+"&segNo="+Utils.getSeg_no()+"&userName="+userName+"&token="+Utils.getLoginToken();
		return weburl;
	}

	@Override
	public void saveWebLog(String url) {
		// The offset 12 is the length of "projectName=", so everything after it up to the end of
		// the URL becomes the project name. For example, "...&projectName=P01" gives "P01".
		if(url.contains("projectName=")){
        	String projectName = url.substring(url.indexOf("projectName=")+12);
        	Intent intent = new Intent(context, CooprojectServiceAct.class);
        	intent.putExtra("projectName", projectName);
        	startActivity(intent);
        	finish();
        	
        }else if(url.contains("cooproject.do?") && !url.contains("functionCode=editCooProject")){
        	btn_right.setVisibility(View.VISIBLE);
        }else{
        	btn_right.setVisibility(View.INVISIBLE);
        }
		
	}


}
