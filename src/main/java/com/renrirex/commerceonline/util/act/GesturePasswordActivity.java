package com.renrirex.commerceonline.util.act;

import com.renrirex.commerceonline.gesturepwd.act.UnlockGesturePasswordActivity;

/**
 * The gesture password check that the app opens over a screen after a pause: the unlock screen,
 * started in a mode (PWD_SCREEN_MODE_KEY) such as PWD_SCREEN_MODE_FORCE, where it cannot be
 * left without unlocking.
 */
public class GesturePasswordActivity extends UnlockGesturePasswordActivity {
	public static final String PWD_SCREEN_MODE_KEY = "pwd_screen_mode";
	public static final String PWD_SCREEN_MODE_FORCE = "pwd_screen_mode_force";
}
