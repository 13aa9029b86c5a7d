/*
 * Shows a read-only list of contract rows passed in the "mianxi_list" extra, under the title
 * passed in "title". The title also sets a flag handed to FreeInterestShowAdapter: it is true only
 * for the two titles tested in initData. A missing list is treated as empty. An empty list gets no
 * adapter and shows a "no data" toast instead. Back simply finishes.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.adapter.FreeInterestShowAdapter;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：免息资源明细详情页面</p>
 */
public class FreeInterestShowListActivity extends FragmentActivity {

    private Button btn_left;
    private TextView tv_right;
    private TextView tite_tv;
    private ListView lvFreeInterest;
    private List<SaleContractInfoBean> mianxiList;
    /**
     * Passed to the adapter along with the rows; set in initData from the title.
     */
    private boolean flag = true;
    private String title;
    private FreeInterestShowAdapter fisAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_interest_show_list);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        lvFreeInterest = (ListView) findViewById(R.id.lv_free_interest);
    }
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initData() {
        title = getIntent().getStringExtra("title");
        tite_tv.setText(title);
        // The title extra must be present, because equals is called on it. Any title other than
        // these two sets the flag to false.
        if (title.equals("免息资源明细")||title.equals("免息明细详情")) {
            flag = true;
        }else {
            flag = false;
        }
        mianxiList = getIntent().getParcelableArrayListExtra("mianxi_list");
        if (mianxiList == null){
            mianxiList = new ArrayList<>();
        }
        // With no rows no adapter is set, so the list stays blank and only the toast appears.
        if (mianxiList.size()>0) {
            fisAdapter = new FreeInterestShowAdapter(mianxiList,flag);
            lvFreeInterest.setAdapter(fisAdapter);
        }else {
            Toast.makeText(FreeInterestShowListActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
        }
    }
}
