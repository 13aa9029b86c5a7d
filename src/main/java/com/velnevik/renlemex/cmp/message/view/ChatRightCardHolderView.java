/*
 * Shows an outgoing card message on top of the shared outgoing row: after the shared refresh, it
 * passes the content to the card view, sends the card's long press to the quick-action menu as
 * type card, and swaps in the card bubble background.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

public class ChatRightCardHolderView extends ChatRightBaseHolderView {

    private MessageCardView messageCardView;

    public ChatRightCardHolderView(Context context, View rootView) {
        super(context, rootView);
        messageCardView = (MessageCardView) rootView.findViewById(R.id.message_card_view);
    }


    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            messageCardView.setContent(mMessageUiVo.getContent());
            messageCardView.setmAdapterItemLongClick(new AdapterItemLongClick() {
                @Override
                public void onItemLongClick(View view, int pos,String type) {
                    showChildQuickActionBar(view,"card");
                }
            });
        }
        // Set after super.refresh, which applies the default bubble, so this background takes its
        // place; it is applied even when no message is bound.
        contentLayout.setBackgroundResource(R.drawable.skin_share_wc_right_nor);
    }


}
