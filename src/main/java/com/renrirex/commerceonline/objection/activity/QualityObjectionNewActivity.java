/*
 * Shows a paged, pull-to-refresh list of quality objection records, plus a set of tiles that open
 * related screens. On creation it first asks the web service for the user's level. That level
 * picks which tile group is visible and which status the list filter starts with, and only then is
 * the first page loaded. Each web call runs on a fresh background thread pool and hands its result
 * back to the UI thread through the success and fail callbacks, which share pageNum, isLastPage
 * and the adapter. The filter and detail screens return through onActivityResult, which can
 * restart the list from its first page.
 */
package com.renrirex.commerceonline.objection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.adapter.QualityObjectionListAdapter;
import com.renrirex.commerceonline.objection.bean.QualityObjectionFilterCondition;
import com.renrirex.commerceonline.objection.bean.QualityObjectionMainItem;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.ui.view.login.DeviceAdminActiveActivity;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityObjectionNewActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Request code for the filter screen; onActivityResult matches it to take back an edited
	 * filter condition.
	 */
	private static final int REQUST_CODE_FILTER = 10001;
	public static final int REQUST_CODE_DETAIL = 10002;
	public static final String REQUEST_PARAM_USER_LEVEL = "userLevel";
	/**
	 * Endpoint and namespace are copied from ConstantData once, when the class loads, and are
	 * passed to both web calls this screen makes.
	 */
	public static String URL = ConstantData.YWSP_URL;
	public static String NAMESPACE = ConstantData.YWSP_NAMESPACE;
	/**
	 * Sent with every list request and handed to the filter screen; initTabs overwrites its status
	 * once the user level is known.
	 */
	private QualityObjectionFilterCondition filterCondition = new QualityObjectionFilterCondition();
	/**
	 * Number of pages loaded so far, zero before any; getDataByPage asks the server for pageNum +
	 * 1, and onSuccess increments it after the page arrives.
	 */
	private int pageNum = 0;
	private int pageSize = 10;
	/**
	 * Set once a page returns fewer than 10 rows; onLoadMore checks it to decide whether to query
	 * again.
	 */
	private boolean isLastPage = false;
	private String status =""; //desent_status
	private String next_status ="";
	/**
	 * Used until queryPermissions returns a level, then replaced by that level even if it is
	 * empty; sent as pers_level and passed to the filter, detail and status list screens.
	 */
	private String userLevel ="2"; //默认为2

	private XRefreshView mRefreshView;
	private ListView listView;
	private QualityObjectionListAdapter adapter;
	private LoadingDialog proDialog;
	private LoadViewHelper mLoadViewHelper;

	private TextView tite_tv,quality_xzd,quality_xzd2,quality_yps,quality_ypd_2,quality_zxqby,quality_yylx,quality_scgf,quality_scgf2;
	private TextView quality_shtg,quality_shtg2,quality_swqr,quality_swqr_2,quality_yyqr,quality_yyqr_2;
	private Button btn_left,btn_right;
	private LinearLayout level_1,level_11,level_2,level_22;
	private String title="";


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The init steps run in this order because initViews fills the view fields that initData
		// and initListener use, and initData starts the first network call.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quality_objection_new);
		initViews();
		initData();
		initListener();
	}

	private void initViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);

		quality_xzd = (TextView) findViewById(R.id.quality_xzd);
		quality_xzd2 = (TextView) findViewById(R.id.quality_xzd2);
		quality_yps = (TextView) findViewById(R.id.quality_yps);
		quality_ypd_2 = (TextView) findViewById(R.id.quality_ypd_2);
		quality_zxqby = (TextView) findViewById(R.id.quality_zxqby);
		quality_scgf = (TextView) findViewById(R.id.quality_scgf);
		quality_scgf2 = (TextView) findViewById(R.id.quality_scgf2);
		quality_shtg = (TextView) findViewById(R.id.quality_shtg);
		quality_shtg2 = (TextView) findViewById(R.id.quality_shtg2);
		quality_yylx = (TextView) findViewById(R.id.quality_yylx);
		quality_swqr = (TextView) findViewById(R.id.quality_swqr);
		quality_swqr_2 = (TextView) findViewById(R.id.quality_swqr_2);
		quality_yyqr = (TextView) findViewById(R.id.quality_yyqr);
		quality_yyqr_2= (TextView) findViewById(R.id.quality_yyqr_2);

		level_1 = (LinearLayout) findViewById(R.id.level_1);
		level_11 = (LinearLayout) findViewById(R.id.level_11);
		level_2 = (LinearLayout) findViewById(R.id.level_2);
		level_22 = (LinearLayout) findViewById(R.id.level_22);

		quality_xzd.setOnClickListener(this);
		quality_xzd2.setOnClickListener(this);
		quality_yps.setOnClickListener(this);
		quality_ypd_2.setOnClickListener(this);
		quality_zxqby.setOnClickListener(this);
		quality_scgf.setOnClickListener(this);
		quality_scgf2.setOnClickListener(this);
		quality_shtg.setOnClickListener(this);
		quality_shtg2.setOnClickListener(this);
		quality_yylx.setOnClickListener(this);
		quality_swqr.setOnClickListener(this);
		quality_swqr_2.setOnClickListener(this);
		quality_yyqr.setOnClickListener(this);
		quality_yyqr_2.setOnClickListener(this);

		mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
		listView = (ListView) findViewById(R.id.listView);
		// The helper wraps the list so that empty and loading states can be shown in its place.
		mLoadViewHelper = new LoadViewHelper(listView);
	}

	/**
	 * Builds the list request from the current filter and page, then calls findBSDDessentMainList
	 * on a background thread; results go to onSuccess(List) or onDataFail, which both post back to
	 * the UI thread.
	 */
	private void getDataByPage() {
		// A new pool is made per call; the shutdown below only refuses new tasks, so the submitted
		// request still runs to its end.
		ExecutorService executorService = Executors.newCachedThreadPool();
		// 执行任务
		executorService.execute(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(DeviceAdminActiveActivity.getActivity()));
					json.put("user_id", Utils.getUserId(DeviceAdminActiveActivity.getActivity()));
					json.put("customer_id", filterCondition.getCustomerId());
					json.put("factory_product_id", filterCondition.getFactoryProductId());
					json.put("begin_submit_date", filterCondition.getBeginSubmitDate());
					json.put("end_submit_date", filterCondition.getEndSubmitDate());
					json.put("begin_accept_date",filterCondition.getBeginAcceptDate());
					json.put("end_accept_date",filterCondition.getEndAcceptDate());
					json.put("treater_id", filterCondition.getTreaterId());
					json.put("dissent_status", filterCondition.getStatus());
					json.put("treater_flag","");
					// The server page number is one-based: with pageNum 0 the first page is asked
					// for, with pageNum 2 the third.
					json.put("page_num", String.valueOf(pageNum + 1));
					json.put("page_size", String.valueOf(pageSize));
					json.put("pers_level", userLevel);
					Object obj = WebServiceRequest
							.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE,
									CustomerVisitActivity.paramsPack(json, "findBSDDessentMainList"), URL);

					JSONObject result = new JSONObject(obj.toString());
					// This local status hides the status field; only the response status is read
					// here.
					String status = result.get("status").toString();
					List<QualityObjectionMainItem> dataList = new ArrayList<>();
					// Status "1" with mes "1" carries the rows under zhuxiang, mes "0" is treated
					// as an empty page, and anything else goes to onDataFail with the response
					// msg.
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject itemObject = jsonArr.getJSONObject(i);
								QualityObjectionMainItem mainItem = convert2MainItem(itemObject);
								dataList.add(mainItem);
							}
							onSuccess(dataList);
						} else if ("0".equals(mes)) {
							onSuccess(dataList);
						} else {
							onDataFail(result.getString("msg"));
						}
					} else {
						onDataFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onDataFail("服务器异常");
				}
			}
		});
		executorService.shutdown();
	}

	/**
	 * Maps one row onto the bean by turning it back into text and parsing that with JsonUtils.
	 */
	private static QualityObjectionMainItem convert2MainItem(JSONObject jsonObject) {
		QualityObjectionMainItem mainItem = JsonUtils.String2Object(jsonObject.toString(), QualityObjectionMainItem.class);
		return mainItem;
	}

	/**
	 * Runs on the UI thread after a page arrives: stops the active loading indicator, stores the
	 * page and updates the last-page flag.
	 */
	private void onSuccess(final List<QualityObjectionMainItem> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLoadViewHelper.restore();
				// If the dialog created in queryPermissions is still showing, only it is
				// dismissed; otherwise the load came from a pull, so the refresh view's spinners
				// are stopped instead.
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				} else {
					mRefreshView.stopRefresh();
					mRefreshView.stopLoadMore();
				}
				if (dataList.size() >= 0) {
					pageNum++;
					// After the increment, pageNum 1 means this was the first page, so the rows
					// replace the old list and the list scrolls to the top; later pages are
					// appended.
					if (pageNum == 1) {
						adapter.replaceDataList(dataList);
						listView.setSelection(0);
					} else {
						adapter.addDataList(dataList);
					}
					// The limit is the literal 10, matching the default pageSize. For 23 records,
					// pages of 10, 10 and 3 arrive, and only the third sets isLastPage and turns
					// pull-up loading off.
					if (dataList.size() < 10) {
						isLastPage = true;
						mRefreshView.setPullLoadEnable(false);
					} else {
						isLastPage = false;
					}
				} else {
					isLastPage = true;
					mRefreshView.setPullLoadEnable(false);
				}
				// With no rows at all the empty view is shown; tapping it starts a refresh, which
				// goes through onRefresh and so resets pageNum before loading.
				if (adapter.getCount() == 0) {
					mLoadViewHelper.showEmpty(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mLoadViewHelper.showLoading();
							mRefreshView.setPullLoadEnable(true);
							mRefreshView.setPullRefreshEnable(true);
							mRefreshView.startRefresh();
						}
					});
				}
			}
		});
	}

	/**
	 * Reports a failed list load. Unlike onSuccess, it changes pageNum only when it is zero, and
	 * it does not call restore on the load helper.
	 */
	private void onDataFail(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				} else {
					mRefreshView.stopRefresh();
					mRefreshView.stopLoadMore();
				}
				// A zero pageNum is rebuilt from the adapter's row count, rounded up to whole
				// pages. With 25 rows and pageSize 10, 25 % 10 is 5, so pageNum becomes 25 / 10 +
				// 1 = 3; with 20 rows it becomes 2; with none it stays 0.
				if (pageNum == 0) {
					if (adapter.getCount() % pageSize == 0) {
						pageNum = adapter.getCount() / pageSize;
					} else {
						pageNum = adapter.getCount() / pageSize + 1;
					}
				}
				// The retry here calls getDataByPage directly, not through onRefresh, so the page
				// asked for follows the current pageNum.
				if (adapter.getCount() == 0) {
					mLoadViewHelper.showEmpty(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mLoadViewHelper.showLoading();
							mRefreshView.setPullLoadEnable(true);
							mRefreshView.setPullRefreshEnable(true);
							getDataByPage();
						}
					});
				}
				Toast.makeText(QualityObjectionNewActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * 获取订单列表权限
	 */
	private void queryPermissions(){
		proDialog = LoadingDialog.getInstance(this,getResources().getString(R.string.data_obtain), false);
		ExecutorService executorService = Executors.newCachedThreadPool();
		// 执行任务
		executorService.execute(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(DeviceAdminActiveActivity.getActivity()));
					json.put("user_id", Utils.getUserId(DeviceAdminActiveActivity.getActivity()));


					Object obj = WebServiceRequest
							.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE,
									CustomerVisitActivity.paramsPack(json, "findBSDDessentTreater"), URL);

					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							// Only the first row is read. A row without pers_level yields an empty
							// level, which still goes on to initTabs.
							if (jsonArr.length() > 0) {
								JSONObject itemObject = jsonArr.getJSONObject(0);
								String level = "";
								if (itemObject.has("pers_level")) {
									level = itemObject.getString("pers_level");
								}
								onSuccess(level);
							} else {
								onFail("数据错误");
							}

						} else if ("0".equals(mes)) {
							onFail(data.getString("mes_desc"));
						} else {
							onFail(data.getString("mes_desc"));
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}

			}
		});
		executorService.shutdown();

	}

	/**
	 * Overload for the level result; it moves to the UI thread because initTabs changes view
	 * visibility.
	 */
	private void onSuccess(final String level) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initTabs(level);
			}
		});
	}
	/**
	 * Stores the level and shows its tile group. "1" shows level_1 and level_11 and sets the
	 * filter status to 20; "2" shows level_2 and level_22 with status 25. Any other value, empty
	 * included, leaves visibility and filter status as they were. In every case the first page is
	 * then fetched with the new level.
	 */
	private void initTabs(String level) {
		userLevel=level;
		if (level.equals("1")) {
			level_1.setVisibility(View.VISIBLE);
			level_11.setVisibility(View.VISIBLE);
			level_2.setVisibility(View.GONE);
			level_22.setVisibility(View.GONE);
			status ="20";
			filterCondition.setStatus("20");
		} else if (level.equals("2")) {
			level_1.setVisibility(View.GONE);
			level_11.setVisibility(View.GONE);
			level_2.setVisibility(View.VISIBLE);
			level_22.setVisibility(View.VISIBLE);
			status ="25";
			filterCondition.setStatus("25");
		}
		getDataByPage();
	}
	/**
	 * Handles failure of the level query only; it does not touch the refresh view or the list.
	 */
	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(QualityObjectionNewActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void initData() {
		tite_tv.setText(getString(R.string.quality_objection));
		btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
		btn_right.setVisibility(View.VISIBLE);
		// The adapter starts empty and is given the screen width in pixels.
		adapter = new QualityObjectionListAdapter(new ArrayList<QualityObjectionMainItem>(), DisplayUtil.getWidthPixel(this));
		listView.setAdapter(adapter);
		mRefreshView.setPullRefreshEnable(true);
		mRefreshView.setPullLoadEnable(true);
		mRefreshView.setPinnedContent(true);
		// Pull-down restarts from page one; pull-up fetches the next page unless the last one was
		// already reached.
		mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting pageNum to zero makes the next onSuccess treat its rows as the first
				// page and replace the list.
				pageNum = 0;
				isLastPage = false;
				getDataByPage();
				mRefreshView.setPullLoadEnable(true);
			}
			@Override
			public void onLoadMore(boolean isSilence) {
				if (!isLastPage) {
					getDataByPage();
				} else {
					// This toast takes its context from DeviceAdminActiveActivity.getActivity, not
					// from this screen.
					Toast.makeText(DeviceAdminActiveActivity.getActivity(), "已全部加载完毕", Toast.LENGTH_SHORT).show();
					mRefreshView.stopLoadMore();
					mRefreshView.setPullLoadEnable(false);
				}
			}
		});

		// Called after the refresh view listener is set, so that listener is in place before the
		// level query leads to the first list load.
		queryPermissions();
	}

	private void initListener() {
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The filter screen gets the current condition and level and returns a possibly
				// edited condition under REQUST_CODE_FILTER.
				Intent intent = new Intent(QualityObjectionNewActivity.this, QualityObjectionFilterActivity.class);
				intent.putExtra("filter_condition", filterCondition);
				intent.putExtra("userLevel", userLevel);
				startActivityForResult(intent, REQUST_CODE_FILTER);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The tapped row and the level go to the detail screen; a RESULT_OK from it
				// reloads the list.
				QualityObjectionMainItem data = (QualityObjectionMainItem) adapter.getItem(position);
				Intent intent = new Intent(QualityObjectionNewActivity.this, QualityObjectionDetailsActivity.class);
				intent.putExtra("data", data);
				intent.putExtra("userLevel", userLevel);
				startActivityForResult(intent, REQUST_CODE_DETAIL);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A returned filter replaces the current one only when equals reports a difference;
		// startRefresh then fires onRefresh, which reloads from page one with the new condition.
		if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK) {
			QualityObjectionFilterCondition filterCondition2 = data.getParcelableExtra("filter_condition");
			if (!filterCondition2.equals(filterCondition)) {
				filterCondition = filterCondition2;
				mRefreshView.startRefresh();
			}
		}
		if (requestCode == REQUST_CODE_DETAIL && resultCode == RESULT_OK) {
			mRefreshView.startRefresh();
		}
	}



	@Override
	public void onClick(View view) {
		// Tiles from the two level groups come in pairs that set the same status and title.
		// next_status and title must be set before goToActivity, which reads them. Several tiles
		// only show a toast.
		switch (view.getId()) {
			case R.id.quality_xzd:
				next_status = "26";
				title = "待转需求抱怨";
				goToActivity();
				break;
			case R.id.quality_xzd2:
				next_status = "26";
				title = "待转需求抱怨";
				goToActivity();
				break;
			case R.id.quality_yps:
				next_status = "25";
				title = "已派单";
				goToActivity();
				break;
			case R.id.quality_ypd_2:
				next_status = "25";
				title = "已派单";
				goToActivity();
				break;
			case R.id.quality_zxqby:
				next_status = "40";
				title = "已审核通过";
				goToActivity();
				break;
			case R.id.quality_scgf:
				goToUploadAcivity();
				break;
			case R.id.quality_scgf2:
				goToUploadAcivity();
				break;
			case R.id.quality_shtg:
				next_status = "30";
				title = "待审核通过";
				goToActivity();
				break;
			case R.id.quality_shtg2:
				next_status = "30";
				title = "待审核通过";
				goToActivity();
				break;
			case R.id.quality_yylx:
				Toast.makeText(QualityObjectionNewActivity.this, "功能建设中...", Toast.LENGTH_SHORT).show();
				break;
			case R.id.quality_swqr:
				Toast.makeText(QualityObjectionNewActivity.this, "功能建设中...", Toast.LENGTH_SHORT).show();
				break;
			case R.id.quality_swqr_2:
				Toast.makeText(QualityObjectionNewActivity.this, "功能建设中...", Toast.LENGTH_SHORT).show();
				break;
			case R.id.quality_yyqr:
				Toast.makeText(QualityObjectionNewActivity.this, "功能建设中...", Toast.LENGTH_SHORT).show();
				break;
			case R.id.quality_yyqr_2:
				Toast.makeText(QualityObjectionNewActivity.this, "功能建设中...", Toast.LENGTH_SHORT).show();
				break;
		}
	}
	/**
	 * Opens the status list with whatever next_status and title the click handler set last; it is
	 * started without a request code, so nothing here reloads when it returns.
	 */
	public void goToActivity() {
		Intent intent = new Intent(QualityObjectionNewActivity.this,SteelTradeQualityObjectionActivity.class);
		intent.putExtra("status",next_status);
		intent.putExtra("title",title);
		intent.putExtra("userLevel",userLevel);
		startActivity(intent);
	}
	/**
	 * The upload screen is opened without any extras.
	 */
	private void goToUploadAcivity() {
		Intent intent = new Intent(QualityObjectionNewActivity.this,QualityObjectionToUploadActivity.class);
		startActivity(intent);
	}
}
