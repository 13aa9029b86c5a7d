/*
 * Shows an image message: after the base refresh, a tap asks the adapter to browse images from
 * this row's position, a long press opens the base action bar as "image", and the adapter loads
 * the picture into the upload image view.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

public class ChatLeftImageHolderView extends ChatLeftBaseHolderView {
    private UploadImageView img;

    public ChatLeftImageHolderView(Context context, View convertView) {
        super(context, convertView);
        img = (UploadImageView) convertView.findViewById(R.id.image);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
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
            // Image loading is delegated to the adapter; with no adapter set the view keeps its
            // current image.
            if (mChatAdapterOperate != null) {
                mChatAdapterOperate.setImage(mMessageUiVo, img);
            }

        }
    }
}
