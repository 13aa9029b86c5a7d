package com.renrirex.commerceonline.fwyz.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * The scanner as other screens start it for a result: a scanned code goes back as the "code"
 * extra with result code 1, which is what its callers check. Started without a caller waiting
 * for a result, it acts on the code as CapturesActivity does.
 */
public class CaptureActivity extends CapturesActivity {

	@Override
	public void handleDecode(Result result, Bitmap barcode) {
		if (getCallingActivity() == null) {
			super.handleDecode(result, barcode);
			return;
		}
		setResult(1, new Intent().putExtra("code", result.getText()));
		finish();
	}
}
