/*
 * Searches messages by keyword and shows the results in a pull-to-refresh list. Each edit updates
 * mKeyWord and switches the hint, empty-result and clear views. The keyboard Search action or a
 * pull-down resets lastCreateTime to fetch the first page, while a pull-up sends the current
 * lastCreateTime to fetch the next page. Every request shows a progress dialog and answers through
 * success or fail, which move to the UI thread, close the dialog and end the refresh animation.
 * parseMsgList then replaces or appends rows, moves the paging cursor to the last row's creatTime
 * and picks which view to show; tapping a row opens its detail screen by msgId.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCMsgSearchAdapter;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.request.GetWCMsgListRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.MsgListResponse;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：搜索
 * 1. 给输入框添加软键盘监听事件，按了"搜索"按钮
 */

public class WCSearchActivity extends BaseActivity implements NetWorkCallback {

    private EditText mSearchEt;
    private TextView mCancelSearchTv;
    private ImageView mClearIv;
    private PullToRefreshListView mListView;

    private TextView mBackTv;
    private TextView mTitleTv;
    private WCMsgSearchAdapter mAdapter;

    /**
     * Search text, updated on every edit of the field; each request sends the value it holds when
     * the request is built, and the adapter receives it after each successful parse.
     */
    private String mKeyWord = "";
    /**
     * Circle id sent with every search; nothing in this class assigns it, so requests carry -1.
     */
    private int mWCId = -1;
    private int mPageSize = 10;
    /**
     * Paging cursor: empty means first page, which makes parseMsgList clear the list before adding
     * rows; after a successful parse it holds the last row's creatTime, so the next pull-up asks
     * for rows after it.
     */
    private String lastCreateTime = "";

    /**
     * Backing list shared with mAdapter; it is cleared and appended in place and never replaced,
     * so the adapter keeps seeing the same list.
     */
    private List<WCMsgBean> mWCMsgDatas = new ArrayList<WCMsgBean>();

    /**
     * Shown when a finished search has no rows.
     */
    private RelativeLayout mEmptyWarningLayout;
    /**
     * Shown while the search field is empty.
     */
    private RelativeLayout mHintLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_search);
        initView();
        initData();
    }

    private void initView() {
        mEmptyWarningLayout = (RelativeLayout) findViewById(R.id.wc_emptey_layout);
        mHintLayout = (RelativeLayout) findViewById(R.id.wc_hint_layout);

        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mCancelSearchTv = (TextView) findViewById(R.id.cancel_tv);
        mClearIv = (ImageView) findViewById(R.id.search_clear_iv);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    private void initData() {
        // 返回
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WCSearchActivity.this.finish();
            }
        });
        mTitleTv.setText(R.string.wc_search_title);

        // 取消
        mCancelSearchTv.setVisibility(View.VISIBLE);
        mCancelSearchTv.setTextColor(getResources().getColor(R.color.wc_btn_text_color));
        mCancelSearchTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WCSearchActivity.this.finish();
            }
        });
        mClearIv.setBackgroundResource(R.drawable.wc_clear_selector);
        mClearIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSearchEt.setText("");
            }
        });

        // Keyword and views follow each edit: empty text hides the clear icon and shows the hint,
        // while any text hides both hint and empty warning; the clear icon's setText("") also
        // passes through here.
        mSearchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //更新关键字
                mKeyWord = mSearchEt.getText().toString();
                //清空按钮展示
                if (TextUtils.isEmpty(mKeyWord)) {
                    mClearIv.setVisibility(View.GONE);
                    // 搜索提示
                    mHintLayout.setVisibility(View.VISIBLE);
                    mEmptyWarningLayout.setVisibility(View.GONE);
                } else {
                    mHintLayout.setVisibility(View.GONE);
                    mEmptyWarningLayout.setVisibility(View.GONE);
                    mClearIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 点击搜索按钮事件处理
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard Search action starts a search, always from the first page;
                // returning false leaves the event unconsumed so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏输入法
                    SoftInputUtil.hideSoftInputMode(WCSearchActivity.this, mSearchEt);
                    //第一次搜索
                    refreshDataList();
                }
                return false;
            }
        });
        // The adapter holds the same list parseMsgList edits, so notifyDataSetChanged is enough to
        // show new rows.
        mAdapter = new WCMsgSearchAdapter(this, mWCMsgDatas);
        mListView.setAdapter(mAdapter);
        mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.getRefreshableView().setDividerHeight(0);
        // 下拉刷新，上拉加载更多
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //下拉刷新
                refreshDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // 上拉加载更多
                getSearchData();
            }
        });
        // Both pull directions are on: pulling down restarts at page one, pulling up appends the
        // next page using lastCreateTime.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setForeRefresh(true);
        mListView.onRefreshComplete();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //详情
                Intent intent = new Intent(WCSearchActivity.this, WCMsgDetailActivity.class);
                // Row positions count one header row ahead of the data, so the message index is
                // position minus one; for example the first result, at position 1, reads index 0.
                intent.putExtra("msgId", mWCMsgDatas.get(position - 1).msgId);
                startActivity(intent);
            }
        });
        // Focus and the soft keyboard are requested 50 ms later, after onCreate has returned,
        // instead of while the layout is still being set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchEt.setFocusable(true);
                mSearchEt.setFocusableInTouchMode(true);
                mSearchEt.requestFocus();
                mSearchEt.findFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mSearchEt, 0);
            }
        }, 50);
    }


    /**
     * 下拉刷新 重新加载数据
     */
    private void refreshDataList() {
        // Resetting the cursor both asks for the first page and tells parseMsgList to drop old
        // rows when the reply arrives.
        lastCreateTime = "";
        getSearchData();
    }

    private void getSearchData() {
        // The dialog stays up until success or fail closes it.
        DialogUtil.getInstance().showProgressDialog(this);
        NetWork.getInstance().sendRequest(new GetWCMsgListRequest(mWCId, lastCreateTime, mPageSize, mKeyWord), this);
    }

    //搜索请求返回数据处理
    private void parseMsgList(String response) {
        try {
            final MsgListResponse msgListResponse = new MsgListResponse(response);
            if (msgListResponse != null) {
                // Only code "1000" counts as success; any other code leaves list and cursor
                // untouched and shows a toast.
                if (TextUtils.equals(msgListResponse.code, "1000")) {
                    if (TextUtils.isEmpty(lastCreateTime)) {
                        //下拉刷新，清除列表数据
                        mWCMsgDatas.clear();
                    }
                    if (msgListResponse.data != null) {
                        mWCMsgDatas.addAll(msgListResponse.data);
                    }
                    //传入搜索关键字
                    mAdapter.setmKeyWord(mKeyWord);
                    mAdapter.notifyDataSetChanged();
                    //更新最后一条记录的时间，为下一次分页做参考
                    if (mWCMsgDatas.size() > 0) {
                        // Example: after a page whose last row has creatTime T, the next pull-up
                        // sends T. A failed load leaves the cursor where it was, so the same page
                        // is asked for again.
                        lastCreateTime = mWCMsgDatas.get(mWCMsgDatas.size() - 1).creatTime;
                    }
                    //空数据提示展示
                    if (mWCMsgDatas.size() == 0) {
                        // No rows after a completed search shows the warning instead of the hint.
                        mHintLayout.setVisibility(View.GONE);
                        mEmptyWarningLayout.setVisibility(View.VISIBLE);
                    } else {
                        mHintLayout.setVisibility(View.GONE);
                        mEmptyWarningLayout.setVisibility(View.GONE);
                    }
                } else {
                    //toast
                    Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Parse errors are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void success(final String response, final Response httpResponse, Object... obj) {
        // The callback moves to the UI thread before touching views; dialog and refresh animation
        // end even when the body is empty or the tag is unknown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (httpResponse == null || httpResponse.request() == null) {
                            return;
                        }
                        Request request = httpResponse.request();
                        // Replies are routed by the request's tag string; only the message-list
                        // tag is parsed here, others are ignored.
                        switch (request.tag().toString()) {
                            case "GetWCMsgListRequest":
                                parseMsgList(response);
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
        // On failure only the dialog and refresh animation are closed; no message is shown and
        // lastCreateTime is unchanged.
        runOnUiThread(new Runnable() {
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                mListView.onRefreshComplete();
            }
        });

    }

}
