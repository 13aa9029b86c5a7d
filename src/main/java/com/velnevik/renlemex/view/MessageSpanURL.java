/*
 * A clickable text span that opens its URL in an activity started by class name.
 */
package com.velnevik.renlemex.view;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 聊天文字里的链接：点击后在应用内浏览器打开
 */
public class MessageSpanURL extends ClickableSpan {
    private final Context context;
    private final String url;

    public MessageSpanURL(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        // The activity is named by a string, so renaming it breaks the link without a compile
        // error; the URL is sent as both the address and the name extra.
        intent.setClassName(context, "com.velnevik.renlemex.browser.activity.WebActivity");
        intent.putExtra("OA_URL", url);
        intent.putExtra("OA_NAME", url);
        context.startActivity(intent);
    }
}
