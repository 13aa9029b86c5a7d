/*
 * Chooses one of three fragments from the int "tab" extra and places it in the activity's content
 * area. No layout file is used; the fragment fills the window's root view.
 */
package com.renrirex.commerceonline.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renrirex.commerceonline.navigation.fragment.BusinessToolsFragment;
import com.renrirex.commerceonline.navigation.fragment.ContractQueryFragment;
import com.renrirex.commerceonline.navigation.fragment.YhybFragment;

/**
 * One page of the YHYB navigation frame (YHYBNavigationActivity): shows the fragment of the
 * "tab" extra, 0 一户一表, 1 合同跟踪, 2 业务与工具.
 */
public class FragmentChangeActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int tab = getIntent().getIntExtra("tab", 0);
		Fragment fragment;
		// A missing extra counts as 0. Any value other than 0 or 1, such as 5 or -1, falls through
		// to BusinessToolsFragment.
		if (tab == 0) {
			fragment = new YhybFragment();
		} else if (tab == 1) {
			fragment = new ContractQueryFragment();
		} else {
			fragment = new BusinessToolsFragment();
		}
		// android.R.id.content is the root view of the window, and replace swaps out whatever
		// fragment was shown there.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}
}
