/*
 * Shows a full-screen ImageView and loads the URL from the image_urls extra into it with Universal
 * Image Loader.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnevik.renlemex.base.BaseActivity;

/**
 * 群二维码：显示 image_urls 给出的二维码图片
 */
public class QrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        String url = getIntent().getStringExtra("image_urls");
        // Loading is skipped when the URL is missing or the loader is not initialised, since
        // displayImage throws before init. The view then stays blank.
        if (url != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, image);
        }
    }
}
