/*
 * Lets the user pick a pickup person and returns the choice to the caller as a
 * NoPaperFetchSegPersonBean under "segPersonBean" with RESULT_OK. A search sends the typed text
 * and the user's seg_no to a web service on a background thread. The JSON reply is turned into
 * beans and shown in the list. onSuccess and onFail switch back to the UI thread, dismiss the
 * loading dialog, then update the list or show a toast. The right navigation entry opens a dialog
 * where a new person is typed in. That person is returned the same way without any server call.
 */
package com.renrirex.commerceonline.nopaperfetch.activity;

import android.app.AlertDialog;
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
import com.renrirex.commerceonline.nopaperfetch.adapter.NoPaperFetchSegPersonAdapter;
import com.renrirex.commerceonline.nopaperfetch.bean.NoPaperFetchSegPersonBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoPaperFetchSegPersonActivity extends BaseNaviBarActivity implements View.OnClickListener {
    private EditText et_search;//搜索框
    private ImageView iv_cross;//删除搜索框输入内容
    private TextView tv_search;//搜索按钮
    private TextView empty_view;//列表为空时候显示emptyview
    private NoPaperFetchSegPersonAdapter adapter;
    private ListView listview;
    protected LoadingDialog proDialog;
    private AlertDialog addDialog;
    /**
     * The operation name is packed into the request through paramsPack; URL and namespace go to
     * CallWebService along with it.
     */
    private static String method = "querySegPersonList";
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://webservice.example";
    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agencyrate_customer;
    }

    @Override
    protected void initViewDataMgr() {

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
        // The list starts empty and is filled only by onSuccess after a search.
        adapter = new NoPaperFetchSegPersonAdapter(new ArrayList<NoPaperFetchSegPersonBean>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's bean is returned unchanged under the same key the add dialog
                // uses, so the caller handles both paths alike.
                NoPaperFetchSegPersonBean segPersonBean=adapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("segPersonBean", segPersonBean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.iv_cross:
                // Clears only the search text; the current results stay in the list.
                et_search.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "选择提货人";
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
        // The add action is bound to tv_rights rather than to the passed button.
        tv_rights.setVisibility(View.VISIBLE);
        tv_rights.setText("新增");
        tv_rights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFetchPersonAddDialog();
            }
        });
    }

    private void showFetchPersonAddDialog() {
        // A new dialog is built only when none is open, so repeated taps do not stack dialogs.
        if (addDialog == null || !addDialog.isShowing()) {
            // A fresh view is inflated on each open, so the input fields always start blank.
            final View view = getLayoutInflater().inflate(R.layout.dialog_add_fetch_person, null);
            Button commitBtn = (Button) view.findViewById(R.id.commitBtn);
            Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
            addDialog = new AlertDialog.Builder(this).create();
            addDialog.setView(view);
            addDialog.show();
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDialog.dismiss();
                }
            });
            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are trimmed, so input made only of whitespace counts as empty in the
                    // checks below.
                    String name = ((EditText) view.findViewById(R.id.et_name)).getText().toString().trim();
                    String idNumber = ((EditText) view.findViewById(R.id.et_id)).getText().toString().trim();
                    String phone = ((EditText) view.findViewById(R.id.et_phone)).getText().toString().trim();
                    String company = ((EditText) view.findViewById(R.id.et_partment)).getText().toString().trim();
                    // Fields are checked in order: name, ID number, phone, company; the first
                    // empty one shows its toast and stops the commit.
                    if (TextUtils.isEmpty(name)) {
                        showToast("提货人姓名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(idNumber)) {
                        showToast("提货人身份证号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        showToast("提货人电话不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(company)) {
                        showToast("提货人公司不能为空");
                        return;
                    }
                    // The new person is built only on the device and returned to the caller.
                    NoPaperFetchSegPersonBean segPersonBean = new NoPaperFetchSegPersonBean(name, idNumber, phone, company);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("segPersonBean", segPersonBean);
                    intent.putExtras(bundle);
                    // The dialog is dismissed before the activity finishes.
                    addDialog.dismiss();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 点击搜索键‘搜索’调用接口取数据
     */
    private void doSearch() {
        final String content = et_search.getText().toString();
        // Empty text sends no request and shows no loading dialog; the text is not trimmed, so
        // spaces alone are still sent.
        if (!"".equals(content)) {
            // The loading dialog opened here is dismissed by onSuccess or onFail on the UI thread.
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            // The blocking web-service call runs off the main thread; views are touched only
            // through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<NoPaperFetchSegPersonBean> dataList = new ArrayList<>();
                        //请求数据
                        JSONObject json = new JSONObject();
                        // The request carries the user's seg_no and the raw search text as
                        // "customer".
                        json.put("seg_no", Utils.getSeg_no(NoPaperFetchSegPersonActivity.this));
                        json.put("customer", content);
                        //获取返回值
                        Object objectResult = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE
                                , namespace, NopaperFetchListActivity.paramsPack(json, method), URL);
                        // The reply has two levels: "status" at the top and "message" inside
                        // "data", and each level has its own error text in "msg".
                        JSONObject result = new JSONObject(objectResult.toString());
                        String status = result.get("status").toString();
                        if ("1".equals(status)) {
                            JSONObject data = result.getJSONObject("data");
                            String mes = data.getString("message");
                            // message "1" carries the rows in the "zhuxiang" array, "0" means no
                            // rows, and any other value shows data.msg.
                            if ("1".equals(mes)) { //服务器端返回成功
                                JSONArray jsonArr = data.getJSONArray("zhuxiang");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject object2 = jsonArr.getJSONObject(i);
                                    NoPaperFetchSegPersonBean contractQzsxBean = convert2NoPaperFetchSegPersonBean(object2);
                                    dataList.add(contractQzsxBean);
                                }
                                onSuccess(dataList);
                            } else if ("0".equals(mes)) { //服务器端返回为空
                                // The empty list still goes through onSuccess, which clears old
                                // rows and shows the empty view.
                                onSuccess(dataList);
                            } else {
                                onFail(data.getString("msg"));
                            }
                        } else {
                            onFail(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any JSON error, whether in building the request or in reading the reply,
                        // is shown as this fixed message.
                        onFail("服务器异常");
                    }
                }
            }).start();
        }
    }

    /**
     * 请求接口成功返回
     */
    private void onSuccess(final List<NoPaperFetchSegPersonBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The whole list is replaced, not appended to; for example, a search with zero
                // results clears the previous results.
                adapter.replaceDataList(dataList);
                // The empty view shows only when the new list has no rows, for example after a "0"
                // reply.
                if (dataList.size() > 0) {
                    empty_view.setVisibility(View.GONE);
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 请求接口失败返回
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure the list is left as it was and only the message is shown.
                Toast.makeText(NoPaperFetchSegPersonActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private NoPaperFetchSegPersonBean convert2NoPaperFetchSegPersonBean(JSONObject object) {
        // Each row is serialized back to a string and mapped onto the bean by JsonUtils.
        return JsonUtils.String2Object(object.toString(), NoPaperFetchSegPersonBean.class);
    }
}
