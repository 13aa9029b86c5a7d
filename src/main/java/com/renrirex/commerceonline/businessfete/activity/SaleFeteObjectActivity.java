/*
 * Shows a single list of entertainment-object entries fetched from the queryFeteObjectLevel
 * service and returns the entry the user taps to the calling screen. The caller passes the title
 * and the codeType and codeExtend filters as intent extras; initData reads them, sets up the
 * adapter and calls ByData. ByData runs the request on a worker thread and passes the parsed
 * SaleFeteStyleBean list, or an error text, to onSuccess or onFail. Those run on the UI thread,
 * dismiss the loading dialog and either fill the list or show a toast. There is no paging or
 * refresh, so each opening loads the list once.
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
import com.renrirex.commerceonline.businessfete.adapter.SaleFeteObjectAdapter;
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

//招待对象
public class SaleFeteObjectActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private ListView listView;
    private String title;
    /**
     * Filter values sent with the request. initData overwrites the empty defaults set in initViews
     * with the caller's extras.
     */
    private String code_type;
    private String code_extend;

    protected LoadingDialog proDialog;
    private SaleFeteObjectAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();
    }


    private void initViews() {
        code_type = "";//默认招待对象
        code_extend = "";//默认招待对象
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right= (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen bean goes back under "typeBean" as a Parcelable, so the caller reads
                // it from the result's extras; the screen then closes at once.
                SaleFeteStyleBean typeBean = adapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("typeBean",typeBean);
                intent.putExtras(bundle);
                // RESULT_OK is only set on a tap. Leaving with the back button finishes without a
                // result, which a caller using startActivityForResult sees as RESULT_CANCELED.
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
        // getStringExtra returns null for an absent extra, so a caller that omits codeType or
        // codeExtend leaves these fields null rather than empty. org.json's put removes a key
        // whose value is null, so the request then carries no such field.
        if(getIntent()!=null){
            title = getIntent().getStringExtra("title");
            code_type = getIntent().getStringExtra("codeType");
            code_extend = getIntent().getStringExtra("codeExtend");
        }
        tite_tv.setText(title);
        adapter = new SaleFeteObjectAdapter(new ArrayList<SaleFeteStyleBean>());
        listView.setAdapter(adapter);
        // The list is attached empty first, so it shows nothing until onSuccess replaces the data.
        ByData();
    }
    private void ByData(){
        // Kept in a field so that onSuccess and onFail can dismiss it whichever way the request
        // ends.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // Each call creates its own single-use pool. Calling shutdown right after execute lets the
        // task run to completion and then frees the thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(SaleFeteObjectActivity.this));
                    json.put("code_type", code_type);
                    json.put("code_extend", code_extend);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "queryFeteObjectLevel", true), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    Log.i("lookData:",result.toString());
                    String status = result.get("status").toString();
                    List<SaleFeteStyleBean> dataList = new ArrayList<>();
                    // Unlike the business list, the inner flag here is "mes". "1" turns "zhuxiang"
                    // into beans, "0" means no entries and shows an empty list, and any other
                    // value is treated as a server error. A status other than "1" shows the
                    // server's "mes_desc" text instead.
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
                // The whole list is replaced, so a repeated load does not stack rows on top of old
                // ones.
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
                // On failure the list keeps whatever it showed before, which on the only load is
                // nothing.
                showToast(message);
            }
        });
    }
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private SaleFeteStyleBean convert2SaleFeteStyleBean(JSONObject object) {
        // Converts each item through a JSON string round trip in JsonUtils, which holds any
        // mapping rules.
        return JsonUtils.String2Object(object.toString(),SaleFeteStyleBean.class );
    }

}
