/*
 * Callbacks a chat row holder uses to hand work back to its adapter: downloading a file, browsing
 * an image by list position, showing a send failure, and filling text or image views.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;

public interface ChatAdapterOperate {
    void adapterDownloadFile(MessageUiVo messageUiVo);
    void browserImage(int position, MessageUiVo messageUiVo);
    void sendMessageFail(MessageUiVo messageUiVo, ProgressBar progressBar, ImageView img);
    void setTextMsg(MessageUiVo messageUiVo, TextView text, boolean isSelf);
    void setImage(MessageUiVo messageUiVo, ImageView imageView);
}
