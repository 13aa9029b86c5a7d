/*
 * Builds a form in code with one verification-text field and a send button. A click sends an
 * add-group request for the chatId extra through IColleagueClient, shows a toast and closes the
 * screen.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.service.core.IColleagueClient;
import com.velnevik.renlemex.cmp.message.service.request.AddGroupRequstTool;
import com.velnevik.renlemex.utils.DialogUtil;

/**
 * 申请加入搜到的同事群（chatId）：填写验证信息后发出申请
 */
public class AddGroupChatInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请加入");
        // May be null when the extra is missing. It goes to AddGroupRequstTool unchanged.
        final String chatId = getIntent().getStringExtra("chatId");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText verify = new EditText(this);
        verify.setHint("验证信息");
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty verification text is sent as "". Nothing is checked from sendMessage, so
                // the toast confirms only that the call was made.
                IColleagueClient.getInstance().sendMessage(AddGroupRequstTool.addGroup(chatId, verify.getText().toString()));
                DialogUtil.showToast(AddGroupChatInfoActivity.this, "申请已发送");
                finish();
            }
        });
        root.addView(verify);
        root.addView(send);
        setContentView(root);
    }
}
