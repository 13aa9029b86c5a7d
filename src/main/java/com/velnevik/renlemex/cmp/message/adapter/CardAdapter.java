package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;

import java.util.List;

/**
 * 名片消息中的联系人：姓名与电话
 */
public class CardAdapter extends BaseAdapter {
    private final Context context;
    private final List<ContactVo> contacts;

    public CardAdapter(Context context, List<ContactVo> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactVo getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        ContactVo contact = getItem(position);
        tv.setText(contact.getContactName() + (contact.getCellphone() == null ? "" : "  " + contact.getCellphone()));
        return tv;
    }
}
