/*
 * Lets the user type a search term, looks up matching members of a value set through the interface
 * gateway, and returns the chosen member to the calling activity. The value set code and window
 * title arrive as intent extras. Tapping search builds and posts a JSON request, and the response
 * handler parses the result list. It then either opens a drop-down of matches under the search bar
 * or shows a toast. Picking an entry fills the search box, sets RESULT_OK with memberId and
 * memberAlias extras, and finishes the activity.
 */
package com.renrirex.commerceonline.dsp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.UrlContant.UrlContant;
import com.renrirex.commerceonline.dsp.adapter.PTListPopAdapter;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.PTAbMenuItem;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUseNumActivity extends BaseNaviBarActivity {
	
	private EditText et_search_customer;
	private LinearLayout linearlayout_search;
	private ImageView iv_cross;

	private String title = "";
	/**
	 * The starting intent must supply this value, since getParentParas overwrites this default and
	 * showUseNumDialog calls equals on it.
	 */
	private String valueSetCode = "";//搜索内容的类型
	private TextView tv_search;

	@Override
	public String getWinTitle() {
		return title;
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
		// Both extras replace the empty defaults, and either one becomes null if the intent lacks
		// it.
		title = getIntent().getStringExtra("title");
		valueSetCode = getIntent().getStringExtra("valueSetCode");
	}

	@Override
	protected void findViews() {
		et_search_customer = (EditText) findViewById(R.id.et_search_customer);
		linearlayout_search = (LinearLayout) findViewById(R.id.linearlayout_search);
		iv_cross = (ImageView) findViewById(R.id.iv_cross);
		tv_search = (TextView) findViewById(R.id.tv_search);
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void setViews() {
		iv_cross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				et_search_customer.setText("");
			}
		});

		tv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchUserNumData();
			}
		});
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_usenum;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * 根据输入内容查询值集
	 * 接口编号 S_CDDS_04
	 */
	private void searchUserNumData() {
		// An empty search box sends no request and shows no message.
		if (TextUtils.isEmpty(et_search_customer.getText().toString())){
			return;
		}
		String url = UrlContant.URL_S_CDDS_04;
		RequestParams params = new RequestParams();
		JSONObject jsonObjectMessagebody = new JSONObject();
		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject param = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			// The same typed text is sent as both likeId and likeName.
			jsonObject.put("valueSetCode", valueSetCode);
			jsonObject.put("likeId", et_search_customer.getText().toString());
			jsonObject.put("likeName", et_search_customer.getText().toString());
			jsonArray.put(jsonObject);
			param.put("inqu_status", jsonArray);
			// The target service URL travels inside the body along with the send type and data
			// type. The HTTP post itself goes to the gateway address below, and the whole envelope
			// is sent as one form field named parameter.
			jsonObjectMessagebody.put("url",url);
			jsonObjectMessagebody.put("sendType","post");
			jsonObjectMessagebody.put("dataType","json");
			jsonObjectMessagebody.put("messageBody",param);
			params.add("parameter",jsonObjectMessagebody.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The loading dialog is shown before posting and is dismissed in onSearchDataSuccess or in
		// onFail.
		proDialog = LoadingDialog.getInstance(this,getResources().getString(R.string.data_obtain),false);

		client.post("http://gateway.example/interface-center/servlet/center", params,new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseStr = new String(responseBody);
				try {
					// The response body is URL-decoded as UTF-8 before it is parsed as JSON.
					String Json = URLDecoder.decode(responseStr,"UTF-8");
					JSONObject jsonObject = new JSONObject(Json);
					JSONObject successObject = jsonObject.getJSONObject("__sys__");
					// Success is signalled by the string "1" in __sys__.status. Any other value
					// sends __sys__.msg to onFail as the toast text.
					if (successObject.getString("status").equals("1")){
						List<CodeValueBean> dataList = new ArrayList<>();
						JSONArray jsonArr = jsonObject.getJSONArray("result");
						// Each element of result becomes one CodeValueBean in order, so the
						// drop-down lists matches in the server's order.
						for (int i = 0; i < jsonArr.length(); i++) {
							JSONObject object = jsonArr.getJSONObject(i);
							CodeValueBean codeValueBean = convert2ProdCodeBean(object);
							dataList.add(codeValueBean);
						}
						onSearchDataSuccess(dataList);
					} else {
						String errorMessage = successObject.getString("msg");
						onFail(errorMessage);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
					// A missing key or malformed JSON ends up here and is shown as a generic
					// fetch-failure toast.
					onFail("获取数据失败！");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				onFail("获取数据失败！");
			}
		});
	}

	/**
	 * 获取数据成功，弹出选择列表
	 */
	private void onSearchDataSuccess(final List<CodeValueBean> dataList) {
		// Both result paths switch to the UI thread before they touch the dialog, the popup or the
		// toast.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// An empty result closes the loading dialog but opens no popup and shows no
				// message.
				if (dataList.size() > 0){
					showUseNumDialog(dataList);
				}
			}
		});
	}

	private void showUseNumDialog(List<CodeValueBean> dataList) {
		ListView lv = new ListView(this);
		//添加选中弹出的列表
		final List<PTAbMenuItem> list = new ArrayList<>();
		for (int i = 0; i < dataList.size(); i++) {
			CodeValueBean codeValueBean = dataList.get(i);
			String ussNum = codeValueBean.getMemberId();
			String ussNumDesc;
			// For user_num the label shows the alias followed by the id in brackets, so alias A
			// with id 7 reads A[7]. Other value sets show the alias alone.
			if (valueSetCode.equals("user_num")){
				ussNumDesc = codeValueBean.getMemberAlias()+"["+ codeValueBean.getMemberId()+"]";
			} else {
				ussNumDesc = codeValueBean.getMemberAlias();
			}
			PTAbMenuItem item = new PTAbMenuItem(ussNum, ussNumDesc);
			list.add(item);
		}
		PTListPopAdapter adapter = new PTListPopAdapter(SearchUseNumActivity.this, list, R.layout.pop_item);
		lv.setAdapter(adapter);
		lv.setDividerHeight(1);
		lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_title)));
		lv.setBackgroundResource(R.drawable.shape_white_border);
		final PopupWindow mPopupWindow = new PopupWindow(SearchUseNumActivity.this);
		DisplayMetrics d=getResources().getDisplayMetrics();
		int width = d.widthPixels;
		// The popup spans the full screen width and wraps its height to the list.
		mPopupWindow.setWidth(width);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_border));
		mPopupWindow.setFocusable(true);
		// Being focusable and outside-touchable, with a background set, lets a tap outside the
		// popup or the back key close it.
		mPopupWindow.setOutsideTouchable(true);
		// 显示
		mPopupWindow.setContentView(lv);

		// 显示在指定的控件的正下方
		mPopupWindow.showAsDropDown(linearlayout_search);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				mPopupWindow.dismiss();
				// The search box and the memberAlias extra receive the display label, which for
				// user_num includes the bracketed id. memberId carries the bare id.
				et_search_customer.setText(list.get(i).getText());
				Intent intent = new Intent();
				intent.putExtra("memberId", list.get(i).getId());
				intent.putExtra("memberAlias", list.get(i).getText());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}


	/**
	 * 请求失败回调
	 */
	private void onFail(final String message){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(SearchUseNumActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 在参数传入的JSONObject中 获取CodeValueBean数据
	 * @param object 含有CodeValueBean的JSONObject对象
	 * @return CodeValueBean
	 */
	private CodeValueBean convert2ProdCodeBean(JSONObject object){
		// Maps the object's JSON text onto CodeValueBean through JsonUtils, whose field mapping
		// decides which keys fill memberId and memberAlias.
		CodeValueBean CodeValueBean = JsonUtils.String2Object(object.toString(),CodeValueBean.class);
		return CodeValueBean;
	}


}
