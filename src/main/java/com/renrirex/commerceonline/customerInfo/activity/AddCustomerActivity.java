/*
 * Shows the customers the logged-in user can follow, lets the user follow or unfollow each one or
 * all at once, and filters the list by typed text. On setup a background thread sends a
 * web-service query, turns the JSON reply into HomePageItem rows, marks the rows the local
 * database already holds as followed, and sorts them by userNum. The thread reports back through
 * handler codes, and OnReceiveHandlerMsg either builds the list adapter or offers a retry. Follow
 * changes go to HomePageDataMgr first and touch the local database only after that call reports
 * success.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DBServiceAgent;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDBService;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注客户页面
 */
public class AddCustomerActivity extends BaseNaviBarActivity implements OnClickListener {

	private ListView lv_addCustomer;
	private ListView lv_search;

	/**
	 * Filled and then replaced by the query thread. The main adapter and the select-all loops
	 * share this list, so flag changes made on its items appear in both lists.
	 */
	private List<HomePageItem> customersList = new ArrayList<HomePageItem>();

	HomePageDBService dbService;
	/**
	 * Created anew on each SUCCESSQUERY message, so it is null until the first query succeeds.
	 */
	AddCustomerAdapter adapter;

	private Button searchBtn;
	private FrameLayout fl_search;
	private EditText et_search;
	private ImageView iv_cross;
	private TextView tv_cancel;
	private LinearLayout ll_search;
	private TextView tv_empty;

	private Button btn_complete;
	private Button btn_selectAll;
	/**
	 * When true, the next select-all tap follows every customer; when false, it unfollows every
	 * customer. Single-item taps in the adapter also flip it.
	 */
	private boolean selectFlag = true;
	/**
	 * Intent extra sent to the server as stratagemMark in the query.
	 */
	private String name;
	/**
	 * Intent extra naming the calling screen; the value "LoginActivity" makes the close actions
	 * open the main navigation screen.
	 */
	private String info;
	/**
	 * Login name read from the "loginInfo" preferences, or "" if none is stored; used in the query
	 * and in local delete conditions.
	 */
	private String userId;
	/**
	 * Intent extra that is sent as the query's customerType when APP_TYPE is 2, and used for any
	 * row that lacks a customerType.
	 */
	private String customerType;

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
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		// The right button finishes every screen registered in BindCountActivity.activityList,
		// including this one, which registers itself in findViews.
		rightBtn.setVisibility(View.VISIBLE);

		rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// From the login flow, the navigation screen is started after the chain closes;
				// otherwise the chain closes with nothing opened after it.
				if ("LoginActivity".equals(info)) {
					for (Activity act : BindCountActivity.activityList) {
						act.finish();
					}
					openMainUI();
				} else {
					for (Activity act : BindCountActivity.activityList) {
						act.finish();
					}
				}
			}
		});
        rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_close));
	}

	/**
	 * Starts the screen registered for ACTION_NAVIGATION and then finishes this one.
	 */
	public void openMainUI() {
		Intent intent = new Intent();
		intent.setAction(ConstantData.ACTION_NAVIGATION);
		startActivity(intent);
		finish();
	}

	@Override
	public String getWinTitle() {
		return "关注客户";
	}

	@Override
	protected void saveLog() {

	}

	/**
	 * Starts the Baidu page-time statistic; onPause ends it under the same page name.
	 */
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "客户关注维护");
	}

	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "客户关注维护");
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		// Registers this screen so the close actions, which loop over this shared list, finish it
		// together with the earlier screens.
		BindCountActivity.activityList.add(this);
		lv_addCustomer = (ListView) findViewById(R.id.lv_addCustomer);
		searchBtn = (Button) findViewById(R.id.btn_search);
		fl_search = (FrameLayout) findViewById(R.id.fl_search);
		et_search = (EditText) findViewById(R.id.et_search);
		iv_cross = (ImageView) findViewById(R.id.iv_cross);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		lv_search = (ListView) findViewById(R.id.lv_search);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		btn_complete = (Button) findViewById(R.id.btn_complete);
		btn_selectAll = (Button) findViewById(R.id.btn_selectAll);
		// Must be assigned before setSearchView runs two lines below, because that method shows or
		// hides this bar.
		navi_bar = findViewById(R.id.navi_bar);
		searchBtn.setVisibility(View.VISIBLE);
		name = getIntent().getStringExtra("name");
		info = getIntent().getStringExtra("info");
		customerType = getIntent().getStringExtra("customerType");
		userId = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
		// Starts loading the list right away; the result arrives later through the handler.
		queryCustomerBindDetailThread();
		// Starts with the search panel hidden and the navigation bar shown.
		setSearchView(View.GONE);
	}

	@Override
	protected void setViews() {
		iv_cross.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		btn_complete.setOnClickListener(this);
		btn_selectAll.setOnClickListener(this);
		// Searches on every edit, so the result list follows the text as the user types.
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Hides the clear icon once the field is empty; afterTextChanged shows it again
				// when text returns.
				if (et_search.getText().toString().equals("")) {
					iv_cross.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String condition = et_search.getText().toString();
				// Empty text hides both the results list and the no-result label, so the main list
				// shows through.
				if (!condition.equals("")) {
					search(condition);
					iv_cross.setVisibility(View.VISIBLE);
				} else {
					lv_search.setVisibility(View.GONE);
					tv_empty.setVisibility(View.GONE);
				}
			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's search key runs the same search as typing, after hiding the
				// keyboard, and consumes the event; other editor actions are passed on by
				// returning false.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					String condition = et_search.getText().toString();
					if (!condition.equals("")) {
						search(condition);
						iv_cross.setVisibility(View.VISIBLE);
					} else {
						lv_search.setVisibility(View.GONE);
						tv_empty.setVisibility(View.GONE);
					}

					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
		// Writes a static flag shared with BottomNavigationFragmentActivity.
		BottomNavigationFragmentActivity.PAGEFLAG = 6;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.login_ll_addcutomer;
	}

	@Override
	protected void initViewDataMgr() {
		// The local database service used to check, insert and delete followed customers.
		dbService = HomePageDBService.getInstance(context);

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * Shows a progress dialog, then runs the network call and parsing off the UI thread. It posts
	 * SUCCESSQUERY or FAILQUERY when done, and the retry button of the failure dialog calls this
	 * method again.
	 */
	public void queryCustomerBindDetailThread() {
		showProgressDlg("加载中...");
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Clears any earlier rows so a retry does not append to the old list.
				customersList.clear();
				String namespace = "";
				String method = "";
				String URL = "";
				String[] args = null;
				// The three cases build the same request and differ only in customerType: "订货用户"
				// for 0, "最终用户" for 1, and the customerType extra for 2. Any other APP_TYPE leaves
				// method, namespace and URL empty and args null.
				switch (ConstantData.APP_TYPE) {
				case 0:
					method = ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_METHOD;
					namespace = ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_NAMESPACE;
					URL = ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_URL;
					Gson gson = new Gson();
					Map<String, Object> dataMap = new HashMap<String, Object>();
					dataMap.put("workNumber", userId);
					dataMap.put("stratagemMark", name);
					dataMap.put("chineseUserName", "");
					dataMap.put("systemType", ConstantData.getSystemType_android());
					dataMap.put("customerType", "订货用户");
					// The outer map wraps the query fields under "data" together with the
					// session's work number, token and system type. Gson turns it into one JSON
					// string, which is sent as the single "data" parameter.
					Map<String, Object> map = new HashMap<>();
					map.put("data", dataMap);
					map.put("workNumber", Utils.getUserId(ExitApplication.context));
					map.put("token", Utils.getLoginToken());
					map.put("systemType", ConstantData.getSystemType());
					args = new String[] { "data", gson.toJson(map) };
					break;
				case 1:
					method = ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_METHOD;
					namespace = ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_NAMESPACE;
					URL = ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_URL;
					Gson gson1 = new Gson();
					Map<String, Object> dataMap1 = new HashMap<String, Object>();
					dataMap1.put("workNumber", userId);
					dataMap1.put("stratagemMark", name);
					dataMap1.put("chineseUserName", "");
					dataMap1.put("systemType", ConstantData.getSystemType_android());
					dataMap1.put("customerType", "最终用户");
					Map<String, Object> map1 = new HashMap<>();
					map1.put("data", dataMap1);
					map1.put("workNumber", Utils.getUserId(ExitApplication.context));
					map1.put("token", Utils.getLoginToken());
					map1.put("systemType", ConstantData.getSystemType());
					args = new String[] { "data", gson1.toJson(map1) };
					break;
				case 2:
					method = ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_METHOD;
					namespace = ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_NAMESPACE;
					URL = ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_URL;
					Gson gson2 = new Gson();
					Map<String, Object> dataMap2 = new HashMap<String, Object>();
					dataMap2.put("workNumber", userId);
					dataMap2.put("stratagemMark", name);
					dataMap2.put("chineseUserName", "");
					dataMap2.put("systemType", ConstantData.getSystemType_android());
					dataMap2.put("customerType", customerType);
					Map<String, Object> map2 = new HashMap<>();
					map2.put("data", dataMap2);
					map2.put("workNumber", Utils.getUserId(ExitApplication.context));
					map2.put("token", Utils.getLoginToken());
					map2.put("systemType", ConstantData.getSystemType());
					args = new String[] { "data", gson2.toJson(map2) };
					break;
				default:
					break;
				}

				// Each String[] in the list is one name-value parameter pair for the web-service
				// call.
				List<String[]> list = new ArrayList<String[]>();
				list.add(args);

				String response = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				List<String> userNumList = new ArrayList<String>();
				List<HomePageItem> sortList = new ArrayList<HomePageItem>();
				try {
					// Any JSONException from here on, including one from a required key missing
					// below, sends FAILQUERY and drops the whole reply.
					JSONObject json = new JSONObject(response);
					JSONArray jsonArray = json.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						HomePageItem c = new HomePageItem();

						// These fields are optional; a missing key leaves the item's setter
						// uncalled.
						if (jsonObj.has("countryNameAbbr")) {
							c.setCountryNameAbbr(jsonObj.getString("countryNameAbbr"));
						}
						if (jsonObj.has("englishUsnmAbbr")) {
							c.setEnglishUserShortName(jsonObj.getString("englishUsnmAbbr"));
						}
						if (jsonObj.has("chineseUsnmAbbr")) {
							c.setChineseUsnmAbbr(jsonObj.getString("chineseUsnmAbbr"));
						}
						if (jsonObj.has("trade")) {
							c.setTrade(jsonObj.getString("trade"));
						}
						if (jsonObj.has("englishUserName")) {
							c.setEnglishUserName(jsonObj.getString("englishUserName"));
						}
						if (jsonObj.has("stratagemMark")) {
							c.setStratagemMark(jsonObj.getString("stratagemMark"));
						}
						if (jsonObj.has("chineseUserName")) {
							c.setChineseUserName(jsonObj.getString("chineseUserName"));
						}
						if (jsonObj.has("distributorIdentify")) {
							c.setDealersFlag(jsonObj.getString("distributorIdentify"));
						}
						if (jsonObj.has("userNum")) {
							c.setUserNum(jsonObj.getString("userNum"));
							c.setCustomerID(jsonObj.getString("userNum"));
						}
						if (jsonObj.has("customerType")) {
							c.setCustomerType(jsonObj.getString("customerType"));
						} else {
							// Rows without a customerType inherit the type this screen was opened
							// with.
							c.setCustomerType(customerType);
						}

						// Unlike the fields above, getString here and on the introduce line
						// requires chineseUserName, userNum and chineseUsnmAbbr; if any of them is
						// absent, the catch below sends FAILQUERY.
						c.setItemName(jsonObj.getString("chineseUserName"));

						// Both the Chinese label and "orderCustomer" count as an order customer;
						// every other type gets the generic picture and is flagged as a final
						// customer.
						if ("订货用户".equals(c.getCustomerType()) || "orderCustomer".equals(c.getCustomerType())) {
							c.setImgId(R.drawable.khgz_dhyh_headphoto);
						} else {
							c.setImgId(R.drawable.customer);
						}
						if ("订货用户".equals(c.getCustomerType()) || "orderCustomer".equals(c.getCustomerType())) {
							c.setIsOrderCustomer("1");
							c.setIsFinallyCustomer("0");
						} else {
							c.setIsOrderCustomer("0");
							c.setIsFinallyCustomer("1");
						}
						// The subtitle joins the number and the short Chinese name with no
						// separator; for example "C001" and "ABC" give "C001ABC".
						c.setIntroduce(jsonObj.getString("userNum") + jsonObj.getString("chineseUsnmAbbr"));

						// The customer counts as followed when the local database holds a row for
						// its userNum.
						CustomerInfo result = dbService.getCustomerInfoFromDataBase(c.getUserNum());
						if (result != null) {// 如果取到数据，则表示已经关注了
							Log.v("已经关注", "是");
							c.setAddAttention(true);
						} else {
							Log.v("已经关注", "否");
							c.setAddAttention(false);
						}

						customersList.add(c);
						userNumList.add(c.getUserNum());
					}
					// The sort is lexicographic on strings, so "100" comes before "20". For each
					// sorted number, the nested loop then copies every item with that userNum into
					// sortList. When userNums are distinct, each item appears exactly once, in
					// userNum order.
					Collections.sort(userNumList);
					for (int i = 0; i < userNumList.size(); i++) {
						for (int j = 0; j < customersList.size(); j++) {
							if (customersList.get(j).getUserNum().equals(userNumList.get(i))) {
								sortList.add(customersList.get(j));
							}
						}
					}
					// Replaces the list only on success, so the adapter built on SUCCESSQUERY sees
					// the sorted rows.
					customersList = sortList;
					mHandler.sendEmptyMessage(SUCCESSQUERY);
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(FAILQUERY);
				}
			}
		}).start();

	}

	/**
	 * Handler message codes for the query thread, the follow results and a plain list refresh.
	 */
	public static final int SUCCESSQUERY = 0;
	public static final int FAILQUERY = 1;
	protected static final int INSERTOK = 2;
	protected static final int INSERTFAIL = 3;

	public static final int SELECT = 4;

	protected void OnReceiveHandlerMsg(Message msg) {
		super.OnReceiveHandlerMsg(msg);
		switch (msg.what) {
		case SUCCESSQUERY:
			// Builds a new adapter on the UI thread over the list the thread just produced.
			closeProgressDlg();
			adapter = new AddCustomerAdapter(context, customersList);
			lv_addCustomer.setAdapter(adapter);

			break;
		case FAILQUERY:
			closeProgressDlg();
			// On failure, "取消" leaves the screen and "重试" repeats the whole query.
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(ConstantData.WORNNING);
			dialog.setMessage("网络异常,请稍后再试");
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			dialog.setPositiveButton("重试", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					queryCustomerBindDetailThread();
				}
			});

			dialog.create().show();
			break;
		case INSERTOK:
			closeProgressDlg();
			AlertDialog.Builder d = new AlertDialog.Builder(context);
			d.setTitle("提示");
			d.setMessage("继续关注客户?");
			d.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			// The positive button, labelled "否", closes the whole chain of screens and returns to
			// the main screen when opened from login. The negative button, "是", closes only this
			// screen, so the user goes back to keep following.
			d.setPositiveButton("否", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if ("LoginActivity".equals(info)) {
						for (Activity act : BindCountActivity.activityList) {
							act.finish();
						}
						openMainUI();
					} else {
						for (Activity act : BindCountActivity.activityList) {
							act.finish();
						}
					}

				}
			});
			d.setNegativeButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			d.create().show();

			break;
		case INSERTFAIL:
			closeProgressDlg();
			MyToast.showToast(context, "添加关注失败，请重试");
			break;
		case SELECT:
			closeProgressDlg();
			// Redraws the rows after item flags have changed.
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	private View navi_bar;

	/**
	 * VISIBLE swaps the navigation bar for the search panel and GONE swaps them back. Both reset
	 * the text and hide the results and the empty label. Any other value, such as INVISIBLE,
	 * changes nothing.
	 */
	public void setSearchView(int visibility) {
		if (visibility == View.VISIBLE) {
			navi_bar.setVisibility(View.GONE);
			fl_search.setVisibility(visibility);
			lv_search.setVisibility(View.GONE);
			et_search.setText("");
			tv_empty.setVisibility(View.GONE);
		} else if (visibility == View.GONE) {
			navi_bar.setVisibility(View.VISIBLE);
			fl_search.setVisibility(visibility);
			lv_search.setVisibility(View.GONE);
			et_search.setText("");
			tv_empty.setVisibility(View.GONE);
		}
	}

	/**
	 * Renders HomePageItem rows with a follow toggle. The same class backs both the main list and
	 * the search results, each over its own list that holds the same item objects.
	 */
	public class AddCustomerAdapter extends BaseAdapter {
		private Context mContext;
		private List<HomePageItem> customersList;

		public AddCustomerAdapter(Context context, List<HomePageItem> list) {
			this.mContext = context;
			// Keeps the list reference rather than a copy, so later changes to its items show up
			// after notifyDataSetChanged.
			this.customersList = list;
		}

		@Override
		public int getCount() {
			return customersList.size();
		}

		@Override
		public Object getItem(int position) {
			return customersList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View contentView, ViewGroup parent) {

			ViewHolder viewHolder;
			final HomePageItem c;

			// Inflates a row and caches its views in a ViewHolder only when no recycled view is
			// passed in; recycled rows reuse the cached holder.
			if (contentView == null) {
				viewHolder = new ViewHolder();
				contentView = LayoutInflater.from(mContext).inflate(R.layout.cust_item_caredcustomer, null);
				viewHolder.tv_itemName = (TextView) contentView.findViewById(R.id.tv_itemName);
				viewHolder.tv_introduce = (TextView) contentView.findViewById(R.id.tv_introduce);
				viewHolder.btn_attation = (ImageView) contentView.findViewById(R.id.btn_attation);
				contentView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) contentView.getTag();
			}
			c = customersList.get(position);
			// With a country set, the shown name is picked on each bind: "CHN-中国" uses the Chinese
			// user name and any other country uses the English one. The choice is stored back into
			// itemName.
			if (!"".equals(c.getCountryNameAbbr())) {
				String itemName;
				if ("CHN-中国".equals(c.getCountryNameAbbr())) {
					itemName = c.getChineseUserName();
				} else {
					itemName = c.getEnglishUserName();
				}
				c.setItemName(itemName);
			}

			viewHolder.tv_itemName.setText(c.getItemName());
			// An empty subtitle hides its view. It is shown again explicitly because recycled rows
			// may have hidden it.
			if ("".equals(c.getIntroduce())) {
				viewHolder.tv_introduce.setVisibility(View.GONE);
			} else {
				viewHolder.tv_introduce.setVisibility(View.VISIBLE);
				viewHolder.tv_introduce.setText(c.getIntroduce());
			}

			// The "decode" image marks a followed customer, meaning a tap will unfollow;
			// "increment" marks one not yet followed.
			if (c.isAddAttention()) {
				viewHolder.btn_attation.setBackgroundResource(R.drawable.decode);
			} else {
				viewHolder.btn_attation.setBackgroundResource(R.drawable.increment);
			}

			// Final copy so the callbacks below can change this row's image after the server
			// replies.
			final ViewHolder holder = viewHolder;
			viewHolder.btn_attation.setOnClickListener(new OnClickListener() {
				ProgressDialog dialog;

				@Override
				public void onClick(View arg0) {
					// Stops before any state changes when there is no network, so the item stays
					// as it was.
					if (!BaseTools.checkNetWork(context)) {
						MyToast.showToast(context, "当前网络不可用,请稍后再试");
						return;
					}
					dialog = new ProgressDialog(context);
					dialog = ProgressDialog.show(context, "", "加载中...");
					// Status "0" asks the server to unfollow and "1" to follow. The item's flag,
					// its image and the local database change only in onDataOK, so a failure
					// leaves the row as it was.
					if (c.isAddAttention()) {
						c.setStatus("0");
						HomePageDataMgr.getInstance(context, null).setCustomerFollow(c, new IViewDataMgr() {

							@Override
							public void onDataOK() {
								dbHelper.insertOperation("客户", "更多关注", "取消关注");
								holder.btn_attation.setBackgroundResource(R.drawable.increment);

								// 单引号转义后拼入条件
								dbService.deleteCustomer(c, " where userNum='" + c.getUserNum().replace("'", "''") + "' and userid='" + userId.replace("'", "''") + "'");

								c.setAddAttention(false);
								// After one unfollow, the next select-all tap follows everyone
								// again.
								btn_selectAll.setText("全部关注");
								selectFlag = true;
								dialog.dismiss();
							}

							@Override
							public void onFail(AppErr err) {
								MyToast.showToast(context, err.getErrMsg());
								dialog.dismiss();
							}
						});

					} else {
						c.setStatus("1");
						HomePageDataMgr.getInstance(context, null).setCustomerFollow(c, new IViewDataMgr() {

							@Override
							public void onDataOK() {
								dbHelper.insertOperation("客户", "更多关注", "客户关注");
								holder.btn_attation.setBackgroundResource(R.drawable.decode);
								c.setAddAttention(true);
								dbService.insertCustomer(c);

								// After one follow, the next select-all tap unfollows everyone.
								btn_selectAll.setText("全部取消关注");
								selectFlag = false;
								dialog.dismiss();
							}

							@Override
							public void onFail(AppErr err) {
								MyToast.showToast(context, err.getErrMsg());
								dialog.dismiss();
							}
						});
					}

				}
			});
			return contentView;
		}

		public class ViewHolder {
			TextView tv_itemName;
			TextView tv_introduce;
			ImageView btn_attation;
		}
	}

	/**
	 * Handles the search panel, the select-all button and the finish button; every view that
	 * setViews registers with this listener is routed here by id.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_cross :
				et_search.setText("");
				break;
			case R.id.tv_cancel :
				// Cancelling the search refreshes the main list, because items may have been
				// toggled in the search results.
				setSearchView(View.GONE);
				adapter.notifyDataSetChanged();
				closeKeyInput(et_search.getWindowToken());
				break;
			case R.id.btn_search :
				setSearchView(View.VISIBLE);
				break;
			case R.id.ll_search :
				setSearchView(View.GONE);
				adapter.notifyDataSetChanged();
				closeKeyInput(et_search.getWindowToken());
				break;
			case R.id.btn_selectAll :
				if (!BaseTools.checkNetWork(context)) {
					MyToast.showToast(context, "当前网络不可用,请稍后再试");
					return;
				}
				// Follow-all path. Items are marked locally before the server call so the list
				// shows the new state at once. changedList records only the items that really
				// changed, so a failure can undo just those.
				if (selectFlag) {
					dbHelper.insertOperation("客户", "更多关注", "全部取消关注");
					btn_selectAll.setText("全部取消关注");
					selectFlag = false;
					showProgressDlgNoReturn("正在全选...");
					final List<HomePageItem> changedList = new ArrayList<HomePageItem>();
					for (HomePageItem c : customersList) {
						if (!c.isAddAttention()) {
							c.setAddAttention(true);
							c.setStatus("1");
							changedList.add(c);
						}
					}
					// Sends the whole list with each item's status. On success the local inserts
					// run through DBServiceAgent, whose done() closes the dialog and redraws.
					HomePageDataMgr.getInstance(context, null).setCustomerFollow(customersList, new IViewDataMgr() {

						@Override
						public void onDataOK() {
							DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent() {

								@Override
								public void done() {
									closeProgressDlg();
									adapter.notifyDataSetChanged();
								}

								@Override
								public void doing() {
									dbService.insertCustomer(customersList);
								}
							});

						}

						@Override
						public void onFail(AppErr err) {
							// Puts back only the items this tap changed; for example, with 5
							// customers of which 2 were already followed, the 3 others return to
							// unfollowed. The button and flag are then restored.
							for (HomePageItem c : changedList) {
								c.setAddAttention(false);
								c.setStatus("0");
							}
							btn_selectAll.setText("全部关注");
							selectFlag = true;
							MyToast.showToast(context, err.getErrMsg());
							closeProgressDlg();
							adapter.notifyDataSetChanged();
						}
					});

				} else {
					// Unfollow-all path, the mirror of the branch above: items are cleared locally
					// first, removed from the local database on success, and changedList restores
					// them on failure.
					dbHelper.insertOperation("客户", "全部关注", "");
					btn_selectAll.setText("全部关注");
					selectFlag = true;
					showProgressDlgNoReturn("取消全选...");
					final List<HomePageItem> changedList = new ArrayList<HomePageItem>();
					for (HomePageItem c : customersList) {
						if (c.isAddAttention()) {
							c.setAddAttention(false);
							c.setStatus("0");
							changedList.add(c);
						}
					}
					HomePageDataMgr.getInstance(context, null).setCustomerFollow(customersList, new IViewDataMgr() {

						@Override
						public void onDataOK() {
							DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent() {

								@Override
								public void done() {
									closeProgressDlg();
									adapter.notifyDataSetChanged();
								}

								@Override
								public void doing() {
									dbService.deleteList(customersList, userid);
								}
							});

						}

						@Override
						public void onFail(AppErr err) {
							for (HomePageItem c : changedList) {
								c.setAddAttention(true);
								c.setStatus("1");
							}
							btn_selectAll.setText("全部取消关注");
							selectFlag = false;
							MyToast.showToast(context, err.getErrMsg());
							closeProgressDlg();
							adapter.notifyDataSetChanged();
						}
					});
				}

				break;
			case R.id.btn_complete :
				// The same two-choice dialog as INSERTOK: "是" closes only this screen, and "否"
				// closes the whole chain, opening the main screen when started from login.
				AlertDialog.Builder d = new AlertDialog.Builder(context);
				d.setTitle("提示");
				d.setMessage("继续关注客户?");
				d.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
				d.setNegativeButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				d.setPositiveButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if ("LoginActivity".equals(info)) {
							for (Activity act : BindCountActivity.activityList) {
								act.finish();
							}
							openMainUI();
						} else {
							for (Activity act : BindCountActivity.activityList) {
								act.finish();
							}
						}

					}
				});
				d.create().show();

				break;
			default :
				break;
		}
	}

	/**
	 * Back closes an open search panel first and leaves the screen only when no search is shown.
	 */
	public void onBackPressed() {
		if (fl_search.getVisibility() == View.VISIBLE) {
			setSearchView(View.GONE);
		} else {
			finish();
		}
	}

	/**
	 * Case-sensitive substring match on the Chinese name, customer id or number. The results are
	 * placed in a fresh adapter on the search list, and the no-result label is shown when nothing
	 * matches.
	 */
	public void search(String condition) {
		List<HomePageItem> list = new ArrayList<HomePageItem>();
		for (int i = 0; i < customersList.size(); i++) {
			if (customersList.get(i).getChineseUserName().contains(condition) || customersList.get(i).getCustomerId().contains(condition) || customersList.get(i).getUserNum().contains(condition)) {
				list.add(customersList.get(i));
			}
		}
		if (list.size() > 0) {
			lv_search.setVisibility(View.VISIBLE);
			tv_empty.setVisibility(View.GONE);
		} else {
			lv_search.setVisibility(View.GONE);
			tv_empty.setVisibility(View.VISIBLE);
		}
		// The search adapter holds the same item objects as the main list, so toggling a result
		// changes the main list's items too.
		AddCustomerAdapter adapter = new AddCustomerAdapter(context, list);
		lv_search.setAdapter(adapter);
	}
}
