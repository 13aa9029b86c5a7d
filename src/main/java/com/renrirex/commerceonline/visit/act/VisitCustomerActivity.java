/*
 * Lets the user pick a customer for a visit record, either by searching a remote service by name
 * or by typing a name by hand, and returns the choice to the calling screen. setViews uses the
 * views found by findViews, so findViews must run first; setViews also picks the service method
 * from the launching intent. A search posts a JSON envelope built by paramsPack on a background
 * thread, parses the reply into PickCustomerInfo items and passes them to onSuccess or onFail,
 * which update the screen on the UI thread. Tapping a row or confirming the manual-entry dialog
 * puts the customer under the "customer" extra with RESULT_OK and closes the screen.
 */
package com.renrirex.commerceonline.visit.act;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建回访单界面--选择客户
 * 
 *
 */
public class VisitCustomerActivity extends BaseNaviBarActivity implements
		View.OnClickListener {
	/**
	 * Obtained by doSearch for each search and dismissed by onSuccess or onFail; it stays null
	 * until the first search, which is why both callbacks check it before dismissing.
	 */
	protected LoadingDialog proDialog;
	private EditText et_search;
	private ImageView iv_cross;
	private TextView tv_search;
	private TextView empty_view;
	private ListView listview;
	private TextView tv_addcustomer;
	/**
	 * Intent extra key read in setViews; the value "filter" hides the manual add entry.
	 */
	public final static String REQUEST_PARAM_FROM = "from";
	/**
	 * Because this field is static, a value assigned in setViews or doSearch carries over to later
	 * searches in the same process. setViews sets it back to findUserCodeListBF for each new
	 * screen.
	 */
	private static String method = "findUserCodeListBF";
	/**
	 * Endpoint and namespace passed to WebServiceRequest.CallWebService together with the method
	 * chosen in setViews or doSearch.
	 */
	private static String URL = ConstantData.VISITREPORT_DETAIL;
	private static String namespace = "http://handSmart.com";
	/**
	 * Holds the current search results; created empty in setViews and refilled by onSuccess, and
	 * row clicks read their customer from it by position.
	 */
	private PickCustomerAdapter adapter;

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
		// The left navigation button only closes the screen, so the caller gets no customer and
		// the default cancelled result.
		leftBtn.setOnClickListener(new View.OnClickListener() {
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
		// The reset must come before the intent check so that the receivable override below can
		// still replace it.
		method = "findUserCodeListBF";
		if (getIntent() != null) {
			String from = getIntent().getStringExtra(REQUEST_PARAM_FROM);
			// The null check guards equals, since getStringExtra returns null when the extra is
			// absent.
			if (from != null && from.equals("filter")) {
				// 筛选过来的无法添加自定义
				tv_addcustomer.setVisibility(View.GONE);
			}
			// 应收过来时改用 findCustomerByName 查询客户
			String receviable=getIntent().getStringExtra("fromToReceivable");
			// Only the exact value "fromToReceivable" switches the method; any other value, an
			// empty one or a missing extra keeps the default.
			if (receviable!=null && !"".equals(receviable) && receviable.equals("fromToReceivable")) {
				method="findCustomerByName";
			}

        }
		adapter = new PickCustomerAdapter(new ArrayList<PickCustomerInfo>());
		listview.setAdapter(adapter);

		// The chosen row's PickCustomerInfo goes back to the caller as a Parcelable under
		// "customer", then the screen closes.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PickCustomerInfo customer = adapter
						.getItem(position);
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
		// Clearing through iv_cross only empties the text; the list keeps the last results until
		// the next search.
		switch (v.getId()) {
		case R.id.tv_search:
			doSearch();
			break;
		case R.id.iv_cross:
			et_search.setText("");
			break;
		case R.id.add_visit_by_people:
			creatdialog();
			break;
		}

	}

	/** 填写客户根据 */
	private void creatdialog() {
		// Builds the manual-entry dialog; both buttons set the dialog's private mShowing flag by
		// reflection to control whether the click closes it.
		final View view = getLayoutInflater().inflate(
				R.layout.dialog_by_customer, null);
		final AlertDialog.Builder dialong = new AlertDialog.Builder(this);
		dialong.setView(view);
		dialong.setPositiveButton("完成", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String custoer = ((EditText) view
						.findViewById(R.id.et_customer)).getText().toString()
						.trim();
				PickCustomerInfo customer = new PickCustomerInfo();
				// A blank or all-space name (checked after trim) returns nothing and leaves the
				// dialog open; otherwise a customer carrying only cust_name is returned to the
				// caller.
				if (!TextUtils.isEmpty(custoer)) {
					customer.setCust_name(custoer);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putParcelable("customer", customer);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
					try {
						// getSuperclass is needed because mShowing is declared on the Dialog base
						// class, not on AlertDialog itself; any reflection failure is only
						// printed.
						Field field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						field.set(dialog, true); // true：点击按钮后对话框关闭
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				} else {
					try {
						// With mShowing false the dialog treats itself as already hidden, so the
						// automatic dismiss after the button click does nothing and the user can
						// correct the entry.
						Field field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						field.set(dialog, false); // false：点击按钮后对话框不关闭
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});
		dialong.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					Field field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
					field.setAccessible(true);
					field.set(dialog, true); // true：点击按钮后对话框关闭
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
			}
		});
		dialong.create().show();
	}

	private void doSearch() {

		// The text is not trimmed, so an empty box does nothing while a box holding only spaces
		// still starts a search.
		final String content = et_search.getText().toString();
		if (!("").equals(content)) {
			// 以下账套改用 findUserCodeList 查询客户
			if (Utils.getSeg_no().equals("00100")
					|| Utils.getSeg_no().equals("00171")
					|| "00147".equals(Utils.getSeg_no()) 
					|| "00135".equals(Utils.getSeg_no())
					|| "00136".equals(Utils.getSeg_no())
					|| "00134".equals(Utils.getSeg_no())
					|| "00153".equals(Utils.getSeg_no())
					|| "00137".equals(Utils.getSeg_no())
					|| "00138".equals(Utils.getSeg_no())
					|| "00141".equals(Utils.getSeg_no())
					|| "00103".equals(Utils.getSeg_no())
					|| "00143".equals(Utils.getSeg_no())
					|| "00106".equals(Utils.getSeg_no())
					|| "00101".equals(Utils.getSeg_no())
					|| "00182".equals(Utils.getSeg_no())
					) {
				method = "findUserCodeList";
			}
			proDialog = LoadingDialog.getInstance(this, getResources()
					.getString(R.string.data_obtain), false);
			// The network call and parsing run on a new thread; the branches below report through
			// onSuccess or onFail, which close proDialog on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						List<PickCustomerInfo> dataList = new ArrayList<PickCustomerInfo>();
						JSONObject params = new JSONObject();
						// The request takes seg_no from the context overload of Utils.getSeg_no
						// and the raw search text as cust_name.
						params.put("seg_no", Utils.getSeg_no(VisitCustomerActivity.this));
						params.put("cust_name", content);
						Object obj = WebServiceRequest
								.CallWebService(ConstantData.WEBSERVICEINVOKE,
										namespace, paramsPack(params, method),
										URL);
						// Reply handling: status "1" with mes "1" parses the list, mes "0" gives
						// an empty list, any other mes reports data.msg, and a status other than
						// "1" reports the top-level msg.
						JSONObject json = new JSONObject(obj.toString());
						String status = json.get("status").toString();
						if ("1".equals(status)) {
							JSONObject result = json.getJSONObject("data");
							String mes = result.getString("mes");
							if ("1".equals(mes)) {
								JSONArray arrs = null;
								if (Utils.getSeg_no().equals("00100")
										|| Utils.getSeg_no().equals("00171")
										|| "00147".equals(Utils.getSeg_no())
										|| "00135".equals(Utils.getSeg_no())
										|| "00136".equals(Utils.getSeg_no())
										|| "00134".equals(Utils.getSeg_no())
										|| "00153".equals(Utils.getSeg_no())
										|| "00137".equals(Utils.getSeg_no())
										|| "00138".equals(Utils.getSeg_no())
										|| "00141".equals(Utils.getSeg_no())
										|| "00103".equals(Utils.getSeg_no())
										|| "00143".equals(Utils.getSeg_no())
										|| "00106".equals(Utils.getSeg_no())
										|| "00101".equals(Utils.getSeg_no())
										|| "00182".equals(Utils.getSeg_no())
								) {
									arrs = result.getJSONArray("zhuxing");
								} else {
									arrs = result.getJSONArray("zhuxiang");
								}
								// Each element becomes one PickCustomerInfo and a missing key
								// gives an empty string, so {"cust_name":"A"} yields an item with
								// cust_name A and the other three fields empty.
								for (int i = 0; i < arrs.length(); i++) {
									JSONObject object = arrs.getJSONObject(i);
									PickCustomerInfo customer = new PickCustomerInfo();
									customer.setCustomer_id(object
											.has("customer_id") ? object
											.getString("customer_id") : "");
									customer.setCust_name(object
											.has("cust_name") ? object
											.getString("cust_name") : "");
									customer.setShare_user_id(object
											.has("share_user_id") ? object
											.getString("share_user_id") : "");
									customer.setComp_user_value(object
											.has("comp_user_value") ? object
											.getString("comp_user_value") : "");
									dataList.add(customer);
								}
								onSuccess(dataList);
							} else if ("0".equals(mes)) {// 没有数据 返回空数据
								onSuccess(dataList);
							} else {
								onFail(result.getString("msg"));
							}
						} else {
							onFail(json.getString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Malformed JSON, or a reply lacking status or data, throws JSONException
						// and ends here with a fixed message.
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
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// New results replace the whole list, and empty_view is shown only when that list
				// is empty.
				adapter.replaceDataList(dataList);
				if (dataList.size() > 0) {
					empty_view.setVisibility(View.GONE);
				} else {
					empty_view.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// The message is the server's msg field or the fixed text passed for a JSON error.
				Toast.makeText(VisitCustomerActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Returns one name/value pair, "data" mapped to the envelope string; for example params
	 * {"cust_name":"abc"} appear as "data":{"strJson":{"cust_name":"abc"}} inside it, alongside
	 * status 0 and empty message fields.
	 */
	public static List<String[]> paramsPack(JSONObject params, String METHOD)
			throws JSONException {
		JSONObject object = new JSONObject();
		object.put("strJson", params);
		// The service name and METHOD are joined into the string as they are, without escaping, so
		// they must not contain quotes or backslashes for the envelope to stay valid JSON.
		String data = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\""
				+ Utils.getServiceName()
				+ "\","
				+ "\"methodName\":\""
				+ METHOD
				+ "\","
				+ "\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":" + object.toString() + "," + "\"status\":0,"
				+ "\"msg\":\"\"," + "\"detailMsg\":\"\"}";
		List<String[]> list = new ArrayList<String[]>();
		list.add(new String[] { "data", data });
		return list;
	}

}
