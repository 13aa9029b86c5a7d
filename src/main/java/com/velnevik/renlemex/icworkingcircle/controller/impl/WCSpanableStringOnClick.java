/*
 * A clickable text span that hands its stored id and data to a WCSpanClick listener. It uses the
 * widget's tag to tell a real tap apart from the finger lifting after a long press.
 */
package com.velnevik.renlemex.icworkingcircle.controller.impl;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 功能描述：评论，创建人的名字点击事件
 */

public class WCSpanableStringOnClick extends ClickableSpan implements
        View.OnClickListener, View.OnLongClickListener {
    private String text;
    private Object object;
    private final WCSpanClick mListener;

    public WCSpanableStringOnClick(String string, Object object, WCSpanClick listener) {
        mListener = listener;
        text = string;
        this.object = object;
    }


    @Override
    public void onClick(View widget) {
        String tagStr="";
        // A tag that is not a String makes the cast throw; tagStr then stays empty and the tap is
        // handled as a normal click.
        try {
            tagStr = (String) widget.getTag();
        }catch (Exception e){

        }
        //防止当长按文本时，若手指弹起为点击事件，将不处理点击事件
        if(TextUtils.equals("textOnLongClick",tagStr)){
            widget.setTag(null);
        }else {
            widget.setTag("clickType");
            mListener.spannableStringClick(text, object);
        }
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false); //去掉下划线
    }


    @Override
    public boolean onLongClick(View v) {
            // Returning true reports the long press as consumed.
            return true;
    }
}
