/*
 * Runs a contacts search panel inside a supplied layout view: a text box, a label that reads
 * search or cancel, a history list read from a local cache store, and a paged result list. The
 * constructor binds the widgets and then shows the panel with focus, keyboard and history.
 * search() hides the history, resets to page 1 and passes the query to the registered
 * SearchViewListener. finishSearch then takes a result flag and the result adapter, and enables
 * paging when the static searchedList holds at least one full page. Pulling up fetches later pages
 * straight through ContactsDataMgr, appends them to searchedList and refreshes the adapter.
 * setOnSearchViewClient must be called before any search, cancel or result click, because the
 * listener is used without a null check.
 */
package com.renrirex.commerceonline.address.contacts.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.act.ContactsDetailAct;
import com.renrirex.commerceonline.address.contacts.act.ContactsHomeActivity;
import com.renrirex.commerceonline.address.contacts.adapter.ContactsSearchListAdapter;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDataMgr;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsSearchCacheDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.entity.CommonDialogInfo;
import com.renrirex.commerceonline.interfaces.OnTouchingListener;
import com.renrirex.commerceonline.widget.CommonListView;
import com.renrirex.commerceonline.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *
 * 作用：搜索框的包装类
 */
public class SearchViewWrapper implements View.OnClickListener,XListView.IXListViewListener{

	/**
	 * Static, so every instance shares one list; each constructor call replaces it with a new
	 * empty list.
	 */
	public static List<Contacts> searchedList;//保存的数据
	public EditText et_search;// 查询内容
	private EditText et_searchs;// 查询内容
	     ContactsSearchListAdapter colleaguesAdapter;// 适配器
	PopupWindow popupWidow;// 弹出框
	private TextView tv_empty;// 空数据提示
	/**
	 * Page size sent with every query; finishSearch also compares the list size against it to
	 * decide whether more pages may exist.
	 */
	public  static int limit = 10;// 常量限制10条数据
	private XListView lv_search;// 适配器搜索的拖动listview
	CommonListView lv_searchCache;// 搜索缓存的listview

	private ImageView iv_cross;// 搜索内容进行的叉号
	private TextView tv_search;// 搜索、取消
	private SearchViewListener searchViewListener;// 回调

	private Activity context;// 所在的Activity
	private Button btn_clear_search_history;// 清除搜索缓存

	private LinearLayout ll_one, ll_tow;// 两种布局（搜索里面还要再搜索）
	private LinearLayout ll_search;// 没有点击搜索框的listview
	private LinearLayout ll_searchCache;// 搜索缓存
	/**
	 * Read once, when the instance is created; cached entries whose work number equals it open the
	 * home screen instead of a detail screen.
	 */
	private String userId = Utils.getUserId(ExitApplication.context);

	/** 搜索的类型 */
	public static final String SEARCH_TYPE_CONTACT = "txl";// 通讯录
	private String searchType = "";// 搜索的类型
	private TextView tv_searchcache_empty;// 空数据提示
	/**
	 * One-based page index; search() resets it to 1 and onLoadMore raises it before each extra
	 * fetch.
	 */
	private int currentPage=1;
	/**
	 * Query text saved by search() so that load-more requests reuse the same condition after the
	 * text box changes.
	 */
	private String condition;

	protected void closeKeyInput(IBinder windowToken) {

		InputMethodManager imm = ((InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(windowToken, 0);
	}

	protected void openKeyInput(View et_search) {
		InputMethodManager imm = ((InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.showSoftInput(et_search, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 回调，来外部调用的对象
	 * 作用：
	 */
	public interface SearchViewListener {
		/**
		 * 开始搜索
		 * 
		 * @param condition
		 *            搜索条件
		 */
		void onStartSearch(String condition,String currentPageNum,String position);

		/**
		 * 关闭搜索
		 */
		void onCloseSearchView();

		/**
		 * 点击条目跳转
		 */
		void onItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}



	/**
	 * 构造搜索框
	 * 
	 * @param context
	 * @param searchType
	 *            要搜索的类型
	 * @param view
	 *            布局文件
	 */
	public SearchViewWrapper(Activity context, String searchType, View view) {
		// The fields must be set before initView(), which reads view and context straight away.
		this.searchType = searchType;
		this.context = context;
		this.view = view;
		initView();
		this.searchedList=new ArrayList<Contacts>();

	}
	
	public void setOnSearchViewClient(SearchViewListener listenr){
		this.searchViewListener=listenr;
	};

	private View view;

	/**
	 * 作用：初始化组件
	 */
	public void initView() {
		btn_clear_search_history = (Button) view
				.findViewById(R.id.btn_clear_search_history);
		// 两种搜索的布局
		ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
		ll_tow = (LinearLayout) view.findViewById(R.id.ll_tow);
		ll_one.setVisibility(View.VISIBLE);
		ll_tow.setVisibility(View.GONE);

		et_search = (EditText) view.findViewById(R.id.et_search);
		et_searchs = (EditText) view.findViewById(R.id.et_searchs);
		iv_cross = (ImageView) view.findViewById(R.id.iv_cross);
		tv_search = (TextView) view.findViewById(R.id.tv_search);
		lv_search = (XListView) view.findViewById(R.id.lv_search);
		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);

		ll_searchCache = (LinearLayout) view
				.findViewById(R.id.ll_searchCache);
		lv_searchCache = (CommonListView) view
				.findViewById(R.id.lv_searchCache);
		btn_clear_search_history = (Button) view
				.findViewById(R.id.btn_clear_search_history);
		tv_searchcache_empty = (TextView) view
				.findViewById(R.id.tv_searchcache_empty);


		// Starts in the visible state, so a new wrapper clears the text, takes focus, opens the
		// keyboard and loads the history.
		setSearchView(View.VISIBLE);

		tv_search.setOnClickListener(this);
		iv_cross.setOnClickListener(this);
		openKeyInput(et_search);
		ll_search.setOnClickListener(this);
		btn_clear_search_history.setOnClickListener(this);
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Both branches set the label to cancel; only the clear cross depends on whether
				// the box is empty.
				if (et_search.getText().toString().equals("")) {

					iv_cross.setVisibility(View.GONE);
					tv_search.setText("取消");
				} else {
					tv_search.setText("取消");
					iv_cross.setVisibility(View.VISIBLE);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					closeKeyInput(et_search
							.getWindowToken());

				}

			}
		});

		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action starts a query; returning false leaves the
				// default editor handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					closeKeyInput(et_search
							.getWindowToken());
					search();
				}
				return false;
			}
		});

	}

	/**
	 * 设置搜索显示控制
	 * 
	 * @param whetherdisplay
	 *            是否显示
	 */
	public void setSearchView(int whetherdisplay) {

		// VISIBLE and GONE each reset the text box and the empty hint; any other value only
		// changes the root view's visibility.
		if (whetherdisplay == View.VISIBLE) {
			lv_search.setVisibility(View.GONE);// 隐藏联系人

			et_search.setText("");
			et_search.setFocusable(true);
			et_search.setFocusableInTouchMode(true);
			et_search.requestFocus();
			openKeyInput(et_search);

			tv_empty.setVisibility(View.GONE);// 数据为空

			// The condition argument is not read by showSearchCache, so the empty string has no
			// effect on what is loaded.
			showSearchCache("");

		} else if (whetherdisplay == View.GONE) {
			lv_search.setVisibility(View.GONE);// 隐藏联系人

			et_search.setText("");
			tv_empty.setVisibility(View.GONE);// 数据为空

			hideSearchCache();
		}
		view.setVisibility(whetherdisplay);

	}

	/**
	 * 显示搜索缓存
	 * 
	 * @param condition
	 *            缓存的类型
	 */
	public void showSearchCache(String condition) {
		ll_searchCache.setVisibility(View.VISIBLE);
		lv_searchCache.setVisibility(View.VISIBLE);
		tv_searchcache_empty.setVisibility(View.GONE);
		btn_clear_search_history.setVisibility(View.VISIBLE);
		ContactsSearchCacheDataMgr manager = new ContactsSearchCacheDataMgr();
		final List<Contacts> list = manager.getAllSearchCacheList();


		// A null or empty cache shows the empty-history hint and hides both the list and the clear
		// button.
		if (list != null && list.size() > 0) {
			ll_search.setVisibility(View.GONE);
			lv_searchCache.setAdapter(new ContactsSearchListAdapter(context, list, "",
					new ContactsSearchListAdapter.OnCloseKeyInputListener() {
						@Override
						public void onCloseKeyInput() {
							closeKeyInput(et_search
									.getWindowToken());
						}
					}));

			lv_searchCache.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Contacts contacts = list.get(position);


					// Selecting yourself opens ContactsHomeActivity; anyone else opens
					// ContactsDetailAct with their work number in the "workNumber" extra.
					if(userId.equals(contacts.getWorknumber())){
						Intent intent=new Intent(context, ContactsHomeActivity.class);
						context.startActivity(intent);
					}else{

						Intent intent=new Intent(context, ContactsDetailAct.class);
						intent.putExtra("workNumber", contacts.getWorknumber());
						context.startActivity(intent);

					}
					closeKeyInput(et_search
							.getWindowToken());
				}
			});
			// Any touch on the history list hides the keyboard so that it does not cover the
			// entries.
			lv_searchCache.setOnTouchingListener(new OnTouchingListener() {
				@Override
				public void touching() {
					if (et_search != null) {
						closeKeyInput(et_search.getWindowToken());
					}
				}
			});

		} else {
			ll_search.setVisibility(View.GONE);
			lv_searchCache.setVisibility(View.GONE);
			tv_searchcache_empty.setVisibility(View.VISIBLE);
			btn_clear_search_history.setVisibility(View.GONE);
		}
	}

	public void hideSearchCache() {

		// Hides the history and shows ll_search, the area that closes the panel when tapped.
		ll_searchCache.setVisibility(View.GONE);
		ll_search.setVisibility(View.VISIBLE);
	}

	public void saveSearchCache() {

	}

	/**
	 * 结束搜索
	 * 
	 * @param result
	 * @param adapter
	 */
	public void finishSearch(boolean result, BaseAdapter adapter) {
		// The adapter must be a ContactsSearchListAdapter or the cast throws; it is kept so
		// load-more can refresh it later.
		colleaguesAdapter=(ContactsSearchListAdapter)adapter;
		colleaguesAdapter.setOnCloseKeyInputListener(new ContactsSearchListAdapter.OnCloseKeyInputListener() {
			@Override
			public void onCloseKeyInput() {
				closeKeyInput(et_search.getWindowToken());
			}
		});
		if (result) {

			lv_search.setVisibility(View.VISIBLE);
			tv_empty.setVisibility(View.GONE);// 数据为空

			lv_search.setXListViewListener(this);

			boolean isAddFootView = true;
			// Example with limit 10: seven stored results turn paging off and leave out the
			// footer; ten results turn paging on, and a pull then fetches page 2.
			if (null != searchedList && searchedList.size() < limit) {
				// 设置不加载更多
				lv_search.setPullLoadEnable(false);
				// 没有更多数据
				lv_search.finishLoadMore();
				isAddFootView = false;
			}else{
				// 设置加载更多
				lv_search.setPullLoadEnable(true);
				isAddFootView = true;
			}

			// 設置listview
			lv_search.setAdapter(colleaguesAdapter,isAddFootView);

			lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					closeKeyInput(et_search
							.getWindowToken());
					// The keyboard is closed first, then the click goes to the listener, which
					// decides what to open.
					searchViewListener.onItemClick(parent, view, position, id);


				}

			});

			lv_search.setOnTouchingListener(new OnTouchingListener() {
				@Override
				public void touching() {
					if (et_search != null) {
						closeKeyInput(et_search.getWindowToken());
					}
				}
			});
		} else {

			lv_search.setVisibility(View.GONE);// 隐藏联系人
			tv_empty.setVisibility(View.VISIBLE);// 数据为空

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			// Compares against the label text, so the label, not a separate flag, decides between
			// searching and cancelling.
			if ("搜索".equals(tv_search.getText().toString())) {

				search();

			} else {
				cancelSearch();
			}

			break;
		case R.id.iv_cross:
			et_search.setText("");
			break;
		case R.id.ll_search:

			// Hides the panel and the keyboard but does not call onCloseSearchView, unlike
			// cancelSearch.
			setSearchView(View.GONE);

			closeKeyInput(et_search
					.getWindowToken());
			break;
		case R.id.btn_clear_search_history:
			clearHistory();
			break;

		default:
			break;
		}

	}

	/**
	 * 获取搜索内容进行搜索 <br>
	 * 作用：执行搜索
	 */

	public void search() {
		hideSearchCache();

		condition = et_search.getText().toString();

		currentPage = 1;
		// The page and limit go out as strings, for example "1" and "10"; the third argument
		// carries the limit.
		searchViewListener.onStartSearch(condition, String.valueOf(currentPage),
				String.valueOf(limit));

		tv_search.setText("取消");


		// The shared list is emptied after the listener has been told to start the search.
		searchedList.clear();

	}

	public void clearHistory() {
		if (et_search != null) {
			closeKeyInput(et_search
					.getWindowToken());
		}
		CommonDialogInfo info = new CommonDialogInfo() {

			@Override
			public String getTitle() {
				return "温馨提示";
			}

			@Override
			public String getPositiveButtonName() {
				return "取消";
			}

			@Override
			public String getNegativeButtonName() {
				return "确定";
			}

			@Override
			public String getMessage() {
				return "确定删除所有搜索记录?";
			}
		};
		// The returned window is kept in popupWidow so that the selection callback can dismiss it.
		popupWidow = PopupWindowUtils.showCommonDialogPopupwindow(
				context, btn_clear_search_history, info,
				new PopupWindowUtils.OnCommonSelectedListener() {

					@Override
					public void onSelected(int index) {
						popupWidow.dismiss();

						// Only index 2 deletes the cached searches and switches to the
						// empty-history state; every other index just closes the dialog.
						switch (index) {
						case 2:

							new ContactsSearchCacheDataMgr().deleteAllSearchCacheByType();

							lv_searchCache.setVisibility(View.GONE);
							tv_searchcache_empty.setVisibility(View.VISIBLE);
							btn_clear_search_history
									.setVisibility(View.GONE);
							break;
						default:
							break;
						}
					}

				});
	}

	/**
	 * 作用：取消搜索 <br>
	 */
	public void cancelSearch() {
		// Resets and hides the panel, closes the keyboard, and then tells the listener that the
		// search view is closed.
		setSearchView(View.GONE);

		closeKeyInput(et_search
				.getWindowToken());

		searchViewListener.onCloseSearchView();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The Handler posts to the calling thread's looper; after 500 ms the page index is raised
		// and the next page is requested.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				currentPage++;
				loadDataForMore();
			}
		}, 500);

	}

	/**
	 * Stops both the refresh and the load-more indicators and sets the label shown for the last
	 * refresh time.
	 */
	private void onLoad() {
		lv_search.stopRefresh();
		lv_search.stopLoadMore();
		lv_search.setRefreshTime("刚刚");

	}

	// 加载下一页数据
	private void loadDataForMore() {
			ContactsDataMgr dataMgr = new ContactsDataMgr(Utils.getUserId(context));
			// Uses the saved condition and the already incremented page, for example page 2 with
			// limit "10" after the first pull.
			dataMgr.queryContactsByCompanyAndDept(condition,String.valueOf(currentPage),String.valueOf(limit), new NetCallBack() {
				@Override
				public void onSucess(Object object) {
					List<Contacts> contacts = (List<Contacts>) object;
					// An empty or null page ends load-more without calling onLoad; a page with
					// entries is appended to the shared list and then shown.
					if(contacts==null || contacts.size()==0){
						lv_search.finishLoadMore();
					}else {
						searchedList.addAll(contacts);
						colleaguesAdapter.notifyDataSetChanged();
						onLoad();
					}
				}

				@Override
				public void onFail(AppErr err) {
					onLoad();
					// A failed page switches the panel to the empty-result view and hides the
					// list.
					finishSearch(false,colleaguesAdapter);
				}
			});
	}

	public List<Contacts> getSearchedList() {
		return searchedList;
	}

	public void setSearchedList(List<Contacts> searchedList) {
		// Assigns the static field, so the new list replaces the one used by every instance.
		this.searchedList = searchedList;
	}



}
