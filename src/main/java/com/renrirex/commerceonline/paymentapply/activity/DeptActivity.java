/*
 * Loads every person that queryTHrPers returns for the current segment, reduces the list to one
 * entry per department, and lets the user pick a department. onCreate binds the views, wires the
 * back button and then starts the load. The load runs on a one-off cached pool and reports back
 * through onSuccess or onFail on the UI thread. The chosen row is an ApplicationPersonsBean
 * returned under personsBean with RESULT_OK. Its person fields belong to whichever person came
 * first in that department.
 */
package com.renrirex.commerceonline.paymentapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.renrirex.commerceonline.nonmainbusiness.bean.ApplicationPersonsBean;
import com.renrirex.commerceonline.paymentapply.adapter.DeptAdapter;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptActivity extends FragmentActivity {

    private Button btn_left;
    private TextView tv_right;
    private TextView tite_tv;
    private ListView listView;
    private DeptAdapter deptAdapter;
    /**
     * Obtained when the load starts and dismissed by whichever callback runs, if it is still
     * showing.
     */
    protected LoadingDialog proDialog;
    public static String URL = ConstantData.YWSP_URL;
    public static String NAMESPACE = ConstantData.YWSP_NAMESPACE;

    /**
     * Department numbers already seen in the last non-empty load; onSuccess uses it to drop
     * repeats.
     */
    List<String> deptlist = new ArrayList<>();
    Map<String, ArrayList<ApplicationPersonsBean>> validMap = new HashMap<String, ArrayList<ApplicationPersonsBean>>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept);

        // The order matters, because initListener and initData use the views found here.
        initViews();
        initListener();
        initData();

    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.dept_lv);
    }

    private void initData() {

        tite_tv.setText("部门");
        deptAdapter = new DeptAdapter(new ArrayList<ApplicationPersonsBean>());

        listView.setAdapter(deptAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplicationPersonsBean personsBean = deptAdapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("personsBean", personsBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Started only after the adapter is attached, so the callbacks always have a list to fill.
        BybusinessData();
    }

    private void BybusinessData() {

        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new pool is made for each load; calling shutdown right after execute lets the single
        // task finish and then frees its thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DeptActivity.this));
                    json.put("pers_no", "");
                    // Uses CustomerVisitActivity's paramsPack to build the request envelope.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, CustomerVisitActivity.paramsPack(json, "queryTHrPers"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<ApplicationPersonsBean> dataList = new ArrayList<>();
                    // Outer status 1 with message 1 parses rows. Any other message gives an empty
                    // list, which onSuccess ignores, so no toast appears. Any other status shows
                    // the server's msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                ApplicationPersonsBean personsBean = new ApplicationPersonsBean();
                                // Unlike the supplier search, these getString calls throw on a
                                // missing field, so one incomplete row fails the whole load with
                                // the load-failed toast.
                                personsBean.setPers_no(object2.getString("pers_no"));
                                personsBean.setPers_name(object2.getString("pers_name"));
                                personsBean.setDept_no(object2.getString("dept_no"));
                                personsBean.setDept_name(object2.getString("dept_name"));
                                dataList.add(personsBean);
                            }
                            //个人信息
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<ApplicationPersonsBean> dataList) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                String dept_no;
                // Holds the first person met for each department; the local deptList and the field
                // deptlist differ only by letter case.
                List<ApplicationPersonsBean> deptList = new ArrayList<>();
                // An empty reply leaves the previous rows untouched, because the adapter is
                // replaced only inside this branch.
                if (dataList.size() > 0) {
                    deptlist.clear();
                    validMap.clear();
                    for (ApplicationPersonsBean vBean : dataList) {
                        dept_no = vBean.getDept_no();
                        // Keeps first-seen order. For example, persons with departments A, B, A, C
                        // give rows A, B, C, each showing the first person of that department.
                        if (!deptlist.contains(dept_no)) {
                            deptlist.add(dept_no);
                            deptList.add(vBean);
                        }
                    }
                    deptAdapter.replaceDataList(deptList);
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
                // A failure keeps whatever rows were already shown.
                DeptActivity.this.showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(DeptActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
