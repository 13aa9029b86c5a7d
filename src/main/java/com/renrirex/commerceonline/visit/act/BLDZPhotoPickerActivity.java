package com.renrirex.commerceonline.visit.act;

import android.os.Bundle;

import com.renrirex.commerceonline.cachet.activity.OnePhotoPickerActivity;

/**
 * Picks up to "maxCount" photos for a visit or an objection, as the photo picker does, and gives
 * them back in "selectedImglist".
 */
public class BLDZPhotoPickerActivity extends OnePhotoPickerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("photoCount", getIntent().getIntExtra("maxCount", 9));
        super.onCreate(savedInstanceState);
    }
}
