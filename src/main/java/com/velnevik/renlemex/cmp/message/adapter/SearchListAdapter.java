/*
 * Shows chat-record search results as an expandable list, with chat kinds as groups and matching
 * messages as children. Groups come from a list and children from a map keyed by each group's
 * numeric chat-entity type, so the two are joined only through getChatEntityType().getValue().
 * Rows are plain TextViews built in code, with group rows indented one padding step and child rows
 * two.
 */
package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.service.vo.SearchListGroupUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.SearchListItemUiVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天记录搜索结果：按会话类型分组，每条显示会话名与命中的消息
 */
public class SearchListAdapter extends BaseExpandableListAdapter {
    private final List<SearchListGroupUiVo> groups;
    /**
     * Keyed by the ChatEntityType number, not by group position; a group whose number has no entry
     * shows no children.
     */
    private final HashMap<Integer, ArrayList<SearchListItemUiVo>> children;
    private final Context context;

    public SearchListAdapter(List<SearchListGroupUiVo> groups, HashMap<Integer, ArrayList<SearchListItemUiVo>> children,
                             Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    /**
     * Finds a group's children through its type number, e.g. a group with value 3 reads
     * children.get(3); a missing entry becomes a fresh empty list, so counts and lookups never see
     * null.
     */
    private List<SearchListItemUiVo> childrenOf(int groupPosition) {
        List<SearchListItemUiVo> list = children.get(groups.get(groupPosition).getChatEntityType().getValue());
        return list == null ? new ArrayList<SearchListItemUiVo>() : list;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenOf(groupPosition).size();
    }

    @Override
    public SearchListGroupUiVo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public SearchListItemUiVo getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not expect ids to
        // survive data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses convertView only when it is a TextView, otherwise makes a new one. The padding is
     * 10dp in pixels and padLeft multiplies only the left side, e.g. at density 2.0 a child row
     * (padLeft 2) gets 40px on the left and 20px elsewhere.
     */
    private TextView text(View convertView, int padLeft) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * padLeft, pad, pad, pad);
        return tv;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = text(convertView, 1);
        tv.setText(getGroup(groupPosition).getTitle());
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = text(convertView, 2);
        SearchListItemUiVo item = getChild(groupPosition, childPosition);
        String title = item.getChatRoomVo().getTitle();
        // A non-null chat title is shown followed by a newline, then the message content, e.g.
        // title "Team" and content "hi" give "Team\nhi"; a null title leaves only the second part.
        // The child at position 3 shows a fixed "more" label instead of its content.
        tv.setText((title == null ? "" : title + "\n") + (childPosition == 3 ? "更多…" : item.getMessageUiVo().getContent()));
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
