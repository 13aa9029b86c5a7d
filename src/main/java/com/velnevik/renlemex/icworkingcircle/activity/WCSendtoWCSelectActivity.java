/*
 * Lets the user pick a working circle for a new post and returns the choice to the caller.
 * onCreate reads the earlier chosen bean from the intent, then, if the device is online, requests
 * the user's circles. The reply replaces the list and marks the incoming bean as selected when the
 * list contains it. Tapping a row marks that circle selected, stores its wcId and wcName in
 * CacheUtil as the default, and finishes with RESULT_OK carrying the bean under the same extra key
 * it arrived with.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCSelectAdapter;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.icworkingcircleservice.request.GetMyWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.WCSelectResponse;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：发表工作圈动态选择工作圈
 */
public class WCSendtoWCSelectActivity extends BaseActivity implements NetWorkCallback {

    private PullToRefreshListView mWorkingCircleSelectLv;
    private TextView mBackTv;
    private TextView mTitleTv;
    private WCSelectAdapter mAdapter;
    /**
     * Rows shown by mAdapter; replaced by the response list on success, and the click handler
     * reads whichever list this field then holds.
     */
    private List<WCSelectBean> dataList;
    /**
     * Circle chosen earlier, passed in by the caller; null when none was passed.
     */
    private WCSelectBean mSelectBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendto_working_circle_select);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mWorkingCircleSelectLv = (PullToRefreshListView) findViewById(R.id.wc_sendto_workingselect_lv);
        // Pulling is turned off; the list loads once, from initData.
        mWorkingCircleSelectLv.setMode(PullToRefreshBase.Mode.DISABLED);
        mWorkingCircleSelectLv.getRefreshableView().setDividerHeight(0);
        dataList = new ArrayList<WCSelectBean>();
    }

    private void initData() {
        mSelectBean = (WCSelectBean) getIntent().getSerializableExtra("com.velnevik.renlemex.REQUEST_WORKINGCIRCLE_SELECT_RESULT");
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WCSendtoWCSelectActivity.this.finish();
            }
        });
        mTitleTv.setText(R.string.wc_sendto_workingselect_title);
        mAdapter = new WCSelectAdapter(this, dataList);
        mWorkingCircleSelectLv.setAdapter(mAdapter);
        // When offline a toast is shown and no request is sent, so the list stays empty.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(WCSendtoWCSelectActivity.this,
                    getResources().getString(R.string.wc_please_check_network),
                    Gravity.CENTER);
        } else {
            DialogUtil.getInstance().showProgressDialog(this);
            NetWork.getInstance().sendRequest(new GetMyWCRequest(), this);
        }
    }

    private void initListener() {
        //点击条目回调
        mWorkingCircleSelectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position minus one skips the list's header row; for example the third visible
                // row, position 3, is dataList index 2.
                WCSelectBean bean = dataList.get(position - 1);
                for (int i = 0; i < dataList.size(); i++) {
                    WCSelectBean bean1 = dataList.get(i);
                    // Each row's flag is recomputed against the tapped row's wcId, so an earlier
                    // selection is cleared.
                    bean1.isSelected = bean.wcId == bean1.wcId;
                    dataList.set(i, bean1);
                }
                mAdapter.notifyDataSetChanged();
                onSelectSuccess(bean);
            }
        });
    }

    //选中回调
    private void onSelectSuccess(WCSelectBean bean) {
        Intent intent = new Intent();
        // The choice is also saved as the default circle, with wcId stored as text, so 12 becomes
        // "12".
        intent.putExtra("com.velnevik.renlemex.REQUEST_WORKINGCIRCLE_SELECT_RESULT", bean);
        // 设置默认工作圈
        CacheUtil.getInstance().setValueByKey("wcId", bean.wcId + "");
        CacheUtil.getInstance().setValueByKey("wcName", bean.wcName);
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void success(final String response, final Response httpResponse, Object... obj) {
        Log.i("response", "获取所有工作圈:" + response);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (httpResponse == null || httpResponse.request() == null) {
                            return;
                        }
                        Request request = httpResponse.request();
                        switch (request.tag().toString()) {
                            case "GetMyWCRequest":
                                // Time spent in the Gson parse, in milliseconds, is logged.
                                long time = System.currentTimeMillis();
                                WCSelectResponse workingCirclrSelectListResponse = new Gson().fromJson(response, WCSelectResponse.class);
                                time = System.currentTimeMillis() - time;
                                Log.i("info", "time = " + time);
                                if (workingCirclrSelectListResponse != null) {
                                    if (TextUtils.equals(workingCirclrSelectListResponse.code, "1000")) {
                                        // Rows are replaced only when code is "1000" and data is
                                        // present; otherwise the previous list stays.
                                        if (workingCirclrSelectListResponse.data != null) {
                                            // contains and indexOf rely on WCSelectBean's
                                            // equality; a match is swapped for the incoming bean
                                            // with isSelected set, so the earlier choice appears
                                            // checked.
                                            dataList = workingCirclrSelectListResponse.data;
                                            //判断回传过来的选中数据是否在数据源中，在则设置为选中状态
                                            if (mSelectBean != null && dataList.contains(mSelectBean)) {
                                                int index = dataList.indexOf(mSelectBean);
                                                //更新条目状态
                                                mSelectBean.isSelected = true;
                                                //替换数据源中对应的条目
                                                dataList.set(index, mSelectBean);
                                            }
                                            // The new list is handed to the adapter because
                                            // dataList now refers to a different list than the one
                                            // given at construction.
                                            mAdapter.setData(dataList);
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void fail(final int responseType, String response, Object... obj) {
        // Failure only closes the dialog; no message is shown and the list stays as it was.
        runOnUiThread(new Runnable() {
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }
}
