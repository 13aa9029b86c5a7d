/*
 * Lists meeting terminals in an inflated row layout, each with its name and a checkbox, and keeps
 * the selected terminals in a set. Calling setIsSelect with a tapped item flips that item's
 * membership and refreshes the list, so getView redraws every checkbox from the set.
 */
package com.velnevik.renlemex.xiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velnevik.renlemex.xiaoyu.R;
import com.velnevik.renlemex.xiaoyu.bean.XiaoYuNemoVo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 企业的会议终端，点一项选中或取消
 */
public class XYInviteNemoAdapter extends BaseAdapter {
    private final Context context;
    private final List<XiaoYuNemoVo> nemos;
    /**
     * Membership follows the terminal class's equals and hashCode, so equal terminals count as one
     * selection.
     */
    private final Set<XiaoYuNemoVo> selected = new HashSet<XiaoYuNemoVo>();

    public XYInviteNemoAdapter(Context context, List<XiaoYuNemoVo> nemos) {
        this.context = context;
        this.nemos = nemos;
    }

    /**
     * 切换一个终端的选中状态
     */
    public void setIsSelect(XiaoYuNemoVo nemo) {
        // remove returns false when the terminal was not selected, so one call either unselects or
        // selects it; two calls with the same terminal leave the set as it was.
        if (!selected.remove(nemo)) {
            selected.add(nemo);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nemos.size();
    }

    @Override
    public XiaoYuNemoVo getItem(int position) {
        return nemos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xy_item_invite_nemo, parent, false);
        }
        XiaoYuNemoVo nemo = getItem(position);
        ((TextView) convertView.findViewById(R.id.xy_invite_nemo_name_tv)).setText(nemo.name);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.xy_invite_nemo_select_cb);
        cb.setChecked(selected.contains(nemo));
        return convertView;
    }
}
