/*
 * Shows a vacation menu whose two entries open the personal vacation search and the vacation
 * inquiries screens, each handed the user's level string as the "level" extra. On creation it
 * binds the views, wires the clicks, sets the title, and then fetches the level on a background
 * executor by sending seg_no and userId to the findPersLevelInfo web-service method. A "1" status
 * stores pers_level and reveals the search entry unless the level is "0". Any other status, or a
 * JSON error, shows a toast instead. Both outcomes hop back to the UI thread and dismiss the
 * loading dialog first.
 */
package com.renrirex.commerceonline.vacation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class VacationManagementActivity extends FragmentActivity {
    private ImageButton title_left_button;
    private TextView title_name;

    private LinearLayout ll_vacation_my;
    private LinearLayout ll_vacation_search;

    LoadingDialog proDialog;

    /**
     * Starts empty, so a tap before the request returns passes "" as the level; it is written by
     * the worker thread and read by the click handlers.
     */
    String pers_level = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacation_management);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        title_left_button = (ImageButton) findViewById(R.id.title_left_button);
        title_name = (TextView) findViewById(R.id.title_name);

        ll_vacation_my = (LinearLayout) findViewById(R.id.ll_vacation_my);
        ll_vacation_search = (LinearLayout) findViewById(R.id.ll_vacation_search);
    }

    private void initListener() {
        title_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VacationManagementActivity.this.finish();
            }
        });

        ll_vacation_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VacationManagementActivity.this, PersonalVacationSearch.class);
                intent.putExtra("level", pers_level);
                startActivity(intent);
            }
        });

        ll_vacation_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VacationManagementActivity.this, VacationManagementInquiriesActivity.class);
                intent.putExtra("level", pers_level);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        title_name.setText(getResources().getString(R.string.Holiday_Management));
        ByData();
    }

    private void ByData() {
        // The dialog is created before the worker starts so that both callbacks can dismiss it;
        // they null-check it and check isShowing before doing so.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(VacationManagementActivity.this));
                    json.put("userId", Utils.getUserId(VacationManagementActivity.this));
                    // Reuses the namespace, endpoint URL and request envelope builder from other
                    // activities; the reply's toString is parsed as a JSON object.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findPersLevelInfo"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Only the string "1" counts as success; any other status shows the server's
                    // "msg" text instead.
                    if ("1".equals(result.getString("status"))) {
                        JSONObject data = result.getJSONObject("data");
                        pers_level = data.getString("pers_level");
                        onSuccess();
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        // shutdown lets the single queued task run to the end but accepts no further tasks, so the
        // pool's thread can end after the request.
        executorService.shutdown();
    }

    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // A level of "0" leaves the search entry as the layout defines it; any other
                // value, e.g. "2", makes it visible.
                if (!"0".equals(pers_level)){
                    ll_vacation_search.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(VacationManagementActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

}
