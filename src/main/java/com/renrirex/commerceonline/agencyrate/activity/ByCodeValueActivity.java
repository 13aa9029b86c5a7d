/*
 * Fetches a list of codes from the web service on a worker thread and shows them in the inherited
 * pick list; tapping a row returns that code to the caller. initViews sets the title and the tap
 * handler, getData starts the default query, and load builds the request, parses the reply and
 * reports through the inherited onSuccess or onFail. Subclasses reuse load with another method
 * name and other field names.
 */
package com.renrirex.commerceonline.agencyrate.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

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
 * Lists the codes of the code type given in the "code_type" extra (findCommonCodeValue), under the
 * "title" extra. The tapped code goes back as "codeValueBean" with RESULT_OK.
 */
public class ByCodeValueActivity extends BaseCodeValuePickActivity {

    @Override
    protected void initViews() {
        super.initViews();
        // A missing "title" extra gives a null text, so the title bar shows nothing.
        tite_tv.setText(getIntent().getStringExtra("title"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("codeValueBean", adapter.getItem(i));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void getData() {
        // The trailing arguments are name, value, name, value, which load turns into request
        // fields in that order.
        load("findCommonCodeValue", "code_value", "code_desc", "code_type", getIntent().getStringExtra("code_type"), "code_value", "");
    }

    /**
     * Runs the query method on a worker thread with the segment and the given name/value pairs; each row of its
     * "zhuxiang" becomes a CodeValueBean of the row's idField and nameField.
     */
    protected void load(final String method, final String idField, final String nameField, final String... params) {
        // The network call and the parsing run off the UI thread, and onSuccess and onFail are
        // called from this worker thread too.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // seg_no is put first, so a pair named seg_no in params would overwrite it.
                    json.put("seg_no", Utils.getSeg_no(ByCodeValueActivity.this));
                    // Reads params as name/value pairs; with an odd count the last name has no
                    // value and is dropped, e.g. three entries put only params[0] = params[1].
                    for (int i = 0; i + 1 < params.length; i += 2) {
                        json.put(params[i], params[i + 1]);
                    }
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // A status other than "1" ends the load with the server's msg; no list is
                    // delivered.
                    if (!"1".equals(result.getString("status"))) {
                        onFail(result.getString("msg"));
                        return;
                    }
                    JSONObject data = result.getJSONObject("data");
                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                    // message "1" means rows in zhuxiang; "0" is a valid empty result that still
                    // reaches onSuccess with an empty list; any other value fails with
                    // message_desc.
                    if ("1".equals(data.getString("message"))) {
                        JSONArray jsonArr = data.getJSONArray("zhuxiang");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            // optString yields "" for a missing field, so a row lacking idField or
                            // nameField still becomes a bean with an empty value instead of
                            // failing.
                            dataList.add(new CodeValueBean(object.optString(idField), object.optString(nameField)));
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
