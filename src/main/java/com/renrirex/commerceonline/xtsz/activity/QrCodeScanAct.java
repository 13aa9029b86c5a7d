/*
 * A dialog in the transparent style that shows a layout given by resource id and closes on a touch
 * outside. Each showDialog sets the content first and then configures the window, so the views the
 * window setup looks up already exist. The one-argument path picks the QR image by
 * ConstantData.APP_TYPE and closes when the layout is tapped. The x/y path offsets the centred
 * window and adds a pop-up animation.
 */
package com.renrirex.commerceonline.xtsz.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;

/**
 * 扫一扫：二维码
 */
public class QrCodeScanAct extends Dialog {
	private Window window = null;

	public QrCodeScanAct(Context context) {
		super(context, R.style.TransparentDialog);
	}

	public void showDialog(int mRid) {
		setContentView(mRid);
		windowDeploy();
		// 设置触摸对话框意外的地方取消对话框
		setCanceledOnTouchOutside(true);
		show();
	}

	public void showDialog(int mRid, int X, int Y) {
		setContentView(mRid);
		windowDeploy(X, Y);
		// 设置触摸对话框意外的地方取消对话框
		setCanceledOnTouchOutside(true);
		show();
	}

	/**
	 * 设置窗口显示
	 */
	public void windowDeploy() {
		window = getWindow(); // 得到对话框
		// For APP_TYPE 0 or 2 the layout must contain iv_qrcode_scan. Any other value keeps the
		// image from the layout. ll_qrcode_scan_layout is looked up in every case.
		if(ConstantData.APP_TYPE == 2) {
			((ImageView)findViewById(R.id.iv_qrcode_scan)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.yhyb_qrcode));
		} else if(ConstantData.APP_TYPE == 0) {
			((ImageView)findViewById(R.id.iv_qrcode_scan)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.ygb_qrcode_icon));
		}
		findViewById(R.id.ll_qrcode_scan_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QrCodeScanAct.this.dismiss();
			}
		});
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
	}

	/**
	 * 设置窗口显示
	 * 
	 * @param x
	 * @param y
	 */
	public void windowDeploy(int x, int y) {
		window = getWindow(); // 得到对话框
		window.setWindowAnimations(R.style.dialogWindowAnim); // 设置窗口弹出动画
		// Offsets count from the centre because gravity is CENTER. For example, x = 0 and y = 100
		// places the dialog 100 px below the centre.
		WindowManager.LayoutParams wl = window.getAttributes();
		// 根据x，y坐标设置窗口需要显示的位置
		wl.x = x; // x小于0左移，大于0右移
		wl.y = y; // y小于0上移，大于0下移
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
	}
}
