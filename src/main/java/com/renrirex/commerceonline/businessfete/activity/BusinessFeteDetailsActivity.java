/*
 * Shows a read-only detail screen for one business entertainment record passed in the launching
 * intent, then fetches and draws that record's approval chain. When the record's status is "15",
 * it also offers a withdraw action. onCreate binds the views, wires the back and right-hand
 * buttons, and fills the fields from the bean. showData ends by calling getData, which queries the
 * web service on a new thread and passes the auditor array to onData through the jsonArr field.
 * comitdata sends the displayed values back with status "10" and old status "15"; onSaveSuccess
 * and onFail move to the UI thread, dismiss the loading dialog, and then either finish or show a
 * toast.
 */
package com.renrirex.commerceonline.businessfete.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessfete.bean.BusinessFeteBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bean, loading dialog and auditor array are fields that the UI thread and the two request
 * threads all read or write.
 */
public class
BusinessFeteDetailsActivity extends FragmentActivity  {

    private RecyclerView mRecyclerView;
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<ImageInfo>();
    private Button btn_left ;
    private TextView tv_right;
    private TextView tv_top_value1,tv_top_value2,cause;
    private TextView invoice_number,description,fete_object,fete_type,
            fete_date,location,total_pers,accompany_pers,money_yc,standard_yc,actual_yc,people,money_jnp,standard_jnp,actual_jnp,object_level;
    private TextView tite_tv;//title
    private LinearLayout bottom;
    private LinearLayout object_level_ll;
    private Button end_btn;

    private BusinessFeteBean businessfeteBean;
    /**
     * Each request reassigns this field, and each callback dismisses whichever instance the field
     * holds when the callback runs.
     */
    protected LoadingDialog proDialog;
    /**
     * Holds the auditor list from the last successful query. It stays null when the server answers
     * message "0", and onData then shows the empty-chain toast.
     */
    private JSONArray jsonArr = null;
    private LinearLayout auditorLayout;
    private LinearLayout description_sr;
    private String attachmentName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: findViews must fill the view fields before initListenter and initData
        // dereference them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usebusinessentertainment_details);
        findViews();
        initListenter();
        initData();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
        cause = (TextView) findViewById(R.id.cause);
        invoice_number = (TextView) findViewById(R.id.invoice_number);
        description = (TextView) findViewById(R.id.description);
        description_sr = (LinearLayout) findViewById(R.id.description_sr);
        fete_object = (TextView) findViewById(R.id.fete_object);
        fete_type = (TextView) findViewById(R.id.fete_type);
        object_level = (TextView) findViewById(R.id.object_level);
        object_level_ll = (LinearLayout) findViewById(R.id.object_level_ll);
        fete_date = (TextView) findViewById(R.id.fete_date);
        location = (TextView) findViewById(R.id.location);
        total_pers = (TextView) findViewById(R.id.total_pers);
        accompany_pers = (TextView) findViewById(R.id.accompany_pers);
        money_yc = (TextView) findViewById(R.id.money_yc);
        standard_yc = (TextView) findViewById(R.id.standard_yc);
        actual_yc = (TextView) findViewById(R.id.actual_yc);
        people = (TextView) findViewById(R.id.people);
        money_jnp = (TextView) findViewById(R.id.money_jnp);
        standard_jnp = (TextView) findViewById(R.id.standard_jnp);
        actual_jnp = (TextView) findViewById(R.id.actual_jnp);
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
        bottom = (LinearLayout)findViewById(R.id.bottom);
        end_btn = (Button) findViewById(R.id.end_btn);
        auditorLayout = (LinearLayout) findViewById(R.id.tltodo_vacation);

    }

    /**
     * Back always reports RESULT_OK with an empty intent, so the caller gets OK whether or not a
     * withdrawal happened.
     */
    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // The right-hand text is made visible only by showData for status "15". Clicking it asks
        // for confirmation before anything is sent.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAlertDialog();
            }
        });

    }

    /**
     * Callers run on a worker thread, so this posts to the UI thread. It hands the original
     * launching intent back with RESULT_OK and closes the screen.
     */
    private void onSaveSuccess() {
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
     * 异常处理
     */
    private void onFail(final String msg) {
        // Callers run on worker threads, so the dialog is dismissed and the toast is shown on the
        // UI thread. The message is either server text or a fixed fallback chosen by the caller.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(BusinessFeteDetailsActivity.this, msg,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Without a "data" parcelable, every field keeps its layout default and no request is made,
     * because getData is reached only through showData. The title is set in both cases.
     */
    private void initData() {
        if (getIntent() != null) {
            businessfeteBean = getIntent().getParcelableExtra("data");
        }
        tite_tv.setText("业务招待信息详情");
        if (businessfeteBean != null){
            showData();
        }
    }

    private void showData() {
        // Status, cause and fete type must be non-null here, because each one is compared by
        // calling equals on the value itself.
        if (businessfeteBean.getStatus().equals("15")){
            tv_right.setText("撤回");
            tv_right.setVisibility(View.VISIBLE);
        }
        // Text fields are set even when empty. The count and amount fields below are set only when
        // non-empty, so an empty total_pers leaves the layout's default text in place, and
        // comitdata later reads that text back.
        tv_top_value1.setText(businessfeteBean.getApproval_id());
        tv_top_value2.setText(businessfeteBean.getStatus_name());
        cause.setText(businessfeteBean.getCause_name());
        description.setText(businessfeteBean.getDescription());
        invoice_number.setText(businessfeteBean.getInvoice_number());
        fete_object.setText(businessfeteBean.getFete_object());
        fete_type.setText(businessfeteBean.getFete_type());
        object_level.setText(businessfeteBean.getObject_level());
        fete_date.setText(businessfeteBean.getFete_date());
        location.setText(businessfeteBean.getLocation());
        if (!TextUtils.isEmpty(businessfeteBean.getTotal_pers())) {
            total_pers.setText(businessfeteBean.getTotal_pers());
        }
        if (!TextUtils.isEmpty(businessfeteBean.getAccompany_pers())) {
            accompany_pers.setText(businessfeteBean.getAccompany_pers());
        }
        if (!TextUtils.isEmpty(businessfeteBean.getMoney_yc())) {
            money_yc.setText(businessfeteBean.getMoney_yc());
        }
        if (!TextUtils.isEmpty(businessfeteBean.getStandard_yc())) {
            standard_yc.setText(businessfeteBean.getStandard_yc());
        }
        if (!TextUtils.isEmpty(businessfeteBean.getActual_yc())) {
            actual_yc.setText(businessfeteBean.getActual_yc());
        }
        if (!TextUtils.isEmpty(businessfeteBean.getPeople())) {
            people.setText(businessfeteBean.getPeople());
        }
        if (!TextUtils.isEmpty(businessfeteBean.getMoney_jnp())) {
            money_jnp.setText(businessfeteBean.getMoney_jnp());
        }
        if (!TextUtils.isEmpty(businessfeteBean.getStandard_jnp())) {
            standard_jnp.setText(businessfeteBean.getStandard_jnp());
        }
        if (!TextUtils.isEmpty(businessfeteBean.getActual_jnp())) {
            actual_jnp.setText(businessfeteBean.getActual_jnp());
        }

        // Compares the cause code, not the displayed cause name. The description row is shown only
        // for the one fixed cause value tested here.
        if (businessfeteBean.getCause().equals("其他")){
            description.setVisibility(View.VISIBLE);
            description_sr.setVisibility(View.VISIBLE);
        }else{
            description.setVisibility(View.GONE);
            description_sr.setVisibility(View.GONE);
        }
        // The object-level row appears only for the three fete types listed. Every other type
        // hides it.
        if (businessfeteBean.getFete_type().equals("公务接待")||businessfeteBean.getFete_type().equals("商务接待")||businessfeteBean.getFete_type().equals("慰问")){
            object_level_ll.setVisibility(View.VISIBLE);
        }else {
            object_level_ll.setVisibility(View.GONE);
        }
        // Fetched after the fields are filled, so the approval chain loads behind an already
        // populated form.
        getData();

    }

    /**
     * Queries by seg_no, approval_id and the record's own user_id, not the logged-in user's id.
     * The call blocks, so it runs on a new thread.
     */
    private void getData() {
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", businessfeteBean.getSeg_no());
                    json.put("approval_id", businessfeteBean.getApproval_id());
                    json.put("user_id", businessfeteBean.getUser_id());
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findBusinessFete"),
                            CustomerVisitActivity.URL);
                    JSONObject resultJson = new JSONObject(result.toString());
                    // Reads status through get().toString(), so a numeric 1 and a string "1" both
                    // become "1" and match.
                    String status =resultJson.get("status").toString();
                    if("1".equals(status)) {
                        JSONObject DataJson = resultJson.getJSONObject("data");
                        String message = DataJson.getString("message");
                        // Message "1" stores the zhuxiang array and draws it. Message "0" draws
                        // without touching jsonArr, which on first load is still null and leads to
                        // the empty-chain toast. Any other message shows message_desc.
                        if ("1".equals(message)) {
                            jsonArr = DataJson.getJSONArray("zhuxiang");
                            onData();
                        } else if ("0".equals(message)){
                            onData();
                        }else {
                            String message_desc = DataJson.getString("message_desc");

                            onFail(message_desc);
                        }
                    }else{
                        // A status other than "1" shows the server's msg. A parse failure in the
                        // catch below shows a fixed error text instead.
                        String msg = resultJson.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * 提交数据的弹框
     */
    private void showDeleteAlertDialog() {
        // The positive button starts comitdata and then dismisses the dialog, while the request
        // continues on its own thread. The negative button only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤回这条申请单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Sends "10" as the new status and "15" as the expected old status,
                        // matching the only status for which this action is shown.
                        comitdata("10","15");
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 提交数据的接口
     */
    private void comitdata(final String tag, final String old_status) {
        // Rebuilds the whole record from the trimmed text of the displayed views, not from the
        // bean. Only cause, approval_id and seg_no come from the bean, and user_id is the
        // logged-in user.
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("user_id", Utils.getUserId(BusinessFeteDetailsActivity.this));
                    json.put("approval_id", businessfeteBean.getApproval_id());
                    json.put("invoice_number", invoice_number.getText().toString().trim());
                    json.put("fete_object", fete_object.getText().toString().trim());
                    json.put("fete_type", fete_type.getText().toString().trim());
                    json.put("object_level", object_level.getText().toString().trim());
                    json.put("fete_date", fete_date.getText().toString().trim());
                    json.put("location", location.getText().toString().trim());
                    json.put("cause", businessfeteBean.getCause());
                    // other_reason is taken from the description view even when that view is
                    // hidden, so it carries whatever text showData put there.
                    json.put("other_reason", description.getText().toString().trim());
                    json.put("total_pers", total_pers.getText().toString().trim());
                    json.put("accompany_pers", accompany_pers.getText().toString().trim());
                    json.put("money_yc", money_yc.getText().toString().trim());
                    json.put("standard_yc", standard_yc.getText().toString().trim());
                    json.put("actual_yc", actual_yc.getText().toString().trim());
                    json.put("people", people.getText().toString().trim());
                    json.put("money_jnp", money_jnp.getText().toString().trim());
                    json.put("standard_jnp", standard_jnp.getText().toString().trim());
                    json.put("actual_jnp", actual_jnp.getText().toString().trim());
                    json.put("seg_no", businessfeteBean.getSeg_no());
                    json.put("status", tag);
                    json.put("old_status", old_status);

                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "exeBusinessFete", true),
                            CustomerVisitActivity.URL);
                    JSONObject resultJson = new JSONObject(result.toString());
                    // Success requires both status "1" and data.mess "1". Every other outcome
                    // shows the same fixed failure text, and any server message is discarded.
                    String status =resultJson.getString("status");
                    if ("1".equals(status)) {
                        JSONObject datajson = resultJson.getJSONObject("data");
                        String mess = datajson.getString("mess");
                        if ("1".equals(mess)) {
                            onSaveSuccess();
                        } else {
                            onFail("撤回失败！");
                        }
                    }else{
                        onFail("撤回失败！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常！");
                }
            }
        }).start();
    }

    /**
     * 展示上级审批
     */
    private void onData() {
        // Clears auditorLayout first, so repeated calls do not stack rows. Each entry except the
        // last uses the normal item layout and the last uses the end layout; for example, a
        // three-entry array gives two normal rows and one end row.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                auditorLayout.removeAllViews();
                // Both a null array and an empty array lead to the same toast and leave the layout
                // cleared.
                if(jsonArr == null || jsonArr.length() == 0) {
                    Toast.makeText(BusinessFeteDetailsActivity.this, "暂无领导审批", Toast.LENGTH_SHORT).show();
                }else{
                    for (int i = 0; i < jsonArr.length(); i++) {
                        View v = LayoutInflater.from(BusinessFeteDetailsActivity.this).inflate(R.layout.item_detailed_for_travel, null);
                        TextView tvPerson = (TextView) v.findViewById(R.id.approvel_person);
                        View v2 = LayoutInflater.from(BusinessFeteDetailsActivity.this).inflate(R.layout.item_detailed_for_travel_end, null);
                        TextView tvPersonEnd = (TextView) v2.findViewById(R.id.approvel_person_end);

                        try {
                            // An entry's "ststus" equal to the fixed approved string gets the
                            // highlighted background, and any other value gets the default one. If
                            // an entry lacks "auditor" or "ststus", it throws inside this block
                            // and is skipped, while later entries still draw.
                            if (i != jsonArr.length() -1) {
                                tvPerson.setText(jsonArr.getJSONObject(i).getString("auditor"));
                                if (!TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("ststus")) && jsonArr.getJSONObject(i).getString("ststus").equals("已审批")){
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }else{
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                }
                                auditorLayout.addView(v);
                            }else{
                                tvPersonEnd.setText(jsonArr.getJSONObject(i).getString("auditor"));
                                if (!TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("ststus")) && jsonArr.getJSONObject(i).getString("ststus").equals("已审批")){
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }else{
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                }
                                auditorLayout.addView(v2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

}
