/*
 * Shows a card message: after the base refresh it fills MessageCardView, and the card's own
 * long-click callback opens the base action bar as "card", offering delete and forward when an
 * attach id exists.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

public class ChatLeftCardHolderView extends ChatLeftBaseHolderView{

    private MessageCardView messageCardView;
    public ChatLeftCardHolderView(Context context, View convertView) {
        super(context, convertView);
        messageCardView = (MessageCardView) convertView.findViewById(R.id.message_card_view);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            messageCardView.setContent(mMessageUiVo.getContent());
            messageCardView.setmAdapterItemLongClick(new AdapterItemLongClick() {
                @Override
                public void onItemLongClick(View view, int position, String messageType) {
                    showChildQuickActionBar(view, "card");
                }
            });
        }
        // Placed after super.refresh() so it replaces the default bubble, even with no message
        // bound.
        contentLayout.setBackgroundResource(R.drawable.skin_share_wc_left_nor);
    }
}
