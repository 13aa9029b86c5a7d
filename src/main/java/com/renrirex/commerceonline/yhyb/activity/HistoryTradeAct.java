/*
 * Shows a plain ListView whose ArrayAdapter starts empty, then fetches the history on a new thread
 * so the web service call stays off the main thread. load builds the request from the stored
 * seg_no and user_id and the chosen customer. It turns each record of data.zhuxiang into one line
 * of its values and hands the rows back through runOnUiThread, the only place the adapter is
 * changed. A failure shows its message as a Toast, and the list shows any rows read before it.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The customer's history of trades ("历史记录" of the business dial), one row a record: the customer that the
 * tree hands on ("share_user_id"), else the one that CustomerProgramaDataMgr holds.
 */
public class HistoryTradeAct extends Activity {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.history_trade_title);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        setContentView(list);
        new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }).start();
    }

    private void load() {
        final List<String> rows = new ArrayList<>();
        String error = null;
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no(this));
            json.put("user_id", Utils.getUserId(this));
            // A share_user_id extra from the caller picks the customer; without one, the customer
            // that CustomerProgramaDataMgr holds is used.
            String customer = getIntent().getStringExtra("share_user_id");
            json.put("user_num", customer != null ? customer
                    : CustomerProgramaDataMgr.getInstance(this).getCustomerInfo().getCustomerId());
            Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                    CustomerVisitActivity.paramsPack(json, "findHistoryTrade"), CustomerVisitActivity.URL);
            JSONObject result = new JSONObject(String.valueOf(obj));
            // A missing data object or zhuxiang array yields no rows rather than an exception.
            JSONArray records = result.optJSONObject("data") == null ? null : result.getJSONObject("data").optJSONArray("zhuxiang");
            for (int i = 0; records != null && i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                StringBuilder row = new StringBuilder();
                // Values are joined by two spaces: a record with values A and B becomes "A  B",
                // and an empty record gives an empty row.
                for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
                    row.append(row.length() > 0 ? "  " : "").append(record.optString(keys.next()));
                }
                rows.add(row.toString());
            }
        } catch (Exception e) {
            error = e.getMessage();
        }
        // The error is copied into a final local so the UI Runnable can read it.
        final String message = error;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    Toast.makeText(HistoryTradeAct.this, message, Toast.LENGTH_SHORT).show();
                }
                // Clearing first replaces any earlier rows instead of adding to them.
                adapter.clear();
                adapter.addAll(rows);
            }
        });
    }
}
