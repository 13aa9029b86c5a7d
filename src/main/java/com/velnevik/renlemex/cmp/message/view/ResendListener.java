/*
 * Callback through which a message view requests resending one message.
 */
package com.velnevik.renlemex.cmp.message.view;

import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;

public interface ResendListener {
    void onResend(MessageUiVo messageUiVo);
}
