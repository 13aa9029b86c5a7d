/*
 * Runs the bottom tab bar of the cloud-disk picker: four radio buttons, each of which swaps in its
 * own content fragment inside main_frame_content. onCreate keeps the host activity, and
 * onCreateView inflates the bar and gives each button its icon. onStart wires the checked-change
 * listener to the radio group found in the activity's views, then re-checks the remembered tab.
 * onCheckedChanged creates each tab's fragment on its first selection and caches it by button id.
 * It then shows the chosen fragment, hides every other cached one, and updates the head bar
 * through setTitle.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.activity.BaseCloudDiskActivity;
import com.velnevik.renlemex.icclouddiskservice.util.CacheUtilCloudDisk;

import java.util.HashMap;

public class ChoiceCloudDiskFootFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup mTabItemGroup;
    private BaseCloudDiskActivity activity;
    private RadioButton mMyfile;
    private RadioButton mData;
    private RadioButton mRecieve;
    private RadioButton mShare;
    private HashMap<RadioButton, Integer> mRadioGroupMap = new HashMap<>();

    /**
     * Holds the content fragment for each tab, keyed by radio button id; the initial capacity of 1
     * grows as more tabs are opened.
     */
    private SparseArray<Fragment> mContentFragments = new SparseArray<Fragment>(1);

    /**
     * Remembers the last selected tab so onStart can check it again; it starts on the personal
     * file tab.
     */
    public int mCheckedRadioButtonId = R.id.foot_tab_rb_myfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseCloudDiskActivity, or this cast throws ClassCastException.
        activity =(BaseCloudDiskActivity) getActivity();
    }

    @Override
    public void onStart() {
        // The group is looked up through the activity rather than the inflated view, so this must
        // run once the fragment's view is attached, which is why it sits in onStart.
        mTabItemGroup = (RadioGroup) activity.findViewById(R.id.foot_tab_rg);
        // The listener is set before setChecked so that checking the button fires onCheckedChanged
        // and shows that tab's fragment; a button that is already checked fires nothing, so the
        // shown fragments stay as they are.
        mTabItemGroup.setOnCheckedChangeListener(this);
        RadioButton rb = (RadioButton) mTabItemGroup.findViewById(mCheckedRadioButtonId);
        if (rb != null) {
            rb.setChecked(true);
        }
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choice_clouddisk_foot_tab, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(View view) {
        mMyfile = (RadioButton) view.findViewById(R.id.foot_tab_rb_myfile);
        mData = (RadioButton) view.findViewById(R.id.foot_tab_rb_data);
        mRecieve = (RadioButton) view.findViewById(R.id.foot_tab_rb_recieve);
        mShare = (RadioButton) view.findViewById(R.id.foot_tab_rb_share);
        // GONE rather than INVISIBLE, so a disabled data tab takes no room in the bar.
        if (CacheUtilCloudDisk.getInstance().getCloudCommomEnable()) {
            mData.setVisibility(View.VISIBLE);
        } else {
            mData.setVisibility(View.GONE);
        }
        // The map must be filled before skinning, because changeFootSkin looks up each button's
        // drawable in it.
        initRadioGroup();
        initRadioGroupSkin();
    }

    private void initRadioGroup() {
        mRadioGroupMap.put(mMyfile, R.drawable.foot_rb_mfile);
        mRadioGroupMap.put(mData, R.drawable.foot_rb_mdata);
        mRadioGroupMap.put(mRecieve, R.drawable.foot_rb_mrecieve);
        mRadioGroupMap.put(mShare, R.drawable.foot_rb_mshare);
    }

    private void initRadioGroupSkin() {
        changeFootSkin(mMyfile);
        changeFootSkin(mData);
        changeFootSkin(mRecieve);
        changeFootSkin(mShare);
    }

    private void changeFootSkin(RadioButton radioButton) {
        // A button missing from the map gives null here, and unboxing it in the next call throws
        // NullPointerException.
        Integer drawableId = mRadioGroupMap.get(radioButton);
        Drawable drawable = ContextCompat.getDrawable(activity, drawableId);
        // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
        // would have zero size and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, drawable, null, null);
        radioButton.setTextColor(activity.getResources().getColorStateList(R.color.foot_tab_textcolor));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();

            if (ft != null) {
                // Null means this tab has not been selected before, so its fragment is built
                // below.
                Fragment target = mContentFragments.get(checkedId);
                mCheckedRadioButtonId = checkedId;
                // An id that matches none of the four buttons leaves target null, and the
                // transaction below is then skipped.
                if (target == null) {
                    // create the tab's fragment on first selection
                    if (mCheckedRadioButtonId == R.id.foot_tab_rb_myfile) {
                        target = new ChoicePersonalFileFragment();
                    } else if (mCheckedRadioButtonId == R.id.foot_tab_rb_data) {
                        target = new ChoiceDatabaseFragment();
                    } else if (mCheckedRadioButtonId == R.id.foot_tab_rb_recieve) {
                        target = new ChoiceReceivedShareFragment();
                    } else if (mCheckedRadioButtonId == R.id.foot_tab_rb_share) {
                        target = new ChoiceMySelftShareFragment();
                    }

                    mContentFragments.put(mCheckedRadioButtonId, target);
                    Log.i("testLog", "mContentFragments.size:" + mContentFragments.size());
                }

                if (target != null) {
                    // Each fragment is added to the container only once; later selections just
                    // show or hide it.
                    if (!target.isAdded()) {
                        ft.add(R.id.main_frame_content, target);
                    }

                    for (int i = 0; i < mContentFragments.size(); ++i) {
                        // Every cached fragment is cast to BaseFragment, so each tab fragment must
                        // extend it.
                        BaseFragment frag = (BaseFragment) mContentFragments.get(mContentFragments.keyAt(i));

                        if (frag == target) {
                            ft.show(frag);
                            setTitle(frag);
                        } else {
                            ft.hide(frag);
                        }
                    }

                    ft.commit();
                }
            }
        }
    }

    /**
     * All four tabs hide the head bar's more text, but only the data and share tabs set a title
     * here; the other two leave the current title as it is.
     */
    private void setTitle(BaseFragment fragment) {
        if(fragment instanceof ChoicePersonalFileFragment) {
            activity.setHeadBarMoreTextVisibility(false);
        } else if(fragment instanceof ChoiceDatabaseFragment) {
            activity.setHeadBarMoreTextVisibility(false);
            activity.setHeadBarTitle(getString(R.string.foot_tab_text_data));
        } else if(fragment instanceof ChoiceReceivedShareFragment) {
            activity.setHeadBarMoreTextVisibility(false);
        } else if(fragment instanceof ChoiceMySelftShareFragment) {
            activity.setHeadBarMoreTextVisibility(false);
            activity.setHeadBarTitle(getString(R.string.foot_tab_text_share));
        }
    }
}
