/*
 * Lists standard contracts for approval for the current user and opens each one for review.
 * initData creates an empty adapter and calls BybusinessData, which runs the web service call on a
 * background thread. It hands the parsed list to onSuccess or an error message to onFail; both
 * switch to the UI thread to close the loading dialog and update the list. When the list ends up
 * empty, a delayed empty view offers a retry that repeats the request. A detail screen returning
 * RESULT_OK reloads the list, and the right header text opens the history records screen.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.ContractStandardAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractStandardBean;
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

public class ContractStandardActivity extends FragmentActivity {

    private ListView listView;
    private Button btn_left;
    private TextView tite_tv/*标题*/, tv_right;
    private ContractStandardAdapter adapter;
    /**
     * Replaced on every request; onSuccess and onFail dismiss whichever dialog is current.
     */
    protected LoadingDialog proDialog;
    /**
     * Request code for the detail screen; only this code triggers a reload in onActivityResult.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    private LoadViewHelper mLoadViewHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business_nofenye);
        initViews();
        initListener();
        initData();
    }

    /**
     * 绑定控件id
     **/
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);//标题
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // Wraps the list so that the empty view can be shown in its place and later restored.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    /**
     * 给控件设置监听器
     **/
    private void initListener() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Back reports RESULT_OK with an empty Intent to whichever screen launched this
                // list.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractStandardActivity.this, ContractStandardRecordsActivity.class);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ContractStandardBean businessBean = (ContractStandardBean) adapter.getItem(position);
                Intent intent = new Intent(ContractStandardActivity.this, ContractStandardDetailsActivity.class);
                intent.putExtra("tag", "new");
                // The bean travels as an Intent extra, so ContractStandardBean must be Parcelable
                // or Serializable; the details screen receives it under "businessBean", with "tag"
                // set to "new".
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });

    }

    /**
     * 审批返回后刷新数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == REQUST_CODE_DEJECT) {//刷新列表
                    // Reloads the whole list from the server instead of updating the tapped row.
                    BybusinessData();
                }
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tite_tv.setText("标准合同审批");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        // Starts with an empty list and an empty string so the ListView has an adapter before the
        // first response; replaceDataList fills it later.
        adapter = new ContractStandardAdapter(new ArrayList<ContractStandardBean>(), "");
        listView.setAdapter(adapter);
        BybusinessData();
    }

    /**
     * 请求网络获取数据
     */
    private void BybusinessData() {
        // Created on the UI thread before the worker starts, so it is showing while the request
        // runs.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new cached pool is made per call; shutdown right after execute lets the submitted task
        // finish but stops the pool taking more, so its thread ends once the request returns.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // The request body carries only the user id; the method name
                    // findContractStandard is packed in by CustomerVisitActivity.paramsPack.
                    json.put("user_id", Utils.getUserId(ContractStandardActivity.this));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findContractStandard"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<ContractStandardBean> dataList = new ArrayList<>();
                    // Status "1" leads on to data.mess: "1" builds rows from the zhuxiang array,
                    // and any other value yields an empty list. For example,
                    // {"status":"1","data":{"mess":"0"}} reaches onSuccess with no rows, so the
                    // empty view appears and no toast is shown.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2ContractStandardBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // Any other status shows the server's msg text as a toast through onFail.
                        String message = result.getString("msg");
                        onFail(message);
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
     * 加载数据成功刷新界面
     */
    private void onSuccess(final List<ContractStandardBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Guarded because the dialog may already be closed.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Restored before the data is replaced, so an earlier empty view is hidden when
                // rows arrive.
                mLoadViewHelper.restore();
                if (dataList.size() >= 0) {
                    adapter.replaceDataList(dataList);
                    // Scrolls back to the top after each reload.
                    listView.setSelection(0);
                }
                // Checked after the replacement, so a response with zero rows shows the empty
                // view.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * 空数据就加载空布局
     */
    private void showEmptyView() {
        // The Handler binds to the main looper, because both callers run it inside runOnUiThread;
        // the empty view appears 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ContractStandardActivity.this.mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry hides the empty view and repeats the request, which opens a new
                        // loading dialog.
                        mLoadViewHelper.restore();
                        BybusinessData();
                    }
                });
            }
        }, 300L);
    }

    /**
     * 加载数据失败刷新界面
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure the old rows stay if there are any; the empty view appears only when
                // nothing is listed, and the toast is shown in every case.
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

    /**
     * 拿到数据转换成自己需要的
     */
    private ContractStandardBean convert2ContractStandardBean(JSONObject object) {
        // Each array element is turned back into its JSON string and mapped onto
        // ContractStandardBean by JsonUtils.String2Object.
        return JsonUtils.String2Object(object.toString(), ContractStandardBean.class);
    }

}
