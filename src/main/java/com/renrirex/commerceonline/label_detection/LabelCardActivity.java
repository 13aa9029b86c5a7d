package com.renrirex.commerceonline.label_detection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrirex.commerceonline.utils.ICRYBitmapUtil;

import java.util.ArrayList;

/**
 * The label card step before LabelInfoActivity: keeps the photo of the label's head (base64data)
 * and hands the photo (extra "filePath") and the fields read from it (extra "dataList") on.
 */
public class LabelCardActivity extends Activity {
	/** the head photo of the last label, as Base64 text */
	public static String base64data = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String filePath = getIntent().getStringExtra("filePath");
		ArrayList<LabelInfoBean> fields = getIntent().getParcelableArrayListExtra("dataList");
		base64data = filePath == null ? "" : ICRYBitmapUtil.getImageBase64String(filePath);
		Intent info = new Intent(this, LabelInfoActivity.class);
		info.putExtra("filePath", filePath);
		info.putParcelableArrayListExtra("dataList", fields == null ? new ArrayList<LabelInfoBean>() : fields);
		startActivity(info);
		finish();
	}
}
