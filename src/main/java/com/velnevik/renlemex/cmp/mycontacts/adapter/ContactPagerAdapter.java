/*
 * Builds the tab pages of a contacts ViewPager from navigation lists in InitConfig. The
 * constructor copies either the choose-contact list (CHOSEMEMBERMODE) or the regular contact list
 * into mItems and fixes PAGE_COUNT. getItem maps each entry's id to a fragment class and
 * ContactType value, creates the fragment by reflection, passes CONTACT_TYPE and IS_CHOOSE as
 * arguments, and caches it by position. getTabView builds each tab's view from the entry's title
 * and a drawable looked up by icon name. getItemPosition returns POSITION_NONE, so every page is
 * re-instantiated on notifyDataSetChanged.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.fragment.BaseContactFragment;
import com.velnevik.renlemex.cmp.mycontacts.fragment.ContactType;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.initdata.ContactsNav;
import com.velnevik.renlemex.utils.initdata.InitConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * viewpager 适配器
 */
public class ContactPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Public, but getCount uses PAGE_COUNT captured in initData, so adding to this list afterwards
     * does not change the number of pages.
     */
    public List<ContactsNav> mItems= new ArrayList<>();
    private final boolean isChoose;//选择人
    private int mode;//模式
    /**
     * Keys are positions as decimal strings ("0", "1", ...); each fragment created is kept here,
     * so later getItem calls for that position return the same instance, and getFragments exposes
     * this live map.
     */
    private Map<String, BaseContactFragment> fragments=new HashMap<>();
    private Context context;
    private  int PAGE_COUNT;
    public ContactPagerAdapter(FragmentManager fm, Context context, boolean isChoose, int mode) {
        super(fm);
        this.mode=mode;
        this.isChoose=isChoose;
        this.context=context;
        // initData must run after mode is assigned, since it switches on mode.
        initData();
    }

    public Map<String, BaseContactFragment> getFragments(){
        return fragments;
    }

    private void initData() {
        if(mItems == null){
            mItems = new ArrayList<>();
        }else{
            // Clearing first keeps the page list from gaining duplicate entries if initData runs
            // again.
            mItems.clear();
        }
        switch (mode){
            // CHOSEMEMBERMODE builds the tabs from the choose-contact nav list; every other mode uses the
            // regular contact nav list. A null list yields zero pages.
            case Constants.CHOSEMEMBERMODE:
                if(InitConfig.getInstance().mChooseContactList!=null){
                    for(int i=0;i<InitConfig.getInstance().mChooseContactList.size();i++){
                        mItems.add(InitConfig.getInstance().mChooseContactList.get(i));
                    }
                }
                break;
            default:
                if(InitConfig.getInstance().contactList!=null){
                    for(int i=0;i<InitConfig.getInstance().contactList.size();i++){
                        mItems.add(InitConfig.getInstance().contactList.get(i));
                    }
                }
                break;
        }
        PAGE_COUNT=mItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        BaseContactFragment fragment;
        if (fragments.get("" + position) != null) {
            fragment = fragments.get("" + position);
        } else {
            // These defaults apply when an entry's id is null or unmatched, giving a common-use
            // contacts page. For example, id "company" instead gives CompanyFragment with
            // ContactType.COMPANY's value.
            int fragmentId = ContactType.COMMON_USE.getVal();
            String className = "com.velnevik.renlemex.cmp.mycontacts.fragment.CommContactFragment";
            ContactsNav contactsNav = mItems.get(position);
            if (contactsNav.id != null) {
                switch (contactsNav.id) {
                    case "frequent":
                        fragmentId = ContactType.COMMON_USE.getVal();
                        className = "com.velnevik.renlemex.cmp.mycontacts.fragment.CommContactFragment";
                        break;
                    case "deptment":
                        fragmentId = ContactType.DEPARTMENT.getVal();
                        className = "com.velnevik.renlemex.cmp.mycontacts.fragment.DeptlistFragment";
                        break;
                    case "company":
                        fragmentId = ContactType.COMPANY.getVal();
                        className = "com.velnevik.renlemex.cmp.mycontacts.fragment.CompanyFragment";
                        break;
                    case "discuss":
                        fragmentId = ContactType.DISCUSS.getVal();
                        className = "com.velnevik.renlemex.cmp.mycontacts.fragment.DiscussionFragment";
                        break;
                    case "group":
                        className = "com.velnevik.renlemex.cmp.mycontacts.fragment.GroupFragment";
                        fragmentId = ContactType.GROUP.getVal();
                        break;
                    case "officeAccount":
                        className = "com.velnevik.renlemex.cmp.mycontacts.fragment.OfficeAccountFragment";
                        fragmentId = ContactType.PUBLIC.getVal();
                        break;
                }
            }

            // If reflection fails, getClass returns null, and setArguments on the next lines would
            // then throw NullPointerException.
            fragment= getClass(className);
            Bundle bundle = new Bundle();
            // The fragment receives its contact type and choose flag only through these two
            // argument keys.
            bundle.putInt("CONTACT_TYPE", fragmentId);
            bundle.putBoolean("IS_CHOOSE", isChoose);
            fragment.setArguments(bundle);
            fragments.put("" + position, fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every page to be a BaseContactFragment, which getItem guarantees for
        // fragments it creates.
        BaseContactFragment f = (BaseContactFragment) super.instantiateItem(container, position);

        return f;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No text title is supplied; tab labels come from getTabView instead.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and re-add every page on notifyDataSetChanged;
        // getItem then serves the cached fragments from the map.
        return POSITION_NONE;
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ico, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(mItems.get(position).title);
        textView.setTextColor(context.getResources().getColor(R.color.contact_font_color_selector));
        Resources resources = context.getResources();
        try {
            // The drawable is resolved by name as "<package>:drawable/<icon>"; getIdentifier
            // returns 0 when no such drawable exists, and the image is then left without a
            // background.
            int indentify = resources.getIdentifier(context.getPackageName() + ":drawable/" + mItems.get(position).icon, null, null);
            imageView.setBackgroundResource(indentify);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Named like Object.getClass but takes a String, so it is an overload. Each reflection
     * exception is printed and null is returned; newInstance needs an accessible no-argument
     * constructor on the named class.
     */
    private BaseContactFragment getClass(String className){
        Class<?> clazz = null;
        BaseContactFragment fragment = null;
        try {
            clazz = Class.forName(className);
           fragment=(BaseContactFragment) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }
}
