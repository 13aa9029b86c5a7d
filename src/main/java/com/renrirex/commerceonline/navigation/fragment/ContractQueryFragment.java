/*
 * Shows the "orderCustomer" list from HomePageDataMgr as a pull-to-refresh list, and offers a
 * search overlay that filters that list on the device and then merges in results from a keyword
 * query. init runs on every resume. On the first run, when adapter is still null, it requests the
 * customer attention list, and either callback rebuilds the list through fillData2UI. itemList is
 * shared: fillData2UI and search both reload it from the data manager, and row clicks index into
 * it. setSearchView swaps the navigation bar for the search frame, and hiding the frame rebuilds
 * the main list. goBack closes the search frame first, and otherwise needs a second press within
 * 2000 ms to exit.
 */
package com.renrirex.commerceonline.navigation.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.activity.BindCountActivity;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.navigation.homepage.adapter.CustomerFilterAdapter;
import com.renrirex.commerceonline.navigation.homepage.adapter.HomePageListViewAdapter;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.price.Notice_indexActivity;
import com.renrirex.commerceonline.widget.MyListView;
import com.renrirex.commerceonline.widget.StickyListHeadersListView;
import com.renrirex.commerceonline.widget.StickyListHeadersListView.OnHeaderClickListener;

import java.util.ArrayList;
import java.util.List;

public class ContractQueryFragment extends BaseFragment implements OnScrollListener , OnClickListener,
		OnItemClickListener, OnHeaderClickListener {

	/**
	 * Set to 1 or 2 just before another activity is started from this screen; it is public for
	 * readers outside this class.
	 */
	public int uiFlag =-1;
	/**
	 * Assigned in findView, so it points at the most recently created view of this fragment.
	 */
	public static ContractQueryFragment homepageFragment;
	private LinearLayout ll_footview;
	private Activity activity;
	private MyListView lv_homepage;
	private HomePageListViewAdapter adapter;
	private ProgressDialog dialog;
	private Button searchBtn;
	private FrameLayout fl_search;
	private EditText et_search;
	private ImageView iv_cross;
	private TextView tv_cancel;
	private StickyListHeadersListView lv_search;
	private boolean isSearchState ;// 是否搜索状态
	private CustomerFilterAdapter tbadapter;
	private TextView tv_empty;
	private LinearLayout ll_search;
	private View navi_bar;
	private LinearLayout ll_toAddCustomer;
	private ImageView iv_care;
	/**
	 * Only logged here, when a pull-to-refresh starts.
	 */
	public static  int bindCount = 0;
	/**
	 * Replaced on each fillData2UI or search call; it holds what the main list's rows were built
	 * from.
	 */
	private List<HomePageItem> itemList;
	private TextView tv_price_broadcast;
	private ImageView iv_price_cross;
	private LinearLayout ll_price_broadcast;
	private RelativeLayout rl_moreService;
	boolean isExistLocalData;
	public static final int SUCCESSQUERYCOUNT = 2;
	public static final int FAILQUERYCOUNT = 4;
	
	private static final String KEY_LIST_POSITION = "KEY_LIST_POSITION";
	/**
	 * Index of the last clicked row, after the one-row shift applied in the click handler.
	 */
	private int recordIndex = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_homepage;
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("客户 onResume()");
		StatService.onPageStart(activity, "客户");
		init();
	}
	
	/**
	 * dataMgr is assigned only on the path where adapter is null, and the refresh and search paths
	 * cast it to HomePageDataMgr. Those paths therefore depend on this method having run at least
	 * once.
	 */
	public void init(){
		if (adapter == null) {
			dataMgr = HomePageDataMgr.getInstance(activity, null);
			if(dialog!=null){
				dialog.dismiss();
			}
			
			((HomePageDataMgr) dataMgr).customerProgramaDataMgr.getCustomerAttentionList("orderCustomer",new IViewDataMgr() {
				
				@Override
				public void onFail(AppErr err) {
					fillData2UI();
				}
				
				@Override
				public void onDataOK() {
					fillData2UI();
					// Repeats the empty check that fillData2UI has just done, which keeps the
					// add-customer prompt matching the loaded list.
					if (itemList.size() == 0) {
						ll_toAddCustomer.setVisibility(View.VISIBLE);
					}else {
						ll_toAddCustomer.setVisibility(View.GONE);
					}
				}
			});
			
			// setSearchView(GONE) also calls fillData2UI. The list is therefore drawn from
			// whatever the data manager already holds, whether or not the request above has
			// answered.
			setSearchView(View.GONE);
			
		}else {
			// Once the list exists, resuming only closes the search overlay, and only when
			// PAGEFLAG differs from 10086. With 10086 an open search stays on screen.
			if (BottomNavigationFragmentActivity.PAGEFLAG!=10086) {
				setSearchView(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(activity, "首页");
	}

	@Override
	protected void findView(View view) {
		ll_price_broadcast = (LinearLayout) view.findViewById(R.id.ll_price_broadcast);
		rl_moreService = (RelativeLayout) view.findViewById(R.id.rl_moreService);
		iv_price_cross = (ImageView) view.findViewById(R.id.iv_price_cross);
		tv_price_broadcast = (TextView) view.findViewById(R.id.tv_price_broadcast);
		lv_homepage = (MyListView) view.findViewById(R.id.lv_homepage);
		searchBtn = (Button) view.findViewById(R.id.navi_bar_right_btn);
		fl_search = (FrameLayout) view.findViewById(R.id.fl_search);
		et_search = (EditText) view.findViewById(R.id.et_search);
		iv_cross = (ImageView) view.findViewById(R.id.iv_cross);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		lv_search = (StickyListHeadersListView) view.findViewById(R.id.lv_search);
		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		navi_bar = view.findViewById(R.id.navi_bar);
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		ll_toAddCustomer = (LinearLayout) view.findViewById(R.id.ll_toAddCustomer);
		iv_care = (ImageView) view.findViewById(R.id.iv_care);
		searchBtn.setVisibility(View.VISIBLE);
		tv_price_broadcast.setText("价格政策");
		// Publishes this instance through the static field as soon as its views are found.
		homepageFragment = this;
		
		view.findViewById(R.id.navi_bar_left_btn).setVisibility(View.INVISIBLE);
	}

	@Override
	protected String getNaviBarTitle() {
		return "订货用户";
	}

	@Override
	protected void initData() {
		
		
	}

	@Override
	protected void setViews() {
		iv_cross.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		lv_homepage.setOnScrollListener(this);
		searchBtn.setOnClickListener(this);
		iv_care.setOnClickListener(this);
		
		lv_homepage.setonRefreshListener(new MyListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				Log.v("bindCount",bindCount+"");
				((HomePageDataMgr) dataMgr).customerProgramaDataMgr.getCustomerAttentionList("orderCustomer",new IViewDataMgr() {
					
					@Override
					public void onFail(AppErr err) {
						// The refresh header is closed on failure as well as on success, so the
						// spinner never stays open. fillData2UI then shows whatever data the
						// manager has.
						lv_homepage.onRefreshComplete();
						fillData2UI();
					}
					
					@Override
					public void onDataOK() {
						lv_homepage.onRefreshComplete();
						fillData2UI();
						if (itemList.size() == 0) {
							ll_toAddCustomer.setVisibility(View.VISIBLE);
						}else {
							ll_toAddCustomer.setVisibility(View.GONE);
						}
					}
				});
			}
		});
		
		lv_homepage.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// A list position is one ahead of its itemList index. With five items, a click at
				// position 6 gives index 5, which equals the size and is skipped. That is the row
				// after the last item, where fillData2UI adds the footer.
				int index = position-1;
				recordIndex = index;
				if (index != itemList.size()) {
					uiFlag =1;
					HomePageItem hpi = itemList.get(index);
					String itemName = hpi.getItemName();
					String customerId = hpi.getUserNum();
					// Copies the item name and user number into the fields that search and the
					// customer detail code read, before the item is handed to the data manager.
					hpi.setChineseUserName(itemName);
					hpi.setCustomerId(customerId);
					// Items without an intent are still recorded in recordIndex and uiFlag, but
					// nothing opens.
					if (null != hpi.getIntent()) {
						((HomePageDataMgr) dataMgr)
								.customerProgramaDataMgr.setCustomerInfo(hpi);
						startActivity(hpi.getIntent());
					}
				}
			}

		});
		
		rl_moreService.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				uiFlag =2;
				Intent intent = new Intent(activity, MycaredCustomerAct2.class);
				intent.putExtra("customerType",
						"orderCustomer");
				startActivity(intent);
			}
		});
		
		tv_price_broadcast.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				uiFlag =1;
				Intent intent = new Intent(activity, Notice_indexActivity.class);
				startActivity(intent);
			}
		});
		
		iv_price_cross.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_price_broadcast.setVisibility(View.GONE);
			}
		});

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Hides the clear icon as soon as the field becomes empty. afterTextChanged below
				// shows it again for non-empty text.
				if (et_search.getText().toString().equals("")) {
					iv_cross.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text switches the right-hand button into a search button and sets
				// isSearchState. Empty text hides any results and turns the button back into
				// cancel.
				if (!et_search.getText().toString().equals("")) {
					tv_cancel.setText("搜索");
					isSearchState = true;
					iv_cross.setVisibility(View.VISIBLE);
				} else {
					lv_search.setVisibility(View.GONE);
					tv_empty.setVisibility(View.GONE);
					isSearchState = false;
					tv_cancel.setText("取消");
				}

			}
		});

		// 设置软键盘搜索按键搜索
		et_search.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action is consumed, by returning true. Other actions
				// return false and keep their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v
								.getApplicationWindowToken(), 0);
					}
					if (isSearchState) {
						search(et_search.getText().toString());
					}
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// ll_footview is null until fillData2UI first runs. After that, each scroll callback flips
		// the footer between shown and gone.
		if (ll_footview!=null) {
			if (ll_footview.isShown()) {
				ll_footview.setVisibility(View.GONE);
			}else {
				ll_footview.setVisibility(View.VISIBLE);
			}
		}
		 // Also called for lv_search, because search registers this fragment as that list's scroll
		 // listener. search restores this position with setSelection.
		 firstVisible=firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		
	}
	public void fillData2UI() {
		itemList = ((HomePageDataMgr)dataMgr).getHomePageItemList_New("orderCustomer");
		//去除快速开户
		for(int i=0;i<itemList.size();i++){
			if("快速开户".equals(itemList.get(i).getItemName())){
				itemList.remove(i);
			}
		}
		adapter = new HomePageListViewAdapter(activity, itemList);
		
		// A footer is inflated only while none is attached. It is added only for a non-empty list:
		// three items add it and hide the add-customer prompt, while zero items leave it detached
		// and show the prompt.
		if (lv_homepage.getFooterViewsCount() == 0) {
			ll_footview = (LinearLayout) LayoutInflater.from(activity).inflate(
					R.layout.layout_footview, null);
			if (itemList.size()!=0) {
				lv_homepage.addFooterView(ll_footview);
				ll_toAddCustomer.setVisibility(View.GONE);
			}else {
				ll_toAddCustomer.setVisibility(View.VISIBLE);
			}
		}else {
			// A footer is already attached, so an empty reload removes it rather than leaving a
			// footer under no rows.
			if (itemList.size()==0) {
				lv_homepage.removeFooterView(ll_footview);
				ll_toAddCustomer.setVisibility(View.VISIBLE);
			}else {
				ll_toAddCustomer.setVisibility(View.GONE);
			}
		}
		
		// Footer changes happen before setAdapter, which older ListView versions require for
		// addFooterView. The scroll listener is set again after the adapter is replaced.
		lv_homepage.setAdapter(adapter);	
		lv_homepage.setOnScrollListener(this);
	}
	private int firstVisible=0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cross:
			et_search.setText("");
			break;
		case R.id.iv_care:
			Intent intent = new Intent(activity, BindCountActivity.class);
			intent.putExtra("customerType",
					"orderCustomer");
			startActivity(intent);
			break;
		// The same button searches while text is present and closes the overlay when the field is
		// empty. The keyboard is hidden in both cases.
		case R.id.tv_cancel:
			if (isSearchState) {
				search(et_search.getText().toString());
			} else {
				setSearchView(View.GONE);
			}
			closeKeyInput(et_search.getWindowToken());
			break;
		case R.id.navi_bar_right_btn:
			setSearchView(View.VISIBLE);
			break;
		case R.id.ll_search://关闭搜索
			setSearchView(View.GONE);
			closeKeyInput(et_search.getWindowToken()); 
			break;
		}
	}
	/**
	 * Matching is case-insensitive and checks five fields: Chinese name, Chinese abbreviation,
	 * English name, English abbreviation and user number. The condition "ab" matches an item whose
	 * English abbreviation is "Ab". Each call rebuilds itemList from the data manager first.
	 */
	public void  search(final String condition) {
		final List<HomePageItem> list = new ArrayList<HomePageItem>();
		itemList = ((HomePageDataMgr)dataMgr).getHomePageItemList_New("orderCustomer");
		for (int i = 0; i < itemList.size(); i++) {
			if (itemList.get(i).getChineseUserName().toUpperCase().contains(
					condition.toUpperCase())
					|| itemList.get(i).getChineseUsnmAbbr().toUpperCase()
							.contains(condition.toUpperCase())
					|| itemList.get(i).getEnglishUserName().toUpperCase()
							.contains(condition.toUpperCase())
					|| itemList.get(i).getEnglishUsnmAbbr().toUpperCase()
							.contains(condition.toUpperCase())
					|| itemList.get(i).getUserNum().toUpperCase().contains(
							condition.toUpperCase())) {
				list.add(itemList.get(i));
			}
		}

		lv_search.setOnScrollListener(this);
		lv_search.setOnItemClickListener(this);
		lv_search.setOnHeaderClickListener(this);
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		// ProgressDialog.show is a static factory, so the dialog on screen is the returned one.
		// The instance created on the line above is never shown, and both callbacks dismiss the
		// returned dialog.
		final ProgressDialog dialog = progressDialog.show(getActivity(), "",
				"加载中...");
		((HomePageDataMgr) dataMgr).queryCustomerKeyword(condition,"orderCustomer",
				new IViewDataMgr() {

					@Override
					public void onDataFail() {
						dialog.dismiss();
						return;
					}

					@Override
					public void onDataOK() {
						dialog.dismiss();
						List<HomePageItem> hpiList = ((HomePageDataMgr) dataMgr)
								.getSearchList();
						// Remote results are merged after the local matches and deduplicated by
						// user number. Local 001 and 002 plus remote 002 and 003 give 001, 002,
						// 003.
						List<String> userNumList = new ArrayList<String>();
						for (int i = 0; i < list.size(); i++) {
							userNumList.add(list.get(i).getUserNum());
						}
						for (int i = 0; i < hpiList.size(); i++) {
							boolean isExist = false;
							for (int j = 0; j < userNumList.size(); j++) {
								if (userNumList.get(j).equals(
										hpiList.get(i).getUserNum())) {
									isExist = true;
									break;
								}
							}
							if (!isExist) {
								list.add(hpiList.get(i));
							}
						}
						// An empty merged list shows tv_empty in place of the results list.
						if (list.size() > 0) {
							lv_search.setVisibility(View.VISIBLE);
							tv_empty.setVisibility(View.GONE);
						} else {
							lv_search.setVisibility(View.GONE);
							tv_empty.setVisibility(View.VISIBLE);
						}

						tbadapter = new CustomerFilterAdapter(getActivity(),
								list);
						lv_search.setAdapter(tbadapter);
						lv_search.setSelection(firstVisible);
						lv_search.setDrawingListUnderStickyHeader(true);

					}
				});
	}


	/**
	 * Only VISIBLE and GONE have effects, and any other value is ignored. Both branches clear the
	 * search text, which also triggers afterTextChanged and resets isSearchState to false.
	 */
	public void setSearchView(int visibility) {
		if (visibility == View.VISIBLE) {
			fl_search.setVisibility(visibility);
			navi_bar.setVisibility(View.GONE);
			lv_search.setVisibility(View.GONE);
			et_search.setText("");
			tv_empty.setVisibility(View.GONE);
		} else if (visibility == View.GONE) {
			fl_search.setVisibility(visibility);
			navi_bar.setVisibility(View.VISIBLE);
			lv_search.setVisibility(View.GONE);
			et_search.setText("");
			tv_empty.setVisibility(View.GONE);
			// Hiding the search rebuilds the main list, so a fresh copy of the data manager's list
			// replaces any earlier itemList.
			fillData2UI();
		}

	}

	private long exitTime = 0;
	private int repeatCount = 0;
	public void goBack(){
		// An open search frame consumes the back press first.
		if (fl_search.getVisibility() == View.VISIBLE) {
			setSearchView(View.GONE);
		}else {
			// exitTime starts at 0, so the first press always shows the toast. If the toast
			// appears at 10000 ms and the next press comes at 11500 ms, that press is within 2000
			// ms and the app exits. A press at 12500 ms shows the toast again.
			if((System.currentTimeMillis() - exitTime)>2000){  
			    Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();                                
			    exitTime = System.currentTimeMillis();
			} else {
				activity.finish();
				// Finishes this activity first, then calls exit on the shared ExitApplication
				// instance.
				ExitApplication.getInstance(activity).exit();
			}
		}
	}
	/**
	 * Hides the soft keyboard for the window identified by the given token.
	 */
	protected void closeKeyInput(IBinder ibinder) { //关闭虚拟键盘
		InputMethodManager manager = ((InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		manager.hideSoftInputFromWindow(ibinder, 0); 
	} 
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored for intents, statistics and system services, so those calls need the fragment to
		// be attached first.
		this.activity = activity;
	}

	@Override
	public void saveLog() {
		
	}
}
