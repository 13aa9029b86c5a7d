/*
 * Lets the user pick a zone and then a company within it, and switches the session's organization
 * to that company. setViews loads the zone list, either built locally for two fixed user ids or
 * fetched by POST, and posts message 1 to the handler, which marks the selected zone and company
 * with color "1" and binds both list views. Clicking a zone refills the second list, and clicking
 * a company highlights it and calls setSwitchsBean, which stores the choice locally or through a
 * second POST. Every exit sets result code 9, with extra "biaoshi" set to "1" after a switch and
 * "0" on back navigation.
 */
package com.renrirex.commerceonline.navigation.switchacttvity.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.navigation.switchacttvity.adapter.SwitchsAdapter;
import com.renrirex.commerceonline.navigation.switchacttvity.adapter.SwitchsAdapter.MyClickListener;
import com.renrirex.commerceonline.navigation.switchacttvity.adapter.SwitchsAdapters;
import com.renrirex.commerceonline.navigation.switchacttvity.adapter.SwitchsAdapters.MyClickListeners;
import com.renrirex.commerceonline.navigation.switchacttvity.bean.SwitchsBean;
import com.renrirex.commerceonline.navigation.switchacttvity.bean.companyList;
import com.renrirex.commerceonline.navigation.switchacttvity.bean.data;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Switchable organization
 *
 */
@SuppressLint("HandlerLeak")
public class SwitchsActivity extends BaseNaviBarActivity implements  OnClickListener,MyClickListener,MyClickListeners {

	private ImageButton title_left_button;
	private TextView title_name;
	private ListView listview_one, listview_tow;
	private SwitchsAdapter adapter;
	private SwitchsAdapters adapters;
	/**
	 * Zones shown in the first list; the same list object is handed to SwitchsAdapter, so changing
	 * an entry's colors and calling notifyDataSetChanged is enough to redraw it.
	 */
	private List<data> data;
	/**
	 * Company list of the currently selected zone; it is the zone's own list, not a copy, so
	 * setColors here also changes the entries stored under data.
	 */
	private List<companyList> companyList;
	/**
	 * Static, so the last chosen zone and company outlive this activity while the process runs; an
	 * empty ZoneName means nothing was chosen yet and makes the handler fall back to the first
	 * zone.
	 */
	public static String ZoneName = "", companyFullName = "";
	/**
	 * Every finish path uses this one code; callers tell a completed switch from a cancel only by
	 * the "biaoshi" extra.
	 */
	private static final int RESULT_CODE = 9;

	@Override
	protected void findViews() {
		title_left_button = (ImageButton) findViewById(R.id.title_left_button);
		title_name = (TextView) findViewById(R.id.title_name);
		listview_one = (ListView) findViewById(R.id.listview_one);
		listview_tow = (ListView) findViewById(R.id.listview_tow);
	}

	@Override
	protected void setViews() {
		title_left_button.setOnClickListener(this);
		title_name.setText(getResources().getString(
				R.string.select_login_organization));
		getSwitchsBean();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_button:
			Intent intents = new Intent();
			Bundle mBundles = new Bundle();
			// "0" tells the caller that no organization switch took place.
			mBundles.putString("biaoshi", "0");
			intents.putExtras(mBundles);
			setResult(RESULT_CODE, intents);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化布局
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.ativity_switch;
	}

	/**
	 * Replaced each time a request starts and dismissed in both response callbacks once the
	 * outcome has been handled.
	 */
	LoadingDialog proDialog;

	@Override
	public void setLeftButton(Button leftBtn) {
	}

	@Override
	public void setRightButton(Button rightBtn) {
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
	public String getWinTitle() {
		return null;
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected void initViewDataMgr() {
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {// 决定竖屏或横屏
		return false;
	}

	/**
	 * Network callbacks only post a what code, and the list and toast work is done here. 1 means
	 * zone data is ready, 2 means loading the zones failed and 3 means the switch request failed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 获取信息
			case 1:
				// With an earlier choice, e.g. ZoneName "East", the zone named "East" gets "1",
				// every other zone "0", and companyList becomes East's companies; if no zone
				// matches, companyList keeps its previous value.
				if (!"".equals(ZoneName)) {
					for (int i = 0; i < data.size(); i++) {
						if (ZoneName.equals(data.get(i).getZoneName())) {
							data.get(i).setColors("1");
							companyList = data.get(i).getCompanyList();
						} else {
							data.get(i).setColors("0");
						}
					}
					// The zone adapter is created once and reused afterwards, because it holds the
					// same data list.
					if (adapter == null) {
						adapter = new SwitchsAdapter(SwitchsActivity.this,
								data, SwitchsActivity.this);
						listview_one.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					// Re-highlights the company whose full name equals the remembered
					// companyFullName, so a zone that does not contain it shows no highlighted
					// company.
					if (companyList != null) {
					for (int ff = 0; ff < companyList.size(); ff++) {
						if (companyList.get(ff).getCompanyFullName()
								.equals(companyFullName)) {
							companyList.get(ff).setColors("1");
						} else {
							companyList.get(ff).setColors("0");
						}
					}
					adapters = new SwitchsAdapters(SwitchsActivity.this,
							companyList,SwitchsActivity.this);
					listview_tow.setAdapter(adapters);
					adapters.notifyDataSetChanged();
					}
				} else {
					// No earlier choice: getSwitchsBean has already colored the first zone "1",
					// and that zone's companies are all set to "0" so that none appears selected.
					adapter = new SwitchsAdapter(SwitchsActivity.this, data,SwitchsActivity.this);
					listview_one.setAdapter(adapter);
					// Guards against an empty zone list or a missing company list; a zone whose
					// company list is empty leaves the second list unbound.
					if(!data.isEmpty() && data.get(0).getCompanyList()!=null){
					if (data.get(0).getCompanyList().size() > 0) {
						companyList = data.get(0).getCompanyList();
						for (int i = 0; i < companyList.size(); i++) {
							companyList.get(i).setColors("0");
						}
						adapters = new SwitchsAdapters(SwitchsActivity.this,
								companyList,SwitchsActivity.this);
						listview_tow.setAdapter(adapters);
					}
				}

				}
				break;

			case 2:
				Toast.makeText(
						SwitchsActivity.this,
						getResources().getString(
								R.string.Failure_to_obtain_organizational_structure), Toast.LENGTH_LONG).show();
				break;

			case 3:
				Toast.makeText(
						SwitchsActivity.this,
						getResources().getString(
								R.string.Switch_organization_failed),
                        Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void clickListener(View v) {
		// The tapped view's tag is used as the row index into data, and the zone at that index
		// becomes the remembered selection.
		ZoneName = data.get((Integer) v.getTag()).getZoneName();
		for (int i = 0; i < data.size(); i++) {
			if (ZoneName.equals(data.get(i).getZoneName())) {
				data.get(i).setColors("1");
				companyList = data.get(i).getCompanyList();
			} else {
				data.get(i).setColors("0");
			}
		}
		adapter.notifyDataSetChanged();
		for (int ff = 0; ff < companyList.size(); ff++) {
			if (companyList.get(ff).getCompanyFullName()
					.equals(companyFullName)) {
				companyList.get(ff).setColors("1");
			} else {
				companyList.get(ff).setColors("0");
			}
		}
		// A new adapter is built instead of notifying the old one, because companyList now refers
		// to a different zone's list.
		adapters = new SwitchsAdapters(SwitchsActivity.this,
				companyList,SwitchsActivity.this);
		listview_tow.setAdapter(adapters);
	}

	@Override
	public void clickListeners(View v)  {
		// Reading the full name writes the static field, so the tapped company stays remembered
		// even when the switch request later fails.
		String segNo = companyList.get((Integer)v.getTag()).getSegNo();
		companyFullName = companyList.get((Integer)v.getTag()).getCompanyFullName();
		String companyShortName = companyList.get((Integer)v.getTag()).getCompanyShortName();
		String serviceName = companyList.get((Integer)v.getTag()).getServiceName();
		for (int ff = 0; ff < companyList.size(); ff++) {
			if (companyList.get(ff).getCompanyFullName()
					.equals(companyFullName)) {
				companyList.get(ff).setColors("1");
			} else {
				companyList.get(ff).setColors("0");
			}
		}
		adapters = new SwitchsAdapters(SwitchsActivity.this,
				companyList,SwitchsActivity.this);
		listview_tow.setAdapter(adapters);
		adapters.notifyDataSetChanged();
		setSwitchsBean(segNo,companyFullName,companyShortName,serviceName);
	}

	private void getSwitchsBean() {
		// Starts from an empty list, and both branches below then append the zones to it.
		data = new ArrayList<data>();

		// these accounts get a fixed organization list instead of asking the server
		if (Utils.getUserId(this).equals("100001")
				|| Utils.getUserId(this).equals("100002")) {


			// Builds one zone holding two companies in memory, then follows the same coloring and
			// handler path as a successful server response.
			SwitchsBean bean = new SwitchsBean();

			List<data> datanew = new ArrayList<data>();
			data data = new data();
			List<companyList> companyList = new ArrayList<companyList>();
			companyList companyListn = new companyList();
			companyListn.setCompanyShortName("Alpha Co.");
			companyListn.setSegNo("00101");
			companyListn.setServiceName("CommerceOL_ShangMao");
			companyListn.setCompanyFullName("Alpha Holdings Co., Ltd.");

			companyList companyListn2 = new companyList();
			companyListn2.setCompanyShortName("Beta Co.");
			companyListn2.setSegNo("00103");
			companyListn2.setServiceName("CommerceOL_GuoMao");
			companyListn2.setCompanyFullName("Beta Holdings Co., Ltd.");
			companyList.add(companyListn);
			companyList.add(companyListn2);
			data.setZoneName("专营公司");
			data.setCompanyList(companyList);
			datanew.add(data);

			bean.setData(datanew);


			this.data.addAll(bean.getData());
			// Only the first zone starts selected; for example, three zones get colors "1", "0",
			// "0".
			for (int i = 0; i < this.data.size(); i++) {
				if (i == 0) {
					this.data.get(i).setColors("1");
				} else {
					this.data.get(i).setColors("0");
				}
			}
			// Display work goes through the handler in both branches, so one code path binds the
			// lists.
			handler.sendEmptyMessage(1);

		} else {
			// The request body is a single form field "json" that holds the Gson-serialized map of
			// work number, system type, login token and current seg no.
			proDialog = LoadingDialog.getInstance(SwitchsActivity.this, "请稍后...", true);
			String url = ConstantData.BROAD_URL
					+ "/idr/httpPostInterFace/getSegNoInfo.action";
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("workNumber", Utils.getUserId(SwitchsActivity.this));
			map.put("systemType", ConstantData.getSystemType());
			map.put("token", Utils.getLoginToken());
			map.put("segNo", Utils.getSeg_no());
			Gson gson = new Gson();
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.add("json", gson.toJson(map));
			client.post(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// The body is decoded with the platform default charset and then URL-decoded
					// as UTF-8 before Gson parses it.
					String s = new String(responseBody);
					try {
						String Json = URLDecoder.decode(s, "UTF-8");
						Log.e("response", "=" + Json);

						Gson gson = new Gson();
						SwitchsBean bean = gson.fromJson(Json,
								SwitchsBean.class);
						String status = bean.getStatus();

						// Only status "1" shows the zones; any other status, or an exception
						// during decoding or parsing, shows the load-failure toast through message
						// 2.
						if ("1".equals(status)) {
							data.addAll(bean.getData());
							for (int i = 0; i < data.size(); i++) {
								if (i == 0) {
									data.get(i).setColors("1");
								} else {
									data.get(i).setColors("0");
								}
							}
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(2);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
					// The dialog is dismissed after every outcome of the success callback,
					// including the parse-failure case.
					if (proDialog != null) {
						proDialog.dismiss();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					error.printStackTrace();
					handler.sendEmptyMessage(2);
					if (proDialog != null) {
						proDialog.dismiss();
					}
				}
			});
		}
	}

	private void setSwitchsBean(final String segNo,final String companyFullName,final String companyShortName,final String serviceName) {
		// For the fixed ids, the tapped company is saved directly: full name under "company" in
		// loginInfo, the service name, the seg no, the switch flag "1" and a value made of the
		// user id followed by the short name, e.g. "100001" and "Gamma" give "100001Gamma".
		if (Utils.getUserId(this).equals("100001")
				|| Utils.getUserId(this).equals("100002")) {

			SharedPreferences preferences = getSharedPreferences("loginInfo", MODE_PRIVATE);
			preferences.edit().putString("company", companyFullName).commit();
			Utils.saveServiceName(this, serviceName);
			Utils.saveSeg_no(segNo);
			Utils.saveZUZHIJIGOU("1");// 标记 切换组织结构
			Utils.saveCHAOJI(Utils.getUserId(ExitApplication.context) + companyShortName);
			Intent intents = new Intent();
			Bundle mBundles = new Bundle();
			mBundles.putString("biaoshi", "1");
			intents.putExtras(mBundles);
			setResult(RESULT_CODE, intents);
			finish();

		} else {


			// The "old" values are read from storage before anything is overwritten, and the "new"
			// values come from the tapped company.
			proDialog = LoadingDialog.getInstance(SwitchsActivity.this, "正在切换...", true);
			String url = ConstantData.BROAD_URL
					+ "/idr/httpPostInterFace/changeSegNoInfo.action";
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("workNumber", Utils.getUserId(SwitchsActivity.this));
			map.put("systemType", ConstantData.getSystemType());
			map.put("token", Utils.getLoginToken());
			map.put("oldSegNo", Utils.getSeg_no());
			map.put("oldCompanyFullName",
					getSharedPreferences("loginInfo", MODE_PRIVATE).getString(
							"company", ""));
			map.put("oldCompanyShortName", companyShortName);
			map.put("oldServiceName", Utils.getServiceName());
			map.put("newSegNo", segNo);
			map.put("newCompanyFullName", companyFullName);
			map.put("newCompanyShortName", companyShortName);
			map.put("newServiceName", serviceName);
			Gson gson = new Gson();
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.add("json", gson.toJson(map));
			client.post(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					try {
						String Json = URLDecoder.decode(s, "UTF-8");
						Log.e("response", "=" + Json);

						JSONObject respones = new JSONObject(Json);
						// On status "1" the values echoed by the server, not the tapped ones, are
						// stored, and workNumber also replaces the saved user id. Each getString
						// throws JSONException if its key is missing, which leads to message 3.
						if ("1".equals(respones.getString("status"))) {
							String workNumber = respones.getString("workNumber");
							respones.getString("systemType");
							String segNo = respones.getString("segNo");
							String companyFullName = respones
									.getString("companyFullName");
							String companyShortName = respones
									.getString("companyShortName");
							String serviceName = respones
									.getString("serviceName");
							SharedPreferences preferences = getSharedPreferences("loginInfo", MODE_PRIVATE);
							preferences.edit()
									.putString("company",
											companyFullName)
									.commit();
							Utils.saveServiceName(SwitchsActivity.this,
									serviceName);
							Utils.saveSeg_no(segNo);
							Utils.saveUserId(SwitchsActivity.this, workNumber);
							Utils.saveZUZHIJIGOU("1");// 标记 切换组织结构
							Utils.saveCHAOJI(Utils
									.getUserId(ExitApplication.context)
									+ companyShortName);

							Intent intents = new Intent();
							Bundle mBundles = new Bundle();
							mBundles.putString("biaoshi", "1");
							intents.putExtras(mBundles);
							setResult(RESULT_CODE, intents);
							finish();
						}

						// The server's msg toast appears on success and on any other status; when
						// the status is not "1" the activity stays open so another company can be
						// tried.
						Toast.makeText(SwitchsActivity.this,
								respones.getString("msg"), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}
					if (proDialog != null) {
						proDialog.dismiss();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					error.printStackTrace();
					handler.sendEmptyMessage(3);
					if (proDialog != null) {
						proDialog.dismiss();
					}
				}
			});

		}
	}

	@Override
	public void onBackPressed() {
		// Same cancel result as the title bar's back button, so the caller receives "biaoshi" "0"
		// whichever way the user leaves.
		Intent intents = new Intent();
		Bundle mBundles = new Bundle();
		mBundles.putString("biaoshi", "0");
		intents.putExtras(mBundles);
		setResult(RESULT_CODE, intents);
		finish();
	}
}
