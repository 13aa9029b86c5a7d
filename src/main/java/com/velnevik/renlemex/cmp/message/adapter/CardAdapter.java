/*
 * Draws each contact of a card message as one text row through TextViewAdapter, passing 8 as its
 * third constructor argument.
 */
package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;

import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.view.TextViewAdapter;

import java.util.List;

/**
 * 名片消息中的联系人：姓名与电话
 */
public class CardAdapter extends TextViewAdapter<ContactVo> {

    public CardAdapter(Context context, List<ContactVo> contacts) {
        super(context, contacts, 8);
    }

    @Override
    protected CharSequence text(ContactVo contact) {
        // The phone is appended after two spaces only when present, giving "name  phone" or just
        // "name".
        return contact.getContactName() + (contact.getCellphone() == null ? "" : "  " + contact.getCellphone());
    }
}
