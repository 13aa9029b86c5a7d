/*
 * Adapts a list of ContactVo objects to rows that show only each contact's name. setData replaces
 * the list reference and notifies observers. getCount and getItem tolerate a null list. getView
 * inflates a row only when no recycled view is offered, and caches the row's TextView in a
 * ViewHolder stored as the view's tag.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.mycontacts.R;

import java.util.ArrayList;

/**
 * 选择成员列表适配器
 */
public class ChoseeMemberAdapter extends BaseAdapter {
    private ArrayList<ContactVo> contactVos = new ArrayList<>();
    private Context mContext;
    private final LayoutInflater inflater;

    public ChoseeMemberAdapter(Context mContext) {
        this.mContext=mContext;
        inflater  = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<ContactVo> contactVos){
        // The caller's list is kept by reference, not copied, so later edits to it appear only
        // after another notifyDataSetChanged; passing null makes getCount return 0.
        this.contactVos=contactVos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contactVos!=null?contactVos.size():0;
    }

    @Override
    public ContactVo getItem(int i) {
        return contactVos!=null?contactVos.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choosed_hlv, null);
            viewHolder = new ViewHolder();
            viewHolder.itemName = (TextView) convertView.findViewById(R.id.chooosed_tv);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row is reused only through the holder set as its tag on first inflation,
            // so findViewById runs once per row view.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Unlike getItem, this reads the list with no null check; it is reached only for positions
        // below getCount, which is 0 for a null list.
        viewHolder.itemName.setText(contactVos.get(i).getContactName());
        return convertView;
    }

    private static class ViewHolder {
        public TextView itemName;
    }

}
