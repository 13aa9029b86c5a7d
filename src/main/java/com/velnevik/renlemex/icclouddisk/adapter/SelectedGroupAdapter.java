package com.velnevik.renlemex.icclouddisk.adapter;

import android.content.Context;

import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;
import com.velnevik.renlemex.view.TextViewAdapter;

import java.util.List;

/**
 * The groups, departments and users picked so far, in the row above the list.
 */
public class SelectedGroupAdapter extends TextViewAdapter<GroupInfo.GroupDetailInfo> {

    public SelectedGroupAdapter(Context context, List<GroupInfo.GroupDetailInfo> list) {
        super(context, list, 10);
    }

    @Override
    protected CharSequence text(GroupInfo.GroupDetailInfo item) {
        return item.name;
    }
}
