/*
 * Shows one work-circle message, loaded by the id passed in the launching intent, in a ListView
 * backed by WCMsgAdapter. User actions from the adapter arrive through wcAdapterItemOperate with
 * an int operation code in objects[0]. Each code opens a confirmation dialog, sends a network
 * request, patches local state or starts a child page. Network replies come back through
 * success(), which routes on the request tag, edits mWCMsgDatas in place, refreshes the adapter
 * and broadcasts an update intent so other screens can follow. Child-page results in
 * onActivityResult are broadcast and merged the same way. The parsers expect objects to hold the
 * extra values given to sendRequest, in the same order, with the message id first.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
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
import com.velnevik.renlemex.icworkingcircleservice.request.GetWCMsgDetailRequest;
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
 * 消息详情界面
 */
public class WCMsgDetailActivity extends BaseActivity implements NetWorkCallback {

    private TextView mBackTv;
    private TextView mTitleTv;

    private ListView mListView;

    /**
     * The same list instance is handed to WCMsgAdapter, so every in-place edit here becomes
     * visible after notifyDataSetChanged. It stays empty until the detail reply is parsed, and
     * normally holds just that one message afterwards.
     */
    private List<WCMsgBean> mWCMsgDatas = new ArrayList<WCMsgBean>();
    private WCMsgAdapter mAdapter;

    /**
     * Read from the "msgId" intent extra, defaulting to 0 when absent. It is used for the detail
     * request and is added to every update broadcast.
     */
    private long msgId;//动态id

    /**
     * The adapter calls this for every item action. objects[0] selects the action, and the
     * remaining slots depend on that code. Any cast or index error while decoding them is caught
     * and printed, so a malformed call does nothing visible.
     */
    private WCAdapterItemOperate wcAdapterItemOperate = new WCAdapterItemOperate() {
        @Override
        public void operate(int position, Object... objects) {

            if (objects != null && objects.length > 0) {
                try {
                    // An unboxing cast; a non-Integer first slot throws ClassCastException, which
                    // lands in the catch below.
                    int operateType = (int) objects[0];
                    switch (operateType) {
                        case 11://删除消息
                            // Deleting the message goes through the action sheet rather than
                            // straight to the server.
                            comfirToDelete(position, objects);
                            break;

                        case 12://添加点赞
                            DialogUtil.getInstance().showProgressDialog(WCMsgDetailActivity.this);
                            // The message id and true are passed as extra values;
                            // parseAddPraiseItem later reads them back as objects[0] and
                            // objects[1] to find the message and set its new like state.
                            NetWork.getInstance().sendRequest(new AddPraiseRequest(mWCMsgDatas.get(position).msgId), WCMsgDetailActivity.this, mWCMsgDatas.get(position).msgId, true);
                            break;

                        case 13://取消点赞
                            DialogUtil.getInstance().showProgressDialog(WCMsgDetailActivity.this);
                            // The cancel request is keyed by isLikeId, the praise record id saved
                            // when the like was added. false becomes the new isLike value in
                            // parseCancelPraiseItem.
                            NetWork.getInstance().sendRequest(new CancelPraiseRequest(mWCMsgDatas.get(position).content.isLikeId), WCMsgDetailActivity.this, mWCMsgDatas.get(position).msgId, false);
                            break;

                        case 14://删除评论
                            // For comment deletion, objects[1] is the comment's index in
                            // commentList and objects[2] is the comment id sent to the server.
                            comfirToDelete(position, objects);
                            break;

                        case 20:
                            // Code 20 only redraws, for changes the adapter has already made to
                            // the shared beans.
                            adapterNotifyChange();
                            break;
                        case 15://参与活动
                            // Activity participation sends no request from here; the adapter
                            // supplies the new counts and result bean in objects.
                            joinActive(position, objects);
                            break;
                        case 17://跳转页面并等待返回结果
                            // objects[1] is the Intent and objects[2] the request code. Codes 502
                            // to 505 are handled in onActivityResult when the child returns.
                            startActivityForResult((Intent) objects[1], (int) objects[2]);
                            break;
                        case 18://完成任务
                            comfirToComplashTask(position, objects);
                            break;
                        case 19://投票
                            sendVoteRequest(position, objects);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /***
     * 确认是否操作任务
     *
     * @param position
     * @param objects
     */
    private void comfirToComplashTask(final int position, final Object... objects) {

        // objects[1] is the task item id and objects[2] its current finish state. A state of 1
        // means the item is already finished, so the prompt asks to undo it.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(WCMsgDetailActivity.this);
        customBuilder.setTitle("温馨提示");
        int finishType = (int) objects[2];
        if (finishType == 1) {
            customBuilder.setMessage("是否确认取消完成此项任务");
        } else {
            customBuilder.setMessage("是否确认完成此项任务");
        }
        customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The current state is passed, not the target state; operateTaskRequest
                    // inverts it. If the call throws, the dialog stays open because dismiss is
                    // skipped.
                    operateTaskRequest(position, mWCMsgDatas.get(position).msgId, (int) objects[1], (int) objects[2]);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        customBuilder.create().show();
    }

    /**
     * 确认是否删除动态
     *
     * @param position
     * @param objects
     */
    private void comfirToDelete(final int position, final Object... objects) {
        // A one-item action sheet whose only "删除" entry both confirms and starts the deletion
        // chosen by objects[0].
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.addMenuItem("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().showProgressDialog(WCMsgDetailActivity.this);
                switch ((int) objects[0]) {
                    case 11://删除动态
                        // The message id rides along so parseDeleteMsg can find the entry to drop.
                        NetWork.getInstance().sendRequest(new DeleteMsgRequest(mWCMsgDatas.get(position).msgId), WCMsgDetailActivity.this, mWCMsgDatas.get(position).msgId);
                        break;
                    case 14://删除评论
                        // The comment id goes to the server. The message id and the list index
                        // objects[1] go along as extras so parseDeleteComment removes the right
                        // entry.
                        NetWork.getInstance().sendRequest(new DeleteCommentRequest((int) objects[2]), WCMsgDetailActivity.this, mWCMsgDatas.get(position).msgId, objects[1]);
                        break;
                    default:
                        break;
                }
            }
        });
        actionSheet.show();
    }

    /***
     * 参与活动的逻辑
     *
     * @param position1
     * @param objects
     */
    private void joinActive(final int position1, final Object... objects) {
        // Wrapped in runOnUiThread so the bean edits and adapter refresh happen on the main thread
        // whichever thread the adapter calls from.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The target is found by the message id in objects[6] rather than by the
                    // position argument. An id no longer in the list aborts silently.
                    long msgId = (long) objects[6];
                    int position = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            position = i;
                            break;
                        }
                    }
                    if (position == -1) {
                        return;
                    }
                    WCMsgActiveResultBean wcMsgActiveResultBean = (WCMsgActiveResultBean) objects[4];
                    // The three result collections are taken from the WCMsgActiveResultBean in
                    // objects[4].
                    mWCMsgDatas.get(position).content.activity.activityResult.join = wcMsgActiveResultBean.join;
                    mWCMsgDatas.get(position).content.activity.activityResult.notjoin = wcMsgActiveResultBean.notjoin;
                    mWCMsgDatas.get(position).content.activity.activityResult.notsurejoin = wcMsgActiveResultBean.notsurejoin;
                    // objects[1] to objects[3] are deltas, not totals. For example, joinCount 3
                    // with objects[1] = 1 becomes 4, while a 0 leaves the count unchanged.
                    mWCMsgDatas.get(position).content.activity.joinCount = mWCMsgDatas.get(position).content.activity.joinCount + (int) objects[1];
                    mWCMsgDatas.get(position).content.activity.notjoinCount = mWCMsgDatas.get(position).content.activity.notjoinCount + (int) objects[2];
                    mWCMsgDatas.get(position).content.activity.notsureCount = mWCMsgDatas.get(position).content.activity.notsureCount + (int) objects[3];
                    // objects[5] is the new participation state for the current user.
                    mWCMsgDatas.get(position).content.activity.isJoin = (int) objects[5];
                    adapterNotifyChange();

                    Intent intent = new Intent();
                    intent.putExtra("refresh", true);
                    intent.putExtra("msgId", msgId);
                    // The whole argument array is forwarded so receivers can apply the same
                    // deltas. The "ApplyActivityRequest" tag lets them tell this update apart from
                    // server-reply broadcasts.
                    intent.putExtra("object", (Serializable) objects);
                    intent.putExtra("requestTag", "ApplyActivityRequest");
                    intent.setAction(Constants.getWcUpdateAction(WCMsgDetailActivity.this));
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_msg_detail);

        // initView must run first because initData dereferences the views it looks up.
        // getMsgDetailData comes last because it needs msgId, which initData reads.
        initView();
        initData();
        getMsgDetailData();
    }

    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mListView = (ListView) findViewById(R.id.listView);
    }

    private void initData() {
        // A missing extra yields 0, and the detail request is still sent with that id.
        msgId = getIntent().getLongExtra("msgId", 0);
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTv.setText(R.string.wc_msg_detail_title);
        // Sharing mWCMsgDatas with the adapter is what lets later in-place edits show without
        // rebinding.
        mAdapter = new WCMsgAdapter(this, mWCMsgDatas);
        // Registering the callback here routes every item action into the dispatcher above.
        mAdapter.setWCAdapterItemOperate(wcAdapterItemOperate);
        mListView.setAdapter(mAdapter);
        // 加入水印
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && InitConfig.getInstance().watermarkOn) {
            // View.setBackground exists only from API 16 (JELLY_BEAN), hence the version check
            // guarding this watermark branch.
            Drawable drawable = BitmapUtil.getWaterMarkDrawable(this);
            if (drawable != null) {
                findViewById(R.id.rootLayout).setBackground(drawable);
            }
        }
    }

    private void getMsgDetailData() {
        // Offline, only a toast is shown and the list stays empty; nothing retries later.
        if (NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.getInstance().showProgressDialog(this);
            // No extra values are passed. success() recognises the reply by its tag alone and
            // calls parseMsgList.
            NetWork.getInstance().sendRequest(new GetWCMsgDetailRequest(msgId), this);
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 发送投票请求
     *
     * @param position
     * @param objects
     */
    private void sendVoteRequest(final int position, final Object... objects) {
        // objects[1] is the chosen vote item ids as one string. objects[2] is forwarded untouched,
        // and parseVoteResult casts it to the list of vote results to display.
        if (NetWorkUtil.isNetworkConnected(this)) {
            long msgId = mWCMsgDatas.get(position).msgId;
            String voteItemIds = (String) objects[1];
            DialogUtil.getInstance().showProgressDialog(this);
            NetWork.getInstance().sendRequest(new SetVoteRequest(msgId, voteItemIds), this, mWCMsgDatas.get(position).msgId, objects[2]);
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 操作任务的请求
     *
     * @param position   操作的位置
     * @param msgId      操作的动态id
     * @param itemId     操作的任务项id
     * @param finishType 操作的任务状态（1为取消，0为完成）
     */
    private void operateTaskRequest(int position, final long msgId, final int itemId, int finishType) {
        // Inverts the current state into the requested one: finishType 1 (finished) sends doFinish
        // 0 to undo, and any other value sends doFinish 1.
        int doFinish = 0;
        if (finishType == 1) {
            doFinish = 0;
        } else {
            doFinish = 1;
        }
        if (NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.getInstance().showProgressDialog(this);
            // The message id, item id and doFinish are passed as extras. parseTaskResult reads
            // them as objects[0..2] and writes doFinish into the item's status.
            NetWork.getInstance().sendRequest(new FinishTaskRequest(msgId, itemId, doFinish), this, msgId, itemId, doFinish);
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... objects) {

        // All handling is posted to the UI thread because it touches the progress dialog, toasts
        // and the adapter.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed before anything else, so it closes even when the reply
                // is empty or parsing throws.
                DialogUtil.getInstance().cancelProgressDialog();
                // An empty body is ignored entirely: no state change and no broadcast.
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        if (response != null) {
                            Request currRequest = response.request();
                            if (currRequest != null) {
                                // Routing depends on the request tag's string form matching one of
                                // the literal names below. Any other tag falls to default and is
                                // ignored.
                                String requestTag = currRequest.tag().toString();
                                Intent intent = new Intent();
                                intent.putExtra("refresh", true);
                                // This is the field holding the id this screen was opened with,
                                // not any id found in objects.
                                intent.putExtra("msgId", msgId);
                                intent.putExtra("responseString", responseString);
                                // The extra values are forwarded so receivers can apply the same
                                // change without re-fetching.
                                intent.putExtra("object", (Serializable) objects);
                                intent.putExtra("requestTag", requestTag);
                                intent.setAction(Constants.getWcUpdateAction(WCMsgDetailActivity.this));

                                switch (requestTag) {
                                    case "CancelPraiseRequest"://取消
                                        parseCancelPraiseItem(responseString, objects);
                                        // Every mutating case broadcasts after its parser returns,
                                        // whatever code the server sent back. The detail fetch
                                        // below is the only case that does not broadcast.
                                        sendBroadcast(intent);
                                        break;
                                    case "AddPraiseRequest"://添加
                                        parseAddPraiseItem(responseString, objects);
                                        sendBroadcast(intent);
                                        break;
                                    case "FinishTaskRequest"://任务
                                        parseTaskResult(responseString, objects);
                                        sendBroadcast(intent);
                                        break;
                                    case "SetVoteRequest"://投票
                                        parseVoteResult(responseString, objects);
                                        sendBroadcast(intent);
                                        break;
                                    case "DeleteCommentRequest"://删除评论
                                        parseDeleteComment(responseString, objects);
                                        sendBroadcast(intent);
                                        break;
                                    case "DeleteMsgRequest"://删除动态
                                        parseDeleteMsg(responseString, objects);
                                        sendBroadcast(intent);
                                        break;
                                    case "GetWCMsgDetailRequest"://详情
                                        parseMsgList(responseString);
                                        break;
                                    default:
                                        break;
                                }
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
    public void fail(int errorCode, String errorMessage, Object... objects) {
        // A failed request only closes the progress dialog. No message is shown and local state is
        // left as it was.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }

    /***
     * 适配器更新数据
     */
    private void adapterNotifyChange() {
        // Posting to the UI thread lets this be called from network callbacks as well as from
        // main-thread code.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /***
     * 解析动态列表
     *
     * @param responseString 返回数据串
     */
    private void parseMsgList(String responseString) {
        try {
            MsgListResponse msgListResponse = new MsgListResponse();
            // parserDetail fills code, message and data from the raw JSON string.
            msgListResponse.parserDetail(responseString);
            if (msgListResponse != null) {
                // "1000" is the only code treated as success, here and in every parser below.
                if (TextUtils.equals(msgListResponse.code, "1000")) {
                    if (msgListResponse.data != null) {
                        // Replaces the list contents rather than appending, so a repeated fetch
                        // does not duplicate the message.
                        mWCMsgDatas.clear();
                        mWCMsgDatas.addAll(msgListResponse.data);
                        adapterNotifyChange();
                    }
                    // A successful reply with nothing in the list is read as a deleted message.
                    // The server's message is shown when present, otherwise the fixed text.
                    if (mWCMsgDatas.size() == 0) {
                        Toast.makeText(WCMsgDetailActivity.this, (TextUtils.isEmpty(msgListResponse.message) ? "此消息已被删除" : msgListResponse.message), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WCMsgDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 处理添加点赞
     *
     * @param responseString 结果
     */
    private void parseAddPraiseItem(String responseString, Object... objects) {
        try {
            // fastjson is used here instead of Gson because the reply's "id" field must be read,
            // and BaseResponse as used elsewhere only exposes code and message.
            JSONObject jsonObject = JSONObject.parseObject(responseString);
            if (TextUtils.equals(jsonObject.getString("code"), "1000")) {
                if (objects != null) {
                    // objects[1] is the true passed with the request and objects[0] the message
                    // id; a message no longer in the list aborts silently.
                    boolean isLike = (boolean) objects[1];
                    long msgId = (long) objects[0];
                    int position = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            position = i;
                            break;
                        }
                    }
                    if (position == -1) {
                        return;
                    }
                    WCMsgPriaseBean wcMsgPriaseBean = new WCMsgPriaseBean();
                    // The server-assigned praise id is stored both in the new entry and as
                    // isLikeId, which a later cancel request is keyed by.
                    wcMsgPriaseBean.commentId = jsonObject.getIntValue("id");
                    // The new entry is attributed to the current user from the caches, so it can
                    // be found again by createBy when the like is cancelled.
                    wcMsgPriaseBean.createBy = WCCacheUtil.getInstance().getWcUserId();
                    wcMsgPriaseBean.creator = CacheUtil.getInstance().getChineseName();
                    mWCMsgDatas.get(position).content.likeList.add(wcMsgPriaseBean);
                    mWCMsgDatas.get(position).content.isLike = isLike;
                    mWCMsgDatas.get(position).content.isLikeId = wcMsgPriaseBean.commentId;
                    adapterNotifyChange();
                }
            } else {
                // On a non-success code the server's own message is shown.
                Toast.makeText(WCMsgDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 处理取消点赞
     *
     * @param responseString 结果
     */
    private void parseCancelPraiseItem(String responseString, Object... objects) {
        try {
            BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(baseResponse.code, "1000")) {
                if (objects != null) {
                    boolean isLike = (boolean) objects[1];
                    long msgId = (long) objects[0];
                    int position = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            position = i;
                            break;
                        }
                    }
                    if (position == -1) {
                        return;
                    }
                    for (int i = 0; i < mWCMsgDatas.get(position).content.likeList.size(); i++) {
                        // Only the first like whose createBy matches the current user's id is
                        // removed.
                        if (mWCMsgDatas.get(position).content.likeList.get(i).createBy == WCCacheUtil.getInstance().getWcUserId()) {
                            mWCMsgDatas.get(position).content.likeList.remove(i);
                            break;
                        }
                    }
                    // objects[1] carries false from the cancel action.
                    mWCMsgDatas.get(position).content.isLike = isLike;
                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(WCMsgDetailActivity.this, baseResponse.message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 处理投票返回数据
     *
     * @param responseString 返回json串
     */
    private void parseVoteResult(String responseString, Object... objects) {
        try {
            BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(baseResponse.code, "1000")) {
                if (objects != null) {
                    long msgId = (long) objects[0];
                    int position = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            position = i;
                            break;
                        }
                    }
                    // The target is matched by message id, so an entry removed in the meantime
                    // ends the update.
                    if (position == -1 || position >= mWCMsgDatas.size()) {
                        return;
                    }
                    // The list passed as objects[2] in sendVoteRequest comes back here as
                    // objects[1].
                    List<WCMsgVoteResultBean> voteResultBeanList = (List<WCMsgVoteResultBean>) objects[1];
                    WCMsgBean wcMsgBean = mWCMsgDatas.get(position);
                    //点击“提交”后，该动态的总数+1
                    if (!wcMsgBean.content.vote.hasVoted) {
                        // Counts a voter once. For example, totalCount 10 becomes 11 on the first
                        // vote, and a later re-vote leaves it at 11 because hasVoted is already
                        // true.
                        mWCMsgDatas.get(position).content.vote.totalCount = mWCMsgDatas.get(position).content.vote.totalCount + 1;
                    }
                    mWCMsgDatas.get(position).content.vote.hasVoted = true;
                    // The result list and the content list are both replaced with the same beans,
                    // so the two stay in step.
                    mWCMsgDatas.get(position).content.vote.voteResultList.clear();
                    mWCMsgDatas.get(position).content.vote.voteResultList.addAll(voteResultBeanList);
                    // 替换选项递增值
                    mWCMsgDatas.get(position).content.vote.voteContentList.clear();
                    mWCMsgDatas.get(position).content.vote.voteContentList.addAll(voteResultBeanList);
                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(WCMsgDetailActivity.this, "投票失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 删除动态
     *
     * @param responseString
     */
    private void parseDeleteMsg(String responseString, Object... objects) {
        try {
            BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(baseResponse.code, "1000")) {
                if (objects != null) {
                    long msgId = (long) objects[0];
                    int position = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            position = i;
                            break;
                        }
                    }
                    if (position == -1) {
                        return;
                    }
                    // In this detail view this usually empties the list. The activity stays open
                    // on an empty screen.
                    mWCMsgDatas.remove(position);
                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(WCMsgDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 删除评论
     *
     * @param responseString
     */
    private void parseDeleteComment(String responseString, Object... objects) {
        try {
            BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(baseResponse.code, "1000")) {
                if (objects != null) {
                    long msgId = (long) objects[0];
                    int position = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            position = i;
                            break;
                        }
                    }
                    if (position == -1 || position >= mWCMsgDatas.size()) {
                        return;
                    }
                    // The (int) cast selects List.remove(int index) rather than remove(Object).
                    // The index is the one captured when the action sheet was opened.
                    mWCMsgDatas.get(position).content.commentList.remove((int) objects[1]);
                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(WCMsgDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 解析任务操作返回结果
     *
     * @param responseString 结果串
     */
    private void parseTaskResult(String responseString, Object... objects) {
        try {
            BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
            if (TextUtils.equals(baseResponse.code, "1000")) {
                if (objects != null) {
                    long msgId = (long) objects[0];
                    int position = -1;
                    for (int i = 0; i < mWCMsgDatas.size(); i++) {
                        if (mWCMsgDatas.get(i).msgId == msgId) {
                            position = i;
                            break;
                        }
                    }
                    if (position == -1) {
                        return;
                    }
                    // itemId and the doFinish value sent with the request. type becomes the item's
                    // new status, 1 finished and 0 not finished.
                    int itemId = (int) objects[1];
                    int type = (int) objects[2];
                    WCMsgTaskBean wcMsgTaskBean = mWCMsgDatas.get(position).content.task;
                    ArrayList<WCMsgTaskResultBean> taskFinishResultBeanList = new ArrayList<>();
                    ArrayList<WCMsgTaskResultBean> taskUnFinishResultList = new ArrayList<>();
                    ArrayList<WCMsgTaskResultBean> taskResultList = new ArrayList<>();
                    // A single pass updates the matching item and then sorts every item into
                    // finished (status 1) or unfinished. Example: items A=1, B=0, C=0 with B
                    // marked 1 gives finished [A, B], unfinished [C], finishCount 2 and totalCount
                    // 3.
                    for (int i = 0; i < wcMsgTaskBean.taskResultList.size(); i++) {
                        if (wcMsgTaskBean.taskResultList.get(i).itemId == itemId) {
                            wcMsgTaskBean.taskResultList.get(i).status = type;
                            // The timestamp is epoch milliseconds as a string. It and the finisher
                            // name are set on the matched item whether it is being finished or
                            // un-finished.
                            String currentTime = new Date().getTime() + "";
                            wcMsgTaskBean.taskResultList.get(i).realFinishAt = currentTime;
                            wcMsgTaskBean.taskResultList.get(i).realFinishAtStr = WCUtil.getStringDayFormatResult(currentTime);
                            wcMsgTaskBean.taskResultList.get(i).realFinishor = CacheUtil.getInstance().getChineseName();
                        }

                        if (wcMsgTaskBean.taskResultList.get(i).status == 1) {
                            //完成任务
                            taskFinishResultBeanList.add(wcMsgTaskBean.taskResultList.get(i));
                        } else {
                            //未完成任务
                            taskUnFinishResultList.add(wcMsgTaskBean.taskResultList.get(i));
                        }
                        taskResultList.add(wcMsgTaskBean.taskResultList.get(i));
                    }

                    // The task's lists are rebuilt from the local copies. Clearing taskResultList
                    // first would otherwise wipe the very beans being re-added, since
                    // wcMsgTaskBean is the same object.
                    mWCMsgDatas.get(position).content.task.taskFinishResultList.clear();
                    mWCMsgDatas.get(position).content.task.taskUnFinishResultList.clear();
                    mWCMsgDatas.get(position).content.task.taskResultList.clear();
                    mWCMsgDatas.get(position).content.task.taskFinishResultList.addAll(taskFinishResultBeanList);
                    mWCMsgDatas.get(position).content.task.taskUnFinishResultList.addAll(taskUnFinishResultList);
                    mWCMsgDatas.get(position).content.task.taskResultList.addAll(taskResultList);

                    // Counts are recomputed from the rebuilt lists rather than adjusted by one, so
                    // they cannot drift from the list contents.
                    mWCMsgDatas.get(position).content.task.finishCount = taskFinishResultBeanList.size();
                    mWCMsgDatas.get(position).content.task.totalCount = taskResultList.size();
                    adapterNotifyChange();
                }
            } else {
                Toast.makeText(WCMsgDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //子页面返回后刷新数据
        if (data != null && data.getBooleanExtra("refresh", false)) {
            // The returned intent is relabelled with this screen's id and request code, then
            // rebroadcast for other screens before the local update.
            data.putExtra("msgId", msgId);
            data.putExtra("requestCode", requestCode);
            data.setAction(Constants.getWcUpdateAction(this));
            sendBroadcast(data);
            // Because the extra was just overwritten, this lookup always uses this screen's
            // message id, not any id the child page put there.
            long msgId = data.getLongExtra("msgId", 0);
            int position = -1;
            for (int i = 0; i < mWCMsgDatas.size(); i++) {
                if (mWCMsgDatas.get(i).msgId == msgId) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                return;
            }
            switch (requestCode) {
                case 502://添加评论
                    WCMsgCommentBean wcMsgCommentBean = (WCMsgCommentBean) data.getSerializableExtra("comment");
                    // The comment text is formatted by WCUtil.getFormatUserToName before display.
                    wcMsgCommentBean.contentFormat = WCUtil.getFormatUserToName(wcMsgCommentBean.content);
                    mWCMsgDatas.get(position).content.commentList.add(wcMsgCommentBean);
                    adapterNotifyChange();
                    break;
                case 503://完成任务

                    // The child page returns the full edited task item list, which replaces the
                    // local one.
                    ArrayList<WCMsgTaskResultBean> taskResultBeanList = (ArrayList<WCMsgTaskResultBean>) data.getSerializableExtra("taskItemList");
                    ArrayList<WCMsgTaskResultBean> taskFinishResultBeanList = new ArrayList<>();
                    ArrayList<WCMsgTaskResultBean> taskUnFinishResultList = new ArrayList<>();
                    String endTime = "0";
                    for (int i = 0; i < taskResultBeanList.size(); i++) {
                        // Items are renumbered from 1 in their returned order, as strings.
                        taskResultBeanList.get(i).num = (i + 1) + "";
                        if (taskResultBeanList.get(i).status == 1) {
                            //完成任务
                            taskFinishResultBeanList.add(taskResultBeanList.get(i));
                        } else {
                            //未完成任务
                            taskUnFinishResultList.add(taskResultBeanList.get(i));
                        }
                        if (!TextUtils.isEmpty(taskResultBeanList.get(i).finishAt)) {
                            // Each non-empty finishAt replaces endTime when
                            // WCUtil.getCompareTimeResult(endTime, finishAt) returns less than 1;
                            // endTime starts at "0".
                            if (WCUtil.getCompareTimeResult(endTime, taskResultBeanList.get(i).finishAt) < 1) {
                                endTime = taskResultBeanList.get(i).finishAt;
                            }
                        }

                    }

                    if (!TextUtils.isEmpty(endTime)) {
                        mWCMsgDatas.get(position).content.task.endTime = endTime;
                        mWCMsgDatas.get(position).content.task.endTimeStr = WCUtil.getStringDayFormatResult(endTime);
                    }
                    mWCMsgDatas.get(position).content.task.taskResultList.clear();
                    mWCMsgDatas.get(position).content.task.taskFinishResultList.clear();
                    mWCMsgDatas.get(position).content.task.taskUnFinishResultList.clear();
                    // The three lists are cleared and refilled from the returned data, and the
                    // counts are taken from those same lists.
                    mWCMsgDatas.get(position).content.task.taskResultList.addAll(taskResultBeanList);
                    mWCMsgDatas.get(position).content.task.taskFinishResultList.addAll(taskFinishResultBeanList);
                    mWCMsgDatas.get(position).content.task.taskUnFinishResultList.addAll(taskUnFinishResultList);

                    mWCMsgDatas.get(position).content.task.finishCount = taskFinishResultBeanList.size();
                    mWCMsgDatas.get(position).content.task.totalCount = taskResultBeanList.size();
                    // The task title is taken from the "task_title" extra, which is null if the
                    // child page omitted it.
                    mWCMsgDatas.get(position).title = data.getStringExtra("task_title");
                    adapterNotifyChange();
                    break;
                case 504://添加话题

                    ArrayList<TopicBean> topicResultBeanList = (ArrayList<TopicBean>) data.getSerializableExtra("topicList");
                    // The list is cleared before the null check, so a result without a "topicList"
                    // extra leaves the message with no topics.
                    mWCMsgDatas.get(position).content.topicList.clear();
                    if (topicResultBeanList != null) {
                        mWCMsgDatas.get(position).content.topicList.addAll(topicResultBeanList);
                    }
                    adapterNotifyChange();
                    break;
                case 505://修改话题
                    ArrayList<TopicBean> topicUpdateResultBeanList = (ArrayList<TopicBean>) data.getSerializableExtra("topicList");
                    // Same replace-then-fill rule as request code 504: a missing extra empties the
                    // topic list.
                    mWCMsgDatas.get(position).content.topicList.clear();
                    if (topicUpdateResultBeanList != null) {
                        mWCMsgDatas.get(position).content.topicList.addAll(topicUpdateResultBeanList);
                    }
                    adapterNotifyChange();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from NetWorkObserver under its class key once it is destroyed.
        NetWorkObserver.getInstance().removeObserver(this, WCMsgDetailActivity.class);
    }
}
