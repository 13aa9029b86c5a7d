/*
 * Lets the user pick a customer and hands it back to the launching screen as a "customer"
 * parcelable extra with RESULT_OK. setViews wires the search box, side bar and list, and picks the
 * web-service method name from the launching intent's extras. A search runs getData on a
 * background thread, which sends a request built by paramsPack and turns the JSON reply into a
 * customer list. onSuccess and onFail move back to the UI thread to close the loading dialog and
 * then either sort and show the list or show a toast.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.renrirex.commerceonline.visit.adapter.SortCustomerAdapter;
import com.renrirex.commerceonline.visit.dataMgr.StringUtils;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.entity.SortCustomerInfo;
import com.renrirex.commerceonline.visit.pinyin.CharacterParser;
import com.renrirex.commerceonline.visit.pinyin.ContactComparator;
import com.renrirex.commerceonline.visit.view.SideBar;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortCustomerSelectActivity extends BaseNaviBarActivity implements
		View.OnClickListener {
	
	/**
	 * Intent extra key; when its value is "filter", setViews hides the add-customer entry so only
	 * listed customers can be picked.
	 */
	public static final String REQUEST_PARAM_FROM = "from";

	private EditText et_search;
	private ImageView iv_cross;
	private TextView tv_search;
	private TextView empty_view;
	private ListView listview;
	private TextView sort_dialog;
	private SideBar sideBar;
	private SortCustomerAdapter adapter;
	private TextView tv_addcustomer;
	/**
	 * Static, so one value is shared by every instance of this screen; setViews resets it and
	 * getData may overwrite it before each request, and paramsPack sends it as methodName.
	 */
	private static String method = "findUserCodeListBF";
	private static String URL = ConstantData.VISITREPORT_DETAIL;
	private static String namespace = "http://service.example";
	/**
	 * A new dialog is fetched on each search; onSuccess and onFail dismiss it only if it is
	 * non-null and showing.
	 */
	protected LoadingDialog proDialog ;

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
		return "选择客户";
	}

	@Override
	public void setLeftButton(Button leftBtn) {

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
		sort_dialog = (TextView) findViewById(R.id.sort_dialog);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		tv_addcustomer = (TextView) findViewById(R.id.add_visit_by_people);
	}

	@Override
	protected void setViews() {
		iv_cross.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		tv_addcustomer.setOnClickListener(this);
		// Needed because the static field still holds whatever a previous instance left in it,
		// such as "findCustomerByName" or "findUserCodeList".
		method = "findUserCodeListBF";
		if (getIntent() != null){
			String from = getIntent().getStringExtra(REQUEST_PARAM_FROM);
			// The null check comes first, so a missing extra leaves the add entry visible.
			if (from != null && from.equals("filter")){
				tv_addcustomer.setVisibility(View.GONE);
			}
			//应收账款
			String receviable = getIntent().getStringExtra("fromToReceivable");
			if (receviable != null && receviable.equals("fromToReceivable")){
				
				// Only used when the extra carries exactly "fromToReceivable"; for the segments
				// listed in getData it is replaced again at search time.
				method="findCustomerByName";
			}
		}

		sideBar.setTextView(sort_dialog);
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置 
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no row has that letter, so the list stays where it is.
				if (position != -1) {
					listview.setSelection(position);
				}

			}
		});

		// Starts empty; each successful search replaces the whole list through replaceDataList.
		adapter = new SortCustomerAdapter(new ArrayList<SortCustomerInfo>());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped row goes back as the "customer" extra and the screen closes, so the
				// caller gets it in its result callback.
				PickCustomerInfo customer = (PickCustomerInfo) adapter.getItem(position);
				Intent intent = new Intent();
				Bundle extra = new Bundle();
				extra.putParcelable("customer", customer);
				intent.putExtras(extra);
				setResult(Activity.RESULT_OK, intent);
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
		return R.layout.activity_sort_customer;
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
			// Clears only the typed text; the list from the last search stays on screen.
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
	 * Shows a dialog for entering a customer name by hand; a non-empty name is returned as the
	 * result, just as a picked row would be.
	 */
	private void creatdialog() {
		final View view = getLayoutInflater().inflate(
				R.layout.dialog_by_customer, null);
		AlertDialog.Builder dialong = new AlertDialog.Builder(this);

		dialong.setView(view);

		dialong.setPositiveButton("完成",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						EditText et_customer = (EditText) view
								.findViewById(R.id.et_customer);
						// Trimmed, so a name of only spaces counts as empty and the dialog stays
						// open.
						String custoer = et_customer
								.getText().toString().trim();
						// Only cust_name is filled; customer_id and the other fields keep whatever
						// a new object holds.
						PickCustomerInfo info = new PickCustomerInfo();
						if (!TextUtils.isEmpty(custoer)) {
							info.setCust_name(custoer);
							Intent intent = new Intent();
							Bundle extra = new Bundle();

							extra.putParcelable("customer", info);
							intent.putExtras(extra);

							setResult(Activity.RESULT_OK, intent);
							// finish only queues the close of this screen, so the dialog below is
							// still dismissed in the same click.
							SortCustomerSelectActivity.this.finish();
							try {
								// mShowing is set back to true, which lets the dismiss below take
								// effect even after an earlier empty attempt set it to false.
								Field field = dialog.getClass().getSuperclass()
										.getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(dialog, true);
							} catch (Exception e) {
								e.printStackTrace();
							}
							dialog.dismiss();
						} else {
							// With mShowing set to false on the dialog's superclass field, the
							// click leaves the dialog open so the user can type a name; any
							// reflection error is only printed.
							try {
								Field field = dialog.getClass().getSuperclass()
										.getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(dialog, false);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
		dialong.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Same restore as in the confirm path, so cancel closes the dialog even
						// after an empty confirm.
						try {
							Field field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
							field.setAccessible(true);
							field.set(dialog, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
		dialong.create().show(); //After the click, dialog will dismiss, because the "mShowing" is set to true;
	}

	/** 
	 * 搜索自定义客户 
	 */
	private void doSearch() {
		String content = et_search.getText().toString();
		// Only an exactly empty string is skipped; text of only spaces is still sent to the
		// server.
		if (!"".equals(content))
			getData(content);
	}

	private void getData(final String content) {
		// method is static, but setViews resets it for each new instance of this screen. It runs
		// at search time, after setViews, so for these segments it overrides "findCustomerByName".
		if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171") || "00147".equals(Utils.getSeg_no()) 
				|| "00135".equals(Utils.getSeg_no()) || 
				"00136".equals(Utils.getSeg_no()) 
				|| "00134".equals(Utils.getSeg_no()) || 
				"00153".equals(Utils.getSeg_no()) 
				|| "00137".equals(Utils.getSeg_no()) || "00138".equals(Utils.getSeg_no())||"00141".equals(Utils.getSeg_no())||"00103".equals(Utils.getSeg_no())||
				"00101".equals(Utils.getSeg_no()) || "00182".equals(Utils.getSeg_no()) )
			method = "findUserCodeList";
		// Made on the calling thread before the worker starts, so onSuccess and onFail can find
		// it.
		proDialog = LoadingDialog.getInstance(SortCustomerSelectActivity.this,
				getResources().getString(
						R.string.data_obtain), false);
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					List<SortCustomerInfo> dataList = new ArrayList<SortCustomerInfo>();
					JSONObject json = new JSONObject();
					// The request body has just two keys: the segment number from Utils and the
					// typed text as cust_name.
					json.put("seg_no", Utils.getSeg_no(SortCustomerSelectActivity.this));
					json.put("cust_name", content);
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, namespace,
							paramsPack(json, method), URL);
					JSONObject result = new JSONObject(obj.toString());
					// A status of "1" goes on to check data.mes; any other status ends in onFail
					// with the top-level msg.
					String status = result.get("status").toString();
					//成功
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");
						// mes "1" carries rows, mes "0" is an empty success that clears the list,
						// and any other value fails with data's msg.
						if ("1".equals(mes)) {
							JSONArray jsonArr = null;
							// If the reply has both keys, "zhuxiang" wins.
							if(data.has("zhuxiang")){
								jsonArr = data.getJSONArray("zhuxiang");
							}else if(data.has("zhuxing")){
								jsonArr = data.getJSONArray("zhuxing");
							}
							JSONObject object2;
							for (int i = 0; i < jsonArr.length(); i++) {
								object2 = jsonArr.getJSONObject(i);
								
								SortCustomerInfo customerInfo = new SortCustomerInfo();
								
								// A missing key becomes an empty string, so a row with no
								// cust_name still appears and later sorts under "#".
								customerInfo.setCustomer_id(object2.has("customer_id")?object2
										.getString("customer_id"):"");
								
							
								customerInfo.setCust_name(object2.has("cust_name")?object2
										.getString("cust_name"):"");
								
								customerInfo.setShare_user_id(object2.has("share_user_id")?object2
										.getString("share_user_id"):"");
								dataList.add(customerInfo);
							}
							onSuccess(dataList);
						}else if ("0".equals(mes)){
							//一条数据都没有时返回也成功
							onSuccess(dataList);
						}
						else{
							onFail(data.getString("msg"));
						}
					} else {
						//失败
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					// A malformed or incomplete reply becomes a generic toast instead of leaving
					// the loading dialog open.
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		}).start();
	}

	private void onSuccess(final List<SortCustomerInfo> dataList){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				
				// Turns each name into a sort letter and a capitalised pinyin string before
				// sorting; for example, "zhangsan" gives sort letter "Z" and pinyin "Zhangsan".
				String pinyin = "", sortString = "";
				for (SortCustomerInfo sortInfo : dataList) {
					//汉字转换成拼音 
					pinyin = CharacterParser.getPingYin(sortInfo.getCust_name());

					// An empty pinyin leaves sortString empty, so it fails both patterns and the
					// row goes under "#".
					if (!"".equals(pinyin)) {
						//取首字母
						sortString = pinyin.substring(0, 1).toUpperCase();
					} else {
						sortString = "";
					}
					// Only one capital ASCII letter passes; a name starting with a digit, such as
					// "3M", gives "3" and is filed under "#".
					if (sortString.matches("[A-Z]")) {
						sortInfo.setSortLetters(sortString);
						//拼音首字母大写
						pinyin = sortString + pinyin.substring(1);
					} else if (sortString.matches("[Ａ-Ｚ]")) {
						sortString = StringUtils.QJToBJChange(sortString);//全角字符 转为半角 
						sortInfo.setSortLetters(sortString);
						pinyin = StringUtils.QJToBJChange(pinyin);
						pinyin = sortString + pinyin.substring(1);
					} else {
						sortInfo.setSortLetters("#");
					}
					sortInfo.setPinyin(pinyin);
				}
				//根据a-z进行排序源数据
				Collections.sort(dataList, new ContactComparator());
				adapter.replaceDataList(dataList);
				// The empty view is shown only after a search that returns no rows.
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
				// Shows the server's msg as-is, or the fixed text for a JSON error.
				Toast.makeText(SortCustomerSelectActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Wraps the request fields as "strJson" inside the data of a fixed envelope whose attr holds
	 * the service name and the given methodName. The result is one name/value pair named "data"
	 * for WebServiceRequest.
	 */
	public static List<String[]> paramsPack(JSONObject jsonParams,
			String methodName) throws JSONException {

		//将json对象封装到data中
		JSONObject packParams = new JSONObject();
		packParams.put("strJson", jsonParams);

		// The envelope is joined as raw text, so methodName and the service name are inserted
		// without escaping; packParams is written through toString and keeps JSON escaping.
		String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.example.commerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ Utils.getServiceName()
				+ "\",\"methodName\":\""
				+ methodName
				+ "\",\"parameter_encryptdata\":\"false\"},\"data\":"
				+ packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

		List<String[]> list = new ArrayList<String[]>();
		// Exactly one pair, with "data" as the parameter name and the whole envelope as its value.
		list.add(new String[] { "data", jsonString });

		return list;
	}
}
