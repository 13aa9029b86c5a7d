/*
 * Searches messages by keyword and shows the results in a pull-to-refresh list that pages by
 * creation time. Typing only updates the keyword and toggles the clear icon and the hint and empty
 * layouts. The keyboard search action or a pull-down resets lastCreateTime and fetches the first
 * page, while a pull-up fetches the page after the last loaded item. NetWork calls back into this
 * activity, which moves to the UI thread, closes the progress dialog and the refresh indicator,
 * and lets parseMsgList replace or extend mWCMsgDatas, the list the adapter shows. Tapping a row
 * opens WCMsgDetailActivity with that message's id.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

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
import android.widget.ListView;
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

public class WCMsgListActivity extends BaseActivity implements NetWorkCallback {
  private TextView mCancelSearchTv;
  private EditText mSearchEt;
  private ImageView mClearIv;
  /**
   * Set from the text field on every edit and sent with each request, so a page fetch uses
   * whatever text is in the box at that moment.
   */
  private String mKeyWord = "";// 搜索关键字
  /**
   * Nothing in this class changes it, so every request goes out with 0.
   */
  private int mWCId = 0;// 工作圈id
  private WCMsgSearchAdapter mAdapter;
  private PullToRefreshListView mListView;
  private TextView mBackTv;
  private TextView mTitleTv;
  /** 默认的每页消息数 */
  private int mPageSize = 10;
  /** 最后一条数据的创建时间 */
  private String lastCreateTime = "";
  /** 文章列表数据 */
  private List<WCMsgBean> mWCMsgDatas = new ArrayList<WCMsgBean>();
  /** 空界面提示 */
  private RelativeLayout mEmptyWarningLayout;
  /** 输入界面提示 */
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
    mBackTv.setVisibility(View.VISIBLE);
    mBackTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mTitleTv.setText(R.string.wc_search_title);
    mCancelSearchTv.setVisibility(View.VISIBLE);
    mCancelSearchTv.setTextColor(getResources().getColor(R.color.wc_btn_text_color));
    mCancelSearchTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mClearIv.setBackgroundResource(R.drawable.wc_clear_selector);
    mClearIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mSearchEt.setText("");
      }
    });
    
    // The watcher never sends a request. An empty box hides the clear icon and shows the hint, and
    // a non-empty box hides both layouts until results arrive.
    mSearchEt.addTextChangedListener(new TextWatcher() {
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        mKeyWord = mSearchEt.getText().toString();
        if (TextUtils.isEmpty(mKeyWord)) {
          mClearIv.setVisibility(View.GONE);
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
    // 监听搜索按钮点击动作
    mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action fetches. Returning false leaves the event unconsumed, so the
        // editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          SoftInputUtil.hideSoftInputMode(WCMsgListActivity.this, mSearchEt);
          refreshDataList();
        }
        return false;
      }
    });
    // The adapter is built on mWCMsgDatas itself, so parseMsgList edits that list in place and
    // then calls notifyDataSetChanged.
    mAdapter = new WCMsgSearchAdapter(this, mWCMsgDatas);
    mListView.setAdapter(mAdapter);
    mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
    mListView.getRefreshableView().setDividerHeight(0);
    // A pull-down restarts from the first page through refreshDataList, and a pull-up continues
    // from the current lastCreateTime.
    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshDataList();// 下拉刷新动作
      }
      
      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getSearchData();// 上拉加载更多页
      }
    });
    mListView.setMode(PullToRefreshBase.Mode.BOTH);
    // 默认刷新
    mListView.setForeRefresh(true);
    mListView.onRefreshComplete();
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(WCMsgListActivity.this, WCMsgDetailActivity.class);
        // The pull-to-refresh ListView counts its header as row 0, so tapping the first message
        // gives position 1 and reads index 0.
        intent.putExtra("msgId", mWCMsgDatas.get(position - 1).msgId);
        startActivity(intent);
      }
    });
    
    // Focus and the soft keyboard are requested 50 ms later through a main-thread Handler, after
    // onCreate has returned, not inline.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        mSearchEt.findFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
        inputManager.showSoftInput(mSearchEt, 0);
      }
    }, 50L);
  }
  
  /**
   * @Title: refreshDataList
   * @Description: 点击搜索时刷新动作
   * @return: void
   */
  private void refreshDataList() {
    // 重置最后一条数据为空字符串
    lastCreateTime = "";
    // An empty lastCreateTime marks a first-page fetch, and parseMsgList relies on it to clear the
    // old results before adding new ones.
    getSearchData();
  }
  
  /**
   * @Title: getSearchData
   * @Description: 调用接口获取数据
   * @return: void
   */
  private void getSearchData() {
    // Every fetch opens the progress dialog, and both success and fail close it. The request
    // carries the circle id, the time cursor, the page size of 10 and the current keyword.
    DialogUtil.getInstance().showProgressDialog(this);
    NetWork.getInstance().sendRequest(
            new GetWCMsgListRequest(mWCId, lastCreateTime, mPageSize, mKeyWord), this);
  }
  
  /**
   * @Title: parseMsgList
   * @Description: 解析消息列表并刷新界面
   * @param json 接口返回的数据
   */
  private void parseMsgList(String json) {
    try {
      MsgListResponse msgListResponse = new MsgListResponse(json);
      if (msgListResponse != null) {
        // Only the code "1000" counts as success. Any other code shows a toast and leaves the list
        // and the cursor as they were.
        if (TextUtils.equals(msgListResponse.code, "1000")) {
          // A first-page fetch replaces the old results, and any later page is appended to them.
          if (TextUtils.isEmpty(lastCreateTime)) {
            mWCMsgDatas.clear();
          }
          if (msgListResponse.data != null) {
            mWCMsgDatas.addAll(msgListResponse.data);
          }
          mAdapter.setmKeyWord(mKeyWord);
          mAdapter.notifyDataSetChanged();
          // 记录最后一条数据的创建时间
          if (mWCMsgDatas.size() > 0) {
            // The cursor moves to the last row's creatTime. For example, after a first page of 10
            // rows the next pull-up sends the tenth row's creatTime, and an empty or null page
            // leaves the cursor unchanged.
            lastCreateTime = mWCMsgDatas.get(mWCMsgDatas.size() - 1).creatTime;
          }
          // 搜索结果为空
          if (mWCMsgDatas.size() == 0) {
            // A successful search that leaves the list empty shows the empty warning in place of
            // the hint.
            mHintLayout.setVisibility(View.GONE);
            mEmptyWarningLayout.setVisibility(View.VISIBLE);
          } else {
            mHintLayout.setVisibility(View.GONE);
            mEmptyWarningLayout.setVisibility(View.GONE);
          }
        } else {
          Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
        }
      }
    } catch (Exception e) {
      // A parse failure is only printed, so the list, the cursor and the layouts keep their
      // previous state.
      e.printStackTrace();
    }
  }
  
  @Override
  public void success(final String responseString, final Response response, Object... tag) {
    // All handling runs on the UI thread through runOnUiThread, whichever thread delivered the
    // callback.
    runOnUiThread(new Runnable() {
      public void run() {
        DialogUtil.getInstance().cancelProgressDialog();
        mListView.onRefreshComplete();
        // An empty response skips parsing, but the dialog and the refresh indicator have already
        // been closed above.
        if (!TextUtils.isEmpty(responseString)) {
          try {
            if (response != null && response.request() != null) {
              Request request = response.request();
              // Responses are routed by the string form of the request tag, and only
              // "GetWCMsgListRequest" is handled. Any other tag is ignored.
              switch (request.tag().toString()) {
                case "GetWCMsgListRequest":
                  // 获取图文消息列表
                  parseMsgList(responseString);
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
  
  @Override
  public void fail(int errorCode, String errorMsg, Object... tag) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        DialogUtil.getInstance().cancelProgressDialog();
        mListView.onRefreshComplete();
      }
    });
  }
  
}
