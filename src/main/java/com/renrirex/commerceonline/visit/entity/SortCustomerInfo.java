package com.renrirex.commerceonline.visit.entity;

/**
 * A customer of the letter-sorted pick list: the picked customer ({@link PickCustomerInfo}, as the pick list hands
 * it back) with its name's pinyin and sort letter.
 */
public class SortCustomerInfo extends PickCustomerInfo {

    private String pinyin;
    private String sortLetters;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
