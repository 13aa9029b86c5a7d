/*
 * Shows the locally stored system messages, keeps them in step with messages pushed through
 * MessageSubject, and lets the user open a message or clear them all. onCreate subscribes the
 * activity to message indications and interactive responses, then loads the rows from
 * MessageDBUtil into a SysInfoAdapter. receive passes each pushed message to MyHandler, which runs
 * on the main thread. MyHandler writes system-info updates to the database, reloads the adapter
 * and cancels the shared progress dialog. The static isActive flag, true from onStart until
 * onDestroy, decides whether pushes are handled at all, and the lifecycle callbacks add and remove
 * the subscriptions.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.adapter.SysInfoAdapter;
import com.velnevik.renlemex.cmp.message.model.CommandType;
import com.velnevik.renlemex.cmp.message.model.MessageStatus;
import com.velnevik.renlemex.cmp.message.model.SysInfoBean;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.core.NetWork;
import com.velnevik.renlemex.cmp.message.service.request.InterActiveRequestTool;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;

import java.lang.ref.WeakReference;
import java.util.List;

public class SysInfoListActivity extends BaseActivity implements IMessageObserver {

    /**
     * Static, so every instance of this activity shares it. It is set in onStart and cleared in
     * onDestroy, and receive drops messages while it is false.
     */
    static boolean isActive = false;

    private TextView headerBarLeftTv;
    private ImageButton headerBarRightBtn;
    private TextView headerBarTvTitle;
    private TextView headerBarTvMore;
    private ListView mListView;

    /**
     * Holds the rows last loaded from MessageDBUtil and is handed to the adapter at creation.
     * Clearing the list replaces it with a fresh query.
     */
    public List<MessageUiVo> mDataList;
    private SysInfoAdapter mSysMsgAdapter;

    /**
     * Built in initData on the main thread, so its messages are handled on that thread's looper.
     */
    private MyHandler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysinfo_list);
        // Subscribes to both pushed indications and interactive responses. onDestroy removes both,
        // while onPause and onResume only cycle the response subscription.
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.Message_Indication);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.InterActive_Response);
        // findViews must run first, because initData, initHeaderBar and initListener all use the
        // fields it fills.
        findViews();
        initData();
        initHeaderBar();
        initListener();
    }


    private void findViews() {
        headerBarLeftTv = (TextView) findViewById(R.id.header_bar_tv_back);
        headerBarTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        headerBarRightBtn = (ImageButton) findViewById(R.id.header_bar_btn_more);
        headerBarTvMore = (TextView) findViewById(R.id.header_bar_tv_more);
        headerBarTvMore.setVisibility(View.VISIBLE);
        headerBarTvMore.setText("清空");
        mListView = (ListView) findViewById(R.id.list);
		// 显示水印
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && InitConfig.getInstance().watermarkOn) {
            // setBackground needs API 16, hence the version check. A null drawable leaves the
            // layout's own background in place.
            Drawable drawable = BitmapUtil.getWaterMarkDrawable(this);
            if (drawable != null) {
                findViewById(R.id.rootLayout).setBackground(drawable);
            }
        }
    }


    private void initHeaderBar() {
        headerBarLeftTv.setVisibility(View.VISIBLE);
        headerBarRightBtn.setVisibility(View.GONE);
        headerBarTvTitle.setText(R.string.message_sys_info_list_title);
        headerBarRightBtn.setBackgroundResource(R.drawable.header_bar_right_home_seletor);
        // The text action opens the bottom dialog that deletes every stored system message.
        headerBarTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(SysInfoListActivity.this);
            }
        });
    }
    /**
     * Clears the system-message badge before loading the rows, then wires up the adapter and the
     * handler. The handler needs the adapter so it can push refreshed data after an update.
     */
    private void initData() {
        clearSysMessageBadgeNum();
        mDataList = MessageDBUtil.getInstance().querySysMessageList();
        mSysMsgAdapter = new SysInfoAdapter(this, mDataList);
        myHandler = new MyHandler(this, mSysMsgAdapter);
        mListView.setAdapter(mSysMsgAdapter);
    }


    private void initListener() {
        headerBarLeftTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerBarRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Routes a tapped row by the MessageUiVo its view carries under tag_second. With status
        // NONE, the types INVIT, TRANSFER_CHAT and APPLY open SysInfoDetailActivity, NOTIFY opens
        // SysinfoShowActivity, and any other type does nothing. Any other status always opens
        // SysinfoShowActivity, so an APPLY row whose status is not NONE goes to
        // SysinfoShowActivity.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageUiVo messageUiVo = (MessageUiVo) view.getTag(R.id.tag_second);
                if (messageUiVo.getMessageStatus() == MessageStatus.NONE.getValue()) {
                    if (messageUiVo.getCommandType() == CommandType.INVIT ||
                            messageUiVo.getCommandType() == CommandType.TRANSFER_CHAT || messageUiVo.getCommandType() == CommandType.APPLY) {
                        Intent intent = new Intent(SysInfoListActivity.this, SysInfoDetailActivity.class);
                        // SysinfoShowActivity reads the row back under this same extra key.
                        intent.putExtra("MessageUiVo", messageUiVo);
                        startActivity(intent);
                    } else if (messageUiVo.getCommandType() == CommandType.NOTIFY){
                        Intent intent = new Intent(SysInfoListActivity.this, SysinfoShowActivity.class);
                        intent.putExtra("MessageUiVo", messageUiVo);
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(SysInfoListActivity.this, SysinfoShowActivity.class);
                    intent.putExtra("MessageUiVo", messageUiVo);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Shows the progress dialog, builds an interactive request for the given id and status, and
     * sends it. The dialog stays up until MyHandler cancels it when a response or an indication
     * arrives.
     */
    public void sendRequest(String id, IcolleagueProtocol.MessageRecord.MessageStatus status) {
        DialogUtil.getInstance().showProgressDialog(this);
        IcolleagueProtocol.Message message = InterActiveRequestTool.buildRequestMessage(id, status);
        NetWork.getInstance().sendMessage(message);
    }

    /**
     * Resets the system-message badge through the chat-room local service. It is called when the
     * list loads and again when the activity is destroyed.
     */
    private void clearSysMessageBadgeNum() {
        long count = MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService().
                getChatRoomControlLocalService().clearSysMessageBadgeNum();
        if (count > 0) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onResume() {
        // Removing before adding re-registers for interactive responses each time the activity
        // resumes, after onPause took the subscription away.
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.InterActive_Response);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.InterActive_Response);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Responses are unsubscribed while paused. Message indications stay subscribed until
        // onDestroy.
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.InterActive_Response);
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.InterActive_Response);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.InterActive_Response);
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.Message_Indication);
        // The badge is reset once more before isActive is cleared.
        clearSysMessageBadgeNum();
        isActive = false;
        super.onDestroy();
    }

    @Override
    public void receive(IcolleagueProtocol.Message m) {
        // Messages are only queued while isActive is true. Posting through the handler moves the
        // work onto the main thread's looper.
        if (isActive) {
            Message msg = new Message();
            msg.obj = m;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Static nested handler that holds the activity only through a WeakReference, so queued
     * messages do not keep a finished activity reachable. Each message carries a protocol message
     * in obj.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;
        private SysInfoAdapter mSysMsgAdapter;
        public MyHandler(Activity activity, SysInfoAdapter sysMsgAdapter) {
            mActivity = new WeakReference<Activity>(activity);
            mSysMsgAdapter = sysMsgAdapter;
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, queued messages are dropped without cancelling
            // the progress dialog.
            if (mActivity.get() != null) {
                IcolleagueProtocol.Message message = (IcolleagueProtocol.Message) msg.obj;
                switch (message.getType().getNumber()) {
                    // message indication
                    case 1000: {
                        List<IcolleagueProtocol.MessageRecord> messageRecordList = message
                                .getIndication().getMsg().getMessageRecordList();
                        // Only the first record of an indication is examined. An empty or absent
                        // list skips straight to cancelling the progress dialog.
                        if (messageRecordList != null && !messageRecordList.isEmpty()) {
                            IcolleagueProtocol.MessageRecord messageRecord = messageRecordList
                                    .get(0);
                            switch (messageRecord.getType().getNumber()) {
                                // system info update
                                case 104: {
                                    // The record content is JSON. Its id and value update the
                                    // matching stored row before the list is queried again.
                                    SysInfoBean sysInfoBean = new Gson().fromJson(messageRecord.getContent(), SysInfoBean.class);
                                    MessageDBUtil.getInstance().updateSysMessageList(sysInfoBean.id, sysInfoBean.value);
                                    // isDestroyed exists only from API 17, so on older platforms
                                    // the database is updated here but the adapter is not
                                    // reloaded.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        if (!mActivity.get().isDestroyed()) {
                                            mSysMsgAdapter.setData(MessageDBUtil.getInstance().querySysMessageList());
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Cancelled for every indication, whatever its record type.
                        DialogUtil.getInstance().cancelProgressDialog();
                        break;
                    }
                    // interactive response
                    case 32: {
                        IcolleagueProtocol.Response interActiveResponse = message.getResponse();
                        String info = interActiveResponse.getInterActive().getInfo();
                        // On success the server's info text is shown. On failure a fixed message
                        // is shown instead and info is ignored.
                        if (interActiveResponse.getResultFlag()) {
                            DialogUtil.showToast(mActivity.get(), info);
                        } else {
                            DialogUtil.showToast(mActivity.get(), "请求失败");
                        }
                        DialogUtil.getInstance().cancelProgressDialog();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds a bottom-anchored sheet with a confirm button and a cancel button. Confirming deletes
     * all stored system messages and refreshes the list.
     */
    protected void showDialog(Context mContext) {
        final Dialog dlg = new Dialog(mContext, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.shop_dialog, null);
        layout1.setMinimumWidth(10000);
        Button takeBtn = (Button) layout1.findViewById(R.id.dialog_btn_take);
        takeBtn.setText("清空");
        Button cancelBtn = (Button) layout1.findViewById(R.id.dialog_btn_cancel);
        takeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDBUtil.getInstance().delSysMessageList();
                // Querying again, rather than emptying the list in memory, keeps the adapter
                // matched to what the database now holds.
                mDataList = MessageDBUtil.getInstance().querySysMessageList();
                mSysMsgAdapter.setData(mDataList);
                mSysMsgAdapter.notifyDataSetChanged();
                dlg.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Position and gravity are set on the window before setContentView and show, anchoring the
        // sheet to the bottom edge.
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        // Tapping outside dismisses the sheet without deleting anything.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout1);
        dlg.show();
    }
}
