/*
 * Pages of a scrolling notice bar built from the notice JSON cached by CacheUtil: init parses it
 * with Gson into items, getCount reports how many there are, and instantiateItem makes one
 * TextView per item showing its title. Each page view is added to the container and returned as
 * its own key, which isViewFromObject matches by identity and destroyItem removes. A tap reports
 * the page's position, url and title to the listener given to setmOnItemClick.
 */
package com.velnevik.renlemex.cmp.appstore.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.velnevik.renlemex.cmp.appstore.service.bean.PmdDataBean;
import com.velnevik.renlemex.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动公告的页：取缓存的公告（GetPmdRequst 的返回），每页一条，点击交给 RollPagerOnItemClick
 */
public class PmdAdapter extends PagerAdapter {
    private final RollPagerView rollPagerView;
    private final List<PmdDataBean.Item> items = new ArrayList<PmdDataBean.Item>();
    private RollPagerView.RollPagerOnItemClick onItemClick;

    public PmdAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
        init();
    }

    /**
     * 从缓存重新读入公告
     */
    public void init() {
        // Cleared first so that a failed or empty parse leaves no pages rather than stale ones;
        // init itself does not call notifyDataSetChanged.
        items.clear();
        try {
            // Gson returns null for a null string, which the check below handles; malformed JSON
            // throws and is printed by the catch.
            PmdDataBean bean = new Gson().fromJson(CacheUtil.getInstance().getPmdMd5Data(), PmdDataBean.class);
            if (bean != null && bean.data != null) {
                items.addAll(bean.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setmOnItemClick(RollPagerView.RollPagerOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public int getRealCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final PmdDataBean.Item item = items.get(position);
        TextView tv = new TextView(rollPagerView.getContext());
        tv.setText(item.title);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the pages were built still
                // applies.
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, item.url, item.title);
                }
            }
        });
        container.addView(tv);
        return tv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
