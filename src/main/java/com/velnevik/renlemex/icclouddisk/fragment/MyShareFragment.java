/*
 * Hosts the two share tabs: a radio group picks between a link-share fragment and
 * MySelftShareFragment. Each tab fragment is created on first selection, cached in
 * mContentFragments by radio id, added once to the myshare_layout_sharefiles container, and then
 * shown or hidden. Checking the my-share button in initListener drives the first onCheckedChanged,
 * so that tab comes up first. Back finishes the host activity.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;

public class MyShareFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, OnBack{

    /**
     * 分享类型切换按钮组
     */
    private RadioGroup mRadioGroup;
    /**
     * 链接切换按钮
     */
    private RadioButton mLinkRadioButton;

    /**
     * 我的分享切换按钮
     */
    private RadioButton mMyShareRadioButton;
    /**
     * 当前选中的RadioButtonId
     */
    private int mCheckedRadioButtonId = R.id.myshare_radio_linkshare;
    //真正显示的场景
    private SparseArray<Fragment> mContentFragments = new SparseArray<Fragment>(1);
    /**
     * Host activity; its support fragment manager holds the tab fragments.
     */
    private CloudDiskActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (CloudDiskActivity) getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_share, null);
        initView(view);
        initListener();
        return view;
    }

    /**
     * 初始化View组件
     *
     * @param view
     */
    private void initView(View view) {

        mRadioGroup = (RadioGroup) view.findViewById(R.id.myshare_group_share);
        mLinkRadioButton = (RadioButton) view.findViewById(R.id.myshare_radio_linkshare);
        mMyShareRadioButton = (RadioButton) view.findViewById(R.id.myshare_radio_share);

    }

    /**
     * 设置监听事件
     */
    private void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        // Checked after the listener is registered, so the change reaches onCheckedChanged.
        mMyShareRadioButton.setChecked(true);
        activity.setBackBtnVisibility(true);
        // MySelftShareFragment registers itself as the back handler when its view is built, which
        // replaces this registration.
        activity.setOnBack(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null)
            return;

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ft == null)
            return;

        //通过id获取当前要显示的片段，便于对fragment的管理
        Fragment fragment = mContentFragments.get(checkedId);
        mCheckedRadioButtonId = checkedId;
        if (fragment == null) {
            //点击链接切换到相应的链接片段
            if (mCheckedRadioButtonId == R.id.myshare_radio_linkshare) {
                fragment = new MyShareLinkFragment();
            } else if (mCheckedRadioButtonId == R.id.myshare_radio_share) {
                fragment = new MySelftShareFragment();
            }
            //将fragment添加到容器中管理
            mContentFragments.put(mCheckedRadioButtonId, fragment);
        }

        // An id other than the two buttons creates nothing, and no transaction is committed.
        if (fragment != null) {
            //判断fragment是否已经被添加，若尚未被添加，则添加。
            if (fragment.isAdded() == false) {
                // Added to the activity's fragment manager only on first selection; later
                // selections only show it.
                ft.add(R.id.myshare_layout_sharefiles, fragment);//将fragment添加到布局容器中
            }

            //设置fragment的显示与隐藏
            for (int i = 0; i < mContentFragments.size(); i++) {
                int key = mContentFragments.keyAt(i);
                // Each cached fragment other than the selected one is hidden, so only one tab is
                // visible.
                BaseFragment frag = (BaseFragment) mContentFragments.get(key);
                if (frag == fragment) {
                    //仅仅显示目标界面
                    ft.show(frag);
                } else {
                    //其他界面进行隐藏
                    ft.hide(frag);
                }
            }
            // commit is asynchronous, so the add, show and hide take effect on a later main-thread
            // pass.
            ft.commit();
        }
    }

    @Override
    public boolean onBackClick() {
        // While this is the registered handler, back closes the host activity and reports the
        // press as handled.
        activity.finish();
        return true;
    }
}
