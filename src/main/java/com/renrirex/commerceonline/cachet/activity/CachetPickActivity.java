/*
 * Shows a list of entries fetched for the user's account and returns the tapped one to the caller.
 * onCreate builds the list and starts a background thread running load. load calls the subclass's
 * service, turns each row of the reply into an entry through fromJson and posts the outcome to the
 * UI thread. Subclasses choose the service, the Parcel field order, the Creator and the row label.
 */
package com.renrirex.commerceonline.cachet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list to pick one entry from, loaded from the server's service of the account (seg_no); the entry
 * goes back as the Parcelable "typeBean". The extra "title" is the screen's title.
 */
public abstract class CachetPickActivity<T extends Parcelable> extends Activity {

    /**
     * Entries are kept in the same order as the adapter's labels, so a tapped position picks the
     * matching entry; both are changed only on the UI thread.
     */
    private final List<T> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /** The service that lists the entries. */
    protected abstract String serviceName();

    /** The entry's fields in the order its Parcel holds them. */
    protected abstract String[] parcelFields();

    /**
     * Must read exactly the strings named by parcelFields, in that order, because fromJson writes
     * nothing else into the Parcel.
     */
    protected abstract Parcelable.Creator<T> creator();

    /** What the row shows of the entry. */
    protected abstract String label(T entry);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("typeBean", entries.get(position)));
                finish();
            }
        });
        setContentView(list);
        new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }).start();
    }

    private void load() {
        final List<T> loaded = new ArrayList<>();
        String error = null;
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no(this));
            Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                    CustomerVisitActivity.paramsPack(json, serviceName()), CustomerVisitActivity.URL);
            // The reply must be a JSON object. Status "1" means success, and the entries sit in
            // data.zhuxiang; any other status leaves the list empty and shows msg.
            JSONObject result = new JSONObject(String.valueOf(obj));
            if ("1".equals(result.optString("status"))) {
                JSONArray rows = result.getJSONObject("data").optJSONArray("zhuxiang");
                // A missing array gives an empty list rather than an error.
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    loaded.add(fromJson(rows.getJSONObject(i)));
                }
            } else {
                error = result.optString("msg");
            }
        } catch (Exception e) {
            // Rows parsed before a failure are still kept in loaded and are shown along with the
            // toast.
            error = e.getMessage();
        }
        final String message = error;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    Toast.makeText(CachetPickActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                entries.clear();
                entries.addAll(loaded);
                adapter.clear();
                for (T entry : loaded) {
                    adapter.add(label(entry));
                }
            }
        });
    }

    private T fromJson(JSONObject row) {
        Parcel parcel = Parcel.obtain();
        try {
            // optString gives "" for a missing key, so each field still takes its slot; with
            // code_desc, code_value, seg_no, a row without code_value writes the desc, "", then
            // the seg_no.
            for (String field : parcelFields()) {
                parcel.writeString(row.optString(field));
            }
            // Rewinds to the start so the Creator reads from the first string written.
            parcel.setDataPosition(0);
            return creator().createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
