/*
 * Shows a single, unpaged list of odd-job approval items for the current user, fetched from a web
 * service, with a link to the odd-job history screen. BybusinessData shows a loading dialog and
 * queries on a background executor; onSuccess or onFail then run on the UI thread, dismiss the
 * dialog, replace the rows, and show a retryable empty view when the list is empty. Opening an
 * item starts the details screen for a result, and a RESULT_OK reply reloads the whole list.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.OddJobAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.OddJobBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OddJobActivity extends FragmentActivity {

    private TextView tite_tv;
    private ListView listView;
    private Button btn_left;
    private TextView tv_right;

    private OddJobAdapter adapter;

    /**
     * Request code that identifies the details screen, so onActivityResult reloads only for its
     * reply.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    protected LoadingDialog proDialog;
    private LoadViewHelper mLoadViewHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business_nofenye);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // The helper wraps the list to switch between the rows and an empty placeholder.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returns RESULT_OK with an empty intent, so a caller that started this screen for
                // a result sees it closed normally.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OddJobActivity.this, OddJobRecordsActivity.class);
                startActivity(intent);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OddJobBean businessBean = (OddJobBean) adapter.getItem(position);
                Intent intent = new Intent(OddJobActivity.this, OddJobDetailsActivity.class);
                // The "new" tag tells the details screen it was opened from the pending list.
                intent.putExtra("tag", "new");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass; a cancelled details screen leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_DEJECT) {
                BybusinessData();
            }
        }
    }

    private void initData() {
        tite_tv.setText("零活审批");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        // Starts empty; rows arrive only through onSuccess.
        adapter = new OddJobAdapter(new ArrayList<OddJobBean>(), "");
        listView.setAdapter(adapter);
        BybusinessData();
    }

    /**
     * 零活审批列表
     */
    private void BybusinessData() {
        // Each load takes a dialog instance here, which onSuccess and onFail dismiss once the
        // reply is handled.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        //创建线程池
        ExecutorService executorService = Executors.newCachedThreadPool();
        //在线程池中执行任务
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // Only the user id is sent, with no page number, so the whole list arrives in
                    // one reply.
                    json.put("user_id", Utils.getUserId(OddJobActivity.this));
                    Object strResult = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findOddJob"),
                            CustomerVisitActivity.URL);
                    JSONObject object = new JSONObject(strResult.toString());
                    String status = object.get("status").toString();
                    List<OddJobBean> dataList = new ArrayList<>();
                    // The row flag here is read from data.message; "1" means rows under zhuxiang,
                    // anything else yields an empty list.
                    if ("1".equals(status)) {
                        //执行成功
                        JSONObject array = object.getJSONObject("data");
                        String mes = array.getString("message");
                        if ("1".equals(mes)) {
                            //有数据
                            JSONArray zhuxiang = array.getJSONArray("zhuxiang");
                            for (int i = 0; i < zhuxiang.length(); i++) {
                                JSONObject jsonItem = zhuxiang.getJSONObject(i);
                                dataList.add(convert2OddJobBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            //没有数据
                            onSuccess(dataList);
                        }
                    } else {
                        //执行失败
                        onFail(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Parsing errors, including a missing msg on a failed status, are reported as
                    // a generic load failure.
                    e.printStackTrace();
                    // 提示加载失败
                    onFail("加载失败！");
                }
            }

        });
        //关闭线程池
        executorService.shutdown();
    }

    private void onSuccess(final List<OddJobBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Clears any empty view left by an earlier load before showing new rows.
                mLoadViewHelper.restore();
                if (dataList.size() >= 0) {
                    // The list is always replaced whole and scrolled back to the top.
                    adapter.replaceDataList(dataList);
                    listView.setSelection(0);
                }
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    private void showEmptyView() {
        // Created on the UI thread, since showEmptyView is only reached from runOnUiThread blocks,
        // so the delayed task also runs there.
        Handler handler = new Handler();
        // After a 300 ms delay the empty view appears; tapping it restores the list and sends the
        // request again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        BybusinessData();
                    }
                });
            }
        }, 300);
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure existing rows stay visible; only an empty list gets the retry view.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }

                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private OddJobBean convert2OddJobBean(JSONObject array) {
        // Maps one row's JSON text onto OddJobBean.
        return JsonUtils.String2Object(array.toString(), OddJobBean.class);
    }
}
