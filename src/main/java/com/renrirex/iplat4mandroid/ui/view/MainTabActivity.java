/*
 * Tab container that hosts three activities, one per tab: PortalActivity, LikeAppActivity and
 * ConfigActivity. Each tab is registered under its own tag and starts on the app-list tab. Three
 * radio buttons in the maintab layout act as the visible tab bar. This activity listens to their
 * checked changes and switches the TabHost by tag, so the radio IDs and tab tags have to stay
 * paired one to one.
 */
package com.renrirex.iplat4mandroid.ui.view;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.renrirex.iplat4mandroid.R;

public class MainTabActivity extends TabActivity implements android.widget.CompoundButton.OnCheckedChangeListener{

	// 选项卡对象
	private TabHost tabHost;
	
	// 选项卡标识：应用列表
	private final String TAG_APPLIST = "applist";
	
	// 选项卡标识：刷新
	private final String TAG_REFRESH = "refresh";
	
	// 选项卡标识：设置
	private final String TAG_SETTING = "setting";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.maintab);
		
		Resources res = getResources();
		
		// 获取选项卡对象
		tabHost = getTabHost();
		
		// 选项卡 - portal
		Intent intent = new Intent().setClass(this, PortalActivity.class);
		// The tag given to newTabSpec is the key that setCurrentTabByTag uses later; all three
		// tabs share the tab_switch drawable as their indicator icon.
		TabHost.TabSpec spec = tabHost.newTabSpec(TAG_APPLIST)
				.setIndicator(res.getString(R.string.applist),res.getDrawable(R.drawable.tab_switch))
				.setContent(intent);
		tabHost.addTab(spec);
		
		// 选项卡 - 我常用的
		intent = new Intent().setClass(this, LikeAppActivity.class);
		spec = tabHost.newTabSpec(TAG_REFRESH)
				.setIndicator(res.getString(R.string.likeapp),res.getDrawable(R.drawable.tab_switch))
				.setContent(intent);
		tabHost.addTab(spec);
		
		// 选项卡 - 设置
		intent = new Intent().setClass(this, ConfigActivity.class);
		spec = tabHost.newTabSpec(TAG_SETTING)
				.setIndicator(res.getString(R.string.config),res.getDrawable(R.drawable.tab_switch))
				.setContent(intent);
		tabHost.addTab(spec);
		
		// 默认选项卡为应用列表
		tabHost.setCurrentTabByTag(TAG_APPLIST);
		
		initTabRadio();
	}
	
	/**
	 * 初始化Tab标签
	 */
	private void initTabRadio() {
		// The three radio buttons map to tags this way: tab_applist to TAG_APPLIST, tab_refresh to
		// TAG_REFRESH and tab_setting to TAG_SETTING.
		RadioButton tabAppList = (RadioButton)findViewById(R.id.tab_applist);
		tabAppList.setOnCheckedChangeListener(this);
		
		RadioButton tabLikeapp = (RadioButton)findViewById(R.id.tab_refresh);
		tabLikeapp.setOnCheckedChangeListener(this);
		
		RadioButton tabConfig = (RadioButton)findViewById(R.id.tab_setting);
		tabConfig.setOnCheckedChangeListener(this);
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Within a radio group, one click fires an unchecked event for the old button and a
		// checked event for the new one. Acting only on checked events switches the tab once, to
		// the newly selected one.
		if(true == isChecked) {
			switch(buttonView.getId()) {
				// tab - 应用列表
				case R.id.tab_applist:
					tabHost.setCurrentTabByTag(TAG_APPLIST);
					break;
				// tab - 刷新
				case R.id.tab_refresh:
					tabHost.setCurrentTabByTag(TAG_REFRESH);
					break;

				// tab - 设置
				case R.id.tab_setting:
					tabHost.setCurrentTabByTag(TAG_SETTING);
					break;
	
				default:
					break;
			}
		}
	}
}
