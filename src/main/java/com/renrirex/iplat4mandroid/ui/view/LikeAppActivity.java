package com.renrirex.iplat4mandroid.ui.view;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * The portal's "my frequent apps" tab: the names of the apps kept in the "iplat4m_likeapps"
 * preferences.
 */
public class LikeAppActivity extends ListActivity {
	public static final String PREFS_NAME = "iplat4m_likeapps";

	@Override
	protected void onResume() {
		super.onResume();
		Set<String> names = new TreeSet<String>(getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getAll().keySet());
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>(names)));
	}
}
