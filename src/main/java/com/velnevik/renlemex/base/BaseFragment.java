package com.velnevik.renlemex.base;

import android.support.v4.app.Fragment;

/**
 * 模块页面 Fragment 的基类
 */
public class BaseFragment extends Fragment {

    /**
     * 宿主切回本页时要求刷新数据；需要刷新的页面覆盖它
     */
    public void changeRefreshData() {
    }

    /**
     * 登记本页用到的模块控制器（需要时覆盖）
     */
    public void initController() {
    }
}
