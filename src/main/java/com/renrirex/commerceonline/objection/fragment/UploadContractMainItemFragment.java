/*
 * Shows one upload record as a read-only detail view and, with a confirm button, sends it to a web
 * service. The host activity creates the fragment, waits for its view, then pushes an
 * UploadInformationBean into initData, which fills the text views and captures the parent
 * activity. A click runs doUploadHT, which posts the record's information_num_ex and the seg_no
 * from a worker thread under the flag "uploadContract". The JSON reply goes to
 * onConfirmAcceptSuccess or onFail. Both return to the UI thread to close the progress dialog and
 * toast, and on success the parent activity is told to finish.
 */
package com.renrirex.commerceonline.objection.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.UploadContractDetailsActivity;
import com.renrirex.commerceonline.objection.bean.UploadInformationBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadContractMainItemFragment extends Fragment {

    public static final String ARG_PARAM_DATA = "data";

    /**
     * Record last handed to initData. The upload thread reads its key from here, so it must be set
     * before the button is pressed.
     */
    private UploadInformationBean data;

    /**
     * Host activity, cast in initData and used only on success to close the screen. It stays null
     * until initData receives a non-null record.
     */
    private UploadContractDetailsActivity parent;

    private TextView customer;
    private TextView ord_user_num;
    private TextView information_num_ex;
    private TextView information_date;
    private TextView customer_time_start;
    private TextView dissent_id_bsdtemp;
    private TextView customer_time_end;
    private TextView information_kind;
    private TextView information_type_desc;
    private TextView company_code;
    private TextView prod_code;
    private TextView contact;
    private TextView contact_tel;
    private TextView region_contact_person;
    private TextView region_contact_tel;
    private TextView information_abstract;
    private TextView information_content;
    private TextView store_place;
    private TextView upload_flag;
    private TextView rma_require_amt;
    private TextView complain_require_wt;

    private Button button_gf_confirm;


    /**
     * Endpoint and namespace are static, so every instance shares the values taken from
     * ConstantData when the class is initialised.
     */
    private static String URL = ConstantData.YWSP_URL;
    private static String NAMESPACE = ConstantData.YWSP_NAMESPACE;
    /**
     * Created on the first upload and reused for later ones.
     */
    private LoadingDialog proDialog;

    public UploadContractMainItemFragment() {
    }


    /**
     * Takes no arguments: the record arrives later through initData, not through a Bundle.
     */
    public static UploadContractMainItemFragment newInstance() {
        UploadContractMainItemFragment fragment = new UploadContractMainItemFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_upload_contract_main_item, container, false);
        // Views must be bound before initListener, which uses button_gf_confirm, and before any
        // initData call, which writes into them.
        initViews(view);
        initListener();
        return view;
    }

    private void initViews(View view) {
        customer = (TextView) view.findViewById(R.id.customer);
        ord_user_num = (TextView) view.findViewById(R.id.ord_user_num);
        information_num_ex = (TextView) view.findViewById(R.id.information_num_ex);
        information_date = (TextView) view.findViewById(R.id.information_date);
        customer_time_start = (TextView) view.findViewById(R.id.customer_time_start);
        dissent_id_bsdtemp = (TextView) view.findViewById(R.id.dissent_id_bsdtemp);
        customer_time_end = (TextView) view.findViewById(R.id.customer_time_end);
        information_kind = (TextView) view.findViewById(R.id.information_kind);
        information_type_desc = (TextView) view.findViewById(R.id.information_type_desc);
        company_code = (TextView) view.findViewById(R.id.company_code);
        prod_code = (TextView) view.findViewById(R.id.prod_code);
        contact = (TextView) view.findViewById(R.id.contact);
        contact_tel = (TextView) view.findViewById(R.id.contact_tel);
        region_contact_person = (TextView) view.findViewById(R.id.region_contact_person);
        region_contact_tel = (TextView) view.findViewById(R.id.region_contact_tel);
        information_abstract = (TextView) view.findViewById(R.id.information_abstract);
        information_content = (TextView) view.findViewById(R.id.information_content);
        store_place = (TextView) view.findViewById(R.id.store_place);
        upload_flag = (TextView) view.findViewById(R.id.upload_flag);
        rma_require_amt = (TextView) view.findViewById(R.id.rma_require_amt);
        complain_require_wt = (TextView) view.findViewById(R.id.complain_require_wt);

        button_gf_confirm = (Button) view.findViewById(R.id.button_gf_confirm);

    }


    private void initListener() {
        button_gf_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUploadHT();
            }
        });

    }

    /**
     * Must run after onCreateView, because it writes to the bound views. A null record leaves both
     * the views and parent untouched. Only the customer, complaint-number, contact and
     * regional-contact lines get a fixed label prefix; the other fields show the getter values as
     * they are.
     */
    public void initData(UploadInformationBean updata) {
        data = updata;

        if (data != null) {
            // This cast throws ClassCastException if any other activity type hosts the fragment.
            parent = (UploadContractDetailsActivity) getActivity();
            customer.setText("提出单位：" + data.getOrd_user_name());
            ord_user_num.setText(data.getOrd_user_num());
            information_num_ex.setText("外网抱怨号：" + data.getInformation_num_ex());
            information_date.setText(data.getInformation_date());
            customer_time_start.setText(data.getCustomer_time_start());
            dissent_id_bsdtemp.setText(data.getDissent_id_bsdtemp());
            customer_time_end.setText(data.getCustomer_time_end());
            information_kind.setText(data.getInformation_kind_desc());
            information_type_desc.setText(data.getInformation_type_desc());
            company_code.setText(data.getCompany_code());
            prod_code.setText(data.getProd_code());
            contact.setText("联系人：" + data.getContact_person());
            contact_tel.setText(data.getContact_tel());
            region_contact_person.setText("地区公司联系人：" + data.getRegion_contact_person());
            region_contact_tel.setText(data.getRegion_contact_tel());
            information_abstract.setText(data.getInformation_abstract());
            information_content.setText(data.getInformation_content());
            store_place.setText(data.getStore_place());
            upload_flag.setText(data.getUpload_flag_desc());
            rma_require_amt.setText(data.getRma_require_amt());
            complain_require_wt.setText(data.getComplain_require_wt());

        }
    }

    /**
     * Nothing is validated locally; the server decides. The dialog is shown before the task
     * starts, so progress stays visible while the call blocks on the worker.
     */
    private void doUploadHT() { // 上传合同

        showProgressDialog();
        // A fresh cached pool is made for each click. The shutdown below still lets the one queued
        // task finish and then releases its thread.
        ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            public void run() {
                try {
                    String flag = "uploadContract";
                    JSONObject params = new JSONObject();
                    params.put("seg_no", Utils.getSeg_no());
                    params.put("information_num_ex", data.getInformation_num_ex());
                    // This call blocks, so it runs here and keeps the UI thread responsive. The
                    // params and flag are packed together by CustomerVisitActivity.paramsPack.
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            NAMESPACE,
                            CustomerVisitActivity.paramsPack(params, flag), URL);
                    JSONObject object = new JSONObject(result.toString());
                    // Success needs status "1" and data.message "1". For example,
                    // {"status":"1","data":{"message":"0"}} gives the generic failure toast, and
                    // {"status":"0","msg":"x"} toasts x. A reply missing any of these keys throws
                    // JSONException and lands in the catch.
                    String status = object.get("status").toString();
                    if ("1".equals(status)) {
                        String message = object.getJSONObject("data").getString(
                                "message");
                        if ("1".equals(message)) {
                            onConfirmAcceptSuccess("上传合同成功");
                        } else {
                            onFail("上传合同失败");
                        }
                    } else {
                        String error = object.getString("msg");
                        onFail(error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }

        });
        pool.shutdown();
    }

    /**
     * Called from the worker thread. If the fragment is already detached there is no activity to
     * post to, and the result is dropped. Otherwise the UI thread closes the dialog, toasts and
     * asks the parent to finish.
     */
    private void onConfirmAcceptSuccess(final String message) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);

                // Depends on parent having been set by initData. The toast is queued before the
                // finish call, and toasts stay visible after the activity that made them closes.
                parent.finishWithOperationSuccess();
            }
        });
    }

    /**
     * Uses the same thread hop and detached check as the success path, but leaves the screen open
     * so the user can try again.
     */
    private void onFail(final String string) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(string);
            }
        });
    }

    /**
     * On the first call the dialog comes from LoadingDialog.getInstance with the data_obtain text
     * and a false third argument. Later calls show that same instance again.
     */
    private void showProgressDialog() {
        if (proDialog == null) {
            proDialog = LoadingDialog.getInstance(getActivity(), getResources()
                    .getString(R.string.data_obtain), false);
        } else {
            proDialog.show();
        }
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
