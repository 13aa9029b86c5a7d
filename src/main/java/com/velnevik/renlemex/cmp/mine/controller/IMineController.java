/*
 * Declares the actions callers can request here: logging out, opening the settings or collection
 * screens, and refreshing or fetching user information.
 */
package com.velnevik.renlemex.cmp.mine.controller;

import android.content.Context;

public interface IMineController {

    public void logout();

    public void openMineSetActivity();


    /**
     * 打开我的收藏页面
     * @param context 上下文
     */
    public void openMyCollectionActivity(Context context);


    /**
     * 更新个人信息并检查应用更新
     */
    public void updateMineInfo();

    /**
     * 获取人员信息
     */
    public void getUserInfo();

}
