/*
 * Adapter that turns each user into one line of text for TextViewAdapter, with the name first and
 * then the department path.
 */
package com.velnevik.renlemex.icclouddisk.adapter;

import android.content.Context;

import com.velnevik.renlemex.icclouddiskservice.bean.UserListResponse;
import com.velnevik.renlemex.view.TextViewAdapter;

import java.util.List;

/**
 * The users to share with, each with its department.
 */
public class UserListAdapter extends TextViewAdapter<UserListResponse.UserEntity> {

    public UserListAdapter(Context context, List<UserListResponse.UserEntity> list) {
        super(context, list, 10);
    }

    @Override
    protected CharSequence text(UserListResponse.UserEntity item) {
        // Two spaces separate the parts; a null name or path prints as "null", because string
        // concatenation does not skip it.
        return item.name + "  " + item.deptPathname;
    }
}
