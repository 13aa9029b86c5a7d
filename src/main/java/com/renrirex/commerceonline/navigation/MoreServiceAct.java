/*
 * Screen listing extra services, built on the navigation-bar base activity. initViewDataMgr
 * fetches the HomePageDataMgr singleton, findViews reads its service lists and looks up the
 * clickable layouts, and setViews wires them to this listener or to an inline handler. onResume
 * and onPause bracket StatService page tracking under one page name.
 */
package com.renrirex.commerceonline.navigation;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.baosteelintroduce.activity.AboutBaosteelAct;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.customerInfo.activity.BindCountActivity;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;
import com.renrirex.commerceonline.fwyz.activity.IndexAuthenticityAct;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.util.List;

public class MoreServiceAct extends BaseNaviBarActivity implements View.OnClickListener{

	private List<HomePageItem> addedServiceList;
	private List<HomePageItem> noAddServiceList;
	private LinearLayout ll_kskh,ll_gybg,ll_fwyz;
	private RelativeLayout rl_mycaredcustomer;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_moreservice;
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
	public String getWinTitle() {
		return "更多服务";
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// The left navigation button closes this screen.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MoreServiceAct.this.finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void findViews() {
		// Adds this activity to the static BindCountActivity.activityList.
		BindCountActivity.activityList.add(this);
		rl_mycaredcustomer=(RelativeLayout) findViewById(R.id.rl_mycaredcustomer);
		// Relies on initViewDataMgr having already set viewDataMgr. A null viewDataMgr here would
		// make these calls throw.
		noAddServiceList=((HomePageDataMgr) viewDataMgr).getNoAddServiceList();
		addedServiceList=((HomePageDataMgr) viewDataMgr).getAddedServiceList();
		ll_kskh=(LinearLayout) findViewById(R.id.ll_kskh);
		ll_gybg=(LinearLayout) findViewById(R.id.ll_gybg);
		ll_fwyz=(LinearLayout) findViewById(R.id.ll_fwyz);
	}

	@Override
	protected void setViews() {
		ll_kskh.setOnClickListener(this);
		ll_gybg.setOnClickListener(this);
		ll_fwyz.setOnClickListener(this);
		rl_mycaredcustomer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, MycaredCustomerAct2.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
		((HomePageDataMgr) viewDataMgr).getShowFlag("关于宝钢");
		((HomePageDataMgr) viewDataMgr).getShowFlag("快速开户");
		((HomePageDataMgr) viewDataMgr).getShowFlag("防伪验证");
		((HomePageDataMgr) viewDataMgr).getShowFlag("价格查询");
		((HomePageDataMgr) viewDataMgr).getShowFlag("常见问题");
		// Writes 4 to the static PAGEFLAG shared through BottomNavigationFragmentActivity each
		// time this runs.
		BottomNavigationFragmentActivity.PAGEFLAG=4;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr=HomePageDataMgr.getInstance(context, null);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Uses the same page name as onPause, so each start call has a matching end call.
		StatService.onPageStart(this, "栏目_更多服务");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "栏目_更多服务");
	}

	@Override
	public void onClick(View v) {
		// intent stays null for any view id not listed, including ll_kskh, and then nothing is
		// started.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_gybg:
			intent = new Intent(context, AboutBaosteelAct.class);
			break;
		case R.id.ll_fwyz:
			intent = new Intent(context, IndexAuthenticityAct.class);
			break;
		default:
			break;
		}
		
		if(null!=intent){
			startActivity(intent);
		}
		
	}

}
