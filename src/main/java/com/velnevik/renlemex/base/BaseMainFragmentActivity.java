/*
 * Base for swipe-back main screens. The slide-menu methods do nothing here, so subclasses that
 * have a menu override them. The back key goes first to the registered OnBack and falls through to
 * normal handling only when none is set or it returns false.
 */
package com.velnevik.renlemex.base;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import com.velnevik.renlemex.icclouddiskservice.util.OnBack;

/**
 * 主界面类 Activity 的基类：侧滑菜单的开关由主界面实现，返回键先交给当前页面的 OnBack
 */
public class BaseMainFragmentActivity extends SwipeBackActivity {

    private OnBack onBack;

    /**
     * 允许或禁止滑出侧滑菜单
     */
    public void switchSlideMenu(boolean isOpen) {
    }

    public void toggleSlideMenu() {
    }

    public void showLeftMenu() {
    }

    public void showRightMenu() {
    }

    /**
     * Only one handler is held; a new one replaces the old, and null restores plain back handling.
     */
    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;
    }

    @Override
    public void onBackPressed() {
        // OnBack 返回 true 表示页面已处理了返回键
        if (onBack != null && onBack.onBackClick()) {
            return;
        }
        super.onBackPressed();
    }
}
