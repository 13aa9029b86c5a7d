/*
 * Gives a pager the fragments of a list, one page per fragment in list order. The page count
 * always follows the size of that list.
 */
package com.renrirex.commerceonline.navigation.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The tabs of a bottom navigation screen, one fragment each.
 */
public class BottomNavigationAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public BottomNavigationAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is kept rather than copied, so changes the caller makes to it change the pages.
		// getFragmentList hands back this same list.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// position runs from 0 to getCount() - 1.
		return fragments.get(position);
	}

	public List<Fragment> getFragmentList() {
		return fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
