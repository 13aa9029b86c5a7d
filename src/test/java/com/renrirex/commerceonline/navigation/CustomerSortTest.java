/*
 * Checks that PinyinListComparator puts Chinese sort letters among Latin ones by their pinyin: 安
 * (an) before b, and b before 张 (zhang).
 */
package com.renrirex.commerceonline.navigation;

import static org.junit.Assert.assertEquals;

import com.renrirex.commerceonline.navigation.fragment.sort.PinyinListComparator;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The customer list is sorted by the pinyin of each customer's sort letters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomerSortTest {

    /**
     * Only the sort letters are set, because they are all the comparator is expected to read.
     */
    private static HomePageItem item(String sortLetters) {
        HomePageItem item = new HomePageItem();
        item.setSortLetters(sortLetters);
        return item;
    }

    @Test
    public void chineseSortsByPinyinAmongLatin() {
        List<HomePageItem> list = new ArrayList<HomePageItem>();
        list.add(item("张"));
        list.add(item("b"));
        list.add(item("安"));
        // Sorts the items as added in the order 张, b, 安, so a comparator that kept their input
        // order would fail the assertions.
        Collections.sort(list, new PinyinListComparator());
        assertEquals("安", list.get(0).getSortLetters());
        assertEquals("b", list.get(1).getSortLetters());
        assertEquals("张", list.get(2).getSortLetters());
    }
}
