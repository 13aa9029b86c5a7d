/*
 * Lets the user search visit themes and pick one to return to the caller. setViews runs a first
 * search with an empty filter; the search button trims the field into content and searches again,
 * while the cross only clears the field. doserch queries the web service on a worker thread and
 * passes the parsed list or an error message to onSuccess or onFail. Those switch to the UI thread
 * to dismiss the loading dialog, then update the list or show a toast. Tapping a row returns that
 * VisiThemeInfo as the Parcelable extra "theme" with RESULT_OK.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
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
import com.renrirex.commerceonline.visit.adapter.VisitThemeAdapter;
import com.renrirex.commerceonline.visit.entity.VisiThemeInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitThemeActivity extends BaseNaviBarActivity implements View.OnClickListener{
	/**
	 * Service method, endpoint and namespace used by every search request.
	 */
	private static String method = "findVisitTitleListBF";
	private static String URL = ConstantData.VISITREPORT_DETAIL;
	private static String namespace = "http://ws.example";
	
	private EditText et_search;
	private ImageView iv_cross;
	private TextView tv_search;
	private ListView listview;
	private VisitThemeAdapter adapter;
	
	protected LoadingDialog proDialog;
	/**
	 * Last submitted search text, empty until the search button is used; the worker thread reads
	 * it when it builds the request.
	 */
	private String content = "";
	private TextView empty_view;
	@Override
	public String getWinTitle() {
		return "走访主题";
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// The left button finishes without setting a result.
		leftBtn.setOnClickListener(new View.OnClickListener(){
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
	}

	@Override
	protected void setViews() {
		iv_cross.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		// The list starts empty and is filled by doserch once the reply arrives.
		adapter = new VisitThemeAdapter(new ArrayList<VisiThemeInfo>());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VisiThemeInfo visiThemeInfo = adapter.getItem(position);
				Intent intent = new Intent();
				Bundle extra = new Bundle();
				// The caller reads the chosen theme from the "theme" extra of the RESULT_OK
				// intent.
				extra.putParcelable("theme", visiThemeInfo);
				intent.putExtras(extra);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		// The first search runs with an empty description filter.
		doserch();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.visit_theme;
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
			content = et_search.getText().toString().trim();
			doserch();
			break;
		case R.id.iv_cross:
			// Only clears the field; the list keeps the last results until search is tapped again.
			et_search.setText("");
			break;

		default:
			break;
		}
	}
	
	private void doserch(){
		// The dialog is obtained before the thread starts and is dismissed by whichever of
		// onSuccess or onFail runs.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<VisiThemeInfo> dataList = new ArrayList<VisiThemeInfo>();
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(VisitThemeActivity.this));
					json.put("visit_title_type", "VISIT_TITLE_TYPE");
					json.put("visit_title_desc", content);
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, namespace,paramsPack(json, method), URL);
					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();
					// Status "1" with mes "1" parses the rows. Mes "0" counts as success with an
					// empty list, which shows the empty view. Any other mes fails with data.msg,
					// and a status other than "1" fails with the top-level msg.
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object = jsonArr.getJSONObject(i);
								VisiThemeInfo themeInfo = new VisiThemeInfo();
								// Each missing key becomes "", so a row without visit_title_value
								// still appears in the list.
								themeInfo.setVisit_title_desc(object.has("visit_title_desc")?object.getString("visit_title_desc"):"");
								themeInfo.setVisit_title_type(object.has("visit_title_type")?object.getString("visit_title_type"):"");
								themeInfo.setVisit_title_value(object.has("visit_title_value")?object.getString("visit_title_value"):"");
								dataList.add(themeInfo);
							}
							onSuccess(dataList);
						} else if("0".equals(mes)){
							onSuccess(dataList);
						}else {
							onFail(data.getString("msg"));
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					// A malformed reply ends with the generic server-error toast.
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		}).start();
	}
	
	private void onSuccess(final List<VisiThemeInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; the isShowing check avoids dismissing a dialog that is no
                // longer shown.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The empty view appears only when the new list has zero entries.
                adapter.replaceDataList(dataList);
                if(dataList.size()>0){
                	empty_view.setVisibility(View.GONE);
                }else{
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
                Toast.makeText(VisitThemeActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
	
	/**
	 * 请求参数组装
	 * @param jsonParams 原参数
	 * @param methodName 请求方法
	 * @return
	 * @throws JSONException
	 */
	public List<String[]> paramsPack(JSONObject jsonParams,String methodName) throws JSONException{
		// Builds the same envelope as VisitReportCommentAct.paramsPack: the caller's JSON sits
		// under strJson as the data member, and methodName goes into attr, e.g.
		// "findVisitTitleListBF" for the theme search. Returns one pair: "data" and the envelope
		// text.
		JSONObject packParams = new JSONObject();
		//将数据传入strJson
		packParams.put("strJson", jsonParams);
		String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName()
				+ "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString()+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		
		List<String[]> list = new ArrayList<String[]>();
		list.add(new String[] { "data", jsonString });
		return list;
	}

}
