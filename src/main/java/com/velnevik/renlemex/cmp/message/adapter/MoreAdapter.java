/*
 * Shows one page of the chat "more" feature items as centered text. The constructor parses the
 * full item list from the config XML and keeps only the slice for the given page.
 */
package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevik.renlemex.utils.initdata.ChatMoreItem;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.velnevik.renlemex.view.TextViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天“更多”面板一页中的功能项（来自配置文件的 chat-more-items），每页 8 项
 */
public class MoreAdapter extends TextViewAdapter<ChatMoreItem> {
    private static final int PAGE_SIZE = 8;

    public MoreAdapter(Context context, int page) {
        // The page slice is computed before super runs, so the base adapter gets the final list.
        super(context, pageItems(context, page), 12);
    }

    private static List<ChatMoreItem> pageItems(Context context, int page) {
        List<ChatMoreItem> items = new ArrayList<ChatMoreItem>();
        // The XML is parsed again for each page adapter that is built. A null result gives an
        // empty page.
        List<ChatMoreItem> all = new ParseXmlFile().parseChatMoreItemXml(context);
        if (all != null) {
            // Page p covers indices p*8 to p*8+7, capped at the list size. With 19 items, page 2
            // holds 16 to 18 and page 3 is empty.
            for (int i = page * PAGE_SIZE; i < all.size() && i < (page + 1) * PAGE_SIZE; i++) {
                items.add(all.get(i));
            }
        }
        return items;
    }

    @Override
    protected CharSequence text(ChatMoreItem item) {
        return item.title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assumes the base getView returns a TextView. Only its gravity is changed here.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
