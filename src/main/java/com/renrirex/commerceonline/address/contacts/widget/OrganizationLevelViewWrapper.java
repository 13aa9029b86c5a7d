/*
 * Manages a horizontal trail of organization levels inside a scroll view. addOrganizationLevelView
 * appends an item for the last entry of OrganizationDataMgr.getOrgLevelList(), grays the previous
 * item, and scrolls so the new item's right edge meets the visible right edge. Clicking an item
 * tells the listener at once, scrolls back to that item, and after the scroll ends removes every
 * item to its right. viewList, the container children and the level list are kept index-aligned;
 * positions captured when items are created rely on that alignment. screenWidth, the scroll view's
 * measured width, is shared by every scroll calculation.
 */
package com.renrirex.commerceonline.address.contacts.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.OrganizationDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Organization;

import java.util.List;

public class OrganizationLevelViewWrapper{
	private Context context;
	List<View> viewList;
	ViewGroup container;
	private OnOrganizationLevelItemClickListener listener;
	MyHorizonScrollView mhsv;
	private int screenWidth;
	private String grayColor = "#7a7a7a";
	private String blackColor = "#565656";
	/**
	 * Marks a click removal in progress so the repeated onFinish calls from the scroll view remove
	 * items only once.
	 */
	private boolean removeItem = false;

	public OrganizationLevelViewWrapper(Context context,
			final MyHorizonScrollView mhsv, List<View> vList,
			ViewGroup container) {
		this.context = context;
		this.viewList = vList;
		this.container = container;
		this.mhsv = mhsv;
		//获取目标容器显示宽度

		mhsv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					
					@Override
					public void onGlobalLayout() {
						// This listener is never removed, so the width is refreshed on every
						// layout pass; it stays 0 until the first one.
						screenWidth = mhsv.getMeasuredWidth();
					}
				});
		
	}

	public void setOnOrganizationLevelItemClickListener(
			OnOrganizationLevelItemClickListener listener) {
		this.listener = listener;
	}
	
	public void addOrganizationLevelView(){
		final LinearLayout orglevel_item = (LinearLayout) LayoutInflater
				.from(context)
				.inflate(R.layout.contacts_orglevel_item, null);
		TextView tv_prefix = (TextView) orglevel_item.findViewById(R.id.tv_prefix);
		TextView tv_shotName = (TextView) orglevel_item.findViewById(R.id.tv_shortName);
		final List<Organization> orgLevelList = OrganizationDataMgr.getOrgLevelList();
		// The level list must hold at least one entry; the newest level is the last one.
		Organization org = orgLevelList.get(orgLevelList.size()-1);
		// The first level has no prefix view; deeper levels show it.
		if(orgLevelList.size()==1){
			tv_prefix.setVisibility(View.GONE);
			tv_shotName.setTextColor(Color.parseColor(blackColor));
		}else{
			tv_prefix.setVisibility(View.VISIBLE);
			tv_shotName.setTextColor(Color.parseColor(blackColor));
			
			// Index size-2 is the item for the previous level, which assumes viewList already
			// holds one view per earlier level.
			LinearLayout orglevel_item_ = (LinearLayout) viewList.get(orgLevelList.size()-2);
			TextView tv_shotName_ = (TextView) orglevel_item_.findViewById(R.id.tv_shortName);
			tv_shotName_.setTextColor(Color.parseColor(grayColor));
		}
		tv_shotName.setText(org.getShortName());
		
		//将当前view加入到viewList中
		viewList.add(orglevel_item);
		//将当前view展示出来
		container.addView(orglevel_item);
		// Clears a pending removal so an unfinished scroll from an earlier click cannot trim the
		// trail after this item is added.
		removeItem= false;
		
		orglevel_item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					
					@Override
					public void onGlobalLayout() {
						// Removed at once so the scroll happens only after the first layout of the
						// new item, when its getRight value is known.
						orglevel_item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						// E.g. right edge 900 with width 720 scrolls to 180, putting the item
						// flush with the visible right edge.
						mhsv.startScrollToTargetPosition(orglevel_item.getRight()-screenWidth); 
					}
				});
		
		//设置监听器
		final int position = orgLevelList.size()-1;
		orglevel_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//将所有位于当前组织机构信息栏右部的组织机构信息栏全部删除,即点击栏之后的信息栏都要删除
				//获取点击栏的右边界位置
				View view = viewList.get(position);
				int x = view.getRight();
				//将点击栏滚到手机界面
				removeItem = true;
				mhsv.startScrollToTargetPosition(x-screenWidth, new MyHorizonScrollView.OnScrollToTargetPositionListener() {
					
					@Override
					public void onFinish() {
						if(removeItem){
							// Runs only after the scroll settles, so views are not removed while
							// the trail is still moving.
							removeOrganziationLevelView(position);
							removeItem= false;
						}
					}
				});
				
				// Called before the scroll and removal finish, and the listener must be set before
				// any click.
				listener.onItemClick(v, position);
			}
		});
	}

	/**
	 * Makes the item at position the active, black one and drops every item after it.
	 */
	public void removeOrganziationLevelView(int position) {
		//将当前栏高亮显示
		LinearLayout orglevel_item = (LinearLayout) viewList.get(position);
		TextView tv_shotName = (TextView) orglevel_item.findViewById(R.id.tv_shortName);
		tv_shotName.setTextColor(Color.parseColor(blackColor));
		//将当前栏之后的组织机构信息栏全部删除
		for (int i = position+1;i<viewList.size();i++) {
			container.removeView(viewList.get(i));
			viewList.remove(i);
			i--;
		}
	}

	/**
	 * Removes the item at position and all after it, then highlights and scrolls to the item
	 * before it; position 0 or less does nothing.
	 */
	public void removeCurrent2endOrganziationLevelView(int position) {
		if(position>0){
			for (int i = position;i<viewList.size();i++) {
				container.removeView(viewList.get(i));
				viewList.remove(i);
				i--;
			}
			
			LinearLayout orglevel_item = (LinearLayout) viewList.get(position-1);
			TextView tv_shotName = (TextView) orglevel_item.findViewById(R.id.tv_shortName);
			tv_shotName.setTextColor(Color.parseColor(blackColor));
			
			mhsv.startScrollToTargetPosition(orglevel_item.getRight()-screenWidth); 
		}
	}

	public interface OnOrganizationLevelItemClickListener {
		public void onItemClick(View v, int position);
	}

}
