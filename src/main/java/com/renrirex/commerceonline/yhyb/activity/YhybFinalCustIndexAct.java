/*
 * Shows a customer's tree screen and layers detail views over it as the user picks tree points.
 * onCreate records the screen size, sizes the TreeView from the display width and registers this
 * activity for point clicks. It also records how many children the FrameLayout starts with.
 * onPointClick either stacks a new overlay view on that FrameLayout or opens another activity.
 * onBackPressed pops the topmost overlay while any remain above that starting count, and finishes
 * the activity once none do. The header text comes from the CustomerInfo held by
 * CustomerProgramaDataMgr.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.yhyb.widget.BaseTreeView;
import com.renrirex.commerceonline.yhyb.widget.OnPointClickListener;
import com.renrirex.commerceonline.yhyb.widget.Point;
import com.renrirex.commerceonline.yhyb.widget.TreeView;
import com.renrirex.commerceonline.yhyb.widget.WindowData;
import com.renrirex.commerceonline.yhyb.widget.Yhyb_FwzrView;
import com.renrirex.commerceonline.yhyb.widget.Yhyb_JsfwView;
import com.renrirex.commerceonline.yhyb.widget.Yhyb_SwwlView;
import com.renrirex.commerceonline.yhyb.widget.Yhyb_ZfqkView;

public class YhybFinalCustIndexAct extends BaseNaviBarActivity implements
		BaseTreeView.OnTurnplateListener, View.OnClickListener, OnPointClickListener {
	/**
	 * Holds the tree plus any overlay views stacked above it; the last child is always the most
	 * recently added overlay.
	 */
	private FrameLayout fl_bg_tree;
	TreeView tree_view;
	/**
	 * Filled once in onCreate; its widthPixels sizes both the tree and every overlay.
	 */
	private DisplayMetrics outMetrics;
	/**
	 * Assigned only in initViewDataMgr, so setViewsShow depends on that having run first.
	 */
	private CustomerInfo customerInfo;
	private TextView tv_customer_info;
	/** 记录原来的FrameLayout的子项的个数 */
	private int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 记录屏幕参数
		outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// WindowData's fields are static, so these sizes are shared across the process rather than
		// held per activity.
		WindowData.screen_height = getWindowManager().getDefaultDisplay()
				.getHeight();
		WindowData.screen_width = getWindowManager().getDefaultDisplay()
				.getWidth();
		// 初始化外部布局文件
		fl_bg_tree = (FrameLayout) findViewById(R.id.fl_bg_tree);
		tree_view = (TreeView) findViewById(R.id.tree_view);
		// The height is the width times a fixed factor, truncated by the int cast; a 1080-pixel
		// width gives a height of about 1575.
		tree_view.setData(outMetrics.widthPixels,
				(int) (outMetrics.widthPixels * 1.4583333f));
		tree_view.setOnPointClickListener(this);
		// Counted after the layout is loaded and before any overlay exists, so onBackPressed can
		// tell whether an overlay is showing.
		count = fl_bg_tree.getChildCount();
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void setRightButton(Button rightBtn) {
		

	}

	@Override
	public String getWinTitle() {
		return "一户一表";
	}

	@Override
	protected void saveLog() {
		
		
	}

	@Override
	protected void getParentParas() {
		
		
	}

	@Override
	protected void findViews() {
		
		tv_customer_info = (TextView)findViewById(R.id.tv_customer_info);
		
	}

	@Override
	protected void setViews() {
		
		
	}

	@Override
	protected void getShowData() {
		
		
	}

	@Override
	protected void setViewsShow() {
		
		String customer_info;
		// Prefers the abbreviated name; only an empty abbreviation falls back to the full user
		// name, e.g. id 1001 with abbreviation "" shows "1001/" plus the full name.
		if ("".equals(customerInfo.getChineseUsnmAbbr())){
			customer_info = customerInfo.getCustomerId()+ "/" + customerInfo.getChineseUserName();
		}else{
			customer_info = customerInfo.getCustomerId()+ "/" + customerInfo.getChineseUsnmAbbr();
		}
		tv_customer_info.setText(customer_info);
		
	}

	@Override
	protected int getLayoutId() {

		return R.layout.yhyb_finalcust_index;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		// The cast depends on getInstance returning a CustomerProgramaDataMgr.
		customerInfo = ((CustomerProgramaDataMgr)viewDataMgr).getCustomerInfo();
		userid = Utils.getUserId(context);
		
	}

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}

	@Override
	public void onClick(View arg0) {
		
		
	}

	@Override
	public void onPointTouch(Point point) {
		// A checked point launches its own intent if it has one; an unchecked point removes the
		// overlay last stored in myView.
		if (point.isCheck) {
			if (point.intent != null) {
				startActivity(point.intent);
			}
		} else {
			fl_bg_tree.removeView(myView);
		}
	}

	/**
	 * Only the most recently created overlay is kept here, so earlier overlays are reachable only
	 * through fl_bg_tree.
	 */
	BaseTreeView myView;

	@Override
	public void onBackPressed() {
		// Example: the layout starts with 2 children and one overlay is added, giving 3; back
		// removes index 2, and the next back finishes the activity.
		if (count != fl_bg_tree.getChildCount()) {
			fl_bg_tree.removeViewAt(fl_bg_tree.getChildCount() - 1);
		}else{
			finish();
		}

	}

	@Override
	public void onPointClick(Point point) {
		// Points are matched by exact name; four names add a same-sized overlay that reports back
		// to this activity, two names start an activity, and any other name does nothing.
		if ("技术服务".equals(point.name)) {
			// 技术服务
			myView = new Yhyb_JsfwView(this, outMetrics.widthPixels,
					(int) (outMetrics.widthPixels * 1.4583333f));
			myView.setOnTurnplateListener(this);
			fl_bg_tree.addView(myView);
		} else if ("商务往来".equals(point.name)) {
			// 商务往来
			myView = new Yhyb_SwwlView(this, outMetrics.widthPixels,
					(int) (outMetrics.widthPixels * 1.4583333f));
			myView.setOnTurnplateListener(this);
			fl_bg_tree.addView(myView);
		} else if ("走访情况".equals(point.name)) {
			// 走访情况
			myView = new Yhyb_ZfqkView(this, outMetrics.widthPixels,
					(int) (outMetrics.widthPixels * 1.4583333f));
			myView.setOnTurnplateListener(this);
			fl_bg_tree.addView(myView);
		} else if ("服务报告".equals(point.name)) {
			// 服务报告
			myView = new Yhyb_FwzrView(this, outMetrics.widthPixels,
					(int) (outMetrics.widthPixels * 1.4583333f));
			myView.setOnTurnplateListener(this);
			fl_bg_tree.addView(myView);
		} else if ("客户价值".equals(point.name)) {
			// 客户价值
			Intent intent = new Intent(context, UserValueAct.class);
			startActivity(intent);
		} else if ("竞争态势".equals(point.name)) {
			// 竞争态势
			Intent intent = new Intent(context, CompetitionListAct.class);
			startActivity(intent);
		}

	}
}
