/*
 * Shows the topics of one message and deletes them one at a time on the server, then hands the
 * updated list back to the caller. The message id and topic list arrive in the launching Intent.
 * The adapter calls operate with a row index, which sends a WCDeleteTopicRequest carrying that
 * index as an extra argument. When a delete succeeds, success reads the index back from args and
 * removes that row. The header back button and the system back key both return msgId, a refresh
 * flag and the current list through onResult.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCDeleteTopicAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.request.WCDeleteTopicRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @header : 管理工作圈主题
 */
public class WCDeleteTopicActivity extends BaseActivity implements NetWorkCallback ,WCAdapterItemOperate{
    private TextView mBackTv;// 返回按钮
    private TextView mTitleTv;// 标题
    private ListView mDeleteTopicLv; // 要删除主题的集合
    private WCDeleteTopicAdapter mAdapter; // 删除主题Adapter
    /**
     * Starts as an empty list, so the adapter has data when no msgId was passed. Otherwise it is
     * replaced by the Intent's list, and onResult returns it.
     */
    private ArrayList<TopicBean> dataList; // 主题集合
    /**
     * -1 when the Intent carries no msgId; it is still sent back in onResult.
     */
    private long msgId; // 微博id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_delete_topic);
        initView();
        initData();
    }

    /**
     * initView: 初始化控件
     */
    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back); // 返回按钮
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title); // 标题按钮
        mDeleteTopicLv = (ListView) findViewById(R.id.wc_delete_topics_lv); // 删除主题LV
        dataList = new ArrayList<>();
    }

    /**
     * initData: 初始化数据
     */
    private void initData() {
        msgId = getIntent().getLongExtra("msgId", -1);
        // The topic list is read only when a msgId was passed; otherwise the empty list from
        // initView stays.
        if (msgId != -1) {
            dataList = (ArrayList) getIntent().getSerializableExtra(
                    "topicList"); // 工作圈主题集合
        }
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResult();
            }
        });
        mTitleTv.setText(R.string.wc_delete_topics_delete_title);
        // The activity is passed both as context and as the item callback, so row actions arrive
        // in operate.
        mAdapter = new WCDeleteTopicAdapter(this, dataList,this);
        mDeleteTopicLv.setAdapter(mAdapter);
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        if (response != null && response.request() != null) {
                            Request request = response.request();
                            switch (request.tag().toString()) {
                                case "WCDeleteTopicRequest": // 删除主题回调
                                    long topicBeginTime = System.currentTimeMillis();
                                    Gson tcDeleteTopiceGson = new Gson();
                                    BaseResponse topicResponse = tcDeleteTopiceGson.fromJson(responseString,
                                            BaseResponse.class);
                                    long topicEndTime = System.currentTimeMillis() - topicBeginTime;
                                    Log.i("info", "time = " + topicEndTime);
                                    if (topicResponse != null) {
                                        DialogUtil.showCustomToast(WCDeleteTopicActivity.this, topicResponse.message,
                                                Gravity.CENTER);
                                        if (TextUtils.equals(topicResponse.code, "1000")) {
                                            // args holds the row index given to sendRequest in
                                            // onDeleteTopic. The row is removed only on code
                                            // "1000", so a rejected delete keeps it. Example:
                                            // deleting row 2 of 5 leaves 4 rows, and the adapter
                                            // redraws.
                                            if (args != null && args.length > 0) {
                                                int itemPosition = (Integer) args[0];
                                                // 在数据中移除选中的item
                                                dataList.remove(itemPosition);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * onResult: 回退到上级页面控制逻辑
     */
    private void onResult(){
        Intent intent = new Intent();
        intent.putExtra("msgId", msgId);
        // refresh is true here whether or not any topic was deleted.
        intent.putExtra("refresh", true);
        intent.putExtra("topicList", dataList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the header back button, so the caller gets
        // the list either way.
        onResult();
    }

    @Override
    public void fail(int code, String message, Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed request only dismisses the progress dialog; the row stays in the list.
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }

    @Override
    public void operate(int index,Object... args) {
        // index is the adapter position, used both to look up the topic and as the row to remove
        // after the reply.
        onDeleteTopic(index,dataList.get(index));
    }

    /**
     * onDeleteTopic: 主题删除
     *
     * @param bean
     */
    private void onDeleteTopic(final int itemPosition,final TopicBean bean) {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            DialogUtil.getInstance().showProgressDialog(this);
            WCDeleteTopicRequest request = new WCDeleteTopicRequest(bean.topicId, msgId);
            // itemPosition travels with the request and comes back in success's args.
            NetWork.getInstance().sendRequest(request,this,itemPosition);
        }
    }
}
