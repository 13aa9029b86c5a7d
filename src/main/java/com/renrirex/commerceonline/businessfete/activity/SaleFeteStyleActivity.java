/*
 * Lists entertainment types from the queryFeteType service for one codeType passed in by the
 * caller, and hands the tapped entry back as the activity result. initData reads the title and
 * codeType extras, attaches an empty SaleFeteStyleAdapter and starts ByData. The request runs on a
 * worker thread; onSuccess and onFail bring the outcome back to the UI thread, close the loading
 * dialog and either replace the list or show a toast. Each opening loads the list once, with no
 * paging or refresh.
 */
package com.renrirex.commerceonline.businessfete.activity;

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
import com.renrirex.commerceonline.businessfete.adapter.SaleFeteStyleAdapter;
import com.renrirex.commerceonline.businessfete.bean.SaleFeteStyleBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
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

//招待类型
public class SaleFeteStyleActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private ListView listView;
    private String title;
    /**
     * The only filter sent besides seg_no. It starts as an empty string and is then replaced by
     * the "codeType" extra.
     */
    private String code_type;

    protected LoadingDialog proDialog;
    private SaleFeteStyleAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();
    }


    private void initViews() {
        code_type = "";//默认招待类型
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right= (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped SaleFeteStyleBean is returned under the "typeBean" key, so the caller
                // must read it with the Parcelable getter for that key.
                SaleFeteStyleBean typeBean = adapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("typeBean",typeBean);
                intent.putExtras(bundle);
                // The result is set before finish so the caller's onActivityResult sees RESULT_OK
                // with the bean. Leaving with the back button returns no bean.
                setResult(RESULT_OK,intent);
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

    private void initData(){
        // getStringExtra returns null for an absent extra, so title may be null and code_type may
        // lose its empty default. A null code_type is left out of the request JSON by put.
        if(getIntent()!=null){
            title = getIntent().getStringExtra("title");
            code_type = getIntent().getStringExtra("codeType");
        }
        tite_tv.setText(title);
        adapter = new SaleFeteStyleAdapter(new ArrayList<SaleFeteStyleBean>());
        listView.setAdapter(adapter);
        ByData();
    }
    private void ByData(){
        // Held in a field so that both callbacks can close it whichever way the request ends.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // One throwaway pool per load. shutdown after submitting lets the running task finish and
        // then ends its thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(SaleFeteStyleActivity.this));
                    json.put("code_type", code_type);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "queryFeteType", true), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Logs the full parsed response for inspection.
                    Log.i("lookData:",result.toString());
                    String status = result.get("status").toString();
                    List<SaleFeteStyleBean> dataList = new ArrayList<>();
                    // Status "1" with mes "1" gives the parsed "zhuxiang" entries. mes "0" gives
                    // an empty list shown as success, and any other mes becomes the generic
                    // server-error toast. A status other than "1" shows the response's "mes_desc".
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject item = jsonArr.getJSONObject(i);
                                SaleFeteStyleBean typeBean = convert2SaleFeteStyleBean(item);
                                dataList.add(typeBean);
                            }
                            onSuccess(dataList);
                        } else if("0".equals(mes)){
                            onSuccess(dataList);
                        } else {
                            onFail("服务器异常");
                        }
                    } else {
                        String msg = result.getString("mes_desc");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<SaleFeteStyleBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Uses replaceDataList rather than appending, so a repeated load does not pile new
                // rows onto old ones.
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
                // The toast appears after the dialog closes, and the list is left unchanged.
                showToast(message);
            }
        });
    }
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private SaleFeteStyleBean convert2SaleFeteStyleBean(JSONObject object) {
        // Mapping from each JSON item to the bean is delegated to JsonUtils through a string round
        // trip.
        return JsonUtils.String2Object(object.toString(),SaleFeteStyleBean.class );
    }

}
