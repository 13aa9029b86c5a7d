package com.renrirex.commerceonline.visit.pinyin;

import com.renrirex.commerceonline.visit.entity.SortCustomerInfo;

import java.util.Comparator;

/**
 * Orders customers by their sort letter, "#" after A to Z, then by the pinyin of their name.
 */
public class ContactComparator implements Comparator<SortCustomerInfo> {

    @Override
    public int compare(SortCustomerInfo a, SortCustomerInfo b) {
        boolean aOther = "#".equals(a.getSortLetters());
        boolean bOther = "#".equals(b.getSortLetters());
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        int byLetter = String.valueOf(a.getSortLetters()).compareTo(String.valueOf(b.getSortLetters()));
        return byLetter != 0 ? byLetter : String.valueOf(a.getPinyin()).compareTo(String.valueOf(b.getPinyin()));
    }
}
