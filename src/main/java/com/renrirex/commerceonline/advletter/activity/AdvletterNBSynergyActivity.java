/*
 * Loads one bill's two related lists and makes sure the ticked part of the second list matches the
 * first before a new bill is created. The top list shows hbList rows, and its totals are read from
 * the first row. The bottom list shows nbList rows, which the user can tick. getParentParas reads
 * the intent extras, and setViews builds a default filter from them and calls ByData. ByData sends
 * a JSON query on a background thread and passes the parsed result to onSuccess or onFail on the
 * UI thread. The checkbox handlers recompute the nb totals into shared fields, which the confirm
 * button compares with the hb totals before it opens the create screen.
 */
package com.renrirex.commerceonline.advletter.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.adapter.AdvletterAdapter;
import com.renrirex.commerceonline.advletter.adapter.AdvletterNBSynergyAdapter;
import com.renrirex.commerceonline.advletter.bean.AdvletterFiterInfo;
import com.renrirex.commerceonline.advletter.bean.AdvletterInfo;
import com.renrirex.commerceonline.advletter.bean.AdvletterNBSynerInfo;
import com.renrirex.commerceonline.advletter.bean.AdvletterNBSynergyInfo;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协同提单
 */
public class AdvletterNBSynergyActivity extends BaseNaviBarActivity implements AdvletterAdapter.CircleItemClickListener {
    /**
     * Filled from intent extras in getParentParas. gfcompany_code, cust_name and customer_num seed
     * the default filter in setViews, and seg_no and advice_num_synergy go into each query that
     * ByData builds.
     */
    private String gfcompany_code;
    private String cust_name;    //经销商名称
    private String customer_num ;//经销商ID
    private String advice_num_synergy  ;//要协同的提单号
    private String seg_no ;
    /**
     * The current filter. It is sent to the filter screen and replaced by that screen's result,
     * its fields form the query in ByData, and its company code and ERP customer id are passed on
     * to the create screen.
     */
    private AdvletterFiterInfo filterCondition ;
    private ListView listView ;
    private ListView listView2 ;
    private TextView text1; private TextView text2;private TextView text1_nb; private TextView text2_nb;
    /**
     * hbSynergyAdapter only displays rows in listView. advletterAdapter fills listView2 and
     * reports checkbox taps back through onChecxClick, because this activity is registered as its
     * listener.
     */
    private AdvletterNBSynergyAdapter hbSynergyAdapter ;
    private AdvletterAdapter advletterAdapter ;
    private Button button_confirm ;
    /**
     * Mirrors the select-all box. It is flipped on each click before Quanxuan reads it, and
     * onChecxClick sets it true only when every row is ticked.
     */
    private CheckBox checkAll;private boolean isQuanStatus = false;// 全选状态值
    /**
     * Totals checked by the confirm button. The hb values come from the first hbList row's sum
     * fields, and the nb values are sums over the ticked nbList rows. All four start at zero, so
     * before any data loads the totals match.
     */
    private float hb_tolPutin_weight = 0, hb_tolPutin_qty = 0,nb_tolPutin_weight = 0, nb_tolPutin_qty = 0;

    private Button btn_right;
    protected LoadingDialog proDialog;

    @Override
    public String getWinTitle() {
        return "协同提单";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Closes without setting a result, so the caller sees a cancelled screen.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // getStringExtra gives null for any extra the caller did not put.
        gfcompany_code = getIntent().getStringExtra("gf_company_code");
        cust_name = getIntent().getStringExtra("cust_name");
        customer_num = getIntent().getStringExtra("customer_id");
        advice_num_synergy = getIntent().getStringExtra("advice_num_synergy");
        seg_no = getIntent().getStringExtra("seg_no");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advletter_nbsynergy_list;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {
        btn_right = (Button) findViewById(R.id.btn_right);
        text1 = (TextView) findViewById(R.id.text1); text2 = (TextView) findViewById(R.id.text2);
        text1_nb = (TextView) findViewById(R.id.text1_nb); text2_nb = (TextView) findViewById(R.id.text2_nb);
        button_confirm = (Button) findViewById(R.id.button_confirm);
        checkAll = (CheckBox) findViewById(R.id.checkAll);
        listView = (ListView) findViewById(R.id.listView);
        listView2 = (ListView) findViewById(R.id.listView2);
    }

    /**
     * 处理筛选和开单的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns are handled, so a cancelled filter or create screen leaves the
        // current lists untouched.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    // Result of the filter screen started from btn_right: its returned filter
                    // replaces the current one and both lists are reloaded.
                    filterCondition = data.getParcelableExtra("filter_condition") ;
                    //拿到筛选结果
                    ByData();
                    break;

                // Result of the create screen started by confirm: this screen also reports
                // RESULT_OK, with an empty intent, and closes, so its own caller learns that a
                // bill was made.
                case 10002:
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void setViews() {
        btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
        btn_right.setVisibility(View.VISIBLE);
        // Both adapters start empty, and onSuccess replaces their data once the query returns.
        hbSynergyAdapter = new AdvletterNBSynergyAdapter(new ArrayList<AdvletterNBSynergyInfo>());
        listView.setAdapter(hbSynergyAdapter);

        advletterAdapter = new AdvletterAdapter(new ArrayList<AdvletterInfo>());
        advletterAdapter.setItemClickListener(this);
        listView2.setAdapter(advletterAdapter);

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvletterNBSynergyActivity.this, AdvletterFiterActivity.class);
                //带上当前的筛选条件
                intent.putExtra("filter_condition", filterCondition);
                // Request code 10001 routes the reply to the first case in onActivityResult.
                startActivityForResult(intent, 10001);
            }
        });

        //全选
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is flipped before Quanxuan runs, because Quanxuan applies the new
                // value to every row.
                isQuanStatus = !isQuanStatus;
                Quanxuan();
            }
        });

        //确定
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the rows flagged "on", and nothing happens when none are ticked. Both
                // totals must be exactly equal. For example, hb sums of 12 pieces and 3.5 weight
                // need ticked rows that also sum to 12 and 3.5; otherwise a toast is shown.
                List<AdvletterInfo> checkedList = new ArrayList<AdvletterInfo>();
                for (AdvletterInfo nb : advletterAdapter.getDataList()){
                    if (nb.getIsselected().equals("on")) {
                        checkedList.add(nb);
                    }
                }
                if (checkedList.size() > 0) {
                    if (hb_tolPutin_qty != nb_tolPutin_qty) {
                        showToast("所选捆包的总净重或张数与已开杭宝提单不一致，请确认！");
                    } else if (hb_tolPutin_weight != nb_tolPutin_weight) {
                        showToast("所选捆包的总净重或张数与已开杭宝提单不一致，请确认！");
                    } else {
                        Intent intent = new Intent(AdvletterNBSynergyActivity.this, AdvletterCreateActivity.class);
                        // The create screen receives the company code under the customer_id key
                        // and the ERP customer id under customer_num.
                        intent.putExtra("customer_id", filterCondition.getGf_company_code());
                        intent.putExtra("customer_num", filterCondition.getErp_customer_id());
                        intent.putExtra("advice_num_synergy", advice_num_synergy);
                        // The cast holds because checkedList is created as an ArrayList above.
                        intent.putParcelableArrayListExtra("checkedList", (ArrayList<? extends Parcelable>) checkedList);
                        startActivityForResult(intent, 10002);
                    }
                }
            }
        });

        // The default filter is built from fields set by getParentParas, and the first load runs
        // right after it.
        filterCondition = new AdvletterFiterInfo();
        filterCondition.setGf_company_code_desc(cust_name);
        filterCondition.setErp_customer_id(customer_num);
        filterCondition.setGf_company_code(gfcompany_code);
        ByData();
    }

    private void ByData(){
        // The loading dialog stays up until onSuccess or onFail dismisses it on the UI thread.
        proDialog = LoadingDialog.getInstance(AdvletterNBSynergyActivity.this, getResources().getString(R.string.data_obtain), false);
        // A new pool runs this single request. Calling shutdown after execute lets the task finish
        // and then releases the threads.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // With org.json, putting a null value drops the key, so filter fields whose
                    // getters return null are left out of the query.
                    jsonObject.put("seg_no", seg_no);
                    jsonObject.put("customer_id", filterCondition.getErp_customer_id());
                    jsonObject.put("advice_num_synergy", advice_num_synergy);
                    jsonObject.put("contract_id", filterCondition.getContract_id());
                    jsonObject.put("cont_term", filterCondition.getCont_term());
                    jsonObject.put("spec1", filterCondition.getSpec1());
                    jsonObject.put("spec3", filterCondition.getSpec3());
                    jsonObject.put("spec5", filterCondition.getSpec5());
                    jsonObject.put("wprovider_name", filterCondition.getWprovider_name());
                    jsonObject.put("cust_part_name", filterCondition.getCust_part_name());
                    List<String[]> params = new ArrayList<String[]>();
                    params.add(new String[]{"data", jsonObject.toString()});
                    // The reply text is parsed as JSON. Status "1" means success with a data
                    // object holding both lists; any other status carries a message that is shown
                    // as a toast.
                    Object object = WebServiceRequest.CallWebService("gqAdvletterNBSynergy", AdvletterActivity.ADVLETTER_NAMESPACE, params, AdvletterActivity.ADVLETTER_URL);
                    JSONObject result = new JSONObject(object.toString());
                    String mes = result.getString("status");
                    if ("1".equals(mes)) {
                        JSONObject data = result.getJSONObject("data");
                        AdvletterNBSynerInfo nbSynerInfo = convert2AdvletterNBSynerInfo(data);
                        onSuccess(nbSynerInfo);
                    } else {
                        onFail(result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final AdvletterNBSynerInfo nbSynerInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // If hbList is empty, the top list and the hb totals keep their previous values.
                // The sums are taken from the first row rather than added up across rows.
                if (nbSynerInfo != null){
                    if (nbSynerInfo.getHbList()!=null && nbSynerInfo.getHbList().size() > 0) {
                        hbSynergyAdapter.replaceDataList(nbSynerInfo.getHbList());
                        text1.setText("片数和" + nbSynerInfo.getHbList().get(0).getPutin_qty_sum());
                        text2.setText("净重和" + nbSynerInfo.getHbList().get(0).getPutin_weight_sum());
                        hb_tolPutin_qty = nbSynerInfo.getHbList().get(0).getPutin_qty_sum();
                        hb_tolPutin_weight = nbSynerInfo.getHbList().get(0).getPutin_weight_sum();
                    }
                    if (nbSynerInfo.getNbList()!=null && nbSynerInfo.getNbList().size() > 0) {
                        advletterAdapter.replaceDataList(nbSynerInfo.getNbList());
                        // The nb totals start from the rows the service already marked "on". For
                        // example, ticked rows of 5 pieces/1.5 and 3 pieces/0.5 give 8 and 2.0.
                        float tolPutin_weight = 0; int tolPutin_qty = 0;
                        for (AdvletterInfo info : advletterAdapter.getDataList()) {
                            if (info.getIsselected().equals("on")) {
                                tolPutin_weight += info.getPutin_weight();
                                tolPutin_qty += info.getPutin_qty();
                            }
                        }
                        nb_tolPutin_qty = tolPutin_qty;
                        nb_tolPutin_weight = tolPutin_weight;
                        text1_nb.setText("片数和" + tolPutin_qty);
                        text2_nb.setText("净重和" + tolPutin_weight);
                    }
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
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private AdvletterNBSynerInfo convert2AdvletterNBSynerInfo(JSONObject jsonObject) {
        // Serializes the data object back to a string so that JsonUtils can map it onto the bean.
        return JsonUtils.String2Object(jsonObject.toString(), AdvletterNBSynerInfo.class);
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void getShowData() {

    }

    /**
     * 全选按钮的方法
     */
    private void Quanxuan() {
        // Every row is set to the new select-all state and the totals are then recounted. The
        // labels here read selected pieces and weight, where onSuccess writes sum labels.
        float tolPutin_weight = 0; int tolPutin_qty = 0;
        List<AdvletterInfo> dataList = advletterAdapter.getDataList();
        for(AdvletterInfo info : dataList) {
            if(isQuanStatus) {
                info.setIsselected("on");
            } else {
                info.setIsselected("off");
            }
        }
        for(AdvletterInfo info : advletterAdapter.getDataList()){
            if (info.getIsselected().equals("on"))  {
                tolPutin_qty += info.getPutin_qty();
                tolPutin_weight += info.getPutin_weight();
            }
        }
        nb_tolPutin_qty = tolPutin_qty;
        nb_tolPutin_weight = tolPutin_weight;
        text1_nb.setText("选中片数" + tolPutin_qty);
        text2_nb.setText("净重" + tolPutin_weight);
        // Needed so that the row checkboxes redraw with their new state.
        advletterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChecxClick(int position, AdvletterInfo info) {
        // info already carries its new state when this runs. Every row that shares its non-empty
        // united_pack_id copies that state, so a united pack is ticked or cleared as a whole,
        // while a row with an empty pack id changes only itself. index counts the ticked rows.
        float tolPutin_weight = 0; int tolPutin_qty = 0;int index = 0;
        for (AdvletterInfo info1 : advletterAdapter.getDataList()) {
            if (!TextUtils.isEmpty(info.getUnited_pack_id()) && !TextUtils.isEmpty(info1.getUnited_pack_id())) {
                if (info.getUnited_pack_id().equals(info1.getUnited_pack_id())) {
                    info1.setIsselected(info.getIsselected());
                }
            }
            if (info1.getIsselected().equals("on")) {
                index++;
                tolPutin_qty += info1.getPutin_qty();
                tolPutin_weight += info1.getPutin_weight();
            }
        }
        nb_tolPutin_qty = tolPutin_qty;
        nb_tolPutin_weight = tolPutin_weight;
        text1_nb.setText("选中片数" + tolPutin_qty);
        text2_nb.setText("净重" + tolPutin_weight);
        //全部选中时同步全选框状态
        if (index == advletterAdapter.getDataList().size()) {
            checkAll.setChecked(true);
            isQuanStatus = true;
        } else {
            checkAll.setChecked(false);
            isQuanStatus = false;
        }
        advletterAdapter.notifyDataSetChanged();
    }

}
