/*
 * Base for fragments with a title bar. onCreate gets the database helper, then calls saveLog and
 * initData before any view exists. onCreateView inflates the subclass layout, sets the title from
 * getNaviBarTitle, then runs findView and setViews on the new view.
 */
package com.renrirex.commerceonline.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;

public abstract class BaseFragment extends Fragment {
	private DataBaseFactory db;
	
	/** 数据库操作对象 */
	protected DBHelper	dbHelper;
	
	protected BaseFragment mContext;
	
	public BaseViewDataMgr dataMgr; //视图数据加载器
	
	/** 获取布局文件ID */
	protected abstract int getLayoutId();
	
	/**
	 * 获取标题名称
	 */
	protected abstract String getNaviBarTitle();			
	
	/** 查找view的id */
	protected abstract void findView(View parentView);
	
	/** 设置view,事件响应初始化 */
	protected abstract void setViews();
	
	/**初始化数据*/
	protected abstract void initData();
	
	/**保存本界面操作日志*/
	public abstract void saveLog();
	
	View mParentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// getActivity returns the host here because onCreate runs after the fragment is attached.
		dbHelper= DataBaseFactory.getInstance(getActivity());	//获得本地数据库操作对象
		saveLog();
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself. The layout must include tv_navi_bar_title, or setText throws.
		mParentView = inflater.inflate(getLayoutId(), container,false);
		
		TextView naviBarTitle = (TextView) mParentView.findViewById(R.id.tv_navi_bar_title);
		naviBarTitle.setText(getNaviBarTitle());
		
		findView(mParentView);
		setViews();

		return mParentView;
	}
}
