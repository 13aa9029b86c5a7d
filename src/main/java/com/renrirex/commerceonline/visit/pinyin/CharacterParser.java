package com.renrirex.commerceonline.visit.pinyin;

import com.renrirex.commerceonline.navigation.fragment.sort.PinyinUtil;

/**
 * Spells customer names in pinyin, for the letter-sorted customer list.
 */
public class CharacterParser {

    public static String getPingYin(String chs) {
        return PinyinUtil.getPingYin(chs);
    }
}
