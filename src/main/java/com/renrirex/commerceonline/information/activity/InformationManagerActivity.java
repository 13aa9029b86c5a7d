/*
 * Shows a paged, filterable list of information records fetched from a web service, with
 * pull-to-refresh and pull-to-load-more. The refresh listener resets paging and calls
 * getDataByPage, which builds a JSON request from the current filter and page on a background
 * thread. It then hands the parsed rows or an error message to onSuccess or onFail, which run on
 * the UI thread. pageNum and isLastPage are shared by the refresh listener, both callbacks and the
 * empty-view retry buttons. The filter screen returns its condition through onActivityResult,
 * which reloads only when the condition has changed.
 */
package com.renrirex.commerceonline.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.information.adapter.InformationManagerListAdapter;
import com.renrirex.commerceonline.information.bean.InfomationManagerData;
import com.renrirex.commerceonline.information.bean.InformationFilterCondition;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息管理
 */
public class InformationManagerActivity extends FragmentActivity {
	/**
	 * Request code that marks a result as coming from the filter screen in onActivityResult.
	 */
	private static final int REQUST_CODE_FILTER = 10001;

	// 各项布局
	private TextView tite_tv;
	private Button btn_left, btn_right;
	private ListView listView;
	private XRefreshView mRefreshView;

	// 无数据、网络异常布局
	private LoadViewHelper mLoadViewHelper;

	private InformationManagerListAdapter adapter;
	
	// 筛选条件
	private InformationFilterCondition filterCondition;

	/**
	 * Count of pages already loaded; the request sends pageNum + 1, so 0 means nothing is loaded
	 * and page 1 is asked for next.
	 */
	private int pageNum = 0;
	/**
	 * Sent as page_size; a reply with fewer rows than this marks the last page.
	 */
	private int pageSize = 10; //页面长度

	private boolean isLastPage = false; // 是否最后一页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_manager);
	
		initViews();
		initListener();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode ==  REQUST_CODE_FILTER && resultCode == RESULT_OK) {
			InformationFilterCondition condition = data.getParcelableExtra("filter_condition");
			// Only a condition that is not equals() to the current one replaces it and triggers a
			// reload; an unchanged filter keeps the loaded list.
			if(!condition.equals(filterCondition)){
				filterCondition = condition;
				refreshData();
			}
		}
	}

	private void initViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
		listView = (ListView) findViewById(R.id.listView);
	
		mLoadViewHelper = new LoadViewHelper(listView);
	}

	private void initListener() {
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(InformationManagerActivity.this, 
						InfomationManagerFilterActivity.class);
				// Hands the current condition to the filter screen so it opens with the active
				// filter.
				intent.putExtra("filter_condition", filterCondition);
				startActivityForResult(intent, REQUST_CODE_FILTER);
			}
		});
		
		mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				// Back to page zero so the next success replaces the list instead of appending,
				// and load-more is re-enabled in case a previous last page turned it off.
				pageNum = 0;
				isLastPage = false;
				getDataByPage();
				mRefreshView.setPullLoadEnable(true);
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				// Once the last page is reached, load-more only closes the footer, disables
				// pulling up and tells the user everything is loaded.
				if (!isLastPage) {
					getDataByPage();
				} else {
					mRefreshView.stopLoadMore();
					mRefreshView.setPullLoadEnable(false);
					showToast("已全部加载完毕");
				}
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the adapter directly, since no header views are added to
				// this list.
				InfomationManagerData data = (InfomationManagerData) adapter.getItem(position);
				Intent intent = new Intent(InformationManagerActivity.this, 
						InfomationManagerDetailActivity.class);
				intent.putExtra("data", data);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		tite_tv.setText("信息管理");
		
		btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
		btn_right.setVisibility(View.VISIBLE);
		
		// Starts with an empty list so getCount works before the first reply arrives.
		adapter = new InformationManagerListAdapter(new ArrayList<InfomationManagerData>());
		listView.setAdapter(adapter);
		
		// Default filter; getDataByPage reads it, so it must exist before refreshData runs.
		filterCondition = new InformationFilterCondition();
		
		mRefreshView.setPullRefreshEnable(true);
		mRefreshView.setPullLoadEnable(true);
		mRefreshView.setPinnedContent(true);
		
		refreshData();
	}
	
	private void refreshData() {
		isLastPage = false;
		mRefreshView.startRefresh();
	}

	/**
	 * 开启线程异步获取分页数据，获取数据后刷新UI
	 */
	private void getDataByPage() {
		// A new pool per request; shutdown below still lets this one task finish, then its threads
		// can end.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(InformationManagerActivity.this));
					json.put("an_id", filterCondition.getAn_id());
					json.put("project_name", filterCondition.getProject_name());
					json.put("project_type", filterCondition.getProject_type());
					json.put("status", filterCondition.getStatus());
					json.put("entry_date_begin", filterCondition.getEntry_date_begin());
					json.put("entry_date_end", filterCondition.getEntry_date_end());
					// The server pages from 1, so after two loaded pages pageNum is 2 and "3" is
					// sent; both paging values go as strings.
					json.put("page_num", String.valueOf(pageNum + 1));
					json.put("page_size", String.valueOf(pageSize));
					
					// Blocking web-service call, which is why this runs off the UI thread.
					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(json,  "queryInfoListBF"), QualityObjectionActivity.URL);
					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();
					List<InfomationManagerData>  dataList = new ArrayList<InfomationManagerData>();
					// status "1" with mes "1" carries rows in zhuxiang, mes "0" means no rows and
					// counts as an empty success, and any other value reports the server's msg as
					// a failure.
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject itemJson = jsonArr.getJSONObject(i);
								InfomationManagerData infomationManagerData = convert2InfomationManagerData(itemJson);
								dataList.add(infomationManagerData);
							}
							onSuccess(dataList);
						} else if ("0".equals(mes)) {
							onSuccess(dataList);
						} else {
							onFail(result.getString("msg"));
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

	private void onSuccess(final List<InfomationManagerData> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLoadViewHelper.restore();
				mRefreshView.stopRefresh();
				mRefreshView.stopLoadMore();
				if (dataList.size() >= 0) {
					// Incremented first, so a reply after a refresh (pageNum 0) becomes page 1,
					// replaces the list and scrolls to the top, while later pages append. With
					// pageSize 10, a page of 7 rows sets isLastPage and disables pulling up.
					pageNum++;
					if (pageNum == 1) {
						adapter.replaceDataList(dataList);
						listView.setSelection(0);
					} else {
						adapter.addDataList(dataList);
					}
					if (dataList.size() < pageSize) {
						isLastPage = true;
						mRefreshView.setPullLoadEnable(false);
					}
				} else {
					isLastPage = true;
					mRefreshView.setPullLoadEnable(false);
				}
				if (adapter.getCount() == 0) {
					// The empty view's retry turns both pulls back on and fetches the first page
					// again.
					mLoadViewHelper.showEmpty(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							pageNum = 0;
							isLastPage = false;
							mLoadViewHelper.showLoading();
							mRefreshView.setPullLoadEnable(true);
							mRefreshView.setPullRefreshEnable(true);
							getDataByPage();
						}
					});
				}
			}
		});
	}

	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mRefreshView.stopRefresh();
				mRefreshView.stopLoadMore();
				// After a failed refresh, pageNum is rebuilt from the rows still shown, rounding
				// up: 25 rows give 3 and 20 give 2, so the next load-more asks for the page after
				// them.
				if (pageNum == 0) {
					if (adapter.getCount() % pageSize == 0) {
						pageNum = (adapter.getCount() / pageSize);
					} else {
						pageNum = (adapter.getCount() / pageSize) + 1;
					}
				}
				if (adapter.getCount() == 0) {
					// This retry keeps pageNum and isLastPage as they are, so it requests page
					// pageNum + 1.
					mLoadViewHelper.showEmpty(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mLoadViewHelper.showLoading();
							mRefreshView.setPullLoadEnable(true);
							mRefreshView.setPullRefreshEnable(true);
							getDataByPage();
						}
					});
				}
				showToast(message);
			}
		});
	}

	private InfomationManagerData convert2InfomationManagerData(JSONObject object) {
		// Each row is turned back into a string and mapped onto the bean by JsonUtils, so field
		// matching depends on that mapping.
		return JsonUtils.String2Object(object.toString(), InfomationManagerData.class);
	}

	private void showToast(String message) {
		Toast.makeText(InformationManagerActivity.this, message, Toast.LENGTH_SHORT).show();
	}
	
}
