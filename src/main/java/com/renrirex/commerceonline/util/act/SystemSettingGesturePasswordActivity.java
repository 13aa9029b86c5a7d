package com.renrirex.commerceonline.util.act;

import com.renrirex.commerceonline.gesturepwd.act.CreateGesturePasswordActivity;

/**
 * The gesture password entry of the system settings ("账号与安全"): draws and saves a new
 * gesture password in place of the old one.
 */
public class SystemSettingGesturePasswordActivity extends CreateGesturePasswordActivity {

	@Override
	public String getWinTitle() {
		return "修改手势密码";
	}
}
