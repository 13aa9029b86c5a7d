/*
 * Base screen that shows code/value pairs in a list and returns the tapped pair to its caller.
 * onCreate inflates the layout and runs initViews, which finds the views and wires the list and
 * back handlers. It then runs initData, which installs an empty adapter and asks the subclass's
 * getData for entries. Subclasses report through onSuccess or onFail. Both marshal onto the UI
 * thread, close proDialog if a subclass showed one, and then fill the list or show a toast.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.agencyrate.adapter.CodeValueAdapter;
import com.renrirex.commerceonline.agencyrate.bean.CodeValueBean;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码和值列表
 */

public abstract class BaseCodeValuePickActivity extends FragmentActivity {
    protected ListView listView;
    protected CodeValueAdapter adapter;

    protected TextView tite_tv;
    protected Button btn_left;
    protected TextView tv_right;

    /**
     * Never assigned here, so the dismiss steps are guarded against null for subclasses that don't
     * show it.
     */
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();
    }

    protected void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's current list, so it matches whatever the latest
                // onSuccess supplied.
                CodeValueBean o = adapter.getItem(i);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Callers read the chosen bean back under the key "data".
                bundle.putParcelable("data", o);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                BaseCodeValuePickActivity.this.finish();
            }
        });
    }

    protected void initData() {
        // The adapter is created before getData runs so onSuccess always has one to fill. This
        // relies on initViews having already found listView.
        adapter = new CodeValueAdapter(new ArrayList<CodeValueBean>());
        listView.setAdapter(adapter);
        getData();
    }

    /**
     * Must eventually call onSuccess or onFail. It may do so from a background thread.
     */
    protected abstract void getData();

    protected void onSuccess(final List<CodeValueBean> dataList) {
        // When already on the UI thread, runOnUiThread runs the block at once instead of posting
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // A successful load shows only the entries from dataList.
                adapter.replaceDataList(dataList);
            }
        });
    }

    protected void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The list keeps its earlier contents when a load fails.
                showToast(message);
            }
        });

    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
