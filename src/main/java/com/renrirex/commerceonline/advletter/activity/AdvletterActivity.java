/*
 * Lists shipping-notice lines fetched from a web service, lets the user tick lines, and passes the
 * ticked lines to a create screen. The filter screen (request 10001) returns a new
 * filterCondition, which first reloads the credit balance; a successful balance load then triggers
 * a pull-to-refresh, and that runs ByData with the same condition. Each request runs on its own
 * short-lived executor thread and posts back through runOnUiThread into onSuccess,
 * onSy_amountSuccess or onFail. Selection lives in each item's isselected string ("on" or "off"),
 * and the piece and net-weight totals are recomputed from the whole list after every change.
 */
package com.renrirex.commerceonline.advletter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.adapter.AdvletterAdapter;
import com.renrirex.commerceonline.advletter.bean.AdvletterFiterInfo;
import com.renrirex.commerceonline.advletter.bean.AdvletterInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvletterActivity extends BaseNaviBarActivity implements AdvletterAdapter.CircleItemClickListener{

	/**
	 * The service address and namespace are shared by both requests in this activity, the balance
	 * request and the list request.
	 */
	public static String ADVLETTER_URL = "http://vss.example/pss/ws/IGQBSAdvletterWs?wsdl";
	public static String ADVLETTER_NAMESPACE = "http://10.30.179.173:8080/pss/ws/IGQBSAdvletterWs";

	private TextView text1;//选中片数
	private TextView text2;//选中净重
	private TextView sy_amount;//授信余额
	private XRefreshView mRefreshView;
	private ListView listView;
	private AdvletterAdapter advletterAdapter;
	protected LoadingDialog proDialog;
	private LoadViewHelper mLoadViewHelper;
	private CheckBox checkAll;//全选
	/**
	 * Mirrors checkAll. The click handler flips this flag before Quanxuan applies it, and
	 * onChecxClick resets it from the real selection.
	 */
	private boolean isQuanStatus = false;
	private Button btn_right;
	/**
	 * The current filter: it starts empty in setViews, is replaced by the filter screen's result,
	 * is read by every request, and is passed to the create screen.
	 */
	private AdvletterFiterInfo filterCondition;
	

	//单项勾选
	@Override
	public void onChecxClick(int pos, AdvletterInfo data){
		// The adapter calls this after a row's box changes, and data already carries the new
		// state. Totals are rebuilt over the whole list instead of being adjusted by one row, and
		// every row's isselected must be non-null.
		float AllNumber_j=0;
		int AllNumber_c=0;
		int numberAll=0;
		for(AdvletterInfo advletterInfo:advletterAdapter.getDataList()){
			//同一发货合并号的一起勾选
			if(!TextUtils.isEmpty(data.getUnited_pack_id())&&!TextUtils.isEmpty(advletterInfo.getUnited_pack_id()) && data.getUnited_pack_id().equals(advletterInfo.getUnited_pack_id())){
				// Rows that share a non-empty united_pack_id with the clicked row copy its state,
				// so a combined shipment is ticked or unticked as a unit. Rows with an empty id
				// change only on their own.
				advletterInfo.setIsselected(data.getIsselected());
			}
			// Rows are counted after the state is copied, so linked rows are included. For
			// example, ticking one of two linked rows with quantities 3 and 5 shows 8 pieces.
			if(advletterInfo.getIsselected().equals("on")){
				numberAll++;
				AllNumber_c = AllNumber_c + advletterInfo.getPutin_qty();
				AllNumber_j = AllNumber_j + advletterInfo.getPutin_weight();
			}
		}
		text1.setText("选中片数"+AllNumber_c);
		text2.setText("净重"+AllNumber_j);
		// Select-all is ticked only when the count of "on" rows equals the list size.
		if(numberAll==advletterAdapter.getDataList().size()){
			checkAll.setChecked(true);
			isQuanStatus = true;
		}else{
			checkAll.setChecked(false);
			isQuanStatus = false;
		}
		// Redraws the list so that rows changed through united_pack_id show their new state as
		// well.
		advletterAdapter.notifyDataSetChanged();
	}

	@Override
	public String getWinTitle() {

		return "发货通知书维护";
	}

	@Override
	protected void getShowData() {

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
	protected void setViewsShow() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_advletter_list;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void setRightButton(Button rightBtn) {


	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 默认结束当前的页面
				AdvletterActivity.this.finish();
			}
		});
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

	}


	@Override
	protected void findViews() {
		btn_right = (Button) findViewById(R.id.btn_right);
		text1= (TextView)findViewById(R.id.text1);
		text2= (TextView)findViewById(R.id.text2);
		checkAll= (CheckBox)findViewById(R.id.checkAll);
		sy_amount= (TextView)findViewById(R.id.sy_amount);
		mRefreshView= (XRefreshView)findViewById(R.id.xrefreshview);
		listView=(ListView)findViewById(R.id.listView);
		mLoadViewHelper = new LoadViewHelper(listView);
		button_success=(Button)findViewById(R.id.button_success);
		button_confirm=(Button)findViewById(R.id.button_confirm);
	}

	private Button button_success;
	private Button button_confirm;

	private void initListener(){
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//点击筛选
				Intent intent = new Intent(AdvletterActivity.this, AdvletterFiterActivity.class);
				intent.putExtra("filter_condition", filterCondition);
				// Request code 10001 identifies the filter result in onActivityResult. The current
				// condition is sent along so the filter screen starts from it.
				startActivityForResult(intent, 10001);
			}
		});

		//全选
		checkAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The flag is toggled instead of read from the box, so it relies on
						// onChecxClick keeping the two in step.
						isQuanStatus = !isQuanStatus;
						Quanxuan();

					}
				});

		mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
			//刷新
			public void onRefresh() {
				// Pull-to-refresh reloads the whole list. Load-more is kept off and its handler is
				// empty, since ByData sends no paging values.
				ByData();
				mRefreshView.setPullLoadEnable(false);
			}

			//加载更多
			public void onLoadMore(boolean isSilence) {

			}
		});

		button_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<AdvletterInfo> checkedList = new ArrayList<AdvletterInfo>();
				List<AdvletterInfo> datalist = advletterAdapter.getDataList();

				for(AdvletterInfo info:datalist){
					// Only rows marked "on" are passed on. With none ticked, the click does
					// nothing.
					if(info.getIsselected().equals("on")){
						checkedList.add(info);
					}
				}

				if(checkedList.size() > 0){
					Intent intent = new Intent(AdvletterActivity.this,AdvletterCreateActivity.class);
					// The create screen gets the filter's company code and ERP customer id and an
					// empty advice_num_synergy. Request code 10002 identifies its result.
					intent.putExtra("customer_id",filterCondition.getGf_company_code());
					intent.putExtra("customer_num",filterCondition.getErp_customer_id());
					intent.putExtra("advice_num_synergy","");
					// The cast holds because checkedList is built as an ArrayList above.
					intent.putParcelableArrayListExtra("checkedList", (ArrayList<AdvletterInfo>) checkedList);
					startActivityForResult(intent,10002);
				}
			}
		});

		button_success.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//成功列表跳转
				Intent intent = new Intent(AdvletterActivity.this,AdvletterSuccessActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored, and data is read only when the result is OK.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
				case 10001:{
					//筛选返回结果
					AdvletterFiterInfo condition = data.getParcelableExtra("filter_condition");
					// A new filter first reloads the balance. The list is refreshed from
					// onSy_amountSuccess, so if the balance request fails, the list keeps its old
					// rows.
					filterCondition = condition;
					//重新拉取余额数据和列表数据
					BySy_amountData();
				}break;

				// After a successful submit, the list is fetched again with the unchanged filter.
				case 10002:{
					//提交成功，返回列表
					//刷新数据
					refreshData();
				}break;

			}
		}
	}

	@Override
	protected void setViews() {
		btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
		btn_right.setVisibility(View.VISIBLE);
		advletterAdapter = new AdvletterAdapter(new ArrayList<AdvletterInfo>());
		advletterAdapter.setItemClickListener(this);
		listView.setAdapter(advletterAdapter);
		mRefreshView.setPullRefreshEnable(true);
		mRefreshView.setPullLoadEnable(false);
		mRefreshView.setPinnedContent(true);

		// This must exist before any request or button click reads filterCondition.
		filterCondition = new AdvletterFiterInfo();

		initListener();
	}


	private void BySy_amountData(){
		// The loading dialog is obtained only here; ByData never obtains one. Both onSuccess and
		// onFail dismiss it if it is still showing.
		proDialog = LoadingDialog.getInstance(AdvletterActivity.this, getResources().getString(R.string.data_obtain), false);
		// A new pool runs this one task per call. shutdown lets the task finish but takes no
		// further work, so the thread ends once the request is done.
		ExecutorService executorService = Executors.newCachedThreadPool();  
		executorService.execute(new Runnable() {  

			@Override  
			public void run() {  
				try {  
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no());
					json.put("customer_num",filterCondition.getErp_customer_id());

					List<String[]> list=new ArrayList<String[]>();
					list.add(new String[]{"data",json.toString()});
					// The JSON is sent as a single "data" parameter. The reply text is parsed as
					// an object carrying status, and then data or message.
					Object obj = WebServiceRequest.CallWebService("gqAdvletterCredit",ADVLETTER_NAMESPACE,list,ADVLETTER_URL);
					JSONObject result = new JSONObject(obj.toString());

					String mes = result.getString("status");
					JSONObject dataObj = null;
					// Status "1" means success. A missing data object or a missing sy_amount still
					// counts as success and leaves the balance blank. Any other status sends the
					// server's message to onFail.
					if("1".equals(mes)){
						//data key值不存在时余额为空
						if(result.has("data")){
							dataObj = result.getJSONObject("data");
						}
						String syamount="";
						if(dataObj != null){
							if(dataObj.has("sy_amount")){
								syamount=dataObj.getString("sy_amount");
							}else{
								syamount="";
							}
						}
						onSy_amountSuccess(syamount);
					}else{
						//status状态为非1的时候
						onFail(result.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON, or a reply without status (or without message on failure),
					// ends here with a generic server-error toast.
					onFail("服务器异常！");
				}  
			}  
		});  
		executorService.shutdown();
	}


	//获取余额成功
	private void onSy_amountSuccess(final String syamount){
		AdvletterActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The balance is shown first. The refresh here is what reloads the rows after a
				// filter change.
				sy_amount.setText("授信余额："+syamount+"元");

				//重新获取数据
				refreshData();
			}
		});
	}

	private void refreshData(){
		mRefreshView.setPullRefreshEnable(true);
		// startRefresh begins the pull-to-refresh, whose listener's onRefresh runs ByData. The
		// list is never fetched directly.
		mRefreshView.startRefresh();
	}

	//数据加载
	private void ByData(){
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// Filter fields are sent as they are. org.json's put removes the key for a
					// null value, so unset fields are simply absent from the request.
					json.put("gf_company_code",filterCondition.getGf_company_code());
					json.put("contract_id",filterCondition.getContract_id());
					json.put("cont_term",filterCondition.getCont_term());
					json.put("spec1",filterCondition.getSpec1());
					json.put("spec3",filterCondition.getSpec3());
					json.put("spec5",filterCondition.getSpec5());
					json.put("wprovider_name",filterCondition.getWprovider_name());//供应商名称
					json.put("cust_part_name",filterCondition.getCust_part_name());

					List<String[]> list=new ArrayList<String[]>();
					list.add(new String[]{"data",json.toString()});
					Object obj = WebServiceRequest.CallWebService("gqAdvletterDataList",ADVLETTER_NAMESPACE,list,ADVLETTER_URL);
					JSONObject result = new JSONObject(obj.toString());
					List<AdvletterInfo>dataList = new ArrayList<AdvletterInfo>();
					String mes = result.getString("status");
					// Any status other than "1" yields an empty list and the empty view with no
					// message. Only JSON errors reach onFail here.
					if("1".equals(mes)){

						JSONArray jsonArr = result.getJSONArray("data");
						for(int i=0;i<jsonArr.length();i++){
							JSONObject object = jsonArr.getJSONObject(i);
							// Each array element is turned back into text and mapped onto
							// AdvletterInfo by JsonUtils.
							AdvletterInfo advletterInfo = convert2AdvletterInfo(object);
							dataList.add(advletterInfo);
						}
						onSuccess(dataList);
					}else{
						onSuccess(dataList);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常！");
				}
			}
		});
		executorService.shutdown();
	}


	private void onSuccess(final List<AdvletterInfo>dataList){
		AdvletterActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				mLoadViewHelper.restore();
				mRefreshView.stopRefresh();
				mRefreshView.stopLoadMore();
				// The rows are replaced, not appended, so the list shows exactly what was fetched.
				// The totals below count rows that arrive already marked "on".
				advletterAdapter.replaceDataList(dataList);
				//初始刷新列表时处理total数据
				float AllNumber_j=0;
				int AllNumber_c=0;

				for(AdvletterInfo advletterInfo:advletterAdapter.getDataList()){
					if(advletterInfo.getIsselected().equals("on")){
						AllNumber_j = AllNumber_j + advletterInfo.getPutin_weight();
						AllNumber_c = AllNumber_c + advletterInfo.getPutin_qty();
					}
				}

				text1.setText("选中片数"+AllNumber_c);
				text2.setText("选中净重"+AllNumber_j);
				
				// The empty view is shown only for an empty result. Otherwise the restore above
				// has already cleared any earlier empty view.
				if (advletterAdapter.getCount() == 0) {
					showEmptyView();
				}
			}
		});
	}

	private void onFail(final String message){
		AdvletterActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				mRefreshView.stopRefresh();
				mRefreshView.stopLoadMore();
				// On failure the existing rows are kept. The empty view appears only if there were
				// no rows, and the message is shown as a toast in both cases.
				if (advletterAdapter.getCount() == 0) {
					showEmptyView();
				}
				showToast(message);
			}
		});
	}

	private void showToast(String msg){
		Toast.makeText(AdvletterActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	private AdvletterInfo convert2AdvletterInfo(JSONObject object){

		return JsonUtils.String2Object(object.toString(),AdvletterInfo.class);
	}

	private void showEmptyView() {
		// Runs 300 ms later on the UI thread. Tapping the empty view restores the list and starts
		// a new refresh, which calls ByData again.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshView.setPullRefreshEnable(true);
				mRefreshView.setPullLoadEnable(false);
				mLoadViewHelper.showEmpty(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mLoadViewHelper.restore();
						mRefreshView.setPullLoadEnable(false);
						mRefreshView.setPullRefreshEnable(true);
						mRefreshView.startRefresh();
					}
				});
			}
		}, 300);
	}

	//全选
	private void Quanxuan() {
		float AllNumber_j=0;
		int AllNumber_c=0;

				List<AdvletterInfo> dataList = advletterAdapter.getDataList();
		// Every row gets the same state, so united_pack_id grouping needs no handling here. The
		// totals are then rebuilt as in onChecxClick. For example, rows with quantities 2 and 4
		// and weights 1.5 and 2.5 show 6 pieces and a weight of 4.0.
		for(AdvletterInfo advInfo :dataList){
			if(isQuanStatus){
				advInfo.setIsselected("on");
			}else{
				advInfo.setIsselected("off");
			}
		}

		for(AdvletterInfo advletterInfo:advletterAdapter.getDataList()){
			//选中是数量之和
			if(advletterInfo.getIsselected().equals("on")){
				AllNumber_c = AllNumber_c + advletterInfo.getPutin_qty();
				AllNumber_j = AllNumber_j + advletterInfo.getPutin_weight();
			}
		}

		text1.setText("选中片数"+AllNumber_c);
		text2.setText("净重"+AllNumber_j);
		advletterAdapter.notifyDataSetChanged();
	}
}
