/*
 * Shows the user's followed final customers in a pull-to-refresh list, with a search overlay and
 * links to a customer detail page, a follow page, a more-services page and price notices. Every
 * data call goes through dataMgr cast to HomePageDataMgr, so initViewDataMgr must have assigned it
 * before onResume runs. Each onResume shows a progress dialog and asks the manager to reload the
 * "finallyCustomer" attention list. On success or failure, fillData2UI rebuilds the adapter from
 * the manager's cached list. Search filters that cached list locally, then merges in server
 * keyword results whose user numbers are not already present, and shows them in a second,
 * sticky-header list.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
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

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.customerInfo.activity.BindCountActivity;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.navigation.homepage.adapter.CustomerFilterAdapter;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.price.Notice_indexActivity;
import com.renrirex.commerceonline.widget.MyListView;
import com.renrirex.commerceonline.widget.StickyListHeadersListView;
import com.renrirex.commerceonline.yhyb.adapter.MyYhybAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the scroll listener for both lists and the click listener for the search and
 * navigation views; its own item and header callbacks for the search list are empty, because
 * lv_searchSetting installs a separate item listener.
 */
public class MyYhybAct extends BaseNaviBarActivity implements 
AbsListView.OnScrollListener,View.OnClickListener,AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener
{
	private LinearLayout ll_toAddCustomer;
	public static final int SUCCESSQUERYCOUNT = 2;
	public static final int FAILQUERYCOUNT = 4;
	private MyListView lv_homepage; 
	/**
	 * Static, so it is shared across instances; this class only reads it, for the refresh log
	 * line.
	 */
	public static int bindCount = 0;
	private Button searchBtn;
	private EditText et_search;
	private ImageView iv_cross;
	private TextView tv_cancel;
	private FrameLayout fl_search; 
	private StickyListHeadersListView lv_search;
	private LinearLayout ll_search;
	private Button btn_back;
	private View navi_bar;
	private TextView tv_empty;
	protected BaseFragment mContext;
	protected DBHelper dbHelper;
	private LinearLayout ll_footview;
	private ProgressDialog dialog;
	private DataBaseFactory db;
	private CustomerFilterAdapter tbadapter;
	private ImageView iv_care;
	/**
	 * True while the search field holds text; it decides whether tv_cancel and the keyboard search
	 * action run a search or only close the overlay.
	 */
	private boolean isSearchState;
	/**
	 * Points at the most recently created instance, so other code can reach the live screen
	 * statically; nothing here ever clears it.
	 */
	public static MyYhybAct customerAct;
	private LinearLayout ll_price_broadcast;
	private ImageView iv_price_cross;
	private RelativeLayout rl_moreService;
	private TextView tv_price_broadcast;
	private Button navi_bar_left_btn;
	/**
	 * Stays -1 until the user leaves through a list row or the price notice (1) or through the
	 * more-services row (2).
	 */
	public int uiFlag = -1;
	private MyYhybAdapter adapter;
	private List<HomePageItem> itemList;
	/**
	 * Header-adjusted index of the last tapped home-list row.
	 */
	private int recordIndex = 0;
	private long exitTime = 0;	
	private Activity activity;
	public BaseViewDataMgr dataMgr;
	private int repeatCount = 0;
	/**
	 * First visible row of whichever list last scrolled; lv_searchSetting reuses it to position
	 * the search results.
	 */
	private int firstVisible = 0;
	boolean isExistLocalData;
	
	
	@Override
	protected int getLayoutId() 
	{
		return R.layout.gtx_fragment_homepage;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		initData();
		activity = this;
		customerAct = this;
		findViewById(R.id.top_layout).setVisibility(View.GONE) ;
		((TextView)findViewById(R.id.tv_navi_bar_title)).setText( "我的一户一表") ;
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		System.out.println("客户 onResume()");
		StatService.onPageStart(activity, "我的一户一表");
		// Reloading on every resume makes the list reflect changes made in the pages opened from
		// here.
		init();
	}
	
	public void init()
	{
		// Dismisses a dialog left over from an earlier resume before the reference is replaced, so
		// the old one cannot stay on screen.
		if(dialog != null)
		{
			dialog.dismiss();
		}
		dialog = new ProgressDialog(activity);
		dialog = ProgressDialog.show(activity, "", "加载中...", true);
		// Lets the user dismiss the dialog while the request is pending; the callbacks still
		// dismiss it and refill the list.
		dialog.setCancelable(true);
		((HomePageDataMgr)dataMgr).customerProgramaDataMgr.getCustomerAttentionList("finallyCustomer", new IViewDataMgr(){
			@Override
			public void onDataOK() 
			{
				dialog.dismiss();
				fillData2UI();
				// An empty result shows the add-customer prompt instead of a bare list.
				if(itemList.size() == 0)
				{		
					ll_toAddCustomer.setVisibility(View.VISIBLE);
				}
				else
				{	
					ll_toAddCustomer.setVisibility(View.GONE);
				}
			}
			@Override
			public void onFail(AppErr err) {
				dialog.dismiss();
				fillData2UI();
			}
		});
		// Runs before the request returns: hiding the search overlay also calls fillData2UI, so
		// the cached list appears at once and is drawn again when the callback arrives.
		setSearchView(View.GONE);
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(activity, "我的一户一表");
	}
	
	@Override
	protected void findViews() 
	{		
		// Records in the bottom-navigation screen's static flag which page is current.
		BottomNavigationFragmentActivity.PAGEFLAG = 1;
		//价格播报控件
		ll_price_broadcast = (LinearLayout)findViewById(R.id.ll_price_broadcast);
		rl_moreService = (RelativeLayout)findViewById(R.id.rl_moreService);
		iv_price_cross = (ImageView)findViewById(R.id.iv_price_cross);
		tv_price_broadcast = (TextView)findViewById(R.id.tv_price_broadcast);
		
		lv_homepage = (MyListView)findViewById(R.id.lv_homepage);
		searchBtn = (Button)findViewById(R.id.navi_bar_right_btn);
		btn_back = (Button)findViewById(R.id.navi_bar_left_btn);
		fl_search = (FrameLayout)findViewById(R.id.fl_search);
		et_search = (EditText)findViewById(R.id.et_search);
		iv_cross = (ImageView)findViewById(R.id.iv_cross);
		tv_cancel = (TextView)findViewById(R.id.tv_cancel);
		lv_search = (StickyListHeadersListView)findViewById(R.id.lv_search);
		ll_search = (LinearLayout)findViewById(R.id.ll_search);
		navi_bar = findViewById(R.id.navi_bar);
		tv_empty = (TextView)findViewById(R.id.tv_empty);
		ll_toAddCustomer = (LinearLayout)findViewById(R.id.ll_toAddCustomer);
		iv_care = (ImageView)findViewById(R.id.iv_care);
		
		searchBtn.setVisibility(View.VISIBLE);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.goback));
		
		//价格播报相关控件
		tv_price_broadcast.setText("价格政策");
		
		// This is the same view as btn_back, and this activity handles its clicks, so a tap
		// reaches onClick's navi_bar_left_btn case and finishes the screen.
		navi_bar_left_btn = (Button) findViewById(R.id.navi_bar_left_btn);
		navi_bar_left_btn.setVisibility(View.VISIBLE);
		navi_bar_left_btn.setOnClickListener(this);
	}
	
	@Override
	protected void getShowData() {
	}
	
	@Override
	protected void setViewsShow() {
	}
	
	@Override
	protected void setViews() 
	{
		iv_cross.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		lv_homepage.setOnScrollListener(this);
		searchBtn.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		iv_care.setOnClickListener(this);
		// Pull-to-refresh repeats the init request without a dialog; both callbacks call
		// onRefreshComplete first, so the refresh header resets whether the request succeeds or
		// fails.
		lv_homepage.setonRefreshListener(new MyListView.OnRefreshListener(){
			@Override
			public void onRefresh() 
			{
				Log.v("bindCount",""+bindCount);
				((HomePageDataMgr)dataMgr).customerProgramaDataMgr.getCustomerAttentionList("finallyCustomer", new IViewDataMgr(){
					@Override
					public void onDataOK() 
					{
						lv_homepage.onRefreshComplete();
						fillData2UI();
						if(itemList.size() == 0)
						{
							ll_toAddCustomer.setVisibility(View.VISIBLE);
						}
						else
						{
							ll_toAddCustomer.setVisibility(View.GONE);
						}	
					}
					@Override
					public void onFail(AppErr err)
					{
						lv_homepage.onRefreshComplete();
						fillData2UI();
					}
				});
			}
		});
		lv_homepage.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// The list has a header row at position 0. For example, with 3 items a tap on
				// position 2 becomes index 1.
				position -= 1;//去头探测位置
				recordIndex = position;
				// After the shift, the footer row lands exactly on itemList.size(), so with 3
				// items the footer's position 4 becomes 3 and the tap is ignored.
				if( position != itemList.size() )
				{
					uiFlag = 1;
					HomePageItem hpi = itemList.get(position);
					String itemName = hpi.getItemName();
					String customerId = hpi.getUserNum();
					// The detail page gets the item through setCustomerInfo on the data manager,
					// not through the Intent, so the item must be stored before startActivity.
					hpi.setChineseUserName(itemName);
					hpi.setCustomerId(customerId);
					((HomePageDataMgr)dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
					Intent intent = new Intent(MyYhybAct.this,YhybFinalCustIndexAct.class);
					startActivity(intent);
				}
			}
		});
		rl_moreService.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				uiFlag = 2;
				Intent intent = new Intent(activity, MycaredCustomerAct2.class);
				intent.putExtra("customerType", "finallyCustomer");
				startActivity(intent);
			}

		});
		//价格播报埋点
		tv_price_broadcast.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				uiFlag = 1;
				Intent intent  =new Intent(activity,Notice_indexActivity.class);
				startActivity(intent);
			}
		});
		iv_price_cross.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				ll_price_broadcast.setVisibility(View.GONE);
			}
		});
		// Keeps the clear icon, the tv_cancel label and isSearchState in step with whether the
		// field has text.
		et_search.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) 
			{
				// This only hides the cross; afterTextChanged shows it again once text is present.
				if(et_search.getText().toString().equals(""))
					iv_cross.setVisibility(View.GONE);
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) 
			{
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				if(!et_search.getText().toString().equals(""))
				{
					tv_cancel.setText("搜索");
					isSearchState = true;
					iv_cross.setVisibility(View.VISIBLE);
				}
				else
				{
					lv_search.setVisibility(View.GONE);
					tv_empty.setVisibility(View.GONE);
					isSearchState = false;
					tv_cancel.setText("取消");
				}
			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() 
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) 
			{
				boolean handled = false;
				// For the keyboard search action, it hides the keyboard, searches only if there is
				// text and returns true to consume the event; other actions return false so the
				// default handling proceeds.
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive())
					{
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					if(isSearchState)
					{
						search(et_search.getText().toString());
					}
					handled = true;
				}
				return handled;
			}
		});
	}
	
	protected void initData() 
	{
	}
	@Override
	protected void initViewDataMgr()
	{
		dataMgr = HomePageDataMgr.getInstance(this, null);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// Flips the footer between shown and gone on every scroll callback.
		if(ll_footview!=null)
		{
			if(ll_footview.isShown())
			{
				ll_footview.setVisibility(View.GONE);
			}
			else
			{
				ll_footview.setVisibility(View.VISIBLE);
			}
		}
		this.firstVisible = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	public void fillData2UI()
	{
		// Reads the manager's cached list; no request is made here.
		itemList = ((HomePageDataMgr)dataMgr).getHomePageItemList_New("finallyCustomer");
		// Drops entries whose name equals the fixed label before they reach the adapter.
		for(int i=0; i<itemList.size();i++){
			if("快速开户".equals(itemList.get(i).getItemName())){
				itemList.remove(i);
			}
		}
			adapter = new MyYhybAdapter(activity, itemList);
			// The footer is inflated only while none is attached and is added only when there are
			// rows, so an empty list never shows a footer.
			if(lv_homepage.getFooterViewsCount()==0)
			{
				ll_footview = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.layout_footview,null);
			if(itemList.size()!=0)
			{
				lv_homepage.addFooterView(ll_footview);
				ll_toAddCustomer.setVisibility(View.GONE);
			}
			else
			{
				ll_toAddCustomer.setVisibility(View.VISIBLE);
			}
			}
			else
			{
				if(itemList.size()==0)
				{
					// If a later call finds the list empty, the footer attached earlier is
					// removed.
					lv_homepage.removeFooterView(ll_footview);
					ll_toAddCustomer.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_toAddCustomer.setVisibility(View.GONE);
				}
			}
			// A new adapter is built on each call, and the scroll listener is attached again with
			// it.
			lv_homepage.setAdapter(adapter);
			lv_homepage.setOnScrollListener(this);
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.iv_cross:// 清空搜索内容
			et_search.setText("");
			break;
		case R.id.iv_care://我要关注
			Intent intent = new Intent(activity,BindCountActivity.class);
			intent.putExtra("customerType", "finallyCustomer");
			startActivity(intent);
			break;		
		case R.id.tv_cancel://取消
			// tv_cancel doubles as a search button: with text it searches, without text it closes
			// the overlay; the keyboard is hidden either way.
			if(isSearchState)
			{
				search(et_search.getText().toString());
			}
			else
			{
				setSearchView(View.GONE);
			}
			closeKeyInput(et_search.getWindowToken());
			break;
		
		case R.id.navi_bar_left_btn:
			finish();
			break;
		case R.id.btn_back:// 搜索返回
			// This switch has only a default branch, so the case does nothing.
			switch (ConstantData.APP_TYPE)
			{
			default:
				break;
			}
			break;
		case R.id.navi_bar_right_btn:// 显示搜索框
			setSearchView(View.VISIBLE);
			break;
		case R.id.ll_search://收回搜索框
			setSearchView(View.GONE);
			closeKeyInput(et_search.getWindowToken());
			break;
		}
	}
	
	public void search(String condition)
	{
		final List<HomePageItem> list = new ArrayList<HomePageItem>();
		// Reloads the full cached list and uses it as the local source for matching.
		itemList = ((HomePageDataMgr)dataMgr).getHomePageItemList_New("finallyCustomer");
		for(int i=0; i<itemList.size(); i++)
		{

			// A row is kept if the condition is a substring of its name, customer id or user
			// number.
			if(itemList.get(i).getChineseUserName().contains(condition)
			   ||itemList.get(i).getCustomerId().contains(condition)
			   ||itemList.get(i).getUserNum().contains(condition))
			{
				list.add(itemList.get(i));
			}
		}
			lv_search.setOnScrollListener(this);
			lv_search.setOnItemClickListener(this);
			lv_search.setOnHeaderClickListener(this);
			// This local dialog shadows the field, so the resume dialog is left untouched.
			final ProgressDialog dialog = ProgressDialog.show(this, "", "加载中...");
			((HomePageDataMgr)dataMgr).queryCustomerKeyword(condition,"finallyCustomer", new IViewDataMgr()
			{
				@Override
				public void onDataOK() 
				{
					dialog.dismiss();
					// Server results are appended only when their user number is not already in
					// the local matches. For example, local [A,B] and server [B,C] give [A,B,C].
					List<HomePageItem> hpiList = ((HomePageDataMgr)dataMgr).getSearchList();	
					List<String> userNumList = new ArrayList<String>();
					for(int i = 0;i < list.size();i ++)
					{
						userNumList.add(list.get(i).getUserNum());
					}
					for(int i = 0;i < hpiList.size();i ++)
					{
						boolean isExist = false;
						for(int j = 0;j < userNumList.size();j ++)
						{
							if(userNumList.get(j).equals(hpiList.get(i).getUserNum()))
							{
								isExist = true;
								break;
							}
						}
						if(!isExist)
						{
						  list.add(hpiList.get(i));
						}
					}
					// With no matches, the empty-state text is shown instead of the list.
					if(list.size()>0)
					{
						lv_search.setVisibility(View.VISIBLE);
						tv_empty.setVisibility(View.GONE);
					}
					else
					{
						lv_search.setVisibility(View.GONE);
						tv_empty.setVisibility(View.VISIBLE);
					}
					tbadapter = new CustomerFilterAdapter(MyYhybAct.this, list);
					lv_searchSetting();
				}
				@Override
				public void onDataFail() {
					dialog.dismiss();		
				}
			});
	}
	
	public void lv_searchSetting()
	{
		lv_search.setAdapter(tbadapter);
		// Scrolls the results to the row index last seen on the home list, which may exceed the
		// result count.
		lv_search.setSelection(firstVisible);
		lv_search.setDrawingListUnderStickyHeader(true);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) 
			{
				// The raw position is used here because this list adds no header row, unlike
				// lv_homepage.
				HomePageItem hpi = tbadapter.customersList.get(position);
				hpi.setCustomerId(hpi.getUserNum());
				((HomePageDataMgr)dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
				Intent intent = new Intent(activity,YhybFinalCustIndexAct.class);
			    activity.startActivity(intent);
			}
		});
	}
	
	public void setSearchView(int ps_visibility)
	{
		// Only VISIBLE and GONE are handled; any other value changes nothing.
		if(ps_visibility == View.VISIBLE)
		{
			fl_search.setVisibility(ps_visibility);
			navi_bar.setVisibility(View.GONE);
			lv_search.setVisibility(View.GONE);
			// Clearing the field also triggers the text watcher, which resets isSearchState and
			// the tv_cancel label.
			et_search.setText("");
			tv_empty.setVisibility(View.GONE);
		}
		else if(ps_visibility  == View.GONE)
		{
			fl_search.setVisibility(ps_visibility);
			navi_bar.setVisibility(View.VISIBLE);
			lv_search.setVisibility(View.GONE);
			et_search.setText("");
			tv_empty.setVisibility(View.GONE);
			// Leaving search redraws the home list from the cached data.
			fillData2UI();
		}
	}
	
	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	@Override
	protected void closeKeyInput(IBinder ibinder)
	{
		((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ibinder, 0); 
	}
	@Override
	public void saveLog() {
		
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
		return "客户";
	}
	@Override
	protected void getParentParas() {
		
	}	
	
}
