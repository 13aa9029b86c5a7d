/*
 * Shows a tab screen whose TabHost hosts three activities under the tags tab1, tab2 and tab4. Four
 * radio buttons act as the tab bar: each click sets the checked states by hand and then selects a
 * tab by its tag.
 */
package com.renrirex.commerceonline.navigation;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.act.ContactsAct;
import com.renrirex.commerceonline.customerInfo.activity.CustomerAct;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;

public class GTXTabActivity extends TabActivity implements View.OnClickListener {
	/**
	 * Static handle set in onCreate, pointing at the latest instance.
	 */
	public static GTXTabActivity self;  //主界面
	public static StartUpHelper st;  //StartUpHelper 帮助类
	/**
	 * Obtained in onCreate with getTabHost, which needs the layout set by setContentView.
	 */
	public TabHost tabHost;  //切换器
	
	private RadioButton rbtn_kh;   //客户
	private RadioButton rbtn_ywgj; //业务工具
	private RadioButton rbtn_zhq;  //智慧圈
	private RadioButton rbtn_txl;  //通讯录

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gtx_tab);
		self = this;
		//获取切换器
        tabHost = getTabHost();
        getIntent();
        // findView has to run before addOnClickListener, because that method uses the button
        // fields it fills.
        findView();
        // The tags added below are the ones onClick passes to setCurrentTabByTag.
        addOnClickListener();
        //增加选项——客户
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("待阅")
        		.setContent(new Intent(this, CustomerAct.class)));
        //增加选项——业务工具
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
        		.setContent(new Intent(this, BusinessToolsAct.class)));
        //增加选项——通讯录
        tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("已处理")
        		.setContent(new Intent(this, ContactsAct.class)));

	}
	
	//得到控件
	public void findView(){
		rbtn_kh = (RadioButton)findViewById(R.id.tab_kh);
		rbtn_ywgj = (RadioButton)findViewById(R.id.tab_ywgj);
		rbtn_zhq = (RadioButton)findViewById(R.id.tab_zhq);
		rbtn_txl = (RadioButton)findViewById(R.id.tab_txl);
	}
	
	//添加点击事件
	public void addOnClickListener(){
		rbtn_kh.setOnClickListener(this);
		rbtn_ywgj.setOnClickListener(this);
		rbtn_zhq.setOnClickListener(this);
		rbtn_txl.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; each case checks its own button, clears the others
		// it lists, and switches the tab by tag.
		switch(v.getId()){
		case R.id.tab_kh:
			rbtn_kh.setChecked(true);
			rbtn_ywgj.setChecked(false);
			rbtn_zhq.setChecked(false);
			tabHost.setCurrentTabByTag("tab1");
			break;
			
		case R.id.tab_ywgj:
			rbtn_kh.setChecked(false);
			rbtn_ywgj.setChecked(true);
			rbtn_zhq.setChecked(false);
			tabHost.setCurrentTabByTag("tab2");
			break;
			
		case R.id.tab_zhq:
			rbtn_kh.setChecked(false);
			rbtn_ywgj.setChecked(false);
			rbtn_zhq.setChecked(true);
			tabHost.setCurrentTabByTag("tab3");
			break;
		case R.id.tab_txl:	
			rbtn_kh.setChecked(false);
			rbtn_ywgj.setChecked(false);
			rbtn_zhq.setChecked(false);
			rbtn_txl.setChecked(true);
            tabHost.setCurrentTabByTag("tab4");			
			break;
		}
	}

}
