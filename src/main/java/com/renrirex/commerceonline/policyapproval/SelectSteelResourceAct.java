/*
 * Lets the user tick rows of contract data fetched from a web service and hands the ticked rows
 * back to the calling screen. Earlier picks arrive in the selectedList extra and are kept in
 * selectedList, which the adapter's checkbox callback onChecxClick edits. Nothing loads at start:
 * the filter button opens SteelResourceFilterAct, and its result supplies the three filter values
 * that ByData sends. ByData runs the request on a worker thread and posts the rows through
 * onSuccess, ticking those already selected, or posts a message through onFail. The confirm button
 * returns the whole selection.
 */
package com.renrirex.commerceonline.policyapproval;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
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

public class SelectSteelResourceAct extends FragmentActivity implements SelectSteelResourceActAdapter.CircleItemClickListener {
    protected LoadingDialog proDialog;
    private TextView tite_tv;
    private Button btn_left, btn_ensure;
    private Button btn_right;
    private ListView listView;
    private SelectSteelResourceActAdapter adapter;
    /**
     * dataList holds the last fetched rows and selectedList holds the picked rows. The two are
     * matched only by factory product id, not by object.
     */
    private List<ResourcesManageBean> dataList, selectedList;
    /**
     * Filter values sent by ByData. They stay empty until a filter result comes back, and each new
     * result overwrites them.
     */
    private String factoryId = "", deliveryPeriod = "", userNum = "";
    private ResourcesManageBean selectBean;
    /**
     * Request code that ties the filter screen's result to onActivityResult.
     */
    public static final int REQUEST_CODE_FILTER = 1001;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectsteelresource);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        listView = (ListView) findViewById(R.id.listView);
        btn_ensure = (Button) findViewById(R.id.ensure_btn);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectSteelResourceAct.this, SteelResourceFilterAct.class);
                startActivityForResult(intent, REQUEST_CODE_FILTER);
            }
        });

        btn_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the current selection, including rows carried in through the intent,
                // even when no list was ever loaded.
                intent.putParcelableArrayListExtra("selectedList", (ArrayList<? extends Parcelable>) selectedList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private void initData() {
        tite_tv.setText("采购合同子表");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
        adapter = new SelectSteelResourceActAdapter(new ArrayList<ResourcesManageBean>());
        // The activity is the adapter's checkbox listener, so each tick change reaches
        // onChecxClick.
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);

        // An incoming selection becomes the working list, so ticks made here extend it. Without
        // one an empty list is used, so selectedList is not null once this runs.
        if (getIntent().getParcelableArrayListExtra("selectedList") != null) {
            selectedList = getIntent().getParcelableArrayListExtra("selectedList");
        } else {
            selectedList = new ArrayList<>();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter screen triggers a load; any other result keeps
        // the current rows.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILTER) {
            factoryId = data.getStringExtra("factoryId");
            deliveryPeriod = data.getStringExtra("deliveryPeriod");
            userNum = data.getStringExtra("userNum");
            // ByData reads these fields from its worker thread, so they are set before it starts.
            ByData();
        }
    }

    private void ByData() {
        proDialog = LoadingDialog.getInstance(SelectSteelResourceAct.this, getResources().getString(R.string.data_obtain), false);
        // A fresh pool runs this one task. The shutdown below lets the task finish and then lets
        // the pool's thread end instead of keeping it alive.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(SelectSteelResourceAct.this));
                    json.put("factory_product_id", factoryId);
                    json.put("fin_user_num", userNum);
                    json.put("delivery_period", deliveryPeriod);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findCgContrantList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // A new list is built for each request, so rows from an earlier filter never
                    // mix with the new ones.
                    dataList = new ArrayList<ResourcesManageBean>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                ResourcesManageBean resourcesManageBean = convert2ResourcesManageBean(jsonObject);
                                dataList.add(resourcesManageBean);
                            }
                            // Rows whose factory product id matches any picked row are ticked
                            // before display. Example: picks with ids A and C against fetched rows
                            // A, B and C tick the first and third rows, so the checkboxes show
                            // earlier choices.
                            if (selectedList != null && selectedList.size() > 0) {
                                for (int i = 0; i < selectedList.size(); i++) {
                                    for (int j = 0; j < dataList.size(); j++) {
                                        if (selectedList.get(i).getFactory_product_id().equals(dataList.get(j).getFactory_product_id())) {
                                            dataList.get(j).setIschecked(true);
                                        }
                                    }
                                }
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            // Posting the empty list clears the rows of an earlier filter; mess 2
                            // instead shows mess_desc as a toast.
                            onSuccess(dataList);
                        } else if ("2".equals(mes)) {
                            onFail(data.getString("mess_desc"));
                        }
                    } else {
                        // A status other than 1 shows the reply's msg text.
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<ResourcesManageBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The adapter keeps this list object, so tick changes the adapter writes later
                // land on these same beans.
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
        Toast.makeText(SelectSteelResourceAct.this, message, Toast.LENGTH_SHORT).show();
    }

    private ResourcesManageBean convert2ResourcesManageBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), ResourcesManageBean.class);
    }

    @Override
    public void onChecxClick(int position, ResourcesManageBean data) {
        if (selectedList.size() == 0 && data.ischecked()) {
            selectedList.add(data);
        } else {
            // Joins every selected id into one string. found records an exact match of this row's id.
            String str = "";
            boolean found = false;
            for (int i = 0; i < selectedList.size(); i++) {
                str += selectedList.get(i).getFactory_product_id();
                found |= data.getFactory_product_id().equals(selectedList.get(i).getFactory_product_id());
            }
            if (data.ischecked()) {
                if (!found) {
                    selectedList.add(data);
                }
            } else {
                // The substring test can pass without an exact match. Picks with ids 12 and 34
                // give str 1234, which contains 23, so unticking a row with id 23 reaches the loop
                // below, finds no equal id and removes nothing.
                if (str.contains(data.getFactory_product_id())) {
                    // Removes the last entry whose id equals this row's id. If none match exactly,
                    // flag stays -1 and nothing is removed.
                    int flag = -1;
                    for(int i = 0; i < selectedList.size(); i++){
                        if(data.getFactory_product_id().equals(selectedList.get(i).getFactory_product_id())){
                            flag = i;
                        }
                    }
                    if (flag >= 0) {
                        selectedList.remove(flag);
                    }
                }
            }
        }
    }

}
