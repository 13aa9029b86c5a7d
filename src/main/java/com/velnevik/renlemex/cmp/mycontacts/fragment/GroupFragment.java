package com.velnevik.renlemex.cmp.mycontacts.fragment;

/** 同事群列表：讨论组的列表，列出群组类型（参数 CONTACT_TYPE）的会话
 *
 */
public class GroupFragment extends DiscussionFragment {
}
