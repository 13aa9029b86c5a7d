/*
 * Runs the bottom tab bar, which switches the main content between five tab fragments. Each check
 * change creates the tab's fragment on first use, caches it by radio button id, and adds it to
 * main_frame_content once. After that the transaction shows the selected fragment, hides the
 * others and updates the head bar. The checked id is kept in mCheckedRadioButtonId and re-applied
 * in onStart. Whether the data tab is visible depends on a cached flag read when the view is
 * built.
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

/**
 * 底部导航栏
 */

public class CloudDiskFootFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Cast in onCreate, so the host must be a BaseCloudDiskActivity or the cast throws.
     */
    private BaseCloudDiskActivity activity;
    private RadioGroup mTabItemGroup;
    private RadioButton mMyfile;
    private RadioButton mData;
    private RadioButton mUpload;
    private RadioButton mRecieve;
    private RadioButton mShare;
    /**
     * 用于存放radiogroup一一对应
     */
    private HashMap<RadioButton, Integer> mRadioGroupMap = new HashMap<>();
    /**
     * Content fragments keyed by radio button id. The initial capacity of 1 only sizes the array,
     * which grows as tabs are opened.
     */
    private SparseArray<Fragment> mContentFragments = new SparseArray<>(1);//底部标签对应的内容页
    /**
     * Starts on the my-files tab, is updated on each selection, and is checked again in onStart.
     */
    public int mCheckedRadioButtonId = R.id.foot_tab_rb_myfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseCloudDiskActivity) getActivity();
    }

    @Override
    public void onStart() {
        // The group is looked up through the activity's whole view hierarchy rather than through
        // this fragment's own view.
        mTabItemGroup = (RadioGroup) activity.findViewById(R.id.foot_tab_rg);
        mTabItemGroup.setOnCheckedChangeListener(this);
        RadioButton rb = (RadioButton) mTabItemGroup.findViewById(mCheckedRadioButtonId);
        if (null != rb) {
            // The listener is set first, so this check fires onCheckedChanged and shows the tab's
            // content. If the button is already checked, nothing changes and no event fires.
            rb.setChecked(true);
        }
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clouddisk_foot_tab, container, false);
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
        mUpload = (RadioButton) view.findViewById(R.id.foot_tab_rb_upload);
        mRecieve = (RadioButton) view.findViewById(R.id.foot_tab_rb_recieve);
        mShare = (RadioButton) view.findViewById(R.id.foot_tab_rb_share);

        if (CacheUtilCloudDisk.getInstance().getCloudCommomEnable()) {
            mData.setVisibility(View.VISIBLE);
        } else {
            mData.setVisibility(View.GONE);
        }

        //初始化RadioGroup
        initRadioGroup();
        //初始化RadioGroup skin
        initRadioGroupSkin();
    }

    private void initRadioGroup() {
        mRadioGroupMap.put(mMyfile, R.drawable.foot_rb_mfile);
        mRadioGroupMap.put(mData, R.drawable.foot_rb_mdata);
        mRadioGroupMap.put(mUpload, R.drawable.foot_rb_mupload);
        mRadioGroupMap.put(mRecieve, R.drawable.foot_rb_mrecieve);
        mRadioGroupMap.put(mShare, R.drawable.foot_rb_mshare);

    }

    //换肤radiobutton
    private void initRadioGroupSkin() {
        changeFootSkin(mMyfile);
        changeFootSkin(mData);
        changeFootSkin(mUpload);
        changeFootSkin(mRecieve);
        changeFootSkin(mShare);
    }

    /**
     * 改变底部栏主题
     */
    private void changeFootSkin(RadioButton radioButton) {
        // The bounds are set to the drawable's minimum size because setCompoundDrawables draws
        // with whatever bounds are set. The icon is placed above the text.
        Integer drawableId = mRadioGroupMap.get(radioButton);
        Drawable drawable = ContextCompat.getDrawable(activity, drawableId);
        //keep same width and height
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //add compound drawable
        radioButton.setCompoundDrawables(null, drawable, null, null);
        //add text color
        radioButton.setTextColor(activity.getResources().getColorStateList(R.color.foot_tab_textcolor));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FragmentManager fragmentManager = getFragmentManager();
        // Returns when the fragment is not attached and so has no manager.
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ft == null) {
            return;
        }
        // Fragments are created lazily. A checked id that matches none of the five tabs leaves
        // target null, so no transaction is committed.
        Fragment target = mContentFragments.get(checkedId);
        mCheckedRadioButtonId = checkedId;
        if (target == null) {
            if (mCheckedRadioButtonId == R.id.foot_tab_rb_myfile) {
                target = new PersonalFileFragment();
            } else if (mCheckedRadioButtonId == R.id.foot_tab_rb_data) {
                target = new DatabaseFragment();
            } else if (mCheckedRadioButtonId == R.id.foot_tab_rb_upload) {
                target = new UploadFragment();
            } else if (mCheckedRadioButtonId == R.id.foot_tab_rb_recieve) {
                target = new ReceivedShareFragment();
            } else if (mCheckedRadioButtonId == R.id.foot_tab_rb_share) {
                target = new MyShareFragment();
            }
            mContentFragments.put(mCheckedRadioButtonId, target);
            Log.i("testLog", "mContentFragments.size:" + mContentFragments.size());
        }

        if (target != null) {
            // Each fragment is added only once; later selections just show or hide it, so it keeps
            // its state.
            if (!target.isAdded()) {
                ft.add(R.id.main_frame_content, target);
            }
            for (int i = 0; i < mContentFragments.size(); i++) {
                // The cast requires every cached content fragment to be a BaseFragment.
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

    /**
     * 设置标题
     */
    private void setTitle(BaseFragment fragment) {
        // Every branch hides the head bar's extra text. The my-files branch leaves the title as it
        // is, while the other four set their tab's title; all five then show the more button and
        // the back button.
        if (fragment instanceof PersonalFileFragment) { //我的网盘
            activity.setHeadBarMoreTextVisibility(false);
        } else if (fragment instanceof DatabaseFragment) { //资料库
            activity.setHeadBarMoreTextVisibility(false);
            activity.setHeadBarTitle(getString(R.string.foot_tab_text_data));
        } else if (fragment instanceof UploadFragment) {//上传管理
            activity.setHeadBarMoreTextVisibility(false);
            activity.setHeadBarTitle(getString(R.string.foot_tab_text_upload));
        } else if (fragment instanceof ReceivedShareFragment) { //收到的共享
            activity.setHeadBarMoreTextVisibility(false);
            activity.setHeadBarTitle(getString(R.string.foot_tab_text_recieve));
        } else if (fragment instanceof MyShareFragment) {
            //共享的文件
            activity.setHeadBarMoreTextVisibility(false);
            activity.setHeadBarTitle(getString(R.string.foot_tab_text_share));
        }
        activity.setMoreBtnVisibility(true);//显示更多按钮
        activity.setBackBtnVisibility(true);//显示上级返回按钮
    }

    /**
     * The null check covers calls made before onCreateView has found the buttons.
     */
    public void setmRecieveVisiable(int visiable) {
        if (mRecieve != null) {
            mRecieve.setVisibility(visiable);
        }
    }

    public void setmShareVisiable(int visiable) {
        if (mShare != null) {
            mShare.setVisibility(visiable);
        }
    }
}
