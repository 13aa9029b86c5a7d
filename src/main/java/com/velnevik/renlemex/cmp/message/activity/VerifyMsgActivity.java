/*
 * Collects a verification message and sends an add-group request for the chat id passed in as the
 * CHAT_ID extra. The header's right text acts as the send button and the left text as back.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.service.core.IColleagueClient;
import com.velnevik.renlemex.cmp.message.service.request.AddGroupRequstTool;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.DialogUtil;

public class VerifyMsgActivity extends BaseActivity {

    private TextView headerBarLeftTv;
    private TextView headerBarTvTitle;
    private TextView headerBarRightTv;
    private EditText editText;
    private String chatId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_msg);
        // Read once in onCreate and used as-is by the send action, so a missing extra passes a
        // null id to the request builder.
        chatId = getIntent().getStringExtra("CHAT_ID");
        findViews();
        initListener();
    }

    private void initListener() {
        // Sends whatever is typed, including an empty message, then shows a toast and closes at
        // once without waiting for a reply. The request goes through IColleagueClient rather than
        // NetWork.
        headerBarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IcolleagueProtocol.Message searhGroupMessage = AddGroupRequstTool.addGroup(chatId, editText.getText().toString());
                IColleagueClient.getInstance().sendMessage(searhGroupMessage);
                DialogUtil.showToast(VerifyMsgActivity.this, "已发送请求");
                finish();
            }
        });
        headerBarLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void findViews() {
        headerBarLeftTv = (TextView) findViewById(R.id.header_bar_tv_back);
        headerBarTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        headerBarRightTv = (TextView) findViewById(R.id.header_bar_tv_more);
        editText = (EditText) findViewById(R.id.verify_et);

        // Makes both header actions visible. findViews must run before initListener, which
        // attaches their click handlers.
        headerBarLeftTv.setVisibility(View.VISIBLE);
        headerBarRightTv.setVisibility(View.VISIBLE);
        headerBarRightTv.setText("发送");
        headerBarTvTitle.setText("验证消息");
    }
}
