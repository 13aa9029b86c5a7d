package com.renrirex.iplat4mandroid.core.uitls;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Downloads an app's install package through the system's download manager.
 */
public class DownloadHelper {
	private final Context context;

	public DownloadHelper(Context context) {
		this.context = context;
	}

	/** queues the download; the id of the download, or -1 */
	public long download(String url, String title) {
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		if (manager == null) {
			return -1;
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(title);
		return manager.enqueue(request);
	}
}
