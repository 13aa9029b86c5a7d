package com.renrirex.commerceonline.agencyrate.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.agencyrate.bean.ActuserBean;
import com.renrirex.commerceonline.agencyrate.bean.CodeValueBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.activity.BaseCodeValuePickActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the end users (B-class agents) of the customer in the "customer_id" extra; an empty id
 * lists them all. The tapped one goes back as "actuser" with RESULT_OK.
 */
public class ByActuserActivity extends BaseCodeValuePickActivity {

    @Override
    protected void initViews() {
        super.initViews();
        tite_tv.setText("终端用户选择");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CodeValueBean picked = (CodeValueBean) adapter.getItem(i);
                ActuserBean actuser = new ActuserBean();
                actuser.setActuser_id(picked.getCode_value());
                actuser.setActuser_name(picked.getCode_desc());
                Intent intent = new Intent();
                intent.putExtra("actuser", actuser);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void getData() {
        final String customer_id = getIntent().getStringExtra("customer_id");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ByActuserActivity.this));
                    json.put("customer_id", customer_id == null ? "" : customer_id);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findActuserList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if (!"1".equals(result.getString("status"))) {
                        onFail(result.getString("msg"));
                        return;
                    }
                    JSONObject data = result.getJSONObject("data");
                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                    if ("1".equals(data.getString("message"))) {
                        JSONArray jsonArr = data.getJSONArray("zhuxiang");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            dataList.add(new CodeValueBean(object.optString("actuser_id"), object.optString("actuser_name")));
                        }
                    } else if (!"0".equals(data.getString("message"))) {
                        onFail(data.optString("message_desc"));
                        return;
                    }
                    onSuccess(dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }
}
