/*
 * Shows one upload record with two editable number fields and submits them to a web service. The
 * record comes in through newInstance as a Parcelable argument and is read back in onCreate. Views
 * are bound in onCreateView and filled in onActivityCreated, when both the views and the host
 * activity exist. The button runs doUploadGF, which checks both fields on the UI thread and then,
 * on a worker thread with flag "exeUploadGF", sends the record keys, the user identity and the two
 * entered strings. The reply goes to onConfirmAcceptSuccess or onFail on the UI thread, and
 * success finishes the parent activity.
 */
package com.renrirex.commerceonline.objection.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.UploadInformationDetailsActivity;
import com.renrirex.commerceonline.objection.bean.UploadInformationBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadInformationMainItemFragment extends Fragment {

    /**
     * Bundle key used by both newInstance and onCreate. The record is only found again if both
     * sides use the same key.
     */
    public static final String ARG_PARAM_DATA = "data";

    /**
     * Read from the arguments in onCreate. Fragment arguments are kept when the system recreates
     * the fragment, so the record is restored the same way.
     */
    private UploadInformationBean data;

    // UploadInformationDetailsActivity
    private UploadInformationDetailsActivity parent;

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
    private TextView is_cross;
    private EditText rma_require_amt;
    private EditText complain_require_wt;

    private Button button_gf_confirm;


    private static String URL = ConstantData.YWSP_URL;
    private static String NAMESPACE = ConstantData.YWSP_NAMESPACE;
    /**
     * Created on the first submit and reused for later ones.
     */
    private LoadingDialog proDialog;

    public UploadInformationMainItemFragment() {
    }


    /**
     * The record goes into the arguments Bundle so Android can rebuild the fragment with its data;
     * putParcelable requires the bean to be Parcelable.
     */
    public static UploadInformationMainItemFragment newInstance(UploadInformationBean updata) {
        UploadInformationMainItemFragment fragment = new UploadInformationMainItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_DATA, updata);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the no-argument constructor is used directly. data then
        // stays null and initData shows nothing.
        if (getArguments() != null) {
            data = (UploadInformationBean) getArguments().getParcelable(ARG_PARAM_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_information_main_item, container, false);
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
        rma_require_amt = (EditText) view.findViewById(R.id.rma_require_amt);
        complain_require_wt = (EditText) view.findViewById(R.id.complain_require_wt);
        button_gf_confirm = (Button) view.findViewById(R.id.button_gf_confirm);
        is_cross = (TextView) view.findViewById(R.id.is_cross);

        // Only the two editable fields get a bordered background and a decimal-number input type.
        // The signed flag is not set, so the number keyboard offers no minus sign.
        rma_require_amt.setBackgroundResource(R.drawable.edittext_bg_with_coner_border);
        complain_require_wt.setBackgroundResource(R.drawable.edittext_bg_with_coner_border);

        rma_require_amt.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        complain_require_wt.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);

    }


    private void initListener() {
        button_gf_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUploadGF();
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views are bound, and after the activity is attached, so
        // initData has a host to cast.
        initData();
    }

    /**
     * Fills the views from the record. The two EditTexts receive the server values as starting
     * text, which the user may change before submitting.
     */
    private void initData() {
        if (data != null) {
            // This cast throws ClassCastException under any other host activity. parent stays null
            // when data is null.
            parent = (UploadInformationDetailsActivity) getActivity();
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
            is_cross.setText(data.getIs_cross());
            rma_require_amt.setText(data.getRma_require_amt());
            complain_require_wt.setText(data.getComplain_require_wt());

        }
    }

    /**
     * Both fields are checked on the UI thread before any dialog or thread starts. The first
     * failing check shows its toast and returns, so the server is called only when both values are
     * above zero.
     */
    private void doUploadGF() { // 上传股份

        // The parsed Float is used only for the check; the untrimmed text itself is what gets
        // sent.
        final String compensation = rma_require_amt.getText().toString();
        if (TextUtils.isEmpty(compensation)) {
            showToast("请输入索赔金额");
            return;
        } else {
            Float fltCompensation;
            try {
                fltCompensation = Float.valueOf(compensation
                        .toString().trim());
            } catch (NumberFormatException e) {
                // unparsable input such as a lone "." counts as invalid
                fltCompensation = 0f;
            }
            // Zero and negatives are rejected. For example, "0.00" parses to 0.0 and fails, while
            // "12.5" passes.
            if (fltCompensation <= 0) {
                showToast("请输入正确的索赔金额");
                return;
            }
        }

        // Same rule for the second field: empty input gets one toast, and unparsable or
        // non-positive input gets another.
        final String tonnage = complain_require_wt.getText().toString();
        if (TextUtils.isEmpty(tonnage)) {
            showToast("请输入抱怨量");
            return;
        } else {
            Float fltTonnage;
            try {
                fltTonnage = Float.valueOf(tonnage
                        .toString().trim());
            } catch (NumberFormatException e) {
                fltTonnage = 0f;
            }
            if (fltTonnage <= 0) {
                showToast("请输入正确的抱怨量");
                return;
            }
        }

        showProgressDialog();
        // A new cached pool is made for each submission. The shutdown afterwards still lets the
        // queued task run to completion.
        ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            public void run() {
                try {
                    String flag = "exeUploadGF";
                    JSONObject params = new JSONObject();
                    params.put("seg_no", Utils.getSeg_no());
                    // The user id and name are looked up with the activity as context, next to the
                    // two record keys taken from data.
                    params.put("user_id", Utils.getUserId(getActivity()));
                    params.put("user_name", Utils.getUserName(getActivity()));
                    params.put("information_num_ex", data.getInformation_num_ex());
                    params.put("dissent_id_bsdtemp", data.getDissent_id_bsdtemp());
                    params.put("compensation", compensation);
                    params.put("confirm_tonnage", tonnage);

                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            NAMESPACE,
                            CustomerVisitActivity.paramsPack(params, flag), URL);
                    JSONObject object = new JSONObject(result.toString());
                    // Success needs status "1" and data.message "1". For example,
                    // {"status":"1","data":{"message":"2"}} gives the generic failure toast, and
                    // {"status":"0","msg":"x"} toasts x.
                    String status = object.get("status").toString();
                    if ("1".equals(status)) {
                        String message = object.getJSONObject("data").getString(
                                "message");
                        if ("1".equals(message)) {
                            onConfirmAcceptSuccess("上传股份成功");
                        } else {
                            onFail("上传股份失败");
                        }
                    } else {
                        String error = object.getString("msg");
                        onFail(error);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here. A reply that is not JSON, or that lacks
                    // status, data.message or msg, ends with the server-error toast.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }

        });
        pool.shutdown();
    }

    /**
     * Posted from the worker and does nothing once the fragment is detached. On the UI thread it
     * closes the dialog, toasts and asks the parent to finish.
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

                // parent is set in initData whenever the record is non-null, which is the same
                // record the upload read its keys from.
                parent.finishWithOperationSuccess();
            }
        });
    }

    /**
     * Leaves the screen open with the user's entered values intact, so the submission can be
     * retried.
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
     * The first call obtains the dialog from LoadingDialog.getInstance. Later calls show that same
     * instance again after an earlier dismiss.
     */
    private void showProgressDialog() {
        if (proDialog == null) {
            proDialog = LoadingDialog.getInstance(getActivity(), getResources()
                    .getString(R.string.data_obtain), false);
        } else {
            proDialog.show();
        }
    }

    /**
     * Uses getActivity as the context. The click path calls it directly on the UI thread, and the
     * worker path reaches it only through runOnUiThread.
     */
    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
