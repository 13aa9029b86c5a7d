/*
 * Full-screen black pager over the PhotoBean list from the "images" extra, opening at the "index"
 * extra. Each page is an ImageView created on demand, loaded through Universal Image Loader and
 * made zoomable by a PhotoViewAttacher. A page is removed from the container when the pager
 * destroys it.
 */
package com.velnevik.renlemex.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnevik.renlemex.view.PhotoBean;
import com.velnevik.renlemex.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看器：extra "images" 为 PhotoBean 列表，"index" 为先显示的一张；点图片返回
 */
public class LookPicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        List<PhotoBean> images = (List<PhotoBean>) getIntent().getSerializableExtra("images");
        // A missing extra gives an empty pager instead of a NullPointerException in getCount.
        final List<PhotoBean> photos = images == null ? new ArrayList<PhotoBean>() : images;
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page's key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(LookPicActivity.this);
                PhotoBean bean = photos.get(position);
                String uri = bean.isNetResource ? bean.sourcePath : "file://" + bean.sourcePath;
                // The picture is requested only when the shared ImageLoader has already been
                // initialised elsewhere; otherwise the page stays empty.
                if (ImageLoader.getInstance().isInited()) {
                    ImageLoader.getInstance().displayImage(uri, imageView);
                }
                new PhotoViewAttacher(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so there are pages to select. ViewPager clamps an index outside
        // the list to the nearest valid page.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(pager);
    }
}
