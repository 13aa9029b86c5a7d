/*
 * Lists sales contracts with forced-effect status from a web service and lets the user narrow the
 * list and open a row's details. The filter values are kept in fields here, round-tripped through
 * the filter screen by gotoFitle and onActivityResult. Any list reload goes through refreshData,
 * which starts the pull-refresh view. Its onRefresh listener calls ByData, which builds a JSON
 * request on a worker thread and calls the service. The parsed rows or an error message are then
 * handed to onSuccess or onFail, which update the adapter and views on the UI thread.
 */
package com.renrirex.commerceonline.mandatoryeffect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.renrirex.commerceonline.mandatoryeffect.adapter.MandactoryEffectAdapter;
import com.renrirex.commerceonline.mandatoryeffect.bean.MandatoryEffectInfo;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 销售合同强制生效查询
 */
public class MandatoryEffectActivity extends FragmentActivity{

    /**
     * Request code for the filter screen. Results under this code replace all six filter values.
     */
    public static final int FITLE_REQUESTCODE=1001;

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;


    private XRefreshView mRefreshView;
    private ListView listView;
    private MandactoryEffectAdapter adapter;
    private LoadViewHelper mLoadViewHelper;

    private Button deal_flag_btn0;
    private Button deal_flag_btn1;
    /**
     * Sent to the service as a status filter. The first toggle button sets it to "20" and the
     * second sets it back to an empty string. It is also passed to the detail screen.
     */
    private String force_apply_status="";

    /**
     * Filter values sent with every request. They start empty and are replaced only by a confirmed
     * result from the filter screen.
     */
    private String customer_id="";
    private String cust_name="";
    private String delivery_date_start="";
    private String delivery_date_end="";
    private String contract_id="";
    private String factory_product_id="";

    protected LoadingDialog proDialog;


    /**
     * Set only by the two status buttons. Together with a non-empty customer id it decides whether
     * refreshData actually starts a load.
     */
    private boolean isCommitt=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandatory_effect);
        initViews();
        initData();
        initListener();
    }

    /**
     * 查找View
     */
    private void initViews() {
        tite_tv = (TextView)findViewById(R.id.text_topTitle);
        btn_left = (Button)findViewById(R.id.btn_back);
        tv_right = (TextView)findViewById(R.id.tv_right);
        mRefreshView=(XRefreshView)findViewById(R.id.xrefreshview);
        listView=(ListView)findViewById(R.id.listView);
        mLoadViewHelper=new LoadViewHelper(listView);
        deal_flag_btn0 = (Button)findViewById(R.id.deal_flag_btn0);
        deal_flag_btn1 = (Button)findViewById(R.id.deal_flag_btn1);
    }

    private void initData() {
        tite_tv.setText("销售合同强制生效查询");
        tv_right.setBackgroundResource(R.drawable.icon_shaixuan);
        tv_right.setVisibility(View.VISIBLE);
        //初始化adapter
        adapter=new MandactoryEffectAdapter(new ArrayList<MandatoryEffectInfo>());
        listView.setAdapter(adapter);

        // Only pull-to-refresh is on at first. Load-more is turned on when a refresh starts and
        // off again by the empty-view retry.
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);

        // Shows the plain list area. No request is made on create, so the list stays empty until a
        // refresh is triggered.
        mLoadViewHelper.restore();
    }

    private void initListener() {

        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Every refresh, whether pulled by hand or started by refreshData, runs the full
                // query with the current filter values.
                ByData();
                mRefreshView.setPullLoadEnable(true);
            }
            @Override
            public void onLoadMore(boolean isSilence){

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row object and the current status to the detail screen. Request code
                // 10001 makes a confirmed return reload the list.
                MandatoryEffectInfo info = (MandatoryEffectInfo) adapter.getItem(position);
                Intent intent=new Intent(MandatoryEffectActivity.this,MandactoryEffectDetailsActivity.class);
                intent.putExtra("force_apply_status",force_apply_status);
                intent.putExtra("data", info);
                startActivityForResult(intent,10001);
            }
        });

        deal_flag_btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deal_flag_btn0.setBackgroundColor(getResources().getColor(R.color.customer_visit_text_blue));
                deal_flag_btn0.setTextColor(getResources().getColor(R.color.white));
                deal_flag_btn1.setBackgroundColor(getResources().getColor(R.color.white));
                deal_flag_btn1.setTextColor(getResources().getColor(R.color.black_30alpha));
                // Changing the status and reloading happen only when the value actually changes,
                // so tapping the selected button again only repaints the colours.
                if (!force_apply_status.equals("20")){
                    force_apply_status="20";
                    isCommitt=true;
                    refreshData();
                }
            }
        });

        deal_flag_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deal_flag_btn0.setBackgroundColor(getResources().getColor(R.color.white));
                deal_flag_btn0.setTextColor(getResources().getColor(R.color.black_30alpha));
                deal_flag_btn1.setBackgroundColor(getResources().getColor(R.color.customer_visit_text_blue));
                deal_flag_btn1.setTextColor(getResources().getColor(R.color.white));
                // This button empties the list first, even when the status is already empty. The
                // reload that follows still depends on the refreshData check.
                adapter.replaceDataList(new ArrayList<MandatoryEffectInfo>());
                if (!force_apply_status.equals("")){
                    force_apply_status="";
                    isCommitt=false;
                    refreshData();
                }
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoFitle();
            }
        });

    }

    private void gotoFitle() {
        Intent intent=new Intent(this,MandactoryEffectFilterActivity.class);
        intent.putExtra("customer_id",customer_id);
        intent.putExtra("cust_name",cust_name);
        intent.putExtra("delivery_date_start",delivery_date_start);
        intent.putExtra("delivery_date_end",delivery_date_end);
        intent.putExtra("contract_id",contract_id);
        intent.putExtra("factory_product_id",factory_product_id);

        // The filter screen starts from the current values, so confirming without edits sends the
        // same filter back.
        startActivityForResult(intent,FITLE_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of the filter or detail screen
        // keeps the list as it is.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case FITLE_REQUESTCODE:
                    customer_id=data.getStringExtra("customer_id");
                    cust_name=data.getStringExtra("cust_name");
                    delivery_date_start=data.getStringExtra("delivery_date_start");
                    delivery_date_end=data.getStringExtra("delivery_date_end");
                    contract_id=data.getStringExtra("contract_id");
                    factory_product_id=data.getStringExtra("factory_product_id");
                    // The new filter is loaded at once. Without a customer id and without the "20"
                    // status, refreshData skips the request.
                    refreshData();
                    break;

                case 10001:
                    refreshData();
                    break;

                default:
                    break;
            }
        }
    }

    private void refreshData() {
        // Starts a load only when a customer id is set or the first status button has been chosen.
        // Otherwise nothing is requested and the list keeps what it shows.
        if (!TextUtils.isEmpty(customer_id) || isCommitt){
            mRefreshView.startRefresh();
        }
    }

    private void ByData() {

        // Each call makes its own pool. shutdown after execute lets the queued task finish and
        // then stops the pool.
        ExecutorService executorService= Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json=new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(MandatoryEffectActivity.this));
                    json.put("user_id", Utils.getUserId(MandatoryEffectActivity.this));
                    json.put("customer_id",customer_id);
                    json.put("cust_name",cust_name);
                    json.put("delivery_date_start",delivery_date_start);
                    json.put("delivery_date_end",delivery_date_end);
                    json.put("contract_id",contract_id);
                    json.put("factory_product_id",factory_product_id);
                    json.put("force_apply_status",force_apply_status);
                    // A blocking web-service call on the worker thread. The request body wraps the
                    // JSON under the method name "findMandatoryEffect".
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, VisitCustomerActivity.paramsPack(json, "findMandatoryEffect"), CustomerVisitActivity.URL);
                    JSONObject result=new JSONObject(obj.toString());
                    String status=result.get("status").toString();
                    List<MandatoryEffectInfo> dataList = new ArrayList<MandatoryEffectInfo>();
                    // A status of "1" means the call worked. Then data.message "1" means rows are
                    // in the "zhuxiang" array, and "0" means no rows. Any other message, or any
                    // other status, is reported as a failure with the service's text.
                    if ("1".equals(status)){
                        JSONObject data=result.getJSONObject("data");
                        String mes=data.getString("message");
                        if ("1".equals(mes)){
                            JSONArray jsonArr=data.getJSONArray("zhuxiang");
                            for (int i=0;i<jsonArr.length();i++){
                                JSONObject jsonObject=jsonArr.getJSONObject(i);
                                // Each array element is turned back into text and mapped onto
                                // MandatoryEffectInfo by JsonUtils.
                                MandatoryEffectInfo delivergoodsBean = convert2MandatoryEffectInfo(jsonObject);
                                dataList.add(delivergoodsBean);
                            }
                            onSuccess(dataList);
                        }else if ("0".equals(mes)){
                            onSuccess(dataList);
                        }else {
                            onFail(data.getString("message_desc"));
                        }
                    }else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // JSON errors, from building the request or from parsing the reply, are shown
                    // as a generic network-error toast.
                    onFail("网络异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<MandatoryEffectInfo> dataList) {
        // The service call runs on a worker thread, so the adapter and views are only touched
        // inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // The list is replaced, not added to, so each refresh shows exactly the latest
                // query result.
                adapter.replaceDataList(dataList);

                // The empty view is shown when the new list has no rows.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                // On failure the rows already shown stay in place. The empty view appears only if
                // there were none.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }
    private void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private MandatoryEffectInfo convert2MandatoryEffectInfo(JSONObject object) {
        // Relies on the JSON field names matching what JsonUtils maps onto MandatoryEffectInfo.
        return JsonUtils.String2Object(object.toString(), MandatoryEffectInfo.class);
    }

    /**
     * 加载Empty视图
     */
    private void showEmptyView() {
        // Waits 300 ms before switching to the empty view. This Handler is created on the UI
        // thread, so the delayed task runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the empty view puts the list back, turns off load-more and
                        // starts a new refresh, which runs ByData again.
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(false);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }
}
