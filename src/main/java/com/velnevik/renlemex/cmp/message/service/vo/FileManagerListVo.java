/*
 * Pairs the list of file groups with the files of each group, keyed by the group's position in
 * groupList. Both getters hand back the stored collections, so changes made through them show in
 * this object.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 文件管理的分组与每组（按序号）的文件
 */
public class FileManagerListVo implements Serializable {
    private ArrayList<FileListGroupUiVo> groupList;
    /**
     * Key 0 holds the files of groupList.get(0), key 1 those of the next group, and so on.
     */
    private HashMap<Integer, ArrayList<FileListItemUiVo>> childMap;

    public FileManagerListVo() {
    }

    public FileManagerListVo(ArrayList<FileListGroupUiVo> groupList, HashMap<Integer, ArrayList<FileListItemUiVo>> childMap) {
        this.groupList = groupList;
        this.childMap = childMap;
    }

    public ArrayList<FileListGroupUiVo> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<FileListGroupUiVo> groupList) {
        this.groupList = groupList;
    }

    public HashMap<Integer, ArrayList<FileListItemUiVo>> getChildMap() {
        return childMap;
    }

    public void setChildMap(HashMap<Integer, ArrayList<FileListItemUiVo>> childMap) {
        this.childMap = childMap;
    }
}
