package com.velnevik.renlemex.cmp.message.view;

import android.view.View;

/**
 * Callback a message view uses to hand a long press back to its row holder.
 */
public interface AdapterItemLongClick {
    /**
     * 操作内容回调。
     * @param view 点击长摁项对应的View
     * @param position 在列表中的位置
     * @param messageType 弹出气泡的类型
     * */
    void onItemLongClick(View view, int position, String messageType);
}
