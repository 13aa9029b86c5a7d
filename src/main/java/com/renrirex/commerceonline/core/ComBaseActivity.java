package com.renrirex.commerceonline.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.MyAlertDialog;
import com.renrirex.commerceonline.com.MyErrorDialog;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

/**
 * Activity基类——包含进度条窗口组件
 */

public abstract class ComBaseActivity extends BaseActivity {


	/**
	 * 父窗口标题
	 */
	protected TextView winTitle;

	/**
	 * 进度条对话框
	 */
	protected LoadingDialog proDialog;

	/**
	 * 父面板标题——由子类进行重载
	 * 
	 * @return
	 */
	public abstract String getWinTitle();

	/**
	 * 调用父类加载方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The keep-screen-on flag is added first, so it stays set even if super.onCreate throws.
		// The catch repeats the title lookup, and a layout without text_topTitle simply gets no
		// title.
		try {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			super.onCreate(savedInstanceState);

			winTitle = (TextView) findViewById(R.id.text_topTitle);
			if (winTitle != null) {
				winTitle.setText(getWinTitle());
			}

		} catch (Exception e) {
			e.printStackTrace();
			winTitle = (TextView) findViewById(R.id.text_topTitle);
			if (winTitle != null) {
				winTitle.setText(getWinTitle());
			}
		}
		// 每个页面加载完成之后，清空页面索引标识
		BottomNavigationFragmentActivity.PAGEFLAG = -1;
	}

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

		// The dialog is cancelled and dismissed here so it does not outlive the activity's window.
		if (proDialog != null) {
			proDialog.cancel();
			proDialog.dismiss();
		}
	}
	/**
	 * 返回主导航页面
	 */
	protected void gobackMainAct() {

	}

	/**
	 * 对Handler所发来的消息进行处理——重写父类的方法
	 * 
	 * 注意使用handler推送如下消息MSG_ID： 10001：报错对话框; 10002：显示进度条对话框;
	 * 10003：关闭进度条对话框; 10004：关闭进度条并报错; 10007：显示进度条对话框; 10008：关闭进度条并提示。
	 * 
	 */
	@Override
	protected void OnReceiveHandlerMsg(Message msg) {
		// SHOW_ERROR_DLG and HTTP_RESULT dismiss the progress dialog but keep the proDialog reference,
		// so a later SHOW_PROG_DLG shows that same object again. CLOSE_PROG_DLG and MSG_TOAST also set
		// it to null, so the next SHOW_PROG_DLG builds a new dialog.
		switch (msg.what) {
		case MSG_TYPE_SHOW_ERROR_DLG:
			// 显示错误对话框
			if (proDialog != null) {
				Log.i(LOG_TAG, "关闭进度条对话框");
				proDialog.cancel();
				proDialog.dismiss();
			}

			MyErrorDialog errDlg = new MyErrorDialog(context, null, (String) msg.obj);

			errDlg.show();
			break;

		case MSG_TYPE_SHOW_PROG_DLG:
			// 显示进度条对话框
			Log.i(LOG_TAG, "显示进度条对话框");
			if (proDialog == null) {
				proDialog = LoadingDialog.getInstance(
						context,
						getResources().getString(R.string.data_obtain),
						true);
			}
			// Showing a dialog on a finishing activity fails, so that case is skipped. The
			// isShowing check lets repeated SHOW_PROG_DLG messages pass without a second show().
			if (!context.isFinishing() && !proDialog.isShowing()) {
				proDialog.show();
			}

			break;

		case MSG_TYPE_CLOSE_PROG_DLG:
			// 关闭进度条对话框
			Log.i(LOG_TAG, "dlg_progressDialog准备关闭");
			if (proDialog != null) {
				Log.i(LOG_TAG, "关闭进度条对话框");
				proDialog.cancel();
				proDialog.dismiss();
				proDialog = null;
			}

			break;

		case MSG_TYPE_HTTP_RESULT:
			// 既显示错误信息同时又要关闭进度条
			if (proDialog != null) {
				Log.i(LOG_TAG, "关闭进度条对话框");
				proDialog.cancel();
				proDialog.dismiss();
			}

			// For HTTP_RESULT, the error dialog appears only when arg1 is MSG_ARG_HTTP_ERR. Any other
			// arg1 just closes the progress dialog.
			if (msg.arg1 == MSG_ARG_HTTP_ERR) {
				String errMsg = (String) msg.obj;

				MyErrorDialog errDlg1 = new MyErrorDialog(context, null, errMsg);

				errDlg1.show();
			}

			break;

		case MSG_TOAST:
			// 关闭进度条对话框并提示消息
			if (proDialog != null) {
				Log.i(LOG_TAG, "关闭进度条对话框");
				proDialog.cancel();
				proDialog.dismiss();
				proDialog = null;
			}
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;


		case MSG_TYPE_SHOW_PROG_DLG_NORETURN:
			// 显示进度条对话框
			Log.i(LOG_TAG, "显示不可用return键终止的进度条对话框");
			if (proDialog != null) {
				proDialog.dismiss();
			}
			proDialog = LoadingDialog.getInstance(context,
					getResources().getString(R.string.data_obtain), true);

			break;
		default:
			break;
		}
	}

	/**
	 * 弹出进度条对话框
	 * 
	 * @param text
	 */
	protected void showProgressDlg(String text) {
		// This only queues MSG_TYPE_SHOW_PROG_DLG. The dialog is shown later, when OnReceiveHandlerMsg
		// handles it.
		Message msg = new Message();

		msg.what = MSG_TYPE_SHOW_PROG_DLG;
		msg.obj = text;
		getHandler().sendMessage(msg);
	}

	/**
	 * 弹出进度条对话框，点击对话框无法返回
	 * 
	 * @param text
	 */
	protected void showProgressDlgNoReturn(String text) {
		Message msg = new Message();

		msg.what = MSG_TYPE_SHOW_PROG_DLG_NORETURN;
		msg.obj = text;
		getHandler().sendMessage(msg);
	}
	/**
	 * 关闭进度条对话框
	 */
	protected void closeProgressDlg() {
		Message msg = new Message();

		msg.what = MSG_TYPE_CLOSE_PROG_DLG;
		getHandler().sendMessage(msg);
	}

	/**
	 * 弹出确认对话框
	 * 
	 * @param okBtMothd
	 * @param showMsg
	 */
	protected void showAlertDialog(String okBtMothd, String showMsg) {
		MyAlertDialog alerDlg = new MyAlertDialog(context, okBtMothd, showMsg);

		alerDlg.show();
	}

	/**
	 * 显示错误对话框
	 * 
	 * @param errMsg
	 */
	protected void showErrorDialog(String errMsg) {
		MyErrorDialog errDlg = new MyErrorDialog(context, null, errMsg);

		errDlg.show();
	}

	/**
	 * 弹出进度对话框
	 * 
	 * @param context
	 * @param message
	 * @return
	 */
	public ProgressDialog makeProgressDialog(Context context, String message) {
		// The dialog is returned unshown; the caller must call show() itself.
		ProgressDialog sendingDialog = new ProgressDialog(context);
		sendingDialog.setMessage(message);
		sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		return sendingDialog;
	}
}
