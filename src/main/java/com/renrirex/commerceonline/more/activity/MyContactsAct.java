/*
 * Offers two actions on a downloadable contacts data package: clearing the downloaded zip after
 * confirmation, and asking the data manager whether a new package must be fetched. The query shows
 * a spinner, and the public methods below handle each outcome, closing whichever dialogs were
 * opened. downLoadZipFile replaces the spinner with a horizontal progress dialog and hands it to
 * dataMgr.downLoadFileZip. The dialog's cancel button clears dataMgr.isDownLoad and deletes the
 * zip.
 */
package com.renrirex.commerceonline.more.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.more.dataMgr.MyContactsActDataMgr;

/**
 * 类 描 述：我的通讯录界面
 */
public class MyContactsAct extends BaseNaviBarActivity implements
		View.OnClickListener {

	private LinearLayout ll_qcbgml, ll_xzbgml;
	/**
	 * Created in initViewDataMgr with this activity.
	 */
	private MyContactsActDataMgr dataMgr;
	/**
	 * Spinner for the package query; the outcome handlers dismiss it, so they expect the ll_xzbgml
	 * click to have run first.
	 */
	private ProgressDialog dialog;// 加载进度条
	/**
	 * Built only in downLoadZipFile; the success, failure and no-SD-card handlers dismiss it along
	 * with dialog.
	 */
	private ProgressDialog downLoadDialog;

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
		return "我的通讯录";
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "更多_我的通讯录");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "更多_我的通讯录");
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void findViews() {
		ll_qcbgml = (LinearLayout) findViewById(R.id.ll_qcbgml);
		ll_xzbgml = (LinearLayout) findViewById(R.id.ll_xzbgml);
	}

	@Override
	protected void setViews() {
		ll_qcbgml.setOnClickListener(this);
		ll_xzbgml.setOnClickListener(this);
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.more_mycontacts;
	}

	@Override
	protected void initViewDataMgr() {
		dataMgr = new MyContactsActDataMgr(MyContactsAct.this);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_xzbgml:
			// The shown dialog is kept in the field so that whichever outcome handler runs can
			// dismiss it.
			dialog = ProgressDialog.show(this, "", "加载中...");
			dataMgr.queryDataPackageInfo();
			break;
		case R.id.ll_qcbgml:
			// Clearing is offered only when the data manager finds the zip; otherwise a toast says
			// none was downloaded.
			if(dataMgr.checkZipFileIsExist()){
				// This local builder shadows the dialog field; it builds the confirmation, not the
				// spinner.
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
				dialog.setTitle("提示");
				dialog.setMessage("确定要清除吗？");
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface arg0, int arg1) {
						// The toast appears only when clearDownLoadZipFile reports true; a false
						// result shows nothing.
						boolean result = dataMgr.clearDownLoadZipFile();
						if (result) {
							MyToast.showToast(MyContactsAct.this,"宝钢名录数据已清除");
						}
					}
				});
				dialog.setNegativeButton("取消", null);
				dialog.show();
			}else{
				MyToast.showToast(this, "未下载过宝钢名录");
			}
			break;
		
		default:
			break;
		}
	}

	/**
	 * 无需下载
	 */
	public void noNeedDownLoad() {
		dialog.dismiss();
		MyToast.showToast(this, "存在最新宝钢名录数据包，无需下载");
	}

	/**
	 * 没有SD卡
	 */
	public void noSdCard() {
		dialog.dismiss();
		downLoadDialog.dismiss();
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("当前SD卡不可用，请查看SD是否正在使用中或者破损。")
				.setPositiveButton("我知道了",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create().show();
	}

	/**
	 * 下载失败
	 */
	public void downLoadFail() {
		downLoadDialog.dismiss();
		dialog.dismiss();
		Toast.makeText(this, "下载失败，请稍后再试", Toast.LENGTH_LONG).show();
	}

	/**
	 * 下载成功
	 */
	public void downLoadSucess() {
		downLoadDialog.dismiss();
		dialog.dismiss();
		Toast.makeText(this, "下载成功", Toast.LENGTH_LONG).show();
	}

	/**
	 * 下载宝钢名录数据包
	 */
	public void downLoadZipFile() {
		dialog.dismiss();
		downLoadDialog = new ProgressDialog(this);
		// Not cancelable, so Back cannot close it during the transfer; the cancel button is the
		// only way out.
		downLoadDialog.setCancelable(false);
		downLoadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downLoadDialog.setTitle("正在下载通讯录数据包");
		downLoadDialog.setButton2("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				// Clearing isDownLoad is the cancel signal for the data manager; the zip on disk
				// is then deleted.
				dataMgr.isDownLoad = false;
				dataMgr.clearDownLoadZipFile();
			}
		});
		downLoadDialog.show();
		dataMgr.downLoadFileZip(downLoadDialog);
	}

	/**
	 * 数据获取失败
	 */
	public void obtainDataFail() {
		// Dismisses downLoadDialog too, when a download dialog has already been created.
		if (downLoadDialog != null) {
			downLoadDialog.dismiss();
		}
		dialog.dismiss();
		MyToast.showToast(this, "数据获取失败，请稍后再试");
	}
}
