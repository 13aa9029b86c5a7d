/*
 * Base screen for a business approval list. Subclasses supply loading, selection, approve/reject
 * and refresh logic; this class binds the shared views and runs a main-thread Handler that reacts
 * to numeric status codes. It also handles keyword filtering and pull-to-refresh. Subclasses fill
 * dataList and set dataListAdapter, and background work posts codes to purHandler, which shows
 * toasts, toggles the progress dialog and hands the list back to the adapter. listDateType, read
 * from the launching Intent by getParentParas, decides in onResume whether multi-select is offered
 * and whether a pull reloads anything.
 */
package com.renrirex.commerceonline.business.act;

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

public abstract class BussinessBaseListActivity extends ComBaseActivity implements AbsListView.OnScrollListener{

	protected Button btn_back, btn_multiCheck;
	
	protected List<BusinessBaseInfo> checkedList;
	protected List dataList;
	protected MyListView lv_business;
	protected BaseListAdapter dataListAdapter;
	protected EditText searchEditText;
	protected Button button_search;
	public final static int RESUME = 10001;
	protected RelativeLayout relayout;
	protected EditText et_search;
	protected ImageView iv_cross;
	protected TextView tv_search;

	public static LinearLayout ll_net_err;

	/**
	 * Dispatches status codes from background work; codes 1100 and 1101 consult isRefresh, so a
	 * pull-to-refresh uses the list's own indicator instead of the modal progress dialog.
	 */
	public Handler purHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:// load data success
				// loadData runs first so the emptiness check below sees the freshly loaded list;
				// an empty list hides the view entirely.
				loadData();
				if(dataList.size() == 0){
					lv_business.setVisibility(View.GONE);
				}else{
					lv_business.setVisibility(View.VISIBLE);
				}
				break;
			case 1002: // NETIMPORT THE DATA FROM NET ERROR!

				MyToast.showToast(BussinessBaseListActivity.this,
						getResources().getString(R.string.neterror));
				break;
			case 1005:

				MyToast.showToast(BussinessBaseListActivity.this, getResources()
						.getString(R.string.approve_ok_mass));
				break;
			case 1100:

				if (!isRefresh)
					showProgressDlg(getResources().getString(R.string.loading));
				break;
			case 1101: // UI handle ,closeProgressDlg

				// During pull-to-refresh no dialog was opened at 1100, so here the flag is reset
				// and the list is told the refresh finished.
				if (!isRefresh)
					closeProgressDlg();
				else {
					isRefresh = false;
					lv_business.onRefreshComplete();
				}
				break;
			case 1109://server error
				MyToast.showToast(BussinessBaseListActivity.this,
						getResources().getString(R.string.server_error));
				break;
			case 2023:// do approve

				showProgressDlg(getResources().getString(R.string.loading));
				break;
			case 2024: // approve success

				closeProgressDlg();
				// Checked items leave dataList before the adapter gets the list again, so the
				// handled rows vanish from view.
				removeDone();
				
				dataListAdapter.changeDataList(dataList);
				break;

			case 101: // submit success

				MyToast.showToast(BussinessBaseListActivity.this, getResources()
						.getString(R.string.approve_sucess));
				closeProgressDlg();
				removeDoneApprove();

				dataListAdapter.changeDataList(dataList);
				break;
			case 102: // submit failed
				MyToast.showToast(BussinessBaseListActivity.this, getResources()
						.getString(R.string.approve_fail));
				closeProgressDlg();
				break;
			case 103: // the request failed
				// The failure text comes from the message Bundle under key "failmsg"; the sender
				// must store a String there or the cast throws.
				String failmsg = (String) msg.getData().get("failmsg");
				MyToast.showToast(BussinessBaseListActivity.this, failmsg);
				closeProgressDlg();
				break;
			case 2019: // approve faile  
				
				MyToast.showToast(BussinessBaseListActivity.this, getResources()
						.getString(R.string.error_approve));
				closeProgressDlg();
				break;
			case 2017: // approve failes the detail already approved via web

				MyToast.showToast(BussinessBaseListActivity.this, getResources()
						.getString(R.string.web_approved));
				closeProgressDlg();
				break;

			}

		}

	};

	public void goBack(View v) {
		finish();
	}

	abstract public void onRefreshEvent();

	// In the list , if it is checked collect it to a list
	abstract protected void doCheck();

	abstract protected void doCancelCheck();

	abstract public void multiCheck(View view); // do the multiCheck

	abstract protected void doApproves();     //批准

	abstract protected void doRejects();    //驳回

	abstract protected boolean hasSelectedItem();
	
	/**
	 * submit success,remove the selected item in the list
	 */
	public void removeDone(){
		// Two passes: removing inside the index loop would shift later items down and skip them.
		// For example, with A and B both checked at indexes 0 and 1, removing A at i=0 moves B to
		// index 0 while i advances to 1.
		List<BusinessBaseInfo> toRemoves = new ArrayList<BusinessBaseInfo>();
		for (int i = 0; i < dataList.size(); i++) {
			if (((BusinessBaseInfo) dataList.get(i)).CheckState()) {
				toRemoves.add((BusinessBaseInfo) dataList.get(i));
			}
		}
		
		for(int i = 0;i<toRemoves.size();i++){
			dataList.remove(toRemoves.get(i));
		}
	}

	abstract public void removeDoneApprove();
	
	
	/**
	 * Which kind of list the screen shows; stays DATA_TYPE_TOREAD until getParentParas reads the
	 * Intent.
	 */
	public int listDateType = DATA_TYPE_TOREAD;
	public static final String DATA_TYPE_KEY = "DATA_TYPE_KEY";
	public static final int DATA_TYPE_TOREAD = 0;
	public static final int DATA_TYPE_TREATED = 1;
	public static final int DATA_TYPE_UNTREATED = 2;

	protected void getParentParas() {
		// A missing extra falls back to DATA_TYPE_TOREAD.
		listDateType = getIntent().getIntExtra(DATA_TYPE_KEY, DATA_TYPE_TOREAD);
	}

	@Override
	protected void findViews() {

		btn_back = (Button) findViewById(R.id.btn_back);
		lv_business = (MyListView) findViewById(R.id.lv_business);
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		button_search = (Button) findViewById(R.id.button_search);
		btn_multiCheck = (Button) findViewById(R.id.btn_multiCheck);
		// The field is static, so it holds the view from whichever instance of any subclass last
		// ran findViews.
		ll_net_err = (LinearLayout) findViewById(R.id.ll_net_err);

		button_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				closeKeyInput(searchEditText.getWindowToken());
				// 按下搜索键，根据输入的内容过滤符合条件的条目出来
				String conditions = searchEditText.getText().toString().trim();
				filterDataList(conditions);
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		ll_net_err.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				// Tapping the network-error bar opens the system wireless settings; it does not
				// retry the request.
				startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
				
			}
		});

		// ,搜索相关
		relayout = (RelativeLayout) findViewById(R.id.relayout);
		et_search = (EditText) findViewById(R.id.et_search);
		iv_cross = (ImageView) findViewById(R.id.iv_cross);
		tv_search = (TextView) findViewById(R.id.tv_search);
		iv_cross.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clearing only empties the text; no filter is re-run here.
				et_search.setText("");
			}
		});
	}

	protected abstract void loadData();

	protected int getLayoutId() {

		return R.layout.layout_business;
	}

	protected List filteredDataList = new ArrayList();

	/**
	 * Builds filteredDataList from dataList by substring match and shows it through the adapter.
	 * dataList itself is left unchanged, so a later changeDataList(dataList) restores the full
	 * list. An empty key matches every item with any non-null field, since indexOf("") returns 0.
	 */
	protected void filterDataList(String key) {
		if (dataList != null) {
			filteredDataList.clear();
			// 查找dataList 根据申请ID，公司名，金额，重量
			// （applicationID,company,money,weight）
			BusinessBaseInfo buff;
			for (int i = 0; i < dataList.size(); i++) {
				buff = (BusinessBaseInfo) dataList.get(i);
				if (isChildExistInParent(key, buff.getmApplicationId())) {
					filteredDataList.add(buff);
				}
				if (isChildExistInParent(key, buff.getmCompany())) {
					// The contains checks keep an item that matches several fields from being
					// added twice; for example, key "12" hitting both the application id and the
					// money adds the item once.
					if (!filteredDataList.contains(buff))
						filteredDataList.add(buff);
				}
				if (isChildExistInParent(key, buff.getmMoney())) {
					if (!filteredDataList.contains(buff))
						filteredDataList.add(buff);
				}
				if (isChildExistInParent(key, buff.getmWeight())) {
					if (!filteredDataList.contains(buff))
						filteredDataList.add(buff);
				}
			}
			// Without an adapter the filtered list is built, but nothing on screen changes.
			if (dataListAdapter != null) {
				dataListAdapter.changeDataList(filteredDataList);
				if (filteredDataList.size() == 0) {
					MyToast.showToast(this, "未搜索到相关数据");
					lv_business.setVisibility(View.GONE);
				} else	lv_business.setVisibility(View.VISIBLE);
			}
		}
	}

	public boolean isChildExistInParent(String child, String parent) {
		// A null field never matches, and matching is case-sensitive.
		return parent != null && parent.indexOf(child) != -1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(dataList.size() == 0) {
			lv_business.setVisibility(View.GONE);
		}else{
			lv_business.setVisibility(View.VISIBLE);
		}
		
		
		// Multi-select is hidden for treated items and shown for untreated ones; for
		// DATA_TYPE_TOREAD the button keeps whatever visibility it already has.
		if (listDateType == DATA_TYPE_TREATED) {
			btn_multiCheck.setVisibility(View.GONE);
		} else if(listDateType == DATA_TYPE_UNTREATED){
			btn_multiCheck.setVisibility(View.VISIBLE);
		}	
		
		lv_business.setOnScrollListener(this);//刷新
		
		// Only untreated lists reload on pull; other types end the refresh at once by clearing the
		// flag and calling onRefreshComplete.
		lv_business.setonRefreshListener(new MyListView.OnRefreshListener() {//刷新
			public void onRefresh() {
				// Set before onRefreshEvent, so any 1100/1101 messages that follow take the
				// refresh path in purHandler.
				isRefresh = true;
				if(listDateType == DATA_TYPE_UNTREATED)	onRefreshEvent();
				else{
					isRefresh = false;// 刷新
					lv_business.onRefreshComplete();
				}
					
			}
		});
	}
	
	
	/**
	 * True while a pull-to-refresh is in progress; cleared by message 1101, or immediately for
	 * lists that are not untreated.
	 */
	protected boolean isRefresh;//下拉刷新

	/**
	 * Required by OnScrollListener; both scroll callbacks do nothing here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	

}
