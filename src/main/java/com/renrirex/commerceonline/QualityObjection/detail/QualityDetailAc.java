/*
 * Shows one quality objection record, which arrives as JSON in the launching intent, and submits a
 * business confirmation for it. onCreate parses the record into bean and sets isEdit when the
 * record's regional review flag is "0". setViews then fills the list views and text fields,
 * attaching the editable adapters when isEdit is true. The commit button runs save, which gathers
 * values from bean, the views and, in edit mode, the edit adapters into a map and posts it as
 * JSON. Only a "200" reply moves on to commit, a second request whose "200" reply closes the
 * screen. Both requests share the proDialog field.
 */
package com.renrirex.commerceonline.QualityObjection.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrirex.commerceonline.QualityObjection.DateTimePickDialogUtil;
import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.QualityObjection.adapter.ComplaintAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualityAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualityChatAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualityEditAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualitySecondAdapter;
import com.renrirex.commerceonline.QualityObjection.bean.QualityBean;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityDetailAc extends Activity {

    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.tv_dissentAbstracts)
    TextView tv_dissentAbstracts;


    @Bind(R.id.ll_type_of_problem)
    LinearLayout ll_type_of_problem;//争议抽要类型
    /**
     * Holds five labels, filled in setViews in the same order as the Z, J, W, H, P codes that
     * setViews and dissentAbstract translate between. The picker dialog lists them.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    @Bind(R.id.tv_type_of_problem)
    TextView tv_type_of_problem;//争议抽要类型

    @Bind(R.id.tv_customer_time)
    TextView tv_customer_time;//客户报告时间

    @Bind(R.id.ed_designated_area)
    TextView ed_designated_area;//指定堆放区域名称

    @Bind(R.id.ed_weight)
    EditText ed_weight;//质异重量

    @Bind(R.id.ed_claim)
    EditText ed_claim;//赔偿金额

    @Bind(R.id.title_left_button)
    ImageButton title_left_button;
    @Bind(R.id.title_name)
    TextView title_name;
    /**
     * adapter shows the first list read-only and adapterEdit allows editing. Both get the same
     * labels and bean, but only the one matching isEdit is attached, and save reads values back
     * only from adapterEdit.
     */
    private QualityAdapter adapter;
    private QualityEditAdapter adapterEdit;
    @Bind(R.id.lv_content)
    MaxListView lv_content;

    @Bind(R.id.rl_discuss_complementary)
    RelativeLayout rl_discuss_complementary;//洽谈图片补充
    @Bind(R.id.lv_discuss_complementary)
    MaxListView lv_discuss_complementary;
    private QualityChatAdapter chatAdapter;
    @Bind(R.id.tv_dissentAbstract)
    EditText tv_dissentAbstract;//异议抽要
    @Bind(R.id.lv_content_message)
    MaxListView lv_content_message;//联系方式lv
    @Bind(R.id.tv_message_arrow)
    TextView tv_message_arrow;
    /**
     * These two adapters follow the same pattern for the contact list: only the one matching
     * isEdit is attached, and save reads back only from secondAdapterEdit.
     */
    private QualitySecondAdapter secondAdapter;
    private QualityEditAdapter secondAdapterEdit;
    /**
     * Field initialisers run when the activity object is created, so initEndDateTime holds that
     * moment's date in year-month-day marker format. It is passed to DateTimePickDialogUtil in
     * time.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
    String initEndDateTime = formatter.format(curDate);

    /**
     * Holds copies of the record's image URLs, handed to ImageWatchAc under the "imageList" extra.
     */
    private ArrayList<String> imageList = new ArrayList<String>();
    private ArrayList<String> nameList = new ArrayList<String>();
    private ArrayList<String> chatList = new ArrayList<String>();
    private ArrayList<String> messageList = new ArrayList<String>();
    private ComplaintAdapter complaintAdapter;//问题类型适配器
    private AlertDialog alertDialog;
    @Bind(R.id.ll_note_message)
    LinearLayout ll_note_message;//联系方式title,arrow
    @Bind(R.id.ll_area_company)
    LinearLayout ll_area_company;//区域公司
    @Bind(R.id.ll_sentence)
    LinearLayout ll_sentence;//重残知会意见
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Set in save before the first request is sent. The reply handlers of save and commit dismiss
     * it.
     */
    private LoadingDialog proDialog;
    /**
     * True only when the record's regional review flag is exactly "0". It decides which adapters
     * are attached and whether save takes some fields from the edit adapters or from bean.
     */
    private boolean isEdit = false;
    /**
     * Parsed once in onCreate and read throughout. setViews and save both dereference it.
     */
    QualityBean bean;

    @OnClick(R.id.ll_type_of_problem)
    void type(View view) {
        Type_of_Problem();
    }

    @OnClick(R.id.ll_customer_time)
    void time(View view) {
        DateTimePickDialogUtil dateTimePicKDialog =
                new DateTimePickDialogUtil(QualityDetailAc.this, initEndDateTime);
        // The picker writes into tv_customer_time. save later strips the year, month and day
        // markers from that text, so the resulting digits depend on the picker using the same
        // marker format.
        dateTimePicKDialog.dateTimePicKDialog(tv_customer_time);
    }

    @OnClick(R.id.tv_go_image)
    void goImage(View view) {
        Intent intent = new Intent(QualityDetailAc.this, ImageWatchAc.class);
        intent.putStringArrayListExtra("imageList", imageList);
        startActivity(intent);
    }

    @OnClick(R.id.rl_message)
    void showMessage(View v) {
        // Toggles the contact list. A hidden list gets arrow_up and a shown list gets arrow_down.
        if (lv_content_message.getVisibility() == View.VISIBLE) {
            lv_content_message.setVisibility(View.GONE);
            tv_message_arrow.setBackgroundResource(R.drawable.arrow_up);
        } else {
            lv_content_message.setVisibility(View.VISIBLE);
            tv_message_arrow.setBackgroundResource(R.drawable.arrow_down);
        }
    }

    @OnClick(R.id.tv_commit)
    void commitDetail(View v) {
        // save starts the chain. commit runs only if save's reply carries status "200".
        save();
    }

    @OnClick(R.id.title_left_button)
    void finMessage(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_detail);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The launcher passes the record as a JSON string under the "json" key, and Gson maps
            // it onto QualityBean by field name.
            String json = getIntent().getStringExtra("json");
            Gson gson = new Gson();
            bean = gson.fromJson(json, QualityBean.class);
        }
        title_name.setText("业务确认");
        tv_commit.setText("业务确认提交");
        // Putting the constant first means a missing review flag just leaves isEdit false.
        if ("0".equals(bean.getRegionCompanyReview())) {
            isEdit = true;
        }
        // setViews reads both bean and isEdit, so it has to run after both are set.
        setViews();
    }

    protected void setViews() {
        typeList.clear();
        typeList.add("质量异议");
        typeList.add("重量异议");
        typeList.add("运输仓储问题");
        typeList.add("实物与提单不符");
        typeList.add("其他");
        // The adapters are created before setQualityList and setMessageList, because those methods
        // call setList on them.
        adapter = new QualityAdapter(QualityDetailAc.this);
        adapterEdit = new QualityEditAdapter(QualityDetailAc.this);
        secondAdapter = new QualitySecondAdapter(QualityDetailAc.this);
        secondAdapterEdit = new QualityEditAdapter(QualityDetailAc.this);
        chatAdapter = new QualityChatAdapter(QualityDetailAc.this);
        lv_discuss_complementary.setAdapter(chatAdapter);
        if (isEdit) {
            lv_content.setAdapter(adapterEdit);
        } else {
            lv_content.setAdapter(adapter);
        }
        setQualityList();
        setImageList();
        setMessageList();

        // Both first-list adapters get the same bean. In edit mode, save later reads five fields
        // from adapterEdit.getBean().
        adapter.setBean(bean);
        adapterEdit.setBean(bean);
        tv_dissentAbstract.setText(bean.getDissentAbstract());
        tv_dissentAbstracts.setText(bean.getDissentAbstract());
        // tv_dissentAbstracts gets the same text but is hidden, as are ll_note_message,
        // ll_area_company and ll_sentence. The visible tv_dissentAbstract is the one save sends.
        tv_dissentAbstracts.setVisibility(View.GONE);
        ll_note_message.setVisibility(View.GONE);
        ll_area_company.setVisibility(View.GONE);
        ll_sentence.setVisibility(View.GONE);
        String dissentTypeNum = null;
        // Turns the stored one-letter code into its label, and dissentAbstract does the reverse.
        // For example, code J shows the weight label and is sent back as J. A code outside the
        // five leaves dissentTypeNum null.
        switch (bean.getDissentType()) {
            case "Z":
                dissentTypeNum = "质量异议";
                break;
            case "J":
                dissentTypeNum = "重量异议";
                break;
            case "W":
                dissentTypeNum = "运输仓储问题";
                break;
            case "H":
                dissentTypeNum = "实物与提单不符";
                break;
            case "P":
                dissentTypeNum = "其他";
                break;
        }
        tv_type_of_problem.setText(dissentTypeNum);

        // Only an eight-character value is reformatted. Any other length leaves tv_customer_time
        // as the layout set it. The length check runs before trim.
        if (bean.getStartDate().length() == 8) {
            String data = bean.getStartDate().trim();
            StringBuilder sb = new StringBuilder(data);
            // The first insert makes the string one character longer, so the month marker goes at
            // index 7, just after the original sixth character. Eight digits become four digits, a
            // year marker, two digits, a month marker, two digits, and then the day marker added
            // below.
            sb.insert(4, "年");
            sb.insert(7, "月");
            tv_customer_time.setText(sb.toString() + "日");
        }
        // These three fields are filled from bean here, but save reads them back from the view
        // text, so edits the user makes in them are what gets sent.
        ed_designated_area.setText(bean.getStoragePlace());
        ed_weight.setText(bean.getDissentComplainWgt());
        ed_claim.setText(bean.getAmountCompensation());
    }

    /**
     * Sets up four contact labels on both contact adapters, then attaches the one that matches
     * isEdit.
     */
    private void setMessageList() {
        messageList.add("客户联系人");
        messageList.add("客户电话");
        messageList.add("提出单位联系人");
        messageList.add("提出单位电话");
        secondAdapter.setList(messageList);
        secondAdapterEdit.setList(messageList);
        secondAdapter.setBean(bean);
        secondAdapterEdit.setBean(bean);
        if (isEdit) {
            lv_content_message.setAdapter(secondAdapterEdit);
        } else {
            lv_content_message.setAdapter(secondAdapter);
        }
    }

    private void setImageList() {
        // Copies each image URL into imageList, which goImage passes on. The list is appended to,
        // not cleared.
        for (int i = 0; i < bean.getImageUrlList().size(); i++) {
            imageList.add(bean.getImageUrlList().get(i));
        }
    }

    /**
     * Sets up six labels for the first list and gives them to both the read-only and editable
     * adapters.
     */
    private void setQualityList() {
        nameList.add("异议单号");
        nameList.add("合同号");
        nameList.add("最终用户");
        nameList.add("捆包号");
        nameList.add("订货用户");
        nameList.add("订货用户代码");
        adapter.setList(nameList);
        adapterEdit.setList(nameList);
    }

    /**
     * This is the second request, reached only from save's "200" branch. It posts to the confirm
     * action with the user's identity and the record uuid in the query string and no body
     * parameters.
     */
    private void commit() {
        String url = ConstantData.ZLYY
                + "/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportDissten!bizConfirm.action"
                + "?token=" + Utils.getTestToken() +
                "&staffId=" + Utils.getUserId(this) +
                "&name=" + Utils.getUserName(this) +
                "&uuid=" + bean.getUuid();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String Json = new String(responseBody);
                Log.e("huy", "业务审批=" + Json);

                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    switch (status) {
                        case "200":
                            // finish only schedules the screen to close, so the toast created
                            // right after it still appears.
                            finish();
                            Toast.makeText(QualityDetailAc.this, msg, Toast.LENGTH_SHORT).show();
                            break;
                        case "500":
                            Toast.makeText(QualityDetailAc.this, msg, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e1) {
                    // A reply without status or msg ends up here and shows no message, but the
                    // dismissal below still runs.
                    e1.printStackTrace();
                }
                // This runs after the try, so the dialog closes whatever the reply contained,
                // including text that is not JSON.
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                Toast.makeText(QualityDetailAc.this, "保存失败", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    private void save() {
        // bean1 and bean2 are read only inside isEdit branches and stay null otherwise.
        QualityBean bean1 = null;
        QualityBean bean2 = null;
        // In edit mode, five record fields come from adapterEdit's bean and four contact fields
        // come from secondAdapterEdit's bean. Everything else comes from bean or the current view
        // text.
        if (isEdit) {
            bean1 = adapterEdit.getBean();
            bean2 = secondAdapterEdit.getBean();
        }
        proDialog = LoadingDialog.getInstance(this, "请稍后...", true);
        Map<String, Object> map = new HashMap<String, Object>();
        dissentAbstract();
        map.put("segNo", Utils.getSeg_no());
        map.put("segName", getSharedPreferences("loginInfo", MODE_PRIVATE).getString("company", ""));
        map.put("uuid", bean.getUuid());
        // Several keys are sent as empty strings rather than left out.
        map.put("customerId", "");
        map.put("dissentId", "");
        map.put("dissentSubId", "");
        map.put("dissentStatus", "");

        if (isEdit) {
            map.put("factoryProductId", bean1.getFactoryProductId());
        } else {
            map.put("factoryProductId", bean.getFactoryProductId());
        }

        String data = tv_customer_time.getText().toString().trim();
        // Undoes the formatting from setViews. Removing the three markers turns the displayed date
        // back into eight digits.
        data = data.replace("年", "").replace("月", "").replace("日", "");
        map.put("startDate", data);

        if (isEdit) {
            map.put("packId", bean1.getPackId());
        } else {
            map.put("packId", bean.getPackId());
        }


        map.put("packWeight", "");
        map.put("dissentQty", "");
        // dissentType is taken from the label currently in tv_type_of_problem, so a choice made in
        // the picker is what gets saved. The key is put again below with the same value, and the
        // HashMap keeps a single entry.
        map.put("dissentType", dissentAbstract());
        map.put("sizeDesc", bean.getSizeDesc());
        map.put("orderWt", bean.getOrderWt());

        if (isEdit) {
            map.put("orderUserNum", bean1.getOrderUserNum());
        } else {
            map.put("orderUserNum", bean.getOrderUserNum());
        }
        map.put("storagePlace", ed_designated_area.getText().toString().trim());
        map.put("dissentType", dissentAbstract());
        map.put("bugType", "");

        if (isEdit) {
            map.put("customerPhone", bean2.getCustomerPhone());
            map.put("customerPers", bean2.getCustomerPers());
            map.put("proposerPers", bean2.getProposerPers());
            map.put("proposerPhone", bean2.getProposerPhone());
        } else {
            map.put("customerPhone", bean.getCustomerPhone());
            map.put("customerPers", bean.getCustomerPers());
            map.put("proposerPers", bean.getProposerPers());
            map.put("proposerPhone", bean.getProposerPhone());
        }


        map.put("ifModel", "");
        if (isEdit) {
            map.put("finUserName", bean1.getFinUserName());
        } else {
            map.put("finUserName", bean.getFinUserName());
        }
        map.put("remark", bean.getRemark());

        map.put("dissentWeight", "");
        map.put("dissentAbstract", tv_dissentAbstract.getText().toString().trim());
        map.put("productId", bean.getProdCode());
        map.put("dissentComplainWgt", ed_weight.getText().toString().trim());
        map.put("amountCompensation", ed_claim.getText().toString().trim());
        map.put("companyCode", bean.getCompanyCode());
        if (isEdit) {
            map.put("finUserNum", bean1.getFinUserNum());
        } else {
            map.put("finUserNum", bean.getFinUserNum());
        }
        map.put("prodName", bean.getProdName());
        map.put("shopSign", bean.getShopSign());
        String url = ConstantData.ZLYY
                + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!save.action"
                + "?token=" + Utils.getTestToken() +
                "&staffId=" + Utils.getUserId(this) +
                "&name=" + Utils.getUserName(this);
        Gson gson = new Gson();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The whole map travels as one JSON string in the jsonData form field, while identity goes
        // in the query string.
        params.add("jsonData", gson.toJson(map));
        Log.e("huy", "保存=" + params);
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String Json = new String(responseBody);
                try {
                    // The reply is URL-decoded as UTF-8 before JSON parsing. Any exception from
                    // decoding or parsing goes to the catch below, which dismisses the dialog and
                    // reports failure.
                    String mm = URLDecoder.decode(Json, "UTF-8");
                    Json = mm;
                    JSONObject jsonObject = new JSONObject(Json);
                    Log.e("huy", "json=" + jsonObject.toString());
                    String status = jsonObject.getString("status");
                    switch (status) {
                        case "200":
                            // The dialog stays open here, and commit's handlers dismiss it when
                            // the second reply arrives.
                            commit();
                            break;
                        case "500":
                            if (proDialog != null) {
                                proDialog.dismiss();
                            }
                            Toast.makeText(QualityDetailAc.this, "保存失败", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    Toast.makeText(QualityDetailAc.this, "保存失败", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                Toast.makeText(QualityDetailAc.this, "保存失败", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * 问题类型汇总
     */
    private void Type_of_Problem() {
        // The dialog and its adapter are built fresh on every tap, each from the same typeList.
        AlertDialog.Builder builder = new AlertDialog.Builder(QualityDetailAc.this);// 自定义对话框
        View view = LayoutInflater.from(QualityDetailAc.this).inflate(
                R.layout.dialog_quality_complaint, null);
        MaxListView maxListView = (MaxListView) view
                .findViewById(R.id.lv_complaint);
        complaintAdapter = new ComplaintAdapter(QualityDetailAc.this);
        complaintAdapter.setList(typeList);
        maxListView.setAdapter(complaintAdapter);
        maxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // alertDialog is assigned before show, so it is already set by the time a row can
                // be tapped. The position indexes typeList, the same list the adapter was given.
                tv_type_of_problem.setText(typeList.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(view);// 将自定义的布局文件设置给dialog
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Maps the label shown in tv_type_of_problem back to its code. Text that matches none of the
     * five labels returns null.
     */
    private String dissentAbstract() {
        String dissentTypeNum = null;
        switch (tv_type_of_problem.getText().toString().trim()) {
            case "质量异议":
                dissentTypeNum = "Z";
                break;
            case "重量异议":
                dissentTypeNum = "J";
                break;
            case "运输仓储问题":
                dissentTypeNum = "W";
                break;
            case "实物与提单不符":
                dissentTypeNum = "H";
                break;
            case "其他":
                dissentTypeNum = "P";
                break;
        }
        return dissentTypeNum;
    }

    @Override
    protected void onResume() {
        // When a gesture password is stored for the current user, verification opens whenever
        // LockService.isRunningForeground is false. Otherwise it opens only when
        // ExitApplication.isOpenVerify is set, and that flag is then cleared so one request leads
        // to one verification.
        super.onResume();
        String gesturePwd = PreferenceUtils.getGesturePwd(this, Utils.getUserId(this));
        if (!"".equals(gesturePwd)) {
            if (!LockService.isRunningForeground) {
                ExitApplication.getInstance(this).openVerify();
            } else {
                if (ExitApplication.isOpenVerify) {
                    ExitApplication.getInstance(this).openVerify();
                    ExitApplication.isOpenVerify = false;
                }
            }
        }
    }
}
