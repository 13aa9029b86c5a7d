/*
 * Form activity for creating or editing a policy approval record. setViews fills the form from the
 * "data" Parcelable and the detail-list extras when a record is passed in. onClick opens picker
 * screens, and onActivityResult copies their results into the fields and the shared detail lists.
 * Which detail section is visible depends on the chosen type code and on whether Utils.getSeg_no()
 * equals "00100". savePolicy checks the form on the UI thread and then posts the header to a web
 * service on a worker thread. Depending on the type and isCommit, that save may be followed by a
 * detail-list save and then a submit, and each step reports back through runOnUiThread helpers
 * that dismiss proDialog and either finish with RESULT_OK or show a toast.
 */
package com.renrirex.commerceonline.policyapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.agencyrate.bean.CodeValueBean;
import com.renrirex.commerceonline.billInterestfree.activity.ByCustomerActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.activity.FinancePickActivity;
import com.renrirex.commerceonline.policyapproval.activity.FreeInterestDetailsActivity;
import com.renrirex.commerceonline.policyapproval.activity.PayTypeAct;
import com.renrirex.commerceonline.policyapproval.activity.SpecialBankDetailsActivity;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;
import com.renrirex.commerceonline.utils.StringUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增和编辑政策报批单
 */
public class AddNewPolicyApprovalAct extends BaseNaviBarActivity implements OnClickListener {
    /**
     * 政策类型
     */
    private TextView policy_select_type;
    /**
     * 政策细类
     */
    private TextView policy_fine_class_type;
    /**
     * 资源去向管理
     */
    private TextView zyqx_number;
    /**
     * Row holding the resource detail count. setViews and onActivityResult show it only for type
     * "21" (code_extend "ZYQX"), and only when Utils.getSeg_no() is not "00100".
     */
    private LinearLayout line_zyqx;
    /**
     * 备货及无去向
     */
    private TextView bh_and_wqx_number;
    /**
     * Row holding the purchase detail count. It is shown only for type "22" (code_extend "BHJCG")
     * and only outside "00100".
     */
    private LinearLayout line_bh_and_wqx;
    /**
     * 执行人
     */
    private TextView executor_name;
    /**
     * 报批内容
     */
    private EditText content;
    /**
     * Free-text remark. savePolicy sends its trimmed text as "remark" and, unlike content, never
     * requires it.
     */
    private EditText remark_content;
    /**
     * 保存
     */
    private Button save_btn;
    /**
     * 提交
     */
    private Button cimmit_btn;
    /**
     * 撤销
     */
    private TextView tv_right;
    /**
     * 订金比例
     */
    private EditText count_edit;
    /**
     * 代理费
     */
    private EditText agency_fee_points_edit;
    /**
     * 代理费金额
     */
    private EditText agency_fee_amount_edit;
    /**
     * 政策有效期
     */
    private TextView policy_validity_tv;
    /**
     * 计息年利率
     */
    private EditText interest_accrual_edit;
    /**
     * 付款方式
     */
    private TextView payment_method_tv;
    /**
     * 协议转情况
     */
    private RadioGroup radio_group;
    /**
     * Options of radio_group. setViews checks planStatus10 for protocol_translation "0" and
     * planStatus20 for "1", and savePolicy maps the checked id back to the same two strings.
     */
    private RadioButton planStatus10;
    private RadioButton planStatus20;

    /**
     * Section shown for type "23" in setViews, and for code_extend "XSZC" after a new type is
     * picked.
     */
    private LinearLayout linearLayout;
    /**
     * 其他
     */
    private LinearLayout layout_other;
    /**
     * 报批单数据
     */
    private PolicyapprovalBean data;
    /**
     * 编辑或者新增
     * 增加：add
     * 编辑：edit
     */
    private String tag;
    /**
     * Last result of the policy type picker. onActivityResult copies its code_value into
     * typeArgument and its code_extend into code_extend, then uses code_extend to choose the
     * visible section.
     */
    private PolicyapprovalTypeBean typeBean;
    /**
     * Single detail type returned when code_extend is anything other than "BHJCG". Its code_value
     * becomes smalltype and its description becomes the label.
     */
    private PolicyapprovalSmallTypeBean smallTypeBean;
    /**
     * Multi-selection returned by the detail type picker when code_extend is "BHJCG". Its values
     * are joined with commas into smalltype.
     */
    private List<PolicyapprovalSmallTypeBean> selectList;

    /**
     * Approval type code sent as approval_type. It is compared against codes such as "17" and "21"
     * to "35" in validation, section choice and the post-save chain. It starts as an empty string
     * so those equals calls work before any type is picked.
     */
    private String typeArgument = "";
    /**
     * Detail type value sent as approval_detail_type. For "BHJCG" it holds a comma-separated list
     * of codes rather than a single code.
     */
    private String smalltype = "";
    /**
     * Person returned by the person picker. Only its pers_no (into executor) and its name (into
     * executor_name) are used.
     */
    private PickpersonBean pickpersonBean;

    /**
     * Progress dialog obtained by savePolicy and onBackoutData before their worker threads start.
     * Every UI-thread callback dismisses it only when it is non-null and showing.
     */
    protected LoadingDialog proDialog;
    private boolean isShowSoftInput = true;
    /**
     * Request codes passed to startActivityForResult. onActivityResult tells the picker results
     * apart only by these values, so each must stay distinct within 10003 to 10013.
     */
    public static final int REQUEST_CODE_PICK_POLICYTYPE = 10003;
    public static final int REQUEST_CODE_PICK_SMALLTYPE = 10004;
    public static final int REQUEST_CODE_PICK_RESOURCESMANAGEMENTAPPROVAL = 10005;
    public static final int REQUEST_CODE_PICK_PURCHASEDETAILS = 10006;
    public static final int REQUEST_CODE_PICK_PAYTYPE = 10007;
    public static final int REQUEST_CODE_PICK_MIANXI = 10008;
    public static final int REQUEST_CODE_PICK_LB_CONTRACT = 10009;
    public static final int REQUEST_CODE_PICK_SPECIAL_BANK = 10010;
    public static final int REQUEST_CODE_PICK_PERSONS = 10011;
    public static final int REQUEST_CODE_PICK_CUESTOMER = 10012;
    public static final int REQUEST_CODE_PICK_FINANCE = 10013;
    /**
     * Approval trail block. This group and the seven below it (fgld, gs, cw, wl, fz, gl, document)
     * each hold a name, a time and an opinion. setViews shows a group only when the matching user
     * name on data is non-empty.
     */
    private LinearLayout bm_linearlayout;
    private TextView bm_name;
    private TextView bm_time;
    private TextView bm_yj;

    private LinearLayout fgld_linearlayout;
    private TextView fgld_name;
    private TextView fgld_time;
    private TextView fgld_yj;

    private LinearLayout gs_linearlayout;
    private TextView gs_name;
    private TextView gs_time;
    private TextView gs_yj;

    private LinearLayout cw_linearlayout;
    private TextView cw_name;
    private TextView cw_time;
    private TextView cw_yj;

    private LinearLayout wl_linearlayout;
    private TextView wl_name;
    private TextView wl_time;
    private TextView wl_yj;

    private LinearLayout fz_linearlayout;
    private TextView fz_name;
    private TextView fz_time;
    private TextView fz_yj;

    private LinearLayout gl_linearlayout;
    private TextView gl_name;
    private TextView gl_time;
    private TextView gl_yj;

    private LinearLayout document_linearlayout;
    private TextView document_name;
    private TextView document_time;
    private TextView document_yj;
    /**
     * 备货及无去向出入集合
     */
    private List<PurchasedetailBean> mPurchasedetailBeanList = new ArrayList<PurchasedetailBean>();
    /**
     * 合同互免息
     */
    private LinearLayout layout_gangmao;
    /**
     * 客户名称
     */
    private TextView customer_id;
    /**
     * Amount field sent as "amount". It is required only for type "17" when Utils.getSeg_no() is
     * "00100".
     */
    private EditText amount_edit;
    /**
     * Formats dates for policy_validity as a four-digit year, a month and a day separated by
     * hyphens. It is used through formatTime, from findViews and the date picker callback.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 政策有效期
     */
    private String policy_validity = "";
    /**
     * 协议变更状态
     */
    private String protocol_translation = "";
    /**
     * 是否年度审批
     */
    private String if_year_approval = "";
    /**
     * 付款方式
     */
    private String pay_type = "";
    /**
     * Customer id sent as customer_id. It is set from data in edit mode or from the customer
     * picker, while the customer_id view shows only the customer's name.
     */
    private String customerId = "";
    /**
     * 是否提交
     */
    private boolean isCommit = false;
    /**
     * 标准类型
     */
    private String code_extend;
    /**
     * 执行人
     */
    private String executor;
    /**
     * Section for type "30" (code_extend "MX"). It holds the interest-free detail count and the
     * back_order radio group.
     */
    private LinearLayout line_back_order;
    /**
     * 免息明细
     */
    private TextView mianxi_number;
    /**
     * Sale contract details shared by the "30" and "31" detail screens. Both of their results
     * reassign this field, so it holds whichever list came back last and can be null when a result
     * lacks the extra.
     */
    List<SaleContractInfoBean> selectedSaleContractInfoList = new ArrayList<>();
    /**
     * 是否备货品种
     */
    private RadioGroup back_order_radio_group;
    /**
     * Options of back_order_radio_group. savePolicy turns the checked one into back_order "0" or
     * "1".
     */
    private RadioButton back_order_0;
    private RadioButton back_order_1;
    /**
     * Value sent as back_order. If neither option is checked, it keeps "" or the value loaded from
     * data.
     */
    private String back_order = "";

    /**
     * Section for type "31" (code_extend "JJKS"). It holds the price-reduction detail count and
     * the lb_contract radio group.
     */
    private LinearLayout line_lb_contract;
    /**
     * 联宝合约
     */
    private TextView lb_contract_number;
    /**
     * Radio group and options for lb_contract. They are mapped to "0" and "1" the same way as
     * back_order, both when loading and when saving.
     */
    private RadioGroup lb_contract_radio_group;
    private RadioButton lb_contract_0;
    private RadioButton lb_contract_1;
    /**
     * Value sent as lb_contract. It stays unchanged when neither option is checked.
     */
    private String lb_contract = "";
    /**
     * Resource destination details. onSaveResourcesManagerData turns each entry into one JSON row,
     * and the list's size drives the zyqx_number label.
     */
    List<ResourcesManageBean> selectedList;

    /**
     * Special bank row. The click listener is registered on this whole layout, not on
     * special_bank_number, so onClick matches this layout's id.
     */
    private LinearLayout line_special_bank;

    /**
     * 特殊银行承兑
     */
    private TextView special_bank_number;

    /**
     * Special bank acceptance details. The list is sent to the detail screen as
     * "editSpecialBankInfoList" and read back from "selectedSpecialBankList".
     */
    private List<SpecialBankBean> specialBankBeanList;
    /**
     * 财务信息
     */
    private LinearLayout finance_layout;

    /**
     * Shows only the financing method description. The code itself is carried in
     * pickedFinanceMethod.
     */
    private TextView finance_method_tv;

    /**
     * Financing approval amount. Its trimmed text is sent as financing_approval_amount and is
     * required whenever the type is "34".
     */
    private TextView finance_quota_edit;
    /**
     * 选择的融资方式
     */
    private CodeValueBean pickedFinanceMethod;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_policy_approval;
    }

    /**
     * Returns the same title in both add and edit modes. Only tv_right differs between the two
     * modes.
     */
    @Override
    public String getWinTitle() {
        return "政策报批单新增";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * Back navigation returns RESULT_OK with an empty Intent even when nothing was saved. The
     * caller therefore cannot tell a cancel from a save by the result code alone.
     */
    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The rightBtn argument is not used. The listener is attached to tv_right instead, which
     * findViews must already have assigned, and tapping it asks for confirmation before revoking.
     */
    @Override
    public void setRightButton(Button rightBtn) {
        tv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteAlertDialog();
            }
        });
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void getParentParas() {
    }

    /**
     * Binds every view the form uses and registers this activity as the click listener for the
     * pickers and buttons. onClick then dispatches on the view id.
     */
    @Override
    protected void findViews() {
        policy_select_type = (TextView) findViewById(R.id.policy_select_type);
        policy_select_type.setOnClickListener(this);
        policy_fine_class_type = (TextView) findViewById(R.id.policy_fine_class_type);
        policy_fine_class_type.setOnClickListener(this);

        executor_name = (TextView) findViewById(R.id.executor_name);
        executor_name.setOnClickListener(this);

        count_edit = (EditText) findViewById(R.id.place_edit);

        agency_fee_points_edit = (EditText) findViewById(R.id.agency_fee_points_edit);
        agency_fee_amount_edit = (EditText) findViewById(R.id.agency_fee_amount_edit);

        content = (EditText) findViewById(R.id.content);
        remark_content = (EditText) findViewById(R.id.remark_content);
        save_btn = (Button) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        cimmit_btn = (Button) findViewById(R.id.comit_btn);
        cimmit_btn.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        linearLayout = (LinearLayout) findViewById(R.id.line);
        line_zyqx = (LinearLayout) findViewById(R.id.line_zyqx);
        zyqx_number = (TextView) findViewById(R.id.zyqx_number);
        zyqx_number.setOnClickListener(this);
        line_bh_and_wqx = (LinearLayout) findViewById(R.id.line_bh_and_wqx);
        bh_and_wqx_number = (TextView) findViewById(R.id.bh_and_wqx_number);
        bh_and_wqx_number.setOnClickListener(this);

        policy_validity_tv = (TextView) findViewById(R.id.policy_validity_tv);
        policy_validity_tv.setOnClickListener(AddNewPolicyApprovalAct.this);
        // New records default to today's date, both on the label and in policy_validity, which is
        // the value savePolicy sends. setViews overwrites it when a record is loaded.
        policy_validity = formatTime(new Date());
        policy_validity_tv.setText(policy_validity);

        interest_accrual_edit = (EditText) findViewById(R.id.interest_accrual_edit);

        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        planStatus10 = (RadioButton) findViewById(R.id.plan_status_10);
        planStatus20 = (RadioButton) findViewById(R.id.plan_status_20);

        payment_method_tv = (TextView) findViewById(R.id.payment_method_tv);
        payment_method_tv.setOnClickListener(AddNewPolicyApprovalAct.this);

        layout_other = (LinearLayout) findViewById(R.id.layout_other);
        layout_gangmao = (LinearLayout) findViewById(R.id.layout_gangmao);
        customer_id = (TextView) findViewById(R.id.customer_id);
        amount_edit = (EditText) findViewById(R.id.amount_edit);
        customer_id.setOnClickListener(this);

        line_back_order = (LinearLayout) findViewById(R.id.line_back_order);
        mianxi_number = (TextView) findViewById(R.id.mianxi_number);
        mianxi_number.setOnClickListener(this);
        back_order_radio_group = (RadioGroup) findViewById(R.id.back_order_radio_group);
        back_order_0 = (RadioButton) findViewById(R.id.back_order_0);
        back_order_1 = (RadioButton) findViewById(R.id.back_order_1);

        line_lb_contract = (LinearLayout) findViewById(R.id.line_lb_contract);
        lb_contract_number = (TextView) findViewById(R.id.lb_contract_number);
        lb_contract_number.setOnClickListener(this);
        lb_contract_radio_group = (RadioGroup) findViewById(R.id.lb_contract_radio_group);
        lb_contract_0 = (RadioButton) findViewById(R.id.lb_contract_0);
        lb_contract_1 = (RadioButton) findViewById(R.id.lb_contract_1);


        line_special_bank = (LinearLayout) findViewById(R.id.line_special_bank);
        special_bank_number = (TextView) findViewById(R.id.special_bank_number);
        line_special_bank.setOnClickListener(this);

        bm_linearlayout = (LinearLayout) findViewById(R.id.bm_linearlayout);
        bm_name = (TextView) findViewById(R.id.bm_name);
        bm_time = (TextView) findViewById(R.id.bm_time);
        bm_yj = (TextView) findViewById(R.id.bm_text);
        fgld_linearlayout = (LinearLayout) findViewById(R.id.fgld_linearlayout);
        fgld_name = (TextView) findViewById(R.id.fgld_name);
        fgld_time = (TextView) findViewById(R.id.fgld_time);
        fgld_yj = (TextView) findViewById(R.id.fgld_text);
        gs_linearlayout = (LinearLayout) findViewById(R.id.gs_linearlayout);
        gs_name = (TextView) findViewById(R.id.gs_name);
        gs_time = (TextView) findViewById(R.id.time_gs);
        gs_yj = (TextView) findViewById(R.id.gs_text);
        cw_linearlayout = (LinearLayout) findViewById(R.id.cw_linearlayout);
        cw_name = (TextView) findViewById(R.id.cw_name);
        cw_time = (TextView) findViewById(R.id.time_cw);
        cw_yj = (TextView) findViewById(R.id.cw_text);
        wl_linearlayout = (LinearLayout) findViewById(R.id.wl_linearlayout);
        wl_name = (TextView) findViewById(R.id.wl_name);
        wl_time = (TextView) findViewById(R.id.time_wl);
        wl_yj = (TextView) findViewById(R.id.wl_text);
        fz_linearlayout = (LinearLayout) findViewById(R.id.fz_linearlayout);
        fz_name = (TextView) findViewById(R.id.fz_name);
        fz_time = (TextView) findViewById(R.id.time_fz);
        fz_yj = (TextView) findViewById(R.id.fz_text);
        gl_linearlayout = (LinearLayout) findViewById(R.id.gl_linearlayout);
        gl_name = (TextView) findViewById(R.id.gl_name);
        gl_time = (TextView) findViewById(R.id.time_gl);
        gl_yj = (TextView) findViewById(R.id.gl_text);
        document_linearlayout = (LinearLayout) findViewById(R.id.document_linearlayout);
        document_name = (TextView) findViewById(R.id.document_name);
        document_time = (TextView) findViewById(R.id.time_document);
        document_yj = (TextView) findViewById(R.id.document_text);

        finance_layout = (LinearLayout) findViewById(R.id.finance_layout);
        finance_method_tv = (TextView) findViewById(R.id.finance_method_tv);
        finance_method_tv.setOnClickListener(AddNewPolicyApprovalAct.this);
        finance_quota_edit = (TextView) findViewById(R.id.finance_quota_edit);
    }

    /**
     * Reads the launch extras and fills the form. "tag" must be present because equals is called
     * on it. "data" is null for a new record; when present, it and the detail-list extras prefill
     * every field.
     */
    @Override
    protected void setViews() {

        data = getIntent().getParcelableExtra("data");
        tag = getIntent().getStringExtra("tag");
        // Only edit mode shows the revoke action on tv_right.
        if (tag.equals("edit")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("撤销");
        } else {
            tv_right.setVisibility(View.GONE);
        }
        // When Utils.getSeg_no() is "00100", the extra fields block is hidden and the only
        // type-specific section that can appear is the type "17" one.
        if (Utils.getSeg_no().equals("00100")) {
            layout_other.setVisibility(View.GONE);
        } else {
            layout_other.setVisibility(View.VISIBLE);
        }
        // New record: empty lists are created so that the size checks and clear calls in
        // onActivityResult, savePolicy and the save chain have lists to work on.
        if (data == null) {
            // 增加
            selectedList = new ArrayList<ResourcesManageBean>();
            mPurchasedetailBeanList = new ArrayList<PurchasedetailBean>();
            selectedSaleContractInfoList = new ArrayList<>();
            specialBankBeanList = new ArrayList<>();
        } else {
            if (!Utils.getSeg_no().equals("00100")) {
                // 资源
                if (getIntent().<ResourcesManageBean>getParcelableArrayListExtra("selected_list") != null) {
                    // Resource details arrive as a Parcelable list extra. The field is replaced
                    // only when that extra is present.
                    selectedList = getIntent().getParcelableArrayListExtra("selected_list");
                }
                // Count labels follow the pattern "已有N条", so three entries show "已有3条". An empty
                // label is what savePolicy reads as "no details" at commit time.
                if (selectedList.size() > 0) {
                    zyqx_number.setText("已有" + selectedList.size() + "条");
                } else {
                    zyqx_number.setText("");
                }

                //免息
                if (getIntent().<SaleContractInfoBean>getParcelableArrayListExtra("selectedSaleContractInfoList") != null) {
                    selectedSaleContractInfoList = getIntent().getParcelableArrayListExtra("selectedSaleContractInfoList");
                }

                // One list feeds two labels. Its count shows on mianxi_number for type "30" and on
                // lb_contract_number for type "31", and the label that does not apply is cleared.
                if (selectedSaleContractInfoList.size() > 0 && data.getApproval_type().equals("30")) {
                    mianxi_number.setText("已有" + selectedSaleContractInfoList.size() + "条");
                } else {
                    mianxi_number.setText("");
                }


                if (selectedSaleContractInfoList.size() > 0 && data.getApproval_type().equals("31")) {
                    lb_contract_number.setText("已有" + selectedSaleContractInfoList.size() + "条");
                } else {
                    lb_contract_number.setText("");
                }

                // 备货及无去向
                mPurchasedetailBeanList = (List<PurchasedetailBean>) getIntent().getSerializableExtra
                        ("mPurchasedetailBeanList");

                // Purchase details come in as a Serializable extra and may be null, hence the null
                // check before the count.
                if (mPurchasedetailBeanList != null && mPurchasedetailBeanList.size() > 0) {
                    bh_and_wqx_number.setText("已有" + mPurchasedetailBeanList.size() + "条");
                } else {
                    bh_and_wqx_number.setText("");
                }
                //特殊银行承兑

                specialBankBeanList = getIntent().getParcelableArrayListExtra
                        ("specialBankBeanList");

                // Special bank details may also be absent. A null or empty list leaves the label
                // empty.
                if (specialBankBeanList != null && specialBankBeanList.size() > 0) {
                    special_bank_number.setText("已有" + specialBankBeanList.size() + "条");
                } else {
                    special_bank_number.setText("");
                }


            }
            // Copies the stored header values into the fields that savePolicy sends, so an
            // unchanged edit re-sends the loaded values.
            if_year_approval = data.getIf_year_approval();

            typeArgument = data.getApproval_type();
            policy_select_type.setText(data.getApproval_type_name());

            smalltype = data.getApproval_detail_type();
            policy_fine_class_type.setText(data.getApproval_detail_type_name());
            code_extend = data.getCode_extend();
            executor = data.getExecutor();
            customerId = data.getCustomer_id();

            // All type sections are hidden first, then at most one is shown. onActivityResult uses
            // the same pattern after a new type pick, but here the choice is keyed by the numeric
            // type code and there by code_extend.
            line_zyqx.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            line_bh_and_wqx.setVisibility(View.GONE);
            line_back_order.setVisibility(View.GONE);
            line_lb_contract.setVisibility(View.GONE);
            line_special_bank.setVisibility(View.GONE);
            layout_gangmao.setVisibility(View.GONE);
            finance_layout.setVisibility(View.GONE);
            if (Utils.getSeg_no().equals("00100")) {
                if (data.getApproval_type().equals("17")) {
                    layout_gangmao.setVisibility(View.VISIBLE);
                }
            } else {
                switch (typeArgument) {
                    case "23":// 销售政策
                        linearLayout.setVisibility(View.VISIBLE);
                        break;
                    case "21":  //资源去向
                        line_zyqx.setVisibility(View.VISIBLE);
                        break;
                    case "22"://备货及无去向
                        line_bh_and_wqx.setVisibility(View.VISIBLE);
                        break;
                    case "30"://免息
                        line_back_order.setVisibility(View.VISIBLE);
                        break;
                    case "31"://降价款项
                        line_lb_contract.setVisibility(View.VISIBLE);
                        break;
                    case "32"://特殊银行承兑
                        line_special_bank.setVisibility(View.VISIBLE);
                        break;
                    // Case "34" has no break, but default only breaks, so the only effect is that
                    // the finance section is shown.
                    case "34"://财务政策
                        // 融资货权调查明细
                        finance_layout.setVisibility(View.VISIBLE);
                    default:
                        break;
                }

            }

            executor_name.setText(data.getExecutor_name());

            count_edit.setText(data.getEarnest_ratio());

            agency_fee_points_edit.setText(data.getProxy_points());
            agency_fee_amount_edit.setText(data.getProxy_amount());

            content.setText(data.getApproval_content());
            remark_content.setText(data.getRemark());
            // The stored validity replaces the today default that findViews set.
            policy_validity = data.getApproval_validity();
            policy_validity_tv.setText(policy_validity);

            payment_method_tv.setText(data.getPay_type_desc());
            // pay_type keeps the code while the label shows its description. A new pick in
            // onActivityResult updates both together.
            pay_type = data.getPay_type();
            interest_accrual_edit.setText(data.getInterest_rate());

            customer_id.setText(data.getCustomer_name());

            amount_edit.setText(data.getAmount());

            // Only "0" and "1" check an option; any other value leaves the group as it was laid
            // out.
            switch (data.getProtocol_translation()) {
                case "0":
                    planStatus10.setChecked(true);
                    break;
                case "1":
                    planStatus20.setChecked(true);
                    break;
                default:
                    break;
            }

            switch (data.getBack_order()) {
                case "0":
                    back_order_0.setChecked(true);
                    break;
                case "1":
                    back_order_1.setChecked(true);
                    break;
                default:
                    break;
            }

            switch (data.getLb_contract()) {
                case "0":
                    lb_contract_0.setChecked(true);
                    break;
                case "1":
                    lb_contract_1.setChecked(true);
                    break;
                default:
                    break;
            }

            // Each approval stage block is shown only when its user name is non-empty. The stage
            // time and opinion text then fill the rest of the block.
            if (!TextUtils.isEmpty(data.getDept_user())) {
                bm_linearlayout.setVisibility(View.VISIBLE);
                bm_name.setText(data.getDept_user());
                bm_time.setText(data.getDept_mgr_time());
                bm_yj.setText(data.getDept_bill_notion());
            } else {
                bm_linearlayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getYw_user())) {
                fgld_linearlayout.setVisibility(View.VISIBLE);
                fgld_name.setText(data.getYw_user());
                fgld_time.setText(data.getYw_mgr_time());
                fgld_yj.setText(data.getYw_bill_notion());

            } else {
                fgld_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getCom_user())) {
                gs_linearlayout.setVisibility(View.VISIBLE);
                gs_name.setText(data.getCom_user());
                gs_time.setText(data.getCom_mgr_time());
                gs_yj.setText(data.getCom_bill_notion());
            } else {
                gs_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getCw_user())) {
                cw_linearlayout.setVisibility(View.VISIBLE);
                cw_name.setText(data.getCw_user());
                cw_time.setText(data.getCw_mgr_time());
                cw_yj.setText(data.getCw_bill_notion());
            } else {
                cw_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getWl_user())) {
                wl_linearlayout.setVisibility(View.VISIBLE);
                wl_name.setText(data.getWl_user());
                wl_time.setText(data.getWl_mgr_time());
                wl_yj.setText(data.getWl_bill_notion());
            } else {
                wl_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getFz_user())) {
                fz_linearlayout.setVisibility(View.VISIBLE);
                fz_name.setText(data.getFz_user());
                fz_time.setText(data.getFz_mgr_time());
                fz_yj.setText(data.getFz_bill_notion());
            } else {
                fz_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getApproval_user())) {
                gl_linearlayout.setVisibility(View.VISIBLE);
                gl_name.setText(data.getApproval_user());
                gl_time.setText(data.getApproval_mgr_time());
                gl_yj.setText(data.getApproval_bill_notion());
            } else {
                gl_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getDocument_user())) {
                document_linearlayout.setVisibility(View.VISIBLE);
                document_name.setText(data.getDocument_user());
                document_time.setText(data.getDocument_mgr_time());
                document_yj.setText(data.getDocument_bill_notion());
            } else {
                document_linearlayout.setVisibility(View.GONE);
            }

            // The financing description and amount are passed through StringUtils.nvl before being
            // displayed.
            finance_method_tv.setText(StringUtils.nvl(data.getFinancing_manner_desc()));
            finance_quota_edit.setText(StringUtils.nvl(data.getFinancing_approval_amount()));

        }
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    /**
     * Every branch runs only for RESULT_OK, so a cancelled picker leaves fields and lists
     * unchanged. requestCode selects the branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // executor holds the person number that is sent to the server, while the label shows
            // the name.
            if (requestCode == REQUEST_CODE_PICK_PERSONS) {
                pickpersonBean = data.getParcelableExtra("customer");
                executor_name.setText(pickpersonBean.getPers_name());
                executor = pickpersonBean.getPers_no();

            } else if (requestCode == REQUEST_CODE_PICK_RESOURCESMANAGEMENTAPPROVAL) {

                // The resource screen also returns three values shared by all its rows. They are
                // kept in the fields declared at the end of the class and copied into every row by
                // onSaveResourcesManagerData.
                xs_customer_id = data.getStringExtra("xs_customer_id");
                xs_fin_user_num = data.getStringExtra("xs_fin_user_num");
                dealer_uthorization = data.getStringExtra("dealer_uthorization");

                selectedList = data.getParcelableArrayListExtra("selectedList");
                if (selectedList.size() > 0) {
                    zyqx_number.setText("已有" + selectedList.size() + "条");
                } else {
                    zyqx_number.setText("");
                }
            } else if (requestCode == REQUEST_CODE_PICK_PURCHASEDETAILS) {
                List<PurchasedetailBean> mPurchasedetailBeanListTemp = (List<PurchasedetailBean>) data
                        .getSerializableExtra("mPurchasedetailBeanList");
                // The result is copied into the existing list with clear and addAll instead of
                // replacing the reference. A missing extra leaves the previous list and label
                // untouched.
                if (mPurchasedetailBeanListTemp != null) {
                    mPurchasedetailBeanList.clear();
                    mPurchasedetailBeanList.addAll(mPurchasedetailBeanListTemp);
                    if (mPurchasedetailBeanList.size() > 0) {
                        bh_and_wqx_number.setText("已有" + mPurchasedetailBeanList.size() + "条");
                    } else {
                        bh_and_wqx_number.setText("");
                    }
                }
            } else if (requestCode == REQUEST_CODE_PICK_PAYTYPE) {
                PolicyapprovalTypeBean paytypeBean = data.getExtras().getParcelable("typeBean");
                // pay_type takes the code value and the label takes the description, the same
                // pairing setViews uses for a loaded record.
                pay_type = paytypeBean.getCode_value();
                payment_method_tv.setText(paytypeBean.getCode_desc());
            } else if (requestCode == REQUEST_CODE_PICK_POLICYTYPE) {
                // A new type pick clears the detail type label and all four detail lists, since
                // their contents belonged to the old type. smalltype itself keeps its previous
                // value until a new detail type is picked.
                typeBean = data.getExtras().getParcelable("typeBean");
                typeArgument = typeBean.getCode_value();
                code_extend = typeBean.getCode_extend();
                policy_select_type.setText(typeBean.getCode_desc());
                policy_fine_class_type.setText("");
                if (selectedList != null) {
                    selectedList.clear();
                }
                if (mPurchasedetailBeanList != null) {
                    mPurchasedetailBeanList.clear();
                }
                if (selectedSaleContractInfoList != null) {
                    selectedSaleContractInfoList.clear();
                }
                if (specialBankBeanList != null) {
                    specialBankBeanList.clear();
                }

                line_zyqx.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                line_bh_and_wqx.setVisibility(View.GONE);
                line_back_order.setVisibility(View.GONE);
                line_lb_contract.setVisibility(View.GONE);
                line_special_bank.setVisibility(View.GONE);
                layout_gangmao.setVisibility(View.GONE);
                finance_layout.setVisibility(View.GONE);
                // Section choice mirrors setViews. Under "00100" only code_extend "HTMX" shows the
                // layout_gangmao section; otherwise code_extend selects one of the sections.
                if (Utils.getSeg_no().equals("00100")) {
                    if (typeBean.getCode_extend().equals("HTMX")) {
                        layout_gangmao.setVisibility(View.VISIBLE);
                    }
                } else {
                    switch (typeBean.getCode_extend()) {
                        case "XSZC":
                            linearLayout.setVisibility(View.VISIBLE);
                            break;
                        case "ZYQX":  //资源去向
                            line_zyqx.setVisibility(View.VISIBLE);
                            break;
                        case "BHJCG"://备货及无去向
                            line_bh_and_wqx.setVisibility(View.VISIBLE);
                            break;
                        case "MX"://免息
                            line_back_order.setVisibility(View.VISIBLE);
                            break;
                        case "JJKS"://降价款项
                            line_lb_contract.setVisibility(View.VISIBLE);
                            break;
                        case "YHCD"://特殊银行承兑
                            line_special_bank.setVisibility(View.VISIBLE);
                            break;
                        // As in setViews, "RZHQD" falls into default, which only breaks.
                        case "RZHQD"://财务政策
                            // 融资货权调查明细
                            finance_layout.setVisibility(View.VISIBLE);
                        default:
                            break;
                    }

                }

            } else if (requestCode == REQUEST_CODE_PICK_SMALLTYPE) {
                // code_extend must already be set, either by a type pick or from data, before this
                // runs. Types other than "BHJCG" return one bean; "BHJCG" returns a list.
                if (!code_extend.equals("BHJCG")) {
                    smallTypeBean = data.getExtras().getParcelable("typeBean");
                    smalltype = smallTypeBean.getCode_value();
                    policy_fine_class_type.setText(smallTypeBean.getCode_desc());
                } else {
                    selectList = data.getParcelableArrayListExtra("selectList");
                    if (selectList != null && selectList.size() > 0) {
                        String paramStr = "";
                        String paramDec = "";
                        // Joins values and descriptions in order: picks with values "01" and "02"
                        // give smalltype "01,02", and the label gets the descriptions joined the
                        // same way. Because the assignments sit inside the loop, the last pass
                        // leaves the full join. An empty or missing list leaves the previous
                        // values.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (i == 0) {
                                paramDec = selectList.get(i).getCode_desc();
                                paramStr = selectList.get(i).getCode_value();
                            } else {
                                paramStr = paramStr + "," + selectList.get(i).getCode_value();
                                paramDec = paramDec + "," + selectList.get(i).getCode_desc();
                            }
                            smalltype = paramStr;
                            policy_fine_class_type.setText(paramDec);
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_PICK_MIANXI) {

                // Reassigns the shared sale contract list instead of copying into it.
                selectedSaleContractInfoList = data
                        .getParcelableArrayListExtra("selectedSaleContractInfoList");
                if (selectedSaleContractInfoList != null && selectedSaleContractInfoList.size() > 0) {
                    mianxi_number.setText("已有" + selectedSaleContractInfoList.size() + "条");
                } else {
                    mianxi_number.setText("");
                }
            } else if (requestCode == REQUEST_CODE_PICK_LB_CONTRACT) {
                // Writes the same list as the interest-free branch but updates lb_contract_number
                // instead of mianxi_number.
                selectedSaleContractInfoList = data
                        .getParcelableArrayListExtra("selectedSaleContractInfoList");
                if (selectedSaleContractInfoList != null && selectedSaleContractInfoList.size() > 0) {
                    lb_contract_number.setText("已有" + selectedSaleContractInfoList.size() + "条");
                } else {
                    lb_contract_number.setText("");
                }
            } else if (requestCode == REQUEST_CODE_PICK_SPECIAL_BANK) {

                // This result key differs from the key used to send the list out in
                // goToSpecialBankDetails.
                specialBankBeanList = data
                        .getParcelableArrayListExtra("selectedSpecialBankList");
                if (specialBankBeanList != null && specialBankBeanList.size() > 0) {
                    special_bank_number.setText("已有" + specialBankBeanList.size() + "条");
                } else {
                    special_bank_number.setText("");
                }
            } else if (requestCode == REQUEST_CODE_PICK_CUESTOMER) {
                PickCustomerInfo pickCustomerInfo = data.getExtras().getParcelable("customer");
                customer_id.setText(pickCustomerInfo.getCust_name());
                customerId = pickCustomerInfo.getCustomer_id();
            } else if (requestCode == REQUEST_CODE_PICK_FINANCE) {
                // A null result keeps the previous label and leaves pickedFinanceMethod null. In
                // that case savePolicy may rebuild it from data.
                pickedFinanceMethod = data.getExtras().getParcelable("data");
                if (pickedFinanceMethod != null) {
                    finance_method_tv.setText(pickedFinanceMethod.getCode_desc());
                }
            }
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Hides the keyboard before every action. Save and commit both run savePolicy and differ only
     * in isCommit, which the later callbacks read to decide whether to submit.
     */
    @Override
    public void onClick(View view) {
        hideSoftInput();
        switch (view.getId()) {
            case R.id.save_btn:
                isCommit = false;
                savePolicy();
                break;
            case R.id.comit_btn:
                isCommit = true;
                savePolicy();
                break;
            case R.id.policy_select_type:
                goToSelectPolicyType();
                break;
            case R.id.policy_fine_class_type:
                goToSelectSmallPolicyType();
                break;
            case R.id.executor_name:
                goToselectPerson();
                break;
            case R.id.customer_id:
                goToSelectCustomer();
                break;
            case R.id.zyqx_number:
                goToResourcesManagementApproval();
                break;
            case R.id.bh_and_wqx_number:
                goToPurchaseDetails();
                break;
            case R.id.mianxi_number:
                goToMianxiDetails();
                break;
            case R.id.line_special_bank:
                goToSpecialBankDetails();
                break;
            case R.id.lb_contract_number:
                goTolb_contractDetails();
                break;
            case R.id.policy_validity_tv:
                startTimePicker("");
                break;
            case R.id.payment_method_tv:
                goToSelectPayType();
                break;
            case R.id.finance_method_tv:
                gotoFinancePick();
                break;
        }
    }

    /**
     * Opens the price-reduction detail screen only for type "31", and only once a detail type is
     * chosen. For any other type it does nothing and shows no message.
     */
    private void goTolb_contractDetails() {
        if (typeArgument != null && typeArgument.equals("31")) {
            if (!policy_fine_class_type.getText().toString().equals("")) {
                Intent intent = new Intent(AddNewPolicyApprovalAct.this, FreeInterestDetailsActivity.class);
                // approval_id is "" for a new record because it has no id yet; in edit mode it
                // comes from data.
                if (tag.equals("add")) {
                    intent.putExtra("approval_id", "");
                } else {
                    intent.putExtra("approval_id", data.getApproval_id());
                }
                intent.putExtra("title", "降价亏损明细");
                intent.putParcelableArrayListExtra("selectedSaleContractInfoList",
                        (ArrayList<? extends Parcelable>) selectedSaleContractInfoList);
                intent.putExtra("tag", tag);
                intent.putExtra("smalltype", smalltype);
                intent.putExtra("typeArgument", typeArgument);
                startActivityForResult(intent, REQUEST_CODE_PICK_LB_CONTRACT);
            } else {
                Toast.makeText(AddNewPolicyApprovalAct.this, "请先选择一项政策细类！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 进入选择客户用来筛选
     */
    public void goToSelectCustomer() {
        // The customer screen receives "from" as "filter". Its result returns through
        // REQUEST_CODE_PICK_CUESTOMER with the customer under "customer".
        Intent intent = new Intent(this, ByCustomerActivity.class);
        intent.putExtra("from", "filter");// 用来区分从那里进去选择客户界面
        startActivityForResult(intent, REQUEST_CODE_PICK_CUESTOMER);
    }

    private void gotoFinancePick() {
        // The result arrives under the "data" key as a CodeValueBean.
        Intent intent = new Intent(AddNewPolicyApprovalAct.this, FinancePickActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PICK_FINANCE);
    }

    /**
     * 跳转现合互免息明细
     */
    private void goToMianxiDetails() {
        // Unlike the price-reduction screen, this one opens without checking the type or detail
        // type. It passes along the shared sale contract list, tag, smalltype and typeArgument.
        Intent intent = new Intent(AddNewPolicyApprovalAct.this, FreeInterestDetailsActivity.class);
        if (tag.equals("add")) {
            intent.putExtra("approval_id", "");
        } else {
            intent.putExtra("approval_id", data.getApproval_id());
        }
        intent.putExtra("title", "免息明细");
        intent.putParcelableArrayListExtra("selectedSaleContractInfoList",
                (ArrayList<? extends Parcelable>) selectedSaleContractInfoList);
        intent.putExtra("tag", tag);
        intent.putExtra("smalltype", smalltype);
        intent.putExtra("typeArgument", typeArgument);
        startActivityForResult(intent, REQUEST_CODE_PICK_MIANXI);
    }

    private void goToSelectPayType() {
        // The result comes back as a PolicyapprovalTypeBean under "typeBean".
        Intent intent = new Intent(AddNewPolicyApprovalAct.this, PayTypeAct.class);
        startActivityForResult(intent, REQUEST_CODE_PICK_PAYTYPE);
    }

    /**
     * 显示时间选择器，选择政策有效期
     */
    private void startTimePicker(String tag) {
        // The tag argument is handed to the picker and returned to onTimeSelect, which does not
        // use it; onClick passes "". The year range spans five years either side of the current
        // year, and the picker opens on today rather than on the current policy_validity.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // The chosen date goes through formatTime so that the label and the value sent
                // stay identical.
                policy_validity = formatTime(date);
                policy_validity_tv.setText(policy_validity);
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * All formatting uses the single format instance held by the activity.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Collects and checks the form on the UI thread, then sends the header on a worker thread. A
     * failed check shows a toast and returns before proDialog is obtained or any thread starts.
     */
    private void savePolicy() {
        // Radio groups are read here rather than in change listeners. With nothing checked, the
        // previous value is kept: either "" or the one loaded from data.
        switch (radio_group.getCheckedRadioButtonId()) {
            case R.id.plan_status_10:
                protocol_translation = "0";
                break;
            case R.id.plan_status_20:
                protocol_translation = "1";
                break;
            default:
                break;
        }

        switch (back_order_radio_group.getCheckedRadioButtonId()) {
            case R.id.back_order_1:
                back_order = "1";
                break;
            case R.id.back_order_0:
                back_order = "0";
                break;
            default:
                break;
        }

        switch (lb_contract_radio_group.getCheckedRadioButtonId()) {
            case R.id.lb_contract_0:
                lb_contract = "0";
                break;
            case R.id.lb_contract_1:
                lb_contract = "1";
                break;
            default:
                break;
        }

        // A type label is required for every record.
        if (TextUtils.isEmpty(policy_select_type.getText().toString().trim())) {
            Toast.makeText(this, "报批类型不能为空!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Outside "00100", types "32" to "35" may be saved without a detail type, but an
            // executor is always required. The detail-count checks below run only for a commit,
            // and they go by the count labels rather than the lists.
            if (!Utils.getSeg_no().equals("00100")) {
                // 政策细类
                if (typeArgument.equals("32") || typeArgument.equals("33")
                        || typeArgument.equals("34") || typeArgument.equals("35")) {
                    // 这几类政策细类非必填
                } else {
                    if (TextUtils
                            .isEmpty(policy_fine_class_type.getText().toString().trim())) {
                        Toast.makeText(this, "政策细类不能为空!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // 执行人
                if (TextUtils.isEmpty(executor_name.getText().toString())) {
                    Toast.makeText(this, "执行人不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 如果是提交按钮才判断 //资源去向管理明细
                if (isCommit
                        && zyqx_number.getText().toString().equals("")
                        && typeArgument.equals("21")) {
                    // This check blocks only a commit. A draft of type "21" may still be saved
                    // with no resource details.
                    Toast.makeText(this, "资源去向管理明细不能为空!", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                //备货及无去向采购明细
                if (isCommit
                        && bh_and_wqx_number.getText().toString().equals("")
                        && typeArgument.equals("22")) {
                    Toast.makeText(this, "备货及无去向采购明细不能为空!", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                //免息
                if (isCommit
                        && mianxi_number.getText().toString().equals("")
                        && typeArgument.equals("30")) {
                    Toast.makeText(this, "免息明细不能为空!", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                //降价款项
                if (isCommit
                        && lb_contract_number.getText().toString().equals("")
                        && typeArgument.equals("31")) {
                    Toast.makeText(this, "降价明细不能为空!", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                //特殊银行承兑
                if (isCommit
                        && special_bank_number.getText().toString().equals("")
                        && typeArgument.equals("32")) {
                    Toast.makeText(this, "特殊银行承兑明细不能为空!", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // 融资货权调查明细
                if (typeArgument.equals("34")) {
                    // Type "34" needs a financing method and an amount even for a draft save.
                    if (TextUtils.isEmpty(finance_method_tv.getText().toString())) {
                        Toast.makeText(AddNewPolicyApprovalAct.this, "请选择融资方式!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(finance_quota_edit.getText().toString())) {
                        Toast.makeText(AddNewPolicyApprovalAct.this, "请输入融资审批额度!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // In edit mode, when no new method was picked, the stored manner and
                    // description are wrapped in a CodeValueBean so that financing_manner is still
                    // sent.
                    if (data != null && !TextUtils.isEmpty(data.getFinancing_manner())
                            && !TextUtils.isEmpty(data.getFinancing_manner_desc())) {
                        if (pickedFinanceMethod == null) {
                            pickedFinanceMethod = new CodeValueBean(data.getFinancing_manner(),
                                    data.getFinancing_manner_desc());
                        }
                    }
                }

            } else {

                // Under "00100" only type "17" has extra required fields: the customer and the
                // amount.
                if (typeArgument.equals("17")) {
                    if (TextUtils
                            .isEmpty(customer_id.getText().toString())) {
                        Toast.makeText(this, "客户名称不能为空不能为空!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils
                            .isEmpty(amount_edit.getText().toString())) {
                        Toast.makeText(this, "合同减息免息金额不能为空不能为空!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

            }
            // 报批内容
            if (TextUtils.isEmpty(this.content.getText().toString().trim())) {
                // Content is checked after all type-specific checks and applies to every type.
                Toast.makeText(this, "报批内容不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Obtained before the thread starts so that onFail and the success callbacks can
            // dismiss it.
            proDialog = LoadingDialog.getInstance(AddNewPolicyApprovalAct.this,
                    getResources().getString(R.string.data_obtain), false);
            // 提交数据
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on a new thread and returns to the UI only through the
                        // runOnUiThread helpers. Every header field is sent whatever the type:
                        // fields that do not apply go out as their current text or "", and
                        // approval_standard and approval_special are always "".
                        JSONObject json = new JSONObject();
                        json.put("user_id", Utils.getUserId(AddNewPolicyApprovalAct.this));
                        json.put("approval_type", typeArgument);
                        json.put("approval_detail_type", smalltype);
                        json.put("approval_content", content.getText().toString().trim());
                        json.put("remark", remark_content.getText().toString().trim());
                        json.put("earnest_ratio", count_edit.getText().toString().trim());
                        json.put("proxy_amount", agency_fee_amount_edit.getText().toString().trim());
                        json.put("proxy_points", agency_fee_points_edit.getText().toString().trim());
                        // 执行人
                        json.put("executor", executor);
                        // 政策有效期
                        json.put("approval_validity", policy_validity);
                        // 标准
                        json.put("approval_standard", "");
                        // 不作要求增加空字段
                        json.put("approval_special", "");
                        // 付款方式
                        json.put("pay_type", pay_type);
                        // 计息年利率
                        json.put("interest_rate", interest_accrual_edit.getText().toString().trim());
                        // 协议转情况
                        json.put("protocol_translation", protocol_translation);
                        // 是否备货品种
                        json.put("back_order", back_order);
                        // 是否联宝合约
                        json.put("lb_contract", lb_contract);
                        // 金额
                        json.put("amount", amount_edit.getText().toString().trim());
                        // 客户名称
                        json.put("customer_id", customerId);


                        // 融资方式
                        if (pickedFinanceMethod == null) {
                            // With no method picked and none loaded, financing_manner goes out as
                            // an empty string.
                            json.put("financing_manner", "");
                        } else {
                            json.put("financing_manner",
                                    pickedFinanceMethod.getCode_value());
                        }
                        // 融资份额
                        json.put("financing_approval_amount",
                                finance_quota_edit.getText().toString().trim());

                        // Under "00100", editPolicyApproval is used for both add and edit;
                        // otherwise a new record uses insertApprovalInfoBF and an edit uses
                        // updateApprovalBF. Adds take seg_no from Utils and send an empty
                        // ip_address. Edits prefer the record's own seg_no and also send
                        // approval_id, status and "Android".
                        String method;
                        // 增加
                        if (tag.equals("add")) {
                            if (Utils.getSeg_no().equals("00100")) {
                                method = "editPolicyApproval";
                            } else {
                                method = "insertApprovalInfoBF";
                            }
                            json.put("seg_no", Utils.getSeg_no(AddNewPolicyApprovalAct.this));
                            json.put("ip_address", "");
                        } else {
                            // 修改
                            if (data != null && data.getSeg_no() != null) {
                                json.put("seg_no", data.getSeg_no());
                            } else {
                                json.put("seg_no", Utils.getSeg_no());
                            }
                            json.put("approval_id", data.getApproval_id());
                            json.put("status", data.getStatus());
                            json.put("ip_address", "Android");
                            if (Utils.getSeg_no().equals("00100")) {
                                method = "editPolicyApproval";
                            } else {
                                method = "updateApprovalBF";
                            }
                        }
                        // The response text is parsed as JSON. Status "1" means success, and the
                        // "data" string is then taken as the approval id for the follow-up steps.
                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                                QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, method),
                                CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());
                        if ("1".equals(result.getString("status"))) {
                            // For a commit of a new record of type "21", "22", "30", "31" or "32"
                            // outside "00100", the details are saved first, and
                            // onSaveResourcesManagerSuccess then submits. Other new records submit
                            // straight away with the returned id. Edits submit with "", and
                            // onComitData then uses data's own id.
                            if (isCommit) {
                                // 提交
                                if (typeArgument.equals("21") && tag.equals("add")//如果是资源去向新增先保存
                                        && !Utils.getSeg_no().equals("00100")) {
                                    onSaveResourcesManagerData(result.getString("data"));
                                } else if ((typeArgument.equals("22")) && tag.equals("add")//如果是备货及无去向新增先保存
                                        && !Utils.getSeg_no().equals("00100")) {
                                    onSavePurchaseDetailData(result.getString("data"));
                                } else if (typeArgument.equals("30") && tag.equals("add")
                                        && !Utils.getSeg_no().equals("00100")) {// 免息

                                    onSaveSaleContractInfoDetailData(result.getString("data"));
                                } else if (typeArgument.equals("31") && tag.equals("add")
                                        && !Utils.getSeg_no().equals("00100")) {// 降价
                                    onSaveSaleContractInfoDetailData(result.getString("data"));
                                } else if (typeArgument.equals("32") && tag.equals("add")//如果是特殊银行承兑新增先保存
                                        && !Utils.getSeg_no().equals("00100")) {
                                    onSaveSpecialBankDetailData(result.getString("data"));
                                } else if (tag.equals("add")) {
                                    onComitData(result.getString("data"));
                                } else {
                                    onComitData("");
                                }
                            } else {
                                //保存
                                onSaveSuccess(result.getString("data"));
                            }
                        } else {
                            // Any status other than "1" ends in a toast, and the form stays open
                            // so the user can try again.
                            onFail("保存失败！");
                        }

                    } catch (JSONException e) {
                        // A JSON parsing error is reported to the user as a server error through
                        // onFail.
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            }).start();
        }
    }

    /**
     * Submits the record into the approval flow. New records send the id from the save step with
     * status 10; edits send data's id and status. next_status is always "20". The method is
     * submitPolicyApproval under "00100" and exeSubmitApprovalBF otherwise.
     */
    private void onComitData(final String approval_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // seg_no prefers the loaded record's own value and falls back to the value
                    // from Utils.
                    if (data != null && data.getSeg_no() != null) {
                        json.put("seg_no", data.getSeg_no());
                    } else {
                        json.put("seg_no", Utils.getSeg_no(context));
                    }
                    json.put("user_id", Utils.getUserId(context));
                    if (tag.equals("add")) {// 新增
                        json.put("approval_id", approval_id);
                        json.put("status", 10);
                    } else {// 编辑
                        json.put("approval_id", data.getApproval_id());
                        json.put("status", data.getStatus());
                    }
                    // 审批流程的状态(审批流程图的下一步审批)
                    json.put("next_status", "20");
                    // 政策标准
                    json.put("approval_type", typeArgument);
                    // 是否年度审批
                    json.put("if_year_approval", if_year_approval);
                    json.put("ip_address", "Android");
                    String methodComit;
                    if (Utils.getSeg_no().equals("00100")) {
                        methodComit = "submitPolicyApproval";
                    } else {
                        methodComit = "exeSubmitApprovalBF";
                    }

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, methodComit),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        // 成功
                        onCommitSuccess();
                    } else {
                        onFail("提交失败！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Ends both a successful submit and a successful revoke: it returns the launching Intent with
     * RESULT_OK and closes the form.
     */
    private void onCommitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * After a draft save of a new record outside "00100", the type's detail list is saved only
     * when it has entries, and that chain then finishes the form. In every other case the form
     * finishes here. The dialog is dismissed first, so any detail save runs without it.
     */
    private void onSaveSuccess(final String approval_id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                // 保存
                if (typeArgument.equals("21")
                        && selectedList.size() > 0 && tag.equals("add")
                        && !Utils.getSeg_no().equals("00100")) {
                    onSaveResourcesManagerData(approval_id);
                } else if (typeArgument.equals("22")
                        && mPurchasedetailBeanList.size() > 0 && tag.equals("add")
                        && !Utils.getSeg_no().equals("00100")) {
                    //保存采购明细
                    onSavePurchaseDetailData(approval_id);
                } else if (typeArgument.equals("30")
                        && selectedSaleContractInfoList.size() > 0 && tag.equals("add")
                        && !Utils.getSeg_no().equals("00100")) {
                    //保存免息
                    onSaveSaleContractInfoDetailData(approval_id);
                } else if (typeArgument.equals("31")
                        && selectedSaleContractInfoList.size() > 0 && tag.equals("add")
                        && !Utils.getSeg_no().equals("00100")) {

                    onSaveSaleContractInfoDetailData(approval_id);
                } else if (typeArgument.equals("32")
                        && specialBankBeanList.size() > 0 && tag.equals("add")
                        && !Utils.getSeg_no().equals("00100")) {
                    //保存特殊银行承兑
                    onSaveSpecialBankDetailData(approval_id);
                } else {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    /**
     * Sends the resource rows under "data" via editApprovalDetailInfo. The header's resources_id
     * is "" for a new record and "1" for an edit. An empty list still sends an empty array.
     */
    private void onSaveResourcesManagerData(final String approval_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray ary = new JSONArray();
                    if (selectedList.size() > 0) {
                        for (ResourcesManageBean info : selectedList) {
                            JSONObject json2 = new JSONObject();
                            json2.put("spec", info.getSpec());
                            // A null resources_id is sent as "" so the key is always present in
                            // the row.
                            json2.put("resources_id",
                                    info.getResources_id() == null ? "" : info.getResources_id());
                            json2.put("cg_preferential_policy", info.getCg_preferential_policy());
                            json2.put("xs_single_preferential", info.getXs_single_preferential());
                            // xs_customer_id, dealer_uthorization and xs_fin_user_num come from
                            // the last resource picker result rather than from the row, so every
                            // row gets the same values.
                            json2.put("xs_customer_id", xs_customer_id);
                            json2.put("factory_product_id", info.getFactory_product_id());
                            json2.put("cg_single_preferential", info.getCg_single_preferential());
                            json2.put("contract_id", info.getContract_id());
                            json2.put("profit_loss_info", info.getProfit_loss_info());
                            json2.put("xs_preferential_policy", info.getXs_preferential_policy());
                            json2.put("cg_customer_id", info.getCg_customer_id());
                            json2.put("contract_subid", info.getContract_subid());
                            json2.put("dealer_uthorization", dealer_uthorization);
                            json2.put("weight_qty", info.getWeight_qty());
                            json2.put("shopsign", info.getShopsign());
                            json2.put("xs_fin_user_num", xs_fin_user_num);
                            json2.put("delivery_period", info.getDelivery_period());
                            json2.put("product_type_id", info.getProduct_type_id());
                            json2.put("cg_fin_user_num", info.getCg_fin_user_num());
                            ary.put(json2);
                        }
                    }
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(context));
                    json.put("user_id", Utils.getUserId(context));
                    json.put("approval_id", approval_id);
                    if (tag.equals("add")) {
                        json.put("resources_id", "");
                    } else {
                        json.put("resources_id", "1");
                    }
                    json.put("data", ary);
                    String method = "editApprovalDetailInfo";
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, method),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        // On success, control continues to the shared callback, which either
                        // submits or finishes depending on isCommit.
                        onSaveResourcesManagerSuccess(approval_id);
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
     * Sends purchase rows via editProcurementInfo, following the same pattern as the resource
     * save: procurement_id is "" on add and "1" on edit.
     */
    private void onSavePurchaseDetailData(final String approval_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray ary = new JSONArray();
                    if (mPurchasedetailBeanList.size() > 0) {
                        for (PurchasedetailBean mPurchasedetailBean : mPurchasedetailBeanList) {
                            JSONObject json2 = new JSONObject();
                            json2.put("manufacturing_cell", mPurchasedetailBean.getManufacturing_cell());
                            json2.put("delivery_period", mPurchasedetailBean.getDelivery_period());
                            json2.put("product_type_id", mPurchasedetailBean.getProduct_type_id());
                            json2.put("shopsign", mPurchasedetailBean.getShopsign());
                            json2.put("spec", mPurchasedetailBean.getSpec());
                            json2.put("quantity", mPurchasedetailBean.getQuantity());
                            json2.put("cg_price", mPurchasedetailBean.getCg_price());
                            json2.put("xs_price", mPurchasedetailBean.getXs_price());
                            json2.put("remedy_price", mPurchasedetailBean.getRemedy_price());
                            json2.put("price_spread", mPurchasedetailBean.getPrice_spread());
                            json2.put("profit_loss_price", mPurchasedetailBean.getProfit_loss_price());
                            ary.put(json2);
                        }
                    }
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(context));
                    json.put("user_id", Utils.getUserId(context));
                    json.put("approval_id", approval_id);
                    if (tag.equals("add")) {
                        json.put("procurement_id", "");
                    } else {
                        json.put("procurement_id", "1");
                    }
                    json.put("data", ary);
                    String method = "editProcurementInfo";
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, method),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        onSaveResourcesManagerSuccess(approval_id);
                    } else {
                        onFail("备货及无去向去向明细失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Sends the shared sale contract list via editReducePriceInfo for both type "30" and type
     * "31". A null or empty list sends an empty array, and the header's contract_reduce_id follows
     * the same "" or "1" pattern.
     */
    private void onSaveSaleContractInfoDetailData(final String approval_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray ary = new JSONArray();
                    if (selectedSaleContractInfoList != null
                            && selectedSaleContractInfoList.size() > 0) {
                        for (SaleContractInfoBean mSaleContractInfoBean : selectedSaleContractInfoList) {
                            JSONObject json2 = new JSONObject();
                            json2.put("factory_product_id",
                                    mSaleContractInfoBean.getFactory_product_id());//厂家品号
                            json2.put("delivery_period", mSaleContractInfoBean.getDelivery_period());//分批交货期
                            json2.put("pay_type",
                                    mSaleContractInfoBean.getPay_type());//付款方式
                            json2.put("product_type_id", mSaleContractInfoBean.getProduct_type_id());
                            json2.put("quantity", mSaleContractInfoBean.getQuantity());
                            json2.put("cg_price", mSaleContractInfoBean.getCg_price());//采购单价
                            json2.put("xs_price", mSaleContractInfoBean.getXs_price());//销售单价
                            json2.put("freight_price",
                                    mSaleContractInfoBean.getFreight_price());//运费单价

                            json2.put("interest_rate",
                                    mSaleContractInfoBean.getInterest_rate());

                            json2.put("depreciate_free_price",
                                    mSaleContractInfoBean.getDepreciate_free_price());

                            json2.put("profit_loss_price",
                                    mSaleContractInfoBean.getProfit_loss_price());
                            json2.put("price_spread", mSaleContractInfoBean.getPrice_spread());

                            json2.put("profit_loss_amount",
                                    mSaleContractInfoBean.getProfit_loss_amount());//盈亏金额

                            json2.put("contract_reduce_id",
                                    mSaleContractInfoBean.getContract_reduce_id());
                            ary.put(json2);
                        }
                    }
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(context));
                    json.put("user_id", Utils.getUserId(context));
                    json.put("approval_id", approval_id);
                    if (tag.equals("add")) {
                        json.put("contract_reduce_id", "");
                    } else {
                        json.put("contract_reduce_id", "1");
                    }
                    json.put("data", ary);
                    String method = "editReducePriceInfo";
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, method),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        onSaveResourcesManagerSuccess(approval_id);
                    } else {
                        onFail("免息明细保存失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Common continuation after any detail save. When isCommit is set it submits, passing the id
     * for a new record and "" for an edit; otherwise it finishes with RESULT_OK. The submit runs
     * on another thread after proDialog has been dismissed here.
     */
    private void onSaveResourcesManagerSuccess(final String approval_id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (isCommit) {
                    // 提交
                    if (tag.equals("add")) {
                        onComitData(approval_id);
                    } else {
                        onComitData("");
                    }
                } else {
                    // 保存
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    /**
     * Sends special bank rows via editSpecialBankInfo, with accept_id "" on add and "1" on edit.
     * Success also requires data.message to equal "1"; otherwise the server's message_desc is
     * shown.
     */
    private void onSaveSpecialBankDetailData(final String approval_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray ary = new JSONArray();

                    if (specialBankBeanList != null && specialBankBeanList.size() > 0) {
                        for (SpecialBankBean specialBankBean : specialBankBeanList) {
                            JSONObject json = new JSONObject();
                            // 字据号
                            json.put("bill_no",
                                    specialBankBean.getBill_no());
                            // 承兑ID
                            json.put("accept_id",
                                    specialBankBean.getAccept_id());
                            // 承兑银行ID
                            json.put("bank_id",
                                    specialBankBean.getBank_id());
                            // 银行名称
                            json.put("bank_name",
                                    specialBankBean.getBank_name());
                            // 出票日期
                            json.put("issue_date",
                                    specialBankBean.getIssue_date());
                            // 到期日期
                            json.put("due_date",
                                    specialBankBean.getDue_date());
                            // 承兑金额
                            json.put("amount",
                                    specialBankBean.getAmount());
                            // 持有人
                            json.put("possessor",
                                    specialBankBean.getPossessor());
                            // 退列是否背书
                            json.put("return_endorsement",
                                    specialBankBean.getReturn_endorsement());
                            // 是否质押
                            json.put("if_pledge",
                                    specialBankBean.getIf_pledge());
                            // 银行授信额度
                            json.put("bank_accset_size",
                                    specialBankBean.getBank_accset_size());
                            ary.put(json);
                        }
                    }

                    JSONObject jsonarr = new JSONObject();
                    jsonarr.put("data", ary);
                    jsonarr.put("seg_no", Utils.getSeg_no(context));
                    jsonarr.put("user_id", Utils.getUserId(context));
                    // 新增还是编辑
                    if (tag.equals("add")) {
                        jsonarr.put("accept_id", "");
                    } else {
                        jsonarr.put("accept_id", "1");
                    }
                    // 政策报批id
                    jsonarr.put("approval_id", approval_id);
                    String method = "editSpecialBankInfo";
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(jsonarr, method),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        // This local data shadows the activity's data field for the rest of the
                        // block.
                        JSONObject data = result.getJSONObject("data");
                        if (data.getString("message").equals("1")) {
                            onSaveResourcesManagerSuccess(approval_id);

                        } else {

                            onFail(result.getJSONObject("data").getString("message_desc"));
                        }
                    } else {
                        onFail("保存失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }

            }
        }).start();

    }


    /**
     * Switches to the UI thread because the worker threads call it. The form stays open after the
     * toast.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddNewPolicyApprovalAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
     * 撤销对话框
     */
    private void showDeleteAlertDialog() {
        // Asks for confirmation before revoking; only the positive button calls onBackoutData.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤销这条政策报批单？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackoutData();
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Revokes the loaded record by sending its id and status with next_status "00". It uses
     * cancelPolicyApproval under "00100" and cancelApproval otherwise. It is reached only from
     * tv_right, which setViews shows only in edit mode.
     */
    private void onBackoutData() {
        proDialog = LoadingDialog.getInstance(AddNewPolicyApprovalAct.this,
                getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    if (data != null && data.getSeg_no() != null) {
                        json.put("seg_no", data.getSeg_no());
                    } else {
                        json.put("seg_no", Utils.getSeg_no());
                    }

                    json.put("user_id", Utils.getUserId(context));
                    json.put("approval_id", data.getApproval_id());
                    json.put("status", data.getStatus());
                    json.put("next_status", "00");

                    String methodCancel;
                    if (Utils.getSeg_no().equals("00100")) {
                        methodCancel = "cancelPolicyApproval";
                    } else {
                        methodCancel = "cancelApproval";
                    }

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, methodCancel),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        // 成功
                        onCommitSuccess();
                    } else {
                        onFail("撤销失败！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * 跳转选择政策报批类型页面
     */
    private void goToSelectPolicyType() {
        // The result returns under REQUEST_CODE_PICK_POLICYTYPE, where the sections and detail
        // lists are reset.
        Intent intent = new Intent(AddNewPolicyApprovalAct.this, PolicyapprovalTypeAct.class);
        startActivityForResult(intent, REQUEST_CODE_PICK_POLICYTYPE);
    }

    /**
     * 跳转选择政策报批明细类型页面
     */
    private void goToSelectSmallPolicyType() {
        // A detail type can be picked only after a type has been chosen. code_extend tells the
        // next screen which list to offer, and the current label is passed along with it.
        if (policy_select_type.getText().equals("")) {
            Toast.makeText(this, "请选择报批类型", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(AddNewPolicyApprovalAct.this, PolicyapprovalSmallTypeAct.class);
            intent.putExtra("code_extend", code_extend);
            intent.putExtra("smalltype", policy_fine_class_type.getText().toString());
            startActivityForResult(intent, REQUEST_CODE_PICK_SMALLTYPE);
        }
    }

    private void goToselectPerson() {
        // The result returns a PickpersonBean under "customer".
        Intent intent = new Intent(AddNewPolicyApprovalAct.this, PickPersonAct.class);
        startActivityForResult(intent, REQUEST_CODE_PICK_PERSONS);
    }

    /**
     * 跳转资源去向 管理明细
     */
    private void goToResourcesManagementApproval() {
        // Passes the current resource list and, in edit mode, the record id. The result replaces
        // selectedList and also sets the three shared row values.
        Intent intent = new Intent(AddNewPolicyApprovalAct.this, ResourcesManagementApprovalAct.class);
        intent.putParcelableArrayListExtra("selected_list", (ArrayList<? extends Parcelable>) selectedList);
        if (tag.equals("add")) {
            intent.putExtra("approval_id", "");
        } else {
            intent.putExtra("approval_id", data.getApproval_id());
        }
        intent.putExtra("tag", tag);
        startActivityForResult(intent, REQUEST_CODE_PICK_RESOURCESMANAGEMENTAPPROVAL);
    }

    private void goToPurchaseDetails() {
        // The purchase list goes out as a Serializable, matching how onActivityResult and setViews
        // read it back.
        Intent intent = new Intent(AddNewPolicyApprovalAct.this, PurchaseDetailActivity.class);
        if (tag.equals("add")) {
            intent.putExtra("approval_id", "");
        } else {
            intent.putExtra("approval_id", data.getApproval_id());
        }
        intent.putExtra("mPurchasedetailBeanList", (Serializable) mPurchasedetailBeanList);
        intent.putExtra("tag", tag);
        startActivityForResult(intent, REQUEST_CODE_PICK_PURCHASEDETAILS);
    }

    /**
     * 跳转特殊银行承兑 明细
     */
    private void goToSpecialBankDetails() {

        // Passes the special bank list out under "editSpecialBankInfoList". The result comes back
        // under a different key.
        Intent intent = new Intent(
                AddNewPolicyApprovalAct.this,
                SpecialBankDetailsActivity.class);
        if (tag.equals("add")) {
            intent.putExtra("approval_id", "");
        } else {
            intent.putExtra("approval_id", data.getApproval_id());
        }
        intent.putParcelableArrayListExtra("editSpecialBankInfoList",
                (ArrayList<? extends Parcelable>) specialBankBeanList);
        intent.putExtra("tag", tag);
        startActivityForResult(intent, REQUEST_CODE_PICK_SPECIAL_BANK);

    }

    /**
     * Closes the keyboard for each editable field. It runs at the start of every onClick, so
     * pickers and dialogs open without the keyboard showing.
     */
    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, count_edit);
        SoftInputUtil.hideSoftInputMode(this, content);
        SoftInputUtil.hideSoftInputMode(this, remark_content);
        SoftInputUtil.hideSoftInputMode(this, agency_fee_points_edit);
        SoftInputUtil.hideSoftInputMode(this, agency_fee_amount_edit);
        SoftInputUtil.hideSoftInputMode(this, amount_edit);
    }

    /**
     * Values returned by the resource picker and shared by every resource row. They start null and
     * are copied as they are into each JSON row.
     */
    String xs_customer_id, xs_fin_user_num, dealer_uthorization;
}
