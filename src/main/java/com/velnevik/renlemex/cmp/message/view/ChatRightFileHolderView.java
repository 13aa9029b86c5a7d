/*
 * Shows an outgoing file message on top of the shared outgoing row. refresh fills in the size and
 * name labels, picks an icon from the file name, sends taps to the adapter's download handler, and
 * opens the application quick-action menu on a long press.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.util.BaseUtil;
import com.velnevik.renlemex.utils.FileUtil;

public class ChatRightFileHolderView extends ChatRightBaseHolderView {
    private ImageView fileImage;
    private TextView fileNameTv;
    private TextView fileSizeTv;
    private TextView fileStatus;
    private ImageView mImageView;

    public ChatRightFileHolderView(Context context, View rootView) {
        super(context, rootView);
        mImageView=(ImageView)rootView.findViewById(R.id.video_image);

        fileImage=(ImageView)rootView.findViewById(R.id.file_image);
        fileNameTv=(TextView)rootView.findViewById(R.id.file_name);

        fileSizeTv=(TextView)rootView.findViewById(R.id.file_size);
        fileStatus=(TextView)rootView.findViewById(R.id.file_status);

    }


    @Override
    public void refresh() {
        super.refresh();
        if(mMessageUiVo!=null){

            // The size text comes from FileUtil.getFolderSize applied to the message's file size.
            fileSizeTv.setText(FileUtil.getFolderSize(mMessageUiVo.getFileSize()));
            fileNameTv.setText(mMessageUiVo.getFileName());

            contentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // If no adapter operate was set through setmChatAdapterOperate, taps do
                    // nothing.
                    if(mChatAdapterOperate!=null){
                        mChatAdapterOperate.adapterDownloadFile(mMessageUiVo);
                    }
                }
            });

            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showChildQuickActionBar(v,"application");
                    // Returning true consumes the long press, so the click listener does not fire
                    // as well.
                    return true;
                }
            });

            fileImage.setImageResource(BaseUtil.getFileImageRes(mMessageUiVo.getFileName()));
        }

    }


}
