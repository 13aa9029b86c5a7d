/*
 * Hosts the contacts tabs: a ViewPager of child contact fragments with a TabLayout that uses
 * custom tab views, plus a search box that opens the search screen. In choose mode, read from the
 * IS_CHOOSE argument, the header bar is hidden; otherwise it shows a title and a button that opens
 * the add-colleague screen. Page changes and this fragment's own hide and show mark which child
 * fragment is current. Children are looked up in the pager adapter's fragment map, keyed by their
 * position as a string.
 */
package com.velnevik.renlemex.cmp.mycontacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.activity.AddColleagueActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.SearchContactsActivity;
import com.velnevik.renlemex.cmp.mycontacts.adapter.ContactPagerAdapter;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.mycontacts.R;

import java.util.Map;
import java.util.Set;

public class ContactFragment extends BaseContactFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private EditText searchEt;
    private ImageButton imageButton;
    private ContactPagerAdapter contactPagerAdapter;
    private boolean isChoose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // Read in onCreate so that findViews, which runs later from onCreateView, knows which
            // header to set up and what mode to give the pager adapter.
            isChoose = arg.getBoolean("IS_CHOOSE", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_contact, container, false);
        findViews(inflate);
        initListener();
        return inflate;
    }

    private void initListener() {
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The field is never typed into: gaining focus launches the search screen, and
                // clearing focus lets the next tap trigger it again.
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), SearchContactsActivity.class);
                    getActivity().startActivity(intent);
                    searchEt.clearFocus();
                }
            }
        });
    }

    private void findViews(View inflate) {
        if (isChoose) {
            closeHeadView(inflate);
        } else {
            intHeadView(inflate);
        }

        searchEt = (EditText) inflate.findViewById(R.id.search_et);
        FragmentManager fragmentManager = getChildFragmentManager();
        contactPagerAdapter
                = new ContactPagerAdapter(fragmentManager, ICContext.getInstance().getAndroidContext(), isChoose, 0);
        viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        viewPager.setAdapter(contactPagerAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        if (contactPagerAdapter.getCount() > 0) {
            // The pager moves to page 1 before the tabs are linked and back to page 0 after, so it
            // ends on the first page.
            viewPager.setCurrentItem(1);
            tabLayout = (TabLayout) inflate.findViewById(R.id.sliding_tabs);
            tabLayout.setupWithViewPager(viewPager);
            // More than four pages make the tabs scrollable; four or fewer share the width as
            // fixed tabs.
            if (contactPagerAdapter.getCount() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabView = contactPagerAdapter.getTabView(i);
                    tab.setCustomView(tabView);
                }
            }
            viewPager.setCurrentItem(0);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setFragmentState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 设置页面的生命周期
     */
    private void setFragmentState(final int position) {
        // The update runs 300 ms after the selection. Any exception, such as a position with no
        // fragment in the map, is only printed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, BaseContactFragment> fragments = contactPagerAdapter.getFragments();
                    // Keys are positions as strings, so page 2 is "2". The selected child is
                    // marked current and every other child is marked not current.
                    BaseContactFragment baseContactFragment = fragments.get(position + "");
                    baseContactFragment.setIsCurrentFragment(true);

                    Set<String> keySet = fragments.keySet();
                    for (String key : keySet) {
                        if (!TextUtils.equals(key, position + "")) {
                            BaseContactFragment otherFragment = fragments.get(key);
                            otherFragment.setIsCurrentFragment(false);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    /**
     * 单选时 隐藏
     */
    private void closeHeadView(View inflate) {
        View contactHeadBar = inflate.findViewById(R.id.contact_head_bar);
        // Hides the whole head bar, so its title and button are never set up in choose mode.
        contactHeadBar.setVisibility(View.GONE);
    }

    private void intHeadView(View inflate) {
        TextView title = (TextView) inflate.findViewById(R.id.header_bar_tv_title);
        title.setText(getString(R.string.contacts_main_title));
        imageButton = (ImageButton) inflate.findViewById(R.id.header_bar_btn_more);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddColleagueActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Does nothing before the pager and its adapter exist.
        if (contactPagerAdapter != null && viewPager != null) {
            Map<String, BaseContactFragment> fragments = contactPagerAdapter.getFragments();
            if (fragments != null) {
                int currentItem = viewPager.getCurrentItem();
                BaseContactFragment baseContactFragment = fragments.get(currentItem + "");
                if (baseContactFragment != null) {
                    // When shown again, the visible page is marked current and asked to load its
                    // data; when hidden, it is marked not current.
                    if (!hidden) {
                        baseContactFragment.setIsCurrentFragment(true);
                        baseContactFragment.getData();
                    } else {
                        baseContactFragment.setIsCurrentFragment(false);
                    }
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
