/*
 * Fades in an image only the first time its URI finishes loading, remembering shown URIs in a
 * static synchronized list that all listener instances share.
 */
package com.renrirex.commerceonline.address.contacts.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MySimpleImageLoadingListener extends SimpleImageLoadingListener{
	/**
	 * Static, so the record of displayed URIs is shared by every instance and lasts as long as the
	 * class.
	 */
	static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(loadedImage!=null){
			// The cast requires the loading target to be an ImageView.
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				// A 500 ms fade; URIs already in the list are shown without it.
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}

}
