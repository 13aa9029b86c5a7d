/*
 * Drives a customer search panel inside the given view: the text box, a clear icon, a cancel or
 * search label, a results list and a search history list. The constructor checks the history
 * table, then initView wires the widgets and opens the panel with the history showing. Typing or
 * the keyboard's search key calls searchsssss, which passes the text to the SearchViewListeners
 * set by setOnSearchViewClient. The host then calls finishSearch with an adapter to fill the
 * results list. searchedList is static, so every instance shares it.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.customer.act.CustomDetailedInformationActivity;
import com.renrirex.commerceonline.address.customer.adapter.CustomerSortAdapters;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.entity.CommonDialogInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchCustomerWrapper implements OnClickListener {

	/**
	 * 回调搜索的一些方法和点击搜索的 item.
	 * 
	 */
	public interface SearchViewListeners {
		/**
		 * Called when a result row is tapped, after the keyboard has been hidden.
		 */
		public void onItemClicks(AdapterView<?> parent, View view, int position,
								 long id);

		/**
		 * Receives the full text of et_searchs on each search.
		 */
		public void onStartSearchs(String ssss);

		/**
		 * Called once the panel has been hidden and its text cleared.
		 */
		public void onCloseSearchViews();
	}
	/**
	 * Used to set the name "历史" each time the history list is shown.
	 */
	public ExitApplication application;
	private ListView lv_searchs;

	private EditText et_searchs;

	private TextView tv_searchs;

	private ImageView iv_crosss;


    private LinearLayout ll_searchs;


	private Activity context;

	

	/**
	 * Holds the last text passed to onStartSearchs.
	 */
	private String condition;

	/**
	 * Static and shared by every instance. Each constructor replaces it, and each search clears
	 * it.
	 */
	public static List<Customer> searchedList;

	/**
	 * Set by finishSearch, where the given adapter is cast to CustomerSortAdapters.
	 */
	CustomerSortAdapters colleaguesAdapter;

	private TextView tv_emptys;
	private LinearLayout ll_one;
	private LinearLayout ll_tow;
	private Button btn_clear_search_historys;
	private TextView tv_searchcache_emptys;
	private LinearLayout ll_searchCaches;
	private ListView lv_searchCaches;
	private SearchViewListeners searchViewListener;
	public EditText et_search;
	private View view;
	public SearchCustomerWrapper(Activity context, View view) {
		this.context = context;
		this.view = view;
		searchedList = new ArrayList<Customer>();
		// The table check must come before initView, because initView calls setSearchView, which
		// reads the history cache.
		CumtoerSearchCacheDBService.checkTable();
		initView();
	}

	/**
	 * Must be set before the user types. searchsssss and cancelSearch call this listener without a
	 * null check.
	 */
	public void setOnSearchViewClient(SearchViewListeners listeners) {
		searchViewListener = listeners;
		
	}

    public void initView() {
		et_search = (EditText) view.findViewById(R.id.et_search);
		application = (ExitApplication) context.getApplication();
		et_searchs = (EditText) view.findViewById(R.id.et_searchs);
		ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
		ll_tow = (LinearLayout) view.findViewById(R.id.ll_tow);
		// ll_one is hidden and ll_tow shown, so only the second layout of the panel is visible.
		ll_one.setVisibility(View.GONE);
		ll_tow.setVisibility(View.VISIBLE);
		view.setVisibility(View.VISIBLE);
		ll_searchs = (LinearLayout) view.findViewById(R.id.ll_searchs);
		ll_searchCaches = (LinearLayout) view.findViewById(R.id.ll_searchCaches);

		iv_crosss = (ImageView)view.findViewById(R.id.iv_crosss);
		iv_crosss.setOnClickListener(this);
		tv_searchs = (TextView) view.findViewById(R.id.tv_searchs);
		tv_searchs.setOnClickListener(this);
		lv_searchs = (ListView) view.findViewById(R.id.lv_searchs);

		tv_emptys = (TextView) view.findViewById(R.id.tv_emptys);

		openKeyInput(et_searchs);
		btn_clear_search_historys = (Button) view.findViewById(R.id.btn_clear_search_historys);
		btn_clear_search_historys.setOnClickListener(this);
		tv_searchcache_emptys = (TextView) view.findViewById(R.id.tv_searchcache_emptys);
		lv_searchCaches = (ListView) view.findViewById(R.id.lv_searchCaches);
		// This runs before the TextWatcher is added below, so its setText("") fires no text
		// callback and starts no search.
		setSearchView(View.VISIBLE);
		et_searchs.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Both branches set the label to "取消". Only the cross icon's visibility depends on
				// whether the text is empty.
				if (et_searchs.getText().toString().equals("")) {
					iv_crosss.setVisibility(View.GONE);
					tv_searchs.setText("取消");
				} else {
					tv_searchs.setText("取消");
					iv_crosss.setVisibility(View.VISIBLE);
					// Each non-empty edit starts a new search, so typing "abc" makes three
					// onStartSearchs calls: "a", "ab", "abc".
					searchsssss();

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
		et_searchs.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The keyboard is hidden as soon as the box loses focus.
				if (!hasFocus) {
					closeKeyInput(et_searchs.getWindowToken());
				}
			}
		});
		et_searchs.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false lets the editor's default handling run as well.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					closeKeyInput(et_searchs.getWindowToken());
					searchsssss();
				}
				return false;
			}

		});
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		//文本编辑框后面的×
		case R.id.iv_crosss:

			// Clearing the text fires onTextChanged with empty text, which hides the cross and
			// starts no search.
			et_searchs.setText("");
			break;
		// 取消or搜索
		case R.id.tv_searchs:
			if ("搜索".equals(tv_searchs.getText().toString())) {
				// 点击搜索
				searchsssss();
			} else {
                // 取消
                cancelSearch();
                // Once the panel is closed, the CompanyCustomerListDataMgr cache is also emptied.
                new CompanyCustomerListDataMgr().deleteAllSearchCacheByType();
            }
			break;
		// 清除搜索历史
		case R.id.btn_clear_search_historys:
			clearHistory();
			break;
		}
	}
	PopupWindow popupWidow;
	/**
	 * Shows a confirmation popup anchored to the clear button. The positive button is labeled "取消"
	 * and the negative "确定", and the handler treats position 2 as the confirmation.
	 */
	public void clearHistory() {
		if (et_searchs != null) {
			closeKeyInput(et_searchs.getWindowToken());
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
		popupWidow = PopupWindowUtils.showCommonDialogPopupwindow(context,
				btn_clear_search_historys, info,
				new PopupWindowUtils.OnCommonSelectedListener() {

					@Override
					public void onSelected(int position) {
						// The popup is dismissed first, whichever position was chosen.
						popupWidow.dismiss();
						switch (position) {
						// 确定删除
						case 2:

                            // 删除当前搜索类别下所有搜索记录
                            new CustomerSearchCacheDataMgr().deleteAllSearchCacheByType();
                            // After deletion the history list is swapped for the empty-history
                            // text and the clear button is hidden, without reloading from the
                            // cache.
                            lv_searchCaches.setVisibility(View.GONE);
                            tv_searchcache_emptys.setVisibility(View.VISIBLE);
                            btn_clear_search_historys.setVisibility(View.GONE);

							break;
						case 1:
							break;
						case 0:

							break;

						}
					}
				});

	}

    /**
     * Hides the history and shows the results area, then hands the current text to the listener.
     */
    public void searchsssss() {
		hideSearchCache();
		condition = et_searchs.getText().toString();

		/**
		 * 进行自定义的搜索
		 */

		searchViewListener.onStartSearchs(condition);
		tv_searchs.setText("取消");
		// The clear runs after the callback, so any entries the listener adds to searchedList
		// synchronously are removed.
		searchedList.clear();

	}

    public void cancelSearch() {
		// setSearchView(GONE) clears the text, which fires onTextChanged with empty text. That
		// only hides the cross icon.
		setSearchView(View.GONE);
		closeKeyInput(et_searchs.getWindowToken());
		searchViewListener.onCloseSearchViews();


	}

	/**
	 * VISIBLE resets the box, opens the keyboard and loads the history. GONE resets the box and
	 * hides the history. Any other value, such as INVISIBLE, only sets the root view's visibility.
	 */
	public void setSearchView(int type) {
		if (type == View.VISIBLE) {

			lv_searchs.setVisibility(View.GONE);
			et_searchs.setText("");
			et_searchs.setFocusable(true);
			et_searchs.setFocusableInTouchMode(true);
			et_searchs.requestFocus();

			openKeyInput(et_searchs);
			tv_emptys.setVisibility(View.GONE);
			showSearchCache("");
		} else if (type == View.GONE) {
			lv_searchs.setVisibility(View.GONE);
			et_searchs.setText("");
			tv_emptys.setVisibility(View.GONE);
			hideSearchCache();
		}
		view.setVisibility(type);

	}



	/**
	 * Loads the current user's history through CustomerSearchCacheDataMgr. It then empties the
	 * CompanyCustomerListDataMgr cache and refills it with the same list through
	 * CompanyCustomerListDBService.
	 */
	public void showSearchCache(String condition) {

		application.setName("历史");
		ll_searchCaches.setVisibility(View.VISIBLE);
		lv_searchCaches.setVisibility(View.VISIBLE);
		tv_searchcache_emptys.setVisibility(View.GONE);
		btn_clear_search_historys.setVisibility(View.VISIBLE);
                CustomerSearchCacheDataMgr manager = new CustomerSearchCacheDataMgr();
                final List<Customer> list = manager.getAllSearchCacheList();

				new CompanyCustomerListDataMgr().deleteAllSearchCacheByType();

				CompanyCustomerListDBService.instercontactsTblInfo(list);
				// A null or empty history shows the empty text and hides both the list and the
				// clear button.
				if (list!=null&&list.size()>0) {
					ll_searchs.setVisibility(View.GONE);
					lv_searchCaches.setAdapter(new CustomerSortAdapters(context, list));
					lv_searchCaches
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									Intent intent = new Intent(context, CustomDetailedInformationActivity.class);
									// The tapped position indexes the same final list the adapter
									// shows. The detail screen is started with request code 444
									// and the extra "cc" set to "公司搜索".
									intent.putExtra("Person", (Serializable) list.get(position));
									intent.putExtra("cc", "公司搜索");
									intent.setClass(context, CustomDetailedInformationActivity.class);
									context.startActivityForResult(intent, 444);
									closeKeyInput(et_searchs.getWindowToken());
								}
							});
				}else{
					ll_searchs.setVisibility(View.GONE);
					lv_searchCaches.setVisibility(View.GONE);
					tv_searchcache_emptys.setVisibility(View.VISIBLE);
					btn_clear_search_historys.setVisibility(View.GONE);
				}


	}

	public void hideSearchCache() {
		ll_searchCaches.setVisibility(View.GONE);
		ll_searchs.setVisibility(View.VISIBLE);
	}

	protected void closeKeyInput(IBinder windowToken) {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard with no extra conditions.
		inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
	}

	protected void openKeyInput(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED asks for the keyboard even when the request is not user initiated.
		inputMethodManager.showSoftInput(v,
				InputMethodManager.SHOW_FORCED);
	}

	/**
	 * The adapter must be a CustomerSortAdapters, or the cast throws. isGetData picks between
	 * showing the list with this adapter and showing the empty text; either way the keyboard-close
	 * listener is attached to the adapter.
	 */
	public void finishSearch(boolean isGetData, final BaseAdapter adapter) {
		colleaguesAdapter = (CustomerSortAdapters) adapter;
		colleaguesAdapter.setOnCloseKeyInputListener(new CustomerSortAdapters.OnCloseKeyInputListener() {
			@Override
			public void onCloseKeyInput() {
				closeKeyInput(et_searchs.getWindowToken());
			}
		});
		if (isGetData) {
			lv_searchs.setVisibility(View.VISIBLE);
			tv_emptys.setVisibility(View.GONE);
			lv_searchs.setAdapter(adapter);
			lv_searchs
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id){
							// The keyboard is hidden before the host handles the tap.
							closeKeyInput(et_searchs.getWindowToken());

							searchViewListener.onItemClicks(parent, view, position, id);



						}
					});
		} else {
			lv_searchs.setVisibility(View.GONE);
			tv_emptys.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds and returns a local list of fixed Customer values. The local searchedList hides the
	 * static field, which stays unchanged.
	 */
	public List<Customer> getCustomerLisst(){
		List<Customer> searchedList = new ArrayList<Customer>();
		Customer cc = new Customer();
		cc.setCompanyname("aaa");
		cc.setRelationcompanyname("上海");
		cc.setName("王五");

		Customer ccc = new Customer();
		ccc.setCompanyname("bbb");
		ccc.setRelationcompanyname("北京");
		ccc.setName("李四");

		searchedList.add(ccc);
		return searchedList;
	}


}
