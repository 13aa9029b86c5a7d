/*
 * Defines the header-bar contract that cloud-disk screens must implement: title text, visibility
 * of the back and more buttons, and more-button text. Creation is delegated unchanged to
 * BaseActivity.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.os.Bundle;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;

public abstract class BaseCloudDiskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    public abstract void setHeadBarTitle(String title);
    public abstract void setBackBtnVisibility(boolean isShow);
    public abstract void setMoreBtnVisibility(boolean isShow);
    public abstract void setHeadBarMoreTextVisibility(boolean isShow);
    public abstract void setHeadBarMoreText(String moreText);
    /**
     * The default ignores the handler. Subclasses override it to store the handler and react to
     * back actions.
     */
    public void setOnBack(OnBack onBack) { }
}
