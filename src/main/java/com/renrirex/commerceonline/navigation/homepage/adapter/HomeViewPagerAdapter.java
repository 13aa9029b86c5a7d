package com.renrirex.commerceonline.navigation.homepage.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The pages of the home page's app pager, one ready-made view each (as NavigationPageAdapter shows them).
 */
public class HomeViewPagerAdapter extends NavigationPageAdapter {

	public HomeViewPagerAdapter(List<View> views, Context context) {
		super(views);
	}
}
