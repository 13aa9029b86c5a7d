/*
 * Shows the user's working-circle notices, read page by page from the local database and listed in
 * a pull-to-refresh list. Pulling down resets the time cursor and reloads from the newest entry,
 * and pulling up continues from the cursor; both go through getData, which updates the shared list
 * on the UI thread. Tapping a notice either opens a review dialog that sends a member-verify
 * request, switches the main screen to the circle, or opens the message detail. Leaving the screen
 * always goes through onBackPressed, which updates message status in the database first.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.workingcircle.model.WCNoticeMsgVo;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCMsgNoticeAdapter;
import com.velnevik.renlemex.icworkingcircleservice.request.WCMemberVerifyRequest;
import com.velnevik.renlemex.icworkingcircleservice.sqlite.ICWCDbUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.CustomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

/**
 * 类说明 :  我的通知页面
 */
public class WCMsgNoticeListActivity extends BaseActivity {

    private PullToRefreshListView mListView;
    private WCMsgNoticeAdapter mAdapter;
    private TextView mBackTv;
    private TextView mTitleTv;
    private RelativeLayout mEmptyWarningLayout;

    // 分页加载
    private int           mPageSize       = 10;
    /**
     * Paging cursor: the date of the last loaded notice, or the current time after a pull-down,
     * passed to the database query as the starting point of the next page.
     */
    private long          lastCreateTime  = 0;
    /**
     * Set only by a pull-down, so that the next page to arrive replaces the list instead of being
     * appended to it.
     */
    private boolean       isFirstPage;
    /**
     * Backing list shared with the adapter; it is cleared and filled in place so the adapter keeps
     * seeing the same instance.
     */
    private List<WCNoticeMsgVo> mWCMsgDatas     = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_msg_notice_list);
        initView();
        initData();
    }

    private void initView() {
        mEmptyWarningLayout = (RelativeLayout) this.findViewById(R.id.wc_emptey_layout);//占位view
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        // setBackground needs API 16 (JELLY_BEAN), so the watermark is applied only there, and
        // only when the config turns it on and a drawable is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && InitConfig.getInstance().watermarkOn) {
            Drawable waterMark = BitmapUtil.getWaterMarkDrawable(this);
            if (waterMark != null) {
                findViewById(R.id.rootLayout).setBackground(waterMark);
            }
        }
    }

    private void initData() {
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleTv.setText(R.string.wc_notice_list_title);
        mAdapter = new WCMsgNoticeAdapter(WCMsgNoticeListActivity.this, mWCMsgDatas);
        mListView.setAdapter(mAdapter);
        mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.getRefreshableView().setDividerHeight(0);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                refreshDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getData();
            }
        });
        // Nothing else in this activity calls getData for the first page, so the first load
        // depends on setRefreshing reaching the pull-down listener set above.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.onRefreshComplete();
        mListView.setForeRefresh(true);
        mListView.setRefreshing();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the pull-to-refresh list run one ahead of mWCMsgDatas, so one is
                // subtracted before indexing; this same index is later passed to verifyMember to
                // find the row to update.
                int postition = position - 1;
                WCNoticeMsgVo wCNoticeMsgVo = mWCMsgDatas.get(postition);
                switch (wCNoticeMsgVo.type) {
                    case "inviteWcMember":
                        // Only unreviewed invitations, with verify 0, open the review dialog; any
                        // other value just shows a toast that the invitation was already reviewed.
                        if (wCNoticeMsgVo.verify == 0) {
                            applyInWC(postition, wCNoticeMsgVo.title, wCNoticeMsgVo.wcId, wCNoticeMsgVo.createBy);
                        } else {
                            Toast.makeText(WCMsgNoticeListActivity.this, "已审核过", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "addWcMember":
                        // The circle id and name are cached before the broadcast, so the
                        // WCMainFragment that the broadcast asks for can read which circle to
                        // show.
                        WCCacheUtil.getInstance().setWCid(wCNoticeMsgVo.wcId);
                        WCCacheUtil.getInstance().setWCName(wCNoticeMsgVo.wcName);
                        Intent wcIntent = new Intent();
                        wcIntent.setAction(Constants.getSetCurrentFragmentAction(WCMsgNoticeListActivity.this));
                        wcIntent.putExtra("fragmentName","WCMainFragment");
                        sendBroadcast(wcIntent);
                        onBackPressed();
                        break;
                    case "like":
                    case "comment":
                    case "finish":
                    case "modify":
                    case "auser":
                    // The listed types and any unknown type all fall through to the detail screen,
                    // keyed by msgId.
                    default:
                        Intent intent = new Intent(WCMsgNoticeListActivity.this, WCMsgDetailActivity.class);
                        intent.putExtra("msgId", wCNoticeMsgVo.msgId);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void applyInWC(final int index, String msg, final long wcId, final int applyUserId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);

        // The button labels are crossed over: the negative button means agree and sends verify 1,
        // while the positive button means reject and sends verify 0.
        builder.setNegativeButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int countryId) {
                verifyMember(index, wcId, applyUserId, 1);
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                verifyMember(index, wcId, applyUserId, 0);
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Works only when the network is connected; otherwise it shows a toast and sends nothing.
     * index, wcId and userId are passed as the trailing request arguments, so the callback gets
     * them back in that order as args[0], args[1] and args[2].
     */
    private void verifyMember(final int index, final long wcId, final int userId, final int verify) {
        if (NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.getInstance().showProgressDialog(this);
            WCMemberVerifyRequest memberVerifyRequest = new WCMemberVerifyRequest(wcId, userId, verify);
            NetWork.getInstance().sendRequest(memberVerifyRequest, new NetWorkCallback() {

                public void success(final String responseString, Response response, final Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.getInstance().cancelProgressDialog();

                            // Codes 1000 and 6027 are both handled as success; any other code
                            // shows the server's message, and a null parse result does nothing.
                            JSONObject jsonObject = JSONObject.parseObject(responseString);
                            if (jsonObject != null) {
                                if (!TextUtils.equals(jsonObject.getString("code"), "1000")
                                        && !TextUtils.equals(jsonObject.getString("code"), "6027")) {
                                    Toast.makeText(WCMsgNoticeListActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (args != null && args.length > 2) {
                                        // The casts depend on the boxed types of the values passed
                                        // at the call: index and userId box to Integer and wcId to
                                        // Long, so the order and types in the sendRequest call
                                        // must stay in step with these casts.
                                        int pos = (int) args[0];
                                        long id = (long) args[1];
                                        int applyUserId = (int) args[2];
                                        ICWCDbUtil.getInstance().updateWCMsgVerify(id, applyUserId);
                                        WCNoticeMsgVo n = mWCMsgDatas.get(pos);
                                        // The row is marked verify 1 after either agree or reject,
                                        // so tapping it again shows the "already reviewed" toast
                                        // instead of reopening the dialog.
                                        n.verify = 1;
                                        mAdapter.notifyDataSetChanged();

                                    }
                                }
                            }
                        }
                    });
                }

                public void fail(int status, final String errorMsg, Object... arg2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the only step is closing the progress dialog; the row and
                            // the database stay unchanged, so the invitation can be reviewed
                            // again.
                            DialogUtil.getInstance().cancelProgressDialog();
                        }
                    });
                }

            }, index, wcId, userId);
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }


    private void refreshDataList() {
        // Restarting the cursor at the current time makes the query begin from the newest notices.
        lastCreateTime = new Date().getTime();
        isFirstPage = true;
        getData();
    }

    private void getData() {
        // The database read runs on whichever thread calls getData, and only the list and view
        // updates are moved to the UI thread. Example: with mPageSize 10, a page of 10 notices
        // moves the cursor to the date of the tenth and keeps pull-up enabled.
        final List<WCNoticeMsgVo> lastData = ICWCDbUtil.getInstance().queryWCNoticeMsgVoByPage(lastCreateTime, mPageSize);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFirstPage) {
                    // Clearing here, inside the UI runnable, keeps the old rows visible until the
                    // new first page is ready.
                    mWCMsgDatas.clear();
                    isFirstPage = false;
                }
                if (lastData.size() > 0) {
                    lastCreateTime = lastData.get(lastData.size() - 1).date;
                    mWCMsgDatas.addAll(lastData);
                    //数据少于每页展示条数，就不把上拉加载放出来
                    if (lastData.size() < mPageSize) {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                mAdapter.notifyDataSetChanged();

                // The placeholder depends on the whole list, not on the last page, so an empty
                // pull-up page after earlier pages keeps the rows on screen.
                if (mWCMsgDatas.size() == 0) {
                    mEmptyWarningLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyWarningLayout.setVisibility(View.GONE);
                }

                // The refresh indicator closes two seconds after each load rather than at once;
                // the message value itself is not checked.
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        });
    }

    /**
     * Every message, whatever its what value, ends the current refresh; the null check guards
     * against a message that arrives before initView has run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.onRefreshComplete();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Runs on every exit from this screen, including the exit after an addWcMember tap, before
        // the default back handling closes the activity.
        ICWCDbUtil.getInstance().updateWCMsgStatus();
        super.onBackPressed();
    }
}
