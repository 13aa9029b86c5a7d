/*
 * Shows one quality-objection record passed in through the fragment arguments and lets the user
 * act on it through web-service calls. onCreate reads the record and user level, onCreateView
 * binds the views and click listeners, and onActivityCreated fills the views and, for status "25"
 * only, sends a treater-date update. initData picks which button group, pickers and editable
 * amount fields appear from the record's dissent status and whether the user level is "1". Each
 * action builds a JSONObject from the record and the on-screen fields and posts it on a
 * short-lived executor thread. The server reply is checked for "status" and "data" equal to "1",
 * and the result is returned to the UI thread, which dismisses the shared loading dialog, shows a
 * toast and, on success, asks the host QualityObjectionDetailsActivity to finish. The record, the
 * acceptor picked in AcceptorSelectActivity and the undo dialog's text are fields shared between
 * the click handlers and these background tasks.
 */
package com.renrirex.commerceonline.objection.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.AcceptorSelectActivity;
import com.renrirex.commerceonline.objection.activity.ProductTypeSelectActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionDetailsActivity;
import com.renrirex.commerceonline.objection.bean.AcceptorInfo;
import com.renrirex.commerceonline.objection.bean.ProductType;
import com.renrirex.commerceonline.objection.bean.QualityObjectionMainItem;
import com.renrirex.commerceonline.objection.view.QualityObjectionUndoDialog;
import com.renrirex.commerceonline.visit.act.BLDZImagePagerActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UndoListener so the shared undo dialog reports its confirm and cancel buttons back to
 * onConfirmButtonClicked and onCancelButtonClicked here.
 */
public class QualityObjectionMainItemFragment extends Fragment implements QualityObjectionUndoDialog.UndoListener {

    /**
     * Bundle key for the Parcelable record; it must match in newInstance and onCreate.
     */
    private static final String ARG_PARAM_DATA = "data";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * REQUEST_CODE_EDIT_DESCRIBE is matched there but its case does nothing.
     */
    public static final int REQUEST_CODE_EDIT_DESCRIBE = 0x1001;
    public static final int REQUEST_CODE_ACCEPTOR = 0x1002;
    public static final int REQUEST_CODE_PRODUCT_TYPE = 0x1003;
    /**
     * Web-service address and namespace copied from ConstantData when the class loads; every
     * CallWebService call in this class passes both.
     */
    private static String URL = ConstantData.YWSP_URL;
    private static String NAMESPACE = ConstantData.YWSP_NAMESPACE;
    /**
     * The record being shown; besides feeding initData it is changed by setWeightAmount, the
     * product type picker result and doSceneAccept, and it is read from the background request
     * threads.
     */
    private QualityObjectionMainItem data;
    private TextView customer;
    private TextView customer_id;
    private TextView dissent_id_bsdtemp;
    private TextView submit_date;
    private TextView submit_date_tag;
    private TextView dissent_status_desc;
    private TextView customer_contact;
    private TextView contact_phone;
    private EditText objection_describe;
    private TextView factory_product_id;
    private TextView model_if_objection_type;
    private EditText amount;
    private EditText weight_amount;
    private TextView supplier_objection;
    private TextView complain_objection;
    private TextView goods_kept;
    private TextView time_for_the_confirmation;
    private TextView product_type_arrow;
    private ImageView treater_arrow;
    private ImageView treater_arrow_25;
    private TextView conductor;
    private TextView conductor_phone;
    private TextView checktime;
    private TextView affirm_time;
    private LinearLayout button_layout;
    private LinearLayout button_group_20;
    private LinearLayout button_group_25;
    private LinearLayout button_group_26;
    private Button button_review;
    private Button button_review_25;
    private Button button_cancel;
    private Button button_accept;
    private Button button_accept_cancel;
    private Button button_26;
    private Button button_cancel_26;
    private Button button_cancel_40;
    private Button button_passed;
    private Button button_gf_confirm;

    private ImageView submit_date_arrow;

    private ImageView describe_arrow;

    private LinearLayout layout_select_treater;
    private LinearLayout layout_acceptance;
    private LinearLayout layout_describe;
    private LinearLayout layout_treater;
    private LinearLayout layout_check_time;

    private TextView product_type_id;
    private TextView auto_parts_content;

    /**
     * Stays null until AcceptorSelectActivity returns RESULT_OK, so confirmAcceptDessent refuses
     * to send until a treater has been picked in this fragment instance.
     */
    private AcceptorInfo seletedAcceptor;

    /**
     * Created on the first showUndoDialog call and reused afterwards; doCancelDissent reads the
     * cancel reason from it.
     */
    private QualityObjectionUndoDialog undoDialog;

    /**
     * Set only by initData when the record is present; the success callbacks call it to close the
     * host screen.
     */
    private QualityObjectionDetailsActivity parent;

    private LoadingDialog proDialog;

    private ProductType productType;

    /**
     * "1" selects the reassign buttons, any other value the on-site confirm buttons; onCreate
     * falls back to "2" when the argument is missing.
     */
    private String userLevel;

    private LinearLayout layout_30_4;
    private LinearLayout layout_store_place;
    private TextView goods_kept_30_4;
    private TextView end_time;
    private TextView objection_amout;
    private RelativeLayout layout_plant;
    private RelativeLayout layout_objection_mode;
    private RelativeLayout layout_product_type;

    /**
     * Packs the record and user level into the argument Bundle so they survive fragment
     * recreation, rather than passing them to a constructor.
     */
    public static QualityObjectionMainItemFragment newInstance(QualityObjectionMainItem params, String userLevel) {
        QualityObjectionMainItemFragment fragment = new QualityObjectionMainItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_DATA, params);
        args.putString("userLevel", userLevel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so state has to
     * come from getArguments instead of here.
     */
    public QualityObjectionMainItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the record stays null, and initData then leaves every view at its
        // layout default.
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_PARAM_DATA);
            userLevel = getArguments().getString("userLevel", "2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_quality_objection_zhuxiang, container, false);
        // initView must run first: initListener and initData use the view fields that initView
        // assigns, and calling them earlier would hit null fields.
        initView(view);
        initListener();
        return view;
    }

    /**
     * Listeners are attached to every button whatever the status; initData decides which of them
     * the user can see. All four cancel buttons open the same undo dialog.
     */
    private void initListener() {
        button_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAcceptDessent();
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUndoDialog();
            }
        });

        button_accept_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUndoDialog();
            }
        });
        button_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSceneAccept();
            }
        });
        button_review_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAcceptDessent();
            }
        });
        button_passed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAuditPass();
            }
        });
        button_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUploadGF();
            }
        });
        button_cancel_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUndoDialog();
            }
        });
        button_cancel_40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUndoDialog();
            }
        });
    }

    /**
     * The dialog is sized once on creation to 80% of the screen width, for example 1080 px gives
     * (int)(1080 * 0.80) = 864 px, and the same instance is shown on later taps.
     */
    private void showUndoDialog() {
        if (undoDialog == null) {
            undoDialog = new QualityObjectionUndoDialog(getActivity());
            undoDialog.setListener(this);
            Window dialogWindow = undoDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
            lp.width = (int) (d.widthPixels * 0.80); // 宽度为屏幕宽度的80%
            dialogWindow.setAttributes(lp);
        }
        undoDialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Runs after initData, and returns early unless the record's status is "25".
        updateTreaterDate();
    }

    /**
     * Copies record values into the views, then configures the screen for one of the dissent
     * statuses "20", "25", "26", "30" or "40"; any other status leaves the buttons and inputs as
     * the layout defines them.
     */
    private void initData() {
        if (data != null) {
            parent = (QualityObjectionDetailsActivity) getActivity();
            customer.setText("客户：" + data.getCustomer_name());
            customer_id.setText(data.getCustomer_id());
            dissent_id_bsdtemp.setText(data.getDissent_id_bsdtemp());
            submit_date.setText(data.getSubmit_date());
            dissent_status_desc.setText(data.getDissent_status_desc());
            customer_contact.setText("客户联系人：" + data.getCustomer_pers());
            contact_phone.setText(data.getCustomer_phone());
            objection_describe.setText(data.getDissent_abstract());
            factory_product_id.setText("异议说明-" + data.getFactory_product_id());
            model_if_objection_type.setText("模型判断异议类型-" + data.getModel_if_objection_type());
            supplier_objection.setText(data.getProvider_dissent_id());
            complain_objection.setText(data.getGf_dissent_id_by());
            goods_kept.setText(data.getStorage_place());
            time_for_the_confirmation.setText(data.getAccept_date());
            amount.setText(data.getCompensation());
            checktime.setText(data.getTreater_date());
            affirm_time.setText(data.getConfirm_date());
            weight_amount.setText(data.getConfirm_tonnage());
            // An empty treater name or phone leaves the layout's default text in place instead of
            // blanking it.
            if (!"".equals(data.getTreater())) {
                conductor.setText(data.getTreater());
            }
            if (!"".equals(data.getTreater_num())) {
                conductor_phone.setText(data.getTreater_num());
            }
            auto_parts_content.setText(data.getRemark());
            product_type_id.setText(data.getProduct_type_id());
            // For status "20" only user level "1" gets the button group, but every user gets
            // bordered amount fields and the treater picker.
            if ("20".equals(data.getDissent_status())) {
                if ("1".equals(userLevel)) {
                    button_layout.setVisibility(View.VISIBLE);
                    button_group_20.setVisibility(View.VISIBLE);
                }
                amount.setBackgroundResource(R.drawable.edittext_bg_with_coner_border);
                weight_amount.setBackgroundResource(R.drawable.edittext_bg_with_coner_border);
                //箭头显示
                treater_arrow_25.setVisibility(View.VISIBLE);
                // The picked acceptor comes back in onActivityResult, which fills conductor and
                // seletedAcceptor for confirmAcceptDessent.
                layout_select_treater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AcceptorSelectActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_ACCEPTOR);
                    }
                });
            } else if ("25".equals(data.getDissent_status())) {
                // Status "25" always shows the button area; level "1" users get the reassign
                // button and treater picker, other users get the on-site confirm group with
                // decimal number input for amount and tonnage.
                button_layout.setVisibility(View.VISIBLE);
                if ("1".equals(userLevel)) {
                    button_review_25.setVisibility(View.VISIBLE);
                    //箭头显示
                    treater_arrow_25.setVisibility(View.VISIBLE);
                    layout_select_treater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AcceptorSelectActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_ACCEPTOR);
                        }
                    });
                } else {
                    button_group_25.setVisibility(View.VISIBLE);
                    button_accept.setText("申请确认");
                    amount.setBackgroundResource(R.drawable.edittext_bg_with_coner_border);
                    weight_amount.setBackgroundResource(R.drawable.edittext_bg_with_coner_border);
                    amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    weight_amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    treater_arrow_25.setVisibility(View.GONE);
                    // This branch sets no click listener on the treater row, and
                    // setClickable(false) makes it ignore taps.
                    layout_select_treater.setClickable(false);
                }
                // Converts 5 dp to pixels for the current screen density, so the padding looks the
                // same size on every screen.
                int paddingDP = DisplayUtil.dip2px(getActivity(), 5);
                //异议描述内边距
                objection_describe.setPadding(paddingDP, paddingDP, paddingDP, paddingDP);
            } else if ("26".equals(data.getDissent_status())) {
                // TYPE_NULL stops the soft keyboard from editing the amount and tonnage fields in
                // this status.
                amount.setInputType(InputType.TYPE_NULL);
                weight_amount.setInputType(InputType.TYPE_NULL);
                button_layout.setVisibility(View.VISIBLE);
                button_group_26.setVisibility(View.VISIBLE);
                // The product type picker is offered only while the record has no product type;
                // its result is written into the record, which doUploadGF later sends.
                if (TextUtils.isEmpty(data.getProduct_type_id())) {
                    product_type_arrow.setVisibility(View.VISIBLE);
                    layout_product_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ProductTypeSelectActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_PRODUCT_TYPE);
                        }
                    });
                }
            } else if ("30".equals(data.getDissent_status())) {
                // Status "30" shows no action buttons and makes amount and tonnage read-only.
                amount.setInputType(InputType.TYPE_NULL);
                weight_amount.setInputType(InputType.TYPE_NULL);
                button_layout.setVisibility(View.GONE);
                button_passed.setVisibility(View.GONE);
            } else if ("40".equals(data.getDissent_status())) {
                // Status "40" offers only cancellation, through the shared undo dialog.
                amount.setInputType(InputType.TYPE_NULL);
                weight_amount.setInputType(InputType.TYPE_NULL);
                button_layout.setVisibility(View.VISIBLE);
                button_cancel_40.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up every view by id; the objection description is made non-editable here for every
     * status, before initData fills it.
     */
    private void initView(View view) {
        customer = view.findViewById(R.id.customer);
        customer_id = view.findViewById(R.id.customer_id);
        dissent_id_bsdtemp = view.findViewById(R.id.dissent_id_bsdtemp);
        submit_date = view.findViewById(R.id.submit_date);
        submit_date_tag = view.findViewById(R.id.submit_date_tag);
        dissent_status_desc = view.findViewById(R.id.dissent_status_desc);
        customer_contact = view.findViewById(R.id.customer_contact);
        contact_phone = view.findViewById(R.id.contact_phone);
        objection_describe = view.findViewById(R.id.objection_describe);
        auto_parts_content = view.findViewById(R.id.auto_parts_content);
        factory_product_id = view.findViewById(R.id.factory_product_id);
        model_if_objection_type = view.findViewById(R.id.model_if_objection_type);
        amount = view.findViewById(R.id.amount);
        weight_amount = view.findViewById(R.id.weight_amount);
        supplier_objection = view.findViewById(R.id.supplier_objection);
        complain_objection = view.findViewById(R.id.complain_objection);
        goods_kept = view.findViewById(R.id.goods_kept);
        time_for_the_confirmation = view.findViewById(R.id.time_for_the_confirmation);
        layout_select_treater = view.findViewById(R.id.layout_select_treater);
        objection_describe.setInputType(InputType.TYPE_NULL);
        treater_arrow = view.findViewById(R.id.treater_arrow);
        treater_arrow_25 = view.findViewById(R.id.treater_arrow_25);
        submit_date_arrow = view.findViewById(R.id.submit_date_arrow);
        conductor = view.findViewById(R.id.conductor);
        conductor_phone = view.findViewById(R.id.conductor_phone);
        checktime = view.findViewById(R.id.checktime);
        affirm_time = view.findViewById(R.id.affirm_time);
        product_type_id = view.findViewById(R.id.product_type_id);
        product_type_arrow = view.findViewById(R.id.product_type_arrow);
        layout_describe = view.findViewById(R.id.layout_describe);
        describe_arrow = view.findViewById(R.id.describe_arrow);
        layout_store_place = view.findViewById(R.id.layout_store_place);
        layout_30_4 = view.findViewById(R.id.layout_30_4);
        layout_plant = view.findViewById(R.id.layout_plant);
        layout_objection_mode = view.findViewById(R.id.layout_objection_mode);
        layout_product_type = view.findViewById(R.id.layout_product_type);
        layout_acceptance = view.findViewById(R.id.layout_acceptance);
        layout_treater = view.findViewById(R.id.layout_treater);
        layout_check_time = view.findViewById(R.id.layout_check_time);
        goods_kept_30_4 = view.findViewById(R.id.goods_kept_30_4);
        end_time = view.findViewById(R.id.end_time);
        objection_amout = view.findViewById(R.id.objection_amout);

        button_layout = view.findViewById(R.id.button_layout);
        button_group_20 = view.findViewById(R.id.button_group_20);
        button_group_25 = view.findViewById(R.id.button_group_25);
        button_group_26 = view.findViewById(R.id.button_group_26);
        button_review = view.findViewById(R.id.button_review);
        button_cancel = view.findViewById(R.id.button_cancel);
        button_accept = view.findViewById(R.id.button_accept);
        button_accept_cancel = view.findViewById(R.id.button_accept_cancel);
        button_review_25 = view.findViewById(R.id.button_review_25);
        button_26 = view.findViewById(R.id.button_26);
        button_cancel_26 = view.findViewById(R.id.button_cancel_26);
        button_cancel_40 = view.findViewById(R.id.button_cancel_40);
        button_gf_confirm = view.findViewById(R.id.button_gf_confirm);
        button_passed = view.findViewById(R.id.button_passed);
    }

    /**
     * Keeps the record and the tonnage field in step and moves the cursor to the end, for example
     * 12.5f becomes "12.5" with the cursor at index 4; it relies on onCreate and onCreateView
     * having already run.
     */
    public void setWeightAmount(float tonnage) {
        data.setConfirm_tonnage(String.valueOf(tonnage));
        weight_amount.setText(String.valueOf(tonnage));
        weight_amount.setSelection(String.valueOf(tonnage).length());
    }

    /**
     * 多张图片展示
     */
    private void imageBrower(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, BLDZImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * Only RESULT_OK replies are handled. The parameter named data hides the record field, so the
     * record is reached as this.data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_DESCRIBE:
                    break;
                case REQUEST_CODE_ACCEPTOR:
                    // Stores the whole acceptor because confirmAcceptDessent later sends its
                    // pers_no, name and mobile phone.
                    seletedAcceptor = data.getParcelableExtra("select_acceptor");
                    conductor.setText(seletedAcceptor.getPers_name());
                    conductor_phone.setText(seletedAcceptor.getMobile_phone());
                    break;
                case REQUEST_CODE_PRODUCT_TYPE:
                    // The product type arrives as a Serializable extra, unlike the acceptor, which
                    // is a Parcelable.
                    productType = (ProductType) data.getSerializableExtra("productType");
                    this.data.setProduct_type_id(productType.getProduct_type_id());
                    product_type_id.setText(productType.getProduct_type_id());
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends a request whose reply is ignored, with no loading dialog or toast; it does nothing
     * when the fragment is detached or the status is not "25".
     */
    private void updateTreaterDate() {
        if (getActivity() == null) {
            return;
        }
        if (!"25".equals(data.getDissent_status())) {
            //仅状态25时更新处理时间
            return;
        }
        // Each request method makes its own cached pool and shuts it down right after submitting;
        // shutdown lets the submitted task finish but accepts no new ones.
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject objData = new JSONObject();
                    objData.put("seg_no", data.getSeg_no());
                    objData.put("dissent_id_bsdtemp", data.getDissent_id_bsdtemp());
                    objData.put("user_id", Utils.getUserId(getActivity()));
                    WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, CustomerVisitActivity.paramsPack(objData, "updateTreaterDate"), URL);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        exec.shutdown();
    }

    /**
     * 确认认责
     */
    private void confirmAcceptDessent() {
        // For status "25" a treater must have been picked in this session, and a pick whose
        // pers_no == the record's treater_id is refused with the same prompt.
        if ("25".equals(data.getDissent_status())) {
            if (seletedAcceptor == null) {
                showToast("请重新选择处理人");
                return;
            }
            if (seletedAcceptor != null && seletedAcceptor.getPers_no() == data.getTreater_id()) {
                showToast("请重新选择处理人");
                return;
            }
        } else {
            // Other statuses need both a picked acceptor and non-empty treater text on screen.
            if (seletedAcceptor == null || "".equals(conductor.getText().toString())) {
                showToast("请选择处理人");
                return;
            }
        }
        // The loading dialog is shown on the UI thread before the background task starts; every
        // result path dismisses it again.
        showProgressDialog();
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The compensation text is sent as typed, with none of the numeric checks that
                    // doSceneAccept applies.
                    String comp = amount.getText().toString();
                    String tonnage = weight_amount.getText().toString();
                    // TextUtils.isEmpty also treats null as empty, so tonnage is always a string
                    // and the key is always present in the JSON.
                    if (TextUtils.isEmpty(tonnage)) {
                        tonnage = "";
                    }
                    JSONObject objData = new JSONObject();
                    objData.put("seg_no", data.getSeg_no());
                    objData.put("dissent_id_bsdtemp", data.getDissent_id_bsdtemp());
                    objData.put("user_id", Utils.getUserId(getActivity()));
                    objData.put("compensation", comp);
                    objData.put("treater_id", seletedAcceptor.getPers_no());
                    objData.put("treater", seletedAcceptor.getPers_name());
                    objData.put("treater_num", seletedAcceptor.getMobile_phone());
                    objData.put("confirm_tonnage", tonnage);
                    // The next status sent is always "25", whatever the current status is.
                    objData.put("next_status", "25");
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, CustomerVisitActivity.paramsPack(objData, "exeConfirmAcceptDessent"), URL);
                    // A reply with status "1" and data "1" counts as success; status "1" with
                    // other data gives a generic failure, any other status shows the server's msg,
                    // and a parse or missing-key JSONException shows a server error toast.
                    JSONObject objects = new JSONObject(result.toString());
                    String status = objects.get("status").toString();
                    if ("1".equals(status)) {
                        // This local data hides the record field inside the block; it holds only
                        // the reply's data string.
                        String data = objects.getString("data");
                        if ("1".equals(data)) {
                            onConfirmAcceptSuccess("派单成功");
                        } else {
                            onFail("派单失败");
                        }
                    } else {
                        onFail(objects.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        exec.shutdown();

    }

    /**
     * 撤销异议
     */
    private void doCancelDissent() {
        showProgressDialog();
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject objData = new JSONObject();
                    objData.put("seg_no", data.getSeg_no());
                    objData.put("dissent_id_bsdtemp", data.getDissent_id_bsdtemp());
                    objData.put("dissent_id", data.getDissent_id());
                    objData.put("user_id", Utils.getUserId(getActivity()));
                    objData.put("dissent_status", data.getDissent_status());
                    // The reason is read from the dialog on the worker thread, after the dialog
                    // has been dismissed.
                    objData.put("confirm_opinion", undoDialog.getContent());
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, CustomerVisitActivity.paramsPack(objData, "exeCancelDessent"), URL);
                    JSONObject objects = new JSONObject(result.toString());
                    String status = objects.get("status").toString();
                    if ("1".equals(status)) {
                        String data = objects.getString("data");
                        if ("1".equals(data)) {
                            onCancelDissentSuccess();
                        } else {
                            onFail("撤销失败");
                        }
                    } else {
                        onFail(objects.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        exec.shutdown();
    }

    /**
     * Returns quietly if the fragment has detached; otherwise it switches to the UI thread,
     * because the dialog, the toast and the host activity must be touched there.
     */
    private void onCancelDissentSuccess() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("撤销成功");
                // Uses a separate finish method on the host for cancellation, unlike the other
                // successful actions.
                parent.finishWithCancelOperationSuccess();
            }
        });
    }

    /**
     * Shared success path for treater confirmation, the GF upload and audit approval; the toast
     * text tells them apart.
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
                parent.finishWithOperationSuccess();
            }
        });
    }

    /**
     * Does the same as onConfirmAcceptSuccess, but is used only by doSceneAccept.
     */
    private void onSceneAcceptSuccess(final String message) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
                parent.finishWithOperationSuccess();
            }
        });
    }

    /**
     * A failure leaves the screen open so the user can retry; only the dialog is dismissed and the
     * message shown.
     */
    private void onFail(final String message) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    /**
     * 转需求抱怨
     */
    private void doUploadGF() {
        showProgressDialog();
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject objData = new JSONObject();
                    objData.put("seg_no", data.getSeg_no());
                    objData.put("user_id", Utils.getUserId(getActivity()));
                    objData.put("user_name", Utils.getUserName(getActivity()));
                    objData.put("dissent_id_bsdtemp", data.getDissent_id_bsdtemp());
                    objData.put("dissent_abstract", data.getDissent_abstract());
                    objData.put("customer_id", data.getCustomer_id());
                    objData.put("customer_name", data.getCustomer_name());
                    objData.put("customer_pers", data.getCustomer_pers());
                    objData.put("customer_phone", data.getCustomer_phone());
                    objData.put("treater", data.getTreater_id());
                    objData.put("treater_num", data.getTreater_num());
                    objData.put("storage_place", data.getStorage_place());
                    objData.put("compensation", data.getCompensation());
                    objData.put("confirm_tonnage", data.getConfirm_tonnage());
                    objData.put("product_type_id", data.getProduct_type_id());
                    objData.put("submit_date", data.getSubmit_date());
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, CustomerVisitActivity.paramsPack(objData, "exeDissentToComplaint"), URL);
                    JSONObject object = new JSONObject(result.toString());
                    String status = object.get("status").toString();
                    if ("1".equals(status)) {
                        // Here the reply's data is an object holding a message; if data is not an
                        // object, getJSONObject throws and the catch reports a server error.
                        JSONObject dataObj = object.getJSONObject("data");
                        String message = dataObj.getString("message");
                        if ("1".equals(message)) {
                            onConfirmAcceptSuccess("转需求抱怨成功");
                        } else {
                            onFail("转需求抱怨失败");
                        }
                    } else {
                        onFail(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        exec.shutdown();
    }

    /**
     * 现场确认
     */
    private void doSceneAccept() {
        if ("".equals(amount.getText().toString())) {
            showToast("请输入索赔金额");
            return;
        }
        final float compensation;
        try {
            compensation = Float.valueOf(amount.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入正确的索赔金额");
            return;
        }
        if (compensation <= 0) {
            showToast("请输入正确的索赔金额");
            return;
        }
        // Tonnage is checked only for being non-empty, not parsed.
        final String tonnage = weight_amount.getText().toString();
        if (TextUtils.isEmpty(tonnage)) {
            showToast("请输入吨位");
            return;
        }
        // The parsed amount is written into the record before the request, so it stays there even
        // if the call fails; for example "12.50" is stored as "12.5".
        data.setCompensation(String.valueOf(compensation));
        showProgressDialog();
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject objData = new JSONObject();
                    objData.put("seg_no", data.getSeg_no());
                    objData.put("user_id", Utils.getUserId(getActivity()));
                    objData.put("dissent_id_bsdtemp", data.getDissent_id_bsdtemp());
                    // Compensation goes into the JSON as a number, not as the typed text.
                    objData.put("compensation", compensation);
                    objData.put("confirm_tonnage", tonnage);
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, CustomerVisitActivity.paramsPack(objData, "exeConfirmXCDessent"), URL);
                    JSONObject objects = new JSONObject(result.toString());
                    String status = objects.get("status").toString();
                    if ("1".equals(status)) {
                        String data = objects.getString("data");
                        if ("1".equals(data)) {
                            onSceneAcceptSuccess("申请确认成功");
                        } else {
                            onFail("申请确认失败");
                        }
                    } else {
                        onFail(objects.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        exec.shutdown();
    }

    /**
     * 审核通过
     */
    private void doAuditPass() {
        showProgressDialog();
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject objData = new JSONObject();
                    objData.put("seg_no", data.getSeg_no());
                    objData.put("user_id", Utils.getUserId(getActivity()));
                    objData.put("dissent_id_bsdtemp", data.getDissent_id_bsdtemp());
                    objData.put("provider_dissent_id", data.getProvider_dissent_id());
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, CustomerVisitActivity.paramsPack(objData, "exeBSDDessentAudit"), URL);
                    JSONObject objects = new JSONObject(result.toString());
                    String status = objects.get("status").toString();
                    if ("1".equals(status)) {
                        String data = objects.getString("data");
                        if ("1".equals(data)) {
                            onConfirmAcceptSuccess("审核通过成功");
                        } else {
                            onFail("审核通过失败");
                        }
                    } else {
                        onFail(objects.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        exec.shutdown();
    }

    /**
     * The first call creates the dialog through LoadingDialog.getInstance; later calls reuse the
     * same instance and call show.
     */
    private void showProgressDialog() {
        if (proDialog == null) {
            proDialog = LoadingDialog.getInstance(getActivity(), getResources().getString(R.string
                    .data_obtain), false);
        } else {
            proDialog.show();
        }
    }

    @Override
    public void onConfirmButtonClicked() {
        String reason = undoDialog.getContent();
        if ("".equals(reason)) {
            showToast("请输入撤销原因");
            return;
        }
        hideSoftInput(amount);
        undoDialog.dismiss();
        doCancelDissent();
    }

    @Override
    public void onCancelButtonClicked() {
        undoDialog.dismiss();
    }

    /**
     * Uses the host activity as context, so it is called only from UI-thread paths while attached.
     */
    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Delegates to SoftInputUtil with the given view; onConfirmButtonClicked passes the amount
     * field.
     */
    private void hideSoftInput(View focusView) {
        SoftInputUtil.hideSoftInputMode(getActivity(), focusView);
    }
}
