/*
 * Orders HomePageItem entries by comparing, as plain strings, the values PinyinUtil.getPingYin
 * returns for each item's sort letters, which gives an A–Z order in a list.
 */
package com.renrirex.commerceonline.navigation.fragment.sort;

import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.util.Comparator;

public class PinyinListComparator implements Comparator<HomePageItem> {
	@Override
	public int compare(HomePageItem m1, HomePageItem m2) {
		// 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		String com1 = PinyinUtil.getPingYin(m1.getSortLetters());
		String com2 = PinyinUtil.getPingYin(m2.getSortLetters());
		return com1.compareTo(com2);
	}

}
