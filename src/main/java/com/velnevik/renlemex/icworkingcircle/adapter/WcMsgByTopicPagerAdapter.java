/*
 * Supplies the pages of a topic view. Position 0 is a WCMsgByTopicFragment and every other
 * position is a WCFileFragment, each given the topic under the "topic" argument. Created fragments
 * are kept in a map keyed by position text, so each is built once.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velnevik.renlemex.icworkingcircle.fragment.WCFileFragment;
import com.velnevik.renlemex.icworkingcircle.fragment.WCMsgByTopicFragment;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 按主题显示消息和文件的ViewPager适配器
 */
public class WcMsgByTopicPagerAdapter extends FragmentPagerAdapter {
	private final String[] titles;
	private TopicBean mTopicBean;
	private Map<String,Fragment> mapFragment = new HashMap<String,Fragment>();
	
	public WcMsgByTopicPagerAdapter(FragmentManager fm) {
		super(fm);
		// With no titles, getCount falls back to the number of fragments already created, which
		// starts at 0.
		titles = new String[]{};
	}

	public WcMsgByTopicPagerAdapter(FragmentManager fm, String[] titles, TopicBean topicBean) {
		super(fm);
		this.titles = titles;
		mTopicBean = topicBean;
	}

	@Override
	public Fragment getItem(int position) {
		//避免重复创建Fragment
		Fragment fragment = mapFragment.get(""+position);
		if (fragment == null) {
			Bundle args = new Bundle();
			
			args.putSerializable("topic", this.mTopicBean);
			
			switch (position){
				case 0:
					fragment = new WCMsgByTopicFragment();
					break;
				default:
					fragment = new WCFileFragment();
					break;
			}
			
			fragment.setArguments(args);
			mapFragment.put(""+position, fragment);
		}
		
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions beyond the titles array get their index as text. For example, position 2 with
		// two titles shows "2".
		return titles != null && position < titles.length ? titles[position] : "" + position;
	}

	@Override
	public int getCount() {
		return titles != null && titles.length > 0 ? titles.length : mapFragment.size();
	}
}
