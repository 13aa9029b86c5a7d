package com.renrirex.commerceonline.QualityObjection.detail;

import android.os.Bundle;

import com.renrirex.commerceonline.visit.act.BLDZImagePagerActivity;

/**
 * The pictures of an objection, given as the extra "imageList", one a page.
 */
public class ImageWatchAc extends BLDZImagePagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putStringArrayListExtra(EXTRA_IMAGE_URLS, getIntent().getStringArrayListExtra("imageList"));
        super.onCreate(savedInstanceState);
    }
}
