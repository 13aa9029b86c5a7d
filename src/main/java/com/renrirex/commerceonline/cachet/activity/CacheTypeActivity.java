/*
 * A picker that lists seal and certificate types and returns the chosen ones to the caller.
 * onCreate binds the views, then initData sets the title, reads the previous selection and
 * attaches an empty adapter before ByData fetches the list on a worker thread. The worker reports
 * through onSuccess or onFail, which both hop to the UI thread to dismiss the dialog and then fill
 * the list or show a toast. Four segment numbers allow multi-select confirmed with the right-hand
 * button. Any other segment returns the single tapped item at once. In both cases the result is
 * sent through setResult as comma-joined codes and descriptions.
 */
package com.renrirex.commerceonline.cachet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.cachet.adapter.CacheTypeAdapter;
import com.renrirex.commerceonline.cachet.bean.CacheTypeBean;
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

public class CacheTypeActivity extends FragmentActivity implements CacheTypeAdapter.CircleItemClickListener {
    private TextView tite_tv;
    private TextView tv_right;
    private Button btn_left;
    private ListView listView;
    protected LoadingDialog proDialog;
    private CacheTypeAdapter adapter;

    /**
     * Holds the comma-joined codes of the checked items that will be returned.
     */
    private String seal_certificate_type = "";
    /**
     * First holds the incoming previous selection, which ByData uses to pre-check items. It is
     * later rebuilt as the comma-joined descriptions to return.
     */
    private String seal_certificate_type_desc = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheTypeActivity.this.finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<CacheTypeBean> cacheTypeBeanList = adapter.getDataList();
                // Both strings are cleared before each rebuild so repeated confirms don't append
                // to the last result. For example, checked items with codes 1 and 2 give "1,2".
                // With nothing checked, both strings are "" and are still returned with RESULT_OK.
                seal_certificate_type = "";
                seal_certificate_type_desc = "";
                //拼接勾选的公章印章证照类型
                for (CacheTypeBean cacheTypeBean : cacheTypeBeanList) {
                    if (cacheTypeBean.is_checed()) {
                        // The first checked item starts the string without a leading comma. Each
                        // later item is appended after a comma, in adapter order.
                        if (seal_certificate_type.equals("")) {
                            seal_certificate_type = cacheTypeBean.getCode_value();
                            seal_certificate_type_desc = cacheTypeBean.getCode_desc();
                        } else {
                            seal_certificate_type = seal_certificate_type + "," + cacheTypeBean.getCode_value();
                            seal_certificate_type_desc = seal_certificate_type_desc + "," + cacheTypeBean.getCode_desc();
                        }
                    }
                }
                //返回选中条目值
                Intent intent = new Intent();
                intent.putExtra("seal_certificate_type", seal_certificate_type);
                intent.putExtra("seal_certificate_type_desc", seal_certificate_type_desc);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private void initData() {

        tite_tv.setText("公章印章证照类型");
        //这些账套可多选
        if (Utils.getSeg_no().equals("00142") || "00103".equals(Utils.getSeg_no())
                || Utils.getSeg_no().equals("00101")
                || Utils.getSeg_no().equals("00100")) {
            // The confirm button is shown only for these segment numbers. For every other segment
            // onrelayoutClick returns on the first tap, so no button is needed.
            tv_right.setText("确定");
            tv_right.setVisibility(View.VISIBLE);
        }
        seal_certificate_type_desc = getIntent().getStringExtra("seal_certificate_type_desc");
        // Defaults to "" so the contains check in ByData cannot hit null and, with no prior
        // selection, leaves every item unchecked.
        if (seal_certificate_type_desc == null) {
            seal_certificate_type_desc = "";
        }
        // The list gets an empty adapter right away, and onSuccess swaps in the fetched items
        // later.
        adapter = new CacheTypeAdapter(new ArrayList<CacheTypeBean>());
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        ByData();
    }


    private void ByData() {

        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A fresh pool runs this single request. shutdown after execute does not cancel the queued
        // task; it only lets the pool's threads end once the task finishes.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();

                    json.put("seg_no", Utils.getSeg_no(CacheTypeActivity.this));

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "querySealCertificateType"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    Log.i("lookData:", result.toString());
                    String status = result.get("status").toString();
                    List<CacheTypeBean> dataList = new ArrayList<>();
                    // Outer status "1" means the call went through. Any other status shows the
                    // server's msg field.
                    if ("1".equals(status)) {

                        JSONObject data = result.getJSONObject("data");

                        String mes = data.getString("message");
                        // Inner message "1" carries the items under zhuxiang. "0" means no items
                        // and clears the list, and any other value is treated as a server error.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");

                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                CacheTypeBean converted = convert2CacheTypeBean(object);
                                //返回条目选中
                                if (seal_certificate_type_desc.contains(converted.getCode_desc())) {
                                    converted.setIs_checed(true);
                                }
                                dataList.add(converted);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail("服务器异常");
                        }
                    } else {
                        String msg = result.getString("msg");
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

    private void onSuccess(final List<CacheTypeBean> dataList) {
        // The worker thread must not touch views, so the dialog and adapter are changed only
        // inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private CacheTypeBean convert2CacheTypeBean(JSONObject object) {

        // Maps one zhuxiang entry's JSON text onto a CacheTypeBean through JsonUtils.
        return JsonUtils.String2Object(object.toString(), CacheTypeBean.class);
    }

    @Override
    public void onrelayoutClick(int index, CacheTypeBean data) {
        // Each tap flips the item's checked flag, and the list is redrawn to show it.
        data.setIs_checed(!data.is_checed());
        adapter.notifyDataSetChanged();
        //这些账套可多选，其余单选后直接返回
        if (!"00142".equals(Utils.getSeg_no()) && !"00103".equals(Utils.getSeg_no())
                && !Utils.getSeg_no().equals("00101")
                && !Utils.getSeg_no().equals("00100")) {
            //返回选中条目值
            Intent intent = new Intent();
            intent.putExtra("seal_certificate_type", data.getCode_value());
            intent.putExtra("seal_certificate_type_desc", data.getCode_desc());
            setResult(RESULT_OK, intent);
            finish();

        }
    }
}
