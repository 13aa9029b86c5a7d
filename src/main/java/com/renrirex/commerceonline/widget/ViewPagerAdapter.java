package com.renrirex.commerceonline.widget;

import android.widget.ImageView;

import com.renrirex.commerceonline.navigation.homepage.adapter.NavigationPageAdapter;

import java.util.List;

/**
 * The pages of the banner carousel (ViewPagerCircle), one picture each.
 */
public class ViewPagerAdapter extends NavigationPageAdapter {

	public ViewPagerAdapter(List<ImageView> imageViews) {
		super(imageViews);
	}
}
