/*
 * Runs a two-tab address book screen: one tab lists colleagues read from ContactsDataMgr, the
 * other lists customers fetched through HttpsPostBean and mirrored into local cache tables. Either
 * tab can slide its header away to open a search view. findViews wires the views, registers a
 * broadcast receiver and picks the starting tab from the "shouye" extra. After that, onClick
 * switches tabs by toggling the four children of contacts_animator and the three plus icons. Both
 * lists get a sort letter from filledData or filledData_customer and are sorted with
 * PinyinComparator before reaching the view managers. Detail and scan screens report back to
 * onActivityResult under request codes 333 and 444, which redraw the customer list or the search
 * results from the cache tables.
 */
package com.renrirex.commerceonline.address.contacts.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.adapter.ColleagueSortAdapter;
import com.renrirex.commerceonline.address.contacts.adapter.ContactsSearchListAdapter;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDataMgr;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsSearchCacheDataMgr;
import com.renrirex.commerceonline.address.contacts.dataMgr.CustomerDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.widget.CharacterParser;
import com.renrirex.commerceonline.address.contacts.widget.GTXColleaguesViewManager;
import com.renrirex.commerceonline.address.contacts.widget.GTXCustomerViewManager;
import com.renrirex.commerceonline.address.contacts.widget.PinyinComparator;
import com.renrirex.commerceonline.address.contacts.widget.SearchViewWrapper;
import com.renrirex.commerceonline.address.contacts.widget.SortListView;
import com.renrirex.commerceonline.address.customer.act.BusinessCardActivity;
import com.renrirex.commerceonline.address.customer.act.CustomDetailedInformationActivity;
import com.renrirex.commerceonline.address.customer.act.CustomerOrganizationBrowserActivity;
import com.renrirex.commerceonline.address.customer.adapter.CustomerSortAdapter;
import com.renrirex.commerceonline.address.customer.adapter.CustomerSortAdapters;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.address.customer.dataMgr.CompanyCustomerListDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.CompanyCustomerListDataMgr;
import com.renrirex.commerceonline.address.customer.dataMgr.CumtomerListDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.CustomerListDataMgr;
import com.renrirex.commerceonline.address.customer.dataMgr.CustomerSearchCacheDataMgr;
import com.renrirex.commerceonline.address.customer.dataMgr.SearchCustomerWrapper;
import com.renrirex.commerceonline.address.customer.httppost.HttpsPostBean;
import com.renrirex.commerceonline.address.customer.httppost.NetCustomerBack;
import com.renrirex.commerceonline.address.customer.util.CustomerVagueInquiryUtil;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
public class ContactsAct extends BaseNaviBarActivity implements
		android.view.View.OnClickListener {
	// 标志位，联系人查询类型
	private int searchType = 0;
	private EditText et_search;
	// 本地数据管理类
	private ContactsDataMgr dataMgr;
	// 取消
	private Button navi_bar_left_btn;
	// 我的
	private Button navi_bar_right_btn;
	GTXColleaguesViewManager cv;
	GTXCustomerViewManager customerCv;
	private LoadingDialog proDialog;
	/**
	 * Adapters the photo receiver refreshes after storing an image path: searchType 0 selects the
	 * first, any other value the second. The search callbacks build local adapters of the same
	 * name rather than these.
	 */
	ContactsSearchListAdapter colleaguesAdapter;
	ContactsSearchListAdapter bsteelColleaguesAdapter;
	/**
	 * List the photo receiver indexes with clickHeadImageViewPosition to find the contact whose
	 * image path it saves and updates.
	 */
	List<Contacts> searchResultList;
	/**
	 * Non-null only while the colleague search view is open; onCloseSearchView resets it to null,
	 * which is what the search callbacks and onBackPressed test.
	 */
	SearchViewWrapper searchViewWrapper;
	/**
	 * Set by initSearchViewa and reset to null by onCloseSearchViews; getCustomerLists and
	 * onActivityResult call finishSearch on it.
	 */
	SearchCustomerWrapper searchCustomerWrapper;
	CustomerDataMgr custDataMgr;
	/**
	 * finalList holds the last non-empty customer download. list holds the current customer search
	 * results and is shared by the search callback, the item click handler, onActivityResult
	 * request 444 and getCustomerLists, so each of them indexes the same rows the adapter shows.
	 */
	List<Customer> finalList, list;

	/**
	 * Position in searchResultList the photo receiver writes to; starts at 0.
	 */
	private int clickHeadImageViewPosition = 0;
	private ProgressDialog downLoadDialog;
	/**
	 * Initial value comes from Utils at construction, but findViews replaces it with the
	 * "username" login preference. Click handlers compare it with a contact's work number to send
	 * the signed-in user to ContactsHomeActivity instead of a detail page.
	 */
	private String userId = Utils.getUserId(ExitApplication.context);
	protected static final String TAG = "ContractsFragment";
	private TextView textview_ts;
	private Animation slideInLeft;
	private Animation slideInRight;
	private ViewAnimator contacts_animator;
	private Animation slideOutLeft;
	private Animation slideOutRight;
	/**
	 * Read from the launching intent in findViews; the value "首页" opens the customer tab first,
	 * and anything else, including a missing extra, opens colleagues.
	 */
	private String shouye = "";
	private SortListView sortListView;
	private CharacterParser characterParser;
	private List<Customer> customerDataList;
	private List<Contacts> colleaguesDataList;
	private List<Contacts> bsteelDataList;
	private CustomerSortAdapter customerAdapter;
	private ColleagueSortAdapter colleagueAdapter;
	private PinyinComparator pinyinComparator;
	private LinearLayout ll_topview;
	private LinearLayout fl;
	private ImageView iv_colleague, iv_customer;
	private LinearLayout ll_colleague, ll_customer;
	private TextView tv_colleague, tv_customer;
	private ListView lv_searchCaches;
    private LinearLayout ll_contacts_azzjgck;
	/**
	 * Assigned in onCreate so other classes can reach the running instance statically.
	 */
	public static ContactsAct self;
	private RelativeLayout ll_footerview;
	private RelativeLayout ll_footerviews;
	private LinearLayout ll_customer_azzjgck;
	private ImageView iv_plus;
	private ImageView iv_pluss;
	private ImageView iv_plusss;

	private TextView tv_empty;
	private TextView tv_emptys;
	/** 客户或组织机构标记 */
	public static int customer_and_address = 0;
	ExitApplication cation;
	
	/**
	 * Registers searchPhotoOKReceiver for the two photo actions. It runs from findViews, and
	 * onDestroy unregisters the same receiver object held in the static field.
	 */
	public void registerSearchReceiver() {
		searchPhotoOKReceiver = new SearchPhotoOKReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renrirex.photook5");
		filter.addAction("com.renrirex.photook6");
		// From API 33 (TIRAMISU) a runtime-registered receiver must declare whether it is
		// exported; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Older
		// versions only offer the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(searchPhotoOKReceiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(searchPhotoOKReceiver, filter);
		}
	}

	/**
	 * Installs the search-box click handlers for both tabs. Each logs the operation, slides fl
	 * upward by the header height, and opens the matching search view only after the slide ends.
	 * For example, with ll_topview measured at 120px, fl moves from y 0 to -120 over 500 ms.
	 */
	public void setContactsViews() {
		cv.setOnSearchBoxClickListener(new GTXColleaguesViewManager.OnSearchBoxOnClickListener() {

			@Override
			public void onClick(View v) {
				dbHelper.insertOperation("首页", "通讯录", "搜索同事");
				// Height is read at click time, after layout, so it reflects the header as
				// actually drawn.
				int y = ll_topview.getMeasuredHeight();
				TranslateAnimation translateAnim = new TranslateAnimation(0, 0,
						0, -y);
				translateAnim.setDuration(500);
				// fillAfter holds fl at the shifted position so it does not snap back in the gap
				// before initSearchView hides it.
				translateAnim.setFillAfter(true);
				translateAnim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Building the search view only when the animation ends keeps the header
						// from being replaced mid-slide.
						initSearchView();
					}
				});
				fl.startAnimation(translateAnim);
			}

		});
		// Same slide-then-open sequence as the colleague handler, but it ends in initSearchViewa
		// for customer search.
		customerCv.setOnSearchBoxClickListener(new GTXCustomerViewManager.OnSearchBoxOnClickListener() {

			@Override
			public void onClick(View v) {
				dbHelper.insertOperation("首页", "通讯录", "搜索客户");
				int y = ll_topview.getMeasuredHeight();
				TranslateAnimation translateAnim = new TranslateAnimation(0, 0,
						0, -y);
				translateAnim.setDuration(500);
				translateAnim.setFillAfter(true);
				translateAnim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						initSearchViewa();
					}
				});
				fl.startAnimation(translateAnim);
			}

		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contacts_fragment;
	}

	/**
	 * Hides the tab content and plus icon, then wraps contacts_search_view in a SearchViewWrapper
	 * tagged "txl". Searches go to ContactsDataMgr.queryContactsByCompanyAndDept with the
	 * wrapper's paging values, and results are handed back through finishSearch.
	 */
	public void initSearchView() {
		fl.setVisibility(View.GONE);
		iv_plus.setVisibility(View.GONE);
		searchViewWrapper = new SearchViewWrapper(this, "txl",
				findViewById(R.id.contacts_search_view));
		searchViewWrapper
				.setOnSearchViewClient(new SearchViewWrapper.SearchViewListener() {
					@Override
					public void onStartSearch(final String condition,
							String currentPage, String limit) {
						// Shows the loading footer and hides both empty texts, so a stale empty
						// message does not show beside the spinner.
						if (ll_footerview.getVisibility() == View.GONE) {
							ll_footerview.setVisibility(View.VISIBLE);
							tv_empty.setVisibility(View.GONE);
							tv_emptys.setVisibility(View.GONE);
						}
						dataMgr.queryContactsByCompanyAndDept(condition,
								currentPage, limit, new NetCallBack() {

									@Override
									public void onSucess(Object t) {
										if (ll_footerview.getVisibility() == View.VISIBLE) {
											ll_footerview
													.setVisibility(View.GONE);
										}
										// The user can close the search before the query answers,
										// and onCloseSearchView then nulls the wrapper, so the
										// late callback returns instead of touching a closed view.
										if (searchViewWrapper == null) {
											return;
										}
										// Clear-then-addAll replaces earlier results in the
										// wrapper's own list. finishSearch gets true only when at
										// least one contact came back; for example, 3 contacts
										// gives true and 0 gives false.
										searchViewWrapper.searchedList.clear();
										searchViewWrapper.searchedList
												.addAll((List<Contacts>) t);
										ContactsSearchListAdapter colleaguesAdapter = new ContactsSearchListAdapter(
												ContactsAct.this,
												searchViewWrapper.searchedList,
												condition);
										boolean result = searchViewWrapper.searchedList != null
												&& searchViewWrapper.searchedList
														.size() > 0;
										searchViewWrapper.finishSearch(result,
												colleaguesAdapter);
									}

									@Override
									public void onFail(AppErr err) {
										if (ll_footerview.getVisibility() == View.VISIBLE) {
											ll_footerview
													.setVisibility(View.GONE);
										}
										if (searchViewWrapper == null) {
											return;
										}
										// On failure the previous results stay in the adapter, but
										// finishSearch is told the search did not succeed.
										ContactsSearchListAdapter colleaguesAdapter = new ContactsSearchListAdapter(
												ContactsAct.this,
												searchViewWrapper.searchedList,
												condition);
										searchViewWrapper.finishSearch(false,
												colleaguesAdapter);
									}
								});

					}

					@Override
					public void onCloseSearchView() {
						// Reverses the opening slide, moving fl from -y back to 0 over 400 ms.
						// Nulling the wrapper makes the next back press finish the activity and
						// makes pending callbacks exit.
						fl.setVisibility(View.VISIBLE);
						int y = ll_topview.getMeasuredHeight();
						TranslateAnimation translateAnim = new TranslateAnimation(
								0, 0, -y, 0);
						translateAnim.setDuration(400);
						translateAnim.setFillAfter(true);
						fl.startAnimation(translateAnim);
						iv_plus.setVisibility(View.GONE);
						searchViewWrapper = null;
					}

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Clicks are handled only when searchType is 0 (colleague mode). The
						// chosen contact is saved to the search cache before the screen changes.
						if (searchType == 0) {
							// 如果从联系人界面搜索联系人（联系人查询），点击时要缓存
							new ContactsSearchCacheDataMgr()
									.saveContactsSearchCache(searchViewWrapper.searchedList
											.get(position));
							// The signed-in user's own row opens ContactsHomeActivity; any other
							// row opens ContactsDetailAct keyed by work number.
							if (userId.equals(searchViewWrapper.searchedList
									.get(position).getWorknumber())) {
								Intent intent = new Intent(ContactsAct.this,
										ContactsHomeActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(ContactsAct.this,
										ContactsDetailAct.class);
								intent.putExtra("workNumber",
										searchViewWrapper.searchedList.get(
												position).getWorknumber());
								startActivity(intent);
							}
						}
					}
				});
	}

	/**
	 * Customer search runs locally through CustomerVagueInquiryUtil instead of over the network.
	 * Each search replaces the company search cache table and sets the application name marker, so
	 * onActivityResult request 444 can rebuild the same results after the detail screen closes.
	 */
	public void initSearchViewa() {
		fl.setVisibility(View.GONE);
		iv_plus.setVisibility(View.GONE);
		searchCustomerWrapper = new SearchCustomerWrapper(this,
				findViewById(R.id.contacts_search_view));
		searchCustomerWrapper
				.setOnSearchViewClient(new SearchCustomerWrapper.SearchViewListeners() {

					@Override
					public void onStartSearchs(String condition) {
						ExitApplication application = (ExitApplication) getApplication();
						if (ll_footerviews.getVisibility() == View.GONE) {
							ll_footerviews.setVisibility(View.VISIBLE);
							tv_empty.setVisibility(View.GONE);
							tv_emptys.setVisibility(View.GONE);
						}
						// The "搜索" marker tells onActivityResult request 444 to push reloaded
						// results back into searchCustomerWrapper rather than into
						// lv_searchCaches.
						application.setName("搜索");
						// The field list is reassigned, not a local, so onItemClicks indexes
						// exactly the rows this adapter displays.
						list = new ArrayList<Customer>();
						list.addAll(CustomerVagueInquiryUtil
								.CustomerVagueInquiry(condition));
						CompanyCustomerListDataMgr contactsTblDBService = new CompanyCustomerListDataMgr();
						// Delete-then-insert leaves only the latest search in the company cache
						// table; request 444 later reloads list from it.
						contactsTblDBService.deleteAllSearchCacheByType();
						CompanyCustomerListDBService
								.instercontactsTblInfo(list);
						CustomerSortAdapters colleaguesAdapter = new CustomerSortAdapters(
								ContactsAct.this, list);
						boolean result = false;
						if (list != null && list.size() > 0) {
							result = true;
						}
						searchCustomerWrapper.finishSearch(result,
								colleaguesAdapter);
						if (ll_footerviews.getVisibility() == View.VISIBLE) {
							ll_footerviews.setVisibility(View.GONE);
						}
					}

					@Override
					public void onCloseSearchViews() {
						// Before sliding back, the customer tab is redrawn from the cached
						// customer table so edits made from search are visible. An empty cache
						// leaves the current list as it is.
						CustomerListDataMgr customerDataMgr = new CustomerListDataMgr();
						List<Customer> cachedCustomers = customerDataMgr
								.getAllSearchCacheList();
						if (cachedCustomers != null && cachedCustomers.size() > 0) {
							setCustomerView(cachedCustomers);
						}
						fl.setVisibility(View.VISIBLE);
						int y = ll_topview.getMeasuredHeight();
						TranslateAnimation translateAnim = new TranslateAnimation(
								0, 0, -y, 0);
						translateAnim.setDuration(400);
						translateAnim.setFillAfter(true);
						fl.startAnimation(translateAnim);
						iv_plus.setVisibility(View.GONE);
						searchCustomerWrapper = null;
					}

					@Override
					public void onItemClicks(AdapterView<?> parent, View view,
							int position, long id) {
						// This local dataMgr is a CustomerSearchCacheDataMgr and shadows the
						// ContactsDataMgr field. The detail screen opens under request 444 so the
						// search results can be rebuilt when it closes.
						CustomerSearchCacheDataMgr dataMgr = new CustomerSearchCacheDataMgr();
						dataMgr.saveContactsSearchCache(list.get(position));
						Intent intent = new Intent(context,
								CustomDetailedInformationActivity.class);
						intent.putExtra("Person", list.get(position));
						intent.putExtra("cc", "公司搜索");
						intent.setClass(context,
								CustomDetailedInformationActivity.class);
						startActivityForResult(intent, 444);
					}
				});
	}

	/**
	 * Reads the colleague list from dataMgr, assigns sort letters, sorts by PinyinComparator, and
	 * binds a fresh adapter and click handler. It then dismisses any loading dialog and sends
	 * message 0 to cv.handler. Callers run it once to show local data at once and again after
	 * queryColleagues succeeds.
	 */
	public void setColleaguesView() {
		List<Contacts> empList = dataMgr.getColleaguesList();
		colleaguesDataList = filledData(empList);
		Collections.sort(colleaguesDataList, pinyinComparator);
		colleagueAdapter = new ColleagueSortAdapter(this, colleaguesDataList);
		cv.setColleaguesDataList(colleaguesDataList);
		cv.setAdapter(colleagueAdapter);
		cv.getSortListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows whose name is exactly "1我的资料" or "1我的收藏" are routing entries, not
				// colleagues. The first opens the signed-in user's own details using the
				// "username" preference; the second opens the favourites list.
				if ("1我的资料".equals(colleaguesDataList.get(position).getName())) {
					SharedPreferences sp = getSharedPreferences("loginInfo",
							Activity.MODE_PRIVATE);
					String userId = sp.getString("username", "");
					Intent intent = new Intent(ContactsAct.this,
							ContactsDetailAct.class);
					intent.putExtra("workNumber", userId);
					startActivity(intent);
				} else if ("1我的收藏".equals(colleaguesDataList.get(position)
						.getName())) {
					Intent intent = new Intent(ContactsAct.this,
							ContactsCollectionListAct.class);
					startActivity(intent);
				} else {
					// Every ordinary colleague row is recorded in the search cache before
					// navigating, as in the search view.
					new ContactsSearchCacheDataMgr()
							.saveContactsSearchCache(colleaguesDataList
									.get(position));
					// 判断选中字段是否是当前用户
					if (userId.equals(colleaguesDataList.get(position)
							.getWorknumber())) {
						// 是当前用户名
						Intent intent = new Intent(ContactsAct.this,
								ContactsHomeActivity.class);
						startActivity(intent);
					} else {
						// 不是当前用户名
						Intent intent = new Intent(ContactsAct.this,
								ContactsDetailAct.class);
						intent.putExtra("workNumber", colleaguesDataList
								.get(position).getWorknumber());
						startActivity(intent);
					}
				}
			}
		});
		// proDialog can still be null on the first draw from findViews, hence the check.
		if (proDialog != null) {
			proDialog.dismiss();
		}
		cv.handler.sendEmptyMessage(0);
	}

	/**
	 * Applies the same sort pipeline to customers and binds them to customerCv. Ordinary rows open
	 * the detail screen under request 333, so onActivityResult reloads the customer cache when it
	 * returns. The closing message goes to cv.handler, as in the colleague path.
	 */
	public void setCustomerView(List<Customer> cu) {
		customerDataList = filledData_customer(cu);
		// Collections.sort reorders the new list filled in by filledData_customer, so the caller's
		// list keeps its order. The Customer objects are shared, though, so their sort letters
		// change in both lists.
		Collections.sort(customerDataList, pinyinComparator);
		customerAdapter = new CustomerSortAdapter(this, customerDataList);
		customerCv.setColleaguesDataList(customerDataList);
		customerCv.setAdapter(customerAdapter);
		// 添加点击事件
		customerCv.getSortListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if ("1我的资料".equals(customerDataList.get(position)
								.getName())) {
							SharedPreferences sp = getSharedPreferences(
									"loginInfo", Activity.MODE_PRIVATE);
							String userId = sp.getString("username", "");
							Intent intent = new Intent(ContactsAct.this,
									ContactsDetailAct.class);
							intent.putExtra("workNumber", userId);
							startActivity(intent);
						} else if ("1我的收藏".equals(customerDataList
								.get(position).getName())) {
							Intent intent = new Intent(ContactsAct.this,
									ContactsCollectionListAct.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(ContactsAct.this,
									CustomDetailedInformationActivity.class);
							// The Serializable cast selects the putExtra overload that stores an
							// object. A Customer that does not implement Serializable fails here
							// with ClassCastException.
							intent.putExtra("Person",
									(Serializable) customerDataList
											.get(position));
							intent.setClass(ContactsAct.this,
									CustomDetailedInformationActivity.class);
							startActivityForResult(intent, 333);
						}
					}
				});
		
		if (proDialog != null) {
			proDialog.dismiss();
		}
		cv.handler.sendEmptyMessage(0);
	}

	/**
	 * Hides the soft keyboard bound to the given window token. Flag 0 places no restriction, so it
	 * hides even a keyboard opened with SHOW_FORCED.
	 */
	@Override
	protected void closeKeyInput(IBinder ibinder) {
		getApplication();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ibinder, 0);
	}

	/**
	 * SHOW_FORCED keeps the keyboard up until something hides it explicitly, for example
	 * closeKeyInput.
	 */
	protected void openKeyInput(View v) {
		getApplication();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param empList
	 */
	private List<Contacts> filledData(List<Contacts> empList) {
		// Gives each contact the letter of the section it sorts under and returns a new list of
		// the same objects in the same order.
		List<Contacts> mSortList = new ArrayList<Contacts>();

		for (int i = 0; i < empList.size(); i++) {
			Contacts sortModel = empList.get(i);
			// Takes the first character of whatever characterParser.getSelling returns and
			// upper-cases it. A spelling of "zhangsan" yields "Z", "3abc" yields "3", and "@x"
			// yields "@", which falls through to "#". An empty spelling makes substring(0, 1)
			// throw StringIndexOutOfBoundsException.
			String sortString = characterParser
					.getSelling(empList.get(i).getName()).substring(0, 1)
					.toUpperCase();
			// Letters A to Z and digits 0 to 9 each form their own section; every other first
			// character is grouped under "#".
			if (sortString.matches("[A-Z]") || sortString.matches("[0-9]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			// The object is added as is, so setSortLetters above has already modified the caller's
			// element.
			mSortList.add(sortModel);
		}
		return mSortList;
	}

	private List<Customer> filledData_customer(List<Customer> empList) {
		// Mirrors filledData for Customer, with the same first-character rule and the same "#"
		// bucket.
		List<Customer> mSortList = new ArrayList<Customer>();

		for (int i = 0; i < empList.size(); i++) {
			Customer sortModel = empList.get(i);
			String sortString = characterParser
					.getSelling(empList.get(i).getName()).substring(0, 1)
					.toUpperCase();
			if (sortString.matches("[A-Z]") || sortString.matches("[0-9]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. Cases that open another screen log the operation first through
		// dbHelper, and those reporting back to the customer list use request 333.
		switch (v.getId()) {
		case R.id.ll_customer_azzjgck:
			dbHelper.insertOperation("首页", "通讯录", "按公司查看");
			Intent intents = new Intent(ContactsAct.this,
					CustomerOrganizationBrowserActivity.class);
			startActivityForResult(intents,333);
			break;
		case R.id.iv_plusss:
			dbHelper.insertOperation("首页", "通讯录", "扫描");
			Intent intet = new Intent(ContactsAct.this,
					BusinessCardActivity.class);
			startActivityForResult(intet,333);
			break;
		case R.id.ll_contacts_azzjgck:
			dbHelper.insertOperation("首页", "通讯录", "按组织机构查看");
			Intent intent = new Intent(ContactsAct.this,
					ContactsOrganizationBrowserAct.class);
			startActivity(intent);
			break;
		// The plus icon acts only while customer_and_address is 0. Its tag then chooses between
		// the contacts popup (0) and the camera (1); the tag is set to 0 in findViews and on the
		// colleague tab, and to 1 on the customer tab.
		case R.id.iv_plus:
			dbHelper.insertOperation("首页", "通讯录", "扫描");
			if (customer_and_address == 0) {
				// The tag is set in findViews before any click can reach here, so the Integer
				// unboxing has a value.
				int state = (Integer) iv_plus.getTag();
				switch (state) {
				case 0:

					PopupWindowUtils.showContactsPlus(ContactsAct.this,
							iv_plus);
					break;
				case 1:
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					// Builds a timestamped file under external storage's DCIM/Camera and records
					// its path in cardFilePath. If any step throws, uri stays null and the camera
					// intent still starts.
					Uri uri = null;
					try {
						// 设置存放图片的文件目录
						File DatalDir = Environment
								.getExternalStorageDirectory();
						File mPicFile = new File(DatalDir,
								"/DCIM/Camera");
						mPicFile.mkdirs();
						String mDirectoryname = DatalDir.toString()
								+ "/DCIM/Camera";
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyyMMddhhmmss",
								Locale.SIMPLIFIED_CHINESE);
						cardFilePath = mDirectoryname + "/"
								+ sdf.format(new Date()) + ".jpg";
						File f = new File(cardFilePath);
						f.createNewFile();
						uri = Uri.fromFile(f);
					} catch (Exception e) {// 如果打开文件时发生异常，则调用系统的相机来拍摄照片并返回
						e.printStackTrace();
					}
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					// Request code 5 is the same code showSelectDialog uses for its camera choice.
					startActivityForResult(cameraIntent, 5);
					break;
				default:
					break;
				}
			}

			break;
		case R.id.iv_pluss:
			dbHelper.insertOperation("首页", "通讯录", "扫描");
			Intent in = new Intent(ContactsAct.this,
					BusinessCardActivity.class);
			startActivityForResult(in,333);
			break;
		// The right navigation button opens the signed-in user's own home screen.
		case R.id.navi_bar_right_btn:
			Intent intets = new Intent(ContactsAct.this,
					ContactsHomeActivity.class);
			startActivity(intets);
			break;
		// Switches to colleagues: resets the tab flags, shows animator child 0 and hides all plus
		// icons. It draws local colleagues at once and then refreshes them through
		// queryColleagues; the icons, text colours and backgrounds swap to mark the active tab.
		case R.id.ll_colleague:
			customer_and_address = 0;
			iv_plusss.setVisibility(View.GONE);
			iv_pluss.setVisibility(View.GONE);
			iv_plus.setVisibility(View.GONE);
			dbHelper.insertOperation("首页", "通讯录", "查看同事列表");
			contacts_animator.getChildAt(0).setVisibility(View.VISIBLE);
			contacts_animator.getChildAt(1).setVisibility(View.GONE);// 客户列表
			contacts_animator.getChildAt(2).setVisibility(View.GONE);
			contacts_animator.getChildAt(3).setVisibility(View.GONE);
			searchType = 0;
			// Drawing before the new dialog exists means this call's dismiss only reaches an
			// earlier dialog; the one created next is closed by the queryColleagues callbacks.
			setColleaguesView();
			proDialog = LoadingDialog.getInstance(this, getResources()
					.getString(R.string.data_obtain), true);
			dataMgr = ContactsDataMgr.getInstance(this, userId);
			dataMgr.queryColleagues(new NetCallBack() {
				@Override
				public void onSucess(Object t) {
					proDialog.dismiss();
					setColleaguesView();
				}

				@Override
				public void onFail(AppErr err) {
					proDialog.dismiss();
					MyToast.showToast(ContactsAct.this.context, err.getErrMsg());
				}
			});
			iv_colleague.setImageResource(R.drawable.contacts_colleague_);
			iv_customer.setImageResource(R.drawable.contacts_customer);
			tv_colleague.setTextColor(Color.parseColor("#2099d1"));
			tv_customer.setTextColor(Color.parseColor("#a2a2a2"));
			iv_plus.setTag(0);
			findViewById(R.id.ll_bg_colleagues).setBackgroundColor(
					getResources().getColor(R.color.white));
			findViewById(R.id.ll_bg_customers).setBackgroundColor(
					getResources().getColor(R.color.contacts_main_bgcolor));
			break;
		// Switches to customers: sets both flags to 1, shows animator child 1 and the pluss icon,
		// and always starts getCustomerList behind a loading dialog. When the customer cache has
		// rows, they are drawn first so the tab is not blank while the download runs.
		case R.id.ll_customer:
			dbHelper.insertOperation("首页", "通讯录", "查看客户列表");
			CumtomerListDBService.checkTable();// 查看是否有表，没有的话就创建一个
			textview_ts.setText("你目前没有客户联系人");
			iv_plus.setVisibility(View.VISIBLE);
			customer_and_address = 1;
			searchType = 1;
			custDataMgr = CustomerDataMgr.getInstance();// 获取客户集合的单例
			contacts_animator.getChildAt(0).setVisibility(View.GONE);
			contacts_animator.getChildAt(1).setVisibility(View.VISIBLE);// 客户列表
			contacts_animator.getChildAt(2).setVisibility(View.GONE);
			contacts_animator.getChildAt(3).setVisibility(View.GONE);
			iv_plusss.setVisibility(View.GONE);
			iv_pluss.setVisibility(View.VISIBLE);
			iv_plus.setVisibility(View.GONE);
			CustomerListDataMgr customerDataMgr = new CustomerListDataMgr();
			List<Customer> cachedCustomers = customerDataMgr.getAllSearchCacheList();// 显示历史搜索客户
			if (cachedCustomers != null && cachedCustomers.size() > 0) {
				contacts_animator.getChildAt(0).setVisibility(View.GONE);
				contacts_animator.getChildAt(1).setVisibility(View.VISIBLE);// 客户列表
				contacts_animator.getChildAt(2).setVisibility(View.GONE);
				contacts_animator.getChildAt(3).setVisibility(View.GONE);
				iv_plusss.setVisibility(View.GONE);
				iv_pluss.setVisibility(View.VISIBLE);
				iv_plus.setVisibility(View.GONE);
				setCustomerView(cachedCustomers);
				proDialog = LoadingDialog.getInstance(this, getResources()
						.getString(R.string.data_obtain), true);
				getCustomerList();
			} else {
				proDialog = LoadingDialog.getInstance(this, getResources()
						.getString(R.string.data_obtain), true);
				getCustomerList();// 获取客户列表
			}
			iv_colleague.setImageResource(R.drawable.contacts_colleague);
			iv_customer.setImageResource(R.drawable.contacts_customer_);
			tv_customer.setTextColor(Color.parseColor("#2099d1"));
			tv_colleague.setTextColor(Color.parseColor("#a2a2a2"));
			iv_plus.setTag(1);
			findViewById(R.id.ll_bg_colleagues).setBackgroundColor(
					getResources().getColor(R.color.contacts_main_bgcolor));
			findViewById(R.id.ll_bg_customers).setBackgroundColor(
					getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the loading dialog with a horizontal progress dialog that back cannot cancel, then
	 * hands it to dataMgr.downLoadDataPackageInfo to drive. The "取消" button clears
	 * dataMgr.isDownLoad.
	 */
	public void downDataPackageInfo() {
		if (proDialog != null) {
			proDialog.dismiss();
		}
		downLoadDialog = new ProgressDialog(this);
		downLoadDialog.setCancelable(false);
		downLoadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downLoadDialog.setTitle("正在下载通讯录数据包");
		downLoadDialog.setButton2("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dataMgr.isDownLoad = false;
			}
		});
		downLoadDialog.show();
		dataMgr.downLoadDataPackageInfo(downLoadDialog);
	}

	/**
	 * 获取数据包成功
	 */
	public void downLoadSuccess() {
		if (downLoadDialog != null) {
			downLoadDialog.dismiss();
		}
		// Swaps the download dialog for an unzip dialog passed to dataMgr.unZip. The "后台解压" button
		// closes this dialog and dismisses proDialog, while unZip keeps running with the dialog
		// reference.
		downLoadDialog = new ProgressDialog(this);
		downLoadDialog.setCancelable(false);
		downLoadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downLoadDialog.setTitle("正在解压通讯录数据包...");
		downLoadDialog.setButton2("后台解压", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (proDialog != null) {
					proDialog.dismiss();
				}
			}
		});
		downLoadDialog.show();
		dataMgr.unZip(downLoadDialog);
	}

	/**
	 * 下载数据包失败
	 */
	public void downLoadFail() {
		// Failure shows a long toast and closes any loading dialog; the download dialog is left to
		// its owner.
		Toast.makeText(this, "下载失败，请稍后再试", Toast.LENGTH_LONG).show();
		if (proDialog != null) {
			proDialog.dismiss();
		}
	}

	/**
	 * 解压数据包成功
	 */
	public void unZipSuccess() {
	}

	/**
	 * 解压数据包失败
	 */
	public void unZipFail() {
	}

	/**
	 * sd卡不存在
	 */
	public void noSDcard() {
	}

	/**
	 * 获取密码失败
	 */
	public void getPasswordFail() {
	}

	/**
	 * 无需更新数据
	 */
	public void noNeedToUpdate() {
	}

	/**
	 * 获取同事信息失败
	 */
	public void getColleaguesInfoFail() {
		// Ends the colleague loading state the same way a successful draw does: dismiss the
		// dialog, then send message 0 to cv.handler.
		if (proDialog != null) {
			proDialog.dismiss();
		}
		MyToast.showToast(this, "获取数据失败，请稍后再试");
		cv.handler.sendEmptyMessage(0);
	}

	/**
	 * 选择拍照或从相册选择的对话框选项
	 */
	String[] itemSelect = { "拍照", "从相册选择", "取消" };
	/**
	 * Path of the file the camera writes into, set in onClick when the plus tag is 1.
	 */
	private String cardFilePath;

	/**
	 * Offers camera (request 5, no output file) or gallery (request 6, any image type).
	 */
	private void showSelectDialog() {
		AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(this);
		choiceBuilder.setTitle("请选择");
		choiceBuilder.setItems(itemSelect, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Choices are matched by label text, not by index, so changing an entry in
						// itemSelect means changing these comparisons as well.
						if (itemSelect[which].equals("拍照")) {
							// 调用相机,照片完了之后回调到onActivityResult方法中,并能拿到照片
							Intent camera = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(camera, 5);
						} else if (itemSelect[which].equals("从相册选择")) {
							Intent intent = new Intent();
							/* 开启Pictures画面Type设定为image */
							intent.setType("image/*");
							/* 使用Intent.ACTION_GET_CONTENT这个Action */
							intent.setAction(Intent.ACTION_GET_CONTENT);
							/* 取得相片后返回本画面 */
							startActivityForResult(intent, 6);
						} else {
							dialog.cancel();
						}
					}
				});
		choiceBuilder.create().show();
	}

	/**
	 * Writes the bitmap under external storage's DCIM/Camera in a file named from the current
	 * time. It returns that path, or null when the bitmap is null or the file cannot be opened or
	 * written.
	 */
	private String storeImageToFile(Bitmap bitmap) {
		if (bitmap != null) {
			File DatalDir = Environment.getExternalStorageDirectory();
			// 设置存放图片的文件目录
			File mPicFile = new File(DatalDir, "/DCIM/Camera");
			mPicFile.mkdirs();
			String mDirectoryname = DatalDir.toString() + "/DCIM/Camera";
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss",
					Locale.SIMPLIFIED_CHINESE);
			File tempfile = new File(mDirectoryname, sdf.format(new Date())
					+ ".jpg");
			ByteArrayOutputStream steam = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 100 is ignored; the whole image is held in
			// memory as bytes before the write.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, steam); // 传入一个Bitmap文件.
			byte[] buffer = steam.toByteArray();
			RandomAccessFile accessFile;
			try {
				// Mode "rw" creates the file if it is absent. Errors while closing are ignored and
				// the path is still returned, because the bytes have already been written.
				accessFile = new RandomAccessFile(tempfile, "rw");
				accessFile.write(buffer);
			} catch (Exception e) {
				return null;
			}
			try {
				steam.close();
				accessFile.close();
			} catch (IOException e) {
			}
			return tempfile.getPath();
		}
		return null;
	}

	// --------------------以下是各种通知消息的响应方法
	/**
	 * 模糊检索获取同事信息成功
	 */
	public void bsteelColleaguesRefreshComplete() {
	}

	/**
	 * 获取联系人信息成功
	 */
	public void queryContactsByCompanyAndDept_Success() {
		// Calls the empty noNeedToUpdate hook, then, only from colleague mode, moves the animator
		// to child 1 and sets searchType to 1, so a second call changes nothing.
		noNeedToUpdate();
		if (searchType == 0) {
			contacts_animator.getChildAt(1).setVisibility(View.VISIBLE);
			contacts_animator.getChildAt(0).setVisibility(View.GONE);
			searchType = 1;
		}
	}

	/**
	 * 获取联系人信息失败
	 */
	public void queryContactsByCompanyAndDept_Fail() {
		// Closes the loading dialog before the toast so the message is not hidden behind it.
		if (proDialog != null) {
			proDialog.dismiss();
		}	
		MyToast.showToast(this, "数据获取失败，请稍后再试");
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	/**
	 * No window title is supplied here; findViews writes "通讯录" straight into tv_navi_bar_title.
	 */
	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void findViews() {
		cation=(ExitApplication) getApplication();
		et_search = (EditText) findViewById(R.id.et_search);
		// 显示标题
		((TextView) findViewById(R.id.tv_navi_bar_title)).setText("通讯录");
		iv_plus = (ImageView) findViewById(R.id.iv_plus);
		iv_pluss = (ImageView) findViewById(R.id.iv_pluss);
		iv_plusss = (ImageView) findViewById(R.id.iv_plusss);
		iv_pluss.setOnClickListener(this);
		iv_plusss.setOnClickListener(this);
		
		iv_plus.setVisibility(View.GONE);
		iv_plus.setTag(0);
		iv_plus.setOnClickListener(this);
		// 获取用户名
		SharedPreferences sp = getSharedPreferences("loginInfo",
				Activity.MODE_PRIVATE);
		// Replaces the value taken from Utils when the object was built; every later comparison
		// uses the stored login name.
		userId = sp.getString("username", "");
		dataMgr = ContactsDataMgr.getInstance(this, userId);
		contacts_animator = (ViewAnimator) findViewById(R.id.contacts_animator);
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.i_slide_in_left);
		slideInRight = AnimationUtils.loadAnimation(this, R.anim.i_slide_in_right);
		slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.i_slide_out_left);
		slideOutRight = AnimationUtils.loadAnimation(this,R.anim.i_slide_out_right);
		// 取消按钮
		navi_bar_left_btn = (Button) findViewById(R.id.navi_bar_left_btn);
		navi_bar_left_btn.setVisibility(View.VISIBLE);
		navi_bar_left_btn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.goback));
		navi_bar_left_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// 返回主界面
    			finish();
			}
		});
		// 查询监听器用于注册或注销广播监听者接口
		registerSearchReceiver();
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		View colleagues_view = findViewById(R.id.colleagues_view);
		View customer_view = findViewById(R.id.customer_view);
		// Both managers need to exist before setContactsViews attaches their search-box listeners.
		cv = new GTXColleaguesViewManager(this, colleagues_view, dataMgr);
		customerCv = new GTXCustomerViewManager(this, customer_view, dataMgr);
		setContactsViews();
		dataMgr.updateContactsSearchCache();
		// ---------------------------按组织机构查看
		ll_contacts_azzjgck = (LinearLayout) findViewById(R.id.ll_contacts_azzjgck);
		ll_contacts_azzjgck.setOnClickListener(this);

		// getStringExtra returns null when the extra is absent; the "首页".equals check below
		// handles that without a null test.
		shouye = this.getIntent().getStringExtra("shouye");
		sortListView = (SortListView) findViewById(R.id.country_lvcountry);
		CompanyCustomerListDBService.checkTable();// 查看是否有表，没有的话就创建一个

		textview_ts = (TextView) findViewById(R.id.textview_ts);
		ll_customer_azzjgck = (LinearLayout) findViewById(R.id.ll_customer_azzjgck);
		ll_customer_azzjgck.setOnClickListener(this);
		ll_topview = (LinearLayout) findViewById(R.id.ll_topview);
		fl = (LinearLayout) findViewById(R.id.fl);
		iv_colleague = (ImageView) findViewById(R.id.iv_colleague);
		iv_customer = (ImageView) findViewById(R.id.iv_customer);
		ll_colleague = (LinearLayout) findViewById(R.id.ll_colleague);
		ll_customer = (LinearLayout) findViewById(R.id.ll_customer);
		tv_colleague = (TextView) findViewById(R.id.tv_colleague);
		tv_customer = (TextView) findViewById(R.id.tv_customer);
		ll_colleague.setOnClickListener(this);
		ll_customer.setOnClickListener(this);
		lv_searchCaches = (ListView) findViewById(R.id.lv_searchCaches);
		navi_bar_right_btn = (Button) findViewById(R.id.navi_bar_right_btn);
		navi_bar_right_btn.setOnClickListener(this);
		ll_footerview = (RelativeLayout) findViewById(R.id.ll_footerview);
		ll_footerviews = (RelativeLayout) findViewById(R.id.ll_footerviews);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		tv_emptys = (TextView) findViewById(R.id.tv_emptys);
		// Opening from the home page repeats the ll_customer tab switch so the activity starts on
		// the customer list.
		if ("首页".equals(shouye)) {
			dbHelper.insertOperation("首页", "通讯录", "查看客户列表");
			CumtomerListDBService.checkTable();// 查看是否有表，没有的话就创建一个
			textview_ts.setText("你目前没有客户联系人");
			iv_plus.setVisibility(View.VISIBLE);
			customer_and_address = 1;
			searchType = 1;
			custDataMgr = CustomerDataMgr.getInstance();// 获取客户集合的单例
			contacts_animator.getChildAt(0).setVisibility(View.GONE);
			contacts_animator.getChildAt(1).setVisibility(View.VISIBLE);// 客户列表
			contacts_animator.getChildAt(2).setVisibility(View.GONE);
			contacts_animator.getChildAt(3).setVisibility(View.GONE);
			iv_plusss.setVisibility(View.GONE);
			iv_pluss.setVisibility(View.VISIBLE);
			iv_plus.setVisibility(View.GONE);
			CustomerListDataMgr customerDataMgr = new CustomerListDataMgr();
			List<Customer> cachedCustomers = customerDataMgr.getAllSearchCacheList();// 显示历史搜索客户
			if (cachedCustomers != null && cachedCustomers.size() > 0) {
				contacts_animator.getChildAt(0).setVisibility(View.GONE);
				contacts_animator.getChildAt(1).setVisibility(View.VISIBLE);// 客户列表
				contacts_animator.getChildAt(2).setVisibility(View.GONE);
				contacts_animator.getChildAt(3).setVisibility(View.GONE);
				iv_plusss.setVisibility(View.GONE);
				iv_pluss.setVisibility(View.VISIBLE);
				iv_plus.setVisibility(View.GONE);
				setCustomerView(cachedCustomers);
				proDialog = LoadingDialog.getInstance(this, getResources()
						.getString(R.string.data_obtain), true);
				getCustomerList();
			} else {
				proDialog = LoadingDialog.getInstance(this, getResources()
						.getString(R.string.data_obtain), true);
				getCustomerList();// 获取客户列表
			}
			iv_colleague.setImageResource(R.drawable.contacts_colleague);
			iv_customer.setImageResource(R.drawable.contacts_customer_);
			tv_customer.setTextColor(Color.parseColor("#2099d1"));
			tv_colleague.setTextColor(Color.parseColor("#a2a2a2"));
			iv_plus.setTag(1);
			findViewById(R.id.ll_bg_colleagues).setBackgroundColor(
					getResources().getColor(R.color.contacts_main_bgcolor));
			findViewById(R.id.ll_bg_customers).setBackgroundColor(
					getResources().getColor(R.color.white));
		} else {
			// Otherwise the colleague tab starts: local data is drawn first, then queryColleagues
			// refreshes it behind a loading dialog.
			setColleaguesView();
			proDialog = LoadingDialog.getInstance(this, getResources().getString(
					R.string.data_obtain),true);
			dataMgr.queryColleagues(new NetCallBack() {
				@Override
				public void onSucess(Object t) {
					proDialog.dismiss();
					setColleaguesView();
				}

				@Override
				public void onFail(AppErr err) {
					proDialog.dismiss();
					MyToast.showToast(ContactsAct.this.context, err.getErrMsg());
				}
			});
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_RESIZE shrinks the window to make room for the keyboard, and STATE_HIDDEN keeps
		// the keyboard closed on entry.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setViews();
		self = this;
	}

	@Override
	protected void setViews() {
	}

	/**
	 * Back first cancels an open colleague search; only when none is open does it finish the
	 * activity. An open customer search is not checked.
	 */
	public void onBackPressed() {
		
		if (searchViewWrapper != null) {
			searchViewWrapper.cancelSearch();
		}else {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("通讯录 onResume()");
		// onPageStart here and onPageEnd in onPause use the same page name, so StatService can
		// pair them.
		StatService.onPageStart(this, "通讯录");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "通讯录");
	}

	/**
	 * Request 333 redraws the customer tab from its cache and then downloads again. Request 444
	 * reloads the company search cache into list and rebinds it according to the application name
	 * marker: "历史" fills lv_searchCaches, and "搜索" feeds searchCustomerWrapper.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 根据上面发送过去的请求吗来区别
		switch (requestCode) {
		case 333: {
			// A null result intent skips the reload, as when the opened screen closes without
			// setting a result.
			if (data != null) {
				CustomerListDataMgr customerDataMgr = new CustomerListDataMgr();
				List<Customer> cachedCustomers = customerDataMgr.getAllSearchCacheList();
				// A non-null but empty cache still redraws, which leaves the customer list empty.
				if (cachedCustomers != null) {
					setCustomerView(cachedCustomers);
					getCustomerList();
				}
			}
		}
			break;
		case 444: 
			list = new CompanyCustomerListDataMgr().getAllSearchCacheList();
			if ("历史".equals(application.getName())) {
				lv_searchCaches.setAdapter(new CustomerSortAdapters(this, list));
				lv_searchCaches
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// 跳转
								Intent intent = new Intent(ContactsAct.this,CustomDetailedInformationActivity.class);
								intent.putExtra("Person", list.get(position));
								intent.putExtra("cc", "公司搜索");
								intent.setClass(ContactsAct.this,CustomDetailedInformationActivity.class);
								startActivityForResult(intent, 444);
							}
						});
			}else if ("搜索".equals(application.getName())) {
				// Same success rule as a live search: one or more reloaded rows counts as a
				// result, zero does not.
				CustomerSortAdapters colleaguesAdapter = new CustomerSortAdapters(ContactsAct.this,list);
				boolean result = false;
				if (list != null && list.size() > 0) {
					result = true;
				} 
				searchCustomerWrapper.finishSearch(result, colleaguesAdapter);
			}
			break;
		default:
			break;
		}
		// The superclass is called last, after this class has dealt with its own request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected void initViewDataMgr() {
	}
	
	/**
	 * 按公司客户列表
	 * @return 
	 */
	
	public List<Customer> getCustomerList() {
		HttpsPostBean.getInstance().getArrCustomer(new NetCustomerBack() {

			@Override
			public void onSucess(List<Customer> customer, String name) {
				finalList = new ArrayList<Customer>();
				finalList.addAll(customer);
				// A non-empty download replaces the customer cache table before drawing, so later
				// cache reads match the server.
				if (finalList.size() != 0 && finalList != null) {
					CustomerListDataMgr customerDataMgr = new CustomerListDataMgr();
					customerDataMgr.deleteAllSearchCacheByType();
					CumtomerListDBService.instercontactsTblInfo(finalList);// 添加历史数据
					contacts_animator.getChildAt(0).setVisibility(View.GONE);
					contacts_animator.getChildAt(1).setVisibility(View.VISIBLE);// 客户列表
					contacts_animator.getChildAt(2).setVisibility(View.GONE);
					contacts_animator.getChildAt(3).setVisibility(View.GONE);
					iv_plusss.setVisibility(View.GONE);
					iv_pluss.setVisibility(View.VISIBLE);
					iv_plus.setVisibility(View.GONE);
					setCustomerView(finalList);
				} else {
					// An empty download shows animator child 2 with the plusss icon instead of the
					// list.
					contacts_animator.getChildAt(0).setVisibility(View.GONE);
					contacts_animator.getChildAt(1).setVisibility(View.GONE);// 客户列表
					contacts_animator.getChildAt(2).setVisibility(View.VISIBLE);
					contacts_animator.getChildAt(3).setVisibility(View.GONE);
					iv_plusss.setVisibility(View.VISIBLE);
					iv_pluss.setVisibility(View.GONE);
					iv_plus.setVisibility(View.GONE);
				}
				// The dialog is closed here for both outcomes; setCustomerView also closes it when
				// the list is drawn.
				if (proDialog != null) {
					proDialog.dismiss();
				}
			}

			@Override
			public void onFail(AppErr err, String name) {
				// On failure the cached customers are shown if there are any; otherwise child 2
				// appears. The network toast follows in either case.
				CustomerListDataMgr customerDataMgr = new CustomerListDataMgr();
				List<Customer> cachedCustomers = customerDataMgr.getAllSearchCacheList();//显示历史搜索客户
				if (cachedCustomers != null && cachedCustomers.size() > 0) {
					contacts_animator.getChildAt(0).setVisibility(View.GONE);
					contacts_animator.getChildAt(1).setVisibility(View.VISIBLE);// 客户列表
					contacts_animator.getChildAt(2).setVisibility(View.GONE);
					contacts_animator.getChildAt(3).setVisibility(View.GONE);
					iv_plusss.setVisibility(View.GONE);
					iv_pluss.setVisibility(View.VISIBLE);
					iv_plus.setVisibility(View.GONE);
					setCustomerView(cachedCustomers);
				} else {
					contacts_animator.getChildAt(0).setVisibility(View.GONE);
					contacts_animator.getChildAt(1).setVisibility(View.GONE);// 客户列表
					contacts_animator.getChildAt(2).setVisibility(View.VISIBLE);
					contacts_animator.getChildAt(3).setVisibility(View.GONE);
					iv_plusss.setVisibility(View.GONE);
					iv_pluss.setVisibility(View.VISIBLE);
					iv_plus.setVisibility(View.GONE);
					if (proDialog != null) {
						proDialog.dismiss();
					}
				}
				Toast.makeText(ContactsAct.this, "当前网络不可用,请稍后再试", Toast.LENGTH_LONG).show();
			}
		});
		return finalList;
	}
	
	/**
	 * 按公司名称搜索获取后的列表
	 * @return 
	 */
	
	public List<Customer> getCustomerLists(String name) {
		
		HttpsPostBean.getInstance().getArrCustomers(new NetCustomerBack() {

			@Override
			public void onSucess(List<Customer> customer, String name) {
				
				list=new ArrayList<Customer>();
				list.addAll(customer);
				// Success replaces the company search cache, the same table request 444 reloads
				// from.
				CompanyCustomerListDataMgr customerDataMgr2 = new CompanyCustomerListDataMgr();
				customerDataMgr2.deleteAllSearchCacheByType();
				CompanyCustomerListDBService.instercontactsTblInfo(list);// 添加历史数据
				CustomerSortAdapters colleaguesAdapters = new CustomerSortAdapters(ContactsAct.this, list);
				boolean result = false;
				if (list != null && list.size() > 0) {
					result = true;
				}
				searchCustomerWrapper .finishSearch(result, colleaguesAdapters);
				if (ll_footerviews.getVisibility() == View.VISIBLE) {
					ll_footerviews.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFail(AppErr err, String name) {
			       // Failure binds an empty list, so result stays false and finishSearch reports
			       // no results.
			       list=new ArrayList<Customer>();
			       CustomerSortAdapters colleaguesAdapters = new CustomerSortAdapters(ContactsAct.this, list);
					boolean result = false;
					if (list != null && list.size() > 0) {
						result = true;
					}
					searchCustomerWrapper.finishSearch(result, colleaguesAdapters);
					if (ll_footerviews.getVisibility() == View.VISIBLE) {
						ll_footerviews.setVisibility(View.GONE);
					}
			}
		},name);
	return list;
	} 

	/**
	 * Static holder for the receiver instance, so onDestroy unregisters the exact object
	 * registerSearchReceiver registered.
	 */
	public static SearchPhotoOKReceiver searchPhotoOKReceiver;

	public class SearchPhotoOKReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent data) {
			if (data != null) {
				Uri uri = data.getParcelableExtra("uri");
				String imgPath = null;
				// Without a "uri" extra the photo arrives as a Bitmap in the "data" extra and is
				// written to a file first. With a uri, the path is read from the DATA column of
				// the provider's first row.
				if (uri == null) {
					Bitmap tmebitMap = (Bitmap) data.getExtras().get("data");
					// 存储Bitmap文件
					imgPath = storeImageToFile(tmebitMap);
				} else {
					// 获取图片数据库的对象
					Cursor cursor = getContentResolver().query(uri, null, null,
							null, null);
					// 游标移到第一位，并获取
					cursor.moveToFirst();
					// 读取图片路径
					imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					// 读取第2列的图片名字。
					cursor.getString(2);
					// 读取第3列的图片大小。
					cursor.getString(3);

				}
				// The chosen image path is stored for the contact at clickHeadImageViewPosition
				// and also written into the in-memory row, so the adapter shows it without
				// reloading.
				boolean result = dataMgr.saveImgPath(
						searchResultList.get(clickHeadImageViewPosition)
								.getWorknumber(), imgPath);
				Log.v("保存图片", result + "");
				searchResultList.get(clickHeadImageViewPosition).setPath(
						imgPath);
				// searchType 0 refreshes the colleague adapter in place; any other value
				// invalidates the second adapter so it rebuilds its views.
				if (searchType == 0) {
					colleaguesAdapter.notifyDataSetChanged();
				} else {
					bsteelColleaguesAdapter.notifyDataSetInvalidated();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in findViews; super.onDestroy runs first.
		unregisterReceiver(searchPhotoOKReceiver);
	}
}
