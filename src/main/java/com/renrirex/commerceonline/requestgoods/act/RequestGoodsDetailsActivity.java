/*
 * Shows one request-goods record read-only: onCreate inflates the layout, binds every TextView,
 * wires the back button to close the screen, then copies the record's string fields into the
 * views. The record arrives as a serializable intent extra under the key "data", which the list
 * screen sets when a row is tapped. Nothing here writes the record back or makes a network call.
 */
package com.renrirex.commerceonline.requestgoods.act;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.requestgoods.entity.RequestGoodsInfo;

public class RequestGoodsDetailsActivity extends FragmentActivity {

    private TextView tite_tv;
    private TextView ddhTv;
    private TextView khddhTv;
    private TextView gysTv;
    private TextView khmcTv;
    private TextView pzmcTv;
    private TextView ggTv;
    private TextView phTv;
    private TextView statusTv;
    private TextView zlTv;
    private TextView sjzlTv;
    private TextView jssjTv;
    private TextView fssjTv;
    private TextView wldmTv;
    private TextView khljhTv;
    private TextView shbzTv;
    private TextView shsjTv;
    private TextView yfsbjTv;
    private TextView khgysbsTv;
    private TextView sjzsTv;
    private TextView hfbjmsTv;
    private TextView hfsjTv;
    private TextView jscsTv;
    private TextView sffsTv;
    private TextView lfssjTv;

    private Button btn_left;
    private Button btn_right;

    /**
     * Record unpacked from the launching intent in initData; stays null when the extra is absent.
     */
    private RequestGoodsInfo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_goods_details);

        // The three init steps must run in this order, because initListener and initData use the
        // view fields that initViews looks up; calling either earlier would dereference null
        // fields.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        // btn_right is looked up but keeps the layout's own state here; only the left back button
        // gets a listener.
        btn_right = (Button) findViewById(R.id.btn_right);
        ddhTv = (TextView) findViewById(R.id.tv_ddh);
        khddhTv = (TextView) findViewById(R.id.tv_khddh);
        gysTv = (TextView) findViewById(R.id.tv_gys);
        khmcTv = (TextView) findViewById(R.id.tv_khmc);
        pzmcTv = (TextView) findViewById(R.id.tv_pzmc);
        ggTv = (TextView) findViewById(R.id.tv_gg);
        phTv = (TextView) findViewById(R.id.tv_ph);
        statusTv = (TextView) findViewById(R.id.tv_status);
        zlTv = (TextView) findViewById(R.id.tv_zl);
        sjzlTv = (TextView) findViewById(R.id.tv_sjzl);
        jssjTv = (TextView) findViewById(R.id.tv_jssj);
        fssjTv = (TextView) findViewById(R.id.tv_fssj);
        wldmTv = (TextView) findViewById(R.id.tv_wldm);
        khljhTv = (TextView) findViewById(R.id.tv_khljh);
        shbzTv = (TextView) findViewById(R.id.tv_shbz);
        shsjTv = (TextView) findViewById(R.id.tv_shsj);
        yfsbjTv = (TextView) findViewById(R.id.tv_yfsbj);
        khgysbsTv = (TextView) findViewById(R.id.tv_khgysbs);
        sjzsTv = (TextView) findViewById(R.id.tv_sjzs);
        hfbjmsTv = (TextView) findViewById(R.id.tv_hfbjms);
        hfsjTv = (TextView) findViewById(R.id.tv_hfsj);
        jscsTv = (TextView) findViewById(R.id.tv_jscs);
        sffsTv = (TextView) findViewById(R.id.tv_sffs);
        lfssjTv = (TextView) findViewById(R.id.tv_lfssj);
        tite_tv.setText("要货详情");
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The cast assumes that any extra under this key is a RequestGoodsInfo; the list screen
        // passes its adapter item under this same key.
        data = (RequestGoodsInfo) getIntent().getSerializableExtra("data");
        // With no extra, every view keeps whatever text the layout defines.
        if (data != null) {
            ddhTv.setText(data.getDdh());
            khddhTv.setText(data.getKhddh());
            gysTv.setText(data.getGys());
            khmcTv.setText(data.getKhmc());
            // Getter names differ from view names in several rows, for example phTv shows getGz
            // and shbzTv shows getShbj. These pairings alone decide which value lands in which
            // view, so moving a field means editing both sides of the row.
            pzmcTv.setText(data.getPm_name());
            ggTv.setText(data.getGg());
            phTv.setText(data.getGz());
            statusTv.setText(data.getI_status());
            zlTv.setText(data.getZl());
            sjzlTv.setText(data.getSjzl());
            jssjTv.setText(data.getJssj());
            fssjTv.setText(data.getFssj());
            wldmTv.setText(data.getWldm());
            khljhTv.setText(data.getKhljh());
            shbzTv.setText(data.getShbj());
            shsjTv.setText(data.getShsj());
            yfsbjTv.setText(data.getSendflg());
            khgysbsTv.setText(data.getKhgysbs());
            sjzsTv.setText(data.getSjzs());
            hfbjmsTv.setText(data.getHybj_info());
            hfsjTv.setText(data.getHysj());
            jscsTv.setText(data.getRecv_times());
            sffsTv.setText(data.getIs_send());
            lfssjTv.setText(data.getSend_date());
        }
    }
}
