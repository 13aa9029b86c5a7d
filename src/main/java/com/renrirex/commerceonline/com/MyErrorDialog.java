/*
 * A single-button variant of the alert dialog: confirming calls, through reflection, a public
 * no-argument method named by string on the Context's class, if one was given.
 */
package com.renrirex.commerceonline.com;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.reflect.Method;

public class MyErrorDialog {
	private String exeMothd;
	private String msg;
	private Context parentAct;

	/**
	 * Without a method name, the confirm button only closes the dialog.
	 */
	public MyErrorDialog(Context parentAct, String msg) {
		this.parentAct = parentAct;
		this.msg = msg;
	}
	/**
	 * 初始化对话矿
	 * @param exeMothd 确认后处理方法
	 */
	public MyErrorDialog(Context parentAct,String exeMothd,String msg)
	{
		this.parentAct = parentAct;
		this.exeMothd = exeMothd;
		this.msg = msg;
	}
	
	/**
	 * 显示错误提示对话框
	 */
	public void show()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(parentAct);
		builder.setMessage(msg);
		builder.setCancelable(false);//点击返回键不会消失
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if(exeMothd != null && exeMothd.length() > 0)
					exeMothd();
			}
		});
		AlertDialog alert = builder.create();
		alert.show(); 
	}
	
	private void exeMothd()
	{
		try {
			// Looks up public no-argument methods only; lookup or invocation errors are printed
			// and swallowed.
			Method exceuteMethod = parentAct.getClass().getMethod(exeMothd);
			exceuteMethod.invoke(parentAct);
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
