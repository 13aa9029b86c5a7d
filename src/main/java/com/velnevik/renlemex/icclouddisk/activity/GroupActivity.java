/*
 * Lets the user pick groups across three tabs (all, managed, joined) and returns the picked list
 * to the caller. onCheckedChanged creates each tab's fragment on first use, caches it by radio
 * button id, and shows it while hiding the others. Search text goes to the fragment of the checked
 * tab. Picks arrive through onSelected and are removed by tapping them in the horizontal strip.
 * Both paths edit the one list the strip's adapter shows and keep totalWidth, used as the strip's
 * scroll offset, in step. The confirm text returns the list as a result extra.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.adapter.SelectedGroupAdapter;
import com.velnevik.renlemex.icclouddisk.fragment.GroupAllFragment;
import com.velnevik.renlemex.icclouddisk.fragment.GroupMineMnagerFragment;
import com.velnevik.renlemex.icclouddisk.fragment.GroupMinePlaceFragment;
import com.velnevik.renlemex.icclouddisk.interf.SelectGroupInteface;
import com.velnevik.renlemex.icclouddisk.view.MyHorizontalListView;
import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;
import com.velnevik.renlemex.utils.DialogUtil;

import java.util.ArrayList;

/**
 * 选择接受人
 */
public class GroupActivity extends BaseCloudDiskActivity implements
        RadioGroup.OnCheckedChangeListener, SelectGroupInteface {
    /**
     * Back
     */
    private TextView mTvBack;
    /**
     * 更多
     */
    private TextView mTvMore;
    /**
     * 标题
     */
    private TextView mTvTitle;
    /**
     * 搜索框
     */
    private EditText mSearch;
    /**
     * RadioGroup
     */
    private RadioGroup mRadioGroup;
    /**
     * 全部
     */
    private RadioButton mAll;
    /**
     * 我管理的
     */
    private RadioButton mMineMnager;
    /**
     * 我所在的
     */
    private RadioButton mMinePlace;
    /**
     * 更多按钮
     */
    private ImageButton mIbtnMore;
    /**
     * 选中列表显示
     */
    private MyHorizontalListView hlvSelected;
    /**
     * 选中的群
     */
    private ArrayList<GroupInfo.GroupDetailInfo> mSelectedList;
    /**
     * 选中群的适配器
     */
    private SelectedGroupAdapter mSelectedAdapter;
    /**
     * 存储checked标记
     */
    private int mCheckedRadioButtonId = R.id.group_radio_all;
    /**
     * 存储Fragment
     */
    private SparseArray<Fragment> mContentFragments = new SparseArray<Fragment>(1);
    /**
     * Running sum of the measured widths of items added through onSelected, minus those removed by
     * tapping. It starts at 0, so items preloaded from the intent are never counted. It is passed
     * to the strip as its scroll offset.
     */
    private int  totalWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData uses them.
        setContentView(R.layout.activity_group);
        initView();
        initData();
    }

    private void initView() {
        mTvBack = (TextView) findViewById(R.id.header_bar_tv_back);
        mTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        mIbtnMore = (ImageButton) this.findViewById(R.id.header_bar_btn_more);
        mTvMore = (TextView) this.findViewById(R.id.header_bar_tv_more);
        mRadioGroup = (RadioGroup) findViewById(R.id.group_radio);
        mAll = (RadioButton) findViewById(R.id.group_radio_all);
        mMineMnager = (RadioButton) findViewById(R.id.group_radio_minemanager);
        mMinePlace = (RadioButton) findViewById(R.id.group_radio_mineplace);
        mSearch = (EditText) findViewById(R.id.group_edit_search);
        hlvSelected = (MyHorizontalListView) findViewById(R.id.hlv_selected);

    }

    private void initData() {
        setHeadBarTitle(this.getResources().getString(R.string.selectreceive));
        setMoreBtnVisibility(false);
        setHeadBarMoreTextVisibility(true);
        setHeadBarMoreText(getResources().getString(R.string.sure));
        // The listener is attached before the button is checked, so checking it can reach
        // onCheckedChanged and build the first tab's fragment.
        mRadioGroup.setOnCheckedChangeListener(this);
        mAll.setChecked(true);
        mTvBack.setVisibility(View.VISIBLE);
        mTvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setValuesBack();
            }
        });
        // 搜索事件
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true. Any
                // other action returns false, so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String mKeyWords = mSearch.getText().toString();
                    Log.i("testLog", " mKeyWords:" + mKeyWords);
                    // Empty text sends no search and only shows a prompt toast.
                    if (!TextUtils.isEmpty(mKeyWords)) {
                        sendSearchGroup(mKeyWords);
                    } else {
                        DialogUtil.showToast(GroupActivity.this,
                                getString(R.string.pleaseinputsearchcontent));
                    }
                    return true;
                }
                return false;
            }

        });
        // 取得选中的群
        mSelectedList = (ArrayList<GroupInfo.GroupDetailInfo>) getIntent().getSerializableExtra("selectedGroup");
        // With no list in the intent, the screen starts empty. The adapter is given this same list
        // object, so later add and remove calls followed by notifyDataSetChanged are what update
        // the strip.
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<GroupInfo.GroupDetailInfo>();
        }
        mSelectedAdapter = new SelectedGroupAdapter(this, mSelectedList);
        hlvSelected.setAdapter(mSelectedAdapter);
        hlvSelected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // measure(0, 0) passes specs that MeasureSpec reads as UNSPECIFIED, so the item
                // reports its natural width. That width is what removePerson subtracts from the
                // scroll offset.
                view.measure(0,0);
                int measuredWidth = view.getMeasuredWidth();
                removePerson(position, measuredWidth);
            }
        });
    }

    /**
     * 移除一个选中项
     *
     * @param position
     * @param measureWidth
     */
    private void removePerson(int position,int measureWidth) {
        // The position comes straight from the strip's click, so it indexes the same list the
        // adapter shows.
        mSelectedList.remove(position);
        mSelectedAdapter.notifyDataSetChanged();
        // Example: two items of widths 100 and 120 give totalWidth 220. Removing the 120-wide one
        // leaves 100, and the strip scrolls to 100. Removing the other as well leaves 0, and no
        // scroll is made.
        totalWidth = totalWidth - measureWidth;
        if (totalWidth > 0){//说明点击item不为最后一个，滑键位置，否则就不用滑动
            hlvSelected.scrollTo(totalWidth);
        }

    }

    /**
     * 在当前选中的页面中搜索群
     *
     * @param mKeyWords
     */
    private void sendSearchGroup(String mKeyWords) {
        // The checked tab decides which cached fragment gets the keyword. The fragment is looked
        // up by the radio id that keys it in onCheckedChanged and is cast to that tab's type.
        if (mAll.isChecked()) {
            Fragment fragment = mContentFragments
                    .get(R.id.group_radio_all);
            ((GroupAllFragment) fragment).getGroupData(mKeyWords);
        } else if (mMineMnager.isChecked()) {
            Fragment fragment = mContentFragments
                    .get(R.id.group_radio_minemanager);
            ((GroupMineMnagerFragment) fragment).getGroupData(mKeyWords);
        } else if (mMinePlace.isChecked()) {
            Fragment fragment = mContentFragments
                    .get(R.id.group_radio_mineplace);
            ((GroupMinePlaceFragment) fragment).getGroupData(mKeyWords);
        }
    }

    /**
     * 返回选中的群
     */
    private void setValuesBack() {
        // With nothing picked, no result is set, so the caller gets the default canceled result
        // and no extra even though the activity still closes.
        if (mSelectedList.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("selectedgroupinfo", mSelectedList);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void setHeadBarTitle(String title) {
        // A null title shows as empty text.
        if (title != null) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("");
        }
    }

    @Override
    public void setBackBtnVisibility(boolean isShow) {
        if (isShow) {
            mTvBack.setVisibility(View.VISIBLE);
        } else {
            mTvBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreBtnVisibility(boolean isShow) {
        if (isShow) {
            mIbtnMore.setVisibility(View.VISIBLE);
        } else {
            mIbtnMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {
        if (isShow) {
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            mTvMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadBarMoreText(String moreText) {
        if (moreText != null) {
            mTvMore.setText(moreText);
        } else {
            mTvMore.setText("");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        Fragment showFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null) {
                // Each radio id maps to one cached fragment, created on the first switch to that
                // tab and reused afterwards, so a tab keeps its state when the user switches away
                // and back.
                showFragment = mContentFragments.get(checkId);
                mCheckedRadioButtonId = checkId;
                if (showFragment == null) {
                    if (mCheckedRadioButtonId == R.id.group_radio_all) {
                        showFragment = new GroupAllFragment();
                    } else if (mCheckedRadioButtonId == R.id.group_radio_minemanager) {
                        showFragment = new GroupMineMnagerFragment();
                    } else if (mCheckedRadioButtonId == R.id.group_radio_mineplace) {
                        showFragment = new GroupMinePlaceFragment();
                    }
                    mContentFragments.put(mCheckedRadioButtonId, showFragment);
                }
                if (showFragment != null) {
                    // A cached fragment is added to the container only once; later switches only
                    // change which fragment is visible.
                    if (!showFragment.isAdded()) {
                        ft.add(R.id.group_layout_groups, showFragment);
                    }
                    // Every cached fragment other than the chosen one is hidden in the same
                    // transaction, so one tab is visible after the commit. Each cached fragment is
                    // cast to BaseFragment here.
                    for (int i = 0; i < mContentFragments.size(); i++) {
                        BaseFragment fragment = (BaseFragment) mContentFragments.get(mContentFragments.keyAt(i));
                        if (fragment == showFragment) {
                            ft.show(fragment);
                        } else {
                            ft.hide(fragment);
                        }
                    }
                    ft.commit();
                }
            }
        }
    }

    @Override
    public void onSelected(GroupInfo.GroupDetailInfo info,int measuredWidth) {
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<GroupInfo.GroupDetailInfo>();
        }
        if (info != null) {
            // contains relies on GroupDetailInfo equality. A repeated pick leaves the list and the
            // offset unchanged and only shows a toast.
            if (!mSelectedList.contains(info)) {
                mSelectedList.add(info);
                mSelectedAdapter.notifyDataSetChanged();
                // The item's width, measured by the caller, is added so the strip scrolls toward
                // the newly appended end. For example, from 100, adding a 120-wide item gives 220.
                totalWidth = totalWidth + measuredWidth;
                if (totalWidth > 0){
                    hlvSelected.scrollTo(totalWidth);
                }
            } else {
                Toast.makeText(this, "该同事已选择", Toast.LENGTH_SHORT).show();
            }
            mSelectedAdapter.notifyDataSetChanged();
        }

    }

}
