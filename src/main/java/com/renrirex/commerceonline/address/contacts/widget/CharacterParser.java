package com.renrirex.commerceonline.address.contacts.widget;

import com.renrirex.commerceonline.navigation.fragment.sort.PinyinUtil;

/**
 * Spells names in pinyin, for sorting contacts and customers by letter.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** The pinyin of each Chinese character of the text (lower case, no tones); other characters stay. */
    public String getSelling(String chs) {
        return PinyinUtil.getPingYin(chs);
    }
}
