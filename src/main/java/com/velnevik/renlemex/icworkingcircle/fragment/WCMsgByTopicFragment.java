/*
 * Shows a paged list of messages for one topic and keeps that list in step with other screens
 * through broadcasts. Item actions from the adapter arrive in wcAdapterItemOperate, keyed by
 * args[0], and most of them send a network request that carries the item's position in its
 * callback args. success() picks a parse method by the request's tag; that method edits
 * mWCMsgDatas in place and refreshes the adapter, and the raw response is then rebroadcast on the
 * second update action. The receiver listens on the first update action, finds the message by
 * msgId, puts the local position into args[0] and replays the same parse methods or
 * onActivityResult. The page field is set back to 1 on pull-down and goes up by one after each
 * successful load.
 */
package com.velnevik.renlemex.icworkingcircle.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCMsgAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgActiveResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgCommentBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgPriaseBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteResultBean;
import com.velnevik.renlemex.icworkingcircleservice.request.AddPraiseRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.CancelPraiseRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.DeleteCommentRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.DeleteMsgRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.FinishTaskRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.GetWCMsgListByTopicRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.SetVoteRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.response.MsgListResponse;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.velnevik.renlemex.view.ActionSheet;
import com.velnevik.renlemex.view.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements NetWorkCallback, so every request sent with this as callback reports back through
 * success or fail with the extra args given at send time.
 */
public class WCMsgByTopicFragment extends BaseFragment implements NetWorkCallback {


    private PullToRefreshListView mListView;

    /**
     * The adapter is built around this same list object, so every change is made on it in place
     * and then followed by adapterNotifyChange; initData replaces it before the adapter is
     * created.
     */
    private List<WCMsgBean> mWCMsgDatas = new ArrayList<>();
    private WCMsgAdapter mAdapter;
    /**
     * The next page to request. parseMsgList clears the list when it is 1 and adds one after each
     * successful load, so a failed load asks for the same page again.
     */
    private int page = 1;
    private int mPageSize = 10;
    /**
     * Stays 0 unless the "topic" argument holds a TopicBean, and 0 is then sent as the topic id.
     */
    private int mTopicId = 0;
    private TextView emptyView;
    private TopicBean mTopicBean;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives updates for the whole
     * life of the fragment, not only while the view exists.
     */
    private MsgRefreshBroadcastReceiver mMsgRefreshBroadcastReceiver;

    /**
     * Dispatches on the code in args[0]; position is the adapter index of the tapped message. A
     * bad cast or an index outside the list throws, is caught and printed, and the action does
     * nothing.
     */
    private WCAdapterItemOperate wcAdapterItemOperate = new WCAdapterItemOperate() {
        @Override
        public void operate(final int position, Object... args) {
            if (args != null && args.length > 0) {
                try {
                    // args[0] must be a boxed Integer, because the (int) cast from Object unboxes
                    // it and throws for any other type.
                    switch ((int) args[0]) {
                        case 20:
                            adapterNotifyChange();
                            break;
                        case 11:
                            comfirToDelete(position, args);
                            break;
                        case 12:
                            DialogUtil.getInstance().showProgressDialog(getActivity());
                            // The extra callback args position and true come back as args[0] and
                            // args[1] in success, and parseAddPraiseItem stores args[1] as the new
                            // isLike value.
                            NetWork.getInstance().sendRequest(new AddPraiseRequest(mWCMsgDatas.get(position).msgId), WCMsgByTopicFragment.this, position, true);
                            break;
                        case 13:
                            DialogUtil.getInstance().showProgressDialog(getActivity());
                            // Cancelling sends the stored like id, which parseAddPraiseItem writes
                            // after a like succeeds; false comes back as args[1] and becomes the
                            // new isLike.
                            NetWork.getInstance().sendRequest(new CancelPraiseRequest(mWCMsgDatas.get(position).content.isLikeId), WCMsgByTopicFragment.this, position, false);
                            break;
                        case 14:
                            comfirToDelete(position, args);
                            break;
                        case 19:
                            // args[1] is the chosen vote content and args[2] the vote result list
                            // that parseVoteResult copies into the item.
                            sendVoteRequest(position, args);
                            break;
                        case 18:
                            comfirToOperateTask(position, args);
                            break;
                        case 17:
                            // args[1] is the Intent and args[2] the request code; when the code is
                            // 507 the host activity is also finished right after the launch.
                            startActivityForResult((Intent) args[1], (int) args[2]);
                            if ((int) args[2] == 507) {
                                getActivity().finish();
                            }
                            break;
                        case 15:
                            joinActive(position, args);
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * args[1] is the task item id and args[2] its current state; a state of 1 means finished, so
     * the prompt asks whether to undo it.
     */
    private void comfirToOperateTask(final int position, final Object... args) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(getActivity());
        customBuilder.setTitle("温馨提示");
        if ((int) args[2] == 1) {
            //说明是要取消完成
            customBuilder.setMessage("是否确认取消完成此项任务");
        } else {
            //说明是要确认完成
            customBuilder.setMessage("是否确认完成此项任务");
        }
        customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        customBuilder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The request goes out only on confirm. If anything here throws,
                            // dismiss is skipped and the dialog stays open.
                            operateTaskRequest(position, mWCMsgDatas.get(position).msgId, (int) args[1], (int) args[2]);
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        customBuilder.create().show();
    }

    /**
     * Offers a single delete entry. Code 11 deletes the whole message by msgId; code 14 deletes
     * the comment whose id is args[2] and passes args[1] along so parseDeleteComment can remove
     * the entry at that index.
     */
    private void comfirToDelete(final int position, final Object... args) {
        ActionSheet actionSheet = new ActionSheet(getActivity());
        actionSheet.addMenuItem("删除", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.getInstance().showProgressDialog(getActivity());
                // The code is read again inside the click handler because the same sheet serves
                // both kinds of delete.
                switch ((int) args[0]) {
                    case 11:
                        NetWork.getInstance().sendRequest(new DeleteMsgRequest(mWCMsgDatas.get(position).msgId), WCMsgByTopicFragment.this, position);
                        break;
                    case 14:
                        NetWork.getInstance().sendRequest(new DeleteCommentRequest((int) args[2]), WCMsgByTopicFragment.this, position, args[1]);
                        break;
                }
            }
        });
        actionSheet.show();
    }

    /**
     * Applies a sign-up result to the local item. args[1..3] are deltas added to the join,
     * not-join and not-sure counts, args[4] holds the new result lists and args[5] the new isJoin
     * value. With counts 4, 2, 3 and args 1, 0, -1 the counts become 5, 2, 2.
     */
    private void joinActive(final int position, final Object... args) {
        // Posted to the UI thread because the list is also read by the adapter there; the receiver
        // calls this too, with args that came from a broadcast.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final WCMsgActiveResultBean wcMsgActiveResultBean = (WCMsgActiveResultBean) args[4];
                    //更新报名结果后向其他页面发广播
                    mWCMsgDatas.get(position).content.activity.activityResult.join = wcMsgActiveResultBean.join;
                    mWCMsgDatas.get(position).content.activity.activityResult.notjoin = wcMsgActiveResultBean.notjoin;
                    mWCMsgDatas.get(position).content.activity.activityResult.notsurejoin = wcMsgActiveResultBean.notsurejoin;
                    // The counts are changed by deltas, not overwritten, so replaying the same
                    // args twice on one item would count the change twice.
                    mWCMsgDatas.get(position).content.activity.joinCount += (int) args[1];
                    mWCMsgDatas.get(position).content.activity.notjoinCount += (int) args[2];
                    mWCMsgDatas.get(position).content.activity.notsureCount += (int) args[3];
                    mWCMsgDatas.get(position).content.activity.isJoin = (Integer) args[5];
                    adapterNotifyChange();
                    // Sent on the second update action with tag "ApplyActivityRequest" so that
                    // receivers on other screens replay joinActive. This fragment itself listens
                    // only on the first action.
                    Intent intent = new Intent();
                    intent.putExtra("refresh", true);
                    intent.putExtra("msgId", mWCMsgDatas.get(position).msgId);
                    intent.putExtra("object", (Serializable) args);
                    intent.putExtra("requestTag", "ApplyActivityRequest");
                    intent.setAction(Constants.getWcUpdateAction2(getActivity()));
                    getActivity().sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Registers the receiver as soon as the fragment is created, before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMsgRefreshBroadcastReceiver = new MsgRefreshBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.getWcUpdateAction(getActivity()));
        // From Android 14, apps that target it must pass an export flag when registering a
        // receiver for non-system broadcasts, and registration fails without one; the flag exists
        // from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mMsgRefreshBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mMsgRefreshBroadcastReceiver, intentFilter);
        }
    }

    /**
     * The order matters: initView sets mListView and emptyView, which both initListViewLabel and
     * initData use.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wc_by_topic, null);
        initView(view);
        initListViewLabel();
        initData();
        return view;
    }

    /**
     * The watermark background is applied only when the config flag is on and the API level is at
     * least 16, where View.setBackground first appears.
     */
    private void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
        emptyView = new TextView(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && InitConfig.getInstance().watermarkOn) {
            Drawable drawable = BitmapUtil.getWaterMarkDrawable(getActivity());
            if (drawable != null) {
                view.findViewById(R.id.rootLayout).setBackground(drawable);
            }
        }
    }

    /**
     * Wires the empty view, the adapter and the refresh listener, then starts the first load
     * through the refresh state.
     */
    private void initData() {
        if (getArguments() != null) {
            mTopicBean = (TopicBean) getArguments().getSerializable("topic");
            if (mTopicBean != null) {
                mTopicId = mTopicBean.topicId;
            }
        }
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setText(R.string.wc_main_list_empty);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        // Replaced before the adapter is built so that the adapter and this fragment share one
        // list object.
        mWCMsgDatas = new ArrayList<>();
        mAdapter = new WCMsgAdapter(getActivity(), mWCMsgDatas);
        mAdapter.setWCAdapterItemOperate(wcAdapterItemOperate);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(emptyView);
        mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.getRefreshableView().setDividerHeight(0);
        // Pull-down starts again from page 1; pull-up asks for the current value of page, which
        // parseMsgList has already moved past the last loaded page.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                refreshDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getDataList();
            }
        });
        // Enables both the header and the footer gesture, so the list can refresh and load more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setForeRefresh(true);
        mListView.onRefreshComplete();
        // Entering the refresh state here lets the library notify the refresh listener, which
        // sends the first page request without any user gesture.
        mListView.setRefreshing(true);
    }

    /**
     * Setting page to 1 makes parseMsgList clear the old rows before adding the new ones.
     */
    private void refreshDataList() {
        page = 1;
        getDataList();
    }

    /**
     * Does not change page; only a successful parse moves it forward.
     */
    private void getDataList() {
        DialogUtil.getInstance().showProgressDialog(getActivity());
        NetWork.getInstance().sendRequest(new GetWCMsgListByTopicRequest(mTopicId, page, mPageSize), this);
    }

    /**
     * Checks the connection before showing the progress dialog, so no dialog is left open when
     * offline. args[2] is passed on and reaches parseVoteResult as args[1].
     */
    private void sendVoteRequest(final int position, Object... args) {
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        long msgId = mWCMsgDatas.get(position).msgId;
        String content = (String) args[1];
        DialogUtil.getInstance().showProgressDialog(getActivity());

        SetVoteRequest request = new SetVoteRequest(msgId, content);
        NetWork.getInstance().sendRequest(request, this, position, args[2]);
    }

    /**
     * Flips the task state: an item that was finished (1) gets operateId 0, and any other value
     * gets 1. The callback args position, taskId and operateId become args[0], args[1] and args[2]
     * in parseTaskResult.
     */
    private void operateTaskRequest(final int position, long msgId, int taskId, int isFinished) {
        //参数如果上一个状态是未完成的，要求是完成
        int operateId = 1;
        if (isFinished == 1) {
            // 如果操作之前是完成的
            operateId = 0;
        }
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtil.getInstance().showProgressDialog(getActivity());
        NetWork.getInstance().sendRequest(new FinishTaskRequest(msgId, taskId, operateId), this, position, taskId, operateId);
    }


    /**
     * May be called off the UI thread. If the fragment has no activity, only the progress dialog
     * is closed and the response is dropped.
     */
    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The refresh state and the progress dialog are ended before any check, so an
                // empty or unparsable response still stops the spinner.
                mListView.onRefreshComplete();
                DialogUtil.getInstance().cancelProgressDialog();
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                try {
                    if (response == null || response.request() == null) {
                        return;
                    }
                    Request request = response.request();
                    // The request tag names the request class and selects the handler; a null tag
                    // throws here and is caught below.
                    String requestTag = request.tag().toString();
                    Intent intent = null;
                    // Only item actions pass callback args, so the list request never builds or
                    // sends a broadcast.
                    if (args != null && args.length > 0) {
                        try {
                            int position = (int) args[0];
                            intent = new Intent();
                            // The msgId is read before the parse method runs, so the broadcast for
                            // a deleted message still carries that message's id.
                            intent.putExtra("msgId", mWCMsgDatas.get(position).msgId);
                            intent.putExtra("refresh", true);
                            intent.putExtra("responseString", responseString);
                            // The callback args are sent as the serialized "object" extra, and
                            // receivers replay them after putting their own position in args[0].
                            intent.putExtra("object", (Serializable) args);
                            intent.putExtra("requestTag", requestTag);
                            intent.setAction(Constants.getWcUpdateAction2(getActivity()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Each action case broadcasts after its parse step, whatever code the server
                    // returned; receivers parse responseString again and check the code
                    // themselves.
                    switch (requestTag) {
                        case "GetWCMsgListByTopicRequest":
                            parseMsgList(responseString);
                            break;
                        case "DeleteMsgRequest":
                            parseDeleteMsg(responseString, args);
                            if (intent != null) {
                                getActivity().sendBroadcast(intent);
                            }
                            break;
                        case "DeleteCommentRequest":
                            parseDeleteComment(responseString, args);
                            if (intent != null) {
                                getActivity().sendBroadcast(intent);
                            }
                            break;
                        case "AddPraiseRequest":
                            parseAddPraiseItem(responseString, args);
                            if (intent != null) {
                                getActivity().sendBroadcast(intent);
                            }
                            break;
                        case "CancelPraiseRequest":
                            parseCancelPraiseItem(responseString, args);
                            if (intent != null) {
                                getActivity().sendBroadcast(intent);
                            }
                            break;
                        case "FinishTaskRequest":
                            parseTaskResult(responseString, args);
                            if (intent != null) {
                                getActivity().sendBroadcast(intent);
                            }
                            break;
                        case "SetVoteRequest":
                            parseVoteResult(responseString, args);
                            if (intent != null) {
                                getActivity().sendBroadcast(intent);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only ends the refresh state and the progress dialog; the list, page and local item state
     * stay as they were, and no message is shown.
     */
    @Override
    public void fail(int code, String message, Object... args) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }

    /**
     * On code "1000" with data, the rows are added and page moves forward. For example, page 1
     * with 10 rows leaves 10 rows and page 2; a pull-up then appends page 2 and leaves page 3. A
     * successful response with no data changes nothing.
     */
    private void parseMsgList(String dataString) {
        try {
            // Measures only how long the response parse takes and logs it.
            long time1 = System.currentTimeMillis();
            MsgListResponse msgListResponse = new MsgListResponse(dataString);
            long time2 = System.currentTimeMillis() - time1;
            Log.i("info", "time = " + time2);
            if (msgListResponse != null) {
                if (TextUtils.equals(msgListResponse.code, "1000")) {
                    if (msgListResponse.data != null) {
                        if (page == 1) {
                            mWCMsgDatas.clear();
                        }
                        mWCMsgDatas.addAll(msgListResponse.data);
                        page++;
                        adapterNotifyChange();
                    }
                } else {
                    // Shows the server message, or a default text when it is empty.
                    Toast.makeText(getActivity(), TextUtils.isEmpty(msgListResponse.message) ? "获取数据失败" : msgListResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the notify to the UI thread, where runOnUiThread runs it at once if already there.
     * getActivity must be non-null when this is called.
     */
    private void adapterNotifyChange() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //设置点赞列表结果
    private void parseAddPraiseItem(String dataString, Object... args) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(dataString);
            if (TextUtils.equals(jsonObject.getString("code"), "1000")) {
                if (args != null) {
                    boolean isPraise = (boolean) args[1];
                    int pos = (int) args[0];
                    // Guards against the list having shrunk since the request was sent.
                    if (pos < mWCMsgDatas.size()) {

                        //成功
                        WCMsgPriaseBean wcMsgPriaseBean = new WCMsgPriaseBean();
                        wcMsgPriaseBean.commentId = jsonObject.getIntValue("id");
                        // The entry is built for the current user, so each screen that replays
                        // this response adds its own like entry for that user.
                        wcMsgPriaseBean.createBy = WCCacheUtil.getInstance().getWcUserId();
                        wcMsgPriaseBean.creator = CacheUtil.getInstance().getChineseName();
                        mWCMsgDatas.get(pos).content.likeList.add(wcMsgPriaseBean);
                        mWCMsgDatas.get(pos).content.isLike = isPraise;
                        mWCMsgDatas.get(pos).content.isLikeId = wcMsgPriaseBean.commentId;
                        adapterNotifyChange();
                    }

                }
            } else {
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置取消点赞列表结果
    private void parseCancelPraiseItem(String dataString, Object... args) {
        try {
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(dataString, BaseResponse.class);
            if (TextUtils.equals(response.code, "1000")) {
                if (args != null) {
                    boolean isPraise = (boolean) args[1];
                    int pos = (int) args[0];
                    if (pos < mWCMsgDatas.size()) {
                        for (int i = 0; i < mWCMsgDatas.get(pos).content.likeList.size(); i++) {
                            if (mWCMsgDatas.get(pos).content.likeList.get(i).createBy == WCCacheUtil.getInstance().getWcUserId()) {
                                //说明是自己取消点赞，在数据中移除
                                mWCMsgDatas.get(pos).content.likeList.remove(i);
                                break;
                            }
                        }
                        mWCMsgDatas.get((int) args[0]).content.isLike = isPraise;
                        adapterNotifyChange();
                    }
                }
            } else {
                //失败
                Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置投票结果
    private void parseVoteResult(String dataString, Object... args) {
        try {
            Gson gson = new Gson();
            BaseResponse voteResponse = gson.fromJson(dataString, BaseResponse.class);
            if (TextUtils.equals(voteResponse.code, "1000")) {
                //成功
                if (args != null) {
                    int pos = (int) args[0];
                    if (pos < mWCMsgDatas.size()) {
                        WCMsgBean wcMsgBean = mWCMsgDatas.get(pos);
                        List<WCMsgVoteResultBean> list = (List<WCMsgVoteResultBean>) args[1];
                        //设置投票结果
                        if (!wcMsgBean.content.vote.hasVoted) {
                            //如果之前没有投票，就把总数加一
                            mWCMsgDatas.get(pos).content.vote.totalCount++;
                        }
                        mWCMsgDatas.get(pos).content.vote.hasVoted = true;
                        mWCMsgDatas.get(pos).content.vote.voteResultList.clear();
                        mWCMsgDatas.get(pos).content.vote.voteResultList.addAll(list);
                        //设置投票人数统计列表
                        mWCMsgDatas.get(pos).content.vote.voteContentList.clear();
                        mWCMsgDatas.get(pos).content.vote.voteContentList.addAll(list);
                        adapterNotifyChange();

                    }
                }
            } else {
                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置删除消息结果
    private void parseDeleteMsg(String dataString, Object... args) {
        try {
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(dataString, BaseResponse.class);
            if (TextUtils.equals(response.code, "1000")) {
                if (args != null) {
                    int pos = (int) args[0];
                    if (pos < mWCMsgDatas.size()) {
                        mWCMsgDatas.remove(pos);
                        adapterNotifyChange();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置删除评论结果
    private void parseDeleteComment(String dataString, Object... args) {
        try {
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(dataString, BaseResponse.class);
            if (TextUtils.equals(response.code, "1000")) {
                if (args != null) {
                    int pos = (int) args[0];
                    if (pos < mWCMsgDatas.size()) {
                        // Only the comment list changes; the message row stays.
                        mWCMsgDatas.get(pos).content.commentList.remove((int) args[1]);
                        adapterNotifyChange();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置任务结果
    private void parseTaskResult(String dataString, Object... args) {
        try {
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(dataString, BaseResponse.class);
            if (TextUtils.equals(response.code, "1000")) {
                if (args != null) {
                    int pos = (int) args[0];
                    if (pos < mWCMsgDatas.size()) {
                        int itemId = (int) args[1];
                        int operateType = (int) args[2];
                        WCMsgTaskBean wcMsgTaskBean = mWCMsgDatas.get(pos).content.task;
                        //设置任务结果
                        List<WCMsgTaskResultBean> wcMsgTaskFinishResultBeanList = new ArrayList<>();
                        List<WCMsgTaskResultBean> wcMsgTaskUnFinishResultBeanList = new ArrayList<>();
                        List<WCMsgTaskResultBean> wcMsgTaskAllResultBeanList = new ArrayList<>();
                        // A single pass both changes the matching item and sorts every item by
                        // status, so the split already reflects the new status.
                        for (int i = 0; i < wcMsgTaskBean.taskResultList.size(); i++) {
                            if (wcMsgTaskBean.taskResultList.get(i).itemId == itemId) {
                                wcMsgTaskBean.taskResultList.get(i).status = operateType;
                                // The time and finisher fields are written whenever the id
                                // matches, including when the item is set back to unfinished.
                                String date = new Date().getTime() + "";
                                wcMsgTaskBean.taskResultList.get(i).realFinishAt = date;
                                wcMsgTaskBean.taskResultList.get(i).realFinishAtStr = WCUtil.getStringDayFormatResult(date);
                                //真实完成者
                                wcMsgTaskBean.taskResultList.get(i).realFinishor = CacheUtil.getInstance().getChineseName();
                            }
                            if (wcMsgTaskBean.taskResultList.get(i).status == 1) {
                                wcMsgTaskFinishResultBeanList.add(wcMsgTaskBean.taskResultList.get(i));
                            } else {
                                wcMsgTaskUnFinishResultBeanList.add(wcMsgTaskBean.taskResultList.get(i));
                            }
                            wcMsgTaskAllResultBeanList.add(wcMsgTaskBean.taskResultList.get(i));
                        }
                        // The copies are built before clearing because taskResultList is the
                        // source of every item; clearing it first would leave nothing to add back.
                        mWCMsgDatas.get(pos).content.task.taskFinishResultList.clear();
                        mWCMsgDatas.get(pos).content.task.taskUnFinishResultList.clear();
                        mWCMsgDatas.get(pos).content.task.taskResultList.clear();
                        mWCMsgDatas.get(pos).content.task.taskFinishResultList.addAll(wcMsgTaskFinishResultBeanList);
                        mWCMsgDatas.get(pos).content.task.taskUnFinishResultList.addAll(wcMsgTaskUnFinishResultBeanList);
                        mWCMsgDatas.get(pos).content.task.taskResultList.addAll(wcMsgTaskAllResultBeanList);
                        mWCMsgDatas.get(pos).content.task.finishCount = wcMsgTaskFinishResultBeanList.size();
                        mWCMsgDatas.get(pos).content.task.totalCount = wcMsgTaskAllResultBeanList.size();
                        adapterNotifyChange();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes this fragment from the network observer and unregisters the receiver from onCreate.
     * getActivity must still be non-null here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetWorkObserver.getInstance().removeObserver(this, WCMsgByTopicFragment.class);
        getActivity().unregisterReceiver(mMsgRefreshBroadcastReceiver);
    }

    /**
     * Blanks the pull, release and refreshing texts for both the top and the bottom loading views.
     */
    private void initListViewLabel() {
        ILoadingLayout refresLayoutProxy = mListView.getLoadingLayoutProxy(true, false);
        refresLayoutProxy.setPullLabel("");
        refresLayoutProxy.setReleaseLabel("");
        refresLayoutProxy.setRefreshingLabel("");
        ILoadingLayout loadMoreRefresLayoutProxy = mListView.getLoadingLayoutProxy(false, true);
        loadMoreRefresLayoutProxy.setPullLabel("");
        loadMoreRefresLayoutProxy.setReleaseLabel("");
        loadMoreRefresLayoutProxy.setRefreshingLabel("");
    }

    /**
     * Handles results from launched screens and results replayed by the receiver, which sets the
     * "position" extra. Nothing happens unless the "refresh" extra is true, and then the intent is
     * rebroadcast with msgId and requestCode before the local update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        int pos = 0;
        if (data.getBooleanExtra("refresh", false)) {
            // For a real activity result the position must come from the launched screen; it falls
            // back to row 0.
            pos = data.getIntExtra("position", 0);
            data.putExtra("msgId", mWCMsgDatas.get(pos).msgId);
            data.putExtra("requestCode", requestCode);
            data.setAction(Constants.getWcUpdateAction2(getActivity()));
            getActivity().sendBroadcast(data);
            switch (requestCode) {
                // Request code 501 reloads the list instead of editing one item.
                case 501:
                    mListView.onRefreshComplete();
                    mListView.setRefreshing();
                    break;
                case 502:
                    //评论结果
                    WCMsgCommentBean wcMsgCommentBean = (WCMsgCommentBean) data.getSerializableExtra("comment");
                    // The formatted text is built here before the comment is added to the item's
                    // comment list.
                    wcMsgCommentBean.contentFormat = WCUtil.getFormatUserToName(wcMsgCommentBean.content);
                    mWCMsgDatas.get(pos).content.commentList.add(wcMsgCommentBean);
                    adapterNotifyChange();
                    break;
                case 504:
                case 505:
                    //话题列表变更结果
                    ArrayList<TopicBean> topicList = (ArrayList<TopicBean>) data.getSerializableExtra("topicList");
                    mWCMsgDatas.get(pos).content.topicList.clear();
                    if (topicList != null) {
                        mWCMsgDatas.get(pos).content.topicList.addAll(topicList);
                    }
                    adapterNotifyChange();
                    break;
                // Numbers the items from 1, splits them into finished and other lists, and keeps
                // the finishAt that getCompareTimeResult chooses. Because temEndTime starts as "0"
                // and is never empty, endTime is always written, and it stays "0" when no item has
                // a finishAt.
                case 503:
                    //任务结果，附带任务标题 task_title
                    ArrayList<WCMsgTaskResultBean> taskItemList = (ArrayList<WCMsgTaskResultBean>) data.getSerializableExtra("taskItemList");
                    ArrayList<WCMsgTaskResultBean> finishTaskList = new ArrayList<>();
                    ArrayList<WCMsgTaskResultBean> unFinishTaskList = new ArrayList<>();
                    String temEndTime = "0";
                    //需要处理一下之后的截至时间，任务总条数
                    for (int j = 0; j < taskItemList.size(); j++) {
                        taskItemList.get(j).num = (j + 1) + "";
                        if (taskItemList.get(j).status == 1) {
                            //说明是完成任务
                            finishTaskList.add(taskItemList.get(j));
                        } else {
                            unFinishTaskList.add(taskItemList.get(j));
                        }
                        if (!TextUtils.isEmpty(taskItemList.get(j).finishAt)) {
                            //先判断最大值 如果比最大值大
                            if (WCUtil.getCompareTimeResult(temEndTime, taskItemList.get(j).finishAt) < 1) {
                                temEndTime = taskItemList.get(j).finishAt;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(temEndTime)) {
                        mWCMsgDatas.get(pos).content.task.endTime = temEndTime;
                        mWCMsgDatas.get(pos).content.task.endTimeStr = WCUtil.getStringDayFormatResult(temEndTime);
                    }
                    //把处理好的数据添加到列表
                    mWCMsgDatas.get(pos).content.task.taskResultList.clear();
                    mWCMsgDatas.get(pos).content.task.taskFinishResultList.clear();
                    mWCMsgDatas.get(pos).content.task.taskUnFinishResultList.clear();
                    mWCMsgDatas.get(pos).content.task.taskResultList.addAll(taskItemList);
                    mWCMsgDatas.get(pos).content.task.taskFinishResultList.addAll(finishTaskList);
                    mWCMsgDatas.get(pos).content.task.taskUnFinishResultList.addAll(unFinishTaskList);
                    mWCMsgDatas.get(pos).content.task.finishCount = finishTaskList.size();
                    mWCMsgDatas.get(pos).content.task.totalCount = taskItemList.size();
                    // The title comes from the "task_title" extra; if that extra is absent, the
                    // title becomes null.
                    mWCMsgDatas.get(pos).title = data.getStringExtra("task_title");
                    adapterNotifyChange();
                    break;
            }
        }
    }

    /**
     * 接收消息刷新的广播
     */
    class MsgRefreshBroadcastReceiver extends BroadcastReceiver {

        /**
         * Finds the local row with the broadcast's msgId and either replays an activity result or
         * the parse method for the request tag. Broadcasts for messages not in this list are
         * ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(Constants.getWcUpdateAction(getActivity()), action)) {
                //处理更新工作圈列表时时的结果,需要找到要刷新的列表的位置
                int msgId = intent.getIntExtra("msgId", 0);
                // When no request code is given, 500 is used, which no case in onActivityResult
                // handles, so only its rebroadcast happens.
                int requestCode = intent.getIntExtra("requestCode", 500);
                int pos = -1;
                for (int i = 0; i < mWCMsgDatas.size(); i++) {
                    if (mWCMsgDatas.get(i).msgId == msgId) {
                        pos = i;
                        break;
                    }
                }
                if (pos > -1) {
                    intent.putExtra("position", pos);
                    String requestTag = intent.getStringExtra("requestTag");
                    // A broadcast without a request tag is treated as an activity result, with the
                    // position extra already set.
                    if (TextUtils.isEmpty(requestTag)) {
                        onActivityResult(requestCode, Activity.RESULT_OK, intent);
                        return;
                    }
                    String sponseString = intent.getStringExtra("responseString");
                    Object[] args = (Object[]) intent.getSerializableExtra("object");
                    if (args != null && args.length > 0) {
                        // The sender's position refers to its own list, so it is replaced with
                        // this list's index before replaying.
                        args[0] = pos;
                        switch (requestTag) {
                            case "ApplyActivityRequest":
                                joinActive(pos, args);
                                break;
                            case "DeleteMsgRequest":
                                parseDeleteMsg(sponseString, args);
                                break;
                            case "DeleteCommentRequest":
                                parseDeleteComment(sponseString, args);
                                break;
                            case "AddPraiseRequest":
                                parseAddPraiseItem(sponseString, args);
                                break;
                            case "CancelPraiseRequest":
                                parseCancelPraiseItem(sponseString, args);
                                break;
                            case "FinishTaskRequest":
                                parseTaskResult(sponseString, args);
                                break;
                            case "SetVoteRequest":
                                parseVoteResult(sponseString, args);
                                break;

                        }
                    }
                }
            }
        }
    }
}
