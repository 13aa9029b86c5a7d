/*
 * Orders local contacts by comparing their sortKey strings with a Collator for the English locale,
 * so keys follow locale collation rules rather than raw character codes.
 */
package com.velnevik.renlemex.cmp.mycontacts.bean;

import com.velnevik.renlemex.bean.LocalContactBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SortByPinyin implements Comparator<LocalContactBean> {

    private Comparator<Object> cpt = Collator.getInstance(java.util.Locale.ENGLISH);

    @Override
    public int compare(LocalContactBean personalItem, LocalContactBean personalItem2) {
        return cpt.compare(personalItem.sortKey, personalItem2.sortKey);
    }
}
