/*
 * Shows a received voice message. Refresh passes the voice duration, the time label and the bubble
 * layout to the base helper, and a tap plays the voice through the audio image view. A long press
 * opens the "audio" quick-action bar.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.message.R;

/**
 * 聊天界面对方的声音消息
 */

public class ChatLeftVoiceHolderView extends ChatLeftBaseHolderView {
    private AudioImageView audioImageView;
    private TextView time;

    public ChatLeftVoiceHolderView(Context context, View view) {
        super(context, view);
        audioImageView =  view.findViewById(R.id.voice);
        time = (TextView) view.findViewById(R.id.tv_time);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            setTimeView(mMessageUiVo.getVoiceTime(), time, contentLayout);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads the message field when tapped, so after a later refresh
                    // with another message the tap plays that one; false is passed through to the
                    // player unchanged.
                    audioImageView.startPlayVoice(mMessageUiVo, false);
                }
            });
            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showChildQuickActionBar(view, "audio");
                    return true;
                }
            });
        }
    }
}
