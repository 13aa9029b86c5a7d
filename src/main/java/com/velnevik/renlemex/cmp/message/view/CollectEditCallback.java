/*
 * Connects the edit popup to collecting: when the user submits non-empty text, it calls the
 * holder's two-argument collected with the stored type and uses the text as the remark; empty text
 * sends nothing.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.text.TextUtils;

import com.velnevik.renlemex.view.BaseEditPopuwindow;

class CollectEditCallback implements BaseEditPopuwindow.EditCallback {
    final ChatRightBaseHolderView holder;
    final String type;

    CollectEditCallback(ChatRightBaseHolderView holder, String type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void setEditText(String text) {
        if (!TextUtils.isEmpty(text)){
            holder.collected(type, text);
        }
    }
}
