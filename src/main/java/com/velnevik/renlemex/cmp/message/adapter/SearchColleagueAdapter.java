/*
 * Lists colleague chats found by a search, one row per chat, by handing each chat's title to
 * TextViewAdapter through text().
 */
package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.view.TextViewAdapter;

import java.util.List;

/**
 * 搜到的同事群，每行一个群名
 */
public class SearchColleagueAdapter extends TextViewAdapter<IcolleagueProtocol.ChatForSearch> {

    public SearchColleagueAdapter(Context context, List<IcolleagueProtocol.ChatForSearch> chats) {
        // The number 12 is passed to TextViewAdapter unchanged; its meaning is set there.
        super(context, chats, 12);
    }

    @Override
    protected CharSequence text(IcolleagueProtocol.ChatForSearch chat) {
        return chat.getTitle();
    }
}
