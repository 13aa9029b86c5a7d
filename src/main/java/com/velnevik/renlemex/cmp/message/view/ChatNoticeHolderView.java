/*
 * Holds the gray bar text view of a notice row; refresh stores the given message and shows its
 * content, or clears the text for null so a reused row shows nothing stale.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.message.R;

/**
 * @Description	 通知消息布局处理类
 */

public class ChatNoticeHolderView {
    TextView notifyTv;
    MessageUiVo mMessageUiVo ;
    public ChatNoticeHolderView(View view) {
        this.notifyTv = (TextView) view.findViewById(R.id.graybar);
    }

    public void refresh(MessageUiVo mMessageUiVo) {
        this.mMessageUiVo = mMessageUiVo;
        if(this.mMessageUiVo != null) {
            notifyTv.setText(mMessageUiVo.getContent());
        }else {
            notifyTv.setText("");
        }
    }


}
