/*
 * Settings screen with two switches stored through SysSetTimeSet_Processing, links to the account
 * security and about pages, and a logout flow. setViewsShow checks each radio button from its
 * stored flag, and each click flips the stored flag and the button together. Logout clears the
 * saved login state, opens the login screen by action, calls ExitApplication's exit and deletes
 * the saved home grid groups. Page start and end are reported to Baidu statistics in onResume and
 * onPause.
 */
package com.renrirex.commerceonline.xtsz.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.more.activity.AboutBaoXiaoDiAct;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.util.act.SystemSettingGesturePasswordActivity;
import com.renlemex.pageddragdropgrid.SaveArrayListUtil;

/***
 * @comment 系统设置界面
 */
public class SystemSetActivity extends BaseNaviBarActivity {

	/**新消息提醒*/
	private RadioButton rb_xttz;
	/**账号安全区域*/
	private LinearLayout ll_zhyaq;
	/**关于本软件*/
	private LinearLayout ll_gybrj;

	private RadioButton rb_voice;
	private SharedPreferences sp;

	@Override
	public boolean onlyLeftNaviButton() {
		return true;//只有返回按钮
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public String getWinTitle() {
		return "设置";
	}
	
	@Override
	protected void saveLog() {

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart and onPageEnd need the same page name so the two events pair up.
		StatService.onPageStart(this, "更多_系统设置");
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "更多_系统设置");
	}

	@Override
	protected void getParentParas() {
		
	}
	
	@Override
	protected void findViews() {
		rb_xttz = (RadioButton) findViewById(R.id.rb_xttz);
		ll_zhyaq = (LinearLayout) findViewById(R.id.ll_zhyaq);
		ll_gybrj = (LinearLayout) findViewById(R.id.ll_gybrj);
		
		rb_voice = (RadioButton) findViewById(R.id.rb_voice);
		
		// Opens the "userInfo" preferences; the switch flags live in SysSetTimeSet_Processing's
		// file instead.
		sp=getSharedPreferences("userInfo",Context.MODE_PRIVATE);
	}

	@Override
	protected void setViews() {
		rb_xttz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Clicking a RadioButton cannot uncheck it, so the new state is set explicitly as
				// the opposite of the stored flag and then saved: a stored true becomes false, and
				// a stored false becomes true.
				if (SysSetTimeSet_Processing.getXTTZFlg(context)) {
					rb_xttz.setChecked(false);
				} else {
					rb_xttz.setChecked(true);
				}
				SysSetTimeSet_Processing.saveXTTZFlg(context, rb_xttz.isChecked());
			}
		});
		rb_voice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same flip as the notification switch, applied to the sound flag.
				if (SysSetTimeSet_Processing.getVoiceFlg(context)) {
					rb_voice.setChecked(false);
				} else {
					rb_voice.setChecked(true);
				}
				SysSetTimeSet_Processing.saveVoiceFlg(context,
						rb_voice.isChecked());
			}
		});
		ll_zhyaq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dbHelper.insertOperation("设置", "账号与安全", "");
				Intent intent = new Intent(SystemSetActivity.this,
						SystemSettingGesturePasswordActivity.class);
				startActivity(intent);
			}
		});
		ll_gybrj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dbHelper.insertOperation("设置", "关于本软件", "");
				startActivity(new Intent(SystemSetActivity.this, AboutBaoXiaoDiAct.class));
			}
		});
	}

	@Override
	protected void getShowData() {	
		
	}
	
	/**
	 * Public and taking a single View, the form that a layout's onClick attribute can call.
	 */
	public void exitLogin(View v) {
		// The logout attempt is logged before the dialog appears, so choosing No still leaves a
		// record.
		dbHelper.insertOperation("设置", "退出登录", "");
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
		dialog.setMessage("是否退出登录？");
		dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						//应用进行初始化
						application.setShoushiid(1);
						Utils.setSPString(context,"appFlag", "enter_app");
						
						//删除手势密码
						GesturePwdDBService.deleteGesturePwd(Utils.getUserId(context));
						//置空当前所记录的登陆用户名
						PreferenceUtils.resetLoginName(SystemSetActivity.this);
						
						// In "loginInfo", isCheck becomes false and pwd becomes empty, so no saved
						// password remains.
						getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
						.edit().putBoolean("isCheck", false).commit();
						
						getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
						.edit().putString("pwd", "").commit();
						
						Intent intent = new Intent();
						intent.setAction(ConstantData.ACTION_LOGIN);
						startActivity(intent);

						// The login screen is started before this screen finishes and before exit
						// is called.
						finish();
						
						ExitApplication
						.getInstance(SystemSetActivity.this).exit();
						initSortHome();
				}
		});
		// A null listener means No only dismisses the dialog.
		dialog.setNegativeButton("否", null);
		AlertDialog ad = dialog.create();
		ad.show();
	}
	/**
	 * 初始化Home
	 */
	private void initSortHome() {
	    // 模块总数
	    for (int i = 0; i < 3; i++) {
	        // TAG starts as "Activity", and loop indexes 0, 1 and 2 map to "Activity", "General"
	        // and "Utility". The default branch is never reached because i stays below 3.
	        String TAG = "Activity";
	        // 分组名
	        switch (i) {
	            case 0:
	                TAG = "Activity";
	                break;
	            case 1:
	                TAG = "General";
	                break;
	            case 2:
	                TAG = "Utility";
	                break;
	            default:
	                break;
	        }
	        SaveArrayListUtil.deleteArrayList(context, TAG);

	    }
	    // Once the three group lists are deleted, the stored item states are cleared as well.
	    SaveArrayListUtil.cleanItemStates(context);
	}

	@Override
	protected void setViewsShow() {
		// A flag that was never saved reads as true, so both switches show as on when nothing is
		// stored.
		if (SysSetTimeSet_Processing.getXTTZFlg(context)) {
			rb_xttz.setChecked(true);
		} else {
			rb_xttz.setChecked(false);
		}
		
		if (SysSetTimeSet_Processing.getVoiceFlg(context)) {
			rb_voice.setChecked(true);
		} else {
			rb_voice.setChecked(false);
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.xtsz_sys_set;
	}
	
	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	/**
	 * Writes to a separate "flag" file through the given context, not through this activity, and
	 * never touches the settings file.
	 */
	public void saveKeyaFlg(Context context, boolean isOpen) {
		SharedPreferences dpfs = context.getSharedPreferences(
				"flag", Context.MODE_PRIVATE);
		dpfs.edit().putBoolean("flag", isOpen).commit();
	}
}
