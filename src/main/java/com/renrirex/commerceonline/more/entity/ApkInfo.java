package com.renrirex.commerceonline.more.entity;

import android.graphics.drawable.Drawable;

/**
 * An app of the app list (更多应用): its name, icon, QR code picture and description.
 */
public class ApkInfo {

	private String appName;
	private Drawable icon;
	private Drawable ewmIcon;
	private String content;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getEwmIcon() {
		return ewmIcon;
	}

	public void setEwmIcon(Drawable ewmIcon) {
		this.ewmIcon = ewmIcon;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
