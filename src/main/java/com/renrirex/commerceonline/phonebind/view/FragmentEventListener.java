package com.renrirex.commerceonline.phonebind.view;

import android.app.Fragment;

/** Fragment与页面之间的数据传递回调 */

public interface FragmentEventListener {
    /** 此方法实现Activity当中处理Fragment本身不便操作的事件 */
    void onFragmentEvent(Fragment f);

    /** 此方法实现Activity当中处理Fragment本身不便操作的事件 */
    void onFragmentEvent(Fragment f, Object o);
}
