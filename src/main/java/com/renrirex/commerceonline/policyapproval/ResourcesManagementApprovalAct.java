/*
 * Screen for editing the resource destination details of a policy approval: the user picks a sales
 * ordering customer, then a sales end user for that customer, a dealer authorization choice and a
 * list of steel resource rows. The incoming intent supplies the current rows ("selected_list"),
 * "approval_id" and "tag"; the first row prefills the page-level fields. On save, with tag "edit",
 * the rows are first posted to the "editApprovalDetailInfo" web service on a worker thread and the
 * result is returned only if the service reports success; otherwise the values go straight back to
 * the caller through setResult. Picker screens feed back into shared fields through
 * onActivityResult.
 */
package com.renrirex.commerceonline.policyapproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.adapter.ResourcesManagementAdapter;
import com.renrirex.commerceonline.policyapproval.bean.FinalCustomerBean;
import com.renrirex.commerceonline.policyapproval.ui.ResourceListView;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源去向信息页面
 */

public class ResourcesManagementApprovalAct extends FragmentActivity implements ResourcesManagementAdapter.CircleItemClickListener {

    private Button btn_left;
    private RadioGroup radio_group;
    private TextView tv_right;
    private ResourceListView resourceListView;
    private RadioButton planStatus10;
    private RadioButton planStatus20;
    private EditText sales_chanYi_preferential_edit;
    /**
     * Created with an empty list and later fed through replaceDataList, so its contents and
     * getCount drive the "已有N条" count label.
     */
    private ResourcesManagementAdapter rmAdapter;
    private TextView tite_tv;
    private EditText sales_incentives_edit;
    private TextView policy_select_type;
    private TextView sales_order_user_edit;
    private TextView sales_end_user_edit;
    private RelativeLayout procurement_contract_child_table;
    //选择采购合同明细的requestCode
    public static final int REQUEST_CODE_PICK_PROCUREMENT_CONTRACT_CHILD = 10001;
    //还有一个是选择客户信息的requestCode
    private final int REQUEST_CODE_PICK_CUESTOMER = 10002;

    private final int REQUEST_CODE_CHILD_TABLE = 10004;


    /**
     * Last customer returned by the ordering-customer picker; only its id and name are read.
     */
    private PickCustomerInfo pickCustomerInfo;
    //选择最终用户信息的requestCode
    public static final int REQUEST_CODE_FINAL_CUSTOMER = 10003;

    //最终选择钢材资源明细的数据
    private List<ResourcesManageBean> selectedList;

    private FinalCustomerBean fcBean;
    /**
     * Id of the sales ordering customer; empty until picked or loaded from the first incoming row,
     * and copied into every row as xs_customer_id when saving and into the result intent.
     */
    private String customer_id = "";
    private String customer_name = "";
    /**
     * Id of the sales end user; reset to empty whenever a new ordering customer is picked.
     */
    private String xs_fin_user_num = "";
    /**
     * "1" when plan_status_10 is checked, "0" for plan_status_20; set only when the save button is
     * pressed and otherwise keeps its last value, "" at the start.
     */
    private String dealer_uthorization = "";

    /**
     * Read from the intent; the value "edit" makes the save button write to the server before
     * returning.
     */
    private String tag;

    private String approval_id = "";

    /**
     * Obtained in onSaveResourcesManagerData and dismissed by both the success and failure
     * callbacks.
     */
    protected LoadingDialog proDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources_manager_approvel);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        resourceListView = (ResourceListView) findViewById(R.id.resource_list_view);
        procurement_contract_child_table = (RelativeLayout) findViewById(R.id.relayout_policy_select_type);
        sales_order_user_edit = (TextView) findViewById(R.id.sales_order_user_edit);
        sales_end_user_edit = (TextView) findViewById(R.id.sales_end_user_edit);
        sales_incentives_edit = (EditText) findViewById(R.id.sales_incentives_edit);
        sales_chanYi_preferential_edit = (EditText) findViewById(R.id.sales_chanYi_preferential_edit);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        planStatus10 = (RadioButton) findViewById(R.id.plan_status_10);
        planStatus20 = (RadioButton) findViewById(R.id.plan_status_20);
        policy_select_type = (TextView) findViewById(R.id.policy_select_type);

    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        procurement_contract_child_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToProcurementcontract_child();
            }
        });

        sales_order_user_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the customer picker; the result arrives under REQUEST_CODE_PICK_CUESTOMER.
                Intent intent = new Intent(
                        ResourcesManagementApprovalAct.this, VisitCustomerActivity.class);
                intent.putExtra("from", "filter");// 是从哪里过来的
                intent.putExtra("fromToReceivable", "fromToReceivable");// 是从应收款过来的parameter
                startActivityForResult(intent, REQUEST_CODE_PICK_CUESTOMER);
            }
        });

        sales_end_user_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end-user picker is opened only after an ordering customer is shown, because
                // it receives customer_id to choose among that customer's end users.
                if (sales_order_user_edit.getText().toString().trim().equals("") ||
                        TextUtils.isEmpty(sales_order_user_edit.getText().toString().trim())) {
                    Toast.makeText(ResourcesManagementApprovalAct.this, "请选择销售订货用户", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(
                            ResourcesManagementApprovalAct.this, SaleFinalCustomerActivity.class);
                    intent.putExtra("customer_id", customer_id);// 用户编号
                    intent.putExtra("title", "销售最终用户");
                    Log.i("cu_id", customer_id);
                    startActivityForResult(intent, REQUEST_CODE_FINAL_CUSTOMER);
                }

            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The radio choice is read only here, at save time; if no button is checked the
                // previous dealer_uthorization value is kept.
                switch (radio_group.getCheckedRadioButtonId()) {

                    case R.id.plan_status_10:
                        dealer_uthorization = "1";
                        break;

                    case R.id.plan_status_20:
                        dealer_uthorization = "0";
                        break;

                }
                // In edit mode the return happens only after a successful server save; in any
                // other mode the values are returned at once.
                if (tag.equals("edit")) {
                    onSaveResourcesManagerData(approval_id);
                } else {
                    BackAddNewPolicyApprovalAct();
                }

            }
        });
    }

    /**
     * Passes the page-level ids, the dealer choice and the row list back to the caller with
     * RESULT_OK and closes the screen; a null selectedList is passed as null.
     */
    private void BackAddNewPolicyApprovalAct() {

        Intent intent = new Intent();
        intent.putExtra("xs_customer_id", customer_id);
        intent.putExtra("xs_fin_user_num", xs_fin_user_num);
        intent.putExtra("dealer_uthorization", dealer_uthorization);
        intent.putParcelableArrayListExtra("selectedList", (ArrayList<ResourcesManageBean>) selectedList);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 保存资源明细
     */
    private void onSaveResourcesManagerData(final String approval_id) {
        // Created before the thread starts so that the callbacks posted back to the UI thread can
        // dismiss it.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);

        // The web service call runs off the UI thread; results reach the screen only through
        // runOnUiThread in onSaveResourcesManagerSuccess and onFail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray ary = new JSONArray();
                    // A null or empty selection still sends the request, with an empty data array.
                    if (selectedList != null && selectedList.size() > 0) {
                        for (ResourcesManageBean info : selectedList) {
                            JSONObject itemJson = new JSONObject();
                            itemJson.put("spec", info.getSpec());
                            // A row without a resources_id is sent with "" for it.
                            itemJson.put("resources_id", info.getResources_id() == null ? "" : info.getResources_id());
                            itemJson.put("cg_preferential_policy", info.getCg_preferential_policy());
                            itemJson.put("xs_single_preferential", info.getXs_single_preferential());
                            // Page-level values (ordering customer, dealer authorization, end
                            // user) are written into each row, so every row carries the same
                            // choices.
                            itemJson.put("xs_customer_id", customer_id);
                            itemJson.put("factory_product_id", info.getFactory_product_id());
                            itemJson.put("cg_single_preferential", info.getCg_single_preferential());
                            itemJson.put("contract_id", info.getContract_id());
                            itemJson.put("profit_loss_info", info.getProfit_loss_info());
                            itemJson.put("xs_preferential_policy", info.getXs_preferential_policy());
                            itemJson.put("cg_customer_id", info.getCg_customer_id());
                            itemJson.put("contract_subid", info.getContract_subid());
                            itemJson.put("dealer_uthorization", dealer_uthorization);
                            itemJson.put("weight_qty", info.getWeight_qty());
                            itemJson.put("shopsign", info.getShopsign());
                            itemJson.put("xs_fin_user_num", xs_fin_user_num);
                            itemJson.put("delivery_period", info.getDelivery_period());
                            itemJson.put("product_type_id", info.getProduct_type_id());
                            itemJson.put("cg_fin_user_num", info.getCg_fin_user_num());
                            ary.put(itemJson);
                        }
                    }
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ResourcesManagementApprovalAct.this));
                    json.put("user_id", Utils.getUserId(ResourcesManagementApprovalAct.this));
                    json.put("approval_id", approval_id);
                    // The top-level resources_id is always "1", while each row carries its own
                    // resources_id inside data.
                    json.put("resources_id", "1");
                    json.put("data", ary);
                    String method = "editApprovalDetailInfo";
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method),
                            CustomerVisitActivity.URL);

                    // The response is parsed as JSON and only a status of "1" counts as success;
                    // any other status, or a reply that is not valid JSON, ends in onFail and the
                    // screen stays open.
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        onSaveResourcesManagerSuccess();
                    } else {
                        onFail("保存资源明细失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Dismisses the loading dialog, then returns the saved values to the caller and closes the
     * screen.
     */
    private void onSaveResourcesManagerSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                BackAddNewPolicyApprovalAct();
            }
        });
    }

    /**
     * Shows the message and keeps the screen open so the user can retry.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(ResourcesManagementApprovalAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 跳转选择钢材资源明细界面
     */
    private void goToProcurementcontract_child() {
        // Passes the current selection, if any, so the steel resource picker can open with it; the
        // new selection comes back under REQUEST_CODE_PICK_PROCUREMENT_CONTRACT_CHILD.
        Intent intent = new Intent(ResourcesManagementApprovalAct.this, SelectSteelResourceAct.class);
        if (selectedList != null) {
            intent.putParcelableArrayListExtra("selectedList", (ArrayList<ResourcesManageBean>) selectedList);
        }

        startActivityForResult(intent, REQUEST_CODE_PICK_PROCUREMENT_CONTRACT_CHILD);

    }

    private void initData() {
        tite_tv.setText("资源去向管理明细");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // The adapter reports delete clicks back to this activity through onDeleteClick.
        rmAdapter = new ResourcesManagementAdapter(new ArrayList<ResourcesManageBean>());
        rmAdapter.setItemClickListener(this);
        resourceListView.setAdapter(rmAdapter);
        if (getIntent() != null) {
            // Incoming rows use the key "selected_list", while the result intent and the picker
            // use "selectedList".
            selectedList = getIntent().getParcelableArrayListExtra("selected_list");
            approval_id = getIntent().getStringExtra("approval_id");
            tag = getIntent().getStringExtra("tag");

        }
        // Only a non-empty list prefills the form; otherwise the fields stay blank.
        if (selectedList != null && selectedList.size() > 0) {
            initview(selectedList);
        }


    }

    /**
     * Page-level values are taken from the first row only. For example, a first row with
     * dealer_uthorization "0" checks plan_status_20; null checks plan_status_10; any other value
     * checks neither here. A null xs_customer_id or xs_fin_user_num clears the matching field and
     * id.
     */
    private void initview(List<ResourcesManageBean> selectedList) {
        if (selectedList.get(0).getDealer_uthorization() != null) {
            switch (selectedList.get(0).getDealer_uthorization()) {
                case "1":
                    planStatus10.setChecked(true);
                    break;
                case "0":
                    planStatus20.setChecked(true);
                    break;
            }

        } else {
            planStatus10.setChecked(true);
        }

        if (selectedList.get(0).getXs_customer_id() != null) {
            customer_id = selectedList.get(0).getXs_customer_id();
            sales_order_user_edit.setText(selectedList.get(0).getXs_customer_name());
        } else {
            customer_id = "";
            sales_order_user_edit.setText("");
        }

        if (selectedList.get(0).getXs_fin_user_num() != null) {
            xs_fin_user_num = selectedList.get(0).getXs_fin_user_num();
            sales_end_user_edit.setText(selectedList.get(0).getXs_fin_user_name());
        } else {
            xs_fin_user_num = "";
            sales_end_user_edit.setText("");
        }

        rmAdapter.replaceDataList(selectedList);
        // With three rows the label reads "已有3条".
        policy_select_type.setText("已有" + rmAdapter.getCount() + "条");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns null data, so nothing changes.
        if (data != null) {
            if (requestCode == REQUEST_CODE_FINAL_CUSTOMER) {

                fcBean = data.getParcelableExtra("fc_bean");
                Log.i("fcBena", fcBean.toString());
                // Stores the chosen end user's id for saving and shows its name.
                xs_fin_user_num = fcBean.getActuser_id();
                sales_end_user_edit.setText(fcBean.getActuser_name());
            }


            if (requestCode == REQUEST_CODE_PICK_CUESTOMER) {
                pickCustomerInfo = (PickCustomerInfo) data.getExtras()
                        .getParcelable("customer");
                customer_id = pickCustomerInfo.getCustomer_id();

                customer_name = pickCustomerInfo.getCust_name();
                sales_order_user_edit.setText(customer_name);
                // A new ordering customer clears the end user, since the end user is chosen for a
                // given customer_id.
                xs_fin_user_num = "";
                sales_end_user_edit.setText("");
            }

            if (requestCode == REQUEST_CODE_PICK_PROCUREMENT_CONTRACT_CHILD) {
                // The picker's list replaces the whole selection; an empty or missing list clears
                // the count label.
                selectedList = data.getParcelableArrayListExtra("selectedList");

                rmAdapter.replaceDataList(selectedList);
                if (selectedList != null && selectedList.size() > 0) {
                    policy_select_type.setText("已有" + rmAdapter.getCount() + "条");
                } else {
                    policy_select_type.setText("");
                }

            }

        }
    }

    @Override
    public void onDeleteClick(int index, ResourcesManageBean data) {
        List<ResourcesManageBean> manageBeanList = rmAdapter.getDataList();
        manageBeanList.remove(data);
        rmAdapter.notifyDataSetChanged();

        if (rmAdapter.getCount() > 0) {
            policy_select_type.setText("已有" + rmAdapter.getCount() + "条");
        } else {
            policy_select_type.setText("");
        }

    }
}
