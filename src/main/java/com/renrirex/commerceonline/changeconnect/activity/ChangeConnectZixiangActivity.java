/*
 * Shows the material rows passed in through the intent and lets the user approve or reject the
 * ticked rows in one batch. The intent's list feeds the adapter. The seg_no, deal_flag and
 * sale_confm_flag values decide whether the select-all label and the bottom agree/disagree bar are
 * shown. Each ticked row becomes its own web-service call on a background thread. Every call
 * reports back through onSuccess or onFail on the UI thread, and those share the loading dialog,
 * mSelectList and the mDoneCount counter.
 */
package com.renrirex.commerceonline.changeconnect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.changeconnect.adapter.ChangeConnectZixiangAdapter;
import com.renrirex.commerceonline.changeconnect.bean.Zixiang;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeConnectZixiangActivity extends FragmentActivity implements ChangeConnectZixiangAdapter.CircleItemClickListener {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private ListView listView;
    private ChangeConnectZixiangAdapter adapter;
    /**
     * Rows read from the "zixiangList" parcelable extra; may be null when the caller sent none.
     */
    private List<Zixiang> zixiangList;
    private String deal_flag;
    /**
     * True while select-all mode is on; each tap on tv_right flips it and also toggles the bottom
     * bar.
     */
    private boolean isQuanStatus = false;
    private LinearLayout bottom;
    private Button no_agree_btn;
    private Button agree_btn;
    /**
     * Snapshot of the ticked rows taken on each button press; its size is the target that
     * mDoneCount must reach.
     */
    private List<Zixiang> mSelectList;
    protected LoadingDialog proDialog;
    private String sale_confm_flag = "";
    /**
     * Counts accepted replies across the worker threads, so it must be atomic; reset to 0 at the
     * start of every batch.
     */
    private final AtomicInteger mDoneCount = new AtomicInteger();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_connect_zixiang);
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.listView);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        no_agree_btn = (Button) findViewById(R.id.no_agree_btn);
        agree_btn = (Button) findViewById(R.id.agree_btn);
    }

    private void initData() {
        tite_tv.setText("材料信息");
        tv_right.setText("全选");

        // The adapter starts with an empty list so the ListView has one before the intent data is
        // read.
        adapter = new ChangeConnectZixiangAdapter(new ArrayList<Zixiang>());
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);

        zixiangList = getIntent().getParcelableArrayListExtra("zixiangList");
        deal_flag = getIntent().getStringExtra("deal_flag");
        sale_confm_flag = getIntent().getStringExtra("sale_confm_flag");
        // Only these five seg_no values get the approval controls; for any other value both the
        // bar and the select-all label are hidden whatever the flags say.
        if (!(Utils.getSeg_no().equals("00142") || Utils.getSeg_no().equals("00105") || Utils.getSeg_no().equals("00112") || Utils.getSeg_no().equals("00146")||Utils.getSeg_no().equals("00109"))) {
            bottom.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else {
            // deal_flag must be present for these segments, since equals is called on it. With "0"
            // and an empty sale_confm_flag the select-all label is shown; with "0" and a non-empty
            // flag nothing changes; any other value hides the bar.
            if (deal_flag.equals("0")) {
                if(TextUtils.isEmpty(sale_confm_flag)) {
                    tv_right.setVisibility(View.VISIBLE);
                }
            } else {
                bottom.setVisibility(View.GONE);
            }
        }

        // An empty or missing list leaves the adapter on its initial empty list.
        if (zixiangList != null && zixiangList.size() > 0) {
            adapter.replaceDataList(zixiangList);
        }
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeConnectZixiangActivity.this.finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is flipped before Quanxuan runs because Quanxuan reads the new value to
                // tick or untick every row.
                isQuanStatus = !isQuanStatus;
                Quanxuan();
                if (isQuanStatus) {
                    bottom.setVisibility(View.VISIBLE);
                } else {
                    bottom.setVisibility(View.GONE);
                }
            }
        });

        no_agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If nothing is ticked the press does nothing: no dialog and no request.
                mSelectList = getSelecteData();
                if (mSelectList != null && mSelectList.size() > 0) {

                    proDialog = LoadingDialog.getInstance(ChangeConnectZixiangActivity.this, getResources()
                            .getString(R.string.data_obtain), false);

                    // The index is 1-based. With 3 rows ticked, the indices are 1, 2 and 3, and
                    // the screen finishes once the server has accepted all three.
                    mDoneCount.set(0);
                    int i = 1;
                    for (Zixiang zixiang : mSelectList) {
                        // Disagree sends wb_solution_flag "1".
                        DoApprove(zixiang.getLld_num(), zixiang.getMat_no(), "1",i);
                        i++;
                    }
                }
            }
        });


        agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectList = getSelecteData();
                if (mSelectList != null && mSelectList.size() > 0) {

                    proDialog = LoadingDialog.getInstance(ChangeConnectZixiangActivity.this, getResources()
                            .getString(R.string.data_obtain), false);

                    mDoneCount.set(0);
                    int i = 1;
                    for (Zixiang zixiang : mSelectList) {
                        // Agree sends wb_solution_flag "0"; the rest of the flow matches the
                        // disagree button.
                        DoApprove(zixiang.getLld_num(), zixiang.getMat_no(), "0",i);
                        i++;
                    }
                }

            }
        });

    }

    //获取选中数据
    private List<Zixiang> getSelecteData() {
        // Rows are kept in adapter order, and an empty list comes back when no row is ticked.
        List<Zixiang> dataList = adapter.getDataList();
        List<Zixiang> SelecteList = new ArrayList<>();
        SelecteList.clear();
        for (Zixiang info : dataList) {
            if (info.ischecked()) {
                SelecteList.add(info);
            }
        }
        return SelecteList;
    }

    //全选
    private void Quanxuan() {
        // Every row gets the same checked and shown state, so turning the mode off also clears
        // ticks set by hand.
        List<Zixiang> dataList = adapter.getDataList();
        if (isQuanStatus) {
            for (Zixiang bean : dataList) {
                bean.setIschecked(true);
                bean.setIsshow(true);
            }
            // The count is the adapter's full row count, e.g. 7 rows gives "全选(7)".
            tv_right.setText("全选(" + adapter.getCount() + ")");
            adapter.notifyDataSetChanged();
        } else {
            for (Zixiang bean : dataList) {
                bean.setIschecked(false);
                bean.setIsshow(false);
            }
            tv_right.setText("全选");
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onChecxClick(int position, Zixiang zixiang) {
        // Recounts the ticked rows on each checkbox callback instead of tracking a delta. With 5
        // rows in select-all mode and one unticked, the label reads "全选(4)".
        int count = 0;
        List<Zixiang> dataList = adapter.getDataList();
        for (Zixiang bean : dataList) {
            if (bean.ischecked()) {
                count++;
            }
        }
        if (!isQuanStatus) {
            tv_right.setText("全选");
        } else {
            tv_right.setText("全选(" + count + ")");
        }
    }


    /**
     * Sends one row's decision. Each call makes its own cached pool, runs a single task and then
     * shuts the pool down. shutdown still lets the submitted task finish, so several rows are sent
     * in parallel and their replies can arrive in any order.
     */
    private void DoApprove(final String lld_num,final String mat_no,final String wb_solution_flag,final int index) {

        ExecutorService executorService = Executors.newCachedThreadPool();

        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {

                    JSONObject mJSON = new JSONObject();

                    mJSON.put("lld_num", lld_num);
                    mJSON.put("mat_no",mat_no);
                    mJSON.put("wb_solution_flag",wb_solution_flag);
                    // seg_no goes out as an empty string; only the row keys and the decision
                    // identify the record.
                    mJSON.put("seg_no", "");
                    Object mResult = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, ChangeConnectActivity.paramsPack(mJSON, "exeHisConLiaisonInfoD"), CustomerVisitActivity.URL);
                    // The reply must be JSON with "status", and on success a "data" object with
                    // "message". A missing key throws JSONException and ends in the generic
                    // failure toast.
                    JSONObject json = new JSONObject(mResult.toString());
                    String status = json.get("status").toString();
                    // a refused item shows the server's message and keeps the screen open;
                    // finish once every submitted item has been accepted
                    if (!"1".equals(status)) {
                        onFail(json.optString("msg"));
                    } else if (!"1".equals(json.getJSONObject("data").getString("message"))) {
                        onFail(json.getJSONObject("data").getString("message_desc"));
                    } else if(mDoneCount.incrementAndGet() == mSelectList.size()){
                        onSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }

        });
        executorService.shutdown();

    }

    /**
     * Hands the result back to the caller with RESULT_OK and an empty intent, then closes the
     * screen; it runs on the UI thread because it is called from a worker.
     */
    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Dismisses the dialog and shows the message; the screen stays open, so the user can press
     * again, which resets the counter.
     */
    private void onFail(final String mString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(ChangeConnectZixiangActivity.this, mString, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
