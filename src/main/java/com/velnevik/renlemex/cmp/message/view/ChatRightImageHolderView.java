/*
 * Renders an outgoing image message in a chat list row, after the base holder binds the shared row
 * state. While the message is still sending, it registers the image view for upload updates on its
 * attachment. It then wires a tap to the adapter's image browser and a long press to the quick
 * action bar. Finally it hands the image view to the adapter to load the picture.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.utils.core.ResourceMessageSubject;
import com.velnevik.renlemex.message.R;

public class ChatRightImageHolderView extends ChatRightBaseHolderView {
    private UploadImageView img;   //图片
    public ChatRightImageHolderView(Context context, View convertView) {
        super(context, convertView);
        img = (UploadImageView) convertView.findViewById(R.id.image);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            SendStatus sendStatus = mMessageUiVo.getSendStatus();
            if (sendStatus == SendStatus.SENDING) {
                // The observer is keyed by attachment id and message id, so only this message's
                // upload reports to this image view; messages in any other state never register.
                ResourceMessageSubject.getInstance().addObserver(img, mMessageUiVo.getAttachId(), mMessageUiVo.getMessageId());
            }
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChatAdapterOperate != null) {
                        mChatAdapterOperate.browserImage(position, mMessageUiVo);
                    }
                }
            });
            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showChildQuickActionBar(v, "image");
                    return true;
                }
            });
            if (mChatAdapterOperate != null) {
                mChatAdapterOperate.setImage(mMessageUiVo, img);
            }
        }
    }
}
