package com.renrirex.customeraffairs.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the WeChat share entry: the WeChat SDK and app are a share service that is not
 * rebuilt here, so a share request (extras share, shareTitle, shareUrl, isToCircle) is answered
 * with a note that it could not be handed to WeChat, and the screen closes.
 */
public class WXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("share", false)) {
			String target = getIntent().getBooleanExtra("isToCircle", false) ? "朋友圈" : "微信好友";
			Toast.makeText(this, "无法分享到" + target + "：" + getIntent().getStringExtra("shareTitle"), Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
