package com.renrirex.iplat4mandroid.ui.Controls.base;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads pictures by address off the UI thread; a loaded picture is kept (softly) and handed out at
 * once the next time.
 */
public class AsyncImageLoader {
	private final Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	/** the picture when it is at hand; else null, and the callback gets it (or null) on the UI thread */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		synchronized (cache) {
			SoftReference<Drawable> kept = cache.get(imageUrl);
			if (kept != null && kept.get() != null) {
				return kept.get();
			}
		}
		new Thread() {
			@Override
			public void run() {
				final Drawable drawable = fetch(imageUrl);
				if (drawable != null) {
					synchronized (cache) {
						cache.put(imageUrl, new SoftReference<Drawable>(drawable));
					}
				}
				handler.post(new Runnable() {
					public void run() {
						callback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	private static Drawable fetch(String imageUrl) {
		try {
			InputStream in = new URL(imageUrl).openStream();
			try {
				return Drawable.createFromStream(in, imageUrl);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
