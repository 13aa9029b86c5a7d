/*
 * Builds on ICBaseActivity with a window title and one loading dialog driven through the handler.
 * showProgressDlg, showProgressDlgNoReturn and closeProgressDlg post codes to getHandler().
 * OnReceiveHandlerMsg then creates, shows, closes or replaces proDialog in response, so these
 * helpers can be called from a background thread. Error and HTTP-error messages close the dialog
 * and then show an error dialog with the text from msg.obj. onDestroy closes any dialog still
 * held.
 */
package com.renrirex.commerceonline.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.MyAlertDialog;
import com.renrirex.commerceonline.com.MyErrorDialog;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

public abstract class ICComBaseActivity extends ICBaseActivity {

	protected TextView winTitle;

	@Override
	protected void onCreate(Bundle saveInstance) {

		try{
			// Keeps the screen on while this window is visible. The flag is added before
			// super.onCreate sets the content.
			getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			// If the base onCreate or a subclass hook throws, the exception is caught and only the
			// title lookup is repeated, so the activity is not torn down.
			super.onCreate(saveInstance);

			winTitle = (TextView) findViewById(R.id.text_topTitle);

			if (winTitle != null)
				winTitle.setText(getWinTitle());
			
		}catch(Exception ex){
			ex.printStackTrace();
			
			winTitle = (TextView) findViewById(R.id.text_topTitle);

			if (winTitle != null)
				winTitle.setText(getWinTitle());
		}
		
		// Sets the static PAGEFLAG of BottomNavigationFragmentActivity to -1 each time one of
		// these activities is created.
		BottomNavigationFragmentActivity.PAGEFLAG = -1;
	}

	public abstract String getWinTitle();

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (proDialog != null) {
			proDialog.cancel();
			proDialog.dismiss();
		}
	}

	protected void gobackMainAct() {
	}

	@Override
	protected void OnReceiveHandlerMsg(Message msg) {

		switch (msg.what) {
		case MSG_TYPE_SHOW_PROG_DLG:

			Log.i(LOG_TAG, "显示进度条对话框");
			// The dialog is built once and reused. It is shown only if the activity is not
			// finishing and the dialog is not already showing.
			if (proDialog == null)
				proDialog = LoadingDialog.getInstance(context,
						getResources().getString(R.string.data_obtain), true);

			if (!context.isFinishing() && !proDialog.isShowing())
				proDialog.show();

			break;
		case MSG_TYPE_SHOW_ERROR_DLG:

			// Dismisses the dialog but keeps it in proDialog, so a later show request reuses the
			// same instance.
			if (proDialog != null) {

				Log.i(LOG_TAG, "关闭进度条对话框");

				proDialog.cancel();
				proDialog.dismiss();

			}

			// msg.obj is cast to String, so it must be a String or null.
			MyErrorDialog errDlg = new MyErrorDialog(context, null, (String) msg.obj);
			errDlg.show();

			break;
		case MSG_TYPE_CLOSE_PROG_DLG:

			Log.i(LOG_TAG, "dlg_progressDialog准备关闭");

			if (proDialog != null) {

				Log.i(LOG_TAG, "关闭进度条对话框");

				proDialog.cancel();
				proDialog.dismiss();
				// Cleared so the next MSG_TYPE_SHOW_PROG_DLG builds a fresh dialog.
				proDialog = null;
			}

			break;
		case MSG_TYPE_HTTP_RESULT:

			if (proDialog != null) {

				Log.i(LOG_TAG, "关闭进度条对话框");

				proDialog.cancel();
				proDialog.dismiss();
			}

			// Only MSG_ARG_HTTP_ERR in arg1 shows an error dialog. Any other value only closes the
			// progress dialog.
			if (msg.arg1 == ICComBaseActivity.MSG_ARG_HTTP_ERR) {

				String errMsg = (String) msg.obj;

				errDlg = new MyErrorDialog(context, null, errMsg);
				errDlg.show();
			} else {

			}

			break;
		case MSG_TYPE_SHOW_PROG_DLG_NORETURN:

			Log.i(LOG_TAG, "显示不可用return键终止的进度条对话框");

			// Always replaces proDialog, closing whatever dialog was held before.
			if (proDialog != null) {
				proDialog.cancel();
				proDialog.dismiss();
			}
			// The new dialog is stored but not shown in this branch. A later
			// MSG_TYPE_SHOW_PROG_DLG finds it non-null and shows it.
			proDialog = LoadingDialog.getInstance(context,
					getResources().getString(R.string.data_obtain), true);
			break;
		case MSG_TOAST:

			if(proDialog!=null)
			{
				Log.i(LOG_TAG, "关闭进度条对话框");
	
				proDialog.cancel();
				proDialog.dismiss();
				proDialog = null;
			}
			// The toast text comes from msg.obj, and any open loading dialog has been closed
			// first.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();

			break;
		default:
			break;
		}
	}

	protected void showProgressDlg(String showMsg) {

		// The dialog text comes from R.string.data_obtain in the handler. showMsg travels in
		// msg.obj, which that branch does not read.
		Message msg = new Message();
		msg.what = MSG_TYPE_SHOW_PROG_DLG;
		msg.obj = showMsg;

		getHandler().sendMessage(msg);
	}

	protected void showProgressDlgNoReturn(String showMsg) {

		Message msg = new Message();
		msg.what = MSG_TYPE_SHOW_PROG_DLG_NORETURN;
		msg.obj = showMsg;

		getHandler().sendMessage(msg);
	}

	protected void closeProgressDlg() {

		Message msg = new Message();
		msg.what = MSG_TYPE_CLOSE_PROG_DLG;

		getHandler().sendMessage(msg);
	}

	protected void showAlertDialog(String okBtMothd, String showMsg) {

		MyAlertDialog alerDlg = new MyAlertDialog(context, okBtMothd, showMsg);
		alerDlg.show();
	}

	protected void showErrorDialog(String errMsg) {

		MyErrorDialog errDlg = new MyErrorDialog(context, null, errMsg);
		errDlg.show();
	}

	/** 封装创建一个ProgressDialog */
	public ProgressDialog makeProgressDialog(Context context, String message) {
		// Returns a spinner dialog that is not shown yet. The caller shows and dismisses it.
		ProgressDialog sendingDialog = new ProgressDialog(context);
		sendingDialog.setMessage(message);
		sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		return sendingDialog;
	}

	/**
	 * The single loading dialog. It is read and written only in OnReceiveHandlerMsg and onDestroy.
	 */
	protected LoadingDialog proDialog;

}
