/*
 * Pages two fragments: position 0 is WCMoreListAllFragment and position 1 is
 * WCMoreListMineFragment. Each is created on first request and then cached by its position. Page
 * titles come from the given array, falling back to the position number.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icworkingcircle.fragment.WCMoreListAllFragment;
import com.velnevik.renlemex.icworkingcircle.fragment.WCMoreListMineFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作圈适配器
 */
public class WCMoreListAdapter extends FragmentPagerAdapter {



    /**
     * Keyed by the position as a string and kept for the adapter's lifetime, so each position is
     * built only once.
     */
    private Map<String,BaseFragment> mapFragment = new HashMap<>();   //Fragment的存储集合

    private final String[] titles ;

    public WCMoreListAdapter(FragmentManager fm) {
        super(fm);
        titles = new String[] {};
    }

    public WCMoreListAdapter(FragmentManager fm,String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public  BaseFragment getItem(int position) {
        if(mapFragment.get(position+"") == null){
            BaseFragment f = null;
            // Positions other than 0 and 1 store and return null.
            switch (position) {
                case 0:
                    //全部工作圈
                    f = new WCMoreListAllFragment();
                    break;
                case 1:
                    //我的工作圈
                    f = new WCMoreListMineFragment();
                    break;
                default:
                    break;
            }
            mapFragment.put(position+"",f);
        }
        return mapFragment.get(position+"");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: with titles of length 2, position 3 gets the title "3".
        return titles!= null && position< titles.length ? titles[position] : position+"";
    }

    @Override
    public int getCount() {
        // The no-title constructor makes an empty array, so the count falls back to the number of
        // cached fragments, which starts at 0.
        return titles!=null && titles.length>0? titles.length : mapFragment.size();
    }
}
