/*
 * Lists the non-standard contracts waiting for the current user's approval, opens a selected one
 * in a detail screen, and links to a history screen. initData installs an empty adapter and then
 * calls BybusinessData. That method runs the "findContractNotstandard" request on a background
 * thread and converts each item of the reply into a ContractNotStandardBean. onSuccess and onFail
 * run on the UI thread: they dismiss the dialog, update the adapter and, when the adapter holds no
 * rows, show an empty view after 300 ms whose click reloads. When the detail screen returns
 * RESULT_OK, the list is fetched again.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.ContractNotStandardAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractNotStandardBean;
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

/**
 * 合同决策审批--非标准化合同审批列表界面
 */
public class ContractNotStandardActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    /**
     * Right-hand header text, made visible and labelled in initData; it opens the history screen
     * without waiting for a result.
     */
    private TextView tv_right;
    private ListView listView;
    private ContractNotStandardAdapter adapter;
    protected LoadingDialog proDialog;
    /**
     * Wraps listView so it can switch between the list and an empty placeholder (showEmpty) and
     * back (restore).
     */
    private LoadViewHelper mLoadViewHelper;

    /**
     * Only results that arrive with this code and RESULT_OK trigger a reload in onActivityResult.
     */
    public static final int REQUST_CODE_DEJECT = 10002;// 跳转到详情界面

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
        // The helper needs the ListView, so it is created right after the view is found.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {

        // 返回上一个Activity
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractNotStandardActivity.this, ContractNotStandardRecordsActivity.class);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Position maps straight to the adapter item because this code adds no header
                // views to the list.
                ContractNotStandardBean businessBean = (ContractNotStandardBean) adapter.getItem(position);
                Intent intent = new Intent(ContractNotStandardActivity.this,
                        ContractNotStandardDetailsActivity.class);
                // The detail screen receives the literal tag "new" and the selected bean; putExtra
                // requires the bean to be Serializable or Parcelable.
                intent.putExtra("tag", "new");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return, or any other request code, leaves the list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_DEJECT) {
                BybusinessData();
            }
        }
    }


    private void initData() {
        tite_tv.setText("非标准合同审批");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        // The adapter exists before the first request, so the getCount checks in onSuccess and
        // onFail never see a null adapter.
        adapter = new ContractNotStandardAdapter(new ArrayList<ContractNotStandardBean>(), "");
        listView.setAdapter(adapter);
        BybusinessData();
    }

    /**
     * 数据请求处理
     */
    private void BybusinessData() {
        // This runs on first load, after a detail screen returns, and on a tap of the empty view,
        // and each run obtains the dialog again.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //接口调用所需要的参数处理
                    JSONObject json = new JSONObject();
                    //请求参数和传递
                    json.put("user_id", Utils.getUserId(ContractNotStandardActivity.this));
                    //接口返回的数据以及接口的调用
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,
                                    "findContractNotstandard"), CustomerVisitActivity.URL);
                    //返回的数据是一个json对象
                    JSONObject result = new JSONObject(obj.toString());
                    //返回的第一层数据的处理-status
                    String status = result.get("status").toString();
                    List<ContractNotStandardBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        //判断mess，若为1，表示有数据
                        String mes = data.getString("mess");
                        // When mess is not "1", the empty list still goes to onSuccess, so old
                        // rows are cleared and the empty view appears.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                //数据的转换操作
                                dataList.add(convert2ContractNotStandardBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON shows a generic failure toast instead of a server message.
                    onFail("加载失败！");
                }
            }
        });
        // shutdown stops the pool from taking new tasks but lets the task already submitted run to
        // the end.
        executorService.shutdown();
    }

    /**
     * json数据转换成非标准合同信息
     *
     * @param object
     * @return
     */
    private ContractNotStandardBean convert2ContractNotStandardBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), ContractNotStandardBean.class);
    }


    /**
     * 获取数据成功之后的数据加载处理
     *
     * @param dataList
     */
    private void onSuccess(final List<ContractNotStandardBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Restoring first brings the list back if the empty view was showing from an
                // earlier load.
                mLoadViewHelper.restore();
                // Every result, even an empty one, replaces the adapter contents, and
                // setSelection(0) scrolls back to the top.
                if (dataList.size() >= 0) {
                    adapter.replaceDataList(dataList);
                    listView.setSelection(0);
                }
                // Example: mess "0" leads to an empty list, count 0, and then the empty view about
                // 300 ms later.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * 显示没有数据的视图，点击后重新加载
     */
    private void showEmptyView() {
        // showEmptyView is called only from UI-thread runnables, so this Handler binds to the main
        // looper and the delayed post runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap puts the list back and starts a new request, which shows the
                        // dialog and ends in onSuccess or onFail.
                        mLoadViewHelper.restore();
                        BybusinessData();
                    }
                });
            }
        }, 300);
    }

    /**
     * 数据加载失败
     *
     * @param message
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure, rows already loaded stay on screen; the empty view appears only when
                // nothing is loaded.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                // The toast shows either the server's msg text or the fixed JSON-error text.
                showToast(message);
            }
        });
    }

    /**
     * 提示框
     *
     * @param msg
     */
    private void showToast(String msg) {
        // A short toast tied to this activity's context.
        Toast.makeText(ContractNotStandardActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

}
