/*
 * Shows a file message: after the base refresh it fills size, name and a file-type icon. A tap
 * hands the message to the adapter's download, and a long press opens the base action bar as
 * "application".
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.util.BaseUtil;
import com.velnevik.renlemex.utils.FileUtil;

public class ChatLeftFileHolderView extends ChatLeftBaseHolderView {
    private ImageView fileImage;
    private TextView fileNameTv;
    private TextView fileSizeTv;
    private TextView fileStatus;

    public ChatLeftFileHolderView(Context context, View convertView) {
        super(context, convertView);
        fileImage = (ImageView) convertView.findViewById(R.id.file_image);
        fileNameTv = (TextView) convertView.findViewById(R.id.file_name);
        fileSizeTv = (TextView) convertView.findViewById(R.id.file_size);
        fileStatus = (TextView) convertView.findViewById(R.id.file_status);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            // FileUtil.getFolderSize turns the raw file size into display text.
            fileSizeTv.setText(FileUtil.getFolderSize(mMessageUiVo.getFileSize()));
            fileNameTv.setText(mMessageUiVo.getFileName());
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Download is left entirely to the adapter; without setmChatAdapterOperate the
                    // tap does nothing.
                    if (mChatAdapterOperate != null) {
                        mChatAdapterOperate.adapterDownloadFile(mMessageUiVo);
                    }
                }
            });
            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // "application" offers delete, forward and collect, but only when the message
                    // has an attach id; returning true stops the tap listener from also firing.
                    showChildQuickActionBar(v, "application");
                    return true;
                }
            });
            // Icon is picked by BaseUtil.getFileImageRes from the file name.
            fileImage.setImageResource(BaseUtil.getFileImageRes(mMessageUiVo.getFileName()));
        }
    }
}
