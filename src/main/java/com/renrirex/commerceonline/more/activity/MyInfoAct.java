/*
 * Shows the logged-in user's name from the loginInfo preferences, a row that opens the
 * cared-customer list, and a logout button. After a yes/no dialog, logout resets the stored app
 * flag, deletes the user's gesture password and sets isCheck to false. It then starts the login
 * action and finishes this screen and the root screen for the current APP_TYPE. Finally it calls
 * the application's exit helper.
 */
package com.renrirex.commerceonline.more.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renlemex.common.MainActivity;

/**
 * 
 * 类 描 述：我的信息
 */
public class MyInfoAct extends BaseNaviBarActivity {

	private TextView tv_username;
	private Button btn_exitLogin;
	private RelativeLayout rl_mycaredcustomer;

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
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		
	}

	@Override
	public String getWinTitle() {
		return "我的信息";
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "更多_我的信息");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "更多_我的信息");
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void findViews() {
		tv_username = (TextView) findViewById(R.id.tv_username);
		btn_exitLogin = (Button) findViewById(R.id.btn_exitLogin);
		rl_mycaredcustomer = (RelativeLayout) findViewById(R.id.rl_mycaredcustomer);
		// APP_TYPE 2 hides the cared-customer row; its click listener is still set in
		// setViewsShow.
		switch (ConstantData.APP_TYPE) {
		case 2:
			rl_mycaredcustomer.setVisibility(View.GONE);
			break;
		}
		
	}

	@Override
	protected void setViews() {
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void setViewsShow() {
		//读取用户名
		SharedPreferences loginInfo = getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE);
		// The empty default means a missing name is shown as " ,您好".
		String username = loginInfo.getString("name", "");
		//显示用户名
		tv_username.setText(username + " ," + "您好");
		//退出登录
		btn_exitLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						MyInfoAct.this);
				dialog.setTitle("提示");
				dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
				dialog.setMessage("是否退出登录？");
				dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								//重置应用标记
								Utils.setSPString(context, "appFlag", "enter_app");
								//清除手势密码
								GesturePwdDBService.deleteGesturePwd(Utils.getUserId(context));
								//登录信息
								SharedPreferences sharedPreferences = getSharedPreferences(
										"loginInfo", Context.MODE_PRIVATE);
								// commit writes isCheck=false synchronously, before the login
								// screen is started.
								sharedPreferences.edit().putBoolean("isCheck", false).commit();
								Intent intent = new Intent();
								// ACTION_LOGIN is an implicit action, so the login screen is found
								// through its intent filter rather than by class.
								intent.setAction(ConstantData.ACTION_LOGIN);
								startActivity(intent);
								finish();
								// Closes the root activity held in a static self field:
								// MainActivity for types 0 and 1, BottomNavigationFragmentActivity
								// for type 2; for any other type no root is closed here.
								switch (ConstantData.APP_TYPE) {
								case 0:
								case 1:
									MainActivity.self.finish();
									break;
								case 2:
									BottomNavigationFragmentActivity.self.finish();
									break;
								}
								// Called last, after the login screen has been started and the
								// current and root screens have been finished.
								ExitApplication.getInstance(MyInfoAct.this)
										.exit();
							}
						});
				dialog.setNegativeButton("否", null);
				dialog.create().show();
			}
		});
		//我关注的客户
		rl_mycaredcustomer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInfoAct.this, MycaredCustomerAct2.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.more_myinfo;
	}

	@Override
	protected void initViewDataMgr() {
	
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	


}
