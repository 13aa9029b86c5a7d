/*
 * Lets the user pick one code value of a given kind from a server-supplied list and hands the
 * choice back to the screen that started it. The "type" extra picks a title and the code_type that
 * is sent as a request parameter. ByData runs the request on a worker thread and routes each
 * outcome through onSuccess or onFail, which switch to the UI thread before touching the adapter
 * or the loading dialog. Tapping a row returns its OutBankBean under "typeBean" with RESULT_OK and
 * closes the screen.
 */
package com.renrirex.commerceonline.release.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.adapter.OutBankAdapter;
import com.renrirex.commerceonline.policyapproval.bean.OutBankBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeActivity extends FragmentActivity {


    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;
    private OutBankAdapter adapter;
    /**进度条*/
    protected LoadingDialog proDialog;
    private ListView listView;
    /**
     * Set only in initData, on the UI thread, before ByData starts the worker that reads it; if
     * "type" matches none of the four known values it keeps its default null.
     */
    private String code_type;
    private String type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        // initViews must run first, because initData writes the title into tite_tv and attaches
        // the adapter to listView.
        initViews();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row bean is looked up by its position in the adapter's current list, so taps
                // always map to what is displayed after the latest replaceDataList.
                OutBankBean typeBean = adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("typeBean",typeBean);
                // The caller reads the bean in onActivityResult; leaving through the back button
                // finishes without setResult, so the caller gets RESULT_CANCELED and no extra.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initData() {
        type = getIntent().getStringExtra("type");
        // Each of the four accepted values is also used unchanged as code_type; only the title
        // text differs between them.
        if (type.equals("MANNER_NAME")) {
            tite_tv.setText("封锁类型选择");
            code_type = "MANNER_NAME";
        } else if (type.equals("TO_WHERE")) {
            tite_tv.setText("释放至类型选择");
            code_type = "TO_WHERE";
        }else if (type.equals("EVENT_INFORMATION_TYPE")) {
            tite_tv.setText("事件类型选择");
            code_type = "EVENT_INFORMATION_TYPE";
        }else if (type.equals("BUSINESS_TYPE")) {
            tite_tv.setText("业务类型选择");
            code_type = "BUSINESS_TYPE";
        }

        // An empty list is attached first so the ListView has an adapter while the request is in
        // flight; the rows arrive later through replaceDataList.
        adapter = new OutBankAdapter(new ArrayList<OutBankBean>());
        listView.setAdapter(adapter);
        ByData();
    }

    private void ByData() {
        // The dialog is obtained before the worker starts and is dismissed in onSuccess or onFail,
        // whichever the response leads to.
        proDialog = LoadingDialog.getInstance(TypeActivity.this, getResources().getString(R.string.data_obtain), false);
        // A new pool is made on each call; shutdown below accepts no further tasks but lets the
        // one already submitted finish.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("seg_no", Utils.getSeg_no(TypeActivity.this));
                    json.put("code_type", code_type);
                    json.put("code_value", "");
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findCommonCodeValue"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    Log.i("lookData:", result.toString());
                    // Two levels of status are checked: an outer status of "1" means the call went
                    // through, and data.message then decides the outcome. For example, status "1"
                    // with message "0" yields an empty list, which clears the rows instead of
                    // showing an error.
                    String status = result.get("status").toString();
                    List<OutBankBean> dataList = new ArrayList<OutBankBean>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            // Every element of the "zhuxiang" array becomes one bean, in array
                            // order, which is the order the rows are shown.
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject itemObject = jsonArr.getJSONObject(i);
                                OutBankBean typeBean = convert2OutBankBean(itemObject);
                                dataList.add(typeBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }


    private void onSuccess(final List<OutBankBean> dataList) {
        // Called from the worker thread, so the dialog and adapter updates are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The whole list is replaced, not appended to.
                adapter.replaceDataList(dataList);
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
                showToast(message);
            }
        });
    }



    private void showToast(String message) {
        Toast.makeText(TypeActivity.this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * The object is serialized back to a string so JsonUtils can map its fields onto OutBankBean.
     */
    private OutBankBean convert2OutBankBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), OutBankBean.class);

    }



}
