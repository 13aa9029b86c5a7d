/*
 * Fetches picUrl with a plain request, since no buffer or form is set. It writes the bytes to a
 * file named from the address under the tmppic folder of the storage card's fendaria folder. When
 * the bytes decode to a bitmap and a view is set, it shows the bitmap.
 */
package com.fendaria.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.fendaria.network.IHttpConnect;
import com.fendaria.ui.CustomImageView;
import com.fendaria.util.Util;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;

/**
 * Fetches the picture at picUrl, keeps it in the picture cache (tmppic) and shows it in the
 * image view.
 */
public class LoadImageTsk implements Runnable {
	public String picUrl;
	private CustomImageView imageView;

	public void setImageView(CustomImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void run() {
		IHttpConnect connect = new IHttpConnect();
		connect.sendData(null, picUrl);
		byte[] data = connect.receiveData();
		connect.disConnect();
		// receiveData also returns the error body for 4xx and 5xx codes, so a non-null body alone
		// is not success; anything other than 200 is dropped.
		if (data == null || connect.httpResponseCode() != 200) {
			Log.i("LoadImageTsk", "no picture at " + picUrl);
			return;
		}
		ZMFilePath path = new ZMFilePath((byte) 0, true);
		path.pushPathNode("tmppic");
		path.addFileName(Util.urlToFileName(picUrl));
		ZMFile.write(path.toString(), data);
		final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null && imageView != null) {
			// The image is set through post because views may only be changed on the UI thread,
			// and run executes on a worker thread.
			imageView.post(new Runnable() {
				@Override
				public void run() {
					imageView.setImageBitmap(bitmap);
				}
			});
		}
	}
}
