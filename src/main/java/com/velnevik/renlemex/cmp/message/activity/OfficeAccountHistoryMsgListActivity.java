/*
 * Lists a public account's past messages in a pull-to-refresh list. Pulling down resets
 * lastCreateTime to now and marks the next response as the first page, so success() clears the
 * list before adding to it. Pulling up calls getData() without that mark, so the results are
 * appended. success() runs on the UI thread and updates the shared list, the empty hint and the
 * pull mode. A page shorter than mPageSize turns off pulling up.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.adapter.PublicAccountHistoryMsgAdapter;
import com.velnevik.renlemex.cmp.message.service.bean.MessagePublicAccountHistoryMsg;
import com.velnevik.renlemex.cmp.message.service.request.SetPublicAccountHistoryMsg;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class OfficeAccountHistoryMsgListActivity extends BaseActivity implements NetWorkCallback {
	/**
	 * 页面每次获取历史消息的条数
	 */
	private int mPageSize = 10;
	/**
	 * 消息中列表为空的提示。
	 */
	private RelativeLayout	mEmptyWarningLayout;
	private TextView mBackTv, mTitleTv;
	/**
	 * 消息列表控件
	 */
	private PullToRefreshListView mListView;
	/**
	 * 列表数据
	 */
	private List<MessagePublicAccountHistoryMsg> mWCMsgDatas = new ArrayList<MessagePublicAccountHistoryMsg>();
	/**
	 * 数据适配器
	 */
	private PublicAccountHistoryMsgAdapter mAdapter;
	/**
	 * 历史消息页面使用的公众号id
	 */
	private String publicAccountId;
	/**
	 * 当前获取数据时使用的最后时间
	 */
	private long lastCreateTime = 0;
	/**
	 * 是否获取第一页数据
	 */
	private boolean isFirstPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_account_history_msg);
		initView();
		initData();
	}

	/**
	 * 方法描述：初始化控件
	 */
	private void initView() {
		mEmptyWarningLayout = (RelativeLayout) findViewById(R.id.message_emptey_layout);
		mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
		mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
		mListView = (PullToRefreshListView) findViewById(R.id.listView);
	}

	/**
	 * 方法描述：初始化数据
	 */
	private void initData() {
		publicAccountId = getIntent().getStringExtra("id");
		mBackTv.setVisibility(View.VISIBLE);
		mBackTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		mTitleTv.setText(R.string.message_public_account_history_title);

		// The adapter is given mWCMsgDatas; success() changes that same list and then calls
		// notifyDataSetChanged().
		mAdapter = new PublicAccountHistoryMsgAdapter(this, mWCMsgDatas);
		mListView.setAdapter(mAdapter);
		// A transparent selector and zero divider height remove the tap highlight and the row
		// separators.
		mListView.getRefreshableView().setSelector(new ColorDrawable(0));
		mListView.getRefreshableView().setDividerHeight(0);
		mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			/**
			 * 下拉刷新
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshDataList();
			}

			/**
			 * 上拉加载数据
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}

		});
		mListView.setMode(Mode.BOTH);
		
		mListView.onRefreshComplete();
		mListView.setForeRefresh(true);
		// Starts a refresh from code as the initial load.
		mListView.setRefreshing();
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			}
		});
	}

	/**
	 * 方法描述：下拉刷新数据时页面操作
	 */
	private void refreshDataList() {
		// A pull-down starts again from the current time and flags the response as the first page.
		lastCreateTime = new Date().getTime();
		isFirstPage = true;
		getData();
	}

	/**
	 * 方法描述：获取数据
	 */
	private void getData() {
		if (NetWorkUtil.isNetworkConnected(this)) {
			DialogUtil.getInstance().showProgressDialog(this);
			NetWork.getInstance().sendRequest(new SetPublicAccountHistoryMsg(publicAccountId), this);
		} else {
			Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
			// When offline, the refresh indicator is stopped so the list does not stay in the
			// loading state.
			mListView.onRefreshComplete();
		}
	}

	@Override
	public void success(final String responseString, final Response response, final Object... args) {
		try {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					DialogUtil.getInstance().cancelProgressDialog();
					Request request = response.request();
					if (!TextUtils.isEmpty(responseString) && request != null && request.tag() != null) {
						switch (request.tag().toString()) {
						case "SetPublicAccountHistoryMsg":
							JSONObject jsonObject = JSONObject.parseObject(responseString);
							// The response is read with fastjson. Only code "1000" updates the
							// list, and its "data" field is parsed as an array of messages.
							if (jsonObject != null && TextUtils.equals(jsonObject.getString("code"), "1000")) {
								List<MessagePublicAccountHistoryMsg> lastData = JSONObject.parseArray(
										jsonObject.getString("data"), MessagePublicAccountHistoryMsg.class);
								// The list is cleared only after a successful first-page response,
								// so a failed refresh keeps the old items.
								if (isFirstPage) {
									mWCMsgDatas.clear();
									isFirstPage = false;
								}
								if (lastData != null && lastData.size() > 0) {
									// lastCreateTime moves to the sendTime of the last item
									// received.
									lastCreateTime = lastData.get(lastData.size() - 1).sendTime;
									mWCMsgDatas.addAll(lastData);
									// 数据少于每页展示条数，就不把上拉加载放出来
									if (lastData.size() < mPageSize) {
										// For example, 7 items is fewer than 10, so only pull-down
										// stays enabled. A full page of 10 keeps both directions.
										mListView.setMode(Mode.PULL_FROM_START);
									} else {
										mListView.setMode(Mode.BOTH);
									}
								}
								mAdapter.notifyDataSetChanged();
							}
							// Checked even when the code is not "1000", so a failed first load
							// with no items shows the empty hint.
							if (mWCMsgDatas.size() == 0) {
								mEmptyWarningLayout.setVisibility(View.VISIBLE);
							} else {
								mEmptyWarningLayout.setVisibility(View.GONE);
							}
							// Stops the pull indicator for either direction once the response is
							// handled.
							mListView.onRefreshComplete();
							break;
						default:
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void fail(int code, String message, Object... args) {
		try {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// On failure the dialog is closed and the refresh indicator stopped; the list
					// is left unchanged.
					DialogUtil.getInstance().cancelProgressDialog();
					mListView.onRefreshComplete();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
