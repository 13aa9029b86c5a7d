/*
 * Immutable pair read by IndexListView: the letter it draws and the list position it selects when
 * touched.
 */
package com.velnevik.renlemex.cmp.mycontacts.bean;

/**
 * 字母索引的一项：首字母与它在列表中第一次出现的位置
 */
public class IndexItem {
    private final int position;
    private final String character;

    public IndexItem(int position, String character) {
        this.position = position;
        this.character = character;
    }

    public int getPosition() {
        return position;
    }

    public String getCharacter() {
        return character;
    }
}
