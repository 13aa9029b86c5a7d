package com.renrirex.commerceonline.navigation.fragment.sort;

import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.util.Comparator;

/**
 * Orders list items by their sort letter, A to Z, with "#" (names that start with no letter) last.
 */
public class PinyinComparator implements Comparator<HomePageItem> {

	@Override
	public int compare(HomePageItem o1, HomePageItem o2) {
		if ("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters())) {
			return 1;
		} else if ("#".equals(o2.getSortLetters()) && !"#".equals(o1.getSortLetters())) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
