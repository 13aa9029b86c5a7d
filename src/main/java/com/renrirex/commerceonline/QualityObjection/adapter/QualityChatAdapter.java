/*
 * Lists the remarks on an objection, one row each, from item_quality_chat. Each row shows the
 * author and time on one line and the message below. setList takes the caller's list itself and
 * triggers a redraw.
 */
package com.renrirex.commerceonline.QualityObjection.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renrirex.commerceonline.QualityObjection.bean.QualityBean;
import com.renrirex.commerceonline.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The remarks exchanged on an objection: who wrote each, when, and what.
 */
public class QualityChatAdapter extends BaseAdapter {

    private final Context context;
    private List<QualityBean.RemarkMsgListEntity> list = new ArrayList<>();

    public QualityChatAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<QualityBean.RemarkMsgListEntity> list) {
        // The list is held, not copied, and must not be null; changes made to it later show at the
        // next notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to reuse; both text views are set again on
            // every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quality_chat, parent, false);
        }
        // The user line joins the name and the creation time with two spaces between them. A null
        // part shows as "null", because the strings are concatenated.
        QualityBean.RemarkMsgListEntity remark = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_chat_user)).setText(remark.getUserName() + "  " + remark.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_chat_msg)).setText(remark.getMsg());
        return convertView;
    }
}
