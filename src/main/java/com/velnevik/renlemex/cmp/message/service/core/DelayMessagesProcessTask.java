/*
 * A background task that reads one stored message by its id and sends it again as an attachment
 * message through the chat room net service. The stored id is passed as the temporary id, and the
 * arguments given to execute are ignored.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import android.os.AsyncTask;

import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;

/**
 * 重发时附件已重新上传：在后台读出这条消息，重新向服务器发出
 */
public class DelayMessagesProcessTask extends AsyncTask<String, Void, Void> {
    private final String messageId;
    private final String chatId;

    public DelayMessagesProcessTask(String messageId, String chatId) {
        this.messageId = messageId;
        this.chatId = chatId;
    }

    @Override
    protected Void doInBackground(String... params) {
        MessageUiVo message = MessageDBUtil.getInstance().queryMessageUiById(messageId);
        // If the message is no longer in the local store, nothing is sent.
        if (message != null) {
            MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
                    .getChatRoomControlNetService()
                    .sendAttachMessage(chatId, messageId, message.getAttachId(), message.getContent());
        }
        return null;
    }
}
