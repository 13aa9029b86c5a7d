/*
 * Lets the user pick a customer and returns the choice to the calling activity. The customer comes
 * either from a list found by a web-service name search or from a name typed into a dialog.
 * setViews wires the views and runs a first search filtered by the current user and the previous
 * year; the search button repeats the search with those two filters cleared. doSearch builds the
 * request with paramsPack and calls the service on a worker thread. It hands the parsed list or an
 * error message to onSuccess or onFail, which update the views on the UI thread.
 */
package com.renrirex.commerceonline.paymentcollection.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.renrirex.commerceonline.visit.adapter.PickCustomerAdapter;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByCustomerActivity extends BaseNaviBarActivity implements
		View.OnClickListener {

	protected LoadingDialog proDialog;
	private EditText et_search;
	private ImageView iv_cross;
	private TextView tv_search;
	private ListView listview;
	private PickCustomerAdapter adapter;
	private TextView empty_view;
	private TextView tv_addcustomer;

	/**
	 * Filters sent with each search. setViews fills them for the first load and onClick empties
	 * them; the worker thread reads whatever they hold when it builds the request.
	 */
	private String user_id="";
	private String year="";

	private static String method = "findCustomerByNameNew";
	private static String URL = ConstantData.VISITREPORT_DETAIL;
	private static String namespace = "http://service.example";

	/**
	 * Intent extra key; the value "filter" hides the add-customer entry, so only listed customers
	 * can be chosen.
	 */
	public static final String REQUEST_PARAM_FROM = "from";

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
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ByCustomerActivity.this.finish();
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
		if(getIntent()!=null) {
			String from = getIntent().getStringExtra(REQUEST_PARAM_FROM);
			if(from!=null&&from.equals("filter")){
				tv_addcustomer.setVisibility(View.GONE);
			}
		}
		user_id = Utils.getUserId(this);
		// The previous calendar year, e.g. "2023" when run in 2024, becomes the year filter of the
		// first search.
		int YEAR = Calendar.getInstance().get(Calendar.YEAR)-1;
		year = YEAR+"";

		adapter = new PickCustomerAdapter(new ArrayList<PickCustomerInfo>());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// A list pick is returned under the extra key "typeBean", while a name typed in
				// the dialog comes back under "customer", so the caller must read both keys.
				PickCustomerInfo customer = adapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("typeBean", customer);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// Runs the first search with the search box text plus the user and year filters.
		doSearch();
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_search:
			// Clearing both filters makes this search and every later one match by name only,
			// across all users and years.
			user_id="";
			year="";
			doSearch();
			break;
		case R.id.iv_cross:
			et_search.setText("");
			break;
		case R.id.add_visit_by_people:
			creatdialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 对话框的实现方式
	 */

	private void creatdialog() {
		// 获取到LayoutInflater的实例对象
		final View view = getLayoutInflater().inflate(R.layout.dialog_by_customer, null);

		// 将自定义的View传入，并显示
		AlertDialog.Builder dialong = new AlertDialog.Builder(this);
		dialong.setView(view);
		// Accepting with a non-empty name returns a new PickCustomerInfo that holds only that
		// name. With an empty name nothing is returned and the dialog stays up so the user can
		// keep typing.
		dialong.setPositiveButton("完成",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialong, int which) {
						String custoer = ((EditText) view
								.findViewById(R.id.et_customer)).getText()
								.toString().trim();
						PickCustomerInfo info= new PickCustomerInfo();
						if (!TextUtils.isEmpty(custoer)) {
							info.setCust_name(custoer);
							Intent intent = new Intent();
							Bundle extra = new Bundle();
							extra.putParcelable("customer", info);
							intent.putExtras(extra);
							setResult(RESULT_OK, intent);
							finish();
							try {
								Field field = dialong.getClass().getSuperclass()
										.getDeclaredField("mShowing");
								field.setAccessible(true);
								// 将mShowing变量设为true，使对话框可以关闭
								field.set(dialong, true);
							} catch (Exception e) {
								e.printStackTrace();
							}
							dialong.dismiss();
						} else {
							// The flag written here stays false on the dialog. That is why both
							// the non-empty branch and the cancel button set it back to true
							// before calling dismiss.
							try {
								Field field = dialong.getClass().getSuperclass()
										.getDeclaredField("mShowing");
								field.setAccessible(true);
								// 将mShowing变量设为false，阻止对话框关闭
								field.set(dialong, false);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});

		dialong.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialong, int which) {
						// Restores the flag in case an earlier empty accept cleared it, so that
						// dismiss sees the dialog as showing.
						try {
							Field field = dialong.getClass().getSuperclass()
									.getDeclaredField("mShowing");

							field.setAccessible(true);
							// 将mShowing变量设为true，使对话框可以关闭
							field.set(dialong, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						dialong.dismiss();
					}
				});
		dialong.create().show();
	}

	/**
	 * 根据客户名称查询客户
	 */

	private void doSearch() {
		// The search text is read here on the UI thread, before the worker starts, and is captured
		// for the request.
		final String content = et_search.getText().toString();
		proDialog = LoadingDialog.getInstance(this,
				getResources().getString(R.string.data_obtain), false);
		// The network call and JSON parsing run off the UI thread; all view updates go through
		// onSuccess or onFail, which post back with runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<PickCustomerInfo> dataList = new ArrayList<>();
					/**
					 * 根据客户名称查询客户
					 * strJson: {"seg_no":"","cust_name":"","customer_id":"","user_id":"","year":""}
					 */
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(ByCustomerActivity.this));
					json.put("cust_name",content);
					json.put("customer_id","");
					json.put("user_id", user_id);
					json.put("year", year);

					Object detail = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, namespace,
							paramsPack(json, method), URL);
					JSONObject dObject = new JSONObject(detail.toString());
					String status = dObject.get("status").toString();

					// An outer status of "1" means the call succeeded, and the inner "mes" then
					// selects the outcome. "1" parses the "zhuxiang" array, "0" shows an empty
					// list, and any other value shows data.msg as a toast.
					if ("1".equals(status)){
						JSONObject data = dObject.getJSONObject("data");
						String mes = data.getString("mes");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object = jsonArr.getJSONObject(i);
								/**
								 * 返回信息
								 * {"customer_id": "客户ID", "cust_name":"客户名称","seg_no": "主体公司" ,"seg_name": "主体公司名称"}
								 */
								PickCustomerInfo info = new PickCustomerInfo();
								// Fields missing from an entry become empty strings instead of
								// failing the whole parse.
								info.setCustomer_id(object.has("customer_id") ? object.getString("customer_id") : "");// 客户ID
								info.setCust_name(object.has("cust_name") ? object.getString("cust_name") : "");// 客户名称
								info.setSeg_no(object.has("seg_no") ? object.getString("seg_no") : "");// 主体公司编号
								info.setSeg_name(object.has("seg_name") ? object.getString("seg_name") : "");// 主体公司名称
								dataList.add(info);
							}
							onSuccess(dataList);
						} else if("0".equals(mes)){
							onSuccess(dataList);
						}else {
							onFail(data.getString("msg"));
						}
					}else {
						onFail(dObject.getString("msg"));
					}


				} catch (JSONException e) {
					// A malformed reply or a missing key ends here and shows a generic
					// server-error toast.
					e.printStackTrace();
					onFail("服务器异常");
				}

			}

		}).start();
	}

	/**
	 * Replaces the whole list with the new results and shows the empty-view text only when there
	 * are none.
	 */
	private void onSuccess(final List<PickCustomerInfo> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				adapter.replaceDataList( dataList);
				if (dataList.size() > 0) {
					empty_view.setVisibility(View.GONE);
				} else {
					empty_view.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Hides the loading dialog if it is showing and reports the message as a short toast; the list
	 * keeps its previous rows.
	 */
	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(ByCustomerActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 传入数据转换成request格式
	 *
	 * @param params
	 * @param method
	 * @return
	 * @throws JSONException
	 */
	public static List<String[]> paramsPack(JSONObject params, String method)
			throws JSONException {
		// Nests the request fields under "strJson" inside the envelope's "data" member. For
		// example, method "findCustomerByNameNew" becomes attr.methodName, and serviceName comes
		// from Utils.getServiceName().
		JSONObject template = new JSONObject();
		template.put("strJson", params);
		String data = "{\"msgKey\":\"\",\"attr\":" + "{"
				+ "\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\"," + "\"serviceName\":\""
				+ Utils.getServiceName() + "\"," + "\"methodName\":\"" + method
				+ "\",\"parameter_encryptdata\":\"false\"" + "},"
				+ "\"data\":" + template.toString()
				+ ",\"status\":0,\"msg\":\"\"," + "\"detailMsg\":\"\"}";
		// The result is a single name/value pair: "data" with the full envelope text, which is
		// what CallWebService receives as its parameter list.
		List<String[]> list = new ArrayList<String[]>();
		list.add(new String[] { "data", data });
		return list;
	}
}
