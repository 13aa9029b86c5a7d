/*
 * Shows a two-page introduction in a ViewPager, built from two inflated layouts held in pList,
 * which the inner adapter adds to and removes from the pager by position. findViews looks up the
 * pager and builds the pages and page listener. Any page selection records the running version and
 * opens the login screen through an intent action, then closes the guide.
 */
package com.renrirex.commerceonline.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	private ViewPager viewpager;
	/**
	 * Page views in display order; the adapter's count and positions come from this list, so it
	 * must be filled before the adapter is set.
	 */
	private List<View> pList;
	private ImageView go_logno;
	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		initView();
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.guide_page;
	}

	@Override
	protected void initViewDataMgr() {

	}
	@Override
	protected void OnReceiveHandlerMsg(Message msg) {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	
	private void initView(){
		pList = new ArrayList<View>();
		// Inflated with no parent, because the adapter attaches each view to the pager only when
		// it is instantiated.
		View view = LayoutInflater.from(context).inflate(R.layout.guide_first, null);
		View viewya = LayoutInflater.from(context).inflate(R.layout.guide_second, null);
		pList.add(view);
		pList.add(viewya);
		// Set only after both pages are in pList, since getCount reads its size.
		viewpager.setAdapter(new MainInfoAdapter());  
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if(position== pList.size()-1){
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
						}
					}, 2000);
				}
				// Runs for every selected page, not only the last, so the first swipe from page 0
				// to page 1 already opens login.
				openLogin();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	/**
	 * 打开登录界面
	 */
	public void openLogin(){
		// Saves the current version name before leaving; the login screen is reached by action, so
		// some activity must declare ConstantData.ACTION_LOGIN in its intent filter.
		Utils.saveCurrentVersion(this, BaseTools.getVersionName(this));
		Intent intent =new Intent();
		intent.setAction(ConstantData.ACTION_LOGIN);
		startActivity(intent);
		// Closing the guide keeps it off the back stack behind login.
		finish();
	}
	
	public class MainInfoAdapter extends PagerAdapter { 
		
		@Override
		public boolean isViewFromObject(View view, Object object) { 
			// instantiateItem returns the page view itself, so an identity check is enough to
			// match the key to its view.
			return view == object; 
		} 

		@Override
		public int getCount() {
			return pList.size();
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) { 
			// Removes the same view instance kept in pList, so a later instantiateItem can attach
			// it again instead of inflating a new one.
			container.removeView(pList.get(position)); 
		} 
		@Override
		public int getItemPosition(Object object) { 
			// The default result, POSITION_UNCHANGED, keeps pages in place, which fits because
			// pList never changes after setup.
			return super.getItemPosition(object); 
		} 

		@Override
		public Object instantiateItem(ViewGroup container, int position) { 
			container.addView(pList.get(position)); 
			return pList.get(position); 
		}
	}
}
