/*
 * Pages a fixed list of prebuilt views in a ViewPager and uses each view itself as the page key.
 */
package com.velnevik.renlemex.cmp.message.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 聊天“更多”面板的分页
 */
public class MorePageAdeapter extends PagerAdapter {
    private final List<View> views;
    private final ViewPager viewPager;

    public MorePageAdeapter(List<View> views, ViewPager viewPager) {
        this.views = views;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view, so identity comparison is enough to match a page to
        // its object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Adding a view that already has a parent throws IllegalStateException, so a page still
        // attached is returned without being added again.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets instantiateItem attach the same object again when the pager
        // returns to that page.
        container.removeView((View) object);
    }
}
