/*
 * Drives the login screen. The constructor finds the account and password fields inside the
 * LoginFragment and pre-fills the account from a local sys_user table. loginSystem points the
 * bound EiService agent at the configured services, sends the request built by setLoginInfo and
 * shows a progress dialog; loginCallback closes the dialog and branches on the returned status. An
 * UNAUTHENTIFICATION status leads through showAlertDialog to registerDeviceToServer, whose
 * registerCallback calls loginSystem again on success. Both callbacks are named by string in the
 * agent calls, so renaming either method means changing those strings too.
 */
package com.renrirex.iplat4mandroid.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.renrirex.iplat4mandroid.R;
import com.renrirex.iplat4mandroid.common.IPlat4MServiceStatus;
import com.renrirex.iplat4mandroid.common.constant.Constants;
import com.renrirex.iplat4mandroid.core.constant.EiConstant;
import com.renrirex.iplat4mandroid.core.dao.DBAdapter;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlockMeta;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiColumn;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.ei.service.EiService;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;
import com.renrirex.iplat4mandroid.core.uitls.NetWorkUtil;
import com.renrirex.iplat4mandroid.core.uitls.TeleUtils;
import com.renrirex.iplat4mandroid.ui.view.AppFragment;
import com.renrirex.iplat4mandroid.ui.view.LeftListFragment;
import com.renrirex.iplat4mandroid.ui.view.LoginFragment;
import com.renrirex.iplat4mandroid.ui.view.PortalActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用登录管理类，所有应用登录的业务逻辑都放在这个类里
 */
public class LoginManager {
	private Activity activity = null;

	/** 用户名 */
	private EditText accountText = null;
	/** 密码 */
	private EditText pwdText = null;
	/**
	 * Created in loginSystem and dismissed in loginCallback, so loginCallback relies on
	 * loginSystem having run first.
	 */
	private ProgressDialog dialog;
	/* 提示对话框 */
	private AlertDialog EFAlert = null;
	/** 数据库接口类 */
	private DBAdapter dbAdp = null;
	/**
	 * Local table that holds the last entered account name between launches.
	 */
	private String tbName = "sys_user";
	private LoginFragment loginFragment = null;

	/**
	 * 登录初始化
	 * 
	 * @param activity
	 */
	public LoginManager(Activity activity) {
		this.activity = activity;
		// The activity must be a FragmentActivity whose layout holds a LoginFragment under
		// R.id.loginfragment; otherwise the cast or the getRootView call fails here.
		FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.loginfragment);
		loginFragment = (LoginFragment) fragment;
		View rootView = loginFragment.getRootView();
		accountText = (EditText) rootView.findViewById(R.id.login_edit_account);
		pwdText = (EditText) rootView.findViewById(R.id.login_edit_pwd);
		// 获取用户帐号
		dbAdp = new DBAdapter(this.activity);
		// 建数据库表
		dbAdp.open();
		String sql = "create table sys_user(_id INTEGER primary key,user_name TEXT,pass_word TEXT)";
		dbAdp.CreatLoginTable(tbName, sql);
		final Cursor cursor = dbAdp.readUsername(tbName);
		final int datacount = cursor.getCount();
		// Only the first row pre-fills the account field; an empty table leaves the field blank
		// and just logs.
		if (datacount != 0) {
			cursor.moveToFirst();
			int index = cursor.getColumnIndex("user_name");
			String str = cursor.getString(index);
			accountText.setText(str);
		} else {
			Log.d(getClass().getName(),
					Thread.currentThread().getName() + "表中没有数据");
		}
		dbAdp.close();
	}

	/**
	 * 设置登录参数
	 */
	public EiInfo setLoginInfo() {
		// 系统账号
		String mUserName = null;
		// 系统密码
		String mPassword = null;
		// Besides building the request, this stores the account name locally and puts name and
		// password into the UserSession singleton, so each call has side effects beyond the
		// returned EiInfo.
		mUserName = accountText.getText().toString();
		mPassword = pwdText.getText().toString();
		// 获取deviceId
		String deviceId = TeleUtils.getDeviceId(this.activity);
		// The device id is also kept in Constants for use elsewhere.
		Constants.DEVICE_ID = deviceId;

		dbAdp.open();
		Cursor cursor = dbAdp.readUsername(tbName);
		// Existing rows are removed through deleteUsername before the newly typed name is
		// inserted.
		if (cursor.getCount() > 0) {
			dbAdp.deleteUsername(tbName);
		}
		dbAdp.insertUsername(tbName, mUserName);
		dbAdp.close();
		
		UserSession userSession = UserSession.getUserSession();
		userSession.setUserName(mUserName);
		userSession.setPassWord(mPassword);
		// The account name also serves as the user id.
		userSession.setUserId(mUserName);

		EiInfo info = new EiInfo();
		info.set("parameter_userid", mUserName);
		info.set("parameter_password", mPassword);
		info.set("parameter_deviceid", deviceId);

		// 获取系统名称
		String os = "android";
		info.set("os", os);
		Log.i("操作系统", os);
		String osVersion = Build.VERSION.RELEASE;
		info.set("osVersion", osVersion);
		Log.i("系统版本", osVersion);
		// 手机网络
		String network = NetWorkUtil.getNetworkType(this.activity);
		info.set("network", network);
		Log.i("网络类型", network);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 显示密度
		float density = dm.density;
		Log.i("显示密度", "" + density);
		// The pixel sizes are multiplied by density, so a 1080 by 1920 screen at density 3.0 sends
		// 3240.0 and 5760.0 rather than the raw pixel counts.
		float resolution1 = dm.widthPixels * density;
		info.set("resolution1", "" + resolution1);
		float resolution2 = dm.heightPixels * density;
		info.set("resolution2", "" + resolution2);
		Log.i("设备的宽", "" + resolution1);
		Log.i("设备的高", "" + resolution2);
		// 操作系统类型
		info.set("parameter_clienttypeid", os);
		// 设备类型
		String clienttypeid = Build.MODEL;
		// The device model is sent under parameter_clienidtversion, while parameter_clienttypeid
		// carries the OS name.
		info.set("parameter_clienidtversion", clienttypeid);
		Log.i("设备名称", clienttypeid);
		return info;
	}

	/**
	 * 设备未绑定时提示弹出框函数
	 */
	public void showAlertDialog() {
		// Yes starts device binding; No only closes the dialog and leaves the user on the login
		// screen.
		new android.app.AlertDialog.Builder(this.activity).setTitle("示例应用")
				.setIcon(R.drawable.icon)
				.setMessage("设备未绑定，是否绑定?")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,	int which) {
						registerDeviceToServer();
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.cancel();
					}
				}).show();
	}

	/**
	 * 设备绑定服务调用函数
	 */
	private void registerDeviceToServer() {
		// IPlat4M服务常量
		final String PROJECT_NAME = "platmbs";
		// IPlat4M服务常量
		final String SERVICE_NAME = "ML00";
		// IPlat4M服务常量
		final String METHOD_NAME_BINDING = "bindingUserAndDevice";
		// 表明传输数据采用压缩方式
		final String COMPRESS_DATA = "true";
		// 表明传输数据采用加密方式
		final String ENCRYPT_DATA = "true";

		// The routing fields name the project, service and method the server should run; the
		// compression and encryption flags are sent as strings.
		EiInfo inInfo = new EiInfo();
		inInfo.set("projectName", PROJECT_NAME);
		inInfo.set("serviceName", SERVICE_NAME);
		inInfo.set("methodName", METHOD_NAME_BINDING);
		inInfo.set("parameter_compressdata", COMPRESS_DATA);
		inInfo.set("parameter_encryptdata", ENCRYPT_DATA);
		inInfo.set("parameter_clienttypeid", "android");
		inInfo.set("parameter_clienidtversion", Build.VERSION.RELEASE);

		// Columns at positions 0 to 2 define the result block layout, and the keys of the row map
		// added below must match these column names.
		EiBlockMeta meta = new EiBlockMeta();
		EiColumn col = new EiColumn("userId");
		col.setPos(0);
		meta.addMeta(col);
		col = new EiColumn("deviceId");
		col.setPos(1);
		meta.addMeta(col);
		col = new EiColumn("deviceType");
		col.setPos(2);
		meta.addMeta(col);

		inInfo.addBlock(EiConstant.resultBlock).addBlockMeta(meta);
		Map<String, String> map = new HashMap<String, String>();
		// 账号名
		EditText accountText = (EditText) this.activity.findViewById(R.id.login_edit_account);
		String mUserName = accountText.getText().toString();
		// 获取deviceId
		String deviceId = TeleUtils.getDeviceId(this.activity);
		map.put("userId", mUserName);
		map.put("deviceId", deviceId);
		map.put("deviceType", "android");
		inInfo.getBlock(EiConstant.resultBlock).addRow(map);

		// The agent passes the server reply to registerCallback on this object.
		EiService.getBoundService().getAgent().callService(inInfo,this, "registerCallback");
	}

	/**
	 * 设备绑定服务回调函数
	 * 
	 * @param info
	 */
	public void registerCallback(EiInfo info) {
		// 无论成功与否弹出提示信息框 注册成功并登陆系统
		if (info.getStatus() == EiConstant.STATUS_SUCCESS) {
			// On success, OK goes straight into loginSystem, so binding is followed by a new login
			// attempt.
			EFAlert = new AlertDialog.Builder(this.activity)
					.setTitle("示例应用").setIcon(R.drawable.icon)
					.setMessage("设备绑定成功!")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									loginSystem();
								}
							}).show();
		} else {
			// EFAlert is reassigned for each alert shown, so this listener dismisses the most
			// recent one.
			EFAlert = new AlertDialog.Builder(this.activity)
					.setTitle("示例应用").setIcon(R.drawable.icon)
					.setMessage("设备绑定失败!")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									EFAlert.dismiss();
								}
							}).show();
		}
	}

	/**
	 * 应用登录系统
	 */
	public void loginSystem() {
		// 设置登录参数
		EiService.getBoundService()
				.getAgent()
				.httpAgent
				.setAgentService(
						ConfigUtil.getCurrentAgentService(this.activity,
								R.string.AgentService));
		// Both service URLs are set from ConfigUtil before every login, replacing whatever the
		// agent held before, including values set by AppConfig.
		EiService.getBoundService()
				.getAgent()
				.httpAgent
				.setLoginService(
						ConfigUtil.getCurrentLoginService(this.activity,
								R.string.LoginService));
		// setLoginInfo is evaluated as an argument, so its database write and session update
		// finish before the request is handed to the agent.
		EiService.getBoundService().getAgent()
				.loginAsyn(setLoginInfo(), this, "loginCallback");
		// The dialog cannot be cancelled by the user and is closed only in loginCallback.
		dialog = new ProgressDialog(activity);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("正在登录，请稍等");
		dialog.show();
	}

	/**
	 * 应用登录系统回调函数
	 * 
	 * @param info
	 */
	public void loginCallback(EiInfo info) {
		// 登录数据
		dialog.dismiss();
		// The password field is cleared whatever status comes back.
		pwdText.setText("");
		Log.i("LOGIN STATUS:", "" + info.getStatus());
		int br = info.getStatus();
		if (br == IPlat4MServiceStatus.SUCCESS) {
			View appView = activity.findViewById(R.id.portal_fragment);
			// A visible portal_fragment container marks the two-pane layout: there the login
			// fragment is hidden and the list and app fragments are added in place. Otherwise
			// PortalActivity is started.
			boolean multiPane = appView != null && appView.getVisibility() == View.VISIBLE;
			if (multiPane) {
				FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
				ft.hide(loginFragment); // 隐藏登录信息fragment
				ft.add(R.id.loginfrag_container, new LeftListFragment());  // 显示左侧应用列表fragment
				ft.add(R.id.portal_fragment, new AppFragment());
				ft.commit();
			} else {
				Intent i1 = new Intent(activity, PortalActivity.class);
				activity.startActivity(i1);
			}
		} else if (br == IPlat4MServiceStatus.INVALID_USER) {
			// 用户名错误，返回错误弹出框
			EFAlert = new AlertDialog.Builder(this.activity)
					.setTitle("示例应用").setIcon(R.drawable.icon)
					.setMessage("用户名错误,请重新输入!")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									EFAlert.dismiss();
								}
							}).show();
		} else if (br == IPlat4MServiceStatus.INVALID_PASSWORD) {
			// 密码错误，返回错误弹出框
			EFAlert = new AlertDialog.Builder(this.activity).setTitle("示例应用")
					.setIcon(R.drawable.icon).setMessage("密码错误,请重新输入!")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									EFAlert.dismiss();
								}
							}).show();
		} else if (br == IPlat4MServiceStatus.FAILED) {
			// 网络错误，弹出提示框
			if (!NetWorkUtil.isNetWorkAvailable(this.activity))
				EFAlert = new AlertDialog.Builder(this.activity).setTitle("示例应用")
						.setIcon(R.drawable.icon).setMessage("网络连接异常,请检查网络!")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,	int which) {
										// For FAILED with no network available, OK opens the
										// wireless settings screen; if the network is up, the else
										// branch reports a server error instead.
										Intent intent = new Intent(
												Settings.ACTION_WIRELESS_SETTINGS);
										activity.startActivity(intent);
									}
								}).show();
			else
				EFAlert = new AlertDialog.Builder(this.activity).setTitle("示例应用")
						.setIcon(R.drawable.icon).setMessage("服务器异常!")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,	int which) {
										EFAlert.dismiss();
									}
								}).show();
		} else if (br == IPlat4MServiceStatus.DEVICE_LOCKED) {
			EFAlert = new AlertDialog.Builder(this.activity).setTitle("示例应用")
					.setIcon(R.drawable.icon).setMessage("设备绑定请求正在审核!")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									EFAlert.dismiss();
								}
							}).show();
		} else if (br == IPlat4MServiceStatus.UNAUTHENTIFICATION) {
			// An unbound device is offered binding, which can lead to registerDeviceToServer.
			showAlertDialog();
		}
		// A status that matches none of the branches shows no dialog; only this log line runs.
		Log.d(getClass().getName(), Thread.currentThread().getName()
				+ ":LoginButton onClick  end!");

	}
}
