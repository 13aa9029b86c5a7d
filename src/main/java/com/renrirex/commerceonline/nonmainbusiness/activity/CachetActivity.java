/*
 * Shows a list of records awaiting approval and keeps it in sync with a remote web service. On
 * creation it binds the views, wires the listeners and starts the first load. BybusinessData sends
 * the user's seg_no and user_id to the "querySaleUseAuditList" operation on a background thread
 * and parses the reply into CachetBean items. It then hands them to onSuccess or onFail, which
 * switch to the UI thread to dismiss the loading dialog and update the adapter or empty view.
 * Tapping a row opens CachetDetailsActivity for a result, and an OK result reloads the list.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.app.Activity;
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

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.adapter.CachetAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.CachetBean;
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

public class CachetActivity extends FragmentActivity {
    private TextView tv_right,tite_tv;
    private Button btn_left;
    private CachetAdapter adapter;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;
    private XRefreshView mRefreshView;
    /**
     * Request code for the details screen; onActivityResult reloads only when this code comes back
     * together with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT =10002;// 印章证照使用审批

    /**
     * Replaced on every load; onSuccess and onFail dismiss it only if it is still showing.
     */
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business_nofenye);
        // Order matters: initListener needs the views found by initViews, and initData must create
        // the adapter before the first load fills it.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // The helper wraps the list so loading and empty states can replace it and later be
        // restored.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Back always reports RESULT_OK with an empty intent, so a calling screen can
                // refresh on return.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // 点击右上角跳转到历史记录页面
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CachetActivity.this,CachetHistoricalRecordsActivity.class);
                startActivity(intent);
            }
        });
        // listview跳转页面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes the adapter's current list, so the bean matches the
                // row after the latest replaceDataList.
                CachetBean businessBean= (CachetBean) adapter.getItem(i);
                Intent intent=new Intent(CachetActivity.this,CachetDetailsActivity.class);
                // The details screen receives the literal "new" under "tag" along with the bean.
                intent.putExtra("tag","new");
                intent.putExtra("businessBean",businessBean);
                startActivityForResult(intent,REQUST_CODE_DEJECT);
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            // 刷新数据
            BybusinessData();
        }
    }


    private void initData() {
        tite_tv.setText("印章证照使用审批");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        // Starts with an empty list so adapter.getCount() is valid before the first reply arrives.
        adapter = new CachetAdapter(new ArrayList<CachetBean>());
        listView.setAdapter(adapter);
        BybusinessData();
    }



   private void BybusinessData() {
       proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
       // A fresh cached pool is made for each load; the shutdown below lets the one submitted task
       // finish, after which the pool's threads end.
       ExecutorService executorService = Executors.newCachedThreadPool();
       executorService.execute(new Runnable() {
           @Override
           public void run() {

               try {
                   JSONObject json = new JSONObject();
                   json.put("seg_no", Utils.getSeg_no(CachetActivity.this));
                   json.put("user_id",Utils.getUserId(CachetActivity.this));
                   // The call blocks this worker thread; its result is read as text and parsed as
                   // a JSON object.
                   Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "querySaleUseAuditList"), CustomerVisitActivity.URL);
                   JSONObject result = new JSONObject(obj.toString());
                   String status = result.get("status").toString();
                   List<CachetBean> dataList = new ArrayList<CachetBean>();
                   // A status of "1" is success; any other status shows the reply's "msg" through
                   // onFail.
                   if ("1".equals(status)) {
                       JSONObject data = result.getJSONObject("data");
                       String   mes= data.getString("message");
                       // If data.message is not "1", the empty list still goes to onSuccess. For
                       // example, with message "0" the adapter is cleared and the empty view with
                       // retry is shown.
                       if("1".equals(mes)){
                           JSONArray jsonArr = data.getJSONArray("zhuxiang");
                           for(int i = 0;i < jsonArr.length();i++) {
                               JSONObject jsonItem = jsonArr.getJSONObject(i);
                               dataList.add(convert2CachetBean(jsonItem));
                           }
                           onSuccess(dataList);
                       }else {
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

    private void onSuccess(final List<CachetBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check and isShowing guard keep a second dismiss from acting on a dialog
                // that is already closed.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Removes any earlier loading or empty state before the new rows are applied.
                mLoadViewHelper.restore();
                if (dataList.size() >= 0) {
                    // The whole list is replaced, so a reload never duplicates rows; the list then
                    // scrolls back to the top.
                    adapter.replaceDataList(dataList);
                    listView.setSelection(0);
                }
                // With zero rows the empty view is shown, and its click shows the loading state
                // and runs the query again.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            BybusinessData();
                        }
                    });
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
                // Rows from an earlier load stay visible on failure; the retry view appears only
                // when nothing is loaded, while the toast is shown in both cases.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            // Pull-to-refresh and pull-to-load are turned back on for the refresh
                            // view before the retry runs.
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            BybusinessData();
                        }
                    });
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    private CachetBean convert2CachetBean(JSONObject object) {
        // Each array item is turned back into text and mapped onto CachetBean by
        // JsonUtils.String2Object.
        return JsonUtils.String2Object(object.toString(), CachetBean.class);
    }
}
