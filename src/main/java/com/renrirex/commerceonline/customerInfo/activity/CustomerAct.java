/*
 * Shows a customer list screen. Customer items are loaded from local storage through
 * HomePageDataMgr into a pull-to-refresh list, and a search overlay merges local fuzzy matches
 * with server results. Results from the data manager and the network arrive as numbered messages
 * to a single Handler, which dismisses the shared progress dialog and rebuilds the list through
 * fillData2UI. On the first onResume the list, bind-count and cash requests start; on later
 * resumes only the search overlay is reset. The back key first closes search, then needs a second
 * press within two seconds to exit the app.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.CallNetBusi;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客户页面
 */
public class CustomerAct extends BaseNaviBarActivity implements
		AbsListView.OnScrollListener, MyUiCallBack, View.OnClickListener, AdapterView.OnItemClickListener,
		StickyListHeadersListView.OnHeaderClickListener {
	
	/**
	 * Main customer list. fillData2UI rebuilds its adapter and footer, and its item positions run
	 * one ahead of the indexes in itemList.
	 */
	private MyListView lv_homepage;
	/**
	 * True while the search box holds text. It decides whether tv_cancel and the keyboard search
	 * key run a search or just close the overlay.
	 */
	private boolean isSearchState;
	private EditText et_search;
	// 搜索相关
	private Button searchBtn;
	private Button btn_back;
	private StickyListHeadersListView lv_search;
	private FrameLayout fl_search;
	private ImageView iv_cross;
	private TextView tv_cancel;
	private LinearLayout ll_search;
	private View navi_bar;
	/**
	 * Shared loading dialog. init opens it, and most Handler branches and data callbacks dismiss
	 * it.
	 */
	private ProgressDialog dialog;
	private TextView tv_empty;
	private LinearLayout ll_toAddCustomer;
	private Activity activity;
	private TextView tv_price_broadcast;
	private ImageView iv_price_cross;
	private LinearLayout ll_price_broadcast;
	private RelativeLayout rl_moreService;
	/**
	 * Null until the first fillData2UI. init uses that null to tell a first load from a later
	 * resume.
	 */
	private HomePageListViewAdapter adapter;
	private ImageView iv_care;
	private Button navi_bar_left_btn;
	public int uiFlag = -1;// 标记跳转到了哪类页面
	private int recordIndex= 0;//用户点击去到item页面，需要有个标记记录点击了哪个item
	private long exitTime=0;//标记第一次点击退出按钮时间
	/**
	 * Counts retries from the bind-count failure dialog. Nothing in this class resets it.
	 */
	private int repeatCount = 0;
	public static final int SUCCESSQUERYCOUNT = 2;
	public static final int FAILQUERYCOUNT = 4;
	private CustomerFilterAdapter tbadapter;
	/**
	 * Static count that is only logged here, before attention-list requests.
	 */
	public static int bindCount = 0;
	/**
	 * Items currently shown in lv_homepage. search overwrites it with the list for the empty
	 * customer type.
	 */
	private List<HomePageItem> itemList;
	private LinearLayout ll_footview;
	/**
	 * Static handle to the most recently created instance, set in onCreate.
	 */
	public static CustomerAct customerAct;
	public BaseViewDataMgr dataMgr;
	protected BaseFragment mContext;
	String customerType ;
	private int firstVisible = 0;//第一个可见到得item的位置，筛选前都是0，要用，后面筛选定位用
	private DataBaseFactory db;
	protected DBHelper dbHelper;
	// 标记本地是否有客户信息
	boolean isExistLocalData;

	@Override
	protected int getLayoutId() {

		return R.layout.gtx_fragment_homepage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		activity = this;
		customerAct = this;
		findViewById(R.id.top_layout).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_navi_bar_title)).setText("订货用户");
		// customerType is set only for APP_TYPE 0 or 2. For any other value it stays null and is
		// passed as null to the attention-list and keyword queries.
		switch (ConstantData.APP_TYPE) {
		case 0:
			customerType = "orderCustomer";
			break;
		case 2:
			customerType = "orderCustomer";
			break;
		default:
			break;
		}
		// dbHelper records user actions through insertOperation for the search, follow and
		// more-service clicks.
		dbHelper = DataBaseFactory.getInstance(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(activity, "客户");
		init();
	}

	public void init() {
		// Once an adapter exists the list has already been loaded. A resume then only closes the
		// search overlay, which also refills the list from local data; when PAGEFLAG is 10086 even
		// that is skipped.
		if (adapter != null) {
			if (BottomNavigationFragmentActivity.PAGEFLAG == 10086) {
				return;
			} else {
				setSearchView(View.GONE);
				return;
			}
		}
		// First load: the data manager is given this activity's handler, so its results come back
		// as the numbered messages handled below.
		dataMgr = HomePageDataMgr.getInstance(activity, handler);

		((HomePageDataMgr) dataMgr).getHomePageList();
		// 查询已关注客户数目
		((HomePageDataMgr) dataMgr).queryCustomerBindCountThread2();
		if (dialog != null) {
			dialog.dismiss();
		}
		new ProgressDialog(activity);
		// The dialog is shown only while the activity is not finishing. It is cancelable, so the
		// user can dismiss it while results are pending.
		if (!activity.isFinishing()) {
			dialog = ProgressDialog.show(activity, "", "加载中...", true);
			dialog.setCancelable(true);
		}
		((HomePageDataMgr) dataMgr).customerProgramaDataMgr
				.callNetForCustomerCash(handler);
		setSearchView(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(activity, "首页");
	}


	public void callNet() {
		//判断本地首页列表是否有数据，若有就显示列表，若没有再请求网络去获取
		boolean result = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
		if (result) {
			fillData2UI();
		} else {
			SharedPreferences userInfo = activity.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE);
			// An empty staff id is used when no username was saved under loginInfo.
			String staffId = userInfo.getString("username", "");
			String params = SetParamsUtil.getMarketingCustomer(staffId)
					.toString();
			CallNetBusi cnb = new CallNetBusi(this, activity, params);
			cnb.iExecute();
		}
	}

	@Override
	protected void setViews() {
		iv_cross.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		lv_homepage.setOnScrollListener(this);
		searchBtn.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		iv_care.setOnClickListener(this);
		lv_homepage.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads the attention list and, whether it succeeds or fails,
				// ends the refresh animation and refills from local data. The add-customer prompt
				// is shown only after a successful load of zero items.
				Log.v("bindCount", "" + bindCount);
				((HomePageDataMgr) dataMgr).customerProgramaDataMgr
						.getCustomerAttentionList(customerType, new IViewDataMgr() {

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

		lv_homepage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Position p maps to itemList index p - 1. A position one past the last item gives
				// an index equal to itemList.size(), which is the footer row and is ignored.
				// Example: with 3 items, position 1 opens item 0 and position 4 does nothing.
				recordIndex = position - 1;
				if (recordIndex != itemList.size()) {
					uiFlag = 1;
					HomePageItem hpi = itemList.get(recordIndex);
					String itemName = hpi.getItemName();
					String customerId = hpi.getUserNum();
					// Copies the name and user number into the customer fields, then stores the
					// item in the data manager before starting its intent. Items without an intent
					// are not opened.
					hpi.setChineseUserName(itemName);
					hpi.setCustomerId(customerId);
					if (hpi.getIntent() != null) {
						((HomePageDataMgr) dataMgr).customerProgramaDataMgr
								.setCustomerInfo(hpi);
						startActivity(hpi.getIntent());
					}
				}
			}
		});
		
		rl_moreService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dbHelper.insertOperation("客户", "更多关注", "");				
				Log.e("print", "测试看看进来没");
				uiFlag = 2;
				Intent intent = new Intent(activity, MycaredCustomerAct2.class);
				// The next screen receives a customer type extra only when APP_TYPE is 2.
				if (ConstantData.APP_TYPE == 2) {
					intent.putExtra("customerType", "orderCustomer");
				}
				Log.e("print", "customerType2:" + customerType);
				startActivity(intent);
			}
		});

		tv_price_broadcast.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uiFlag = 1;
				Intent intent = new Intent(activity, Notice_indexActivity.class);
				startActivity(intent);
			}
		});
		iv_price_cross.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_price_broadcast.setVisibility(View.GONE);
			}
		});
		//搜索框输入监听
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the text hides the clear icon here; afterTextChanged shows it again
				// once text returns.
				if (et_search.getText().toString().equals("")) {
					iv_cross.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			// 文字状态变化时实时监听按钮状态
			@Override
			public void afterTextChanged(Editable s) {
				//搜索框内容
				if (!et_search.getText().toString().equals("")) {
						// Non-empty text turns the cancel button into a search button and sets
						// isSearchState. Empty text hides old results and the empty hint and
						// restores the cancel label.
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

		// 搜索键盘enter键
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				boolean handled = false;
				// Only the keyboard search action is consumed. It hides the keyboard and searches
				// when text is present; other actions return false so default handling continues.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
					if (isSearchState) {
						search(et_search.getText().toString());
					}
					handled = true;
				}
				return handled;
			}
		});
	}

	protected void initData() {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// 控制底部视图显示/隐藏
			if (ll_footview != null)
				if (ll_footview.isShown()) {
					ll_footview.setVisibility(View.GONE);
				} else {
					ll_footview.setVisibility(View.VISIBLE);
				}
		// Saves the first visible position so lv_searchSetting can scroll results to it. Both
		// lists register this listener, so whichever list scrolled last sets the value.
		firstVisible = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void findViews() {
		// Sets the shared page flag that init compares against 10086.
		BottomNavigationFragmentActivity.PAGEFLAG = 1;
		ll_price_broadcast = (LinearLayout) findViewById(R.id.ll_price_broadcast);
		rl_moreService = (RelativeLayout) findViewById(R.id.rl_moreService);
		iv_price_cross = (ImageView) findViewById(R.id.iv_price_cross);
		tv_price_broadcast = (TextView) findViewById(R.id.tv_price_broadcast);
		lv_homepage = (MyListView) findViewById(R.id.lv_homepage);
		// 搜索
		searchBtn = (Button) findViewById(R.id.navi_bar_right_btn);
		btn_back = (Button) findViewById(R.id.navi_bar_left_btn);
		fl_search = (FrameLayout) findViewById(R.id.fl_search);
		et_search = (EditText) findViewById(R.id.et_search);
		iv_cross = (ImageView) findViewById(R.id.iv_cross);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		lv_search = (StickyListHeadersListView) findViewById(R.id.lv_search);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		navi_bar = findViewById(R.id.navi_bar);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		ll_toAddCustomer = (LinearLayout) findViewById(R.id.ll_toAddCustomer);
		iv_care = (ImageView)findViewById(R.id.iv_care);
		searchBtn.setVisibility(View.VISIBLE);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setBackground(getResources().getDrawable(
		                R.drawable.bg_customer_btn));
		tv_price_broadcast.setText("价格政策");
		// Looks up the same view as btn_back, so both fields refer to one button with this
		// activity as its click listener.
		navi_bar_left_btn = (Button) findViewById(R.id.navi_bar_left_btn);
		navi_bar_left_btn.setVisibility(View.VISIBLE);
		navi_bar_left_btn.setBackground(getResources().getDrawable(R.drawable.bg_customer_btn));
		navi_bar_left_btn.setOnClickListener(this);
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



	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each case is a result code sent by the data manager or by uiCallBack. Most cases
			// dismiss the loading dialog, end any refresh and refill the list from local data.
			case 10003:
				if (dialog != null) {
					dialog.dismiss();
				}
				lv_homepage.onRefreshComplete();
				fillData2UI();
				// The add-customer prompt depends on whether local simple customer info exists,
				// not on the filtered itemList.
				isExistLocalData = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
				if(!isExistLocalData){
					ll_toAddCustomer.setVisibility(View.VISIBLE);
				}else{
					ll_toAddCustomer.setVisibility(View.GONE);
				}
				break;
			case 10005:
				MyToast.showToast(activity, "服务器无数据返回!");
				if (dialog != null) {
					dialog.dismiss();
				}
				lv_homepage.onRefreshComplete();
				fillData2UI();

				break;
			case 10010:
				if (dialog != null) {
					dialog.dismiss();
				}
				((HomePageDataMgr) dataMgr).queryCustomerBindCountThread();
				break;
			case 10011:
				Log.v("bindCount", "" + bindCount);
				((HomePageDataMgr) dataMgr).customerProgramaDataMgr
						.getCustomerAttentionList(customerType, new IViewDataMgr() {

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

			case 10012:
				if (dialog != null) {
					dialog.dismiss();
				}
				showQueryCountFailDialog();
				break;
			case 10013:
				dialog.dismiss();
				fillData2UI();
				break;
			case 10014:
				dialog.dismiss();
				fillData2UI();
				break;
			case 10007:
				MyToast.showToast(activity, "获取数据异常,请稍后再试");
				if (dialog != null) {
					dialog.dismiss();
				}
				lv_homepage.onRefreshComplete();
				fillData2UI();
				break;
			case 10006:
				if (dialog != null) {
					dialog.dismiss();
				}
				lv_homepage.onRefreshComplete();
				fillData2UI();
				// msg.obj is cast to String and shown as the toast text.
				String mes = (String) msg.obj;
				MyToast.showToast(activity, mes);
				break;
			default:
				break;
			}
		}

		// Shown when the bind-count query fails. Cancel keeps the current data; retry re-queries.
		private void showQueryCountFailDialog() {
			if (activity != null) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						activity);
				alertDialog.setMessage("获取您关注的客户总数失败");
				alertDialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								fillData2UI();
							}
						});
				alertDialog.setPositiveButton("重试",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// repeatCount is raised before the check, so presses one to three
								// re-query and the fourth and later presses only refill the list.
								repeatCount++;
								if (repeatCount <= 3) {
									((HomePageDataMgr) dataMgr)
											.queryCustomerBindCountThread();
								} else {
									fillData2UI();
								}
							}
						});
				alertDialog.create().show();
			}
		}

		private void showAddCustomerDialog() {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					ExitApplication.context);
			alertDialog.setTitle("提示");
			alertDialog.setIcon(activity.getResources().getDrawable(
					ConstantData.getAppIcon()));
			alertDialog.setMessage("您没有关注的客户，请先关注");
			alertDialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//去关注记录到数据库
							dbHelper.insertOperation("客户", "去关注", "");				
							Intent intent = new Intent(activity,
									BindCountActivity.class);
							startActivity(intent);
						}
					});
			alertDialog.create().show();
		}

		private void showNoCustomerDialog() {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle("提示");
			alertDialog.setIcon(activity.getResources().getDrawable(
					ConstantData.getAppIcon()));
			alertDialog.setMessage("您没有关注的客户，请先关注");
			alertDialog.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(activity,
									BindCountActivity.class);
							startActivity(intent);
						}
					});
			alertDialog.create().show();
		}
	};

	@Override
	public void uiCallBack(MyBaseBusi baseBusi) {
		// Reply from the CallNetBusi request started in callNet.
		final JSONObject dataJson = baseBusi.getBaseStruct().jsonObject;
		if (dataJson != null) {
			Log.v("returnResult", dataJson.toString());
			// Posted to the handler so that the table is cleared and then refilled in that order
			// on the handler's thread. parseCustomersData reports back through the same handler.
			handler.post(new Runnable() {
				@Override
				public void run() {

					((HomePageDataMgr) dataMgr).deleteTable_SimpleCustomerInfo();
					((HomePageDataMgr) dataMgr).parseCustomersData(dataJson, handler);

				}
			});
		} else {
			MyToast.showToast(activity, "网络异常,请稍后再试");
			// With no JSON, sends 10003, which dismisses the dialog and refills the list from
			// whatever local data remains.
			handler.sendEmptyMessage(10003);
		}
	}


	public void fillData2UI() {
		// 机主所有客户的信息填充
		if (ConstantData.APP_TYPE == 0) {
			itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New("");
		} else {
			itemList = ((HomePageDataMgr) dataMgr)
					.getHomePageItemList_New(customerType);
		}
		//过滤掉快速开户
		for (int i = 0; i < itemList.size(); i++) {
			if ("快速开户".equals(itemList.get(i).getItemName())) {
				itemList.remove(i);
			}
		}
		adapter = new HomePageListViewAdapter(activity, itemList);
		// The footer is added only when the list is non-empty and removed once the list becomes
		// empty. If the first inflate finds no items, the footer is not attached, so the next call
		// inflates a fresh one.
		if (lv_homepage.getFooterViewsCount() == 0) {
			ll_footview = (LinearLayout) LayoutInflater.from(activity).inflate(
					R.layout.layout_footview, null);
			if (itemList.size() != 0) {
				lv_homepage.addFooterView(ll_footview);
				ll_toAddCustomer.setVisibility(View.GONE);
			} else {
				ll_toAddCustomer.setVisibility(View.VISIBLE);
			}
		} else {
			if (itemList.size() == 0) {
				lv_homepage.removeFooterView(ll_footview);
				ll_toAddCustomer.setVisibility(View.VISIBLE);
			} else {
				ll_toAddCustomer.setVisibility(View.GONE);
			}
		}
		// A new adapter is set on every call, so the list reflects the latest item list.
		lv_homepage.setAdapter(adapter);
		lv_homepage.setOnScrollListener(this);
	}

	@Override
	public boolean onlyLeftNaviButton() {

		return false;
	}

	@Override
	public boolean onlyTitle() {

		return true;
	}

	@Override
	public void setLeftButton(Button leftBtn) {

	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {

		// Title text given to the base navigation-bar activity.
		return "客户";
	}

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}

	@Override
	public void saveLog() {

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 取消搜索框text
		case R.id.iv_cross:
			et_search.setText("");
			break;
		case R.id.iv_care://去关注按钮
			//去关注记录到数据库
			dbHelper.insertOperation("客户", "去关注", "");				
			Intent intent2 = new Intent(activity,
					BindCountActivity.class);
			startActivity(intent2);
			break;
		case R.id.tv_cancel:
			// 搜索取消
			if (isSearchState) {
				search(et_search.getText().toString());
			} else {
				setSearchView(View.GONE);
			}
			closeKeyInput(et_search.getWindowToken());
			break;
		case R.id.navi_bar_right_btn:
			//启动搜索界面
			dbHelper.insertOperation("客户", "搜索", "");				
			setSearchView(View.VISIBLE);
			break;
		case R.id.ll_search:
			setSearchView(View.GONE);
			closeKeyInput(et_search.getWindowToken());
			break;
		}
	}		
	

	public void search(String condition) {
		final List<HomePageItem> list = new ArrayList<HomePageItem>();
		// Search always matches against the list for the empty customer type, whatever
		// customerType holds.
		itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New("");
		// 首先从本地模糊查询
		for (int i = 0; i < itemList.size(); i++) {
			// Local fuzzy match on Chinese name, customer id or user number. Each of these getters
			// must return a non-null string here.
			if (itemList.get(i).getChineseUserName().contains(condition)
					|| itemList.get(i).getCustomerId().contains(condition)
					|| itemList.get(i).getUserNum().contains(condition)) {
				list.add(itemList.get(i));
			}
		}
		lv_search.setOnScrollListener(this);
		lv_search.setOnItemClickListener(this);
		lv_search.setOnHeaderClickListener(this);
		// 从服务器模糊查询
		new ProgressDialog(this);
		// A separate local dialog tracks the server query, apart from the shared dialog field.
		final ProgressDialog dialog = ProgressDialog.show(this, "", "加载中...");
		((HomePageDataMgr) dataMgr).queryCustomerKeyword(condition, customerType,
				new IViewDataMgr() {
					@Override
					public void onDataOK() {
						dialog.dismiss();
						List<HomePageItem> hpiList = ((HomePageDataMgr) dataMgr)
								.getSearchList();
						// Server results are appended only when their user number is not already
						// among the local matches, so local items come first. Example: local
						// matches U1 and U2 plus server results U2 and U3 give U1, U2, U3.
						List<String> userNumList = new ArrayList<String>();
						for (int i = 0; i < list.size(); i++) {
							userNumList.add(list.get(i).getUserNum());
						}
						for (int i = 0; i < hpiList.size(); i++) {
							boolean exists = false;
							for (int j = 0; j < userNumList.size(); j++) {
								if (userNumList.get(j).equals(
										hpiList.get(i).getUserNum())) {
									exists = true;
									break;
								}
							}
							if (!exists) {
								list.add(hpiList.get(i));
							}
						}
						// With no merged results, the empty hint replaces the result list.
						if (list.size() > 0) {
							lv_search.setVisibility(View.VISIBLE);
							tv_empty.setVisibility(View.GONE);
						} else {
							lv_search.setVisibility(View.GONE);
							tv_empty.setVisibility(View.VISIBLE);
						}
						tbadapter = new CustomerFilterAdapter(CustomerAct.this, list);
						lv_searchSetting();
					}

					@Override
					public void onDataFail() {
						// On failure only the dialog closes; the result list and hint keep their
						// current state.
						dialog.dismiss();
					}
				});
	}

	public void lv_searchSetting() {
		// 设置搜索结果列表
		lv_search.setAdapter(tbadapter);
		// Scrolls the results to the position last recorded by onScroll.
		lv_search.setSelection(firstVisible);
		lv_search.setDrawingListUnderStickyHeader(true);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Search positions index customersList directly, with no offset as on the main
				// list. They open CustomerProgramaAct instead of the item's own intent.
				HomePageItem hpi = tbadapter.customersList.get(position);
				hpi.setCustomerId(hpi.getUserNum());
				((HomePageDataMgr) dataMgr).customerProgramaDataMgr
						.setCustomerInfo(hpi);
				Intent intent = new Intent(activity,
						CustomerProgramaAct.class);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void setSearchView(int visible) {
		// Both branches clear the text and hide results. Hiding the overlay also restores the
		// navigation bar and refills the main list from local data.
		if (visible == View.VISIBLE) {
			//显示搜索界面
			fl_search.setVisibility(visible);
			navi_bar.setVisibility(View.GONE);
			lv_search.setVisibility(View.GONE);
			et_search.setText("");// 文字清除
			tv_empty.setVisibility(View.GONE);
		} else if (visible == View.GONE) {
			fl_search.setVisibility(visible);
			navi_bar.setVisibility(View.VISIBLE);
			lv_search.setVisibility(View.GONE);
			et_search.setText("");// 文字清除
			tv_empty.setVisibility(View.GONE);
			fillData2UI();
		}
	}

	public boolean goBack() {
		//处理返回键的逻辑
		if (fl_search.getVisibility() == View.VISIBLE) {
			setSearchView(View.GONE);
			return false;
		} else {
			long currentTime = System.currentTimeMillis();
			// Double press to exit: a press more than 2000 ms after the last recorded press only
			// warns and records its time. For example, presses at 5000 and 6500 ms first warn,
			// then finish the activity, exit the application and return true.
			if ((currentTime - exitTime) > 2000L) {
				Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = currentTime;
				return false;
			} else {
				activity.finish();
				ExitApplication.getInstance(activity).exit();
				return true;
			}
		}
	}

	// 关闭键盘事件
	@Override
	protected void closeKeyInput(IBinder token) {
		// Hides the soft keyboard for the window that owns the given token.
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(token, 0);
	}
}
