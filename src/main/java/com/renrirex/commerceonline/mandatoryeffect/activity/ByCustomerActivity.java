/*
 * Lets the user search customers by name through a web service and hands the tapped customer back
 * to the calling screen. setViews wires the search, clear and list-row clicks. doSearch sends
 * seg_no and cust_name, wrapped by paramsPack, on a worker thread and parses the reply. It then
 * calls onSuccess or onFail, which switch to the UI thread, dismiss proDialog and either refill
 * the adapter or show a toast. A row tap ends the screen with RESULT_OK and the chosen customer.
 */
package com.renrirex.commerceonline.mandatoryeffect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.mandatoryeffect.adapter.PickCustomerAdapter;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByCustomerActivity extends BaseNaviBarActivity implements OnClickListener {
	/**
	 * Sent as methodName in the request envelope built by paramsPack.
	 */
	private static String method = "findUserCodeListHz";

	private EditText et_search;
	private ImageView iv_cross;
	private TextView tv_search;
	private ListView listview;
	private PickCustomerAdapter adapter;
	/**
	 * Created anew on each search in doSearch; onSuccess and onFail dismiss it only if it is still
	 * showing.
	 */
	protected LoadingDialog proDialog;
	private TextView empty_view;
	private TextView tv_addcustomer;

	@Override
	public String getWinTitle() {
		return "选择客户";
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
		// Finishing here sets no result, so the caller receives the platform default
		// RESULT_CANCELED.
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {

		et_search = (EditText) findViewById(R.id.et_search);
		iv_cross = (ImageView) findViewById(R.id.iv_cross);
		tv_search = (TextView) findViewById(R.id.tv_search);
		empty_view = (TextView) findViewById(R.id.empty_view);
		listview = (ListView) findViewById(R.id.listview);
		tv_addcustomer = (TextView) findViewById(R.id.add_visit_by_people);
	}

	@Override
	protected void setViews() {
		iv_cross.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		tv_addcustomer.setOnClickListener(this);
		// The click listener is registered, but the view stays hidden, and onClick has no case for
		// its id.
		tv_addcustomer.setVisibility(View.GONE);
		// Starts with an empty list; each successful search replaces the whole list.
		adapter = new PickCustomerAdapter(new ArrayList<PickCustomerInfo>());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The customer goes back as a Parcelable under the key "customer", with RESULT_OK,
				// to the screen that started this one for a result.
				PickCustomerInfo customer = adapter.getItem(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelable("customer", customer);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.visit_customer;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			doSearch();
			break;
		case R.id.iv_cross:
			// Clears only the query text; the results already listed stay until the next search.
			et_search.setText("");
			break;
		default:
			break;
		}
	}

	private void doSearch() {
		final String content = et_search.getText().toString();
		// An empty query sends nothing and shows no dialog; whitespace-only text is not empty and
		// is sent as typed.
		if (!"".equals(content)) {
			// The dialog is made on the UI thread before the worker starts, so the callbacks
			// always find it set.
			proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						final List<PickCustomerInfo> dataList = new ArrayList<PickCustomerInfo>();
						JSONObject object=new JSONObject();
						object.put("seg_no", Utils.getSeg_no(ByCustomerActivity.this));
						object.put("cust_name",content);
						// Uses CustomerVisitActivity's namespace and URL, but this class's own
						// paramsPack.
						Object response = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, CustomerVisitActivity.namespace, paramsPack(object, method), CustomerVisitActivity.URL);
						JSONObject result = new JSONObject(response.toString());
						// Any status other than "1" shows the top-level msg instead of reading
						// data.
						String status = result.get("status").toString();
						if ("1".equals(status)){
							JSONObject jData = result.getJSONObject("data");
							String mes = jData.getString("mes");
							// mes "1" means rows in zhuxing; "0" means no match and yields an
							// empty list, which shows empty_view; any other value shows data.msg.
							if("1".equals(mes)){
								JSONArray jsonArr= jData.getJSONArray("zhuxing");
								for (int i = 0; i < jsonArr.length(); i++) {
								   JSONObject object2 = jsonArr.getJSONObject(i);
								   PickCustomerInfo customer=new PickCustomerInfo();
								   // A missing key becomes "", so every array element still
								   // produces a customer.
								   customer.setCustomer_id(object2.has("customer_id")?object2.getString("customer_id"):"");
								   customer.setCust_name(object2.has("cust_name")?object2.getString("cust_name"):"");
									dataList.add(customer);
								}
								onSuccess(dataList);
							}else if("0".equals(mes)){
								onSuccess(dataList);
							}else{
								onFail(jData.getString("msg"));
							}
						}else{
							String msg = result.getString("msg");
							onFail(msg);
						}
					} catch (JSONException e) {
						// org.json getters throw when a key is missing, so an absent status, data,
						// mes or msg also ends here with the generic server-error toast.
						e.printStackTrace();
						onFail("服务器异常");
					}
				}
			}).start();
		}
	}

	private void onSuccess(final List<PickCustomerInfo> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				adapter.replaceDataList(dataList);
				// For example, a "0" reply gives size 0, which hides the list content and shows
				// empty_view.
				if (dataList.size() > 0) {
					empty_view.setVisibility(View.GONE);
				}
				else {
					empty_view.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Leaves the adapter's current list untouched, so earlier results stay on screen after a
	 * failed search.
	 */
	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(ByCustomerActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * Builds the service envelope by string concatenation. jsonParams is nested as data.strJson,
	 * so {"seg_no":"A","cust_name":"B"} becomes "data":{"strJson":{"seg_no":"A","cust_name":"B"}}.
	 * method and the service name go between quotes exactly as given, so they must not contain a
	 * double quote. Only json.toString() is escaped by org.json.
	 */
	public static List<String[]> paramsPack(JSONObject jsonParams, String method) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("strJson", jsonParams);// strJson表示请求参数
		String params = "{" +
				"\"msgKey\":\"\"," +
				"\"attr\":{" +
				"\"parameter_compressdata\":\"true\"," +
				"\"appcode\":\"com.baosteel.androidcommerceonline\"," +
				"\"projectName\":\"spesmobile\"," +
				"\"datatype\":\"json/xml\"," +
				"\"serviceName\":\""+ Utils.getServiceName()+"\"," +
				"\"methodName\":\"" + method + "\"," +
				"\"parameter_encryptdata\":\"false\"" +
				"}," +
				"\"data\":" + json.toString() + "," +
				"\"status\":0," +
				"\"msg\":\"\"," +
				"\"detailMsg\":\"\"" +
				"}";
		List<String[]> list = new ArrayList<>();
		// The result is one name/value pair, with the name "data" and the whole envelope as its
		// value.
		list.add(new String[]{"data", params});
		return list;
	}

}
