/*
 * Shows a fixed list of five transport modes, each a code and a name, and lets the user check any
 * of them. Modes whose name appears in the incoming "mode_of_transportation_name" extra start
 * checked. Pressing the right-hand title text gathers the checked items from the adapter and
 * returns their codes and names as comma-joined extras with RESULT_OK. The back button finishes
 * without calling setResult, so the caller receives the platform default RESULT_CANCELED.
 */
package com.renrirex.commerceonline.TravelApplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.TravelApplication.adapter.ModeTransportAdapter;
import com.renrirex.commerceonline.TravelApplication.bean.ModeTransportBean;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ModeTransportActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;
    private ListView listView;
    private ModeTransportAdapter adapter;
    protected LoadingDialog proDialog;
    private String mode_of_transportation;//交通方式
    private String mode_of_transportation_name;//交通方式-名称

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();

    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selections are read back from the adapter on each press, so they reflect
                // whatever the list rows have changed.
                List<ModeTransportBean> dataList = adapter.getDataList();
                // Both strings are reset on every press, so pressing confirm again does not append
                // to an earlier result.
                mode_of_transportation="";
                mode_of_transportation_name = "";
                for(ModeTransportBean modeTransportBean :dataList){
                    if (modeTransportBean.is_checed()) {
                        // The first checked item starts the string with no leading comma. For
                        // example, with 01 and 05 checked the codes become "01,05" and the names
                        // "飞机,火车", in list order.
                        if(mode_of_transportation.equals("")){
                            mode_of_transportation = modeTransportBean.getTran_type();
                            mode_of_transportation_name = modeTransportBean.getTran_type_desc();
                        }else{
                            mode_of_transportation=mode_of_transportation + "," + modeTransportBean.getTran_type();
                            mode_of_transportation_name = mode_of_transportation_name +"," + modeTransportBean.getTran_type_desc();

                        }
                    }
                }
                // An empty code string means nothing was checked, so the screen stays open with a
                // prompt.
                if(mode_of_transportation.equals("")){
                    Toast.makeText(ModeTransportActivity.this, "请先选择交通方式", Toast.LENGTH_LONG).show();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("mode_of_transportation",mode_of_transportation);
                    intent.putExtra("mode_of_transportation_name",mode_of_transportation_name);
                    ModeTransportActivity.this.setResult(RESULT_OK,intent);
                    ModeTransportActivity.this.finish();
                }


            }
        });


    }

    private void initData() {
        tite_tv.setText("交通方式");
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        // The caller passes earlier selections as names, not codes. Null becomes "" so the
        // contains check below needs no null check.
        mode_of_transportation_name = getIntent().getStringExtra("mode_of_transportation_name");
        if (mode_of_transportation_name == null) {
            mode_of_transportation_name = "";
        }
        List<ModeTransportBean> modeTransportBeanList = new ArrayList<>();
        modeTransportBeanList.add(new ModeTransportBean("01","飞机",false));
        modeTransportBeanList.add(new ModeTransportBean("02","轮船",false));
        modeTransportBeanList.add(new ModeTransportBean("03","汽车",false));
        modeTransportBeanList.add(new ModeTransportBean("04","出租车",false));
        modeTransportBeanList.add(new ModeTransportBean("05","火车",false));
        for(ModeTransportBean modeTransportBean:modeTransportBeanList){
            // The match is by substring, so a joined string such as "飞机,火车" checks both of those
            // items.
            if(mode_of_transportation_name.contains(modeTransportBean.getTran_type_desc())){
                modeTransportBean.setIs_checed(true);
            }
        }
        // The click handler later reads these same items through the adapter's getDataList.
        adapter = new ModeTransportAdapter(modeTransportBeanList);
        listView.setAdapter(adapter);
    }
}
