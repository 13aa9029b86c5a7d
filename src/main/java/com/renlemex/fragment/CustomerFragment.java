/*
 * Shows the ordering-customer list inside a bottom-navigation tab. A HomePageDataMgr singleton
 * loads the data and reports back by posting numbered messages to this fragment's handler. On the
 * first call, init() starts the home-page list and bind-count queries, shows a loading dialog and
 * requests customer data. The handler cases then dismiss the dialog and rebuild the list through
 * fillData2UI, which re-reads the data manager every time. A search mode swaps the navigation bar
 * for a search frame, and search() merges local matches with a keyword query's results into a
 * sticky-header list. The fields itemList, adapter, dialog and firstVisible are shared across
 * these callbacks.
 */
package com.renlemex.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.CallNetBusi;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.customerInfo.activity.BindCountActivity;
import com.renrirex.commerceonline.customerInfo.activity.CustomerProgramaAct;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;
import com.renrirex.commerceonline.customerInfo.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.navigation.homepage.adapter.CustomerFilterAdapter;
import com.renrirex.commerceonline.navigation.homepage.adapter.HomePageListViewAdapter;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.price.Notice_indexActivity;
import com.renrirex.commerceonline.widget.MyListView;
import com.renrirex.commerceonline.widget.StickyListHeadersListView;
import com.renrirex.commerceonline.widget.StickyListHeadersListView.OnHeaderClickListener;
import com.renlemex.common.MainActivity;
import com.velnevik.renlemex.base.BaoBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own listener for list scrolling, the network reply, button clicks and the search
 * list's item and header clicks; the last two implementations are empty.
 */
public class CustomerFragment extends BaoBaseFragment implements OnScrollListener, MyUiCallBack, OnClickListener, OnItemClickListener, OnHeaderClickListener {

	protected BaseFragment mContext;
	public FragmentActivity activity;
	private LinearLayout ll_search, ll_price_broadcast, ll_toAddCustomer, ll_footview;
	private ImageView iv_cross, iv_care, iv_price_cross;
	private TextView tv_cancel, tv_price_broadcast, tv_empty;
	private RelativeLayout rl_moreService;
	private StickyListHeadersListView lv_search;
	private EditText et_search;
	private Button searchBtn, btn_back,navi_bar_left_btn;
	private MyListView lv_homepage;
	private FrameLayout fl_search;
	private CustomerFilterAdapter tbadapter;
	private HomePageListViewAdapter adapter;
	/**
	 * True while the search box holds non-empty text; it decides whether the cancel label and the
	 * keyboard's search key run search() or just close search mode.
	 */
	private boolean isSearchState;
	public BaseViewDataMgr dataMgr;
	/**
	 * Replaced by fillData2UI with a filtered copy, and by search() with the data manager's list
	 * for an empty type; the main list's item click indexes into whichever was assigned last.
	 */
	private List<HomePageItem> itemList;
	/**
	 * Loading dialog shown by init(); the handler cases dismiss it when a load finishes.
	 */
	private ProgressDialog dialog;
	private View navi_bar;
	protected DBHelper dbHelper;

	/**
	 * Starts at -1; set to 1 before opening a customer or the price notice screen and to 2 before
	 * opening the cared-customer screen.
	 */
	public int uiFlag = -1;
	/**
	 * Data index of the last tapped row in the main list, that is, the list position minus one.
	 */
	private int recordIndex = 0;
	private long exitTime = 0;
	public static final int SUCCESSQUERYCOUNT = 2;// 成功查询关注客户总数
	public static final int FAILQUERYCOUNT = 4;// 查询关注客户总数失败
	/**
	 * Counts presses of the retry button in the bind-count failure dialog; it is only ever
	 * incremented, so after three retries every further press just rebuilds the list.
	 */
	private int repeatCount = 0;
	boolean isExistLocalData;
	/**
	 * First visible row reported by onScroll for either list; lv_searchSetting uses it to position
	 * the search results.
	 */
	private int firstVisible = 0;
	public static int bindCount = 0;// 绑定的总数
	private DataBaseFactory db;
	public View inflate;
	/**
	 * Stays null unless APP_TYPE is 0 or 2, and is passed as-is to every data-manager query that
	 * takes a type.
	 */
	String customerType;// 客户类型

	/**
	 * Also called directly at the end of onCreateView, so init() runs as soon as the view is
	 * built.
	 */
	@Override
	protected void lazyLoad() {
		StatService.onPageStart(activity, "客户");
		init();
	}

	@Override
	protected void unLazyLoad() {
		StatService.onPageEnd(activity, "首页");
	}

	/**
	 * Re-runs init(); because adapter is already set after the first fill, resumes take init's
	 * else branch.
	 */
	@Override
	protected void onResumesX() {
		init();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The order of steps matters: activity must be set before the database helper is fetched,
	 * findViews must run before setViews dereferences the view fields, and lazyLoad runs last
	 * because init() touches those views.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflating with a null root ignores the layout's own root layout parameters, which is
		// what the lint suppression covers.
		inflate = inflater.inflate(R.layout.gtx_fragment_homepage, null);
			activity = this.getActivity();
		
			inflate.findViewById(R.id.top_layout).setVisibility(View.GONE);
			((TextView) inflate.findViewById(R.id.tv_navi_bar_title)).setText("订货用户");

		// 根据不同的厂商设置客户类型
		switch (ConstantData.APP_TYPE) {
		case 0:
		case 2:
			customerType = "orderCustomer";
			break;

		default:
			break;
		}
		dbHelper = DataBaseFactory.getInstance(activity);
		findViews();
		setViews();
		lazyLoad();
		return inflate;
	}

	/**
	 * A null adapter means fillData2UI has not run yet. The first call starts the loads, then
	 * setSearchView(GONE) fills the list and sets adapter, so every later call only resets search
	 * mode.
	 */
	public void init() {
		if(adapter ==null){
			dataMgr = HomePageDataMgr.getInstance(activity, handler);
			((HomePageDataMgr) dataMgr).getHomePageList();
			((HomePageDataMgr) dataMgr).queryCustomerBindCountThread2();
			// Dismisses any earlier dialog so that at most one loading dialog stays on screen.
			if(dialog !=null){
				dialog.dismiss();
			}
			new ProgressDialog(activity);
			// A dialog cannot be attached to a finishing activity's window; when this check is
			// skipped, the field keeps the dialog that was just dismissed.
			if (!activity.isFinishing()) {
				dialog = ProgressDialog.show(activity, "", "加载中...", true);
				// Lets the back key close the dialog even if no handler message ever arrives.
				dialog.setCancelable(true);
			}
			((HomePageDataMgr)dataMgr).customerProgramaDataMgr.callNetForCustomerCash(handler);
			// Fills the list at once from whatever data the manager already holds, before any
			// network reply triggers a refill.
			setSearchView(View.GONE);
		}else{
			// When PAGEFLAG is 10086, the current search state is kept; any other value closes
			// search and refills. findViews sets the flag to 1.
			if(BottomNavigationFragmentActivity.PAGEFLAG != 10086){
				setSearchView(View.GONE);
			}  
			
			}
	}

	/**
	 * Uses the local simple-customer table when it has data. Otherwise it requests customers for
	 * the staff id stored as "username" in the "loginInfo" preferences (an empty string if none is
	 * stored), and the reply arrives in uiCallBack.
	 */
	public void callNet() {
		boolean result = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
		if (result)
			fillData2UI();
		else {
			String staffId = activity.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
			String customerParams = SetParamsUtil.getMarketingCustomer(staffId).toString();
			CallNetBusi callBusi = new CallNetBusi(this, activity, customerParams);
			callBusi.iExecute();
		}
	}

	/**
	 * Requires findViews to have run, since every listener here is attached to a field it assigns.
	 */
	protected void setViews() {
		iv_cross.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		lv_homepage.setOnScrollListener(this);
		searchBtn.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		iv_care.setOnClickListener(this);

		// A pull-to-refresh re-fetches the attention list for customerType. Both outcomes stop the
		// refresh animation and rebuild the list; on success, the add-customer prompt also follows
		// the new list size.
		lv_homepage.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Log.v("bindCount", bindCount + "");
				((HomePageDataMgr) dataMgr).customerProgramaDataMgr.getCustomerAttentionList(customerType, new IViewDataMgr() {
					@Override
					public void onDataOK() {
						lv_homepage.onRefreshComplete();
						fillData2UI();

						if (itemList.size() == 0) {
							ll_toAddCustomer.setVisibility(View.VISIBLE);
						} else {
							ll_toAddCustomer.setVisibility(View.GONE);
						}

					}

					@Override
					public void onFail(AppErr err) {
						lv_homepage.onRefreshComplete();
						fillData2UI();

					}
				});
			}
		});
		lv_homepage.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions are offset by one. With 3 items, positions 1 to 3 map to indexes
				// 0 to 2, and position 4 gives i == 3 == size, which is the footer row added by
				// fillData2UI and is ignored.
				int i = position - 1;
				recordIndex = i;
				if (i != itemList.size()) {
					uiFlag = 1;
					HomePageItem hpi = itemList.get(i);
					String itemName = hpi.getItemName();
					String customerId = hpi.getUserNum();
					// Copies the name and number into the fields that search() matches on.
					hpi.setChineseUserName(itemName);
					hpi.setCustomerId(customerId);
					// Only items that carry an intent open a screen, and the item is registered as
					// the current customer before the screen starts.
					if (hpi.getIntent() != null) {
						((HomePageDataMgr) dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
						startActivity(hpi.getIntent());
					}
				}
			}
		});
		// Logs the operation and opens the cared-customer screen; only APP_TYPE 2 passes the
		// customerType extra.
		rl_moreService.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dbHelper.insertOperation("客户", "更多关注", "");
				Log.e("print", "测试看看进来没");
				uiFlag = 2;
				Intent intent = new Intent(activity, MycaredCustomerAct2.class);
				if(ConstantData.APP_TYPE==2 ){
					intent.putExtra("customerType", "orderCustomer");
				}
				Log.e("print", "customerType2:"+customerType);
				startActivity(intent);
			}
		});
		
		tv_price_broadcast.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				uiFlag = 1;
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
		// afterTextChanged switches the cancel label between its search and cancel texts and shows
		// the clear cross. Emptying the box also hides the results and the empty label, while
		// onTextChanged only hides the cross.
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (et_search.getText().toString().equals("")) {
					iv_cross.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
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
		// The keyboard's search key hides the keyboard and searches only while text is present. It
		// returns true to consume the action; any other action returns false so default handling
		// applies.
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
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

	protected void initData() {

	}

	/**
	 * Flips the footer's visibility on every scroll callback, so it alternates between calls; this
	 * listener is attached to both the main list and the search list.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (ll_footview != null) {
			if (ll_footview.isShown()) {
				ll_footview.setVisibility(View.GONE);
			} else {
				ll_footview.setVisibility(View.VISIBLE);
			}
		}
		firstVisible = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	/**
	 * Receives the reply to callNet. A non-null JSON is posted to the handler so that clearing the
	 * table and then parsing run in that order on the handler's looper, with the handler given for
	 * progress reports. A null reply shows a toast and sends 10003.
	 */
	@Override
	public void uiCallBack(MyBaseBusi baseBusi) {
		final JSONObject dataJson = baseBusi.getBaseStruct().jsonObject;

		if (dataJson != null) {
			Log.v("returnResult", dataJson.toString());
			handler.post(new Runnable() {
				public void run() {
					// 解析前清table
					((HomePageDataMgr) dataMgr).deleteTable_SimpleCustomerInfo();
					((HomePageDataMgr) dataMgr).parseCustomersData(dataJson, handler);
				}
			});
		} else {
			MyToast.showToast(activity, "网络异常,请稍后再试");
			handler.sendEmptyMessage(10003);
		}
	}

	/**
	 * APP_TYPE 0 reads the list with an empty type and every other app type uses customerType. The
	 * copy then has rows named 快速开户 removed, leaving the data manager's list untouched.
	 */
	public void fillData2UI() {
		if (ConstantData.APP_TYPE == 0) {
			itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New("");
		} else {
			itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New(customerType);
		}
		// The data manager hands out one shared list that its next read clears and refills; the rows shown keep a copy.
		itemList = new ArrayList<HomePageItem>(itemList);
		for (int i = 0; i < itemList.size(); i++) {
			if ("快速开户".equals(itemList.get(i).getItemName())) {
				itemList.remove(i);
			}
		}

		adapter = new HomePageListViewAdapter(activity, itemList);
		// The footer is added only on a fill that has items. For example, a first fill with 0
		// items inflates a footer but does not attach it; a later fill with 5 items inflates and
		// attaches a new one; a following empty fill removes it and shows the add-customer prompt.
		if (lv_homepage.getFooterViewsCount() == 0) {
			ll_footview = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_footview, null);
			if (itemList.size() != 0) {
				lv_homepage.addFooterView(ll_footview);
				ll_toAddCustomer.setVisibility(View.GONE);
			} else {
				ll_toAddCustomer.setVisibility(View.VISIBLE);
			}
		} else if (itemList.size() == 0) {
			lv_homepage.removeFooterView(ll_footview);
			ll_toAddCustomer.setVisibility(View.VISIBLE);
		} else {
			ll_toAddCustomer.setVisibility(View.GONE);
		}
		lv_homepage.setAdapter(adapter);
		lv_homepage.setOnScrollListener(this);
	}

	/**
	 * Handles status codes posted by the data manager and by uiCallBack; each list case dismisses
	 * the loading dialog and rebuilds the list. Cases 10005 and 10007 show fixed toasts, and 10006
	 * shows the String carried in msg.obj.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10005: {
				MyToast.showToast(activity, "服务器无数据返回!");
				if (dialog != null)
					dialog.dismiss();
				lv_homepage.onRefreshComplete();
				fillData2UI();
				break;
			}
			case 10007: {
				MyToast.showToast(activity, "获取数据异常,请稍后再试");
				if (dialog != null)
					dialog.dismiss();
				lv_homepage.onRefreshComplete();
				fillData2UI();
				break;
			}
			case 10003: {
				if (dialog != null)
					dialog.dismiss();
				lv_homepage.onRefreshComplete();
				fillData2UI();
				// After the refill, the prompt follows whether the local table has rows,
				// overriding the size-based setting made inside fillData2UI.
				isExistLocalData = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
				if (!isExistLocalData) {
					ll_toAddCustomer.setVisibility(View.VISIBLE);
				}else {
					ll_toAddCustomer.setVisibility(View.GONE);
				}
				break;
			}
			case 10006: {
				if (dialog != null)
					dialog.dismiss();
				lv_homepage.onRefreshComplete();
				fillData2UI();
				String mes = (String) msg.obj;
				MyToast.showToast(activity, mes);
				break;
			}
			// Starts the bind-count query; the retry button in the failure dialog calls the same
			// method.
			case 10010:
				if (dialog != null)
					dialog.dismiss();
				((HomePageDataMgr) dataMgr).queryCustomerBindCountThread();
				break;
			// Fetches the attention list for customerType; both callbacks dismiss the dialog and
			// rebuild, and success also sets the prompt from the list size.
			case 10011:// 获取已关注客户总数后
				Log.v("bindCount", bindCount + "");
				((HomePageDataMgr) dataMgr).customerProgramaDataMgr.getCustomerAttentionList(customerType, new IViewDataMgr() {
					@Override
					public void onDataOK() {
						dialog.dismiss();
						fillData2UI();
						if (itemList.size() == 0) {
							ll_toAddCustomer.setVisibility(View.VISIBLE);
						} else {
							ll_toAddCustomer.setVisibility(View.GONE);
						}

					}

					@Override
					public void onFail(AppErr err) {
						dialog.dismiss();
						fillData2UI();
					}
				});

				break;
			// Lets the user retry the bind-count query or fall back to the list already held
			// locally.
			case 10012:
				if (dialog != null)
					dialog.dismiss();
				showQueryCountFailDialog();
				break;
			// Cases 10013 and 10014 behave the same way: they close the dialog and rebuild the
			// list.
			case 10013:
				dialog.dismiss();
				fillData2UI();
				break;
			case 10014:
				dialog.dismiss();
				fillData2UI();
				break;
			default:
				break;
			}
		}

		// Shown only while the fragment has an activity. Cancel rebuilds the list; retry
		// re-queries while repeatCount stays at 3 or below.
		private void showQueryCountFailDialog() {
			if (activity != null) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				alertDialog.setMessage("获取您关注的客户总数失败");
				alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						fillData2UI();
					}
				});
				alertDialog.setPositiveButton("重试", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						repeatCount++;
						if (repeatCount <= 3) {
							((HomePageDataMgr) dataMgr).queryCustomerBindCountThread();
						} else {
							fillData2UI();
						}
					}
				});
				alertDialog.create().show();
			}
		}

		// Built on MainActivity.self rather than the fragment's activity; it logs the "去关注"
		// operation before opening BindCountActivity.
		private void showAddCustomerDialog() {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.self);
			alertDialog.setTitle("提示");
			alertDialog.setIcon(activity.getResources().getDrawable(ConstantData.getAppIcon()));
			alertDialog.setMessage("您没有关注的客户，请先关注");
			alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dbHelper.insertOperation("客户", "去关注", "");
					Intent intent = new Intent(activity, BindCountActivity.class);
					startActivity(intent);
				}
			});
			alertDialog.create().show();
		}

		// Same prompt as showAddCustomerDialog, but it uses the fragment's activity and logs no
		// operation.
		private void showNoCustomerDialog() {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle("提示");
			alertDialog.setIcon(activity.getResources().getDrawable(ConstantData.getAppIcon()));
			alertDialog.setMessage("您没有关注的客户，请先关注");
			alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					Intent intent = new Intent(activity, BindCountActivity.class);
					startActivity(intent);
				}
			});
			alertDialog.create().show();
		}
	};

	/**
	 * Dispatches on view id; navi_bar_right_btn is searchBtn. The back button has no case here, so
	 * its clicks do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cross:
			et_search.setText("");
			break;
		case R.id.navi_bar_right_btn:
			dbHelper.insertOperation("客户", "搜索", "");
			setSearchView(View.VISIBLE);
			break;
		case R.id.ll_search:
			setSearchView(View.GONE);
			closeKeyInput(et_search.getWindowToken());
			break;
		case R.id.iv_care:
			dbHelper.insertOperation("客户", "去关注", "");
			Intent intent = new Intent(activity, BindCountActivity.class);
			startActivity(intent);
			break;
		// The cancel label doubles as the search button while text is present; the keyboard is
		// closed either way.
		case R.id.tv_cancel:
			if (isSearchState) {
				search(et_search.getText().toString());
			} else
				setSearchView(View.GONE);
			closeKeyInput(et_search.getWindowToken());
			break;
		}
	}

	/**
	 * First matches the empty-type list locally on name, customer id or user number, then runs a
	 * keyword query. Remote results whose user number is already among the local matches are
	 * skipped. For example, local matches A and B plus remote results B and C give A, B, C.
	 */
	public void search(String condition) {
		List<HomePageItem> list = new ArrayList<HomePageItem>();
		itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New("");
		for (int i = 0; i < itemList.size(); i++) {
			if ((itemList.get(i).getChineseUserName().contains(condition) || itemList.get(i).getCustomerId().contains(condition)) || itemList.get(i).getUserNum().contains(condition)) {
				list.add(itemList.get(i));
			}
		}
		// Listeners are reattached on every search; lv_searchSetting later replaces this item
		// listener with its own.
		lv_search.setOnScrollListener(this);
		lv_search.setOnItemClickListener(this);
		lv_search.setOnHeaderClickListener(this);

		new ProgressDialog(activity);
		// This local dialog shadows the field, so only the keyword query's callbacks dismiss it,
		// not the handler cases.
		ProgressDialog dialog = ProgressDialog.show(activity, "", "加载中...");
		((HomePageDataMgr)dataMgr).queryCustomerKeyword(condition, customerType,new IViewDataMgr() {
			
			@Override
			public void onDataOK() {
				dialog.dismiss();
				List<HomePageItem> hpiList = ((HomePageDataMgr) dataMgr).getSearchList();
				List<String> userNumList = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					userNumList.add(list.get(i).getUserNum());
				}

				for (int i = 0; i < hpiList.size(); i++) {
					boolean isExist = false;
					for (int j = 0; j < userNumList.size(); j++) {
						if (userNumList.get(j).equals(hpiList.get(i).getUserNum())) {
							isExist = true;
							break;
						}
					}
					if (!isExist)
						list.add(hpiList.get(i));
				}
				if (list.size() > 0) {
					lv_search.setVisibility(View.VISIBLE);
					tv_empty.setVisibility(View.GONE);
				} else {
					lv_search.setVisibility(View.GONE);
					tv_empty.setVisibility(View.VISIBLE);
				}

				tbadapter = new CustomerFilterAdapter(activity, list);
				lv_searchSetting();
			}

			@Override
			public void onDataFail() {
				dialog.dismiss();
			}
		});
		
		
	}

	/**
	 * Restores firstVisible, which is the last value from whichever list scrolled. A tapped row
	 * maps straight to the adapter's customersList with no offset, unlike the main list, and opens
	 * CustomerProgramaAct for that customer.
	 */
	public void lv_searchSetting() {
		lv_search.setAdapter(tbadapter);
		lv_search.setSelection(firstVisible);
		lv_search.setDrawingListUnderStickyHeader(true);
		lv_search.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HomePageItem hpi = tbadapter.customersList.get(position);
				hpi.setCustomerId(hpi.getUserNum());
				((HomePageDataMgr) dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
				Intent intent = new Intent(activity, CustomerProgramaAct.class);
				activity.startActivity(intent);
			}

		});

	}

	/**
	 * Only View.VISIBLE and View.GONE are handled; other values change nothing. Both clear
	 * the search text. Hiding also brings back the navigation bar and refills the main list.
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
			fillData2UI();
		}
	}

	protected void closeKeyInput(IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(windowToken, 0);

	}

	/**
	 * Sets PAGEFLAG to 1, the value init's else branch compares against 10086. It needs inflate to
	 * be assigned first. btn_back and navi_bar_left_btn are looked up by the same id, so the later
	 * GONE is the visibility that holds.
	 */
	protected void findViews() {
		BottomNavigationFragmentActivity.PAGEFLAG = 1;
		ll_price_broadcast = (LinearLayout) inflate.findViewById(R.id.ll_price_broadcast);
		rl_moreService = (RelativeLayout) inflate.findViewById(R.id.rl_moreService);
		iv_price_cross = (ImageView) inflate.findViewById(R.id.iv_price_cross);
		tv_price_broadcast = (TextView) inflate.findViewById(R.id.tv_price_broadcast);
		lv_homepage = (MyListView) inflate.findViewById(R.id.lv_homepage);
		searchBtn = (Button) inflate.findViewById(R.id.navi_bar_right_btn);
		
		btn_back = (Button) inflate.findViewById(R.id.navi_bar_left_btn);
		fl_search = (FrameLayout) inflate.findViewById(R.id.fl_search);
		et_search = (EditText) inflate.findViewById(R.id.et_search);
		iv_cross = (ImageView) inflate.findViewById(R.id.iv_cross);
		tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
		lv_search = (StickyListHeadersListView) inflate.findViewById(R.id.lv_search);
		ll_search = (LinearLayout) inflate.findViewById(R.id.ll_search);
		navi_bar = inflate.findViewById(R.id.navi_bar);
		tv_empty = (TextView) inflate.findViewById(R.id.tv_empty);
		ll_toAddCustomer = (LinearLayout) inflate.findViewById(R.id.ll_toAddCustomer);
		iv_care = (ImageView) inflate.findViewById(R.id.iv_care);
		searchBtn.setVisibility(View.VISIBLE);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setBackground(getResources().getDrawable(R.drawable.bg_customer_btn));
		tv_price_broadcast.setText("价格政策");
		navi_bar_left_btn = (Button) inflate.findViewById(R.id.navi_bar_left_btn);
		navi_bar_left_btn.setVisibility(View.GONE);
		navi_bar_left_btn.setBackground(getResources().getDrawable(R.drawable.bg_customer_btn));
		navi_bar_left_btn.setOnClickListener(this);
		
	}


	/**
	 * Intentionally empty; header taps in the search list do nothing.
	 */
	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {}

	/**
	 * Attached to the search list by search() but replaced by the listener set in lv_searchSetting
	 * once results arrive.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
