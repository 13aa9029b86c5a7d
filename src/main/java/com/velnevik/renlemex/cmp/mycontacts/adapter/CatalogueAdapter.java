/*
 * List adapter that shows each ContactsListNewBean level as one TextView built in code, reusing
 * rows through a holder kept in the view tag. setData swaps in the caller's list (null becomes
 * empty) without notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.service.bean.ContactsListNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构的目录（已进入的各级部门），每级一行，点一行回到该级
 */
public class CatalogueAdapter extends BaseAdapter {
    private final Context context;
    private List<ContactsListNewBean> data = new ArrayList<ContactsListNewBean>();

    public CatalogueAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<ContactsListNewBean> data) {
        this.data = data == null ? new ArrayList<ContactsListNewBean>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ContactsListNewBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CatalogueHolder holder;
        if (convertView == null) {
            TextView titleTv = new TextView(context);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            // The indent depends on the position the view was first created for. For example, at
            // density 2 pad is 20 px, so row 2 gets 60 px left padding. A recycled view keeps the
            // indent from its first position.
            titleTv.setPadding(pad * (1 + position), pad, pad, pad);
            holder = new CatalogueHolder(titleTv);
            convertView = titleTv;
            convertView.setTag(holder);
        } else {
            holder = (CatalogueHolder) convertView.getTag();
        }
        ContactsListNewBean bean = getItem(position);
        // A level with showArrow gets a "> " prefix, and a null title shows as empty text.
        holder.titleTv.setText((bean.showArrow ? "> " : "") + (bean.title == null ? "" : bean.title));
        return convertView;
    }

    /**
     * 目录一行的视图
     */
    public static class CatalogueHolder {
        public final TextView titleTv;

        public CatalogueHolder(TextView titleTv) {
            this.titleTv = titleTv;
        }
    }
}
