/*
 * Turns an edit popup's text into a collect request: non-empty text is passed as the remark,
 * together with the stored message type, to the holder's collected(type, remark).
 */
package com.velnevik.renlemex.cmp.message.view;

import android.text.TextUtils;

import com.velnevik.renlemex.view.BaseEditPopuwindow;

class ChatLeftBaseHolderViewEditCallback implements BaseEditPopuwindow.EditCallback{
    final ChatLeftBaseHolderView holderView;
    final String type;
    ChatLeftBaseHolderViewEditCallback(ChatLeftBaseHolderView holderView, String type) {
        this.holderView = holderView;
        this.type = type;
    }

    @Override
    public void setEditText(String text) {
        if (!TextUtils.isEmpty(text)) {
            holderView.collected(type, text);
        }
    }
}
