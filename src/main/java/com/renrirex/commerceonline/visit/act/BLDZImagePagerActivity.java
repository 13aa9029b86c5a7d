/*
 * Builds a full-screen picture viewer in code, with no layout file: a black FrameLayout holds a
 * ViewPager and a page counter pinned to the bottom centre. The pager's adapter creates one
 * ImageView a page when the pager asks for it and loads the picture through the shared
 * ImageLoader, while a page-change listener and the start-up code both write the counter from the
 * same list.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the pictures given in the extra "image_urls" one a page, starting at "image_index", with
 * "page / pages" below; a tap closes it.
 */
public class BLDZImagePagerActivity extends Activity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // A missing extra becomes an empty list, so the adapter and the counter can read its size
        // without a null check.
        final ArrayList<String> images = urls == null ? new ArrayList<String>() : urls;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object of each page is the ImageView itself, the one instantiateItem
                // returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(BLDZImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = images.get(position);
                ImageLoader.getInstance().displayImage(url.startsWith("/") ? "file://" + url : url, image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view the pager no longer keeps, the same object instantiateItem
                // returned for it.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + " / " + images.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        pager.setCurrentItem(index);
        // onPageSelected is not called for the page shown first, so the counter is written here
        // too: index 2 of five pictures shows "3 / 5".
        indicator.setText((index + 1) + " / " + images.size());
    }
}
