/*
 * Shows a loading dialog in the Kskh_dialog style with an optional line of text. The getInstance
 * factories set the shared static msg and show the dialog at once. onCreate, run on the first
 * show, puts msg into tv_msg unless it is empty.
 */
package com.renrirex.commerceonline.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

public class LoadingDialog extends Dialog {
	/**
	 * Shared by all instances and read only in onCreate, so the text shown is the value set by the
	 * most recent factory call.
	 */
	public static String msg="";
	
	public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
    public LoadingDialog(Context context) {
        this(context, 0);
    }
    
    public static LoadingDialog getInstance(Context context){
    	msg="";
    	LoadingDialog dialog = new LoadingDialog(context, R.style.Kskh_dialog);
    	dialog.show();
    	return dialog;
    }
    public static LoadingDialog getInstance(Context context, boolean isIntercept){
    	msg="";
    	LoadingDialog dialog = new LoadingDialog(context, R.style.Kskh_dialog);
    	// Only true makes the dialog non-cancelable; false keeps the Dialog default.
    	if(isIntercept)
    		dialog.setCancelable(false);
    	dialog.show();
    	return dialog;
    }
    public static LoadingDialog getInstance(Context context, String msg, boolean isIntercept){
    	LoadingDialog.msg=msg;
    	LoadingDialog dialog = new LoadingDialog(context, R.style.Kskh_dialog);
    	dialog.setCancelable(!isIntercept);
    	dialog.show();
    	return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        
        if(!"".equals(msg)){
        	TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
			tv_msg.setText(msg);
        }
      
    }
}
