/*
 * Same tree screen as the CustomerInfo-based variant, but the customer identity comes from the
 * launching intent's extras rather than a data manager. initViewDataMgr reads three extras: the
 * user name, the short name and the share user id. setViewsShow builds the header from them. Every
 * activity started from this screen gets the same three values plus an "activity" extra of "A".
 * Overlays are stacked on the FrameLayout by onPointClick and popped by onBackPressed until its
 * starting child count is reached again.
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
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.yhyb.widget.BaseTreeView;
import com.renrirex.commerceonline.yhyb.widget.OnPointClickListener;
import com.renrirex.commerceonline.yhyb.widget.Point;
import com.renrirex.commerceonline.yhyb.widget.TreeView;
import com.renrirex.commerceonline.yhyb.widget.WindowData;
import com.renrirex.commerceonline.yhyb.widget.Yhyb_FwzrView;
import com.renrirex.commerceonline.yhyb.widget.Yhyb_JsfwView;
import com.renrirex.commerceonline.yhyb.widget.Yhyb_SwwlView;
import com.renrirex.commerceonline.yhyb.widget.Yhyb_ZfqkView;

public class YhybFinalCustIndexAct2 extends BaseNaviBarActivity implements
		BaseTreeView.OnTurnplateListener, View.OnClickListener, OnPointClickListener {
	/**
	 * Holds the tree plus any overlays; the last child is the newest overlay.
	 */
	private FrameLayout fl_bg_tree;
	TreeView tree_view;
	/**
	 * Its widthPixels sizes the tree and every overlay.
	 */
	private DisplayMetrics outMetrics;
	private TextView tv_customer_info;
	/** 记录原来的FrameLayout的子项的个数 */
	private int count;
	
	/**
	 * These three hold the launching intent's extras and are null when an extra was not supplied.
	 */
	private String actuser_name;
	private String cust_short_name;  //客户简称
	private String share_user_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 记录屏幕参数
		outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Static fields, so the size is shared across the process rather than per activity.
		WindowData.screen_height = getWindowManager().getDefaultDisplay()
				.getHeight();
		WindowData.screen_width = getWindowManager().getDefaultDisplay()
				.getWidth();
		// 初始化外部布局文件
		fl_bg_tree = (FrameLayout) findViewById(R.id.fl_bg_tree);
		tree_view = (TreeView) findViewById(R.id.tree_view);
		// Height is the width times a fixed factor, truncated to int; a 1080-pixel width gives
		// about 1575.
		tree_view.setData(outMetrics.widthPixels,
				(int) (outMetrics.widthPixels * 1.4583333f));
		tree_view.setOnPointClickListener(this);
		// Taken before any overlay exists, so onBackPressed can compare against it.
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
		// Records the visit through the inherited dbHelper, using this screen's module and page
		// labels and an empty third argument.
		dbHelper.insertOperation("一户一表", "一户一表树", "");
		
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
		// An empty short name falls back to the user name. A null short name fails the "" check,
		// so concatenation prints "null", e.g. "1001/null".
		if ("".equals(cust_short_name)){
			customer_info = share_user_id + "/" + actuser_name;
		}else{
			customer_info = share_user_id + "/" + cust_short_name;
		}
		tv_customer_info.setText(customer_info);
		
	}

	@Override
	protected int getLayoutId() {

		return R.layout.yhyb_finalcust_index;
	}

	@Override
	protected void initViewDataMgr() {
		
		// Read from the launching intent; getStringExtra returns null for any extra that is
		// absent.
		actuser_name = getIntent().getStringExtra("actuser_name");
		cust_short_name = getIntent().getStringExtra("cust_short_name");
		share_user_id = getIntent().getStringExtra("share_user_id");
		
		
		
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
		// A checked point's intent first receives the customer extras and "activity"="A", so the
		// target screen sees the same customer; an unchecked point removes the overlay last stored
		// in myView.
		if (point.isCheck) {
			if (point.intent != null) {
				point.intent.putExtra("actuser_name", actuser_name);
				point.intent
						.putExtra("cust_short_name", cust_short_name);
				point.intent
						.putExtra("share_user_id", share_user_id);
				point.intent.putExtra("activity", "A");
				startActivity(point.intent);
			}
		} else {
			fl_bg_tree.removeView(myView);
		}
	}

	/**
	 * Only the latest overlay is referenced; older ones stay reachable only as children of
	 * fl_bg_tree.
	 */
	BaseTreeView myView;

	@Override
	public void onBackPressed() {
		// A child count above the starting count means an overlay is on top. Removing the last
		// child pops exactly one overlay per press; once the count is back to the start, back
		// finishes the activity.
		if (count != fl_bg_tree.getChildCount()) {
			fl_bg_tree.removeViewAt(fl_bg_tree.getChildCount() - 1);
		}else{
			finish();
		}

	}

	@Override
	public void onPointClick(Point point) {
		// Exact name match; four names stack a same-sized overlay reporting to this activity, two
		// names start an activity with the customer extras, and other names do nothing.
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
			// Passes the same customer identity and "activity"="A" that onPointTouch adds, so both
			// paths hand identical extras to the next screen.
			intent
			.putExtra("actuser_name", actuser_name);
			intent.putExtra("cust_short_name", cust_short_name);
			intent.putExtra("share_user_id", share_user_id);
			intent.putExtra("activity", "A");
			startActivity(intent);
		} else if ("竞争态势".equals(point.name)) {
			// 竞争态势
			Intent intent = new Intent(context, CompetitionListAct.class);
			intent
			.putExtra("actuser_name", actuser_name);
			intent.putExtra("cust_short_name", cust_short_name);
			intent.putExtra("share_user_id", share_user_id);
			intent.putExtra("activity", "A");
			startActivity(intent);
		}

	}
}
