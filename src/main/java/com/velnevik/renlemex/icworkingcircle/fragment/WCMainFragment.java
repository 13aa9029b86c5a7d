/*
 * Shows a working circle's message feed in a pull-to-refresh list, seeded from a cached first
 * page, then paged from the server with the last message's creation time as cursor. Item actions
 * from the adapter and popups arrive as coded calls on wcAdapterItemOperate, many of which send
 * requests carrying the message id as callback extras. success routes each response by request tag
 * to a parse method that finds that message by id, patches mWCMsgDatas in place and redraws.
 * Broadcasts and onActivityResult reuse these patching paths. A pending circle id in the loginInfo
 * preferences makes the next load switch circles first.
 */
package com.velnevik.renlemex.icworkingcircle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaoBaseFragment;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.activity.WCSearchActivity;
import com.velnevik.renlemex.icworkingcircle.adapter.WCMsgAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircle.view.WCListPopuwindow;
import com.velnevik.renlemex.icworkingcircle.view.WCMainPopuwindow;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgActiveResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgCommentBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgPriaseBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.icworkingcircleservice.request.AddPraiseRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.CancelPraiseRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.DeleteCommentRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.DeleteMsgRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.FinishTaskRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.GetMyWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.GetMyWCRequests;
import com.velnevik.renlemex.icworkingcircleservice.request.GetWCMsgListRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.SetVoteRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.response.MsgListResponse;
import com.velnevik.renlemex.icworkingcircleservice.response.WCSelectResponse;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.utils.log.LogLevel;
import com.velnevik.renlemex.utils.log.LogUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.velnevik.renlemex.view.ActionSheet;
import com.velnevik.renlemex.view.CustomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives every response for requests sent with this as callback; success and fail both move onto
 * the UI thread with runOnUiThread before touching views or the list.
 */
public class WCMainFragment extends BaoBaseFragment implements NetWorkCallback {

    private PullToRefreshListView mListView;
    private TextView emptyView;
    private WCMsgAdapter mAdapter;
    /**
     * Backing list for the adapter. initData replaces it with a fresh list just before building
     * the adapter; after that, code only mutates it in place with clear, addAll and remove.
     */
    private List<WCMsgBean> mWCMsgDatas = new ArrayList<>();
    /**
     * Circle choices for the popup. parseWCList rebuilds it with a synthetic entry at position 0
     * whose wcId is -1, so the index sent back for action 16 points into this list, not into the
     * message list.
     */
    private List<WCSelectBean> mWCDatas = new ArrayList<>();
    /**
     * Paging cursor. Empty means the next list response is page one: it replaces the list, is
     * cached and updates the title. Otherwise it holds the creatTime of the last loaded message,
     * and the next response is appended.
     */
    private String lastCreateTime = "";
    /**
     * Number of messages asked for per list request.
     */
    private int mPageSize = 10;
    /**
     * Current circle id; -1 matches the synthetic entry that parseWCList puts first.
     */
    private int mWCId = -1;
    private String mWCName = "所有";
    private TextView titleTv;
    private ImageButton rightImageButton;
    private WCListPopuwindow mPopuwindow;
    private EditText searchEt;
    /**
     * Keeps the watermark background from being built again on every onResume once it has been
     * applied.
     */
    private boolean hasWaterOn;
    private RelativeLayout rootView;
    /**
     * Set to 1 only when getDataList sends GetMyWCRequests, so that parseWCLists, on finding no
     * matching circle, falls back to loading messages for the current circle; lazyLoad leaves it
     * untouched.
     */
    private int moren=0;

    /**
     * Registered with the activity in onCreate and unregistered in onDestroy.
     */
    private MsgRefreshBroadcastReceiver mMsgRefreshBroadcastReceiver;

    /**
     * Reacts to connectivity changes and to the two update actions that other screens broadcast
     * after changing a message.
     */
    class MsgRefreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is read once for the update branch; the connectivity check reads it again
            // from the intent.
            String action = intent.getAction();
            // When connectivity is back and the cursor is empty (nothing loaded yet, or the last
            // page-one load returned nothing), it forces a pull-down refresh. The mListView check
            // covers broadcasts arriving after onCreate but before onCreateView.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 网络连接变化
                if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    // 有网络
                    if (TextUtils.isEmpty(lastCreateTime) && mListView!=null) {
                        mListView.onRefreshComplete();
                        mListView.setRefreshing();
                    }
                }
            } else {
                // Either update action is accepted. The message must be in the current list, found
                // by msgId; otherwise the broadcast is ignored.
                if(TextUtils.equals(Constants.getWcUpdateAction(getActivity()),action) || TextUtils.equals(Constants.getWcUpdateAction2(getActivity()),action)){
                    final long msgId = intent.getLongExtra("msgId", 0);
                    // A missing request code falls back to 500, which matches no case in
                    // onActivityResult.
                    final int requestCode = intent.getIntExtra("requestCode", 500);
                    int position = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            position = i;
                            break;
                        }
                    }
                    if(position > -1) {
                        // Writes the resolved id back as a long extra, so onActivityResult reads
                        // the same value it would get from a child screen.
                        intent.putExtra("msgId", msgId);
                        String requestTag = intent.getStringExtra("requestTag");
                        // Without a request tag the broadcast is treated like a child-screen
                        // result. The result code passed is -1, but onActivityResult only checks
                        // the "refresh" extra and the request code.
                        if (TextUtils.isEmpty(requestTag)) {
                            onActivityResult(requestCode, -1, intent);
                        } else {
                            // With a tag, the intent carries the server response body and the
                            // callback extras the other screen used. Slot 0 is overwritten with
                            // msgId because every parse method below reads object[0] as the
                            // message id; for example, an AddPraiseRequest array [anything, true]
                            // becomes [msgId, true].
                            String response = intent.getStringExtra("responseString");
                            final Object[] object = (Object[]) intent.getSerializableExtra("object");
                            if (object != null && object.length > 0) {
                                object[0] = msgId;
                                switch (requestTag) {
                                    case "ApplyActivityRequest":
                                        // joinActive takes its message id from slot 6, not slot 0,
                                        // and does not use the server response.
                                        joinActive(position, object);
                                        break;
                                    case "DeleteMsgRequest":
                                        parseDeleteMsg(response, object);
                                        break;
                                    case "DeleteCommentRequest":
                                        parseDeleteComment(response, object);
                                        break;
                                    case "AddPraiseRequest":
                                        parseAddPraiseItem(response, object);
                                        break;
                                    case "CancelPraiseRequest":
                                        parseCancelPraiseItem(response, object);
                                        break;
                                    case "FinishTaskRequest":
                                        parseTaskResult(response, object);
                                        break;
                                    case "SetVoteRequest":
                                        parseVoteResult(response, object);
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One callback shared by the adapter, WCListPopuwindow and WCMainPopuwindow. objects[0] is an
     * int code that picks the action. index is a position in mWCMsgDatas, except for code 16,
     * where it is a position in mWCDatas. Any cast or index exception is caught and printed, so a
     * malformed call does nothing.
     */
    private WCAdapterItemOperate wcAdapterItemOperate = new WCAdapterItemOperate() {
        @Override
        public void operate(final int index, final Object... objects) {

            // Without an action code there is nothing to dispatch.
            if (objects == null || objects.length <= 0) {
                return;
            }
            try {
                switch ((int) objects[0]) {

                    // Code 15 hands the whole array to joinActive, which reads slots 1 to 6.
                    case 15:
                        joinActive(index, objects);
                        break;
                    // Codes 14 and 11 share the confirmation sheet; comfirToDelete checks the code
                    // again to pick between deleting a comment and deleting the message.
                    case 14:
                    case 11:
                        comfirToDelete(index, objects);
                        break;
                    // Index 0 after parseWCList is the synthetic entry, which resets mWCId to -1.
                    // The title and WCCacheUtil are updated only when parseMsgList accepts the new
                    // page one.
                    case 16:
                        //切换工作圈并刷新
                        mWCId = mWCDatas.get(index).wcId;
                        mWCName = mWCDatas.get(index).wcName;
                        refreshDataList(true);
                        break;
                    // Code 20 only redraws; the caller has already changed the data.
                    case 20:
                        adapterNotifyChange();
                        break;

                    // Code 17 starts a child screen: objects[1] is the Intent and objects[2] the
                    // request code. The result comes back through onActivityResult.
                    case 17:
                        startActivityForResult((Intent) objects[1], (int) objects[2]);
                        break;
                    // Code 19: objects[1] holds the chosen vote ids and objects[2] the vote
                    // results to show on success.
                    case 19:

                        sendVoteRequest(index, objects);


                        break;
                    // Code 18: objects[1] is the task item id and objects[2] its current status.
                    case 18:

                        comfirToOperateTask(index, objects);


                        break;
                    case 12:

                        // The progress dialog is closed by success or fail when the response
                        // arrives.
                        DialogUtil.getInstance().showProgressDialog(getActivity());
                        //点赞
                        AddPraiseRequest mAddPraiseRequest = new AddPraiseRequest(mWCMsgDatas.get(index).msgId);
                        // The callback extras (msgId, true) reach parseAddPraiseItem as object[0]
                        // and object[1], the latter being the new like state.
                        NetWork.getInstance().sendRequest(mAddPraiseRequest, WCMainFragment.this, mWCMsgDatas.get(index).msgId, true);

                        break;
                    case 13:

                        DialogUtil.getInstance().showProgressDialog(getActivity());
                        // 取消点赞
                        CancelPraiseRequest mCancelPraiseRequest = new CancelPraiseRequest(mWCMsgDatas.get(index).content.isLikeId);
                        NetWork.getInstance().sendRequest(mCancelPraiseRequest, WCMainFragment.this, mWCMsgDatas.get(index).msgId, false);

                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Nothing is sent until the single sheet item is tapped, so dismissing the sheet cancels the
     * delete.
     */
    private void comfirToDelete(final int index, final Object... objects) {
        ActionSheet actionSheet = new ActionSheet(getActivity());
        actionSheet.addMenuItem("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().showProgressDialog(getActivity());
                switch ((int) objects[0]) {
                    case 14:
                        // For a comment, objects[2] is the comment id sent to the server, while
                        // objects[1], the comment's position in commentList, rides along as
                        // callback extra so parseDeleteComment can remove it locally.
                        DeleteCommentRequest mDeleteCommentRequest = new DeleteCommentRequest((int) objects[2]);
                        NetWork.getInstance().sendRequest(mDeleteCommentRequest, WCMainFragment.this, mWCMsgDatas.get(index).msgId, objects[1]);
                        break;
                    case 11:
                        // Deleting a message needs only the message id as callback extra.
                        DeleteMsgRequest mDeleteRequest = new DeleteMsgRequest(mWCMsgDatas.get(index).msgId);
                        NetWork.getInstance().sendRequest(mDeleteRequest, WCMainFragment.this, mWCMsgDatas.get(index).msgId);

                        break;
                }
            }
        });
        actionSheet.show();
    }

    /**
     * Asks before changing a task item. Status 1 (finished) shows the undo message, any other
     * value the finish message; the positive button passes the item id and status on to
     * operateTaskRequest.
     */
    private void comfirToOperateTask(final int index, final Object... objects) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(getActivity());
        customBuilder.setTitle("温馨提示");
        if ((int) objects[2] == 1) {
            customBuilder.setMessage("是否确认取消完成此项任务");
        } else {
            customBuilder.setMessage("是否确认完成此项任务");
        }
        customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The dialog is dismissed after the request is sent; if the casts or
                            // lookup throw, the exception is printed and the dialog stays open.
                            operateTaskRequest(index, mWCMsgDatas.get(index).msgId, (int) objects[1], (int) objects[2]);
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

        ).create().show();
    }

    /**
     * Applies an activity-attendance change. Slots: 1 to 3 are deltas added to the join, not-join
     * and not-sure counts, 4 is a WCMsgActiveResultBean with the new result lists, 5 the new
     * isJoin value, and 6 the message id. The message is looked up by that id, so index is not
     * used.
     */
    private void joinActive(final int index, final Object... objects) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long msgId = (long) objects[6];
                    int position = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            position = i;
                            break;
                        }
                    }
                    if(position == -1){
                        return;
                    }
                    WCMsgActiveResultBean bean = (WCMsgActiveResultBean) objects[4];
                    // The result lists are replaced from the bean, while the counts below are
                    // adjusted: a joinCount of 4 with objects[1] equal to 1 becomes 5.
                    mWCMsgDatas.get(position).content.activity.activityResult.join = bean.join;
                    mWCMsgDatas.get(position).content.activity.activityResult.notjoin = bean.notjoin;
                    mWCMsgDatas.get(position).content.activity.activityResult.notsurejoin = bean.notsurejoin;
                    mWCMsgDatas.get(position).content.activity.joinCount += (int) objects[1];
                    mWCMsgDatas.get(position).content.activity.notjoinCount += (int) objects[2];
                    mWCMsgDatas.get(position).content.activity.notsureCount += (int) objects[3];
                    mWCMsgDatas.get(position).content.activity.isJoin = (int) objects[5];
                    adapterNotifyChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The receiver is registered here, before any view exists, and stays registered until
     * onDestroy, so update broadcasts are handled even while the fragment is hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMsgRefreshBroadcastReceiver = new MsgRefreshBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.getWcUpdateAction(getActivity()));
        intentFilter.addAction(Constants.getWcUpdateAction2(getActivity()));
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mMsgRefreshBroadcastReceiver, intentFilter);
    }

    /**
     * Order matters: initView finds the views, initListViewLabel and initData need mListView, and
     * initData ends by starting the first refresh.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_wc, null);
        initView(view);
        initListViewLabel();
        initData();
        checkUserName();
        return view;
    }

    /**
     * The watermark is applied at most once. On API levels below 16 it is skipped, since
     * View.setBackground exists only from that level on. hasWaterOn is set even when no drawable
     * came back, so a failed attempt is not retried.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hasWaterOn) {
            // 加背景水印
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (InitConfig.getInstance().watermarkOn) {
                    Drawable wd = BitmapUtil.getWaterMarkDrawable(getActivity());
                    if (wd != null && rootView != null) {
                        rootView.setBackground(wd);
                    }
                    hasWaterOn = true;
                }
            }
        }
    }

    /**
     * When no display name is cached, asks the mine controller to fetch user info; that name is
     * used as creator for new likes and as finisher of task items.
     */
    private void checkUserName() {
        if (TextUtils.isEmpty(CacheUtil.getInstance().getChineseName()) && ICContext.getInstance().getMineController() != null) {
            ICContext.getInstance().getMineController().getUserInfo();
        }
    }

    /**
     * The empty view is built in code here and attached to the list's parent in initData.
     */
    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.header_bar_tv_titles);
        rightImageButton = (ImageButton) view.findViewById(R.id.header_bar_btn_more);
        mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
        emptyView = new TextView(getContext());
        searchEt = (EditText) view.findViewById(R.id.search_et);
        rootView = (RelativeLayout) view.findViewById(R.id.rootLayout);
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search field never keeps focus: gaining it opens the search screen and
                // clears focus so the next tap opens it again.
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), WCSearchActivity.class);
                    getActivity().startActivity(intent);
                    searchEt.clearFocus();
                }
            }
        });
    }

    /**
     * Wires the header controls and adapter, shows the cached first page right away, then starts a
     * network refresh.
     */
    private void initData() {

        titleTv.setText(R.string.wc_main_title);
        rightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMainPopWindow();
            }
        });

        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title loads the circle list; parseWCList then shows it in a popup.
                getWCDataList();
            }
        });

        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setText(R.string.wc_main_list_empty);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        ViewGroup parent = ((ViewGroup) mListView.getParent());
        // Adding the empty view to the list's parent lets it fill the same area when the list has
        // no rows.
        parent.addView(emptyView);
        mWCMsgDatas = new ArrayList<>();
        mAdapter = new WCMsgAdapter(getActivity(), mWCMsgDatas);
        // 设置item操作接口
        mAdapter.setWCAdapterItemOperate(wcAdapterItemOperate);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(emptyView);
        mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));

        mListView.getRefreshableView().setDividerHeight(0);

        // Pull-down reloads page one without a progress dialog; pull-up loads the next page from
        // the current cursor.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //刷新数据
                refreshDataList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getDataList(false);
            }
        });
        // The cache key includes only the user id, so this is whichever circle's page one was
        // loaded last. parseMsgList with an empty cursor fills the list from it.
        String data = CacheUtil.getInstance().getAppData("icolleague_wc_first_page_data" + CacheUtil.getInstance().getUserId());
        parseMsgList(data);
        // parseMsgList just moved the cursor to the last cached message. Clearing it makes the
        // automatic refresh below fetch page one again instead of page two.
        lastCreateTime = "";
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setForeRefresh(true);
        // Completing any pending refresh first, then calling setRefreshing, fires
        // onPullDownToRefresh and so refreshDataList(false).
        mListView.onRefreshComplete();
        mListView.setRefreshing();

    }

    /**
     * Clearing the cursor first makes parseMsgList treat the response as page one and replace the
     * list.
     */
    private void refreshDataList(boolean isLoadDialog) {
        lastCreateTime = "";
        getDataList(isLoadDialog);
    }

    /**
     * Either loads messages or, when a circle id is pending in the "gzq" preference, fetches the
     * circle list first. parseWCLists then switches to that circle and calls back into
     * refreshDataList.
     */
    private void getDataList(boolean isLoadDialog) {
        boolean networkConnected = NetWorkUtil.isNetworkConnected(getActivity());
        if (networkConnected) {
            if (isLoadDialog) {
                DialogUtil.getInstance().showProgressDialog(getActivity());
            }

            // "gzq" holds a pending circle id as text; an empty string means none is pending.
            SharedPreferences sp = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
            String gzq=sp.getString("gzq","");
            if(!"".equals(gzq)&&gzq!=null) {
                boolean networkConnected1 = NetWorkUtil.isNetworkConnected(getActivity());
                if (networkConnected1) {
                    //得到工作圈集合
                    NetWork.getInstance().sendRequest(new GetMyWCRequests(), this);
                    // Marks that this circle-list request came from a list load, so parseWCLists
                    // knows to load messages itself if no circle matches.
                    moren=1;
                } else {
                    //网络未连接
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }else{
                // Requests up to mPageSize messages of circle mWCId after the cursor; an empty
                // cursor asks for the first page.
                GetWCMsgListRequest mRequest = new GetWCMsgListRequest(mWCId, lastCreateTime, mPageSize);
                NetWork.getInstance().sendRequest(mRequest, this);
            }
        } else {
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The old choices are cleared before sending; parseWCList rebuilds the list when the response
     * arrives.
     */
    private void getWCDataList() {
        boolean networkConnected = NetWorkUtil.isNetworkConnected(getActivity());
        if (networkConnected) {
            mWCDatas.clear();
            GetMyWCRequest mRequest = new GetMyWCRequest();
            NetWork.getInstance().sendRequest(mRequest, this);
        } else {
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * objects[2] is passed through as callback slot 1, which parseVoteResult casts to a list of
     * WCMsgVoteResultBean and uses as the new vote state.
     */
    private void sendVoteRequest(int index, Object... objects) {
        boolean networkConnected = NetWorkUtil.isNetworkConnected(getActivity());
        if (networkConnected) {
            long msgId = mWCMsgDatas.get(index).msgId;
            String voteToIds = (String) objects[1];

            DialogUtil.getInstance().showProgressDialog(getActivity());
            //发送投票请求
            //msgId  voteToIds
            SetVoteRequest mSetVoteRequest = new SetVoteRequest(msgId, voteToIds);
            NetWork.getInstance().sendRequest(mSetVoteRequest, WCMainFragment.this, mWCMsgDatas.get(index).msgId, objects[2]);
        } else {
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * @param index 点击位置
     * @param msgId 消息id
     * @param id    任务规则id
     * @param state 完成状态（ 0 未完成 1 已完成）
     */
    private void operateTaskRequest(int index, long msgId, int id, int state) {
        // The operation inverts the current status: state 1 sends 0 to undo, and any other state
        // sends 1 to finish.
        int operateType = 1;
        if (state == 1) {
            operateType = 0;
        }

        boolean networkConnected = NetWorkUtil.isNetworkConnected(getActivity());
        if (networkConnected) {
            DialogUtil.getInstance().showProgressDialog(getActivity());
            FinishTaskRequest mRequest = new FinishTaskRequest(msgId, id, operateType);
            // Extras (msgId, id, operateType) are read by parseTaskResult as object[0], object[1]
            // and object[2].
            NetWork.getInstance().sendRequest(mRequest, this, mWCMsgDatas.get(index).msgId, id, operateType);
        } else {
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called for every request this fragment sends. object holds the extras given to sendRequest,
     * in the same order.
     */
    @Override
    public void success(final String responseString, final Response response, final Object... object) {
        // Once the fragment has no activity the response is dropped; only the shared progress
        // dialog is closed.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The refresh indicator and progress dialog are closed for every response before
                // dispatch, including empty or failed ones.
                mListView.onRefreshComplete();
                DialogUtil.getInstance().cancelProgressDialog();

                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                try {
                    if (response != null && response.request() != null) {
                        Request request = response.request();
                        // The request tag string selects the parser; a tag with no case is
                        // ignored. Exceptions from any parser are caught below.
                        switch (request.tag().toString()) {
                            case "GetWCMsgListRequest":
                                // 工作圈消息列表
                                parseMsgList(responseString);
                                break;
                            case "DeleteMsgRequest"://删除信息
                                parseDeleteMsg(responseString, object);
                                break;
                            case "DeleteCommentRequest"://删除评论
                                parseDeleteComment(responseString, object);
                                break;
                            case "AddPraiseRequest"://点赞
                                parseAddPraiseItem(responseString, object);
                                break;
                            case "CancelPraiseRequest"://取消点赞
                                parseCancelPraiseItem(responseString, object);
                                break;
                            case "FinishTaskRequest"://完成任务
                                parseTaskResult(responseString, object);
                                break;
                            case "SetVoteRequest"://发送投票
                                parseVoteResult(responseString, object);
                                break;
                            case "GetMyWCRequest":
                                // 工作圈列表
                                parseWCList(responseString);
                                break;
                            case "GetMyWCRequests":
                                // 工作圈列表
                                parseWCLists(responseString);
                                break;

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * No local data was changed before the request, so on failure only the indicator and dialog
     * are closed and the message shown.
     */
    @Override
    public void fail(int errorCode, final String msg, Object... object) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mListView.onRefreshComplete();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }


    /***
     * 消息列表
     *
     * @param responseString
     */
    private void parseMsgList(String responseString) {
        try {
            if (!TextUtils.isEmpty(responseString)) {
                // A null or empty body is skipped by the check above; parse failures are caught
                // and printed.
                MsgListResponse mMsgListResponse = new MsgListResponse(responseString);
                if (mMsgListResponse != null) {
                    if (TextUtils.equals(mMsgListResponse.code, "1000")) {
                        if (mMsgListResponse.data != null) {
                            //是否为刷新数据
                            if (TextUtils.isEmpty(lastCreateTime)) {
                                //只缓存第一页
                                CacheUtil.getInstance().saveAppData("icolleague_wc_first_page_data" + CacheUtil.getInstance().getUserId(), responseString);
                                titleTv.setText(mWCName);
                                WCCacheUtil.getInstance().setWCid(mWCId);
                                WCCacheUtil.getInstance().setWCName(mWCName);
                                mWCMsgDatas.clear();
                            }
                            // The new page is appended after clearing (page one) or after existing
                            // rows (later pages).
                            mWCMsgDatas.addAll(mMsgListResponse.data);
                            if (mWCMsgDatas.size() > 0) {
                                // Cursor advances to the last row, e.g. a ten-row page ending at
                                // creation time T makes the next pull-up send T.
                                lastCreateTime = mWCMsgDatas.get(mWCMsgDatas.size() - 1).creatTime;
                            } else {
                                emptyView.setText(R.string.wc_main_list_empty);
                            }
                            //adapter刷新
                            adapterNotifyChange();

                        }
                    } else if (TextUtils.equals(mMsgListResponse.code, "6030")) {
                        Toast.makeText(getActivity(), TextUtils.isEmpty(mMsgListResponse.message) ? "获取数据失败" : mMsgListResponse.message, Toast.LENGTH_SHORT).show();
                        // The cursor is cleared too, so the next load starts again from page one.
                        mWCMsgDatas.clear();
                        adapterNotifyChange();
                        lastCreateTime = "";
                        titleTv.setText(mWCName);
                        emptyView.setText(R.string.wc_main_list_change_wc);
                    } else {
                        Toast.makeText(getActivity(), TextUtils.isEmpty(mMsgListResponse.message) ? "获取数据失败" : mMsgListResponse.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the redraw to the UI thread so callers on any thread can use it; it needs the fragment
     * to still have an activity.
     */
    private void adapterNotifyChange() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 解析点赞后返回的数据，然后在adapter里面添加数据
     *
     * @param responseString
     * @param object
     */
    private void parseAddPraiseItem(String responseString, Object... object) {
        try {
            JSONObject mJsonObject = JSONObject.parseObject(responseString);
            if (TextUtils.equals(mJsonObject.getString("code"), "1000")) {
                if (object != null) {
                    boolean isPraise = (boolean) object[1];
                    // object[0] is the message id and object[1] the new like state. If the message
                    // has left the list meanwhile, nothing changes.
                    long mMsgId = (long) object[0];
                    int msgIndex = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == mMsgId) {
                            msgIndex = i;
                            break;
                        }
                    }
                    if (msgIndex == -1 || msgIndex >= mWCMsgDatas.size()) {
                        return;
                    }
                    //点赞后添加的点赞数据
                    WCMsgPriaseBean praise = new WCMsgPriaseBean();
                    // The server-returned "id" becomes the local record's commentId and the
                    // message's isLikeId, which case 13 later sends to cancel the like.
                    praise.commentId = mJsonObject.getIntValue("id");
                    praise.createBy = WCCacheUtil.getInstance().getWcUserId();
                    praise.creator = CacheUtil.getInstance().getChineseName();
                    mWCMsgDatas.get(msgIndex).content.likeList.add(praise);
                    mWCMsgDatas.get(msgIndex).content.isLike = isPraise;
                    mWCMsgDatas.get(msgIndex).content.isLikeId = praise.commentId;
                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(getActivity(), mJsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析 取消点赞 后返回的数据，然后在adapter里面删除数据
     *
     * @param responseString
     * @param object
     */
    private void parseCancelPraiseItem(String responseString, Object... object) {

        try {
            BaseResponse mResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(mResponse.code, "1000")) {
                if (object != null) {
                    boolean isPraise = (boolean) object[1];
                    long mMsgId = (long) object[0];
                    int msgIndex = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == mMsgId) {
                            msgIndex = i;
                            break;
                        }
                    }

                    if (msgIndex == -1 || msgIndex >= mWCMsgDatas.size()) {
                        return;
                    }
                    // Only the first record whose createBy equals the current circle user id is
                    // removed.
                    for (int i = 0; i < mWCMsgDatas.get(msgIndex).content.likeList.size(); i++) {
                        if (mWCMsgDatas.get(msgIndex).content.likeList.get(i).createBy == WCCacheUtil.getInstance().getWcUserId()) {
                            mWCMsgDatas.get(msgIndex).content.likeList.remove(i);
                            break;
                        }
                    }
                    mWCMsgDatas.get(msgIndex).content.isLike = isPraise;
                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(getActivity(), mResponse.message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析工作圈列表
     *
     * @param responseString
     */
    private void parseWCList(String responseString) {
        WCSelectResponse mResponse = new Gson().fromJson(responseString, WCSelectResponse.class);

        if (mResponse != null) {
            if (TextUtils.equals(mResponse.code, "1000")) {
                mWCDatas.clear();

                // The synthetic first entry uses wcId -1, the same id mWCId starts with, so
                // choosing it loads all circles again.
                WCSelectBean all = new WCSelectBean();
                all.wcId = -1;
                all.wcName = "所有";
                mWCDatas.add(all);

                // The popup is shown only when the server sent a list; otherwise mWCDatas keeps
                // just the synthetic entry.
                if (mResponse.data != null) {
                    mWCDatas.addAll(mResponse.data);
                    //弹出框弹出工作圈列表
                    showWCDialog();
                }

            }
        }
    }

    /**
     * Looks for the circle whose id matches the pending "gzq" text. For example "42" matches wcId
     * 42, which becomes the current circle and is loaded with a dialog. The pending id is cleared
     * in every case, so it applies only once.
     */
    private void parseWCLists(String responseString) {
        WCSelectResponse mResponse = new Gson().fromJson(responseString, WCSelectResponse.class);
        int matchCount=0;
        if (mResponse != null && mResponse.data != null) {
            List<WCSelectBean> mWC=mResponse.data;
           for(int i=0;i<mWC.size();i++){
               SharedPreferences sp = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
               String gzq=sp.getString("gzq","");
               String wcIdText=""+mWC.get(i).wcId;
               if(gzq.equals(wcIdText)){
                   mWCId = mWC.get(i).wcId;
                   mWCName = mWC.get(i).wcName;
                   // Clearing the preference before refreshDataList matters: getDataList checks it
                   // again and would otherwise request the circle list instead of messages.
                   sp.edit().putString("gzq","").commit();
                   refreshDataList(true);
                   matchCount++;
                   break;
               }
           }
        }
        // No match, a null body or a null list all end here. When getDataList started the request,
        // messages of the unchanged current circle are loaded so the list does not stay blank.
        if(matchCount==0){
            Toast.makeText(getActivity(),"您没有访问该工作圈的权限",Toast.LENGTH_LONG).show();
            if(moren==1) {
                moren=0;
                boolean networkConnected = NetWorkUtil.isNetworkConnected(getActivity());
                if (networkConnected) {
                    GetWCMsgListRequest mRequest = new GetWCMsgListRequest(mWCId, lastCreateTime, mPageSize);
                    NetWork.getInstance().sendRequest(mRequest, this);
                } else {
                    //网络未连接
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        }
        getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("gzq","").commit();
    }

    /**
     * On code "1000", replaces the message's vote state with the list in object[1]; otherwise a
     * generic failure text is shown.
     */
    private void parseVoteResult(String responseString, Object... object) {
        try {
            BaseResponse mResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(mResponse.code, "1000")) {
                if (object != null) {
                    //msgId  voteDetails
                    long msgId = (long) object[0];
                    int index = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            index = i;
                            break;
                        }
                    }
                    if (index == -1 || index >= mWCMsgDatas.size()) {
                        return;
                    }
                    List<WCMsgVoteResultBean> voteResults = (List<WCMsgVoteResultBean>) object[1];
                    WCMsgBean mWCMsgBean = mWCMsgDatas.get(index);
                    // The voter total grows only on a first vote: a total of 7 becomes 8, and
                    // changing an existing vote keeps it at 8.
                    if (!mWCMsgBean.content.vote.hasVoted) {
                        mWCMsgDatas.get(index).content.vote.totalCount += 1;
                    }

                    mWCMsgDatas.get(index).content.vote.hasVoted = true;
                    // Both vote lists are refilled from the same result list.
                    mWCMsgDatas.get(index).content.vote.voteContentList.clear();
                    mWCMsgDatas.get(index).content.vote.voteContentList.addAll(voteResults);

                    mWCMsgDatas.get(index).content.vote.voteResultList.clear();
                    mWCMsgDatas.get(index).content.vote.voteResultList.addAll(voteResults);

                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On code "1000", removes the message locally; otherwise shows a failure text.
     */
    private void parseDeleteMsg(String responseString, Object... object) {
        try {
            BaseResponse mResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(mResponse.code, "1000")) {
                if (object != null) {
                    long msgId = (long) object[0];
                    int msgIndex = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            msgIndex = i;
                            break;
                        }
                    }
                    if (msgIndex == -1 || msgIndex >= mWCMsgDatas.size()) {
                        return;
                    }
                    mWCMsgDatas.remove(msgIndex);

                    adapterNotifyChange();
                    // The cursor moves to the new last row so pull-up continues from what is
                    // shown; if the list becomes empty, the old cursor is kept.
                    if (mWCMsgDatas.size() > 0) {
                        lastCreateTime = mWCMsgDatas.get(mWCMsgDatas.size() - 1).creatTime;
                    }

                }
            } else {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On code "1000", removes the comment locally; otherwise shows a failure text.
     */
    private void parseDeleteComment(String responseString, Object... object) {
        try {
            BaseResponse mResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(mResponse.code, "1000")) {
                if (object != null) {
                    long msgId = (long) object[0];
                    int msgIndex = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            msgIndex = i;
                            break;
                        }
                    }
                    if (msgIndex == -1 || msgIndex >= mWCMsgDatas.size()) {
                        return;
                    }

                    // object[1] is the comment's position from action 14; casting it to int
                    // selects List.remove(int), which removes by position rather than by value.
                    mWCMsgDatas.get(msgIndex).content.commentList.remove((int) object[1]);
                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On code "1000", applies a task item status change locally and rebuilds the finished and
     * unfinished lists; otherwise shows a failure text.
     */
    private void parseTaskResult(String responseString, Object... object) {
        try {

            // "msgId", msgId,"id",id,"state",state


            BaseResponse mResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(mResponse.code, "1000")) {
                if (object != null) {
                    long msgId = (long) object[0];
                    int msgIndex = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            msgIndex = i;
                            break;
                        }
                    }
                    if (msgIndex == -1 || msgIndex >= mWCMsgDatas.size()) {
                        return;
                    }

                    // Slot 1 is the task item id, slot 2 the status to set (1 finished, 0 undone),
                    // as sent by operateTaskRequest.
                    int taskItemId = (int) object[1];
                    int taskOperateType = (int) object[2];

                    // 1 完成 0 撤回
                    WCMsgTaskBean mWCMsgTaskBean = mWCMsgDatas.get(msgIndex).content.task;
                    ArrayList<WCMsgTaskResultBean> taskFinishResultList = new ArrayList<WCMsgTaskResultBean>();
                    ArrayList<WCMsgTaskResultBean> taskUnFinishResultList = new ArrayList<WCMsgTaskResultBean>();
                    ArrayList<WCMsgTaskResultBean> taskResultList = new ArrayList<WCMsgTaskResultBean>();

                    for (int i = 0; i < mWCMsgTaskBean.taskResultList.size(); i++) {
                        // Each matching item gets the new status, the current time in milliseconds
                        // as a string, its formatted form and the current user's name.
                        if (mWCMsgTaskBean.taskResultList.get(i).itemId == taskItemId) {
                            mWCMsgTaskBean.taskResultList.get(i).status = taskOperateType;
                            String nowTime = "" + new Date().getTime();
                            mWCMsgTaskBean.taskResultList.get(i).realFinishAt = nowTime;
                            mWCMsgTaskBean.taskResultList.get(i).realFinishAtStr = WCUtil.getStringDayFormatResult(nowTime);
                            mWCMsgTaskBean.taskResultList.get(i).realFinishor = CacheUtil.getInstance().getChineseName();
                        }
                        // Items are split by status after the update, so the changed item lands in
                        // its new group.
                        if (mWCMsgTaskBean.taskResultList.get(i).status == 1) {
                            taskFinishResultList.add(mWCMsgTaskBean.taskResultList.get(i));
                        } else {
                            taskUnFinishResultList.add(mWCMsgTaskBean.taskResultList.get(i));
                        }

                        taskResultList.add(mWCMsgTaskBean.taskResultList.get(i));
                    }

                    // New lists are assigned rather than filled in place; counts follow the
                    // groups, e.g. 5 items with 2 finished become finishCount 3 after one more is
                    // finished, with totalCount 5.
                    mWCMsgDatas.get(msgIndex).content.task.taskFinishResultList = taskFinishResultList;
                    mWCMsgDatas.get(msgIndex).content.task.taskUnFinishResultList = taskUnFinishResultList;
                    mWCMsgDatas.get(msgIndex).content.task.taskResultList = taskResultList;
                    mWCMsgDatas.get(msgIndex).content.task.finishCount = taskFinishResultList.size();
                    mWCMsgDatas.get(msgIndex).content.task.totalCount = taskResultList.size();
                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 显示气泡对话框
     */
    private void showWCDialog() {
        if (mPopuwindow == null) {
            mPopuwindow = new WCListPopuwindow(getActivity(), mWCDatas);
        } else {
            mPopuwindow.setData(mWCDatas);
        }
        mPopuwindow.setWCAdapterItemOperate(wcAdapterItemOperate);
        mPopuwindow.show(getView().findViewById(R.id.topLayout));
    }

    /**
     * A new popup is built on each tap so it shows the current circle id and name.
     */
    private void showMainPopWindow() {
        WCMainPopuwindow mMainPopuwindow = new WCMainPopuwindow(getActivity(), mWCId, mWCName);
        mMainPopuwindow.setWCAdapterItemOperate(wcAdapterItemOperate);
        mMainPopuwindow.show(rightImageButton);

    }

    /**
     * When shown again, picks up a circle change saved in WCCacheUtil elsewhere and reloads with a
     * dialog. Before the adapter exists only the id and name are updated, and the first refresh in
     * initData then uses them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && WCCacheUtil.getInstance().getWCId() != mWCId) {
            mWCId = WCCacheUtil.getInstance().getWCId();
            mWCName = WCCacheUtil.getInstance().getWCName();
            if (mWCMsgDatas == null || mAdapter == null) {
                return;
            }
            refreshDataList(true);
        }
    }

    /**
     * Undoes onCreate's registration and removes this fragment as a network observer; after this,
     * broadcasts no longer reach the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetWorkObserver.getInstance().removeObserver(this, WCMainFragment.class);
        getActivity().unregisterReceiver(mMsgRefreshBroadcastReceiver);
        LogUtil.getInstance().info(LogLevel.INFO, " 工作圈fragment onDestroy 】");
    }

    /**
     * 设定listview的手势
     */
    private void initListViewLabel() {
        ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("");// 刚下拉时，显示的提示
        startLabels.setReleaseLabel("");// 下拉达到一定距离时，显示的提示
        startLabels.setRefreshingLabel("");// 刷新时
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("");// 刚上拉时，显示的提示
        endLabels.setReleaseLabel("");// 上拉达到一定距离时，显示的提示
        endLabels.setRefreshingLabel("");// 加载时
    }

    /**
     * Results count only when the "refresh" extra is true. A message found by msgId gets patched
     * in place; when none matches, only codes 501 and 506 act on the whole list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getBooleanExtra("refresh", false)) {
            long msgId = data.getLongExtra("msgId", 0);
            int msgIndex = -1;
            for (int i = 0; i < mWCMsgDatas.size(); i++) {
                if (mWCMsgDatas.get(i).msgId == msgId) {
                    msgIndex = i;
                    break;
                }
            }
            if (msgIndex == -1) {
                switch (requestCode) {
                    case 501:
                        // Code 501 forces a full pull-down refresh.
                        mListView.onRefreshComplete();
                        mListView.setRefreshing();
                        break;
                    case 506:
                        // Code 506 carries the id of a circle that was left; -2 marks a missing
                        // extra. Leaving the circle currently shown switches to -1 and refreshes.
                        int oldWCId = data.getIntExtra("wcId", -2);
                        //离开工作圈
                        if (oldWCId > -2 && oldWCId == mWCId) {
                            mWCId = -1;
                            mWCName = "所有";
                            mListView.onRefreshComplete();
                            mListView.setRefreshing();
                        }

                        break;
                }

                return;
            }
            switch (requestCode) {
                case 502:
                    //这条消息评论的的回调
                    WCMsgCommentBean comment = (WCMsgCommentBean) data.getSerializableExtra("comment");
                    // The new comment's text is formatted with WCUtil before being appended to the
                    // message's commentList.
                    comment.contentFormat = WCUtil.getFormatUserToName(comment.content);
                    mWCMsgDatas.get(msgIndex).content.commentList.add(comment);
                    //刷新评论列表
                    adapterNotifyChange();
                    break;
                case 503:
                    // 任务参与人员列表
                    ArrayList<WCMsgTaskResultBean> taskItemList = (ArrayList<WCMsgTaskResultBean>) data.getSerializableExtra("taskItemList");

                    ArrayList<WCMsgTaskResultBean> taskFinishResultList = new ArrayList<WCMsgTaskResultBean>();
                    ArrayList<WCMsgTaskResultBean> taskUnFinishResultList = new ArrayList<WCMsgTaskResultBean>();
                    String endTime = "0";
                    // Items are renumbered from 1 in list order and split by status. endTime,
                    // starting at "0", is replaced by an item's finishAt whenever
                    // WCUtil.getCompareTimeResult returns less than 1.
                    for (int i = 0; i < taskItemList.size(); i++) {
                        taskItemList.get(i).num = (i + 1) + "";
                        if (taskItemList.get(i).status == 1) {
                            taskFinishResultList.add(taskItemList.get(i));
                        } else {
                            taskUnFinishResultList.add(taskItemList.get(i));
                        }
                        String realFinishAt = taskItemList.get(i).finishAt;
                        if (!TextUtils.isEmpty(realFinishAt)) {
                            if (WCUtil.getCompareTimeResult(endTime, realFinishAt) < 1) {
                                endTime = realFinishAt;
                            }
                        }
                    }

                    // endTime starts as "0", so when no item has a finishAt the task end time is
                    // set to "0".
                    if (!TextUtils.isEmpty(endTime)) {
                        // 设定最后期限
                        mWCMsgDatas.get(msgIndex).content.task.endTime = endTime;
                        mWCMsgDatas.get(msgIndex).content.task.endTimeStr = WCUtil.getStringDayFormatResult(endTime);
                    }

                    // Unlike parseTaskResult, the existing lists are cleared and refilled in
                    // place; the task title is replaced from the "task_title" extra.
                    mWCMsgDatas.get(msgIndex).content.task.taskResultList.clear();
                    mWCMsgDatas.get(msgIndex).content.task.taskFinishResultList.clear();
                    mWCMsgDatas.get(msgIndex).content.task.taskUnFinishResultList.clear();

                    mWCMsgDatas.get(msgIndex).content.task.taskResultList.addAll(taskItemList);
                    mWCMsgDatas.get(msgIndex).content.task.taskFinishResultList.addAll(taskFinishResultList);
                    mWCMsgDatas.get(msgIndex).content.task.taskUnFinishResultList.addAll(taskUnFinishResultList);

                    mWCMsgDatas.get(msgIndex).content.task.finishCount = taskFinishResultList.size();
                    mWCMsgDatas.get(msgIndex).content.task.totalCount = taskItemList.size();
                    mWCMsgDatas.get(msgIndex).title = data.getStringExtra("task_title");
                    adapterNotifyChange();
                    break;
                case 504:
                    // 主题列表
                    ArrayList<TopicBean> topicList = (ArrayList<TopicBean>) data.getSerializableExtra("topicList");
                    mWCMsgDatas.get(msgIndex).content.topicList.clear();
                    if (topicList != null) {
                        mWCMsgDatas.get(msgIndex).content.topicList.addAll(topicList);
                    }

                    adapterNotifyChange();
                    break;

                case 505:
                    // 主题列表
                    ArrayList<TopicBean> deleteTopicList = (ArrayList<TopicBean>) data.getSerializableExtra("topicList");
                    mWCMsgDatas.get(msgIndex).content.topicList.clear();
                    if (deleteTopicList != null) {
                        mWCMsgDatas.get(msgIndex).content.topicList.addAll(deleteTopicList);
                    }
                    adapterNotifyChange();

                    break;
            }
        }
    }

    /**
     * Base-class loading hook. It only acts when a circle id is pending and the device is online.
     * moren is not set here, so if no circle matches, parseWCLists shows its toast and loads no
     * messages.
     */
    @Override
    protected void lazyLoad() {
        SharedPreferences sp = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
            String gzq=sp.getString("gzq","");
            if(!"".equals(gzq)&&gzq!=null) {
                boolean networkConnected = NetWorkUtil.isNetworkConnected(getActivity());
                if (networkConnected) {
                    //得到工作圈集合
                    NetWork.getInstance().sendRequest(new GetMyWCRequests(), this);
                } else {
                    //网络未连接
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
    }

    /**
     * Left empty; nothing happens when the base class calls this hook.
     */
    @Override
    protected void unLazyLoad() {

    }

    /**
     * Left empty, like unLazyLoad.
     */
    @Override
    protected void onResumesX() {

    }

}
