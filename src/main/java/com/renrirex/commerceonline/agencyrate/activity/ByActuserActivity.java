package com.renrirex.commerceonline.agencyrate.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.agencyrate.bean.ActuserBean;
import com.renrirex.commerceonline.agencyrate.bean.CodeValueBean;

/**
 * Lists the end users (B-class agents) of the customer in the "customer_id" extra; an empty id
 * lists them all. The tapped one goes back as "actuser" with RESULT_OK.
 */
public class ByActuserActivity extends ByCodeValueActivity {

    @Override
    protected void initViews() {
        super.initViews();
        tite_tv.setText("终端用户选择");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CodeValueBean picked = adapter.getItem(i);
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
        String customer_id = getIntent().getStringExtra("customer_id");
        load("findActuserList", "actuser_id", "actuser_name", "customer_id", customer_id == null ? "" : customer_id);
    }
}
