/*
 * Hosts the member-picking screen: a ViewPager of contact pages from ContactPagerAdapter, a
 * TabLayout whose tabs get custom icon-and-title views, and a search field that hands off to a
 * separate search activity. onCreate must run before onCreateView, because the adapter is built
 * from the isChoose and mode values read there. Focusing the search field starts
 * SearchContactsActivity for a result with request code 12.
 */
package com.velnevik.renlemex.cmp.mycontacts.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.activity.SearchContactsActivity;
import com.velnevik.renlemex.cmp.mycontacts.adapter.ContactPagerAdapter;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.Constants;

public class ChoseMemberFragment extends BaseContactFragment {

    /**
     * These fields belong to this class and are set in its own onCreate. The base class fields
     * with the same names are separate and are not read here.
     */
    private FragmentActivity activity;
    private ContactPagerAdapter contactPagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private EditText searchEt;
    private boolean isChoose;
    private int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null){
            isChoose = bundle.getBoolean("IS_CHOOSE", false);
            // Mode defaults to 0 when the bundle lacks it and is passed unchanged to the adapter.
            mode = bundle.getInt("Mode", 0);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        findViews(view);
        initListener();
        return view;
    }

    private void initListener() {
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intent;
                    intent = new Intent(activity, SearchContactsActivity.class);
                    intent.putExtra("mode", Constants.CHOSEMEMBERMODE);

                    activity.startActivityForResult(intent, 12);
                    // Dropping focus right after starting the search means that a later tap
                    // focuses the field again and fires this listener again. If the field kept
                    // focus, a second tap would start no new search.
                    searchEt.clearFocus();
                }
            }
        });
    }
    private void findViews(View view) {
        // The shared layout's header bar is hidden on this screen. The null check lets layouts
        // without that view still work.
        if (view.findViewById(R.id.contact_head_bar) != null) {
            view.findViewById(R.id.contact_head_bar).setVisibility(View.GONE);
        }
        searchEt = (EditText) view.findViewById(R.id.search_et);

        FragmentManager fragmentManager = getChildFragmentManager();
        contactPagerAdapter = new ContactPagerAdapter(fragmentManager, activity, isChoose, mode);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(contactPagerAdapter);
        // Tabs are bound and customised only when the adapter has pages. With zero pages the tab
        // bar is left unset.
        if (contactPagerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(1);
            tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // Up to four tabs share the width in fixed mode. Five or more scroll horizontally.
            if (contactPagerAdapter.getCount() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            // setupWithViewPager has just created one tab per page, so the custom views can be
            // applied only after that call.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(i));
                }
            }

            viewPager.setCurrentItem(0);
        }

    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_ico, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        Resources resources = activity.getResources();
        try {
            // Looks up the drawable named by the item's icon field in this package. getIdentifier
            // returns 0 when no such drawable exists. Any exception, such as a position past the
            // item list, returns the inflated view with no icon or title set.
            int indentify = resources.getIdentifier(activity.getPackageName() + ":drawable/" + contactPagerAdapter.mItems.get(position).icon, null, null);
            imageView.setBackgroundResource(indentify);

            TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(contactPagerAdapter.mItems.get(position).title);
            textView.setTextColor(activity.getResources().getColor(R.color.contact_font_color_selector));
        } catch (Exception e) {
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
