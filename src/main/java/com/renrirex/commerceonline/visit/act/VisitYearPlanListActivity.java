/*
 * Shows this year's visit plans in a list, loaded from a web service on a background thread with
 * the current filter fields as request parameters. setViews builds an empty adapter and starts the
 * first load. A result from the filter screen (request 1001) overwrites the four filter fields and
 * reloads. A result from the detail screen (REQUEST_CODE) adds one to the visit count of a single
 * row. Load results go back to the UI thread through onSuccess or onFail, which dismiss the
 * loading dialog and then either replace the adapter's rows or show an empty view with a retry
 * click.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.adapter.VisitYearPlanListAdapter;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.entity.VisitPlanMoudule;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:年度拜访计划
 */
public class VisitYearPlanListActivity extends BaseNaviBarActivity implements VisitYearPlanListAdapter.ItemClickListener{
	private ListView listView;
	private LoadViewHelper mLoadViewHelper;
	private VisitYearPlanListAdapter adapter;
	/**
	 * Request code for the detail screen; its result carries the row position whose visit count
	 * goes up by one. The filter screen uses the literal 1001 instead.
	 */
	private static final int REQUEST_CODE=100001;
	/**
	 * Filter values, where an empty string means no filter; getPlanData sends them as begin_time,
	 * end_time and dept_user, and the filter screen receives them so it opens with the current
	 * choices.
	 */
	private String visit_date_begin="";
	private String visit_date_end="";
	private String message_writer="";
    /**
     * Customer chosen on the filter screen; when null, getPlanData sends an empty customer_id.
     */
    private PickCustomerInfo pickCustomerInfo;
	/**
	 * Web service method name, packed together with the request JSON by
	 * CustomerVisitActivity.paramsPack.
	 */
	private static String method="findVisitPlanBF";//webserver提供的方法
	private static  String URL=ConstantData.VISITREPORT_DETAIL ;
	private static  String namespace="http://webservice.example";
	/**
	 * Replaced before each filtered reload, and dismissed by onSuccess or onFail only if it is
	 * showing.
	 */
	protected LoadingDialog proDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void saveLog() {
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void findViews() {
		listView = (ListView)findViewById(R.id.listView);
		// The helper is bound to the list: onSuccess calls restore before showing rows, and
		// showEmpty and showLoading are used when there is no data or a retry.
		mLoadViewHelper = new LoadViewHelper(listView);
	}
	@Override
	protected void setViews() {
		// Starts empty; rows only arrive later through replaceDataList in onSuccess.
		adapter = new VisitYearPlanListAdapter(new ArrayList<VisitPlanMoudule>());
		adapter.setClickListener(this);
		listView.setAdapter(adapter);
		// The dialog is created before the first request because the background callbacks dismiss
		// it.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);		
		getPlanData();
	}
	@Override
	protected void getShowData() {
	}
	@Override
	protected void setViewsShow() {
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_visit_year_plan_list;
	}
	@Override
	protected void initViewDataMgr() {
	}
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	public String getWinTitle() {
		return "年度走访计划";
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
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setBackgroundResource(R.drawable.icon_shaixuan);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(VisitYearPlanListActivity.this,VisitYearPlanFilterActivity.class);
				intent.putExtra("request_param_start_time",visit_date_begin);
				intent.putExtra("request_param_end_time",visit_date_end);
				intent.putExtra("request_param_customer",pickCustomerInfo);
				intent.putExtra("request_param_writer",message_writer);
				// Matched as 1001 in onActivityResult, where the returned filters trigger a
				// reload.
				startActivityForResult(intent, 1001);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode== Activity.RESULT_OK){
			if(requestCode==REQUEST_CODE){
				if(data!=null){
					// Falls back to row 0 if the detail screen returns no position.
					int position=data.getIntExtra("position",0);
					refreshVisitCount(position);
				}
			}else if(requestCode==1001){
				// The filter screen returns the same four extra keys it was given.
				visit_date_begin=data.getStringExtra("request_param_start_time");
				visit_date_end=data.getStringExtra("request_param_end_time");
				message_writer=data.getStringExtra("request_param_writer");
				pickCustomerInfo=data.getParcelableExtra("request_param_customer");
				// If every filter came back empty, the list is reloaded without filters. The
				// fields are still overwritten with the returned values first.
				if("".equals(visit_date_begin)&&"".equals(message_writer)&&
						"".equals(visit_date_end)&&pickCustomerInfo==null){
					proDialog= LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
					getPlanData();
				}else{
					proDialog= LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
					getPlanData();
				}
			}

		}
	}

	/**
	 * Adds one to the row's visit_count string, so "3" becomes "4". An empty or non-numeric count
	 * throws inside the try and leaves the model unchanged. The row is only redrawn in place when
	 * it is on screen; an off-screen row picks up the new model value when it is next bound.
	 */
	private void refreshVisitCount(int position) {
		try{
			VisitPlanMoudule moudule =(VisitPlanMoudule)adapter.getItem(position);
			String visit_count=moudule.getVisit_count();
			int count=Integer.valueOf(visit_count);
			count++;
			moudule.setVisit_count(count+"");
		}catch (Exception e){
		}
		//更新获得的view的位置，这里需要从第一个显示view开始计算
		int visibleFirstPosi = listView.getFirstVisiblePosition();
		int visibleLastPosi = listView.getLastVisiblePosition();
		if( position >= visibleFirstPosi && position <= visibleLastPosi ){
			// Child views are indexed from the first visible row, so position 12 with first
			// visible 10 is child 2.
			View view = listView.getChildAt(position - visibleFirstPosi);
			adapter.refreshvisitCount(this, position, view);
		}
	}


	@Override
	public void gotoEdit(int position,VisitPlanMoudule item) {
		Intent intent=new Intent(this,VisitdetailsActivity.class);
		intent.putExtra("custer_name", item.getCust_name());
		intent.putExtra("customer_id", item.getCustomer_id());
		intent.putExtra("visit_place", item.getVisitplace());
		intent.putExtra("visit_title", item.getVisittitle());
		intent.putExtra("visit_plan",item.getCust_arranged_id());
		intent.putExtra("position",position);
		intent.putExtra("from_to_visitmonthplan","from_to_visitmonthplan");
		startActivityForResult(intent,REQUEST_CODE);
	}

	@Override
	public void gotoMyVisit(int position, VisitPlanMoudule itemData) {
		Intent intent=new Intent(this,MyVisitActivity.class);
		intent.putExtra("actuser_sys_id_xb", itemData.getCustomer_id());
		intent.putExtra("visit_time_begin", itemData.getVisit_time_begin());
		intent.putExtra("visit_time_end", itemData.getVisit_time_end());
		intent.putExtra("request_param_type", "request_param_type_customer");
		startActivity(intent);
	}

	/**
	 * Reads the filter fields when the thread runs, so it uses whatever values onActivityResult
	 * last stored. Each call starts a new thread.
	 */
	private void getPlanData(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				String seg_no =Utils.getSeg_no(VisitYearPlanListActivity.this);
				String user_id =Utils.getUserId(VisitYearPlanListActivity.this);
				try {
					List<VisitPlanMoudule> dataList=new ArrayList<VisitPlanMoudule>();
					JSONObject inpObject = new JSONObject();
					inpObject.put("seg_no",seg_no);
					inpObject.put("user_id", user_id);
					// Always the device's current calendar year, sent as a string.
					inpObject.put("year",String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
					inpObject.put("begin_time",visit_date_begin);
					inpObject.put("end_time",visit_date_end);
					inpObject.put("dept_user",message_writer);
					if(pickCustomerInfo!=null){
						inpObject.put("customer_id",pickCustomerInfo.getCustomer_id());
					}else{
						inpObject.put("customer_id","");
					}
					Object result =  WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace,
							CustomerVisitActivity.paramsPack(inpObject, method),URL);
					// The service reply is handled as JSON text: status "1" plus mes "1" gives
					// rows under "zhuxiang", mes "0" gives an empty list, and any other value goes
					// to onFail with the top-level "msg".
					JSONObject object=new JSONObject(result.toString());
					String rs_status=object.get("status").toString();
					if ("1".equals(rs_status)) {
						JSONObject rs_data = object.getJSONObject("data");
						String mes=rs_data.getString("mes");
						if ("1".equals(mes)) {
							//成功
							JSONArray jsonArr = rs_data.getJSONArray("zhuxiang");
							for(int i = 0;i<jsonArr.length();i++){
								JSONObject jsonObject = jsonArr.getJSONObject(i);
								VisitPlanMoudule planMoudule=new VisitPlanMoudule();
								// Each missing key becomes "", so every model field is non-null
								// for the adapter and for the extras built in gotoEdit and
								// gotoMyVisit.
								planMoudule.setCust_arranged_id(jsonObject.has("cust_arranged_id")
										? jsonObject.getString("cust_arranged_id") : "");
								planMoudule.setVisittitle(jsonObject.has("visittitle")
										? jsonObject.getString("visittitle") : "");
								planMoudule.setCustomer_id(jsonObject.has("customer_id")
										? jsonObject.getString("customer_id") : "");
								planMoudule.setCust_name(jsonObject.has("cust_name")
										? jsonObject.getString("cust_name") : "");
								planMoudule.setVisit_time_begin(jsonObject.has("visit_time_begin")
										? jsonObject.getString("visit_time_begin") : "");
								planMoudule.setVisit_time_end(jsonObject.has("visit_time_end")
										? jsonObject.getString("visit_time_end") : "");
								planMoudule.setDiretplandept(jsonObject.has("diretplandept")
										? jsonObject.getString("diretplandept") : "");
								planMoudule.setDiretplandept_name(jsonObject.has("diretplandept_name")
										? jsonObject.getString("diretplandept_name") : "");
								planMoudule.setVisitplace(jsonObject.has("visitplace")
										? jsonObject.getString("visitplace") : "");
								planMoudule.setDept_user(jsonObject.has("dept_user")
										? jsonObject.getString("dept_user") : "");
								planMoudule.setDept_user_name(jsonObject.has("dept_user_name")
										? jsonObject.getString("dept_user_name") : "");
								planMoudule.setVisit_reason(jsonObject.has("visit_reason")
										? jsonObject.getString("visit_reason") : "");
								planMoudule.setVisit_reason_desc(jsonObject.has("visit_reason_desc")
										? jsonObject.getString("visit_reason_desc") : "");
								// Kept as a string; refreshVisitCount parses it when a visit is
								// recorded.
								planMoudule.setVisit_count(jsonObject.has("visit_count")
										? jsonObject.getString("visit_count") : "");
								dataList.add(planMoudule);
							}
							onSuccess(dataList);
						} else if ("0".equals(mes)) {
							// No plans is treated as success, so the empty view appears without a
							// toast.
							onSuccess(dataList);
						} else{
							onFail(object.getString("msg"));
						}
					} else{
						onFail(object.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Also reached when a failure reply has no "msg" key, because getString throws
					// a JSONException.
					onFail("服务器异常");
				}
			}
		}).start();
	}

	/**
	 * Runs on the UI thread because it touches the adapter and views. A non-empty list replaces
	 * all rows; an empty list shows the empty view, whose click shows loading and requests again.
	 */
	private void onSuccess(final List<VisitPlanMoudule> dataList){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLoadViewHelper.restore();
				if(proDialog!=null&&proDialog.isShowing()){
					proDialog.dismiss();
				}
				if(dataList.size()>0){
					adapter.replaceDataList(dataList);
				}else{
					mLoadViewHelper.showEmpty(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mLoadViewHelper.showLoading();
							getPlanData();
						}
					});
				}
			}
		});
	}

	/**
	 * Same dismiss and retry view as an empty result, plus a short toast with the server's or the
	 * fallback message.
	 */
	private void onFail(final String message){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(proDialog!=null&&proDialog.isShowing()){
					proDialog.dismiss();
				}
				mLoadViewHelper.showEmpty(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mLoadViewHelper.showLoading();
						getPlanData();
					}
				});
				Toast.makeText(VisitYearPlanListActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
