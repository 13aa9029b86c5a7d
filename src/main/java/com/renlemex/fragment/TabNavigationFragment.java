/*
 * Hosts the main screen's six bottom tabs and swaps their pages into tab_navigation_content
 * through the child fragment manager. Taps and the page broadcast both end in select. select
 * builds a new page for the tab id, replaces the shown one, colours the chosen tab blue and turns
 * the rest gray. The receiver is registered with the activity in onActivityCreated and
 * unregistered in onDestroyView, so the broadcast works only while the view exists.
 */
package com.renlemex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.velnevik.renlemex.cmp.message.fragment.MessageFragment;
import com.velnevik.renlemex.cmp.mycontacts.fragment.ContactFragment;
import com.velnevik.renlemex.cmp.appstore.fragment.AppStoreFragment3;
import com.velnevik.renlemex.icworkingcircle.fragment.WCMainFragment;
import com.velnevik.renlemex.utils.Constants;

/**
 * The main screen's bottom tabs (home page, messages, contacts, working circle, customers, apps); a tab
 * shows its page above the tabs. The broadcast Constants.getSetCurrentFragmentAction with the
 * extra fragmentName (a page's class name, e.g. "WCMainFragment") turns to that page.
 */
public class TabNavigationFragment extends Fragment implements View.OnClickListener {
	/**
	 * TAB_IDS and PAGE_NAMES are matched by index: the name at position i selects the tab id at
	 * position i, so both arrays must keep the same order.
	 */
	private static final int[] TAB_IDS = { R.id.tab_navigation_home, R.id.tab_navigation_message,
			R.id.tab_navigation_contacts, R.id.tab_navigation_wc, R.id.tab_navigation_customer, R.id.tab_navigation_app };
	private static final String[] PAGE_NAMES = { "YGB_NorthHomePageFragment", "MessageFragment", "ContactFragment",
			"WCMainFragment", "CustomerFragment", "AppStoreFragment3" };
	private View root;

	private final BroadcastReceiver pageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String name = intent.getStringExtra("fragmentName");
			// Names are compared exactly, so a missing or unknown fragmentName selects nothing.
			for (int i = 0; i < PAGE_NAMES.length; i++) {
				if (PAGE_NAMES[i].equals(name)) {
					select(TAB_IDS[i]);
				}
			}
		}
	};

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
		IntentFilter filter = new IntentFilter(Constants.getSetCurrentFragmentAction(getActivity()));
		// The receiver flags can be passed from API 33 on; RECEIVER_NOT_EXPORTED keeps other apps'
		// broadcasts from reaching this receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(pageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(pageReceiver, filter);
		}
		// On a restore the child fragment manager brings back the page it held, so home is chosen
		// only on first creation.
		if (savedInstanceState == null) {
			select(R.id.tab_navigation_home);
		}
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(pageReceiver);
		super.onDestroyView();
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
		} else if (tabId == R.id.tab_navigation_wc) {
			page = new WCMainFragment();
		} else if (tabId == R.id.tab_navigation_customer) {
			page = new CustomerFragment();
		} else if (tabId == R.id.tab_navigation_app) {
			page = new AppStoreFragment3();
		} else {
			// Any id not matched above, the home tab's included, falls through to the home page.
			page = new YGB_NorthHomePageFragment();
		}
		// Each call builds a fresh page, so tapping the tab already shown rebuilds its page.
		getChildFragmentManager().beginTransaction().replace(R.id.tab_navigation_content, page).commit();
		// Every tab view must be a TextView for this cast; the selected tab gets the colour
		// rgb(0x15, 0x65, 0xC0).
		for (int id : TAB_IDS) {
			((TextView) root.findViewById(id)).setTextColor(id == tabId ? Color.rgb(0x15, 0x65, 0xC0) : Color.GRAY);
		}
	}
}
