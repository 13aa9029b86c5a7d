/*
 * Binds an outgoing voice message. refresh shows the clip length through the base class and
 * registers the audio view for upload updates while the message is sending. It plays the voice on
 * tap and opens the quick action bar on long press.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.utils.core.ResourceMessageSubject;
import com.velnevik.renlemex.message.R;

/**
 * 语音消息（右）
 */
public class ChatRightVoiceHolderView extends ChatRightBaseHolderView {
    private AudioImageView audioImageView;
    private TextView time;

    public ChatRightVoiceHolderView(Context context, View convertView) {
        super(context, convertView);
        audioImageView = (AudioImageView) convertView.findViewById(R.id.voice);
        time = (TextView) convertView.findViewById(R.id.tv_time);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            // The voice time, the time label and the bubble layout are handed to the base class
            // helper together.
            setTimeView(mMessageUiVo.getVoiceTime(), time, contentLayout);
            if (mMessageUiVo.getSendStatus().equals(SendStatus.SENDING)) {
                // Keyed by attachment id and message id; only a message in the sending state
                // registers the audio view.
                ResourceMessageSubject.getInstance().addObserver(audioImageView,
                        mMessageUiVo.getAttachId(), mMessageUiVo.getMessageId());
            }
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the mMessageUiVo field when tapped rather than a captured
                    // copy, so it plays whatever message the holder is bound to at that moment.
                    audioImageView.startPlayVoice(mMessageUiVo, true);
                }
            });

            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showChildQuickActionBar(v, "audio");
                    return true;
                }
            });
        }
    }
}
