/*
 * Base for contact-list fragments. onCreate caches the host activity and, when arguments exist,
 * reads CONTACT_TYPE (default 0) and IS_CHOOSE (default false) into protected fields that
 * subclasses read. getData and setIsCurrentFragment do nothing at this level.
 */
package com.velnevik.renlemex.cmp.mycontacts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velnevik.renlemex.base.BaseFragment;

public class BaseContactFragment extends BaseFragment {
	protected Context activity;
	protected int fragmentKey;
	protected int contactType;
	protected boolean isChoose;
	protected boolean isCurrentFragment;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		if (getArguments() != null) {
			contactType = getArguments().getInt("CONTACT_TYPE");
			isChoose = getArguments().getBoolean("IS_CHOOSE",false);
		}
	}

	/**
	 * 刷新数据
	 */
	public void getData() {
	}

	/**
	 * 设置是否是当前fragment
	 *
	 * @param isCurrentFragment
	 */
	public void setIsCurrentFragment(boolean isCurrentFragment) {
	}
}
