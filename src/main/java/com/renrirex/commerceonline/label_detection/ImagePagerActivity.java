package com.renrirex.commerceonline.label_detection;

import com.renrirex.commerceonline.visit.act.BLDZImagePagerActivity;

/**
 * The label photos, shown as the visit photos are (extras image_urls, image_index, image_tag).
 */
public class ImagePagerActivity extends BLDZImagePagerActivity {
}
