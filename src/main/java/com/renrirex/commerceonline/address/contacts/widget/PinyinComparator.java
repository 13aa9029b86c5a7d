/*
 * Orders Contacts and Customer objects by their sort letters. A null letter, or an object of any
 * other type, counts as "#", and "#" sorts after every other letter.
 */
package com.renrirex.commerceonline.address.contacts.widget;

import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.customer.bean.Customer;

import java.util.Comparator;

/**
 * Orders colleagues or customers by their sort letter, "#" after A to Z.
 */
public class PinyinComparator implements Comparator<Object> {

    private static String letter(Object o) {
        String letter = o instanceof Contacts ? ((Contacts) o).getSortLetters()
                : o instanceof Customer ? ((Customer) o).getSortLetters() : null;
        return letter == null ? "#" : letter;
    }

    @Override
    public int compare(Object a, Object b) {
        String la = letter(a);
        String lb = letter(b);
        // "#" against "Z" returns 1, so "#" comes last; when both or neither are "#", the plain
        // comparison below decides.
        if (la.equals("#") != lb.equals("#")) {
            return la.equals("#") ? 1 : -1;
        }
        // This is String.compareTo, so the comparison is case-sensitive: "Z" sorts before "a".
        return la.compareTo(lb);
    }
}
