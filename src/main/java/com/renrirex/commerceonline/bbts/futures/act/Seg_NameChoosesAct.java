/*
 * Shows a list of company names and returns the tapped one to the caller under result code 3 with
 * the extra "seg_nameFlag".
 */
package com.renrirex.commerceonline.bbts.futures.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.renrirex.commerceonline.R;

import java.util.ArrayList;
import java.util.List;

public class Seg_NameChoosesAct extends Activity {
	List seg_nameList;
	public ListView seg_name_lv;
	public Button seg_name_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("选择公司");
		setContentView(R.layout.report_r_seg_namechoose);
		seg_name_lv = (ListView) findViewById(R.id.seg_name_lv);

		seg_nameList = new ArrayList();

		// The adapter is given the same list object that the click handler indexes, so the tapped
		// position matches the shown row.
		seg_name_lv.setAdapter(new SegNameAdapter(this, seg_nameList));

		seg_name_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra("seg_nameFlag",
						seg_nameList.get(arg2) + "");
				Seg_NameChoosesAct.this.setResult(3, intent);
				finish();
			}
		});
	}
	
}
