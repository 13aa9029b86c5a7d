/*
 * Provides the shared list-screen logic for pricing approvals, and subclasses supply data loading,
 * checking and approve or reject actions through abstract methods. getParentParas reads the list
 * type, findViews binds views and click handlers, and onResume sets list visibility, the
 * multi-check button and the pull-to-refresh listener. Background work reports back by sending
 * message codes to purHandler, which shows toasts, opens or closes the progress dialog, and after
 * some successful actions removes done rows and hands dataList to the adapter.
 */
package com.renrirex.commerceonline.business.act.pricing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public abstract class PricingBaseListActivity extends ComBaseActivity implements AbsListView.OnScrollListener{
	protected Button btn_back;
	protected MyListView lv_business;
	/**
	 * Elements are cast to BusinessBaseInfo wherever they are read, so subclasses must fill this
	 * list with that type.
	 */
	protected List<?> dataList;
	protected BaseListAdapter dataListAdapter;
	protected boolean isRefresh;
	/**查询记录**/
	protected EditText searchEditText;
	protected Button button_search;
	protected Button btn_multiCheck;
	protected RelativeLayout relayout;
	protected EditText et_search;
	protected ImageView iv_cross;
	protected TextView tv_search;

	
	public static final String DATA_TYPE_KEY = "DATA_TYPE_KEY";
	public static final int DATA_TYPE_TOREAD=0;//未读
	public static final int DATA_TYPE_TREATED=1;//已处理
	public static final int DATA_TYPE_UNTREATED=2;//未处理
	protected List<BusinessBaseInfo> checkedList;//已选项	
	public int listDateType=DATA_TYPE_TOREAD;
	/**
	 * Static, so every instance shares the view bound by whichever instance last ran findViews.
	 */
	public static LinearLayout ll_net_err;//无网络提示
	@Override
	protected void getParentParas() {
		// Falls back to the to-read type when the starting intent has no DATA_TYPE_KEY extra.
		listDateType = getIntent().getIntExtra(DATA_TYPE_KEY, DATA_TYPE_TOREAD);
	}
	
	@Override
	protected void findViews() {
		btn_back=(Button)this.findViewById(R.id.btn_back);
		lv_business=(MyListView)findViewById(R.id.lv_business);
		searchEditText = (EditText)this.findViewById(R.id.searchEditText);
		button_search = (Button)this.findViewById(R.id.button_search);
		btn_multiCheck=(Button)findViewById(R.id.btn_multiCheck);
		ll_net_err=(LinearLayout)findViewById(R.id.ll_net_err);
		
		button_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard, then filters with the trimmed text; an empty query matches
				// every row with a non-null searched field, because indexOf of an empty string
				// returns 0.
				closeKeyInput(searchEditText.getWindowToken());
				String conditions = searchEditText.getText().toString().trim();
				filterDataList(conditions);
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ll_net_err.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		});
		
		relayout = (RelativeLayout) findViewById(R.id.relayout);
		et_search = (EditText) findViewById(R.id.et_search);
		iv_cross = (ImageView) findViewById(R.id.iv_cross);
		tv_search = (TextView) findViewById(R.id.tv_search);
		iv_cross.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				et_search.setText("");
			}
		});
	}
	
	public void goBack(View v){
		finish();
	}
	
	/**
	 * Collects checked rows first and removes them afterwards, so dataList is not changed while
	 * the index loop walks it; removing inside the loop would skip the row after each removal.
	 * Rows A (checked), B (checked), C leave dataList as [C].
	 */
	public void removeDone(){
		List<BusinessBaseInfo> checkedList=new ArrayList<BusinessBaseInfo>();
		for(int i =0;i<dataList.size();i++){
			if(((BusinessBaseInfo)dataList.get(i)).CheckState()){
				checkedList.add(((BusinessBaseInfo)dataList.get(i)));
			}
		}
		for(int j =0;j<checkedList.size();j++){
			dataList.remove(checkedList.get(j));
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.layout_business;
	}

	public abstract void multiCheck(View view);
	
	public abstract void onRefreshEvent();

	public Handler purHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Codes 1100 and 1101 bracket a load: with isRefresh false they show and close the
			// progress dialog, and with it true 1100 does nothing while 1101 clears the flag and
			// ends the refresh animation.
			switch(msg.what){
			case 1002:{
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.neterror));
				break;
			}
			case 1109:{
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.server_error));
				break;
			}
			case 1100:{
				if (!isRefresh){
				showProgressDlg(getResources().getString(R.string.loading));}
				break;
			}
			case 1101:{
				if (!isRefresh){
				closeProgressDlg();}
				else {
					isRefresh = false;
					lv_business.onRefreshComplete();
				}
				break;
			}
			case 1001:{
				loadData();
				if(dataList.size()==0){
					lv_business.setVisibility(View.GONE);
				}else{
					lv_business.setVisibility(View.VISIBLE);
				}
				break;
			}
			case 101:{
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.approve_sucess));
				closeProgressDlg();
				// The subclass drops approved rows, then the adapter gets the full dataList again,
				// replacing any filtered result on screen.
				removeDoneApprove();
				dataListAdapter.changeDataList(dataList);
				break;
			}
			case 1003:{
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.reject_ok));
				closeProgressDlg();
				break;
			}
			
			case 1005:{
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.approve_ok_mass));
				break;
			}

			case 102:{
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.approve_fail));
				closeProgressDlg();
				break;
			}
			
			case 1006:{
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.reject_ok_mass));
				break;
			}
			case 1004:{
				closeProgressDlg();
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.reject_faile));
				break;
			}
			
			case 2017:{
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.web_approved));
				closeProgressDlg();
				break;
			}
			
			case 2018:{
				closeProgressDlg();
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.web_rejected));
				
				break;
			}
			case 2019:{
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.error_approve));
				closeProgressDlg();
				break;
				}
			case 2020:{
				closeProgressDlg();
				MyToast.showToast(PricingBaseListActivity.this, getResources().getString(R.string.error_reject));
				break;
				}
			case 2023:{
				showProgressDlg(getResources().getString(R.string.loading));
				break;
			}
			case 2024:{
				closeProgressDlg();
				removeDone();
				dataListAdapter.changeDataList(dataList);
				break;
			}	
			}
		};
	};
	// 加载数据
	protected abstract void loadData();

	protected abstract void doCheck();

	protected abstract void doCancelCheck();

	protected abstract boolean hasSelectedItem();

	protected abstract void doApproves();

	public abstract void removeDoneApprove();
	protected abstract void doRejects();
	

	
	/**
	 * Kept apart from dataList, so a search never removes rows from the underlying data.
	 */
	protected List filteredDataList = new ArrayList();
	/**
	 * Tests the key as a substring of application id, company, money and weight in turn, and the
	 * contains checks add a row once even if several fields match. Key "12" with id "A12" and
	 * money "120" adds the row on the id test and skips it on the money test.
	 */
	protected void filterDataList(String key){
		
		if(dataList != null){
			filteredDataList.clear();
			for(int i = 0;i<dataList.size();i++){
				BusinessBaseInfo buff = (BusinessBaseInfo) dataList.get(i);
				if(isChildExistInParent(key, buff.getmApplicationId())){
					filteredDataList.add(buff);
				}
				if(isChildExistInParent(key, buff.getmCompany())&&!filteredDataList.contains(buff)){
					filteredDataList.add(buff);	
				}
				if(isChildExistInParent(key, buff.getmMoney())&&!filteredDataList.contains(buff)){
					filteredDataList.add(buff);	
				}
				if(isChildExistInParent(key, buff.getmWeight())&&!filteredDataList.contains(buff)){
					filteredDataList.add(buff);	
				}			
			}
			if(dataListAdapter != null){
				dataListAdapter.changeDataList(filteredDataList);
				if(filteredDataList.size()==0){
					MyToast.showToast(this, "未搜索到相关数据");
					lv_business.setVisibility(View.GONE);
				}else{
					lv_business.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Child "23" in parent "1234" gives indexOf 1 and so true; a null parent gives false.
	 */
	public boolean isChildExistInParent(String child, String parent) {
		if (parent == null) {
			return false;
		}
		boolean isOrNot = false;
		if (parent.indexOf(child) != -1) {
			isOrNot = true;
		}
		return isOrNot;
	}
	
	protected void onResume() {
		super.onResume();
		// size() is called directly, so dataList must already be assigned when the activity
		// resumes.
		if (dataList.size()==0) {
			lv_business.setVisibility(View.GONE);
		}else{
			lv_business.setVisibility(View.VISIBLE);
		}
		// The to-read type matches neither branch, so the button keeps whatever visibility it
		// already has.
		if(listDateType==DATA_TYPE_TREATED){
			btn_multiCheck.setVisibility(View.GONE);
		}else if(listDateType==DATA_TYPE_UNTREATED){
			btn_multiCheck.setVisibility(View.VISIBLE);
		}
		lv_business.setOnScrollListener(this);
		// Only untreated lists reload on pull; other types end the refresh at once and reset
		// isRefresh, so the next 1100/1101 pair uses the progress dialog again.
		lv_business.setonRefreshListener(new MyListView.OnRefreshListener() {
			public void onRefresh() {
				isRefresh = true;
				if (listDateType == DATA_TYPE_UNTREATED) {
					onRefreshEvent();
				} else {
					isRefresh = false;
					lv_business.onRefreshComplete();
				}
			}
		});
	}
	/**
	 * Both callbacks serve the scroll listener registered in onResume and ignore their events.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	
	public static final int RESUME = 10001;
	
	
	
}
