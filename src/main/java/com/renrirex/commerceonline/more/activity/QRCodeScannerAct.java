/*
 * Shows a QR code built from the current user's id and offers a share popup, by filling in the
 * hooks of BaseNaviBarActivity. The left navigation button closes the screen and the right one
 * opens a sharing popup. findViews turns the user's QR URL into a bitmap and puts it in the image
 * view of the more_qrcode layout. Most of the other hooks are left empty.
 */
package com.renrirex.commerceonline.more.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BitmapManager;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;
import com.google.zxing.WriterException;

/**
 * 个性二维码界面
 *
 */
public class QRCodeScannerAct extends BaseNaviBarActivity{
	/**
	 * Holds the popup from the latest tap on the share button; each tap replaces the reference.
	 */
	private PopupWindow popupWindow;
	
	/**
	 * 是否只显示左侧按钮
	 */
	public boolean onlyLeftNaviButton() {
		// Returning false here and from onlyTitle lets the share button from setRightButton appear
		// next to the back button.
		return false;
	}

	/**
	 * 是否只显示标题, 不显示按钮
	 */
	public boolean onlyTitle() {
		return false;
	}

	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setRightButton(Button rightBtn) {
		// The share drawable replaces the button background, so the button shows only an icon.
		rightBtn.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.yhyb_share));
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareContent shareContent = new ShareContent();
				// The ShareContent is built with its defaults and passed to the popup anchored on
				// the tapped button.
				popupWindow =  DialogUtils.showPopupWindow(context, v, shareContent);
			}
		});
	}

	/**
	 * 获取 标题
	 * */
	public String getWinTitle() {
		return "个性二维码";
	}

	/**
	 * 获取上一个页面传递来的参数
	 */
	protected void getParentParas() {
	}

	@Override
	protected void saveLog() {
	}

	/**
	 * 获取控件
	 */
	protected void findViews() {
		ImageView iv_ewm = (ImageView)findViewById(R.id.iv_ewm);
		
		// The URL comes from the user id, so each signed-in user sees a different code.
		String url = Utils.getQRCodeUrl(Utils.getUserId(this));
		
		Bitmap bitmap;
		try {
			// Encoding can throw WriterException. In that case the image view keeps whatever the
			// layout gave it and the error is only printed.
			bitmap = BitmapManager.createQRCodeBitmap(url);
			iv_ewm.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		
	}

	/** 设置显示 */
	protected void setViews() {
	}

	/**
	 * 获取要显示的数据
	 */
	protected void getShowData() {
	}

	/** 显示views */
	protected void setViewsShow() {
	}

	/**
	 * 获取布局id
	 */
	protected int getLayoutId() {
		return R.layout.more_qrcode;
	}

	/**
	 * 初始化 管理器
	 */
	protected void initViewDataMgr() {
	}

	/**
	 * 设置竖屏 / 横屏
	 * 
	 * @return 设置横屏为true, 设置竖屏为false
	 */
	protected boolean setWindowOrientation() {
		return false;
	}

}
