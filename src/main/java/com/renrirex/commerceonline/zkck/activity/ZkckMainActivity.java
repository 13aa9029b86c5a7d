/*
 * Runs a stock transfer-out screen against one SOAP-style web service. On start it loads four
 * option lists (cause department, primary warehouse, target warehouse, collect goods) for
 * tap-to-open single pickers. It can then query outbound-balance rows or transfer-result rows into
 * a checkable list, submit the checked rows as one transfer, or split a single package through a
 * dialog. Every network call runs on a fresh executor thread and posts back through runOnUiThread,
 * which dismisses the shared proDialog and then updates views or toasts the server message. The
 * picker selections fill wproviderid and consigee_id, and later requests read those fields, so a
 * warehouse must be picked before the dependent query or submit can succeed.
 */
package com.renrirex.commerceonline.zkck.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.zkck.adapter.ZkckMainListAdapter;
import com.renrirex.commerceonline.zkck.bean.CauseDepartmentBean;
import com.renrirex.commerceonline.zkck.bean.CollectGoodsBean;
import com.renrirex.commerceonline.zkck.bean.OutboundBalBean;
import com.renrirex.commerceonline.zkck.bean.PrimaryWarehouseBean;
import com.renrirex.commerceonline.zkck.bean.TargetWarehouseBean;
import com.renrirex.commerceonline.zkck.bean.ZkckBean;
import com.bigkoo.pickerview.SingleSelectionOptionsPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every field and button wired in findViews, and as the list
 * adapter's row callback for the check box and the per-row button.
 */
public class ZkckMainActivity extends BaseNaviBarActivity  implements  View.OnClickListener, ZkckMainListAdapter.CircleItemClickListener {

    /**
     * Every WebServiceRequest.CallWebService call in this activity goes to this URL with
     * ZKCK_NAMESPACE; only the method name and the single "data" parameter change between calls.
     */
    public static String ZKCK_URL = "http://ssc.example/ssc/ws/JaxHaierWaitPutinStockWs?wsdl";
    public static String ZKCK_NAMESPACE = "http://ssc.example/ssc/ws/JaxHaierWaitPutinStockWs";

    /**
     * These codes are not activity request codes; they only tell onSelectResult which picker
     * produced a selection.
     */
    private static final int STYLE_SELECT_REQUESTCODE = 102;
    private static final int CAUSEDEPARTMENT_SELECT_REQUESTCODE = 103;
    private static final int PRIMARYWAREHOUSE_SELECT_REQUESTCODE = 104;
    private static final int TARGETWAREHOUSE_SELECT_REQUESTCODE = 105;
    private static final int COLLECTGOODS_SELECT_REQUESTCODE = 106;
    private TextView causeDepartment_tv;
    private TextView primaryWarehouse_tv;
    private TextView targetWarehouse_tv;
    private TextView collectGoods_tv;
    private TextView zkck_style;
    private List<CauseDepartmentBean> causeDepartmentBeanList;
    private List<PrimaryWarehouseBean> primaryWarehouseBeanList;
    private List<TargetWarehouseBean> targetWarehouseBeanList;
    private List<CollectGoodsBean> collectGoodsBeanList;
    /**
     * These label lists feed the pickers. validStyle is filled locally by setStyle, and the other
     * four are filled by onSuccess. Position i in a label list matches position i in the bean list
     * it was built from, and onSelectResult relies on this to read ids.
     */
    private ArrayList<String> validStyle = new ArrayList<>();
    private ArrayList<String> validcauseDepartment = new ArrayList<>();
    private ArrayList<String> validprimaryWarehouse = new ArrayList<>();
    private ArrayList<String> validtargetWarehouse = new ArrayList<>();
    private ArrayList<String> validCollectGoods = new ArrayList<>();
    /**
     * Each request reassigns proDialog before starting, and the success and fail callbacks dismiss
     * whichever instance is current when they run.
     */
    protected LoadingDialog proDialog;
    private ZkckMainListAdapter zkckMainListAdapter;
    private EditText shopsign, spec;
    private Button query_btn, result_btn,zkck_btn;
    private LinearLayout layout;
    private ListView listview;
    /**
     * Stays empty until a primary warehouse is picked; queryOutboundBal refuses to send while it
     * is empty.
     */
    private String wproviderid = "";
    /**
     * Holds the split dialog from creatdialog so the cancel button and a successful
     * callDismantling can close it. Each new dialog replaces the reference.
     */
    private AlertDialog dialong;
    /**
     * Set from the picked target warehouse's code_value and sent as consigee_id by
     * updatetransferStorehouse; it stays empty if no target was picked.
     */
    private String consigee_id = "";
    /**
     * Derived from the style text at submit time; it keeps its previous value if the text matches
     * none of the three style labels.
     */
    private String as_inout_flag = "";
    /**
     * Passed to the adapter with each data set to select one of two row kinds; onClick switches it
     * between "OutboundBal" and "TransferStorehouse" before each query.
     */
    private String tag = "OutboundBal";

    @Override
    public String getWinTitle() {
        return "转库出库";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zkck_main;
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
    protected void getParentParas() {
    }

    @Override
    protected void saveLog() {
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // The left navigation button only closes this activity; the right button gets no handler.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    protected void findViews() {

        causeDepartment_tv = (TextView) findViewById(R.id.causeDepartment_tv);
        primaryWarehouse_tv = (TextView) findViewById(R.id.primaryWarehouse_tv);
        targetWarehouse_tv = (TextView) findViewById(R.id.targetWarehouse_tv);
        collectGoods_tv = (TextView) findViewById(R.id.collectGoods_tv);
        zkck_style = (TextView) findViewById(R.id.zkck_style);
        shopsign = (EditText) findViewById(R.id.shopsign);
        spec = (EditText) findViewById(R.id.spec);
        // The query button is bound to the save_btn id and the result button to comit_btn, so
        // onClick switches on those ids.
        query_btn = (Button) findViewById(R.id.save_btn);
        result_btn = (Button) findViewById(R.id.comit_btn);
        zkck_btn = (Button) findViewById(R.id.zkck_btn);
        layout = (LinearLayout) findViewById(R.id.layout);
        listview = (ListView) findViewById(R.id.listview);

        causeDepartment_tv.setOnClickListener(this);
        primaryWarehouse_tv.setOnClickListener(this);
        targetWarehouse_tv.setOnClickListener(this);
        collectGoods_tv.setOnClickListener(this);
        zkck_style.setOnClickListener(this);
        query_btn.setOnClickListener(this);
        result_btn.setOnClickListener(this);
        zkck_btn.setOnClickListener(this);

    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViews() {

        // The default text equals the third label added by setStyle, so a submit without touching
        // the style picker resolves as_inout_flag to "2".
        zkck_style.setText("自动出库并入");
        // The adapter starts empty with the initial tag and is later refilled only through
        // clearDataList and replaceDataList.
        zkckMainListAdapter = new ZkckMainListAdapter(new ArrayList<OutboundBalBean>(), tag);
        zkckMainListAdapter.setItemClickListener(this);
        listview.setAdapter(zkckMainListAdapter);
        // The style list is built locally and is usable at once; the other four pickers stay inert
        // until getDataByPage's response reaches onSuccess.
        setStyle();
        getDataByPage();
    }

    @Override
    protected void setViewsShow() {

    }

    /**
     * Each onSelect method opens a picker only when its label list has entries, so taps made
     * before the option lists arrive do nothing.
     */
    private void onSelectValidity() {
        if (validStyle != null && validStyle.size() >= 1) {
            onSingleSelect(validStyle, STYLE_SELECT_REQUESTCODE);
        }
    }

    private void onSelectCauseDepartment() {
        if (validcauseDepartment != null && validcauseDepartment.size() >= 1) {
            onSingleSelect(validcauseDepartment, CAUSEDEPARTMENT_SELECT_REQUESTCODE);
        }
    }

    private void onSelectPrimaryWarehouse() {
        if (validprimaryWarehouse != null && validprimaryWarehouse.size() >= 1) {
            onSingleSelect(validprimaryWarehouse, PRIMARYWAREHOUSE_SELECT_REQUESTCODE);
        }
    }

    private void onSelectTargetWarehouse() {
        if (validtargetWarehouse != null && validtargetWarehouse.size() >= 1) {
            onSingleSelect(validtargetWarehouse, TARGETWAREHOUSE_SELECT_REQUESTCODE);
        }
    }

    private void onSelectCollectGoods() {
        if (validCollectGoods != null && validCollectGoods.size() >= 1) {
            onSingleSelect(validCollectGoods, COLLECTGOODS_SELECT_REQUESTCODE);
        }
    }


    /**
     * Builds a non-cyclic, cancelable single-column picker over the given labels and forwards the
     * chosen index together with the captured request code to onSelectResult.
     */
    private void onSingleSelect(ArrayList<String> list, final int requestCode) {
        if (list == null || list.size() == 0) {
            return;
        }
        final SingleSelectionOptionsPickerView single = new SingleSelectionOptionsPickerView(this);
        single.setPicker(list);
        single.setCyclic(false);
        single.setOnoptionsSelectListener(new SingleSelectionOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                onSelectResult(requestCode, options1);
            }
        });
        single.setCancelable(true);
        single.show();
    }

    /**
     * Writes the chosen label into the matching text view; a position of -1 clears the text
     * instead. For the primary and target warehouses, the same index also reads the id from the
     * bean list. For example, picking index 2 of the primary warehouses shows
     * validprimaryWarehouse.get(2) and sets wproviderid to
     * primaryWarehouseBeanList.get(2).getData(). A null bean at that index updates the text but
     * leaves the previous id in place.
     */
    private void onSelectResult(int requestCode, int selectPosition) {

        switch (requestCode) {
            case STYLE_SELECT_REQUESTCODE:
                String selectType = "";
                if (selectPosition != -1) {
                    selectType = validStyle.get(selectPosition);
                }
                zkck_style.setText(selectType);
                break;
            case CAUSEDEPARTMENT_SELECT_REQUESTCODE:
                String causeDepartment_desc = "";
                if (selectPosition != -1) {
                    causeDepartment_desc = validcauseDepartment.get(selectPosition);
                }
                causeDepartment_tv.setText(causeDepartment_desc);
                break;
            case PRIMARYWAREHOUSE_SELECT_REQUESTCODE:
                String primaryWarehouse_desc = "";
                if (selectPosition != -1) {
                    primaryWarehouse_desc = validprimaryWarehouse.get(selectPosition);
                    if (primaryWarehouseBeanList.get(selectPosition) != null) {
                        wproviderid = primaryWarehouseBeanList.get(selectPosition).getData();
                    }
                }
                primaryWarehouse_tv.setText(primaryWarehouse_desc);
                break;
            case TARGETWAREHOUSE_SELECT_REQUESTCODE:
                String targetWarehouse_desc = "";
                if (selectPosition != -1) {
                    targetWarehouse_desc = validtargetWarehouse.get(selectPosition);
                    if (targetWarehouseBeanList.get(selectPosition) != null) {
                        consigee_id = targetWarehouseBeanList.get(selectPosition).getCode_value();
                    }
                }
                targetWarehouse_tv.setText(targetWarehouse_desc);
                break;
            case COLLECTGOODS_SELECT_REQUESTCODE:
                String collectGoods_desc = "";
                if (selectPosition != -1) {
                    collectGoods_desc = validCollectGoods.get(selectPosition);
                }
                collectGoods_tv.setText(collectGoods_desc);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches all picker options with queryTssCodeValue and no parameters. A status of "1" means
     * success, and its "data" object is parsed into a single ZkckBean, wrapped in a one-element
     * list for onSuccess. Any other status shows the server's "message".
     */
    private void getDataByPage() {

        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // Each request creates its own cached pool. shutdown right after execute still lets the
        // submitted task run to completion and then lets the pool's threads end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Object obj = WebServiceRequest.CallWebService("queryTssCodeValue", ZKCK_NAMESPACE, null, ZKCK_URL);
                    JSONObject result = new JSONObject(obj.toString());
                    List<ZkckBean> dataList = new ArrayList<>();
                    String mes = result.getString("status");
                    if ("1".equals(mes)) {
                        JSONObject object = result.getJSONObject("data");
                        ZkckBean orderQuantityBean = convert2ZkckBean(object);
                        dataList.add(orderQuantityBean);
                        onSuccess(dataList);
                    } else {
                        onFail(result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Runs on the UI thread and rebuilds the four label lists from the first bean. Cause
     * department and primary warehouse use getLabel, while target warehouse and collect goods use
     * getCode_desc. A label list is cleared only when its new bean list is non-empty, so a null or
     * empty list from the server leaves the earlier labels in place.
     */
    private void onSuccess(final List<ZkckBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (dataList != null && dataList.size() > 0) {
                    causeDepartmentBeanList = dataList.get(0).getCauseDepartment();
                    primaryWarehouseBeanList = dataList.get(0).getPrimaryWarehouse();
                    targetWarehouseBeanList = dataList.get(0).getTargetWarehouse();
                    collectGoodsBeanList = dataList.get(0).getCollectGoods();
                    if (causeDepartmentBeanList != null && causeDepartmentBeanList.size() > 0) {
                        validcauseDepartment.clear();
                        for (CauseDepartmentBean causeDepartmentBean : causeDepartmentBeanList) {
                            validcauseDepartment.add(causeDepartmentBean.getLabel());
                        }
                    }
                    if (primaryWarehouseBeanList != null && primaryWarehouseBeanList.size() > 0) {
                        validprimaryWarehouse.clear();
                        for (PrimaryWarehouseBean primaryWarehouseBean : primaryWarehouseBeanList) {
                            validprimaryWarehouse.add(primaryWarehouseBean.getLabel());
                        }
                    }

                    if (targetWarehouseBeanList != null && targetWarehouseBeanList.size() > 0) {
                        validtargetWarehouse.clear();
                        for (TargetWarehouseBean targetWarehouseBean : targetWarehouseBeanList) {
                            validtargetWarehouse.add(targetWarehouseBean.getCode_desc());
                        }
                    }

                    if (collectGoodsBeanList != null && collectGoodsBeanList.size() > 0) {
                        validCollectGoods.clear();
                        for (CollectGoodsBean collectGoodsBean : collectGoodsBeanList) {
                            validCollectGoods.add(collectGoodsBean.getCode_desc());
                        }
                    }
                }
            }
        });
    }

    /**
     * Workers call this from their background thread, so it hops to the UI thread, closes the
     * loading dialog and toasts the given text.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(ZkckMainActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Re-serialises the parsed object and maps it onto ZkckBean through JsonUtils, so field
     * matching follows that utility's rules.
     */
    private static ZkckBean convert2ZkckBean(JSONObject jsonObject) {
        return JsonUtils.String2Object(jsonObject.toString(), ZkckBean.class);
    }


    /**
     * The order here fixes picker positions, and updatetransferStorehouse maps these same three
     * texts to flags "-1", "1" and "2" in that order. It appends, so each further call would add
     * the three labels again.
     */
    private void setStyle() {
        validStyle.add("非自动");
        validStyle.add("自动出库");
        validStyle.add("自动出库并入");
    }

    @Override
    public void onClick(View view) {
        // The query and result buttons both clear the list before their request, so a request that
        // fails or returns no rows leaves the list empty.
        switch (view.getId()) {
            //查询
            case R.id.save_btn:
                // The tag is set before the request because onQuerySuccess hands it to the
                // adapter. In query mode the filter layout is shown, and in result mode it is
                // hidden.
                tag = "OutboundBal";
                zkckMainListAdapter.clearDataList();
                queryOutboundBal();
                layout.setVisibility(View.VISIBLE);
                break;
            //结果
            case R.id.comit_btn:
                tag = "TransferStorehouse";
                zkckMainListAdapter.clearDataList();
                queryTransferStorehouse();
                layout.setVisibility(View.GONE);
                break;
            case R.id.causeDepartment_tv:
                onSelectCauseDepartment();
                break;
            case R.id.primaryWarehouse_tv:
                onSelectPrimaryWarehouse();
                break;
            case R.id.targetWarehouse_tv:
                onSelectTargetWarehouse();
                break;
            case R.id.collectGoods_tv:
                onSelectCollectGoods();
                break;
            case R.id.zkck_style:
                onSelectValidity();
                break;
            //转库出库
            case R.id.zkck_btn:
                zkck();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the rows whose check box is set. With none checked, it only shows a prompt dialog;
     * otherwise it submits the checked rows as one transfer.
     */
    private void zkck() {
        List<OutboundBalBean> dataList = zkckMainListAdapter.getDataList();
        List<OutboundBalBean> selectedList = new ArrayList<>();
        for (OutboundBalBean balBean : dataList) {
            if (balBean.isChecked()) {
                selectedList.add(balBean);
            }
        }
        if (selectedList.size() > 0) {
            updatetransferStorehouse(selectedList);
        } else {
            delete();
        }
    }


    /**
     * Validates in a fixed order: cause department, then target warehouse, then collect goods. The
     * first empty field produces a toast and nothing is sent. The primary warehouse is not checked
     * here.
     */
    private void updatetransferStorehouse(final List<OutboundBalBean> dataList) {

        if (TextUtils.isEmpty(causeDepartment_tv.getText().toString())) {
            Toast.makeText(this, "请选择事业部！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(targetWarehouse_tv.getText().toString())) {
            Toast.makeText(this, "请选择目标库！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(collectGoods_tv.getText().toString())) {
            Toast.makeText(this, "请选择收货单位！", Toast.LENGTH_SHORT).show();
        } else {
            // Maps the style text to the flag the service expects: the third setStyle label gives
            // "2", the second gives "1", and the first gives "-1".
            if (zkck_style.getText().equals("自动出库并入")) {
                as_inout_flag = "2";
            } else if (zkck_style.getText().equals("自动出库")) {
                as_inout_flag = "1";
            } else if (zkck_style.getText().equals("非自动")) {
                as_inout_flag = "-1";
            }
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each checked row becomes one JSON object carrying twelve of its fields
                        // copied as-is. The array keeps the adapter's row order.
                        JSONArray dataArroy = new JSONArray();
                        for (OutboundBalBean outboundBalBean : dataList) {
                            JSONObject sonObject = new JSONObject();
                            sonObject.put("seg_no", outboundBalBean.getSeg_no());
                            sonObject.put("customer_id", outboundBalBean.getCustomer_id());
                            sonObject.put("pack_id", outboundBalBean.getPack_id());
                            sonObject.put("factory_product_id", outboundBalBean.getFactory_product_id());
                            sonObject.put("cust_part_id", outboundBalBean.getCust_part_id());
                            sonObject.put("shopsign", outboundBalBean.getShopsign());
                            sonObject.put("spec", outboundBalBean.getSpec());
                            sonObject.put("putin_qty", outboundBalBean.getPutin_qty());
                            sonObject.put("putin_weight", outboundBalBean.getPutin_weight());
                            sonObject.put("wprovider_id", outboundBalBean.getWprovider_id());
                            sonObject.put("product_id", outboundBalBean.getProduct_id());
                            sonObject.put("product_type_id", outboundBalBean.getProduct_type_id());
                            dataArroy.put(sonObject);
                        }

                        // The cause department text is sent under "vehicle_name" and the
                        // collect-goods text under "good_attr3", alongside the flag, the current
                        // user id and consigee_id.
                        JSONObject json = new JSONObject();
                        json.put("vehicle_name", causeDepartment_tv.getText().toString());
                        json.put("good_attr3", collectGoods_tv.getText().toString());
                        json.put("as_inout_flag", as_inout_flag);
                        json.put("as_login_id", Utils.getUserId(ZkckMainActivity.this));
                        json.put("consigee_id", consigee_id);
                        json.put("data", dataArroy);
                        List<String[]> list = new ArrayList<>();
                        // Every call in this activity sends exactly one SOAP parameter named
                        // "data", whose value is the JSON text built just above.
                        list.add(new String[]{"data", json.toString()});
                        Object obj = WebServiceRequest.CallWebService("updatetransferStorehouse", ZKCK_NAMESPACE, list, ZKCK_URL);
                        JSONObject result = new JSONObject(obj.toString());
                        String mes = result.getString("status");
                        // On success it reuses the split-success path, which clears the list and
                        // re-runs queryOutboundBal with the current filters.
                        if ("1".equals(mes)) {
                            oncallDismantlingSuccess();
                        } else {
                            onFail(result.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    /**
     * Despite its name, it only shows a one-button message dialog asking the user to check
     * packages first; nothing is removed.
     */
    private void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请先勾选捆包再转库出库？")
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Requires a picked primary warehouse. The spec and shopsign filters are trimmed, and empty
     * fields are sent as empty strings. Each element of the returned "data" array becomes one
     * OutboundBalBean.
     */
    private void queryOutboundBal() {
        if (TextUtils.isEmpty(wproviderid)) {
            Toast.makeText(this, "请选择原仓库！", Toast.LENGTH_SHORT).show();
        } else {
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("spec", spec.getText().toString().trim());
                        json.put("shopsign", shopsign.getText().toString().trim());
                        json.put("wproviderid", wproviderid);
                        List<String[]> list = new ArrayList<>();
                        list.add(new String[]{"data", json.toString()});
                        Object obj = WebServiceRequest.CallWebService("queryOutboundBal", ZKCK_NAMESPACE, list, ZKCK_URL);
                        JSONObject result = new JSONObject(obj.toString());
                        List<OutboundBalBean> dataList = new ArrayList<>();
                        String mes = result.getString("status");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = result.getJSONArray("data");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object3 = jsonArr.getJSONObject(i);
                                OutboundBalBean orderQuantityBean = convert2OutboundBalBean(object3);
                                dataList.add(orderQuantityBean);
                            }
                            // The tag field is read on the worker thread when the response
                            // arrives, so the rows get whatever mode was last set in onClick.
                            onQuerySuccess(dataList, tag);
                        } else {
                            onFail(result.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    /**
     * Replaces the adapter rows only when the result has entries; an empty result keeps the list
     * that the caller already cleared before querying.
     */
    private void onQuerySuccess(final List<OutboundBalBean> dataList, final String tag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (dataList != null && dataList.size() > 0) {
                    zkckMainListAdapter.replaceDataList(dataList, tag);
                }
            }
        });
    }

    /**
     * Same conversion as convert2ZkckBean, applied to one element of a response array.
     */
    private static OutboundBalBean convert2OutboundBalBean(JSONObject jsonObject) {
        return JsonUtils.String2Object(jsonObject.toString(), OutboundBalBean.class);
    }

    /**
     * Lists transfer results for the chosen cause department only. The key here is "vehicleName",
     * while the transfer submit uses "vehicle_name" for the same text. The rows are parsed as
     * OutboundBalBean, the same as the balance query.
     */
    private void queryTransferStorehouse() {
        if (TextUtils.isEmpty(causeDepartment_tv.getText().toString())) {
            Toast.makeText(this, "请选择事业部！", Toast.LENGTH_SHORT).show();
        } else {
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("vehicleName", causeDepartment_tv.getText().toString());
                        List<String[]> list = new ArrayList<>();
                        list.add(new String[]{"data", json.toString()});
                        Object obj = WebServiceRequest.CallWebService("queryTransferStorehouse", ZKCK_NAMESPACE, list, ZKCK_URL);
                        JSONObject result = new JSONObject(obj.toString());
                        List<OutboundBalBean> dataList = new ArrayList<>();
                        String mes = result.getString("status");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = result.getJSONArray("data");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object1 = jsonArr.getJSONObject(i);
                                OutboundBalBean orderQuantityBean = convert2OutboundBalBean(object1);
                                dataList.add(orderQuantityBean);
                            }
                            onQuerySuccess(dataList, tag);
                        } else {
                            onFail(result.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    /**
     * Nothing happens here; zkck reads each bean's isChecked state at submit time instead.
     */
    @Override
    public void onChecxClick(int index, OutboundBalBean data) {
    }

    /**
     * Each row's button opens the split dialog for that row's package.
     */
    @Override
    public void onButtonClick(int index, OutboundBalBean data) {
        creatdialog(data);
    }

    /**
     * Inflates a fresh dialog showing the package id with a quantity field. The cancel button only
     * closes the dialog, and the confirm button passes the trimmed quantity text to
     * callDismantling.
     */
    private void creatdialog(final OutboundBalBean data) {
        View view = getLayoutInflater().inflate(R.layout.dialog_by_zkck, null);
        Button not_todo = (Button) view.findViewById(R.id.not_todo);
        Button todo = (Button) view.findViewById(R.id.todo);
        final EditText as_splitout_qty = (EditText) view.findViewById(R.id.as_splitout_qty);
        TextView pack_id = (TextView) view.findViewById(R.id.pack_id);
        pack_id.setText(data.getPack_id());
        dialong = new AlertDialog.Builder(this).create();
        dialong.setView(view);
        dialong.show();

        not_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialong.dismiss();
            }
        });
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming does not close the dialog, so a rejected quantity leaves it open for
                // correction; it closes only after a successful split.
                callDismantling(data, as_splitout_qty.getText().toString().trim());
            }
        });
    }


    /**
     * Rejects the quantity in order: empty text, a value of zero, then a value greater than the
     * row's putin_qty. For example, with a putin_qty of "10", an input of "12" is refused, while
     * "4" is sent.
     */
    private void callDismantling(final OutboundBalBean data, final String as_splitout_qty) {

        if (TextUtils.isEmpty(as_splitout_qty)) {
            Toast.makeText(this, "拆包数量不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            float splitout_qty = Float.parseFloat(as_splitout_qty);
            if (splitout_qty == 0f) {
                Toast.makeText(this, "拆包数量要大于0！", Toast.LENGTH_SHORT).show();
            } else {
                float putin_qty = Float.parseFloat(data.getPutin_qty());
                if (splitout_qty > putin_qty) {
                    Toast.makeText(this, "拆包数量要小于等于原有捆包数量！", Toast.LENGTH_SHORT).show();
                } else {

                    proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject();
                                json.put("as_seg_no", data.getSeg_no());
                                json.put("as_product_id", data.getProduct_id());
                                json.put("as_pack_id", data.getPack_id());
                                // The quantity is sent as the trimmed text the user typed, not the
                                // parsed float used for the checks.
                                json.put("as_splitout_qty", as_splitout_qty);
                                json.put("as_login_id", Utils.getUserId(ZkckMainActivity.this));

                                List<String[]> list = new ArrayList<>();
                                list.add(new String[]{"data", json.toString()});
                                Object obj = WebServiceRequest.CallWebService("callDismantling", ZKCK_NAMESPACE, list, ZKCK_URL);
                                JSONObject result = new JSONObject(obj.toString());
                                String mes = result.getString("status");
                                if ("1".equals(mes)) {
                                    dialong.dismiss();
                                    oncallDismantlingSuccess();
                                } else {
                                    onFail(result.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("服务器异常");
                            }
                        }
                    });
                    executorService.shutdown();
                }
            }
        }
    }

    /**
     * Shared by the split and transfer success paths. It clears the rows and reloads outbound
     * balances with the current spec, shopsign and wproviderid, passing along whatever tag is set
     * at that moment.
     */
    private void oncallDismantlingSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                zkckMainListAdapter.clearDataList();
                queryOutboundBal();
            }
        });
    }
}
