/*
 * Inflates the funclist layout, fills its list with the function names, and on a tap starts the
 * activity at the same index of SCREENS. FUNCTIONS and SCREENS are parallel arrays tied together
 * only by position.
 */
package com.renrirex.iplat4mandroid.ui.view.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.iplat4mandroid.ui.view.ConfigActivity;
import com.renrirex.iplat4mandroid.ui.view.LikeAppActivity;

/**
 * The portal's settings menu: its functions, each opening its screen.
 */
public class FuncListActivity extends Activity {
	private static final String[] FUNCTIONS = { "服务配置", "我常用的" };
	/**
	 * Keep this array aligned with FUNCTIONS: index 0 is "服务配置" opening ConfigActivity, and index
	 * 1 is "我常用的" opening LikeAppActivity.
	 */
	private static final Class<?>[] SCREENS = { ConfigActivity.class, LikeAppActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funclist);
		ListView list = (ListView) findViewById(R.id.funcListView);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, FUNCTIONS));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position comes straight from the adapter built on FUNCTIONS, so it always
				// lies within both arrays while they stay the same length.
				startActivity(new Intent(FuncListActivity.this, SCREENS[position]));
			}
		});
	}
}
