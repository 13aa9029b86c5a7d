/*
 * Lists three fixed portal entries and starts the matching activity when one is tapped. ENTRIES
 * and SCREENS are parallel arrays, both indexed by the list position.
 */
package com.renrirex.iplat4mandroid.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrirex.iplat4mandroid.ui.view.function.FuncListActivity;

/**
 * The left pane of the two-pane portal (after login on a large screen): the portal's entries.
 */
public class LeftListFragment extends ListFragment {
	private static final String[] ENTRIES = { "应用列表", "我常用的", "设置" };
	/**
	 * Must keep the same order and length as ENTRIES. The clicked position indexes this array
	 * directly, so an entry without a screen would throw ArrayIndexOutOfBoundsException.
	 */
	private static final Class<?>[] SCREENS = { PortalActivity.class, LikeAppActivity.class, FuncListActivity.class };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ENTRIES));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(getActivity(), SCREENS[position]));
	}
}
