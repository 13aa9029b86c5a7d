/*
 * Builds an invite screen in code: a vertical layout split evenly between two frame containers.
 * The upper container holds a member-picking fragment given the intent's chatId, and the lower one
 * a terminals fragment. Container ids are generated once and saved in the state bundle, so that
 * after recreation the restored fragments find containers with the same ids. Fragments are added
 * only on first creation.
 */
package com.velnevik.renlemex.xiaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.xiaoyu.fragment.XYInviteMemberFragment;
import com.velnevik.renlemex.xiaoyu.fragment.XYInviteNemoFragment;

/**
 * 邀请入会：上方为本群（chatId）成员，下方为企业的会议终端
 */
public class XiaoYuInviteMmembersActivity extends BaseActivity {

    private int mMembersId;
    private int mNemosId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("membersContainerId", mMembersId);
        outState.putInt("nemosContainerId", mNemosId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("邀请入会");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout members = new FrameLayout(this);
        // The id must match the container the saved fragment was attached to, so it is read back
        // rather than generated again.
        mMembersId = savedInstanceState != null ? savedInstanceState.getInt("membersContainerId") : View.generateViewId();
        members.setId(mMembersId);
        FrameLayout nemos = new FrameLayout(this);
        mNemosId = savedInstanceState != null ? savedInstanceState.getInt("nemosContainerId") : View.generateViewId();
        nemos.setId(mNemosId);
        // Height 0 with weight 1 on both containers gives each of them half the height.
        root.addView(members, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(nemos, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // On recreation the fragment manager re-adds the saved fragments itself, so adding them
        // here as well would stack duplicates.
        if (savedInstanceState == null) {
            XYInviteMemberFragment memberFragment = new XYInviteMemberFragment();
            Bundle args = new Bundle();
            args.putString("chatId", getIntent().getStringExtra("chatId"));
            memberFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(members.getId(), memberFragment)
                    .add(nemos.getId(), new XYInviteNemoFragment()).commit();
        }
    }
}
