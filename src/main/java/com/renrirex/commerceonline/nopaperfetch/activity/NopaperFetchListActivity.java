/*
 * Shows a paged list of records fetched from a SOAP web service, narrowed by conditions held in
 * filterBean. Pulling down, a changed filter or an OK result from the detail screen restarts
 * paging. Pulling up loads the next page. BybusinessData builds the request from filterBean and
 * pageNum and runs the call on a worker thread. onSuccess or onFail then updates the adapter,
 * paging state and empty view on the UI thread. pageNum and isLastPage are the paging state shared
 * by the refresh listener, the request and the result handlers.
 */
package com.renrirex.commerceonline.nopaperfetch.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.nopaperfetch.adapter.NoPaperFetchAdapter;
import com.renrirex.commerceonline.nopaperfetch.bean.NoPaperFetchBean;
import com.renrirex.commerceonline.nopaperfetch.bean.NopaperFetchFilterBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无纸化提单委托查询
 */
public class NopaperFetchListActivity extends BaseNaviBarActivity {
	/**
	 * 无纸化提单详情请求码
	 */
	private static final int REQUST_CODE_DETAILS = 10001;
	/**
	 * 无纸化提单筛选请求码
	 */
	private static final int REQUST_CODE_FILTER = 10002;
	/**
	 * 加载进度条
	 */
	protected LoadingDialog proDialog;
	/**
	 * 页码
	 */
	private int pageNum = 0;
	/**
	 * 每页数量
	 */
	private int pageSize = 10;
	/**
	 * 是否最后一页
	 */
	private boolean isLastPage = false;

	/**
	 * Wraps listView so the screen can switch between the list, an empty view with a retry click
	 * and a loading view.
	 */
	private LoadViewHelper mLoadViewHelper;

	/**
	 * 无纸化提单筛选条件Bean
	 */
	private NopaperFetchFilterBean filterBean = new NopaperFetchFilterBean();

	@Override
	public String getWinTitle() {
		return "无纸化提单委托查询";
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
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				NopaperFetchListActivity.this.finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setBackgroundResource(R.drawable.icon_shaixuan);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(new View.OnClickListener(){
	        @Override
	        public void onClick(View view) {
	        	Intent intent = new Intent(NopaperFetchListActivity.this, NoPaperFetchFilterActivity.class);
				// Passes the current conditions under "filter_condition" so the filter screen
				// starts from them. onActivityResult reads the edited conditions back under the
				// same key.
				intent.putExtra("filter_condition", filterBean);
				startActivityForResult(intent, REQUST_CODE_FILTER);
	        }
	    });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results act, so a cancelled filter or detail screen leaves the list
		// untouched.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUST_CODE_FILTER) {
				NopaperFetchFilterBean condition = data.getParcelableExtra("filter_condition");
				// Reloads only when the returned conditions differ by equals, so confirming
				// unchanged filters sends no new query.
				if (!condition.equals(filterBean)) {
					filterBean = condition;
					refreshData();
				}
			}

			// An OK result from the detail screen reloads the list from the first page through
			// refreshData.
			if(requestCode == REQUST_CODE_DETAILS){
				refreshData();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_non_main_business;
	}

	@Override
	protected void getParentParas() { }

	@Override
	protected void initViewDataMgr() { }

	@Override
	protected void findViews() {
		mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
		listView = (ListView) findViewById(R.id.lv_policy_approval);
		// The helper needs the list view, so it must be built after findViewById. setViews and the
		// result handlers use it later.
		mLoadViewHelper = new LoadViewHelper(listView);
	}

	@Override
	protected void getShowData() { }

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void setViews() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Sends the clicked row to the detail screen under request code
				// REQUST_CODE_DETAILS, so its OK result triggers a reload.
				NoPaperFetchBean businessBean = (NoPaperFetchBean) adapter.getItem(position);
				Intent intent = new Intent(NopaperFetchListActivity.this, NoPaperFetchDetailsActivity.class);
				intent.putExtra("noPaperFetchBean", businessBean);
				startActivityForResult(intent, REQUST_CODE_DETAILS);
			}
		});

		mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				// Resets paging, so the next request asks for page 1 and onSuccess replaces the
				// list instead of appending to it.
				pageNum = 0;
				isLastPage = false;
				BybusinessData();
				mRefreshView.setPullLoadEnable(true);
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				// Requests another page only while isLastPage is false. Otherwise it stops the
				// spinner and disables pull-up.
				if (!isLastPage) {
					BybusinessData();
				} else {
					mRefreshView.stopLoadMore();
					mRefreshView.setPullLoadEnable(false);
					showToast("已全部加载完毕");
				}
			}
		});
		// The adapter starts empty and is filled only by onSuccess.
		adapter = new NoPaperFetchAdapter(new ArrayList<NoPaperFetchBean>());
		listView.setAdapter(adapter);
		mRefreshView.setPullRefreshEnable(true);
		mRefreshView.setPullLoadEnable(true);
		mRefreshView.setPinnedContent(true);
	}

	@Override
	protected void saveLog() { }

	@Override
	protected void setViewsShow() { }

	private XRefreshView mRefreshView;
	private ListView listView;
	private NoPaperFetchAdapter adapter;
	/**
	 * 触发刷新，重新加载无纸化提单数据
	 */
	private void refreshData() {
		mRefreshView.startRefresh();
	}

	private void BybusinessData() {
		// With no bill type, no request is sent. Both spinners are stopped so the view does not
		// stay stuck refreshing, and pageNum is left unchanged.
		if (TextUtils.isEmpty(filterBean.getBill_type())) {
			mRefreshView.stopRefresh();
			mRefreshView.stopLoadMore();
			Toast.makeText(NopaperFetchListActivity.this, "请先选择类型！", Toast.LENGTH_SHORT).show();
			return;
		}

		// Hides any empty or loading overlay before the new request.
		mLoadViewHelper.restore();
		// A fresh pool runs the one blocking web-service call off the UI thread. Calling shutdown
		// right away lets the already submitted task finish and then lets the pool's threads end.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					String f_seg_no = Utils.getSeg_no(NopaperFetchListActivity.this);
					json.put("seg_no", f_seg_no);
					json.put("customer_id", filterBean.getCustomer_id());
					json.put("bill_id", filterBean.getBill_id());
					json.put("contract_id", filterBean.getContract_id());
					json.put("factory_product_id", filterBean.getFactory_product_id());
					json.put("create_date_begin", filterBean.getCreate_date_begin());
					json.put("create_date_end", filterBean.getCreate_date_end());
					json.put("bill_type", filterBean.getBill_type());
					// The server page is 1-based, while pageNum counts the pages already loaded.
					// For example, after two successful loads this sends "3". Both paging values
					// are sent as strings.
					json.put("page_num", String.valueOf(pageNum + 1));
					json.put("page_size", String.valueOf(pageSize));
					Object soapObject = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE,
							paramsPack(json, "queryNopaperFetchList"),
							CustomerVisitActivity.URL);
					// The call's result text is parsed as JSON. A status of "1" means success; any
					// other status shows the server's "msg" through onFail.
					JSONObject result = new JSONObject(soapObject.toString());
					String status = result.get("status").toString();
					List<NoPaperFetchBean> dataList = new ArrayList<NoPaperFetchBean>();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("message");
						// A message of "1" means the rows are in the "zhuxiang" array. Any other
						// message passes an empty list, which onSuccess treats as a short, final
						// page.
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object10 = jsonArr.getJSONObject(i);
								NoPaperFetchBean contractQzsxBean = convert2NoPaperFetchBean(object10);
								dataList.add(contractQzsxBean);
							}
							onSuccess(dataList);
						} else {
							onSuccess(dataList);
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure shows a generic message and leaves paging unchanged.
					onFail("加载失败！");
				}
			}
		});
		executorService.shutdown();
	}

	private void onSuccess(final List<NoPaperFetchBean> dataList){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mRefreshView.stopRefresh();
				mRefreshView.stopLoadMore();

				if (dataList.size() >= 0) {
					// Each success counts one page. The first page replaces the list and scrolls
					// to the top; later pages are appended.
					pageNum ++;
					if (pageNum == 1) {
						adapter.replaceDataList(dataList);
						listView.setSelection(0);
					} else {
						adapter.addDataList(dataList);
					}

					// Fewer than 10 rows marks the last page and disables pull-up. Exactly 10 rows
					// keeps it enabled, so a final full page is followed by one more request that
					// comes back empty.
					if (dataList.size() < 10) {
						isLastPage = true;
						mRefreshView.setPullLoadEnable(false);
					}
				} else {
					isLastPage = true;
					mRefreshView.setPullLoadEnable(false);
				}

				// With nothing to show, pull gestures are re-enabled and an empty view is shown.
				// Its retry resets paging and reloads from page 1.
				if (adapter.getCount() == 0) {
					mRefreshView.setPullLoadEnable(true);
					mRefreshView.setPullRefreshEnable(true);
					mLoadViewHelper.showEmpty(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							pageNum = 0;
							isLastPage = false;
							mLoadViewHelper.showLoading();
							BybusinessData();
						}
					});
				}
			}
		});
	}

	private void onFail(final String message){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mRefreshView.stopRefresh();
				mRefreshView.stopLoadMore();
				// Leaves pageNum and isLastPage unchanged, so a later load-more asks for the same
				// page again. The empty view's retry here does not reset paging.
				if(adapter.getCount() == 0){
					mLoadViewHelper.showEmpty(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mLoadViewHelper.showLoading();
							BybusinessData();
						}
					});
				}

				showToast(message);
			}
		});
	}

	private void showToast(String message) {
		Toast.makeText(NopaperFetchListActivity.this, message, Toast.LENGTH_SHORT).show();
	}

	private NoPaperFetchBean convert2NoPaperFetchBean(JSONObject object) {
		// Maps one row object to a bean through its JSON text.
		return JsonUtils.String2Object(object.toString(), NoPaperFetchBean.class);
	}

	public static List<String[]> paramsPack(JSONObject jsonParams,String methodName) throws JSONException {
		JSONObject packParams = new JSONObject();
		String servicename = "";
		// "exeNoPaperFetch" keeps the current service name. Every other method maps known service
		// names to a counterpart name, and any other name to "CommerceOLF".
		if(methodName.equals("exeNoPaperFetch")){
			 servicename = Utils.getServiceName();
		}else{
			if(Utils.getServiceName().equals("CommerceOL_DongBei")){
				servicename = "CommerceOL_DBTF";
			}else if(Utils.getServiceName().equals("CommerceOL_GangMao")){
				servicename = "CommerceOL_GMTF";
			}else if(Utils.getServiceName().equals("CommerceOL_HuaZhong")){
				servicename = "CommerceOL_HZTF";
			}else if(Utils.getServiceName().equals("CommerceOL_NanFang")){
				servicename = "CommerceOL_NFTF";
			}else if(Utils.getServiceName().equals("CommerceOL_ShangMao")){
				servicename = "CommerceOL_SMTF";
			}else if(Utils.getServiceName().equals("CommerceOL_XiBu")){
				servicename = "CommerceOL_XBTF";
			}else if(Utils.getServiceName().equals("CommerceOL_CheLun")){
				servicename = "CommerceOL_CLTF";
			}else if(Utils.getServiceName().equals("CommerceOL_SHBuXiu")){
				servicename = "CommerceOL_SHBXTF";
			}else if(Utils.getServiceName().equals("CommerceOL_GuoMao")){
				servicename = "CommerceOL_PDGMTF";
			}else {
				servicename = "CommerceOLF";
			}
		}
		// The request JSON goes into the envelope as data.strJson, and attr carries the service
		// and method names. The envelope is returned as a single "data" name/value pair.
		packParams.put("strJson", jsonParams);
		String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ servicename
				+ "\",\"methodName\":\""
				+ methodName
				+ "\",\"parameter_encryptdata\":\"false\"},\"data\":"
				+ packParams.toString()
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

		List<String[]> list = new ArrayList<String[]>();
		list.add(new String[] { "data", jsonString });
		return list;
	}
}
