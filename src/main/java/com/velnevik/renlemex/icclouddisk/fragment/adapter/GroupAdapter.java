/*
 * Adapter that turns each group into text for TextViewAdapter: the name, and the description on a
 * second line when there is one.
 */
package com.velnevik.renlemex.icclouddisk.fragment.adapter;

import android.content.Context;

import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;
import com.velnevik.renlemex.view.TextViewAdapter;

import java.util.List;

/**
 * The groups of the cloud disk, each with its description.
 */
public class GroupAdapter extends TextViewAdapter<GroupInfo.GroupDetailInfo> {

    public GroupAdapter(Context context, List<GroupInfo.GroupDetailInfo> list) {
        super(context, list, 10);
    }

    @Override
    protected CharSequence text(GroupInfo.GroupDetailInfo item) {
        // A null description adds nothing, but an empty one still adds the line break, which
        // leaves a blank second line.
        return item.name + (item.description == null ? "" : "\n" + item.description);
    }
}
