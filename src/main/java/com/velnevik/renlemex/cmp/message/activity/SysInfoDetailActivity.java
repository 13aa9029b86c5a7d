/*
 * Shows one system notice (sender name, avatar and the notice text parsed from JSON content) and
 * lets the user accept, refuse or ignore it. The notice arrives as a MessageUiVo intent extra, and
 * initData parses its content into a MessageIndicationBean whose id each button sends through
 * InterActiveRequestTool and NetWork. Replies registered as InterActive_Response come back through
 * receive, which forwards them to a static Handler that holds the activity weakly. On a type-32
 * reply the Handler shows the server's info text and closes the page on success, or a failure
 * toast otherwise, and in both cases dismisses the progress dialog opened by sendRequest.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.bean.MessageIndicationBean;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.core.NetWork;
import com.velnevik.renlemex.cmp.message.service.request.InterActiveRequestTool;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

/**
 * 消息中心系统消息详情
 */
public class SysInfoDetailActivity extends BaseActivity implements IMessageObserver {

    private TextView headerBarLeftTv;
    private TextView headerBarTvTitle;

    private TextView mGroupNameTv;
    private TextView mContentTv;
    private TextView mStatusTv;

    private Button mOkBtn;
    private Button mCancelBtn;
    private ImageView mImageView;

    private MessageUiVo mMessageChatVo;
    private String indicationId;
    private IcolleagueProtocol.Message message;


    /**
     * Created when the activity object is constructed, so the handler is bound to the main looper
     * and handleMessage runs on the UI thread.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Static and holding only a WeakReference, so queued messages do not keep a finished activity
     * in memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;
        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the activity has been collected is dropped.
            if (mActivity.get() == null) {
                return;
            }
            IcolleagueProtocol.Message message = (IcolleagueProtocol.Message)msg.obj;
            // Only command type 32 is acted on; other types fall through without closing the
            // progress dialog.
            int commandType = message.getType().getNumber();
            switch (commandType) {
                //群系统消息  审核消息相关类型
                case 32:
                    IcolleagueProtocol.Response response = message.getResponse();
                    String info = response.getInterActive().getInfo();
                    // On success the server-supplied info is shown and the page closes; on failure
                    // the page stays open so the user can retry.
                    if (response.getResultFlag()) {
                        DialogUtil.showToast(mActivity.get(), info);
                        mActivity.get().finish();
                    } else {
                        DialogUtil.showToast(mActivity.get(), "请求失败");
                    }
                    // The dialog is dismissed on both branches so a failed request does not leave
                    // the spinner up.
                    DialogUtil.getInstance().cancelProgressDialog();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysinfo_detial);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.InterActive_Response);
        findViews();
        initData();
        initHeaderBar();
        initListener();
    }

    /**
     * find views
     */
    private void findViews() {
        headerBarLeftTv = (TextView) findViewById(R.id.header_bar_tv_back);
        headerBarTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);

        mGroupNameTv = (TextView) findViewById(R.id.sysmsg_tv_name);
        mContentTv = (TextView) findViewById(R.id.sysmsg_tv_message);
        mStatusTv = (TextView) findViewById(R.id.sysmsg_tv_status);

        mOkBtn = (Button) findViewById(R.id.sysmsg_btn_ok);
        mCancelBtn = (Button) findViewById(R.id.sysmsg_btn_cancel);
        mImageView = (ImageView) findViewById(R.id.sysmsg_iv_icon);
        // The watermark is applied only on API 16 and later, where View.setBackground exists, and
        // only when the config turns it on.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN&&InitConfig.getInstance().watermarkOn){
            //设置水印背景
            Drawable drawable= BitmapUtil.getWaterMarkDrawable(this);
            if(drawable!=null){
                View includeView=findViewById(R.id.rootLayout);
                includeView.setBackground(drawable);
            }
        }
    }

    /**
     * init data
     */
    private void initData() {
        // The "MessageUiVo" extra is required, because the next lines read the sender name from it
        // directly.
        mMessageChatVo = (MessageUiVo) getIntent().getSerializableExtra("MessageUiVo");
        MessageIndicationBean messageIndicationBean = getMessageIndicationBean(mMessageChatVo);
        headerBarTvTitle.setText(mMessageChatVo.getSenderName());

        mGroupNameTv.setText(mMessageChatVo.getSenderName());
        // When the content is empty, indicationId stays null and the content text is left unset,
        // yet the buttons still send requests with indicationId.
        if(messageIndicationBean != null){
            indicationId = messageIndicationBean.getId();
            mContentTv.setText("" + messageIndicationBean.getDisp());
        }

        // The avatar URL is the contact download URL for the sender with "&type=org" appended.
        String headImage = ConfigUtil.getInst().getDownloadContactHeadUrl(mMessageChatVo.getSenderId()) + "&type=org";
        /**
         * 加载头像图片资源
         */
        Picasso.with(this)
                .load(headImage)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .placeholder(R.drawable.mine_default_man)
                .into(mImageView);

    }

    /**
     * Empty content gives null; otherwise Gson parses the JSON, and malformed JSON makes Gson
     * throw instead of returning null.
     */
    private MessageIndicationBean getMessageIndicationBean(MessageUiVo messageUiVo){
        String json = messageUiVo.getContent();
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MessageIndicationBean.class);
    }

    /**
     * init header bar
     */
    private void initHeaderBar() {
        headerBarLeftTv.setVisibility(View.VISIBLE);
        headerBarTvTitle.setText(mMessageChatVo.getSenderName());
    }

    /**
     * init listener
     */
    private void initListener() {
        headerBarLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three buttons share sendRequest and differ only in the MessageStatus they
                // send.
                sendRequest(indicationId, IcolleagueProtocol.MessageRecord.MessageStatus.Accept);
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest(indicationId, IcolleagueProtocol.MessageRecord.MessageStatus.Refused);
            }
        });
        findViewById(R.id.sysmsg_btn_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRequest(indicationId,IcolleagueProtocol.MessageRecord.MessageStatus.Ignore);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a progress dialog that may still be up if the page closes before a reply
        // arrives, and unregisters so no further replies are delivered here.
        DialogUtil.getInstance().cancelProgressDialog();
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.InterActive_Response);
        super.onDestroy();
    }

    public void sendRequest(String indicationId, IcolleagueProtocol.MessageRecord.MessageStatus messageStatus) {
        // The dialog stays up until MyHandler handles a type-32 reply or the activity is
        // destroyed.
        DialogUtil.getInstance().showProgressDialog(this);
        IcolleagueProtocol.Message message = InterActiveRequestTool.buildRequestMessage(indicationId, messageStatus);
        NetWork.getInstance().sendMessage(message); // 发送
    }

    @Override
    public void receive(IcolleagueProtocol.Message message) {
        // receive may be called off the main thread, so the reply is passed through myHandler to
        // update the UI safely.
        Message msg = new Message();
        msg.obj = message;
        myHandler.sendMessage(msg);
    }
}
