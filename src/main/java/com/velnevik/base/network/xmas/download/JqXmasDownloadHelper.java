package com.velnevik.base.network.xmas.download;

import android.app.Activity;
import android.widget.Toast;

import com.velnevik.base.tools.JQFileOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a downloaded reply body to its file, then opens the file; the user hears of a failure.
 */
public class JqXmasDownloadHelper {

	/** runs on the caller's (network) thread; length is the expected size, or -1 when unknown */
	public static void download(final Activity activity, InputStream in, long length, final File target) {
		boolean complete;
		try {
			OutputStream out = new FileOutputStream(target);
			byte[] chunk = new byte[8192];
			long total = 0;
			for (int n; (n = in.read(chunk)) != -1;) {
				out.write(chunk, 0, n);
				total += n;
			}
			out.close();
			in.close();
			complete = length < 0 || total == length;
		} catch (Exception e) {
			complete = false;
		}
		final boolean done = complete;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (done) {
					JQFileOpenHelper.open(activity, target);
				} else {
					Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
