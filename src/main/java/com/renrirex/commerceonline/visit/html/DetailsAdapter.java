/*
 * Serves a fixed list of fragments to a ViewPager, one page each in list order; the list is held
 * as given, so its order and size are the pages' order and count.
 */
package com.renrirex.commerceonline.visit.html;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a detail screen, one fragment each.
 */
public class DetailsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public DetailsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
