/*
 * Shows a two-stage screen for picking one related company and returns the chosen name to the
 * caller with result code 222. On start it shows any cached list at once, then a MyPost thread
 * fetches the full list, its total count and a list of names for search from the server, and
 * refreshes the local cache table. The background thread posts message codes to the handler, which
 * builds the adapters and toasts on the UI thread. The main list and the search-result list are
 * fields shared by the thread, the adapters and the click handlers. Selection is kept as a "1"/"0"
 * relflag on each CustomerOrgan.
 */
package com.renrirex.commerceonline.address.customer.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.customer.bean.CustomerOrgan;
import com.renrirex.commerceonline.address.customer.dataMgr.RelevanceCompanyDataMgr;
import com.renrirex.commerceonline.address.customer.dataMgr.RelevanceCompanyService;
import com.renrirex.commerceonline.address.customer.httppost.HttpsPostBean;
import com.renrirex.commerceonline.address.customer.util.CustomerVagueInquiryUtil;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 关联公司页面 **/
public class RelevanceCompanyActivity extends BaseNaviBarActivity implements OnClickListener {

	/**
	 * Message codes for the handler. 0 means the full load found no "data" array or an empty one;
	 * the handler toasts and binds the empty main list.
	 */
	public static final int COMPANY_CHENGGONG = 0;

	/**
	 * The full load returned rows; the handler sets the search hints from sum and binds the main
	 * list.
	 */
	public static final int COMPANY_CHENGGYES = 1;

	/**
	 * The full load failed, either on the marker response or on an exception; the handler only
	 * toasts.
	 */
	public static final int COMPANY_CHENGGNOS = 2;

	/**
	 * A type-0 request failed; the handler swaps the footer indicator for tv_loadmores, as 777
	 * does.
	 */
	public static final int COMPANY_CHENGGYES_NO = 3;

	/**
	 * Posted from findViews when the local cache is not empty, so cached rows appear before the
	 * network answer.
	 */
	public static final int COMPANY_CHENGGYES_HC = 4;

	private ImageButton title_left_button;// 头部
	private Button title_right_button;
	private Button title_right_image_button;
	private TextView title_name;

	/**
	 * Read from the "name" extra and sent as the "companynames" parameter of the full load.
	 */
	private String name;

	private TextView edit_contents;

	private ImageView closes;

	private ListView relevance_list;

	/**
	 * Rows read from the local cache; the handler binds them under COMPANY_CHENGGYES_HC.
	 */
	private List<CustomerOrgan> relevanceCompanyBean;

	/**
	 * Main list from the server, created by MyPost type 1. Manual entries and search picks are
	 * inserted at index 0 with relflag "1".
	 */
	private List<CustomerOrgan> relevanceCompanyBeans;
	private RelevanceCompanyAdapter adapter;

	private View system_title;

	/**
	 * Names used for local search, one CustomerOrgan per string of "shouyedata" with only the
	 * company name set.
	 */
	private List<CustomerOrgan> relevanceCompanyBeans_shouye;

	/**
	 * Raw "num" string from the response, shown in both search hints.
	 */
	private String sum;

	/**
	 * ll_one holds the first stage and ll_tow holds the search stage; only one of them is visible
	 * at a time.
	 */
	private LinearLayout ll_one;
	private LinearLayout ll_tow;

	private ListView relevance_list_tow;

	/**
	 * The footer works as a busy indicator while filtering. The handler hides it and, on an empty
	 * result, shows tv_loadmores.
	 */
	private RelativeLayout ll_footerview;
	private TextView tv_loadmores;

	private EditText edit_contents_tow;

	private View view;
	private LinearLayout filters_edit;

	/**
	 * Popup views are inflated again and these fields reassigned on every showPopupWindows call.
	 */
	private PopupWindow popupWindows;
	private EditText did_edittext;
	private TextView did_textview;
	private Button confirm_btn;
	private Button cancel_btn;

	/**
	 * Search results behind adapters. Filtering clears and refills this same instance so the bound
	 * adapter sees the change.
	 */
	private List<CustomerOrgan> relevanceCompanyBeans_tow;
	private RelevanceCompanyAdapters adapters;

	private TextView quxiao;

	/**
	 * Read from the "mmm" extra; it only picks the icon of the right title button.
	 */
	private String mmm;

	/**
	 * Read from the "names" extra and sent as the "companyname" parameter of the full load.
	 */
	private String names;

	private LoadingDialog proDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry and resizes the window when it opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_relevance_company;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void findViews() {

		// Binds the views, reads the extras, shows cached rows and starts the server load;
		// everything else in the screen depends on this running first.
		filters_edit = (LinearLayout) findViewById(R.id.filters_edit);
		system_title = findViewById(R.id.system_title);

		ll_one = (LinearLayout) findViewById(R.id.ll_one);
		ll_one.setVisibility(View.VISIBLE);

		ll_tow = (LinearLayout) findViewById(R.id.ll_tow);
		ll_tow.setVisibility(View.GONE);

		quxiao = (TextView) findViewById(R.id.quxiao);
		quxiao.setOnClickListener(this);

		relevance_list_tow = (ListView) findViewById(R.id.relevance_list_tow);

		ll_footerview = (RelativeLayout) findViewById(R.id.ll_footerview);
		tv_loadmores = (TextView) findViewById(R.id.tv_loadmores);

		edit_contents_tow = (EditText) findViewById(R.id.edit_contents_tow);

		proDialog = LoadingDialog.getInstance(this);
		proDialog.setCancelable(true);

		application = (ExitApplication) getApplication();
		application.addActivity(this);

		title_left_button = (ImageButton) findViewById(R.id.title_left_button);
		title_name = (TextView) findViewById(R.id.title_name);

		title_left_button.setOnClickListener(this);
		title_name.setText(getResources().getString(R.string.xuanze_guanlain_company));

		title_right_button = (Button) findViewById(R.id.title_right_button);
		title_right_image_button = (Button) findViewById(R.id.title_right_image_button);
		title_right_button.setOnClickListener(this);
		title_right_image_button.setOnClickListener(this);

		edit_contents = (TextView) findViewById(R.id.edit_contents);

		edit_contents.setOnClickListener(this);

		closes = (ImageView) findViewById(R.id.closes);
		closes.setOnClickListener(this);

		relevance_list = (ListView) findViewById(R.id.relevance_list);

		// Every edit in the search field filters relevanceCompanyBeans_shouye through
		// textWatcher11.
		edit_contents_tow.addTextChangedListener(textWatcher11);
		edit_contents_tow.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// closeKeyInput hides the keyboard by window token, so the token of the
					// first-stage field works for this window as well.
					closeKeyInput(edit_contents.getWindowToken());// 关闭软键盘
				}
			}
		});

		edit_contents_tow.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key filters with CustomerVagueInquiryUtil instead of the substring
				// match the watcher uses, then posts 777 for no match or 999 to bind the results.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					closeKeyInput(edit_contents_tow.getWindowToken());
					if (ll_footerview.getVisibility() == View.GONE) {
						ll_footerview.setVisibility(View.VISIBLE);
						tv_loadmores.setVisibility(View.GONE);
					}

					// clear plus addAll keeps the list instance that adapters already holds.
					relevanceCompanyBeans_tow.clear();
					relevanceCompanyBeans_tow.addAll(CustomerVagueInquiryUtil.RelevanceCompanyVagueInquiry(relevanceCompanyBeans_shouye,
							edit_contents_tow.getText().toString()));

					if (relevanceCompanyBeans_tow.size() == 0) {
						handler.sendEmptyMessage(777);
					} else {
						handler.sendEmptyMessage(999);
					}
				}

				// Returning false lets the default editor-action handling run as well.
				return false;
			}
		});

		Intent intent = getIntent();
		name = intent.getStringExtra("name");// 原关联公司
		names = intent.getStringExtra("names");
		mmm = intent.getStringExtra("mmm");

		// The confirm icon is used only when the caller extra names that update activity; any
		// other or null value gets the navigation icon.
		if ("CustomDetailedInformationUpdataActivity".equals(mmm)) {
			title_right_image_button.setBackground(getResources().getDrawable(R.drawable.relation_confirm));
		} else {
			title_right_image_button.setBackground(getResources().getDrawable(R.drawable.nav_relation));
		}

		relevanceCompanyBean = new ArrayList<CustomerOrgan>();

		// Cached rows are shown through the handler first; the MyPost thread replaces the cache
		// table once the server answers.
		RelevanceCompanyDataMgr dataMgr = new RelevanceCompanyDataMgr();// 查询数据库缓存
		relevanceCompanyBean = dataMgr.getAllSearchCacheList();
		if (relevanceCompanyBean.size() > 0) {
			handler.sendEmptyMessage(COMPANY_CHENGGYES_HC);
		}

		// Type 1 is the full load; type 0 would send the search field text as "word".
		MyPost myPost = new MyPost(1);
		myPost.start();

	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void closeKeyInput(final IBinder binder) {
		context.getApplication();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binder, 0);
	}

	/**
	 * SHOW_FORCED opens the keyboard even though the view got focus from code and not from a
	 * touch.
	 */
	protected void openKeyInput(final View v) {
		context.getApplication();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	public void setLeftButton(Button leftBtn) {

	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_button:
				finish();
				break;
			case R.id.title_right_button:
				showPopupWindows(title_right_button);
				break;
			case R.id.title_right_image_button:
				// Takes the last row in the main list whose relflag is "1". If none is found, it
				// scans the bound adapter, which may hold the cached list instead.
				String compsnyname = "";
				for (int k = 0; k < relevanceCompanyBeans.size(); k++) {
					if ("1".equals(relevanceCompanyBeans.get(k).getRelflag())) {
						compsnyname = relevanceCompanyBeans.get(k).getCompanyname();
					}
				}
				if ("".equals(compsnyname) && adapter != null) {
					for (int k = 0; k < adapter.getCount(); k++) {
						if ("1".equals(adapter.getItem(k).getRelflag())) {
							compsnyname = adapter.getItem(k).getCompanyname();
						}
					}
				}
				// An empty name means nothing is selected, so the screen stays open and a toast
				// asks for a choice.
				if ("".equals(compsnyname)) {
					Toast.makeText(RelevanceCompanyActivity.this, getResources().getString(R.string.xuanze_company), Toast.LENGTH_LONG).show();
				} else {
					Intent intents = new Intent();
					Bundle mBundles = new Bundle();

					mBundles.putString("name", compsnyname);
					intents.putExtras(mBundles);
					// Result code 222 with extra "name" carries the chosen company name back to
					// the caller.
					setResult(222, intents);
					finish();
				}
				break;
			case R.id.edit_contents:

				// 获取顶部高度
				int system = system_title.getMeasuredHeight();

				// Slides ll_one up by the measured title height over 500 ms. The stage switch
				// waits for onAnimationEnd so the slide is visible first.
				TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, -system);
				mHiddenAction.setDuration(500);
				mHiddenAction.setFillAfter(true);// 动画结束后，保持动画最后一帧的状态

				AnimationListener animationListener = new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					// After the slide, focuses the search field, opens the keyboard, hides the
					// first-stage views and shows the search stage.
					@Override
					public void onAnimationEnd(Animation animation) {
						edit_contents_tow.requestFocus();
						openKeyInput(edit_contents_tow);
						findViewById(R.id.ll_one).setVisibility(View.GONE);
						findViewById(R.id.relevance_list).setVisibility(View.GONE);
						findViewById(R.id.filters_edit).setVisibility(View.GONE);
						findViewById(R.id.ll_tow).setVisibility(View.VISIBLE);

					}
				};

				mHiddenAction.setAnimationListener(animationListener);
				findViewById(R.id.ll_one).startAnimation(mHiddenAction);

				break;
			case R.id.closes:
				edit_contents_tow.setText("");
				break;
			case R.id.quxiao:
				// Cancel restores the first stage and slides ll_one from minus the title height
				// back to 0 over 400 ms. It also empties the search results and the search text.
				findViewById(R.id.ll_one).setVisibility(View.VISIBLE);
				findViewById(R.id.filters_edit).setVisibility(View.VISIBLE);
				findViewById(R.id.relevance_list).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_tow).setVisibility(View.GONE);

				int systems = system_title.getMeasuredHeight();
				TranslateAnimation mHiddenAction1 = new TranslateAnimation(0, 0, -systems, 0);

				mHiddenAction1.setDuration(400);
				mHiddenAction1.setFillAfter(true);// 动画结束后，保持动画最后一帧的状态

				findViewById(R.id.ll_one).startAnimation(mHiddenAction1);

				if (adapters != null) {
					relevanceCompanyBeans_tow.clear();
					adapters.notifyDataSetChanged();
				}

				edit_contents_tow.setText("");

				break;
			default:
				break;
		}
	}

	/**
	 * 创建POPUPWINDOW
	 */

	private void showPopupWindows(View view) {
		// Builds a popup where a company name can be typed and, on confirm, added to the top of
		// the main list as the selected entry.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The view passed in is replaced by the inflated layout. That layout is the popup
		// content, and the title button is the parent given to showAtLocation.
		view = inflater.inflate(R.layout.customer_dow, null);

		did_edittext = (EditText) view.findViewById(R.id.did_edittext);
		did_textview = (TextView) view.findViewById(R.id.did_textview);
		did_textview.setVisibility(View.GONE);
		confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
		cancel_btn = (Button) view.findViewById(R.id.cancel_btn);

		WindowManager windowManager1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width1 = windowManager1.getDefaultDisplay().getWidth();
		int hight1 = windowManager1.getDefaultDisplay().getHeight();

		Log.v("tag", "手机屏幕宽度" + width1);
		Log.v("tag", "手机屏幕高度" + hight1);

		// The popup covers the full display width and height read from the default display.
		popupWindows = new PopupWindow(view, width1, hight1);

		// Focusable and needing the input method, so the text field can take typing; pan mode
		// shifts the content above the keyboard instead of resizing it.
		popupWindows.setFocusable(true);
		popupWindows.setOutsideTouchable(true);
		popupWindows.setBackgroundDrawable(new BitmapDrawable());// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindows.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int xPos = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindows.getWidth() / 2;

		// 下面展开
		popupWindows.showAtLocation(title_right_button, Gravity.BOTTOM, width1, hight1);

		confirm_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// All spaces are removed, not only leading and trailing ones, so "a b" is stored
				// as "ab".
				String edit = did_edittext.getText().toString().replace(" ", "");
				if (!"".equals(edit) && edit != null) {
					CustomerOrgan bena = new CustomerOrgan();
					bena.setCompanyname(edit);
					bena.setRelflag("1");
					// Clears every flag, drops rows with the same name and then inserts the new
					// row first. For [A, B] with B typed, the list becomes [B(1), A(0)].
					for (int i = 0; i < relevanceCompanyBeans.size(); i++) {
						relevanceCompanyBeans.get(i).setRelflag("0");
					}

					for (int i = 0; i < relevanceCompanyBeans.size(); i++) {
						if (edit.equals(relevanceCompanyBeans.get(i).getCompanyname())) {
							relevanceCompanyBeans.remove(i);
						}
					}
					relevanceCompanyBeans.add(0, bena);
					// If no list was bound yet, the main list is bound here so the new entry shows
					// up.
					if (adapter == null) {
						adapter = new RelevanceCompanyAdapter(relevanceCompanyBeans);
						relevance_list.setAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
					popupWindows.dismiss();
					closeRuJ();
				} else {
					// On empty input the field is swapped for did_textview; tapping it brings the
					// field back.
					did_edittext.setVisibility(View.GONE);
					did_textview.setVisibility(View.VISIBLE);
				}
			}
		});
		cancel_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindows.dismiss();
			}
		});
		did_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				did_edittext.setVisibility(View.VISIBLE);
				did_textview.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 关闭键盘事件
	 */
	protected void closeRuJ() {
		// Hides the keyboard only when the input method is active and a focused view with a window
		// token exists; HIDE_NOT_ALWAYS leaves a keyboard opened explicitly by the user.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Background request thread. type 1 loads the full list and refreshes the cache, type 0 sends
	 * a search word. Results reach the UI only through handler messages.
	 */
	public class MyPost extends Thread {
		int type;

		public MyPost(int type) {
			this.type = type;
		}

		@Override
		public void run() {
			super.run();
			try {
				// The shared lists are replaced with new instances on each run, so adapters bound
				// earlier keep their old lists.
				relevanceCompanyBeans_shouye = new ArrayList<CustomerOrgan>();

				relevanceCompanyBeans_tow = new ArrayList<CustomerOrgan>();
				if (type == 1) {
					relevanceCompanyBeans = new ArrayList<CustomerOrgan>();
				} else {
					relevanceCompanyBeans_tow = new ArrayList<CustomerOrgan>();
				}
				String url = HttpsPostBean.HttpUrl_CESHIS + HttpsPostBean.LoadFocusCompany;

				// 请求参数
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				// Type 1 sends the user id and both company-name extras; type 0 sends the user id
				// and the search text. Every request adds token, systemType and workNumber.
				if (type == 1) {
					params.add(new BasicNameValuePair("worknumber", Utils.getUserId(ExitApplication.context)));
					params.add(new BasicNameValuePair("companynames", name));
					params.add(new BasicNameValuePair("companyname", names));
				} else if (type == 0) {
					params.add(new BasicNameValuePair("worknumber", Utils.getUserId(ExitApplication.context)));
					params.add(new BasicNameValuePair("word", edit_contents_tow.getText().toString()));
				}
				params.add(new BasicNameValuePair("token", Utils.getLoginToken()));
				params.add(new BasicNameValuePair("systemType", ConstantData.getSystemType()));
				params.add(new BasicNameValuePair("workNumber", Utils.getUserId(ExitApplication.context)));
				try {
					String result = HttpsPostBean.executeHttpPost(url, params);
					// Any response other than the marker string compared here is parsed as JSON
					// with "data", "num" and "shouyedata".
					if (!"异常".equals(result)) {
						JSONObject json = JSONObject.parseObject(result);

						JSONArray list1 = json.getJSONArray("data");

						sum = json.getString("num");

						JSONArray list2 = json.getJSONArray("shouyedata");

						if (list1 != null) {
							if (type == 1) {

								List<CustomerOrgan> relevanceCompanyBean1 = parserMsgVoteResult(list1);
								relevanceCompanyBeans.addAll(relevanceCompanyBean1);

								// The cache table is emptied and rewritten with the fresh main
								// list, so the next visit shows these rows from cache.
								RelevanceCompanyDataMgr dataMgr = new RelevanceCompanyDataMgr();// 清除表
								dataMgr.deleteAllSearchCacheByType();

								RelevanceCompanyService.instercontactsTblInfo(relevanceCompanyBeans);

								// Each "shouyedata" entry is cast to String and wrapped as a
								// name-only row for local search.
								for (int i = 0; i < list2.size(); i++) {
									CustomerOrgan bean = new CustomerOrgan();
									bean.setCompanyname((String) list2.get(i));
									relevanceCompanyBeans_shouye.add(bean);
								}
								if (relevanceCompanyBeans.size() == 0) {
									handler.sendEmptyMessage(COMPANY_CHENGGONG);
								} else {
									handler.sendEmptyMessage(COMPANY_CHENGGYES);
								}

							} else {
								// The parsed rows go to the main list, but the message choice
								// depends on relevanceCompanyBeans_tow.
								List<CustomerOrgan> relevanceCompanyBean1 = parserMsgVoteResult(list1);
								relevanceCompanyBeans.addAll(relevanceCompanyBean1);
								if (relevanceCompanyBeans_tow.size() == 0) {
									handler.sendEmptyMessage(777);
								} else {
									handler.sendEmptyMessage(999);
								}
							}

						} else {
							if (type == 1) {
								handler.sendEmptyMessage(COMPANY_CHENGGONG);
							} else {
								handler.sendEmptyMessage(777);
							}

						}

					} else {
						if (type == 1) {
							handler.sendEmptyMessage(COMPANY_CHENGGNOS);// 提示无结果
						} else {
							handler.sendEmptyMessage(COMPANY_CHENGGYES_NO);
						}

					}
					proDialog.dismiss();
				} catch (Exception e) {
					// Any exception in the request or the parsing is reported with the same codes
					// as the marker response, and the dialog is dismissed.
					e.printStackTrace();
					if (type == 1) {
						handler.sendEmptyMessage(COMPANY_CHENGGNOS);// 提示无结果
					} else {
						handler.sendEmptyMessage(COMPANY_CHENGGYES_NO);
					}

					proDialog.dismiss();
				}
			} catch (Exception e) {
				// Catches failures outside the request, such as building the parameters; no
				// message is posted for these.
				e.printStackTrace();

			}
		}
	}

	/**
	 * Maps each JSON object of the array to a CustomerOrgan by copying seven string fields. A null
	 * array gives an empty list and null elements are skipped.
	 */
	public List<CustomerOrgan> parserMsgVoteResult(JSONArray list) {
		List<CustomerOrgan> relevanceCompanyBean = new ArrayList<CustomerOrgan>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				CustomerOrgan bean = new CustomerOrgan();
				// The element is cast directly, so a non-object element throws ClassCastException,
				// which MyPost catches.
				JSONObject json = (JSONObject) list.get(i);
				if (json != null) {
					if (json != null) {
						bean.setCompanyid(json.getString("companyid"));
						bean.setCompanyname(json.getString("companyname"));
						bean.setCompanysx(json.getString("companysx"));
						bean.setCustomernum(json.getString("customernum"));
						bean.setRelflag(json.getString("relflag"));
						bean.setUpdateTime(json.getString("updateTime"));
						bean.setUserId(json.getString("userId"));

						relevanceCompanyBean.add(bean);
					}
				}
			}
		}
		return relevanceCompanyBean;
	}

	/** 相关公司适配器 **/
	public class RelevanceCompanyAdapter extends BaseAdapter {

		/**
		 * Keeps the list reference it was given, so later changes to that list show up after
		 * notifyDataSetChanged.
		 */
		private List<CustomerOrgan> relev;
		private LayoutInflater inflater;

		public RelevanceCompanyAdapter(List<CustomerOrgan> relevanceCompanyBeans) {
			relev = relevanceCompanyBeans;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return relev.size();
		}

		public CustomerOrgan getItem(int position) {
			return relev.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses rows through ViewHolder tags and draws the pressed radio icon for relflag "1" and
		 * the plain one for "0".
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.customer_relevance_company_item, null);

				viewHolder.radioButton = (ImageView) convertView.findViewById(R.id.radioButton);
				viewHolder.textview = (TextView) convertView.findViewById(R.id.textview);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.textview.setText(relev.get(position).getCompanyname());
			if ("0".equals(relev.get(position).getRelflag())) {
				viewHolder.radioButton.setImageResource(R.drawable.radio);
			} else if ("1".equals(relev.get(position).getRelflag())) {
				viewHolder.radioButton.setImageResource(R.drawable.radio_press);
			}

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Single choice: every row is set to "0" and only the tapped position to "1".
					// Tapping row 2 of 3 gives 0,1,0.
					for (int i = 0; i < relev.size(); i++) {
						relev.get(i).setRelflag("0");
						if (position == i) {
							relev.get(i).setRelflag("1");
						}
					}
					notifyDataSetChanged();
				}

			});

			return convertView;
		}

		public class ViewHolder {
			ImageView radioButton;
			TextView textview;
		}

	}

	/** 相关公司适配器 **/
	public class RelevanceCompanyAdapters extends BaseAdapter {

		private List<CustomerOrgan> relev;
		private LayoutInflater inflater;

		/**
		 * Adapter for the search stage; its rows show only the name, without a selection state.
		 */
		public RelevanceCompanyAdapters(List<CustomerOrgan> relevanceCompanyBeans) {
			relev = relevanceCompanyBeans;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return relev.size();
		}

		public CustomerOrgan getItem(int position) {
			return relev.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.customer_relevance_company_items, null);

				viewHolder.radioButton = (ImageView) convertView.findViewById(R.id.radioButton);
				viewHolder.textview = (TextView) convertView.findViewById(R.id.textview);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.textview.setText(relev.get(position).getCompanyname());

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Choosing a result returns to the first stage with the same 400 ms slide the
					// cancel button uses.
					findViewById(R.id.ll_one).setVisibility(View.VISIBLE);
					findViewById(R.id.filters_edit).setVisibility(View.VISIBLE);
					findViewById(R.id.relevance_list).setVisibility(View.VISIBLE);
					findViewById(R.id.ll_tow).setVisibility(View.GONE);

					int systems = system_title.getMeasuredHeight();
					TranslateAnimation mHiddenAction1 = new TranslateAnimation(0, 0, -systems, 0);

					mHiddenAction1.setDuration(400);
					mHiddenAction1.setFillAfter(true);// 动画结束后，保持动画最后一帧的状态

					findViewById(R.id.ll_one).startAnimation(mHiddenAction1);

					String compantname = relev.get(position).getCompanyname();

					// Drops rows with the chosen name, clears all flags and inserts the name first
					// as selected, so the pick appears at the top of the main list.
					for (int i = 0; i < relevanceCompanyBeans.size(); i++) {
						if (compantname.equals(relevanceCompanyBeans.get(i).getCompanyname())) {
							relevanceCompanyBeans.remove(i);
						}
					}

					for (int i = 0; i < relevanceCompanyBeans.size(); i++) {
						relevanceCompanyBeans.get(i).setRelflag("0");
					}
					CustomerOrgan bena = new CustomerOrgan();
					bena.setCompanyname(compantname);
					bena.setRelflag("1");
					relevanceCompanyBeans.add(0, bena);
					// adapter must already be bound here; it is refreshed so the moved row shows.
					adapter.notifyDataSetChanged();

					// Search results and text are cleared so the search stage opens empty the next
					// time.
					if (adapters != null) {
						relevanceCompanyBeans_tow.clear();
						adapters.notifyDataSetChanged();
					}
					edit_contents_tow.setText("");
				}

			});

			return convertView;
		}

		public class ViewHolder {
			ImageView radioButton;
			TextView textview;
		}

	}

	/**
	 * Created on the main thread, so messages from MyPost and the watchers are handled there. Each
	 * case updates views, binds adapters or toasts.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			Toast toast;
			switch (msg.what) {
				// Hides the busy footer too, in case it was showing.
				case COMPANY_CHENGGONG:

					toast = Toast.makeText(RelevanceCompanyActivity.this, getResources().getString(R.string.anshu_wu_guanlian_company), Toast.LENGTH_LONG);
					toast.show();

					adapter = new RelevanceCompanyAdapter(relevanceCompanyBeans);
					relevance_list.setAdapter(adapter);
					if (ll_footerview.getVisibility() == View.VISIBLE) {
						ll_footerview.setVisibility(View.GONE);
					}

					break;
				case COMPANY_CHENGGNOS:
					toast = Toast.makeText(RelevanceCompanyActivity.this, getResources().getString(R.string.web_null), Toast.LENGTH_LONG);
					toast.show();

					break;

				// The hints show the server total from "num"; the list is bound anew with the new
				// instance from MyPost.
				case COMPANY_CHENGGYES:
					if (relevanceCompanyBeans.size() == 0) {
						toast = Toast.makeText(RelevanceCompanyActivity.this, getResources().getString(R.string.dangqian_kehu_guanlian_company_null), Toast.LENGTH_LONG);
						toast.show();
					}

					edit_contents.setHint("共" + sum + "个公司，请输入公司名搜索");
					edit_contents_tow.setHint("共" + sum + "个公司，请输入公司名搜索");

					adapter = new RelevanceCompanyAdapter(relevanceCompanyBeans);
					relevance_list.setAdapter(adapter);
					if (ll_footerview.getVisibility() == View.VISIBLE) {
						ll_footerview.setVisibility(View.GONE);
					}

					break;
				// No search match: the footer is replaced by tv_loadmores, but only if the footer
				// was showing.
				case 777:// 无结果
					if (ll_footerview.getVisibility() == View.VISIBLE) {
						ll_footerview.setVisibility(View.GONE);
						tv_loadmores.setVisibility(View.VISIBLE);
					}
					break;
				case COMPANY_CHENGGYES_NO:
					if (ll_footerview.getVisibility() == View.VISIBLE) {
						ll_footerview.setVisibility(View.GONE);
						tv_loadmores.setVisibility(View.VISIBLE);
					}

					break;

				// The hints count the cached rows, since no server total has arrived yet.
				case COMPANY_CHENGGYES_HC:

					if (relevanceCompanyBean.size() == 0) {
						toast = Toast.makeText(RelevanceCompanyActivity.this, getResources().getString(R.string.dangqian_kehu_guanlian_company_null), Toast.LENGTH_LONG);
						toast.show();
					}

					edit_contents.setHint("共" + relevanceCompanyBean.size() + "个公司，请输入公司名搜索");
					edit_contents_tow.setHint("共" + relevanceCompanyBean.size() + "个公司，请输入公司名搜索");

					adapter = new RelevanceCompanyAdapter(relevanceCompanyBean);
					relevance_list.setAdapter(adapter);
					if (ll_footerview.getVisibility() == View.VISIBLE) {
						ll_footerview.setVisibility(View.GONE);
					}

					break;

				// A new adapter is bound over relevanceCompanyBeans_tow each time results are
				// found.
				case 999:

					adapters = new RelevanceCompanyAdapters(relevanceCompanyBeans_tow);
					relevance_list_tow.setAdapter(adapters);
					if (ll_footerview.getVisibility() == View.VISIBLE) {
						ll_footerview.setVisibility(View.GONE);
					}
					break;

			}
		};
	};

	private TextWatcher textWatcher11 = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// A blank or spaces-only query hides the clear icon and leaves the old results.
			// Otherwise it shows the busy footer and filters again.
			if (!"".equals(edit_contents_tow.getText().toString().trim())) {
				closes.setVisibility(View.VISIBLE);
				if (ll_footerview.getVisibility() == View.GONE) {
					ll_footerview.setVisibility(View.VISIBLE);
					tv_loadmores.setVisibility(View.GONE);
				}
				relevanceCompanyBeans_tow.clear();
				// Case-sensitive substring match on the trimmed query, so "ab" matches "cabd".
				// Each row needs a non-null company name.
				for (int i = 0; i < relevanceCompanyBeans_shouye.size(); i++) {
					if (relevanceCompanyBeans_shouye.get(i).getCompanyname().contains(edit_contents_tow.getText().toString().trim())) {
						relevanceCompanyBeans_tow.add(relevanceCompanyBeans_shouye.get(i));
					}
				}

				if (relevanceCompanyBeans_tow.size() == 0) {
					handler.sendEmptyMessage(777);
				} else {
					handler.sendEmptyMessage(999);
				}

			} else {
				closes.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
}
