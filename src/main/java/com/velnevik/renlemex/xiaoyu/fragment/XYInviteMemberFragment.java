/*
 * Fragment that lists the members of one chat for invitation. It reads the chat id from its
 * arguments, loads that chat's members from the message controller and shows them through
 * XYInviteMemberAdapter. The host reads the same list back through getChatMembers. initView must
 * run before initData, because it sets the chat id and the empty fallback list that initData
 * relies on.
 */
package com.velnevik.renlemex.xiaoyu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.cmp.message.model.ChatMemberVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.xiaoyu.R;
import com.velnevik.renlemex.xiaoyu.adapter.XYInviteMemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class XYInviteMemberFragment extends BaseFragment {
    private ListView mInviteMemberLv;
    private XYInviteMemberAdapter mAdapter;
    private String chatId;
    private List<ChatMemberVo> dataList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xy_fragment_invite_member, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mInviteMemberLv = (ListView) view.findViewById(R.id.xy_invite_member_lv);
        Bundle arguments = getArguments();
        if (arguments != null) {
            chatId = arguments.getString("chatId");
        }
        // Empty fallback list, so that with no chatId argument the adapter gets an empty list
        // rather than null.
        dataList = new ArrayList<>();
    }

    private void initData() {
        if (!TextUtils.isEmpty(chatId)) {
            // Replaces the fallback with whatever the controller returns. The adapter and
            // getChatMembers then share that same list object.
            dataList = ICContext.getInstance().getMessageController().queryChatMemberVoList(chatId);
        }

        mAdapter = new XYInviteMemberAdapter(getActivity(), dataList);
        mInviteMemberLv.setAdapter(mAdapter);
    }

    /**
     * Returns the list object the adapter was built on, not a copy. Before onCreateView has run it
     * is null.
     */
    public List<ChatMemberVo> getChatMembers() {
        return dataList;
    }
}
