/*
 * Shows a plain text message: after the base refresh, the title may use any number of lines and
 * takes the main text colour. setTitleLine gets the message title only when the message has
 * content.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;

public class WCMsgTextHolderView extends WCMsgHolderView {

    
    public WCMsgTextHolderView(Context context, View coverView, WCMsgBean mWCMsgBean, int position) {
        super(context, coverView, mWCMsgBean, position);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        mMsgTitleTv.setMaxLines(Integer.MAX_VALUE);
        mMsgTitleTv.setTextColor(mContext.getResources().getColor(R.color.wc_main_text_color));
        // With null content, the title keeps whatever the base refresh left in it.
        if(mWCMsgBean.content != null){
            setTitleLine(mWCMsgBean.title);
        }
    }

}
