package com.renlemex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.velnevik.renlemex.cmp.message.fragment.MessageFragment;
import com.velnevik.renlemex.cmp.mycontacts.fragment.ContactFragment;

/**
 * The main screen's bottom tabs (home page, messages, contacts, customers); a tab shows its page
 * above the tabs.
 */
public class TabNavigationFragment extends Fragment implements View.OnClickListener {
	private static final int[] TAB_IDS = { R.id.tab_navigation_home, R.id.tab_navigation_message,
			R.id.tab_navigation_contacts, R.id.tab_navigation_customer };
	private View root;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_tab_navigation, container, false);
		for (int id : TAB_IDS) {
			root.findViewById(id).setOnClickListener(this);
		}
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState == null) {
			select(R.id.tab_navigation_home);
		}
	}

	@Override
	public void onClick(View v) {
		select(v.getId());
	}

	/** shows the page of the tab and marks the tab */
	private void select(int tabId) {
		Fragment page;
		if (tabId == R.id.tab_navigation_message) {
			page = new MessageFragment();
		} else if (tabId == R.id.tab_navigation_contacts) {
			page = new ContactFragment();
		} else if (tabId == R.id.tab_navigation_customer) {
			page = new CustomerFragment();
		} else {
			page = new YGB_NorthHomePageFragment();
		}
		getChildFragmentManager().beginTransaction().replace(R.id.tab_navigation_content, page).commit();
		for (int id : TAB_IDS) {
			((TextView) root.findViewById(id)).setTextColor(id == tabId ? Color.rgb(0x15, 0x65, 0xC0) : Color.GRAY);
		}
	}
}
