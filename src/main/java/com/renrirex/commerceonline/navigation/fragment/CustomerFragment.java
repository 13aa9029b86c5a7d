/*
 * Shows the user's followed customers (type "orderCustomer") as a pull-to-refresh list, with a
 * search overlay that merges local matches with a server keyword query. On its first resume it has
 * the HomePageDataMgr, created with this fragment's handler, load the home page list, the bind
 * count and customer cash, and it shows a progress dialog while they run. The data manager reports
 * back through numeric handler messages; each one dismisses the dialog and redraws the list
 * through fillData2UI, which rereads the stored items. The inherited dataMgr, itemList, adapter
 * and dialog are shared by the lifecycle methods, the handler and the listeners.
 */
package com.renrirex.commerceonline.navigation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.renrirex.commerceonline.core.ExitApplication;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself as the scroll listener of both lists, the network callback for CallNetBusi and
 * the click handler for the search widgets; its own onItemClick and onHeaderClick do nothing.
 */
public class CustomerFragment extends BaseFragment implements AbsListView.OnScrollListener, MyUiCallBack, View.OnClickListener,
		AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener {

	/**
	 * Set in findView each time a view is bound, so it refers to the most recently bound instance.
	 */
	public static CustomerFragment homepageFragment = null;
	private MyListView lv_homepage;
	private LinearLayout ll_price_broadcast, ll_footview, ll_search,ll_toAddCustomer;
	private TextView tv_price_broadcast, tv_cancel, tv_empty;
	private ImageView iv_price_cross, iv_cross,iv_care;
	private RelativeLayout rl_moreService;
	private Button searchBtn;
	private FrameLayout fl_search;
	private EditText et_search;
	private StickyListHeadersListView lv_search;
	private View navi_bar;
	/**
	 * isSearchState is true while the search box holds text, which turns tv_cancel and the IME
	 * search key into triggers for search; isExistLocalData is refreshed only on message 10003.
	 */
	private boolean isSearchState, isExistLocalData;

	private Activity activity;
	private HomePageListViewAdapter adapter;
	private List<HomePageItem> itemList;
	private CustomerFilterAdapter tbadapter;
	private ProgressDialog dialog;
	/**
	 * Set to 1 when a customer or the price notice is opened and to 2 when the "more" page is
	 * opened.
	 */
	public int uiFlag = -1;
	/**
	 * A list position minus one, because lv_homepage's positions are one ahead of itemList
	 * indexes.
	 */
	private int recordIndex = 0;
	/**
	 * Time of the last back press that showed the exit toast; goBack compares the next press
	 * against it.
	 */
	private long exitTime = 0;
	public static int bindCount = 0;
	/**
	 * Counts presses of the retry button in the bind-count failure dialog.
	 */
	private int repeatCount = 0;
	public static final int SUCCESSQUERYCOUNT = 2;
	public static final int FAILQUERYCOUNT = 4;

	// 为保证列表切换回来之后仍然提供搜索功能而定义的变量(使用与搜索列表)
	private int firstVisible = 0;
	private static final String KEY_LIST_POSITION = "KEY_LIST_POSITION";

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_homepage;
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("客户 onResume()");
		StatService.onPageStart(activity, "客户");
		// init runs on every resume, not just the first.
		init();
	}
	public void init(){
		// adapter is assigned only in fillData2UI, so null here means the list has never been
		// drawn; later resumes only close the search overlay, and only when PAGEFLAG is not 10086.
		if (adapter == null) {
			dataMgr = HomePageDataMgr.getInstance(activity, handler);
			((HomePageDataMgr) dataMgr).getHomePageList();
			 ((HomePageDataMgr)dataMgr).queryCustomerBindCountThread2();
			// An earlier dialog is dismissed before the field is replaced, so it cannot stay on
			// screen with no reference left to close it.
			if(dialog!=null){
				dialog.dismiss();
			}
			dialog = new ProgressDialog(activity);
			dialog = ProgressDialog.show(activity, "", "加载中...", true);
			// Cancelable, so the user can close the dialog with back if no handler message
			// arrives.
			dialog.setCancelable(true);
			((HomePageDataMgr)dataMgr).customerProgramaDataMgr.callNetForCustomerCash(handler);
			// setSearchView(GONE) also calls fillData2UI, so stored customers appear at once while
			// the network requests are still running.
			setSearchView(View.GONE);
		} else if(BottomNavigationFragmentActivity.PAGEFLAG!=10086){
			setSearchView(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(activity, "首页");
	}

	/**
	 * Sends a marketing-customer request for the username stored under "loginInfo" only when no
	 * simple customer info is stored locally; the reply arrives in uiCallBack. Otherwise the list
	 * is drawn from local data.
	 */
	public void callNet() {
		boolean result = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
		if (!result) {
			String staffId = activity.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
			String str = SetParamsUtil.getMarketingCustomer(staffId).toString();
			CallNetBusi cnb = new CallNetBusi(this, activity, str);
			cnb.iExecute();
		} else {
			fillData2UI();
		}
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
		navi_bar=view.findViewById(R.id.navi_bar);
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		ll_toAddCustomer=(LinearLayout) view.findViewById(R.id.ll_toAddCustomer);
		iv_care=(ImageView) view.findViewById(R.id.iv_care);
		searchBtn.setVisibility(View.VISIBLE);
		tv_price_broadcast.setText("价格政策");
		// The static reference is updated here, when the views are bound.
		homepageFragment = this;
		view.findViewById(R.id.navi_bar_left_btn).setVisibility(View.INVISIBLE);
	}

	@Override
	protected String getNaviBarTitle() {
		return "关注";
	}

	@Override
	protected void setViews() {
		iv_cross.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		lv_homepage.setOnScrollListener(this);
		searchBtn.setOnClickListener(this);
		iv_care.setOnClickListener(this);

		// A pull reloads the attention list; success and failure both stop the refresh animation
		// and redraw from local data, and success also shows the add-customer prompt when the list
		// is empty.
		lv_homepage.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				((HomePageDataMgr)dataMgr).customerProgramaDataMgr.getCustomerAttentionList("orderCustomer", new IViewDataMgr() {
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
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Example: tapping position 1 opens itemList[0]; with three items, position 4
				// gives recordIndex 3, equal to the size, and returns without doing anything.
				recordIndex = position - 1;
				if (recordIndex == itemList.size()) {
					return;
				}
				uiFlag = 1;
				HomePageItem hpi = itemList.get(recordIndex);
				String itemName = hpi.getItemName();
				String customerId = hpi.getUserNum();
				// The display name and user number are copied into chineseUserName and customerId
				// before the item goes to customerProgramaDataMgr. Nothing opens unless the item
				// carries its own Intent.
				hpi.setChineseUserName(itemName);
				hpi.setCustomerId(customerId);
				if(hpi.getIntent()!=null){
					((HomePageDataMgr)dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
					startActivity(hpi.getIntent());
				}
			}
		});

		rl_moreService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uiFlag = 2;
				Intent intent = new Intent(activity, MycaredCustomerAct2.class);
				intent.putExtra("customerType", "orderCustomer");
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
		// 以下为搜索代码******************************
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Hides the clear icon once the box becomes empty; afterTextChanged shows it again
				// when text is entered.
				if (et_search.getText().toString().equals("")) {
					iv_cross.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// With text present, the right-hand label reads "搜索" and runs a search. With the
				// box empty it reads "取消", closes the overlay, and any old results or empty notice
				// are hidden.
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
		// 设置搜索键
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The IME search key hides the keyboard and searches only if the box is not empty;
				// returning true consumes the action either way.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					if(isSearchState){
						search(et_search.getText().toString());
					}
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Each scroll callback flips the footer between shown and gone, based on whether it is
		// shown at that moment.
		if (ll_footview != null) {
			if (ll_footview.isShown()) {
				ll_footview.setVisibility(View.GONE);
			} else {
				ll_footview.setVisibility(View.VISIBLE);
			}
		}
		// Both lv_homepage and lv_search report here, so firstVisible holds the first visible row
		// of whichever list scrolled last; lv_searchSetting restores it.
		firstVisible = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Message codes come from the data manager. 10010 starts the bind count query, 10012 offers a
	 * retry, 10011 reloads the attention list, and 10003, 10005, 10006, 10007, 10013 and 10014
	 * redraw the list, some with a toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10010:
				dialog.dismiss();
				((HomePageDataMgr)dataMgr).queryCustomerBindCountThread();
				break;
			case 10012:
				if (dialog != null) {
					dialog.dismiss();
				}
				showQueryCountFailDialog();
				break;
			case 10006:
				if (dialog != null) {
					dialog.dismiss();
				}
				lv_homepage.onRefreshComplete();
				fillData2UI();
				// For 10006 the message object is the text shown in the toast.
				String str = (String) msg.obj;
				MyToast.showToast(activity, str);
				break;
			case 10007:
				MyToast.showToast(activity, "获取数据异常,请稍后再试");
				if (dialog != null) {
					dialog.dismiss();
				}
				lv_homepage.onRefreshComplete();
				fillData2UI();
				break;
			case 10005:
				 MyToast.showToast(activity, "服务器无数据返回!");
				if (dialog != null) {
					dialog.dismiss();
				}
				lv_homepage.onRefreshComplete();
				fillData2UI();
				break;
			case 10003:
				if (dialog != null) {
					dialog.dismiss();
				}
				lv_homepage.onRefreshComplete();
				fillData2UI();
				// Whether any simple customer info is stored decides whether the add-customer
				// prompt is shown.
				isExistLocalData=((HomePageDataMgr)dataMgr).isSimpleCustomerInfoExist();
				if(isExistLocalData==false) {
					ll_toAddCustomer.setVisibility(View.VISIBLE);
				} else {
					ll_toAddCustomer.setVisibility(View.GONE);
				}
				break;
			case 10011:
				Log.v("bindCount", "" + bindCount);
				dialog.dismiss();
					((HomePageDataMgr)dataMgr).customerProgramaDataMgr.getCustomerAttentionList("orderCustomer", new IViewDataMgr() {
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
			case 10013:
				dialog.dismiss();
				// 照常显示
				fillData2UI();
				break;
			case 10014:
				dialog.dismiss();
				fillData2UI();
				break;
			default:
				break;
			}

		};

		// Cancel draws whatever is stored. Retry queries again on presses 1 to 3, counted in
		// repeatCount, and from the fourth press on it only draws local data.
		private void showQueryCountFailDialog() {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setMessage("获取您关注的客户总数失败");
			alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					fillData2UI();
				}
			});
			alertDialog.setPositiveButton("重试", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					repeatCount++;
					if(repeatCount<=3){
						 ((HomePageDataMgr)dataMgr).queryCustomerBindCountThread();
					}else{
						fillData2UI();
					}
				}
			});
			alertDialog.create().show();
		}

		// Its confirm button opens BindCountActivity for the "orderCustomer" type.
		private void showNoCustomerDialog() {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle("提示");
			alertDialog.setIcon(activity.getResources().getDrawable(ConstantData.getAppIcon()));
			alertDialog.setMessage("您没有关注的客户，请先关注");
			alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Intent intent=new Intent(activity, BindCountActivity.class);
					intent. putExtra("customerType", "orderCustomer");
					startActivity(intent);
				}
			});
			alertDialog.create().show();
		}

		// Same message and action as showNoCustomerDialog; only the button label differs.
		private void showAddCustomerDialog() {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle("提示");
			alertDialog.setIcon(activity.getResources().getDrawable(ConstantData.getAppIcon()));
			alertDialog.setMessage("您没有关注的客户，请先关注");
			alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Intent intent=new Intent(activity, BindCountActivity.class);
					intent. putExtra("customerType", "orderCustomer");
					startActivity(intent);
				}
			});
			alertDialog.create().show();
		}
	};

	@Override
	public void uiCallBack(MyBaseBusi busi) {
		final JSONObject dataJson = busi.getBaseStruct().jsonObject;
		if (dataJson != null) {
			Log.v("returnResult", dataJson.toString());
			handler.post(new Runnable() {
				@Override
				public void run() {
					((HomePageDataMgr) dataMgr).deleteTable_SimpleCustomerInfo();
					((HomePageDataMgr) dataMgr).parseCustomersData(dataJson, handler);
				}
			});
		} else {
			// A reply with no JSON shows a network error toast and posts 10003, which redraws the
			// stored data and toggles the add-customer prompt.
			MyToast.showToast(activity, "网络异常,请稍后再试");
			handler.sendEmptyMessage(10003);
		}
	}

	/**
	 * Rereads the stored "orderCustomer" items and builds a new adapter on every call. The footer
	 * is added only when the list is non-empty and removed once it becomes empty.
	 */
	public void fillData2UI() {
		itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New("orderCustomer");
		Log.v("itemList.size()", ""+itemList.size());
		// Only a non-empty result makes the list visible; an empty one leaves the list's
		// visibility unchanged.
		if(itemList.size()>0){
			lv_homepage.setVisibility(View.VISIBLE);
			ll_toAddCustomer.setVisibility(View.GONE);
		}
		adapter = new HomePageListViewAdapter(activity, itemList);

		if (lv_homepage.getFooterViewsCount() == 0) {
			// If the list is empty, the freshly inflated footer is not attached, so the footer
			// count stays 0 and the next call inflates a new one.
			ll_footview = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_footview, null);
			if (itemList.size() == 0 ) {
				ll_toAddCustomer.setVisibility(View.VISIBLE);
			}else{
				lv_homepage.addFooterView(ll_footview);
				ll_toAddCustomer.setVisibility(View.GONE);
			}
		} else {
			if (itemList.size() == 0 ) {
				lv_homepage.removeFooterView(ll_footview);
				ll_toAddCustomer.setVisibility(View.VISIBLE);
			}else{
				ll_toAddCustomer.setVisibility(View.GONE);
			}
		}
		lv_homepage.setAdapter(adapter);
		// The scroll listener is set again together with the new adapter.
		lv_homepage.setOnScrollListener(this);
	}

	@Override
	public void saveLog() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cross:
			et_search.setText("");
			break;
			case R.id.iv_care:
				Intent intent=new Intent(activity, BindCountActivity.class);
				intent. putExtra("customerType", "orderCustomer");
				startActivity(intent);
				break;
		case R.id.tv_cancel:
			// While text is entered, the right-hand label runs a search instead of closing the
			// overlay; the keyboard is hidden either way.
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
		case R.id.ll_search:
			setSearchView(View.GONE);
			closeKeyInput(et_search.getWindowToken());
			break;
		}

	}

	/**
	 * Local items match when any of five name or number fields contains the condition, ignoring
	 * case. Server keyword results are then appended if their user number is not already in the
	 * list. Example: local matches A and B and the server returns B and C, so the list shown is A,
	 * B, C.
	 */
	public void search(final String condition) {
		final List<HomePageItem> list = new ArrayList<HomePageItem>();
		// itemList is reassigned here too, so the main list's item clicks see the freshly read
		// items.
		itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New("orderCustomer");
		for (int i = 0; i < itemList.size(); i++) {
			if (itemList.get(i).getChineseUserName().toUpperCase().contains(condition.toUpperCase())
					|| itemList.get(i).getChineseUsnmAbbr().toUpperCase().contains(condition.toUpperCase())
					|| itemList.get(i).getEnglishUserName().toUpperCase().contains(condition.toUpperCase())
					|| itemList.get(i).getEnglishUsnmAbbr().toUpperCase().contains(condition.toUpperCase())
					|| itemList.get(i).getUserNum().toUpperCase().contains(condition.toUpperCase())) {
				list.add(itemList.get(i));
			}
		}
		lv_search.setOnScrollListener(this);
		lv_search.setOnItemClickListener(this);
		lv_search.setOnHeaderClickListener(this);

		new ProgressDialog(getActivity());
		@SuppressWarnings("deprecation")
		final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", "加载中...");
		((HomePageDataMgr)dataMgr).queryCustomerKeyword(condition, "orderCustomer", new IViewDataMgr() {
			@Override
			public void onDataOK() {
				dialog.dismiss();
				List<HomePageItem> hpiList = ((HomePageDataMgr)dataMgr).getSearchList();
				List<String> userNumList = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					userNumList.add(list.get(i).getUserNum());
				}
				for (int i = 0; i < hpiList.size(); i++) {
					boolean isExist = false;
					for (int j = 0; j < userNumList.size(); j++) {
						if(userNumList.get(j).equals(hpiList.get(i).getUserNum())){
							isExist = true;
							break;
						}
					}
					if(!isExist){
						list.add(hpiList.get(i));
					}
				}

				// An empty merged list hides the results and shows the empty notice instead.
				if (list.size() > 0) {
					lv_search.setVisibility(View.VISIBLE);
					tv_empty.setVisibility(View.GONE);
				} else {
					lv_search.setVisibility(View.GONE);
					tv_empty.setVisibility(View.VISIBLE);
				}
				tbadapter = new CustomerFilterAdapter(getActivity(), list);
				lv_searchSetting();
			}

			@Override
			public void onDataFail() {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Binds the result adapter, scrolls to firstVisible and lets rows draw under the sticky
	 * headers. The item listener set here replaces the no-op one installed in search.
	 */
	public void lv_searchSetting() {
		lv_search.setAdapter(tbadapter);
		lv_search.setSelection(firstVisible);
		lv_search.setDrawingListUnderStickyHeader(true);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes customersList directly, without the one-row offset used for
				// lv_homepage.
				HomePageItem hpi = tbadapter.customersList.get(position);
				hpi.setCustomerId(hpi.getUserNum());

				((HomePageDataMgr)dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
				Intent intent = new Intent(activity, CustomerProgramaAct.class);
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * Does nothing; it stays on lv_search until a successful search replaces it.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
			boolean currentlySticky) {

	}

	/**
	 * Both branches clear the search box and hide old results. Opening hides the navigation bar;
	 * closing brings it back and redraws the main list. Any other visibility value changes
	 * nothing.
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

	/**
	 * Back first closes the search overlay. Otherwise two presses within 2000 ms exit: a press at
	 * 10000 shows the toast, and a press at 11500 (1500 ms later) finishes the activity and exits
	 * the application.
	 */
	public void goBack() {
		if (fl_search.getVisibility() == View.VISIBLE) {
			setSearchView(View.GONE);
		} else {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				activity.finish();
				ExitApplication.getInstance(activity).exit();
			}
		}
	}
	
	/**
	 * Hides the soft keyboard for the window that owns the given token.
	 */
	protected void closeKeyInput(IBinder ibinder) {
		InputMethodManager mInputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(ibinder, 0);
	}
}
