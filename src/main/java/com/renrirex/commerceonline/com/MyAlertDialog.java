/*
 * Shows a dialog that cannot be dismissed with the back key. Its confirm and cancel buttons each
 * call, through reflection, a public no-argument method named by string on the Context's class. A
 * button with no method name just closes the dialog. Each constructor fixes which names are set.
 */
package com.renrirex.commerceonline.com;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.reflect.Method;

public class MyAlertDialog {
	private String exeMothd;
	/**
	 * Null by default, so the cancel button only closes the dialog unless the four-argument
	 * constructor sets it.
	 */
	private String cancleMothd = null;
	private String msg;
	private Context parentAct;

	/**
	 * 默认dialog，确认之后自动取消dialog
	 */
	public MyAlertDialog(Context parentAct, String msg) {
		this.parentAct = parentAct;
		this.msg = msg;
	}

	/**
	 * Sets only the confirm method name; cancel stays null.
	 */
	public MyAlertDialog(Context parentAct, String exeMothd, String msg) {
		this.parentAct = parentAct;
		this.exeMothd = exeMothd;
		this.msg = msg;
	}

	/**
	 * 初始化对话矿
	 * 
	 * @param exeMothd
	 *            确认后处理方法
	 * @param cancleMothd
	 *            取消时执行方法
	 */
	public MyAlertDialog(Context parentAct, String exeMothd,
			String cancleMothd, String msg) {
		this.parentAct = parentAct;
		this.exeMothd = exeMothd;
		this.cancleMothd = cancleMothd;
		this.msg = msg;
	}

	/**
	 * 显示错误提示对话框
	 */
	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(parentAct);
		builder.setMessage(msg);
		builder.setCancelable(false);// 点击返回键不会消失
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						if (exeMothd != null && exeMothd.length() > 0) {
							exeMothd();
						}
					}
				});
		// The cancel action sits on the neutral button, not the negative one.
		builder.setNeutralButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						if (cancleMothd != null && cancleMothd.length() > 0) {
							cancelMothd();
						}
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void exeMothd() {
		try {
			// getMethod finds only public methods with no parameters, inherited ones included. A
			// missing method or an exception inside it is caught and printed, so the click does
			// nothing more.
			Method exceuteMethod = parentAct.getClass().getMethod(exeMothd);
			exceuteMethod.invoke(parentAct);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void cancelMothd() {
		try {
			Method exceuteMethod = parentAct.getClass().getMethod(cancleMothd);
			exceuteMethod.invoke(parentAct);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
