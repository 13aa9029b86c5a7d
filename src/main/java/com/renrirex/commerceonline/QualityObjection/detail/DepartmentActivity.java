/*
 * Shows one quality objection in read-mostly form, lets the user adjust a few fields, and sends a
 * department confirmation. onCreate parses the objection from a JSON intent extra into bean, then
 * setViews fills the lists, labels and inputs from it. Submitting runs save, which posts the
 * edited record; only a "200" reply leads to commit, which posts the confirmation and closes the
 * screen. The loading dialog opened in save is shared across both requests and dismissed by
 * whichever callback ends the chain. Each time the screen resumes, it may ask for the gesture
 * check.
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

/**
 * Views are bound by the generated DepartmentActivity$$ViewBinder, so each bound field must stay
 * non-private and keep the type the layout view actually has.
 */
public class DepartmentActivity extends Activity{

    @Bind(R.id.tv_dissentAbstracts)
    TextView tv_dissentAbstracts;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.ll_type_of_problem)
    LinearLayout ll_type_of_problem;
    @Bind(R.id.tv_type_of_problem)
    TextView tv_type_of_problem;
    /**
     * Opens the dialog that lets the user choose a new objection type label.
     */
    @OnClick(R.id.ll_type_of_problem) void type(View view){
        Type_of_Problem();
    }
    @Bind(R.id.tv_customer_time)
    TextView tv_customer_time;
    @Bind(R.id.ed_designated_area)
    TextView ed_designated_area;
    @Bind(R.id.ed_weight)
    EditText ed_weight;
    @Bind(R.id.ed_claim)
    EditText ed_claim;
    @Bind(R.id.title_left_button)
    ImageButton title_left_button;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.lv_content)
    MaxListView lv_content;
    @Bind(R.id.rl_discuss_complementary)
    RelativeLayout rl_discuss_complementary;
    @Bind(R.id.lv_discuss_complementary)
    MaxListView lv_discuss_complementary;
    @Bind(R.id.tv_dissentAbstract)
    EditText tv_dissentAbstract;
    @Bind(R.id.lv_content_message)
    MaxListView lv_content_message;
    @Bind(R.id.tv_message_arrow)
    TextView tv_message_arrow;
    @Bind(R.id.ll_note_message)
    LinearLayout ll_note_message;
    @Bind(R.id.ll_area_company)
    LinearLayout ll_area_company;
    @Bind(R.id.ll_sentence)
    LinearLayout ll_sentence;
    @Bind(R.id.tv_area_company)
    TextView tv_area_company;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.rl_area_company)
    RelativeLayout rl_area_company;
    @Bind(R.id.rl_area_departmen)
    RelativeLayout rl_area_departmen;
    @Bind(R.id.tv_area_company_person)
    TextView tv_area_company_person;
    @Bind(R.id.tv_area_departmen_person)
    TextView tv_area_departmen_person;
    /**
     * Opens the date-time picker seeded with initEndDateTime; the picker writes the chosen value
     * into tv_customer_time, which save later converts back to digits.
     */
    @OnClick(R.id.ll_customer_time) void time(View view){
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, initEndDateTime);
        dateTimePicKDialog.dateTimePicKDialog(tv_customer_time);
    }
    /**
     * Hands the image URLs copied from bean to ImageWatchAc; the list is empty if bean had no
     * URLs.
     */
    @OnClick(R.id.tv_go_image) void goImage(View view){
        Intent intent = new Intent(this,ImageWatchAc.class);
        intent.putStringArrayListExtra("imageList",imageList);
        startActivity(intent);
    }
    /**
     * Toggles the contact list; the arrow drawable follows the state, the up arrow when hidden and
     * the down arrow when shown.
     */
    @OnClick(R.id.rl_message) void showMessage(View v){
        if(lv_content_message.getVisibility() == View.VISIBLE){
            lv_content_message.setVisibility(View.GONE);
            tv_message_arrow.setBackgroundResource(R.drawable.next_up_new);
        }else{
            lv_content_message.setVisibility(View.VISIBLE);
            tv_message_arrow.setBackgroundResource(R.drawable.next_down_new);
        }
    }
    /**
     * Both confirmation rows are shown and hidden together, keyed on the company row's visibility,
     * so they never get out of step.
     */
    @OnClick(R.id.ll_area_company) void showArea(View view){
        if(rl_area_company.getVisibility() == View.VISIBLE){
            rl_area_company.setVisibility(View.GONE);
            rl_area_departmen.setVisibility(View.GONE);
            tv_area_company.setBackgroundResource(R.drawable.next_up_new);
        }else{
            rl_area_company.setVisibility(View.VISIBLE);
            rl_area_departmen.setVisibility(View.VISIBLE);
            tv_area_company.setBackgroundResource(R.drawable.next_down_new);
        }
    }
    /**
     * The only entry to the network chain: save first, and commit only after save succeeds.
     */
    @OnClick(R.id.tv_commit) void commitDetail(View v){
        save();
    }
    @OnClick(R.id.title_left_button) void finMessage(View view){

        finish();
    }
    QualityBean bean ;
    /**
     * The pattern uses the same year, month and day markers that save strips out, so a date shown
     * in this form turns back into eight digits.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
    Date curDate = new Date(System.currentTimeMillis());
    /**
     * Computed once when the activity instance is built, so it holds the creation day rather than
     * the day the picker opens.
     */
    String initEndDateTime = formatter.format(curDate);
    private ArrayList<String> imageList = new ArrayList<>();//图片数据集合
    private QualityAdapter adapter;
    private ArrayList<String> nameList = new ArrayList<>();
    private LoadingDialog proDialog;
    private QualitySecondAdapter secondAdapter;
    private QualityChatAdapter chatAdapter;
    /**
     * Kept as a field so the list click listener in the type dialog can dismiss the dialog it
     * belongs to.
     */
    private AlertDialog alertDialog;
    private ArrayList<String> chatList = new ArrayList<>();
    private ArrayList<String> messageList = new ArrayList<>();
    private ComplaintAdapter complaintAdapter;
    /**
     * Holds the five type labels in display order; the dialog maps a clicked position to its label
     * through this list.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_detail);
        ButterKnife.bind(this);
        // bean comes from the "json" extra; setViews reads it without checks, so the launcher must
        // pass a JSON string that Gson can parse into QualityBean.
        if(getIntent() != null){
            String json = getIntent().getStringExtra("json");
            Gson gson = new Gson();
            bean = gson.fromJson(json,QualityBean.class);

        }
        // The same detail layout is reused, so the title and button text are set here to mark this
        // as the department confirmation step.
        title_name.setText("部门确认");
        tv_commit.setText("部门确认提交");
        setViews();

    }

    /**
     * Must run after bean is set, since most of the steps below read it. The labels added here
     * have to match the cases in dissentAbstract character for character, or a chosen type maps to
     * no code.
     */
    protected void setViews() {
        typeList.clear();
        typeList.add("质量异议");
        typeList.add("重量异议");
        typeList.add("运输仓储问题");
        typeList.add("实物与提单不符");
        typeList.add("其他");
        adapter = new QualityAdapter(this);
        secondAdapter = new QualitySecondAdapter(this);
        chatAdapter = new QualityChatAdapter(this);
        // secondAdapter is not attached here; setMessageList attaches it to lv_content_message
        // after filling it.
        lv_discuss_complementary.setAdapter(chatAdapter);
        lv_content.setAdapter(adapter);
        setQualityList();
        setImageList();
        setMessageList();
        // The adapter is given its labels first in setQualityList, then the bean that supplies the
        // values for them.
        adapter.setBean(bean);
        tv_dissentAbstract.setText(bean.getDissentAbstract());
        // The hidden text view gets the same summary as the editable one, and only the editable
        // field is read back on save.
        tv_dissentAbstracts.setVisibility(View.GONE);
        tv_dissentAbstracts.setText(bean.getDissentAbstract());
        ll_note_message.setVisibility(View.GONE);
        ll_sentence.setVisibility(View.GONE);
        // The confirmation rows start expanded here, so the first tap on ll_area_company hides
        // them.
        rl_area_company.setVisibility(View.VISIBLE);
        rl_area_departmen.setVisibility(View.VISIBLE);
        tv_area_company_person.setText(bean.getBizConfirmPerson());
        tv_area_departmen_person.setText(bean.getDeptConfirmPerson());
//        异议类型
            String dissentTypeNum = null;
            // Turns the stored one-letter code into its display label, for example "J" gives the
            // second label in typeList. A code matching no case leaves dissentTypeNum null, and
            // the type text is set to null.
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
        //开始日期 yyyyMMdd 转为 yyyy年MM月dd日
        if(bean.getStartDate().length() == 8){
            String data = bean.getStartDate().trim();
            StringBuilder sb = new StringBuilder(data);
            sb.insert(4, "年");
            sb.insert(7, "月");
            tv_customer_time.setText(sb.toString() + "日");
        }
        // These three inputs are the fields the user can change; save reads them back from the
        // views rather than from bean.
        ed_designated_area.setText(bean.getStoragePlace());
        ed_weight.setText(bean.getDissentComplainWgt());
        ed_claim.setText(bean.getAmountCompensation());
    }

    /**
     * Appends to messageList, so it must run once per screen; calling it again would repeat the
     * four labels.
     */
    private void setMessageList() {
        messageList.add("客户联系人");
        messageList.add("客户电话");
        messageList.add("提出单位联系人");
        messageList.add("提出单位电话");
        secondAdapter.setList(messageList);
        secondAdapter.setBean(bean);
        lv_content_message.setAdapter(secondAdapter);
    }

    /**
     * Copies each URL from bean into imageList so goImage can pass a plain ArrayList extra.
     */
    private void setImageList(){
        for(int i = 0 ; i<bean.getImageUrlList().size(); i++){
            imageList.add(bean.getImageUrlList().get(i));
        }

    }

    /**
     * The six labels define the rows of lv_content; QualityAdapter pairs them with values from
     * bean.
     */
    private void setQualityList() {
        nameList.add("异议单号");
        nameList.add("合同号");
        nameList.add("最终用户");
        nameList.add("捆包号");
        nameList.add("订货用户");
        nameList.add("订货用户代码");
        adapter.setList(nameList);
    }

    /**
     * Second step of the chain, run only after save gets status "200". All inputs travel in the
     * query string of a bodyless POST, keyed by bean's uuid and productId.
     */
    private void commit(){
        String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportDissten!deptConfirm.action"  +
                "?token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(this) + "&name=" + Utils.getUserName(this)+
                "&uuid=" + bean.getUuid() + "&productId=" + bean.getProductId();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The bytes are decoded with the platform default charset, and unlike save's reply
                // the text is not URL-decoded.
                String Json = new String(responseBody);
                Log.e("quality","部门="+Json);
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    // "200" closes the screen and then shows the server message; "500" shows the
                    // message and stays. Other statuses do neither.
                    switch (status) {
                        case "200":
                            finish();
                            Toast.makeText(DepartmentActivity.this, msg, Toast.LENGTH_SHORT).show();
                            break;
                        case "500":
                            Toast.makeText(DepartmentActivity.this, msg, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after either status and after a JSON parse failure, ending the loading
                // dialog save opened.
                if (proDialog != null) {
                    proDialog.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if(proDialog != null){
                    proDialog.dismiss();
                }
            }
        });
    }
    /**
     * First step of the chain. Collects bean fields and the current input values into a map, sends
     * it as one JSON form field, and calls commit only when the server answers "200".
     */
    private void save() {

        // Opened here and dismissed either in this method's failure paths or in commit's
        // callbacks.
        proDialog = LoadingDialog.getInstance(this, "请稍后...", true);
        Map<String, Object> map = new HashMap<>();
        dissentAbstract();
        map.put("segNo", Utils.getSeg_no());
        // The company name comes from the "loginInfo" preferences and falls back to an empty
        // string when unset.
        map.put("segName", getSharedPreferences("loginInfo", MODE_PRIVATE).getString("company", ""));
        map.put("uuid", bean.getUuid());
        map.put("customerId","");
        map.put("dissentId","");
        map.put("dissentSubId","");
        map.put("dissentStatus", "");
        map.put("factoryProductId", bean.getFactoryProductId());
        // Reverses the display format: a value shown as "YYYY年MM月DD日" becomes "YYYYMMDD". Text
        // without the three marks passes through unchanged apart from trimming.
        String data = tv_customer_time.getText().toString().trim().replace("年", "").replace("月", "").replace("日", "");
        map.put("startDate",data);
        map.put("packId",bean.getPackId());
        map.put("packWeight","");
        map.put("dissentQty","");
        // Sends the code letter for the label shown on screen; when the label matches none, the
        // value is null and Gson leaves that key out of the JSON by default.
        map.put("dissentType",dissentAbstract());
        map.put("sizeDesc",bean.getSizeDesc());
        map.put("orderWt", bean.getOrderWt());
        map.put("orderUserNum",bean.getOrderUserNum());
        map.put("storagePlace",ed_designated_area.getText().toString().trim());
        map.put("dissentType",dissentAbstract());
        map.put("bugType","");
        map.put("customerPhone",bean.getCustomerPhone());
        map.put("customerPers",bean.getCustomerPers());
        map.put("ifModel","");
        map.put("finUserName",bean.getFinUserName());
        map.put("remark",bean.getRemark());
        map.put("dissentWeight","");
        map.put("dissentAbstract",tv_dissentAbstract.getText().toString().trim());
        map.put("productId",bean.getProdCode());
        map.put("dissentComplainWgt",ed_weight.getText().toString().trim());
        map.put("amountCompensation", ed_claim.getText().toString().trim());
        map.put("companyCode", bean.getCompanyCode());
        map.put("finUserNum", bean.getFinUserNum());
        map.put("prodName", bean.getProdName());
        map.put("shopSign", bean.getShopSign());
        map.put("proposerPers", bean.getProposerPers());
        map.put("proposerPhone", bean.getProposerPhone());
        // Identity and token ride in the query string, while the record itself goes in the form
        // body.
        final String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!save.action" +
                "?token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(this) + "&name=" + Utils.getUserName(this);
        Gson gson = new Gson();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The whole map becomes the single form parameter "jsonData".
        params.add("jsonData", gson.toJson(map));
        Log.e("quality","保存="+params);
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    // The reply is URL-decoded before parsing, so percent-encoded JSON arrives as
                    // plain text.
                    String Json = URLDecoder.decode(s, "UTF-8");
                    String mm = Json;
                    // Json数据进行解析
                    JSONObject jsonObject = new JSONObject(mm);
                    Log.e("quality","json="+jsonObject.toString());
                    String status = jsonObject.getString("status");
                    switch (status) {
                        case "200":
                            // The loading dialog stays up here; commit's callbacks dismiss it once
                            // the confirmation finishes.
                            commit();
                            break;
                        case "500":

                            if (proDialog != null) {
                                proDialog.dismiss();
                            }

                            Toast.makeText(DepartmentActivity.this, "保存失败", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    Toast.makeText(DepartmentActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                Toast.makeText(DepartmentActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
//问题类型
    private void Type_of_Problem() {
        // Builds a fresh dialog and adapter on every tap; the list shows typeList in its fixed
        // order.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_quality_complaint, null);
        MaxListView maxListView = (MaxListView) view.findViewById(R.id.lv_complaint);
        complaintAdapter = new ComplaintAdapter(this);
        complaintAdapter.setList(typeList);
        maxListView.setAdapter(complaintAdapter);
        maxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes typeList directly, so the list and adapter must hold the same
                // labels in the same order.
                tv_type_of_problem.setText(typeList.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(view);
        // alertDialog is assigned before show, so by the time a list item can be clicked the
        // listener finds it set.
        alertDialog = builder.create();
        alertDialog.show();
    }
//    异议类型
    private String dissentAbstract() {
        // Inverse of the switch in setViews: maps the shown label to its one-letter code, for
        // example the first label in typeList gives "Z".
        String dissentTypeNum = null;
        // Trimming lets a label with stray spaces still match; any other text falls through every
        // case.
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
        // Null means the shown label matched no known type.
        return dissentTypeNum;
    }
    @Override
    protected void onResume() {
        // The check runs only when a gesture password is stored for the current user id.
        super.onResume();
        String pwd = PreferenceUtils.getGesturePwd(this, Utils.getUserId(this));
        if (!"".equals(pwd)) {
            // When LockService reports it is not in the foreground, verification opens on every
            // resume.
            if (!LockService.isRunningForeground) {
                ExitApplication.getInstance(this).openVerify();
            }else{
                // In the foreground case, verification opens only if the isOpenVerify flag is set,
                // and the flag is cleared so the next resume does not open it again.
                if (ExitApplication.isOpenVerify) {
                    ExitApplication.getInstance(this).openVerify();
                    ExitApplication.isOpenVerify = false;
                }
            }
        }
    }
}
