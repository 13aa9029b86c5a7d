/*
 * Builds one page of the file manager: a multiple-choice ListView of file names read from the
 * attachment table, where tapping a row toggles that file in the host activity's selection. Page
 * position 3 queries picture attachments and any other position queries all attachments, both by
 * time. The host must be a FileManagerActivity, whose containItem, addSelect and removeSelect hold
 * the selection.
 */
package com.velnevik.renlemex.cmp.message.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevik.renlemex.cmp.message.activity.FileManagerActivity;
import com.velnevik.renlemex.cmp.message.service.sqlite3.AttachDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.FileListItemUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.FileManagerListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件管理的一页：聊天中收发过的文件（页 0 为全部，页 3 为图片），点一项选中或取消
 */
public class FileManagerFragment extends Fragment {

    /**
     * The page position travels in the fragment arguments under "position", so it is still there
     * when the fragment is recreated.
     */
    public static FileManagerFragment newInstance(int position) {
        FileManagerFragment fragment = new FileManagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments fall back to page 0, the all-files query.
        int position = getArguments() == null ? 0 : getArguments().getInt("position");
        FileManagerListVo files = position == 3 ? AttachDBUtil.getInstance().queryPicAttachByTime()
                : AttachDBUtil.getInstance().queryAttachByTime();
        final List<FileListItemUiVo> items = new ArrayList<FileListItemUiVo>();
        // Only the group stored under key 0 of the child map is shown; a missing map or group
        // leaves the list empty.
        if (files.getChildMap() != null && files.getChildMap().get(0) != null) {
            items.addAll(files.getChildMap().get(0));
        }
        List<String> names = new ArrayList<String>();
        // names is built in the same order as items, so a row's click index is also its index into
        // items.
        for (FileListItemUiVo item : items) {
            names.add(item.getFileName());
        }
        final ListView listView = new ListView(getActivity());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                FileManagerActivity activity = (FileManagerActivity) getActivity();
                FileListItemUiVo item = items.get(index);
                // The activity's own selection decides whether to add or remove, separately from
                // the ListView's check marks.
                if (activity.containItem(item)) {
                    activity.removeSelect(item);
                } else {
                    activity.addSelect(item);
                }
            }
        });
        return listView;
    }
}
